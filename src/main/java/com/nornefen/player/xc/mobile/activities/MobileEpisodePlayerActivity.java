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

import audio.AudioAttributes;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.nornefen.player.parent.parentmodel.WordModels;

import app.dialogs.ExitDialogFragment;

import datasource.DataSource;

import java.util.List;

import metadata.Metadata;

import playback.ContentController;
import playback.DeviceInfo;
import playback.MediaDetails;
import playback.MediaEntry;
import playback.PlaybackEngine;
import playback.PlaybackError;
import playback.PlaybackSettings;
import playback.TracksInfo;

import subtitles.SubtitleCues;

import tracks.TrackSelector;
import tracks.TrackSettings;

import video.FrameSize;

/**
 * Episode player that also handles gesture touches and the progress, volume and brightness bars.
 */
public class MobileEpisodePlayerActivity extends base.BaseActivity
        implements View.OnTouchListener, SeekBar.OnSeekBarChangeListener {

    // Core data
    public data.ApiClient dataSource;
    public List<com.nornefen.player.xc.model.EpisodeModel> episodes;
    public WordModels words;
    /**
     * Handler that PositionUpdater can be posted to for repeated progress refreshes.
     */
    public Handler handler;
    public TrackSettings mediaSource;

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
    public MediaEntry renderer;
    public TrackSelector trackController;
    public AudioManager audioManager;
    public int playbackState;
    /**
     * Counts errors next to retryCount; the two are kept apart, and how they interact is native.
     */
    public int errorCount;
    public PlaybackEngine player;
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
    public final class PlayerStateListener implements ContentController.ContentView {
        public MobileEpisodePlayerActivity activity;

        @Override
        public final native void D(boolean enabled, int state);

        @Override
        public final native void F(int state);

        @Override
        public final native void I(MediaEntry entry, int reason);

        /**
         * Two error callbacks exist (K and m0); changes to error handling may need both.
         */
        @Override
        public final native void K(PlaybackError error);

        @Override
        public final native void L(PlaybackSettings settings);

        @Override
        public final native void M(int state);

        @Override
        public final native void O(boolean enabled);

        @Override
        public final native void P();

        /**
         * Gets old and new position plus a reason, so seeks and automatic transitions can be told
         * apart.
         */
        @Override
        public final native void Q(ContentController.PositionInfo oldPosition, ContentController.PositionInfo newPosition, int reason);

        @Override
        public final native void R(MediaDetails details);

        @Override
        public final native void S(int state);

        @Override
        public final native void U(boolean enabled, int state);

        @Override
        public final native void W(TrackSettings settings);

        @Override
        public final native void X(TracksInfo tracks);

        @Override
        public final native void a0(ContentController.Commands commands);

        @Override
        public final native void b(boolean enabled);

        @Override
        public final native void b0(ContentController.Events events);

        @Override
        public final native void d();

        @Override
        public final native void f(SubtitleCues cues);

        @Override
        public final native void f0(boolean enabled);

        /**
         * Frame size in pixels, which aspectRatioLayout needs to size the video.
         */
        @Override
        public final native void g0(int width, int height);

        @Override
        public final native void h(FrameSize size);

        @Override
        public final native void h0(AudioAttributes attributes);

        @Override
        public final native void i();

        @Override
        public final native void m0(PlaybackError error);

        @Override
        public final native void n();

        @Override
        public final native void n0(int value, boolean enabled);

        @Override
        public final native void o0(boolean enabled);

        @Override
        public final native void p(List items);

        @Override
        public final native void p0(DeviceInfo info);

        @Override
        public final native void s(Metadata metadata);

        @Override
        public final native void y(int state);
    }
}
