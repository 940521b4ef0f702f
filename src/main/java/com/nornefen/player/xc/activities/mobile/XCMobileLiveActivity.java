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

/**
 * Mobile live-TV screen: channel and EPG browsing, catch-up playback and an overlay of player
 * controls. Every method body lives in native code, so the Java side declares only the signatures
 * and the state fields.
 */
public class XCMobileLiveActivity extends AppCompatActivity
        implements View.OnClickListener, SeekBar.OnSeekBarChangeListener,
        View.OnFocusChangeListener {

    /**
     * Assigned exactly once, to 0, in the static initializer. Being final, it cannot change
     * afterwards.
     */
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
    public ExoPlayer exoPlayer;
    public TrackSelectionParameters trackParameters;
    public DataSource.Factory dataSourceFactory;
    public DefaultTrackSelector trackSelector;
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
    public WordModels localizedWords;
    public boolean isCatchUpMode;
    public boolean isFullscreen;
    public int currentChannelIndex;
    public int selectedEpgIndex;
    public int catchUpStartOffset;
    public int catchUpEndOffset;
    public String streamId;
    public String categoryId;
    public String streamUrlBase;
    /**
     * Raw list, so element types are not checked when the list is built. Readers must cast each
     * element themselves.
     */
    public ArrayList channelList;
    public RealmResults<EPGChannel> epgChannelResults;
    public List<CatchUpEpg> catchUpEpgs;
    public EPGChannel selectedChannel;
    public EpgChannelAdapter epgChannelAdapter;
    public LiveCategoryAdapter liveCategoryAdapter;
    public CatchUpAdapter catchUpAdapter;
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
    /**
     * Kept as a field so a count can carry over between playback attempts on the same activity
     * instance.
     */
    public int retryCount;
    public long lastTapTime;
    public boolean isSeeking;
    public AudioManager audioManager;
    public int currentVolume;
    public int maxVolume;
    public AspectRatioFrameLayout aspectRatioLayout;
    /**
     * Posted to and removed from the handler. Holding a single instance lets a pending hide be
     * cancelled before a new one is scheduled.
     */
    public HideControlsTask hideControlsTask;
    public int currentZoomMode;
    public int controlsTimeoutMs;
    public ActivityResultLauncher permissionLauncher;
    /**
     * Runnable that refreshes playback progress. It is kept here so it can be cancelled with the
     * same handler that posts it.
     */
    public ProgressUpdateTask progressUpdateTask;

    static {
        // Set before the loop, so the constant already holds its value even while the loop is
        // running.
        SESSION_FLAGS = 0;
        // Spins until the mixed string hash equals the expected case value
        while (true) {
            // The switch value depends only on constants, so every pass gives the same result. If
            // it never equals the case value, class initialization never finishes and no instance
            // of this activity can be created.
            switch ("\u06e0\u06da\u06d9\u06e1\u06e8\u06e6\u06d8\u06d9\u06e1\u06e5\u06ec\u06dc\u06d8\u06d8\u06e7\u06d6\u06dc\u06d6\u06e5\u06d7\u06e2\u06e0\u06eb\u06db\u06d7\u06e4\u06d8\u06e7\u06df\u06e4\u06d9\u06e6\u06e8\u06da\u06dc\u06d8\u06d6\u06df\u06d7\u06e0\u06e4\u06dc\u06e2\u06db\u06e5\u06d8\u06e2\u06e4\u06e1\u06d8\u06d9\u06e6\u06e1\u06d8\u06d9\u06e4\u06e6\u06ec\u06e8\u06e6\u06d8\u06e0\u06e7\u06d8\u06df\u06dc\u06e2\u06ec\u06e8\u06e5\u06e4\u06e7\u06e6\u06d8\u06dc\u06df\u06da\u06e7"
                    .hashCode() ^ 0x10a ^ 0x184 ^ 0xc7 ^ 0x332 ^ 0x32e ^ 0x1ae ^ 0x3b4 ^ 0x2cd71bde) {
                case 2087117135:
                    break;
                default:
                    continue;
            }
            // Reached only after the matching case breaks out of the switch. The default branch
            // loops again without getting here.
            break;
        }
    }

    /**
     * Declared explicitly because the platform creates the activity through its no-argument
     * constructor.
     */
    public XCMobileLiveActivity() {
    }

    public final native void setChannelName(String name);

    public final native void setProgramTitle(String title);

    /**
     * Returns a boolean for a search string against a title. It presumably backs the channel
     * filter fed by the two text inputs.
     */
    public final native boolean isMatch(String search, String title);

    public final native void initViews();

    public final native void playChannel(EPGChannel channel);

    public final native void selectChannel(int index);

    public final native void loadCatchUpEpgs(String channelId);

    public final native void initPlayer();

    public final native void updateCatchUpList(List catchUpData);

    public final native void releasePlayer();

    /**
     * The start and end offsets are passed as ints, the same way ChannelPlaybackCallback stores
     * them.
     */
    public final native void playCatchUp(EPGChannel channel, int startOffset, int endOffset);

    public final native void updateEpgList(List epgList);

    public final native void toggleControls();

    public final native void setFullscreen(boolean enable);

    public final native void stopPlayback();

    /**
     * Overridden here so that key presses reach this screen before the default view handling runs.
     */
    @Override
    public final native boolean dispatchKeyEvent(KeyEvent event);

    @Override
    public native void onClick(View view);

    @Override
    public final native void onCreate(Bundle savedInstanceState);

    @Override
    public final native void onFocusChange(View v, boolean hasFocus);

    @Override
    public final native void onPause();

    @Override
    public final native void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser);

    @Override
    public final native void onStartTrackingTouch(SeekBar seekBar);

    @Override
    public final native void onStop();

    @Override
    public final native void onStopTrackingTouch(SeekBar seekBar);

    /**
     * The timeout is passed on each call instead of being read only from controlsTimeoutMs, so
     * callers can choose how long the controls stay up.
     */
    public final native void showControls(int timeoutMs);

    public final native void loadEpg(EPGChannel channel, int position);

    /**
     * Inner (non-static) class, so it keeps a reference to the outer activity. The activity field
     * makes that reference explicit for the native code.
     */
    public final class PlaybackListener implements Player.Listener {
        public XCMobileLiveActivity activity;

        public PlaybackListener() {
            // Captures the enclosing instance. This only works because the class is an inner
            // class, so it must be created from an activity instance.
            activity = XCMobileLiveActivity.this;
        }

        @Override
        public final native void onPlayerStateChanged(boolean playWhenReady, int state);

        @Override
        public final native void onPlaybackStateChanged(int state);

        @Override
        public final void onMediaItemTransition(MediaItem mediaItem, int reason) { }

        @Override
        public final void onPlayerErrorChanged(PlaybackException error) { }

        @Override
        public final void onPlaybackParametersChanged(PlaybackParameters parameters) { }

        @Override
        public final void onPlaybackSuppressionReasonChanged(int value) { }

        @Override
        public final native void onIsPlayingChanged(boolean enabled);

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
        public final native void onTracksChanged(Tracks tracks);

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
        public final native void onVideoSizeChanged(VideoSize videoSize);

        @Override
        public final void onAudioAttributesChanged(AudioAttributes attributes) { }

        public final native void i();

        @Override
        public final native void onPlayerError(PlaybackException error);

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
     * Set when the channel lists have to be read again.
     */
    public boolean isLandscape;
    public ApiClient playerHolder;
    /**
     * Index of the channel playing in epgChannelResults.
     */
    public int savedVolume;
    public EpgChannelAdapter channelAdapter;
    public LiveCategoryAdapter categoryAdapter;
    public EPGChannel currentChannel;
    /**
     * Pending start of the live stream, posted to handler.
     */
    public Runnable playRunnable;
    /**
     * Pending hide of the bottom bar, posted to handler.
     */
    public Runnable hideRunnable;
    public ImageButton playButton;
    /**
     * Index of the channel a long press was made on.
     */
    public Integer pendingSeekPosition;

    /**
     * Shows the programme at position of recordingEpgs.
     */
    public final native void showEpgAt(int position);

    public final native void reloadChannelList();

    public final native void playLiveStream(String streamId);

    /**
     * Plays the catch-up of channel; null plays the current channel.
     */
    public final native void playCatchUp(EPGChannel channel);

    public final native void updateFavoriteIcon(boolean favorite);

    public final native void highlightChannel(int position);

    public final native void setCurrentChannel(EPGChannel channel);

    public final native boolean isCategoryLocked(String categoryId, String categoryName);

    /**
     * Asks for the PIN before the channel at position is played.
     */
    public final native void promptPinForChannel(EPGChannel channel, Integer position, int mode);

    public final native void handleChannelLongPress(EPGChannel channel, Integer position);

    public final native void clearSearch();

    public final native void resumeLiveStream(String streamId);

    public final native void refreshProgramInfo();
}
