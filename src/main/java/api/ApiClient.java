package api;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nornefen.player.parent.parentmodel.AppInfoModel;
import com.nornefen.player.parent.parentmodel.CategoryModel;
import com.nornefen.player.parent.parentmodel.SubTitleUserModel;
import com.nornefen.player.xc.model.LoginModel;
import com.nornefen.player.xc.model.ResumeModel;
import com.nornefen.player.xc.model.ResumeSeriesModel;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import utils.DateUtils;
import vod.VodItem;

/**
 * The app's settings store: everything lives in the "PREF" preferences, the same file the
 * adapters read portal_type and server_url from, so values written here survive a restart.
 * Objects and lists are kept as Gson JSON strings.
 */
public class ApiClient {

    /**
     * One preferences object under the three names its callers use; editing through any of them
     * writes the same file.
     */
    public final SharedPreferences preferences;
    public final SharedPreferences prefs;
    public final SharedPreferences sharedPreferences;
    public final Context context;
    public String macAddress;
    public String deviceKey;
    private final Gson gson = new Gson();

    public ApiClient(Context context) {
        this.context = context;
        // 0 is Context.MODE_PRIVATE, so only this app reads the file.
        this.preferences = context.getSharedPreferences("PREF", 0);
        this.prefs = preferences;
        this.sharedPreferences = preferences;
        // This fills macAddress and deviceKey before any getter can return null for them.
        refresh();
    }

    /**
     * Reads the device's MAC address and key again. A MAC address that the panel has not stored
     * yet is derived from the device id, so the same device always shows the same address.
     */
    public void refresh() {
        String stored = preferences.getString("mac_address", "");
        // An empty stored address is never written back. It is derived again on every refresh.
        macAddress = stored.isEmpty() ? macFromDeviceId(DateUtils.getDeviceId(context)) : stored;
        deviceKey = preferences.getString("device_key", "");
    }

    private static String macFromDeviceId(String deviceId) {
        // A null id counts as empty and yields "00:00:00:00:00:00".
        StringBuilder hex = new StringBuilder(deviceId == null ? "" : deviceId.toUpperCase());
        // Short ids are padded on the right, e.g. "a1b2c3" becomes "A1B2C3000000".
        while (hex.length() < 12) {
            hex.append('0');
        }
        StringBuilder mac = new StringBuilder();
        // Only the first 12 characters are used, in pairs. "A1B2C3000000" gives
        // "A1:B2:C3:00:00:00"; characters past the twelfth are dropped.
        for (int i = 0; i < 12; i += 2) {
            if (i > 0) {
                mac.append(':');
            }
            mac.append(hex, i, i + 2);
        }
        return mac.toString();
    }

    /**
     * Keeps the MAC address and key the panel gave this device.
     */
    public void saveDevice(String macAddress, String deviceKey) {
        // apply updates the in-memory values at once, so the refresh below already reads the new
        // pair.
        preferences.edit().putString("mac_address", macAddress).putString("device_key", deviceKey).apply();
        refresh();
    }

    public String getMacAddress() {
        return macAddress;
    }

    public String getDeviceKey() {
        return deviceKey;
    }

    // App info and playlists

    /**
     * The stored panel reply. Before the first reply it is an empty one, and its playlist list is
     * never null, so a new playlist can always be appended.
     */
    public AppInfoModel getAppInfo() {
        // A missing key gives "", which Gson reads as null. Text that is not valid JSON for
        // AppInfoModel throws JsonSyntaxException, which is not caught here.
        AppInfoModel appInfo = gson.fromJson(preferences.getString("app_info", ""), AppInfoModel.class);
        if (appInfo == null) {
            appInfo = new AppInfoModel();
        }
        if (appInfo.getResult() == null) {
            appInfo.setResult(new ArrayList<>());
        }
        return appInfo;
    }

    public void saveAppInfo(AppInfoModel appInfo) {
        preferences.edit().putString("app_info", gson.toJson(appInfo)).apply();
    }

    /**
     * Remembers which of the app info's playlists is the current one.
     */
    public void selectPlaylist(int position) {
        // The position is not checked against the playlist list, so readers must bound it
        // themselves.
        preferences.edit().putInt("playlist_position", position).apply();
    }

    public int getPlaylistPosition() {
        return preferences.getInt("playlist_position", 0);
    }

