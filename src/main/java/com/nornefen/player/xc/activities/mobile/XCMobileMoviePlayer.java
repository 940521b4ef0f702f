/*
 * Plays one movie from the stored catalog. onCreate finds the movie's MovieModel by the "name"
 * extra, builds its stream URL, wires the controls and bars, creates an ExoPlayer, and then either
 * asks whether to resume from the saved time or starts from zero. While the movie plays,
 * MovieProgressRunnable on handler refreshes the time and seek bar each second. Clicks drive
 * seeking, track and aspect dialogs, and subtitle lookups; the subtitle service's answers come
 * back through b and c. Stopping the activity or reaching the end saves the position through
 * saveResume, releases the player, nulls the field and finishes.
 */
package com.nornefen.player.xc.activities.mobile;

import android.graphics.Color;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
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
import com.nornefen.player.parent.view.SubtitleView;
import com.nornefen.player.xc.model.MovieModel;

import base.BaseActivity;

import app.dialogs.ExitDialogFragment;
import app.dialogs.MovieInfoFragment;
import app.dialogs.SubtitleTrackFragment;
import app.dialogs.TrackSelectFragment;
import app.menu.PanelConfig;
import app.player.callbacks.SubtitleTrackListener;
import app.player.callbacks.PlayerSettingsListener;
import app.subtitles.SubtitleUrlBuilder;
import app.ui.screens.SubtitleSelectionListener;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.trackselection.TrackSelectionOverride;
import com.google.gson.Gson;
import com.nornefen.player.parent.parentmodel.SubtitleLinkModel;
import com.nornefen.player.parent.parentmodel.SubtitleModel;
import com.nornefen.player.xc.activities.XCSeriesPlayActivity;
import subtitles.SubtitleListTask;
import app.dispatch.ListenerDispatcher;
import app.player.callbacks.MovieExitListener;
import app.player.callbacks.StreamResumeListener;
import app.prefs.WordModelsProvider;
import app.session.AppSession;

import com.nornefen.player.xc.model.ResumeModel;
import com.nornefen.skyvip.R;

import utils.DateUtils;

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

import com.google.android.exoplayer2.source.TrackGroupArray;

import tasks.InfoTask;
import data.SubtitleTask;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.video.VideoSize;

/**
 * MovieProgressRunnable and MoviePlayerEventListener read and write fields such as player,
 * handler, controlsLayout and aspectRatioLayout directly. Renaming or hiding those fields breaks
 * them.
 */
