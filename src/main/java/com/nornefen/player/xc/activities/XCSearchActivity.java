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

/**
 * Search screen across channels, movies and series.
 */
public class XCSearchActivity extends BaseActivity {

    /**
     * Set once to 0 in the static initializer below and never changed.
     */
    public static final int searchMode;
    public ImageButton clearButton;
    public EditText searchInput;
    public TextView channelsLabel;
    public TextView moviesLabel;
    public TextView seriesLabel;
    public LiveHorizontalGridView channelsGrid;
    public LiveHorizontalGridView moviesGrid;
    public LiveHorizontalGridView seriesGrid;
    /**
     * The three result fields hold separate channel, movie and series results, each shown in its
     * own grid.
     */
    public RealmResults<EPGChannel> channelResults;
    public RealmResults<MovieModel> movieResults;
    public RealmResults<SeriesModel> seriesResults;
    public LiveSearchAdapter channelAdapter;
    public MovieAdapter2 movieAdapter;
    public ApiClient loadingDialog;
    public WordModels stringModels;
    /**
     * Set while a search is running.
     */
    public boolean isSearching;
    public String query;

    static {
        searchMode = 0;
    }

    @Override
    public final native boolean dispatchKeyEvent(KeyEvent event);

    @Override
    public final native void onCreate(Bundle savedInstanceState);

    /**
     * Watches the search input. It holds the activity explicitly, so edits can reach query and the
     * result grids.
     */
    public final class SearchTextWatcher implements TextWatcher {
        public XCSearchActivity activity;

        public SearchTextWatcher(XCSearchActivity activity) {
            this.activity = activity;
        }

        /**
         * TextWatcher calls this after the Editable has changed.
         */
        @Override
        public final native void afterTextChanged(Editable s);

        @Override
        public final native void beforeTextChanged(CharSequence s, int start, int count, int after);

        @Override
        public final native void onTextChanged(CharSequence s, int start, int before, int count);
    }

    /**
     * Fixed at 0; read only to load the class.
     */
    public static final int instanceCount = 0;
}
