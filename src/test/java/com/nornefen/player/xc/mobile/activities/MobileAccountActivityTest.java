/*
 * Robolectric tests cover the mobile account screen. It shows the stored device, the app status
 * and expiry, and the playlist account's user and connection figures. It leaves those figures
 * blank for an M3U playlist and closes from its back button or a tap. setUp saves the device, and
 * each test stores app info, builds the activity and reads TextViews by id. day() formats dates
 * the way the tests expect the screen to print them, so expiry dates can be computed from now.
 */
package com.nornefen.player.xc.mobile.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.widget.TextView;

import com.nornefen.player.TestData;
import com.nornefen.skyvip.R;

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

import api.ApiClient;
import server.XtreamServer;

@RunWith(RobolectricTestRunner.class)
public class MobileAccountActivityTest {

    /**
     * One day in milliseconds, 86,400,000; as a long, multiples such as 100 * DAY (8,640,000,000)
     * do not overflow int.
     */
    private static final long DAY = 24 * 3600 * 1000L;

    @Before
    public void setUp() throws Exception {
        // Saves the MAC address and device key the screen must show back.
        new ApiClient(RuntimeEnvironment.getApplication()).saveDevice("00:1A:79:12:34:56", "654321");
    }

    @After
    public void tearDown() {
        XtreamServer.stop();
    }

    @Test
    public void showsTheDeviceTheAppStatusAndTheXtreamAccount() throws Exception {
        TestData.storeAppInfo("654321", 1, "2020-01-01");
        TestData.loadXcPlaylist();
        MobileAccountActivity account = Robolectric.buildActivity(MobileAccountActivity.class).setup().get();

        assertEquals("Account", text(account, R.id.str_account));
        assertEquals("MAC address", text(account, R.id.str_mac));
        assertEquals("00:1A:79:12:34:56", text(account, R.id.txt_mac));
        assertEquals("654321", text(account, R.id.txt_device_key));
        assertEquals("Free Trial", text(account, R.id.txt_state));
        assertEquals("2020-01-01", text(account, R.id.txt_expire));
        assertEquals("demo", text(account, R.id.txt_username));
        assertEquals("Active connections", text(account, R.id.str_connections));
        assertEquals("0", text(account, R.id.txt_connections));
        assertEquals("Max connections", text(account, R.id.str_max_connections));
        assertEquals("2", text(account, R.id.txt_max_connections));
        // The playlist expiry is expected 30 days from now, in yyyy-MM-dd as day() prints it.
        assertEquals(day(System.currentTimeMillis() + 30 * DAY), text(account, R.id.txt_playlist_expire));

        // Back acts on the UP of a touch: after DOWN the activity is still running, and after UP
        // it is finishing.
        account.backButton.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertFalse(account.isFinishing());
        account.backButton.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        assertTrue(account.isFinishing());
    }

    @Test
    public void statusIsActivateForAnActivatedDeviceOrMoreThanAWeekLeft() throws Exception {
        long now = System.currentTimeMillis();
        // Each case is status, expiry and expected label. Status 2 reads Activate even long
        // expired, and status 1 reads Activate with 30 days left but Free Trial with 3. Status 0
        // with an unparseable date reads Free Trial.
        String[][] cases = {
                {"2", day(now - 100 * DAY), "Activate"},
                {"1", day(now + 30 * DAY), "Activate"},
                {"1", day(now + 3 * DAY), "Free Trial"},
                {"0", "unknown", "Free Trial"},
        };
        for (String[] c : cases) {
            TestData.storeAppInfo("654321", Integer.parseInt(c[0]), c[1]);
            MobileAccountActivity account = Robolectric.buildActivity(MobileAccountActivity.class).setup().get();
            // The expiry is the assertion message, so a failure names the case.
            assertEquals(c[1], c[2], text(account, R.id.txt_state));
        }
    }

    @Test
    public void anM3uPlaylistShowsNoAccountAndATapClosesTheScreen() throws Exception {
        TestData.storeAppInfo("654321", 1, "2020-01-01");
        // portal_type is committed synchronously to PREF before the screen is built, so it opens
        // as an M3U playlist with blank account fields.
        RuntimeEnvironment.getApplication().getSharedPreferences("PREF", 0).edit().putString("portal_type", "m3u").commit();
        MobileAccountActivity account = Robolectric.buildActivity(MobileAccountActivity.class).setup().get();

        assertEquals("", text(account, R.id.txt_username));
        assertEquals("", text(account, R.id.txt_connections));
        assertEquals("", text(account, R.id.txt_playlist_expire));
        assertEquals("654321", text(account, R.id.txt_device_key));

        // A tap on view_click finishes the screen once the main looper runs the posted work.
        account.findViewById(R.id.view_click).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(account.isFinishing());
    }

    private static String day(long millis) {
        // Formats with the default locale, so the expected text follows the locale the test runs
        // under.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(millis));
    }

    private static String text(MobileAccountActivity account, int id) {
        return ((TextView) account.findViewById(id)).getText().toString();
    }
}
