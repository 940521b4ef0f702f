/*
 * Robolectric tests cover the mobile movie player: it plays the chosen stream, saves the stop
 * position and offers it on the next start, and runs its controls and dialogs. They also check its
 * sound and brightness bars and subtitles from the subtitle server. Each test starts the activity
 * with the extras a movie screen passes, acts on buttons or on dialogs found by tag, and idles the
 * main looper. It then checks the player, the views or the stored MovieModel. tearDown stops both
 * servers and resets the static PanelConfig.urlPrefix.
 */
package com.nornefen.player.xc.activities.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.view.View;

import com.nornefen.player.TestData;
import com.nornefen.player.xc.model.MovieModel;
import com.nornefen.skyvip.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.dialogs.ExitDialogFragment;
import app.dialogs.MovieInfoFragment;
import app.dialogs.SubtitleTrackFragment;
import app.dialogs.TrackSelectFragment;
import app.menu.PanelConfig;
import server.SubtitleServer;

import java.time.Duration;
import app.session.AppSession;
import server.XtreamServer;

@RunWith(RobolectricTestRunner.class)
public class XCMobileMoviePlayerTest {

    private String serverUrl;

    @Before
    public void setUp() throws Exception {
        // storeXtreamMovies returns the base URL that the expected movie URIs start with.
        serverUrl = TestData.storeXtreamMovies();
    }

    @After
    public void tearDown() {
        XtreamServer.stop();
        SubtitleServer.stop();
        // urlPrefix is a static field, so it is set back to an empty string after every test.
        PanelConfig.urlPrefix = "";
    }

    /**
     * Started as the movie screens start it off a TV.
     */
    private static ActivityController<XCMobileMoviePlayer> start() {
        return start("Harbour Run", "201");
    }

    /**
     * Builds the intent with name, an empty description, stream id and category, and setup() runs
     * the activity to resumed so the player already holds the movie.
     */
    private static ActivityController<XCMobileMoviePlayer> start(String name, String streamId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), XCMobileMoviePlayer.class)
                .putExtra("name", name).putExtra("description", "").putExtra("stream_id", streamId).putExtra("category_name", "Action");
        return Robolectric.buildActivity(XCMobileMoviePlayer.class, intent).setup();
    }

    @Test
    public void playsTheMovieAndOffersWhereItStoppedNextTime() {
        ActivityController<XCMobileMoviePlayer> controller = start();
        XCMobileMoviePlayer activity = controller.get();
        assertEquals(serverUrl + "/movie/demo/demo123/201.mp4", activity.player.getCurrentMediaItem().localConfiguration.uri.toString());

        // Seeking to 42 s and then pausing and stopping the activity must write that position to
        // the MovieModel stored under the movie's name.
        activity.player.seekTo(42000);
        controller.pause().stop();
        assertEquals(42000, AppSession.getInstance().realm.where(MovieModel.class).equalTo("name", "Harbour Run").findFirst().getTime());

        // A second start of the same movie finds the saved time and shows the resume dialog, and
        // its OK seeks the new player to 42000 ms.
        XCMobileMoviePlayer next = start().get();
        ExitDialogFragment resume = (ExitDialogFragment) next.getSupportFragmentManager().findFragmentByTag("fragment_resume");
        assertNotNull(resume);
        resume.getView().findViewById(R.id.btn_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(42000, next.player.getCurrentPosition());
    }

    @Test
    public void theControlsPlaySeekSizeTellAboutTheMovieAndAskBeforeLeaving() {
        XCMobileMoviePlayer activity = start().get();
        // Pausing first keeps playback from advancing between checks; forward and rewind each move
        // 10,000 ms, so one of each returns to 0.
        activity.pauseButton.performClick();
        assertFalse(activity.player.getPlayWhenReady());
        activity.forwardButton.performClick();
        assertEquals(10000, activity.player.getCurrentPosition());
        activity.rewindButton.performClick();
        assertEquals(0, activity.player.getCurrentPosition());

        activity.resizeButton.performClick();
        idle();
        TrackSelectFragment aspect = (TrackSelectFragment) activity.getSupportFragmentManager().findFragmentByTag("fragment_aspect");
        // Row 4 of the aspect dialog sets the player view's resize mode to 2, and the activity
        // keeps 4 in retryCount.
        aspect.recyclerView.findViewHolderForAdapterPosition(4).itemView.performClick();
        idle();
        assertEquals(2, activity.playerView.getResizeMode());
        assertEquals(4, activity.retryCount);

        activity.infoButton.performClick();
        idle();
        assertEquals("Harbour Run", ((MovieInfoFragment) activity.getSupportFragmentManager().findFragmentByTag("fragment_movie_info")).nameText.getText().toString());

        // Back opens the exit dialog, and its OK finishes the activity.
        activity.backButton.performClick();
        idle();
        ((ExitDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("fragment_exit")).getView().findViewById(R.id.btn_ok).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theVolumeAndBrightnessBarsSetTheSoundAndTheScreen() {
        XCMobileMoviePlayer activity = start().get();
        assertEquals(activity.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), activity.volumeSeekBar.getMax());
        // Bar values map straight onto stream volume steps, and brightness is a percentage, so 25
        // gives 0.25.
        TestData.drag(activity.volumeSeekBar, 5);
        assertEquals(5, activity.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        TestData.drag(activity.brightnessSeekBar, 25);
        assertEquals(0.25f, activity.getWindow().getAttributes().screenBrightness, 0.001f);
        // Neither bar seeks in the movie.
        assertEquals(0, activity.player.getCurrentPosition());
    }

    @Test
    public void subtitlesFromTheSubtitleServiceShowOverTheMovie() throws Exception {
        // Starts the subtitle server and logs in before the player opens, so the subtitle dialog
        // can list groups for stream 202.
        TestData.startSubtitles();
        TestData.loginSubtitles();
        XCMobileMoviePlayer activity = start("Night Train", "202").get();
        idle();
        activity.subtitleButton.performClick();
        // The subtitle dialog appears once a request completes, so it is awaited by tag; row 1 of
        // its group list picks a subtitle.
        TestData.idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("fragment_subtitle_track") != null);
        ((SubtitleTrackFragment) activity.getSupportFragmentManager().findFragmentByTag("fragment_subtitle_track"))
                .groupList.findViewHolderForAdapterPosition(1).itemView.performClick();
        TestData.idleUntil(() -> activity.subtitleView.getVisibility() == View.VISIBLE);
        // After the view shows, 300 ms of looper time let the first cue be drawn; the expected
        // text keeps its trailing newline.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals("Alle einsteigen in den Nachtzug.\n", activity.subtitleView.getText().toString());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
