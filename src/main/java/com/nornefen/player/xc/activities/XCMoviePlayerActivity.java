package com.nornefen.player.xc.activities;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import analytics.PlaybackAnalytics;

import api.ApiClient;

import audio.AudioSettings;

import base.BaseActivity;
import base.BaseDialog;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.nornefen.player.parent.parentmodel.WordModels;
import com.nornefen.player.parent.view.SubtitleView;
import com.nornefen.player.xc.model.MovieModel;

import decoder.DecoderStats;

import app.dialogs.ExitDialogFragment;
import app.dialogs.MovieInfoFragment;

import java.io.IOException;
import java.util.List;

import media.StreamSource;

import metadata.MediaTags;

import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

import playback.ContentController;
import playback.DeviceDetails;
import playback.MediaEntry;
import playback.MediaInfo;
import playback.PlaybackError;
import playback.PlaybackSettings;
import playback.StreamFormat;
import playback.TrackInfo;
import playback.VideoPlayer;

import source.LoadInfo;
import source.SourceTrackGroups;

import subtitles.SubtitleListTask;
import subtitles.SubtitleTask;

import text.CaptionGroup;

import tracks.TrackChooser;
import tracks.TrackOptions;

import video.VideoDimensions;

/**
 * Movie player screen: a StyledPlayerView with subtitles, a seek bar and control buttons.
 */
