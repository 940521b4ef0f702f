/*
 * Exercises the series details screen using TestData.storeXtreamSeries data. The tests wait for
 * the activity's isLoaded flag before reading details, seasons and episodes. Clicking an episode
 * starts XCSeriesPlayActivity with the season, the position and the whole episode list as a
 * serializable extra. The favourite button updates both the Realm model and the favorite_series
 * preference. A series unknown to the server, and a saved resume point that preselects an episode
 * and fills its progress bar, are checked as well. start() builds each activity with the Drama
 * category and the given name and series id.
 */
package com.nornefen.player.xc.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nornefen.player.TestData;
import com.nornefen.player.xc.model.EpisodeModel;
import com.nornefen.player.xc.model.SeriesModel;
import com.nornefen.skyvip.R;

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
import app.session.AppSession;
import server.XtreamServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-television")
public class XCSeriesInfoActivityTest {

    @Before
    public void setUp() throws Exception {
        TestData.storeXtreamSeries();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_LEANBACK, true);
    }

    @After
    public void tearDown() {
        XtreamServer.stop();
    }

    @Test
    public void showsTheDetailsSeasonsAndEpisodesAndPlaysAnEpisode() throws Exception {
        XCSeriesInfoActivity activity = start("Coastline", "301");
        // Details, seasons and episodes arrive from the server asynchronously; isLoaded turns true
        // once they are shown.
        TestData.idleUntil(() -> activity.isLoaded);
        assertEquals("A lighthouse keeper's family holds a small coastal town together through one hard winter.", activity.plotText.getText().toString());
        assertEquals("K. Stone", activity.directorText.getText().toString());
        assertEquals(Arrays.asList("Season 1"), rows(activity.seasonGrid));
        assertEquals(3, activity.episodeGrid.getAdapter().getItemCount());
        // An episode row's title is the series name, the SxxEyy code and the episode title, joined
        // by " - ".
        assertEquals("Coastline - S01E02 - Fog", ((TextView) activity.episodeGrid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.txt_name)).getText().toString());

        // The second episode row (position 1) starts the player. The intent carries season index
        // 0, the season name, the episode position 1 and the full episode list, whose entry at 1
        // has id 402.
        activity.episodeGrid.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(XCSeriesPlayActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Coastline", intent.getStringExtra("name"));
        assertEquals(0, intent.getIntExtra("season_pos", -1));
        assertEquals("Season 1", intent.getStringExtra("season_name"));
        assertEquals(1, intent.getIntExtra("position", -1));
        List<EpisodeModel> episodes = (List<EpisodeModel>) intent.getSerializableExtra("episodes");
        assertEquals("402", episodes.get(1).getId());
    }

    @Test
    public void theFavouriteButtonAddsAndRemovesTheSeries() throws Exception {
        XCSeriesInfoActivity activity = start("Coastline", "301");
        // The Realm object read after the first click is managed, so it shows the second click's
        // change without being queried again.
        activity.favoriteButton.performClick();
        SeriesModel series = AppSession.getInstance().realm.where(SeriesModel.class).equalTo("name", "Coastline").findFirst();
        assertTrue(series.isIs_favorite());
        assertEquals(Arrays.asList("Coastline"), AppSession.getInstance().getFavoriteSeries());
        // Only containment is checked here, while the cleared value must be exactly an empty JSON
        // array.
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("PREF", 0).getString("favorite_series", "").contains("Coastline"));

        activity.favoriteButton.performClick();
        assertFalse(series.isIs_favorite());
        assertEquals("[]", RuntimeEnvironment.getApplication().getSharedPreferences("PREF", 0).getString("favorite_series", ""));
    }

    @Test
    public void aSeriesTheServerHasNoEpisodesOfSaysSo() throws Exception {
        // A series with id 999 is stored only in Realm, so the screen can open it but the server
        // returns no episodes.
        SeriesModel unknown = new com.google.gson.Gson().fromJson("{\"name\":\"Gone\",\"series_id\":\"999\",\"category_id\":\"21\"}", SeriesModel.class);
        AppSession.getInstance().realm.executeTransaction(realm -> realm.insertOrUpdate(unknown));
        XCSeriesInfoActivity activity = start("Gone", "999");
        TestData.idleUntil(() -> ShadowToast.getLatestToast() != null);
        // An empty episode answer shows the "No episode" toast and leaves the episode grid empty.
        assertEquals("No episode", ShadowToast.getTextOfLatestToast());
        assertEquals(0, activity.episodeGrid.getAdapter().getItemCount());
    }

    @Test
    public void theEpisodeLeftLastIsOfferedAndShowsItsProgress() throws Exception {
        // Where Coastline was left: the second episode of the first season, a third of it watched.
        AppSession.getInstance().updateSeriesResume("Coastline", true, 0, 1, () -> { });
        // The resume entry's name is the series name followed directly by the episode's shown
        // title ("Coastline" + "Coastline - S01E02 - Fog"), and the episode row reads 33 for its
        // progress bar from it.
        new ApiClient(RuntimeEnvironment.getApplication()).saveResumeList(new ArrayList<>(Arrays.asList(
                new com.nornefen.player.xc.model.ResumeModel("CoastlineCoastline - S01E02 - Fog", "", 880000L, 33))));
        XCSeriesInfoActivity activity = start("Coastline", "301");
        TestData.idleUntil(() -> activity.isLoaded);
        // A further idle after loading applies the selection of the resumed episode before it is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, activity.selectedEpisode);
        assertEquals(1, activity.episodeGrid.getSelectedPosition());
        android.widget.ProgressBar progress = activity.episodeGrid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.seekbar);
        assertEquals(33, progress.getProgress());
    }

    private static XCSeriesInfoActivity start(String name, String seriesId) {
        // Each screen is started with the Drama category name, along with the given series name
        // and id.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), XCSeriesInfoActivity.class)
                .putExtra("name", name).putExtra("series_id", seriesId).putExtra("category_name", "Drama");
        return Robolectric.buildActivity(XCSeriesInfoActivity.class, intent).setup().get();
    }

    /**
     * The names the grid shows, row by row.
     */
    private static List<String> rows(RecyclerView grid) {
        // Unlike the series browser's helper, this one does not check holders for null, so a row
        // that is not laid out ends in a NullPointerException.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            names.add(((TextView) grid.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.txt_name)).getText().toString());
        }
        return names;
    }
}
