/*
 * Robolectric tests cover the mobile series player. It plays the episode passed in, records the
 * series as recently watched and switches episodes from its list. It moves to the following
 * episode after one ends, and its sound and brightness bars set the device volume and window
 * brightness. Tests run under a 400 by 800 dp screen configuration. start() opens the activity
 * with the extras the series info screen passes, and idle() drains the main looper after steps
 * that post work.
 */
package com.nornefen.player.xc.activities.mobile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.view.MotionEvent;

import com.google.android.exoplayer2.Player;
import com.nornefen.player.TestData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;

import api.ApiClient;
import app.dialogs.ExitFragment;
import app.selection.EpisodeFragment;
import server.XtreamServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp")
public class XCMobileSeriesPlayerTest {

    private String url;

    @Before
    public void setUp() throws Exception {
        // storeXtreamSeries returns the base URL every expected episode URI begins with.
        url = TestData.storeXtreamSeries();
    }

    @After
    public void tearDown() {
        XtreamServer.stop();
    }

    @Test
    public void playsTheEpisodeChosenFromTheListAndPlaysOnAtItsEnd() throws Exception {
        XCMobileSeriesPlayer activity = start();
        assertEquals(url + "/series/demo/demo123/401.mkv", playing(activity));
        // The series is kept in the recent list that the clear of series history reads.
        assertEquals(Collections.singletonList("Coastline"), new ApiClient(RuntimeEnvironment.getApplication()).getRecentSeries());

        // A tap on the title opens the episode list fragment, found after idling by its tag.
        activity.titleText.performClick();
        idle();
        EpisodeFragment list = (EpisodeFragment) activity.getSupportFragmentManager().findFragmentByTag("fragment_episode");
        // Row 1, the second episode, is tapped with a DOWN then an UP touch event, and the player
        // must switch to 402.
        list.episodesRecycler.findViewHolderForAdapterPosition(1).itemView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        list.episodesRecycler.findViewHolderForAdapterPosition(1).itemView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        idle();
        assertEquals(url + "/series/demo/demo123/402.mkv", playing(activity));

        // The end of playback is simulated by calling the listener directly with STATE_ENDED; it
        // opens the fragment_next dialog, and even its cancel button moves on to 403.
        activity.new SeriesPlayerEventListener().onPlaybackStateChanged(Player.STATE_ENDED);
        idle();
        ((ExitFragment) activity.getSupportFragmentManager().findFragmentByTag("fragment_next")).cancelButton.performClick();
        idle();
        assertEquals(url + "/series/demo/demo123/403.mkv", playing(activity));
    }

    @Test
    public void theVolumeAndBrightnessBarsSetTheSoundAndTheScreen() throws Exception {
        XCMobileSeriesPlayer activity = start();
        assertEquals(activity.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), activity.volumeSeekBar.getMax());
        // Volume 6 maps to stream volume 6, and brightness 75 to 0.75.
        TestData.drag(activity.volumeSeekBar, 6);
        assertEquals(6, activity.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        TestData.drag(activity.brightnessSeekBar, 75);
        assertEquals(0.75f, activity.getWindow().getAttributes().screenBrightness, 0.001f);
        // Neither bar seeks in the episode or changes it.
        assertEquals(0, activity.player.getCurrentPosition());
        assertEquals(url + "/series/demo/demo123/401.mkv", playing(activity));
    }

    /**
     * Started as the series info screen starts it: the first episode of the first season.
     */
    private XCMobileSeriesPlayer start() throws Exception {
        // seriesEpisodes builds the episode list from the base URL with the arguments 301 and 0;
        // season_pos and position 0 pick the first episode, 401.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), XCMobileSeriesPlayer.class).putExtra("name", "Coastline")
                .putExtra("season_pos", 0).putExtra("season_name", "Season 1").putExtra("position", 0)
                .putExtra("episodes", TestData.seriesEpisodes(url, "301", 0));
        return Robolectric.buildActivity(XCMobileSeriesPlayer.class, intent).setup().get();
    }

    private static String playing(XCMobileSeriesPlayer activity) {
        return activity.player.getCurrentMediaItem().localConfiguration.uri.toString();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
