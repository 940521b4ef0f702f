/*
 * Plays archived programmes of one channel with ExoPlayer. The intent carries the stream id, the
 * programme list as JSON and the position to start at. seekTo builds that programme's timeshift
 * URL, starts it and restarts ProgressRunnable, which moves the seek bar and time labels once a
 * second. The player view's own controller is off; showControls shows this class's controls and
 * schedules hideTask 5 seconds later. Clicks, focus moves, drags and keys all call it. Back asks
 * before leaving, a finished programme opens an end dialog answered by CatchUpPlayerCallback, and
 * onDestroy drops the handler's tasks and releases the player.
 */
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

import android.os.Looper;
import android.widget.Toast;

import com.google.gson.Gson;
import com.nornefen.skyvip.R;

import app.dialogs.ExitFragment;
import app.prefs.WordModelsProvider;
import app.ui.screens.CatchUpPlayerCallback;
import utils.DateUtils;

public class XCCatchUpPlayerActivity extends AppCompatActivity implements View.OnClickListener, View.OnFocusChangeListener,
        SeekBar.OnSeekBarChangeListener {

    // region data

    public static final int NO_SEEK = 0;

    /**
     * Built on the main looper; it runs both the progress task and the hide task, so removing one
     * never affects the other.
     */
    public Handler handler;
    /**
     * The dialog from the back key, kept so ControllerListener can dismiss it.
     */
    public ExitDialogFragment controller;
    public ApiClient dataLoader;
    public ProgressRunnable progressTask;

    public StyledPlayerView playerView;
    public ExoPlayer player;

    public TrackSelectionParameters trackSelectionParameters;
    public DefaultTrackSelector trackSelector;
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

    /**
     * Despite the name, the position in epgList of the programme playing; previous and next move
     * it by one.
     */
    public int channelIndex;
    /**
     * Set to the same value as channelIndex by seekTo, and -1 until the first programme starts.
     */
    public int epgIndex;
    /**
     * Last seek bar value the user dragged to, in seconds, and -1 before any drag.
     */
    public int lastProgress;
    /**
     * Playback position in whole seconds, refreshed by ProgressRunnable.
     */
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

    /**
     * The progress task is bound to this instance here, before onCreate, so any code that posts it
     * finds it set.
     */
    public XCCatchUpPlayerActivity() {
        progressTask = new ProgressRunnable(this);
        epgIndex = -1;
        lastProgress = -1;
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
    public final boolean dispatchKeyEvent(KeyEvent event) {
        // Only key-down is handled, so key-up events always reach the default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_BACK:
                    // Back asks before the programme stops.
                    controller = ExitDialogFragment.newInstance(words.getStop_playback(), words.getPlayback_description(), words.getOk(), words.getCancel(), true);
                    controller.listener = new ControllerListener(this);
                    controller.show(getSupportFragmentManager(), "fragment_exit");
                    return true;
                case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                    // Toggles the same flag as the play button, so playing pauses and paused
                    // plays.
                    player.setPlayWhenReady(!player.getPlayWhenReady());
                    return true;
                default:
                    // With the controls hidden, a key only brings them back.
                    if (controlsLayout.getVisibility() != View.VISIBLE) {
                        // The key that brings the controls back is consumed, so the first press
                        // after they hide never moves focus or presses a button.
                        showControls();
                        return true;
                    }
                    // With the controls up, the key goes on to normal handling. A focus move it
                    // causes calls onFocusChange, which keeps the controls up.
                    break;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_play) {
            player.setPlayWhenReady(!player.getPlayWhenReady());
        } else if (id == R.id.btn_rewind) {
            // Clamped at the start: at 4 s, 4000 - 10000 is below 0, so playback seeks to 0.
            player.seekTo(Math.max(0, player.getCurrentPosition() - SEEK_STEP_MS));
        } else if (id == R.id.btn_forward) {
            // Forward adds 10 s with no upper bound set here.
            player.seekTo(player.getCurrentPosition() + SEEK_STEP_MS);
        } else if (id == R.id.btn_previous && channelIndex > 0) {
            seekTo(channelIndex - 1);
        } else if (id == R.id.btn_next && channelIndex < epgList.size() - 1) {
            seekTo(channelIndex + 1);
        } else if (id == R.id.btn_repeat) {
            // Restarts the current programme from its start and plays it even if paused.
            player.seekTo(0);
            player.setPlayWhenReady(true);
        } else if (id == R.id.btn_back) {
            // Leaves at once, without the dialog the back key shows; the return skips showControls
            // for a closing screen.
            finish();
            return;
        } else if (id == R.id.btn_fullscreen) {
            // The return keeps showControls from showing the controls again right after this hides
            // them.
            controlsLayout.setVisibility(View.GONE);
            return;
        }
        // Every other branch, including an ignored previous or next, restarts the 5-second hide
        // timer.
        showControls();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xc_catch_up_player);
        DateUtils.setupScreen(this);
        dataLoader = new ApiClient(this);
        words = WordModelsProvider.getWordModels(this);
        handler = new Handler(Looper.getMainLooper());
        // Read as a String extra, so the caller must put the id as a String.
        streamId = getIntent().getStringExtra("stream_id");
        // The TypeToken subclass keeps the element type List<CatchUpEpg> for Gson. The intent must
        // carry this list, since seekTo reads it by index.
        epgList = new Gson().fromJson(getIntent().getStringExtra("epg_model"), new EpgListTypeToken().getType());
        // Starting index in epgList, 0 when absent; it must be within the list.
        channelIndex = getIntent().getIntExtra("position", 0);

        playerView = findViewById(R.id.player_view);
        controlsLayout = findViewById(R.id.ly_controls);
        playButton = findViewById(R.id.btn_play);
        rewindButton = findViewById(R.id.btn_rewind);
        forwardButton = findViewById(R.id.btn_forward);
        previousButton = findViewById(R.id.btn_previous);
        nextButton = findViewById(R.id.btn_next);
        repeatButton = findViewById(R.id.btn_repeat);
        backButton = findViewById(R.id.btn_back);
        fullscreenButton = findViewById(R.id.btn_fullscreen);
        positionText = findViewById(R.id.txt_position);
        durationText = findViewById(R.id.txt_duration);
        titleText = findViewById(R.id.txt_title);
        seekBar = findViewById(R.id.seekBar);
        // All eight buttons share the same click and focus handlers.
        for (View view : new View[]{playButton, rewindButton, forwardButton, previousButton, nextButton, repeatButton, backButton, fullscreenButton}) {
            view.setOnClickListener(this);
            view.setOnFocusChangeListener(this);
        }
        seekBar.setOnSeekBarChangeListener(this);

        trackSelector = new DefaultTrackSelector(this);
        player = new ExoPlayer.Builder(this).setTrackSelector(trackSelector).build();
        PlayerEventListener listener = new PlayerEventListener();
        // The listener's constructor takes no argument, so its activity field is set before it is
        // added to the player.
        listener.activity = this;
        player.addListener(listener);
        // The player view only renders video; this class's own layout provides the controls.
        playerView.setUseController(false);
        playerView.setPlayer(player);
        // Runs last, once the player and every view it touches exist.
        seekTo(channelIndex);
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        // Moving between the controls keeps them on screen.
        if (hasFocus) {
            showControls();
        }
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only a move by the user seeks; the progress task sets the bar too.
        if (fromUser) {
            lastProgress = progress;
            player.seekTo(progress * 1000L);
            positionText.setText(DateUtils.formatDuration(progress));
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        // While the thumb is held, the progress task stops pulling it back to the playing position
        // and the hide timer stops hiding the controls.
        handler.removeCallbacks(progressTask);
        handler.removeCallbacks(hideTask);
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        // Resumes the once-a-second updates at once, from the new position.
        handler.post(progressTask);
        showControls();
    }

    public final native void y();

    public final native void z(int index);

    static class EpgListTypeToken extends com.google.gson.reflect.TypeToken<List<CatchUpEpg>> {

        public EpgListTypeToken() {
        }
    }

    public static final class ProgressRunnable implements Runnable {

        public XCCatchUpPlayerActivity activity;

        public ProgressRunnable(XCCatchUpPlayerActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void run() {
            XCCatchUpPlayerActivity activity = this.activity;
            // Truncates to whole seconds: 61999 ms shows as 61.
            activity.currentPosition = (int) (activity.player.getCurrentPosition() / 1000L);
            long duration = activity.player.getDuration();
            // A stream that tells no length is as long as its programme.
            int length = duration > 0 ? (int) (duration / 1000L)
                    : (int) (activity.currentEpg.getStop_timestamp() - activity.currentEpg.getStart_timestamp());
            activity.positionText.setText(DateUtils.formatDuration(activity.currentPosition));
            activity.durationText.setText(DateUtils.formatDuration(length));
            // The bar's range is reset each tick, so it follows a length that becomes known later.
            activity.seekBar.setMax(length);
            activity.seekBar.setProgress(activity.currentPosition);
            // Reposts itself every second. Only removeCallbacks stops it: in seekTo, at drag
            // start, at the end of a programme, and in onDestroy.
            activity.handler.postDelayed(this, 1000);
        }
    }

    public static final class ControllerListener implements ExitDialogFragment.ExitDialogListener {

        public XCCatchUpPlayerActivity activity;

        public ControllerListener(XCCatchUpPlayerActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onConfirm() {
            // Dismisses through the field set in dispatchKeyEvent, then leaves.
            activity.controller.dismiss();
            activity.finish();
        }

        @Override
        public final void onCancel() {
            // Cancelling brings the controls back for another 5 seconds.
            activity.showControls();
        }
    }

    public final class PlayerEventListener implements Player.Listener {

        public XCCatchUpPlayerActivity activity;

        public PlayerEventListener() {
        }

        @Override
        public final void onPlayerStateChanged(boolean flag, int value) { }

        /**
         * At the end of a programme the player offers the next one, or only leaving after the
         * last.
         */
        @Override
        public final void onPlaybackStateChanged(int value) {
            // The progress task stops so the bar stays at the end. The last argument is true on
            // the last programme: for 5 programmes, index 4 gives true.
            if (value == Player.STATE_ENDED) {
                activity.handler.removeCallbacks(activity.progressTask);
                ExitFragment exitFragment = ExitFragment.newInstance(activity.words.getStop_playback(), DateUtils.decodeText(activity.currentEpg.getTitle()),
                        activity.channelIndex >= activity.epgList.size() - 1);
                exitFragment.listener = new CatchUpPlayerCallback(activity);
                exitFragment.show(activity.getSupportFragmentManager(), "fragment_end");
            }
        }

        @Override
        public final void onMediaItemTransition(MediaItem item, int reason) { }

        @Override
        public final void onPlayerErrorChanged(PlaybackException error) { }

        @Override
        public final void onPlaybackParametersChanged(PlaybackParameters parameters) { }

        @Override
        public final void onPlaybackSuppressionReasonChanged(int value) { }

        @Override
        public final void onIsPlayingChanged(boolean flag) {
            // The play button's selected state follows isPlaying, so its drawable can show play or
            // pause.
            activity.playButton.setSelected(flag);
        }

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
        public final void onTracksChanged(Tracks tracks) { }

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
        public final void onVideoSizeChanged(VideoSize videoSize) { }

        @Override
        public final void onAudioAttributesChanged(AudioAttributes attributes) { }

        public final native void i();

        @Override
        public final void onPlayerError(PlaybackException error) {
            // An error only shows a toast.
            Toast.makeText(activity, activity.words.getPlay_back_error(), Toast.LENGTH_SHORT).show();
        }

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
    public final void seekTo(int index) {
        // The index must be within epgList; previous and next check this before calling.
        channelIndex = index;
        epgIndex = index;
        currentEpg = epgList.get(index);
        titleText.setText(DateUtils.decodeText(currentEpg.getTitle()));
        // The timeshift URL comes from the account's server and credentials, the channel's stream
        // id and this programme.
        streamUrl = WordModelsProvider.buildTimeshiftUrl(dataLoader.getServerUrl(), dataLoader.getUsername(),
                dataLoader.getPassword(), streamId, currentEpg);
        // setMediaItem replaces whatever was playing, so a new programme never queues behind the
        // old one.
        player.setMediaItem(MediaItem.fromUri(streamUrl));
        player.prepare();
        player.setPlayWhenReady(true);
        // Removing before posting keeps a single progress loop running after repeated seeks.
        handler.removeCallbacks(progressTask);
        handler.post(progressTask);
        showControls();
    }

    /**
     * Seek step of the rewind and forward buttons.
     */
    public static final int SEEK_STEP_MS = 10000;

    /**
     * The channel whose archive is played.
     */
    public String streamId;

    /**
     * Hides the controls once they have been left alone for a while.
     */
    public final Runnable hideTask = () -> controlsLayout.setVisibility(View.GONE);

    public final void showControls() {
        // Each call moves the hide time to 5 seconds after the latest activity.
        controlsLayout.setVisibility(View.VISIBLE);
        handler.removeCallbacks(hideTask);
        handler.postDelayed(hideTask, 5000);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Only pauses; the player stays prepared at its position.
        player.setPlayWhenReady(false);
    }

    @Override
    public final void onDestroy() {
        // Both tasks go before release, so neither reads a released player.
        handler.removeCallbacksAndMessages(null);
        player.release();
        super.onDestroy();
    }
}
