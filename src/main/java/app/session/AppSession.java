package app.session;

import com.nornefen.player.parent.apps.PurpleApp;
import com.nornefen.player.parent.parentmodel.CategoryModel;
import com.nornefen.player.parent.parentmodel.EPGChannel;
import com.nornefen.player.xc.model.MovieModel;
import com.nornefen.player.xc.model.SeriesModel;

import app.util.ResultListener;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

/**
 * The app's Realm session: the channel, movie and series queries the screens list, and the
 * favourite, recent and resume updates they make, each followed by its callback.
 * <p>
 * A category is matched by its id, or by its name for playlists that are not Xtream Codes (their
 * items carry only a category name). The built-in categories "all_id", "fav_id" and "resume_id"
 * stand for everything, the favourites and the recently watched items. Sort orders follow the
 * screens' lists: 0 by number, 1 newest first, 2 best rated first, 3 A to Z, 4 Z to A.
 */
public class AppSession {

    /**
     * Created on the first getInstance and kept for the life of the process.
     */
    private static AppSession session;

    public Realm realm;

    /** The series changed by the latest favourite update. */
    private SeriesModel lastSeries;

    private AppSession() {
        Realm.init(PurpleApp.getInstance());
        // Realm.init must run before the default instance is opened. A Realm instance belongs to
        // the thread that opened it, so this session and the results it returns may only be used
        // on the thread that first called getInstance.
        realm = Realm.getDefaultInstance();
    }

    public static synchronized AppSession getInstance() {
        if (session == null) {
            session = new AppSession();
        }
        return session;
    }

    public static AppSession instance() {
        return getInstance();
    }

    public static AppSession getSession() {
        return getInstance();
    }

    // Channels

    public RealmResults<EPGChannel> getChannels(CategoryModel category, String search, boolean byName) {
        return queryChannels(category, search, byName, 0);
    }

    public RealmResults<EPGChannel> filterChannels(CategoryModel category, String search, boolean byName) {
        return getChannels(category, search, byName);
    }

    public RealmResults<EPGChannel> findChannels(CategoryModel category, String search, boolean byName) {
        return getChannels(category, search, byName);
    }

    public RealmResults<EPGChannel> queryChannels(CategoryModel category, String search, boolean byName) {
        return getChannels(category, search, byName);
    }

    /**
     * For channels the recent flag is is_selected; under "resume_id" the sort argument is not
     * used.
     */
    public RealmResults<EPGChannel> queryChannels(CategoryModel category, String search, boolean byName, int sort) {
        RealmQuery<EPGChannel> query = select(EPGChannel.class, category, search, byName, "is_selected");
        if ("resume_id".equals(category.getId())) {
            // The latest watched channel comes first.
            return query.sort("selected_time", Sort.DESCENDING).findAll();
        }
        return order(query, sort, null, null);
    }

    /** Channels of the category that have a catch-up archive. */
    public RealmResults<EPGChannel> queryLiveChannels(CategoryModel category, String search, boolean byName, int sort) {
        // tv_archive is stored as a number; only 1 counts as having an archive.
        return order(select(EPGChannel.class, category, search, byName, "is_selected").equalTo("tv_archive", 1), sort, null, null);
    }

    /** Catch-up channels of an Xtream Codes category. */
    public RealmResults<EPGChannel> findChannels(CategoryModel category, String search) {
        return queryLiveChannels(category, search, false, 0);
    }

    public RealmResults<EPGChannel> getEpgChannels(CategoryModel category, String search) {
        return findChannels(category, search);
    }

    /**
     * With byName the argument is compared with category names; the built-in ids get no special
     * handling here, and there is no search filter.
     */
    public RealmResults<EPGChannel> getChannelsByCategoryId(String categoryId, boolean byName) {
        return order(realm.where(EPGChannel.class).equalTo(byName ? "category_name" : "category_id", categoryId), 0, null, null);
    }

    // Movies and series

    public RealmResults<MovieModel> getMovies(CategoryModel category, String search, boolean byName, int sort) {
        // Newest first goes by "added" for movies, while series use "last_modified".
        return order(select(MovieModel.class, category, search, byName, "is_recent"), sort, "added", "rating_5based");
    }

    public RealmResults<MovieModel> queryMovies(CategoryModel category, String search, boolean byName, int sort) {
        return getMovies(category, search, byName, sort);
    }

