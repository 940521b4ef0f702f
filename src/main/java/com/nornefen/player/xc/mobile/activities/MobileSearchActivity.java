/*
 * Searches the stored channels, movies and series as the user types, and shows each kind in its
 * own horizontal row. onCreate binds the views, loads category caches when they are empty, builds
 * one adapter per row and installs a SearchTextWatcher; every edit then calls search with the
 * trimmed text. search asks AppSession for matches, hands the results to the adapters and hides
 * the header of any empty row. onResume redraws the rows, and onTouch handles the back and clear
 * buttons.
 */
package com.nornefen.player.xc.mobile.activities;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nornefen.player.parent.parentmodel.EPGChannel;
import com.nornefen.player.parent.parentmodel.WordModels;
import com.nornefen.player.xc.model.MovieModel;
import com.nornefen.player.xc.model.SeriesModel;

import base.BaseActivity;

import api.ApiClient;

import io.realm.RealmResults;

import app.ui.adapters2.ChannelAdapter;
import app.ui.adapters2.MovieAdapter;
import app.ui.adapters2.SeriesAdapter;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.nornefen.player.parent.parentmodel.CategoryModel;
import com.nornefen.skyvip.R;

import app.listeners2.SearchChannelActions;
import app.menu.PanelConfig;
import com.nornefen.player.parent.apps.PurpleApp;
import app.listeners2.SearchMovieActions;
import app.listeners2.SearchSeriesActions;
import app.prefs.WordModelsProvider;
import app.session.AppSession;

public class MobileSearchActivity extends BaseActivity implements View.OnTouchListener {

    @SuppressWarnings("unused")
    public ImageButton backButton;
    @SuppressWarnings("unused")
    public ImageButton clearButton;
    @SuppressWarnings("unused")
    public EditText searchInput;
    @SuppressWarnings("unused")
    public TextView liveHeader;
    @SuppressWarnings("unused")
    public TextView moviesHeader;
    @SuppressWarnings("unused")
    public TextView seriesHeader;
    @SuppressWarnings("unused")
    public RecyclerView channelList;
    @SuppressWarnings("unused")
    public RecyclerView movieList;
    @SuppressWarnings("unused")
    public RecyclerView seriesList;

    /**
     * One adapter per row, each built with no items; search replaces their items on every query.
     */
    public ChannelAdapter channelAdapter;
    public MovieAdapter   movieAdapter;
    public SeriesAdapter  seriesAdapter;

    /**
     * Latest matches from AppSession; all three are null while the query is empty.
     */
    public RealmResults<EPGChannel> channelResults;
    public RealmResults<MovieModel>  movieResults;
    public RealmResults<SeriesModel> seriesResults;

    public ApiClient loader;
    public WordModels wordModels;

    /**
     * Fixed in onCreate and passed to every AppSession query in search.
     */
    public boolean searchActive;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_search);
        loader = new ApiClient(this);
        wordModels = WordModelsProvider.getWordModels(this);
        // A playlist that is not Xtream Codes files its items by category name, which the results
        // then carry themselves.
        searchActive = !loader.getPlaylistType().equalsIgnoreCase("xc");
        if (PurpleApp.liveCache.isEmpty()) {
            PanelConfig.loadVodCategories(loader.getVodCategories(), this);
        }
        if (PurpleApp.seriesCache.isEmpty()) {
            PanelConfig.loadSeriesCategories(loader.getSeriesCategories(), this);
        }

        backButton = findViewById(R.id.btn_back);
        clearButton = findViewById(R.id.btn_clear);
        searchInput = findViewById(R.id.et_search);
        liveHeader = findViewById(R.id.txt_live);
        moviesHeader = findViewById(R.id.txt_movies);
        seriesHeader = findViewById(R.id.txt_series);
        channelList = findViewById(R.id.recycler_channels);
        movieList = findViewById(R.id.recycler_movies);
        seriesList = findViewById(R.id.recycler_series);
        // Only these two views report to onTouch, which tells them apart by id.
        backButton.setOnTouchListener(this);
        clearButton.setOnTouchListener(this);
        searchInput.setHint(wordModels.getSearch());
        liveHeader.setText(wordModels.getChannels());
        moviesHeader.setText(wordModels.getMovies());
        seriesHeader.setText(wordModels.getSeries());

        // 3 is the adapters' search layout.
        channelAdapter = new ChannelAdapter(this, null, 3);
        movieAdapter = new MovieAdapter(this, null, 3);
        // The movie and series listeners are fixed here; the channel listener is set in search
        // instead, because it carries the query.
        movieAdapter.listener = new SearchMovieActions(this);
        seriesAdapter = new SeriesAdapter(this, null, 3);
        seriesAdapter.listener = new SearchSeriesActions(this);
        channelList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        channelList.setAdapter(channelAdapter);
        movieList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        movieList.setAdapter(movieAdapter);
        seriesList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        seriesList.setAdapter(seriesAdapter);
        // The watcher goes in before the first search. search("") gives channelAdapter the
        // listener it otherwise lacks and sets every header from the empty results.
        searchInput.addTextChangedListener(new SearchTextWatcher(this));
        search("");
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Favourites may have changed on the screens the results open.
        channelAdapter.notifyDataSetChanged();
        movieAdapter.notifyDataSetChanged();
        seriesAdapter.notifyDataSetChanged();
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Only the lift acts, but returning true for every event keeps the gesture coming to this
        // view, so the up event arrives. Any view other than back is the clear button, and
        // clearing the text fires the watcher, which runs search("") and empties the rows.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (v.getId() == R.id.btn_back) {
                finish();
            } else {
                searchInput.setText("");
            }
        }
        return true;
    }

    /**
     * Looks the text up in the channels, movies and series by name; an empty text clears the
     * results.
     */
    public final void search(String query) {
        // Reset first, so an empty query hands null to all three adapters rather than leaving the
        // previous matches in place.
        channelResults = null;
        movieResults = null;
        seriesResults = null;
        if (!query.isEmpty()) {
            // All three kinds are asked with the same CategoryModel, whose id is "all_id" and
            // whose name is the localized All word, together with the query and searchActive.
            CategoryModel all = new CategoryModel("all_id", wordModels.getAll());
            channelResults = AppSession.getInstance().getChannels(all, query, searchActive);
            movieResults = AppSession.getInstance().getMovies(all, query, searchActive, 0);
            seriesResults = AppSession.getInstance().getSeries(all, query, searchActive, 0);
        }
        // The player rebuilds the same channel results from the query.
        channelAdapter.listener = new SearchChannelActions(this, query);
        channelAdapter.setItems(channelResults);
        movieAdapter.setItems(movieResults);
        seriesAdapter.setItems(seriesResults);
        // A header shows only while its row has items: a query that matches three channels and no
        // movies shows the live header and hides the movies header.
        liveHeader.setVisibility(channelAdapter.getItemCount() == 0 ? View.GONE : View.VISIBLE);
        moviesHeader.setVisibility(movieAdapter.getItemCount() == 0 ? View.GONE : View.VISIBLE);
        seriesHeader.setVisibility(seriesAdapter.getItemCount() == 0 ? View.GONE : View.VISIBLE);
    }
}
