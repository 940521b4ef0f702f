/*
 * Opens XCCatchUpActivity for stream 101 on a TV-sized screen and walks the catch-up flow: the day
 * list loads, today's unfinished last programme only shows a toast, a programme of the first day
 * starts XCCatchUpPlayerActivity, the ProgramAdapter clears its shade when a row is rebound, and
 * back finishes with RESULT_OK. The list is filled after setup, so the test waits with
 * TestData.idleUntil before reading it.
 */
package com.nornefen.player.xc.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.nornefen.player.TestData;
import com.nornefen.player.xc.model.CatchupModel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import server.XtreamServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-television")
public class XCCatchUpActivityTest {

    @Before
    public void setUp() throws Exception {
        TestData.storeAppInfo("123456", 1, "2020-01-01");
        TestData.loadXcPlaylist();
    }

    @After
    public void tearDown() {
        XtreamServer.stop();
    }

    @Test
    public void daysListTheirProgrammesAndOnlyArchivedOnesPlay() throws Exception {
        // The stream id goes in as an int extra here, while the player started below receives it
        // as a String.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), XCCatchUpActivity.class).putExtra("stream_id", 101);
        XCCatchUpActivity activity = Robolectric.buildActivity(XCCatchUpActivity.class, intent).setup().get();
        TestData.idleUntil(() -> activity.daysList != null);

        // Today is chosen; its last programme is not over, so it has no archive yet.
        CatchupModel today = (CatchupModel) activity.daysList.get(activity.dayIndex);
        // The selected day is named with today's date as yyyy-MM-dd in the default time zone.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date()), today.getName());
        int last = activity.visibleList.size() - 1;
        assertEquals(0, activity.visibleList.get(last).getHas_archive());
        // A programme without archive starts no activity and only shows the "No EPG available"
        // toast.
        TestData.row(activity.epgGrid, last).performClick();
        assertEquals("No EPG available", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // The first day is all past: its programmes play from the archive.
        TestData.row(activity.channelGrid, 0).performClick();
        assertEquals(0, activity.dayIndex);
        // position is the index of the clicked programme within the chosen day, 0 for this first
        // row.
        TestData.row(activity.epgGrid, 0).performClick();
        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals(XCCatchUpPlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("101", player.getStringExtra("stream_id"));
        assertEquals(0, player.getIntExtra("position", -1));

        // With highlighting on, a row bound again for an unselected programme loses the shade.
        app.ui.adapters.ProgramAdapter programmes = activity.channelAdapter;
        // Sets the highlight fields directly; binding one holder for position 0 and then 1 shows
        // that a reused row loses the shade.
        programmes.highlightEnabled = true;
        programmes.selectedPosition = 0;
        androidx.recyclerview.widget.RecyclerView.ViewHolder holder = programmes.onCreateViewHolder(activity.epgGrid, 0);
        programmes.onBindViewHolder(holder, 0);
        programmes.onBindViewHolder(holder, 1);
        // 0x00FFFFFF has alpha 0, so the rebound row shows no shade.
        assertEquals(0x00FFFFFF, ((android.graphics.drawable.ColorDrawable) holder.itemView.getBackground()).getColor());

        // Back returns to the screen that opened it.
        activity.backButton.performClick();
        // Back sets RESULT_OK as it closes, which the opening screen receives.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
