/*
 * Live search over channels, movies and series. Each change of the text box, trimmed, goes to
 * search. search asks AppSession for matches in the "all" category of each kind and gives the
 * three adapters their new lists. A section with no matches hides its heading. An empty text shows
 * nothing, which is also the screen's first state. Clicks on a result go to the dispatcher each
 * adapter was given.
 */
package com.nornefen.player.xc.activities;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import app.ui.adapters.LiveSearchAdapter;
import app.ui.adapters.MovieAdapter2;

import api.ApiClient;

import base.BaseActivity;

import com.nornefen.player.parent.parentmodel.EPGChannel;
import com.nornefen.player.parent.parentmodel.WordModels;
import com.nornefen.player.parent.view.LiveHorizontalGridView;
import com.nornefen.player.xc.model.MovieModel;
import com.nornefen.player.xc.model.SeriesModel;

import io.realm.RealmResults;

import android.view.View;

import com.nornefen.player.parent.parentmodel.CategoryModel;
import com.nornefen.skyvip.R;

import java.util.ArrayList;
import java.util.List;

import app.dialogs.DispatchListener;
import app.menu.PanelConfig;
import com.nornefen.player.parent.apps.PurpleApp;
import app.dispatch.ListenerDispatcher;
import app.listeners.CallbackDispatcher;
import app.prefs.WordModelsProvider;
import app.session.AppSession;
import app.ui.adapters.SeriesAdapter2;
import app.ui.handlers.ClickListener2;
import kotlin.Unit;

/**
 * Search screen across channels, movies and series.
 */
public class XCSearchActivity extends BaseActivity {

    public static final int searchMode;
    public ImageButton clearButton;
    public EditText searchInput;
    public TextView channelsLabel;
    public TextView moviesLabel;
    public TextView seriesLabel;
    public LiveHorizontalGridView channelsGrid;
    public LiveHorizontalGridView moviesGrid;
    public LiveHorizontalGridView seriesGrid;
    public RealmResults<EPGChannel> channelResults;
    public RealmResults<MovieModel> movieResults;
    public RealmResults<SeriesModel> seriesResults;
    public LiveSearchAdapter channelAdapter;
    public MovieAdapter2 movieAdapter;
    public ApiClient loadingDialog;
    public WordModels stringModels;
    /**
     * True while the current query has text; an empty query runs no lookups.
     */
    public boolean isSearching;
    /**
     * Last text searched, already trimmed.
     */
    public String query;

    static {
        searchMode = 0;
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        // Back leaves the way the back button does, with a result for the screen that opened it.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // The click goes to the back button's ClickListener2 (case 13), so the key and the
            // button share one path.
            clearButton.performClick();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xc_search);
        loadingDialog = new ApiClient(this);
        stringModels = WordModelsProvider.getWordModels(this);
        // Starts empty to match the search("") run at the end of onCreate.
        query = "";
        // A movie or series found opens with its category's name, from these lists.
        if (PurpleApp.liveCache.isEmpty()) {
            PanelConfig.loadVodCategories(loadingDialog.getVodCategories(), this);
        }
        if (PurpleApp.seriesCache.isEmpty()) {
            PanelConfig.loadSeriesCategories(loadingDialog.getSeriesCategories(), this);
        }

        clearButton = findViewById(R.id.btn_back);
        searchInput = findViewById(R.id.et_search);
        channelsLabel = findViewById(R.id.txt_channels);
        moviesLabel = findViewById(R.id.txt_movies);
        seriesLabel = findViewById(R.id.txt_series);
        channelsGrid = findViewById(R.id.channels_grid);
        moviesGrid = findViewById(R.id.movies_grid);
        seriesGrid = findViewById(R.id.series_grid);
        // The back button's click handling is ClickListener2 case 13.
        clearButton.setOnClickListener(new ClickListener2(this, 13));
        searchInput.setHint(stringModels.getSearch());
        channelsLabel.setText(stringModels.getChannels());
        moviesLabel.setText(stringModels.getMovies());
        seriesLabel.setText(stringModels.getSeries());

