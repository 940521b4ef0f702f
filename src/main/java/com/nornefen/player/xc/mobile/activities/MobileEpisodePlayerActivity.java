/*
 * Plays the episodes of one season with ExoPlayer and keeps resume points for them. onCreate
 * builds the controls and the player, then asks the Xtream Codes server for the series info, using
 * the series id stored in Realm under the name passed in. The reply supplies the episode list and
 * starts the chosen episode through setVolumeLevel. setVolumeLevel saves the episode being left
 * and records the series as last watched. It then either offers a saved position or starts at 0
 * through saveProgress, which also starts PositionUpdater. Hiding the controls and the progress
 * updates both run on one main-thread handler; onStop saves, clears that handler, releases the
 * player and sets it to null, which the async callback, onTouch and PositionUpdater check for.
 */
package com.nornefen.player.xc.mobile.activities;

import android.os.Looper;
import android.widget.Toast;
import com.nornefen.player.xc.model.EpisodeModel;
import com.nornefen.player.xc.model.InfoSerie;
import com.nornefen.player.xc.model.ResumeModel;
import com.nornefen.player.xc.model.ResumeSeriesModel;
import com.nornefen.player.xc.model.Season;
import com.nornefen.player.xc.model.SeriesModel;
import com.nornefen.skyvip.R;
import app.data.EpgApiFactory;
import app.dialogs.ExitFragment;
import app.dialogs.TrackSelectFragment;
import app.dispatch.ListenerDispatcher;
import app.listeners2.EpisodeNavigationCallback;
import app.listeners2.EpisodePlayerCallback;
import app.listeners2.EpisodeSelectListener;
import app.listeners2.EpisodeStopCallback;
import app.menu.ResumeSeriesTransaction;
import app.prefs.WordModelsProvider;
import app.selection.EpisodeFragment;
import app.session.AppSession;
import app.ui.handlers.ClickListener2;
import java.util.ArrayList;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import utils.DateUtils;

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

