package com.nornefen.player.xc.activities.mobile;

import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.a1;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.nornefen.player.parent.parentmodel.WordModels;
import com.nornefen.player.xc.model.EpisodeModel;

import e.h_2;

import app.dialogs.ExitDialogFragment;

import api.ApiClient;

import h4.e_2;
import h4.l_2;

import j4.k_2;

import java.util.List;

import app.listeners.b2_2;
import app.listeners.g0_2;
import app.listeners.l1_2;
import app.listeners.n1_2;
import app.listeners.n_2;
import app.listeners.o1_2;
import app.listeners.v0;
import app.listeners.w0_2;

import app.selection.EpisodeFragment;

import m4.r_2;

/**
 * Playback screen for series episodes. Unlike the movie screen, it does not implement the info or
 * subtitle task callbacks.
 */
public class XCMobileSeriesPlayer extends h_2 implements
        View.OnClickListener,
        SeekBar.OnSeekBarChangeListener {

    public g0_2 player;
    public AspectRatioFrameLayout aspectRatioFrameLayout;
    public StyledPlayerView playerView;
    public l_2 trackSelectionParameters;
    public k_2.a_2 dataSourceFactory;
    public e_2 trackSelector;
    public ConstraintLayout controlsLayout;
    public ImageButton backButton;
    public ImageButton playButton;
    public ImageButton rewindButton;
    public ImageButton forwardButton;
    public ImageButton previousButton;
    public ImageButton nextButton;
    public ImageButton audioButton;
    public ImageButton resizeButton;
    public TextView titleText;
    public TextView positionText;
    public TextView durationText;
    public SeekBar progressSeekBar;
    public SeekBar volumeSeekBar;
    public SeekBar brightnessSeekBar;
    public AudioManager audioManager;
    public int maxVolume;
    public ApiClient apiClient;
    public WordModels wordModels;
    public String seriesName;
    public String episodeName;
    public String streamUrl;
    public String containerExtension;
    public String coverUrl;
    /**
     * Position in milliseconds used when starting an episode, passed as resumeMs to B.
     */
    public long resumePosition;
    public int currentVolume;
    public int resizeMode;
    /**
     * Index into episodes for the current episode. It must stay within 0 and episodes.size() minus
     * 1 wherever it is used to look one up.
     */
    public int episodePosition;
    public int seasonNumber;
    public boolean isLocked;
    /**
     * Episode list that the previous and next buttons and A move through.
     */
    public List<EpisodeModel> episodes;
    public Handler handler;
    public a1 popupMenu;
    public ExitDialogFragment exitDialog;
    public ExitDialogFragment resumeDialog;
    public EpisodeFragment episodeFragment;
    public boolean isSeeking;
    public int brightness;
    public int retryCount;
    public SeriesProgressRunnable progressRunnable;

    static {
        // Loops until the hash check matches
        while (true) {
            // The switch value is built only from constants and never changes between passes.
            // Class initialization either completes at once or spins forever.
            switch ("\u06e4\u06da\u06e0\u06e1\u06e7\u06e1\u06d8\u06e1\u06e7\u06e4\u06d9\u06ec\u06d7\u06da\u06e5\u06e8\u06eb\u06e5\u06e5\u06d8\u06e8\u06e0\u06dc\u06d8\u06e6\u06db\u06e6\u06d8\u06df\u06d9\u06e6\u06d8\u06e1\u06e6\u06da\u06e5\u06e7\u06d7\u06eb\u06ec\u06db\u06d8\u06d8\u06d8\u06eb\u06db\u06ec\u06e8\u06d9\u06ec\u06e0\u06d6\u06d8\u06d8\u06df\u06da\u06e5\u06d8\u06e2\u06e1\u06d8\u06d7\u06dc\u06e8\u06d9\u06e7\u06e8\u06e1\u06e7\u06e6"
                    .hashCode() ^ 0x258 ^ 0x179 ^ 0x2bd ^ 0x2bc ^ 0x3cb ^ 0x188 ^ 0x37 ^ 0x6d2092d3) {
                // Only this value breaks out of the loop. Editing the string or masks can leave
                // the class unable to load.
                case -1335068942:
                    break;
                default:
                    // Repeats with identical input, so a mismatch never resolves itself.
                    continue;
            }
            break;
        }
    }

    public XCMobileSeriesPlayer() {
    }

    // Native methods
    public final native void A(int newPosition);

    /**
     * Starts playback of url from resumeMs milliseconds.
     */
    public final native void B(String url, long resumeMs);

    public final native void C();

    public final native void D();

	// Event handlers
	@Override
	public final native boolean dispatchKeyEvent(KeyEvent event);

	@Override
	public native void onClick(View v);

	@Override
	public final native void onCreate(Bundle savedInstanceState);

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

	@Override
	public final native void onUserLeaveHint();

	/**
	 * Converts a duration string to a long value, e.g. for episode length.
	 */
	public final native long y(String duration);

	public final native void z();

	/**
	 * Player event listener for the series screen, bound to its enclosing activity.
	 */
	public final class SeriesPlayerEventListener implements o1_2.c_2 {

        public XCMobileSeriesPlayer player;

        /**
         * The enclosing activity is fixed at construction, so each listener serves exactly one
         * player screen.
         */
        public SeriesPlayerEventListener() {
            player = XCMobileSeriesPlayer.this;
        }

        @Override
        public final native void D(boolean playWhenReady, int playbackState);

        @Override
        public final native void F(int playbackState);

        @Override
        public final native void I(v0 mediaItem, int reason);

        @Override
        public final native void K(l1_2 error);

        @Override
        public final native void L(n1_2 parameters);

        @Override
        public final native void M(int reason);

        @Override
        public final native void O(boolean enabled);

        @Override
        public final native void P();

        /**
         * Receives the old and new positions plus a reason code for a position change.
         */
        @Override
        public final native void Q(o1_2.d oldPosition, o1_2.d newPosition, int reason);

        @Override
        public final native void R(w0_2 mediaMetadata);

        @Override
        public final native void S(int repeatMode);

        @Override
        public final native void U(boolean playWhenReady, int reason);

        @Override
        public final native void W(l_2 parameters);

        @Override
        public final native void X(b2_2 tracks);

        @Override
        public final native void a0(o1_2.a_2 commands);

        @Override
        public final native void b(boolean shuffleModeEnabled);

        @Override
        public final native void b0(o1_2.b_2 events);

        @Override
        public final native void d();

        @Override
        public final native void f(x3.c_2 cueGroup);

        @Override
        public final native void f0(boolean isLoading);

        @Override
        public final native void g0(int width, int height);

        @Override
        public final native void h(r_2 videoSize);

        @Override
        public final native void h0(n2.d audioAttributes);

        @Override
        public final native void i();

        /**
         * Takes the same error type as K, so both error callbacks may need the same handling.
         */
        @Override
        public final native void m0(l1_2 error);

        @Override
        public final native void n();

        @Override
        public final native void n0(int volume, boolean muted);

        @Override
        public final native void o0(boolean isPlaying);

        @Override
        public final native void p(List cues);

        @Override
        public final native void p0(n_2 deviceInfo);

        @Override
        public final native void s(g3.a_2 metadata);

        @Override
        public final native void y(int reason);

	}
}
