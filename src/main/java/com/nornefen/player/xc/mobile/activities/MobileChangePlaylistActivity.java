/*
 * Lets the user mark one stored playlist and load it. onCreate reads the playlists and the current
 * choice from the base class's settings client and lists them with PlaylistAdapter. It also
 * registers a result launcher, so a change made on a screen started through it refreshes the list
 * via PlaylistResultListener. The save button stores the marked index and the playlist type, then
 * hands the address to the inherited loadXc or loadM3u; when the base class passes the channels to
 * display, the home screen opens again and this screen closes.
 */
package com.nornefen.player.xc.mobile.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import android.widget.ImageButton;

import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.listeners.CallbackDispatcher;
import app.prefs.WordModelsProvider;
import app.ui.adapters2.PlaylistAdapter;

import com.nornefen.player.parent.parentmodel.AppInfoModel;
import com.nornefen.player.parent.parentmodel.EPGChannel;
import com.nornefen.player.parent.parentmodel.WordModels;
import com.nornefen.skyvip.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

public class MobileChangePlaylistActivity extends app.menu.BrowseFragment implements View.OnTouchListener {

    public android.widget.ImageButton backButton;
    public android.widget.TextView titleText;
    public android.view.View divider;
    public android.widget.ImageButton saveButton;
    public android.widget.TextView subtitleText;
    public androidx.constraintlayout.widget.ConstraintLayout container;
    public androidx.recyclerview.widget.RecyclerView playlistList;
    public pl.droidsonroids.gif.GifImageView loadingGif;

    public WordModels words;
    public api.ApiClient dataSource;

    // App variables
    public int selectedIndex;
    public String selectedName;
    public List<AppInfoModel.UrlModel> urls;
    public AppInfoModel.UrlModel selectedUrl;
    public AppInfoModel appInfo;
    public PlaylistAdapter adapter;
    public androidx.activity.result.ActivityResultLauncher<android.content.Intent> resultLauncher;

    public static final int REQUEST_PICK;

    static {
        REQUEST_PICK = 0;
    }

    /**
     * Overrides the base class's hook to show the loading animation for true and remove it from
     * the layout for false.
     */
    @Override
    public final void A(boolean show) {
        loadingGif.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_change_playlist);
        // Uses the client the base class already holds rather than building a new one, so the
        // index and type stored here go through the same settings object.
        dataSource = settings;
        appInfo = dataSource.getAppInfo();
        urls = appInfo.getResult();
        // Index of the playlist now in use; the adapter marks it, and the save button loads the
        // playlist at this index.
        selectedIndex = dataSource.getPlaylistPosition();
        backButton = findViewById(R.id.btn_back);
        titleText = findViewById(R.id.txt_title);
        saveButton = findViewById(R.id.btn_save);
        playlistList = findViewById(R.id.recycler_playlist);
        loadingGif = findViewById(R.id.loading_gif);
        backButton.setOnTouchListener(this);
        saveButton.setOnTouchListener(this);
        // A row tap marks the playlist to play, its edit button opens the editor.
        CallbackDispatcher listener = new CallbackDispatcher(this, REQUEST_PICK);
        // The adapter takes a Kotlin callback that must return Unit; the row's url, position and
        // edit flag are passed on unchanged to the dispatcher.
        adapter = new PlaylistAdapter(this, urls, selectedIndex, (url, position, edit) -> {
            listener.invoke(url, position, edit);
            return Unit.INSTANCE;
        });
        playlistList.setLayoutManager(new LinearLayoutManager(this));
        playlistList.setAdapter(adapter);
        // Registered in onCreate, because the activity result API requires registration before the
        // activity is started; only a RESULT_OK reply makes PlaylistResultListener reload the
        // list.
        resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new PlaylistResultListener(this));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The title is set on every resume, so it follows a language chosen elsewhere in the
        // meantime.
        words = WordModelsProvider.getWordModels(this);
        titleText.setText(words.getPlaylists());
    }

    /**
     * DOWN highlights the button, UP clears it and acts: back closes the screen, save loads the
     * marked playlist.
     */
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Only the back and save buttons get this listener, so the cast to ImageButton always
        // holds.
        ImageButton button = (ImageButton) v;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            button.setColorFilter(getResources().getColor(R.color.hover_color));
            // Returning true on DOWN keeps the rest of the gesture coming to this view, which is
            // what lets the UP below arrive.
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
            button.setColorFilter(getResources().getColor(R.color.trans_parent));
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (v == backButton) {
                finish();
            } else if (selectedIndex < urls.size()) {
                selectedUrl = urls.get(selectedIndex);
                selectedName = selectedUrl.getName();
                // The index and the type are stored before loading starts.
                dataSource.selectPlaylist(selectedIndex);
                // As on the TV: an address with an account or of an Xtream Codes server is loaded
                // from the server, any other as an M3U file.
                if (selectedUrl.getUrl().contains("username") || WordModelsProvider.isXtreamUrl(selectedUrl.getUrl())) {
                    dataSource.setPlaylistType("xc");
                    loadXc(selectedUrl.getUrl());
                } else {
                    dataSource.setPlaylistType("m3u");
                    loadM3u(selectedUrl.getUrl());
                }
            }
        }
        // false is returned after CANCEL and UP, so the view's own touch handling still runs for
        // those events.
        return false;
    }

    /**
     * The chosen playlist is loaded: the home screen opens again with it.
     */
    @Override
    public void display(ArrayList<EPGChannel> channels) {
        super.display(channels);
        // CLEAR_TOP closes the screens stacked above a home screen that is already in the task,
        // instead of putting another home screen on top.
        startActivity(new Intent(this, MobileHomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        finish();
    }

}
