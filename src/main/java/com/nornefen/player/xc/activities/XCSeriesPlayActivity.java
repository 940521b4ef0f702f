package com.nornefen.player.xc.activities;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.nornefen.player.parent.parentmodel.WordModels;
import com.nornefen.player.parent.view.SubtitleView;
import com.nornefen.player.xc.model.EpisodeModel;

import base.BaseActivity;

import app.dialogs.ExitDialogFragment;

import api.ApiClient;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;

import com.google.android.exoplayer2.upstream.DataSource;

import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;

import app.ui.adapters.CatchupEpisodeAdapter;
import app.ui.screens.CountdownRunnable;

import com.google.android.exoplayer2.video.VideoSize;

import tasks.QualityFragment;
import data.SubtitleTask;

import com.google.android.exoplayer2.source.TrackGroupArray;

import java.util.List;

import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.text.CueGroup;

/**
 * Player screen for series episodes. It reacts to clicks, focus changes, seek bar drags, quality
 * choices and subtitle results. Every method is declared native, so its body comes from a library
 * that must be loaded before any of them is called.
 */
public class XCSeriesPlayActivity extends BaseActivity implements
    View.OnClickListener, View.OnFocusChangeListener, SeekBar.OnSeekBarChangeListener, QualityFragment.Callback, SubtitleTask.Callback {

    /**
     * Set once in the static initializer, before its loop runs.
     */
    public static final int SG;

    public ExitDialogFragment playerController;
    public CatchupEpisodeAdapter overlayController;
    public boolean isPlaying;
    public int maxIndex;
    public int retryCount;
    public int bufferSize;
    public ExoPlayer player;
    public DelayedRunnable progressTask;
    public AspectRatioFrameLayout aspectRatioLayout;
    public StyledPlayerView playerView;
    public SubtitleView subtitleView;
    public TrackSelectionParameters streamInfo;
    public DataSource.Factory dataSourceFactory;
    public DefaultTrackSelector trackSelector;
    public ConstraintLayout controlsLayout;
    public ImageButton backButton;
    public ImageButton playPauseButton;
    public ImageButton rewindButton;
    public ImageButton forwardButton;
    public ImageButton previousButton;
    public ImageButton nextButton;
    public ImageButton settingsButton;
    public ImageButton subtitleButton;
    public ImageButton fullscreenButton;
    public ImageButton audioButton;
    public TextView titleText;
    public TextView positionText;
    public TextView durationText;
    public TextView bufferText;
    public SeekBar seekBar;
    public TextView speedText;
    public RecyclerView episodeList;
    public GifImageView loadingGif;
    public ApiClient episodeAdapter;
    public WordModels wordModels;
    public String coverUrl;
    public String episodeName;
    public String seriesName;
    public String token;
    public String extension;
    public String imageUrl;
    public long startTime;
    public int retryDelay;
    public int seasonIndex;
    public int episodeIndex;
    public int sourceIndex;
    public int currentIndex;
    public int lastIndex;
    public List<EpisodeModel> episodes;
    public Handler handler;
    public CountdownRunnable secondaryPlayer;
    public CountdownRunnable primaryPlayer;
    public ExitDialogFragment hostSession;

    static {
        SG = 0;
        // Spins until the hashed value matches the expected constant
        while (true) {
            switch ("\u06db\u06e2\u06e6\u06d8\u06db\u06e2\u06db\u06d9\u06d8\u06e8\u06da\u06eb\u06e1\u06d8\u06e4\u06db\u06d7\u06ec\u06e8\u06db\u06d9\u06d7\u06eb\u06db\u06ec\u06e8\u06d8\u06e0\u06d8\u06d8\u06d6\u06db\u06dc\u06e0\u06e6\u06e1\u06d8\u06dc\u06db\u06e5\u06d8\u06e2\u06e6\u06e2\u06e6\u06e7\u06eb\u06e7\u06e5\u06db\u06d7\u06e2\u06dc\u06e5\u06e7\u06e7\u06e7\u06e2\u06ec"
                    .hashCode() ^ 0x26c ^ 0x2ac ^ 0x234 ^ 0x2b ^ 0x2db ^ 0xb0 ^ 0x1fb ^ 0xb1c5d096) {
                // This is the only way out of the loop. Any other value of the expression keeps it
                // spinning, so class initialization never finishes and the first use of this class
                // hangs.
                case 879935634:
                    break;
                default:
                    // The expression is a constant, so retrying can never give a different result.
                    continue;
            }
            break;
        }
    }

    /**
     * Empty on purpose. Fields keep their Java defaults (null, 0, false) until onCreate fills
     * them.
     */
    public XCSeriesPlayActivity() {
    }

    /**
     * Native; it returns a flag whose meaning is not visible from Java.
     */
    public final native boolean A();

    /**
     * Native; it turns a string into a long, which fits parsing a time or position value.
     */
    public final native long B(String value);

    public final native void C();

    public final native void D();

    public final native void E(int position);

    public final native void F();

    /**
     * Native; it takes a stream URL and the position to start from.
     */
    public final native void G(String url, long position);

    public final native void H();

    public final native void I();

    public final native void J();

    /**
     * Native; the flag shows or hides the loading state.
     */
    public final native void K(boolean loading);

    public final native void L();

    /**
     * Native; it receives the episode list as a raw List, so element types are not checked at
     * compile time.
     */
    public final native void M(List episodes);

    public final native void N();

    /**
     * Callback carrying a JSON response. The requestCode lets one handler tell different requests
     * apart.
     */
    @Override
    public final native void b(JSONObject response, int requestCode);

    @Override
    public final native void c(JSONObject response);

    /**
     * Returning true consumes the key, so the default key handling is skipped.
     */
    @Override
    public final native boolean dispatchKeyEvent(KeyEvent event);

    /**
     * Not final, unlike the other overrides, so a subclass may replace click handling.
     */
    @Override
    public native void onClick(View v);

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
     * Native; it takes a media source together with a position and a count.
     */
    public final native void y(TrackGroupArray mediaSource, int position, int count);

    public final native boolean z();

    /**
     * Inner listener for player events, bound to the enclosing activity. Every event method is
     * native.
     */
    public final class PlayerEventListener implements Player.Listener {
        public XCSeriesPlayActivity activity;

        /**
         * Caches the outer instance so the event methods can reach the activity's fields.
         */
        public PlayerEventListener() {
            activity = XCSeriesPlayActivity.this;
        }

        @Override
        public final native void onPlayerStateChanged(boolean playWhenReady, int reason);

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
        public final native void onIsPlayingChanged(boolean value);

        public final native void P();

        /**
         * Called on a position jump. It gets the old and new positions plus the reason code.
         */
        @Override
        public final void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) { }

        @Override
        public final void onMediaMetadataChanged(MediaMetadata metadata) { }

        @Override
        public final void onRepeatModeChanged(int value) { }

        @Override
        public final void onPlayWhenReadyChanged(boolean playWhenReady, int state) { }

        @Override
        public final void onTrackSelectionParametersChanged(TrackSelectionParameters parameters) { }

        @Override
        public final native void onTracksChanged(Tracks tracks);

        @Override
        public final void onAvailableCommandsChanged(Player.Commands commands) { }

        @Override
        public final void onIsLoadingChanged(boolean value) { }

        @Override
        public final void onEvents(Player player, Player.Events events) { }

        public final native void d();

        @Override
        public final void onCues(CueGroup cueGroup) { }

        @Override
        public final void onShuffleModeEnabledChanged(boolean value) { }

        /**
         * Called with the new surface width and height in pixels.
         */
        @Override
        public final void onSurfaceSizeChanged(int width, int height) { }

        @Override
        public final native void onVideoSizeChanged(VideoSize videoSize);

        @Override
        public final void onAudioAttributesChanged(AudioAttributes audioAttributes) { }

        public final native void i();

        @Override
        public final native void onPlayerError(PlaybackException error);

        public final native void n();

        @Override
        public final void onDeviceVolumeChanged(int volume, boolean muted) { }

        @Override
        public final void onSkipSilenceEnabledChanged(boolean value) { }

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
     * Fixed at 0; read only to load the class.
     */
    public static final int DEFAULT_FLAG = 0;
    /**
     * Fixed at 0; read only to load the class.
     */
    public static final int instanceCount = 0;

    public final native void releasePlayerResources();

    /**
     * Plays the episode at index of the season shown.
     */
    public final native void playEpisode(int index);

    public final native void showLoading(boolean loading);

    public final native void prepareSource();

    /**
     * Shows the subtitle file at path; null turns subtitles off.
     */
    public final native void applySubtitle(String path, int groupIndex, int index);

    public final native void setControlsActive(boolean active);

    public final native void scheduleHideControls();

    /**
     * Selects the track at index of group groupIndex; -1 and -1 turn the selection off.
     */
    public final native void playSection(TrackGroupArray groups, int groupIndex, int index);

    public final native void stopPlayback();

    public final native void playEpisodeAt(int index);

    /**
     * Starts url at position (milliseconds); 0 starts from the beginning.
     */
    public final native void startPlayback(String url, long position);

    public final native void startControlsTimer();
}
