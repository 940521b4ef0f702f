package com.nornefen.player;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import java.util.function.BooleanSupplier;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.menu.PanelConfig;
import app.session.AppSession;
import server.PanelServer;
import server.XtreamServer;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.nornefen.player.xc.model.EpisodeModel;
import com.nornefen.player.xc.model.MovieModel;
import com.nornefen.player.xc.model.SeriesModel;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shared by the tests: the stand-ins started and the app pointed at them, and the main looper run until their
 * replies have arrived.
 */
public class TestData {

    /**
     * Starts the panel stand-in and points the app's panel requests at it.
     */
    public static void startPanel() throws Exception {
        // Must run before any activity is built, so that its first request goes to this address.
        PanelConfig.panelBaseUrl = PanelServer.start();
        // The panel's three addresses are the one "panel.url".
        PanelConfig.panelHostUrl = PanelConfig.panelPathUrl = PanelConfig.panelBaseUrl;
    }

    /**
     * Starts the app as the launcher does and waits for the panel's app info (MAC address, device key, words),
     * which the app stores; the run ends at the not-activated dialog.
     */
    public static MainActivity fetchAppInfo() throws Exception {
        // setup() runs create, start and resume, so the panel request has already been sent when
        // this returns.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The reply is handled on the main looper; the adapter is set once the dialog has been
        // built.
        idleUntil(() -> activity.adapter != null);
        return activity;
    }

    /**
     * Stores app info as the app keeps the panel's reply: the languages of panel.json, with this device's key,
     * trial flag and expiry date.
     */
    public static void storeAppInfo(String key, int isTrial, String expiredDate) throws IOException {
        JsonObject appInfo = new JsonObject();
        appInfo.addProperty("key", key);
        appInfo.addProperty("is_trial", isTrial);
        appInfo.addProperty("expiredDate", expiredDate);
        // The path is relative to the working directory the tests run in.
        try (Reader reader = Files.newBufferedReader(Paths.get("stubs/server/panel.json"), StandardCharsets.UTF_8)) {
            appInfo.add("languageModels", JsonParser.parseReader(reader).getAsJsonObject().get("languages"));
        }
        // commit() writes before returning, unlike apply(), so the app reads the new value.
        RuntimeEnvironment.getApplication().getSharedPreferences("PREF", 0).edit()
                .putString("app_info", appInfo.toString()).commit();
    }

    /**
     * Adds a second language, "de", to the stored app info: the English words, each marked "[de] ".
     */
    public static void storeSecondLanguage() {
        SharedPreferences preferences = RuntimeEnvironment.getApplication().getSharedPreferences("PREF", 0);
        // app_info must have been stored first; if it has not, getAsJsonObject throws.
        JsonObject appInfo = JsonParser.parseString(preferences.getString("app_info", "")).getAsJsonObject();
        // Copied deeply, so marking the words leaves the first language unchanged.
        JsonObject language = appInfo.getAsJsonArray("languageModels").get(0).getAsJsonObject().deepCopy();
        language.addProperty("code", "de");
        language.addProperty("name", "Deutsch");
        JsonObject words = language.getAsJsonObject("words");
        // Replacing the value of an existing key leaves the key set unchanged, so the loop is not
        // disturbed.
        for (String key : words.keySet()) {
            words.addProperty(key, "[de] " + words.get(key).getAsString());
        }
        appInfo.getAsJsonArray("languageModels").add(language);
        preferences.edit().putString("app_info", appInfo.toString()).commit();
    }

    /**
     * Empties the Realm store, which keeps its rows from one test to the next.
     */
    public static void emptyStore() {
        // Realm accepts writes only inside a transaction.
        AppSession.getInstance().realm.executeTransaction(realm -> realm.deleteAll());
    }

    /**
     * Starts the Xtream Codes stand-in and stores it as the playlist being played (server, account,
     * type "xc"), under the settings keys the app reads them from.
     */
    public static String storeXcPlaylist(String password) throws Exception {
        // Each call starts a server and returns its base URL; the tests stop it with
        // XtreamServer.stop() in @After.
        String url = XtreamServer.start();
        RuntimeEnvironment.getApplication().getSharedPreferences("PREF", 0).edit().putString("portal_type", "xc")
                .putString("server_url", url).putString("username", "demo").putString("password", password).commit();
        return url;
    }

    /**
     * Stores the Xtream Codes stand-in as the playlist and loads it into the store as the TV home does
     * when its data is missing: login, categories, then live, movie and series streams.
     */
    public static void loadXcPlaylist() throws Exception {
        // Emptied first, so the home finds its data missing and loads it again.
        emptyStore();
        storeXcPlaylist("demo123");
        Robolectric.buildActivity(com.nornefen.player.xc.activities.XCHomeActivity.class).setup();
        // A positive last sync time is taken as the sign that the load has stored its data.
        idleUntil(() -> new api.ApiClient(RuntimeEnvironment.getApplication()).getLastSyncTime() > 0);
    }

