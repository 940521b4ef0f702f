package com.nornefen.player.xc.mobile.activities;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

/**
 * Also a request callback, so save or delete responses arrive through b(...).
 */
public class MobileEditPlaylistActivity extends base.BaseActivity
        implements View.OnTouchListener, app.network.RequestTask.RequestCallback {

    public api.ApiClient dataSource;
    public com.nornefen.player.parent.parentmodel.WordModels words;
    public com.nornefen.player.parent.parentmodel.AppInfoModel appInfo;
    public java.util.List<com.nornefen.player.parent.parentmodel.AppInfoModel.UrlModel> urls;

    public android.widget.ImageButton backButton;
    public android.widget.TextView titleText;
    public androidx.constraintlayout.widget.ConstraintLayout saveContainer;
    public android.widget.TextView hintText;
    public android.widget.TextView nameLabel;
    public android.widget.EditText nameInput;
    public android.view.View divider1;
    public android.widget.TextView urlLabel;
    public android.widget.EditText urlInput;
    public android.view.View divider2;
    public androidx.constraintlayout.widget.ConstraintLayout deleteContainer;
    public android.widget.TextView userLabel;
    public android.widget.EditText userInput;
    public android.widget.TextView passLabel;
    public android.widget.EditText passInput;
    public android.widget.TextView typeLabel;

    public String playlistName;
    public String playlistUrl;
    public String username;
    public String password;
    public String playlistType;
    /**
     * Separates editing an existing entry from adding a new one.
     */
    public boolean isEdit;
    /**
     * Flag that can stop a second save while one is in flight.
     */
    public boolean isSaving;

    public int selectedIndex;
    public com.nornefen.player.parent.parentmodel.AppInfoModel.UrlModel selectedUrl;

    public static final int REQUEST_SAVE;

    static {
        // Assigned before the loop so the final field is set on every path out of it.
        REQUEST_SAVE = 0;
        // Spins until the hash expression matches the expected case value
        while (true) {
            switch ("\u06e0\u06e5\u06d7\u06e0\u06df\u06e6\u06d6\u06dc\u06df\u06e2\u06e6\u06e0\u06e2\u06db\u06e8\u06d8\u06ec\u06dc\u06dc\u06e1\u06d9\u06eb\u06dc\u06e5\u06e7\u06eb\u06e6\u06e6\u06d8\u06d7\u06eb\u06e8\u06d7\u06da\u06d7\u06db\u06d6\u06e0\u06e7\u06e6\u06d8\u06e8\u06d7\u06df\u06d7\u06d8\u06e6\u06d8\u06eb\u06d6\u06eb\u06df\u06e6\u06dc\u06d8\u06da\u06db\u06df\u06e8\u06e6\u06da\u06df\u06db\u06e2\u06ec\u06e0\u06e5\u06d8\u06db\u06d6\u06e1\u06e2\u06d8\u06e8\u06d8\u06e6\u06e1\u06e4\u06e4\u06ec\u06d6\u06dc\u06d9\u06e8\u06d8\u06ec\u06ec\u06d6"
                    .hashCode() ^ 0x2b2 ^ 0x216 ^ 0x27 ^ 0x38d ^ 0x28 ^ 0x22b ^ 0x26 ^ 0xc0d526fc) {
                case -1224826073:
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
     * Response callback; requestCode tells which request the JSON belongs to.
     */
    @Override
    public final native void b(org.json.JSONObject response, int requestCode);

    /**
     * Native action with no arguments; it works only on this activity's fields.
     */
    public final native void y();

    /**
     * Stores the edited playlist.
     */
    public final native void savePlaylist();
}
