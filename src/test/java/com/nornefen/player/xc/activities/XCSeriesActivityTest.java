/*
 * Exercises the series browser using the series data from TestData.storeXtreamSeries. The category
 * grid starts with three fixed entries ahead of the server's categories, and countText shows the
 * chosen category's name with its series count in parentheses. The tests cover opening a series,
 * sorting and searching with the chosen order kept across visits, and a PIN-locked category.
 * click() and rows() idle the main looper around every grid access, because holders are bound and
 * clicks handled only when the looper runs.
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
import com.nornefen.player.xc.model.SeriesModel;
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
import app.session.AppSession;
import server.XtreamServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-television")
public class XCSeriesActivityTest {

    @Before
    public void setUp() throws Exception {
        TestData.storeXtreamSeries();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_LEANBACK, true);
    }

    @After
    public void tearDown() {
        XtreamServer.stop();
    }

    @Test
    public void listsTheCategoriesAndSeriesAndOpensTheInfoOfASeries() {
        XCSeriesActivity activity = Robolectric.buildActivity(XCSeriesActivity.class).setup().get();
        // Three fixed categories come before the server's Drama. The screen starts on All, which
        // holds one series.
        assertEquals(Arrays.asList("Recently viewed", "All", "Favourites", "Drama"), rows(activity, R.id.recycler_category));
        assertEquals("All(1)", activity.countText.getText().toString());

        // Position 3 is Drama, the first category from the server.
        click(activity, R.id.recycler_category, 3);
        assertEquals("Drama(1)", activity.countText.getText().toString());
        assertEquals(Arrays.asList("Coastline"), rows(activity, R.id.recycler_series));

        click(activity, R.id.recycler_series, 0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(XCSeriesInfoActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Coastline", intent.getStringExtra("name"));
        // The series id and category name go along with the name, so the info screen can fetch the
        // episodes.
        assertEquals("301", intent.getStringExtra("series_id"));
        assertEquals("Drama", intent.getStringExtra("category_name"));
    }

    @Test
    public void sortsAndSearchesTheCategoryShownAndKeepsTheOrder() {
        // A second series is added straight into Realm under Drama's category id 21, with its own
        // rating and last_modified values, so that the sort choices give different orders.
        SeriesModel other = new com.google.gson.Gson().fromJson("{\"name\":\"Abbey Lane\",\"series_id\":\"302\",\"category_id\":\"21\","
                + "\"rating_5based\":2.0,\"last_modified\":\"1\"}", SeriesModel.class);
        AppSession.getInstance().realm.executeTransaction(realm -> realm.insertOrUpdate(other));
        XCSeriesActivity activity = Robolectric.buildActivity(XCSeriesActivity.class).setup().get();

        // Spinner positions 4 and 3 give opposite orders of the same two series.
        activity.sortSpinner.setSelection(4);
        assertEquals(Arrays.asList("Coastline", "Abbey Lane"), rows(activity, R.id.recycler_series));
        activity.sortSpinner.setSelection(3);
        assertEquals(Arrays.asList("Abbey Lane", "Coastline"), rows(activity, R.id.recycler_series));

        EditText search = activity.findViewById(R.id.et_search);
        // The search matches regardless of case ("COA" finds Coastline); a query with no match
        // leaves an empty grid.
        search.setText("COA");
        assertEquals(Arrays.asList("Coastline"), rows(activity, R.id.recycler_series));
        search.setText("xyz");
        assertEquals(new ArrayList<>(), rows(activity, R.id.recycler_series));

        // The order chosen last is the one of the next visit.
        XCSeriesActivity next = Robolectric.buildActivity(XCSeriesActivity.class).setup().get();
        assertEquals(3, next.sortSpinner.getSelectedItemPosition());
        assertEquals(Arrays.asList("Abbey Lane", "Coastline"), rows(next, R.id.recycler_series));
    }

    @Test
    public void aLockedCategoryOpensOnlyWithThePin() {
        // Replaces the stored series categories with Drama and Adult and turns on parental control
        // with the PIN 1234; commit() makes this visible before the activity is built.
        RuntimeEnvironment.getApplication().getSharedPreferences("PREF", 0).edit()
                .putString("series_categories", "[{\"category_id\":\"21\",\"category_name\":\"Drama\"},{\"category_id\":\"29\",\"category_name\":\"Adult\"}]")
                .putBoolean("parent_control_enabled", true).putString("parent_control", "1234").commit();
        XCSeriesActivity activity = Robolectric.buildActivity(XCSeriesActivity.class).setup().get();

        // Position 4 is Adult, after the three fixed entries and Drama; it opens the PIN dialog
        // instead of switching category.
        click(activity, R.id.recycler_category, 4);
        LockFragment lock = (LockFragment) activity.getSupportFragmentManager().findFragmentByTag("fragment_lock");
        lock.passwordField.setText("0000");
        lock.okButton.performClick();
        idle();
        // A wrong PIN shows a toast and leaves All selected.
        assertEquals("The PIN is incorrect", ShadowToast.getTextOfLatestToast());
        assertEquals("All(1)", activity.countText.getText().toString());

        click(activity, R.id.recycler_category, 4);
        lock = (LockFragment) activity.getSupportFragmentManager().findFragmentByTag("fragment_lock");
        lock.passwordField.setText("1234");
        lock.okButton.performClick();
        idle();
        // The right PIN opens Adult, which has no series.
        assertEquals("Adult(0)", activity.countText.getText().toString());
    }

    private static void click(XCSeriesActivity activity, int gridId, int position) {
        // Idling before the lookup lets the grid bind its holders.
        // findViewHolderForAdapterPosition gives null for positions not laid out, hence the
        // assertNotNull.
        idle();
        RecyclerView grid = activity.findViewById(gridId);
        RecyclerView.ViewHolder holder = grid.findViewHolderForAdapterPosition(position);
        assertNotNull(holder);
        holder.itemView.performClick();
        // Idling after the click runs whatever the click posted, so the caller sees the new state.
        idle();
    }

    /**
     * The names the grid shows, row by row.
     */
    private static List<String> rows(XCSeriesActivity activity, int gridId) {
        // Every position must be laid out, so this works only while the whole list fits on screen;
        // otherwise assertNotNull fails.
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
        shadowOf(Looper.getMainLooper()).idle();
    }
}
