package com.nornefen.player.xc.mobile.activities;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.nornefen.player.parent.parentmodel.WordModels;

/**
 * Screen with one row each for hiding live, movie and series categories.
 */
public class MobileHideCategoryActivity extends base.BaseActivity
        implements View.OnTouchListener {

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
    public final native void onCreate(Bundle savedInstanceState);

    @Override
    public final native void onResume();

    @Override
    public final native boolean onTouch(View v, MotionEvent event);

    /**
     * The type argument chooses which category group to act on.
     */
    public final native void y(int type);
}
