/*
 * Exercises XCLiveActivity over a loaded playlist whose live categories, as the tests use them,
 * are 0 "Recently viewed", 1 "All", 2 "Favourites", 3 "News", 4 "Sports" and 6 "Adult". Every test
 * opens the screen through open() with the category and channel positions the home would send. It
 * checks the playing stream through playing(), which compares the player's media URI with server +
 * "/live/demo/demo123/<stream id>.<format>". The tests also cover channel switching by key, the
 * full-screen mode and its exit dialog, the category filter and search, favourites, the parental
 * PIN, recently viewed and number ordering.
 */
package com.nornefen.player.xc.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.robolectric.RuntimeEnvironment;

import com.nornefen.player.TestData;
import com.nornefen.player.parent.apps.PurpleApp;
import com.nornefen.player.parent.parentmodel.CategoryModel;
import com.nornefen.player.parent.parentmodel.EPGChannel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import app.dialogs.ExitDialogFragment;
import app.dialogs.SearchFragment;
import app.session.AppSession;
import server.XtreamServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-television")
public class XCLiveActivityTest {

    /**
     * Base URL of the Xtream server, read back from ApiClient so the expected stream URLs follow
     * whatever address the client uses.
     */
    private String server;

    @Before
    public void setUp() throws Exception {
        TestData.storeAppInfo("123456", 1, "2020-01-01");
        TestData.loadXcPlaylist();
        // The client is built after the playlist is loaded, so it reports that playlist's server.
        server = new api.ApiClient(RuntimeEnvironment.getApplication()).getServerUrl();
    }

    @After
    public void tearDown() {
        XtreamServer.stop();
    }

