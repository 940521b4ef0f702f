/*
 * Drives the phone settings screen. onCreateView inflates the layout, loads the ApiClient store,
 * the WordModels text table and the AppInfoModel, then binds each settings row and fills its
 * label. Each row is a ConstraintLayout with a highlight View, and all of them share one touch
 * handler. That handler shows the highlight while the row is pressed. On release it opens an
 * activity or a chooser dialog, seeded with the current value from the store and with texts from
 * words. Each dialog is looked up by a fixed tag before a new one is shown. The back key opens an
 * exit dialog the same way.
 */
package app.playlist.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.q0_2;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.nornefen.player.parent.apps.PurpleApp;
import com.nornefen.player.parent.parentmodel.AppInfoModel;
import com.nornefen.player.parent.parentmodel.WordModels;
import com.nornefen.player.xc.mobile.activities.MobileAccountActivity;
import com.nornefen.player.xc.mobile.activities.MobileChangePlaylistActivity;
import com.nornefen.player.xc.mobile.activities.MobileClearHistoryActivity;
import com.nornefen.player.xc.mobile.activities.MobileHideCategoryActivity;
import com.nornefen.player.xc.mobile.activities.MobileHomeActivity;
import com.nornefen.skyvip.R;

import app.callbacks.LanguageListener;
import app.dialogs.DispatchListener;
import app.dialogs.ExitDialogFragment;
import app.dialogs.ExternalPlayerFragment;
import app.dialogs.ParentControlDialog;
import app.dialogs.SubtitleSettingsFragment;
import app.dispatch.LiveSortFragment;
import app.ui.handlers.ClickListener2;
import app.selection.LanguageFragment;
import api.ApiClient;
import app.prefs.WordModelsProvider;

import java.util.ArrayList;
import java.util.List;

public class SettingsFragment extends BaseFragment implements View.OnTouchListener {
    /**
     * Fixed at 0; read only to load the class.
     */
    public static final int instanceCount = 0;

    /**
     * Source of the MAC text, app info, live stream format, external player, auto update mode,
     * time format and parental lock state read by this fragment; set once in onCreateView.
     */
    public ApiClient settingsStore;
    public TextView macText;
    public TextView versionText;
    /**
     * Click goes to ClickListener2 with code 21. Its checked state is written only in setLabels,
     * from the store's parental control flag.
     */
    public SwitchMaterial toggleSwitch;

    /**
     * Passed as the choice code for the theme dialog's SettingsChoiceListener, next to code 1 for
     * the external player dialog and 2 for the time format dialog.
     */
    public static final int DEFAULT_VALUE = 0;
    /**
     * Tappable rows; every one gets this fragment as its touch listener, and onTouch tells them
     * apart by view id.
     */
    public ConstraintLayout accountLayout;
    public ConstraintLayout parentLayout;
    public ConstraintLayout playlistLayout;
    public ConstraintLayout languageLayout;
    public ConstraintLayout hideLayout;
    public ConstraintLayout clearLayout;
    public ConstraintLayout liveFormatLayout;
    public ConstraintLayout playerLayout;
    public ConstraintLayout autoLayout;
    public ConstraintLayout timeFormatLayout;
    public ConstraintLayout subtitleLayout;
    public ConstraintLayout layoutLayout;
    public ConstraintLayout lockLayout;
    /**
     * Row captions, filled by setLabels from a WordModels table, so they follow the chosen
     * language.
     */
    public TextView macLabel;
    public TextView accountLabel;
    public TextView parentLabel;
    public TextView playlistLabel;
    public TextView languageLabel;
    public TextView hideLabel;
    public TextView clearLabel;
    public TextView liveFormatLabel;
    public TextView playerLabel;
    public TextView autoLabel;
    public TextView timeFormatLabel;
    public TextView subtitleLabel;
    public TextView layoutLabel;
    public TextView lockLabel;
    /**
     * Highlight overlays, one per row, made VISIBLE on ACTION_DOWN and GONE on ACTION_UP or
     * ACTION_CANCEL of the matching row.
     */
    public View accountView;
    public View parentView;
    public View playlistView;
    public View languageView;
    public View hideView;
    public View clearView;
    public View liveFormatView;
    public View playerView;
    public View autoView;
    public View timeFormatView;
    public View subtitleView;
    public View layoutView;
    public View lockView;
    /**
     * Holds the language list handed to the language chooser.
     */
    public AppInfoModel appInfo;
    /**
     * Starts as an empty table and is replaced in onCreateView; onBackPressed and onTouch read it
     * for dialog titles and choice texts.
     */
    public WordModels words = new WordModels();

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns the view and the container adds it
        // itself.
        View mView = inflater.inflate(R.layout.fragment_setting, container, false);