public class XCMoviePlayerActivity extends BaseActivity implements
        View.OnClickListener, View.OnFocusChangeListener,
        SeekBar.OnSeekBarChangeListener,
        SubtitleListTask.Listener,
        SubtitleTask.Listener {

    /**
     * Set once in the static initializer to 0 and never reassigned here, as it is final.
     */
    public static final int keyOffset;
    public int selectedTrackIndex;
    /**
     * The player instance that the seek bar, buttons and the listeners below act on.
     */
    public VideoPlayer player;
    public AspectRatioFrameLayout aspectRatioLayout;
    public StyledPlayerView playerView;
    public SubtitleView subtitleView;
    public TrackOptions trackOptions;
    public StreamSource.Factory dataSourceFactory;
    public TrackChooser trackSelector;
    public MovieModel movieModel;
    public String streamUrl;
    public String movieTitle;
    public String categoryId;
    public String streamType;
    public String containerExtension;
    public MediaEntry currentMedia;
    public ConstraintLayout controlsLayout;
    public ImageButton playButton;
    public ImageButton pauseButton;
    public ImageButton rewindButton;
    public ImageButton forwardButton;
    public ImageButton subtitleButton;
    public ImageButton audioButton;
    public ImageButton aspectButton;
    public ImageButton favoriteButton;
    public TextView titleText;
    public TextView currentTimeText;
    public TextView totalTimeText;
    public TextView infoText;
    public SeekBar seekBar;
    public GifImageView loadingGif;
    /**
     * Stored as a long so that millisecond clock values do not overflow an int.
     */
    public long lastTickTime;
    public int seekStepMs;
    public int bufferingCount;
    public int lastWindowIndex;
    /**
     * Handler that runs ProgressRunnable on the UI thread, so the seek bar and time labels are
     * updated from the thread that owns the views.
     */
    public Handler uiHandler;
    public BaseDialog dialog;
    public androidx.activity.d backPressedCallback;
    public ExitDialogFragment exitDialog;
    public ExitDialogFragment confirmDialog;
    public MovieInfoFragment movieInfoFragment;
    public String subtitleLanguage;
    public boolean isPaused;
    public int currentSubtitleIndex;
    public ApiClient loadingDialog;
    public WordModels stringModels;
    public ProgressRunnable progressRunnable;
    /**
     * Kept as a plain int, so any value the player reports is stored without range checking here.
     */
    public int playbackState;

    static {
        // Must be assigned before the loop below, because a static final field has to be
        // definitely assigned when the initializer finishes.
        keyOffset = 0;
        // Opaque loop that only exits once the hash check matches
        while (true) {
            // The switch value depends only on a constant string and constant masks, so every
            // class load computes the same number.
            switch ("\u06db\u06eb\u06e8\u06d8\u06da\u06e7\u06d8\u06d8\u06ec\u06e6\u06d7\u06e1\u06d8\u06e1\u06e7\u06e2\u06e8\u06e6\u06ec\u06dc\u06e8\u06d9\u06d7\u06d6\u06df\u06da\u06e5\u06d7\u06e7\u06ec\u06eb\u06dc\u06d6\u06d8\u06e2\u06e5\u06d9\u06da\u06e8\u06e2\u06e7\u06e8\u06d7\u06e6\u06da\u06e1\u06d8\u06d6\u06ec\u06eb\u06e1\u06dc\u06e5\u06d8\u06e2\u06e1\u06e5"
                    .hashCode() ^ 0x106 ^ 0x39 ^ 0x23e ^ 0x1cb ^ 0x1a ^ 0x103 ^ 0x130 ^ 0x459c587c) {
                case -1910152495:
                    break;
                default:
                    continue;
            }
            break;
        }
    }

    public final native void A();

    public final native void B();

    /**
     * Takes the stream address and a start position, so playback can begin part-way into the movie
     * instead of at zero.
     */
    public final native void C(String url, long startPosition);

    public final native void D();

    public final native void E();

    public final native void F();

    public final native void G();

    /**
     * Takes a raw List, so element types are not checked at compile time.
     */
    public final native void H(List tracks);

    public final native void I();

    @Override
    public final native void b(JSONObject movie, int position);

    @Override
    public final native void c(JSONObject subtitle);

    @Override
    public final native boolean dispatchKeyEvent(KeyEvent event);

    @Override
    public native void onClick(View v);

    @Override
    public final native void onCreate(Bundle savedInstanceState);

    @Override
    public final native void onFocusChange(View v, boolean hasFocus);

    @Override
    public final native void onPause();

    /**
     * The fromUser flag separates a drag by the user from a progress update made in code.
     */
    @Override
    public final native void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser);

    /**
     * Called when a seek-bar drag starts; the pair with onStopTrackingTouch marks the span of one
     * drag.
     */
    @Override
    public final native void onStartTrackingTouch(SeekBar seekBar);

    @Override
    public final native void onStop();

    @Override
    public final native void onStopTrackingTouch(SeekBar seekBar);

    /**
     * Takes track groups plus two int indices that choose within them.
     */
    public final native void y(SourceTrackGroups trackGroups, int first, int second);

    public final native boolean z();

    /**
     * Periodic task for progress updates. It keeps its own reference to the activity, so the
     * activity stays reachable while this task is queued on the handler.
     */
    public final class ProgressRunnable implements Runnable {
        public XCMoviePlayerActivity activity;

        public ProgressRunnable(XCMoviePlayerActivity activity) {
            this.activity = activity;
        }

        @Override
        public final native void run();
    }

    /**
     * Receives the exit dialog's two callbacks, a and b, and forwards them to the activity it
     * holds.
     */
    public final class ControllerVisibilityListener implements ExitDialogFragment.ExitDialogListener {

        public XCMoviePlayerActivity activity;

        public ControllerVisibilityListener(XCMoviePlayerActivity activity) {
            this.activity = activity;
        }

        @Override
        public final native void a();

        @Override
        public final native void b();
    }

    /**
     * Analytics callback receiver. Every method is declared here because the class must implement
     * the whole PlaybackAnalytics interface.
     */
    public final class PlayerAnalyticsListener implements PlaybackAnalytics {

        public XCMoviePlayerActivity activity;

        public PlayerAnalyticsListener(XCMoviePlayerActivity activity) {
            this.activity = activity;
        }

        @Override
        public final native void A0(PlaybackAnalytics.EventInfo eventInfo, PlaybackError error);

        @Override
        public final native void B0(PlaybackAnalytics.EventInfo eventInfo, Object output);

        @Override
        public final native void C();

        @Override
        public final native void C0(PlaybackAnalytics.EventInfo eventInfo, String name);

        @Override
        public final native void D(PlaybackAnalytics.EventInfo eventInfo, boolean enabled);

        @Override
        public final native void D0(PlaybackAnalytics.EventInfo eventInfo);

        @Override
        public final native void E();

        @Override
        public final native void E0(PlaybackAnalytics.EventInfo eventInfo, StreamFormat format);

        @Override
        public final native void F(PlaybackAnalytics.EventInfo eventInfo, int value);

        @Override
        public final native void F0();

        @Override
        public final native void G(PlaybackAnalytics.EventInfo eventInfo, int width, int height);

        @Override
        public final native void G0(PlaybackAnalytics.EventInfo eventInfo);

        @Override
        public final native void H(PlaybackAnalytics.EventInfo eventInfo, String name);

        @Override
        public final native void H0(PlaybackAnalytics.EventInfo eventInfo, AudioSettings audioSettings);

        @Override
        public final native void I(PlaybackAnalytics.EventInfo eventInfo, int value, long first, long second);

        @Override
        public final native void I0(PlaybackAnalytics.EventInfo eventInfo, TrackInfo tracks);

        @Override
        public final native void J();

        @Override
        public final native void J0(PlaybackAnalytics.EventInfo eventInfo, StreamFormat format);

        @Override
        public final native void K(PlaybackAnalytics.EventInfo eventInfo);

        @Override
        public final native void K0(PlaybackAnalytics.EventInfo eventInfo, int value);

        @Override
        public final native void L(PlaybackAnalytics.EventInfo eventInfo);

        @Override
        public final native void L0(PlaybackAnalytics.EventInfo eventInfo, ContentController.PositionDetails oldPosition, ContentController.PositionDetails newPosition, int reason);

        @Override
        public final native void M(PlaybackAnalytics.EventInfo eventInfo, DecoderStats decoderStats);

        @Override
        public final native void M0();

        @Override
        public final native void N();

        @Override
        public final native void N0();

        @Override
        public final native void O(PlaybackAnalytics.EventInfo eventInfo, boolean enabled, int reason);

        @Override
        public final native void O0(PlaybackAnalytics.EventInfo eventInfo, int value, long time);

        @Override
        public final native void P(PlaybackAnalytics.EventInfo eventInfo, LoadInfo loadInfo);

        @Override
        public final native void P0();

        @Override
        public final native void Q(PlaybackAnalytics.EventInfo eventInfo, LoadInfo loadInfo);

        @Override
        public final native void Q0();

        @Override
        public final native void R(PlaybackAnalytics.EventInfo eventInfo, MediaTags tags);

        @Override
        public final native void R0();

        @Override
        public final native void S();

        @Override
        public final native void S0(PlaybackAnalytics.EventInfo eventInfo, String name);

        @Override
        public final native void T(PlaybackAnalytics.EventInfo eventInfo, boolean enabled);

        @Override
        public final native void U(PlaybackAnalytics.EventInfo eventInfo, Exception exception);

        @Override
        public final native void V(PlaybackAnalytics.EventInfo eventInfo, int value);

        @Override
        public final native void W(PlaybackAnalytics.EventInfo eventInfo, boolean enabled);

        @Override
        public final native void X();

        @Override
        public final native void Y();

        @Override
        public final native void Z();

        @Override
        public final native void a();

        @Override
        public final native void a0(PlaybackAnalytics.EventInfo eventInfo, VideoDimensions videoSize);

        @Override
        public final native void b0();

        @Override
        public final native void c0();

        @Override
        public final native void d();

        @Override
        public final native void d0();

        @Override
        public final native void e0();

        @Override
        public final native void f0(PlaybackAnalytics.EventInfo eventInfo, PlaybackSettings settings);

        @Override
        public final native void g0(PlaybackAnalytics.EventInfo eventInfo);

        @Override
        public final native void h0();

        @Override
        public final native void i();

        @Override
        public final native void i0(PlaybackAnalytics.EventInfo eventInfo);

        @Override
        public final native void j0();

        @Override
        public final native void k0();

        @Override
        public final native void l0(PlaybackAnalytics.EventInfo eventInfo);

        @Override
        public final native void m0(PlaybackAnalytics.EventInfo eventInfo, int value);

        @Override
        public final native void n();

        @Override
        public final native void n0(PlaybackAnalytics.EventInfo eventInfo, int value);

        @Override
        public final native void o0(PlaybackAnalytics.EventInfo eventInfo, boolean enabled);

        @Override
        public final native void p0();

        @Override
        public final native void q0(PlaybackAnalytics.EventInfo eventInfo, String name);

        @Override
        public final native void r0();

        @Override
        public final native void s0();

        @Override
        public final native void t0();

        @Override
        public final native void u0(PlaybackAnalytics.EventInfo eventInfo, int value);

        @Override
        public final native void v0();

        /**
         * Receives both the load details and the IOException, so a failed load can be handled with
         * its context.
         */
        @Override
        public final native void w0(PlaybackAnalytics.EventInfo eventInfo, LoadInfo loadInfo, IOException error);

        @Override
        public final native void x0(ContentController controller, PlaybackAnalytics.EventFlags events);

        @Override
        public final native void y();

        @Override
        public final native void y0(PlaybackAnalytics.EventInfo eventInfo, int value);

        @Override
        public final native void z0();
    }

    /**
     * Unlike the other inner listeners, it takes no argument and binds to the enclosing activity
     * instance itself.
     */
    public final class PlayerEventListener implements ContentController.ContentView {
        public XCMoviePlayerActivity activity;

        public PlayerEventListener() {
            this.activity = XCMoviePlayerActivity.this;
        }

        @Override
        public final native void D(boolean playWhenReady, int reason);

        @Override
        public final native void F(int value);

        @Override
        public final native void I(MediaEntry mediaEntry, int reason);

        @Override
        public final native void K(PlaybackError error);

        @Override
        public final native void L(PlaybackSettings settings);

        @Override
        public final native void M(int value);

        @Override
        public final native void O(boolean enabled);

        @Override
        public final native void P();

        /**
         * Receives the old and new positions plus an int reason code for the change.
         */
        @Override
        public final native void Q(ContentController.PositionDetails oldPosition, ContentController.PositionDetails newPosition, int reason);

        @Override
        public final native void R(MediaInfo mediaInfo);

        @Override
        public final native void S(int value);

        /**
         * Reports both the play-when-ready flag and the playback state, which can be stored in
         * playbackState.
         */
        @Override
        public final native void U(boolean playWhenReady, int playbackState);

        @Override
        public final native void W(TrackOptions trackOptions);

        @Override
        public final native void X(TrackInfo tracks);

        @Override
        public final native void a0(ContentController.CommandSet commands);

        @Override
        public final native void b(boolean enabled);

        @Override
        public final native void b0(ContentController.EventSet events);

        @Override
        public final native void d();

        @Override
        public final native void f(CaptionGroup captions);

        @Override
        public final native void f0(boolean enabled);

        @Override
        public final native void g0(int width, int height);

        @Override
        public final native void h(VideoDimensions videoSize);

        @Override
        public final native void h0(AudioSettings audioSettings);

        @Override
        public final native void i();

        @Override
        public final native void m0(PlaybackError error);

        @Override
        public final native void n();

        /**
         * Reports the volume level and the mute state together.
         */
        @Override
        public final native void n0(int volume, boolean muted);

        @Override
        public final native void o0(boolean enabled);

        @Override
        public final native void p(List cues);

        @Override
        public final native void p0(DeviceDetails deviceDetails);

        @Override
        public final native void s(MediaTags tags);

        @Override
        public final native void y(int value);
    }

}
