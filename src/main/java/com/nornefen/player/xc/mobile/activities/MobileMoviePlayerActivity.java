/*
 * Plays one stored movie, found by the "name" extra, with ExoPlayer and its own controls. onCreate
 * builds the stream URL, the views and the player, then offers to resume from a saved position or
 * starts at once. toggleControls shows the controls, starts ProgressRunnable on handler and posts
 * gestureDetector to hide them five seconds later. Subtitles come from the stream's own tracks or,
 * if it has none, from the subtitle service, whose answers arrive in b and c. On stop, or at the
 * end, saveResume stores the position and the player is released and set to null, so later calls
 * test it for null.
 */
package com.nornefen.player.xc.mobile.activities;

import android.graphics.Color;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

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
import app.dialogs.SubtitleTrackFragment;
import app.dialogs.TrackSelectFragment;
import app.dispatch.ListenerDispatcher;
import app.listeners2.MovieAspectListener;
import app.listeners2.MovieStopCallback;
import app.listeners2.SubtitleSelectListener;
import app.menu.PanelConfig;
import app.subtitles.SubtitleUrlBuilder;
import app.ui.handlers.ClickListener;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.gson.Gson;
import com.nornefen.player.parent.parentmodel.SubtitleLinkModel;
import com.nornefen.player.parent.parentmodel.SubtitleModel;
import com.nornefen.player.xc.activities.XCSeriesPlayActivity;
import subtitles.SubtitleListTask;
import app.listeners2.MovieResumeCallback;
import app.prefs.WordModelsProvider;
import app.session.AppSession;

import com.nornefen.player.xc.model.ResumeModel;
import com.nornefen.skyvip.R;

import utils.DateUtils;

