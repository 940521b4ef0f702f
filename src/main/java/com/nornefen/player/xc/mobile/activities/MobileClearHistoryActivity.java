/*
 * Offers a back button and three rows that clear the recently watched channels, movies or series.
 * onCreate finds the views and sends all four to one touch listener, and onResume reloads the
 * words each time the screen shows. Lifting the finger on a row calls y with 0, 1 or 2. Channels
 * are cleared at once through the app session; movies and series open ResumeFilterFragment so the
 * user can pick what to clear, or show a toast when there is nothing to clear.
 */
package com.nornefen.player.xc.mobile.activities;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import java.util.List;

import com.nornefen.skyvip.R;

import app.listeners.ResumeSeriesSourceType;
import app.prefs.WordModelsProvider;
import app.selection.ResumeFilterFragment;
import app.session.AppSession;

public class MobileClearHistoryActivity extends base.BaseActivity implements View.OnTouchListener {

    public android.widget.ImageButton backButton;
    public android.widget.TextView titleText;
    /**
     * Row of the recent channels; clearSearchContainer holds the movies row and clearAllContainer
     * the series row, as onCreate binds them.
     */
    public androidx.constraintlayout.widget.ConstraintLayout clearWatchedContainer;
    public android.widget.TextView clearWatchedLabel;
    public android.widget.TextView clearSearchLabel;
    public android.widget.TextView clearAllLabel;
    public android.view.View divider1;
    public android.view.View divider2;
    public androidx.constraintlayout.widget.ConstraintLayout clearSearchContainer;
    public androidx.constraintlayout.widget.ConstraintLayout clearAllContainer;
    public android.view.View divider3;

    /**
     * Source of the recent movie and series lists that decide whether y opens the picker or shows
     * a toast.
     */
    public api.ApiClient dataSource;
    public com.nornefen.player.parent.parentmodel.WordModels words;

    public static final int REQUEST_CLEAR;

    static {
        REQUEST_CLEAR = 0;
        // Spins until the hash expression matches the expected case value
        while (true) {
            switch ("\u06e4\u06e2\u06e7\u06e5\u06df\u06e2\u06d7\u06ec\u06e1\u06e8\u06eb\u06e8\u06d8\u06e1\u06df\u06db\u06db\u06df\u06d8\u06d9\u06df\u06e4\u06dc\u06e4\u06d9\u06e6\u06e0\u06e1\u06d9\u06e1\u06d8\u06df\u06d9\u06ec\u06da\u06e2\u06d7\u06da\u06d9\u06d7\u06e8\u06e8\u06ec\u06e1\u06d9\u06e8\u06e5\u06e8\u06e1\u06d9\u06e1\u06e8\u06d6\u06d7\u06e1\u06d8\u06d8\u06e8\u06db\u06e0\u06eb\u06e6\u06eb\u06eb\u06ec\u06ec\u06d7\u06e4\u06db\u06dc\u06df\u06e2\u06eb\u06e4\u06d9\u06e5\u06e0\u06e8\u06d8\u06d6\u06eb\u06d9\u06e1"
                    .hashCode() ^ 0x2d9 ^ 0x35b ^ 0x2eb ^ 0x2ca ^ 0x313 ^ 0xca ^ 0x18d ^ 0xf81ee780) {
                case -692619914:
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
        setContentView(R.layout.activity_mobile_clear_history);
        dataSource = new api.ApiClient(this);
        backButton = findViewById(R.id.btn_back);
        titleText = findViewById(R.id.txt_title);
        // The three rows clear the recent channels, movies and series.
        divider1 = findViewById(R.id.view_divider1);
        clearWatchedContainer = findViewById(R.id.ly_channels);
        clearWatchedLabel = findViewById(R.id.txt_channels);
        divider2 = findViewById(R.id.view_divider2);
        clearSearchContainer = findViewById(R.id.ly_movies);
        clearSearchLabel = findViewById(R.id.txt_movies);
        divider3 = findViewById(R.id.view_divider3);
        clearAllContainer = findViewById(R.id.ly_series);
        clearAllLabel = findViewById(R.id.txt_series);
        // All four views share onTouch, which tells them apart by identity.
        backButton.setOnTouchListener(this);
        clearWatchedContainer.setOnTouchListener(this);
        clearSearchContainer.setOnTouchListener(this);
        clearAllContainer.setOnTouchListener(this);
    }

    /**
     * The labels are set on every return, in the language chosen meanwhile.
     */
    @Override
    public final void onResume() {
        super.onResume();
        words = WordModelsProvider.getWordModels(this);
        titleText.setText(words.getClear_history());
        clearWatchedLabel.setText(words.getClear_history_channels());
        clearSearchLabel.setText(words.getClear_history_movies());
        clearAllLabel.setText(words.getClear_history_series());
    }

    /**
     * DOWN highlights the row or button and keeps the gesture, CANCEL and UP clear the highlight,
     * and only UP acts: the back button closes the screen, a row clears its history.
     */
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (v == backButton) {
                backButton.setColorFilter(getResources().getColor(R.color.hover_color));
            } else {
                v.setBackgroundResource(R.color.hover_bg);
            }
            // Returning true on DOWN claims the gesture, so the later CANCEL or UP comes to the
            // same view.
            return true;
        }
        // CANCEL clears the highlight too, so a finger that slides off a row leaves no highlight
        // behind, but only UP acts.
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
                // Row to code: channels 0, movies 1, series 2; y must keep this order.
                y(v == clearWatchedContainer ? 0 : v == clearSearchContainer ? 1 : 2);
            }
        }
        return false;
    }

    public final void y(int code) {
        // 0 clears every recent channel at once; 1 and 2 let the user pick the movies or series
        // to clear, when there are any.
        if (code == 0) {
            // Each recent channel is unmarked one at a time with the LIVE source type, through the
            // shared AppSession instance.
            List<String> channels = AppSession.getInstance().getRecentChannels();
            for (String channel : channels) {
                AppSession.getInstance().setRecentChannel(channel, false, ResumeSeriesSourceType.LIVE);
            }
            // The toast text is chosen by channels.size(): above 0 it shows the removed message,
            // and at 0 the no-channels message.
            Toast.makeText(this, channels.size() > 0 ? words.getRecent_channels_removed() : words.getNo_recently_channels(), Toast.LENGTH_SHORT).show();
        } else if ((code == 1 ? dataSource.getRecentMovies() : dataSource.getRecentSeries()).size() > 0) {
            ResumeFilterFragment fragment = new ResumeFilterFragment();
            // The fragment is set up through public fields, so context and mode must be set before
            // show; its mode is the same 1 or 2 code.
            fragment.context = this;
            fragment.mode = code;
            fragment.show(getSupportFragmentManager(), "fragment_clear_history");
        } else {
            Toast.makeText(this, code == 1 ? words.getNo_recently_movies() : words.getNo_recently_series(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Fixed at 0; read only to load the class.
     */
    public static final int DEFAULT_MODE = 0;
}
