package com.nornefen.player.xc.mobile.activities;

import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.a1;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.selection.LiveChannelFragment;
import app.selection.LiveChildFragment;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.nornefen.player.parent.parentmodel.EPGChannel;
import com.nornefen.player.parent.parentmodel.WordModels;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

import io.realm.RealmResults;

import com.google.android.exoplayer2.upstream.DataSource;

import java.util.List;

import api.ApiClient;

import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;

import com.google.android.exoplayer2.video.VideoSize;
import app.selection.FullscreenDialogFragment;
import com.nornefen.player.xc.model.CatchUpEpg;

/**
 * All framework overrides below are final and bound through JNI, so a subclass cannot hook
 * lifecycle, key, touch or seek bar handling. The native library must be loaded before the first
 * call, or UnsatisfiedLinkError is thrown.
 */
public class MobileLivePlayActivity extends AppCompatActivity implements View.OnTouchListener, View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    /**
     * This is a blank final, assigned exactly once in the static block, so it is not a
     * compile-time constant and reads go through the field rather than being inlined.
     */
    public static final int sCheckValue;

    public a1 menu;
    public AspectRatioFrameLayout aspectRatioFrameLayout;
    public DataSource.Factory dataSourceFactory;
    public DefaultTrackSelector trackInfo;

    public androidx.activity.d onBackPressedCallback;
    public ExoPlayer player;

    public WordModels wordModels;
    public TrackSelectionParameters mediaSource;
    public StyledPlayerView playerView;
    public RealmResults<EPGChannel> channels;
    public EPGChannel liveChannel;
    public ApiClient apiClient;
    public LiveChannelFragment liveChannelFragment;
    public LiveChildFragment liveChildFragment;

    public boolean firstTouch;
    public int next;
    public int previous;
    public int increment;
    public int maxVolume;
    public Handler hideControlsHandler;
    public String oldMicroSeconds;
    public String channelId;
    public String playingText;
    public String customHeader;
    public ConstraintLayout channelLayout;
    public ImageButton cancelButton;
    public ImageButton upButton;
    public ImageButton downButton;
    public ImageButton categoryButton;
    public ImageButton audioButton;
    public ImageButton subtitleButton;
    public ImageButton resizeButton;
    public ImageButton favoriteButton;
    public ImageButton backButton;
    public ImageButton settingsButton;
    public ImageView upMiniButton;
    public ImageView downMiniButton;
    public TextView channelName;
    public TextView channelDescription;
    public TextView categoryName;
    public TextView categoryDescription;
    public TextView playingText1;
    public TextView playingText2;
    public TextView playingTextClock;
    public TextView playingProgress;
    public int screenWidth;
    public int screenHeight;
    public boolean liveTv;
    public AudioManager audioManager;
    public SeekBar brightnessSeekBar;
    public SeekBar volumeSeekBar;
    public SeekBar scaleSeekBar;
    public View brightnessView;
    public int volumeNumber;
    public int brightnessNumber;
    public int currentSeek;
    public boolean inSeconds;

    static {
        sCheckValue = 0;
        // Loops until the string hash matches the expected value.
        while (true) {
            // The string literal and the XOR constants never change, and String.hashCode is fixed
            // by the language. The loop therefore either leaves on the first pass or never. A
            // mismatch hangs class initialization, and every thread that first touches this class
            // blocks.
            switch ("\u06d9\u06d9\u06e2\u06db\u06db\u06e4\u06df\u06e0\u06e7\u06e5\u06e7\u06e6\u06d7\u06e6\u06d6\u06d8\u06dc\u06db\u06e2\u06e7\u06d8\u06d9\u06d9\u06e4\u06d6\u06e2\u06e5\u06d8\u06e2\u06d7\u06e5\u06d7\u06d8\u06e1\u06df\u06e7\u06e4\u06dc\u06e4\u06da\u06e1\u06e0\u06e1\u06d8\u06ec\u06e8\u06e6\u06d6\u06eb\u06e6\u06df\u06e5\u06e2\u06eb\u06e2\u06e1\u06d8\u06eb\u06df\u06e2\u06d7\u06da\u06d6\u06d8\u06e6\u06e0\u06e1"
                    .hashCode() ^ 0x17 ^ 0xb0 ^ 0x279 ^ 0x1e7 ^ 0x11b ^ 0x6d ^ 0x235 ^ 0xf3f7425d) {
                case 739505404:
                    break;
                default:
                    // Nothing changes between passes, so continuing re-evaluates the identical
                    // value.
                    continue;
            }
            // The break inside the case only leaves the switch. This break leaves the while loop,
            // so without it even the matching value would spin forever.
            break;
        }
    }

    /**
     * Per the Android contract, returning true marks the key event consumed, and it is not
     * dispatched further.
     */
    @Override
    public final native boolean dispatchKeyEvent(final KeyEvent paramKeyEvent);

    @Override
    public final native void onCreate(final Bundle savedInstanceState);

    @Override
    public final native void finish();

    @Override
    public final native void onStop();

    @Override
    public final native void onResume();

    @Override
    public final native void onPause();

    @Override
    public native void onClick(final View paramView);

    /**
     * The boolean is true only for changes made by the user's drag. Programmatic setProgress calls
     * land here too, with it false, so updates made in response must not be treated as user input.
     */
    @Override
    public final native void onProgressChanged(final SeekBar paramSeekBar, final int paramInt,
                                               final boolean paramBoolean);

    @Override
    public final native void onStartTrackingTouch(final SeekBar paramSeekBar);

    @Override
    public final native void onStopTrackingTouch(final SeekBar paramSeekBar);

    /**
     * Returning false on ACTION_DOWN means the rest of that gesture is not delivered to this
     * listener.
     */
    @Override
    public final native boolean onTouch(final View paramView, final MotionEvent paramMotionEvent);

    public final native void A();

    public final native void B(List items);

    public final native void C(boolean enabled);

    public final native void D(int value);

    public final native void y(int value);

    public final native void z(String text);

    /**
     * As a non-static inner class, this can only be created from a MobileLivePlayActivity instance
     * and keeps that instance reachable, alongside the explicit activity field.
     */
    public final class LivePlayerListener implements Player.Listener {

        /**
         * No constructor sets this field; it stays null until assigned from outside.
         */
        public MobileLivePlayActivity activity;

        @Override
        public final void onMediaItemTransition(final MediaItem paramTimeline, final int paramInt) { }

        @Override
        public final void onTrackSelectionParametersChanged(final TrackSelectionParameters paramParameters) { }

        @Override
        public final void onPlaybackSuppressionReasonChanged(final int paramInt) { }

        public final native void P();

        @Override
        public final void onDeviceInfoChanged(final DeviceInfo paramMediaMetadata) { }

        @Override
        public final void onRepeatModeChanged(final int repeatMode) { }

        @Override
        public final void onAudioAttributesChanged(final AudioAttributes paramAudioAttributes) { }

        public final native void i();

        @Override
        public final void onIsLoadingChanged(final boolean isLoading) { }

        public final native void d();

        @Override
        public final void onSurfaceSizeChanged(final int paramInt1, final int paramInt2) { }

        @Override
        public final void onAudioSessionIdChanged(final int paramInt) { }

        @Override
        public final void onSkipSilenceEnabledChanged(final boolean paramBoolean) { }

        @Override
        public final native void onIsPlayingChanged(final boolean paramBoolean);

        @Override
        public final void onCues(final List paramList) { }

        @Override
        public final void onAvailableCommandsChanged(final Player.Commands paramEvents) { }

        @Override
        public final native void onPlayerStateChanged(final boolean paramBoolean, final int paramInt);

        @Override
        public final native void onPlaybackStateChanged(final int paramInt);

        @Override
        public final void onPlayWhenReadyChanged(final boolean paramBoolean, final int paramInt) { }

        @Override
        public final void onPlaybackParametersChanged(final PlaybackParameters paramPlaybackParameters) { }

        public final native void n();

        @Override
        public final void onCues(final CueGroup paramCueGroup) { }

        @Override
        public final void onMediaMetadataChanged(final MediaMetadata paramTrackGroups) { }

        @Override
        public final void onDeviceVolumeChanged(final int paramInt, final boolean paramBoolean) { }

        @Override
        public final void onPlayerErrorChanged(final PlaybackException paramError) { }

        @Override
        public final native void onVideoSizeChanged(final VideoSize paramVideoSize);

        @Override
        public final native void onPlayerError(final PlaybackException paramError);

        @Override
        public final void onPositionDiscontinuity(final Player.PositionInfo paramOldPosition,
                                  final Player.PositionInfo paramNewPosition, final int paramInt) { }

        @Override
        public final void onShuffleModeEnabledChanged(final boolean paramBoolean) { }

        @Override
        public final void onMetadata(final Metadata paramMetadata) { }

        @Override
        public final native void onTracksChanged(final Tracks paramPlaylistMetadata);

        @Override
        public final void onEvents(Player player, final Player.Events paramCommands) { }
    }

    /**
     * Fixed at 0; read only to load the class.
     */
    public static final int DEFAULT_FLAG = 0;

    public ApiClient dataListener;
    /**
     * The category list dialog.
     */
    public LiveChannelFragment categoryDialog;
    /**
     * The channel list dialog.
     */
    public LiveChannelFragment channelDialog;
    /**
     * The side panel dialog shown over the player.
     */
    public FullscreenDialogFragment sidePanel;
    public int categoryPosition;
    public int lastSeekPosition;
    public AspectRatioFrameLayout aspectRatioFrame;
    /**
     * The list playChannel indexes into.
     */
    public RealmResults<EPGChannel> liveChannels;
    public boolean isNonXcSource;
    public int channelIndex;
    public int categoryIndex;
    public View controlsLayout;
    /**
     * Seconds left before the controls hide again.
     */
    public int volumeLevel;
    public a1 overlayToolbar;

    public final native void hideControls(boolean hidden);

    public final native void setControlsVisible(boolean visible);

    /**
     * Shows the catch-up programmes of the channel playing; null when there are none.
     */
    public final native void showSubtitleTracks(List<CatchUpEpg> epgs);

    /**
     * Plays the channel at index in liveChannels.
     */
    public final native void playChannel(int index);

    /**
     * Opens the given section of the side menu.
     */
    public final native void openSection(int section);
}
