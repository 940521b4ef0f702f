/*
 * Exercises the movie player activity against the movie data from TestData.storeXtreamMovies,
 * whose return value is the server URL that every stream URI is compared with. The tests follow a
 * stop that saves the position into Realm, the resume category and the ApiClient resume list. The
 * next start then offers that position through an ExitDialogFragment tagged fragment_resume and
 * plays nothing until the dialog is answered. They also cover the transport, aspect, info and exit
 * controls, and subtitles fetched from SubtitleServer. Fragment transactions and asynchronous work
 * finish only when the main looper runs, so most steps go through idle(), TestData.idleUntil or
 * searchSubtitles() before fragments are looked up by tag.
 */
package com.nornefen.player.xc.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.nornefen.player.TestData;
import com.nornefen.player.parent.parentmodel.CategoryModel;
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
import org.robolectric.annotation.Config;

import api.ApiClient;
import app.dialogs.ExitDialogFragment;
import app.dialogs.MovieInfoFragment;
import app.dialogs.SubtitleTrackFragment;
import app.dialogs.TrackSelectFragment;
import app.menu.PanelConfig;
import app.session.AppSession;
import server.SubtitleServer;
import server.XtreamServer;

import java.time.Duration;
import java.util.Arrays;

import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-television")
public class XCMoviePlayerActivityTest {

    /**
     * Set in every setUp; the expected stream URIs are built from it.
     */
    private String serverUrl;

    @Before
    public void setUp() throws Exception {
        serverUrl = TestData.storeXtreamMovies();
    }

    @After
    public void tearDown() {
        // Both servers are stopped, and the static PanelConfig.urlPrefix is reset to empty so no
        // prefix leaks into a later test in the same JVM.
        XtreamServer.stop();
        SubtitleServer.stop();
        PanelConfig.urlPrefix = "";
    }

    /**
     * Started as the movie info screen starts it.
     */
    private static ActivityController<XCMoviePlayerActivity> start() {
        // Night Train (stream 202) is the default movie; the two-argument overload lets the
        // subtitle tests start movies that the subtitle service answers differently.
        return start("Night Train", "202");
    }

