package com.nornefen.player.xc.activities.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.nornefen.player.TestData;
import com.nornefen.skyvip.R;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.dialogs.ExitDialogFragment;
import server.XtreamServer;

@RunWith(RobolectricTestRunner.class)
public class XCMobileLiveActivityTest {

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

    private XCMobileLiveActivity open(int categoryPos, int channelPos) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), XCMobileLiveActivity.class)
                .putExtra("category_pos", categoryPos).putExtra("channel_pos", channelPos);
        return Robolectric.buildActivity(XCMobileLiveActivity.class, intent).setup().get();
    }

    private String playing(XCMobileLiveActivity activity) {
        return activity.player.getCurrentMediaItem().localConfiguration.uri.toString();
    }

    @Test
    public void playsTheChannelHidesTheControlsAndListsItsGuide() throws Exception {
        XCMobileLiveActivity activity = open(3, 0);
        assertEquals(server + "/live/demo/demo123/101.ts", playing(activity));
        assertEquals("City News", activity.durationView.getText().toString());
        TestData.idleUntil(() -> activity.programTitleView.length() > 0);
        assertEquals("Morning Briefing", activity.programTitleView.getText().toString());

        // The controls hide five seconds after they were last shown.
        assertEquals(View.VISIBLE, activity.bottomBar.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(View.GONE, activity.bottomBar.getVisibility());

        activity.epgButton.performClick();
        TestData.idleUntil(() -> activity.catchUpAdapter.getItemCount() > 0);
        assertEquals(View.VISIBLE, activity.recyclerView.getVisibility());
        assertTrue(activity.catchUpEpgs.size() >= 3);

        // City News keeps an archive, so its catch-up guide opens.
        assertEquals(View.VISIBLE, activity.catchUpButton.getVisibility());
        activity.catchUpButton.performClick();
        activity.getSupportFragmentManager().executePendingTransactions();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("fragment_full_epg"));
    }

    @Test
    public void nextAndPreviousWrapAndATapOnThePlayingChannelFillsTheScreen() throws Exception {
        XCMobileLiveActivity activity = open(3, 1);
        assertEquals(View.GONE, activity.catchUpButton.getVisibility());
        activity.findViewById(R.id.btn_next).performClick();
        assertEquals(server + "/live/demo/demo123/101.ts", playing(activity));
        activity.findViewById(R.id.btn_previous).performClick();
        assertEquals(server + "/live/demo/demo123/102.ts", playing(activity));

        TestData.idleUntil(() -> activity.channelGrid.findViewHolderForAdapterPosition(1) != null);
        activity.channelGrid.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.ly_lists).getVisibility());

        // Back asks first; confirming returns to the lists with the channel still playing.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.getSupportFragmentManager().executePendingTransactions();
        ExitDialogFragment dialog = (ExitDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("fragment_exit");
        dialog.getView().findViewById(R.id.btn_ok).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ly_lists).getVisibility());
        assertEquals(server + "/live/demo/demo123/102.ts", playing(activity));
    }
}
