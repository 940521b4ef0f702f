/*
 * Runs the mobile live-TV screen: a category list, the channels of the chosen category, an EPG or
 * catch-up list, and an ExoPlayer view with an auto-hiding bottom bar. onCreate reads category and
 * channel positions from the intent, loads the channels through AppSession, wires adapters and
 * seek bars, and starts the first channel. A channel switch goes through setCurrentChannel, then
 * playLiveStream for Xtream Codes playlists or playCatchUp otherwise; both end in openStream,
 * which re-syncs savedVolume to the playing index. Programme data come from Retrofit calls whose
 * replies land back here, and one main-thread Handler schedules the controls' hiding and the
 * progress refresh.
 */
package com.nornefen.player.xc.activities.mobile;

import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.activity.result.contract.ActivityResultContracts;

import app.data.EpgApiFactory;
import app.dialogs.FullEpgFragment;
import app.dialogs.LockFragment;
import app.dispatch.ListenerDispatcher;
import app.menu.PanelConfig;
import app.player.callbacks.ActivityResultListener;
import app.player.callbacks.CategoryFilterWatcher;
import app.player.callbacks.CategorySearchWatcher;
import app.player.callbacks.LiveActivityListener;
import app.prefs.WordModelsProvider;
import app.session.AppSession;

import com.google.gson.Gson;
import com.nornefen.player.parent.apps.PurpleApp;
import com.nornefen.player.parent.parentmodel.CategoryModel;
import com.nornefen.player.xc.activities.XCCatchUpPlayerActivity;
import com.nornefen.player.xc.activities.XCSearchActivity;
import com.nornefen.player.xc.model.CatchUpEpgResponse;
import com.nornefen.skyvip.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import utils.DateUtils;

import androidx.activity.result.ActivityResultLauncher;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.text.CueGroup;
import com.nornefen.player.parent.parentmodel.EPGChannel;
import com.nornefen.player.parent.parentmodel.WordModels;
import com.nornefen.player.parent.view.LiveVerticalGridView;
import com.nornefen.player.xc.model.CatchUpEpg;

import app.ui.adapters.EpgChannelAdapter;
import app.ui.adapters.LiveCategoryAdapter;

import api.ApiClient;

import app.dialogs.ExitDialogFragment;

import app.dispatch.CatchUpAdapter;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;

import io.realm.RealmResults;

import com.google.android.exoplayer2.upstream.DataSource;

import java.util.ArrayList;
import java.util.List;

import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.ExoPlayer;

import com.google.android.exoplayer2.video.VideoSize;

