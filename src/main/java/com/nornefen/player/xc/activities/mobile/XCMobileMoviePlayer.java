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

import base.BaseActivity;

import app.dialogs.ExitDialogFragment;
import app.dialogs.MovieInfoFragment;

import api.ApiClient;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;

import com.google.android.exoplayer2.upstream.DataSource;

import java.util.List;

import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;

import org.json.JSONObject;

import com.google.android.exoplayer2.source.TrackGroupArray;

import tasks.InfoTask;
import data.SubtitleTask;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.video.VideoSize;

/**
 * Playback screen for a single movie. Every behavioural method is native, so the Java side only
 * declares fields, callbacks and the listener types it registers.
 */
public class XCMobileMoviePlayer extends BaseActivity implements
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
	public ExoPlayer player;
	public AspectRatioFrameLayout aspectRatioFrameLayout;
	public StyledPlayerView playerView;
	public SubtitleView subtitleView;
	public TrackSelectionParameters trackSelectionParameters;
	public DataSource.Factory dataSourceFactory;
	public DefaultTrackSelector trackSelector;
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
	public final native void y(TrackGroupArray trackGroups, int rendererIndex, int groupIndex);

	public final native void z();

	// Handles ExoPlayer events
	public final class MoviePlayerEventListener implements Player.Listener {

		public XCMobileMoviePlayer player;

		/**
		 * Captures the enclosing activity, so this listener must be created from a live player
		 * instance.
		 */
		public MoviePlayerEventListener() {
			player = XCMobileMoviePlayer.this;
		}

		@Override
		public final native void onPlayerStateChanged(boolean playWhenReady, int playbackState);

		@Override
		public final native void onPlaybackStateChanged(int playbackState);

		@Override
		public final void onMediaItemTransition(MediaItem mediaItem, int reason) { }

		@Override
		public final void onPlayerErrorChanged(PlaybackException error) { }

		@Override
		public final void onPlaybackParametersChanged(PlaybackParameters parameters) { }

		@Override
		public final void onPlaybackSuppressionReasonChanged(int reason) { }

		@Override
		public final native void onIsPlayingChanged(boolean enabled);

		public final native void P();

		/**
		 * Receives the old and new positions plus a reason code for a position change.
		 */
		@Override
		public final void onPositionDiscontinuity(
				Player.PositionInfo oldPosition,
				Player.PositionInfo newPosition,
				int reason) { }

		@Override
		public final void onMediaMetadataChanged(MediaMetadata mediaMetadata) { }

		@Override
		public final void onRepeatModeChanged(int repeatMode) { }

		@Override
		public final void onPlayWhenReadyChanged(boolean playWhenReady, int reason) { }

		@Override
		public final void onTrackSelectionParametersChanged(TrackSelectionParameters parameters) { }

		@Override
		public final native void onTracksChanged(Tracks tracks);

		@Override
		public final void onAvailableCommandsChanged(Player.Commands commands) { }

		@Override
		public final void onIsLoadingChanged(boolean shuffleModeEnabled) { }

		@Override
		public final void onEvents(Player player, Player.Events events) { }

		public final native void d();

		@Override
		public final void onCues(CueGroup cueGroup) { }

		@Override
		public final void onShuffleModeEnabledChanged(boolean isLoading) { }

		@Override
		public final void onSurfaceSizeChanged(int width, int height) { }

		@Override
		public final native void onVideoSizeChanged(VideoSize videoSize);

		@Override
		public final void onAudioAttributesChanged(AudioAttributes audioAttributes) { }

		public final native void i();

		/**
		 * Takes the same error type as K, so both error callbacks may need the same handling.
		 */
		@Override
		public final native void onPlayerError(PlaybackException error);

		public final native void n();

		@Override
		public final void onDeviceVolumeChanged(int volume, boolean muted) { }

		@Override
		public final void onSkipSilenceEnabledChanged(boolean isPlaying) { }

		@Override
		public final void onCues(List cues) { }

		@Override
		public final void onDeviceInfoChanged(DeviceInfo deviceInfo) { }

		@Override
		public final void onMetadata(Metadata metadata) { }

		@Override
		public final void onAudioSessionIdChanged(int reason) { }

	}

    /**
     * The exit dialog.
     */
    public ExitDialogFragment doubleTapDetector;
    /**
     * The resume dialog.
     */
    public ExitDialogFragment swipeDetector;
    /**
     * Pending hide of the toolbar, posted to handler.
     */
    public Runnable toolbarWrapper;
    public ImageButton pauseButton;
    public AspectRatioFrameLayout aspectRatioLayout;
    /**
     * Saved resume position, in milliseconds.
     */
    public long lastPosition;
    /**
     * Index of the chosen subtitle.
     */
    public int selectedTrackIndex;
    public ApiClient loadingDialog;

    /**
     * Selects the track at index of group groupIndex; -1 and -1 turn the selection off.
     */
    public final native void handlePlayerError(TrackGroupArray groups, int groupIndex, int index);

    public final native void hideControls();

    public final native void initPlayer();

    /**
     * Starts url at position (milliseconds); 0 starts from the beginning.
     */
    public final native void playUrl(String url, long position);

    /**
     * Shows the subtitle file at path; null turns subtitles off.
     */
    public final native void setSubtitle(String path, int groupIndex, int index);
}
