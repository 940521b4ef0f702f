/*
 * Exercises XCMovieActivity over stored Xtream movies whose categories are listed as "Recently
 * viewed", "All", "Favourites", "Action" and "Comedy", at adapter positions 0 to 4. The tests
 * cover category selection and the "name(count)" title, the five sort orders and their
 * persistence, movie and category search, the adult PIN, favourites by long press, and the direct
 * play of a resumed movie. The click and rows helpers idle the main looper around every step, so
 * posted adapter updates and dialog transactions are done before anything is read.
 */
package com.nornefen.player.xc.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.EditText;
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
import org.robolectric.shadows.ShadowToast;

import app.dialogs.LockFragment;
import app.dispatch.LiveSortFragment;
import app.session.AppSession;
import server.XtreamServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-television")
public class XCMovieActivityTest {

    @Before
    public void setUp() throws Exception {
        TestData.storeXtreamMovies();
        // The leanback feature is switched on so the activity runs as on a TV.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_LEANBACK, true);
    }

    @After
    public void tearDown() {
        XtreamServer.stop();
    }

    @Test
    public void listsTheCategoriesMoviesAndOpensTheInfoOfAMovie() {
        XCMovieActivity activity = Robolectric.buildActivity(XCMovieActivity.class).setup().get();
        assertEquals(Arrays.asList("Recently viewed", "All", "Favourites", "Action", "Comedy"), rows(activity, R.id.recycler_category));
        // The title is the category name followed by its movie count, so the 4 stored movies give
        // "All(4)".
        assertEquals("All(4)", activity.categoryTitle.getText().toString());

        click(activity, R.id.recycler_category, 3);
        assertEquals("Action(2)", activity.categoryTitle.getText().toString());
        assertEquals(Arrays.asList("Harbour Run", "Night Train"), rows(activity, R.id.recycler_movie));

        click(activity, R.id.recycler_movie, 1);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(XCMovieInfoActivity.class.getName(), intent.getComponent().getClassName());
        // The info screen gets the name, stream id and category name of the clicked movie;
        // position 1 in Action is Night Train, "202".
        assertEquals("Night Train", intent.getStringExtra("name"));
        assertEquals("202", intent.getStringExtra("stream_id"));
        assertEquals("Action", intent.getStringExtra("category_name"));
    }

    @Test
    public void sortsByNumberAddedRatingAndNameAndKeepsTheOrder() {
        XCMovieActivity activity = Robolectric.buildActivity(XCMovieActivity.class).setup().get();
        List<List<String>> expected = Arrays.asList(
                Arrays.asList("Harbour Run", "Night Train", "Lost Luggage", "The Bakery"),
                Arrays.asList("The Bakery", "Harbour Run", "Night Train", "Lost Luggage"),
                Arrays.asList("The Bakery", "Harbour Run", "Night Train", "Lost Luggage"),
                Arrays.asList("Harbour Run", "Lost Luggage", "Night Train", "The Bakery"),
                Arrays.asList("The Bakery", "Night Train", "Lost Luggage", "Harbour Run"));
        // The orders are picked in the sequence 3, 4, 1, 0, 2, and each result is checked against
        // expected at the index of the order chosen, not at the loop step.
        for (int order : new int[]{3, 4, 1, 0, 2}) {
            activity.findViewById(R.id.txt_sort).performClick();
            idle();
            LiveSortFragment dialog = (LiveSortFragment) activity.getSupportFragmentManager().findFragmentByTag("fragment_sort");
            // The dialog always offers the five orders at the positions 0 to 4 used above.
            assertEquals(Arrays.asList("Order by number", "Order by date added", "Order by rating", "Sort A-Z", "Sort Z-A"), dialog.groups);
            dialog.groupList.findViewHolderForAdapterPosition(order).itemView.performClick();
            dialog.okButton.performClick();
            idle();
            assertEquals(expected.get(order), rows(activity, R.id.recycler_movie));
        }
        // The last order chosen is the one the next visit lists in.
        XCMovieActivity next = Robolectric.buildActivity(XCMovieActivity.class).setup().get();
        // Order 2, rating, is the last one chosen in the loop, so a freshly built activity lists
        // the movies in that order.
        assertEquals(expected.get(2), rows(next, R.id.recycler_movie));
    }

    @Test
    public void searchesWithinTheCategoryShown() {
        XCMovieActivity activity = Robolectric.buildActivity(XCMovieActivity.class).setup().get();
        EditText search = activity.findViewById(R.id.et_search);
        // Matching ignores case: "LU" and "lu" find the same titles.
        search.setText("LU");
        idle();
        assertEquals(Arrays.asList("Lost Luggage"), rows(activity, R.id.recycler_movie));

        // Another category clears the search; a search there finds only its own movies.
        click(activity, R.id.recycler_category, 3);
        assertEquals("", search.getText().toString());
        search.setText("lu");
        idle();
        // Action holds Harbour Run and Night Train only, so "lu" now matches nothing.
        assertEquals(new ArrayList<>(), rows(activity, R.id.recycler_movie));

        EditText categorySearch = activity.findViewById(R.id.et_category_search);
        categorySearch.setText("com");
        idle();
        // The category search filters the category list on its own, independently of the movie
        // search.
        assertEquals(Arrays.asList("Comedy"), rows(activity, R.id.recycler_category));
    }

