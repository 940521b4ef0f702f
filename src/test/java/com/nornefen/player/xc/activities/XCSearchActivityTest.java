/*
 * Checks that a single query in the search screen filters channels, movies and series at once,
 * over the playlist that TestData.loadXcPlaylist loads, and what each kind of result does when
 * clicked. Movie and series rows start their info screens with the item's category name. A channel
 * row records the channel as the most recent one and finishes the search with an OK result. setUp
 * prepares the data and then builds the activity without extras, and tearDown stops XtreamServer.
 */
package com.nornefen.player.xc.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.nornefen.player.TestData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.session.AppSession;
import server.XtreamServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-television")
public class XCSearchActivityTest {

    private XCSearchActivity activity;

    @Before
    public void setUp() throws Exception {
        TestData.storeAppInfo("123456", 1, "2020-01-01");
        TestData.loadXcPlaylist();
        // The home's search entry starts it without extras.
        activity = Robolectric.buildActivity(XCSearchActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        XtreamServer.stop();
    }

    @Test
    public void oneQueryFindsChannelsMoviesAndSeriesAndEachOpens() {
        // The counts are read straight after setText with no idling, so the filtering runs within
        // the text change itself.
        activity.searchInput.setText("o");
        // "o" matches three channels, two movies and one series; the first row of each adapter
        // fixes the expected order.
        assertEquals(3, activity.channelAdapter.getItemCount());
        assertEquals("World Report", activity.channelAdapter.channels.get(0).getName());
        assertEquals(2, activity.movieAdapter.getItemCount());
        assertEquals("Harbour Run", activity.movieAdapter.movies.get(0).getName());
        assertEquals(1, activity.seriesAdapter.getItemCount());

        // A movie opens its details, a series its seasons, each with its category's name.
        TestData.row(activity.moviesGrid, 0).performClick();
        Intent movie = shadowOf(activity).getNextStartedActivity();
        assertEquals(XCMovieInfoActivity.class.getName(), movie.getComponent().getClassName());
        assertEquals("201", movie.getStringExtra("stream_id"));
        assertEquals("Action", movie.getStringExtra("category_name"));
        // The first series row opens the series info screen in the same way, with its name and
        // category.
        TestData.row(activity.seriesGrid, 0).performClick();
        Intent series = shadowOf(activity).getNextStartedActivity();
        assertEquals(XCSeriesInfoActivity.class.getName(), series.getComponent().getClassName());
        assertEquals("Coastline", series.getStringExtra("name"));
        assertEquals("Drama", series.getStringExtra("category_name"));

        // A channel becomes the latest watched one and the search returns to the live screen.
        TestData.row(activity.channelsGrid, 1).performClick();
        assertEquals("Stadium One", AppSession.getInstance().getRecentChannels().get(0));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("from_search", shadowOf(activity).getResultIntent().getStringExtra("is_changed"));
    }

    @Test
    public void anEmptyQueryClearsTheResults() {
        activity.searchInput.setText("o");
        // Setting an empty query after a non-empty one empties all three adapters and hides the
        // movies label.
        activity.searchInput.setText("");
        assertEquals(0, activity.channelAdapter.getItemCount());
        assertEquals(0, activity.movieAdapter.getItemCount());
        assertEquals(0, activity.seriesAdapter.getItemCount());
        assertEquals(View.GONE, activity.moviesLabel.getVisibility());
    }
}