    /**
     * Keeps the server (for M3U the playlist's address) and the account the playlist is played
     * from.
     */
    public void savePlaylist(String serverUrl, String username, String password) {
        // All three values go in one edit, so they are written together.
        preferences.edit().putString("server_url", serverUrl).putString("username", username)
                .putString("password", password).apply();
    }

    public String getPlaylistType() {
        // Empty until a type is set. getSourceType and getLoginType read this same key.
        return preferences.getString("portal_type", "");
    }

    public String getSourceType() {
        return getPlaylistType();
    }

    public String getLoginType() {
        return getPlaylistType();
    }

    public void setPlaylistType(String type) {
        preferences.edit().putString("portal_type", type).apply();
    }

    public String getServerUrl() {
        return preferences.getString("server_url", "");
    }

    public String getUsername() {
        return preferences.getString("username", "");
    }

    public String getUserName() {
        return getUsername();
    }

    public String getPassword() {
        return preferences.getString("password", "");
    }

    public LoginModel getLoginModel() {
        // Null until a login has been saved.
        return gson.fromJson(preferences.getString("login_model", ""), LoginModel.class);
    }

    /**
     * Keeps the user_info of the playlist's latest Xtream Codes login.
     */
    public void saveLoginModel(LoginModel loginModel) {
        preferences.edit().putString("login_model", gson.toJson(loginModel)).apply();
    }

    /**
     * The live category and channel a search picked, which the live screen opens when the search
     * returns.
     */
    public int getCategoryIndex() {
        return preferences.getInt("category_index", 0);
    }

    public int getChannelIndex() {
        return preferences.getInt("channel_index", 0);
    }

    public int getSavedCategoryIndex() {
        return getCategoryIndex();
    }

    public int getSavedChannelIndex() {
        return getChannelIndex();
    }

    // Player and display settings

    public String getLiveFormat() {
        // "ts" until another format is stored.
        return preferences.getString("live_stream_format", "ts");
    }

    public String getLiveStreamFormat() {
        return getLiveFormat();
    }

    /**
     * 0 is the built-in player, 1 is VLC and 2 the other external player.
     */
    public int getExternalPlayer() {
        return preferences.getInt("external_player", 0);
    }

    public int getPlayerType() {
        return getExternalPlayer();
    }

    /**
     * 0 is the 12-hour format and 1 the 24-hour format.
     */
    public int getTimeFormat() {
        return preferences.getInt("time_format", 0);
    }

    public int getUpdatePeriod() {
        return preferences.getInt("update_period", 0);
    }

    public int getAutoUpdate() {
        return getUpdatePeriod();
    }

    public int getSortIndex() {
        // Movie and series order are kept under separate keys.
        return preferences.getInt("vod_order", 0);
    }

    public int getVodSort() {
        return getSortIndex();
    }

    public int getSeriesSort() {
        return preferences.getInt("series_order", 0);
    }

    public int getSortOrder() {
        return getSeriesSort();
    }

    /**
     * "portrait" or "horizontal"; the screens are laid out for it when MainActivity starts.
     */
    public String getThemeMode() {
        // setOrientation writes this same key.
        return preferences.getString("theme", "portrait");
    }

    public void setThemeMode(String mode) {
        preferences.edit().putString("theme", mode).apply();
    }

    public void setOrientation(String mode) {
        setThemeMode(mode);
    }

    public String getLanguageCode() {
        return preferences.getString("language_code", "");
    }

    public void setLanguageCode(String code) {
        preferences.edit().putString("language_code", code).apply();
    }

    // Parental control

    public String getPin() {
        // Kept as a string so leading zeros survive. The default applies until a PIN is stored.
        return preferences.getString("parent_control", "0000");
    }

    public String getParentalPin() {
        return getPin();
    }

    public String getLockPassword() {
        return getPin();
    }

    public String getParentalPassword() {
        return getPin();
    }

    public String getPinCode() {
        return getPin();
    }

    public void savePinModel(Object pinModel) {
        // This writes pin_model only, so getPin still returns parent_control.
        preferences.edit().putString("pin_model", gson.toJson(pinModel)).apply();
    }

    public boolean isParentalControlEnabled() {
        // Off by default. isParentalLockEnabled, isLockEnabled and isLocked all read this one
        // flag.
        return preferences.getBoolean("parent_control_enabled", false);
    }

    public boolean isParentalLockEnabled() {
        return isParentalControlEnabled();
    }

    public boolean isLockEnabled() {
        return isParentalControlEnabled();
    }

    public boolean isLocked() {
        return isParentalControlEnabled();
    }

