package app.menu;

import com.nornefen.player.parent.apps.PurpleApp;
import com.nornefen.player.parent.parentmodel.EPGChannel;
import com.nornefen.player.parent.parentmodel.WordModels;

import api.ApiClient;

import app.ui.adapters.CategoryAdapter;

import base.BaseActivity;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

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
    public static boolean busy;
    public static boolean ready;
    public static boolean isActive;

    public PurpleApp app;
    public Realm realm;
    public Realm database;
    public ApiClient settings;
    public WordModels wordModels;
    public WordModels messages;
    public CategoryAdapter categoryAdapter;
    public BackgroundTask contract;
    public int retryCount;
    public boolean destroyed;

    public static void setLoading(boolean loading) {
        BrowseFragment.loading = loading;
    }

    public static void setBusy(boolean busy) {
        BrowseFragment.busy = busy;
    }

    // Implemented in native code.
    public static native void loadCategories(BrowseFragment fragment);

    /**
     * Shows or hides the screen's loading indicator.
     */
    public abstract void A(boolean show);

    public native void continueLoading();

    public native void display(ArrayList<EPGChannel> channels);

    public native void onChannelsLoaded(List channels);

    public native void onMoviesLoaded(List movies);

    public native void onLoginResult(boolean success);

    public native void onLoadFailed();

    public native void onPlaylistRequestDone(String key);

    public native void reload();

    @Override
    protected void onDestroy() {
        // Callbacks still in flight check this before touching the screen.
        this.destroyed = true;
        super.onDestroy();
    }
}