        // The store, the word table and the app info are loaded before any view is bound, because
        // the touch handlers and setLabels read them.
        settingsStore = new ApiClient(m());
        words = WordModelsProvider.load(m());
        appInfo = settingsStore.getAppInfo();

        // All findViewById calls must come before the listeners and setLabels below, which
        // dereference these fields.
        macText = mView.findViewById(R.id.txt_mac);
        TextView settingText = mView.findViewById(R.id.txt_setting);
        versionText = mView.findViewById(R.id.txt_version);
        ConstraintLayout macLayout = mView.findViewById(R.id.ly_mac);

        accountLayout = mView.findViewById(R.id.ly_account);
        parentLayout = mView.findViewById(R.id.ly_parent);
        playlistLayout = mView.findViewById(R.id.ly_playlists);
        languageLayout = mView.findViewById(R.id.ly_language);
        hideLayout = mView.findViewById(R.id.ly_hide);
        clearLayout = mView.findViewById(R.id.ly_clear);
        liveFormatLayout = mView.findViewById(R.id.ly_live_format);
        playerLayout = mView.findViewById(R.id.ly_player);
        autoLayout = mView.findViewById(R.id.ly_auto);
        timeFormatLayout = mView.findViewById(R.id.ly_time_format);
        subtitleLayout = mView.findViewById(R.id.ly_subtitle_setting);
        layoutLayout = mView.findViewById(R.id.ly_layout);
        lockLayout = mView.findViewById(R.id.ly_lock);

        macLabel = mView.findViewById(R.id.str_mac);
        accountLabel = mView.findViewById(R.id.str_account);
        parentLabel = mView.findViewById(R.id.str_parent);
        playlistLabel = mView.findViewById(R.id.str_playlist);
        languageLabel = mView.findViewById(R.id.str_language);
        hideLabel = mView.findViewById(R.id.str_hide);
        clearLabel = mView.findViewById(R.id.str_clear);
        liveFormatLabel = mView.findViewById(R.id.str_live_format);
        playerLabel = mView.findViewById(R.id.str_player);
        autoLabel = mView.findViewById(R.id.str_auto);
        timeFormatLabel = mView.findViewById(R.id.str_time_format);
        subtitleLabel = mView.findViewById(R.id.str_subtitle_setting);
        layoutLabel = mView.findViewById(R.id.str_layout);
        lockLabel = mView.findViewById(R.id.str_lock);

        accountView = mView.findViewById(R.id.view_account);
        parentView = mView.findViewById(R.id.view_parent);
        playlistView = mView.findViewById(R.id.view_playlist);
        languageView = mView.findViewById(R.id.view_language);
        hideView = mView.findViewById(R.id.view_hide);
        clearView = mView.findViewById(R.id.view_clear);
        liveFormatView = mView.findViewById(R.id.view_live_format);
        playerView = mView.findViewById(R.id.view_player);
        autoView = mView.findViewById(R.id.view_auto);
        timeFormatView = mView.findViewById(R.id.view_time_format);
        subtitleView = mView.findViewById(R.id.view_subtitle_setting);
        layoutView = mView.findViewById(R.id.view_layout);
        lockView = mView.findViewById(R.id.view_lock);

        toggleSwitch = mView.findViewById(R.id.btn_switch);

        // The switch uses a click listener, unlike the rows, which use touch events so the
        // highlight can follow the finger.
        toggleSwitch.setOnClickListener(new ClickListener2(this, 21));
        accountLayout.setOnTouchListener(this);
        parentLayout.setOnTouchListener(this);
        playlistLayout.setOnTouchListener(this);
        languageLayout.setOnTouchListener(this);
        hideLayout.setOnTouchListener(this);
        clearLayout.setOnTouchListener(this);
        liveFormatLayout.setOnTouchListener(this);
        playerLayout.setOnTouchListener(this);
        autoLayout.setOnTouchListener(this);
        timeFormatLayout.setOnTouchListener(this);
        subtitleLayout.setOnTouchListener(this);
        layoutLayout.setOnTouchListener(this);
        lockLayout.setOnTouchListener(this);

