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
import com.nornefen.player.parent.view.SubtitleView;
import com.nornefen.player.xc.model.MovieModel;

import e.h_2;

import app.dialogs.ExitDialogFragment;
import app.dialogs.MovieInfoFragment;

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

import org.json.JSONObject;

import q3.m0_2;

import tasks.InfoTask;
import tasks.SubtitleTask;

/**
 * Playback screen for a single movie. Every behavioural method is native, so the Java side only
 * declares fields, callbacks and the listener types it registers.
 */
public class XCMobileMoviePlayer extends h_2 implements
		View.OnClickListener,
		SeekBar.OnSeekBarChangeListener,
		InfoTask.Callback,
		SubtitleTask.Callback {

	/**
	 * Always 0. It is assigned at the top of the static initializer, before the loop runs.
	 */
	public static final int INITIAL_STATE;
	public WordModels wordModels;
	public boolean controlsVisible;
	public int retryCount;
	/**
	 * Runnable that refers back to this activity. It is kept as a field so the same instance can
	 * be posted to and removed from the handler.
	 */
	public MovieProgressRunnable progressRunnable;
	public int selectedIndex;
	public g0_2 player;
	public AspectRatioFrameLayout aspectRatioFrameLayout;
	public StyledPlayerView playerView;
	public SubtitleView subtitleView;
	public l_2 trackSelectionParameters;
	public k_2.a_2 dataSourceFactory;
	public e_2 trackSelector;
	public MovieModel movieModel;
	public String title;
	public String streamId;
	public String streamUrl;
	public String containerExtension;
	public String subtitleLanguage;
	public String audioLanguage;
	public ConstraintLayout controlsLayout;
	public ImageButton backButton;
	public ImageButton playButton;
	public ImageButton rewindButton;
	public ImageButton forwardButton;
	public ImageButton subtitleButton;
	public ImageButton audioButton;
	public ImageButton resizeButton;
	public ImageButton lockButton;
	public ImageButton infoButton;
	public TextView titleText;
	public TextView positionText;
	public TextView durationText;
	public View touchOverlay;
	public SeekBar progressSeekBar;
	public SeekBar volumeSeekBar;
	public SeekBar brightnessSeekBar;
	public AudioManager audioManager;
	public int maxVolume;
	public int currentVolume;
	/**
	 * Playback position in milliseconds, matching the resumeMs parameter of B.
	 */
	public long resumePosition;
	public int resizeMode;
	public int brightness;
	public Handler handler;
	public a1 popupMenu;
	public ExitDialogFragment exitDialog;
	public ExitDialogFragment resumeDialog;
	public MovieInfoFragment movieInfoFragment;
	public String selectedLanguage;
	/**
	 * Lock flag for the on-screen controls. The native key and click handlers read it.
	 */
	public boolean isLocked;
	/**
	 * True while the user drags a seek bar, between onStartTrackingTouch and onStopTrackingTouch.
	 */
	public boolean isSeeking;
	public ApiClient apiClient;

	static {
		INITIAL_STATE = 0;
		// Loops until the hash check matches
		while (true) {
			// The switch value is built only from constants, so every pass computes the same
			// number. The loop therefore either leaves on the first pass or never ends, and class
			// loading waits on it.
			switch ("\u06ec\u06e1\u06d6\u06d8\u06e2\u06da\u06d6\u06d8\u06d6\u06d6\u06da\u06e0\u06dc\u06e1\u06d8\u06e7\u06db\u06da\u06d7\u06da\u06d9\u06ec\u06ec\u06d8\u06e5\u06e4\u06e7\u06e8\u06e5\u06e5\u06d8\u06d7\u06e7\u06d6\u06e6\u06da\u06e8\u06d8\u06e0\u06e4\u06e5\u06e6\u06e2\u06e1\u06ec\u06dc\u06e8\u06d6\u06d9\u06dc\u06d8\u06e1\u06d7\u06e8\u06d8\u06dc\u06e8\u06e4\u06db\u06d9\u06d6\u06e8\u06e4\u06dc\u06d8\u06da\u06db\u06d9\u06e2\u06e4\u06e8"
					.hashCode() ^ 0x19b ^ 0xc2 ^ 0xd5 ^ 0x367 ^ 0x65 ^ 0x120 ^ 0x2dd ^ 0xf304036b) {
				// This is the only case that reaches the outer break and lets the class finish
				// initializing.
				case -195281543:
					break;
				default:
					// Any other value restarts the loop with the same input. Changing the string
					// or any mask here can hang class loading.
					continue;
			}
			break;
		}
	}

	public XCMobileMoviePlayer() {
	}

	// Native methods

	public final native void A();

	/**
	 * Starts playback of url from resumeMs milliseconds.
	 */
	public final native void B(String url, long resumeMs);

	public final native void C();

	public final native void D(List trackGroups);

	public final native void E();

	// Event handlers

	@Override
	public final native void b(JSONObject resultData, int result);

	/**
	 * Part of the task callbacks this class implements. b also receives an int result alongside
	 * the JSON.
	 */
	@Override
	public final native void c(JSONObject resultData);

	/**
	 * Key handling is native, so hardware key behaviour cannot be changed from Java.
	 */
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
	 * Applies a track choice given by renderer index and group index within the supplied track
	 * groups.
	 */
	public final native void y(m0_2 trackGroups, int rendererIndex, int groupIndex);

	public final native void z();

	// Handles ExoPlayer events
	public final class MoviePlayerEventListener implements o1_2.c_2 {

		public XCMobileMoviePlayer player;

		/**
		 * Captures the enclosing activity, so this listener must be created from a live player
		 * instance.
		 */
		public MoviePlayerEventListener() {
			player = XCMobileMoviePlayer.this;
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
		public final native void Q(
				o1_2.d oldPosition,
				o1_2.d newPosition,
				int reason);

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
		public final native void h(m4.r_2 videoSize);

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
