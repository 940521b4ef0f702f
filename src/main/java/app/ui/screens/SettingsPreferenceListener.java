/*
 * Sends clicks on settings menu entries to the matching dialog, screen change or clear action.
 * invoke receives the clicked HomeMenu, its position and a selected flag, records the position on
 * the activity, and switches on the entry's title key. Most branches build option labels from the
 * activity's wordModels, read the current value from the adapter to preselect it, and open a
 * dialog fragment under a fixed tag, wiring in a listener that later writes the choice back. Each
 * dialog branch first looks its tag up; when a fragment with that tag already exists, it passes it
 * to q0_2.l and returns without opening another.
 */
package app.ui.screens;

import android.content.Intent;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.q0_2;
import androidx.fragment.app.FragmentManager;

import com.nornefen.player.parent.apps.PurpleApp;
import com.nornefen.player.xc.activities.XCChangePlaylistActivity;
import com.nornefen.player.xc.activities.XCSettingActivity;

import java.util.ArrayList;
import java.util.List;

import app.dialogs.ExternalPlayerFragment;
import app.dialogs.LanguageFragment;
import app.dialogs.ParentControlDialog;
import app.dialogs.SubtitleSettingsFragment;
import app.dialogs.UpdateDialogFragment;
import app.dispatch.LiveSortFragment;
import app.menu.HomeMenu;
import app.functional.ItemActionCallback;
import app.session.AppSession;
import app.callbacks.LanguageListener;
import app.listeners.ResumeSeriesSourceType;
import app.prefs.WordModelsProvider;

/**
 * Also serves as the update dialog's callback: the update branch passes in a new instance bound to
 * the same activity.
 */
