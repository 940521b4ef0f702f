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

/**
 * Category screen for catch-up with a search box; typing is debounced through searchHandler and
 * filterTask.
 */
public class XCCatchUpCategoryActivity extends AppCompatActivity implements View.OnTouchListener {

    //region data

    public static final int DEFAULT_INDEX = 0;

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

    /**
     * searching and filtered both start false, so the first render shows the whole category list.
     */
    public boolean searching;
    public boolean filtered;

    /**
     * selectedIndex and previousIndex start at the same value, so no selection change is seen
     * before the first move.
     */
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

        // This starts as an empty list rather than null, so code reading it before loading
        // finishes sees size zero.
        categories = new ArrayList<>();

        // This Handler binds to the looper of the thread that builds the activity, normally the
        // main thread, so posted filter runs touch views on it.
        searchHandler = new Handler();
    }

    // Implemented in native code.
    @Override
    public final native boolean dispatchKeyEvent(KeyEvent event);

    @Override
    public final native void onCreate(Bundle savedInstanceState);

    @Override
    public final native boolean onTouch(View v, MotionEvent event);

    /**
     * Holds the activity strongly; if it is left attached to a view that outlives the activity, it
     * keeps that activity alive.
     */
    public static final class SearchTextWatcher implements TextWatcher {

        public XCCatchUpCategoryActivity activity;

        public SearchTextWatcher(XCCatchUpCategoryActivity activity) {
            this.activity = activity;
        }

        @Override
        public final native void afterTextChanged(Editable s);

        @Override
        public final native void beforeTextChanged(CharSequence s, int start, int count, int after);

        @Override
        public final native void onTextChanged(CharSequence s, int start, int before, int count);
    }

    /**
     * Posted on searchHandler; any pending instance should be removed when the activity goes away,
     * or it runs against a finished screen.
     */
    public static final class FilterRunnable implements Runnable {

        public XCCatchUpCategoryActivity activity;

        public FilterRunnable(XCCatchUpCategoryActivity activity) {
            this.activity = activity;
        }

        @Override
        public final native void run();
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
