/*
 * Plays the episodes of one season. onCreate reads the series name, season, episode list and
 * starting index from the intent, wires the controls, builds an ExoPlayer and calls seekToPosition
 * for that episode. seekToPosition saves where the previous episode stopped, builds the new
 * episode's URL, records the series as left at this episode, and then either offers the saved
 * position or starts playing. Control visibility runs on handler: toolbarWrapper hides the
 * controls, and releasePlayer reposts it 5 seconds out after clicks and drags. The end of an
 * episode saves 0 and offers the next one through endEpisode, while onStop saves, clears handler,
 * releases the player and finishes.
 */
package com.nornefen.player.xc.activities.mobile;

import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.a1;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.nornefen.player.parent.parentmodel.WordModels;
import com.nornefen.player.xc.activities.XCSeriesPlayActivity;
import com.nornefen.player.xc.model.EpisodeModel;
import com.nornefen.player.xc.model.ResumeModel;
import com.nornefen.player.xc.model.ResumeSeriesModel;
import com.nornefen.skyvip.R;

import androidx.appcompat.app.AppCompatActivity;

import app.dialogs.ExitDialogFragment;
import app.dialogs.ExitFragment;
import app.dialogs.TrackSelectFragment;
import app.menu.ResumeSeriesTransaction;
import app.player.callbacks.SeriesEpisodeListener;
import app.player.callbacks.SeriesExitListener;
import app.player.callbacks.SeriesNextListener;
import app.player.callbacks.SeriesResumeListener;
import app.prefs.WordModelsProvider;
import app.session.AppSession;
import app.ui.handlers.ClickListener;
import app.ui.handlers.ClickListener2;

import api.ApiClient;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;

import com.google.android.exoplayer2.upstream.DataSource;

import java.util.List;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.source.TrackGroupArray;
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

import utils.DateUtils;