public final class SettingsPreferenceListener implements ItemActionCallback, UpdateDialogFragment.UpdateCallback {
    public XCSettingActivity activity;
    public SettingsPreferenceListener(XCSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void invoke(Object item, Object position, Object selected) {
        // The three arguments arrive untyped and are cast here; the caller must pass a HomeMenu,
        // an Integer and a Boolean, or the casts throw.
        HomeMenu model = (HomeMenu) item;
        Integer element = (Integer) position;
        Boolean isSelected = (Boolean) selected;
        // The position is recorded even when the selected flag is false, before any branch runs.
        activity.selectedIndex = element;
        String message;
        // Only a true flag triggers an action; a false one just updates selectedIndex.
        if (isSelected) {
            // Title is matched as an exact string key; unknown keys fall to the empty default
            // branch.
            switch(model.title) {
                case "parental_control" ->  {
                    FragmentManager fragmentManager = activity.getSupportFragmentManager();
                    FragmentTransaction ft = fragmentManager.beginTransaction();
                    Fragment prev = fragmentManager.findFragmentByTag("fragment_parent");
                    // An existing fragment under this tag ends the branch here, so repeated clicks
                    // never stack a second copy of the dialog.
                    if (prev != null) {
                        q0_2.l(ft, prev);
                        return;
                    }
                    new ParentControlDialog().show(fragmentManager, "fragment_parent");
                }
                case "change_theme" -> {
                    // Index 0 is the portrait label and 1 the horizontal one, matching how
                    // MultiOptionSettingListener mode 1 turns the picked position back into a
                    // theme name.
                    int themeIndex = WordModelsProvider.isHorizontalTheme(activity) ? 1 : 0;
                    ArrayList<String> themes = new ArrayList<>();
                    themes.add(activity.wordModels.getPortrait_theme());
                    themes.add(activity.wordModels.getHorizontal_theme());
                    FragmentManager fragmentManager = activity.getSupportFragmentManager();
                    FragmentTransaction ft = fragmentManager.beginTransaction();
                    Fragment prev = fragmentManager.findFragmentByTag("fragment_theme");
                    if (prev != null) {
                        q0_2.l(ft, prev);
                        return;
                    }
                    // The mode 1 listener handles a pick by storing the theme mode and restarting
                    // the app from MainActivity.
                    LiveSortFragment.newInstance(activity, themes, themeIndex, activity.wordModels.getChange_theme(), true, new MultiOptionSettingListener(activity, 1)).show(fragmentManager, "fragment_theme");
                }
                case "change_language" ->  {
                    // The stored language index preselects the entry, and the listener gets the
                    // same list that the fragment shows, so the positions line up.
                    int languageIndex = WordModelsProvider.getLanguageIndex(activity);
                    List languageModels = activity.appInfo.getLanguageModels();
                    LanguageListener languageListener = new LanguageListener(activity, languageModels, 5);
                    FragmentManager fragmentManager = activity.getSupportFragmentManager();
                    FragmentTransaction ft = fragmentManager.beginTransaction();
                    Fragment prev = fragmentManager.findFragmentByTag("fragment_language");
                    if (prev != null) {
                        q0_2.l(ft, prev);
                        return;
                    }
                    // The fragment is set up by assigning its public fields before show rather
                    // than through arguments.
                    LanguageFragment languageFragment = new LanguageFragment();
                    languageFragment.context = activity;
                    languageFragment.languages = languageModels;
                    languageFragment.selectedIndex = languageIndex;
                    languageFragment.listener = languageListener;
                    languageFragment.show(fragmentManager, "fragment_language");
                }
                case "parent_control_setting" -> {
                    // With the parental lock on, the dialog opens in setting mode, and its
                    // ParentLockListener sets the flag and rebuilds the menu on either outcome.
                    if (activity.adapter.isParentalLockEnabled()) {
                        FragmentManager fragmentManager = activity.getSupportFragmentManager();
                        FragmentTransaction ft = fragmentManager.beginTransaction();
                        Fragment prev = fragmentManager.findFragmentByTag("fragment_lock");
                        if (prev != null) {
                            q0_2.l(ft, prev);
                            return;
                        }
                        ParentControlDialog parentControlDialog = new ParentControlDialog();
                        parentControlDialog.settingMode = true;
                        parentControlDialog.callback = new ParentLockListener(activity);
                        parentControlDialog.show(fragmentManager, "fragment_lock");
                    }
                    else {
                        // With no lock, the settings are unlocked at once and the menu is rebuilt
                        // the same way ParentLockListener does after verification.
                        activity.adapter.setParentSettingUnlocked(true);
                        List<HomeMenu> menuItems = activity.buildMenu(activity.wordModels);
                        activity.items = (ArrayList<HomeMenu>) menuItems;
                        activity.settingsModel.setItems(menuItems);
                    }
                }
                case "update" ->  {
                    PurpleApp.instance.disableStrictMode();
                    // The app instance relaxes strict mode and loads the version name before the
                    // angle comparison picks the texts.
                    PurpleApp.instance.loadVersionName();
                    boolean marketAvailable;
                    String ok;
                    String cancel;
                    // When endAngle exceeds startAngle, an update is offered with update and skip
                    // buttons and marketAvailable set; otherwise, equal values included, the
                    // up-to-date text with ok and cancel is shown.
                    if (activity.endAngle > activity.startAngle) {
                        message = activity.wordModels.getNew_software_update_available();
                        ok = activity.wordModels.getUpdate_now();
                        cancel =  activity.wordModels.getSkip();
                        marketAvailable = true;
                    } else {
                        message = activity.wordModels.getApp_is_up_to_date();
                        ok = activity.wordModels.getOk();
                        cancel = activity.wordModels.getCancel();
                        marketAvailable = false;
                    }
                    FragmentManager fragmentManager = activity.getSupportFragmentManager();
                    FragmentTransaction ft = fragmentManager.beginTransaction();
                    Fragment prev = fragmentManager.findFragmentByTag("fragment_update");
                    if (prev != null) {
                        q0_2.l(ft, prev);
                        return;
                    }
                    // The texts chosen above are copied into the dialog's fields, and a new
                    // listener bound to the same activity becomes its callback.
                    UpdateDialogFragment updateDialog = new UpdateDialogFragment();
                    updateDialog.message = message;
                    updateDialog.marketAvailable = marketAvailable;
                    updateDialog.okText = ok;
                    updateDialog.cancelText = cancel;
                    updateDialog.callback = new SettingsPreferenceListener(activity);
                    updateDialog.show(fragmentManager, "fragment_update");
                }
                case "external_player" -> {
                    // The stored player index preselects one of three entries: default, then the
                    // two named players, in the order the mode 0 listener saves them.
                    int playerIndex = activity.adapter.getExternalPlayer();
                    ArrayList<String> players = new ArrayList<>();
                    players.add(activity.wordModels.getString_default());
                    players.add(activity.wordModels.getVlc_player());
                    players.add(activity.wordModels.getMx_player());
                    FragmentManager fragmentManager = activity.getSupportFragmentManager();
                    FragmentTransaction ft = fragmentManager.beginTransaction();
                    Fragment prev = fragmentManager.findFragmentByTag("fragment_external_player");
                    if (prev != null) {
                        q0_2.l(ft, prev);
                        return;
                    }
                    ExternalPlayerFragment.newInstance(activity, players, activity.wordModels.getExternal_player(), playerIndex, true, new MultiOptionSettingListener(activity, 0)).show(fragmentManager, "fragment_external_player");
                }
                case "live_stream_format" -> {
                    // A stored format of ts in any letter case selects entry 0; every other stored
                    // value selects 1, HLS.
                    int formatIndex = activity.adapter.getLiveStreamFormat().equalsIgnoreCase("ts") ? 0 : 1;
                    ArrayList<String> formats = new ArrayList<>();
                    formats.add("MPEG(ts)");
                    formats.add("HLS(m3u8)");
                    // Mode 2 writes back ts for position 0 and m3u8 otherwise, the reverse of the
                    // index computed above.
                    MultiOptionSettingListener formatListener = new MultiOptionSettingListener(activity, 2);
                    FragmentManager fragmentManager = activity.getSupportFragmentManager();
                    FragmentTransaction ft = fragmentManager.beginTransaction();
                    Fragment prev = fragmentManager.findFragmentByTag("fragment_live_format");
                    if (prev != null) {
                        q0_2.l(ft, prev);
                        return;
                    }
                    LiveSortFragment.newInstance(activity, formats, formatIndex, activity.wordModels.getLive_stream_format(), true, formatListener).show(fragmentManager, "fragment_live_format");
                }
                case "automatic" ->  {
                    // The stored period index preselects one of three entries, every time, every
                    // day and every two days; the mode 0 listener saves the picked position under
                    // update_period.
                    int periodIndex = activity.adapter.getUpdatePeriod();
                    ArrayList<String> periods = new ArrayList<>();
                    periods.add(activity.wordModels.getAuto_update_everytime());
                    periods.add(activity.wordModels.getAuto_update_everyday());
                    periods.add(activity.wordModels.getAuto_update_2day());
                    AutomaticSettingListener periodListener = new AutomaticSettingListener(activity,0);
                    FragmentManager fragmentManager = activity.getSupportFragmentManager();
                    FragmentTransaction ft = fragmentManager.beginTransaction();
                    Fragment prev = fragmentManager.findFragmentByTag("fragment_automation");
                    if (prev != null) {
                        q0_2.l(ft, prev);
                        return;
                    }
                    // This list uses the external player dialog class, whose newInstance takes the
                    // title and index in the opposite order from LiveSortFragment.newInstance.
                    ExternalPlayerFragment.newInstance(activity, periods, activity.wordModels.getAutomatic(), periodIndex, true, periodListener).show(fragmentManager, "fragment_automation");
                }
                case "time_format" -> {
                    // Entry 0 is the 12-hour label and 1 the 24-hour label; the mode 1 listener
                    // saves the picked position under time_format.
                    int timeFormatIndex = activity.adapter.getTimeFormat();
                    ArrayList<String> timeFormats = new ArrayList<>();
                    timeFormats.add(activity.wordModels.get_12_hour_format());
                    timeFormats.add(activity.wordModels.get_24_hour_format());
                    AutomaticSettingListener timeFormatListener = new AutomaticSettingListener(activity,1);
                    FragmentManager fragmentManager = activity.getSupportFragmentManager();
                    FragmentTransaction ft = fragmentManager.beginTransaction();
                    // The dialog is tagged fragment_live_sort rather than a time format tag, so
                    // any fragment already under that tag blocks it.
                    Fragment prev = fragmentManager.findFragmentByTag("fragment_live_sort");
                    if (prev != null) {
                        q0_2.l(ft, prev);
                        return;
                    }
                    LiveSortFragment.newInstance(activity, timeFormats, timeFormatIndex, activity.wordModels.getTime_format(), true, timeFormatListener).show(fragmentManager, "fragment_live_sort");
                }
                case "change_playlist" -> {
                    Intent intent = new Intent(activity, XCChangePlaylistActivity.class);
                    // CLEAR_TOP with is_home set to true opens the playlist chooser, and finishing
                    // removes the settings screen from the back stack.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("is_home", true);
                    activity.startActivity(intent);
                    activity.finish();
                }
                case "subtitle_setting" -> {
                    FragmentManager fragmentManager = activity.getSupportFragmentManager();
                    FragmentTransaction ft = fragmentManager.beginTransaction();
                    Fragment prev = fragmentManager.findFragmentByTag("fragment_subtitle_setting");
                    if (prev != null) {
                        q0_2.l(ft, prev);
                        return;
                    }
                    SubtitleSettingsFragment subtitleSettings = new SubtitleSettingsFragment();
                    subtitleSettings.context = activity;
                    // Set before show so that the subtitle dialog opens with its landscape layout.
                    subtitleSettings.useLandscapeLayout = true;
                    subtitleSettings.show(fragmentManager, "fragment_subtitle_setting");
                }
                case "clear_movie" -> {
                    // Only a non-empty recent movie list opens the clear confirmation, with 1 for
                    // movies and 2 used for series below; an empty list just shows a toast.
                    if (activity.adapter.getRecentMovies().size() > 0)
                        activity.showClearRecentDialog(1);
                    else {
                        message = activity.wordModels.getNo_recently_movies();
                        // message is reused across branches and set again just before each toast
                        // or dialog.
                        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                    }
                }
                case "clear_series" ->  {
                    if (activity.adapter.getRecentSeries().size() > 0)
                        activity.showClearRecentDialog(2);
                    else {
                        message = activity.wordModels.getNo_recently_series();
                        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                    }
                }
                case "clear_live" -> {
                    // Each recent channel is passed to setRecentChannel with false and the LIVE
                    // type, then one toast confirms the removal; with none, a different toast says
                    // so.
                    if (AppSession.getInstance().getRecentChannels().size() > 0) {
                        for (String channel : AppSession.getInstance().getRecentChannels()) {
                            AppSession.getInstance().setRecentChannel(channel, false, ResumeSeriesSourceType.LIVE);
                        }
                        message = activity.wordModels.getRecent_channels_removed();
                        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                    }
                    else {
                        message = activity.wordModels.getNo_recently_channels();
                        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                    }
                }
                // Category kinds are 0 for live, 1 for VOD and 2 for series.
                case "hide_vod_category" ->  activity.showHideCategoryDialog(1);
                case "hide_live_category" ->   activity.showHideCategoryDialog(0);
                case "hide_series_category" -> activity.showHideCategoryDialog(2);
                // Any unlisted title does nothing.
                default -> { }
            }
        }
    }
}