public class XCMobileMoviePlayer extends BaseActivity implements
		View.OnClickListener,
		SeekBar.OnSeekBarChangeListener,
		InfoTask.Callback,
		SubtitleTask.Callback {

	/**
	 * Always 0; being final, it is assigned only in the static initializer.
	 */
	public static final int INITIAL_STATE;
	public WordModels wordModels;
	public boolean controlsVisible;
	/**
	 * Passed as the highlighted row of the aspect dialog. Only its default of 0 lets
	 * onVideoSizeChanged follow the picture's own ratio.
	 */
	public int retryCount;
	public MovieProgressRunnable progressRunnable;
	public int selectedIndex;
	/**
	 * Null after onStop or the end of the movie releases it. MovieProgressRunnable stops
	 * rescheduling itself once it sees null here.
	 */
	public ExoPlayer player;
	public AspectRatioFrameLayout aspectRatioFrameLayout;
	public StyledPlayerView playerView;
	public SubtitleView subtitleView;
	public TrackSelectionParameters trackSelectionParameters;
	public DataSource.Factory dataSourceFactory;
	public DefaultTrackSelector trackSelector;
	public MovieModel movieModel;
	public String title;
	public String streamId;
	public String streamUrl;
	public String containerExtension;
	public String subtitleLanguage;
	public String audioLanguage;
	public ConstraintLayout controlsLayout;
	public ImageButton backButton;
	public ImageButton playButton;
	public ImageButton rewindButton;
	public ImageButton forwardButton;
	public ImageButton subtitleButton;
	public ImageButton audioButton;
	public ImageButton resizeButton;
	public ImageButton lockButton;
	public ImageButton infoButton;
	public TextView titleText;
	public TextView positionText;
	public TextView durationText;
	public View touchOverlay;
	public SeekBar progressSeekBar;
	public SeekBar volumeSeekBar;
	public SeekBar brightnessSeekBar;
	public AudioManager audioManager;
	/**
	 * Highlighted row of the stream-subtitle dialog; onClick clamps it to the last row, which is
	 * "off".
	 */
	public int maxVolume;
	public int currentVolume;
	public long resumePosition;
	public int resizeMode;
	public int brightness;
	/**
	 * Built on the main looper so the progress runnable can update views. onStop removes that
	 * runnable before the player is released.
	 */
	public Handler handler;
	public a1 popupMenu;
	public ExitDialogFragment exitDialog;
	public ExitDialogFragment resumeDialog;
	public MovieInfoFragment movieInfoFragment;
	public String selectedLanguage;
	public boolean isLocked;
	public boolean isSeeking;
	public ApiClient apiClient;

	static {
		// As a final static field, this is its only assignment.
		INITIAL_STATE = 0;
		// Loops until the hash check matches
		while (true) {
			switch ("\u06ec\u06e1\u06d6\u06d8\u06e2\u06da\u06d6\u06d8\u06d6\u06d6\u06da\u06e0\u06dc\u06e1\u06d8\u06e7\u06db\u06da\u06d7\u06da\u06d9\u06ec\u06ec\u06d8\u06e5\u06e4\u06e7\u06e8\u06e5\u06e5\u06d8\u06d7\u06e7\u06d6\u06e6\u06da\u06e8\u06d8\u06e0\u06e4\u06e5\u06e6\u06e2\u06e1\u06ec\u06dc\u06e8\u06d6\u06d9\u06dc\u06d8\u06e1\u06d7\u06e8\u06d8\u06dc\u06e8\u06e4\u06db\u06d9\u06d6\u06e8\u06e4\u06dc\u06d8\u06da\u06db\u06d9\u06e2\u06e4\u06e8"
					.hashCode() ^ 0x19b ^ 0xc2 ^ 0xd5 ^ 0x367 ^ 0x65 ^ 0x120 ^ 0x2dd ^ 0xf304036b) {
				case -195281543:
					break;
				default:
					continue;
			}
			break;
		}
	}

	public XCMobileMoviePlayer() {
	}

	// Native methods

	public final native void A();

	public final native void B(String url, long resumeMs);

	public final native void C();

	public final native void D(List trackGroups);

	public final native void E();

	// Event handlers

	/**
	 * The subtitle service's list for the movie, with "off" as the last entry; nothing found or no
	 * answer says so.
	 */
	@Override
	public final void b(JSONObject resultData, int result) {
		// Gson maps the whole JSON object onto SubtitleModel, and getData takes its list. A null
		// resultData skips parsing, so the next check treats it like an empty list.
		List<SubtitleModel.DataModel> found = resultData == null ? null : new Gson().fromJson(resultData.toString(), SubtitleModel.class).getData();
		if (found == null || found.isEmpty()) {
			// Both a failed request and an empty result end here with the no-subtitle toast and no
			// dialog.
			Toast.makeText(this, wordModels.getNo_subtitle(), Toast.LENGTH_SHORT).show();
			return;
		}
		List<String> names = SubtitleListTask.names(found, wordModels.getNo_subtitle());
		// The saved index is clamped to the last row. For example, with 3 names a
		// selectedTrackIndex of 5 highlights row 2.
		SubtitleTrackFragment.newInstance(this, names, Math.min(selectedTrackIndex, names.size() - 1), new SubtitleSelectionListener(this, names, found, 1))
				.show(getSupportFragmentManager(), "fragment_subtitle_track");
	}

	/**
	 * Part of the task callbacks this class implements. b also receives an int result alongside
	 * the JSON.
	 * The download's answer: the subtitle file's link, shown over the movie, and how many downloads
	 * are left.
	 */
	@Override
	public final void c(JSONObject resultData) {
		if (resultData == null) {
			Toast.makeText(this, wordModels.getNo_subtitle(), Toast.LENGTH_SHORT).show();
			return;
		}
		SubtitleLinkModel link = new Gson().fromJson(resultData.toString(), SubtitleLinkModel.class);
		Toast.makeText(this, link.getRemaining() + " " + wordModels.getSub_remaining(), Toast.LENGTH_SHORT).show();
		// -1 for both indexes marks a downloaded file rather than one of the stream's own tracks;
		// setSubtitle itself uses only the path.
		setSubtitle(link.getLink(), -1, -1);
	}

	/**
	 * Returning true consumes the key, so the activity stays open until MovieExitListener acts on
	 * the dialog. With no player, or on key-up, the event goes to the default handling.
	 */
	@Override
	public final boolean dispatchKeyEvent(KeyEvent event) {
		// Back asks before the player closes.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && player != null) {
			exitDialog = ExitDialogFragment.newInstance(wordModels.getStop_playback(), wordModels.getExit_description(), wordModels.getOk(), wordModels.getCancel(), false);
			exitDialog.listener = new MovieExitListener(this);
			exitDialog.show(getSupportFragmentManager(), "fragment_exit");
			return true;
		}
		return super.dispatchKeyEvent(event);
	}

	@Override
	public void onClick(View v) {
		if (v == backButton) {
			// The on-screen back button reuses the key path so both ask the same question. A lone
			// key-down is enough, because only ACTION_DOWN is checked.
			dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		} else if (v == pauseButton) {
			// Toggles between play and pause; onIsPlayingChanged shows the controls when this
			// pauses.
			player.setPlayWhenReady(!player.getPlayWhenReady());
		} else if (v == rewindButton) {
			// Clamped at 0: from 4 s, rewind goes to 0 rather than -6 s.
			player.seekTo(Math.max(0, player.getCurrentPosition() - 10000));
		} else if (v == forwardButton) {
			// Forward adds 10 s with no upper bound applied here.
			player.seekTo(player.getCurrentPosition() + 10000);
		} else if (v == subtitleButton) {
			// TRACK_TYPE_TEXT narrows the groups to the text tracks carried in the stream itself.
			TrackGroupArray groups = XCSeriesPlayActivity.trackGroups(player, C.TRACK_TYPE_TEXT);
			if (groups.length == 0) {
				// A stream without subtitle tracks of its own gets them from the subtitle service;
				// its list comes back to b.
				new SubtitleListTask(this).search(SubtitleUrlBuilder.search(title, subtitleLanguage), PanelConfig.subtitleApiKey, PanelConfig.subtitleApiSecret.trim());
				// The dialog opens later from b, once the search answers, so this click does
				// nothing more.
				return;
			}
			// The stream's subtitle tracks, and "off" as the last entry.
			List<String> names = XCSeriesPlayActivity.trackNames(groups);
			// "Off" lands at index groups.length. For example, 2 tracks give rows 0 and 1, with
			// "off" at 2; handlePlayerError treats that out-of-range group as turning text off.
			names.add(wordModels.getNo_subtitle());
			SubtitleTrackFragment.newInstance(this, names, Math.min(maxVolume, names.size() - 1), new SubtitleTrackListener(this, names, groups))
					.show(getSupportFragmentManager(), "fragment_subtitle_track");
		} else if (v == audioButton) {
			TrackGroupArray groups = XCSeriesPlayActivity.trackGroups(player, C.TRACK_TYPE_AUDIO);
			// With no audio groups there is nothing to choose, so a toast replaces the dialog.
			if (groups.length == 0) {
				Toast.makeText(this, wordModels.getNo_audio(), Toast.LENGTH_SHORT).show();
				return;
			}
			// Row 0 is always highlighted, whichever audio track is playing. The chosen index goes
			// to selectTrack with the same groups the names came from.
			TrackSelectFragment.newInstance(this, XCSeriesPlayActivity.trackNames(groups), 0, index -> XCSeriesPlayActivity.selectTrack(player, groups, index))
					.show(getSupportFragmentManager(), "fragment_audio_track");
		} else if (v == resizeButton) {
			// The aspect dialog opens on the row held in retryCount.
			TrackSelectFragment.newInstance(this, DateUtils.getAspectRatioLabels(), retryCount, new PlayerSettingsListener(this, 0))
					.show(getSupportFragmentManager(), "fragment_aspect");
		} else if (v == infoButton) {
			// The movie's info, with the resolution of the picture playing.
			Format video = player.getVideoFormat();
			// getVideoFormat is null before a video track is selected, and the resolution is then
			// empty text; otherwise it reads like "1920x1080". The description extra may be absent
			// and pass null.
			movieInfoFragment = MovieInfoFragment.newInstance(title, getIntent().getStringExtra("description"), movieModel.getStream_icon(),
					video == null ? "" : video.width + "x" + video.height);
			movieInfoFragment.show(getSupportFragmentManager(), "fragment_movie_info");
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_xc_mobile_movie_player);
		DateUtils.setupScreen(this);
		apiClient = new ApiClient(this);
		// loadingDialog is the same ApiClient object, not a second one.
		loadingDialog = apiClient;
		wordModels = WordModelsProvider.getWordModels(this);
		title = getIntent().getStringExtra("name");
		// Realm's findFirst returns null when no movie has this name, and the getStream_id call
		// below then throws. Among several movies with the same name, the first match is used.
		movieModel = AppSession.getInstance().realm.where(MovieModel.class).equalTo("name", title).findFirst();
		streamId = movieModel.getStream_id();
		containerExtension = movieModel.getExtension();
		// Name-based playlists give the full URL; an Xtream Codes movie is built from the server,
		// the credentials and the stream id plus extension.
		streamUrl = !apiClient.getPlaylistType().equalsIgnoreCase("xc") ? movieModel.getUrl() : WordModelsProvider.buildMovieUrl(apiClient.getServerUrl(),
				apiClient.getUsername(), apiClient.getPassword(), streamId, containerExtension);

		playerView = findViewById(R.id.player_view);
		// aspectRatioLayout is this same frame inside the player view; onVideoSizeChanged resizes
		// it.
		aspectRatioFrameLayout = playerView.findViewById(R.id.exo_content_frame);
		aspectRatioLayout = aspectRatioFrameLayout;
		controlsLayout = findViewById(R.id.ly_controls);
		titleText = findViewById(R.id.txt_name);
		positionText = findViewById(R.id.txt_current_time);
		durationText = findViewById(R.id.txt_total_time);
		progressSeekBar = findViewById(R.id.seekBar);
		pauseButton = findViewById(R.id.btn_pause);
		titleText.setText(title);
		// playButton and pauseButton are one view: the single play/pause toggle.
		playButton = pauseButton;
		backButton = findViewById(R.id.btn_back);
		rewindButton = findViewById(R.id.btn_rewind);
		forwardButton = findViewById(R.id.btn_forward);
		subtitleButton = findViewById(R.id.btn_subtitle);
		audioButton = findViewById(R.id.btn_audio);
		resizeButton = findViewById(R.id.btn_aspect);
		infoButton = findViewById(R.id.btn_info);
		// Every control button shares onClick, which tells them apart by identity.
		for (View button : new View[]{backButton, pauseButton, rewindButton, forwardButton, subtitleButton, audioButton, resizeButton, infoButton}) {
			button.setOnClickListener(this);
		}
		// All three bars share one listener. onProgressChanged picks a branch by identity, and the
		// progress bar falls to the last branch.
		progressSeekBar.setOnSeekBarChangeListener(this);
		// maxVolume holds the chosen subtitle, so the volume bar takes the music stream's maximum itself.
		volumeSeekBar = findViewById(R.id.seek_volume);
		brightnessSeekBar = findViewById(R.id.seek_brightness);
		audioManager = DateUtils.startVolume(this, volumeSeekBar);
		// currentVolume starts from whatever progress startVolume left on the bar.
		currentVolume = volumeSeekBar.getProgress();
		volumeSeekBar.setOnSeekBarChangeListener(this);
		brightnessSeekBar.setOnSeekBarChangeListener(this);
		brightness = DateUtils.startBrightness(this, brightnessSeekBar);
		// Downloaded subtitles are drawn as the subtitle settings say, in the language of the app.
		subtitleView = findViewById(R.id.subtitle_view);
		// Color.parseColor throws IllegalArgumentException on a color string it cannot read, which
		// would end onCreate here.
		subtitleView.setTextColor(Color.parseColor(apiClient.getSubtitleColor()));
		subtitleView.setBackgroundColor(Color.parseColor(apiClient.getSubtitleBgColor()));
		// Points are 1/72 inch, so the size setting gives the same physical size at any screen
		// density.
		subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_PT, apiClient.getSubtitleSize());
		subtitleLanguage = apiClient.getLanguageCode();

		trackSelector = new DefaultTrackSelector(this);
		player = new ExoPlayer.Builder(this).setTrackSelector(trackSelector).build();
		player.addListener(new MoviePlayerEventListener());
		playerView.setPlayer(player);
		subtitleView.setPlayer(player);
		// Main looper, so posted runnables may touch views.
		handler = new Handler(Looper.getMainLooper());
		progressRunnable = new MovieProgressRunnable(this);

		// A movie left part-way is offered from where it stopped.
		lastPosition = movieModel.getTime();
		// Only a positive saved time brings up the resume dialog. On this branch nothing is
		// prepared until the dialog's listener acts; otherwise playback begins from 0 at once.
		if (lastPosition > 0) {
			resumeDialog = ExitDialogFragment.newInstance(wordModels.getResume(), wordModels.getResume_plyaback_from_ast_position(), wordModels.getOk(), wordModels.getNo(), false);
			resumeDialog.listener = new StreamResumeListener(this, streamUrl);
			resumeDialog.show(getSupportFragmentManager(), "fragment_resume");
		} else {
			// playUrl prepares the player before initPlayer starts the progress updates, so the
			// first tick already has a player to read.
			playUrl(streamUrl, 0L);
			initPlayer();
		}
	}

	@Override
	public final void onPause() {
		super.onPause();
		if (player != null) {
			// Pausing keeps the player and its position; only onStop releases it.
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
			// progress is whole seconds: 75 seeks to 75000 ms and shows the text for 75.
			player.seekTo(progress * 1000L);
			positionText.setText(DateUtils.formatDuration(progress));
		}
	}

	/**
	 * The bar follows the finger, not the player, until the drag ends.
	 */
	@Override
	public final void onStartTrackingTouch(SeekBar seekBar) {
		isSeeking = true;
		handler.removeCallbacks(progressRunnable);
	}

	/**
	 * Leaving keeps where the movie stopped and closes the player.
	 */
	@Override
	public final void onStop() {
		super.onStop();
		if (player != null) {
			// getDuration is C.TIME_UNSET, a negative value, while the length is unknown;
			// saveResume then stores 0 percent.
			saveResume(player.getCurrentPosition(), player.getDuration());
			// Removing the runnable before release keeps a queued tick from running against a
			// released player.
			handler.removeCallbacks(progressRunnable);
			player.release();
			player = null;
		}
		// finish runs even with no player, so any stop, such as switching to another app, ends the
		// activity.
		finish();
	}

	@Override
	public final void onStopTrackingTouch(SeekBar seekBar) {
		isSeeking = false;
		// Reposts the runnable removed when the drag began, and shows the controls again.
		initPlayer();
	}

	@Override
	public final void onUserLeaveHint() {
		super.onUserLeaveHint();
		if (player != null) {
			// Going home or to another app pauses playback; onStop later saves the position and
			// releases the player.
			player.setPlayWhenReady(false);
		}
	}

	public final native void y(TrackGroupArray trackGroups, int rendererIndex, int groupIndex);

	public final native void z();

	// Handles ExoPlayer events
	public final class MoviePlayerEventListener implements Player.Listener {

		/**
		 * Despite its name, this holds the outer activity; player.player is the ExoPlayer.
		 */
		public XCMobileMoviePlayer player;

		public MoviePlayerEventListener() {
			player = XCMobileMoviePlayer.this;
		}

		@Override
		public final void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
		}

		@Override
		public final void onPlaybackStateChanged(int playbackState) {
			// A finished movie has nothing left to resume and closes the player.
			if (playbackState == Player.STATE_ENDED) {
				// Saving 0 takes the movie off the resume list, so the next start does not offer
				// to resume.
				player.saveResume(0L, 0L);
				player.player.release();
				// Nulling after release makes onStop, which runs after finish, skip a second save
				// and release.
				player.player = null;
				player.finish();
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
			// A paused movie shows its controls.
			if (!enabled) {
				player.controlsLayout.setVisibility(View.VISIBLE);
			}
		}

		public final native void P();

		@Override
		public final void onPositionDiscontinuity(
				Player.PositionInfo oldPosition,
				Player.PositionInfo newPosition,
				int reason) { }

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
			// Keeps the activity's copy of the parameters current after each track change,
			// including changes made from the track dialogs.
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
			// Only the first aspect choice (retryCount, as PlayerSettingsListener keeps it) follows the
			// picture.
			if (videoSize.height > 0 && player.retryCount == 0) {
				// The ratio is width times the pixel aspect over height. For example, 1440x1080
				// with a pixel ratio of 4/3 gives 1440 × 1.333 / 1080 ≈ 1.78.
				player.aspectRatioLayout.setAspectRatio(videoSize.width * videoSize.pixelWidthHeightRatio / videoSize.height);
			}
		}

		@Override
		public final void onAudioAttributesChanged(AudioAttributes audioAttributes) { }

		public final native void i();

		@Override
		public final void onPlayerError(PlaybackException error) {
			// Only a toast is shown here; the player is neither retried nor released.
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
     * Pending hide of the toolbar, posted to handler.
     */
    public Runnable toolbarWrapper;
    /**
     * The play/pause toggle; it is the same view as playButton.
     */
    public ImageButton pauseButton;
    /**
     * The same frame as aspectRatioFrameLayout; onVideoSizeChanged sets its ratio.
     */
    public AspectRatioFrameLayout aspectRatioLayout;
    /**
     * Saved resume position, in milliseconds.
     */
    public long lastPosition;
    /**
     * Index of the chosen subtitle.
     */
    public int selectedTrackIndex;
    /**
     * The same ApiClient as apiClient, assigned in onCreate.
     */
    public ApiClient loadingDialog;

    /**
     * Selects the track at index of group groupIndex; -1 and -1 turn the selection off.
     */
    public final void handlePlayerError(TrackGroupArray groups, int groupIndex, int index) {
        // Any out-of-range group, including -1, disables all text tracks. For example, with
        // groups.length 2, groupIndex 2 (the "off" row) turns subtitles off.
        if (groupIndex < 0 || groupIndex >= groups.length) {
            player.setTrackSelectionParameters(player.getTrackSelectionParameters().buildUpon().setTrackTypeDisabled(C.TRACK_TYPE_TEXT, true).build());
            return;
        }
        TrackGroup group = groups.get(groupIndex);
        // Re-enables the group's track type, which an earlier "off" may have disabled, and
        // overrides that type's selection with track index of this group.
        player.setTrackSelectionParameters(player.getTrackSelectionParameters().buildUpon().setTrackTypeDisabled(group.type, false)
                .setOverrideForType(new TrackSelectionOverride(group, index)).build());
    }

    public final void hideControls() {
        // Only hides the controls; the progress runnable keeps running.
        controlsLayout.setVisibility(View.GONE);
    }

    /**
     * Shows the controls and keeps the time and seek bar up to date.
     */
    public final void initPlayer() {
        controlsLayout.setVisibility(View.VISIBLE);
        // Removing before posting keeps a single copy queued, so repeated calls do not make the
        // ticks run faster.
        handler.removeCallbacks(progressRunnable);
        handler.post(progressRunnable);
    }

    /**
     * Starts url at position (milliseconds); 0 starts from the beginning.
     */
    public final void playUrl(String url, long position) {
        // Replaces any current item and starts at position. prepare begins loading, and
        // playWhenReady starts playback once enough is buffered.
        player.setMediaItem(MediaItem.fromUri(url), position);
        player.prepare();
        player.setPlayWhenReady(true);
    }

    /**
     * Keeps the position (milliseconds) the movie stopped at, with its progress in percent, in the
     * stored resume list and on the stored movie; a position of 0 takes the movie off the list.
     */
    public final void saveResume(long position, long length) {
        // Integer percent: 45 min of 90 min is 2700000 × 100 / 5400000 = 50. A length of zero or
        // less, including an unknown one, gives 0.
        int pro = length > 0 ? (int) (position * 100 / length) : 0;
        List<ResumeModel> resumes = apiClient.getResumeList();
        // Removing first keeps one entry per title, matched case-sensitively.
        resumes.removeIf(resume -> resume.getName().equals(title));
        if (position > 0) {
            resumes.add(new ResumeModel(title, "", position, pro));
        }
        apiClient.saveResumeList(resumes);
        // The lambda hands AppSession's recent movies to apiClient; when it runs is up to
        // updateMovieResume.
        AppSession.getInstance().updateMovieResume(title, "", position > 0, position, pro, () -> apiClient.updateMovies(AppSession.getInstance().getRecentMovies()));
    }

    /**
     * Shows the subtitle file at path (an address) over the movie once it is read; null turns
     * subtitles off.
     */
    public final void setSubtitle(String path, int groupIndex, int index) {
        if (path == null) {
            // Clearing the cues as well as hiding the view leaves nothing from the old file to
            // draw if the view is shown again.
            subtitleView.cues = null;
            subtitleView.setVisibility(View.GONE);
            return;
        }
        // setSubSource runs off the main thread, and only the visibility change goes back to it
        // through runOnUiThread. The view appears only after setSubSource returns.
        new Thread(() -> {
            subtitleView.setSubSource(path);
            runOnUiThread(() -> subtitleView.setVisibility(View.VISIBLE));
        }).start();
    }
}