/**
 * SeriesProgressRunnable and SeriesPlayerEventListener read and write fields such as player,
 * handler, controlsLayout and aspectRatioLayout directly.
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
    /**
     * Starts from the intent's "position". Previous and next move it one step within
     * 0..episodes.size() - 1 and hand it to seekToPosition.
     */
    public int maxVolume;
    public ApiClient apiClient;
    public WordModels wordModels;
    public String seriesName;
    public String episodeName;
    public String streamUrl;
    public String containerExtension;
    public String coverUrl;
    public long resumePosition;
    public int currentVolume;
    public int resizeMode;
    /**
     * The index whose resume entry saveResume writes. seekToPosition changes it only after saving
     * the episode being left.
     */
    public int episodePosition;
    public int seasonNumber;
    public boolean isLocked;
    /**
     * Filled from the intent's serialized list; a missing list makes the first seekToPosition
     * throw.
     */
    public List<EpisodeModel> episodes;
    public Handler handler;
    public a1 popupMenu;
    public ExitDialogFragment exitDialog;
    public ExitDialogFragment resumeDialog;
    public EpisodeFragment episodeFragment;
    /**
     * True while the player is buffering, as set by onPlayerStateChanged.
     */
    public boolean isSeeking;
    public int brightness;
    public int retryCount;
    public SeriesProgressRunnable progressRunnable;

    static {
        // Loops until the hash check matches
        while (true) {
            switch ("\u06e4\u06da\u06e0\u06e1\u06e7\u06e1\u06d8\u06e1\u06e7\u06e4\u06d9\u06ec\u06d7\u06da\u06e5\u06e8\u06eb\u06e5\u06e5\u06d8\u06e8\u06e0\u06dc\u06d8\u06e6\u06db\u06e6\u06d8\u06df\u06d9\u06e6\u06d8\u06e1\u06e6\u06da\u06e5\u06e7\u06d7\u06eb\u06ec\u06db\u06d8\u06d8\u06d8\u06eb\u06db\u06ec\u06e8\u06d9\u06ec\u06e0\u06d6\u06d8\u06d8\u06df\u06da\u06e5\u06d8\u06e2\u06e1\u06d8\u06d7\u06dc\u06e8\u06d9\u06e7\u06e8\u06e1\u06e7\u06e6"
                    .hashCode() ^ 0x258 ^ 0x179 ^ 0x2bd ^ 0x2bc ^ 0x3cb ^ 0x188 ^ 0x37 ^ 0x6d2092d3) {
                case -1335068942:
                    break;
                default:
                    continue;
            }
            break;
        }
    }

    public XCMobileSeriesPlayer() {
    }

    // Native methods
    public final native void A(int newPosition);

    public final native void B(String url, long resumeMs);

    public final native void C();

    public final native void D();

	// Event handlers
	/**
	 * Back asks before leaving.
	 */
	@Override
	public final boolean dispatchKeyEvent(KeyEvent event) {
		// Unlike the movie player, back is caught here even after the player is gone. Returning
		// true consumes the key.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			exitDialog = ExitDialogFragment.newInstance(wordModels.getStop_playback(), wordModels.getExit_description(), wordModels.getOk(), wordModels.getCancel(), false);
			exitDialog.listener = new SeriesExitListener(this);
			exitDialog.show(getSupportFragmentManager(), "fragment_exit");
			return true;
		}
		return super.dispatchKeyEvent(event);
	}

	@Override
	public void onClick(View v) {
		if (v == backButton) {
			dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			// Returning here keeps the back button from scheduling a hide.
			return;
		}
		// Every other click restarts the 5-second hide timer first, so the controls stay up while
		// they are used.
		releasePlayer();
		if (v == pauseButton) {
			player.setPlayWhenReady(!player.getPlayWhenReady());
		} else if (v == rewindButton) {
			// Clamped at 0: from 4 s, rewind goes to 0 rather than -6 s.
			player.seekTo(Math.max(0, player.getCurrentPosition() - 10000));
		} else if (v == forwardButton) {
			player.seekTo(player.getCurrentPosition() + 10000);
		} else if (v == previousButton && maxVolume > 0) {
			// The first episode of the season has no previous one, and the last no next one.
			hideControls();
			// The index drops before the call, so from episode 3 this plays episode 2; the guard
			// stops previous at 0.
			seekToPosition(--maxVolume);
		} else if (v == nextButton && maxVolume < episodes.size() - 1) {
			hideControls();
			// With 10 episodes, next works up to index 8 and plays 9. At 9 the click only restarts
			// the hide timer.
			seekToPosition(++maxVolume);
		} else if (v == titleText) {
			// The episode's title opens the season's episode list.
			episodeFragment = new EpisodeFragment();
			// The list, season and current index go into the fragment's fields before show;
			// SeriesEpisodeListener acts on the pick.
			episodeFragment.episodes = episodes;
			episodeFragment.seriesIndex = seasonNumber;
			episodeFragment.selectedPosition = maxVolume;
			episodeFragment.selectionListener = new SeriesEpisodeListener(this);
			episodeFragment.show(getSupportFragmentManager(), "fragment_episode");
		} else if (v == audioButton) {
			TrackGroupArray groups = XCSeriesPlayActivity.trackGroups(player, C.TRACK_TYPE_AUDIO);
			if (groups.length == 0) {
				Toast.makeText(this, wordModels.getNo_audio(), Toast.LENGTH_SHORT).show();
				return;
			}
			// Row 0 is always highlighted, whichever audio track is playing.
			TrackSelectFragment.newInstance(this, XCSeriesPlayActivity.trackNames(groups), 0, index -> XCSeriesPlayActivity.selectTrack(player, groups, index))
					.show(getSupportFragmentManager(), "fragment_audio_track");
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_xc_mobile_series_player);
		DateUtils.setupScreen(this);
		apiClient = new ApiClient(this);
		wordModels = WordModelsProvider.getWordModels(this);
		seriesName = getIntent().getStringExtra("name");
		// season_pos and position both default to 0 when absent.
		seasonNumber = getIntent().getIntExtra("season_pos", 0);
		episodes = (List<EpisodeModel>) getIntent().getSerializableExtra("episodes");
		maxVolume = getIntent().getIntExtra("position", 0);
		// episodePosition starts at the same index as maxVolume.
		episodePosition = maxVolume;

		playerView = findViewById(R.id.player_view);
		aspectRatioFrameLayout = playerView.findViewById(R.id.exo_content_frame);
		// The same frame as aspectRatioFrameLayout; onVideoSizeChanged sets its ratio.
		aspectRatioLayout = aspectRatioFrameLayout;
		controlsLayout = findViewById(R.id.ly_controls);
		titleText = findViewById(R.id.txt_name);
		positionText = findViewById(R.id.txt_current_time);
		durationText = findViewById(R.id.txt_total_time);
		progressSeekBar = findViewById(R.id.seekBar);
		backButton = findViewById(R.id.btn_back);
		playButton = findViewById(R.id.btn_pause);
		// One view serves as both the play and pause toggle.
		pauseButton = playButton;
		rewindButton = findViewById(R.id.btn_rewind);
		forwardButton = findViewById(R.id.btn_forward);
		previousButton = findViewById(R.id.btn_previous);
		nextButton = findViewById(R.id.btn_next);
		audioButton = findViewById(R.id.btn_audio);
		// titleText is also clickable; in onClick it opens the episode list.
		for (View button : new View[]{backButton, pauseButton, rewindButton, forwardButton, previousButton, nextButton, audioButton, titleText}) {
			button.setOnClickListener(this);
		}
		progressSeekBar.setOnSeekBarChangeListener(this);
		// maxVolume holds the episode playing, so the volume bar takes the music stream's maximum itself.
		volumeSeekBar = findViewById(R.id.seek_volume);
		brightnessSeekBar = findViewById(R.id.seek_brightness);
		audioManager = DateUtils.startVolume(this, volumeSeekBar);
		currentVolume = volumeSeekBar.getProgress();
		volumeSeekBar.setOnSeekBarChangeListener(this);
		brightnessSeekBar.setOnSeekBarChangeListener(this);
		brightness = DateUtils.startBrightness(this, brightnessSeekBar);
		// A tap on the picture shows the controls, a tap beside the buttons hides them.
		playerView.setOnClickListener(new ClickListener2(this, 15));
		controlsLayout.setOnClickListener(new ClickListener(this, 11));

		trackSelector = new DefaultTrackSelector(this);
		player = new ExoPlayer.Builder(this).setTrackSelector(trackSelector).build();
		player.addListener(new SeriesPlayerEventListener());
		playerView.setPlayer(player);
		handler = new Handler(Looper.getMainLooper());
		progressRunnable = new SeriesProgressRunnable(this);
		// The hide runnable must exist before seekToPosition, whose releasePlayer posts it.
		toolbarWrapper = () -> controlsLayout.setVisibility(View.GONE);
		// Nothing is playing yet, so this first call saves no earlier episode.
		seekToPosition(episodePosition);
	}

	@Override
	public final void onPause() {
		super.onPause();
		if (player != null) {
			player.setPlayWhenReady(false);
		}
	}

	/**
	 * Dragging the volume or brightness bar sets the sound or the screen; dragging the progress bar
	 * seeks. The bars' own updates do nothing.
	 */
	@Override
	public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		if (fromUser && seekBar == volumeSeekBar) {
			currentVolume = progress;
			audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
		} else if (fromUser && seekBar == brightnessSeekBar) {
			brightness = progress;
			DateUtils.setBrightness(this, progress, seekBar.getMax());
		} else if (fromUser && player != null) {
			// progress is whole seconds: 75 seeks to 75000 ms.
			player.seekTo(progress * 1000L);
			positionText.setText(DateUtils.formatDuration(progress));
		}
	}

	/**
	 * The controls stay while the bar is dragged.
	 */
	@Override
	public final void onStartTrackingTouch(SeekBar seekBar) {
		handler.removeCallbacks(toolbarWrapper);
	}

	/**
	 * Leaving keeps where the episode stopped and closes the player.
	 */
	@Override
	public final void onStop() {
		super.onStop();
		if (player != null) {
			// An ended episode saves 0, which removes its resume entry instead of keeping a
			// position at the very end.
			saveResume(player.getPlaybackState() == Player.STATE_ENDED ? 0L : player.getCurrentPosition(), player.getDuration());
			// Passing null drops every pending post on handler: both the progress ticks and the
			// hide.
			handler.removeCallbacksAndMessages(null);
			player.release();
			player = null;
		}
		// finish runs even with no player, so any stop ends the activity.
		finish();
	}

	@Override
	public final void onStopTrackingTouch(SeekBar seekBar) {
		// Ending the drag restarts the 5-second hide.
		releasePlayer();
	}

	/**
	 * Going home or to another app pauses the episode.
	 */
	@Override
	public final void onUserLeaveHint() {
		super.onUserLeaveHint();
		if (player != null) {
			player.setPlayWhenReady(false);
		}
	}

	public final native long y(String duration);

	public final native void z();

	public final class SeriesPlayerEventListener implements Player.Listener {

        /**
         * Despite its name, this holds the outer activity; player.player is the ExoPlayer.
         */
        public XCMobileSeriesPlayer player;

        public SeriesPlayerEventListener() {
            player = XCMobileSeriesPlayer.this;
        }

        @Override
        public final void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            // Recomputed on every call: true only while the state is STATE_BUFFERING.
            player.isSeeking = playbackState == Player.STATE_BUFFERING;
        }

        /**
         * An episode played to its end offers the next one.
         */
        @Override
        public final void onPlaybackStateChanged(int playbackState) {
            if (playbackState == Player.STATE_ENDED) {
                // Unlike the movie player, the ExoPlayer is kept, so a following episode can reuse
                // it.
                player.endEpisode();
            }
        }

        @Override
        public final void onMediaItemTransition(MediaItem mediaItem, int reason) { }

        @Override
        public final void onPlayerErrorChanged(PlaybackException error) { }

        @Override
        public final void onPlaybackParametersChanged(PlaybackParameters parameters) { }

        @Override
        public final void onPlaybackSuppressionReasonChanged(int reason) { }

        @Override
        public final void onIsPlayingChanged(boolean enabled) {
            // A paused episode shows its controls.
            if (!enabled) {
                player.controlsLayout.setVisibility(View.VISIBLE);
            }
        }

        public final native void P();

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
        public final void onTracksChanged(Tracks tracks) {
            // Keeps the activity's copy of the parameters current after each track change.
            player.trackSelectionParameters = player.player.getTrackSelectionParameters();
        }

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
        public final void onVideoSizeChanged(VideoSize videoSize) {
            // Only aspect choice 0 follows the picture. For example, 1280x720 with square pixels
            // gives 1.78.
            if (videoSize.height > 0 && player.aspectRatioIndex == 0) {
                player.aspectRatioLayout.setAspectRatio(videoSize.width * videoSize.pixelWidthHeightRatio / videoSize.height);
            }
        }

        @Override
        public final void onAudioAttributesChanged(AudioAttributes audioAttributes) { }

        public final native void i();

        @Override
        public final void onPlayerError(PlaybackException error) {
            Toast.makeText(player, player.wordModels.getPlay_back_error(), Toast.LENGTH_SHORT).show();
        }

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

    /**
     * The aspect choice; only 0 makes onVideoSizeChanged follow the video's own ratio.
     */
    public int aspectRatioIndex;
    /**
     * The same frame as aspectRatioFrameLayout.
     */
    public AspectRatioFrameLayout aspectRatioLayout;
    /**
     * Pending hide of the toolbar, posted to handler.
     */
    public Runnable toolbarWrapper;
    /**
     * The play/pause toggle; it is the same view as playButton.
     */
    public ImageButton pauseButton;
    /**
     * URL of the episode playing.
     */
    public String title;
    /**
     * Saved resume position, in milliseconds.
     */
    public long lastPosition;

    public final void hideControls() {
        // Also cancels the pending hide, so no stale post is left behind.
        handler.removeCallbacks(toolbarWrapper);
        controlsLayout.setVisibility(View.GONE);
    }

    /**
     * Plays the episode at index, keeping where the one playing stopped: the saved position is
     * offered when there is one, and the series is kept as left at this episode.
     */
    public final void seekToPosition(int index) {
        // With no media item nothing has been set playing yet, so there is no position to save.
        if (player.getCurrentMediaItem() != null) {
            // Saved under the old episodePosition, before it changes below.
            saveResume(player.getPlaybackState() == Player.STATE_ENDED ? 0L : player.getCurrentPosition(), player.getDuration());
            player.stop();
        }
        episodePosition = index;
        EpisodeModel episode = episodes.get(index);
        episodeName = episode.getTitle();
        containerExtension = episode.getContainer_extension();
        // title and streamUrl hold the same built URL.
        title = WordModelsProvider.buildSeriesUrl(apiClient.getServerUrl(), apiClient.getUsername(), apiClient.getPassword(), episode.getId(), containerExtension);
        streamUrl = title;
        titleText.setText(episodeName);
        // Saved before the resume lookup, so the series is recorded as left at this episode
        // whether or not the user resumes.
        saveSeriesResume();
        lastPosition = 0;
        for (ResumeModel resume : apiClient.getResumeList()) {
            // The key is the series name and episode title joined with no separator, compared
            // ignoring case. If several entries match, the last one wins.
            if (resume.getName().equalsIgnoreCase(seriesName + episodeName)) {
                lastPosition = resume.getLast_position();
            }
        }
        resumePosition = lastPosition;
        if (lastPosition > 0) {
            resumeDialog = ExitDialogFragment.newInstance(wordModels.getResume(), wordModels.getResume_plyaback_from_ast_position(), wordModels.getOk(), wordModels.getNo(), false);
            resumeDialog.listener = new SeriesResumeListener(this);
            resumeDialog.show(getSupportFragmentManager(), "fragment_resume");
        } else {
            // With no saved position, the episode starts at 0, the controls show, and the hide is
            // scheduled 5 seconds out.
            playUrl(title, 0L);
            controlsLayout.setVisibility(View.VISIBLE);
            releasePlayer();
        }
    }

    /**
     * Hides the controls shown again after five seconds; the name is not what it does.
     */
    public final void releasePlayer() {
        handler.removeCallbacks(toolbarWrapper);
        // Removing then posting keeps one pending hide; each call pushes it back another 5 s.
        handler.postDelayed(toolbarWrapper, 5000);
    }

    /**
     * Starts url at position (milliseconds); 0 starts from the beginning.
     */
    public final void playUrl(String url, long position) {
        player.setMediaItem(MediaItem.fromUri(url), position);
        player.prepare();
        player.setPlayWhenReady(true);
        // The progress ticks restart with each new episode; removing first keeps only one copy
        // queued.
        handler.removeCallbacks(progressRunnable);
        handler.post(progressRunnable);
    }

    /**
     * At the end of an episode it has nothing left to resume, and the next episode is offered;
     * after the last one of the season only leaving is.
     */
    public final void endEpisode() {
        saveResume(0L, 0L);
        // last is true at the final index or beyond: with 6 episodes, at index 5.
        boolean last = maxVolume >= episodes.size() - 1;
        // The last episode shows the exit text and is flagged last; otherwise the next episode's
        // title is offered.
        ExitFragment exitFragment = ExitFragment.newInstance(seriesName, last ? wordModels.getExit_description() : episodes.get(maxVolume + 1).getTitle(), last);
        exitFragment.listener = new SeriesNextListener(this);
        exitFragment.show(getSupportFragmentManager(), "fragment_next");
    }

    /**
     * Keeps where the episode playing stopped, in milliseconds with its progress in percent, under
     * the series name and episode title that the episode lists look it up by; 0 takes it off.
     */
    public final void saveResume(long position, long duration) {
        // For example, series "Show" and episode "Pilot" give the key "ShowPilot", the same form
        // seekToPosition searches for.
        String key = seriesName + episodes.get(episodePosition).getTitle();
        List<ResumeModel> resumes = apiClient.getResumeList();
        resumes.removeIf(resume -> resume.getName().equalsIgnoreCase(key));
        if (position > 0) {
            // Integer percent: 20 min of 40 min gives 50. A duration of zero or less gives 0.
            resumes.add(new ResumeModel(key, "", position, duration > 0 ? (int) (position * 100 / duration) : 0));
        }
        apiClient.saveResumeList(resumes);
    }

    /**
     * Keeps this season and episode as where the series was left; the series is then listed with
     * the recently viewed ones.
     */
    public final void saveSeriesResume() {
        ResumeSeriesModel resume = new ResumeSeriesModel(seriesName, seasonNumber, episodePosition);
        List<ResumeSeriesModel> resumes = apiClient.getResumeSeriesList();
        // Removing the old entry and inserting at index 0 keeps one entry per series, newest
        // first.
        resumes.removeIf(saved -> saved.getName().equals(seriesName));
        resumes.add(0, resume);
        apiClient.saveResumeSeriesList(resumes);
        // The same entry is also written to Realm inside executeTransaction, and AppSession's
        // recent series then go to apiClient.
        AppSession.getInstance().realm.executeTransaction(new ResumeSeriesTransaction(resume, 0));
        apiClient.setRecentSeries(AppSession.getInstance().getRecentSeries());
    }
}
