/*
 * The home screen of a loaded playlist, with a menu row, a panel for the latest watched movie, a
 * row of recent movies, a grid of favourite channels and a clock. onCreate builds the menu with
 * loadSeries and starts the clock task. It then either shows the stored data through loadRecent or
 * reloads the playlist; after a reload, display rebuilds the menu and runs loadRecent again.
 * loadRecent ends in loadFavorites directly, or asks the server for the first movie's details with
 * MovieInfoCallback2. loadHome fills the panel from movieInfo and also ends in loadFavorites. The
 * flag loaded marks a playlist that is not Xtream Codes: it never reloads from onCreate or the
 * refresh button and never asks for movie details.
 */
package com.nornefen.player.xc.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.FragmentManager;

import app.dialogs.DispatchListener;
import app.dispatch.HomeMenuAdapter;
import app.dispatch.ListenerDispatcher;
import app.menu.HomeMenu;
import app.menu.PanelConfig;
import app.prefs.WordModelsProvider;
import app.session.AppSession;
import app.ui.screens.HomeResultHandler;
import app.ui.screens.MovieInfoCallback2;

import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.nornefen.player.parent.apps.PurpleApp;
import com.nornefen.player.parent.parentmodel.CategoryModel;
import com.nornefen.skyvip.R;

import kotlin.Unit;

import utils.DateUtils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.nornefen.player.parent.parentmodel.AppInfoModel;
import com.nornefen.player.parent.parentmodel.EPGChannel;
import com.nornefen.player.parent.parentmodel.WordModels;
import com.nornefen.player.parent.view.LiveHorizontalGridView;
import com.nornefen.player.parent.view.LiveVerticalGridView;
import com.nornefen.player.xc.model.MovieInfoResponse;
import com.nornefen.player.xc.model.MovieModel;

import app.menu.BrowseFragment;

import app.dialogs.ExitDialogFragment;

import api.ApiClient;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import app.ui.adapters.HomeLiveAdapter;
import app.ui.adapters.MovieAdapter2;

import pl.droidsonroids.gif.GifImageView;

public class XCHomeActivity extends BrowseFragment implements View.OnClickListener, View.OnFocusChangeListener {

    //region data

    public static final int DEFAULT_INDEX = 0;
    /**
     * The clock task, posted once in onCreate and reposting itself each second.
     */
    public DelayedRefreshTask refreshTask;
    public Handler handler;
    public ApiClient dataLoader;

    public ScrollView scrollView;
    public GifImageView loadingGif;
    public LiveVerticalGridView channelGrid;
    public LiveHorizontalGridView movieRow;
    public LiveHorizontalGridView liveRow;

    public HomeMenuAdapter adapter;
    public HomeLiveAdapter homeAdapter;
    public MovieAdapter2 movieAdapter;

    /**
     * Registered in onCreate, as activity-result launchers must be before the screen starts.
     */
    public ActivityResultLauncher<android.content.Intent> launcher;

    public ImageButton settingsButton;
    public ImageButton searchButton;
    public ImageButton refreshButton;
    public ImageButton logoutButton;

    public WordModels words;

    public RelativeLayout headerLayout;
    public TextView clockText;
    public TextView dateText;
    public TextView weatherText;

    public TextView titleText;
    public TextView descText;
    public TextView yearText;
    public TextView ratingText;
    public TextView genreText;
    public TextView durationText;
    public RoundedImageView posterImage;

    public RealmResults<EPGChannel> channelResults;
    public List<EPGChannel> channels;

    /**
     * After loadSeries, the same list object as PurpleApp.vodCache, not a copy;
     * findCategoryPosition searches it.
     */
    public ArrayList categories;
    public String selectedCategory;

    public MovieModel selectedMovie;
    public MovieInfoResponse movieInfo;

    public AppInfoModel appInfo;
    /**
     * The recent movies shown in the movie row; the first one fills the panel.
     */
    public ArrayList vodList;
    /**
     * Despite the name, the seven home menu entries.
     */
    public ArrayList liveList;
    /**
     * True when the playlist type is not "xc"; such a playlist only shows stored data.
     */
    public boolean loaded;

    public int selectedRow;

    //endregion

    static {
        // Spins until the hashed value matches the case label.
        while (true) {
            switch ("\u06e5\u06e2\u06e8\u06d7\u06e0\u06e1\u06ec\u06df\u06ec\u06e8\u06e7\u06e4\u06d9\u06d6\u06db\u06dc\u06e1\u06ec\u06e2\u06df\u06da\u06dc\u06e0\u06e1\u06e5\u06e4\u06e5\u06d8\u06e8\u06dc\u06e1\u06e4\u06e6\u06d6\u06d8\u06e7\u06d6\u06e4\u06d8\u06dc\u06e0\u06e2\u06ec\u06d9\u06d6\u06ec\u06e8\u06d8\u06e6\u06eb\u06e8\u06d9\u06d7\u06e6\u06e6\u06e6\u06e0"
                    .hashCode() ^ 0x113 ^ 0x29e ^ 0x268 ^ 0x1c9 ^ 0x1b4 ^ 0xc5 ^ 0x2ae ^ 0xa9c6f355) {
                case 1661230796:
                    break;
                default:
                    continue;
            }
            break;
        }
    }

