package com.nornefen.player.xc.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.data.ItemLoader;
import app.dialogs.DispatchListener;
import app.listeners.CallbackDispatcher;
import app.dispatch.LiveSortFragment;
import app.menu.PanelConfig;
import app.prefs.WordModelsProvider;
import app.session.AppSession;
import app.subtitles.SubtitleUrlBuilder;
import app.ui.adapters.CategoryAdapter;
import app.ui.adapters.MovieAdapter;
import app.ui.screens.CategorySearchWatcher;
import app.ui.screens.DialogPlayerLinkListener;
import app.ui.screens.MovieSearchWatcher;

import api.ApiClient;

import base.BaseActivity;

import com.nornefen.player.parent.apps.PurpleApp;
import com.nornefen.player.parent.parentmodel.CategoryModel;
import com.nornefen.player.parent.parentmodel.WordModels;
import com.nornefen.player.parent.view.LiveVerticalGridView;
import com.nornefen.player.xc.model.MovieModel;
import com.nornefen.skyvip.R;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * TV movie browser: a category list beside a movie grid with search and sorting; a movie opens
 * its info screen, or plays at once from the resume category.
 */
public class XCMovieActivity extends BaseActivity {

    public static final int initFlag = 0;

    public LiveVerticalGridView resultsGrid;
    public EditText searchInput;
    public TextView categoryTitle;

    public CategoryAdapter categoryAdapter;
    public MovieAdapter movieAdapter;
    /**
     * The same adapter as movieAdapter: search results and category lists share the movie grid.
     */
    public MovieAdapter resultsAdapter;

    public ApiClient settings;
    public ApiClient prefsHelper;
    public ApiClient subtitleController;
    public WordModels words;

    /**
     * The full category list; search filters a copy in the adapter and leaves this one whole.
     */
    public ArrayList<CategoryModel> categories;
    public List<CategoryModel> categoryList;
    public RealmResults<MovieModel> movies;
    public RealmResults<MovieModel> searchResults;

    /**
     * The category shown; categoryPosition is kept equal to it.
     */
    public int selectedCategory;
    public int categoryPosition;
    public int selectedMovie;
    public int lastPosition;
    /**
     * 0 by number, 1 newest first, 2 best rated first, 3 A to Z, 4 Z to A.
     */
    public int sortOrder;

