package com.nornefen.player.xc.mobile.activities;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

/**
 * Screen with separate rows for clearing watched items, searches or everything.
 */
public class MobileClearHistoryActivity extends base.BaseActivity implements View.OnTouchListener {

    public android.widget.ImageButton backButton;
    public android.widget.TextView titleText;
    public androidx.constraintlayout.widget.ConstraintLayout clearWatchedContainer;
    public android.widget.TextView clearWatchedLabel;
    public android.widget.TextView clearSearchLabel;
    public android.widget.TextView clearAllLabel;
    public android.view.View divider1;
    public android.view.View divider2;
    public androidx.constraintlayout.widget.ConstraintLayout clearSearchContainer;
    public androidx.constraintlayout.widget.ConstraintLayout clearAllContainer;
    public android.view.View divider3;

    public api.ApiClient dataSource;
    public com.nornefen.player.parent.parentmodel.WordModels words;

    public static final int REQUEST_CLEAR;

    static {
        // Set before the loop so the field is assigned even though the loop may never end.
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
    public final native void onCreate(Bundle savedInstanceState);

    @Override
    public final native void onResume();

    @Override
    public final native boolean onTouch(View v, MotionEvent event);

    /**
     * Takes a code that selects what to clear; the mapping lives in native code.
     */
    public final native void y(int code);

    /**
     * Fixed at 0; read only to load the class.
     */
    public static final int DEFAULT_MODE = 0;
}