    /**
     * Builds the screen the way the home starts it; setup() takes it through create, start and
     * resume, so playback has already begun when it returns.
     */
    private XCLiveActivity open(int categoryPos, int channelPos) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), XCLiveActivity.class)
                .putExtra("category_pos", categoryPos).putExtra("channel_pos", channelPos);
        return Robolectric.buildActivity(XCLiveActivity.class, intent).setup().get();
    }

    private String playing(XCLiveActivity activity) {
        // Reads the URI of the item the player holds; it throws if no item is loaded, which fails
        // the calling test.
        return activity.player.getCurrentMediaItem().localConfiguration.uri.toString();
    }

    private static List<String> names(List<EPGChannel> channels) {
        List<String> names = new ArrayList<>();
        for (EPGChannel channel : channels) {
            names.add(channel.getName());
        }
        return names;
    }

    private static void leaveFullScreen(XCLiveActivity activity) {
        // Back in full screen asks for confirmation; the pending transaction must run before the
        // dialog can be found by its tag, and its OK button leaves full screen instead of the
        // activity.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.getSupportFragmentManager().executePendingTransactions();
        ((ExitDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("fragment_exit")).getView()
                .findViewById(com.nornefen.skyvip.R.id.btn_ok).performClick();
    }

    @Test
    public void playsTheChosenChannelWithItsProgrammeAndSwitchesCategories() throws Exception {
        // The home's favourite-channel extras: category 3 is "News", its second channel "World Report".
        XCLiveActivity activity = open(3, 1);
        // Stream 102 is World Report; the ".ts" extension is used because no live_stream_format is
        // stored.
        assertEquals(server + "/live/demo/demo123/102.ts", playing(activity));
        assertEquals("World Report", activity.nameText.getText().toString());
        // The leading number is the category position plus one: 3 gives "4" here, and category 0
        // gives "1" in the recently viewed test.
        assertEquals("4 • Group : News", activity.groupText.getText().toString());
        // The programme text is filled only after the EPG request returns, so the test waits for
        // it.
        TestData.idleUntil(() -> activity.programText.length() > 0);
        assertEquals("World Report", activity.programText.getText().toString());

        // Clicking "Sports" lists its channel.
        activity.categoryGrid.findViewHolderForAdapterPosition(4).itemView.performClick();
        assertEquals(1, activity.channelList.size());
        assertEquals("Stadium One", activity.channelList.get(0).getName());
    }

    @Test
    public void channelUpAndDownWrapRoundTheList() {
        XCLiveActivity activity = open(3, 1);
        // From World Report at index 1, channel up moves to index 0, City News, stream 101;
        // channel down moves back to 102.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_CHANNEL_UP));
        assertEquals(server + "/live/demo/demo123/101.ts", playing(activity));
        assertEquals("City News", activity.nameText.getText().toString());
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_CHANNEL_DOWN));
        assertEquals(server + "/live/demo/demo123/102.ts", playing(activity));
    }

    @Test
    public void clickingThePlayingChannelFillsTheScreenAndBackReturnsToTheLists() throws Exception {
        XCLiveActivity activity = open(3, 0);
        TestData.idleUntil(() -> activity.channelGrid.findViewHolderForAdapterPosition(0) != null);
        // Clicking the channel that is already playing hides the lists and shows it full screen.
        activity.channelGrid.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(View.GONE, activity.channelGrid.getVisibility());
        // In full screen, DPAD_DOWN switches to the next channel in the list, World Report.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
        assertEquals(server + "/live/demo/demo123/102.ts", playing(activity));

        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.getSupportFragmentManager().executePendingTransactions();
        ExitDialogFragment dialog = (ExitDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("fragment_exit");
        dialog.getView().findViewById(com.nornefen.skyvip.R.id.btn_ok).performClick();
        assertEquals(View.VISIBLE, activity.channelGrid.getVisibility());
        // The title shows the channel's position plus one in front of its name: index 1 gives "2
        // World Report".
        assertEquals("2 World Report", activity.titleView.getText().toString());
    }

    @Test
    public void theHomeMenuOpensAllChannelsInTheStoredFormat() {
        // The stored format replaces the default ".ts" extension in every stream URL built
        // afterwards.
        new api.ApiClient(RuntimeEnvironment.getApplication()).preferences.edit()
                .putString("live_stream_format", "m3u8").commit();
        // -1 selects the category with id "all_id", so all 5 channels are listed and the first,
        // 101, plays.
        XCLiveActivity activity = open(-1, 0);
        assertEquals("all_id", ((CategoryModel) activity.categoryList.get(activity.categoryIndex)).getId());
        assertEquals(5, activity.channelList.size());
        assertEquals(server + "/live/demo/demo123/101.m3u8", playing(activity));
    }

    @Test
    public void typingFiltersTheCategoriesByName() {
        XCLiveActivity activity = open(3, 0);
        // Matching ignores case, so "SPO" finds "Sports".
        activity.searchInput.setText("SPO");
        assertEquals(1, activity.categoryAdapter.getItemCount());
        assertEquals("Sports", activity.categoryAdapter.items.get(0).getName());
        // The whole list stays behind the filter.
        assertEquals(PurpleApp.vodCache.size(), activity.categoryList.size());
    }

    @Test
    public void searchPlaysTheChannelFound() throws Exception {
        XCLiveActivity activity = open(3, 0);
        activity.findViewById(com.nornefen.skyvip.R.id.btn_search).performClick();
        // Runs the transaction that adds the search fragment so it can be looked up by its tag.
        activity.getSupportFragmentManager().executePendingTransactions();
        SearchFragment search = (SearchFragment) activity.getSupportFragmentManager().findFragmentByTag("fragment_search");
        search.searchInput.setText("world");
        assertEquals(1, search.channelGrid.getAdapter().getItemCount());
        TestData.idleUntil(() -> search.channelGrid.findViewHolderForAdapterPosition(0) != null);
        search.channelGrid.findViewHolderForAdapterPosition(0).itemView.performClick();

        assertEquals(server + "/live/demo/demo123/102.ts", playing(activity));
        // Picking World Report selects it at its own place in News, index 1, and plays it.
        assertEquals(1, activity.channelIndex);
    }

    @Test
    public void aLongPressTogglesTheFavouriteAndTheFavouritesCategoryListsIt() throws Exception {
        XCLiveActivity activity = open(3, 0);
        TestData.idleUntil(() -> activity.channelGrid.findViewHolderForAdapterPosition(1) != null);
        View row = activity.channelGrid.findViewHolderForAdapterPosition(1).itemView;
        // Row 1 in News is World Report; a long press adds it to favourites, as the fav_id query
        // and its is_favorite flag show.
        row.performLongClick();
        assertEquals("Channel added to favourites", ShadowToast.getTextOfLatestToast());
        assertEquals(1, AppSession.getInstance().getChannels(new CategoryModel("fav_id", "Favourites"), "", false).size());
        assertTrue(activity.channelList.get(1).isIs_favorite());

        // A second screen opened on the Favourites category lists it.
        XCLiveActivity favourites = open(2, 0);
        assertEquals("World Report", favourites.channelList.get(0).getName());

        // The same long press on the same row removes it again, which leaves the Favourites query
        // empty.
        row.performLongClick();
        assertEquals("Channel removed from favourites", ShadowToast.getTextOfLatestToast());
        assertEquals(0, AppSession.getInstance().getChannels(new CategoryModel("fav_id", "Favourites"), "", false).size());
    }

    @Test
    public void aLockedGroupOrChannelOpensOnlyWithTheRightPin() {
        // With parental control on, choosing a locked group or channel first asks for a PIN.
        new api.ApiClient(RuntimeEnvironment.getApplication()).setParentControl(true);
        XCLiveActivity activity = open(3, 0);
        // "Adult" asks for the PIN (0000 until the user sets one); a wrong one and a cancel keep "News".
        TestData.row(activity.categoryGrid, 6).performClick();
        TestData.answerPin(activity.getSupportFragmentManager(), "1234");
        assertEquals("The PIN is incorrect", ShadowToast.getTextOfLatestToast());
        TestData.row(activity.categoryGrid, 6).performClick();
        // A null answer cancels the PIN dialog; after both a wrong PIN and a cancel, the list
        // still shows News.
        TestData.answerPin(activity.getSupportFragmentManager(), null);
        assertEquals(Arrays.asList("City News", "World Report"), names(activity.channelList));
        TestData.row(activity.categoryGrid, 6).performClick();
        TestData.answerPin(activity.getSupportFragmentManager(), "0000");
        assertEquals(Arrays.asList("Late Night"), names(activity.channelList));

        // In "All" the adult channel plays only after the PIN.
        XCLiveActivity all = open(1, 0);
        // Row 4 of "All" is Late Night, stream 105. A wrong PIN and a cancel both leave the first
        // channel, 101, playing.
        TestData.row(all.channelGrid, 4).performClick();
        TestData.answerPin(all.getSupportFragmentManager(), "9999");
        TestData.row(all.channelGrid, 4).performClick();
        TestData.answerPin(all.getSupportFragmentManager(), null);
        assertEquals(server + "/live/demo/demo123/101.ts", playing(all));
        TestData.row(all.channelGrid, 4).performClick();
        TestData.answerPin(all.getSupportFragmentManager(), "0000");
        assertEquals(server + "/live/demo/demo123/105.ts", playing(all));
        assertEquals("Late Night", all.nameText.getText().toString());
    }

    @Test
    public void channelsWatchedFullScreenOrPickedInTheSearchComeFirstInRecentlyViewed() throws Exception {
        XCLiveActivity activity = open(3, 0);
        // A click on the playing channel shows it full screen, which makes it a recently viewed one.
        TestData.row(activity.channelGrid, 0).performClick();
        // Leaving full screen is needed here because the full-screen view is what records City
        // News as recently viewed.
        leaveFullScreen(activity);
        assertEquals(Arrays.asList("City News"), AppSession.getInstance().getRecentChannels());

        // With a channel focused, the search key opens the search; the channel picked there comes back first in
        // "Recently viewed" and plays.
        assertTrue(TestData.row(activity.channelGrid, 0).requestFocus());
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_SEARCH));
        ShadowActivity.IntentForResult search = shadowOf(activity).getNextStartedActivityForResult();
        // The search screen is built from the exact intent the live screen started, and its result
        // code and intent are fed back through receiveResult.
        XCSearchActivity searchScreen = Robolectric.buildActivity(XCSearchActivity.class, search.intent).setup().get();
        searchScreen.searchInput.setText("stadium");
        TestData.row(searchScreen.channelsGrid, 0).performClick();
        shadowOf(activity).receiveResult(search.intent, shadowOf(searchScreen).getResultCode(), shadowOf(searchScreen).getResultIntent());
        // The picked channel is shown in "Recently viewed" at category index 0, ahead of City
        // News.
        assertEquals(0, activity.categoryIndex);
        assertEquals(Arrays.asList("Stadium One", "City News"), names(activity.channelList));
        assertEquals(server + "/live/demo/demo123/103.ts", playing(activity));
        assertEquals("1 • Group : Recently viewed", activity.groupText.getText().toString());

        // Watching City News again moves it to the top, once, and the selection follows it there.
        Thread.sleep(5);
        TestData.row(activity.channelGrid, 1).performClick();
        // The first click selects City News and the second shows it full screen. It moves to the
        // top without appearing twice, and channelIndex follows it to 0.
        TestData.row(activity.channelGrid, 1).performClick();
        assertEquals(Arrays.asList("City News", "Stadium One"), names(activity.channelList));
        assertEquals(0, activity.channelIndex);
        assertEquals(server + "/live/demo/demo123/101.ts", playing(activity));
    }

    @Test
    public void everyListKeepsTheChannelNumberOrder() {
        // A channel stored last with the lowest number leads every list it is in.
        EPGChannel early = new EPGChannel();
        early.setName("Early News");
        early.setNum(0);
        early.setStream_id("100");
        early.setCategory_id("1");
        early.setIs_favorite(true);
        AppSession.getInstance().realm.executeTransaction(realm -> realm.insertOrUpdate(early));
        AppSession.getInstance().updateFavorite("World Report", true, () -> { });

        // Each list is sorted by channel number, not by insertion order: 0 comes ahead of the
        // playlist's own numbers in News, All and Favourites.
        assertEquals(Arrays.asList("Early News", "City News", "World Report"), names(open(3, 0).channelList));
        assertEquals("Early News", open(1, 0).channelList.get(0).getName());
        assertEquals(Arrays.asList("Early News", "World Report"), names(open(2, 0).channelList));
    }
}
