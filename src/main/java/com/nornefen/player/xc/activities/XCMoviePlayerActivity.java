/*
 * Plays one movie from the local catalogue in ExoPlayer and drives its on-screen controls,
 * subtitles, track choice and resume point. onCreate looks the movie up by the name in the intent,
 * builds its stream URL and the player, then either starts at zero or asks whether to resume. Keys
 * and buttons go through dispatchKeyEvent and onClick. ProgressRunnable refreshes the clock and
 * seek bar once a second on uiHandler. Subtitles come from the stream's own text tracks through
 * playSection, or from the subtitle service through b, c and setSubtitle. The stop point is
 * written by saveResume when the screen stops or the movie ends, and the player is released and
 * nulled, so every handler checks player for null.
 */
package com.nornefen.player.xc.activities;

import android.util.Log;

import android.graphics.Color;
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

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.exoplayer2.analytics.AnalyticsListener;

import api.ApiClient;

import com.google.android.exoplayer2.audio.AudioAttributes;

import base.BaseActivity;
import base.BaseDialog;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.nornefen.player.parent.parentmodel.WordModels;
import com.nornefen.player.parent.view.SubtitleView;
import com.nornefen.player.xc.model.MovieModel;

import com.google.android.exoplayer2.decoder.DecoderCounters;

import app.dialogs.ExitDialogFragment;
import app.dialogs.MovieInfoFragment;
import app.dialogs.SubtitleTrackFragment;
import app.dialogs.TrackSelectFragment;
import app.listeners.CallbackDispatcher;
import app.menu.PanelConfig;
import app.subtitles.SubtitleUrlBuilder;
import app.ui.screens.PlayerPositionListener;
import app.ui.screens.SubtitleSelectionListener;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.trackselection.TrackSelectionOverride;
import com.google.gson.Gson;
import com.nornefen.player.parent.parentmodel.SubtitleLinkModel;
import com.nornefen.player.parent.parentmodel.SubtitleModel;
import app.dispatch.ListenerDispatcher;
import app.prefs.WordModelsProvider;
import app.session.AppSession;
import app.ui.screens.MoviePlaybackListener;

import com.nornefen.player.xc.model.ResumeModel;
import com.nornefen.skyvip.R;

import utils.DateUtils;

import java.io.IOException;
import java.util.List;

import com.google.android.exoplayer2.upstream.DataSource;

import com.google.android.exoplayer2.metadata.Metadata;

import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.ExoPlayer;

import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.TrackGroupArray;

import subtitles.SubtitleListTask;
import data.SubtitleTask;

import com.google.android.exoplayer2.text.CueGroup;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;

import com.google.android.exoplayer2.video.VideoSize;
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;
import com.google.android.exoplayer2.source.LoadEventInfo;

/**
 * Movie player screen: a StyledPlayerView with subtitles, a seek bar and control buttons.
 */
