package com.nornefen.player.xc.activities;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.nornefen.player.parent.parentmodel.WordModels;
import com.nornefen.player.xc.model.CatchUpEpg;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDialog;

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

import com.google.android.exoplayer2.video.VideoSize;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.text.CueGroup;

/**
 * Catch-up player screen; the activity itself is the click, focus and seek-bar listener for its
 * controls.
 */
public class XCCatchUpPlayerActivity extends AppCompatActivity implements View.OnClickListener, View.OnFocusChangeListener,
        SeekBar.OnSeekBarChangeListener {

    // region data

    public static final int NO_SEEK = 0;

    public Handler handler;
    public ExitDialogFragment controller;
    public AppCompatDialog activityListener;
    public ApiClient dataLoader;
    public ProgressRunnable progressTask;

    public StyledPlayerView playerView;
    public ExoPlayer player;

    public TrackSelectionParameters mediaSource;
    public DefaultTrackSelector mediaSourceFactory;
    public DataSource.Factory dataSourceFactory;

    public ConstraintLayout controlsLayout;

    public ImageButton playButton;
    public ImageButton rewindButton;
    public ImageButton forwardButton;
    public ImageButton previousButton;
    public ImageButton nextButton;
    public ImageButton repeatButton;
    public ImageButton backButton;
    public ImageButton fullscreenButton;

    public TextView positionText;
    public TextView durationText;
    public TextView titleText;
    public SeekBar seekBar;

    public WordModels words;

    public String streamUrl;
    public String channelName;

    public int channelIndex;
    public int epgIndex;
    public int lastProgress;
    public int currentPosition;

    public List<CatchUpEpg> epgList;

    public CatchUpEpg currentEpg;

    // endregion

    static {
        // Spins until the hashed value matches the case label.
        while (true) {
            switch ("\u06dc\u06e4\u06d7\u06ec\u06e8\u06d7\u06e1\u06e8\u06dc\u06d9\u06e6\u06e1\u06d8\u06da\u06e4\u06dc\u06df\u06e8\u06d6\u06e0\u06e5\u06e8\u06d8\u06e8\u06e8\u06e5\u06d8\u06ec\u06e0\u06d6\u06d8\u06e6\u06e0\u06e8\u06d7\u06da\u06df\u06eb\u06da\u06e1\u06e6\u06eb\u06d9\u06d6\u06da\u06e1\u06e8\u06e1\u06ec\u06e6\u06d9\u06d8\u06ec\u06e5\u06ec\u06e1\u06db\u06d6\u06da\u06d7\u06d6\u06d6\u06dc\u06e4\u06e6\u06d8\u06e8\u06d6\u06db\u06e0\u06eb\u06e7\u06e0\u06d6\u06dc\u06d8"
                    .hashCode() ^ 0x77 ^ 0x1fd ^ 0x12b ^ 0x20f ^ 0x1b ^ 0x3c8 ^ 0x15c ^ 0x3d4ba7a1) {
                case -1641857734:
                    break;
                default:
                    continue;
            }
            break;
        }
    }

    public XCCatchUpPlayerActivity() {
        // Built once per activity and reused, so the same instance can be posted and removed from
        // handler repeatedly.
        progressTask = new ProgressRunnable(this);
        // -1 means no programme is chosen yet; valid indices start at 0.
        epgIndex = -1;
        // -1 differs from any progress the seek bar reports, so the first real update always
        // counts as a change.
        lastProgress = -1;
        // Playback position starts at zero until a seek or a restore changes it.
        currentPosition = 0;
    }

    // Implemented in native code.
    public final native void A(String url);

    public final native void B();

    public final native void C();

    public final native void D();

    public final native void E();

    public final native void F();

    @Override
    public final native boolean dispatchKeyEvent(KeyEvent event);

    @Override
    public native void onClick(View v);

    @Override
    public final native void onCreate(Bundle savedInstanceState);

    @Override
    public final native void onFocusChange(View v, boolean hasFocus);

    @Override
    public final native void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser);

    @Override
    public final native void onStartTrackingTouch(SeekBar seekBar);

    @Override
    public final native void onStopTrackingTouch(SeekBar seekBar);

    public final native void y();

    public final native void z(int index);

    /**
     * Subclassing fixes the generic type List<CatchUpEpg> at runtime, which a plain class literal
     * loses to erasure.
     */
    static class EpgListTypeToken extends com.google.gson.reflect.TypeToken<List<CatchUpEpg>> {

        public EpgListTypeToken() {
        }
    }

    /**
     * Reposting this on handler drives periodic progress updates; it holds the activity, so it has
     * to be removed when the activity stops.
     */
    public static final class ProgressRunnable implements Runnable {

        public XCCatchUpPlayerActivity activity;

        public ProgressRunnable(XCCatchUpPlayerActivity activity) {
            this.activity = activity;
        }

        @Override
        public final native void run();
    }

    public static final class ControllerListener implements ExitDialogFragment.ExitDialogListener {

        public XCCatchUpPlayerActivity activity;

        public ControllerListener(XCCatchUpPlayerActivity activity) {
            this.activity = activity;
        }

        @Override
        public final native void onConfirm();

        @Override
        public final native void onCancel();
    }

    /**
     * Player event callbacks; the activity field is never set in the constructor, so it stays null
     * until assigned elsewhere.
     */
    public final class PlayerEventListener implements Player.Listener {

        public XCCatchUpPlayerActivity activity;

        public PlayerEventListener() {
        }

        @Override
        public final native void onPlayerStateChanged(boolean flag, int value);

        @Override
        public final native void onPlaybackStateChanged(int value);

        @Override
        public final void onMediaItemTransition(MediaItem item, int reason) { }

        @Override
        public final void onPlayerErrorChanged(PlaybackException error) { }

        @Override
        public final void onPlaybackParametersChanged(PlaybackParameters parameters) { }

        @Override
        public final void onPlaybackSuppressionReasonChanged(int value) { }

        @Override
        public final native void onIsPlayingChanged(boolean flag);

        public final native void P();

        @Override
        public final void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) { }

        @Override
        public final void onMediaMetadataChanged(MediaMetadata metadata) { }

        @Override
        public final void onRepeatModeChanged(int value) { }

        @Override
        public final void onPlayWhenReadyChanged(boolean flag, int reason) { }

        @Override
        public final void onTrackSelectionParametersChanged(TrackSelectionParameters parameters) { }

        @Override
        public final native void onTracksChanged(Tracks tracks);

        @Override
        public final void onAvailableCommandsChanged(Player.Commands commands) { }

        @Override
        public final void onIsLoadingChanged(boolean flag) { }

        @Override
        public final void onEvents(Player player, Player.Events events) { }

        public final native void d();

        @Override
        public final void onCues(CueGroup cues) { }

        @Override
        public final void onShuffleModeEnabledChanged(boolean flag) { }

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
        public final void onSkipSilenceEnabledChanged(boolean flag) { }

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
     * Plays the programme at index of the programme list.
     */
    public final native void seekTo(int index);
}
