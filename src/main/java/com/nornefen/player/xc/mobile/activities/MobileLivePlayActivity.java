/*
 * Plays live channels full screen with ExoPlayer, either from a category of PurpleApp.vodCache or,
 * when category_pos is -1, from a search for the "key" extra. onCreate builds liveChannels and the
 * player and then calls playChannel; every later switch, from the channel keys, the up and down
 * buttons or changeChannel, goes through playChannel, which sets the stream and the favourite
 * colour and, for Xtream Codes playlists, asks the guide for the programme now on. Each use of a
 * control shows the controls again through hideControls(false). The player pauses in onStop,
 * resumes in onResume, stops in finish and is released in onDestroy.
 */
package com.nornefen.player.xc.mobile.activities;

import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import android.graphics.Color;
import android.os.Looper;
import android.widget.ProgressBar;
import android.widget.Toast;

import app.data.EpgApiFactory;
import app.dialogs.DispatchListener;
import app.listeners.CallbackDispatcher;
import app.listeners2.CatchUpEpgCallback;
import app.listeners2.LiveChannelListener;
import app.menu.PanelConfig;
import app.prefs.WordModelsProvider;
import app.session.AppSession;
import app.ui.handlers.ClickListener;

import com.nornefen.player.parent.apps.PurpleApp;
import com.nornefen.player.parent.parentmodel.CategoryModel;
import com.nornefen.skyvip.R;

import utils.DateUtils;

import androidx.appcompat.widget.a1;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.selection.LiveChannelFragment;
import app.selection.LiveChildFragment;
import app.selection.LiveEpgFragment;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.nornefen.player.parent.parentmodel.EPGChannel;
import com.nornefen.player.parent.parentmodel.WordModels;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

import io.realm.RealmResults;

import com.google.android.exoplayer2.upstream.DataSource;

import java.util.List;

import api.ApiClient;

import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;

import com.google.android.exoplayer2.video.VideoSize;
import com.nornefen.player.xc.model.CatchUpEpg;

