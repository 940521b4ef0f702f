/*
 * Opens StalkerHomeActivity under Robolectric on a 1280x720 landscape TV configuration, after
 * storing app info, loading a playlist through TestData and setting the portal type to "stalker"
 * in the PREF preferences. The favourites grid's contents and visibility follow AppSession's
 * favourite list, and the focus target below the top buttons switches between that grid and the
 * play button with it. The rows helper forces a layout so the RecyclerView children exist to be
 * read.
 */
package com.nornefen.player.stalker.activities;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nornefen.player.TestData;
import com.nornefen.skyvip.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.session.AppSession;
import server.XtreamServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-television")
public class StalkerHomeActivityTest {

    @Before
    public void setUp() throws Exception {
        TestData.storeAppInfo("123456", 1, "2020-01-01");
        TestData.loadXcPlaylist();
        // Written before any activity is built; each test builds its own activity only after this
        // setup has run.
        RuntimeEnvironment.getApplication().getSharedPreferences("PREF", 0).edit().putString("portal_type", "stalker").commit();
    }

    @After
    public void tearDown() {
        // Stops XtreamServer after each test so no server stays running into the next one.
        XtreamServer.stop();
    }

    @Test
    public void showsTheMenuAndTheFavouriteChannelsFromTheStore() {
        // Marks one channel as favourite before the activity is built; the empty callback ignores
        // completion.
        AppSession.getInstance().updateFavorite("World Report", true, () -> { });
        StalkerHomeActivity home = Robolectric.buildActivity(StalkerHomeActivity.class).setup().get();

        // rows lays the list out first, so these are the names of the bound menu rows in their
        // order.
        assertEquals(Arrays.asList("Live TV", "Movies", "Series", "Catch up", "Search", "Change playlist", "Exit"),
                rows(home.homeRow));
        assertEquals(View.VISIBLE, home.channelGrid.getVisibility());
        assertEquals(Arrays.asList("World Report"), rows(home.channelGrid));
        // No movie watched: the movie row and the play button are hidden.
        assertEquals(View.GONE, home.movieRow.getVisibility());
        assertEquals(View.GONE, home.lastMoviesLabel.getVisibility());
        assertEquals(View.GONE, home.playLayout.getVisibility());
        // With favourites shown, focus moving down from the settings button lands on the channel
        // grid.
        assertEquals(R.id.recycler_channels, home.settingButton.getNextFocusDownId());
    }

    @Test
    public void withoutFavouritesTheGridHidesAndFocusGoesToPlay() {
        StalkerHomeActivity home = Robolectric.buildActivity(StalkerHomeActivity.class).setup().get();

        // With no favourite stored the grid is gone, and down focus from both top buttons goes to
        // the play button instead.
        assertEquals(View.GONE, home.channelGrid.getVisibility());
        assertEquals(0, home.favoriteChannels.size());
        assertEquals(R.id.btn_play, home.accountButton.getNextFocusDownId());
        assertEquals(R.id.btn_play, home.settingButton.getNextFocusDownId());
    }

    private static List<String> rows(RecyclerView list) {
        // Measures and lays out the list at exactly 1280x720 so the RecyclerView creates and binds
        // its visible rows as children before they are read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1280, 720);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Only rows attached as children are read, so items that do not fit in 1280x720 are
            // left out of the result.
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.txt_name)).getText().toString());
        }
        return names;
    }
}