    public RealmResults<MovieModel> searchMovies(CategoryModel category, String search, boolean byName, int sort) {
        return getMovies(category, search, byName, sort);
    }

    public RealmResults<MovieModel> getVodItems(CategoryModel category, String search, boolean byName, int sort) {
        return getMovies(category, search, byName, sort);
    }

    public RealmResults<MovieModel> getCategoryItems(CategoryModel category, String search, boolean byName, int sort) {
        return getMovies(category, search, byName, sort);
    }

    /** The series of the category, counted in the phone's series group dialog. */
    public RealmResults<SeriesModel> getWatchedItems(CategoryModel category, String search, boolean byName, int sort) {
        return getSeries(category, search, byName, sort);
    }

    public RealmResults<SeriesModel> getSeries(CategoryModel category, String search, boolean byName, int sort) {
        return order(select(SeriesModel.class, category, search, byName, "is_recent"), sort, "last_modified", "rating_5based");
    }

    // Names of the favourite and recent items, read by the callbacks once an update is
    // stored; the players and screens ask for the favourite lists under several names.

    public List<String> getFavorites() {
        // In Realm's stored order, not sorted.
        return names(realm.where(EPGChannel.class).equalTo("is_favorite", true).findAll(), EPGChannel::getName);
    }

    public List<String> getPlayingChannel() {
        return getFavorites();
    }

    public List<String> getRecentChannels() {
        // Latest watched first, the same order the recent category lists.
        return names(realm.where(EPGChannel.class).equalTo("is_selected", true).sort("selected_time", Sort.DESCENDING).findAll(), EPGChannel::getName);
    }

    public List<String> getFavoriteMovies() {
        return names(realm.where(MovieModel.class).equalTo("is_favorite", true).findAll(), MovieModel::getName);
    }

    public List<String> getUser() {
        return getFavoriteMovies();
    }

    public List<String> getPendingMovie() {
        return getFavoriteMovies();
    }

    public List<String> getPlayingMovie() {
        return getFavoriteMovies();
    }

    public List<String> getSubtitleTracks() {
        return getFavoriteMovies();
    }

    public List<String> getAudioTracks() {
        return getFavoriteMovies();
    }

    public List<String> getRecentMovies() {
        return names(realm.where(MovieModel.class).equalTo("is_recent", true).findAll(), MovieModel::getName);
    }

    public List<String> getFavoriteSeries() {
        return names(realm.where(SeriesModel.class).equalTo("is_favorite", true).findAll(), SeriesModel::getName);
    }

    public List<String> getRecentSeries() {
        return names(realm.where(SeriesModel.class).equalTo("is_recent", true).findAll(), SeriesModel::getName);
    }

    /** Whether the series of the latest favourite update is a favourite now. */
    public boolean isFavorite() {
        return lastSeries != null && lastSeries.isIs_favorite();
    }

    // Favourites, matched by exact name

    public void updateFavorite(String name, boolean favorite, ResultListener listener) {
        // executeTransaction runs synchronously, so listener runs after the change is committed;
        // if the transaction throws, it is rolled back and listener is not called. Only the first
        // item with exactly this name changes, and an unknown name changes nothing but still
        // reaches listener.
        realm.executeTransaction(r -> {
            EPGChannel channel = r.where(EPGChannel.class).equalTo("name", name).findFirst();
            if (channel != null) {
                channel.setIs_favorite(favorite);
            }
        });
        listener.onComplete();
    }

    public void requestChannel(String name, boolean favorite, ResultListener listener) {
        updateFavorite(name, favorite, listener);
    }

    /**
     * A channel picked in the search becomes the latest watched one, so the live screen opens it
     * first in the recently viewed category (the search's stored position, 0 and 0).
     */
    public void searchChannel(String name, boolean recent, ResultListener listener) {
        setRecentChannel(name, recent, listener);
    }

    public void setMovieFavorite(String name, boolean favorite, ResultListener listener) {
        realm.executeTransaction(r -> {
            MovieModel movie = r.where(MovieModel.class).equalTo("name", name).findFirst();
            if (movie != null) {
                movie.setIs_favorite(favorite);
            }
        });
        listener.onComplete();
    }

    public void setFavorite(String name, boolean favorite, ResultListener listener) {
        setMovieFavorite(name, favorite, listener);
    }