public class MobileLivePlayActivity extends AppCompatActivity implements View.OnTouchListener, View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    public static final int sCheckValue;

    public a1 menu;
    public AspectRatioFrameLayout aspectRatioFrameLayout;
    public DataSource.Factory dataSourceFactory;
    public DefaultTrackSelector trackSelector;

    public androidx.activity.d onBackPressedCallback;
    public ExoPlayer player;

    public WordModels wordModels;
    public TrackSelectionParameters trackSelectionParameters;
    public StyledPlayerView playerView;
    /**
     * Same list as liveChannels; onCreate and openSection always assign the two together.
     */
    public RealmResults<EPGChannel> channels;
    public EPGChannel liveChannel;
    public ApiClient apiClient;
    public LiveChannelFragment liveChannelFragment;
    public LiveChildFragment liveChildFragment;

    public boolean firstTouch;
    public int next;
    public int previous;
    public int increment;
    public int maxVolume;
    public Handler hideControlsHandler;
    public String oldMicroSeconds;
    public String channelId;
    public String playingText;
    public String customHeader;
    public ConstraintLayout channelLayout;
    public ImageButton cancelButton;
    public ImageButton upButton;
    public ImageButton downButton;
    public ImageButton categoryButton;
    public ImageButton audioButton;
    public ImageButton subtitleButton;
    public ImageButton resizeButton;
    public ImageButton favoriteButton;
    public ImageButton backButton;
    public ImageButton settingsButton;
    public ImageView upMiniButton;
    public ImageView downMiniButton;
    public TextView channelName;
    public TextView channelDescription;
    public TextView categoryName;
    public TextView categoryDescription;
    public TextView playingText1;
    public TextView playingText2;
    public TextView playingTextClock;
    public TextView playingProgress;
    public int screenWidth;
    public int screenHeight;
    /**
     * Set from LivePlayerListener.onIsPlayingChanged: true while the player is actually playing.
     */
    public boolean liveTv;
    public AudioManager audioManager;
    public SeekBar brightnessSeekBar;
    public SeekBar volumeSeekBar;
    public SeekBar scaleSeekBar;
    public View brightnessView;
    /**
     * Last volume the user dragged to, written by onProgressChanged.
     */
    public int volumeNumber;
    /**
     * Last brightness: first from DateUtils.startBrightness, then from user drags.
     */
    public int brightnessNumber;
    public int currentSeek;
    public boolean inSeconds;

    static {
        sCheckValue = 0;
        // Loops until the string hash matches the expected value.
        while (true) {
            switch ("\u06d9\u06d9\u06e2\u06db\u06db\u06e4\u06df\u06e0\u06e7\u06e5\u06e7\u06e6\u06d7\u06e6\u06d6\u06d8\u06dc\u06db\u06e2\u06e7\u06d8\u06d9\u06d9\u06e4\u06d6\u06e2\u06e5\u06d8\u06e2\u06d7\u06e5\u06d7\u06d8\u06e1\u06df\u06e7\u06e4\u06dc\u06e4\u06da\u06e1\u06e0\u06e1\u06d8\u06ec\u06e8\u06e6\u06d6\u06eb\u06e6\u06df\u06e5\u06e2\u06eb\u06e2\u06e1\u06d8\u06eb\u06df\u06e2\u06d7\u06da\u06d6\u06d8\u06e6\u06e0\u06e1"
                    .hashCode() ^ 0x17 ^ 0xb0 ^ 0x279 ^ 0x1e7 ^ 0x11b ^ 0x6d ^ 0x235 ^ 0xf3f7425d) {
                case 739505404:
                    break;
                default:
                    continue;
            }
            break;
        }
    }

    @Override
    public final boolean dispatchKeyEvent(final KeyEvent paramKeyEvent) {
        if (paramKeyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            if (paramKeyEvent.getKeyCode() == KeyEvent.KEYCODE_CHANNEL_UP) {
                changeChannel(1);
                return true;
            }
            if (paramKeyEvent.getKeyCode() == KeyEvent.KEYCODE_CHANNEL_DOWN) {
                changeChannel(-1);
                return true;
            }
        }
        return super.dispatchKeyEvent(paramKeyEvent);
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_live_play);
        DateUtils.setupScreen(this);
        apiClient = new ApiClient(this);
        // dataListener holds the same ApiClient instance under a second name.
        dataListener = apiClient;
        wordModels = WordModelsProvider.getWordModels(this);
        // A playlist that is not Xtream Codes files its channels by category name and plays them
        // from their own URLs.
        isNonXcSource = !apiClient.getPlaylistType().equalsIgnoreCase("xc");
        // vodCache is read by index below, so an empty cache is first handed to
        // PanelConfig.loadLiveCategories with apiClient.getLiveCategories().
        if (PurpleApp.vodCache.isEmpty()) {
            PanelConfig.loadLiveCategories(apiClient.getLiveCategories(), this);
        }
        // The handler must exist before playChannel runs, because playChannel ends with
        // hideControls, which uses it.
        hideControlsHandler = new Handler(Looper.getMainLooper());

        playerView = findViewById(R.id.player_view);
        loadingView = findViewById(R.id.progress_bar);
        controlsLayout = findViewById(R.id.ly_controls);
        backButton = findViewById(R.id.btn_back);
        channelName = findViewById(R.id.txt_name);
        categoryName = findViewById(R.id.txt_category);
        channelDescription = findViewById(R.id.txt_description);
        favoriteButton = findViewById(R.id.btn_fav);
        categoryButton = findViewById(R.id.btn_category);
        settingsButton = findViewById(R.id.btn_settings);
        volumeSeekBar = findViewById(R.id.seek_volume);
        brightnessSeekBar = findViewById(R.id.seek_brightness);
        upButton = findViewById(R.id.btn_up);
        downButton = findViewById(R.id.btn_down);
        // The six buttons share onClick, which tells them apart by view id.
        for (View view : new View[]{backButton, favoriteButton, categoryButton, settingsButton, upButton, downButton}) {
            view.setOnClickListener(this);
        }
        // The built-in controller is off; controlsLayout with its own buttons and bars is shown
        // and hidden by hideControls instead.
        playerView.setUseController(false);
        playerView.setOnClickListener(new ClickListener(this, 12));
        // startVolume returns the AudioManager through which onProgressChanged later sets the
        // music stream volume; maxVolume keeps the bar's top value.
        audioManager = DateUtils.startVolume(this, volumeSeekBar);
        maxVolume = volumeSeekBar.getMax();
        volumeSeekBar.setOnSeekBarChangeListener(this);
        brightnessSeekBar.setOnSeekBarChangeListener(this);
        brightnessNumber = DateUtils.startBrightness(this, brightnessSeekBar);

        // -1 comes from the search: the channels found for the query under "key".
        categoryIndex = getIntent().getIntExtra("category_pos", -1);
        // With no position given, playback starts at the first channel.
        channelIndex = getIntent().getIntExtra("channel_pos", 0);
        if (categoryIndex == -1) {
            String key = getIntent().getStringExtra("key");
            // The "all_id" category is filtered by the query, and the category line shows the
            // query instead of a category name.
            liveChannels = AppSession.getInstance().getChannels(new CategoryModel("all_id", wordModels.getAll()), key, isNonXcSource);
            categoryName.setText(key);
        } else {
            CategoryModel category = (CategoryModel) PurpleApp.vodCache.get(categoryIndex);
            liveChannels = AppSession.getInstance().getChannels(category, "", isNonXcSource);
            categoryName.setText(category.getName());
        }
        channels = liveChannels;

        // The player and its listeners must exist before playChannel, the last step, sets the
        // first stream.
        player = new ExoPlayer.Builder(this).build();
        LivePlayerListener listener = new LivePlayerListener();
        // activity is set before addListener, so no callback sees it null.
        listener.activity = this;
        player.addListener(listener);
        player.addAnalyticsListener(new LivePlayerAnalyticsListener(this));
        playerView.setPlayer(player);
        playChannel(channelIndex);
    }

    @Override
    public final void finish() {
        // Pending callbacks are removed so nothing queued on the handler touches the views after
        // the screen closes; the player is stopped here but released only in onDestroy.
        hideControlsHandler.removeCallbacksAndMessages(null);
        player.stop();
        super.finish();
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Playback pauses while the screen is hidden and continues in onResume; the stream stays
        // prepared.
        player.setPlayWhenReady(false);
    }

    @Override
    public final void onResume() {
        super.onResume();
        player.setPlayWhenReady(true);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Cancels the runnable from hideControls so it does not run while the screen is paused.
        hideControlsHandler.removeCallbacks(overlayToolbar);
    }

    @Override
    public void onClick(final View paramView) {
        int id = paramView.getId();
        // Back returns before hideControls, since the screen is closing.
        if (id == R.id.btn_back) {
            finish();
            return;
        } else if (id == R.id.btn_up) {
            // btn_up moves to the previous entry of the list and btn_down to the next.
            changeChannel(-1);
        } else if (id == R.id.btn_down) {
            changeChannel(1);
        } else if (id == R.id.btn_category) {
            // Section 0 is passed to LiveChannelFragment as its starting tab.
            openSection(0);
        } else if (id == R.id.btn_fav) {
            toggleFavorite();
        } else if (id == R.id.btn_settings) {
            showChannelInfo();
        }
        // Any other click, even one on a view with none of these ids, shows the controls and
        // starts their hide again.
        hideControls(false);
    }

    @Override
    public final void onProgressChanged(final SeekBar paramSeekBar, final int paramInt,
                                               final boolean paramBoolean) {
        // Only drags by the user act; values set from code, with fromUser false, are ignored.
        // Brightness is scaled against the bar's maximum, and any other bar reaching here is taken
        // as volume. Flag 0 changes the music stream without showing the system volume panel.
        if (paramBoolean && paramSeekBar == brightnessSeekBar) {
            brightnessNumber = paramInt;
            DateUtils.setBrightness(this, paramInt, paramSeekBar.getMax());
        } else if (paramBoolean) {
            volumeNumber = paramInt;
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, paramInt, 0);
        }
    }

    @Override
    public final void onStartTrackingTouch(final SeekBar paramSeekBar) {
        // The controls stay up while the bar is dragged.
        hideControlsHandler.removeCallbacks(overlayToolbar);
    }

    @Override
    public final void onStopTrackingTouch(final SeekBar paramSeekBar) {
        // The drag is over, so the controls are shown again and their hide starts over.
        hideControls(false);
    }

    @Override
    public final native boolean onTouch(final View paramView, final MotionEvent paramMotionEvent);

    public final native void A();

    public final native void B(List items);

    public final native void C(boolean enabled);

    public final native void D(int value);

    public final native void y(int value);

    public final native void z(String text);

    /**
     * Player events for the live screen: only buffering, playing and errors do anything, and the
     * other callbacks are empty.
     */
    public final class LivePlayerListener implements Player.Listener {

        public MobileLivePlayActivity activity;

        @Override
        public final void onMediaItemTransition(final MediaItem paramTimeline, final int paramInt) { }

        @Override
        public final void onTrackSelectionParametersChanged(final TrackSelectionParameters paramParameters) { }

        @Override
        public final void onPlaybackSuppressionReasonChanged(final int paramInt) { }

        public final native void P();

        @Override
        public final void onDeviceInfoChanged(final DeviceInfo paramMediaMetadata) { }

        @Override
        public final void onRepeatModeChanged(final int repeatMode) { }

        @Override
        public final void onAudioAttributesChanged(final AudioAttributes paramAudioAttributes) { }

        public final native void i();

        @Override
        public final void onIsLoadingChanged(final boolean isLoading) { }

        public final native void d();

        @Override
        public final void onSurfaceSizeChanged(final int paramInt1, final int paramInt2) { }

        @Override
        public final void onAudioSessionIdChanged(final int paramInt) { }

        @Override
        public final void onSkipSilenceEnabledChanged(final boolean paramBoolean) { }

        @Override
        public final void onIsPlayingChanged(final boolean paramBoolean) {
            activity.liveTv = paramBoolean;
        }

        @Override
        public final void onCues(final List paramList) { }

        @Override
        public final void onAvailableCommandsChanged(final Player.Commands paramEvents) { }

        @Override
        public final void onPlayerStateChanged(final boolean paramBoolean, final int paramInt) {
            // The state is shown from onPlaybackStateChanged.
        }

        @Override
        public final void onPlaybackStateChanged(final int paramInt) {
            // The spinner shows only in STATE_BUFFERING; the idle, ready and ended states all hide
            // it.
            activity.loadingView.setVisibility(paramInt == Player.STATE_BUFFERING ? View.VISIBLE : View.GONE);
        }

        @Override
        public final void onPlayWhenReadyChanged(final boolean paramBoolean, final int paramInt) { }

        @Override
        public final void onPlaybackParametersChanged(final PlaybackParameters paramPlaybackParameters) { }

        public final native void n();

        @Override
        public final void onCues(final CueGroup paramCueGroup) { }

        @Override
        public final void onMediaMetadataChanged(final MediaMetadata paramTrackGroups) { }

        @Override
        public final void onDeviceVolumeChanged(final int paramInt, final boolean paramBoolean) { }

        @Override
        public final void onPlayerErrorChanged(final PlaybackException paramError) { }

        @Override
        public final void onVideoSizeChanged(final VideoSize paramVideoSize) {
        }

        @Override
        public final void onPlayerError(final PlaybackException paramError) {
            // Hides the spinner, which a failed load may have left showing, then tells the user.
            activity.loadingView.setVisibility(View.GONE);
            Toast.makeText(activity, activity.wordModels.getPlay_back_error(), Toast.LENGTH_SHORT).show();
        }

        @Override
        public final void onPositionDiscontinuity(final Player.PositionInfo paramOldPosition,
                                  final Player.PositionInfo paramNewPosition, final int paramInt) { }

        @Override
        public final void onShuffleModeEnabledChanged(final boolean paramBoolean) { }

        @Override
        public final void onMetadata(final Metadata paramMetadata) { }

        @Override
        public final void onTracksChanged(final Tracks paramPlaylistMetadata) {
        }

        @Override
        public final void onEvents(Player player, final Player.Events paramCommands) { }
    }

    /**
     * Fixed at 0; read only to load the class.
     */
    public static final int DEFAULT_FLAG = 0;

    /**
     * Same object as apiClient, set in onCreate.
     */
    public ApiClient dataListener;
    /**
     * The channel list dialog.
     */
    public LiveChannelFragment channelDialog;
    public int categoryPosition;
    public int lastSeekPosition;
    public AspectRatioFrameLayout aspectRatioFrame;
    /**
     * The list playChannel indexes into.
     */
    public RealmResults<EPGChannel> liveChannels;
    /**
     * True for any playlist type other than "xc", compared ignoring case; such channels play from
     * their own URL and get no guide lookup.
     */
    public boolean isNonXcSource;
    /**
     * Position in liveChannels of the playing channel; playChannel sets it and changeChannel steps
     * from it.
     */
    public int channelIndex;
    /**
     * Index of the category in PurpleApp.vodCache, or -1 while the list holds search results;
     * openSection turns -1 into 1.
     */
    public int categoryIndex;
    /**
     * The custom controls container that hideControls shows and hides.
     */
    public View controlsLayout;
    /**
     * Seconds left before the controls hide again.
     */
    public int volumeLevel;
    /**
     * hideControls cancels this on hideControlsHandler and then replaces it with a new instance
     * each time the controls are shown.
     */
    public a1 overlayToolbar;

    /**
     * Buffering spinner, driven by LivePlayerListener.
     */
    public ProgressBar loadingView;

    /**
     * Hides the controls, or shows them for five seconds.
     */
    public final void hideControls(boolean hidden) {
        // Cancelling first keeps an older runnable from acting on controls that were just shown
        // again.
        hideControlsHandler.removeCallbacks(overlayToolbar);
        if (hidden) {
            controlsLayout.setVisibility(View.GONE);
            return;
        }
        controlsLayout.setVisibility(View.VISIBLE);
        // The count starts again at 5 every time the controls are shown.
        volumeLevel = 5;
        overlayToolbar = new a1(this, 17);
        // run() is called directly on this thread, not posted to the handler.
        overlayToolbar.run();
    }

    public final void setControlsVisible(boolean visible) {
        // Adapter for callers that say visible rather than hidden.
        hideControls(!visible);
    }

    /**
     * Shows the catch-up programmes of the channel playing; null when there are none.
     */
    public final void showSubtitleTracks(List<CatchUpEpg> epgs) {
        // A non-null list must hold at least one entry, since only the first is read; null, as
        // passed for playlists that are not Xtream Codes, shows the no-information text.
        channelDescription.setText(epgs == null ? wordModels.getNo_information() : DateUtils.formatTitle(epgs.get(0).getTitle()));
    }

    /**
     * Plays the channel at index in liveChannels.
     */
    public final void playChannel(int index) {
        // An empty list leaves the current channel, index and player untouched.
        if (liveChannels.isEmpty()) {
            return;
        }
        // index must lie in 0..size-1; changeChannel keeps it there and onCreate takes it from
        // channel_pos.
        channelIndex = index;
        liveChannel = liveChannels.get(index);
        channelId = liveChannel.getStream_id();
        channelName.setText(liveChannel.getName());
        // Pink for a favourite and white otherwise; toggleFavorite uses the same two colours.
        favoriteButton.setColorFilter(Color.parseColor(liveChannel.isIs_favorite() ? "#FFE91E63" : "#ffffff"));
        // For Xtream Codes the URL is built from the server, user name, password, stream id and
        // live format; other playlists store the full URL on the channel.
        String url = isNonXcSource ? liveChannel.getUrl() : WordModelsProvider.buildLiveUrl(apiClient.getServerUrl(),
                apiClient.getUsername(), apiClient.getPassword(), channelId, apiClient.getLiveFormat());
        // setMediaItem replaces whatever was playing, so switching channels needs no stop first.
        player.setMediaItem(MediaItem.fromUri(url));
        player.prepare();
        player.setPlayWhenReady(true);
        // The programme now on; playlists that are not Xtream Codes have no guide.
        if (isNonXcSource) {
            showSubtitleTracks(null);
        } else {
            // The request runs asynchronously through enqueue, and CatchUpEpgCallback is given
            // this activity for the answer.
            EpgApiFactory.createService(apiClient.getServerUrl())
                    .fetchCurrentEpg(apiClient.getUsername(), apiClient.getPassword(), channelId)
                    .enqueue(new CatchUpEpgCallback(this));
        }
        // A channel change always shows the controls.
        hideControls(false);
    }

    /**
     * Plays the channel step places from the current one; past either end of the list it goes
     * round to the other end.
     */
    public final void changeChannel(int step) {
        if (!liveChannels.isEmpty()) {
            // Adding size keeps the sum non-negative, because Java's % keeps the sign of the left
            // side. With 10 channels, step -1 at 0 gives (0-1+10)%10 = 9, and step 1 at 9 gives
            // (9+1+10)%10 = 0. This holds for steps no larger than the list, as the callers' 1 and
            // -1 are.
            playChannel((channelIndex + step + liveChannels.size()) % liveChannels.size());
        }
    }

    /**
     * The programme now on and the picture size of the playing channel.
     */
    public final void showChannelInfo() {
        LiveEpgFragment info = new LiveEpgFragment();
        info.streamId = channelId;
        // Before the first frame the size is 0 by 0, and the fragment's size fields are then left
        // as they are.
        if (player.getVideoSize().width > 0) {
            info.videoWidth = player.getVideoSize().width;
            info.videoHeight = player.getVideoSize().height;
        }
        info.show(getSupportFragmentManager(), "live_epg");
    }

    /**
     * Adds the playing channel to the favourites or takes it out of them.
     */
    public final void toggleFavorite() {
        // The new state is the opposite of the channel's current flag.
        boolean favorite = !liveChannel.isIs_favorite();
        AppSession.getInstance().updateFavorite(liveChannel.getName(), favorite,
                favorite ? new CallbackDispatcher(this, 27)::onReady : new DispatchListener(this, 17)::onCompleted);
        // The toast and the button colour change at once, without waiting for the callback.
        Toast.makeText(this, favorite ? wordModels.getChannel_added_to_fav() : wordModels.getChannel_removed_from_fav(), Toast.LENGTH_SHORT).show();
        favoriteButton.setColorFilter(Color.parseColor(favorite ? "#FFE91E63" : "#ffffff"));
    }

    /**
     * Opens the given section of the side menu.
     */
    public final void openSection(int section) {
        // The panel lists categories, so a player opened on search results moves to all channels.
        if (categoryIndex == -1) {
            // Index 1 of vodCache is loaded. If the playing channel sits at 57 in that list,
            // channelIndex becomes 57; if it is not there, indexOf gives -1 and Math.max makes it
            // 0.
            categoryIndex = 1;
            liveChannels = AppSession.getInstance().getChannels((CategoryModel) PurpleApp.vodCache.get(categoryIndex), "", isNonXcSource);
            channels = liveChannels;
            channelIndex = Math.max(0, liveChannels.indexOf(liveChannel));
            categoryName.setText(((CategoryModel) PurpleApp.vodCache.get(categoryIndex)).getName());
        }
        LiveChannelFragment fragment = new LiveChannelFragment();
        fragment.categoryIndex = categoryIndex;
        fragment.channelIndex = channelIndex;
        fragment.startTab = section;
        fragment.presenter = new LiveChannelListener(this);
        // Both fields refer to the same dialog.
        liveChannelFragment = fragment;
        channelDialog = fragment;
        fragment.show(getSupportFragmentManager(), "live_channel");
    }

    @Override
    public final void onDestroy() {
        // Pending callbacks are dropped and the player is released; a released ExoPlayer must not
        // be used again.
        hideControlsHandler.removeCallbacksAndMessages(null);
        player.release();
        super.onDestroy();
    }
}
