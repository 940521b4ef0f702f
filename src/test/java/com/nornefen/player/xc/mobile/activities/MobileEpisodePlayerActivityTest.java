/*
 * Robolectric tests for the episode player screen. They check that it plays the chosen episode of
 * a season from the local Xtream server and that next and previous step through the season. Back
 * asks before leaving. The brightness and volume bars start from the system values and set the
 * window brightness and the music volume without touching playback. setUp stores the series data
 * and keeps the server address that the expected stream links are built on. tearDown stops the
 * server. Each test waits until the screen has loaded its episodes before it asserts anything.
 */
package com.nornefen.player.xc.mobile.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.provider.Settings;

import com.nornefen.player.TestData;
import com.nornefen.skyvip.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.dialogs.ExitDialogFragment;
import server.XtreamServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp")
public class MobileEpisodePlayerActivityTest {

    /**
     * Base address of the local server; each episode link is this plus the series path and the
     * episode's file.
     */
    private String url;

    @Before
    public void setUp() throws Exception {
        url = TestData.storeXtreamSeries();
    }

    @After
    public void tearDown() {
        XtreamServer.stop();
    }

    @Test
    public void playsTheEpisodeOfTheSeasonAndStepsThroughItUntilLeaving() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MobileEpisodePlayerActivity.class)
                .putExtra("season_pos", 0).putExtra("position", 1).putExtra("season_name", "Season 1").putExtra("series_name", "Coastline");
        MobileEpisodePlayerActivity activity = Robolectric.buildActivity(MobileEpisodePlayerActivity.class, intent).setup().get();
        TestData.idleUntil(() -> activity.episodes != null);
        // Season 0 at position 1 is the second episode, S01E02, whose stream is 402.mkv.
        assertEquals(url + "/series/demo/demo123/402.mkv", playing(activity));
        assertEquals("Coastline - S01E02 - Fog", activity.titleText.getText().toString());

        MobileSeriesInfoActivityTest.tap(activity.nextButton);
        assertEquals(url + "/series/demo/demo123/403.mkv", playing(activity));
        MobileSeriesInfoActivityTest.tap(activity.nextButton);
        // A second next still plays 403.mkv, so next does not move past that episode.
        assertEquals(url + "/series/demo/demo123/403.mkv", playing(activity));
        MobileSeriesInfoActivityTest.tap(activity.prevButton);
        assertEquals(url + "/series/demo/demo123/402.mkv", playing(activity));

        MobileSeriesInfoActivityTest.tap(activity.backButton);
        // Back opens an exit dialog first; the screen finishes only after its OK button is
        // clicked.
        ExitDialogFragment exit = (ExitDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("fragment_exit");
        exit.getView().findViewById(R.id.btn_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theBarsStartWhereTheScreenIsAndSetTheSoundAndTheScreen() throws Exception {
        // The system brightness uses a 0 to 255 range, and 204 is 80 percent of 255, so the bar is
        // expected to start at 80.
        Settings.System.putInt(RuntimeEnvironment.getApplication().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 204);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MobileEpisodePlayerActivity.class)
                .putExtra("season_pos", 0).putExtra("position", 0).putExtra("season_name", "Season 1").putExtra("series_name", "Coastline");
        MobileEpisodePlayerActivity activity = Robolectric.buildActivity(MobileEpisodePlayerActivity.class, intent).setup().get();
        TestData.idleUntil(() -> activity.episodes != null);
        assertEquals(80, activity.brightnessBar.getProgress());
        TestData.drag(activity.volumeBar, 3);
        assertEquals(3, activity.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        TestData.drag(activity.brightnessBar, 40);
        // Progress 40 gives a window brightness of 0.4, so the bar sets progress divided by 100.
        assertEquals(0.4f, activity.getWindow().getAttributes().screenBrightness, 0.001f);
        // Neither bar seeks in the episode, nor changes the episode playing.
        assertEquals(0, activity.player.getCurrentPosition());
        assertEquals(url + "/series/demo/demo123/401.mkv", playing(activity));
    }

    private static String playing(MobileEpisodePlayerActivity activity) {
        return activity.player.getCurrentMediaItem().localConfiguration.uri.toString();
    }
}