    public void setParentControl(boolean enabled) {
        preferences.edit().putBoolean("parent_control_enabled", enabled).apply();
    }

    /**
     * Whether the protected settings were opened with the PIN in this visit of the settings.
     */
    public void setParentSettingUnlocked(boolean unlocked) {
        // The flag lives in the file, so it stays set across restarts until it is set to false.
        preferences.edit().putBoolean("parent_setting_unlocked", unlocked).apply();
    }

    public boolean isParentSettingUnlocked() {
        return preferences.getBoolean("parent_setting_unlocked", false);
    }

    // Categories, as the playlist load stored them, and the ids the user hid

    public List<CategoryModel> getLiveCategories() {
        // The anonymous TypeToken keeps the element type. A plain List.class would give Gson
        // LinkedTreeMap elements.
        return getList("live_categories", new TypeToken<List<CategoryModel>>() {}.getType());
    }

    public List<CategoryModel> getVodCategories() {
        return getList("vod_categories", new TypeToken<List<CategoryModel>>() {}.getType());
    }

    public List<CategoryModel> getSeriesCategories() {
        return getList("series_categories", new TypeToken<List<CategoryModel>>() {}.getType());
    }

    public List<CategoryModel> getMovieCategories() {
        return getVodCategories();
    }

    public void setLiveCategories(List<CategoryModel> categories) {
        // Each setter replaces the whole stored list.
        putList("live_categories", categories);
    }

    public void setVodCategories(List<CategoryModel> categories) {
        putList("vod_categories", categories);
    }

    public void setSeriesCategories(List<CategoryModel> categories) {
        putList("series_categories", categories);
    }

    public List<CategoryModel> getPanelUrl() {
        return getLiveCategories();
    }

    public List<CategoryModel> getLockData() {
        return getLiveCategories();
    }

    public List<CategoryModel> getConfigValue() {
        return getVodCategories();
    }

    public List<CategoryModel> getPanelSetting() {
        return getSeriesCategories();
    }

    public List<String> getHiddenLiveCategories() {
        return getList("hidden_live_categories", new TypeToken<List<String>>() {}.getType());
    }

    public List<String> getHiddenMovieCategories() {
        return getList("hidden_vod_categories", new TypeToken<List<String>>() {}.getType());
    }

    public List<String> getHiddenSeriesCategories() {
        return getList("hidden_series_categories", new TypeToken<List<String>>() {}.getType());
    }

    public List<String> getHiddenLiveCategoryIds() {
        return getHiddenLiveCategories();
    }

    public List<String> getHiddenVodCategoryIds() {
        return getHiddenMovieCategories();
    }

    public List<String> getHiddenSeriesCategoryIds() {
        return getHiddenSeriesCategories();
    }

    public void setHiddenLiveCategories(List<String> ids) {
        putList("hidden_live_categories", ids);
    }

    public void setHiddenMovieCategories(List<String> ids) {
        putList("hidden_vod_categories", ids);
    }

    public void setHiddenSeriesCategories(List<String> ids) {
        putList("hidden_series_categories", ids);
    }

    // Favourite and recent items by name, as AppSession lists them after an update; a playlist
    // reload marks the stored items of these names again.

    /**
     * The names of the favourite channels.
     */
    public List<String> getHiddenCategories() {
        return getList("favorite_channels", new TypeToken<List<String>>() {}.getType());
    }

    public void setFavorites(List<String> names) {
        putList("favorite_channels", names);
    }

    public void setChannel(List<String> names) {
        setFavorites(names);
    }

    /**
     * update, setMovie, setTracks, setDefaultTracks, showSubtitleTracks and showAudioTracks all
     * write this one list.
     */
    public void setMovies(List<String> names) {
        putList("favorite_movies", names);
    }

    public void update(List<String> names) {
        setMovies(names);
    }

    public void setMovie(List<String> names) {
        setMovies(names);
    }

    public void setTracks(List<String> names) {
        setMovies(names);
    }

    public void setDefaultTracks(List<String> names) {
        setMovies(names);
    }

    public void showSubtitleTracks(List<String> names) {
        setMovies(names);
    }

    public void showAudioTracks(List<String> names) {
        setMovies(names);
    }

    public void setFavoriteSeries(List<String> names) {
        putList("favorite_series", names);
    }

    /**
     * Whether the series shown last is a favourite.
     */
    public void setFavorite(boolean favorite) {
        // This is a single flag, not one per series.
        preferences.edit().putBoolean("series_favorite", favorite).apply();
    }

