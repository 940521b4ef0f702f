/*
 * Exercises XCChangePlaylistActivity, which lists stored playlists and loads the chosen one into
 * Realm. A first click on a row loads it and shows the loading animation until qrLoaded turns
 * true; a second click on the loaded entry starts XCHomeActivity and finishes. Cases cover an
 * account playlist against XtreamServer, an M3U file whose live entries replace the store, and
 * refused credentials that leave the store empty. Each test starts from an empty store with the
 * panel started, app info fetched and the leanback feature reported.
 */
package com.nornefen.player.xc.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.KeyEvent;
import android.view.View;

import com.nornefen.player.TestData;
import com.nornefen.player.parent.parentmodel.CategoryModel;
import com.nornefen.player.parent.parentmodel.EPGChannel;
import com.nornefen.player.xc.model.MovieModel;
import com.nornefen.player.xc.model.SeriesModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import api.ApiClient;
import server.XtreamServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-television")
public class XCChangePlaylistActivityTest {

    @Before
    public void setUp() throws Exception {
        TestData.emptyStore();
        TestData.startPanel();
        TestData.fetchAppInfo();
        // Makes the package manager report FEATURE_LEANBACK, as a TV device does.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_LEANBACK, true);
    }

    @After
    public void tearDown() {
        XtreamServer.stop();
    }

    @Test
    public void theChosenPlaylistIsLoadedAndASecondClickOpensTheHome() throws Exception {
        // This test starts its own server and stores a playlist of type "xc" with its credentials
        // pointing at it.
        String server = XtreamServer.start();
        TestData.addPlaylist("Home", server, "xc", "demo", "demo123");
        XCChangePlaylistActivity screen = open();

        TestData.row(screen.playlistGrid, 0).performClick();
        // The animation is visible right after the click, before loading ends.
        assertEquals(View.VISIBLE, screen.loadingGif.getVisibility());
        TestData.idleUntil(() -> screen.qrLoaded);

        // Counts are those of the server's data: 5 live channels, 4 movies and 1 series.
        assertEquals(5, screen.realm.where(EPGChannel.class).findAll().size());
        assertEquals(4, screen.realm.where(MovieModel.class).findAll().size());
        assertEquals(1, screen.realm.where(SeriesModel.class).findAll().size());
        assertEquals("xc", screen.dataLoader.getPlaylistType());
        assertEquals(server, screen.dataLoader.getServerUrl());
        assertEquals("Home", screen.nameText.getText().toString());
        assertEquals("demo", screen.usernameText.getText().toString());
        assertEquals(View.GONE, screen.loadingGif.getVisibility());
        // The first click only loads; no activity has been started yet.
        assertNull(shadowOf(screen).getNextStartedActivity());

        // Clicking the now loaded entry again opens the home and finishes this screen.
        TestData.row(screen.playlistGrid, 0).performClick();
        assertEquals(XCHomeActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void anM3uPlaylistReplacesTheStoreWithItsChannelsAndTheirGroups() throws Exception {
        TestData.loadXcPlaylist();
        // The M3U address is the server's get.php with type m3u_plus; it is stored as type
        // "general" with empty user and password.
        String m3u = new ApiClient(RuntimeEnvironment.getApplication()).getServerUrl()
                + "/get.php?username=demo&password=demo123&type=m3u_plus&output=ts";
        TestData.addPlaylist("Films", m3u, "general", "", "");
        XCChangePlaylistActivity screen = open();

        // What a click does for an M3U address; the stand-in serves its M3U file at get.php, an address the
        // screen loads from the Xtream Codes API instead.
        screen.dataLoader.setPlaylistType("m3u");
        // The wait below ends on qrLoaded, the same flag the account playlist sets.
        screen.loadM3uPlaylist(m3u, screen.words);
        TestData.idleUntil(() -> screen.qrLoaded);

        // The live entries only: the movies and episodes of the file, and the Xtream Codes playlist's data, are gone.
        List<EPGChannel> channels = screen.realm.where(EPGChannel.class).findAll();
        assertEquals(5, channels.size());
        assertEquals(0, screen.realm.where(MovieModel.class).findAll().size());
        assertEquals(0, screen.realm.where(SeriesModel.class).findAll().size());
        // City News keeps its group, stream id 101 and guide id citynews.local from the file's
        // entry.
        EPGChannel first = screen.realm.where(EPGChannel.class).equalTo("name", "City News").findFirst();
        assertEquals("News", first.getCategory_name());
        assertEquals("101", first.getStream_id());
        assertEquals("citynews.local", first.getEpg_channel_id());
        List<String> groups = new ArrayList<>();
        for (CategoryModel category : screen.dataLoader.getLiveCategories()) {
            groups.add(category.getName());
        }
        // The live categories are the file's groups in this order, with no "All" entry added.
        assertEquals(Arrays.asList("News", "Sports", "Kids", "Adult"), groups);
        // The stored server URL is the full M3U address, query string included.
        assertEquals(m3u, screen.dataLoader.getServerUrl());
    }

    @Test
    public void aRefusedAccountLoadsNothingAndItsEntryIsLoadedAgain() throws Exception {
        String server = XtreamServer.start();
        // Same server, but the password "wrong" is refused.
        TestData.addPlaylist("Home", server, "xc", "demo", "wrong");
        XCChangePlaylistActivity screen = open();

        TestData.row(screen.playlistGrid, 0).performClick();
        TestData.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        // The toast text is the user_incorrect string of the screen's words.
        assertEquals(screen.words.getUser_incorrect(), ShadowToast.getTextOfLatestToast());
        // qrLoaded stays false, the animation is hidden again and nothing is written to Realm.
        assertFalse(screen.qrLoaded);
        assertEquals(View.GONE, screen.loadingGif.getVisibility());
        assertEquals(0, screen.realm.where(EPGChannel.class).findAll().size());

        // Since nothing was loaded, a second click loads again instead of opening the home; the
        // wait lets that retry end before the back key.
        TestData.row(screen.playlistGrid, 0).performClick();
        assertEquals(View.VISIBLE, screen.loadingGif.getVisibility());
        assertNull(shadowOf(screen).getNextStartedActivity());
        TestData.idleUntil(() -> screen.loadingGif.getVisibility() == View.GONE);

        // Back goes to the home screen this screen replaced.
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(XCHomeActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    /**
     * The screen as the home menu and the settings open it.
     */
    private static XCChangePlaylistActivity open() {
        // Each test here opens the screen with is_home set to true and runs it through setup.
        return Robolectric.buildActivity(XCChangePlaylistActivity.class, new Intent().putExtra("is_home", true)).setup().get();
    }
}
