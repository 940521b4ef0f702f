package com.nornefen.player.xc.activities;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import app.ui.adapters.CategoryAdapter;
import app.ui.adapters.SeriesAdapter;

import api.ApiClient;

import base.BaseActivity;

import com.nornefen.player.parent.parentmodel.WordModels;
import com.nornefen.player.parent.view.CustomSpinner;
import com.nornefen.player.parent.view.LiveVerticalGridView;
import com.nornefen.player.xc.model.SeriesModel;

import io.realm.RealmResults;

import java.util.ArrayList;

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
    public ApiClient loadingDialog;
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

    @Override
    public final native boolean dispatchKeyEvent(KeyEvent event);

    @Override
    public final native void onCreate(Bundle savedInstanceState);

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
        public final native void onItemSelected(AdapterView<?> parent, View view, int position, long id);

        /**
         * AdapterView calls this when the selection becomes empty.
         */
        @Override
        public final native void onNothingSelected(AdapterView<?> parent);
    }

    public ApiClient settings;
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
