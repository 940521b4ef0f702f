package app.menu;

import android.content.Context;

import com.nornefen.player.parent.apps.PurpleApp;
import com.nornefen.player.parent.parentmodel.CategoryModel;
import com.nornefen.player.parent.parentmodel.WordModels;

import java.util.List;
import java.util.Set;

import api.ApiClient;
import app.prefs.WordModelsProvider;

/**
 * Where the app's requests go, and the category lists the screens show.
 * <p>
 * The panel's addresses are not part of the Java code: they come from configuration, the system
 * property "panel.url", which a test or the start command sets; without it they are empty and
 * every panel request fails. The subtitle service's key, user agent and account are configured
 * the same way, by assigning the fields.
 * <p>
 * The category loaders put the stored categories into PurpleApp's caches (live categories into
 * vodCache, movie categories into liveCache, series categories into seriesCache), behind the three
 * built-in rows and without the ones the user hid, and record the adult ones for the parental lock.
 */
public class PanelConfig {

    public static String panelBaseUrl = System.getProperty("panel.url", "");
    /**
     * Both start as the base URL; being public and not final, each can be reassigned on its own.
     */
    public static String panelHostUrl = panelBaseUrl;
    public static String panelPathUrl = panelBaseUrl;

    /**
     * The movie database's image address that cast photo paths are added to; configured like the
     * panel, by the system property "tmdb.images".
     */
    public static String imageBaseUrl = System.getProperty("tmdb.images", "");

    /**
     * The movie database's API address and key, which a movie's cast is asked from by its TMDB id;
     * configured like the panel, by the system properties "tmdb.url" and "tmdb.apikey".
     */
    public static String castBaseUrl = System.getProperty("tmdb.url", "");
    public static String castApiKey = System.getProperty("tmdb.apikey", "");

    /**
     * The subtitle service: its API address, the login call, the app's account and its API key
     * and user agent (keyO and keyP are the same pair); configured like the panel, by the system
     * properties "subtitles.url" and the others below.
     */
    public static String urlPrefix = System.getProperty("subtitles.url", "");
    /**
     * A fixed path, unlike the configured parts around it.
     */
    public static String urlSuffix = "/login";
    public static String requestName = System.getProperty("subtitles.username", "");
    public static String requestPath = System.getProperty("subtitles.password", "");
    public static String subtitleApiKey = System.getProperty("subtitles.apikey", "");
    public static String subtitleApiSecret = System.getProperty("subtitles.useragent", "");
    /**
     * Copied once at class load; later assigning subtitleApiKey or subtitleApiSecret does not
     * change keyO or keyP.
     */
    public static String keyO = subtitleApiKey;
    public static String keyP = subtitleApiSecret;

    /**
     * The adult category ids, under the names the live (menuItems), movie (pendingItems and
     * lockedCategoryIds) screens check them by; all are AppState's one set.
     */
    public static final Set<String> menuItems = AppState.adultCategoryIds;
    /**
     * One set object under three names, not copies: adding through any of them shows in all.
     */
    public static final Set<String> pendingItems = AppState.adultCategoryIds;
    public static final Set<String> lockedCategoryIds = AppState.adultCategoryIds;

    public static void loadLiveCategories(List<CategoryModel> categories, Context context) {
        // Live categories fill vodCache here and in updateLiveCategories; both must use the same
        // cache.
        fill(PurpleApp.vodCache, categories, new ApiClient(context).getHiddenLiveCategories(), context);
    }

    public static void loadVodCategories(List<CategoryModel> categories, Context context) {
        fill(PurpleApp.liveCache, categories, new ApiClient(context).getHiddenMovieCategories(), context);
    }

    public static void loadSeriesCategories(List<CategoryModel> categories, Context context) {
        fill(PurpleApp.seriesCache, categories, new ApiClient(context).getHiddenSeriesCategories(), context);
    }

    /**
     * Same as loadLiveCategories; applyConfig and apply match the movie and series loaders.
     */
    public static void init(List<CategoryModel> categories, Context context) {
        loadLiveCategories(categories, context);
    }

    public static void applyConfig(List<CategoryModel> categories, Context context) {
        loadVodCategories(categories, context);
    }

    public static void apply(List<CategoryModel> categories, Context context) {
        loadSeriesCategories(categories, context);
    }

    /**
     * Rebuilds the live cache with hiddenIds as the hidden ones, before they are stored.
     */
    public static void updateLiveCategories(List<String> hiddenIds, Context context) {
        // Reads the stored categories, so they must be saved before this runs.
        fill(PurpleApp.vodCache, new ApiClient(context).getLiveCategories(), hiddenIds, context);
    }

    public static void updateMovieCategories(List<String> hiddenIds, Context context) {
        fill(PurpleApp.liveCache, new ApiClient(context).getVodCategories(), hiddenIds, context);
    }

    public static void updateSeriesCategories(List<String> hiddenIds, Context context) {
        fill(PurpleApp.seriesCache, new ApiClient(context).getSeriesCategories(), hiddenIds, context);
    }

    /**
     * cache is one of PurpleApp's shared lists and is changed in place.
     */
    private static void fill(List cache, List<CategoryModel> categories, List<String> hiddenIds, Context context) {
        WordModels words = WordModelsProvider.getWordModels(context);
        // Cleared first, so the cache holds only this call's result.
        cache.clear();
        // The three built-in rows always lead, in this order, even with no categories.
        cache.add(new CategoryModel("resume_id", words.getRecently_viewed()));
        cache.add(new CategoryModel("all_id", words.getAll()));
        cache.add(new CategoryModel("fav_id", words.getFavorite()));
        for (CategoryModel category : categories) {
            // A null name counts as empty and never matches.
            String lowered = category.getName() == null ? "" : category.getName().toLowerCase();
            // A substring match on the lowered name: "XXX Movies" becomes "xxx movies" and is
            // recorded.
            if (lowered.contains("adult") || lowered.contains("xxx") || lowered.contains("porn")) {
                // Recorded even when hidden, and never removed, so the set only grows across
                // loads.
                AppState.adultCategoryIds.add(category.getId());
            }
            // A hidden category is left out of the cache but is still recorded as adult above.
            if (!hiddenIds.contains(category.getId())) {
                cache.add(category);
            }
        }
    }
}