    public XCHomeActivity() {
        loaded = false;
    }

    // Implemented in native code.
    public static native void V(XCHomeActivity activity);

    @Override
    public final void A(boolean visible) {
        // Shows the loading animation when passed true; otherwise it is removed from the layout.
        loadingGif.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public final native int W(String title1, String title2);

    public final native List X();

    public final native void Y();

    public final native void Z();

    public final native void a0();

    public final native void b0();

    public final native void c0();

    public final native void d0(int categoryIndex);

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        // Back asks whether to leave the app, as the menu's exit entry does.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // The name is misleading: this opens the exit dialog, at most one at a time.
            showLoading();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    public final native void loadWebview();

    @Override
    public void onClick(View v) {
        if (v == settingsButton) {
            // The settings come back with the "setting" result, which rebuilds the menu.
            launcher.launch(new Intent(this, XCSettingActivity.class));
        } else if (v == searchButton) {
            startActivity(new Intent(this, XCSearchActivity.class));
        } else if (v == refreshButton) {
            // Only Xtream Codes playlists can be reloaded; for the others the button does nothing.
            if (!loaded) {
                reload();
            }
        } else if (v == logoutButton) {
            // The logout button acts like the menu's change-playlist entry, passed as position 0
            // and clicked.
            adapter.callback.invoke(new HomeMenu(words.getChange_playlist(), R.drawable.change_m3u_icon, "change_playlist"), 0, Boolean.TRUE);
        }
    }

    public native void onCreate(Context context);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xc_home);
        // This class's settings field shadows the base class's. The chain copies the base client
        // into it and into dataLoader, so all three name one object.
        dataLoader = settings = super.settings;
        appInfo = dataLoader.getAppInfo();
        // Playlists other than Xtream Codes have no categories by id, no EPG and no API to reload.
        loaded = liveSortOrder = !dataLoader.getPlaylistType().equalsIgnoreCase("xc");

        scrollView = findViewById(R.id.scrollView);
        loadingGif = findViewById(R.id.loading_gif);
        headerLayout = findViewById(R.id.ly_header);
        clockText = findViewById(R.id.txt_time);
        dateText = findViewById(R.id.txt_date);
        weatherText = findViewById(R.id.txt_weather);
        settingsButton = findViewById(R.id.btn_setting);
        searchButton = findViewById(R.id.btn_search);
        refreshButton = findViewById(R.id.btn_refresh);
        logoutButton = findViewById(R.id.btn_logout);
        liveRow = findViewById(R.id.recycler_home);
        movieRow = findViewById(R.id.recycler_movie);
        channelGrid = findViewById(R.id.recycler_channels);
        titleText = findViewById(R.id.txt_name);
        yearText = findViewById(R.id.txt_year);
        ratingText = findViewById(R.id.txt_rating);
        durationText = findViewById(R.id.txt_duration);
        genreText = findViewById(R.id.txt_genre);
        descText = findViewById(R.id.txt_description);
        posterImage = findViewById(R.id.image_movie);

        for (ImageButton button : new ImageButton[]{settingsButton, searchButton, refreshButton, logoutButton}) {
            button.setOnClickListener(this);
            button.setOnFocusChangeListener(this);
        }
        // Three columns without wrap-around, so focus stops at the grid's edges.
        channelGrid.setNumColumns(3);
        channelGrid.setLoop(false);