    public void requestMovie(String name, boolean favorite, ResultListener listener) {
        setMovieFavorite(name, favorite, listener);
    }

    public void setSeriesFavorite(String name, boolean favorite, ResultListener listener) {
        realm.executeTransaction(r -> {
            SeriesModel series = r.where(SeriesModel.class).equalTo("name", name).findFirst();
            if (series != null) {
                series.setIs_favorite(favorite);
            }
            // Set even when no series matched, so isFavorite then reports false.
            lastSeries = series;
        });
        listener.onComplete();
    }

    public void requestSeries(String name, boolean favorite, ResultListener listener) {
        setSeriesFavorite(name, favorite, listener);
    }

    // Recent and resume

    public void setRecentChannel(String name, boolean recent, ResultListener listener) {
        realm.executeTransaction(r -> {
            EPGChannel channel = r.where(EPGChannel.class).equalTo("name", name).findFirst();
            if (channel != null) {
                channel.setIs_selected(recent);
                // Milliseconds, so the latest pick sorts first in the recent category.
                channel.setSelected_time(recent ? System.currentTimeMillis() : 0L);
            }
        });
        listener.onComplete();
    }

    /**
     * Marks the movie watched or not with its position and progress; the TMDB id of the resume
     * entry is not used, since movies are matched by name as in the resume transactions.
     */
    public void updateMovieResume(String name, String tmdbId, boolean recent, long lastPosition, int pro, ResultListener listener) {
        realm.executeTransaction(r -> {
            MovieModel movie = r.where(MovieModel.class).equalTo("name", name).findFirst();
            if (movie != null) {
                movie.setIs_recent(recent);
                movie.setTime(lastPosition);
                movie.setPro(pro);
            }
        });
        listener.onComplete();
    }

    public void updateSeriesResume(String name, boolean recent, int seasonPos, int episodePos, ResultListener listener) {
        realm.executeTransaction(r -> {
            SeriesModel series = r.where(SeriesModel.class).equalTo("name", name).findFirst();
            if (series != null) {
                series.setIs_recent(recent);
                series.setSeason_pos(seasonPos);
                series.setEpisode_pos(episodePos);
            }
        });
        listener.onComplete();
    }

    // Query helpers

    /** The items of a category whose name contains the search text, ignoring case. */
    private <E extends RealmModel> RealmQuery<E> select(Class<E> clazz, CategoryModel category, String search, boolean byName, String recentField) {
        // The built-in ids take precedence over byName, and "all_id" adds no category filter.
        RealmQuery<E> query = realm.where(clazz);
        String id = category.getId();
        if ("fav_id".equals(id)) {
            query.equalTo("is_favorite", true);
        } else if ("resume_id".equals(id)) {
            // Channels pass "is_selected" here, movies and series "is_recent".
            query.equalTo(recentField, true);
        } else if (!"all_id".equals(id)) {
            if (byName) {
                query.equalTo("category_name", category.getName());
            } else {
                query.equalTo("category_id", id);
            }
        }
        // A null or empty search adds no name filter.
        if (search != null && !search.isEmpty()) {
            query.contains("name", search, Case.INSENSITIVE);
        }
        return query;
    }

    /** Channels have neither an added date nor a rating, so they pass null for both fields. */
    private static <E extends RealmModel> RealmResults<E> order(RealmQuery<E> query, int sort, String addedField, String ratingField) {
        // Without these fields, as for channels, sorts 1 and 2 fall back to number order, as does
        // any unknown sort value; sort 2 on channels orders by "num".
        if (sort == 1 && addedField != null) {
            query.sort(addedField, Sort.DESCENDING);
        } else if (sort == 2 && ratingField != null) {
            query.sort(ratingField, Sort.DESCENDING);
        } else if (sort == 3) {
            query.sort("name", Sort.ASCENDING);
        } else if (sort == 4) {
            query.sort("name", Sort.DESCENDING);
        } else {
            query.sort("num", Sort.ASCENDING);
        }
        return query.findAll();
    }

    /**
     * Keeps the order of results.
     */
    private static <E extends RealmModel> List<String> names(RealmResults<E> results, Function<E, String> name) {
        List<String> names = new ArrayList<>();
        for (E item : results) {
            names.add(name.apply(item));
        }
        return names;
    }
}
