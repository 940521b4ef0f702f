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

import androidx.appcompat.app.AppCompatActivity;

import app.dialogs.ExitDialogFragment;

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

import app.selection.EpisodeFragment;

import com.google.android.exoplayer2.video.VideoSize;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.text.CueGroup;

/**
 * Playback screen for series episodes. Unlike the movie screen, it does not implement the info or
 * subtitle task callbacks.
 */
public class XCMobileSeriesPlayer extends AppCompatActivity implements
        View.OnClickListener,
        SeekBar.OnSeekBarChangeListener {

    public ExoPlayer player;
    public AspectRatioFrameLayout aspectRatioFrameLayout;
    public StyledPlayerView playerView;
    public TrackSelectionParameters trackSelectionParameters;
    public DataSource.Factory dataSourceFactory;
    public DefaultTrackSelector trackSelector;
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
	public final class SeriesPlayerEventListener implements Player.Listener {

        public XCMobileSeriesPlayer player;

        /**
         * The enclosing activity is fixed at construction, so each listener serves exactly one
         * player screen.
         */
        public SeriesPlayerEventListener() {
            player = XCMobileSeriesPlayer.this;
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
        public final void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) { }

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

    public int aspectRatioIndex;
    public AspectRatioFrameLayout aspectRatioLayout;
    /**
     * The episode list dialog.
     */
    public EpisodeFragment scrubber;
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
    /**
     * URL of the episode playing.
     */
    public String title;
    /**
     * Saved resume position, in milliseconds.
     */
    public long lastPosition;

    public final native void hideControls();

    /**
     * Plays the episode at index.
     */
    public final native void seekToPosition(int index);

    public final native void releasePlayer();

    /**
     * Starts url at position (milliseconds); 0 starts from the beginning.
     */
    public final native void playUrl(String url, long position);
}