    /**
     * Registers a playlist of this device with the panel stand-in (after fetchAppInfo), as the add forms do, then
     * asks for the app info again as the start does, which stores the panel's playlists.
     */
    public static void addPlaylist(String name, String url, String type, String username, String password) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // A one-element array lets the anonymous callback pass the reply out, since the locals it
        // captures must be effectively final.
        JSONObject[] reply = new JSONObject[1];
        app.network.RequestTask task = new app.network.RequestTask(context, 0);
        task.callback = new app.network.RequestTask.RequestCallback() {
            @Override
            public void b(JSONObject response, int requestCode) {
                reply[0] = response;
            }
        };
        // Uses the device key stored by fetchAppInfo, so that must have run first.
        task.execute(app.subtitles.SubtitleUrlBuilder.encode(app.subtitles.SubtitleUrlBuilder.buildPlaylistRequest(
                utils.DateUtils.getDeviceId(context), new api.ApiClient(context).getDeviceKey(), "", name, url, type,
                username, password)), PanelConfig.panelBaseUrl);
        idleUntil(() -> reply[0] != null);
        // Asked again, so the app stores the panel's playlists, the new one among them.
        fetchAppInfo();
    }

    /**
     * A tap on view: the finger goes down and is lifted.
     */
    public static void press(View view) {
        // Both events share one down time, as the events of a single gesture do.
        long now = SystemClock.uptimeMillis();
        // At (0, 0), the view's top-left corner, which lies inside it.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    /**
     * A drag of bar's thumb by the user to progress: the touch starts, the bar moves, the touch ends.
     */
    public static void drag(SeekBar bar, int progress) {
        // The listener is called directly because no touch on the thumb is simulated.
        SeekBar.OnSeekBarChangeListener listener = shadowOf(bar).getOnSeekBarChangeListener();
        listener.onStartTrackingTouch(bar);
        bar.setProgress(progress);
        // setProgress reports a change as not coming from the user, so the listener is told again
        // with fromUser true, as a drag does.
        listener.onProgressChanged(bar, progress, true);
        listener.onStopTrackingTouch(bar);
    }

    /**
     * Shows fragment in a screen of its own, as a hosting activity puts it in.
     */
    public static AppCompatActivity host(Fragment fragment) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow() adds the fragment before returning, so its view exists for the test.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return activity;
    }

    /**
     * Starts the Xtream Codes stand-in and leaves the app as a loaded Xtream Codes playlist of it does: the
     * playlist and its movie categories in the settings, with the panel's words, and its movies in the store.
     */
    public static String storeXtreamMovies() throws Exception {
        String url = XtreamServer.start();
        // The account in this query must match the one stored below.
        String api = url + "/player_api.php?username=demo&password=demo123&action=";
        JsonObject appInfo = new JsonObject();
        try (Reader reader = Files.newBufferedReader(Paths.get("stubs/server/panel.json"), StandardCharsets.UTF_8)) {
            appInfo.add("languageModels", JsonParser.parseReader(reader).getAsJsonObject().get("languages"));
        }
        RuntimeEnvironment.getApplication().getSharedPreferences("PREF", 0).edit()
                .putString("app_info", appInfo.toString()).putString("portal_type", "xc").putString("server_url", url)
                .putString("username", "demo").putString("password", "demo123")
                .putString("vod_categories", read(api + "get_vod_categories")).commit();
        // The load keeps each movie's category name beside its id.
        Map<String, String> categoryNames = new HashMap<>();
        for (JsonElement category : JsonParser.parseString(read(api + "get_vod_categories")).getAsJsonArray()) {
            categoryNames.put(category.getAsJsonObject().get("category_id").getAsString(), category.getAsJsonObject().get("category_name").getAsString());
        }
        JsonArray streams = JsonParser.parseString(read(api + "get_vod_streams")).getAsJsonArray();
        for (JsonElement stream : streams) {
            // A stream whose category id is not among the categories gets a null category_name.
            stream.getAsJsonObject().addProperty("category_name", categoryNames.get(stream.getAsJsonObject().get("category_id").getAsString()));
        }
        // The TypeToken keeps the List element type, which erasure would otherwise lose.
        List<MovieModel> movies = new Gson().fromJson(streams, new TypeToken<List<MovieModel>>() {}.getType());
        AppSession.getInstance().realm.executeTransaction(realm -> {
            // Old movies are deleted first, so rows left by earlier tests do not remain beside
            // these.
            realm.where(MovieModel.class).findAll().deleteAllFromRealm();
            realm.insertOrUpdate(movies);
        });
        return url;
    }

    /**
     * Starts the Xtream Codes stand-in and leaves the app as a loaded Xtream Codes playlist of it does: the
     * playlist and its series categories in the settings, with the panel's words, and its series in the store.
     */
    public static String storeXtreamSeries() throws Exception {
        String url = XtreamServer.start();
        String api = url + "/player_api.php?username=demo&password=demo123&action=";
        JsonObject appInfo = new JsonObject();
        try (Reader reader = Files.newBufferedReader(Paths.get("stubs/server/panel.json"), StandardCharsets.UTF_8)) {
            appInfo.add("languageModels", JsonParser.parseReader(reader).getAsJsonObject().get("languages"));
        }
        RuntimeEnvironment.getApplication().getSharedPreferences("PREF", 0).edit()
                .putString("app_info", appInfo.toString()).putString("portal_type", "xc").putString("server_url", url)
                .putString("username", "demo").putString("password", "demo123")
                .putString("series_categories", read(api + "get_series_categories")).commit();
        List<SeriesModel> series = new Gson().fromJson(read(api + "get_series"),
                new TypeToken<List<SeriesModel>>() {}.getType());
        AppSession.getInstance().realm.executeTransaction(realm -> {
            // Old series are deleted first, for the same reason as the movies.
            realm.where(SeriesModel.class).findAll().deleteAllFromRealm();
            realm.insertOrUpdate(series);
        });
        return url;
    }

    /**
     * The episodes of a season of a series of the Xtream Codes stand-in, as the series info screens pass them on.
     */
    public static ArrayList<EpisodeModel> seriesEpisodes(String url, String seriesId, int season)
            throws IOException {
        com.nornefen.player.xc.model.InfoSerie info = new Gson().fromJson(
                read(url + "/player_api.php?username=demo&password=demo123&action=get_series_info&series_id=" + seriesId),
                com.nornefen.player.xc.model.InfoSerie.class);
        // season is an index into getSeasonList(), not a season number; an index out of range
        // throws.
        return new ArrayList<>(info.getSeasonList().get(season).getEpisodeModels());
    }

    /**
     * Starts the subtitle service stand-in and points the app at it ("subtitles.url"), with the key and account of
     * its subtitles.json.
     */
    public static String startSubtitles() throws Exception {
        JsonObject data;
        try (Reader reader = Files.newBufferedReader(Paths.get("stubs/server/subtitles.json"), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        PanelConfig.urlPrefix = server.SubtitleServer.start();
        // The API key is one setting, "subtitles.apikey", under the names the players read it by.
        PanelConfig.subtitleApiKey = PanelConfig.keyO = app.menu.AppState.subtitleApiKey = data.get("api_key").getAsString();
        PanelConfig.requestName = data.getAsJsonObject("account").get("username").getAsString();
        PanelConfig.requestPath = data.getAsJsonObject("account").get("password").getAsString();
        return PanelConfig.urlPrefix;
    }

    /**
     * Opens the TV movie screen, which logs in to the subtitle service, and waits for the login the players
     * download subtitles with.
     */
    public static void loginSubtitles() throws Exception {
        Robolectric.buildActivity(com.nornefen.player.xc.activities.XCMovieActivity.class).setup();
        // A non-null login marks that the login reply has been stored.
        idleUntil(() -> new api.ApiClient(RuntimeEnvironment.getApplication()).getSubtitleLogin() != null);
    }

    private static String read(String url) throws IOException {
        // openStream() blocks until the reply comes, so no looper has to run for it.
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * The row of a list at position, scrolled into view and laid out on a 1280 x 720 screen, to
     * click as the user does.
     */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // The scroll is posted to the main looper; idling applies it before the layout.
        shadowOf(Looper.getMainLooper()).idle();
        // An explicit measure and layout creates the holders for the rows in view.
        list.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1280, 720);
        // A row that is not laid out has no holder, and this throws a NullPointerException.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Answers the PIN dialog shown in fragments: enters pin and confirms, or with null cancels.
     */
    public static void answerPin(FragmentManager fragments, String pin) {
        // Without this, a dialog added by a pending commit is not yet found by its tag.
        fragments.executePendingTransactions();
        app.dialogs.LockFragment lock = (app.dialogs.LockFragment) fragments.findFragmentByTag("fragment_lock");
        if (pin == null) {
            lock.cancelButton.performClick();
        } else {
            lock.passwordField.setText(pin);
            lock.okButton.performClick();
        }
        // Runs what the buttons posted before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper, where Volley and Retrofit deliver, until done holds (at most 10 s).
     */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // Wall-clock time, because the replies come from real sockets on other threads while the
        // looper's clock does not advance by itself.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Runs only what has been posted so far; replies posted later are picked up on a later
            // pass.
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("No reply in 10 s");
            }
            // Gives the network threads time to post their replies.
            Thread.sleep(20);
        }
    }
}
