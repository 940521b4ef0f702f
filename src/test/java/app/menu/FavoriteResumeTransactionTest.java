/*
 * Robolectric tests of the Realm transactions that mark favourites, replace tables and set resume
 * points, with results read back through the AppSession singleton. setUp starts Realm and fills it
 * through store() with two channels, three movies and two series. "Harbour" is in all three
 * tables, so only the kind given to a transaction decides which table it marks. Favourites and
 * resume lists saved through ApiClient are read back by a new ApiClient and applied one by one, as
 * after a restart. favoriteTable reduces the session's three favourite lists to the one table that
 * holds a favourite.
 */
package app.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nornefen.player.parent.parentmodel.CategoryModel;
import com.nornefen.player.parent.parentmodel.EPGChannel;
import com.nornefen.player.xc.model.MovieModel;
import com.nornefen.player.xc.model.ResumeModel;
import com.nornefen.player.xc.model.ResumeSeriesModel;
import com.nornefen.player.xc.model.SeriesModel;

import io.realm.Realm;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import api.ApiClient;
import app.listeners.ListUpdateAction;
import app.session.AppSession;
import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class FavoriteResumeTransactionTest {

    private static final CategoryModel FAVOURITES = new CategoryModel("fav_id", "Favourites");
    private static final CategoryModel RESUME = new CategoryModel("resume_id", "Recently viewed");

    private final Context context = RuntimeEnvironment.getApplication();
    private Realm realm;
    private AppSession session;

    @Before
    public void setUp() {
        Realm.init(context);
        realm = Realm.getDefaultInstance();
        session = AppSession.getInstance();
        // Each test starts from the same tables, with no favourites.
        store();
    }

    @Test
    public void favoriteChannelTransactionMarksTheTableOfItsKind() {
        // With FavoriteChannelTransaction, 0 marks a channel, 1 a movie and 2 a series, and kind 9
        // also marks a channel.
        int[] kinds = {0, 1, 2, 9};
        String[] tables = {"channel", "movie", "series", "channel"};
        for (int i = 0; i < kinds.length; i++) {
            // The tables are refilled before each kind so the favourite set for the previous kind
            // is gone.
            store();
            realm.executeTransaction(new FavoriteChannelTransaction("Harbour", kinds[i]));
            assertEquals("kind " + kinds[i], tables[i], favoriteTable());
        }
    }

    @Test
    public void favoriteVodTransactionMarksTheTableOfItsKind() {
        int[] kinds = {0, 1, 2, 9};
        // With FavoriteVodTransaction, 0 and 1 mark a movie, while 2 and 9 mark a series.
        String[] tables = {"movie", "movie", "series", "series"};
        for (int i = 0; i < kinds.length; i++) {
            store();
            realm.executeTransaction(new FavoriteVodTransaction("Harbour", kinds[i]));
            assertEquals("kind " + kinds[i], tables[i], favoriteTable());
        }
    }

    @Test
    public void favoriteOfANameNotStoredChangesNothing() {
        // No table has Nowhere, so neither transaction marks anything.
        realm.executeTransaction(new FavoriteChannelTransaction("Nowhere", 0));
        realm.executeTransaction(new FavoriteVodTransaction("Nowhere", 0));
        assertEquals("none", favoriteTable());
    }

    @Test
    public void favoriteChannelsKeptByNameComeBackAfterAReload() {
        session.updateFavorite("City News", true, () -> { });
        // The favourite names are saved so they can be applied again after the reload below.
        new ApiClient(context).setFavorites(session.getFavorites());

        // Reloading the channels with kind 1 drops their favourite marks, as the empty favourites
        // row shows.
        realm.executeTransaction(new ListUpdateAction(channels(), 1));
        assertEquals(0, session.getChannels(FAVOURITES, "", false).size());
        // The saved favourites come back through getHiddenCategories and are marked again by name
        // with kind 0.
        for (String name : new ApiClient(context).getHiddenCategories()) {
            realm.executeTransaction(new FavoriteChannelTransaction(name, 0));
        }

        assertEquals(Collections.singletonList("City News"), names(session.getChannels(FAVOURITES, "", false)));
    }

    @Test
    public void replaceAllTransactionReplacesTheTableOfItsKind() {
        // Night Train is one of the two movies kept below, yet it must lose its favourite mark
        // because the movie table is replaced.
        session.setMovieFavorite("Night Train", true, () -> { });
        // Kind 1 replaces only the movies, here with Harbour and Night Train, so the series stay
        // at two.
        realm.executeTransaction(new ReplaceAllTransaction(Response.success(movies().subList(0, 2)), 1));
        assertEquals(2, realm.where(MovieModel.class).findAll().size());
        assertEquals(0, session.getFavoriteMovies().size());
        assertEquals(2, realm.where(SeriesModel.class).findAll().size());

        // Kind 2 with an empty response empties the series and leaves the movies alone.
        realm.executeTransaction(new ReplaceAllTransaction(Response.success(Collections.emptyList()), 2));
        assertEquals(0, realm.where(SeriesModel.class).findAll().size());
        assertEquals(2, realm.where(MovieModel.class).findAll().size());
    }

    @Test
    public void movieResumePointListsTheMovieWithItsProgress() {
        // Not Stored has no movie in the table and must add nothing to the resume row.
        new ApiClient(context).saveResumeList(new Gson().fromJson(
                "[{\"name\":\"Night Train\",\"tmdb_id\":\"\",\"last_position\":754000,\"pro\":42},"
                        + "{\"name\":\"Not Stored\",\"last_position\":1000,\"pro\":1}]",
                new TypeToken<List<ResumeModel>>() {}.getType()));

        for (ResumeModel resume : new ApiClient(context).getResumeList()) {
            realm.executeTransaction(new ResumeMovieTransaction(resume, 0));
        }

        // The resume row lists only the stored movie, with its pro of 42 taken from the resume
        // point.
        List<MovieModel> watched = session.getMovies(RESUME, "", false, 0);
        assertEquals(1, watched.size());
        assertEquals("Night Train", watched.get(0).getName());
        assertEquals(42, watched.get(0).getPro());
        // The last position of 754000 is kept in the movie's time field.
        assertNotNull(realm.where(MovieModel.class).equalTo("time", 754000).findFirst());
    }

    @Test
    public void seriesResumePointListsTheSeriesAtItsEpisode() {
        ResumeSeriesModel resume = new Gson().fromJson("{\"name\":\"Coastline\",\"season_pos\":0,\"episode_pos\":2}",
                ResumeSeriesModel.class);

        // One transaction both adds Coastline to the recent series and stores episode position 2
        // on it.
        realm.executeTransaction(new ResumeSeriesTransaction(resume, 0));

        assertEquals(Collections.singletonList("Coastline"), session.getRecentSeries());
        assertEquals(1, session.getSeries(RESUME, "", false, 0).size());
        assertEquals("Coastline", realm.where(SeriesModel.class).equalTo("episode_pos", 2).findFirst().getName());
    }

    /** Fresh tables: the channels, movies and series of the Xtream Codes data, and one item of each named "Harbour". */
    private void store() {
        realm.executeTransaction(r -> {
            // deleteAll empties every table, favourite and resume marks included, before the fresh
            // lists go in.
            r.deleteAll();
            r.insertOrUpdate(channels());
            r.insertOrUpdate(movies());
            r.insertOrUpdate(series());
        });
    }

    /** Which table holds the one favourite, or "none". */
    private String favoriteTable() {
        int channels = session.getFavorites().size();
        int movies = session.getFavoriteMovies().size();
        int series = session.getFavoriteSeries().size();
        // More than one favourite in total would mean a transaction marked more than the one
        // Harbour, and that fails here.
        assertTrue(channels + movies + series <= 1);
        return channels == 1 ? "channel" : movies == 1 ? "movie" : series == 1 ? "series" : "none";
    }

    private static List<EPGChannel> channels() {
        // City News and Harbour, both in category 1.
        return Arrays.asList(new Gson().fromJson("[{\"num\":1,\"name\":\"City News\",\"stream_id\":101,\"category_id\":\"1\"},"
                + "{\"num\":2,\"name\":\"Harbour\",\"stream_id\":102,\"category_id\":\"1\"}]", EPGChannel[].class));
    }

    private static List<MovieModel> movies() {
        return Arrays.asList(new Gson().fromJson("[{\"num\":1,\"name\":\"Harbour\",\"stream_id\":201,\"category_id\":\"11\"},"
                + "{\"num\":2,\"name\":\"Night Train\",\"stream_id\":202,\"category_id\":\"11\"},"
                + "{\"num\":3,\"name\":\"Lost Luggage\",\"stream_id\":203,\"category_id\":\"12\"}]", MovieModel[].class));
    }

    private static List<SeriesModel> series() {
        return Arrays.asList(new Gson().fromJson("[{\"num\":1,\"name\":\"Coastline\",\"series_id\":301,\"category_id\":\"21\"},"
                + "{\"num\":2,\"name\":\"Harbour\",\"series_id\":302,\"category_id\":\"21\"}]", SeriesModel[].class));
    }

    /**
     * The channel names, in row order.
     */
    private static List<String> names(List<EPGChannel> channels) {
        String[] names = new String[channels.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = channels.get(i).getName();
        }
        return Arrays.asList(names);
    }
}
