package app.menu;

import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.android.volley.NetworkResponse;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.nornefen.player.parent.apps.PurpleApp;
import com.nornefen.player.parent.parentmodel.CategoryModel;
import com.nornefen.player.parent.parentmodel.EPGChannel;
import com.nornefen.player.parent.parentmodel.WordModels;
import com.nornefen.player.xc.model.LoginModel;
import com.nornefen.player.xc.model.MovieModel;
import com.nornefen.player.xc.model.ResumeSeriesModel;
import com.nornefen.player.xc.model.SeriesModel;

import api.ApiClient;

import app.data.EpgApiFactory;
import app.dispatch.ListenerDispatcher;
import app.network.RequestTask;
import app.prefs.WordModelsProvider;
import app.session.AppSession;
import app.ui.adapters.CategoryAdapter;

import base.BaseActivity;

import io.realm.Realm;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import playlist.ChannelItem;
import playlist.PlaylistParser;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import tasks.BackgroundTask;

/**
 * Base of the screens that load a playlist (login, categories and streams into Realm); the loader
 * callbacks in this package report back to it, and a destroyed screen is left alone.
 */
public abstract class BrowseFragment extends BaseActivity {
    /**
     * Set while a playlist load runs; static, so it outlives the screen that started it.
     */
    public static boolean loading;
    /**
     * Static like loading, so shared by every screen of this type.
     */
    public static boolean busy;
    public static boolean ready;
    public static boolean isActive;

    public PurpleApp app;
    public Realm realm;
    public Realm database;
    public ApiClient settings;
    public WordModels wordModels;
    /**
     * realm and database name one instance, as do wordModels and messages; onCreate sets each pair
     * together.
     */
    public WordModels messages;
    public CategoryAdapter categoryAdapter;
    public BackgroundTask contract;
    /**
     * Category request retries; reset on every category success and on each accepted login.
     */
    public int retryCount;
    public boolean destroyed;

    public static void setLoading(boolean loading) {
        BrowseFragment.loading = loading;
    }

    public static void setBusy(boolean busy) {
        BrowseFragment.busy = busy;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = PurpleApp.getInstance();
        settings = new ApiClient(this);
        // The session's Realm; onDestroy does not close it.
        realm = database = AppSession.getInstance().realm;
        wordModels = messages = WordModelsProvider.getWordModels(this);
    }

    /**
     * The Xtream Codes server of the stored playlist.
     */
    public EpgApiFactory.XcService service() {
        // Built from the server URL stored at call time, so a newly chosen playlist applies to the
        // next request.
        return EpgApiFactory.createService(settings.getServerUrl());
    }

    /**
     * Loads the live, movie and series categories, one after the other, into the settings store;
     * a failed request is tried twice more before loading carries on without it.
     */
    public static void loadCategories(BrowseFragment fragment) {
        // Starts the chain live, movie, series; each response enqueues the next kind.
        fragment.service().getLiveCategories(fragment.settings.getUsername(), fragment.settings.getPassword())
                .enqueue(new CategoriesCallback(fragment, 0));
    }

    static final class CategoriesCallback implements Callback<List<CategoryModel>> {
        final BrowseFragment owner;
        /**
         * 0 live, 1 movie, 2 series categories.
         */
        final int kind;

        CategoriesCallback(BrowseFragment owner, int kind) {
            this.owner = owner;
            this.kind = kind;
        }

        @Override
        public void onResponse(Call<List<CategoryModel>> call, Response<List<CategoryModel>> response) {
            // Resetting on success gives each of the three requests its own two retries.
            owner.retryCount = 0;
            // A null body counts as no categories, not as a failure.
            List<CategoryModel> categories = response.body() == null ? new ArrayList<>() : response.body();
            String username = owner.settings.getUsername();
            String password = owner.settings.getPassword();
            if (kind == 0) {
                owner.settings.setLiveCategories(categories);
                owner.service().getVodCategories(username, password).enqueue(new CategoriesCallback(owner, 1));
            } else if (kind == 1) {
                owner.settings.setVodCategories(categories);
                owner.service().getSeriesCategories(username, password).enqueue(new CategoriesCallback(owner, 2));
            } else {
                owner.settings.setSeriesCategories(categories);
                // Categories are stored even for a destroyed screen; only the next stage is
                // skipped.
                if (!owner.destroyed) {
                    owner.continueLoading();
                }
            }
        }

