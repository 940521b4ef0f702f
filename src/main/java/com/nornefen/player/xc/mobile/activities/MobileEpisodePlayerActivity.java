package com.nornefen.player.xc.mobile.activities;

import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.exoplayer2.audio.AudioAttributes;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.nornefen.player.parent.parentmodel.WordModels;

import app.dialogs.ExitDialogFragment;

import com.google.android.exoplayer2.upstream.DataSource;

import java.util.List;

import com.google.android.exoplayer2.metadata.Metadata;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Tracks;

import com.google.android.exoplayer2.text.CueGroup;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;

import com.google.android.exoplayer2.video.VideoSize;

/**
 * Episode player that also handles gesture touches and the progress, volume and brightness bars.
 */
public class MobileEpisodePlayerActivity extends base.BaseActivity
        implements View.OnTouchListener, SeekBar.OnSeekBarChangeListener {

    // Core data
    public api.ApiClient dataSource;
    public List<com.nornefen.player.xc.model.EpisodeModel> episodes;
    public WordModels words;
    /**
     * Handler that PositionUpdater can be posted to for repeated progress refreshes.
     */
    public Handler handler;
    public TrackSelectionParameters mediaSource;

    // UI
    public StyledPlayerView playerView;
    public AspectRatioFrameLayout aspectRatioLayout;
    public View overlay;
    public ConstraintLayout controls;
    public ImageButton backButton;
    public ImageButton fullscreenButton;
    public TextView titleText;
    public ImageButton prevButton;
    public ImageButton rewindButton;
    public ImageButton playPauseButton;
    public ImageButton forwardButton;
    public ImageButton nextButton;
    public ImageButton settingsButton;
    public android.widget.TextView currentTimeText;
    public android.widget.SeekBar progressBar;
    public TextView durationText;
    public android.widget.SeekBar volumeBar;
    public android.widget.SeekBar brightnessBar;
    public pl.droidsonroids.gif.GifImageView loadingGif;

    // State
    public String episodeId;
    public String seriesName;
    /**
     * Position in the player's time unit to restore when playback restarts.
     */
    public long resumePosition;
    public int bufferPercent;
    public boolean isPlaying;
    public int volume;
    public int currentIndex;

    /**
     * Final field set only in the static block, so it is not inlined into callers.
     */
    public static final int SEEK_STEP;
    public boolean isControlsVisible;
    public MediaItem renderer;
    public DefaultTrackSelector trackController;
    public AudioManager audioManager;
    public int playbackState;
    /**
     * Counts errors next to retryCount; the two are kept apart, and how they interact is native.
     */
    public int errorCount;
    public ExoPlayer player;
    public DataSource.Factory dataSourceFactory;
    public String streamUrl;
    /**
     * Back-press callback, so back can go through the exit dialogs instead of closing at once.
     */
    public androidx.activity.d backCallback;
    public ExitDialogFragment exitDialog;
    public ExitDialogFragment confirmDialog;
    public int retryCount;
    /**
     * Runnable that reports position; stop posting it when leaving the screen, or it keeps a
     * reference to the activity.
     */
    public PositionUpdater positionUpdater;

    static {
        SEEK_STEP = 0;
        // Spins until the hash expression matches the expected case value
        while (true) {
            switch ("\u06e6\u06dc\u06d8\u06e1\u06e7\u06da\u06e0\u06da\u06d6\u06dc\u06db\u06ec\u06dc\u06e5\u06e0\u06df\u06e2\u06d8\u06d8\u06d6\u06e4\u06db\u06da\u06e8\u06e5\u06d8\u06e4\u06ec\u06d8\u06d8\u06e6\u06e4\u06d9\u06db\u06db\u06d6\u06d8\u06e8\u06e4\u06e6\u06d8\u06d9\u06e2\u06e5\u06db\u06d6\u06e5\u06e6\u06e7\u06e6\u06d8\u06d8\u06d8\u06e5\u06e8\u06ec\u06d6\u06d8\u06eb\u06d9\u06d6"
                    .hashCode() ^ 0x3cb ^ 0x246 ^ 0x3bd ^ 0x8f ^ 0xb8 ^ 0x399 ^ 0xa0 ^ 0xf6a6b920) {
                case -1981462924:
                    break;
                default:
                    continue;
            }
            break;
        }
    }


    @Override
    public final native void onCreate(Bundle savedInstanceState);

    /**
     * Pausing is where the resume point would be kept; the body is native.
     */
    @Override
    public final native void onPause();

    @Override
    public final native void onStop();

    @Override
    public final native boolean onTouch(View v, MotionEvent event);

    /**
     * fromUser separates drags from programmatic updates, so seeking should follow only the
     * former.
     */
    @Override
    public final native void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser);

    @Override
    public final native void onStartTrackingTouch(SeekBar seekBar);

    @Override
    public final native void onStopTrackingTouch(SeekBar seekBar);

    public final native void C();

    /**
     * Turns a duration string into a long; what it returns for bad input cannot be seen here.
     */
    public final native long y(String durationStr);

    /**
     * Saves a position for an episode id, pairing with resumePosition on the next start.
     */
    public final native void B(String episodeId, long position);

    public final native void z();

    /**
     * Takes a level, matching the volume and brightness bars.
     */
    public final native void A(int level);

    /**
     * Player event sink; each callback forwards to the activity field, so that field must be set
     * before events arrive.
     */
    public final class PlayerStateListener implements Player.Listener {
        public MobileEpisodePlayerActivity activity;

        @Override
        public final native void onPlayerStateChanged(boolean enabled, int state);

        @Override
        public final native void onPlaybackStateChanged(int state);

        @Override
        public final void onMediaItemTransition(MediaItem entry, int reason) { }

        /**
         * Two error callbacks exist (K and m0); changes to error handling may need both.
         */
        @Override
        public final void onPlayerErrorChanged(PlaybackException error) { }

        @Override
        public final void onPlaybackParametersChanged(PlaybackParameters settings) { }

        @Override
        public final void onPlaybackSuppressionReasonChanged(int state) { }

        @Override
        public final native void onIsPlayingChanged(boolean enabled);

        public final native void P();

        /**
         * Gets old and new position plus a reason, so seeks and automatic transitions can be told
         * apart.
         */
        @Override
        public final void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) { }

        @Override
        public final void onMediaMetadataChanged(MediaMetadata details) { }

        @Override
        public final void onRepeatModeChanged(int state) { }

        @Override
        public final void onPlayWhenReadyChanged(boolean enabled, int state) { }

        @Override
        public final void onTrackSelectionParametersChanged(TrackSelectionParameters settings) { }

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

        /**
         * Frame size in pixels, which aspectRatioLayout needs to size the video.
         */
        @Override
        public final void onSurfaceSizeChanged(int width, int height) { }

        @Override
        public final native void onVideoSizeChanged(VideoSize size);

        @Override
        public final void onAudioAttributesChanged(AudioAttributes attributes) { }

        public final native void i();

        @Override
        public final native void onPlayerError(PlaybackException error);

        public final native void n();

        @Override
        public final void onDeviceVolumeChanged(int value, boolean enabled) { }

        @Override
        public final void onSkipSilenceEnabledChanged(boolean enabled) { }

        @Override
        public final void onCues(List items) { }

        @Override
        public final void onDeviceInfoChanged(DeviceInfo info) { }

        @Override
        public final void onMetadata(Metadata metadata) { }

        @Override
        public final void onAudioSessionIdChanged(int state) { }
    }

    public AspectRatioFrameLayout aspectFrame;
    /**
     * Index of the episode playing.
     */
    public int brightness;
    /**
     * The resume dialog.
     */
    public ExitDialogFragment currentTrack;
    /**
     * The dialog shown when an episode ends.
     */
    public ExitDialogFragment nextTrack;

    /**
     * Loads and plays the episode at index.
     */
    public final native void setVolumeLevel(int index);

    /**
     * Starts url at position (milliseconds); 0 starts from the beginning.
     */
    public final native void saveProgress(String url, long position);

    public final native void toggleControls();

    public final native void hideControls();
}
