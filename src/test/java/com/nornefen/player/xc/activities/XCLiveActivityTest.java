package com.nornefen.player.xc.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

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
import org.robolectric.shadows.ShadowToast;

import app.dialogs.ExitDialogFragment;
import app.dialogs.SearchFragment;
import app.session.AppSession;
import server.XtreamServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-television")
public class XCLiveActivityTest {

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

    private XCLiveActivity open(int categoryPos, int channelPos) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), XCLiveActivity.class)
                .putExtra("category_pos", categoryPos).putExtra("channel_pos", channelPos);
        return Robolectric.buildActivity(XCLiveActivity.class, intent).setup().get();
    }

    private String playing(XCLiveActivity activity) {
        return activity.player.getCurrentMediaItem().localConfiguration.uri.toString();
    }

    @Test
    public void playsTheChosenChannelWithItsProgrammeAndSwitchesCategories() throws Exception {
        // The home's favourite-channel extras: category 3 is "News", its second channel "World Report".
        XCLiveActivity activity = open(3, 1);
        assertEquals(server + "/live/demo/demo123/102.ts", playing(activity));
        assertEquals("World Report", activity.nameText.getText().toString());
        assertEquals("4 • Group : News", activity.groupText.getText().toString());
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
        activity.channelGrid.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(View.GONE, activity.channelGrid.getVisibility());
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
        assertEquals(server + "/live/demo/demo123/102.ts", playing(activity));

        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.getSupportFragmentManager().executePendingTransactions();
        ExitDialogFragment dialog = (ExitDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("fragment_exit");
        dialog.getView().findViewById(com.nornefen.skyvip.R.id.btn_ok).performClick();
        assertEquals(View.VISIBLE, activity.channelGrid.getVisibility());
        assertEquals("2 World Report", activity.titleView.getText().toString());
    }

    @Test
    public void theHomeMenuOpensAllChannelsInTheStoredFormat() {
        new api.ApiClient(RuntimeEnvironment.getApplication()).preferences.edit()
                .putString("live_stream_format", "m3u8").commit();
        XCLiveActivity activity = open(-1, 0);
        assertEquals("all_id", ((CategoryModel) activity.categoryList.get(activity.categoryIndex)).getId());
        assertEquals(5, activity.channelList.size());
        assertEquals(server + "/live/demo/demo123/101.m3u8", playing(activity));
    }

    @Test
    public void typingFiltersTheCategoriesByName() {
        XCLiveActivity activity = open(3, 0);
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
        activity.getSupportFragmentManager().executePendingTransactions();
        SearchFragment search = (SearchFragment) activity.getSupportFragmentManager().findFragmentByTag("fragment_search");
        search.searchInput.setText("world");
        assertEquals(1, search.channelGrid.getAdapter().getItemCount());
        TestData.idleUntil(() -> search.channelGrid.findViewHolderForAdapterPosition(0) != null);
        search.channelGrid.findViewHolderForAdapterPosition(0).itemView.performClick();

        assertEquals(server + "/live/demo/demo123/102.ts", playing(activity));
        assertEquals(1, activity.channelIndex);
    }

    @Test
    public void aLongPressTogglesTheFavouriteAndTheFavouritesCategoryListsIt() throws Exception {
        XCLiveActivity activity = open(3, 0);
        TestData.idleUntil(() -> activity.channelGrid.findViewHolderForAdapterPosition(1) != null);
        View row = activity.channelGrid.findViewHolderForAdapterPosition(1).itemView;
        row.performLongClick();
        assertEquals("Channel added to favourites", ShadowToast.getTextOfLatestToast());
        assertEquals(1, AppSession.getInstance().getChannels(new CategoryModel("fav_id", "Favourites"), "", false).size());
        assertTrue(activity.channelList.get(1).isIs_favorite());

        XCLiveActivity favourites = open(2, 0);
        assertEquals("World Report", favourites.channelList.get(0).getName());

        row.performLongClick();
        assertEquals("Channel removed from favourites", ShadowToast.getTextOfLatestToast());
        assertEquals(0, AppSession.getInstance().getChannels(new CategoryModel("fav_id", "Favourites"), "", false).size());
    }
}
