/*
 * Robolectric tests for the phone's search screen, which runs one query against live channels,
 * movies and series at once and opens the matching screen for each hit. setUp loads the Xtream
 * Codes playlist and starts the activity with no extras, as the home tabs do. Results are checked
 * through the counts of the three adapters and through the intents the activity starts.
 */
package com.nornefen.player.xc.mobile.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.nornefen.player.TestData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.XtreamServer;

@RunWith(RobolectricTestRunner.class)
public class MobileSearchActivityTest {

    private MobileSearchActivity activity;

    @Before
    public void setUp() throws Exception {
        TestData.storeAppInfo("123456", 1, "2020-01-01");
        TestData.loadXcPlaylist();
        // The home's tabs start it without extras.
        activity = Robolectric.buildActivity(MobileSearchActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        XtreamServer.stop();
    }

    /**
     * A finger put down and lifted on the view.
     */
    private static void tap(View view) {
        // Both events share one timestamp and lie at (1, 1) inside the view, so the pair is
        // dispatched as a single down and up.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    @Test
    public void oneQueryFindsChannelsMoviesAndSeriesAndEachOpens() {
        // Setting the text runs the search with no submit step; the query o matches three
        // channels, two movies and one series in the test data.
        activity.searchInput.setText("o");
        assertEquals(3, activity.channelAdapter.getItemCount());
        assertEquals(2, activity.movieAdapter.getItemCount());
        assertEquals(1, activity.seriesAdapter.getItemCount());

        // A channel plays among the channels the same query finds.
        TestData.row(activity.channelList, 1).performClick();
        Intent channel = shadowOf(activity).getNextStartedActivity();
        assertEquals(MobileLivePlayActivity.class.getName(), channel.getComponent().getClassName());
        assertEquals("Stadium One", channel.getStringExtra("name"));
        assertEquals(1, channel.getIntExtra("channel_pos", -1));
        assertEquals(-1, channel.getIntExtra("category_pos", 0));
        assertEquals("o", channel.getStringExtra("key"));
        // Building the player from that very intent checks the round trip: it must show Stadium
        // One and play stream 103.
        MobileLivePlayActivity player = Robolectric.buildActivity(MobileLivePlayActivity.class, channel).setup().get();
        assertEquals("Stadium One", player.channelName.getText().toString());
        assertTrue(player.player.getCurrentMediaItem().localConfiguration.uri.toString().endsWith("/live/demo/demo123/103.ts"));

        // A movie and a series open their details with their category's name.
        tap(TestData.row(activity.movieList, 0));
        Intent movie = shadowOf(activity).getNextStartedActivity();
        assertEquals(MobileVodInfoActivity.class.getName(), movie.getComponent().getClassName());
        assertEquals("Harbour Run", movie.getStringExtra("name"));
        assertEquals("Action", movie.getStringExtra("category_name"));
        tap(TestData.row(activity.seriesList, 0));
        Intent series = shadowOf(activity).getNextStartedActivity();
        assertEquals(MobileSeriesInfoActivity.class.getName(), series.getComponent().getClassName());
        assertEquals("Drama", series.getStringExtra("category_name"));
    }

    @Test
    public void theClearButtonEmptiesTheQueryAndTheResults() {
        activity.searchInput.setText("o");
        // Clearing must empty the field, drop every adapter to zero and hide the live header, not
        // just blank the text.
        tap(activity.clearButton);
        assertEquals("", activity.searchInput.getText().toString());
        assertEquals(0, activity.channelAdapter.getItemCount());
        assertEquals(0, activity.movieAdapter.getItemCount());
        assertEquals(0, activity.seriesAdapter.getItemCount());
        assertEquals(View.GONE, activity.liveHeader.getVisibility());
    }
}