        @Override
        public void onFailure(Call<List<CategoryModel>> call, Throwable t) {
            // A destroyed screen neither retries nor continues.
            if (!owner.destroyed) {
                // After two retries the remaining category requests are skipped: the live request
                // failing three times in a row goes straight to the streams without movie or
                // series categories.
                if (owner.retryCount < 2) {
                    owner.retryCount++;
                    // A Retrofit Call runs only once, so a retry needs a clone.
                    call.clone().enqueue(this);
                } else {
                    owner.continueLoading();
                }
            }
        }
    }

    /**
     * Shows or hides the screen's loading indicator.
     */
    public abstract void A(boolean show);

    /**
     * After the categories: the live channels replace the stored ones, keeping the favourites.
     */
    public void continueLoading() {
        // Unlike the category requests, a failure from here on is not retried.
        service().getLiveStreams(settings.getUsername(), settings.getPassword()).enqueue(new Callback<List<EPGChannel>>() {
            @Override
            public void onResponse(Call<List<EPGChannel>> call, Response<List<EPGChannel>> response) {
                // Retrofit gives a null body for an error status, which ends the load.
                if (response.body() == null) {
                    onLoadFailed();
                    return;
                }
                new SeriesPlaybackCallback(BrowseFragment.this, realm.where(EPGChannel.class).findAll(),
                        AppSession.getInstance().getFavorites()).onListLoaded(response.body());
            }

            @Override
            public void onFailure(Call<List<EPGChannel>> call, Throwable t) {
                onLoadFailed();
            }
        });
    }

    /**
     * Called once the playlist's data is in the store; the screen shows it.
     */
    public void display(ArrayList<EPGChannel> channels) {
        setLoading(false);
        A(false);
    }

    /**
     * After the channels: the movies replace the stored ones, keeping favourites and resume points.
     */
    public void onChannelsLoaded(List channels) {
        // An M3U playlist has no server to ask for movies and series: its live channels are all
        // of it, and their groups its live categories.
        if (!settings.getPlaylistType().equalsIgnoreCase("xc")) {
            // LinkedHashSet drops repeated groups and keeps first-seen order, so each group
            // becomes one category.
            Set<String> names = new LinkedHashSet<>();
            for (Object channel : channels) {
                names.add(((EPGChannel) channel).getCategory_name());
            }
            List<CategoryModel> categories = new ArrayList<>();
            for (String name : names) {
                // The group name is used as both id and name.
                categories.add(new CategoryModel(name, name));
            }
            settings.setLiveCategories(categories);
            settings.setVodCategories(new ArrayList<>());
            settings.setSeriesCategories(new ArrayList<>());
            // Seconds since the epoch, as the Xtream Codes path also stores it.
            settings.setLastSyncTime(System.currentTimeMillis() / 1000L);
            // Channels are read from Realm, not from the argument, so they must already be stored.
            display(new ArrayList<>(realm.where(EPGChannel.class).findAll()));
            return;
        }
        service().getVodStreams(settings.getUsername(), settings.getPassword()).enqueue(new Callback<List<MovieModel>>() {
            @Override
            public void onResponse(Call<List<MovieModel>> call, Response<List<MovieModel>> response) {
                if (response.body() == null) {
                    onLoadFailed();
                    return;
                }
                new ListSyncCallback(BrowseFragment.this, realm.where(MovieModel.class).findAll(),
                        AppSession.getInstance().getFavoriteMovies(), settings.getResumeList()).onListLoaded(response.body());
            }

            @Override
            public void onFailure(Call<List<MovieModel>> call, Throwable t) {
                onLoadFailed();
            }
        });
    }

    /**
     * After the movies: the series replace the stored ones, keeping favourites and resume points;
     * the load is then done.
     */
    public void onMoviesLoaded(List movies) {
        service().getSeries(settings.getUsername(), settings.getPassword()).enqueue(new Callback<List<SeriesModel>>() {
            @Override
            public void onResponse(Call<List<SeriesModel>> call, Response<List<SeriesModel>> response) {
                if (response.body() == null) {
                    onLoadFailed();
                    return;
                }
                List<String> favorites = AppSession.getInstance().getFavoriteSeries();
                // The table is replaced first, so the favourite and resume transactions below act
                // on the new rows.
                realm.executeTransaction(new ReplaceAllTransaction(response, 2));
                for (String name : favorites) {
                    realm.executeTransaction(new FavoriteChannelTransaction(name, 2));
                }
                for (ResumeSeriesModel resume : settings.getResumeSeriesList()) {
                    realm.executeTransaction(new ResumeSeriesTransaction(resume, 0));
                }
                // The sync time is stored even if the screen is gone; only display is skipped.
                settings.setLastSyncTime(System.currentTimeMillis() / 1000L);
                if (!destroyed) {
                    display(new ArrayList<>(realm.where(EPGChannel.class).findAll()));
                }
            }

            @Override
            public void onFailure(Call<List<SeriesModel>> call, Throwable t) {
                onLoadFailed();
            }
        });
    }

