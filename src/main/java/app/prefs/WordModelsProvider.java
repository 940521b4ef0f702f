package app.prefs;

import android.app.UiModeManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;

import com.nornefen.player.parent.parentmodel.AppInfoModel;
import com.nornefen.player.parent.parentmodel.LanguageModel;
import com.nornefen.player.parent.parentmodel.WordModels;
import com.nornefen.player.xc.model.CatchUpEpg;

import java.util.List;

import api.ApiClient;
import utils.DateUtils;

/**
 * The app's words in the chosen language, and the device and layout facts the screens branch on.
 * The words come with the panel's app info, one set per language; the chosen language code is
 * kept in the settings store, and the first language is used until one is chosen.
 */
public class WordModelsProvider {

    /**
     * An empty or missing language list, or a language without words, gives an empty WordModels
     * rather than null.
     */
    public static WordModels getWordModels(Context context) {
        ApiClient apiClient = new ApiClient(context);
        List<LanguageModel> languages = apiClient.getAppInfo().getLanguageModels();
        int index = getLanguageIndex(context);
        if (languages != null && index < languages.size() && languages.get(index).getWords() != null) {
            return languages.get(index).getWords();
        }
        return new WordModels();
    }

    public static WordModels getWords(Context context) {
        return getWordModels(context);
    }

    public static WordModels load(Context context) {
        return getWordModels(context);
    }

    public static WordModels forContext(Context context) {
        return getWordModels(context);
    }

    /**
     * Position of the stored language code in the app info's language list, or 0 when no code is
     * stored or it is not in the list.
     */
    public static int getLanguageIndex(Context context) {
        // Each call builds its own ApiClient and reads the app info afresh.
        ApiClient apiClient = new ApiClient(context);
        List<LanguageModel> languages = apiClient.getAppInfo().getLanguageModels();
        String code = apiClient.getLanguageCode();
        if (languages != null) {
            for (int i = 0; i < languages.size(); i++) {
                // Codes match ignoring case; with duplicate codes the first one wins.
                if (code.equalsIgnoreCase(languages.get(i).getCode())) {
                    return i;
                }
            }
        }
        return 0;
    }

    public static boolean isTvDevice(Context context) {
        UiModeManager uiModeManager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
        // Either a television UI mode or the leanback feature is enough; without a UiModeManager
        // only the feature is checked.
        return (uiModeManager != null && uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION)
                || context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_LEANBACK);
    }

    public static boolean isTv(Context context) {
        return isTvDevice(context);
    }

    /**
     * Whether the stored theme is "horizontal"; anything else counts as portrait.
     */
    public static boolean isHorizontalTheme(Context context) {
        return new ApiClient(context).getThemeMode().equalsIgnoreCase("horizontal");
    }

    public static boolean isLandscapeLayout(Context context) {
        return isHorizontalTheme(context);
    }

    /**
     * Pattern for clock times after the time format setting: index 0 is the 12-hour format and 1
     * the 24-hour format.
     */
    public static String getTimeFormat(Context context) {
        // Any stored value other than 0 gives the 24-hour pattern.
        return new ApiClient(context).getTimeFormat() == 0 ? "hh:mm a" : "HH:mm";
    }

    public static String getEpgDisplaySetting(Context context) {
        return getTimeFormat(context);
    }

    /**
     * The Xtream Codes login URL of a host and its credentials; a host typed without a scheme
     * gets http://.
     */
    public static String buildXcUrl(String host, String username, String password) {
        String server = host.startsWith("http://") || host.startsWith("https://") ? host : "http://" + host;
        // One trailing slash is dropped so the path after it does not begin with a double slash.
        if (server.endsWith("/")) {
            server = server.substring(0, server.length() - 1);
        }
        // username and password go in as given.
        return server + "/get.php?username=" + username + "&password=" + password + "&type=m3u_plus&output=ts";
    }

    /**
     * The Xtream Codes stream URL of a movie.
     */
    public static String buildMovieUrl(String serverUrl, String username, String password, String streamId, String extension) {
        return serverUrl + "/movie/" + username + "/" + password + "/" + streamId + "." + extension;
    }

    /**
     * The Xtream Codes stream URL of a series episode.
     */
    public static String buildSeriesUrl(String serverUrl, String username, String password, String episodeId, String extension) {
        return serverUrl + "/series/" + username + "/" + password + "/" + episodeId + "." + extension;
    }

    /**
     * The Xtream Codes stream URL of a live channel in the stored live format, "ts" or "m3u8".
     */
    public static String buildLiveUrl(String serverUrl, String username, String password, String streamId, String format) {
        return serverUrl + "/live/" + username + "/" + password + "/" + streamId + "." + format;
    }

    /**
     * The Xtream Codes archive URL of a programme: its length in minutes and its start as the
     * server gives it, written yyyy-MM-dd:HH-mm.
     */
    public static String buildTimeshiftUrl(String serverUrl, String username, String password, String streamId, CatchUpEpg epg) {
        // The timestamps are in seconds: a 5430 s programme gives 90 minutes, the remainder
        // dropped.
        long minutes = (epg.getStop_timestamp() - epg.getStart_timestamp()) / 60L;
        String start = DateUtils.formatDate("yyyy-MM-dd:HH-mm", DateUtils.parseDate(epg.getStart()).getTime());
        return serverUrl + "/timeshift/" + username + "/" + password + "/" + minutes + "/" + start + "/" + streamId + ".ts";
    }

    /**
     * Whether a playlist URL points at an Xtream Codes server: its get.php or player_api.php.
     */
    public static boolean isXtreamUrl(String url) {
        // A plain substring match, so either name anywhere in the URL counts.
        return url.contains("get.php") || url.contains("player_api.php");
    }
}
