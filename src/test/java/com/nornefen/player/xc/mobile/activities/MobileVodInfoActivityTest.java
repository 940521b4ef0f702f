/*
 * Robolectric test for the phone's movie details screen, opened with a movie name and category as
 * the movie list opens it. After setUp stores the movie catalogue, the test waits for the plot,
 * checks the details and cast, toggles the favourite twice against the stored MovieModel, and ends
 * on the intent that starts the movie player.
 */
package com.nornefen.player.xc.mobile.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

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

import app.session.AppSession;
import server.XtreamServer;

@RunWith(RobolectricTestRunner.class)
public class MobileVodInfoActivityTest {

    @Before
    public void setUp() throws Exception {
        TestData.storeXtreamMovies();
    }

    @After
    public void tearDown() {
        XtreamServer.stop();
    }

    @Test
    public void showsTheInfoTogglesTheFavouriteAndPlays() throws Exception {
        // Opened as the phone's movie list opens it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MobileVodInfoActivity.class)
                .putExtra("name", "The Bakery").putExtra("category_name", "Comedy");
        MobileVodInfoActivity activity = Robolectric.buildActivity(MobileVodInfoActivity.class, intent).setup().get();
        // The plot is filled in later, so the check waits for any text before comparing.
        TestData.idleUntil(() -> activity.plotView.length() > 0);
        assertEquals("A baker inherits a shop and a recipe book full of riddles.", activity.plotView.getText().toString());
        assertEquals("J. Park", activity.directorText.getText().toString());
        assertEquals("Nina Brook", activity.castText.getText().toString());
        // The cast list's adapter holds four entries while castText shows Nina Brook.
        assertEquals(4, activity.castList.getAdapter().getItemCount());
        assertEquals("Add to favourites", activity.favoriteLabel.getText().toString());

        // Each tap must flip both the label and the is_favorite flag on the MovieModel named The
        // Bakery.
        tap(activity.findViewById(R.id.btn_favorite));
        assertEquals("Remove from favourites", activity.favoriteLabel.getText().toString());
        assertTrue(AppSession.getInstance().realm.where(MovieModel.class).equalTo("name", "The Bakery").findFirst().isIs_favorite());
        tap(activity.findViewById(R.id.btn_favorite));
        assertEquals("Add to favourites", activity.favoriteLabel.getText().toString());
        assertFalse(AppSession.getInstance().realm.where(MovieModel.class).equalTo("name", "The Bakery").findFirst().isIs_favorite());

        // Play starts MobileMoviePlayerActivity with the movie's name, the extra the movie
        // player's own test starts it with.
        tap(activity.findViewById(R.id.btn_play));
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(MobileMoviePlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("The Bakery", play.getStringExtra("name"));
    }

    /**
     * This tap does not idle the main looper afterwards, so only work done during the touch itself
     * is visible to the next assertion.
     */
    private static void tap(View view) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
    }
}
