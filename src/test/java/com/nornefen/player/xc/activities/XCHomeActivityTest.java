/*
 * Drives XCHomeActivity under Robolectric in a 1280x720 dp landscape television configuration with
 * the leanback feature switched on. Each test seeds the store and server through TestData, builds
 * the activity, and then checks several things: the menu rows, the favourite-channel grid, the
 * recent-movie row and its details, the intents that clicks start, the login-failure toast and the
 * exit dialog. receiveResult hands the home the result a started screen would return, which is how
 * the refresh of the rows is exercised. The rows helper forces a layout so the RecyclerView
 * children exist before their texts are read.
 */
package com.nornefen.player.xc.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nornefen.player.TestData;
import com.nornefen.player.parent.parentmodel.EPGChannel;
import com.nornefen.player.xc.model.MovieModel;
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

import app.dialogs.ExitDialogFragment;
import app.session.AppSession;
import server.XtreamServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-television")
public class XCHomeActivityTest {

    @Before
    public void setUp() throws Exception {
        // Runs before each test, so every test starts from the same stored app info and an emptied
        // store, whatever the previous test left behind.
        TestData.storeAppInfo("123456", 1, "2020-01-01");
        TestData.emptyStore();
        // A TV: the home opens the TV screens.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_LEANBACK, true);
    }

    @After
    public void tearDown() {
        // Stopping XtreamServer after every test keeps one test's server state out of the next.
        XtreamServer.stop();
    }