public class XCMobileLiveActivity extends AppCompatActivity
        implements View.OnClickListener, SeekBar.OnSeekBarChangeListener,
        View.OnFocusChangeListener {

    public static final int SESSION_FLAGS;

    public ConstraintLayout controlsOverlay;
    public EditText searchInput;
    public EditText filterInput;
    public TextView channelNameView;
    public TextView programTitleView;
    public TextView timeElapsedView;
    public TextView totalTimeView;
    public LiveVerticalGridView channelGrid;
    public LiveVerticalGridView epgGrid;
    public ExitDialogFragment channelDialog;
    public ConstraintLayout epgContainer;
    public RecyclerView recyclerView;
    public Button epgButton;
    public Button catchUpButton;
    public Button channelsButton;
    public StyledPlayerView playerView;
    public ImageView fullscreenIcon;
    public TrackSelectionParameters trackSelectionParameters;
    public DataSource.Factory dataSourceFactory;
    public DefaultTrackSelector trackSelector;
    /**
     * URL last passed to openStream; the analytics listener's log messages read it.
     */
    public String currentStreamUrl;
    public ConstraintLayout bottomBar;
    public ImageButton audioTrackButton;
    public ImageButton aspectRatioButton;
    public ImageButton subtitleButton;
    public ImageButton settingsButton;
    public ImageButton fullscreenButton;
    public ImageButton backButton;
    public ImageButton lockButton;
    public ImageButton captionsButton;
    public ImageButton repeatButton;
    public ImageButton shuffleButton;
    public ImageButton zoomButton;
    public SeekBar volumeSeekBar;
    public SeekBar brightnessSeekBar;
    public TextView durationView;
    public View touchOverlay;
    public View loadingView;
    public SeekBar progressSeekBar;
    public TextView channelCountView;
    public TextView epgTitleView;
    public TextView epgDescriptionView;
    public TextView epgStartView;
    public TextView epgEndView;
    public TextView programTimeView;
    public ImageView channelLogo;
    public ApiClient apiClient;
    /**
     * UI strings loaded in onCreate before any listener that reads them is attached; every toast
     * and label takes its text from here.
     */
    public WordModels localizedWords;
    /**
     * Set for a playlist that is not Xtream Codes: its channels are matched by category name and
     * played from their own URLs.
     */
    public boolean isCatchUpMode;
    /**
     * True after reloadChannelList and false after the exit dialog is confirmed; Back opens the
     * stop-playback dialog only while it is true.
     */
    public boolean isFullscreen;
    /**
     * Position of the selected category in channelList, clamped in onCreate and given to the
     * category adapter and grid.
     */
    public int currentChannelIndex;
    public int selectedEpgIndex;
    public int catchUpStartOffset;
    public int catchUpEndOffset;
    /**
     * Stream id of the channel being played; openStream looks it up in epgChannelResults to find
     * savedVolume, so it has to be set before openStream runs.
     */
    public String streamId;
    public String categoryId;
    /**
     * Holds the group label built in onCreate from the category's position and name.
     */
    public String streamUrlBase;
    /**
     * The shared category list from PurpleApp.vodCache; it is a raw list whose elements are cast
     * to CategoryModel.
     */
    public ArrayList channelList;
    /**
     * Channels of the selected category; savedVolume indexes it and changeChannel wraps around its
     * size.
     */
    public RealmResults<EPGChannel> epgChannelResults;
    public List<CatchUpEpg> catchUpEpgs;
    public EPGChannel selectedChannel;
    public EpgChannelAdapter epgChannelAdapter;
    public LiveCategoryAdapter liveCategoryAdapter;
    public CatchUpAdapter catchUpAdapter;
    /**
     * Main-looper handler that runs hideControlsTask and progressUpdateTask; onDestroy clears
     * everything queued on it.
     */
    public Handler handler;
    public androidx.activity.d backPressedCallback;
    public ExoPlayer player;
    public ConstraintLayout topBar;
    public TextView liveChannelView;
    public TextView liveProgramView;
    public TextView liveTimeView;
    public ImageButton playPauseButton;
    public ImageButton rewindButton;
    public ImageButton forwardButton;
    public ImageButton previousChannelButton;
    public ImageButton nextChannelButton;
    public ImageButton castButton;
    public ImageButton favoriteButton;
    public ImageButton vodButton;
    public SeekBar seekBar;
    public List<CatchUpEpg> recordingEpgs;
    public boolean isControlsVisible;
    public int retryCount;
    public long lastTapTime;
    /**
     * True while a finger is on any of the three seek bars, so ProgressUpdateTask stops moving the
     * progress bar under the finger.
     */
    public boolean isSeeking;
    public AudioManager audioManager;
    public int currentVolume;
    public int maxVolume;
    public AspectRatioFrameLayout aspectRatioLayout;
    public HideControlsTask hideControlsTask;
    public int currentZoomMode;
    /**
     * Delay before the bottom bar hides, set to 5000 ms in onCreate and used by every showControls
     * call in this class.
     */
    public int controlsTimeoutMs;
    /**
     * Registered in onCreate; the Search key uses it to open XCSearchActivity.
     */
    public ActivityResultLauncher permissionLauncher;
    public ProgressUpdateTask progressUpdateTask;

    static {
        SESSION_FLAGS = 0;
        // Spins until the mixed string hash equals the expected case value
        while (true) {
            switch ("\u06e0\u06da\u06d9\u06e1\u06e8\u06e6\u06d8\u06d9\u06e1\u06e5\u06ec\u06dc\u06d8\u06d8\u06e7\u06d6\u06dc\u06d6\u06e5\u06d7\u06e2\u06e0\u06eb\u06db\u06d7\u06e4\u06d8\u06e7\u06df\u06e4\u06d9\u06e6\u06e8\u06da\u06dc\u06d8\u06d6\u06df\u06d7\u06e0\u06e4\u06dc\u06e2\u06db\u06e5\u06d8\u06e2\u06e4\u06e1\u06d8\u06d9\u06e6\u06e1\u06d8\u06d9\u06e4\u06e6\u06ec\u06e8\u06e6\u06d8\u06e0\u06e7\u06d8\u06df\u06dc\u06e2\u06ec\u06e8\u06e5\u06e4\u06e7\u06e6\u06d8\u06dc\u06df\u06da\u06e7"
                    .hashCode() ^ 0x10a ^ 0x184 ^ 0xc7 ^ 0x332 ^ 0x32e ^ 0x1ae ^ 0x3b4 ^ 0x2cd71bde) {
                case 2087117135:
                    break;
                default:
                    continue;
            }
            break;
        }
    }

    public XCMobileLiveActivity() {
    }

    public final native void setChannelName(String name);

    public final native void setProgramTitle(String title);

    public final native boolean isMatch(String search, String title);

    public final native void initViews();

    public final native void playChannel(EPGChannel channel);

    public final native void selectChannel(int index);

    public final native void loadCatchUpEpgs(String channelId);

    public final native void initPlayer();

    /**
     * Stores the list, hands it to catchUpAdapter, then swaps the channel grid for the EPG
     * recycler, so the list is shown even when it is empty; an empty list also toasts that no EPG
     * is available. catchUpData must not be null; CatchUpEpgCallback and loadEpg always pass a
     * list.
     */
    public final void updateCatchUpList(List catchUpData) {
        catchUpEpgs = catchUpData;
        catchUpAdapter.setItems(catchUpEpgs);
        channelGrid.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        if (catchUpData.isEmpty()) {
            Toast.makeText(this, localizedWords.getNo_epg_avaliable(), Toast.LENGTH_SHORT).show();
        }
    }

    public final native void releasePlayer();

    public final native void playCatchUp(EPGChannel channel, int startOffset, int endOffset);

    public final native void updateEpgList(List epgList);

    public final native void toggleControls();

    /**
     * Sets isFullscreen and isLandscape together, hides the lists panel on entering and shows it
     * on leaving, then restarts the hide timeout so the controls appear after the change.
     */
    public final void setFullscreen(boolean enable) {
        isFullscreen = enable;
        isLandscape = enable;
        findViewById(R.id.ly_lists).setVisibility(enable ? View.GONE : View.VISIBLE);
        showControls(controlsTimeoutMs);
    }

    public final native void stopPlayback();

    /**
     * Only key-down events are handled, so each press acts once; the channel keys step by one
     * through changeChannel, which wraps at the ends.
     */
    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_CHANNEL_UP:
                    changeChannel(1);
                    return true;
                case KeyEvent.KEYCODE_CHANNEL_DOWN:
                    changeChannel(-1);
                    return true;
                case KeyEvent.KEYCODE_SEARCH:
                    permissionLauncher.launch(new Intent(this, XCSearchActivity.class));
                    return true;
                case KeyEvent.KEYCODE_BACK:
                    // Back from the full-screen player asks before it returns to the lists.
                    if (isFullscreen) {
                        channelDialog = ExitDialogFragment.newInstance(localizedWords.getStop_playback(), localizedWords.getPlayback_description(), localizedWords.getOk(), localizedWords.getCancel(), false);
                        // ChannelActionCallback dismisses the dialog through channelDialog, so
                        // this field must keep pointing at the dialog being shown.
                        channelDialog.listener = new ChannelActionCallback(this);
                        channelDialog.show(getSupportFragmentManager(), "fragment_exit");
                        return true;
                    }
                    // Outside full screen, Back falls through to super.dispatchKeyEvent.
                    break;
                default:
                    break;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Every branch except a player tap while the bar is visible ends by restarting the hide
     * timeout, so any button press keeps the bar up for another controlsTimeoutMs.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_channels) {
            recyclerView.setVisibility(View.GONE);
            channelGrid.setVisibility(View.VISIBLE);
        } else if (id == R.id.btn_epg) {
            // Fetches the current channel's listings; the reply replaces the channel grid with the
            // EPG list.
            loadEpg(currentChannel, savedVolume);
        } else if (id == R.id.btn_catch_up) {
            // ListenerDispatcher(this, 0) receives the full EPG dialog's choices; streamId is the
            // playing channel's id.
            FullEpgFragment.newInstance(this, streamId, currentChannel.getName(), new ListenerDispatcher(this, 0))
                    .show(getSupportFragmentManager(), "fragment_full_epg");
        } else if (id == R.id.btn_play_pause) {
            player.setPlayWhenReady(!player.getPlayWhenReady());
        } else if (id == R.id.btn_previous) {
            changeChannel(-1);
        } else if (id == R.id.btn_next) {
            changeChannel(1);
        } else if (id == R.id.btn_fav) {
            // The favourite button flips the current channel's favourite flag.
            handleChannelLongPress(currentChannel, savedVolume);
        } else if (id == R.id.btn_full) {
            reloadChannelList();
        } else if (id == R.id.player_view && bottomBar.getVisibility() == View.VISIBLE) {
            bottomBar.setVisibility(View.GONE);
            return;
        }
        showControls(controlsTimeoutMs);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xc_mobile_live);
        apiClient = new ApiClient(this);
        // playerHolder holds the same ApiClient; promptPinForChannel reads the PIN code through
        // it.
        playerHolder = apiClient;
        localizedWords = WordModelsProvider.getWordModels(this);
        // The main looper lets the posted tasks touch views.
        handler = new Handler(Looper.getMainLooper());
        hideControlsTask = new HideControlsTask(this);
        // hideRunnable and hideControlsTask are the same object.
        hideRunnable = hideControlsTask;
        progressUpdateTask = new ProgressUpdateTask(this);
        controlsTimeoutMs = 5000;
        // The search screen's channel comes back as "from_search" to ActivityResultListener.
        permissionLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultListener(this));
        // A playlist that is not Xtream Codes files its channels by category name and plays them
        // from their own URLs.
        isCatchUpMode = !apiClient.getPlaylistType().equalsIgnoreCase("xc");
        // Categories load only when the shared cache is empty, so a later visit reuses the list
        // already held in PurpleApp.vodCache.
        if (PurpleApp.vodCache.isEmpty()) {
            PanelConfig.loadLiveCategories(apiClient.getLiveCategories(), this);
        }
        channelList = PurpleApp.vodCache;
        // setCurrentChannel fills this in before the first stream opens.
        streamId = "";

        playerView = findViewById(R.id.player_view);
        loadingView = findViewById(R.id.progress_bar);
        bottomBar = findViewById(R.id.ly_bottom);
        // durationView shows the channel name; setCurrentChannel writes it there.
        durationView = findViewById(R.id.txt_name);
        programTitleView = findViewById(R.id.txt_program);
        previousChannelButton = findViewById(R.id.btn_previous);
        playPauseButton = findViewById(R.id.btn_play_pause);
        nextChannelButton = findViewById(R.id.btn_next);
        favoriteButton = findViewById(R.id.btn_fav);
        // playButton is the full-screen button, handled as btn_full in onClick.
        playButton = findViewById(R.id.btn_full);
        filterInput = findViewById(R.id.et_filter);
        epgGrid = findViewById(R.id.category_list);
        channelsButton = findViewById(R.id.btn_channels);
        epgButton = findViewById(R.id.btn_epg);
        catchUpButton = findViewById(R.id.btn_catch_up);
        searchInput = findViewById(R.id.et_search);
        channelGrid = findViewById(R.id.channel_list);
        recyclerView = findViewById(R.id.recycler_epg);
        timeElapsedView = findViewById(R.id.txt_current_time);
        progressSeekBar = findViewById(R.id.seekBar);
        totalTimeView = findViewById(R.id.txt_total_time);
        volumeSeekBar = findViewById(R.id.seek_volume);
        brightnessSeekBar = findViewById(R.id.seek_brightness);
        channelsButton.setText(localizedWords.getChannels());
        epgButton.setText(localizedWords.getEpg());
        catchUpButton.setText(localizedWords.getCatch_up());
        // One click handler serves all of these; onClick tells them apart by view id.
        for (View view : new View[]{playerView, previousChannelButton, playPauseButton, nextChannelButton, favoriteButton, playButton, channelsButton, epgButton, catchUpButton}) {
            view.setOnClickListener(this);
        }
        // currentVolume keeps the chosen aspect (LiveActivityListener), so only maxVolume follows the music stream.
        audioManager = DateUtils.startVolume(this, volumeSeekBar);
        maxVolume = volumeSeekBar.getMax();
        DateUtils.startBrightness(this, brightnessSeekBar);
        // All three bars share onProgressChanged, which tells them apart by identity.
        for (SeekBar bar : new SeekBar[]{progressSeekBar, volumeSeekBar, brightnessSeekBar}) {
            bar.setOnSeekBarChangeListener(this);
        }

        // The home menu passes -1, which opens all channels.
        currentChannelIndex = getIntent().getIntExtra("category_pos", -1);
        // Any negative or too large position becomes 1, so the default of -1 lands on the category
        // at index 1.
        if (currentChannelIndex < 0 || currentChannelIndex >= channelList.size()) {
            currentChannelIndex = 1;
        }
        CategoryModel category = (CategoryModel) channelList.get(currentChannelIndex);
        // Label built from the 1-based position and the name: index 2 with a category named News
        // gives "3 • Group : News".
        streamUrlBase = (currentChannelIndex + 1) + " • Group : " + category.getName();
        epgChannelResults = AppSession.getInstance().getChannels(category, "", isCatchUpMode);
        // savedVolume starts as the channel position from the intent and becomes 0 when out of
        // range, which includes an empty channel list.
        savedVolume = getIntent().getIntExtra("channel_pos", 0);
        if (savedVolume < 0 || savedVolume >= epgChannelResults.size()) {
            savedVolume = 0;
        }

        categoryAdapter = new LiveCategoryAdapter(this, channelList, false, isCatchUpMode, false, currentChannelIndex, new LiveActivityListener(this));
        // categoryAdapter and liveCategoryAdapter refer to one adapter, as do channelAdapter and
        // epgChannelAdapter below; highlightChannel works through channelAdapter.
        liveCategoryAdapter = categoryAdapter;
        epgGrid.setAdapter(categoryAdapter);
        epgGrid.setSelectedPosition(currentChannelIndex);
        channelAdapter = new EpgChannelAdapter(this, epgChannelResults, savedVolume, false, new ActivityResultListener(this));
        epgChannelAdapter = channelAdapter;
        channelGrid.setAdapter(channelAdapter);
        searchInput.addTextChangedListener(new CategorySearchWatcher(this));
        filterInput.addTextChangedListener(new CategoryFilterWatcher(this));
        catchUpAdapter = new CatchUpAdapter(this, new ArrayList<>());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(catchUpAdapter);

        // The player and both listeners exist before the first channel plays, so buffering and
        // errors of that first stream already reach the screen and the log.
        player = new ExoPlayer.Builder(this).build();
        player.addListener(new PlaybackListener());
        player.addAnalyticsListener(new PlaybackAnalyticsListener(this));
        playerView.setPlayer(player);
        // The channel the screen opens on plays at once.
        if (!epgChannelResults.isEmpty()) {
            setCurrentChannel(epgChannelResults.get(savedVolume));
            if (isCatchUpMode) {
                // null makes playCatchUp use currentChannel, which was just set above.
                playCatchUp(null);
            } else {
                // streamId is the id that setCurrentChannel has just stored.
                playLiveStream(streamId);
            }
            highlightChannel(savedVolume);
        }
        // The bar is shown on entry even when the category has no channels.
        showControls(controlsTimeoutMs);
    }

    @Override
    public final native void onFocusChange(View v, boolean hasFocus);

    @Override
    public final void onPause() {
        // Pauses without releasing; onResume prepares again and resumes.
        super.onPause();
        player.setPlayWhenReady(false);
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Programmatic changes, such as ProgressUpdateTask moving the progress bar, have fromUser
        // false and do nothing here. The volume bar's progress is set as the STREAM_MUSIC index
        // with flags 0, so no system volume panel appears.
        if (fromUser && seekBar == volumeSeekBar) {
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
        } else if (fromUser && seekBar == brightnessSeekBar) {
            DateUtils.setBrightness(this, progress, seekBar.getMax());
        } else if (fromUser && player.getDuration() > 0) {
            // A catch-up programme has a length to seek in; a live stream has none.
            player.seekTo(progress * 1000L);
            timeElapsedView.setText(DateUtils.formatDuration(progress));
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        // The bar follows the finger, not the player, and the controls stay until the drag ends.
        isSeeking = true;
        handler.removeCallbacks(hideControlsTask);
    }

    @Override
    public final void onStop() {
        // Cancels a pending hide and stops the player; the media item stays set, so the prepare in
        // onResume reloads the same stream.
        super.onStop();
        handler.removeCallbacks(hideControlsTask);
        player.stop();
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        // Ending any drag lets progress updates redraw the bar again and restarts the hide
        // timeout.
        isSeeking = false;
        showControls(controlsTimeoutMs);
    }

    /**
     * Removing before posting keeps at most one hide pending, so each call restarts the countdown:
     * with 5000 ms, a tap 3 s into the countdown moves the hide to 5 s after that tap.
     */
    public final void showControls(int timeoutMs) {
        isControlsVisible = true;
        bottomBar.setVisibility(View.VISIBLE);
        handler.removeCallbacks(hideControlsTask);
        handler.postDelayed(hideControlsTask, timeoutMs);
    }

    public final void loadEpg(EPGChannel channel, int position) {
        // Playlists that are not Xtream Codes get no server EPG, so the list is emptied at once
        // and shows its no-EPG toast. Otherwise the listings for the channel's stream id are
        // fetched asynchronously, and CatchUpEpgCallback passes them to updateCatchUpList.
        if (isCatchUpMode) {
            updateCatchUpList(new ArrayList<>());
            return;
        }
        EpgApiFactory.createService(apiClient.getServerUrl())
                .fetchEpgListings(apiClient.getUsername(), apiClient.getPassword(), channel.getStream_id())
                .enqueue(new CatchUpEpgCallback(this));
    }

    /**
     * Player.Listener that drives the screen's playback state: the buffering spinner, the
     * play/pause button and the progress refresh. activity is the enclosing instance.
     */
    public final class PlaybackListener implements Player.Listener {
        public XCMobileLiveActivity activity;

        public PlaybackListener() {
            activity = XCMobileLiveActivity.this;
        }

        @Override
        public final void onPlayerStateChanged(boolean playWhenReady, int state) {
            // The state is shown from onPlaybackStateChanged.
        }

        @Override
        public final void onPlaybackStateChanged(int state) {
            // The spinner shows only in STATE_BUFFERING; ready, ended and idle all hide it.
            activity.loadingView.setVisibility(state == Player.STATE_BUFFERING ? View.VISIBLE : View.GONE);
        }

        @Override
        public final void onMediaItemTransition(MediaItem mediaItem, int reason) { }

        @Override
        public final void onPlayerErrorChanged(PlaybackException error) { }

        @Override
        public final void onPlaybackParametersChanged(PlaybackParameters parameters) { }

        @Override
        public final void onPlaybackSuppressionReasonChanged(int value) { }

        @Override
        public final void onIsPlayingChanged(boolean enabled) {
            // The button's selected state mirrors whether the player is playing.
            activity.playPauseButton.setSelected(enabled);
            // The progress shows while the player plays.
            activity.handler.removeCallbacks(activity.progressUpdateTask);
            // Removing first keeps a single refresh chain when playback toggles often; when
            // playback stops nothing is posted again, so the chain ends.
            if (enabled) {
                activity.handler.post(activity.progressUpdateTask);
            }
        }

        public final native void P();

        @Override
        public final void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) { }

        @Override
        public final void onMediaMetadataChanged(MediaMetadata metadata) { }

        @Override
        public final void onRepeatModeChanged(int value) { }

        @Override
        public final void onPlayWhenReadyChanged(boolean playWhenReady, int reason) { }

        @Override
        public final void onTrackSelectionParametersChanged(TrackSelectionParameters parameters) { }

        @Override
        public final void onTracksChanged(Tracks tracks) {
        }

        @Override
        public final void onAvailableCommandsChanged(Player.Commands commands) { }

        @Override
        public final void onIsLoadingChanged(boolean enabled) { }

        @Override
        public final void onEvents(Player player, Player.Events events) { }

        public final native void d();

        @Override
        public final void onCues(CueGroup cues) { }

        @Override
        public final void onShuffleModeEnabledChanged(boolean enabled) { }

        @Override
        public final void onSurfaceSizeChanged(int width, int height) { }

        @Override
        public final void onVideoSizeChanged(VideoSize videoSize) {
        }

        @Override
        public final void onAudioAttributesChanged(AudioAttributes attributes) { }

        public final native void i();

        @Override
        public final void onPlayerError(PlaybackException error) {
            // Hides the spinner, which buffering may have left on, and shows a localized toast;
            // nothing here retries.
            activity.loadingView.setVisibility(View.GONE);
            Toast.makeText(activity, activity.localizedWords.getPlay_back_error(), Toast.LENGTH_SHORT).show();
        }

        public final native void n();

        @Override
        public final void onDeviceVolumeChanged(int volume, boolean muted) { }

        @Override
        public final void onSkipSilenceEnabledChanged(boolean enabled) { }

        @Override
        public final void onCues(List cues) { }

        @Override
        public final void onDeviceInfoChanged(DeviceInfo deviceInfo) { }

        @Override
        public final void onMetadata(Metadata metadata) { }

        @Override
        public final void onAudioSessionIdChanged(int value) { }
    }

    /**
     * Set while the player fills the screen; the channel list then takes no taps.
     */
    public boolean isLandscape;
    /**
     * The ApiClient set in onCreate; promptPinForChannel reads the PIN code from it.
     */
    public ApiClient playerHolder;
    /**
     * Index of the channel playing in epgChannelResults.
     */
    public int savedVolume;
    public EpgChannelAdapter channelAdapter;
    public LiveCategoryAdapter categoryAdapter;
    /**
     * Channel being shown and played; setCurrentChannel sets it, and refreshProgramInfo compares
     * its replies against it.
     */
    public EPGChannel currentChannel;
    /**
     * Pending start of the live stream, posted to handler.
     */
    public Runnable playRunnable;
    /**
     * Pending hide of the bottom bar, posted to handler.
     */
    public Runnable hideRunnable;
    /**
     * Full-screen button (btn_full).
     */
    public ImageButton playButton;
    /**
     * Index of the channel a long press was made on.
     */
    public Integer pendingSeekPosition;

    /**
     * Opens the catch-up player on the programme at position of recordingEpgs.
     */
    public final void showEpgAt(int position) {
        Intent intent = new Intent(this, XCCatchUpPlayerActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("stream_id", streamId);
        // The whole recordingEpgs list travels as Gson JSON so the catch-up player can move
        // between programmes; position indexes into that list.
        intent.putExtra("epg_model", new Gson().toJson(recordingEpgs));
        startActivity(intent);
    }

    /**
     * Shows the player full screen.
     */
    public final void reloadChannelList() {
        setFullscreen(true);
    }

    /**
     * Plays an Xtream Codes channel from the server's live address in the stored format.
     */
    public final void playLiveStream(String streamId) {
        // Stored before openStream, which looks up this id in epgChannelResults to update
        // savedVolume.
        this.streamId = streamId;
        // The address is built from the server URL, the credentials, the stream id and the stored
        // live format.
        openStream(WordModelsProvider.buildLiveUrl(apiClient.getServerUrl(), apiClient.getUsername(),
                apiClient.getPassword(), streamId, apiClient.getLiveFormat()));
    }

    /**
     * Plays a channel of a playlist that is not Xtream Codes from its own URL; null plays the
     * current channel.
     */
    public final void playCatchUp(EPGChannel channel) {
        // streamId is taken from the target before openStream, so the index lookup finds this
        // channel.
        EPGChannel target = channel != null ? channel : currentChannel;
        streamId = target.getStream_id();
        openStream(target.getUrl());
    }

    /**
     * Plays url; savedVolume follows the channel, so next and previous go on from it.
     */
    public final void openStream(String url) {
        currentStreamUrl = url;
        // Linear search for the first channel with this stream id: id "42" at index 3 sets
        // savedVolume to 3. When none matches, savedVolume keeps its old value.
        for (int i = 0; i < epgChannelResults.size(); i++) {
            if (epgChannelResults.get(i).getStream_id().equals(streamId)) {
                savedVolume = i;
                break;
            }
        }
        // setMediaItem replaces what was playing, prepare starts loading, and
        // setPlayWhenReady(true) starts playback once the player is ready.
        player.setMediaItem(MediaItem.fromUri(url));
        player.prepare();
        player.setPlayWhenReady(true);
    }

    /**
     * Plays the channel step places from the current one; past either end of the list it goes
     * round to the other end.
     */
    public final void changeChannel(int step) {
        if (epgChannelResults.isEmpty()) {
            return;
        }
        // Adding the size keeps the sum non-negative for a step of -1: with 10 channels at index
        // 0, (0 - 1 + 10) % 10 = 9, and at index 9 a step of 1 gives 0.
        savedVolume = (savedVolume + step + epgChannelResults.size()) % epgChannelResults.size();
        setCurrentChannel(epgChannelResults.get(savedVolume));
        if (isCatchUpMode) {
            playCatchUp(null);
        } else {
            // currentChannel was set just above, so this is the new channel's id.
            playLiveStream(currentChannel.getStream_id());
        }
        highlightChannel(savedVolume);
    }

    public final void updateFavoriteIcon(boolean favorite) {
        favoriteButton.setSelected(favorite);
    }

    public final void highlightChannel(int position) {
        // Marks position in the adapter, moves the grid's selection to it and scrolls it into
        // view; position has to be valid for epgChannelResults.
        channelAdapter.selectItem(position);
        channelGrid.setSelectedPosition(position);
        channelGrid.scrollToPosition(position);
    }

    /**
     * Shows the channel in the bottom bar; the catch-up list is offered only for channels with an
     * archive.
     */
    public final void setCurrentChannel(EPGChannel channel) {
        currentChannel = channel;
        // selectedChannel is set to the same channel as currentChannel.
        selectedChannel = channel;
        streamId = channel.getStream_id();
        durationView.setText(channel.getName());
        updateFavoriteIcon(channel.isIs_favorite());
        // tv_archive must be exactly 1 for the catch-up button to show.
        catchUpButton.setVisibility(channel.getTv_archive() == 1 ? View.VISIBLE : View.GONE);
        // Runs after currentChannel is set, because the programme lookup captures that channel to
        // drop late replies.
        refreshProgramInfo();
    }

    /**
     * Whether the channel's category is one that the parental lock guards.
     */
    public final boolean isCategoryLocked(String categoryId, String categoryName) {
        // Looks up categoryId in PanelConfig.menuItems.
        return PanelConfig.menuItems.contains(categoryId);
    }

    /**
     * Asks for the PIN before the channel at position is played.
     */
    public final void promptPinForChannel(EPGChannel channel, Integer position, int mode) {
        LockFragment lockFragment = LockFragment.newInstance(playerHolder.getPinCode());
        // position is unboxed into the callback's int, so it must not be null; mode becomes the
        // callback's endOffset.
        lockFragment.listener = new ChannelPlaybackCallback(this, position, mode, channel);
        lockFragment.show(getSupportFragmentManager(), "fragment_lock");
    }

    /**
     * Adds the channel to the favourites or takes it out of them.
     */
    public final void handleChannelLongPress(EPGChannel channel, Integer position) {
        // The new flag is the opposite of the channel's current one, computed before the update so
        // the toast names the direction taken.
        boolean favorite = !channel.isIs_favorite();
        AppSession.getInstance().updateFavorite(channel.getName(), favorite, () -> {
            Toast.makeText(this, favorite ? localizedWords.getChannel_added_to_fav() : localizedWords.getChannel_removed_from_fav(), Toast.LENGTH_SHORT).show();
            // position is unboxed for notifyItemChanged, so it must not be null; the favourite
            // icon is then read again from currentChannel.
            channelAdapter.notifyItemChanged(position);
            updateFavoriteIcon(currentChannel.isIs_favorite());
        });
    }

    /**
     * Puts the keyboard of the search away.
     */
    public final void clearSearch() {
        // Hides the keyboard through the search field's window token; the typed text stays.
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
    }

    public final void resumeLiveStream(String streamId) {
        // Same as playLiveStream: stores the id and opens the live URL.
        playLiveStream(streamId);
    }

    /**
     * Shows the programme now on the current channel, from the Xtream Codes server.
     */
    public final void refreshProgramInfo() {
        EPGChannel channel = currentChannel;
        // Clearing first means the previous channel's title never stays while the new one loads;
        // playlists that are not Xtream Codes keep it empty.
        programTitleView.setText("");
        if (isCatchUpMode) {
            return;
        }
        EpgApiFactory.createService(apiClient.getServerUrl())
                .fetchCurrentEpg(apiClient.getUsername(), apiClient.getPassword(), channel.getStream_id())
                .enqueue(new Callback<CatchUpEpgResponse>() {
                    @Override
                    public void onResponse(Call<CatchUpEpgResponse> call, Response<CatchUpEpgResponse> response) {
                        CatchUpEpgResponse body = response.body();
                        // The reply may come after another channel was chosen; it is then dropped.
                        if (channel == currentChannel) {
                            // Shows the first listing's title through DateUtils.formatTitle; a
                            // missing body, or missing or empty listings, give the no-EPG text.
                            programTitleView.setText(body == null || body.getEpg_listings() == null || body.getEpg_listings().isEmpty()
                                    ? localizedWords.getNo_epg_avaliable() : DateUtils.formatTitle(body.getEpg_listings().get(0).getTitle()));
                        }
                    }

                    @Override
                    public void onFailure(Call<CatchUpEpgResponse> call, Throwable t) {
                        if (channel == currentChannel) {
                            programTitleView.setText(localizedWords.getNo_epg_avaliable());
                        }
                    }
                });
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Prepares again after the stop in onStop and resumes playback.
        player.prepare();
        player.setPlayWhenReady(true);
    }

    @Override
    public final void onDestroy() {
        // Clearing the handler first keeps the hide and progress tasks from reaching the player
        // after it is released.
        handler.removeCallbacksAndMessages(null);
        player.release();
        super.onDestroy();
    }
}
