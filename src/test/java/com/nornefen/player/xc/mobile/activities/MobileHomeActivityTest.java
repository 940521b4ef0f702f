/*
 * Robolectric tests for the home screen, with its four tabs for live TV, movies, series and
 * settings. They check that the tabs show the stored categories and items and open the right
 * screens with the right extras. The chosen tab is tinted apart from the others. A language change
 * relabels the tabs, the group dialogs count each group's items, and back asks before leaving.
 * setUp stores app info and an Xtream playlist, and points the URL prefix at an address that
 * reaches nothing; tearDown stops the local server. The helpers read the current page from the
 * frame container, lay out its lists and collect row names, colours and texts for the assertions.
 */
package com.nornefen.player.xc.mobile.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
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

import app.dialogs.ExitDialogFragment;
import app.menu.PanelConfig;
import app.playlist.ui.LiveGroupFragment;
import app.playlist.ui.SettingsFragment;
import app.selection.SeriesGroupDialog;
import app.session.AppSession;
import server.XtreamServer;

@RunWith(RobolectricTestRunner.class)
public class MobileHomeActivityTest {

    @Before
    public void setUp() throws Exception {
        TestData.storeAppInfo("123456", 1, "2020-01-01");
        TestData.loadXcPlaylist();
        // The movie page logs in to the subtitle service; here it reaches nothing.
        PanelConfig.urlPrefix = "http://127.0.0.1:1";
    }

    @After
    public void tearDown() {
        XtreamServer.stop();
    }

