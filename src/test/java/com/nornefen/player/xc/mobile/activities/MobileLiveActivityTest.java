/*
 * Robolectric tests for the phone's live TV screens: the group's channel list, the live player
 * with its side panel, and the PIN gate on the adult group. Each test starts from the Xtream Codes
 * playlist stored in setUp. Player checks compare the current media item's URI with the server
 * address captured there. Activities are opened with category_pos and channel_pos extras, the same
 * indexes the group list passes on when a row is tapped. Favourites are checked through the toasts
 * and through AppSession's Favourites category.
 */
package com.nornefen.player.xc.mobile.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.AudioManager;
import android.view.KeyEvent;
import android.view.View;

import com.nornefen.player.TestData;
import com.nornefen.player.parent.parentmodel.CategoryModel;
import com.nornefen.player.parent.parentmodel.EPGChannel;
import com.nornefen.skyvip.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.playlist.ui.LiveGroupFragment;
import app.selection.LiveChannelFragment;
import app.selection.LiveEpgFragment;
import app.session.AppSession;
import server.XtreamServer;

@RunWith(RobolectricTestRunner.class)
public class MobileLiveActivityTest {

    /**
     * Base URL of the playlist's server; expected stream addresses are this plus the path under
     * /live/ that the player builds.
     */
    private String server;

    @Before
    public void setUp() throws Exception {
        TestData.storeAppInfo("123456", 1, "2020-01-01");
        TestData.loadXcPlaylist();
        // Read after loadXcPlaylist, so it reflects the stored playlist's server.
        server = new api.ApiClient(RuntimeEnvironment.getApplication()).getServerUrl();
    }

    @After
    public void tearDown() {
        // Stops XtreamServer after every test so no server outlives the test that used it.
        XtreamServer.stop();
    }

