/*
 * Robolectric tests for the playlist chooser screen. In the first test, picking a stored playlist
 * and saving loads that account's channels, movies and series into the screen's Realm and opens
 * the home screen. In the second, each row's edit button either refuses a protected playlist with
 * a toast or opens the editor, and the row shows the new name once the editor returns. The first
 * test sets up the panel, app info and local Xtream server through TestData before the activity is
 * built, and tearDown stops that server after each test. The second test writes the panel's
 * playlist JSON straight into shared preferences instead.
 */
package com.nornefen.player.xc.mobile.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.nornefen.player.TestData;
import com.nornefen.player.parent.parentmodel.AppInfoModel;
import com.nornefen.player.parent.parentmodel.EPGChannel;
import com.nornefen.player.xc.model.MovieModel;
import com.nornefen.player.xc.model.SeriesModel;
import com.nornefen.skyvip.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import api.ApiClient;
import server.XtreamServer;

@RunWith(RobolectricTestRunner.class)
public class MobileChangePlaylistActivityTest {

    @After
    public void tearDown() {
        XtreamServer.stop();
    }

    @Test
    public void theMarkedPlaylistIsLoadedAndTheHomeOpensWithIt() throws Exception {
        TestData.emptyStore();
        TestData.startPanel();
        TestData.fetchAppInfo();
        String server = XtreamServer.start();
        // The first playlist has a bad password and the second the good one. The asserted password
        // "demo123" and position 1 therefore show that the saved account is the row that was
        // pressed, not the first stored one.
        TestData.addPlaylist("Old", server, "xc", "demo", "wrong");
        TestData.addPlaylist("Home", server, "xc", "demo", "demo123");
        MobileChangePlaylistActivity screen = Robolectric.buildActivity(MobileChangePlaylistActivity.class).setup().get();
        assertEquals("Playlists", screen.titleText.getText().toString());

        TestData.press(TestData.row(screen.playlistList, 1));
        assertEquals(1, screen.selectedIndex);
        assertEquals(1, screen.adapter.selectedPosition);
        TestData.press(screen.saveButton);
        // Saving finishes the screen, so the test waits for that before it reads the loaded data.
        TestData.idleUntil(screen::isFinishing);

        // Five channels, four movies and one series are the counts this test expects the local
        // server to give for the demo account.
        assertEquals(5, screen.realm.where(EPGChannel.class).findAll().size());
        assertEquals(4, screen.realm.where(MovieModel.class).findAll().size());
        assertEquals(1, screen.realm.where(SeriesModel.class).findAll().size());
        assertEquals(1, screen.dataSource.getPlaylistPosition());
        assertEquals("demo123", screen.dataSource.getPassword());
        Intent home = shadowOf(screen).getNextStartedActivity();
        assertEquals(MobileHomeActivity.class.getName(), home.getComponent().getClassName());
        // Masking with the flag checks that CLEAR_TOP is set, whatever other flags the intent
        // carries.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    @Test
    public void theEditButtonOpensTheEditorButNotForAProtectedPlaylist() throws Exception {
        TestData.storeAppInfo("123456", 1, "2020-01-01");
        storePlaylists("{\"id\":\"1\",\"name\":\"Locked\",\"url\":\"http://a/list.m3u\",\"is_protected\":\"1\"}",
                "{\"id\":\"2\",\"name\":\"Home\",\"url\":\"http://b/list.m3u\",\"is_protected\":\"0\"}");
        MobileChangePlaylistActivity screen = Robolectric.buildActivity(MobileChangePlaylistActivity.class).setup().get();

        TestData.press(TestData.row(screen.playlistList, 0).findViewById(R.id.btn_edit));
        // Row 0 has is_protected "1", so its edit button only shows the protected message and
        // starts no activity.
        assertEquals(screen.words.getPlaylist_protected(), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());

        TestData.press(TestData.row(screen.playlistList, 1).findViewById(R.id.btn_edit));
        Intent edit = shadowOf(screen).getNextStartedActivity();
        assertEquals(MobileEditPlaylistActivity.class.getName(), edit.getComponent().getClassName());
        // The editor gets the pressed row's index as the "position" extra.
        assertEquals(1, edit.getIntExtra("position", -1));

        // The editor stored a new name and says so: the list shows it.
        ApiClient settings = new ApiClient(RuntimeEnvironment.getApplication());
        AppInfoModel appInfo = settings.getAppInfo();
        appInfo.getResult().get(1).setName("Office");
        settings.saveAppInfo(appInfo);
        // The rename is written to storage first, then RESULT_OK is handed back to the screen, and
        // the assertion expects row 1 to show the stored name.
        shadowOf(screen).receiveResult(edit, Activity.RESULT_OK, new Intent());
        assertEquals("Office", ((TextView) TestData.row(screen.playlistList, 1).findViewById(R.id.txt_name)).getText().toString());
    }

    /**
     * Puts the playlists, as the panel gives them, into the stored app info.
     */
    private static void storePlaylists(String... playlists) {
        // Parses the stored "app_info" entry, so storeAppInfo must have run first; mode 0 is the
        // private mode.
        android.content.SharedPreferences preferences = RuntimeEnvironment.getApplication().getSharedPreferences("PREF", 0);
        JsonObject appInfo = JsonParser.parseString(preferences.getString("app_info", "")).getAsJsonObject();
        // The whole "result" array is replaced, so two arguments give a stored list of exactly two
        // playlists.
        appInfo.add("result", JsonParser.parseString("[" + String.join(",", playlists) + "]"));
        // commit writes synchronously, so an activity built right after reads the new list.
        preferences.edit().putString("app_info", appInfo.toString()).commit();
    }
}