    private static ActivityController<XCMoviePlayerActivity> start(String name, String streamId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), XCMoviePlayerActivity.class)
                .putExtra("name", name).putExtra("description", "Across the border by night.").putExtra("stream_id", streamId).putExtra("category_name", "Action");
        return Robolectric.buildActivity(XCMoviePlayerActivity.class, intent).setup();
    }

    @Test
    public void playsTheMovieAndOffersWhereItStoppedNextTime() {
        ActivityController<XCMoviePlayerActivity> controller = start();
        XCMoviePlayerActivity activity = controller.get();
        // The media item URI is the server URL, then the movie path, the stream id and its
        // extension. With no saved position yet, no resume dialog appears.
        assertEquals(serverUrl + "/movie/demo/demo123/202.mkv", activity.player.getCurrentMediaItem().localConfiguration.uri.toString());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("fragment_resume"));

        // Seeking to 95000 ms and then pausing and stopping makes the activity save that position,
        // which the next four lines read back from three places.
        activity.player.seekTo(95000);
        controller.pause().stop();
        MovieModel movie = AppSession.getInstance().realm.where(MovieModel.class).equalTo("name", "Night Train").findFirst();
        // The resume category lists it now.
        assertEquals("Night Train", AppSession.getInstance().queryMovies(new CategoryModel("resume_id", ""), "", false, 0).get(0).getName());
        assertEquals(95000, movie.getTime());
        assertEquals(95000, new ApiClient(activity).getResumeList().get(0).getLast_position());

        // A second start of the same movie finds the saved position, so it shows the resume dialog
        // and leaves the player without a media item until the dialog is answered.
        XCMoviePlayerActivity next = start().get();
        ExitDialogFragment resume = (ExitDialogFragment) next.getSupportFragmentManager().findFragmentByTag("fragment_resume");
        assertNotNull(resume);
        assertNull(next.player.getCurrentMediaItem());
        // OK loads the same URI and seeks it to the saved 95000 ms.
        resume.getView().findViewById(R.id.btn_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(serverUrl + "/movie/demo/demo123/202.mkv", next.player.getCurrentMediaItem().localConfiguration.uri.toString());
        assertEquals(95000, next.player.getCurrentPosition());
    }

    @Test
    public void startingOverPlaysFromTheBeginning() {
        // Saves a resume entry for Night Train before the player starts, so the resume dialog
        // appears. Cancel must then load the movie at position 0.
        AppSession.getInstance().updateMovieResume("Night Train", "", true, 95000L, 27, () -> { });
        XCMoviePlayerActivity activity = start().get();
        ExitDialogFragment resume = (ExitDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("fragment_resume");
        resume.getView().findViewById(R.id.btn_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, activity.player.getCurrentPosition());
        assertNotNull(activity.player.getCurrentMediaItem());
    }

    @Test
    public void theControlsPlaySeekSizeTellAboutTheMovieAndAskBeforeLeaving() {
        XCMoviePlayerActivity activity = start().get();
        // The pause button clears playWhenReady, and the media play/pause key sets it again, so
        // the key toggles the same state as the button.
        activity.pauseButton.performClick();
        assertFalse(activity.player.getPlayWhenReady());
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE));
        assertTrue(activity.player.getPlayWhenReady());
        // Worked steps: two forwards reach 20000 ms and one rewind brings it to 10000 ms, so each
        // step is 10000 ms. The next two rewinds would reach -10000 ms but stop at 0.
        activity.forwardButton.performClick();
        activity.forwardButton.performClick();
        activity.rewindButton.performClick();
        assertEquals(10000, activity.player.getCurrentPosition());
        activity.rewindButton.performClick();
        activity.rewindButton.performClick();
        assertEquals(0, activity.player.getCurrentPosition());
        // The D-pad on the seek bar moves it, and the movie with it (in seconds).
        activity.seekBar.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        // Seek bar progress counts seconds, so the player position equals the progress times 1000.
        assertEquals(activity.seekBar.getProgress() * 1000L, activity.player.getCurrentPosition());
        assertTrue(activity.player.getCurrentPosition() > 0);

        activity.audioButton.performClick();
        // The test stream has no audio tracks to choose from, so the audio button shows only a
        // toast.
        assertEquals("No audio", ShadowToast.getTextOfLatestToast());
        activity.aspectButton.performClick();
        // Idling commits the dialog fragment's transaction, so findFragmentByTag can find it.
        idle();
        TrackSelectFragment aspect = (TrackSelectFragment) activity.getSupportFragmentManager().findFragmentByTag("fragment_aspect");
        // The third row of the aspect list sets the "16:9" label and the player view's resize mode
        // together.
        aspect.recyclerView.findViewHolderForAdapterPosition(2).itemView.performClick();
        idle();
        assertEquals("16:9", activity.infoText.getText().toString());
        assertEquals(2, activity.playerView.getResizeMode());

        activity.findViewById(R.id.btn_info).performClick();
        idle();
        // The info dialog shows the name and description extras that start() passed in.
        MovieInfoFragment info = (MovieInfoFragment) activity.getSupportFragmentManager().findFragmentByTag("fragment_movie_info");
        assertEquals("Night Train", info.nameText.getText().toString());
        assertEquals("Across the border by night.", info.descriptionText.getText().toString());

        // Leaving asks first; staying keeps the movie playing.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle();
        ((ExitDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("fragment_exit")).getView().findViewById(R.id.btn_cancel).performClick();
        idle();
        assertFalse(activity.isFinishing());
        // The on-screen back button opens the same exit dialog, and OK finishes the activity.
        activity.findViewById(R.id.btn_back).performClick();
        idle();
        ((ExitDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("fragment_exit")).getView().findViewById(R.id.btn_ok).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void subtitlesComeFromTheSubtitleServiceAndShowOverTheMovieUntilTurnedOff() throws Exception {
        // The subtitle server is started and logged in before the player starts, so the subtitle
        // button searches the service.
        TestData.startSubtitles();
        TestData.loginSubtitles();
        XCMoviePlayerActivity activity = start().get();
        SubtitleTrackFragment subtitles = searchSubtitles(activity);
        // The service's tracks come first, and a final "No subtitle" entry turns subtitles off.
        assertEquals(Arrays.asList("Night.Train.EN", "Night.Train.DE", "No subtitle"), subtitles.tracks);
        subtitles.groupList.findViewHolderForAdapterPosition(0).itemView.performClick();
        TestData.idleUntil(() -> activity.subtitleView.getVisibility() == View.VISIBLE);
        // The toast shown after the download is checked word for word.
        assertEquals("19 remaining", ShadowToast.getTextOfLatestToast());
        // Advancing the main looper by 300 ms moves subtitle playback far enough for the first
        // cue's text to appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals("All aboard the night train.\n", activity.subtitleView.getText().toString());

        // The list is searched again, and its third entry ("No subtitle") hides the subtitle view.
        searchSubtitles(activity).groupList.findViewHolderForAdapterPosition(2).itemView.performClick();
        idle();
        assertEquals(View.GONE, activity.subtitleView.getVisibility());
    }

    @Test
    public void withoutASubtitleServiceOrSubtitlesOrAFileOfThemItSaysNoSubtitle() throws Exception {
        // No subtitle service set.
        XCMoviePlayerActivity activity = start().get();
        // No service has been started or logged in yet, so the search ends in the "No subtitle"
        // toast.
        activity.subtitleButton.performClick();
        TestData.idleUntil(() -> "No subtitle".equals(ShadowToast.getTextOfLatestToast()));

        TestData.startSubtitles();
        TestData.loginSubtitles();
        // Clearing the earlier toast means idleUntil can only be satisfied by the toast that this
        // search produces.
        ShadowToast.reset();
        XCMoviePlayerActivity bakery = start("The Bakery", "204").get();
        bakery.subtitleButton.performClick();
        // The service finds nothing for The Bakery, so only the toast appears and no track dialog
        // is added.
        TestData.idleUntil(() -> "No subtitle".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(bakery.getSupportFragmentManager().findFragmentByTag("fragment_subtitle_track"));

        // Found, but with no file to download.
        ShadowToast.reset();
        XCMoviePlayerActivity luggage = start("Lost Luggage", "203").get();
        SubtitleTrackFragment subtitles = searchSubtitles(luggage);
        assertEquals(Arrays.asList("Lost.Luggage.EN", "No subtitle"), subtitles.tracks);
        // Lost Luggage is listed, but picking it yields no file, so the toast appears and the
        // subtitle view stays hidden.
        subtitles.groupList.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        assertEquals("No subtitle", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, luggage.subtitleView.getVisibility());
    }

    @Test
    public void subtitlesAreSearchedInTheLanguageOfTheApp() throws Exception {
        TestData.startSubtitles();
        // The app language is set to "de" before the player starts, and only the German track
        // comes back from the search.
        new ApiClient(RuntimeEnvironment.getApplication()).setLanguageCode("de");
        assertEquals(Arrays.asList("Night.Train.DE", "No subtitle"), searchSubtitles(start().get()).tracks);
    }

    /**
     * Presses the subtitle button of a stream without subtitle tracks and waits for the service's list.
     */
    private static SubtitleTrackFragment searchSubtitles(XCMoviePlayerActivity activity) throws InterruptedException {
        // Idling first lets the activity's startup work finish before the button is pressed.
        idle();
        activity.subtitleButton.performClick();
        TestData.idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("fragment_subtitle_track") != null);
        return (SubtitleTrackFragment) activity.getSupportFragmentManager().findFragmentByTag("fragment_subtitle_track");
    }

    private static void idle() {
        // Runs every task already due on the paused main looper; later delayed tasks still need
        // idleFor.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