    /**
     * Opens the live player straight at a group position and channel position, as the group list
     * does; setup() drives it through create, start and resume, so the player already holds a
     * media item.
     */
    private MobileLivePlayActivity play(int categoryPos, int channelPos) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MobileLivePlayActivity.class)
                .putExtra("category_pos", categoryPos).putExtra("channel_pos", channelPos);
        return Robolectric.buildActivity(MobileLivePlayActivity.class, intent).setup().get();
    }

    /**
     * Address of the item the player is currently on, as a string for direct comparison with
     * expected stream URLs.
     */
    private String playing(MobileLivePlayActivity activity) {
        return activity.player.getCurrentMediaItem().localConfiguration.uri.toString();
    }

    @Test
    public void aGroupListsItsChannelsAndATapOpensThePlayer() {
        // Group position 3 is the News group, which holds two channels in the test playlist.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MobileLiveActivity.class).putExtra("category_pos", 3);
        MobileLiveActivity activity = Robolectric.buildActivity(MobileLiveActivity.class, intent).setup().get();
        assertEquals("News", activity.titleView.getText().toString());
        assertEquals(2, activity.channelAdapter.getItemCount());

        // Tapping row 1 must pass on both the group's position and the row's position, so the
        // player can open on the second News channel.
        activity.channelList.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals(MobileLivePlayActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(3, player.getIntExtra("category_pos", -1));
        assertEquals(1, player.getIntExtra("channel_pos", -1));
    }

    @Test
    public void theStarAddsAndRemovesAFavourite() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MobileLiveActivity.class).putExtra("category_pos", 3);
        MobileLiveActivity activity = Robolectric.buildActivity(MobileLiveActivity.class, intent).setup().get();
        View star = activity.channelList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_fav);
        star.performClick();
        assertEquals("Channel added to favourites", ShadowToast.getTextOfLatestToast());
        // Favourites are read back through getChannels with a Favourites category of id fav_id;
        // City News is row 0 of News.
        assertEquals("City News", AppSession.getInstance().getChannels(new CategoryModel("fav_id", "Favourites"), "", false).get(0).getName());

        // The row is looked up again rather than reusing the first star, so the click goes to
        // whatever view now sits at position 0.
        star = activity.channelList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_fav);
        star.performClick();
        assertEquals("Channel removed from favourites", ShadowToast.getTextOfLatestToast());
        // Removal must leave no favourite at all, not just take it off the list shown.
        assertTrue(AppSession.getInstance().getFavorites().isEmpty());
    }

    @Test
    public void theAdultGroupCannotTakeFavourites() {
        // Group position 6 is Adult; a star click there must leave the channel's is_favorite flag
        // false.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MobileLiveActivity.class).putExtra("category_pos", 6);
        MobileLiveActivity activity = Robolectric.buildActivity(MobileLiveActivity.class, intent).setup().get();
        assertEquals("Adult", activity.titleView.getText().toString());
        activity.channelList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_fav).performClick();
        assertFalse(activity.channels.get(0).isIs_favorite());
    }

    @Test
    public void thePlayerPlaysStepsThroughTheGroupAndKeepsItsFavourites() throws Exception {
        // Channel 1 of News is World Report, stream 102; the description is filled in later, so
        // the test waits for any text before comparing.
        MobileLivePlayActivity activity = play(3, 1);
        assertEquals(server + "/live/demo/demo123/102.ts", playing(activity));
        assertEquals("World Report", activity.channelName.getText().toString());
        TestData.idleUntil(() -> activity.channelDescription.length() > 0);
        assertEquals("World Report", activity.channelDescription.getText().toString());

        // Down after the last channel goes round to the first, up from there back to the last.
        activity.downButton.performClick();
        assertEquals(server + "/live/demo/demo123/101.ts", playing(activity));
        activity.upButton.performClick();
        assertEquals(server + "/live/demo/demo123/102.ts", playing(activity));
        // The CHANNEL_UP key from World Report lands on City News (101), the same move the down
        // button made from that channel.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_CHANNEL_UP));
        assertEquals(server + "/live/demo/demo123/101.ts", playing(activity));

        // Favouriting from the player: City News is then listed by getHiddenCategories, and the
        // controls stay shown after the toast.
        activity.favoriteButton.performClick();
        assertEquals("Channel added to favourites", ShadowToast.getTextOfLatestToast());
        assertEquals("[City News]", activity.apiClient.getHiddenCategories().toString());
        assertEquals(View.VISIBLE, activity.controlsLayout.getVisibility());

        // The info dialog shows the programme now on.
        activity.settingsButton.performClick();
        // executePendingTransactions makes the dialog added by the button findable by its live_epg
        // tag; the programme name arrives later, hence the wait.
        activity.getSupportFragmentManager().executePendingTransactions();
        LiveEpgFragment info = (LiveEpgFragment) activity.getSupportFragmentManager().findFragmentByTag("live_epg");
        TestData.idleUntil(() -> info.nameText.length() > 0);
        assertEquals("Morning Briefing", info.nameText.getText().toString());

        activity.volumeSeekBar.setProgress(3);
        // setProgress reports fromUser false, so the listener is called by hand with true;
        // progress 3 must become stream volume 3 on STREAM_MUSIC.
        shadowOf(activity.volumeSeekBar).getOnSeekBarChangeListener().onProgressChanged(activity.volumeSeekBar, 3, true);
        assertEquals(3, activity.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        // The brightness bar sets the screen, not the sound.
        TestData.drag(activity.brightnessSeekBar, 40);
        // Progress 40 becomes a window brightness of 0.4 (40 / 100); the volume is checked again
        // to show the drag left it at 3.
        assertEquals(0.4f, activity.getWindow().getAttributes().screenBrightness, 0.001f);
        assertEquals(3, activity.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void aPlaylistThatIsNotXtreamCodesPlaysTheChannelsOwnAddress() {
        // With the playlist type set to m3u, the player must use the channel's stored url as is
        // rather than a path on the Xtream server.
        new api.ApiClient(RuntimeEnvironment.getApplication()).setPlaylistType("m3u");
        EPGChannel radio = new EPGChannel();
        radio.setName("Radio Ten");
        radio.setCategory_name("Music");
        radio.setUrl("http://127.0.0.1:1/radio/ten.m3u8");
        radio.setStream_id("ten");
        // The channel is written straight into AppSession's Realm inside a transaction, since
        // Realm only accepts writes within one.
        AppSession.getInstance().realm.executeTransaction(realm -> realm.insertOrUpdate(radio));

        // Opened from the search: category -1 and the query under "key".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MobileLivePlayActivity.class)
                .putExtra("name", "Radio Ten").putExtra("channel_pos", 0).putExtra("category_pos", -1)
                .putExtra("is_example", false).putExtra("key", "radio");
        MobileLivePlayActivity activity = Robolectric.buildActivity(MobileLivePlayActivity.class, intent).setup().get();
        // The played URI is exactly the stored url, and the category label shows the search key
        // instead of a group name.
        assertEquals("http://127.0.0.1:1/radio/ten.m3u8", playing(activity));
        assertEquals("radio", activity.categoryName.getText().toString());
    }

    @Test
    public void theSidePanelPlaysAChannelOfAnotherGroup() throws Exception {
        // The player opens on News row 0; the category button opens the live_channel panel, which
        // lists News's two channels.
        MobileLivePlayActivity activity = play(3, 0);
        activity.categoryButton.performClick();
        activity.getSupportFragmentManager().executePendingTransactions();
        LiveChannelFragment panel = (LiveChannelFragment) activity.getSupportFragmentManager().findFragmentByTag("live_channel");
        assertNotNull(panel);
        assertEquals(2, panel.channelList.getAdapter().getItemCount());

        // Groups tab, then "Sports" (position 4), then its channel.
        panel.groupsContainer.performClick();
        // Row 4 of the groups list is Sports; the test waits for it because the list fills after
        // the tab click.
        TestData.idleUntil(() -> panel.channelList.findViewHolderForAdapterPosition(4) != null);
        panel.channelList.findViewHolderForAdapterPosition(4).itemView.performClick();
        activity.getSupportFragmentManager().executePendingTransactions();
        // Choosing a group swaps in the activity's LiveChildFragment, whose row 0 must play stream
        // 103 and move the player's categoryIndex to 4.
        app.selection.LiveChildFragment child = activity.liveChildFragment;
        TestData.idleUntil(() -> child.channelList.findViewHolderForAdapterPosition(0) != null);
        child.channelList.findViewHolderForAdapterPosition(0).itemView.performClick();

        assertEquals(server + "/live/demo/demo123/103.ts", playing(activity));
        assertEquals(4, activity.categoryIndex);
    }

    @Test
    public void aSidePanelForAGroupGivenByIdTakesFavouritesAndMovesItsHighlight() {
        MobileLivePlayActivity activity = play(3, 0);
        // The panel is built by hand with categoryIndex -1 and categoryId "1", so it finds its
        // group by id rather than by position; its presenter is a LiveChannelListener on the
        // running player.
        LiveChannelFragment panel = new LiveChannelFragment();
        panel.categoryIndex = -1;
        panel.categoryId = "1";
        panel.presenter = new app.listeners2.LiveChannelListener(activity);
        panel.show(activity.getSupportFragmentManager(), "live_channel");
        activity.getSupportFragmentManager().executePendingTransactions();

        // The star adds World Report to the favourites and takes it out again.
        TestData.row(panel.channelList, 1).findViewById(R.id.btn_fav).performClick();
        assertEquals("World Report", AppSession.getInstance().getChannels(new CategoryModel("fav_id", "Favourites"), "", false).get(0).getName());
        TestData.row(panel.channelList, 1).findViewById(R.id.btn_fav).performClick();
        assertTrue(AppSession.getInstance().getFavorites().isEmpty());

        // Choosing the second row turns the first one back from yellow to gray.
        int yellow = activity.getResources().getColor(R.color.yellow);
        assertEquals(yellow, ((android.widget.TextView) TestData.row(panel.channelList, 0).findViewById(R.id.txt_num)).getCurrentTextColor());
        panel.channelAdapter.selectPosition(1);
        TestData.row(panel.channelList, 1);
        int gray = activity.getResources().getColor(R.color.gray);
        assertEquals(gray, ((android.widget.TextView) TestData.row(panel.channelList, 0).findViewById(R.id.txt_num)).getCurrentTextColor());
    }

    @Test
    public void theAdultGroupOpensOnlyWithTheRightPin() {
        // With parental control on, a tap on the Adult group (row 6) asks for a PIN before
        // anything opens.
        new api.ApiClient(RuntimeEnvironment.getApplication()).setParentControl(true);
        LiveGroupFragment groups = new LiveGroupFragment();
        // TestData.host puts the group fragment in a host activity whose started intents are then
        // inspected.
        android.app.Activity home = TestData.host(groups);
        TestData.row(groups.groupList, 6).performClick();
        TestData.answerPin(groups.getChildFragmentManager(), "1234");
        // A wrong PIN shows the toast and opens nothing; a null answer must also start no
        // activity.
        assertEquals("Pin Incorrect!", ShadowToast.getTextOfLatestToast());
        TestData.row(groups.groupList, 6).performClick();
        TestData.answerPin(groups.getChildFragmentManager(), null);
        assertNull(shadowOf(home).getNextStartedActivity());

        TestData.row(groups.groupList, 6).performClick();
        // Only the right PIN starts MobileLiveActivity, carrying group position 6.
        TestData.answerPin(groups.getChildFragmentManager(), "0000");
        Intent group = shadowOf(home).getNextStartedActivity();
        assertEquals(MobileLiveActivity.class.getName(), group.getComponent().getClassName());
        assertEquals(6, group.getIntExtra("category_pos", -1));
    }
}
