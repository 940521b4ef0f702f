/*
 * Drives the movie details screen under Robolectric against the movie data that
 * TestData.storeXtreamMovies writes before each test. The tests check that the details fetched
 * from the server fill the text views and the cast grid. They check that Play passes the screen's
 * extras on to the player, and that the favourite button toggles both the Realm model and a JSON
 * list in shared preferences. They also cover a configured external player, a movie without a
 * trailer, and an unreachable server. Each test builds its own activity through open(), and
 * tearDown stops XtreamServer afterwards.
 */
package com.nornefen.player.xc.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.nornefen.player.TestData;
import com.nornefen.player.xc.model.MovieModel;
import com.nornefen.skyvip.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import api.ApiClient;
import app.session.AppSession;
import server.XtreamServer;

/**
 * The qualifiers give every test a 1280x720dp landscape television configuration, so resources
 * resolve as they would on a TV.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-television")
public class XCMovieInfoActivityTest {

    @Before
    public void setUp() throws Exception {
        TestData.storeXtreamMovies();
        // Makes any hasSystemFeature(FEATURE_LEANBACK) check in the app answer true while these
        // tests run.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_LEANBACK, true);
    }

    @After
    public void tearDown() {
        // Runs after every test, including the one that already stopped the server, so no server
        // carries over into the next test.
        XtreamServer.stop();
    }

    /**
     * Opened as the movie browser opens it.
     */
    private static XCMovieInfoActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), XCMovieInfoActivity.class)
                .putExtra("name", "Harbour Run").putExtra("stream_id", "201").putExtra("category_name", "Action");
        // setup() takes the activity through create, start, resume and visible, so its views exist
        // and are attached before a test clicks them.
        return Robolectric.buildActivity(XCMovieInfoActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheServersInfoAndCastAndPlaysTheMovie() throws Exception {
        XCMovieInfoActivity activity = open();
        // The details are filled in only after the server answers, so the test waits for a
        // non-empty plot before it reads any detail field.
        TestData.idleUntil(() -> activity.plotText.length() > 0);
        assertEquals("A courier races across the docks to deliver a package before the tide turns.", activity.plotText.getText().toString());
        assertEquals("R. Vale", activity.directorText.getText().toString());
        assertEquals("Ann Moor, Tom Reed", activity.castText.getText().toString());
        // The duration is shown as hours, minutes and seconds.
        assertEquals("01:42:00", activity.durationText.getText().toString());
        assertEquals("2021-04-09", activity.releaseText.getText().toString());
        // The server knows no TMDB id, so the cast row shows its placeholders.
        assertEquals(8, activity.castGrid.getAdapter().getItemCount());

        // Play starts the player with the same name, stream id and category extras that open()
        // gave this screen.
        activity.findViewById(R.id.btn_play).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(XCMoviePlayerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Harbour Run", intent.getStringExtra("name"));
        assertEquals("201", intent.getStringExtra("stream_id"));
        assertEquals("Action", intent.getStringExtra("category_name"));
    }

    @Test
    public void favouriteTurnsOnAndOff() {
        XCMovieInfoActivity activity = open();
        assertEquals("Add to favourites", activity.favoriteButton.getText().toString());

        // One click flips three things together: the button label, the Realm is_favorite flag and
        // the JSON name list stored under favorite_movies.
        activity.favoriteButton.performClick();
        assertEquals("Remove from favourites", activity.favoriteButton.getText().toString());
        assertTrue(AppSession.getInstance().realm.where(MovieModel.class).equalTo("name", "Harbour Run").findFirst().isIs_favorite());
        assertEquals("[\"Harbour Run\"]", new ApiClient(activity).preferences.getString("favorite_movies", ""));

        // A second click reverses all three, leaving an empty JSON array rather than a missing
        // key.
        activity.favoriteButton.performClick();
        assertEquals("Add to favourites", activity.favoriteButton.getText().toString());
        assertFalse(AppSession.getInstance().realm.where(MovieModel.class).equalTo("name", "Harbour Run").findFirst().isIs_favorite());
        assertEquals("[]", new ApiClient(activity).preferences.getString("favorite_movies", ""));
    }

    @Test
    public void aMissingExternalPlayerIsOfferedFromTheStore() {
        // commit() writes the setting synchronously, before open(), so the activity sees it when
        // Play is pressed and shows a dialog instead of starting the in-app player.
        RuntimeEnvironment.getApplication().getSharedPreferences("PREF", 0).edit().putInt("external_player", 1).commit();
        XCMovieInfoActivity activity = open();
        activity.findViewById(R.id.btn_play).performClick();

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("VLC player", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Confirming the dialog starts an ACTION_VIEW intent for the player's store page.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the work the click posted before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=org.videolan.vlc&hl=en_US", intent.getDataString());
    }

    @Test
    public void aMovieWithoutTrailerSaysSo() throws Exception {
        XCMovieInfoActivity activity = open();
        // Waiting for the loaded details first makes the trailer button act on the server's
        // answer, which has no trailer for this movie.
        TestData.idleUntil(() -> activity.plotText.length() > 0);
        activity.findViewById(R.id.btn_trailer).performClick();
        assertEquals("No trailer", ShadowToast.getTextOfLatestToast());
        // The missing trailer is reported only by a toast; no activity is started.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void anUnreachableServerShowsNoInformation() throws Exception {
        // Stopping the server before open() makes the details request fail. The test waits for the
        // failure toast and then checks that the plot is still empty.
        XtreamServer.stop();
        XCMovieInfoActivity activity = open();
        TestData.idleUntil(() -> "No information".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", activity.plotText.getText().toString());
    }
}