    @Test
    public void anAdultCategoryOpensOnlyWithThePin() {
        // The playlist has an adult category; the parental control is on with the PIN 1234.
        RuntimeEnvironment.getApplication().getSharedPreferences("PREF", 0).edit()
                .putString("vod_categories", "[{\"category_id\":\"11\",\"category_name\":\"Action\"},{\"category_id\":\"19\",\"category_name\":\"Adult\"}]")
                .putBoolean("parent_control_enabled", true).putString("parent_control", "1234").commit();
        XCMovieActivity activity = Robolectric.buildActivity(XCMovieActivity.class).setup().get();

        click(activity, R.id.recycler_category, 4);
        LockFragment lock = (LockFragment) activity.getSupportFragmentManager().findFragmentByTag("fragment_lock");
        lock.passwordField.setText("0000");
        lock.okButton.performClick();
        idle();
        assertEquals("The PIN is incorrect", ShadowToast.getTextOfLatestToast());
        // A wrong PIN leaves the previous category, "All", selected.
        assertEquals("All(4)", activity.categoryTitle.getText().toString());

        click(activity, R.id.recycler_category, 4);
        lock = (LockFragment) activity.getSupportFragmentManager().findFragmentByTag("fragment_lock");
        lock.passwordField.setText("1234");
        lock.okButton.performClick();
        idle();
        // The right PIN opens the category, whose title shows its count of 0.
        assertEquals("Adult(0)", activity.categoryTitle.getText().toString());
    }

    @Test
    public void favouritesToggleOnALongPressAndListInTheFavouriteCategory() {
        XCMovieActivity activity = Robolectric.buildActivity(XCMovieActivity.class).setup().get();
        RecyclerView grid = activity.findViewById(R.id.recycler_movie);
        // In "All", position 2 is Lost Luggage; a long press toggles its favourite flag.
        grid.findViewHolderForAdapterPosition(2).itemView.performLongClick();
        idle();
        click(activity, R.id.recycler_category, 2);
        assertEquals(Arrays.asList("Lost Luggage"), rows(activity, R.id.recycler_movie));

        click(activity, R.id.recycler_category, 1);
        // The same grid view is reused after going back to "All" (position 1); the second long
        // press on Lost Luggage clears the flag.
        grid.findViewHolderForAdapterPosition(2).itemView.performLongClick();
        click(activity, R.id.recycler_category, 2);
        assertEquals("Favourites(0)", activity.categoryTitle.getText().toString());
    }

    @Test
    public void aMovieOfTheResumeCategoryPlaysAtOnce() {
        // With a resume entry stored, the screen opens listing only that movie.
        AppSession.getInstance().updateMovieResume("The Bakery", "", true, 60000L, 16, () -> { });
        XCMovieActivity activity = Robolectric.buildActivity(XCMovieActivity.class).setup().get();
        assertEquals(Arrays.asList("The Bakery"), rows(activity, R.id.recycler_movie));

        click(activity, R.id.recycler_movie, 0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // A movie from the resume list starts XCMoviePlayerActivity directly instead of the info
        // screen.
        assertEquals(XCMoviePlayerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("The Bakery", intent.getStringExtra("name"));
        assertEquals("Comedy", intent.getStringExtra("category_name"));
    }

    private static void click(XCMovieActivity activity, int gridId, int position) {
        // Idling first lets pending layout and adapter updates land, so the holder exists; idling
        // after runs the work the click posts.
        idle();
        RecyclerView grid = activity.findViewById(gridId);
        RecyclerView.ViewHolder holder = grid.findViewHolderForAdapterPosition(position);
        assertNotNull(holder);
        holder.itemView.performClick();
        idle();
    }

    /**
     * The names the grid shows, row by row.
     */
    private static List<String> rows(XCMovieActivity activity, int gridId) {
        // Unlike the home test's helper, every adapter item must have a bound holder, so a grid
        // with more items than it has laid out fails assertNotNull instead of returning a short
        // list.
        idle();
        RecyclerView grid = activity.findViewById(gridId);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = grid.findViewHolderForAdapterPosition(i);
            assertNotNull(holder);
            names.add(((TextView) holder.itemView.findViewById(R.id.txt_name)).getText().toString());
        }
        return names;
    }

    private static void idle() {
        // Runs every task already due on the main looper, including fragment transactions and
        // posted list updates.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
