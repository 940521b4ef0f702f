/*
 * Robolectric tests cover the catch-up guide opened from the mobile live screen: when its button
 * shows, how an archived programme starts XCCatchUpPlayerActivity, and that the guide's clock
 * stops once the guide closes. Each test opens the live activity in the News category. guide()
 * clicks the catch-up button and waits for the programme list, and the tests then check the
 * started intent or the views.
 */
package com.nornefen.player.xc.activities.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.nornefen.player.TestData;
import com.nornefen.player.xc.activities.XCCatchUpPlayerActivity;
import com.nornefen.skyvip.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ui.adapters.FullEpgAdapter;
import server.XtreamServer;

@RunWith(RobolectricTestRunner.class)
public class XCMobileLiveCatchUpTest {

    @Before
    public void setUp() throws Exception {
        TestData.storeAppInfo("123456", 1, "2020-01-01");
        TestData.loadXcPlaylist();
    }

    @After
    public void tearDown() {
        XtreamServer.stop();
    }

    private XCMobileLiveActivity open(int channelPos) {
        // The home's favourite-channel extras: category 3 is "News".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), XCMobileLiveActivity.class)
                .putExtra("category_pos", 3).putExtra("channel_pos", channelPos);
        // setup() takes the activity to resumed, so the catch-up button already reflects the
        // channel opened.
        return Robolectric.buildActivity(XCMobileLiveActivity.class, intent).setup().get();
    }

    /**
     * Opens the guide of the channel playing and waits for its programmes.
     */
    private static View guide(XCMobileLiveActivity activity) throws InterruptedException {
        activity.catchUpButton.performClick();
        // Idling the main looper commits the transaction the click queued, so the lookup by tag
        // below finds the guide.
        shadowOf(Looper.getMainLooper()).idle();
        View guide = activity.getSupportFragmentManager().findFragmentByTag("fragment_full_epg").getView();
        RecyclerView list = guide.findViewById(R.id.catch_up_list);
        // Programmes load asynchronously, so the list is awaited before any caller reads from it.
        TestData.idleUntil(() -> list.getAdapter().getItemCount() > 0);
        return guide;
    }

    @Test
    public void anArchivedProgrammeOfTheGuidePlaysInTheCatchUpPlayer() throws Exception {
        XCMobileLiveActivity activity = open(0);
        RecyclerView list = guide(activity).findViewById(R.id.catch_up_list);
        FullEpgAdapter programmes = (FullEpgAdapter) list.getAdapter();
        // Row 0 is the first day's heading; the programme after it is in the archive.
        assertEquals(1, programmes.items.get(1).getHas_archive());
        // A click on that row starts the catch-up player; its position extra is 1, the adapter row
        // clicked, heading included.
        TestData.row(list, 1).performClick();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(XCCatchUpPlayerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("position", -1));
        // The started intent is built into a real activity, which must play the channel's 101
        // stream and show the programme's title.
        XCCatchUpPlayerActivity player = Robolectric.buildActivity(XCCatchUpPlayerActivity.class, intent).setup().get();
        assertTrue(player.player.getCurrentMediaItem().localConfiguration.uri.toString().endsWith("/101.ts"));
        assertEquals("Morning Briefing", player.titleText.getText().toString());
    }

    @Test
    public void theGuidesClockStopsOnceTheGuideIsClosed() throws Exception {
        View guide = guide(open(0));
        android.widget.TextView clock = guide.findViewById(R.id.txt_time);
        // Closing the guide and idling lets its teardown run. The clock is then blanked and two
        // seconds pass, so a tick still scheduled would write the time back and fail the check.
        guide.findViewById(R.id.btn_back).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        clock.setText("");
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertEquals("", clock.getText().toString());
    }

    @Test
    public void aChannelWithoutArchiveOffersNoCatchUp() {
        // Position 1 of News has no archive, so its catch-up button is gone.
        assertEquals(View.GONE, open(1).catchUpButton.getVisibility());
    }
}
