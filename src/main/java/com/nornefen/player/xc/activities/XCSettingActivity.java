package com.nornefen.player.xc.activities;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import dispatch.SettingsModel;

import com.nornefen.player.parent.parentmodel.AppInfoModel;
import com.nornefen.player.parent.parentmodel.WordModels;
import com.nornefen.player.parent.view.LiveVerticalGridView;

import androidx.appcompat.app.AppCompatActivity;

import api.ApiClient;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;
import app.menu.HomeMenu;

/**
 * Settings screen. It shows a grid of options and handles button clicks.
 */
public class XCSettingActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Set once in the static initializer, before its loop runs.
     */
    public static final int SG;
    public ImageButton closeButton;
    public TextView titleText;
    public TextView dateText;
    public LiveVerticalGridView gridView;
    public ApiClient adapter;
    public WordModels wordModels;
    public AppInfoModel appInfo;
    public ArrayList items;
    public SettingsModel settingsModel;
    public int selectedIndex;
    public GifImageView loadingGif;
    public SimpleDateFormat dateFormat;
    public double endAngle;
    public double startAngle;

    static {
        SG = 0;
        // Spins until the hashed value matches the expected constant
        while (true) {
            switch ("\u06d9\u06e2\u06db\u06e1\u06da\u06d6\u06d8\u06d9\u06d9\u06e1\u06d8\u06e8\u06e5\u06dc\u06da\u06e5\u06e6\u06d8\u06e6\u06d9\u06dc\u06d8\u06d8\u06e0\u06db\u06d8\u06e6\u06d6\u06da\u06d9\u06da\u06e6\u06da\u06d8\u06dc\u06da\u06e8\u06d8\u06e2\u06da\u06da\u06ec\u06e4\u06da\u06e1\u06e1\u06e5\u06e1\u06d8\u06ec\u06d9\u06df\u06d7\u06d9\u06e1\u06e5\u06e8\u06e2\u06d7\u06df\u06e2\u06e6\u06d8\u06dc\u06d7\u06e7\u06e7\u06dc\u06d6\u06dc\u06e6\u06dc\u06e1\u06e8\u06e6\u06e6\u06d6\u06e8\u06d8"
                    .hashCode() ^ 0x7a ^ 0x1a ^ 0x13 ^ 0x27c ^ 0x122 ^ 0x360 ^ 0x1f8 ^ 0xcdf2a153) {
                // This is the only way out of the loop. Any other value spins forever and blocks
                // this class from being initialized.
                case 337353443:
                    break;
                default:
                    // The expression is a constant, so retrying can never give a different result.
                    continue;
            }
            break;
        }
    }

    /**
     * Empty on purpose. Fields stay at their defaults until onCreate fills them.
     */
    public XCSettingActivity() {
    }

    /**
     * Native; it acts on the grid position that was chosen.
     */
    public final native void A(int position);

    /**
     * Returning true consumes the key and skips the default handling.
     */
    @Override
    public final native boolean dispatchKeyEvent(KeyEvent event);

    /**
     * Not final, so a subclass may replace click handling.
     */
    @Override
    public native void onClick(View v);

    @Override
    public final native void onCreate(Bundle savedInstanceState);

    /**
     * Native; it builds the list of grid items from the word models it is given.
     */
    public final native List y(WordModels manager);

    /**
     * Native; it takes an item index, which is presumably checked against the items list.
     */
    public final native void z(int index);

    /**
     * Fixed at 0; read only to load the class.
     */
    public static final int DEFAULT_FLAG = 0;

    public WordModels words;

    /**
     * The settings entries, labelled with words.
     */
    public final native List buildItems(WordModels words);

    /**
     * The settings menu, labelled with words.
     */
    public final native List<HomeMenu> buildMenu(WordModels words);

    /**
     * Asks whether to clear the recent movies (1) or series (2).
     */
    public final native void showClearRecentDialog(int type);

    /**
     * Opens the hidden-categories dialog for live (0), movies (1) or series (2).
     */
    public final native void showHideCategoryDialog(int type);
}
