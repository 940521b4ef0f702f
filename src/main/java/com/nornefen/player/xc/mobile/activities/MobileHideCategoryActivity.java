/*
 * Lets the user choose which live, movie or series categories to hide. onCreate finds the back
 * button and the three rows and gives all four one touch listener, and onResume reloads the labels
 * each time the screen shows. Lifting the finger on a row calls y with 0, 1 or 2, which opens
 * CategoryFilterFragment in that mode.
 */
package com.nornefen.player.xc.mobile.activities;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.nornefen.player.parent.parentmodel.WordModels;
import com.nornefen.skyvip.R;

import app.prefs.WordModelsProvider;
import app.selection.CategoryFilterFragment;

public class MobileHideCategoryActivity extends base.BaseActivity
        implements View.OnTouchListener {

    /**
     * Set in onResume, which runs before the user can touch anything, and read for the labels
     * only.
     */
    public WordModels words;
    public android.widget.ImageButton backButton;
    public android.widget.TextView titleText;
    public android.view.View divider1;
    public androidx.constraintlayout.widget.ConstraintLayout liveContainer;
    public android.widget.TextView liveLabel;
    public android.view.View divider2;
    public androidx.constraintlayout.widget.ConstraintLayout moviesContainer;
    public android.widget.TextView moviesLabel;
    public android.view.View divider3;
    public androidx.constraintlayout.widget.ConstraintLayout seriesContainer;
    public android.widget.TextView seriesLabel;

    static {
        // Spins until the hash expression matches the expected case value
        while (true) {
            switch ("\u06da\u06e1\u06d7\u06eb\u06d7\u06e1\u06d8\u06db\u06d6\u06e8\u06d8\u06db\u06e8\u06d6\u06e1\u06e1\u06e0\u06d6\u06e8\u06e0\u06db\u06e7\u06d6\u06d8\u06e5\u06e5\u06df\u06df\u06ec\u06d8\u06d8\u06e8\u06e1\u06db\u06ec\u06e1\u06e1\u06d8\u06e4\u06ec\u06e5\u06d8\u06e2\u06e6\u06e6\u06d8\u06e0\u06e8\u06df\u06da\u06e5\u06dc\u06d8\u06eb\u06db\u06d8\u06d8\u06da\u06e5\u06e5\u06e4\u06e5\u06d6\u06d8\u06e4\u06eb\u06e5\u06e2\u06da\u06e6\u06df\u06df\u06e5\u06d8\u06d9\u06e2\u06e8\u06d8\u06d6\u06d9\u06e0\u06db\u06e0\u06e0"
                    .hashCode() ^ 0x2fd ^ 0x2da ^ 0x31 ^ 0x18c ^ 0x20d ^ 0x19e ^ 0x182 ^ 0x16f1f85c) {
                case 667561844:
                    break;
                default:
                    continue;
            }
            break;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_hide_category);
        backButton = findViewById(R.id.btn_back);
        titleText = findViewById(R.id.txt_title);
        divider1 = findViewById(R.id.view_divider1);
        liveContainer = findViewById(R.id.ly_live);
        liveLabel = findViewById(R.id.txt_live);
        divider2 = findViewById(R.id.view_divider2);
        moviesContainer = findViewById(R.id.ly_movies);
        moviesLabel = findViewById(R.id.txt_movies);
        divider3 = findViewById(R.id.view_divider3);
        seriesContainer = findViewById(R.id.ly_series);
        seriesLabel = findViewById(R.id.txt_series);
        // All four views share onTouch, which tells them apart by identity.
        backButton.setOnTouchListener(this);
        liveContainer.setOnTouchListener(this);
        moviesContainer.setOnTouchListener(this);
        seriesContainer.setOnTouchListener(this);
    }

    /**
     * The labels are set on every return, in the language chosen meanwhile.
     */
    @Override
    public final void onResume() {
        super.onResume();
        words = WordModelsProvider.getWordModels(this);
        titleText.setText(words.getHide_category());
        liveLabel.setText(words.getHide_live_category());
        moviesLabel.setText(words.getHide_vod_category());
        seriesLabel.setText(words.getHide_series_category());
    }

    /**
     * DOWN highlights the row or button and keeps the gesture, CANCEL and UP clear the highlight,
     * and only UP acts: the back button closes the screen, a row opens its categories.
     */
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (v == backButton) {
                backButton.setColorFilter(getResources().getColor(R.color.hover_color));
            } else {
                v.setBackgroundResource(R.color.hover_bg);
            }
            // Returning true on DOWN claims the gesture, so the CANCEL or UP that follows comes to
            // the same view.
            return true;
        }
        // CANCEL clears the highlight too, so a finger that slides off a row leaves no highlight,
        // but only UP acts.
        if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
            if (v == backButton) {
                backButton.setColorFilter(getResources().getColor(R.color.trans_parent));
            } else {
                v.setBackgroundResource(R.color.trans_parent);
            }
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (v == backButton) {
                finish();
            } else {
                // Row to mode: live 0, movies 1, series 2; any other view that reaches this branch
                // is taken as series.
                y(v == liveContainer ? 0 : v == moviesContainer ? 1 : 2);
            }
        }
        // false after CANCEL and UP leaves the rest of the event to the view's own handling.
        return false;
    }

    public final void y(int type) {
        // The dialog's modes are 0 live, 1 movies and 2 series, the same as type.
        CategoryFilterFragment fragment = new CategoryFilterFragment();
        // The dialog is set up through public fields, so context and mode are set before show.
        fragment.context = this;
        fragment.mode = type;
        // The tag names the dialog in the fragment manager.
        fragment.show(getSupportFragmentManager(), "fragment_hide_category");
    }
}
