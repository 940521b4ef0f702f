/*
 * Plays the episodes of one season of a series full screen, with on-screen controls driven by
 * remote keys and clicks. onCreate reads the series name, season and episode list from the intent,
 * builds the ExoPlayer and the views, then calls playEpisodeAt, which builds the stream address,
 * records the series as recently left, and either offers the saved position or starts at 0 through
 * startPlayback. One main-thread handler runs both the once-a-second progress task and the
 * controls countdown, which startControlsTimer restarts after each key or click. Positions are
 * saved per episode by saveResume before moving to the previous or next episode, at an episode's
 * end and in onStop, where the player is also released. The subtitle and audio pickers list the
 * stream's own tracks, and a subtitle search service is used when the stream has no text tracks.
 */
package com.nornefen.player.xc.activities;

import android.graphics.Color;
import android.util.TypedValue;
import android.os.Looper;
import android.os.SystemClock;
import android.view.ViewGroup;
import android.widget.Toast;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.trackselection.TrackSelectionOverride;
import com.google.gson.Gson;
import com.nornefen.player.parent.parentmodel.SubtitleLinkModel;
import com.nornefen.player.parent.parentmodel.SubtitleModel;
import com.nornefen.player.xc.model.ResumeModel;
import com.nornefen.player.xc.model.ResumeSeriesModel;
import com.nornefen.skyvip.R;
import app.dialogs.DispatchListener;
import app.dialogs.ExitFragment;
import app.dialogs.SubtitleTrackFragment;
import app.dialogs.TrackSelectFragment;
import app.listeners.CallbackDispatcher;
import app.menu.PanelConfig;
import app.menu.SeriesPlaybackCallback;
import app.subtitles.SubtitleUrlBuilder;
import app.menu.ResumeSeriesTransaction;
import app.prefs.WordModelsProvider;
import app.session.AppSession;
import app.ui.screens.PlayerPositionListener;
import app.ui.screens.SeriesNavigationListener;
import app.ui.screens.SeriesPlayControlListener;
import java.util.ArrayList;
import subtitles.SubtitleListTask;
import utils.DateUtils;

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

