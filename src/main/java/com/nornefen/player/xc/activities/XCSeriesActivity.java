package com.nornefen.player.xc.activities;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import app.dialogs.LockFragment;
import app.dispatch.ListenerDispatcher;
import app.lock.LockManager;
import app.menu.PanelConfig;
import app.prefs.WordModelsProvider;
import app.session.AppSession;

import app.ui.adapters.CategoryAdapter;
import app.ui.adapters.SeriesAdapter;

import api.ApiClient;

import base.BaseActivity;

import com.nornefen.player.parent.apps.PurpleApp;
import com.nornefen.player.parent.parentmodel.CategoryModel;
import com.nornefen.player.parent.parentmodel.WordModels;
import com.nornefen.player.parent.view.CustomSpinner;
import com.nornefen.player.parent.view.LiveVerticalGridView;
import com.nornefen.player.xc.model.SeriesModel;
import com.nornefen.skyvip.R;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Lists series by category, with a category spinner and a series grid.
 */
public class XCSeriesActivity extends BaseActivity implements View.OnTouchListener {

    /**
     * Final, and fixed to 0 in the static initializer.
     */
    public static final int layoutMode;
    public TextView titleText;
    public TextView countText;
    public ImageButton backButton;
    public EditText searchInput;
    public EditText filterInput;
    public LiveVerticalGridView categoryGrid;
    public LiveVerticalGridView seriesGrid;
    public CustomSpinner sortSpinner;
    public ApiClient settings;
    public WordModels stringModels;
    /**
     * Raw ArrayList, so element types are not checked at compile time.
     */
    public ArrayList allSeries;
    public RealmResults<SeriesModel> seriesResults;
    /**
     * Filtered view of allSeries that the series grid can show.
     */
    public ArrayList filteredSeries;
    public CategoryAdapter categoryAdapter;
    public SeriesAdapter seriesAdapter;
    public int pageIndex;
    public int selectedIndex;
    public int scrollOffset;
    public int columnCount;
    public boolean isLoading;

    static {
        layoutMode = 0;
    }