        // loadVersionName runs before the next line reads PurpleApp.versionName, so the version
        // text is built from the loaded value.
        PurpleApp.instance.disableStrictMode();
        PurpleApp.instance.loadVersionName();

        versionText.setText(new StringBuilder("Version: ").append(PurpleApp.versionName).toString());
        // The MAC text is shown as the store returns it, with no prefix, unlike the version line.
        macText.setText(settingsStore.getMacAddress());
        // Runs last, once every label and the switch are bound, because setLabels writes to all of
        // them.
        setLabels(words);

        return mView;
    }

    @Override
    public final boolean onBackPressed(KeyEvent event) {
        // Only the down event of the back key is consumed and opens the dialog. The up event and
        // every other key return false, so the caller can handle them.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            FragmentManager manager = k();
            FragmentTransaction mFragTransaction = manager.beginTransaction();
            // When a fragment tagged fragment_exit is already present, it and the new transaction
            // go to q0_2.l and no second exit dialog is shown.
            Fragment prev = manager.findFragmentByTag("fragment_exit");
            if (prev != null) {
                q0_2.l(mFragTransaction, prev);
            } else {
                // Title, description and both button texts come from the current word table; the
                // last flag is passed as false.
                ExitDialogFragment dialog = ExitDialogFragment.newInstance(words.getExit(), words.getExit_description(), words.getOk(), words.getNo(), false);
                // The listener wraps this fragment so the dialog's answer is handled against it;
                // it is set before show.
                dialog.listener = new ExitListener(this);
                dialog.show(manager, "fragment_exit");
            }
            return true;
        }
        return false;
    }

    /**
     * Reads texts from the argument, not from the words field, so a caller can apply a new table
     * first. The lock state is read fresh from the store on each call.
     */
    public final void setLabels(WordModels words) {
        macLabel.setText(words.getMac_address());
        accountLabel.setText(words.getAccount());
        parentLabel.setText(words.getParent_control());
        playlistLabel.setText(words.getPlaylists());
        languageLabel.setText(words.getChange_language());
        hideLabel.setText(words.getHide_category());
        clearLabel.setText(words.getClear_history());
        liveFormatLabel.setText(words.getLive_stream_format());
        playerLabel.setText(words.getExternal_player());
        autoLabel.setText(words.getAutomatic());
        timeFormatLabel.setText(words.getTime_format());
        subtitleLabel.setText(words.getSubtitle_settings());
        layoutLabel.setText(words.getChange_theme());
        // The switch shows whether the lock is on, and the label names the other state, as the
        // switch's listener and ParentControlListener keep them.
        boolean locked = settingsStore.isParentalControlEnabled();
        toggleSwitch.setChecked(locked);
        // Example: with the lock enabled, locked is true, so the switch is checked and the label
        // shows the parent_control_off text. With it disabled, the switch is unchecked and the
        // label shows parent_control_on.
        lockLabel.setText(locked ? words.getParent_control_off() : words.getParent_control_on());
    }

    /**
     * Sets every label from words again; used after the language changes.
     */
    public final void applyWords(WordModels words) {
        // Rebuilds this fragment's captions and the switch state before the host activity's own
        // labels are updated.
        setLabels(words);
        // On the phone home, the tab labels change language with the page.
        ((MobileHomeActivity) getActivity()).setLabels(words);
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Each row case follows one pattern. ACTION_CANCEL hides the highlight and falls through
        // the later checks. ACTION_DOWN shows it and returns true, which Android needs so that the
        // rest of the gesture reaches this listener. ACTION_UP hides it and performs the row's
        // action. Any other action, such as ACTION_MOVE, reaches break and returns false.
        switch (v.getId())
        {
            case R.id.ly_account:
                // No return here: a cancelled gesture still runs the DOWN and UP checks, which
                // cannot match, and ends at break.
                if (event.getAction()== MotionEvent.ACTION_CANCEL){
                    accountView.setVisibility(View.GONE);
                }
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    accountView.setVisibility(View.VISIBLE);
                    return true;
                }
                if (event.getAction() == MotionEvent.ACTION_UP){
                    accountView.setVisibility(View.GONE);
                    //show account activity
                    Intent intent = new Intent(m(), MobileAccountActivity.class);
                    // The account screen opens as a separate activity, so this fragment stays
                    // beneath it.
                    startActivity(intent);
                }
                break;
            case R.id.ly_parent:
                if (event.getAction()== MotionEvent.ACTION_CANCEL){
                    parentView.setVisibility(View.GONE);
                }
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    parentView.setVisibility(View.VISIBLE);
                    return true;
                }
                if (event.getAction() == MotionEvent.ACTION_UP){
                    parentView.setVisibility(View.GONE);
                    // Same tag check as the exit dialog: an existing fragment_parent fragment is
                    // passed to q0_2.l, otherwise a new ParentControlDialog is shown.
                    FragmentManager manager = k();
                    FragmentTransaction mFragTransaction = manager.beginTransaction();
                    Fragment prev = manager.findFragmentByTag("fragment_parent");
                    if (prev != null) {
                        q0_2.l(mFragTransaction, prev);
                    } else {
                        ParentControlDialog dialog = new ParentControlDialog();
                        dialog.show(manager, "fragment_parent");
                    }
                }
                break;
            case R.id.ly_playlists:
                if (event.getAction()== MotionEvent.ACTION_CANCEL){
                    playlistView.setVisibility(View.GONE);
                }
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    playlistView.setVisibility(View.VISIBLE);
                    return true;
                }
                if (event.getAction() == MotionEvent.ACTION_UP){
                    playlistView.setVisibility(View.GONE);
                    //show change playlist activity
                    Intent intent = new Intent(m(), MobileChangePlaylistActivity.class);
                    // Playlist changes happen in their own activity; nothing here refreshes this
                    // fragment afterwards.
                    startActivity(intent);
                }
                break;
            case R.id.ly_language:
                if (event.getAction()== MotionEvent.ACTION_CANCEL){
                    languageView.setVisibility(View.GONE);
                }
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    languageView.setVisibility(View.VISIBLE);
                    return true;
                }
                if (event.getAction() == MotionEvent.ACTION_UP){
                    languageView.setVisibility(View.GONE);
                    // The preselected entry comes from WordModelsProvider, and the list of choices
                    // comes from the app info loaded in onCreateView.
                    int selected = WordModelsProvider.getLanguageIndex(m());
                    List items = appInfo.getLanguageModels();
                    FragmentManager manager = k();
                    FragmentTransaction mFragTransaction = manager.beginTransaction();
                    Fragment prev = manager.findFragmentByTag("fragment_language");
                    if (prev != null) {
                        q0_2.l(mFragTransaction, prev);
                    } else {
                        LanguageFragment dialog = new LanguageFragment();
                        dialog.context = m();
                        dialog.languages = items;
                        dialog.selectedIndex = selected;
                        // The listener gets the same items list the dialog shows, plus code 7, so
                        // a picked position can be matched back to its language model.
                        dialog.listener = new LanguageListener(this, items, 7);
                        dialog.show(manager, "fragment_language");
                    }
                }
                break;
            case R.id.ly_hide:
                if (event.getAction()== MotionEvent.ACTION_CANCEL){
                    hideView.setVisibility(View.GONE);
                }
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    hideView.setVisibility(View.VISIBLE);
                    return true;
                }
                if (event.getAction() == MotionEvent.ACTION_UP){
                    hideView.setVisibility(View.GONE);
                    //show hide category activity
                    Intent intent = new Intent(m(), MobileHideCategoryActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.ly_clear:
                if (event.getAction()== MotionEvent.ACTION_CANCEL){
                    clearView.setVisibility(View.GONE);
                }
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    clearView.setVisibility(View.VISIBLE);
                    return true;
                }
                if (event.getAction() == MotionEvent.ACTION_UP){
                    clearView.setVisibility(View.GONE);
                    //show clear history activity
                    Intent intent = new Intent(m(), MobileClearHistoryActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.ly_live_format:
                if (event.getAction()== MotionEvent.ACTION_CANCEL){
                    liveFormatView.setVisibility(View.GONE);
                }
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    liveFormatView.setVisibility(View.VISIBLE);
                    return true;
                }
                if (event.getAction() == MotionEvent.ACTION_UP){
                    liveFormatView.setVisibility(View.GONE);
                    // Example: a stored "ts" or "TS" gives 0, the MPEG(ts) entry. Any other value,
                    // such as "m3u8", gives 1, the HLS(m3u8) entry. The two array entries below
                    // must keep this order to match.
                    int selected = settingsStore.getLiveFormat().equalsIgnoreCase("ts") ? 0 : 1;

                    // These two names are fixed strings, not taken from the word table, so they
                    // stay the same in every language.
                    ArrayList<String> array = new ArrayList<>();
                    array.add("MPEG(ts)");
                    array.add("HLS(m3u8)");
                    FragmentManager manager = k();
                    FragmentTransaction mFragTransaction = manager.beginTransaction();
                    Fragment prev = manager.findFragmentByTag("fragment_live_format");
                    if (prev != null) {
                        q0_2.l(mFragTransaction, prev);
                    } else {
                        // DispatchListener with code 19 receives the choice. The dialog title is
                        // the localised live stream format text.
                        LiveSortFragment dialog = LiveSortFragment.newInstance(m(), array, selected, words.getLive_stream_format(), false, new DispatchListener(this, 19));
                        dialog.show(manager, "fragment_live_format");
                    }
                }
                break;
            case R.id.ly_player:
                if (event.getAction()== MotionEvent.ACTION_CANCEL){
                    playerView.setVisibility(View.GONE);
                }
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    playerView.setVisibility(View.VISIBLE);
                    return true;
                }
                if (event.getAction() == MotionEvent.ACTION_UP){
                    playerView.setVisibility(View.GONE);
                    // The stored player value is passed next to three entries built in the order
                    // default, VLC, MX, so any index refers to that order.
                    int target = settingsStore.getExternalPlayer();
                    ArrayList<String> array = new ArrayList<>();
                    array.add(words.getString_default());
                    array.add(words.getVlc_player());
                    array.add(words.getMx_player());
                    FragmentManager manager = k();
                    FragmentTransaction mFragTransaction = manager.beginTransaction();
                    Fragment prev = manager.findFragmentByTag("fragment_external_player");
                    if (prev != null) {
                        q0_2.l(mFragTransaction, prev);
                    } else {
                        // SettingsChoiceListener code 1 marks the answer as the external player
                        // choice.
                        ExternalPlayerFragment dialog = ExternalPlayerFragment.newInstance(m(), array, words.getExternal_player(), target, false, new SettingsChoiceListener(this, 1));
                        dialog.show(manager, "fragment_external_player");
                    }
                }
                break;
            case R.id.ly_auto:
                if (event.getAction()== MotionEvent.ACTION_CANCEL){
                    autoView.setVisibility(View.GONE);
                }
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    autoView.setVisibility(View.VISIBLE);
                    return true;
                }
                if (event.getAction() == MotionEvent.ACTION_UP){
                    autoView.setVisibility(View.GONE);
                    // The stored auto update value goes with three options ordered every time,
                    // every day, every two days.
                    int selected = settingsStore.getAutoUpdate();
                    ArrayList<String> array = new ArrayList<>();
                    array.add(words.getAuto_update_everytime());
                    array.add(words.getAuto_update_everyday());
                    array.add(words.getAuto_update_2day());
                    FragmentManager manager = k();
                    FragmentTransaction mFragTransaction = manager.beginTransaction();
                    Fragment prev = manager.findFragmentByTag("fragment_automation");
                    if (prev != null) {
                        q0_2.l(mFragTransaction, prev);
                    } else {
                        // The same chooser class as the player dialog is reused here, with a
                        // CategoryListener receiving the pick instead.
                        ExternalPlayerFragment dialog = ExternalPlayerFragment.newInstance(m(), array, words.getAutomatic(), selected, false, new CategoryListener(this));
                        dialog.show(manager, "fragment_automation");
                    }
                }
                break;
            case R.id.ly_time_format:
                if (event.getAction()== MotionEvent.ACTION_CANCEL){
                    timeFormatView.setVisibility(View.GONE);
                }
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    timeFormatView.setVisibility(View.VISIBLE);
                    return true;
                }
                if (event.getAction() == MotionEvent.ACTION_UP){
                    timeFormatView.setVisibility(View.GONE);
                    // The stored time format is paired with the 12 hour entry first and the 24
                    // hour entry second.
                    int selected = settingsStore.getTimeFormat();
                    ArrayList<String> array = new ArrayList<>();
                    array.add(words.get_12_hour_format());
                    array.add(words.get_24_hour_format());
                    FragmentManager manager = k();
                    FragmentTransaction mFragTransaction = manager.beginTransaction();
                    // This row looks up and shows its dialog under the tag fragment_live_sort, so
                    // the existing check concerns a fragment with that tag.
                    Fragment prev = manager.findFragmentByTag("fragment_live_sort");
                    if (prev != null) {
                        q0_2.l(mFragTransaction, prev);
                    } else {
                        // SettingsChoiceListener code 2 marks the answer as the time format
                        // choice.
                        LiveSortFragment dialog = LiveSortFragment.newInstance(m(), array, selected, words.getTime_format(), false, new SettingsChoiceListener(this, 2));
                        dialog.show(manager, "fragment_live_sort");
                    }
                }
                break;
            case R.id.ly_subtitle_setting:
                if (event.getAction()== MotionEvent.ACTION_CANCEL){
                    subtitleView.setVisibility(View.GONE);
                }
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    subtitleView.setVisibility(View.VISIBLE);
                    return true;
                }
                if (event.getAction() == MotionEvent.ACTION_UP){
                    subtitleView.setVisibility(View.GONE);
                    FragmentManager manager = k();
                    FragmentTransaction mFragTransaction = manager.beginTransaction();
                    Fragment prev = manager.findFragmentByTag("fragment_subtitle_setting");
                    if (prev != null) {
                        q0_2.l(mFragTransaction, prev);
                    } else {
                        // The subtitle dialog gets its context and the portrait flag by field
                        // assignment before show, not through arguments.
                        SubtitleSettingsFragment dialog = new SubtitleSettingsFragment();
                        dialog.context = m();
                        dialog.useLandscapeLayout = false;
                        dialog.show(manager, "fragment_subtitle_setting");
                    }
                }
                break;
            case R.id.ly_layout:
                if (event.getAction()== MotionEvent.ACTION_CANCEL){
                    layoutView.setVisibility(View.GONE);
                }
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    layoutView.setVisibility(View.VISIBLE);
                    return true;
                }
                if (event.getAction() == MotionEvent.ACTION_UP){
                    layoutView.setVisibility(View.GONE);
                    // Example: when WordModelsProvider reports the landscape layout, selected is
                    // 1, the horizontal theme entry. Otherwise it is 0, the portrait entry,
                    // matching the add order below.
                    int selected = WordModelsProvider.isLandscapeLayout(m()) ? 1 : 0;

                    ArrayList<String> array = new ArrayList<>();
                    array.add(words.getPortrait_theme());
                    array.add(words.getHorizontal_theme());
                    FragmentManager manager = k();
                    FragmentTransaction mFragTransaction = manager.beginTransaction();
                    Fragment prev = manager.findFragmentByTag("fragment_theme");
                    if (prev != null) {
                        q0_2.l(mFragTransaction, prev);
                    } else {
                        // DEFAULT_VALUE (0) is the choice code that marks the theme answer.
                        LiveSortFragment dialog = LiveSortFragment.newInstance(m(), array, selected, words.getChange_theme(), false, new SettingsChoiceListener(this, DEFAULT_VALUE));
                        dialog.show(manager, "fragment_theme");
                    }
                }
                break;
            case R.id.ly_lock:
                if (event.getAction()== MotionEvent.ACTION_CANCEL){
                    lockView.setVisibility(View.GONE);
                }
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    lockView.setVisibility(View.VISIBLE);
                    return true;
                }
                if (event.getAction() == MotionEvent.ACTION_UP){
                    // The lock row only toggles its highlight; release starts no action, and the
                    // lock is changed through the switch.
                    lockView.setVisibility(View.GONE);
                }
                break;
            default:
                // Views other than the thirteen rows are not consumed.
                return false;
        }
        // Reached after every break, so only ACTION_DOWN on a known row returns true.
        return false;
    }
}
