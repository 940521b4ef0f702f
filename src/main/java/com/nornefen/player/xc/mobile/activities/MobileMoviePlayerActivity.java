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

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.nornefen.player.parent.parentmodel.WordModels;
import com.nornefen.player.parent.view.SubtitleView;
import com.nornefen.player.xc.model.MovieModel;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDialog;

import app.dialogs.MovieInfoFragment;
import fragments.SelectionDialogFragment;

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

import pl.droidsonroids.gif.GifImageView;

import tasks.QualityFragment;
import data.SubtitleTask;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.video.VideoSize;
import app.dialogs.ExitDialogFragment;

/**
 * All framework and listener overrides are final and bound through JNI. A subclass cannot hook
 * them, and UnsatisfiedLinkError is thrown if the native library is not loaded before onCreate.
 */
public class MobileMoviePlayerActivity extends AppCompatActivity implements
        View.OnTouchListener, View.OnClickListener, SeekBar.OnSeekBarChangeListener, QualityFragment.Listener, SubtitleTask.Listener {

    /**
     * This is a blank final, set once in the static block, so it is not inlined as a compile-time
     * constant.
     */
    public static final int sCheckValue;

    public AspectRatioFrameLayout aspectRatioFrameLayout;
    public DataSource.Factory dataSourceFactory;
    public DefaultTrackSelector trackInfo;
    public ExoPlayer player;
    public TrackSelectionParameters mediaSource;
    public StyledPlayerView playerView;
    public ApiClient apiClient;
    public SubtitleView subtitleView;
    public GifImageView loadingGif;
    public ConstraintLayout controlsLayout;
    public ImageButton playPauseButton;
    public ImageButton rewindButton;
    public ImageButton forwardButton;
    public ImageButton qualityButton;
    public ImageButton audioButton;
    public ImageButton subtitleButton;
    public ImageButton aspectButton;
    public ImageButton favoriteButton;
    public ImageButton backButton;
    public View touchOverlay;
    public SeekBar seekBar;
    public SeekBar volumeBar;
    public SeekBar brightnessBar;
    public TextView titleView;
    public TextView currentTimeView;
    public TextView durationView;
    public AudioManager audioManager;
    public MovieModel movie;
    public MediaItem mediaItem;
    /**
     * This runnable holds a strong reference back to this activity. Once posted to the handler, it
     * keeps the activity alive until it is removed.
     */
    public ProgressRunnable progressRunnable;
    public WordModels wordModels;
    public Handler handler;
    public AppCompatDialog dialog;
    public SelectionDialogFragment audioDialog;
    public SelectionDialogFragment subtitleDialog;
    public MovieInfoFragment movieInfoFragment;
    public String streamUrl;
    public String streamId;
    public String extension;
    public String movieName;
    public String subtitleUrl;
    /**
     * This is a long, unlike currentPosition. Narrowing it into that int wraps any value above
     * 2,147,483,647 to a negative number.
     */
    public long startPosition;

    public boolean isControlsVisible;
    public boolean isSeeking;
    public int currentQualityIndex;
    public int volumeLevel;
    public int brightnessLevel;
    public int maxVolume;
    public int counter;
    public int currentPosition;

    static {
        sCheckValue = 0;
        // Loops until the string hash matches the expected value.
        while (true) {
            // The literal and the XOR constants are fixed and String.hashCode is defined by the
            // language, so the result is the same on every pass. It either matches on the first
            // pass or the loop never ends, blocking class initialization for every thread that
            // touches this class.
            switch ("\u06e1\u06db\u06d8\u06e0\u06db\u06ec\u06e6\u06e7\u06e5\u06d8\u06e0\u06d8\u06da\u06eb\u06d8\u06e8\u06d8\u06e4\u06e7\u06df\u06eb\u06e6\u06dc\u06d8\u06ec\u06ec\u06e6\u06db\u06d8\u06e8\u06d7\u06e6\u06e2\u06db\u06d8\u06d6\u06d8\u06d9\u06e5\u06db\u06e6\u06ec\u06dc\u06d8\u06e7\u06e8\u06df\u06da\u06e1\u06e4"
                    .hashCode() ^ 0x3e4 ^ 0x10b ^ 0x280 ^ 0x3a5 ^ 0x159 ^ 0x25c ^ 0x38b ^ 0x53dbae1) {
                case 1320180155:
                    break;
                default:
                    // No state changes between iterations, so this repeats the identical
                    // comparison.
                    continue;
            }
            // The case break only exits the switch. This one exits the while, so without it the
            // matching value would also loop forever.
            break;
        }
    }

    @Override
    public final native void onCreate(final Bundle savedInstanceState);

    @Override
    public final native void b(JSONObject responseJson, int streamId);

    @Override
    public final native void c(JSONObject responseJson);

    public final native void A(String url, long position);

    public final native void B();

    public final native void C(boolean enabled);

    public final native void D(List items);

    public final native void E();

    @Override
    public native void onClick(View view);

    @Override
    public final native void onPause();

    /**
     * fromUser is true only for drags. setProgress calls arrive here with it false, so feedback
     * updates must not be handled as user seeks.
     */
    @Override
    public final native void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser);

    @Override
    public final native void onStartTrackingTouch(SeekBar seekBar);

    @Override
    public final native void onStop();

    @Override
    public final native void onStopTrackingTouch(SeekBar seekBar);

    /**
     * Returning false on ACTION_DOWN stops the rest of that gesture from reaching this listener.
     */
    @Override
    public final native boolean onTouch(View view, MotionEvent event);

    public final native void y();

    public final native void z();

    /**
     * Being a non-static inner class, it needs an enclosing MobileMoviePlayerActivity to be
     * created and keeps that instance reachable, in addition to the activity field.
     */
    public final class MoviePlayerListener implements Player.Listener {

        /**
         * No constructor assigns this field; it is null until set from outside.
         */
        public MobileMoviePlayerActivity activity;

        public final native void P();

        @Override
        public final void onIsLoadingChanged(boolean isLoading) { }

        public final native void d();

        @Override
        public final void onSurfaceSizeChanged(int width, int height) { }

        @Override
        public final native void onVideoSizeChanged(VideoSize paramVideoSize);

        public final native void i();

        public final native void n();

        @Override
        public final void onAudioSessionIdChanged(int paramInt) { }

        @Override
        public final native void onIsPlayingChanged(boolean paramBoolean);

        @Override
        public final void onCues(List paramList) { }

        @Override
        public final void onDeviceInfoChanged(DeviceInfo paramMediaMetadata) { }

        @Override
        public final native void onPlayerStateChanged(boolean paramBoolean, int paramInt);

        @Override
        public final void onPlaybackSuppressionReasonChanged(int paramInt) { }

        @Override
        public final void onPlayWhenReadyChanged(boolean paramBoolean, int paramInt) { }

        @Override
        public final void onPlaybackParametersChanged(PlaybackParameters paramPlaybackParameters) { }

        @Override
        public final native void onPlaybackStateChanged(int paramInt);

        @Override
        public final void onShuffleModeEnabledChanged(boolean paramBoolean) { }

        @Override
        public final void onPositionDiscontinuity(Player.PositionInfo paramOldPosition,
                                  Player.PositionInfo paramNewPosition, int paramInt) { }

        @Override
        public final void onRepeatModeChanged(int paramInt) { }

        @Override
        public final void onSkipSilenceEnabledChanged(boolean paramBoolean) { }

        @Override
        public final native void onPlayerError(PlaybackException paramError);

        @Override
        public final void onPlayerErrorChanged(PlaybackException paramPlaybackError) { }

        @Override
        public final void onDeviceVolumeChanged(int paramInt, boolean paramBoolean) { }

        @Override
        public final void onTrackSelectionParametersChanged(TrackSelectionParameters paramParameters) { }

        @Override
        public final void onEvents(Player player, Player.Events paramCommands) { }

        @Override
        public final void onAvailableCommandsChanged(Player.Commands paramEvents) { }

        @Override
        public final void onMediaMetadataChanged(MediaMetadata paramTrackGroups) { }

        @Override
        public final void onAudioAttributesChanged(AudioAttributes paramAudioAttributes) { }

        @Override
        public final void onMediaItemTransition(MediaItem paramMediaItem, int paramInt) { }

        @Override
        public final void onCues(CueGroup paramCueGroup) { }

        @Override
        public final void onMetadata(Metadata paramMetadata) { }

        @Override
        public final native void onTracksChanged(Tracks paramPlaylistMetadata);
    }

    public ApiClient playerListener;
    public int lastSeekPosition;
    public AspectRatioFrameLayout aspectRatioFrame;
    /**
     * The resume dialog.
     */
    public ExitDialogFragment dataSource;
    /**
     * The dialog shown when the movie ends.
     */
    public ExitDialogFragment dataSourceAlt;
    /**
     * Saved resume position, in milliseconds.
     */
    public long duration;
    /**
     * Pending hide of the controls, posted to handler.
     */
    public Runnable gestureDetector;
    /**
     * Index of the chosen subtitle.
     */
    public int seekPosition;

    public final native void hideControls(boolean hidden);

    public final native void hideControls();

    public final native void setLoading(boolean loading);

    /**
     * Starts url at position (milliseconds); 0 starts from the beginning.
     */
    public final native void startPlayback(String url, long position);

    public final native void toggleControls();
}
