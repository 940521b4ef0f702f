/*
 * Robolectric tests for the phone's movie player: playback from the Xtream Codes server, resuming
 * where the last session stopped, the on-screen controls and dialogs, the volume and brightness
 * bars, and subtitles from the subtitle server. setUp stores the movie catalogue and keeps the
 * server URL it returns, so expected stream addresses can be built. tearDown stops both servers
 * and resets PanelConfig.urlPrefix, static state that would otherwise carry into the next test.
 * Dialogs are looked up by fragment tag after idling the main looper, since they are added through
 * the fragment manager.
 */
package com.nornefen.player.xc.mobile.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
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
public class MobileMoviePlayerActivityTest {

    private String serverUrl;

    @Before
    public void setUp() throws Exception {
        serverUrl = TestData.storeXtreamMovies();
    }

    @After
    public void tearDown() {
        XtreamServer.stop();
        SubtitleServer.stop();
        PanelConfig.urlPrefix = "";
    }

    /**
     * Started as the phone's movie info starts it.
     */
    private static ActivityController<MobileMoviePlayerActivity> start() {
        // Lost Luggage is the movie with stream id 203, whose address ends in 203.mp4.
        return start("Lost Luggage", "203");
    }

    private static ActivityController<MobileMoviePlayerActivity> start(String name, String streamId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MobileMoviePlayerActivity.class)
                .putExtra("name", name).putExtra("stream_id", streamId);
        // setup() takes the activity through create, start and resume; the controller is returned
        // so a test can drive later lifecycle steps such as pause and stop.
        return Robolectric.buildActivity(MobileMoviePlayerActivity.class, intent).setup();
    }

    @Test
    public void playsTheMovieAndOffersWhereItStoppedNextTime() {
        ActivityController<MobileMoviePlayerActivity> controller = start();
        MobileMoviePlayerActivity activity = controller.get();
        assertEquals(serverUrl + "/movie/demo/demo123/203.mp4", activity.player.getCurrentMediaItem().localConfiguration.uri.toString());

        // Stopping the activity must store the position, 30 000 ms, on the MovieModel row named
        // Lost Luggage.
        activity.player.seekTo(30000);
        controller.pause().stop();
        assertEquals(30000, AppSession.getInstance().realm.where(MovieModel.class).equalTo("name", "Lost Luggage").findFirst().getTime());

        // A second start for the same movie finds that stored time and offers the fragment_resume
        // dialog; OK plus an idle of the main looper must seek to 30 000.
        MobileMoviePlayerActivity next = start().get();
        ExitDialogFragment resume = (ExitDialogFragment) next.getSupportFragmentManager().findFragmentByTag("fragment_resume");
        assertNotNull(resume);
        resume.getView().findViewById(R.id.btn_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(30000, next.player.getCurrentPosition());
    }

    @Test
    public void theControlsPlaySeekSizeTellAboutTheMovieHideAndAskBeforeLeaving() {
        MobileMoviePlayerActivity activity = start().get();
        // After the pause, the net effect of two forward presses and one rewind is checked as 10
        // 000 ms from the start.
        activity.playPauseButton.performClick();
        assertFalse(activity.player.getPlayWhenReady());
        activity.forwardButton.performClick();
        activity.forwardButton.performClick();
        activity.rewindButton.performClick();
        assertEquals(10000, activity.player.getCurrentPosition());

        activity.aspectButton.performClick();
        idle();
        TrackSelectFragment aspect = (TrackSelectFragment) activity.getSupportFragmentManager().findFragmentByTag("fragment_aspect");
        // Option 2 of the fragment_aspect list must set the player view's resize mode to 2 and
        // record 2 in lastSeekPosition.
        aspect.recyclerView.findViewHolderForAdapterPosition(2).itemView.performClick();
        idle();
        assertEquals(2, activity.playerView.getResizeMode());
        assertEquals(2, activity.lastSeekPosition);

        activity.qualityButton.performClick();
        idle();
        // The quality button opens the fragment_movie_info dialog, which must name the movie being
        // played.
        assertEquals("Lost Luggage", ((MovieInfoFragment) activity.getSupportFragmentManager().findFragmentByTag("fragment_movie_info")).nameText.getText().toString());

        // Unused, the controls hide after five seconds; a tap on the picture brings them back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(View.GONE, activity.controlsLayout.getVisibility());
        activity.playerView.performClick();
        assertEquals(View.VISIBLE, activity.controlsLayout.getVisibility());

        // Back does not leave at once: it shows fragment_exit, and only that dialog's OK button
        // finishes the activity.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle();
        ((ExitDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("fragment_exit")).getView().findViewById(R.id.btn_ok).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theBarsStartWhereTheScreenIsAndSetTheSoundAndTheScreen() {
        // System brightness 51 on Android's 0–255 scale is 20 %, so the bar starts at 20 (51 × 100
        // / 255 = 20).
        Settings.System.putInt(RuntimeEnvironment.getApplication().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 51);
        MobileMoviePlayerActivity activity = start().get();
        assertEquals(20, activity.brightnessBar.getProgress());
        // Volume progress 5 must become stream volume 5; brightness progress 25 becomes a window
        // brightness of 0.25.
        TestData.drag(activity.volumeBar, 5);
        assertEquals(5, activity.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        TestData.drag(activity.brightnessBar, 25);
        assertEquals(0.25f, activity.getWindow().getAttributes().screenBrightness, 0.001f);
        // Neither bar seeks in the movie.
        assertEquals(0, activity.player.getCurrentPosition());
    }

    @Test
    public void subtitlesFromTheSubtitleServiceShowOverTheMovieUntilTurnedOff() throws Exception {
        // The subtitle server is prepared through startSubtitles and loginSubtitles before the
        // player opens, so the subtitle button has a list to show.
        TestData.startSubtitles();
        TestData.loginSubtitles();
        // Night Train is stream 202; choosing entry 0 makes the subtitle view visible, and 300 ms
        // more of main-looper time lets its first line appear before it is read.
        MobileMoviePlayerActivity activity = start("Night Train", "202").get();
        chooseSubtitle(activity, 0);
        TestData.idleUntil(() -> activity.subtitleView.getVisibility() == View.VISIBLE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals("All aboard the night train.\n", activity.subtitleView.getText().toString());

        // Entry 2 of the same list turns subtitles off, hiding the view.
        chooseSubtitle(activity, 2);
        idle();
        assertEquals(View.GONE, activity.subtitleView.getVisibility());
    }

    /**
     * Presses the subtitle button and picks the entry at position of the service's list.
     */
    private static void chooseSubtitle(MobileMoviePlayerActivity activity, int position) throws InterruptedException {
        // Idling first lets pending work run before the click, and the dialog is waited for
        // because it may not be added at once.
        idle();
        activity.subtitleButton.performClick();
        TestData.idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("fragment_subtitle_track") != null);
        ((SubtitleTrackFragment) activity.getSupportFragmentManager().findFragmentByTag("fragment_subtitle_track"))
                .groupList.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /**
     * Runs every task due on the main looper now, without moving its clock forward.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
