/*
 * Follows catch-up from categories to playback: XCCatchUpCategoryActivity lists categories and
 * their archived channels, a channel click starts XCCatchUpDetailActivity with its stream id, the
 * detail shows one tab per day, and a programme click starts XCCatchUpPlayerActivity, whose media
 * URL is rebuilt here from the programme and requested from the server. Each activity is built
 * from the Intent the previous one started, read from Robolectric's shadow. Further cases hand a
 * reply straight to CatchUpDetailCallback to check the empty-listing text, and check the delayed
 * search filter and the back key.
 */
package com.nornefen.player.xc.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;


import com.nornefen.player.TestData;
import com.nornefen.player.xc.model.CatchUpEpg;
import com.nornefen.player.xc.model.CatchUpEpgResponse;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.ui.adapters.CatchUpAdapter;
import app.ui.screens.CatchUpDetailCallback;
import app.ui.adapters.EpgChannelAdapter;
import app.ui.adapters.LiveCategoryAdapter;
import app.ui.fragments.CatchUpEpgFragment;
import retrofit2.Response;
import server.XtreamServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-television")
public class XCCatchUpCategoryActivityTest {

    /**
     * Base URL as the app's ApiClient reports it after the playlist is loaded; the expected
     * timeshift URL is built from it.
     */
    private String server;

    @Before
    public void setUp() throws Exception {
        TestData.storeAppInfo("123456", 1, "2020-01-01");
        TestData.loadXcPlaylist();
        server = new api.ApiClient(RuntimeEnvironment.getApplication()).getServerUrl();
    }

    @After
    public void tearDown() {
        XtreamServer.stop();
    }

    @Test
    public void archivedProgrammeOfAChannelPlaysFromTheArchive() throws Exception {
        // The home opens the screen without extras: only the categories with archived channels.
        XCCatchUpCategoryActivity activity = Robolectric.buildActivity(XCCatchUpCategoryActivity.class).setup().get();
        // items keeps the adapter's order, so the names show the list as it is displayed.
        LiveCategoryAdapter categories = activity.categoryAdapter;
        List<String> names = new ArrayList<>();
        categories.items.forEach(category -> names.add(category.getName()));
        assertEquals("[All, News, Sports]", names.toString());

        // News lists City News, not World Report, which has no archive.
        TestData.row(activity.categoryGrid, 1).performClick();
        EpgChannelAdapter channels = activity.itemAdapter;
        assertEquals(1, channels.getItemCount());
        assertEquals("City News", channels.channels.get(0).getName());
        // Once a category is chosen the same grid carries the channel adapter, so row 0 is City
        // News and its click starts the detail screen.
        TestData.row(activity.categoryGrid, 0).performClick();
        Intent detailIntent = shadowOf(activity).getNextStartedActivity();
        assertEquals(101, detailIntent.getIntExtra("stream_id", 0));

        // Its days come as tabs, today's selected; an archived programme of the first day, which is
        // all past, opens the player.
        XCCatchUpDetailActivity detail = Robolectric.buildActivity(XCCatchUpDetailActivity.class, detailIntent).setup().get();
        // The test waits until pagerAdapter is set, which happens only once the programme listing
        // has been handled.
        TestData.idleUntil(() -> detail.pagerAdapter != null);
        assertEquals("City News", detail.titleText.getText().toString());
        // Tabs run from the oldest day to today, so today's selected tab is the last one.
        assertEquals(detail.tabLayout.getTabCount() - 1, detail.tabLayout.getSelectedTabPosition());
        detail.tabLayout.getTabAt(0).select();
        // Idling the main looper lets the tab change take effect before the day's fragment is
        // read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        CatchUpEpgFragment day = (CatchUpEpgFragment) detail.pagerAdapter.getItem(0);
        CatchUpAdapter programmes = day.adapter;
        // Index of the programme clicked; the assert just below requires it to be archived.
        int archived = 0;
        assertEquals(1, programmes.epgList.get(archived).getHas_archive());
        TestData.row(day.recyclerView, archived).performClick();
        Intent playerIntent = shadowOf(detail).getNextStartedActivity();
        assertEquals(archived, playerIntent.getIntExtra("position", -1));
        assertEquals("101", playerIntent.getStringExtra("stream_id"));

        // The player asks the server's archive for the programme's start and length.
        XCCatchUpPlayerActivity player = Robolectric.buildActivity(XCCatchUpPlayerActivity.class, playerIntent).setup().get();
        CatchUpEpg programme = programmes.epgList.get(archived);
        // Start text becomes date and time joined by ':' with the time's ':' turned into '-':
        // characters 0-9 are the date and 11-15 the hours and minutes.
        String start = programme.getStart().substring(0, 10) + ":" + programme.getStart().substring(11, 16).replace(':', '-');
        // Length in whole minutes from the Unix-second timestamps; a 3600-second programme gives
        // 60, and leftover seconds are dropped by integer division.
        long minutes = (programme.getStop_timestamp() - programme.getStart_timestamp()) / 60;
        // The timeshift path holds the credentials, the minutes, the start and the stream id's .ts
        // file, in that order.
        String url = server + "/timeshift/demo/demo123/" + minutes + "/" + start + "/101.ts";
        assertEquals(url, player.player.getCurrentMediaItem().localConfiguration.uri.toString());
        // Requesting the URL itself shows the server answers for it, not only that the player
        // built the expected string.
        assertEquals(200, ((HttpURLConnection) new URL(url).openConnection()).getResponseCode());
    }

    @Test
    public void programmesOlderThanTheThreeDaysLeaveTheNoEpgText() {
        // With the server gone the screen's own request brings nothing; the reply is handed in.
        XtreamServer.stop();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), XCCatchUpDetailActivity.class).putExtra("stream_id", 101);
        XCCatchUpDetailActivity detail = Robolectric.buildActivity(XCCatchUpDetailActivity.class, intent).setup().get();
        CatchUpEpg old = new CatchUpEpg();
        // Ten days, 10 × 86400 seconds, before now in Unix seconds.
        old.setStart_timestamp(System.currentTimeMillis() / 1000L - 10 * 86400L);
        CatchUpEpgResponse body = new CatchUpEpgResponse();
        body.setEpg_listings(new ArrayList<>(List.of(old)));
        // The reply is handed to the callback as a successful Response, with null in place of the
        // Call.
        new CatchUpDetailCallback(detail).onResponse(null, Response.success(body));
        // No day gets a tab, and the subtitle text becomes visible.
        assertEquals(0, detail.tabLayout.getTabCount());
        assertEquals(android.view.View.VISIBLE, detail.subtitleText.getVisibility());
    }

    @Test
    public void theSearchFiltersOnceTypingPausesAndBackReturnsToTheCategories() {
        XCCatchUpCategoryActivity activity = Robolectric.buildActivity(XCCatchUpCategoryActivity.class).setup().get();
        // Right after typing the list is still unfiltered with 3 categories; the filter applies
        // only once the main looper advances by a second.
        activity.searchField.setText("spo");
        assertEquals(3, activity.categoryAdapter.getItemCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("Sports", activity.categoryAdapter.items.get(0).getName());
        assertEquals(1, activity.categoryAdapter.getItemCount());

        TestData.row(activity.categoryGrid, 0).performClick();
        assertEquals("Stadium One", activity.itemAdapter.channels.get(0).getName());
        // Back while channels are shown puts the category adapter back with all 3 categories and
        // the search filter gone.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(activity.categoryAdapter, activity.categoryGrid.getAdapter());
        assertEquals(3, activity.categoryAdapter.getItemCount());
    }
}