    /**
     * The names of the recently watched movies; the Stalker home lists its own movie items here.
     */
    public List getRecentMovies() {
        // The list is raw, but its elements are Strings as the TypeToken reads them.
        return getList("recent_movies", new TypeToken<List<String>>() {}.getType());
    }

    public void updateMovies(List<String> names) {
        putList("recent_movies", names);
    }

    public List<String> getRecentSeries() {
        return getList("recent_series", new TypeToken<List<String>>() {}.getType());
    }

    public void setRecentSeries(List<String> names) {
        putList("recent_series", names);
    }

    /**
     * The Stalker home's last movie, or null when none was kept.
     */
    public VodItem getLastMovie() {
        return gson.fromJson(preferences.getString("last_movie", ""), VodItem.class);
    }

    /**
     * Seconds since 1970 when the playlist was last loaded into the database.
     */
    public long getLastSyncTime() {
        // 0 when nothing was ever loaded. One day is 86400 of these units.
        return preferences.getLong("last_sync_time", 0L);
    }

    public void setLastSyncTime(long seconds) {
        preferences.edit().putLong("last_sync_time", seconds).apply();
    }

    /**
     * The update period: 0 reloads every time, 1 about daily and 2 about every two days.
     */
    public int getRefreshHours() {
        return getUpdatePeriod();
    }

    // Resume points

    public List<ResumeModel> getResumeList() {
        return getList("resume_movies", new TypeToken<List<ResumeModel>>() {}.getType());
    }

    public List<ResumeModel> getMovieResumes() {
        return getResumeList();
    }

    public List<ResumeModel> getResumeModels() {
        return getResumeList();
    }

    public void saveResumeList(List<ResumeModel> list) {
        putList("resume_movies", list);
    }

    public void saveMovieResumes(List<ResumeModel> list) {
        saveResumeList(list);
    }

    public List<ResumeSeriesModel> getResumeSeriesList() {
        return getList("resume_series", new TypeToken<List<ResumeSeriesModel>>() {}.getType());
    }

    public List<ResumeSeriesModel> getSeriesResumes() {
        return getResumeSeriesList();
    }

    public void saveResumeSeriesList(List<ResumeSeriesModel> list) {
        putList("resume_series", list);
    }

    public void saveSeriesResumes(List<ResumeSeriesModel> list) {
        saveResumeSeriesList(list);
    }

    // Subtitles

    public String getSubtitleColor() {
        // White by default. The background default has alpha 00 in #AARRGGBB, so it is fully
        // transparent.
        return preferences.getString("subtitle_color", "#ffffff");
    }

    public String getSubtitleBgColor() {
        return preferences.getString("subtitle_bg_color", "#00ffffff");
    }

    public String getSubtitleBackgroundColor() {
        return getSubtitleBgColor();
    }

    public String getSubtitleBackground() {
        return getSubtitleBgColor();
    }

    public String getBackgroundColor() {
        return getSubtitleBgColor();
    }

    /**
     * In points.
     */
    public int getSubtitleSize() {
        return preferences.getInt("subtitle_size", 20);
    }

    public void setSubtitleSize(int size) {
        preferences.edit().putInt("subtitle_size", size).apply();
    }

    public boolean isSubtitleEnabled() {
        // On until turned off.
        return preferences.getBoolean("subtitle_enable", true);
    }

    /**
     * The subtitle service's login, or null before the first successful login.
     */
    public SubTitleUserModel getSubtitleLogin() {
        return gson.fromJson(preferences.getString("subtitle_user", ""), SubTitleUserModel.class);
    }

    public SubTitleUserModel getSession() {
        return getSubtitleLogin();
    }

    public void saveSubtitleUser(SubTitleUserModel model) {
        preferences.edit().putString("subtitle_user", gson.toJson(model)).apply();
    }

    public void setSubtitleUser(SubTitleUserModel model) {
        saveSubtitleUser(model);
    }

    public void setSubTitleUserModel(SubTitleUserModel model) {
        saveSubtitleUser(model);
    }

    private <T> List<T> getList(String key, Type type) {
        // A missing key yields a new empty ArrayList that callers may add to. Malformed text
        // throws.
        List<T> list = gson.fromJson(preferences.getString(key, ""), type);
        return list == null ? new ArrayList<>() : list;
    }

    private void putList(String key, List<?> list) {
        // A null list is stored as "null", which reads back as an empty list.
        preferences.edit().putString(key, gson.toJson(list)).apply();
    }
}