    @Test
    public void loadsThePlaylistShowsTheMenuAndOpensTheLiveScreen() throws Exception {
        // The password "demo123" is accepted; "wrong" in the rejected-login test is not, so the
        // password alone selects success or failure.
        TestData.storeXcPlaylist("demo123");
        XCHomeActivity home = Robolectric.buildActivity(XCHomeActivity.class).setup().get();
        // Checked straight after setup(): the loading animation shows while the sync runs and is
        // hidden once the last sync time is set.
        assertEquals(View.VISIBLE, home.loadingGif.getVisibility());
        TestData.idleUntil(() -> home.settings.getLastSyncTime() > 0);

        // The counts come from the server's playlist: 5 channels, 4 movies and 1 series, each
        // stored as its own model class.
        assertEquals(5, home.realm.where(EPGChannel.class).findAll().size());
        assertEquals(4, home.realm.where(MovieModel.class).findAll().size());
        assertEquals(1, home.realm.where(SeriesModel.class).findAll().size());
        assertEquals("demo", home.settings.getLoginModel().getUsername());
        assertEquals(View.GONE, home.loadingGif.getVisibility());
        assertEquals(Arrays.asList("Live TV", "Movies", "Series", "Catch up", "Search", "Change playlist", "Exit"),
                rows(home.liveRow, R.id.txt_name));
        // Nothing watched and no favourites yet: both rows stay hidden.
        assertEquals(View.GONE, home.movieRow.getVisibility());
        assertEquals(View.GONE, home.channelGrid.getVisibility());
        assertFalse(home.clockText.getText().toString().isEmpty());

        home.liveRow.getChildAt(0).performClick();
        Intent live = shadowOf(home).getNextStartedActivity();
        assertEquals(XCLiveActivity.class.getName(), live.getComponent().getClassName());
        // The default of 0 makes a missing extra fail this check, so -1 can only have come from
        // the intent; -1 opens the "All" category in the live screen.
        assertEquals(-1, live.getIntExtra("category_pos", 0));
        // Menu index 2 is "Series" in the list checked above.
        home.liveRow.getChildAt(2).performClick();
        assertEquals(XCSeriesActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void screensComingBackRefreshTheFavouriteAndRecentRows() throws Exception {
        // Unlike storeXcPlaylist, this starts from an already loaded playlist, so the rows are
        // built without waiting for a sync.
        TestData.loadXcPlaylist();
        XCHomeActivity home = Robolectric.buildActivity(XCHomeActivity.class).setup().get();
        home.liveRow.getChildAt(0).performClick();
        Intent live = shadowOf(home).getNextStartedActivity();

        // The live screen marks a favourite; its "live" result refreshes the channel grid.
        AppSession.getInstance().updateFavorite("Stadium One", true, () -> { });
        shadowOf(home).receiveResult(live, Activity.RESULT_OK, new Intent().putExtra("type", "live"));
        // Runs the work the result handler posts to the main looper before the grid is inspected.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, home.channelGrid.getVisibility());
        assertEquals(Arrays.asList("Stadium One"), rows(home.channelGrid, R.id.txt_name));
        home.channelGrid.getChildAt(0).performClick();
        Intent favourite = shadowOf(home).getNextStartedActivity();
        assertEquals(XCLiveActivity.class.getName(), favourite.getComponent().getClassName());
        // Position 2 is the live screen's "Favourites" category, and 0 is Stadium One's place in
        // it, the only favourite.
        assertEquals(2, favourite.getIntExtra("category_pos", -1));
        assertEquals(0, favourite.getIntExtra("channel_pos", -1));

        // The movie screen leaves a watched movie; its "movie" result shows it with its details.
        AppSession.getInstance().updateMovieResume("Harbour Run", "", true, 60000L, 10, () -> { });
        shadowOf(home).receiveResult(favourite, Activity.RESULT_OK, new Intent().putExtra("type", "movie"));
        // The genre arrives with the movie details after the row is shown, so the test waits for
        // it before reading the detail texts.
        TestData.idleUntil(() -> home.genreText.getText().length() > 0);
        assertEquals(Arrays.asList("Harbour Run"), rows(home.movieRow, R.id.txt_name));
        assertEquals("Harbour Run", home.titleText.getText().toString());
        assertEquals("Action", home.genreText.getText().toString());
        assertEquals("2021", home.yearText.getText().toString());
        assertEquals("01:42:00", home.durationText.getText().toString());
        home.movieRow.getChildAt(0).performClick();
        Intent info = shadowOf(home).getNextStartedActivity();
        assertEquals(XCMovieInfoActivity.class.getName(), info.getComponent().getClassName());
        // The info screen gets the stream id and category of the movie as strings, "201" and
        // "Action" for Harbour Run.
        assertEquals("201", info.getStringExtra("stream_id"));
        assertEquals("Action", info.getStringExtra("category_name"));

        // A result without RESULT_OK changes nothing.
        AppSession.getInstance().updateFavorite("Stadium One", false, () -> { });
        shadowOf(home).receiveResult(info, Activity.RESULT_CANCELED, new Intent().putExtra("type", "live"));
        // The store change made just above is not picked up: the adapter still holds the one item
        // it had, because only RESULT_OK triggers a refresh.
        assertEquals(1, home.homeAdapter.getItemCount());
    }

    @Test
    public void withinTheUpdatePeriodTheStoreIsShownWithoutTheServer() throws Exception {
        TestData.loadXcPlaylist();
        AppSession.getInstance().updateFavorite("City News", true, () -> { });
        AppSession.getInstance().updateMovieResume("The Bakery", "", true, 60000L, 10, () -> { });
        // Updated every two days, last a moment ago; the server is gone, so the movie's details fail.
        RuntimeEnvironment.getApplication().getSharedPreferences("PREF", 0).edit().putInt("update_period", 2).commit();
        XtreamServer.stop();
        XCHomeActivity home = Robolectric.buildActivity(XCHomeActivity.class).setup().get();
        // Hidden immediately after setup(), showing that no sync is started in this case.
        assertEquals(View.GONE, home.loadingGif.getVisibility());
        TestData.idleUntil(() -> home.homeAdapter != null);

        assertEquals(Arrays.asList("The Bakery"), rows(home.movieRow, R.id.txt_name));
        assertEquals("The Bakery", home.titleText.getText().toString());
        // The title comes from the stored movie, while the genre comes only from the failed
        // details call, so it stays empty.
        assertEquals("", home.genreText.getText().toString());
        assertEquals(Arrays.asList("City News"), rows(home.channelGrid, R.id.txt_name));
    }

    @Test
    public void focusOnAFavouriteChannelHighlightsItAndKeepsItsPosition() throws Exception {
        TestData.loadXcPlaylist();
        AppSession.getInstance().updateFavorite("City News", true, () -> { });
        AppSession.getInstance().updateFavorite("Stadium One", true, () -> { });
        RuntimeEnvironment.getApplication().getSharedPreferences("PREF", 0).edit().putInt("update_period", 2).commit();
        XCHomeActivity home = Robolectric.buildActivity(XCHomeActivity.class).setup().get();
        TestData.idleUntil(() -> home.homeAdapter != null);
        View first = TestData.row(home.channelGrid, 0);
        View second = TestData.row(home.channelGrid, 1);
        int white = home.getResources().getColor(R.color.white);

        // Focusing the second row sets channelPosition to 1 and turns its name white.
        assertTrue(second.requestFocus());
        assertEquals(1, home.channelPosition);
        assertEquals(white, ((TextView) second.findViewById(R.id.txt_name)).getCurrentTextColor());
        assertTrue(first.requestFocus());
        assertEquals(0, home.channelPosition);
        // Moving focus back to the first row restores the second row's text_color and sets
        // channelPosition to 0.
        assertEquals(home.getResources().getColor(R.color.text_color), ((TextView) second.findViewById(R.id.txt_name)).getCurrentTextColor());
        // Focus opens nothing; only a click does.
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void aRejectedLoginStoresNothingAndSaysSo() throws Exception {
        TestData.storeXcPlaylist("wrong");
        XCHomeActivity home = Robolectric.buildActivity(XCHomeActivity.class).setup().get();
        TestData.idleUntil(() -> ShadowToast.getLatestToast() != null);

        assertEquals("Username or password is incorrect", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, home.loadingGif.getVisibility());
        assertEquals(0, home.realm.where(EPGChannel.class).findAll().size());
        assertEquals(0L, home.settings.getLastSyncTime());
        assertNull(home.settings.getLoginModel());
    }

    @Test
    public void backAsksBeforeLeavingAndCancelStays() throws Exception {
        TestData.loadXcPlaylist();
        XCHomeActivity home = Robolectric.buildActivity(XCHomeActivity.class).setup().get();
        // A back key press is routed through dispatchKeyEvent, as a remote would send it, instead
        // of calling onBackPressed.
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The dialog is shown by a fragment transaction that only completes once the main looper
        // is idled.
        shadowOf(Looper.getMainLooper()).idle();

        ExitDialogFragment dialog = (ExitDialogFragment) home.getSupportFragmentManager().findFragmentByTag("fragment_exit");
        assertNotNull(dialog);
        assertEquals(home.words.getExit_description(), ((TextView) dialog.getView().findViewById(R.id.txt_description)).getText().toString());
        dialog.getView().findViewById(R.id.btn_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(home.getSupportFragmentManager().findFragmentByTag("fragment_exit"));
        assertFalse(home.isFinishing());
        // Cancel dismisses the dialog but leaves the activity running and its window shown.
        assertTrue(home.getWindow().getDecorView().isShown());
    }

    private static List<String> rows(RecyclerView list, int textId) {
        // Measures and lays the list out exactly at 1280 by 720 so that child views exist. Only
        // the children created for that area are read, so items that would fall off-screen are not
        // returned; each child must hold a TextView with textId.
        list.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1280, 720);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return texts;
    }
}
