/*
 * Tests AppSession's filtering, search, sort order, favourites, recent channels and resume lists
 * over a Realm database. setUp clears the database and inserts three movies, two channels and one
 * series, so every test starts from the same rows. The special categories "all_id", "resume_id"
 * and "fav_id" select all items, the resume list and the favourites.
 */
package app.session;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.nornefen.player.parent.parentmodel.CategoryModel;
import com.nornefen.player.parent.parentmodel.EPGChannel;
import com.nornefen.player.xc.model.MovieModel;
import com.nornefen.player.xc.model.SeriesModel;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppSessionTest {

    private static final CategoryModel ALL = new CategoryModel("all_id", "All");
    private static final CategoryModel RESUME = new CategoryModel("resume_id", "Recently viewed");

    private AppSession session;

    @Before
    public void setUp() {
        // Realm must be initialised before getDefaultInstance is called.
        Realm.init(RuntimeEnvironment.getApplication());
        Realm.getDefaultInstance().executeTransaction(r -> {
            // Clears rows and marks left by an earlier test.
            r.deleteAll();
            r.insertOrUpdate(Arrays.asList(new Gson().fromJson("["
                    + "{\"num\":1,\"name\":\"Harbour Run\",\"category_id\":\"11\",\"category_name\":\"Action\",\"added\":\"1700000200\",\"rating_5based\":3.7},"
                    + "{\"num\":2,\"name\":\"Night Train\",\"category_id\":\"11\",\"category_name\":\"Action\",\"added\":\"1700000300\",\"rating_5based\":3.4},"
                    + "{\"num\":3,\"name\":\"Lost Luggage\",\"category_id\":\"12\",\"category_name\":\"Comedy\",\"added\":\"1700000100\",\"rating_5based\":4.1}]",
                    MovieModel[].class)));
            r.insertOrUpdate(Arrays.asList(new Gson().fromJson("["
                    + "{\"num\":1,\"name\":\"City News\",\"stream_id\":101,\"category_id\":\"1\"},"
                    + "{\"num\":2,\"name\":\"Stadium One\",\"stream_id\":103,\"category_id\":\"2\"}]", EPGChannel[].class)));
            r.insertOrUpdate(new Gson().fromJson("{\"num\":1,\"name\":\"Coastline\",\"series_id\":301,\"category_id\":\"21\"}",
                    SeriesModel.class));
        });
        session = AppSession.getInstance();
    }

    @Test
    public void categoryMatchesItsIdOrForOtherPlaylistsItsName() {
        // Id "11" matches both Action movies despite the name "?"; with the third argument true,
        // id "?" falls back to matching the name "Comedy".
        assertEquals(Arrays.asList("Harbour Run", "Night Train"), names(session.getMovies(new CategoryModel("11", "?"), "", false, 0)));
        assertEquals(Collections.singletonList("Lost Luggage"), names(session.getMovies(new CategoryModel("?", "Comedy"), "", true, 0)));
        assertEquals(3, session.getMovies(ALL, "", false, 0).size());
    }

    @Test
    public void searchFindsPartOfTheNameIgnoringCase() {
        // "TRAIN" finds "Night Train", so the search ignores case and matches part of the name.
        assertEquals(Collections.singletonList("Night Train"), names(session.getMovies(ALL, "TRAIN", false, 0)));
    }

    @Test
    public void listsFollowTheChosenSortOrder() {
        // With added 200, 300 and 100 for Harbour Run, Night Train and Lost Luggage, and ratings
        // 3.7, 3.4 and 4.1, order 0 follows num, 1 is newest added first, 2 is highest rated
        // first, 3 is name A to Z and 4 is name Z to A.
        assertEquals(Arrays.asList("Harbour Run", "Night Train", "Lost Luggage"), names(session.getMovies(ALL, "", false, 0)));
        assertEquals(Arrays.asList("Night Train", "Harbour Run", "Lost Luggage"), names(session.getMovies(ALL, "", false, 1)));
        assertEquals(Arrays.asList("Lost Luggage", "Harbour Run", "Night Train"), names(session.getMovies(ALL, "", false, 2)));
        assertEquals(Arrays.asList("Harbour Run", "Lost Luggage", "Night Train"), names(session.getMovies(ALL, "", false, 3)));
        assertEquals(Arrays.asList("Night Train", "Lost Luggage", "Harbour Run"), names(session.getMovies(ALL, "", false, 4)));
    }

    @Test
    public void favoriteIsStoredBeforeItsListenerRuns() {
        List<String> seen = new ArrayList<>();
        // The listener already sees the new favourite, so it is stored before the listener runs.
        session.updateFavorite("Stadium One", true, () -> seen.addAll(session.getFavorites()));
        assertEquals(Collections.singletonList("Stadium One"), seen);

        session.updateFavorite("Stadium One", false, () -> { });
        // Removing the only favourite leaves the favourites category empty.
        assertEquals(0, session.getChannels(new CategoryModel("fav_id", "Favourites"), "", false).size());
    }

    @Test
    public void recentChannelsComeLatestFirstAndLeaveWhenCleared() throws InterruptedException {
        session.setRecentChannel("City News", true, () -> { });
        // Pauses so the second channel is recorded later than the first.
        Thread.sleep(5);
        session.setRecentChannel("Stadium One", true, () -> { });
        assertEquals(Arrays.asList("Stadium One", "City News"), session.getRecentChannels());

        session.setRecentChannel("Stadium One", false, () -> { });
        // Clearing one channel removes it from the resume category and leaves the other.
        assertEquals(Collections.singletonList("City News"), names(session.getChannels(RESUME, "", false)));
    }

    @Test
    public void resumeUpdatesListAndClearTheItem() {
        // Marking a movie and a series adds them to the resume list and the recent series.
        session.updateMovieResume("Night Train", "", true, 754000L, 42, () -> { });
        session.updateSeriesResume("Coastline", true, 0, 2, () -> { });
        assertEquals(Collections.singletonList("Night Train"), names(session.getMovies(RESUME, "", false, 0)));
        assertEquals(Collections.singletonList("Coastline"), session.getRecentSeries());

        // Calls with false take the same movie and series off again.
        session.updateMovieResume("Night Train", "", false, 0L, 0, () -> { });
        session.updateSeriesResume("Coastline", false, 0, 0, () -> { });
        assertEquals(0, session.getMovies(RESUME, "", false, 0).size());
        assertEquals(0, session.getSeries(RESUME, "", false, 0).size());
    }

    /**
     * Each item must be a movie or a channel; any other type fails the cast.
     */
    private static List<String> names(List<?> items) {
        List<String> names = new ArrayList<>();
        for (Object item : items) {
            names.add(item instanceof MovieModel ? ((MovieModel) item).getName() : ((EPGChannel) item).getName());
        }
        return names;
    }
}
