package com.nornefen.player.xc.activities;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import app.ui.adapters.CategoryAdapter;
import app.ui.adapters.MovieAdapter;

import api.ApiClient;

import base.BaseActivity;

import com.nornefen.player.parent.parentmodel.CategoryModel;
import com.nornefen.player.parent.view.LiveVerticalGridView;
import com.nornefen.player.xc.model.MovieModel;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

/**
 * TV movie browser: a category list beside a movie grid with search and sorting; a movie opens
 * its info screen, or plays at once from the resume category. Most behaviour is native, so the
 * public fields are its working state.
 */
public class XCMovieActivity extends BaseActivity {

    public static final int initFlag = 0;

    public LiveVerticalGridView resultsGrid;
    public EditText searchInput;
    public TextView categoryTitle;

    public CategoryAdapter categoryAdapter;
    public MovieAdapter movieAdapter;
    public MovieAdapter resultsAdapter;

    public ApiClient settings;
    public ApiClient prefsHelper;
    public ApiClient subtitleController;

    /**
     * The full category list; search filters a copy in the adapter and leaves this one whole.
     */
    public ArrayList<CategoryModel> categories;
    public List<CategoryModel> categoryList;
    public RealmResults<MovieModel> movies;
    public RealmResults<MovieModel> searchResults;

    public int selectedCategory;
    public int categoryPosition;
    public int selectedMovie;
    public int lastPosition;
    public int sortOrder;

    /**
     * Name-based playlists give full stream URLs and category names instead of ids.
     */
    public boolean useCategoryName;
    public boolean nonXtreamMode;
    public boolean sortField;

    @Override
    public final native void onCreate(Bundle savedInstanceState);

    @Override
    public final native boolean dispatchKeyEvent(KeyEvent event);

    public final native String formatTitle(String categoryId);

    public final native void selectCategory(int position);

    /**
     * The movie adapter's selection listener; it only carries the activity the adapter's
     * listeners act on.
     */
    public static final class MovieCallback implements MovieAdapter.MovieSelectionListener {
        public XCMovieActivity activity;

        public MovieCallback(XCMovieActivity activity) {
            this.activity = activity;
        }
    }
}
