/*
 * Tests the Xtream form. When filled in, the form builds a login URL from host, username and
 * password, registers it with the local panel and stores it. When fields are empty, only the first
 * missing one is flagged, and this is checked on the M3U form too. A failed upload can be sent
 * again through the no-connection dialog's retry. Each test starts the panel and fetches app info
 * before it hosts a form. fill and press are shared helpers; AddM3uFragmentTest also uses press.
 */
package app.playlist.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.nornefen.player.MainActivity;
import com.nornefen.player.TestData;
import com.nornefen.player.parent.parentmodel.AppInfoModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import api.ApiClient;
import app.dialogs.NoConnectionFragment;
import app.menu.PanelConfig;
import app.selection.UploadSuccessDialog;

@RunWith(RobolectricTestRunner.class)
public class AddXcFragmentTest {

    @Test
    public void addedPlaylistIsRegisteredWithThePanelAndStored() throws Exception {
        TestData.startPanel();
        TestData.fetchAppInfo();
        AddXcFragment form = new AddXcFragment();
        AppCompatActivity host = TestData.host(form);

        fill(form, "Home", "127.0.0.1:8080", "user", "pass");
        press(form.selectLayout);
        // Waits until the upload's success dialog is the latest dialog shown.
        TestData.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof UploadSuccessDialog);

        List<AppInfoModel.UrlModel> stored = new ApiClient(host).getAppInfo().getResult();
        AppInfoModel.UrlModel playlist = stored.get(stored.size() - 1);
        assertEquals("1", playlist.getId());
        assertEquals("Home", playlist.getName());
        assertEquals("http://127.0.0.1:8080/get.php?username=user&password=pass&type=m3u_plus&output=ts",
                playlist.getUrl());

        ((UploadSuccessDialog) ShadowDialog.getLatestDialog()).okButton.performClick();
        // Pressing OK on the success dialog starts MainActivity and finishes the form's activity.
        assertEquals(MainActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        assertTrue(host.isFinishing());
    }

    @Test
    public void onlyTheFirstEmptyFieldIsFlagged() throws Exception {
        TestData.startPanel();
        TestData.fetchAppInfo();
        AddXcFragment xc = new AddXcFragment();
        TestData.host(xc);
        AddM3uFragment m3u = new AddM3uFragment();
        TestData.host(m3u);

        // Name and password are set while host and username are empty, so host is the first empty
        // field.
        fill(xc, "Home", "", "", "pass");
        press(xc.selectLayout);
        assertNull(xc.nameInput.getError());
        // Only the host field shows an error, with the text from the form's words; username stays
        // unflagged even though it is empty.
        assertEquals(xc.words.getPut_host(), xc.portInput.getError().toString());
        assertNull(xc.usernameInput.getError());

        // The M3U form was left blank, so only its name field is flagged and its URL field is not.
        press(m3u.selectLayout);
        assertEquals(m3u.words.getPut_name(), m3u.nameInput.getError().toString());
        assertNull(m3u.urlInput.getError());
    }

    @Test
    public void retryAfterAFailedUploadSubmitsAgain() throws Exception {
        TestData.startPanel();
        String panel = PanelConfig.panelBaseUrl;
        TestData.fetchAppInfo();
        AddXcFragment form = new AddXcFragment();
        TestData.host(form);
        // A panel address where the first upload fails.
        PanelConfig.panelBaseUrl = "http://127.0.0.1:1/panel";

        fill(form, "Home", "127.0.0.1:8080", "user", "pass");
        press(form.selectLayout);
        TestData.idleUntil(() -> form.getChildFragmentManager().findFragmentByTag("no_connection") != null);
        PanelConfig.panelBaseUrl = panel;
        ((NoConnectionFragment) form.getChildFragmentManager().findFragmentByTag("no_connection")).retryButton.performClick();
        TestData.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof UploadSuccessDialog);

        // After the retry, the form's own list ends with the playlist the panel registered.
        assertEquals("1", form.urlList.get(form.urlList.size() - 1).getId());
    }

    static void fill(AddXcFragment form, String name, String host, String username, String password) {
        form.nameInput.setText(name);
        // The host text goes into the field named portInput.
        form.portInput.setText(host);
        form.usernameInput.setText(username);
        form.passwordInput.setText(password);
    }

    /**
     * A tap on view: the forms submit when the finger is lifted.
     */
    static void press(View view) {
        // Both events carry the same time and the point (0, 0). The main looper is not idled here,
        // so callers wait for the result themselves.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
    }
}