        CallbackDispatcher channelListener = new CallbackDispatcher(this, 21);
        // The adapters expect a Kotlin function, so each lambda forwards to its dispatcher and
        // returns Unit.INSTANCE.
        channelAdapter = new LiveSearchAdapter(this, new ArrayList<>(), (channel, position, clicked) -> {
            channelListener.invoke(channel, position, clicked);
            return Unit.INSTANCE;
        });
        channelsGrid.setAdapter(channelAdapter);
        ListenerDispatcher movieListener = new ListenerDispatcher(this, 19);
        movieAdapter = new MovieAdapter2(this, new ArrayList<>(), (movie, position, clicked) -> {
            movieListener.invoke(movie, position, clicked);
            return Unit.INSTANCE;
        });
        moviesGrid.setAdapter(movieAdapter);
        // Any case of DispatchListener but 11 and 12 opens a series from here.
        DispatchListener seriesListener = new DispatchListener(this, 0);
        seriesAdapter = new SeriesAdapter2(this, new ArrayList<>(), (series, position, clicked) -> {
            seriesListener.invoke(series, position, clicked);
            return Unit.INSTANCE;
        });
        seriesGrid.setAdapter(seriesAdapter);
        searchInput.addTextChangedListener(new SearchTextWatcher(this));
        // Runs one empty search so the grids start empty and all three headings are hidden.
        search("");
    }

    /**
     * Looks the text up in the channels, movies and series by name; an empty text clears the
     * results.
     */
    public final void search(String text) {
        query = text;
        isSearching = !text.isEmpty();
        List<EPGChannel> channels = new ArrayList<>();
        List<MovieModel> movies = new ArrayList<>();
        List<SeriesModel> series = new ArrayList<>();
        if (isSearching) {
            // Playlists that are not Xtream Codes file their items by category name.
            boolean byName = !loadingDialog.getPlaylistType().equalsIgnoreCase("xc");
            // Each result list is kept in a field and also passed to its adapter. The "all_id"
            // category spans every category of its kind.
            channels = channelResults = AppSession.getInstance().getChannels(new CategoryModel("all_id", stringModels.getAll()), text, byName);
            movies = movieResults = AppSession.getInstance().getMovies(new CategoryModel("all_id", stringModels.getAll()), text, byName, 0);
            series = seriesResults = AppSession.getInstance().getSeries(new CategoryModel("all_id", stringModels.getAll()), text, byName, 0);
        }
        // The adapters get new list references and are told to redraw everything; an empty list
        // leaves the section blank.
        channelAdapter.channels = channels;
        channelAdapter.notifyDataSetChanged();
        movieAdapter.movies = movies;
        movieAdapter.notifyDataSetChanged();
        seriesAdapter.series = series;
        seriesAdapter.notifyDataSetChanged();
        // Headings follow their results, so only sections with matches show a title.
        channelsLabel.setVisibility(channels.isEmpty() ? View.GONE : View.VISIBLE);
        moviesLabel.setVisibility(movies.isEmpty() ? View.GONE : View.VISIBLE);
        seriesLabel.setVisibility(series.isEmpty() ? View.GONE : View.VISIBLE);
    }

    public final class SearchTextWatcher implements TextWatcher {
        public XCSearchActivity activity;

        public SearchTextWatcher(XCSearchActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void afterTextChanged(Editable s) {
            // The text is trimmed, so a box holding only spaces counts as empty and clears the
            // results. Each key stroke runs a full search on the main thread.
            activity.search(s.toString().trim());
        }

        @Override
        public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public final void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }

    /**
     * Fixed at 0; read only to load the class.
     */
    public static final int instanceCount = 0;

    /**
     * Declared after its first use in onCreate; the order of fields makes no difference in Java.
     */
    public SeriesAdapter2 seriesAdapter;
}
