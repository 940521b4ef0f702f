/*
 * Opens XCCatchUpPlayerActivity as the catch-up lists do, with a position and the whole programme
 * listing of stream 101 as a JSON extra, and checks stepping between programmes, the exit dialog
 * on back, and the error for a programme the archive lacks. setUp fetches that listing from the
 * server's player_api.php so the extra holds what the server reports; open builds and sets up the
 * activity, and playing reads the URI the player is on.
 */
package com.nornefen.player.xc.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.nornefen.player.TestData;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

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
import server.XtreamServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-television")
public class XCCatchUpPlayerActivityTest {

    /**
     * The server's epg_listings array, passed unchanged as the epg_model extra.
     */
    private JsonArray programmes;

    @Before
    public void setUp() throws Exception {
        TestData.storeAppInfo("123456", 1, "2020-01-01");
        // storeXcPlaylist returns the server's base URL, used here to request the listing
        // directly.
        String server = TestData.storeXcPlaylist("demo123");
        // Same credentials as the stored playlist; try-with-resources closes the stream after the
        // body is read as UTF-8.
        try (InputStream in = new URL(server + "/player_api.php?username=demo&password=demo123&action=get_simple_data_table&stream_id=101").openStream()) {
            programmes = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonArray("epg_listings");
        }
    }

    @After
    public void tearDown() {
        XtreamServer.stop();
    }

    /**
     * The player as the catch-up lists open it: a channel's programmes and the position of one.
     */
    private XCCatchUpPlayerActivity open(int position) {
        // stream_id is passed as a String here, and epg_model is the JSON array's text.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), XCCatchUpPlayerActivity.class)
                .putExtra("position", position).putExtra("stream_id", "101").putExtra("epg_model", programmes.toString());
        return Robolectric.buildActivity(XCCatchUpPlayerActivity.class, intent).setup().get();
    }

    private String playing(XCCatchUpPlayerActivity activity) {
        // Each programme gets its own URL, so comparing URIs tells which programme is playing.
        return activity.player.getCurrentMediaItem().localConfiguration.uri.toString();
    }

    @Test
    public void previousAndNextStepThroughTheProgrammesAndStopAtTheFirst() {
        XCCatchUpPlayerActivity activity = open(0);
        // "Morning Briefing" lasts an hour; the stream tells no length, so the programme's is shown.
        assertEquals("Morning Briefing", activity.titleText.getText().toString());
        assertEquals("01:00:00", activity.durationText.getText().toString());
        String first = playing(activity);
        // At position 0 previous has nowhere to go, so the same URL stays loaded.
        activity.previousButton.performClick();
        assertEquals(first, playing(activity));
        // Next moves channelIndex to 1 and loads the following programme.
        activity.nextButton.performClick();
        assertEquals(1, activity.channelIndex);
        assertEquals("City Desk", activity.titleText.getText().toString());
        // "/30/" is the minutes segment of the timeshift URL, so City Desk is played as 30 minutes
        // long.
        assertTrue(playing(activity).contains("/30/"));
    }

    @Test
    public void backAsksAndOkLeaves() {
        XCCatchUpPlayerActivity activity = open(0);
        // Back opens ExitDialogFragment under the tag "fragment_exit" instead of closing; idling
        // lets the fragment transaction finish before the lookup.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        ExitDialogFragment dialog = (ExitDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("fragment_exit");
        assertEquals("Stop playback", dialog.getDialog().<android.widget.TextView>findViewById(com.nornefen.skyvip.R.id.txt_quit).getText().toString());
        // OK in the dialog finishes the activity.
        dialog.getDialog().findViewById(com.nornefen.skyvip.R.id.btn_ok).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aProgrammeOutsideTheArchiveShowsThePlaybackError() throws Exception {
        // The last programme is a day ahead, which the server's archive does not hold.
        XCCatchUpPlayerActivity activity = open(programmes.size() - 1);
        // The player tries a few times, a second apart, before it gives up.
        for (int i = 0; i < 50 && ShadowToast.getTextOfLatestToast() == null; i++) {
            // Each pass moves the main looper's clock 2 seconds and then sleeps 50 ms of real time
            // so work on other threads can post back; after 50 passes the assert runs anyway.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
            Thread.sleep(50);
        }
        assertEquals("Playback error", ShadowToast.getTextOfLatestToast());
    }
}