public class XCSeriesPlayActivity extends BaseActivity implements
    View.OnClickListener, View.OnFocusChangeListener, SeekBar.OnSeekBarChangeListener, QualityFragment.Callback, SubtitleTask.Callback {

    public static final int SG;

    /**
     * The exit confirmation dialog, rebuilt on every Back press; PlayerCallback dismisses it on
     * confirm.
     */
    public ExitDialogFragment playerController;
    public CatchupEpisodeAdapter overlayController;
    /**
     * Mirrors the player's playing state, kept current by PlayerEventListener.onIsPlayingChanged.
     */
    public boolean isPlaying;
    /**
     * Preselected entry of the subtitle pickers; it is clamped to the last entry before use, so a
     * value past the list end selects the "off" entry.
     */
    public int maxIndex;
    public int retryCount;
    public int bufferSize;
    /**
     * Null after onStop has released it; dispatchKeyEvent, onPause, onProgressChanged and
     * DelayedRunnable check for that.
     */
    public ExoPlayer player;
    public DelayedRunnable progressTask;
    public AspectRatioFrameLayout aspectRatioLayout;
    public StyledPlayerView playerView;
    public SubtitleView subtitleView;
    /**
     * Refreshed from the player whenever its tracks change.
     */
    public TrackSelectionParameters trackSelectionParameters;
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
    /**
     * Despite its name, the stream address of the episode playing, built in playEpisodeAt from the
     * server, the login and the episode id and extension.
     */
    public String episodeName;
    public String seriesName;
    public String token;
    public String extension;
    public String imageUrl;
    /**
     * The saved position in milliseconds found for the episode; 0 when none is kept.
     */
    public long startTime;
    public int retryDelay;
    /**
     * Index into episodes of the episode playing; the previous and next buttons step it and
     * saveResume uses it to build the key.
     */
    public int seasonIndex;
    public int episodeIndex;
    public int sourceIndex;
    /**
     * Index of the chosen aspect ratio entry; 0 is the only value for which onVideoSizeChanged
     * sets the frame's ratio from the video.
     */
    public int currentIndex;
    public int lastIndex;
    public List<EpisodeModel> episodes;
    /**
     * Bound to the main looper, so the progress task and the countdown run on the UI thread and
     * may touch views.
     */
    public Handler handler;
    public CountdownRunnable secondaryPlayer;
    public CountdownRunnable primaryPlayer;
    /**
     * The resume-or-restart dialog shown by playEpisodeAt when a saved position exists.
     */
    public ExitDialogFragment hostSession;

    static {
        SG = 0;
        // Spins until the hashed value matches the expected constant
        while (true) {
            switch ("\u06db\u06e2\u06e6\u06d8\u06db\u06e2\u06db\u06d9\u06d8\u06e8\u06da\u06eb\u06e1\u06d8\u06e4\u06db\u06d7\u06ec\u06e8\u06db\u06d9\u06d7\u06eb\u06db\u06ec\u06e8\u06d8\u06e0\u06d8\u06d8\u06d6\u06db\u06dc\u06e0\u06e6\u06e1\u06d8\u06dc\u06db\u06e5\u06d8\u06e2\u06e6\u06e2\u06e6\u06e7\u06eb\u06e7\u06e5\u06db\u06d7\u06e2\u06dc\u06e5\u06e7\u06e7\u06e7\u06e2\u06ec"
                    .hashCode() ^ 0x26c ^ 0x2ac ^ 0x234 ^ 0x2b ^ 0x2db ^ 0xb0 ^ 0x1fb ^ 0xb1c5d096) {
                case 879935634:
                    break;
                default:
                    continue;
            }
            break;
        }
    }

    public XCSeriesPlayActivity() {
    }

    public final native boolean A();

    public final native long B(String value);

    public final native void C();

    public final native void D();

    public final native void E(int position);

    public final native void F();

    public final native void G(String url, long position);

    public final native void H();

    public final native void I();

    public final native void J();

    public final native void K(boolean loading);

    public final native void L();

    public final native void M(List episodes);

    public final native void N();

    @Override
    public final void b(JSONObject response, int requestCode) {
        // The subtitle service's list for the series, with "off" as the last entry; nothing found
        // or no answer says so.
        List<SubtitleModel.DataModel> found = response == null ? null : new Gson().fromJson(response.toString(), SubtitleModel.class).getData();
        if (found == null || found.isEmpty()) {
            Toast.makeText(this, wordModels.getNo_subtitle(), Toast.LENGTH_SHORT).show();
            return;
        }
        List<String> names = SubtitleListTask.names(found, wordModels.getNo_subtitle());
        SubtitleTrackFragment.newInstance(this, names, Math.min(maxIndex, names.size() - 1), new SeriesPlaybackCallback(this, found, names))
                .show(getSupportFragmentManager(), "fragment_subtitle_track");
    }

    /**
     * The download's answer: the subtitle file's link, shown over the episode, and how many
     * downloads are left.
     */
    @Override
    public final void c(JSONObject response) {
        // No answer from the download request shows "no subtitle" and leaves the subtitles as they
        // were.
        if (response == null) {
            Toast.makeText(this, wordModels.getNo_subtitle(), Toast.LENGTH_SHORT).show();
            return;
        }
        SubtitleLinkModel link = new Gson().fromJson(response.toString(), SubtitleLinkModel.class);
        Toast.makeText(this, link.getRemaining() + " " + wordModels.getSub_remaining(), Toast.LENGTH_SHORT).show();
        // Only the link is used; the two -1 values are the same marker playSection passes.
        applySubtitle(link.getLink(), -1, -1);
    }

    /**
     * Returning true consumes the key, so the default key handling is skipped.
     * Back asks before leaving; play/pause pauses and plays; while the controls are hidden the
     * first D-pad press only shows them, and while they show every press keeps them up a while
     * longer.
     */
    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        // Only key-down events are handled here, and before the player exists or after onStop has
        // released it every key goes to the default handling.
        if (event.getAction() != KeyEvent.ACTION_DOWN || player == null) {
            return super.dispatchKeyEvent(event);
        }
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_BACK:
                // The final true argument is passed to ExitDialogFragment.newInstance, whose use
                // of it is not part of this class.
                playerController = ExitDialogFragment.newInstance(wordModels.getStop_playback(), wordModels.getExit_description(), wordModels.getOk(), wordModels.getCancel(), true);
                playerController.listener = new PlayerCallback(this);
                playerController.show(getSupportFragmentManager(), "fragment_exit");
                return true;
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                player.setPlayWhenReady(!player.getPlayWhenReady());
                return true;
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
            case KeyEvent.KEYCODE_DPAD_UP:
            case KeyEvent.KEYCODE_DPAD_DOWN:
                // Visibility is read before startControlsTimer makes the controls visible; read
                // afterwards, every press would count as visible and the first press would also
                // move focus.
                boolean hidden = controlsLayout.getVisibility() != View.VISIBLE;
                startControlsTimer();
                if (hidden) {
                    playPauseButton.requestFocus();
                    return true;
                }
                return super.dispatchKeyEvent(event);
            default:
                return super.dispatchKeyEvent(event);
        }
    }

    @Override
    public void onClick(View v) {
        // Any click first restarts the hide countdown, so the controls stay up while they are
        // used.
        startControlsTimer();
        if (v == playPauseButton) {
            player.setPlayWhenReady(!player.getPlayWhenReady());
        } else if (v == rewindButton) {
            // Rewind is clamped at 0: at position 4000 ms it seeks to 0 rather than -6000.
            player.seekTo(Math.max(0, player.getCurrentPosition() - 10000));
        } else if (v == forwardButton) {
            player.seekTo(player.getCurrentPosition() + 10000);
        } else if (v == previousButton && seasonIndex > 0) {
            // The first episode of the season has no previous one, and the last no next one.
            releasePlayerResources();
            // The position is saved before the index changes, because saveResume builds its key
            // from episodes.get(seasonIndex); changing the index first would store the position
            // under the neighbouring episode's key.
            playEpisodeAt(--seasonIndex);
        } else if (v == nextButton && seasonIndex < episodes.size() - 1) {
            releasePlayerResources();
            playEpisodeAt(++seasonIndex);
        } else if (v == subtitleButton) {
            // Only the groups of the stream currently playing are read, so the lists reflect its
            // tracks at the moment of the click.
            TrackGroupArray groups = trackGroups(player, C.TRACK_TYPE_TEXT);
            if (groups.length == 0) {
                // A stream without subtitle tracks of its own gets them from the subtitle service;
                // its list comes back to b.
                new SubtitleListTask(this).search(SubtitleUrlBuilder.search(seriesName, episodeAdapter.getLanguageCode()), PanelConfig.subtitleApiKey, PanelConfig.subtitleApiSecret.trim());
                return;
            }
            // The subtitle tracks of the stream, and "off" as the last entry.
            List<String> names = trackNames(groups);
            // Adding "off" last means its index equals the number of stream tracks, which is one
            // past the last group position the listener can select.
            names.add(wordModels.getNo_subtitle());
            SubtitleTrackFragment.newInstance(this, names, Math.min(maxIndex, names.size() - 1), new PlayerPositionListener(this, names, groups, 1))
                    .show(getSupportFragmentManager(), "fragment_subtitle_track");
        } else if (v == audioButton) {
            TrackGroupArray groups = trackGroups(player, C.TRACK_TYPE_AUDIO);
            if (groups.length == 0) {
                Toast.makeText(this, wordModels.getNo_audio(), Toast.LENGTH_SHORT).show();
                return;
            }
            // The picker's index counts tracks across all audio groups in order; selectTrack turns
            // it back into a group and a track within it.
            TrackSelectFragment.newInstance(this, trackNames(groups), 0, index -> selectTrack(player, groups, index))
                    .show(getSupportFragmentManager(), "fragment_audio_track");
        } else if (v == settingsButton) {
            // The aspect ratio picker opens on the current choice; its selection goes through
            // DispatchListener with code 16.
            TrackSelectFragment.newInstance(this, DateUtils.getAspectRatioNames(), currentIndex, new DispatchListener(this, 16)::onSortSelected)
                    .show(getSupportFragmentManager(), "fragment_aspect");
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every findViewById below depends on this layout being set first.
        setContentView(R.layout.activity_xc_series_player);
        DateUtils.setupScreen(this);
        episodeAdapter = new ApiClient(this);
        wordModels = WordModelsProvider.getWordModels(this);
        seriesName = getIntent().getStringExtra("name");
        // seasonPosition is read here because the episode adapter and saveSeriesResume both need
        // it before the first episode plays.
        seasonPosition = getIntent().getIntExtra("season_pos", 0);
        seasonName = getIntent().getStringExtra("season_name");
        // The episode list arrives as a serializable extra and is cast unchecked; each index used
        // later must lie inside it.
        episodes = (List<EpisodeModel>) getIntent().getSerializableExtra("episodes");
        seasonIndex = getIntent().getIntExtra("position", 0);

        playerView = findViewById(R.id.player_view);
        aspectRatioLayout = playerView.findViewById(R.id.exo_content_frame);
        controlsLayout = findViewById(R.id.ly_controls);
        titleText = findViewById(R.id.txt_name);
        positionText = findViewById(R.id.txt_current_time);
        durationText = findViewById(R.id.txt_total_time);
        seekBar = findViewById(R.id.seekBar);
        speedText = findViewById(R.id.txt_info);
        loadingGif = findViewById(R.id.image_loading);
        episodeList = findViewById(R.id.recycler_episode);
        playPauseButton = findViewById(R.id.btn_pause);
        rewindButton = findViewById(R.id.btn_rewind);
        forwardButton = findViewById(R.id.btn_forward);
        previousButton = findViewById(R.id.btn_previous);
        nextButton = findViewById(R.id.btn_next);
        subtitleButton = findViewById(R.id.btn_subtitle);
        audioButton = findViewById(R.id.btn_audio);
        settingsButton = findViewById(R.id.btn_settings);
        for (View button : new View[]{playPauseButton, rewindButton, forwardButton, previousButton, nextButton, subtitleButton, audioButton, settingsButton}) {
            button.setOnClickListener(this);
        }
        seekBar.setOnSeekBarChangeListener(this);
        // Downloaded subtitles are drawn as the subtitle settings say.
        subtitleView = findViewById(R.id.subtitle_view);
        // Color.parseColor throws IllegalArgumentException on a color string it cannot read, which
        // would stop onCreate here.
        subtitleView.setTextColor(Color.parseColor(episodeAdapter.getSubtitleColor()));
        subtitleView.setBackgroundColor(Color.parseColor(episodeAdapter.getSubtitleBgColor()));
        // The size is applied in typographic points (COMPLEX_UNIT_PT), not scaled pixels.
        subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_PT, episodeAdapter.getSubtitleSize());

        // The selector is kept in a field as well as given to the player, so track choices can be
        // made through either.
        trackSelector = new DefaultTrackSelector(this);
        player = new ExoPlayer.Builder(this).setTrackSelector(trackSelector).build();
        // The listener is attached before any media is set, so the first buffering and size events
        // are not missed.
        player.addListener(new PlayerEventListener());
        playerView.setPlayer(player);
        subtitleView.setPlayer(player);
        // The progress task and the countdown are created only after the handler, since both are
        // posted to it.
        handler = new Handler(Looper.getMainLooper());
        progressTask = new DelayedRunnable(this);
        primaryPlayer = new CountdownRunnable(this, 0);

        // The season's episodes run along the bottom of the controls; choosing one plays it.
        overlayController = new CatchupEpisodeAdapter(this, episodes, new CallbackDispatcher(this, 22));
        overlayController.seasonIndex = seasonPosition;
        episodeList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        episodeList.setAdapter(overlayController);
        // Must stay last: playEpisodeAt uses the player, the handler, the progress task, the
        // episode strip and the buttons set up above.
        playEpisodeAt(seasonIndex);
    }

    @Override
    public final native void onFocusChange(View v, boolean hasFocus);

    @Override
    public final void onPause() {
        super.onPause();
        if (player != null) {
            // Playback pauses when the screen loses the foreground; the player itself is kept
            // until onStop.
            player.setPlayWhenReady(false);
        }
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only drags by the user seek; progress set by the progress task passes fromUser false and
        // is ignored. The bar counts seconds, so progress 90 seeks to 90000 ms.
        if (fromUser && player != null) {
            player.seekTo(progress * 1000L);
            positionText.setText(DateUtils.formatDuration(progress));
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        // The bar follows the finger, not the player, until the drag ends.
        handler.removeCallbacks(progressTask);
    }

    /**
     * Leaving keeps where the episode stopped and closes the player.
     */
    @Override
    public final void onStop() {
        super.onStop();
        if (player != null) {
            // The position is saved before the player is released, because saveResume reads it
            // from the live player.
            releasePlayerResources();
            // Clearing every pending callback stops both the progress task and the countdown from
            // running again against a released player.
            handler.removeCallbacksAndMessages(null);
            player.release();
            player = null;
        }
        // The activity is finished on every stop, so coming back always starts a new activity that
        // reads the intent again.
        finish();
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        startControlsTimer();
        // Removing before posting keeps exactly one copy of the self-reposting progress task;
        // without it each drag would add another loop and the bar would update twice as often.
        handler.removeCallbacks(progressTask);
        handler.post(progressTask);
    }

    public final native void y(TrackGroupArray mediaSource, int position, int count);

    public final native boolean z();

    /**
     * Forwards player events to the activity: buffering toggles the loading image, the end of
     * playback offers the next episode, and track and size changes update the activity's state.
     */
    public final class PlayerEventListener implements Player.Listener {
        public XCSeriesPlayActivity activity;

        public PlayerEventListener() {
            activity = XCSeriesPlayActivity.this;
        }

        @Override
        public final void onPlayerStateChanged(boolean playWhenReady, int reason) {
            // The second argument carries the playback state, so the loading image shows only
            // while the player is buffering.
            activity.showLoading(reason == Player.STATE_BUFFERING);
        }

        /**
         * An episode played to its end offers the next one.
         */
        @Override
        public final void onPlaybackStateChanged(int state) {
            if (state == Player.STATE_ENDED) {
                // Only the ended state is acted on; ready, idle and buffering are handled through
                // onPlayerStateChanged.
                activity.endEpisode();
            }
        }

        @Override
        public final void onMediaItemTransition(MediaItem mediaItem, int reason) { }

        @Override
        public final void onPlayerErrorChanged(PlaybackException error) { }

        @Override
        public final void onPlaybackParametersChanged(PlaybackParameters parameters) { }

        @Override
        public final void onPlaybackSuppressionReasonChanged(int value) { }

        @Override
        public final void onIsPlayingChanged(boolean value) {
            activity.isPlaying = value;
        }

        public final native void P();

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
        public final void onTracksChanged(Tracks tracks) {
            // Keeps the player's parameters after each track change, so the value reflects the
            // selections made through the pickers.
            activity.trackSelectionParameters = activity.player.getTrackSelectionParameters();
        }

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

        @Override
        public final void onSurfaceSizeChanged(int width, int height) { }

        @Override
        public final void onVideoSizeChanged(VideoSize videoSize) {
            // A height of 0 would divide by zero, so such sizes are skipped. For 1920 by 1080 with
            // a pixel ratio of 1 the frame gets 1920 / 1080, about 1.78.
            if (videoSize.height > 0 && activity.currentIndex == 0) {
                activity.aspectRatioLayout.setAspectRatio(videoSize.width * videoSize.pixelWidthHeightRatio / videoSize.height);
            }
        }

        @Override
        public final void onAudioAttributesChanged(AudioAttributes audioAttributes) { }

        public final native void i();

        @Override
        public final void onPlayerError(PlaybackException error) {
            // The loading image is hidden so it does not stay up after the failed load, and a
            // short message reports the error.
            activity.showLoading(false);
            Toast.makeText(activity, activity.wordModels.getPlay_back_error(), Toast.LENGTH_SHORT).show();
        }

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

    /**
     * Position of the season in the series.
     */
    public int seasonPosition;
    public String seasonName;

    /**
     * Keeps where the episode playing stopped and stops it, before another one starts.
     */
    public final void releasePlayerResources() {
        // An episode that played to its end is saved as 0, which makes saveResume drop its entry,
        // so it starts from the beginning next time.
        saveResume(player.getPlaybackState() == Player.STATE_ENDED ? 0L : player.getCurrentPosition(), player.getDuration());
        // stop keeps the player instance so the next episode can reuse it; only onStop releases
        // it.
        player.stop();
    }

    /**
     * Plays the episode at index of the season shown.
     */
    public final void playEpisode(int index) {
        playEpisodeAt(index);
    }

    public final void showLoading(boolean loading) {
        loadingGif.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    /**
     * Focus on the episode strip keeps the controls up: their hide countdown starts again.
     */
    public final void prepareSource() {
        startControlsTimer();
    }

    /**
     * Shows the subtitle file at path (an address) over the episode once it is read; null turns
     * subtitles off.
     */
    public final void applySubtitle(String path, int groupIndex, int index) {
        // Null turns subtitles off twice over: the stream's text tracks are disabled and the
        // downloaded cues are cleared and hidden.
        if (path == null) {
            player.setTrackSelectionParameters(player.getTrackSelectionParameters().buildUpon().setTrackTypeDisabled(C.TRACK_TYPE_TEXT, true).build());
            subtitleView.cues = null;
            subtitleView.setVisibility(View.GONE);
            return;
        }
        // The subtitle source is set off the main thread and only the visibility change is posted
        // back to the UI thread, since views may only be changed there.
        new Thread(() -> {
            subtitleView.setSubSource(path);
            runOnUiThread(() -> subtitleView.setVisibility(View.VISIBLE));
        }).start();
    }

    /**
     * Hidden controls take no D-pad focus.
     */
    public final void setControlsActive(boolean active) {
        // FOCUS_BLOCK_DESCENDANTS stops the buttons from taking focus; FOCUS_AFTER_DESCENDANTS
        // lets them take it again.
        controlsLayout.setDescendantFocusability(active ? ViewGroup.FOCUS_AFTER_DESCENDANTS : ViewGroup.FOCUS_BLOCK_DESCENDANTS);
    }

    public final void scheduleHideControls() {
        startControlsTimer();
    }

    /**
     * Selects the track at index of group groupIndex; -1 and -1 turn the subtitles off.
     */
    public final void playSection(TrackGroupArray groups, int groupIndex, int index) {
        // Any index outside the groups, including the -1 of the "off" entry, turns subtitles off
        // instead of selecting a track.
        if (groupIndex < 0 || groupIndex >= groups.length) {
            applySubtitle(null, -1, -1);
            return;
        }
        TrackGroup group = groups.get(groupIndex);
        // The track type is re-enabled together with the override, so a choice made after "off"
        // shows subtitles again.
        player.setTrackSelectionParameters(player.getTrackSelectionParameters().buildUpon().setTrackTypeDisabled(group.type, false)
                .setOverrideForType(new TrackSelectionOverride(group, index)).build());
    }

    /**
     * Selects the track at position of the tracks of all the groups one after the other, as the
     * track lists show them.
     */
    public static void selectTrack(Player player, TrackGroupArray groups, int position) {
        int groupIndex = 0;
        // Subtracts each group's length until position falls inside a group, and never moves past
        // the last group. With group lengths 2 and 3, position 3 becomes track 1 of group 1.
        while (groupIndex < groups.length - 1 && position >= groups.get(groupIndex).length) {
            position -= groups.get(groupIndex).length;
            groupIndex++;
        }
        TrackGroup group = groups.get(groupIndex);
        player.setTrackSelectionParameters(player.getTrackSelectionParameters().buildUpon().setTrackTypeDisabled(group.type, false)
                .setOverrideForType(new TrackSelectionOverride(group, position)).build());
    }

    public final void stopPlayback() {
        player.stop();
    }

    /**
     * Plays the episode at index of the season: the saved position is offered when there is one,
     * and the series is kept as left at this episode.
     */
    public final void playEpisodeAt(int index) {
        // episodes.get throws when index is outside the list, so callers pass an index within it.
        EpisodeModel episode = episodes.get(index);
        extension = episode.getContainer_extension();
        episodeName = WordModelsProvider.buildSeriesUrl(episodeAdapter.getServerUrl(), episodeAdapter.getUsername(), episodeAdapter.getPassword(), episode.getId(), extension);
        titleText.setText(episode.getTitle());
        // The series is recorded as left at this episode before playback starts, whatever the
        // resume choice.
        saveSeriesResume();
        startTime = 0;
        for (ResumeModel resume : episodeAdapter.getResumeList()) {
            // The key joins the series name and episode title without a separator and is compared
            // ignoring case, as in saveResume; if several entries match, the last one wins.
            if (resume.getName().equalsIgnoreCase(seriesName + episode.getTitle())) {
                startTime = resume.getLast_position();
            }
        }
        if (startTime > 0) {
            hostSession = ExitDialogFragment.newInstance(wordModels.getResume(), wordModels.getResume_plyaback_from_ast_position(), wordModels.getOk(), wordModels.getNo(), true);
            // SeriesPlayControlListener receives the dialog's answer, and playback waits for it.
            hostSession.listener = new SeriesPlayControlListener(this);
            hostSession.show(getSupportFragmentManager(), "fragment_resume");
        } else {
            startPlayback(episodeName, 0L);
            startControlsTimer();
            episodeList.setFocusable(false);
            // With no dialog, focus starts on the forward button and the episode strip is made not
            // focusable.
            forwardButton.requestFocus();
        }
    }

    /**
     * Starts url at position (milliseconds); 0 starts from the beginning.
     */
    public final void startPlayback(String url, long position) {
        // The start position is given with the media item, so playback begins there rather than
        // seeking after it starts.
        player.setMediaItem(MediaItem.fromUri(url), position);
        player.prepare();
        player.setPlayWhenReady(true);
        // Removing before posting leaves a single progress loop even when a new episode starts
        // while one is already running.
        handler.removeCallbacks(progressTask);
        handler.post(progressTask);
    }

    /**
     * Shows the controls and hides them again after five seconds without a key.
     */
    public final void startControlsTimer() {
        controlsLayout.setVisibility(View.VISIBLE);
        setControlsActive(true);
        // lastIndex is set to 5 and primaryPlayer first runs one second later; what counts down
        // from 5 is left to CountdownRunnable.
        lastIndex = 5;
        // Removing the pending run first keeps repeated presses from stacking several countdowns.
        handler.removeCallbacks(primaryPlayer);
        handler.postAtTime(primaryPlayer, SystemClock.uptimeMillis() + 1000L);
    }

    /**
     * At the end of an episode it has nothing left to resume, and the next episode is offered;
     * after the last one of the season only leaving is.
     */
    public final void endEpisode() {
        // Zero position removes the episode's saved entry, so a finished episode is not offered
        // for resume.
        saveResume(0L, 0L);
        // With 10 episodes, seasonIndex 9 is the last and the dialog offers leaving; at 8 it shows
        // the title of episode 9.
        boolean last = seasonIndex >= episodes.size() - 1;
        ExitFragment exitFragment = ExitFragment.newInstance(seriesName, last ? wordModels.getExit_description() : episodes.get(seasonIndex + 1).getTitle(), last);
        exitFragment.listener = new SeriesNavigationListener(this);
        exitFragment.show(getSupportFragmentManager(), "fragment_next");
    }

    /**
     * Keeps where the episode playing stopped, in milliseconds with its progress in percent, under
     * the series name and episode title that the episode lists look it up by; 0 takes it off.
     */
    public final void saveResume(long position, long duration) {
        String key = seriesName + episodes.get(seasonIndex).getTitle();
        List<ResumeModel> resumes = episodeAdapter.getResumeList();
        // Removing any case-insensitive match before adding keeps at most one entry per episode.
        resumes.removeIf(resume -> resume.getName().equalsIgnoreCase(key));
        if (position > 0) {
            // The percent uses integer division: 600000 ms of 1200000 ms gives 50. A duration of 0
            // or less, such as an unknown duration, gives 0 percent.
            resumes.add(new ResumeModel(key, "", position, duration > 0 ? (int) (position * 100 / duration) : 0));
        }
        episodeAdapter.saveResumeList(resumes);
    }

    /**
     * Keeps this season and episode as where the series was left; the series is then listed with
     * the recently viewed ones.
     */
    public final void saveSeriesResume() {
        ResumeSeriesModel resume = new ResumeSeriesModel(seriesName, seasonPosition, seasonIndex);
        List<ResumeSeriesModel> resumes = episodeAdapter.getResumeSeriesList();
        // Matching here is by exact, case-sensitive name, unlike the per-episode entries; the new
        // entry then goes to the front, so the list runs most recent first.
        resumes.removeIf(saved -> saved.getName().equals(seriesName));
        resumes.add(0, resume);
        episodeAdapter.saveResumeSeriesList(resumes);
        // The same entry is also written to the Realm database in a transaction, and the recent
        // series kept by the adapter is reloaded from the session.
        AppSession.getInstance().realm.executeTransaction(new ResumeSeriesTransaction(resume, 0));
        episodeAdapter.setRecentSeries(AppSession.getInstance().getRecentSeries());
    }

    /**
     * The track groups of the stream playing of one type (C.TRACK_TYPE_...).
     */
    public static TrackGroupArray trackGroups(Player player, int type) {
        List<TrackGroup> groups = new ArrayList<>();
        // Groups are taken from the current tracks, so the result is empty before the stream's
        // tracks are known.
        for (Tracks.Group group : player.getCurrentTracks().getGroups()) {
            if (group.getType() == type) {
                groups.add(group.getMediaTrackGroup());
            }
        }
        return new TrackGroupArray(groups.toArray(new TrackGroup[0]));
    }

    /**
     * One name for every track of the groups, in order: its label, else its language, else its
     * number.
     */
    public static List<String> trackNames(TrackGroupArray groups) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < groups.length; i++) {
            for (int j = 0; j < groups.get(i).length; j++) {
                Format format = groups.get(i).getFormat(j);
                // The fallback number is the running count over all groups, starting at 1: an
                // unlabelled, language-less second track overall is named "2" even when it starts
                // a new group.
                names.add(format.label != null ? format.label : format.language != null ? format.language : String.valueOf(names.size() + 1));
            }
        }
        return names;
    }
}