        HomeResultHandler resultHandler = new HomeResultHandler(this);
        // One result handler serves both the launcher and the menu adapter below.
        launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), resultHandler);
        // Runs before the adapter is built, because the adapter takes liveList.
        loadSeries();
        adapter = new HomeMenuAdapter(this, liveList, resultHandler);
        liveRow.setAdapter(adapter);
        liveRow.requestFocus();

        handler = new Handler(Looper.getMainLooper());
        refreshTask = new DelayedRefreshTask(this);
        // The clock is filled at once and then every second.
        handler.post(refreshTask);

        // The stored data is shown while the update period since the last load has not passed;
        // an empty store always loads the playlist again.
        long now = System.currentTimeMillis() / 1000L;
        // && binds before ||, so a non-XC playlist always shows stored data. Otherwise the store
        // must hold channels and now, in seconds, must not be past the last sync time plus
        // getRefreshHours() times 72000. With 2 hours, stored data shows until 144000 after the
        // last sync.
        if (loaded || realm.where(EPGChannel.class).findAll().size() > 0
                && now <= dataLoader.getRefreshHours() * 72000L + dataLoader.getLastSyncTime()) {
            loadRecent();
        } else {
            reload();
        }
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        // A focused header button shows at full size in white, the others smaller in the text colour.
        ImageButton button = (ImageButton) v;
        // The focused button shows at full scale and the others at 90%.
        button.setScaleX(hasFocus ? 1.0f : 0.9f);
        button.setScaleY(hasFocus ? 1.0f : 0.9f);
        button.setColorFilter(getResources().getColor(hasFocus ? R.color.white : R.color.text_color));
    }

    /**
     * The reloaded playlist is shown: the menu and its categories, then the rows.
     */
    @Override
    public void display(ArrayList<EPGChannel> channels) {
        // The base class's handling runs first; the menu and rows are then rebuilt from the new
        // data.
        super.display(channels);
        loadSeries();
        // The adapter holds a reference to the old list, so it is given the new one and told to
        // redraw.
        adapter.menus = liveList;
        adapter.notifyDataSetChanged();
        loadRecent();
    }

    public static final class DelayedRefreshTask implements Runnable {

        public XCHomeActivity activity;

        public DelayedRefreshTask(XCHomeActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void run() {
            // The clock stops once the screen is gone.
            if (!activity.destroyed) {
                long now = System.currentTimeMillis();
                activity.clockText.setText(DateUtils.formatTime(now, activity));
                activity.dateText.setText(DateUtils.formatDay(now));
                // Reposts every second until the base class marks the screen destroyed.
                activity.handler.postDelayed(this, 1000);
            }
        }
    }

    public static final class HomeListener implements ExitDialogFragment.ExitDialogListener {

        public XCHomeActivity activity;

        public HomeListener(XCHomeActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onConfirm() {
            activity.finishAffinity();
            // finishAffinity closes this task's activities, and System.exit then ends the process.
            System.exit(0);
        }

        /**
         * Cancelling only closes the dialog; the home screen stays.
         */
        @Override
        public final void onCancel() {
        }
    }

    /**
     * Fixed at 0; read only to load the class.
     */
    public static final int DEFAULT_OPTION = 0;

    /**
     * Position of the favourite channel last focused or clicked.
     */
    public int channelPosition;
    /**
     * Shadows the base class's field of the same name; onCreate sets it to the base class's
     * client.
     */
    public ApiClient settings;
    /**
     * Passed to the channel queries of the live screen.
     */
    public boolean liveSortOrder;
    /**
     * Set before the screen finishes to open another playlist.
     */
    public boolean openingPlaylist;

    /**
     * Index in categories of the category with this name or id; both calls for one channel must give
     * the same index.
     */
    public final int findCategoryPosition(String name, String id) {
        // A linear scan. With categories A (id "3") and B (id "7"), an XC channel in category "7"
        // gets 1. A non-XC channel is matched by name, ignoring case.
        for (int i = 0; i < categories.size(); i++) {
            CategoryModel category = (CategoryModel) categories.get(i);
            if (liveSortOrder ? category.getName().equalsIgnoreCase(name) : category.getId().equals(id)) {
                return i;
            }
        }
        // A category that is hidden or gone: "All", the second of the built-in rows.
        return 1;
    }

    /**
     * Back from the live screen: the favourite channels may have changed.
     */
    public final void loadMovies() {
        // Despite the name, only the favourites grid is rebuilt.
        loadFavorites();
    }

    /**
     * The recently watched movies, with the details of the first one asked from the server.
     */
    public final void loadRecent() {
        // Copied from the live Realm results, so the row's list does not change while the store
        // does.
        vodList = new ArrayList(realm.where(MovieModel.class).equalTo("is_recent", true).findAll());
        ListenerDispatcher movieListener = new ListenerDispatcher(this, 16);
        // The lambda adapts the dispatcher to the Kotlin function type that MovieAdapter2 takes,
        // which must return Unit.
        movieAdapter = new MovieAdapter2(this, vodList, (movie, position, clicked) -> {
            movieListener.invoke(movie, position, clicked);
            return Unit.INSTANCE;
        });
        movieRow.setAdapter(movieAdapter);
        // The row and the last-movie panel are hidden together when no movie is recent.
        int visibility = vodList.isEmpty() ? View.GONE : View.VISIBLE;
        movieRow.setVisibility(visibility);
        findViewById(R.id.ly_last_movie).setVisibility(visibility);
        if (vodList.isEmpty()) {
            // Cleared so no earlier movie stays selected.
            selectedMovie = null;
            loadFavorites();
            return;
        }
        selectedMovie = (MovieModel) vodList.get(0);
        titleText.setText(selectedMovie.getName());
        ratingText.setText(selectedMovie.getRating());
        // A non-XC playlist shows only the stored name and rating, without asking the server.
        if (loaded) {
            loadFavorites();
            return;
        }
        // Asks for the first recent movie's details; the reply goes to MovieInfoCallback2 with
        // this screen.
        service().getVodInfo(dataLoader.getUsername(), dataLoader.getPassword(), selectedMovie.getStream_id())
                .enqueue(new MovieInfoCallback2(this));
    }

    /**
     * The menu in the chosen language, and the category lists it opens.
     */
    public final void loadSeries() {
        // Words are read again, so a language changed in settings shows in the rebuilt menu.
        words = WordModelsProvider.getWordModels(this);
        PanelConfig.loadLiveCategories(dataLoader.getLiveCategories(), this);
        PanelConfig.loadVodCategories(dataLoader.getVodCategories(), this);
        PanelConfig.loadSeriesCategories(dataLoader.getSeriesCategories(), this);
        // Taken after all three category loads have run.
        categories = PurpleApp.vodCache;
        // A fresh list each call. The fixed keys ("live", "vod", "series" and so on) identify the
        // entries, since their titles change with the language.
        liveList = new ArrayList();
        liveList.add(new HomeMenu(words.getLive_tv(), R.drawable.tv_icon, "live"));
        liveList.add(new HomeMenu(words.getMovies(), R.drawable.vod_icon, "vod"));
        liveList.add(new HomeMenu(words.getSeries(), R.drawable.series_icon, "series"));
        liveList.add(new HomeMenu(words.getCatch_up(), R.drawable.catchup_icon, "catch_up"));
        liveList.add(new HomeMenu(words.getSearch(), R.drawable.ic_search, "search"));
        liveList.add(new HomeMenu(words.getChange_playlist(), R.drawable.change_m3u_icon, "change_playlist"));
        liveList.add(new HomeMenu(words.getExit(), R.drawable.ic_exit, "exit"));
    }

    /**
     * Asks whether to leave the app.
     */
    public final void showLoading() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // The tag check stops repeated back presses from stacking a second dialog.
        if (fragmentManager.findFragmentByTag("fragment_exit") == null) {
            ExitDialogFragment dialog = ExitDialogFragment.newInstance(words.getExit(), words.getExit_description(), words.getOk(), words.getNo(), true);
            dialog.listener = new HomeListener(this);
            dialog.show(fragmentManager, "fragment_exit");
        }
    }

    /**
     * The favourite channels, in the order of the live screen's favourites category.
     */
    public final void loadFavorites() {
        // A pseudo-category with the id "fav_id" and an empty search text selects the favourite
        // channels.
        channelResults = AppSession.getInstance().getChannels(new CategoryModel("fav_id", words.getFavorite()), "", liveSortOrder);
        // Copied to a plain list, so later store changes do not alter the grid's list.
        channels = new ArrayList<>(channelResults);
        DispatchListener channelListener = new DispatchListener(this, 11);
        homeAdapter = new HomeLiveAdapter(this, channels, (channel, position, clicked) -> {
            channelListener.invoke(channel, position, clicked);
            return Unit.INSTANCE;
        });
        channelGrid.setAdapter(homeAdapter);
        // The grid is hidden when there are no favourites.
        channelGrid.setVisibility(channels.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * Fills the home rows once the movie information has arrived.
     */
    public static void loadHome(XCHomeActivity activity) {
        // movieInfo must already be set; every field is read through infoText, so missing keys
        // show as empty text.
        JsonObject info = activity.movieInfo.getInfo();
        activity.titleText.setText(infoText(info, "name"));
        activity.yearText.setText(DateUtils.formatYear(infoText(info, "releasedate")));
        activity.ratingText.setText(infoText(info, "rating"));
        activity.genreText.setText(infoText(info, "genre"));
        activity.durationText.setText(infoText(info, "duration"));
        activity.descText.setText(infoText(info, "plot"));
        // The default background shows while the poster loads and if it fails.
        Glide.with(activity).load(infoText(info, "movie_image")).placeholder(R.drawable.default_bg)
                .error(R.drawable.default_bg).into(activity.posterImage);
        // The favourites are loaded after the panel, the same last step as the other paths through
        // loadRecent.
        activity.loadFavorites();
    }

    private static String infoText(JsonObject info, String key) {
        // A missing key or a JSON null gives "", so the text views never receive null.
        return info.has(key) && !info.get(key).isJsonNull() ? info.get(key).getAsString() : "";
    }
}