    @Test
    public void tabsListTheStoredCategoriesAndOpenTheirScreens() {
        MobileHomeActivity home = Robolectric.buildActivity(MobileHomeActivity.class).setup().get();
        assertEquals(Arrays.asList("Live TV", "Movies", "Series", "Settings"), Arrays.asList(home.liveTvLabel.getText().toString(),
                home.moviesLabel.getText().toString(), home.seriesLabel.getText().toString(), home.settingsLabel.getText().toString()));

        View live = page(home).getView();
        assertEquals("All(7)", text(live, R.id.txt_group));
        assertEquals(Arrays.asList("Recently viewed", "All", "Favourites", "News", "Sports", "Kids", "Adult"), rows(live, R.id.recycler_group));
        // The first three rows are the fixed Recently viewed, All and Favourites groups, so row 4
        // is Sports. That row index is passed on as category_pos.
        item(live, R.id.recycler_group, 4).performClick();
        Intent group = shadowOf(home).getNextStartedActivity();
        assertEquals(MobileLiveActivity.class.getName(), group.getComponent().getClassName());
        assertEquals(4, group.getIntExtra("category_pos", -1));

        home.moviesCard.performClick();
        View movies = page(home).getView();
        assertEquals("All", text(movies, R.id.txt_category));
        assertEquals(Arrays.asList("Harbour Run", "Night Train", "Lost Luggage", "The Bakery"), rows(movies, R.id.recycler_vod));
        // Movie and series rows are worked by touch events, where the live group row above is
        // clicked directly.
        touch(item(movies, R.id.recycler_vod, 1));
        Intent movie = shadowOf(home).getNextStartedActivity();
        assertEquals(MobileVodInfoActivity.class.getName(), movie.getComponent().getClassName());
        assertEquals("Night Train", movie.getStringExtra("name"));
        // The movie screen also gets the category name of the list it was opened from.
        assertEquals("All", movie.getStringExtra("category_name"));

        home.seriesCard.performClick();
        View series = page(home).getView();
        assertEquals(Arrays.asList("Coastline"), rows(series, R.id.recycler_vod));
        touch(item(series, R.id.recycler_vod, 0));
        Intent serie = shadowOf(home).getNextStartedActivity();
        assertEquals(MobileSeriesInfoActivity.class.getName(), serie.getComponent().getClassName());
        assertEquals("Coastline", serie.getStringExtra("name"));

        home.settingsCard.performClick();
        assertTrue(page(home) instanceof SettingsFragment);
        assertEquals("Account", text(page(home).getView(), R.id.str_account));
        touch(page(home).getView().findViewById(R.id.ly_account));
        assertEquals(MobileAccountActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theChosenTabIsStyledApartAndTheLabelsFollowTheLanguage() {
        // Stored before the screen is built; the labels change only after the language dialog
        // below is confirmed.
        TestData.storeSecondLanguage();
        MobileHomeActivity home = Robolectric.buildActivity(MobileHomeActivity.class).setup().get();
        int chosen = home.getColor(R.color.hover_color);
        int other = home.getColor(R.color.text_color);
        // Live TV is the tab chosen at start, so only its label takes the hover colour.
        assertEquals(Arrays.asList(chosen, other, other, other), colors(home));
        // Icons get the same colour as their label through an SRC_ATOP filter.
        assertEquals(new PorterDuffColorFilter(chosen, PorterDuff.Mode.SRC_ATOP), home.liveTvIcon.getColorFilter());
        assertEquals(new PorterDuffColorFilter(other, PorterDuff.Mode.SRC_ATOP), home.settingsIcon.getColorFilter());

        home.settingsCard.performClick();
        assertEquals(Arrays.asList(other, other, other, chosen), colors(home));
        assertEquals(new PorterDuffColorFilter(other, PorterDuff.Mode.SRC_ATOP), home.liveTvIcon.getColorFilter());
        assertEquals(new PorterDuffColorFilter(chosen, PorterDuff.Mode.SRC_ATOP), home.settingsIcon.getColorFilter());

        Fragment settings = page(home);
        touch(settings.getView().findViewById(R.id.ly_language));
        // Runs the pending fragment work so the language dialog exists before it is looked up in
        // the settings page's child fragments.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment dialog = settings.getChildFragmentManager().findFragmentByTag("fragment_language");
        // Row 1 is the language whose labels carry the "[de]" prefix.
        touch(item(dialog.getView(), R.id.recyclerGroups, 1));
        dialog.getView().findViewById(R.id.btn_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[de] Live TV", home.liveTvLabel.getText().toString());
        assertEquals("[de] Settings", home.settingsLabel.getText().toString());
    }

    @Test
    public void theGroupDialogsCountTheMoviesOrTheSeriesOfEachGroup() {
        // A resume stored for Night Train before the screen is built makes Recently viewed count 1
        // for movies.
        AppSession.getInstance().updateMovieResume("Night Train", "", true, 1000L, 10, () -> { });
        MobileHomeActivity home = Robolectric.buildActivity(MobileHomeActivity.class).setup().get();
        home.moviesCard.performClick();
        touch(page(home).getView().findViewById(R.id.ly_choose_category));
        // All(4) matches the four movies, split as Action(2) plus Comedy(2); series show Recently
        // viewed(0) since nothing resumed there.
        assertEquals(Arrays.asList("Recently viewed(1)", "All(4)", "Favourites(0)", "Action(2)", "Comedy(2)"), groups(home, "vod_group"));

        home.seriesCard.performClick();
        touch(page(home).getView().findViewById(R.id.ly_choose_category));
        assertEquals(Arrays.asList("Recently viewed(0)", "All(1)", "Favourites(0)", "Drama(1)"), groups(home, "series_group"));
    }

    @Test
    public void backOnAPageAsksBeforeLeaving() {
        MobileHomeActivity home = Robolectric.buildActivity(MobileHomeActivity.class).setup().get();
        assertTrue(page(home) instanceof LiveGroupFragment);
        // The key event is reported as handled, and the exit dialog lands in the page's child
        // fragments, not the activity's.
        assertTrue(home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        shadowOf(Looper.getMainLooper()).idle();

        ExitDialogFragment dialog = (ExitDialogFragment) page(home).getChildFragmentManager().findFragmentByTag("fragment_exit");
        assertNotNull(dialog);
        assertEquals("Do you want to exit?", text(dialog.getView(), R.id.txt_description));
    }

    /**
     * Idles first so any pending page switch is committed before the frame container is read.
     */
    private static Fragment page(MobileHomeActivity home) {
        shadowOf(Looper.getMainLooper()).idle();
        return home.getSupportFragmentManager().findFragmentById(R.id.frame_container);
    }

    private static List<String> groups(MobileHomeActivity home, String tag) {
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog is found by tag in the current page's child fragments, and its rows are read
        // from its list.
        return rows(((SeriesGroupDialog) page(home).getChildFragmentManager().findFragmentByTag(tag)).getView(), R.id.recycler);
    }

    private static List<Integer> colors(MobileHomeActivity home) {
        // Order is Live TV, Movies, Series, Settings, matching the tab order in the assertions.
        return Arrays.asList(home.liveTvLabel.getCurrentTextColor(), home.moviesLabel.getCurrentTextColor(),
                home.seriesLabel.getCurrentTextColor(), home.settingsLabel.getCurrentTextColor());
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static View item(View root, int listId, int position) {
        // Lays the list out at exactly 1080 by 4000 px so its rows are bound. Only rows placed
        // inside that area have a view holder to return.
        RecyclerView list = root.findViewById(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static List<String> rows(View root, int listId) {
        RecyclerView list = root.findViewById(listId);
        List<String> names = new ArrayList<>();
        // Lays out and reads txt_name for every adapter position, so the result lists all rows in
        // adapter order.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            names.add(text(item(root, listId, i), R.id.txt_name));
        }
        return names;
    }

    private static void touch(View view) {
        // Unlike the other test files' helpers, this one does not idle the main looper; callers
        // that need posted work run either call page or idle themselves.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
    }
}
