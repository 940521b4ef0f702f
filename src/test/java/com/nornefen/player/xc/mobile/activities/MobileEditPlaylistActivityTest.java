/*
 * Robolectric tests for the playlist editor screen. They check that it fills its fields from the
 * stored playlist at the "position" extra and that saving or deleting goes through the panel. They
 * also check that the local stored app info changes, and that the same change comes back when app
 * info is fetched from the panel again. setUp starts the panel, fetches app info and adds one
 * Xtream playlist, so position 0 is always "Home". The last test checks input validation and the
 * retry path after a failed panel call.
 */
package com.nornefen.player.xc.mobile.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.nornefen.player.TestData;
import com.nornefen.player.parent.parentmodel.AppInfoModel;
import com.nornefen.skyvip.R;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import api.ApiClient;
import app.dialogs.NoConnectionFragment;
import app.menu.PanelConfig;

@RunWith(RobolectricTestRunner.class)
public class MobileEditPlaylistActivityTest {

    @Before
    public void setUp() throws Exception {
        TestData.startPanel();
        TestData.fetchAppInfo();
        TestData.addPlaylist("Home", "127.0.0.1:8080", "xc", "user", "pass");
    }

    @Test
    public void anEditedPlaylistIsChangedWithThePanelAndStored() throws Exception {
        MobileEditPlaylistActivity screen = open(0);
        assertEquals("Home", screen.nameInput.getText().toString());
        assertEquals("http://127.0.0.1:8080", screen.urlInput.getText().toString());
        assertEquals("user", screen.userInput.getText().toString());
        assertEquals("pass", screen.passInput.getText().toString());

        screen.nameInput.setText("Office");
        screen.urlInput.setText("127.0.0.1:9090");
        TestData.press(screen.saveContainer);
        TestData.idleUntil(screen::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // Built from the new host and the unchanged user and password in the get.php form with
        // type m3u_plus and output ts.
        String url = "http://127.0.0.1:9090/get.php?username=user&password=pass&type=m3u_plus&output=ts";
        AppInfoModel.UrlModel stored = playlists().get(0);
        assertEquals("Office", stored.getName());
        assertEquals(url, stored.getUrl());
        // The panel has the change too: the playlists it gives at the next start.
        TestData.fetchAppInfo();
        assertEquals("Office", playlists().get(0).getName());
        assertEquals(url, playlists().get(0).getUrl());
    }

    @Test
    public void aDeletedPlaylistGoesFromThePanelAndTheList() throws Exception {
        // A "general" playlist with an empty account, added second, so it sits at position 1.
        TestData.addPlaylist("Films", "http://127.0.0.1:8080/films.m3u", "general", "", "");
        MobileEditPlaylistActivity screen = open(1);
        // An M3U playlist has no account.
        assertEquals(View.GONE, screen.userInput.getVisibility());

        TestData.press(screen.deleteContainer);
        // Runs the pending fragment work so the confirmation dialog exists before it is looked up
        // by tag.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("fragment_delete");
        dialog.getView().findViewById(R.id.btn_ok).performClick();
        TestData.idleUntil(screen::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(1, playlists().size());
        TestData.fetchAppInfo();
        assertEquals(1, playlists().size());
        assertEquals("Home", playlists().get(0).getName());
    }

    @Test
    public void theFirstEmptyFieldIsFlaggedAndASaveThePanelMissedIsRetried() throws Exception {
        MobileEditPlaylistActivity screen = open(0);
        screen.nameInput.setText("");
        screen.userInput.setText("");
        TestData.press(screen.saveContainer);
        assertEquals(screen.words.getPut_name(), screen.nameInput.getError().toString());
        // Name and user are both empty, but only the name gets an error, so only the first empty
        // field is flagged.
        assertNull(screen.userInput.getError());

        screen.nameInput.setText("Office");
        screen.userInput.setText("user");
        // panelBaseUrl is a static shared by every test, so its value is kept and put back.
        String panel = PanelConfig.panelBaseUrl;
        // An address where the save is expected to fail, so the screen shows its "no_connection"
        // dialog.
        PanelConfig.panelBaseUrl = "http://127.0.0.1:1/panel";
        TestData.press(screen.saveContainer);
        TestData.idleUntil(() -> screen.getSupportFragmentManager().findFragmentByTag("no_connection") != null);
        // Restored after the dialog appears but before retry, so the retry reaches the real panel
        // and the save completes, as the stored name then shows.
        PanelConfig.panelBaseUrl = panel;
        ((NoConnectionFragment) screen.getSupportFragmentManager().findFragmentByTag("no_connection")).retryButton.performClick();
        TestData.idleUntil(screen::isFinishing);

        assertEquals("Office", playlists().get(0).getName());
    }

    private static MobileEditPlaylistActivity open(int position) {
        // The row index goes in the same "position" extra the playlist chooser sends.
        return Robolectric.buildActivity(MobileEditPlaylistActivity.class, new Intent().putExtra("position", position)).setup().get();
    }

    private static List<AppInfoModel.UrlModel> playlists() {
        // Reads the playlists back from stored app info, so each call sees the latest saved or
        // fetched state.
        return new ApiClient(RuntimeEnvironment.getApplication()).getAppInfo().getResult();
    }
}