public class MobileEpisodePlayerActivity extends base.BaseActivity
        implements View.OnTouchListener, SeekBar.OnSeekBarChangeListener {

    // Core data
    public api.ApiClient dataSource;
    /**
     * Null until the series info reply arrives; onTouch ignores taps until then.
     */
    public List<com.nornefen.player.xc.model.EpisodeModel> episodes;
    public WordModels words;
    public Handler handler;
    public TrackSelectionParameters trackSelectionParameters;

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
     * Position in milliseconds found for the episode in setVolumeLevel; a value above 0 brings up
     * the resume dialog.
     */
    public long resumePosition;
    public int bufferPercent;
    public boolean isPlaying;
    public int volume;
    /**
     * Index of the episode loaded in the player, -1 before the first one. brightness moves first
     * on previous or next, so this still names the episode being left when setVolumeLevel saves
     * it.
     */
    public int currentIndex;

    public static final int SEEK_STEP;
    public boolean isControlsVisible;
    public DefaultTrackSelector trackSelector;
    public AudioManager audioManager;
    /**
     * Passed to the aspect dialog as its current choice; onVideoSizeChanged sets the frame's ratio
     * from the video only while it is 0.
     */
    public int playbackState;
    public int errorCount;
    /**
     * Null after onStop releases it; the series info callback, onTouch, onProgressChanged and
     * PositionUpdater all check for that.
     */
    public ExoPlayer player;
    public DataSource.Factory dataSourceFactory;
    /**
     * URL of the episode last loaded; PlayerAnalyticsListener puts it in each log line.
     */
    public String streamUrl;
    /**
     * toggleControls posts it with a delay, and hideControls and onStartTrackingTouch remove it.
     */
    public androidx.activity.d backCallback;
    public ExitDialogFragment exitDialog;
    public ExitDialogFragment confirmDialog;
    public int retryCount;
    /**
     * A single instance is reused, so removeCallbacks can find and drop an earlier post before a
     * new one.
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


    /**
     * Started with the series name, the season's position and name, and the episode's position;
     * the season's episodes are asked of the Xtream Codes server again.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_episode_player);
        DateUtils.setupScreen(this);
        dataSource = new api.ApiClient(this);
        words = WordModelsProvider.getWordModels(this);
        seriesName = getIntent().getStringExtra("series_name");
        seasonName = getIntent().getStringExtra("season_name");
        seasonPosition = getIntent().getIntExtra("season_pos", 0);
        // Taken from the "position" extra, 0 by default; it is used as the index of the episode to
        // play.
        brightness = getIntent().getIntExtra("position", 0);
        // No episode is loaded yet, so the first setVolumeLevel neither saves nor stops.
        currentIndex = -1;

        playerView = findViewById(R.id.player_view);
        aspectRatioLayout = playerView.findViewById(R.id.exo_content_frame);
        // The same frame is kept under a second field, the one onVideoSizeChanged uses.
        aspectFrame = aspectRatioLayout;
        controls = findViewById(R.id.ly_controls);
        titleText = findViewById(R.id.txt_name);
        currentTimeText = findViewById(R.id.txt_current_time);
        durationText = findViewById(R.id.txt_total_time);
        progressBar = findViewById(R.id.seekBar);
        loadingGif = findViewById(R.id.image_loading);
        backButton = findViewById(R.id.btn_back);
        fullscreenButton = findViewById(R.id.btn_fullscreen);
        prevButton = findViewById(R.id.btn_previous);
        rewindButton = findViewById(R.id.btn_rewind);
        playPauseButton = findViewById(R.id.btn_pause);
        forwardButton = findViewById(R.id.btn_forward);
        nextButton = findViewById(R.id.btn_next);
        settingsButton = findViewById(R.id.btn_settings);
        // The title is in this list too, because tapping it opens the episode list.
        for (View button : new View[]{backButton, fullscreenButton, prevButton, rewindButton, playPauseButton, forwardButton, nextButton, settingsButton, titleText}) {
            button.setOnTouchListener(this);
        }
        progressBar.setOnSeekBarChangeListener(this);
        // The volume bar follows the music stream, the brightness bar the screen; brightness holds
        // the episode playing.
        volumeBar = findViewById(R.id.seek_volume);
        brightnessBar = findViewById(R.id.seek_brightness);
        audioManager = DateUtils.startVolume(this, volumeBar);
        // The starting volume is read from the bar after startVolume has set it up.
        volume = volumeBar.getProgress();
        DateUtils.startBrightness(this, brightnessBar);
        volumeBar.setOnSeekBarChangeListener(this);
        brightnessBar.setOnSeekBarChangeListener(this);
        // A tap on the picture shows the controls, a tap beside the buttons hides them.
        playerView.setOnClickListener(v -> toggleControls());
        controls.setOnClickListener(new ClickListener2(this, 16));

        trackSelector = new DefaultTrackSelector(this);
        player = new ExoPlayer.Builder(this).setTrackSelector(trackSelector).build();
        // The listener gets its activity through a field, so that field is set before the listener
        // is added to the player.
        PlayerStateListener listener = new PlayerStateListener();
        listener.activity = this;
        player.addListener(listener);
        player.addAnalyticsListener(new PlayerAnalyticsListener(this));
        playerView.setPlayer(player);
        // Both the hide timer and PositionUpdater run on this one main-thread handler, so onStop's
        // removeCallbacksAndMessages(null) stops both.
        handler = new Handler(Looper.getMainLooper());
        backCallback = new androidx.activity.d(this, 20);
        positionUpdater = new PositionUpdater(this);

        SeriesModel series = AppSession.getInstance().realm.where(SeriesModel.class).equalTo("name", seriesName).findFirst();
        EpgApiFactory.createService(dataSource.getServerUrl()).getSeriesInfo(dataSource.getUsername(), dataSource.getPassword(), series.getSeries_id())
                .enqueue(new Callback<InfoSerie>() {
                    @Override
                    public void onResponse(Call<InfoSerie> call, Response<InfoSerie> response) {
                        // The reply can arrive after onStop has released the player; in that case
                        // it is dropped.
                        if (player == null) {
                            return;
                        }
                        // A missing body counts as no seasons, so the check below shows the
                        // no-episode toast.
                        List<Season> seasons = response.body() == null ? new ArrayList<>() : response.body().getSeasonList();
                        // For example, seasonPosition 2 when there are only 2 seasons, or episode
                        // index 5 in a season of 5, shows the toast and plays nothing.
                        if (seasonPosition >= seasons.size() || brightness >= seasons.get(seasonPosition).getEpisodeModels().size()) {
                            Toast.makeText(MobileEpisodePlayerActivity.this, words.getNo_episode(), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        episodes = seasons.get(seasonPosition).getEpisodeModels();
                        setVolumeLevel(brightness);
                    }

                    @Override
                    public void onFailure(Call<InfoSerie> call, Throwable t) {
                        Toast.makeText(MobileEpisodePlayerActivity.this, words.getNo_episode(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (player != null) {
            // Pausing only stops playback; the position is saved in onStop.
            player.setPlayWhenReady(false);
        }
    }

    /**
     * Leaving keeps where the episode stopped and closes the player.
     */
    @Override
    public final void onStop() {
        super.onStop();
        // Only the first onStop after a play does this work, because player is null afterwards.
        if (player != null) {
            // saveResume reads the player's position and state, so it must run before release.
            saveResume();
            handler.removeCallbacksAndMessages(null);
            player.release();
            player = null;
        }
        // Stopping always closes the screen, so it never comes back from the background.
        finish();
    }

    /**
     * Back asks before leaving.
     */
    @Override
    public void onBackPressed() {
        exitDialog = ExitDialogFragment.newInstance(words.getStop_playback(), words.getExit_description(), words.getOk(), words.getCancel(), false);
        exitDialog.listener = new EpisodeStopCallback(this);
        exitDialog.show(getSupportFragmentManager(), "fragment_exit");
    }

    /**
     * Buttons act when the finger lifts, and keep the controls up a while longer.
     */
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Returning true on DOWN keeps the gesture on this view, so its UP arrives.
            return true;
        }
        // Taps before the episode list arrives, or after the player is released, do nothing.
        if (event.getAction() != MotionEvent.ACTION_UP || player == null || episodes == null) {
            return false;
        }
        // Any acting tap shows the controls and restarts the five-second timer.
        toggleControls();
        if (v == backButton) {
            onBackPressed();
        } else if (v == playPauseButton) {
            player.setPlayWhenReady(!player.getPlayWhenReady());
        } else if (v == rewindButton) {
            // Jumps 10 seconds back without going below 0; at 4000 ms it seeks to 0.
            player.seekTo(Math.max(0, player.getCurrentPosition() - 10000));
        } else if (v == forwardButton) {
            player.seekTo(player.getCurrentPosition() + 10000);
        } else if (v == prevButton && brightness > 0) {
            // The first episode of the season has no previous one, and the last no next one.
            hideControls();
            // The index moves before setVolumeLevel runs, so the save inside it still uses
            // currentIndex for the episode being left.
            setVolumeLevel(--brightness);
        } else if (v == nextButton && brightness < episodes.size() - 1) {
            hideControls();
            setVolumeLevel(++brightness);
        } else if (v == titleText) {
            // The episode's title opens the season's episode list.
            EpisodeFragment episodeFragment = new EpisodeFragment();
            episodeFragment.episodes = episodes;
            episodeFragment.seriesIndex = seasonPosition;
            episodeFragment.selectedPosition = brightness;
            // A pick in the list comes back through EpisodeSelectListener.
            episodeFragment.selectionListener = new EpisodeSelectListener(this);
            episodeFragment.show(getSupportFragmentManager(), "fragment_episode");
        } else if (v == settingsButton || v == fullscreenButton) {
            // Both buttons open the aspect list, with playbackState as the current choice; the
            // pick comes back through the dispatcher built with code 22.
            TrackSelectFragment.newInstance(this, DateUtils.getAspectRatioNames(), playbackState, new ListenerDispatcher(this, 22)::onSortSelected)
                    .show(getSupportFragmentManager(), "fragment_aspect");
        }
        return false;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only changes made by the user act; updates set by code pass fromUser false and are
        // ignored.
        if (fromUser && seekBar == volumeBar) {
            volume = progress;
            // Flag 0 changes the volume without showing the system volume panel.
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
        } else if (fromUser && seekBar == brightnessBar) {
            DateUtils.setBrightness(this, progress, seekBar.getMax());
        } else if (fromUser && player != null) {
            // The progress bar counts seconds: progress 90 seeks to 90000 ms, and the time label
            // is updated at once.
            player.seekTo(progress * 1000L);
            currentTimeText.setText(DateUtils.formatDuration(progress));
        }
    }

    /**
     * The controls stay while the bar is dragged.
     */
    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        handler.removeCallbacks(backCallback);
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        // Restarts the five-second hide timer once the drag ends.
        toggleControls();
    }

    public final native void C();

    public final native long y(String durationStr);

    public final native void B(String episodeId, long position);

    public final native void z();

    public final native void A(int level);

    public final class PlayerStateListener implements Player.Listener {
        public MobileEpisodePlayerActivity activity;

        @Override
        public final void onPlayerStateChanged(boolean enabled, int state) {
            // The loading animation shows only while buffering and hides in every other state.
            activity.loadingGif.setVisibility(state == Player.STATE_BUFFERING ? View.VISIBLE : View.GONE);
        }

        /**
         * An episode played to its end offers the next one.
         */
        @Override
        public final void onPlaybackStateChanged(int state) {
            if (state == Player.STATE_ENDED) {
                activity.endEpisode();
            }
        }

        @Override
        public final void onMediaItemTransition(MediaItem entry, int reason) { }

        @Override
        public final void onPlayerErrorChanged(PlaybackException error) { }

        @Override
        public final void onPlaybackParametersChanged(PlaybackParameters settings) { }

        @Override
        public final void onPlaybackSuppressionReasonChanged(int state) { }

        @Override
        public final void onIsPlayingChanged(boolean enabled) {
            // Kept on the activity, so other code can read whether playback is running.
            activity.isPlaying = enabled;
        }

        public final native void P();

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
        public final void onTracksChanged(Tracks tracks) {
            // Copies the player's current track selection parameters each time the tracks change.
            activity.trackSelectionParameters = activity.player.getTrackSelectionParameters();
        }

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

        @Override
        public final void onSurfaceSizeChanged(int width, int height) { }

        @Override
        public final void onVideoSizeChanged(VideoSize size) {
            // For example, 1920x1080 with a pixel ratio of 1 gives 1.78. A height of 0 is skipped,
            // so no division by 0 runs, and any other aspect choice keeps its own ratio.
            if (size.height > 0 && activity.playbackState == 0) {
                activity.aspectFrame.setAspectRatio(size.width * size.pixelWidthHeightRatio / size.height);
            }
        }

        @Override
        public final void onAudioAttributesChanged(AudioAttributes attributes) { }

        public final native void i();

        @Override
        public final void onPlayerError(PlaybackException error) {
            // On an error the loading animation is hidden, because no buffering state will follow
            // to hide it.
            activity.loadingGif.setVisibility(View.GONE);
            Toast.makeText(activity, activity.words.getPlay_back_error(), Toast.LENGTH_SHORT).show();
        }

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
     * Position of the season in the series, and its name.
     */
    public int seasonPosition;
    public String seasonName;

    /**
     * Loads and plays the episode at index, keeping where the one playing stopped: the saved
     * position is offered when there is one, and the series is kept as left at this episode.
     */
    public final void setVolumeLevel(int index) {
        // Saves and stops the episode being left; this is skipped for the first episode, when
        // currentIndex is -1.
        if (currentIndex >= 0) {
            saveResume();
            player.stop();
        }
        currentIndex = index;
        EpisodeModel episode = episodes.get(index);
        episodeId = episode.getId();
        streamUrl = WordModelsProvider.buildSeriesUrl(dataSource.getServerUrl(), dataSource.getUsername(), dataSource.getPassword(), episodeId,
                episode.getContainer_extension());
        titleText.setText(episode.getTitle());
        ResumeSeriesModel resume = new ResumeSeriesModel(seriesName, seasonPosition, index);
        List<ResumeSeriesModel> resumes = dataSource.getResumeSeriesList();
        // The list keeps one entry per series: the old one is removed and the new one put first,
        // so the list runs from the most recent.
        resumes.removeIf(saved -> saved.getName().equals(seriesName));
        resumes.add(0, resume);
        dataSource.saveResumeSeriesList(resumes);
        AppSession.getInstance().realm.executeTransaction(new ResumeSeriesTransaction(resume, 0));
        resumePosition = 0;
        // The last match wins. Matching ignores case on the series name joined with the episode
        // title, which is the key saveResume writes.
        for (ResumeModel saved : dataSource.getResumeList()) {
            if (saved.getName().equalsIgnoreCase(seriesName + episode.getTitle())) {
                resumePosition = saved.getLast_position();
            }
        }
        if (resumePosition > 0) {
            confirmDialog = ExitDialogFragment.newInstance(words.getResume(), words.getResume_plyaback_from_ast_position(), words.getOk(), words.getNo(), false);
            confirmDialog.listener = new EpisodePlayerCallback(this);
            confirmDialog.show(getSupportFragmentManager(), "fragment_resume");
        } else {
            // With no saved position, playback starts at 0 and the controls show.
            saveProgress(streamUrl, 0L);
            toggleControls();
        }
    }

    /**
     * Starts url at position (milliseconds); 0 starts from the beginning.
     */
    public final void saveProgress(String url, long position) {
        // setMediaItem replaces whatever was loaded at the given start position; prepare then
        // starts loading, and play begins once the player is ready.
        player.setMediaItem(MediaItem.fromUri(url), position);
        player.prepare();
        player.setPlayWhenReady(true);
        // The old post is removed before a new one, so only one PositionUpdater chain runs for
        // each loaded episode.
        handler.removeCallbacks(positionUpdater);
        handler.post(positionUpdater);
    }

    /**
     * Shows the controls and hides them again after five seconds.
     */
    public final void toggleControls() {
        controls.setVisibility(View.VISIBLE);
        isControlsVisible = true;
        // Removing first restarts the 5000 ms timer instead of adding a second one.
        handler.removeCallbacks(backCallback);
        handler.postDelayed(backCallback, 5000);
    }

    public final void hideControls() {
        handler.removeCallbacks(backCallback);
        controls.setVisibility(View.GONE);
        isControlsVisible = false;
    }

    /**
     * At the end of an episode it has nothing left to resume, and the next episode is offered;
     * after the last one of the season only leaving is.
     */
    public final void endEpisode() {
        // Saves first; in the ended state the position counts as 0, so the episode's entry is
        // removed.
        saveResume();
        // For example, with 8 episodes, index 7 is the last and the dialog shows the exit text; at
        // index 6 it shows episode 7's title.
        boolean last = brightness >= episodes.size() - 1;
        ExitFragment exitFragment = ExitFragment.newInstance(seriesName, last ? words.getExit_description() : episodes.get(brightness + 1).getTitle(), last);
        exitFragment.listener = new EpisodeNavigationCallback(this);
        exitFragment.show(getSupportFragmentManager(), "fragment_next");
    }

    /**
     * Keeps where the episode playing stopped, in milliseconds with its progress in percent, under
     * the series name and episode title that the episode lists look it up by; an episode played
     * to its end is taken off.
     */
    public final void saveResume() {
        // Nothing has been loaded yet, so there is no key or position to store.
        if (currentIndex < 0) {
            return;
        }
        String key = seriesName + episodes.get(currentIndex).getTitle();
        long position = player.getPlaybackState() == Player.STATE_ENDED ? 0L : player.getCurrentPosition();
        long duration = player.getDuration();
        List<ResumeModel> resumes = dataSource.getResumeList();
        // Any old entry for the key is removed first, so each episode has at most one entry.
        resumes.removeIf(saved -> saved.getName().equalsIgnoreCase(key));
        // Only a position above 0 is stored again. For example, 600000 ms of 2400000 stores 25
        // percent; an unknown duration, which is not above 0, stores 0 percent.
        if (position > 0) {
            resumes.add(new ResumeModel(key, "", position, duration > 0 ? (int) (position * 100 / duration) : 0));
        }
        dataSource.saveResumeList(resumes);
    }
}