    /**
     * Name-based playlists give full stream URLs and category names instead of ids.
     */
    public boolean useCategoryName;
    public boolean nonXtreamMode;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xc_movie);
        // One ApiClient backs settings, prefsHelper and subtitleController, so a value stored
        // through any of them is seen by the others.
        settings = new ApiClient(this);
        prefsHelper = settings;
        subtitleController = settings;
        words = WordModelsProvider.getWordModels(this);
        // Any playlist type other than "xc" matches movies to categories by name.
        useCategoryName = !settings.getPlaylistType().equalsIgnoreCase("xc");
        // nonXtreamMode always equals useCategoryName, and the queries below use either one.
        nonXtreamMode = useCategoryName;
        sortOrder = settings.getSortIndex();

        PanelConfig.loadVodCategories(settings.getVodCategories(), this);
        // categoryList is the same list object, not a copy. The list needs an entry at index 0,
        // and one at index 1 as well when index 0 holds no movies.
        categories = PurpleApp.liveCache;
        categoryList = categories;
        // Starts in the recently watched movies when there are any, otherwise in all movies.
        selectedCategory = AppSession.getInstance().queryMovies(categories.get(0), "", nonXtreamMode, 0).size() > 0 ? 0 : 1;
        categoryPosition = selectedCategory;

        categoryTitle = findViewById(R.id.txt_category);
        searchInput = findViewById(R.id.et_search);
        resultsGrid = findViewById(R.id.recycler_movie);
        EditText categorySearch = findViewById(R.id.et_category_search);
        LiveVerticalGridView categoryGrid = findViewById(R.id.recycler_category);
        TextView sortButton = findViewById(R.id.txt_sort);

        CategoryModel category = categories.get(selectedCategory);
        movies = AppSession.getInstance().queryMovies(category, "", nonXtreamMode, sortOrder);
        searchResults = movies;
        // The title is the name with the count in brackets, for example "Action(42)" for 42
        // movies.
        categoryTitle.setText(category.getName() + "(" + movies.size() + ")");

        categoryAdapter = new CategoryAdapter(this, categories, selectedCategory, nonXtreamMode, false, new DispatchListener(this, 12));
        categoryGrid.setAdapter(categoryAdapter);
        movieAdapter = new MovieAdapter(this, movies);
        movieAdapter.gridMode = true;
        movieAdapter.selectionListener = new MovieCallback(this);
        resultsAdapter = movieAdapter;
        // Five columns per row: with 12 movies the grid has three rows, and the last holds two.
        resultsGrid.setNumColumns(5);
        resultsGrid.setAdapter(movieAdapter);

        searchInput.setHint(words.getSearchMovies());
        searchInput.addTextChangedListener(new MovieSearchWatcher(this));
        categorySearch.setHint(words.getSearchCategory());
        categorySearch.addTextChangedListener(new CategorySearchWatcher(this));
        sortButton.setText(words.getLive_sort());
        sortButton.setOnClickListener(v -> {
            // A label's index in this list is the sortOrder value, so the labels must stay in the
            // 0 to 4 order of the sortOrder field.
            List<String> orders = Arrays.asList(words.getOrder_by_number(), words.getOrder_by_added(), words.getOrder_by_rating(), words.getSort_a_z(), words.getSort_z_a());
            LiveSortFragment.newInstance(this, orders, sortOrder, words.getLive_sort(), true, this::sortMovies).show(getSupportFragmentManager(), "fragment_sort");
        });
        // Focus starts on the category list so the remote moves through categories first.
        categoryGrid.requestFocus();

        // The players download subtitles with the login kept from here.
        ItemLoader loader = new ItemLoader(this);
        loader.load(SubtitleUrlBuilder.build(PanelConfig.urlPrefix, PanelConfig.urlSuffix), PanelConfig.requestName, PanelConfig.requestPath);
        loader.iptvLoadListener = new CallbackDispatcher(this, 0);
    }

    /**
     * Keeps the chosen order for the next visit and lists the category, with the search text, in it.
     */
    public final void sortMovies(int order) {
        sortOrder = order;
        // Stored under "vod_order". apply() writes in the background and does not block the UI.
        settings.preferences.edit().putInt("vod_order", order).apply();
        // The search text is kept, so sorting reorders the filtered list instead of the whole
        // category.
        searchResults = AppSession.getInstance().searchMovies(categories.get(selectedCategory), searchInput.getText().toString(), useCategoryName, sortOrder);
        resultsAdapter.updateData(searchResults);
        // The grid goes back to the first cell because the old position points at a different
        // movie under the new order.
        resultsGrid.setSelectedPosition(0);
    }

    /**
     * Back returns to the home screen, which then refreshes its movie rows.
     */
    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // Only the key release finishes. The press is consumed too, so the default back
            // handling never runs.
            if (event.getAction() == KeyEvent.ACTION_UP) {
                setResult(RESULT_OK, new Intent().putExtra("type", "movie"));
                finish();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * The name of the category with this id; "UnNamed Category" when none has it.
     */
    public final String formatTitle(String categoryId) {
        for (CategoryModel category : categories) {
            // Ids are compared ignoring case, and the first match wins.
            if (category.getId().equalsIgnoreCase(categoryId)) {
                return category.getName();
            }
        }
        return "UnNamed Category";
    }

    /**
     * Offers the store page of the player that is not installed: 1 for VLC, 2 for MX Player.
     */
    public final void selectCategory(int position) {
        // Any position other than 1 shows the MX Player message.
        new AlertDialog.Builder(this)
                .setTitle(words.getInstall_external_player())
                .setMessage(position == 1 ? words.getVlc_player() : words.getMx_player())
                .setPositiveButton(words.getOk(), new DialogPlayerLinkListener(this, position, 1))
                .setNegativeButton(words.getCancel(), null)
                .show();
    }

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