    /**
     * The D-pad moves between the category list, the search box, the sort spinner and the series
     * grid by focus; no key has a meaning of its own here.
     */
    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        return super.dispatchKeyEvent(event);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xc_series);
        settings = new ApiClient(this);
        stringModels = WordModelsProvider.getWordModels(this);
        // Any playlist type other than "xc" matches series to categories by name; isLoading is the
        // by-name flag and scrollOffset the sort order that the category list's dispatcher queries
        // with.
        useCategoryName = !settings.getPlaylistType().equalsIgnoreCase("xc");
        isLoading = useCategoryName;
        scrollOffset = settings.getSeriesSort();

        PanelConfig.loadSeriesCategories(settings.getSeriesCategories(), this);
        allSeries = PurpleApp.seriesCache;
        // Starts in the recently watched series when there are any, otherwise in all series.
        columnCount = AppSession.getInstance().getSeries((CategoryModel) allSeries.get(0), "", isLoading, 0).size() > 0 ? 0 : 1;

        countText = findViewById(R.id.txt_category);
        searchInput = findViewById(R.id.et_search);
        categoryGrid = findViewById(R.id.recycler_category);
        seriesGrid = findViewById(R.id.recycler_series);
        sortSpinner = findViewById(R.id.spinner_sort);

        CategoryModel category = (CategoryModel) allSeries.get(columnCount);
        seriesList = AppSession.getInstance().getSeries(category, "", isLoading, scrollOffset);
        seriesResults = seriesList;
        countText.setText(category.getName() + "(" + seriesList.size() + ")");

        categoryAdapter = new CategoryAdapter(this, allSeries, columnCount, isLoading, false, this::selectCategory);
        categoryGrid.setAdapter(categoryAdapter);
        seriesAdapter = new SeriesAdapter(this, seriesList);
        seriesAdapter.gridMode = true;
        seriesAdapter.selectionListener = new SeriesClickListener(this);
        seriesGrid.setNumColumns(5);
        seriesGrid.setAdapter(seriesAdapter);

        searchInput.setHint(stringModels.getSearchSeries());
        searchInput.addTextChangedListener(new SeriesSearchWatcher(this));
        sortSpinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, Arrays.asList(stringModels.getOrder_by_number(),
                stringModels.getOrder_by_added(), stringModels.getOrder_by_rating(), stringModels.getSort_a_z(), stringModels.getSort_z_a())));
        sortSpinner.setSelection(scrollOffset);
        sortSpinner.setOnItemSelectedListener(new SpinnerItemSelectedListener(this));
        categoryGrid.requestFocus();
    }

    /**
     * A locked category asks for the PIN first while the parental lock is on; the category list's
     * dispatcher then shows it.
     */
    public final void selectCategory(Object category, Object position, Object clicked) {
        ListenerDispatcher dispatcher = new ListenerDispatcher(this, 20);
        if ((Boolean) clicked && LockManager.lockedIds.contains(((CategoryModel) category).getId()) && settings.isLockEnabled()) {
            LockFragment lockFragment = LockFragment.newInstance(settings.getLockPassword());
            lockFragment.listener = new CategoryLockListener(this, dispatcher, category, position);
            lockFragment.show(getSupportFragmentManager(), "fragment_lock");
        } else {
            dispatcher.invoke(category, position, clicked);
        }
    }

    /**
     * The series of the category shown whose names contain text, in the chosen order.
     */
    public final void showSeries(String text) {
        seriesList = AppSession.getInstance().getSeries((CategoryModel) allSeries.get(columnCount), text, isLoading, scrollOffset);
        seriesResults = seriesList;
        seriesAdapter.setItems(seriesList);
        seriesGrid.setSelectedPosition(0);
    }

    @Override
    public final native boolean onTouch(View v, MotionEvent event);

    /**
     * The flag says whether loading is starting or finishing, and can be mirrored into isLoading.
     */
    public final native void y(boolean loading);

    /**
     * It overrides no methods, so it relies on the interface having defaults or no abstract
     * members.
     */
    public final class SeriesClickListener implements SeriesAdapter.SeriesSelectionListener {
        public XCSeriesActivity activity;

        public SeriesClickListener(XCSeriesActivity activity) {
            this.activity = activity;
        }
    }

    public final class SpinnerItemSelectedListener implements AdapterView.OnItemSelectedListener {
        public XCSeriesActivity activity;

        public SpinnerItemSelectedListener(XCSeriesActivity activity) {
            this.activity = activity;
        }

        /**
         * The position is the index the spinner chose.
         */
        @Override
        public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // The order is kept for the next visit.
            activity.scrollOffset = position;
            activity.settings.preferences.edit().putInt("series_order", position).apply();
            activity.showSeries(activity.searchInput.getText().toString());
        }

        /**
         * AdapterView calls this when the selection becomes empty.
         */
        @Override
        public final native void onNothingSelected(AdapterView<?> parent);
    }

    /**
     * Searches the category shown as the text changes.
     */
    public static final class SeriesSearchWatcher implements TextWatcher {
        public XCSeriesActivity activity;

        public SeriesSearchWatcher(XCSeriesActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void afterTextChanged(Editable editable) {
            activity.showSeries(editable.toString());
        }

        @Override
        public final void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
        }

        @Override
        public final void onTextChanged(CharSequence sequence, int start, int before, int count) {
        }
    }

    /**
     * PIN listener of a locked category: the right PIN shows the category, a wrong or empty one
     * says so.
     */
    public static final class CategoryLockListener implements LockFragment.LockListener {
        public XCSeriesActivity activity;
        public ListenerDispatcher dispatcher;
        public Object category;
        public Object position;

        public CategoryLockListener(XCSeriesActivity activity, ListenerDispatcher dispatcher, Object category, Object position) {
            this.activity = activity;
            this.dispatcher = dispatcher;
            this.category = category;
            this.position = position;
        }

        @Override
        public final void onOk() {
            Toast.makeText(activity, activity.stringModels.getPut_pin_code(), Toast.LENGTH_SHORT).show();
        }

        @Override
        public final void onCancel() {
            Toast.makeText(activity, activity.stringModels.getPin_incorrect(), Toast.LENGTH_SHORT).show();
        }

        @Override
        public final void onDismiss() {
            dispatcher.invoke(category, position, true);
        }
    }

    /**
     * Series of the category shown.
     */
    public RealmResults<SeriesModel> seriesList;
    /**
     * True when categories are matched by name rather than by id.
     */
    public boolean useCategoryName;
    /**
     * Position of the series last focused or bound as selected.
     */
    public int selectedSeries;
}
