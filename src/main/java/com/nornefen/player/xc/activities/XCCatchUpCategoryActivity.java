/*
 * Lists the live categories that hold archived channels, and after a pick the archived channels of
 * one category, each narrowed by a search box. The flag filtered tells which view is up:
 * showCategories returns to the category view, and the same filter method serves both views. In
 * the channel view, filter reads categoryIndex. Typing schedules FilterRunnable on searchHandler
 * after a 500 ms pause, so a burst of keystrokes filters once. Back and the back button step from
 * channels to categories first, and leave the screen only from the category view.
 */
package com.nornefen.player.xc.activities;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.nornefen.player.parent.parentmodel.WordModels;
import com.nornefen.player.parent.view.LiveVerticalGridView;

import androidx.appcompat.app.AppCompatActivity;

import api.ApiClient;

import java.util.ArrayList;

import app.ui.adapters.EpgChannelAdapter;
import app.ui.adapters.LiveCategoryAdapter;

import com.nornefen.player.parent.apps.PurpleApp;
import com.nornefen.player.parent.parentmodel.CategoryModel;
import com.nornefen.skyvip.R;

import app.dispatch.ListenerDispatcher;
import app.listeners.CallbackDispatcher;
import app.menu.PanelConfig;
import app.prefs.WordModelsProvider;
import app.session.AppSession;

public class XCCatchUpCategoryActivity extends AppCompatActivity implements View.OnTouchListener {

    //region data

    public static final int DEFAULT_INDEX = 0;

    /**
     * Created in the constructor without a looper argument, so the delayed filter runs on the
     * thread that built the activity.
     */
    public Handler searchHandler;
    public FilterRunnable filterTask;

    public EditText searchField;
    public LiveVerticalGridView categoryGrid;
    public TextView titleText;
    public TextView countText;
    public ImageButton backButton;

    public LiveCategoryAdapter categoryAdapter;
    public EpgChannelAdapter itemAdapter;

    public ApiClient dataLoader;

    public WordModels words;

    public ArrayList categories;

    public boolean searching;
    /**
     * True while one category's channels are shown; filter, the back key and the back button all
     * branch on it.
     */
    public boolean filtered;

    public int selectedIndex;
    public int previousIndex;

    public int pageIndex;

    // endregion

    public XCCatchUpCategoryActivity() {
        selectedIndex = DEFAULT_INDEX;
        previousIndex = DEFAULT_INDEX;
        pageIndex = DEFAULT_INDEX;

        searching = false;
        filtered = false;

        // Starts empty; onCreate fills it with the cached categories that have archived channels.
        categories = new ArrayList<>();

        searchHandler = new Handler();
    }

    // Implemented in native code.
    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        // Back from a category's channels returns to the categories; from the categories it
        // leaves the screen.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK && filtered) {
            showCategories();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xc_catch_up_category);
        dataLoader = new ApiClient(this);
        words = WordModelsProvider.getWordModels(this);
        // The category cache is filled only when empty, so a list already loaded by another screen
        // is used as it is.
        if (PurpleApp.vodCache.isEmpty()) {
            PanelConfig.loadLiveCategories(dataLoader.getLiveCategories(), this);
        }
        // Only the categories that hold channels with an archive are offered.
        for (Object category : PurpleApp.vodCache) {
            // One channel query per cached category runs here with an empty search text, during
            // onCreate.
            if (AppSession.getInstance().getEpgChannels((CategoryModel) category, "").size() > 0) {
                categories.add(category);
            }
        }

        searchField = findViewById(R.id.et_search);
        categoryGrid = findViewById(R.id.category_grid);
        titleText = findViewById(R.id.txt_title);
        countText = findViewById(R.id.txt_count);
        backButton = findViewById(R.id.btn_back);
        // The back button takes touches rather than clicks; see onTouch.
        backButton.setOnTouchListener(this);
        filterTask = new FilterRunnable(this);
        searchField.addTextChangedListener(new SearchTextWatcher(this));

        // The adapter gets a copy, so categories stays the full list that filter scans and that
        // categoryIndex indexes.
        categoryAdapter = new LiveCategoryAdapter(this, new ArrayList<>(categories), true, false, false, DEFAULT_INDEX, new CallbackDispatcher(this, 16));
        itemAdapter = new EpgChannelAdapter(this, new ArrayList<>(), -1, false, new ListenerDispatcher(this, DEFAULT_MODE));
        // The first call attaches the category adapter and filters with empty text, which lists
        // every category.
        showCategories();
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Acts on release only. Returning true for every event consumes the whole gesture, so no
        // click handler also fires.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (filtered) {
                showCategories();
            } else {
                finish();
            }
        }
        return true;
    }

    /**
     * Lists the categories again, in place of a category's channels.
     */
    public final void showCategories() {
        filtered = false;
        titleText.setText(words.getCatch_up());
        categoryGrid.setAdapter(categoryAdapter);
        // Clearing the text also makes the watcher schedule a filter 500 ms later; the direct call
        // below updates the list at once.
        searchField.setText("");
        filter();
        // Puts the selection back on the category last opened, which is the first one until one is
        // picked.
        categoryGrid.setSelectedPosition(categoryIndex);
    }

    /**
     * Shows the categories, or the chosen category's channels with an archive, whose names hold
     * the search text.
     */
    public final void filter() {
        String text = searchField.getText().toString();
        if (filtered) {
            // The channel query matches the search text itself. categoryIndex is read as a
            // position in the full categories list, not in the filtered grid.
            itemAdapter.setItems(AppSession.getInstance().getEpgChannels((CategoryModel) categories.get(categoryIndex), text), -1);
            countText.setText(String.valueOf(itemAdapter.getItemCount()));
            return;
        }
        ArrayList<CategoryModel> found = new ArrayList<>();
        for (Object category : categories) {
            // Case-insensitive substring match: "spo" keeps "Sports", and empty text keeps every
            // category.
            if (((CategoryModel) category).getName().toLowerCase().contains(text.toLowerCase())) {
                found.add((CategoryModel) category);
            }
        }
        categoryAdapter.setItems(found);
        // The count shows how many categories matched, not how many exist.
        countText.setText(String.valueOf(found.size()));
    }

    public static final class SearchTextWatcher implements TextWatcher {

        public XCCatchUpCategoryActivity activity;

        public SearchTextWatcher(XCCatchUpCategoryActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void afterTextChanged(Editable s) {
            // Typing restarts the wait, so the list is filtered once typing pauses.
            activity.searchHandler.removeCallbacks(activity.filterTask);
            // Each keystroke removes the pending run and posts a new one; for example, keys 300 ms
            // apart filter once, 500 ms after the last key.
            activity.searchHandler.postDelayed(activity.filterTask, 500);
        }

        @Override
        public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public final void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }

    public static final class FilterRunnable implements Runnable {

        public XCCatchUpCategoryActivity activity;

        public FilterRunnable(XCCatchUpCategoryActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void run() {
            activity.filter();
        }
    }

    /**
     * Fixed at 0; read only to load the class.
     */
    public static final int DEFAULT_MODE = 0;

    /**
     * Position of the channel last focused or clicked.
     */
    public int selectedPosition;
    /**
     * Index of the category shown.
     */
    public int categoryIndex;
}
