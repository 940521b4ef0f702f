/*
 * Robolectric tests for the clear-history screen. They check that its rows clear recent channels,
 * let the user pick recent series to forget in a selection dialog, and only show a toast when
 * nothing recent is stored. setUp stores app info, empties the store and builds the screen before
 * each test. So each test first writes its own recent data through the Realm and ApiClient, then
 * works the screen by touch. The series tests read the dialog back from the fragment manager under
 * the tag "fragment_clear_history". They also check that both the session's Realm data and the
 * values kept by ApiClient were trimmed.
 */
package com.nornefen.player.xc.mobile.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.Gson;
import com.nornefen.player.TestData;
import com.nornefen.player.parent.parentmodel.EPGChannel;
import com.nornefen.player.xc.model.SeriesModel;
import com.nornefen.player.xc.model.ResumeSeriesModel;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import api.ApiClient;
import app.selection.ResumeFilterFragment;
import app.session.AppSession;
import server.XtreamServer;

@RunWith(RobolectricTestRunner.class)
public class MobileClearHistoryActivityTest {

    /**
     * Reads and writes the stored settings the screen changes, so assertions see the same storage.
     */
    private ApiClient settings;
    private MobileClearHistoryActivity activity;

    @Before
    public void setUp() throws Exception {
        TestData.storeAppInfo("123456", 1, "2020-01-01");
        TestData.emptyStore();
        settings = new ApiClient(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(MobileClearHistoryActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        XtreamServer.stop();
    }

    @Test
    public void clearsTheRecentChannels() {
        AppSession.getInstance().realm.executeTransaction(realm -> {
            EPGChannel channel = new EPGChannel();
            channel.setName("News One");
            channel.setStream_id("1");
            // The channel is stored with is_selected set, which gives the clear a recent channel
            // to remove.
            channel.setIs_selected(true);
            realm.insertOrUpdate(channel);
        });
        assertEquals("Clear channel history", activity.clearWatchedLabel.getText().toString());
        touch(activity.clearWatchedContainer);
        assertEquals("Recent channels removed", ShadowToast.getTextOfLatestToast());
        assertEquals(Collections.emptyList(), AppSession.getInstance().getRecentChannels());
    }

    @Test
    public void clearsTheChosenRecentSeries() {
        AppSession session = AppSession.getInstance();
        session.realm.executeTransaction(realm -> {
            for (String name : new String[]{"Coast Guard", "Deep Field"}) {
                // series_id is set to the name, so the two series are told apart by name.
                SeriesModel series = new Gson().fromJson("{\"name\":\"" + name + "\",\"series_id\":\"" + name + "\"}", SeriesModel.class);
                series.setIs_recent(true);
                realm.insertOrUpdate(series);
            }
        });
        // Deep Field's resume entry is the one with episode_pos 3, which is how the check after
        // the clear tells which entry survived.
        settings.saveResumeSeriesList(Arrays.asList(new ResumeSeriesModel("Coast Guard", 1, 2), new ResumeSeriesModel("Deep Field", 0, 3)));
        // Copies the session's recent series into settings, so both places start with both series
        // and both are checked after the clear.
        settings.setRecentSeries(session.getRecentSeries());

        touch(activity.clearAllContainer);
        ResumeFilterFragment dialog = (ResumeFilterFragment) activity.getSupportFragmentManager().findFragmentByTag("fragment_clear_history");
        // Row 0 is expected to be Coast Guard: after confirming, only Deep Field remains in the
        // session, the resume list and the settings.
        touch(dialog.recyclerView.findViewHolderForAdapterPosition(0).itemView);
        touch(dialog.selectContainer);

        assertEquals(Collections.singletonList("Deep Field"), session.getRecentSeries());
        assertEquals(1, settings.getResumeSeriesList().size());
        assertEquals(3, settings.getResumeSeriesList().get(0).getEpisode_pos());
        assertEquals(Collections.singletonList("Deep Field"), settings.getRecentSeries());
    }

    @Test
    public void aSeriesWatchedInItsPlayerIsClearedAndThenNoneIsLeft() throws Exception {
        TestData.storeXtreamSeries();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MobileSeriesInfoActivity.class)
                .putExtra("name", "Coastline").putExtra("category_name", "Drama");
        ActivityController<MobileSeriesInfoActivity> info = Robolectric.buildActivity(MobileSeriesInfoActivity.class, intent).setup();
        // The play button needs the loaded episodes, so the test waits for them before tapping.
        TestData.idleUntil(() -> info.get().episodes != null);
        MobileSeriesInfoActivityTest.tap(info.get().playButton);
        // Pausing the info screen, running the player through its full lifecycle and resuming the
        // info screen mirrors a user watching and coming back. So whatever these screens record
        // along the way is stored before the history screen is used.
        info.pause();
        ActivityController<MobileEpisodePlayerActivity> player =
                Robolectric.buildActivity(MobileEpisodePlayerActivity.class, shadowOf(info.get()).getNextStartedActivity()).setup();
        TestData.idleUntil(() -> player.get().episodes != null);
        player.pause().stop().destroy();
        info.resume();

        touch(activity.clearAllContainer);
        ResumeFilterFragment dialog = (ResumeFilterFragment) activity.getSupportFragmentManager().findFragmentByTag("fragment_clear_history");
        // The dialog's selectedNames holds exactly the one series played above.
        assertArrayEquals(new String[]{"Coastline"}, dialog.selectedNames);
        touch(dialog.recyclerView.findViewHolderForAdapterPosition(0).itemView);
        touch(dialog.selectContainer);
        // idleFor moves the main looper clock on by 500 ms and runs the tasks that fall due, so
        // delayed work from the selection finishes before the screen is tapped again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        touch(activity.clearAllContainer);
        // With the only recent series cleared, the row shows a message and opens no dialog.
        assertEquals("No recently watched series", ShadowToast.getTextOfLatestToast());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("fragment_clear_history"));
    }

    @Test
    public void withoutRecentMoviesOnlyAMessageShows() {
        touch(activity.clearSearchContainer);
        assertEquals("No recently watched movies", ShadowToast.getTextOfLatestToast());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("fragment_clear_history"));
    }

    /**
     * Sends a down and an up event at the same instant at point 0,0, then idles the main looper so
     * any work the touch posted runs before the caller asserts.
     */
    private static void touch(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