public class XCMoviePlayerActivity extends BaseActivity implements
        View.OnClickListener, View.OnFocusChangeListener,
        SeekBar.OnSeekBarChangeListener,
        SubtitleListTask.Listener,
        SubtitleTask.Listener {

    public static final int keyOffset;
    /**
     * Entry preselected in the subtitle service's list in b, clamped there to the last entry when
     * it is larger than the list.
     */
    public int selectedTrackIndex;
    public ExoPlayer player;
    public AspectRatioFrameLayout aspectRatioLayout;
    public StyledPlayerView playerView;
    public SubtitleView subtitleView;
    public TrackSelectionParameters trackSelectionParameters;
    public DataSource.Factory dataSourceFactory;
    public DefaultTrackSelector trackSelector;
    public MovieModel movieModel;
    public String streamUrl;
    public String movieTitle;
    public String categoryId;
    public String streamType;
    public String containerExtension;
    public MediaItem currentMedia;
    public ConstraintLayout controlsLayout;
    public ImageButton playButton;
    public ImageButton pauseButton;
    public ImageButton rewindButton;
    public ImageButton forwardButton;
    public ImageButton subtitleButton;
    public ImageButton audioButton;
    public ImageButton aspectButton;
    public ImageButton favoriteButton;
    public TextView titleText;
    public TextView currentTimeText;
    public TextView totalTimeText;
    public TextView infoText;
    public SeekBar seekBar;
    public GifImageView loadingGif;
    /**
     * Resume position in milliseconds read from the stored movie in onCreate; a value above 0
     * makes the screen ask before playing.
     */
    public long lastTickTime;
    /**
     * Step of the rewind and forward buttons in milliseconds, set to 10000 in onCreate.
     */
    public int seekStepMs;
    public int bufferingCount;
    public int lastWindowIndex;
    public Handler uiHandler;
    public BaseDialog dialog;
    public androidx.activity.d backPressedCallback;
    public ExitDialogFragment exitDialog;
    public ExitDialogFragment confirmDialog;
    public MovieInfoFragment movieInfoFragment;
    public String subtitleLanguage;
    /**
     * True whenever the player reports it is not playing, which includes buffering as well as a
     * real pause.
     */
    public boolean isPaused;
    public int currentSubtitleIndex;
    public ApiClient loadingDialog;
    public WordModels stringModels;
    /**
     * One instance is kept so removeCallbacks can find the same Runnable that was posted; a new
     * instance each time could not be cancelled.
     */
    public ProgressRunnable progressRunnable;
    /**
     * Last playback state passed to PlayerEventListener.onPlayerStateChanged.
     */
    public int playbackState;

    static {
        keyOffset = 0;
        // Opaque loop that only exits once the hash check matches
        while (true) {
            switch ("\u06db\u06eb\u06e8\u06d8\u06da\u06e7\u06d8\u06d8\u06ec\u06e6\u06d7\u06e1\u06d8\u06e1\u06e7\u06e2\u06e8\u06e6\u06ec\u06dc\u06e8\u06d9\u06d7\u06d6\u06df\u06da\u06e5\u06d7\u06e7\u06ec\u06eb\u06dc\u06d6\u06d8\u06e2\u06e5\u06d9\u06da\u06e8\u06e2\u06e7\u06e8\u06d7\u06e6\u06da\u06e1\u06d8\u06d6\u06ec\u06eb\u06e1\u06dc\u06e5\u06d8\u06e2\u06e1\u06e5"
                    .hashCode() ^ 0x106 ^ 0x39 ^ 0x23e ^ 0x1cb ^ 0x1a ^ 0x103 ^ 0x130 ^ 0x459c587c) {
                case -1910152495:
                    break;
                default:
                    continue;
            }
            break;
        }
    }

    public final native void A();

    public final native void B();

    public final native void C(String url, long startPosition);

    public final native void D();

    public final native void E();

    public final native void F();

    public final native void G();

    public final native void H(List tracks);

    public final native void I();

    @Override
    public final void b(JSONObject movie, int position) {
        // The subtitle service's list for the movie, with "off" as the last entry; nothing found
        // or no answer says so.
        List<SubtitleModel.DataModel> found = movie == null ? null : new Gson().fromJson(movie.toString(), SubtitleModel.class).getData();
        if (found == null || found.isEmpty()) {
            Toast.makeText(this, stringModels.getNo_subtitle(), Toast.LENGTH_SHORT).show();
            return;
        }
        // Builds the menu labels from the results, with the "no subtitle" label passed in for the
        // "off" entry.
        List<String> names = SubtitleListTask.names(found, stringModels.getNo_subtitle());
        // The preselected entry is clamped to the list, so with 3 names and selectedTrackIndex 5
        // the menu opens on index 2.
        SubtitleTrackFragment.newInstance(this, names, Math.min(selectedTrackIndex, names.size() - 1), new SubtitleSelectionListener(this, names, found, 0))
                .show(getSupportFragmentManager(), "fragment_subtitle_track");
    }

    /**
     * The download's answer: the subtitle file's link, shown over the movie, and how many
     * downloads are left.
     */
    @Override
    public final void c(JSONObject subtitle) {
        if (subtitle == null) {
            Toast.makeText(this, stringModels.getNo_subtitle(), Toast.LENGTH_SHORT).show();
            return;
        }
        // Gson maps the reply onto SubtitleLinkModel. The remaining count is shown before the file
        // is loaded.
        SubtitleLinkModel link = new Gson().fromJson(subtitle.toString(), SubtitleLinkModel.class);
        Toast.makeText(this, link.getRemaining() + " " + stringModels.getSub_remaining(), Toast.LENGTH_SHORT).show();
        // The -1 group and track indexes mark a downloaded file rather than one of the stream's
        // own tracks.
        setSubtitle(link.getLink(), -1, -1);
    }

    /**
     * Back asks before leaving; the media keys pause and play, rewind and forward; the D-pad moves
     * over the controls.
     */
    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        // Only key-down events are handled, so one press acts once and not again on key-up. Once
        // the player has been released and set to null, every key falls through to the default
        // handling.
        if (event.getAction() != KeyEvent.ACTION_DOWN || player == null) {
            return super.dispatchKeyEvent(event);
        }
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_BACK:
                // Back does not leave directly. It shows a confirm dialog, and the listener below
                // finishes the screen on OK or shows the controls again on cancel.
                exitDialog = ExitDialogFragment.newInstance(stringModels.getStop_playback(), stringModels.getExit_description(), stringModels.getOk(), stringModels.getCancel(), true);
                exitDialog.listener = new ControllerVisibilityListener(this);
                exitDialog.show(getSupportFragmentManager(), "fragment_exit");
                return true;
            // The media keys reuse the click paths, so a remote and the on-screen buttons behave
            // the same.
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                onClick(pauseButton);
                return true;
            case KeyEvent.KEYCODE_MEDIA_REWIND:
                onClick(rewindButton);
                return true;
            case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
                onClick(forwardButton);
                return true;
            default:
                return super.dispatchKeyEvent(event);
        }
    }

    @Override
    public void onClick(View v) {
        // The back button synthesises a back key-down so it takes the same confirm path as the
        // remote's back key.
        if (v.getId() == R.id.btn_back) {
            dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        } else if (v == pauseButton) {
            // Toggles playWhenReady. playButton and pauseButton are the same view, so this one
            // button both plays and pauses.
            player.setPlayWhenReady(!player.getPlayWhenReady());
        } else if (v == rewindButton) {
            // Rewind is clamped at the start: at 4000 ms a 10000 ms step seeks to 0, not to -6000.
            player.seekTo(Math.max(0, player.getCurrentPosition() - seekStepMs));
        } else if (v == forwardButton) {
            player.seekTo(player.getCurrentPosition() + seekStepMs);
        } else if (v == subtitleButton) {
            // Looks up the stream's own text track groups through the series player's helper.
            TrackGroupArray groups = XCSeriesPlayActivity.trackGroups(player, C.TRACK_TYPE_TEXT);
            if (groups.length == 0) {
                // A stream without subtitle tracks of its own gets them from the subtitle service;
                // its list comes back to b.
                new SubtitleListTask(this).search(SubtitleUrlBuilder.search(movieTitle, subtitleLanguage), PanelConfig.subtitleApiKey, PanelConfig.subtitleApiSecret.trim());
                return;
            }
            // The stream's subtitle tracks, and "off" as the last entry.
            List<String> names = XCSeriesPlayActivity.trackNames(groups);
            // The "off" entry is added last, so its index is names.size() - 1.
            names.add(stringModels.getNo_subtitle());
            // The preselection is the stored subtitle index clamped to the list: with maxIndex 5
            // and 3 names it opens on the "off" entry at 2.
            SubtitleTrackFragment.newInstance(this, names, Math.min(maxIndex, names.size() - 1), new PlayerPositionListener(this, names, groups, 0))
                    .show(getSupportFragmentManager(), "fragment_subtitle_track");
        } else if (v == audioButton) {
            // An audio menu is offered only when the stream has at least one audio group. Choosing
            // an entry selects that group's track through the series player's selectTrack.
            TrackGroupArray groups = XCSeriesPlayActivity.trackGroups(player, C.TRACK_TYPE_AUDIO);
            if (groups.length == 0) {
                Toast.makeText(this, stringModels.getNo_audio(), Toast.LENGTH_SHORT).show();
                return;
            }
            TrackSelectFragment.newInstance(this, XCSeriesPlayActivity.trackNames(groups), 0, index -> XCSeriesPlayActivity.selectTrack(player, groups, index))
                    .show(getSupportFragmentManager(), "fragment_audio_track");
        } else if (v == aspectButton) {
            // Offers the aspect ratio names with the current index preselected. The choice goes
            // back through CallbackDispatcher case 20.
            TrackSelectFragment.newInstance(this, DateUtils.getAspectRatioNames(), aspectRatioIndex, new CallbackDispatcher(this, 20)::onOptionSelected)
                    .show(getSupportFragmentManager(), "fragment_aspect");
        } else if (v.getId() == R.id.btn_info) {
            // The movie's info, with the resolution of the picture playing.
            Format video = player.getVideoFormat();
            movieInfoFragment = MovieInfoFragment.newInstance(movieTitle, getIntent().getStringExtra("description"), movieModel.getStream_icon(),
                    video == null ? "" : video.width + "x" + video.height);
            movieInfoFragment.show(getSupportFragmentManager(), "fragment_movie_info");
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Order matters below: ApiClient must exist before the settings are read, and the player
        // and uiHandler must exist before startPlayback or updatePlaybackUi runs.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xc_movie_player);
        DateUtils.setupScreen(this);
        loadingDialog = new ApiClient(this);
        // controlsView and loadingDialog refer to the same ApiClient.
        controlsView = loadingDialog;
        stringModels = WordModelsProvider.getWordModels(this);
        movieTitle = getIntent().getStringExtra("name");
        categoryId = getIntent().getStringExtra("category_name");
        streamType = loadingDialog.getPlaylistType();
        // The movie is found by its exact name, and the lines after it dereference the result. The
        // name in the intent must match a stored MovieModel.
        movieModel = AppSession.getInstance().realm.where(MovieModel.class).equalTo("name", movieTitle).findFirst();
        containerExtension = movieModel.getExtension();
        // Name-based playlists give the full URL; an Xtream Codes movie is built from the server,
        // the credentials and the stream id plus extension.
        streamUrl = !streamType.equalsIgnoreCase("xc") ? movieModel.getUrl() : WordModelsProvider.buildMovieUrl(loadingDialog.getServerUrl(),
                loadingDialog.getUsername(), loadingDialog.getPassword(), movieModel.getStream_id(), containerExtension);
        // Step in milliseconds used by rewind and forward.
        seekStepMs = 10000;

        playerView = findViewById(R.id.player_view);
        aspectRatioLayout = playerView.findViewById(R.id.exo_content_frame);
        controlsLayout = findViewById(R.id.ly_controls);
        titleText = findViewById(R.id.txt_name);
        currentTimeText = findViewById(R.id.txt_current_time);
        totalTimeText = findViewById(R.id.txt_total_time);
        infoText = findViewById(R.id.txt_info);
        seekBar = findViewById(R.id.seekBar);
        titleText.setText(movieTitle);
        pauseButton = findViewById(R.id.btn_pause);
        // Both fields hold the same view, which onClick treats as a play and pause toggle.
        playButton = pauseButton;
        rewindButton = findViewById(R.id.btn_rewind);
        forwardButton = findViewById(R.id.btn_forward);
        subtitleButton = findViewById(R.id.btn_subtitle);
        audioButton = findViewById(R.id.btn_audio);
        aspectButton = findViewById(R.id.btn_aspect);
        // Every control, including the back and info buttons found only here, reports to onClick.
        for (View button : new View[]{findViewById(R.id.btn_back), pauseButton, rewindButton, forwardButton, subtitleButton, audioButton, aspectButton, findViewById(R.id.btn_info)}) {
            button.setOnClickListener(this);
        }
        seekBar.setOnSeekBarChangeListener(this);
        // Downloaded subtitles are drawn as the subtitle settings say, in the language of the app.
        subtitleView = findViewById(R.id.subtitle_view);
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse, so the
        // stored colours must be in a form it accepts.
        subtitleView.setTextColor(Color.parseColor(loadingDialog.getSubtitleColor()));
        subtitleView.setBackgroundColor(Color.parseColor(loadingDialog.getSubtitleBgColor()));
        // The size is taken in points (COMPLEX_UNIT_PT), not scaled pixels.
        subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_PT, loadingDialog.getSubtitleSize());
        subtitleLanguage = loadingDialog.getLanguageCode();

        trackSelector = new DefaultTrackSelector(this);
        // The player is built with the activity's DefaultTrackSelector, so track overrides set
        // through the player reach this selector.
        player = new ExoPlayer.Builder(this).setTrackSelector(trackSelector).build();
        player.addListener(new PlayerEventListener());
        playerView.setPlayer(player);
        // The subtitle view is also attached to the player so downloaded cues can follow its
        // position.
        subtitleView.setPlayer(player);
        uiHandler = new Handler(Looper.getMainLooper());
        // handler and uiHandler are the same main-thread Handler.
        handler = uiHandler;
        progressRunnable = new ProgressRunnable(this);

        // A movie left part-way is offered from where it stopped.
        lastTickTime = movieModel.getTime();
        // When there is a saved position, playback is not started here. The resume dialog's
        // listener receives the stream URL and starts from the user's answer.
        if (lastTickTime > 0) {
            confirmDialog = ExitDialogFragment.newInstance(stringModels.getResume(), stringModels.getResume_plyaback_from_ast_position(), stringModels.getOk(), stringModels.getNo(), true);
            confirmDialog.listener = new MoviePlaybackListener(this, streamUrl);
            confirmDialog.show(getSupportFragmentManager(), "fragment_resume");
        } else {
            // A movie with no saved position starts from 0, and the controls and progress updates
            // start with it.
            startPlayback(streamUrl, 0L);
            updatePlaybackUi();
        }
    }

    @Override
    public final native void onFocusChange(View v, boolean hasFocus);

    @Override
    public final void onPause() {
        // Only pauses; the player is kept, and onStop releases it.
        super.onPause();
        if (player != null) {
            player.setPlayWhenReady(false);
        }
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only drags by the user seek; the once-a-second updates from ProgressRunnable set
        // progress too and must not seek. Progress is in seconds, so 95 seeks to 95000 ms.
        if (fromUser && player != null) {
            player.seekTo(progress * 1000L);
            currentTimeText.setText(DateUtils.formatDuration(progress));
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        // The bar follows the finger, not the player, until the drag ends.
        uiHandler.removeCallbacks(progressRunnable);
    }

    /**
     * Leaving keeps where the movie stopped and closes the player.
     */
    @Override
    public final void onStop() {
        // The stop point is saved before release, because the position and duration are read from
        // the player.
        super.onStop();
        if (player != null) {
            // While the duration is unknown, ExoPlayer reports it as a negative value, and
            // saveResume then stores 0 percent.
            saveResume(player.getCurrentPosition(), player.getDuration());
            uiHandler.removeCallbacks(progressRunnable);
            player.release();
            // Nulling the player stops ProgressRunnable, makes the key handler fall through and
            // keeps later callbacks from touching a released player.
            player = null;
        }
        // The screen is finished on every stop, so coming back never finds an activity without a
        // player.
        finish();
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        // Restarts the once-a-second updates stopped when the drag began, and shows the controls.
        updatePlaybackUi();
    }

    public final native void y(TrackGroupArray trackGroups, int first, int second);

    public final native boolean z();

    /**
     * Refreshes the current time, total time and seek bar once a second while a player exists. It
     * reposts itself, so exactly one chain must be running; updatePlaybackUi removes it before
     * posting again.
     */
    public final class ProgressRunnable implements Runnable {
        public XCMoviePlayerActivity activity;

        public ProgressRunnable(XCMoviePlayerActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void run() {
            // After release the chain ends here without reposting.
            if (activity.player == null) {
                return;
            }
            DateUtils.showProgress(activity.player, activity.currentTimeText, activity.totalTimeText, activity.seekBar);
            activity.uiHandler.postDelayed(this, 1000);
        }
    }

    /**
     * Listens to the back confirm dialog.
     */
    public final class ControllerVisibilityListener implements ExitDialogFragment.ExitDialogListener {

        public XCMoviePlayerActivity activity;

        public ControllerVisibilityListener(XCMoviePlayerActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onConfirm() {
            // Finishing leads to onStop, which saves the resume point and releases the player.
            activity.exitDialog.dismiss();
            activity.finish();
        }

        @Override
        public final void onCancel() {
            // Cancelling shows the controls again and restarts the progress updates.
            activity.updatePlaybackUi();
        }
    }

    /**
     * AnalyticsListener that logs player errors, playback state changes and load errors under the
     * activity's tag; every other event is ignored.
     */
    public final class PlayerAnalyticsListener implements AnalyticsListener {

        public XCMoviePlayerActivity activity;

        public PlayerAnalyticsListener(XCMoviePlayerActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onPlayerError(AnalyticsListener.EventTime eventInfo, PlaybackException error) {
            Log.e("XCMoviePlayerActivity", "Playback error", error);
        }

        @Override
        public final void onRenderedFirstFrame(AnalyticsListener.EventTime eventInfo, Object output, long renderTimeMs) { }

        public final native void C();

        @Override
        public final void onAudioDecoderInitialized(AnalyticsListener.EventTime eventInfo, String name, long initializedTimestampMs, long initializationDurationMs) { }

        @Override
        public final void onIsPlayingChanged(AnalyticsListener.EventTime eventInfo, boolean enabled) { }

        @Override
        public final void onDrmKeysLoaded(AnalyticsListener.EventTime eventInfo) { }

        public final native void E();

        @Override
        public final void onAudioInputFormatChanged(AnalyticsListener.EventTime eventInfo, Format format, DecoderReuseEvaluation decoderReuseEvaluation) { }

        @Override
        public final void onPlaybackStateChanged(AnalyticsListener.EventTime eventInfo, int value) {
            Log.d("XCMoviePlayerActivity", "Playback state " + value);
        }

        public final native void F0();

        @Override
        public final void onSurfaceSizeChanged(AnalyticsListener.EventTime eventInfo, int width, int height) { }

        @Override
        public final void onDrmKeysRestored(AnalyticsListener.EventTime eventInfo) { }

        @Override
        public final void onAudioDecoderReleased(AnalyticsListener.EventTime eventInfo, String name) { }

        @Override
        public final void onAudioAttributesChanged(AnalyticsListener.EventTime eventInfo, AudioAttributes audioSettings) { }

        @Override
        public final void onAudioUnderrun(AnalyticsListener.EventTime eventInfo, int value, long first, long second) { }

        @Override
        public final void onTracksChanged(AnalyticsListener.EventTime eventInfo, Tracks tracks) { }

        public final native void J();

        @Override
        public final void onVideoInputFormatChanged(AnalyticsListener.EventTime eventInfo, Format format, DecoderReuseEvaluation decoderReuseEvaluation) { }

        @Override
        public final void onDrmKeysRemoved(AnalyticsListener.EventTime eventInfo) { }

        @Override
        public final void onPlaybackSuppressionReasonChanged(AnalyticsListener.EventTime eventInfo, int value) { }

        @Override
        public final void onDrmSessionReleased(AnalyticsListener.EventTime eventInfo) { }

        @Override
        public final void onPositionDiscontinuity(AnalyticsListener.EventTime eventInfo, Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) { }

        @Override
        public final void onVideoDisabled(AnalyticsListener.EventTime eventInfo, DecoderCounters decoderStats) { }

        public final native void M0();

        public final native void N();

        public final native void N0();

        @Override
        public final void onPlayWhenReadyChanged(AnalyticsListener.EventTime eventInfo, boolean enabled, int reason) { }

        @Override
        public final void onDroppedVideoFrames(AnalyticsListener.EventTime eventInfo, int value, long time) { }

        @Override
        public final void onDownstreamFormatChanged(AnalyticsListener.EventTime eventInfo, MediaLoadData loadInfo) { }

        public final native void P0();

        @Override
        public final void onUpstreamDiscarded(AnalyticsListener.EventTime eventInfo, MediaLoadData loadInfo) { }

        public final native void Q0();

        @Override
        public final void onMetadata(AnalyticsListener.EventTime eventInfo, Metadata tags) { }

        public final native void R0();

        public final native void S();

        @Override
        public final void onVideoDecoderInitialized(AnalyticsListener.EventTime eventInfo, String name, long initializedTimestampMs, long initializationDurationMs) { }

        @Override
        public final void onIsLoadingChanged(AnalyticsListener.EventTime eventInfo, boolean enabled) { }

        @Override
        public final void onAudioSinkError(AnalyticsListener.EventTime eventInfo, Exception exception) { }

        @Override
        public final void onRepeatModeChanged(AnalyticsListener.EventTime eventInfo, int value) { }

        @Override
        public final void onShuffleModeChanged(AnalyticsListener.EventTime eventInfo, boolean enabled) { }

        public final native void X();

        public final native void Y();

        public final native void Z();

        public final native void a();

        @Override
        public final void onVideoSizeChanged(AnalyticsListener.EventTime eventInfo, VideoSize videoSize) { }

        public final native void b0();

        public final native void c0();

        public final native void d();

        public final native void d0();

        public final native void e0();

        @Override
        public final void onPlaybackParametersChanged(AnalyticsListener.EventTime eventInfo, PlaybackParameters settings) { }

        @Override
        public final void onSeekStarted(AnalyticsListener.EventTime eventInfo) { }

        public final native void h0();

        public final native void i();

        @Override
        public final void onDrmSessionAcquired(AnalyticsListener.EventTime eventInfo) { }

        public final native void j0();

        public final native void k0();

        @Override
        public final void onPlayerReleased(AnalyticsListener.EventTime eventInfo) { }

        @Override
        public final void onTimelineChanged(AnalyticsListener.EventTime eventInfo, int value) { }

        public final native void n();

        @Override
        public final void onAudioSessionIdChanged(AnalyticsListener.EventTime eventInfo, int value) { }

        @Override
        public final void onSkipSilenceEnabledChanged(AnalyticsListener.EventTime eventInfo, boolean enabled) { }

        public final native void p0();

        @Override
        public final void onVideoDecoderReleased(AnalyticsListener.EventTime eventInfo, String name) { }

        public final native void r0();

        public final native void s0();

        public final native void t0();

        @Override
        public final void onDrmSessionAcquired(AnalyticsListener.EventTime eventInfo, int value) { }

        public final native void v0();

        @Override
        public final void onLoadError(AnalyticsListener.EventTime eventInfo, LoadEventInfo loadEventInfo, MediaLoadData loadInfo, IOException error, boolean wasCanceled) {
            // Logs the URI of the failed load together with the IOException.
            Log.w("XCMoviePlayerActivity", "Load error of " + loadEventInfo.uri, error);
        }

        @Override
        public final void onEvents(Player controller, AnalyticsListener.Events events) { }

        public final native void y();

        @Override
        public final void onPositionDiscontinuity(AnalyticsListener.EventTime eventInfo, int value) { }

        public final native void z0();
    }

    /**
     * Player listener registered in onCreate. It records playback state and play/pause state,
     * keeps the track parameters current, sizes the picture, reports errors and closes the screen
     * at the end of the movie.
     */
    public final class PlayerEventListener implements Player.Listener {
        public XCMoviePlayerActivity activity;

        public PlayerEventListener() {
            this.activity = XCMoviePlayerActivity.this;
        }

        @Override
        public final void onPlayerStateChanged(boolean playWhenReady, int reason) {
            // The second argument of this callback is the playback state, stored under the name
            // reason here.
            activity.playbackState = reason;
        }

        /**
         * A finished movie has nothing left to resume and closes the player.
         */
        @Override
        public final void onPlaybackStateChanged(int value) {
            // A finished movie clears its resume entry by saving position 0. The player is
            // released and set to null before finish, so onStop finds no player and does not store
            // the end position again.
            if (value == Player.STATE_ENDED) {
                activity.saveResume(0L, 0L);
                activity.player.release();
                activity.player = null;
                activity.finish();
            }
        }

        @Override
        public final void onMediaItemTransition(MediaItem mediaEntry, int reason) { }

        @Override
        public final void onPlayerErrorChanged(PlaybackException error) { }

        @Override
        public final void onPlaybackParametersChanged(PlaybackParameters settings) { }

        @Override
        public final void onPlaybackSuppressionReasonChanged(int value) { }

        @Override
        public final void onIsPlayingChanged(boolean enabled) {
            activity.isPaused = !enabled;
        }

        public final native void P();

        @Override
        public final void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) { }

        @Override
        public final void onMediaMetadataChanged(MediaMetadata mediaInfo) { }

        @Override
        public final void onRepeatModeChanged(int value) { }

        @Override
        public final void onPlayWhenReadyChanged(boolean playWhenReady, int playbackState) { }

        @Override
        public final void onTrackSelectionParametersChanged(TrackSelectionParameters parameters) { }

        @Override
        public final void onTracksChanged(Tracks tracks) {
            // Keeps a copy of the player's current track selection parameters after every track
            // change.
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
        public final void onCues(CueGroup captions) { }

        @Override
        public final void onShuffleModeEnabledChanged(boolean enabled) { }

        @Override
        public final void onSurfaceSizeChanged(int width, int height) { }

        @Override
        public final void onVideoSizeChanged(VideoSize videoSize) {
            // The picture follows the video's own ratio only while aspect choice 0 is set. The
            // height check avoids a division by zero. For example, 1920 × 1.0 / 1080 gives about
            // 1.78.
            if (videoSize.height > 0 && activity.aspectRatioIndex == 0) {
                activity.aspectRatioLayout.setAspectRatio(videoSize.width * videoSize.pixelWidthHeightRatio / videoSize.height);
            }
        }

        @Override
        public final void onAudioAttributesChanged(AudioAttributes audioSettings) { }

        public final native void i();

        @Override
        public final void onPlayerError(PlaybackException error) {
            // Every player error shows the same toast; playback is not retried here.
            Toast.makeText(activity, activity.stringModels.getPlay_back_error(), Toast.LENGTH_SHORT).show();
        }

        public final native void n();

        @Override
        public final void onDeviceVolumeChanged(int volume, boolean muted) { }

        @Override
        public final void onSkipSilenceEnabledChanged(boolean enabled) { }

        @Override
        public final void onCues(List cues) { }

        @Override
        public final void onDeviceInfoChanged(DeviceInfo deviceDetails) { }

        @Override
        public final void onMetadata(Metadata tags) { }

        @Override
        public final void onAudioSessionIdChanged(int value) { }
    }

    /**
     * Fixed at 0; read only to load the class.
     */
    public static final int initFlag = 0;

    public Handler handler;
    /**
     * Seconds left before the controls hide again.
     */
    public int currentState;
    public androidx.activity.d uiAutoHideRunnable;
    public ApiClient controlsView;
    /**
     * Current entry of the aspect ratio menu. At 0 the frame takes the video's own ratio in
     * onVideoSizeChanged.
     */
    public int aspectRatioIndex;
    /**
     * Index of the chosen subtitle.
     */
    public int maxIndex;

    /**
     * Starts url at position (milliseconds); 0 starts from the beginning.
     */
    public final void startPlayback(String url, long position) {
        // The item is kept in currentMedia. setMediaItem takes the start position in milliseconds,
        // so a resume of 90000 starts 90 seconds in.
        currentMedia = MediaItem.fromUri(url);
        player.setMediaItem(currentMedia, position);
        player.prepare();
        // With playWhenReady set, playback begins as soon as enough is buffered, without another
        // call.
        player.setPlayWhenReady(true);
    }

    /**
     * Shows the controls and keeps the time and seek bar up to date.
     */
    public final void updatePlaybackUi() {
        controlsLayout.setVisibility(View.VISIBLE);
        // Removing before posting keeps a single ProgressRunnable chain. Two chains would update
        // twice a second and survive a single removeCallbacks.
        uiHandler.removeCallbacks(progressRunnable);
        uiHandler.post(progressRunnable);
    }

    /**
     * Keeps the position (milliseconds) the movie stopped at, with its progress in percent, in the
     * stored resume list and on the stored movie; a position of 0 takes the movie off the list.
     */
    public final void saveResume(long position, long duration) {
        // Progress is a whole percent, computed in long before narrowing: 1,800,000 ms of
        // 6,000,000 gives 30. A duration of 0 or an unknown negative one gives 0 rather than a
        // division by zero.
        int pro = duration > 0 ? (int) (position * 100 / duration) : 0;
        List<ResumeModel> resumes = loadingDialog.getResumeList();
        // Any earlier entry for this movie is removed first, so the list holds at most one entry
        // per title.
        resumes.removeIf(resume -> resume.getName().equals(movieTitle));
        // Only a position above 0 adds an entry, which is how saveResume(0, 0) takes the movie off
        // the list.
        if (position > 0) {
            resumes.add(new ResumeModel(movieTitle, "", position, pro));
        }
        loadingDialog.saveResumeList(resumes);
        // The stored movie is updated as well, with the flag true only for a real position; the
        // dispatcher's case 18 runs when that finishes.
        AppSession.getInstance().updateMovieResume(movieTitle, "", position > 0, position, pro, new ListenerDispatcher(this, 18)::refreshInfo);
    }

    /**
     * Selects the track at index of group groupIndex; -1 and -1 turn the subtitles off.
     */
    public final void playSection(TrackGroupArray groups, int groupIndex, int index) {
        // A group index outside the array, such as -1, turns all text tracks off instead of
        // selecting one.
        if (groupIndex < 0 || groupIndex >= groups.length) {
            player.setTrackSelectionParameters(player.getTrackSelectionParameters().buildUpon().setTrackTypeDisabled(C.TRACK_TYPE_TEXT, true).build());
            return;
        }
        TrackGroup group = groups.get(groupIndex);
        // The group's track type is enabled again in case it was turned off, then that track is
        // forced. For example, group 1 and index 0 choose the first track of the second group.
        player.setTrackSelectionParameters(player.getTrackSelectionParameters().buildUpon().setTrackTypeDisabled(group.type, false)
                .setOverrideForType(new TrackSelectionOverride(group, index)).build());
    }

    /**
     * Shows the subtitle file at path (an address) over the movie once it is read; null turns
     * subtitles off.
     */
    public final void setSubtitle(String path, int groupIndex, int index) {
        if (path == null) {
            // Clearing the cues before hiding keeps old lines from coming back if the view is
            // shown again.
            subtitleView.cues = null;
            subtitleView.setVisibility(View.GONE);
            return;
        }
        // The file is read off the main thread, and only the visibility change returns to it,
        // since views may only be touched there.
        new Thread(() -> {
            subtitleView.setSubSource(path);
            runOnUiThread(() -> subtitleView.setVisibility(View.VISIBLE));
        }).start();
    }
}