    /**
     * A valid login goes on to the categories; a rejected one ends the load.
     */
    public void onLoginResult(boolean success) {
        if (success) {
            retryCount = 0;
            loadCategories(this);
        } else {
            // A rejected login only hides the indicator.
            A(false);
        }
    }

    public void onLoadFailed() {
        // loading is cleared whether or not the screen is still there; only the UI work is
        // skipped.
        setLoading(false);
        if (!destroyed) {
            A(false);
            // The application context keeps the toast from holding the destroyed activity.
            Toast.makeText(getApplicationContext(), messages.getNo_connection(), Toast.LENGTH_SHORT).show();
        }
    }

    public native void onPlaylistRequestDone(String key);

    /**
     * Loads the stored Xtream Codes playlist again: the login, the categories, then the live,
     * movie and series streams.
     */
    public void reload() {
        setLoading(true);
        A(true);
        service().login(settings.getUsername(), settings.getPassword()).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // A null body or missing user_info is reported like a wrong account (kind 0), not
                // like a network failure (kind 1).
                JsonObject userInfo = response.body() == null ? null : response.body().getAsJsonObject("user_info");
                // auth 1 is a valid account; the server answers a wrong one with auth 0.
                if (userInfo != null && userInfo.has("auth") && userInfo.get("auth").getAsInt() == 1) {
                    settings.saveLoginModel(new Gson().fromJson(userInfo, LoginModel.class));
                    new LoginResultCallback(BrowseFragment.this, 2).onAction();
                } else {
                    new LoginResultCallback(BrowseFragment.this, 0).onAction();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                new LoginResultCallback(BrowseFragment.this, 1).onAction();
            }
        });
    }

    /**
     * Makes the Xtream Codes playlist at url (the server, with username and password parameters)
     * the one played, and loads it.
     */
    public void loadXc(String url) {
        Uri uri = Uri.parse(url);
        choose(uri.getScheme() + "://" + uri.getEncodedAuthority(), uri.getQueryParameter("username"),
                uri.getQueryParameter("password"));
        reload();
    }

    /**
     * Makes the M3U playlist at url the one played, and loads it: the file's entries go to the
     * channel loader.
     */
    public void loadM3u(String url) {
        // An M3U playlist has no account, so both are empty strings.
        choose(url, "", "");
        A(true);
        // Volley delivers the response and the error on the main thread.
        RequestTask.requestQueue(this).add(new StringRequest(url, response -> {
            if (!destroyed) {
                List<ChannelItem> items = PlaylistParser.parse(response);
                // An empty playlist ends the load with the loader's message.
                A(!items.isEmpty());
                // Called even for an empty list.
                new ListenerDispatcher(this, 0).onChannelsLoaded(items);
            }
        }, error -> onLoadFailed()) {
            @Override
            protected com.android.volley.Response<String> parseNetworkResponse(NetworkResponse response) {
                // M3U files are UTF-8 unless the server names another charset.
                return com.android.volley.Response.success(new String(response.data,
                        Charset.forName(HttpHeaderParser.parseCharset(response.headers, "UTF-8"))),
                        HttpHeaderParser.parseCacheHeaders(response));
            }
        });
    }

    /**
     * Stores the playlist to play; the data of another playlist leaves the store first, while
     * the same playlist keeps its favourites.
     */
    private void choose(String serverUrl, String username, String password) {
        // Only server and username are compared, so a changed password keeps the stored data.
        if (!settings.getServerUrl().equals(serverUrl) || !settings.getUsername().equals(username)) {
            // deleteAll empties every table, favourites and resume points included.
            realm.executeTransaction(realm -> realm.deleteAll());
        }
        // Saved after the wipe, so the settings name the playlist whose data remains.
        settings.savePlaylist(serverUrl, username, password);
    }

    @Override
    protected void onDestroy() {
        // Callbacks still in flight check this before touching the screen.
        this.destroyed = true;
        // Set before super.onDestroy, so callbacks arriving during teardown already see it.
        super.onDestroy();
    }
}
