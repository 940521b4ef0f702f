/*
 * Robolectric tests for the phone's series details screen: the series' details, choosing a season,
 * the favourite toggle and the full episode list, each path ending in the intent that starts the
 * episode player. The Config qualifiers fix a 400 by 800 dp screen, so every run resolves the same
 * layout resources. start() opens Coastline in Drama and waits until the activity's episodes are
 * loaded, so each test begins with the episode list filled. tap() sends a down and an up touch and
 * then idles the main looper, so work posted by the click has run before the assertions.
 */
package com.nornefen.player.xc.mobile.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.nornefen.player.TestData;
import com.nornefen.player.xc.model.SeriesModel;
import com.nornefen.skyvip.R;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.selection.SeasonFragment;
import app.session.AppSession;
import server.XtreamServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp")
public class MobileSeriesInfoActivityTest {

    @Before
    public void setUp() throws Exception {
        TestData.storeXtreamSeries();
    }

    @After
    public void tearDown() {
        XtreamServer.stop();
    }

    @Test
    public void showsTheSeriesAndPlaysAnEpisodeOfTheSeasonChosen() throws Exception {
        // Coastline is a Drama directed by K. Stone, and the season shown first lists three
        // episodes.
        MobileSeriesInfoActivity activity = start();
        assertEquals("Drama", activity.genreText.getText().toString());
        assertEquals("K. Stone", activity.directorText.getText().toString());
        assertEquals(3, activity.episodeList.getAdapter().getItemCount());

        // Tapping the seasons label opens fragment_season; row 0 is Season 1, and one second of
        // looper time passes before selectedSeasonName is read.
        tap(activity.seasonsText);
        SeasonFragment seasons = (SeasonFragment) activity.getSupportFragmentManager().findFragmentByTag("fragment_season");
        assertEquals("Season 1", ((TextView) seasons.seasonList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txt_name)).getText().toString());
        seasons.seasonList.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("Season 1", activity.selectedSeasonName);

        // Episode row 2 must pass the series and season names, season position 0 and episode
        // position 2 to the player.
        tap(activity.episodeList.findViewHolderForAdapterPosition(2).itemView);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MobileEpisodePlayerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Coastline", intent.getStringExtra("series_name"));
        assertEquals("Season 1", intent.getStringExtra("season_name"));
        assertEquals(0, intent.getIntExtra("season_pos", -1));
        assertEquals(2, intent.getIntExtra("position", -1));
    }

    @Test
    public void theFavouriteRowAddsAndRemovesTheSeries() throws Exception {
        MobileSeriesInfoActivity activity = start();
        // Here plotText carries the favourite label; each tap flips both it and the is_favorite
        // flag on the stored SeriesModel.
        assertEquals("Add to favourites", activity.plotText.getText().toString());
        tap(activity.favoriteButton);
        assertEquals("Remove from favourites", activity.plotText.getText().toString());
        assertTrue(AppSession.getInstance().realm.where(SeriesModel.class).equalTo("name", "Coastline").findFirst().isIs_favorite());
        tap(activity.favoriteButton);
        assertEquals("Add to favourites", activity.plotText.getText().toString());
        assertFalse(AppSession.getInstance().realm.where(SeriesModel.class).equalTo("name", "Coastline").findFirst().isIs_favorite());
        // After the second tap the favorite_series entry in the PREF shared preferences must be an
        // empty list, so removal also clears the stored copy.
        assertEquals("[]", RuntimeEnvironment.getApplication().getSharedPreferences("PREF", 0).getString("favorite_series", ""));
    }

    @Test
    public void allTheEpisodesOfTheSeasonListAndPlay() throws Exception {
        MobileSeriesInfoActivity activity = start();
        // The episodes label starts EpisodeActivity, and that intent is then used to build it, as
        // the system would.
        tap(activity.episodesText);
        Intent list = shadowOf(activity).getNextStartedActivity();
        assertEquals(EpisodeActivity.class.getName(), list.getComponent().getClassName());

        EpisodeActivity episodes = Robolectric.buildActivity(EpisodeActivity.class, list).setup().get();
        // Idling lets the list fill before its title and rows are read; row 1 is labelled S1 .E2.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Season 1", episodes.titleText.getText().toString());
        assertEquals(3, episodes.episodeList.getAdapter().getItemCount());
        assertEquals("S1 .E2", ((TextView) episodes.episodeList.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.txt_name)).getText().toString());
        tap(episodes.episodeList.findViewHolderForAdapterPosition(1).itemView);
        Intent play = shadowOf(episodes).getNextStartedActivity();
        assertEquals(MobileEpisodePlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("Coastline", play.getStringExtra("series_name"));
        assertEquals("Season 1", play.getStringExtra("season_name"));
        // Tapping row 1 passes position 1, the same kind of index the details screen passes for
        // its own episode rows.
        assertEquals(1, play.getIntExtra("position", -1));
    }

    private static MobileSeriesInfoActivity start() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MobileSeriesInfoActivity.class)
                .putExtra("name", "Coastline").putExtra("category_name", "Drama");
        MobileSeriesInfoActivity activity = Robolectric.buildActivity(MobileSeriesInfoActivity.class, intent).setup().get();
        // Waits until the episodes field is set, then idles so the views built from it are in
        // place.
        TestData.idleUntil(() -> activity.episodes != null);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Time zero and the point (0, 0) are enough for the pair to act as one touch; idling
     * afterwards lets work posted by the click, such as starting an activity or adding a dialog,
     * run first.
     */
    static void tap(View view) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