public class MobileMoviePlayerActivity extends AppCompatActivity implements
        View.OnTouchListener, View.OnClickListener, SeekBar.OnSeekBarChangeListener, QualityFragment.Listener, SubtitleTask.Listener {

    public static final int sCheckValue;

    public AspectRatioFrameLayout aspectRatioFrameLayout;
    public DataSource.Factory dataSourceFactory;
    public DefaultTrackSelector trackSelector;
    public ExoPlayer player;
    public TrackSelectionParameters trackSelectionParameters;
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
    /**
     * First stored MovieModel whose name equals the "name" extra.
     */
    public MovieModel movie;
    public MediaItem mediaItem;
    public ProgressRunnable progressRunnable;
    public WordModels wordModels;
    public Handler handler;
    public AppCompatDialog dialog;
    public SelectionDialogFragment audioDialog;
    public SelectionDialogFragment subtitleDialog;
    public MovieInfoFragment movieInfoFragment;
    /**
     * The full address played, also handed to the resume callback.
     */
    public String streamUrl;
    public String streamId;
    public String extension;
    public String movieName;
    public String subtitleUrl;
    public long startPosition;

    /**
     * Follows controlsLayout as set by hideControls and toggleControls; onIsPlayingChanged shows
     * the layout without changing it.
     */
    public boolean isControlsVisible;
    /**
     * True while the user drags a bar, from onStartTrackingTouch to onStopTrackingTouch.
     */
    public boolean isSeeking;
    public int currentQualityIndex;
    public int volumeLevel;
    public int brightnessLevel;
    public int maxVolume;
    /**
     * Last state passed to onPlayerStateChanged.
     */
    public int counter;
    public int currentPosition;

    static {
        sCheckValue = 0;
        // Loops until the string hash matches the expected value.
        while (true) {
            switch ("\u06e1\u06db\u06d8\u06e0\u06db\u06ec\u06e6\u06e7\u06e5\u06d8\u06e0\u06d8\u06da\u06eb\u06d8\u06e8\u06d8\u06e4\u06e7\u06df\u06eb\u06e6\u06dc\u06d8\u06ec\u06ec\u06e6\u06db\u06d8\u06e8\u06d7\u06e6\u06e2\u06db\u06d8\u06d6\u06d8\u06d9\u06e5\u06db\u06e6\u06ec\u06dc\u06d8\u06e7\u06e8\u06df\u06da\u06e1\u06e4"
                    .hashCode() ^ 0x3e4 ^ 0x10b ^ 0x280 ^ 0x3a5 ^ 0x159 ^ 0x25c ^ 0x38b ^ 0x53dbae1) {
                case 1320180155:
                    break;
                default:
                    continue;
            }
            break;
        }
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xc_mobile_movie_player);
        DateUtils.setupScreen(this);
        apiClient = new ApiClient(this);
        // playerListener holds the same ApiClient instance under a second name.
        playerListener = apiClient;
        wordModels = WordModelsProvider.getWordModels(this);
        movieName = getIntent().getStringExtra("name");
        // findFirst gives null when no movie has that name, so the extra must match a stored one.
        movie = AppSession.getInstance().realm.where(MovieModel.class).equalTo("name", movieName).findFirst();
        streamId = movie.getStream_id();
        extension = movie.getExtension();
        // Name-based playlists give the full URL; an Xtream Codes movie is built from the server,
        // the credentials and the stream id plus extension.
        streamUrl = !apiClient.getPlaylistType().equalsIgnoreCase("xc") ? movie.getUrl() : WordModelsProvider.buildMovieUrl(apiClient.getServerUrl(),
                apiClient.getUsername(), apiClient.getPassword(), streamId, extension);

        playerView = findViewById(R.id.player_view);
        aspectRatioFrameLayout = playerView.findViewById(R.id.exo_content_frame);
        // aspectRatioFrame is the same frame; MoviePlayerListener fits it to the video through
        // that field.
        aspectRatioFrame = aspectRatioFrameLayout;
        controlsLayout = findViewById(R.id.ly_controls);
        titleView = findViewById(R.id.txt_name);
        currentTimeView = findViewById(R.id.txt_current_time);
        durationView = findViewById(R.id.txt_total_time);
        seekBar = findViewById(R.id.seekBar);
        titleView.setText(movieName);
        loadingGif = findViewById(R.id.image_loading);
        backButton = findViewById(R.id.btn_back);
        playPauseButton = findViewById(R.id.btn_pause);
        rewindButton = findViewById(R.id.btn_rewind);
        forwardButton = findViewById(R.id.btn_forward);
        subtitleButton = findViewById(R.id.btn_subtitle);
        audioButton = findViewById(R.id.btn_audio);
        aspectButton = findViewById(R.id.btn_aspect);
        qualityButton = findViewById(R.id.btn_info);
        // The eight buttons share onClick, which tells them apart by comparing the view.
        for (View button : new View[]{backButton, playPauseButton, rewindButton, forwardButton, subtitleButton, audioButton, aspectButton, qualityButton}) {
            button.setOnClickListener(this);
        }
        seekBar.setOnSeekBarChangeListener(this);
        // The volume bar follows the music stream, the brightness bar the screen.
        volumeBar = findViewById(R.id.seek_volume);
        brightnessBar = findViewById(R.id.seek_brightness);
        audioManager = DateUtils.startVolume(this, volumeBar);
        maxVolume = volumeBar.getMax();
        // volumeLevel starts at the bar position that startVolume set.
        volumeLevel = volumeBar.getProgress();
        brightnessLevel = DateUtils.startBrightness(this, brightnessBar);
        volumeBar.setOnSeekBarChangeListener(this);
        brightnessBar.setOnSeekBarChangeListener(this);
        // A tap on the picture shows the controls; they hide again a while after the last use.
        playerView.setOnClickListener(new ClickListener(this, 13));
        // gestureDetector is hideControls() as a Runnable, which hides the controls;
        // toggleControls posts it 5000 ms ahead.
        gestureDetector = this::hideControls;
        // Downloaded subtitles are drawn as the subtitle settings say.
        subtitleView = findViewById(R.id.subtitle_view);
        // Color.parseColor throws IllegalArgumentException on a string it cannot read, so the
        // stored colours must be in a form it accepts, such as "#RRGGBB".
        subtitleView.setTextColor(Color.parseColor(apiClient.getSubtitleColor()));
        subtitleView.setBackgroundColor(Color.parseColor(apiClient.getSubtitleBgColor()));
        // Sizes are in points (COMPLEX_UNIT_PT).
        subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_PT, apiClient.getSubtitleSize());

        trackSelector = new DefaultTrackSelector(this);
        // trackSelector is handed to the builder, so it is the one the player chooses tracks with.
        player = new ExoPlayer.Builder(this).setTrackSelector(trackSelector).build();
        MoviePlayerListener listener = new MoviePlayerListener();
        listener.activity = this;
        player.addListener(listener);
        playerView.setPlayer(player);
        subtitleView.setPlayer(player);
        // handler and progressRunnable must exist before toggleControls, which the no-resume
        // branch calls.
        handler = new Handler(Looper.getMainLooper());
        progressRunnable = new ProgressRunnable(this);

        // A movie left part-way is offered from where it stopped.
        duration = movie.getTime();
        // Any stored position above 0 asks first, and MovieResumeCallback is given streamUrl for
        // the answer.
        if (duration > 0) {
            resumeDialog = ExitDialogFragment.newInstance(wordModels.getResume(), wordModels.getResume_plyaback_from_ast_position(), wordModels.getOk(), wordModels.getNo(), false);
            resumeDialog.listener = new MovieResumeCallback(this, streamUrl);
            resumeDialog.show(getSupportFragmentManager(), "fragment_resume");
        } else {
            // With no saved position, playback starts from the beginning and the controls show
            // with their timers.
            startPlayback(streamUrl, 0L);
            toggleControls();
        }
    }

    /**
     * The subtitle service's list for the movie, with "off" as the last entry; nothing found or no
     * answer says so.
     */
    @Override
    public final void b(JSONObject responseJson, int streamId) {
        // Gson maps the whole JSON object onto SubtitleModel, and only its data list is used.
        List<SubtitleModel.DataModel> found = responseJson == null ? null : new Gson().fromJson(responseJson.toString(), SubtitleModel.class).getData();
        if (found == null || found.isEmpty()) {
            Toast.makeText(this, wordModels.getNo_subtitle(), Toast.LENGTH_SHORT).show();
            return;
        }
        List<String> names = SubtitleListTask.names(found, wordModels.getNo_subtitle());
        // The dialog starts on the last choice, clamped to the list: with seekPosition 5 and three
        // names it starts on index 2.
        SubtitleTrackFragment.newInstance(this, names, Math.min(seekPosition, names.size() - 1), new SubtitleSelectListener(this, names, found))
                .show(getSupportFragmentManager(), "fragment_subtitle_track");
    }

    /**
     * The download's answer: the subtitle file's link, shown over the movie, and how many
     * downloads are left.
     */
    @Override
    public final void c(JSONObject responseJson) {
        if (responseJson == null) {
            Toast.makeText(this, wordModels.getNo_subtitle(), Toast.LENGTH_SHORT).show();
            return;
        }
        SubtitleLinkModel link = new Gson().fromJson(responseJson.toString(), SubtitleLinkModel.class);
        // The remaining count is shown as a number followed by the sub_remaining text.
        Toast.makeText(this, link.getRemaining() + " " + wordModels.getSub_remaining(), Toast.LENGTH_SHORT).show();
        subtitleUrl = link.getLink();
        // setSubSource runs on a new thread, and the visibility change goes back through
        // runOnUiThread, since views are changed on the UI thread.
        new Thread(() -> {
            subtitleView.setSubSource(subtitleUrl);
            runOnUiThread(() -> subtitleView.setVisibility(View.VISIBLE));
        }).start();
    }

    public final native void A(String url, long position);

    public final native void B();

    public final native void C(boolean enabled);

    public final native void D(List items);

    public final native void E();

    @Override
    public void onClick(View view) {
        // Every press first shows the controls and restarts the progress and hide timers.
        toggleControls();
        if (view == backButton) {
            // Back goes through dispatchKeyEvent as a synthesized key-down, so it gets the same
            // stop prompt as the hardware key.
            dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        } else if (view == playPauseButton) {
            // Flips between playing and paused; the stream stays prepared.
            player.setPlayWhenReady(!player.getPlayWhenReady());
        } else if (view == rewindButton) {
            // Ten seconds back, never below 0: at 7000 ms it seeks to 0.
            player.seekTo(Math.max(0, player.getCurrentPosition() - 10000));
        } else if (view == forwardButton) {
            // Ten seconds forward, with no upper bound applied here.
            player.seekTo(player.getCurrentPosition() + 10000);
        } else if (view == subtitleButton) {
            TrackGroupArray groups = XCSeriesPlayActivity.trackGroups(player, C.TRACK_TYPE_TEXT);
            if (groups.length == 0) {
                // A stream without subtitle tracks of its own gets them from the subtitle service;
                // its list comes back to b.
                new SubtitleListTask(this).search(SubtitleUrlBuilder.search(movieName, apiClient.getLanguageCode()), PanelConfig.keyO, PanelConfig.keyP.trim());
                return;
            }
            // The stream's subtitle tracks, and "off" as the last entry.
            List<String> names = XCSeriesPlayActivity.trackNames(groups);
            // "off" comes after the track names, so its index equals the number of tracks.
            names.add(wordModels.getNo_subtitle());
            // The dialog opens on "off"; choosing it disables the text track type, and any other
            // index selects that track group.
            SubtitleTrackFragment.newInstance(this, names, names.size() - 1, index -> {
                if (index == names.size() - 1) {
                    player.setTrackSelectionParameters(player.getTrackSelectionParameters().buildUpon().setTrackTypeDisabled(C.TRACK_TYPE_TEXT, true).build());
                } else {
                    XCSeriesPlayActivity.selectTrack(player, groups, index);
                }
            }).show(getSupportFragmentManager(), "fragment_subtitle_track");
        } else if (view == audioButton) {
            TrackGroupArray groups = XCSeriesPlayActivity.trackGroups(player, C.TRACK_TYPE_AUDIO);
            if (groups.length == 0) {
                Toast.makeText(this, wordModels.getNo_audio(), Toast.LENGTH_SHORT).show();
                return;
            }
            // The first audio track is preselected in the dialog.
            TrackSelectFragment.newInstance(this, XCSeriesPlayActivity.trackNames(groups), 0, index -> XCSeriesPlayActivity.selectTrack(player, groups, index))
                    .show(getSupportFragmentManager(), "fragment_audio_track");
        } else if (view == aspectButton) {
            // lastSeekPosition is passed as the preselected aspect option.
            TrackSelectFragment.newInstance(this, DateUtils.getAspectOptions(), lastSeekPosition, new MovieAspectListener(this, 0))
                    .show(getSupportFragmentManager(), "fragment_aspect");
        } else if (view == qualityButton) {
            // The movie's info, with the resolution (quality) of the picture playing.
            Format video = player.getVideoFormat();
            // Before a video format is known the resolution is empty; otherwise it reads width x
            // height, for example "1920x1080".
            movieInfoFragment = MovieInfoFragment.newInstance(movieName, "", movie.getStream_icon(), video == null ? "" : video.width + "x" + video.height);
            movieInfoFragment.show(getSupportFragmentManager(), "fragment_movie_info");
        }
    }

    /**
     * Back asks before the player closes.
     */
    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        // This applies only to key-down of back and only while a player exists; after release,
        // back goes to the default handling. Returning true keeps the key from closing the screen
        // directly.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && player != null) {
            exitDialog = ExitDialogFragment.newInstance(wordModels.getStop_playback(), wordModels.getExit_description(), wordModels.getOk(), wordModels.getCancel(), false);
            exitDialog.listener = new MovieStopCallback(this);
            exitDialog.show(getSupportFragmentManager(), "fragment_exit");
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // player is null once it has been released in onStop or at the end.
        if (player != null) {
            player.setPlayWhenReady(false);
        }
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags act. Volume sets the music stream with no system panel, and brightness
        // is scaled against the bar's maximum. The seek bar's progress is taken as seconds, so 90
        // seeks to 90000 ms; the 1000L keeps the product in long arithmetic.
        if (fromUser && seekBar == volumeBar) {
            volumeLevel = progress;
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
        } else if (fromUser && seekBar == brightnessBar) {
            brightnessLevel = progress;
            DateUtils.setBrightness(this, progress, seekBar.getMax());
        } else if (fromUser && player != null) {
            player.seekTo(progress * 1000L);
            // The time label is set from the drag at once, without waiting for ProgressRunnable.
            currentTimeView.setText(DateUtils.formatDuration(progress));
        }
    }

    /**
     * The bar follows the finger, not the player, and the controls stay, until the drag ends.
     */
    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        isSeeking = true;
        handler.removeCallbacks(progressRunnable);
        handler.removeCallbacks(gestureDetector);
    }

    /**
     * Leaving keeps where the movie stopped and closes the player.
     */
    @Override
    public final void onStop() {
        super.onStop();
        if (player != null) {
            // Saved before release, since position and duration come from the live player;
            // getDuration can be C.TIME_UNSET, a negative value, when unknown, and saveResume
            // turns that into 0 percent.
            saveResume(player.getCurrentPosition(), player.getDuration());
            handler.removeCallbacks(progressRunnable);
            player.release();
            // The null guards every later use of the player in this class.
            player = null;
        }
        // finish is called on every stop, also when the player is already null.
        finish();
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        isSeeking = false;
        // Shows the controls again and restarts the progress and hide timers.
        toggleControls();
    }

    @Override
    public final native boolean onTouch(View view, MotionEvent event);

    public final native void y();

    public final native void z();

    /**
     * Reacts to video size, playing changes, player state, errors and tracks; the other callbacks
     * are empty.
     */
    public final class MoviePlayerListener implements Player.Listener {

        public MobileMoviePlayerActivity activity;

        public final native void P();

        @Override
        public final void onIsLoadingChanged(boolean isLoading) { }

        public final native void d();

        @Override
        public final void onSurfaceSizeChanged(int width, int height) { }

        @Override
        public final void onVideoSizeChanged(VideoSize paramVideoSize) {
            // height > 0 skips the 0 by 0 size reported before the video is known and avoids a
            // division by zero. The ratio counts non-square pixels: 1440 by 1080 with pixel ratio
            // 4/3 gives 1920/1080, about 1.78. The frame follows the video only while
            // lastSeekPosition is 0.
            if (paramVideoSize.height > 0 && activity.lastSeekPosition == 0) {
                activity.aspectRatioFrame.setAspectRatio(paramVideoSize.width * paramVideoSize.pixelWidthHeightRatio / paramVideoSize.height);
            }
        }

        public final native void i();

        public final native void n();

        @Override
        public final void onAudioSessionIdChanged(int paramInt) { }

        @Override
        public final void onIsPlayingChanged(boolean paramBoolean) {
            // A paused movie shows its controls.
            if (!paramBoolean) {
                // No hide is posted here, though one already pending on handler still runs.
                activity.controlsLayout.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public final void onCues(List paramList) { }

        @Override
        public final void onDeviceInfoChanged(DeviceInfo paramMediaMetadata) { }

        @Override
        public final void onPlayerStateChanged(boolean paramBoolean, int paramInt) {
            activity.counter = paramInt;
        }

        @Override
        public final void onPlaybackSuppressionReasonChanged(int paramInt) { }

        @Override
        public final void onPlayWhenReadyChanged(boolean paramBoolean, int paramInt) { }

        @Override
        public final void onPlaybackParametersChanged(PlaybackParameters paramPlaybackParameters) { }

        /**
         * A finished movie has nothing left to resume and closes the player.
         */
        @Override
        public final void onPlaybackStateChanged(int paramInt) {
            if (paramInt == Player.STATE_ENDED) {
                // A position of 0 removes the entry from the resume list.
                activity.saveResume(0L, 0L);
                activity.player.release();
                // Setting player to null makes onStop, which follows finish, skip its save and not
                // release the player a second time.
                activity.player = null;
                activity.finish();
            }
        }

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
        public final void onPlayerError(PlaybackException paramError) {
            // Only a toast is shown; the player is left as it is.
            Toast.makeText(activity, activity.wordModels.getPlay_back_error(), Toast.LENGTH_SHORT).show();
        }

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
        public final void onTracksChanged(Tracks paramPlaylistMetadata) {
            // Keeps the parameters in force whenever the tracks change.
            activity.trackSelectionParameters = activity.player.getTrackSelectionParameters();
        }
    }

    /**
     * Same object as apiClient, set in onCreate.
     */
    public ApiClient playerListener;
    /**
     * Preselected index of the aspect dialog; onVideoSizeChanged fits the frame to the video only
     * while it is 0.
     */
    public int lastSeekPosition;
    /**
     * The player view's content frame, also held in aspectRatioFrameLayout.
     */
    public AspectRatioFrameLayout aspectRatioFrame;
    /**
     * The resume dialog.
     */
    public ExitDialogFragment resumeDialog;
    /**
     * The stop prompt that back opens.
     */
    public ExitDialogFragment exitDialog;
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

    public final void hideControls(boolean hidden) {
        // Changes the visibility and the flag only; no timer is touched.
        controlsLayout.setVisibility(hidden ? View.GONE : View.VISIBLE);
        isControlsVisible = !hidden;
    }

    public final void hideControls() {
        // gestureDetector wraps this no-argument form.
        hideControls(true);
    }

    public final void setLoading(boolean loading) {
        loadingGif.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    /**
     * Starts url at position (milliseconds); 0 starts from the beginning.
     */
    public final void startPlayback(String url, long position) {
        mediaItem = MediaItem.fromUri(url);
        // setMediaItem with a start position replaces any earlier item.
        player.setMediaItem(mediaItem, position);
        player.prepare();
        player.setPlayWhenReady(true);
    }

    /**
     * Shows the controls, keeps the time and seek bar up to date, and hides the controls again
     * five seconds after.
     */
    public final void toggleControls() {
        controlsLayout.setVisibility(View.VISIBLE);
        isControlsVisible = true;
        // Removing before posting keeps a single ProgressRunnable loop, which then reposts itself
        // each second.
        handler.removeCallbacks(progressRunnable);
        handler.post(progressRunnable);
        // The same holds for the hide: each call pushes it back to five seconds from now.
        handler.removeCallbacks(gestureDetector);
        handler.postDelayed(gestureDetector, 5000);
    }

    /**
     * Keeps the position (milliseconds) the movie stopped at, with its progress in percent, in the
     * stored resume list and on the stored movie; a position of 0 takes the movie off the list.
     */
    public final void saveResume(long position, long length) {
        // The percent is truncated integer division: 1,800,000 of 5,400,000 ms gives 33. An
        // unknown or zero length gives 0.
        int pro = length > 0 ? (int) (position * 100 / length) : 0;
        List<ResumeModel> resumes = apiClient.getResumeList();
        // Any older entry for this movie is dropped first, so the list holds at most one entry per
        // name.
        resumes.removeIf(resume -> resume.getName().equals(movieName));
        if (position > 0) {
            resumes.add(new ResumeModel(movieName, "", position, pro));
        }
        apiClient.saveResumeList(resumes);
        // The stored movie gets a flag that is true only for a position above 0, together with the
        // position and the percent.
        AppSession.getInstance().updateMovieResume(movieName, "", position > 0, position, pro, new ListenerDispatcher(this, 24)::refreshInfo);
    }
}
