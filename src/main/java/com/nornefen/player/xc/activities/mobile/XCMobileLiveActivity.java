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

import androidx.activity.result.ActivityResultRegistry$a;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.nornefen.player.parent.parentmodel.EPGChannel;
import com.nornefen.player.parent.parentmodel.WordModels;
import com.nornefen.player.parent.view.LiveVerticalGridView;
import com.nornefen.player.xc.model.CatchUpEpg;

import app.ui.adapters.EpgChannelAdapter;
import app.ui.adapters.LiveCategoryAdapter;

import api.ApiClient;

import app.dialogs.ExitDialogFragment;

import app.dispatch.CatchUpAdapter;

import e.h_2;

import h4.e_2;
import h4.l_2;

import io.realm.u0_2;

import j4.k_2;

import java.util.ArrayList;
import java.util.List;

import app.listeners.b2_2;
import app.listeners.g0_2;
import app.listeners.l1_2;
import app.listeners.n1_2;
import app.listeners.n_2;
import app.listeners.o1_2;
import app.listeners.v0;
import app.listeners.w0_2;
import app.listeners.y_2;

import m4.r_2;

/**
 * Mobile live-TV screen: channel and EPG browsing, catch-up playback and an overlay of player
 * controls. Every method body lives in native code, so the Java side declares only the signatures
 * and the state fields.
 */
public class XCMobileLiveActivity extends h_2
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
    public g0_2 exoPlayer;
    public l_2 trackParameters;
    public k_2.a_2 dataSourceFactory;
    public e_2 trackSelector;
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
    public u0_2<EPGChannel> epgChannelResults;
    public List<CatchUpEpg> catchUpEpgs;
    public EPGChannel selectedChannel;
    public EpgChannelAdapter epgChannelAdapter;
    public LiveCategoryAdapter liveCategoryAdapter;
    public CatchUpAdapter catchUpAdapter;
    public Handler handler;
    public androidx.activity.d backPressedCallback;
    public y_2 player;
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
    public ActivityResultRegistry$a permissionLauncher;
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
    public final class PlaybackListener implements o1_2.c_2 {
        public XCMobileLiveActivity activity;

        public PlaybackListener() {
            // Captures the enclosing instance. This only works because the class is an inner
            // class, so it must be created from an activity instance.
            activity = XCMobileLiveActivity.this;
        }

        @Override
        public final native void D(boolean playWhenReady, int state);

        @Override
        public final native void F(int state);

        @Override
        public final native void I(v0 mediaItem, int reason);

        @Override
        public final native void K(l1_2 error);

        @Override
        public final native void L(n1_2 parameters);

        @Override
        public final native void M(int value);

        @Override
        public final native void O(boolean enabled);

        @Override
        public final native void P();

        @Override
        public final native void Q(o1_2.d oldPosition, o1_2.d newPosition, int reason);

        @Override
        public final native void R(w0_2 metadata);

        @Override
        public final native void S(int value);

        @Override
        public final native void U(boolean playWhenReady, int reason);

        @Override
        public final native void W(l_2 parameters);

        @Override
        public final native void X(b2_2 tracks);

        @Override
        public final native void a0(o1_2.a_2 commands);

        @Override
        public final native void b(boolean enabled);

        @Override
        public final native void b0(o1_2.b_2 events);

        @Override
        public final native void d();

        @Override
        public final native void f(x3.c_2 cues);

        @Override
        public final native void f0(boolean enabled);

        @Override
        public final native void g0(int width, int height);

        @Override
        public final native void h(r_2 videoSize);

        @Override
        public final native void h0(n2.d attributes);

        @Override
        public final native void i();

        @Override
        public final native void m0(l1_2 error);

        @Override
        public final native void n();

        @Override
        public final native void n0(int volume, boolean muted);

        @Override
        public final native void o0(boolean enabled);

        @Override
        public final native void p(List cues);

        @Override
        public final native void p0(n_2 deviceInfo);

        @Override
        public final native void s(g3.a_2 metadata);

        @Override
        public final native void y(int value);
    }
}
