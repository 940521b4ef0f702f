/*
 * Shows the settings screen as a four-column grid of menu entries labelled with the current
 * language's words. onCreate locks the parental entries for this visit, shows the title and the
 * current day and time, builds the entries with buildMenu and hands them to a SettingsModel whose
 * listener reacts to choices. buildItems relabels the screen and rebuilds the list when the words
 * change, and the two show methods open the clear-recent and hide-category dialogs. Closing, by
 * the button or by Back, returns a "setting" result to the caller.
 */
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
import android.content.Intent;

import com.nornefen.skyvip.R;

import app.dialogs.ClearRecentFragment;
import app.dialogs.HideCategoriesFragment2;
import app.prefs.WordModelsProvider;
import app.ui.screens.SettingsPreferenceListener;
import utils.DateUtils;

import java.util.Locale;

public class XCSettingActivity extends AppCompatActivity implements View.OnClickListener, HideCategoriesFragment2.HideCategoriesCallback {
    public static final int SG;
    public ImageButton closeButton;
    public TextView titleText;
    public TextView dateText;
    public LiveVerticalGridView gridView;
    public ApiClient adapter;
    public WordModels wordModels;
    public AppInfoModel appInfo;
    /**
     * The entries the grid shows, as built by buildMenu at creation.
     */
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
                case 337353443:
                    break;
                default:
                    continue;
            }
            break;
        }
    }

    public XCSettingActivity() {
    }

    public final native void A(int position);

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        // Back leaves the settings as the close button does.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                onClick(closeButton);
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onClick(View v) {
        if (v == closeButton) {
            // The home rebuilds its menu and category lists on the "setting" result, so the
            // language and hidden categories chosen here show there.
            setResult(RESULT_OK, new Intent().putExtra("type", "setting"));
            finish();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xc_setting);
        adapter = new ApiClient(this);
        appInfo = adapter.getAppInfo();
        wordModels = WordModelsProvider.getWordModels(this);
        // The words are kept in a second field as well; buildItems later updates only wordModels.
        words = wordModels;
        // Each visit starts with the parental settings behind the PIN.
        adapter.setParentSettingUnlocked(false);

        closeButton = findViewById(R.id.btn_close);
        titleText = findViewById(R.id.txt_title);
        dateText = findViewById(R.id.txt_date);
        gridView = findViewById(R.id.recycler_setting);
        loadingGif = findViewById(R.id.loading_gif);

        titleText.setText(wordModels.getSettings());
        dateFormat = new SimpleDateFormat(WordModelsProvider.getTimeFormat(this), Locale.getDefault());
        long now = System.currentTimeMillis();
        // The day and time are formatted once at creation and are not refreshed while the screen
        // stays open.
        dateText.setText(DateUtils.formatDay(now) + " " + dateFormat.format(now));
        closeButton.setOnClickListener(this);

        // buildMenu runs after the lock above, so the first build always shows the single parental
        // entry.
        items = (ArrayList) buildMenu(wordModels);
        settingsModel = new SettingsModel(this, items, new SettingsPreferenceListener(this));
        // With four columns the locked menu's 13 entries fill three rows and one entry, and the
        // unlocked menu's 16 fill four rows.
        gridView.setNumColumns(4);
        gridView.setAdapter(settingsModel);
        gridView.requestFocus();
    }

    public final native List y(WordModels manager);

    public final native void z(int index);

    /**
     * Fixed at 0; read only to load the class.
     */
    public static final int DEFAULT_FLAG = 0;

    public WordModels words;

    /**
     * The settings entries, labelled with words, which become the screen's words.
     */
    public final List buildItems(WordModels words) {
        wordModels = words;
        // The title is relabelled too, so a change of language shows on the screen without
        // reopening it.
        titleText.setText(words.getSettings());
        return buildMenu(words);
    }

    /**
     * The settings menu, labelled with words. The parental control and hide category entries
     * stay behind the parental settings entry until it was opened in this visit.
     */
    public final List<HomeMenu> buildMenu(WordModels words) {
        ArrayList<HomeMenu> menu = new ArrayList<>();
        menu.add(new HomeMenu(words.getChange_playlist(), R.drawable.change_m3u_icon, "change_playlist"));
        menu.add(new HomeMenu(words.getChange_language(), R.drawable.setting_icon, "change_language"));
        // Unlocked, one entry becomes four: parental control and the three hide-category entries
        // replace the single parental settings entry, taking the menu from 13 to 16 entries.
        if (adapter.isParentSettingUnlocked()) {
            menu.add(new HomeMenu(words.getParent_control(), R.drawable.setting_icon, "parental_control"));
            menu.add(new HomeMenu(words.getHide_live_category(), R.drawable.tv_icon, "hide_live_category"));
            menu.add(new HomeMenu(words.getHide_vod_category(), R.drawable.vod_icon, "hide_vod_category"));
            menu.add(new HomeMenu(words.getHide_series_category(), R.drawable.series_icon, "hide_series_category"));
        } else {
            // The locked entry shows the same label as the unlocked parental control entry but
            // carries a different key, "parent_control_setting".
            menu.add(new HomeMenu(words.getParent_control(), R.drawable.setting_icon, "parent_control_setting"));
        }
        menu.add(new HomeMenu(words.getLive_stream_format(), R.drawable.setting_icon, "live_stream_format"));
        menu.add(new HomeMenu(words.getTime_format(), R.drawable.setting_icon, "time_format"));
        menu.add(new HomeMenu(words.getChange_theme(), R.drawable.setting_icon, "change_theme"));
        menu.add(new HomeMenu(words.getExternal_player(), R.drawable.setting_icon, "external_player"));
        menu.add(new HomeMenu(words.getAutomatic(), R.drawable.setting_icon, "automatic"));
        menu.add(new HomeMenu(words.getSubtitle_settings(), R.drawable.setting_icon, "subtitle_setting"));
        menu.add(new HomeMenu(words.getClear_history_channels(), R.drawable.tv_icon, "clear_live"));
        menu.add(new HomeMenu(words.getClear_history_movies(), R.drawable.vod_icon, "clear_movie"));
        menu.add(new HomeMenu(words.getClear_history_series(), R.drawable.series_icon, "clear_series"));
        menu.add(new HomeMenu(words.getUpdate_now(), R.drawable.setting_icon, "update"));
        return menu;
    }

    /**
     * Asks which recent movies (1) or series (2) to clear.
     */
    public final void showClearRecentDialog(int type) {
        ClearRecentFragment fragment = new ClearRecentFragment();
        // The fragment is given this activity and the mode directly, not through arguments.
        fragment.context = this;
        fragment.mode = type;
        fragment.show(getSupportFragmentManager(), "fragment_clear_recent");
    }

    /**
     * Opens the hidden-categories dialog for live (0), movies (1) or series (2).
     */
    public final void showHideCategoryDialog(int type) {
        HideCategoriesFragment2.newInstance(this, type, this).show(getSupportFragmentManager(), "fragment_hide_category");
    }
}
