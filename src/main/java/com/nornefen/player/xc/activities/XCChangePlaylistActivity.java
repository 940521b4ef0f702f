/*
 * Lets the user pick one of the playlists listed in the app info and load it, on top of
 * BrowseFragment. onCreate takes the client and words from the base class and reads the entry list
 * from the app info. It fills a focused grid whose entries report through a ListenerDispatcher
 * numbered 15. The load methods first select the entry at selectedIndex on the client, then hand
 * the URL to the base class's loadXc or loadM3u. The display override then shows the loaded
 * account's name, server and user. When the screen was opened in place of the home screen, back
 * opens XCHomeActivity.
 */
package com.nornefen.player.xc.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import app.ui.handlers.ConfirmDialogFragment;

import com.nornefen.player.parent.parentmodel.AppInfoModel;
import com.nornefen.player.parent.parentmodel.WordModels;
import com.nornefen.player.parent.view.LiveVerticalGridView;

import app.dispatch.ListenerDispatcher;
import app.menu.BrowseFragment;

import app.dialogs.ExitDialogFragment;

import api.ApiClient;

import com.nornefen.player.parent.parentmodel.EPGChannel;
import com.nornefen.skyvip.R;

import dispatch.UrlAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class XCChangePlaylistActivity extends BrowseFragment implements View.OnTouchListener {

    // region data

    public static final int DEFAULT_INDEX = 0;

    public ConfirmDialogFragment qrGenerator;
    public ApiClient dataLoader;

    public AppInfoModel appInfo;
    public WordModels words;

    public GifImageView loadingGif;
    public WebView webView;
    public LiveVerticalGridView playlistGrid;

    public ImageButton backButton;
    public TextView nameText;
    public TextView urlText;
    public TextView usernameText;
    public TextView passwordText;
    public TextView statusText;
    public TextView expiryText;
    public TextView connectionsText;
    public TextView createdText;
    public TextView serverText;
    public TextView timezoneText;
    public TextView formatText;
    public TextView versionText;
    public TextView portText;
    public TextView domainText;

    public long startTime;
    public List<AppInfoModel.UrlModel> urlModels;
    public SimpleDateFormat dateFormat;

    public int focusedIndex;
    /**
     * Position in urlModels of the entry being loaded; the load methods and display both read it,
     * so it must not change between them.
     */
    public int selectedIndex;

    /**
     * Becomes true once display has run for a loaded playlist.
     */
    public boolean qrLoaded;

    //endregion

    static {
        // Spins until the hashed value matches the case label.
        while (true) {
            switch ("\u06d7\u06db\u06dc\u06ec\u06d9\u06d9\u06d9\u06d8\u06d6\u06eb\u06e5\u06e7\u06e8\u06e7\u06e5\u06d7\u06e2\u06e5\u06d9\u06e5\u06e5\u06d7\u06e6\u06e5\u06d8\u06e5\u06e7\u06da\u06ec\u06da\u06e1\u06d8\u06ec\u06e4\u06e0\u06e8\u06e5\u06da\u06dc\u06e8\u06e7\u06e4\u06e1\u06dc\u06da\u06e6\u06df\u06d8\u06e6\u06e1\u06dc\u06da\u06dc\u06e8\u06e2\u06d7\u06e6\u06d8\u06d6\u06e4\u06dc\u06d8\u06d8\u06d6\u06db"
                    .hashCode() ^ 0x1f ^ 0x21c ^ 8 ^ 0x290 ^ 0x27d ^ 0x318 ^ 0x31b ^ 0x37702eab) {
                case 517622663:
                    break;
                default:
                    continue;
            }
            break;
        }
    }

    public XCChangePlaylistActivity() {
        selectedIndex = DEFAULT_INDEX;
        focusedIndex = DEFAULT_INDEX;
        qrLoaded = false;
    }

    // Implemented in native code.
    @Override
    public final void A(boolean hasFocus) {
        // Shows the loading animation when passed true; otherwise it is removed from the layout.
        loadingGif.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
    }

    public final native void V();

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        // Back from the screen that replaced the home screen goes home again.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && getIntent().getBooleanExtra("is_home", false)) {
            startActivity(new Intent(this, XCHomeActivity.class));
            // Finishing after starting home keeps this screen off the back stack behind it.
            finish();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    public native void loadQr();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xc_change_playlist);
        // Client and words come from the base class, so this screen shares them instead of making
        // its own.
        dataLoader = settings;
        words = wordModels;
        appInfo = dataLoader.getAppInfo();
        // One grid entry per playlist in the app info; an empty result leaves the grid empty.
        urlModels = appInfo.getResult();
        loadingGif = findViewById(R.id.loading_gif);
        playlistGrid = findViewById(R.id.recycler_playlist);
        nameText = findViewById(R.id.txt_name);
        urlText = findViewById(R.id.txt_url);
        usernameText = findViewById(R.id.txt_username);
        // A click on an entry loads it, a second click on the loaded entry opens the home screen.
        playlistGrid.setAdapter(new UrlAdapter(urlModels, new ListenerDispatcher(this, 15)));
        // Focus starts on the list so a remote can move through it right away.
        playlistGrid.requestFocus();
    }

    /**
     * The chosen playlist is loaded: its account shows, and its entry now opens the home screen.
     */
    @Override
    public void display(ArrayList<EPGChannel> channels) {
        // The base class's handling runs first; the fields below are then filled.
        super.display(channels);
        qrLoaded = true;
        // The name comes from the entry at selectedIndex, the one the load methods selected.
        nameText.setText(urlModels.get(selectedIndex).getName());
        // Server and user are read from the client after the load, so they are the newly selected
        // account's.
        urlText.setText(dataLoader.getServerUrl());
        usernameText.setText(dataLoader.getUsername());
    }

    @Override
    public final native boolean onTouch(View v, MotionEvent event);

    public static final class PlaylistListener implements ExitDialogFragment.ExitDialogListener {

        public XCChangePlaylistActivity activity;

        public PlaylistListener(XCChangePlaylistActivity activity) {
            this.activity = activity;
        }

        @Override
        public final native void onConfirm();

        @Override
        public final native void onCancel();
    }

    public static final class PlaylistClickListener implements View.OnClickListener {

        public XCChangePlaylistActivity activity;

        public PlaylistClickListener(XCChangePlaylistActivity activity) {
            this.activity = activity;
        }

        @Override
        public final native void onClick(View v);
    }

    /**
     * Loads an Xtream Codes playlist given as a URL with username and password parameters.
     */
    public final void loadXcPlaylist(String url, WordModels words) {
        // The entry is selected on the client before loading, so the load uses that entry's server
        // and credentials.
        dataLoader.selectPlaylist(selectedIndex);
        loadXc(url);
    }

    /**
     * Loads an Xtream Codes playlist given as a server URL; without an account in the URL the
     * server refuses the login, which the load reports.
     */
    public final void loadXtreamPlaylist(String url, WordModels words) {
        // Xtream URLs take the same path as XC ones.
        loadXcPlaylist(url, words);
    }

    public final void loadM3uPlaylist(String url, WordModels words) {
        // The same order as the XC path: select the entry, then load the URL as M3U.
        dataLoader.selectPlaylist(selectedIndex);
        loadM3u(url);
    }
}
