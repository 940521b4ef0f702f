/*
 * Dispatches view clicks to one action chosen by the kind fixed at construction, with target cast
 * to the type that action needs; kind 2 has no case and, like any unlisted value, takes the
 * default SettingsFragment branch. Kind 0 calls the control view's private full-screen handler
 * through ClickListener.call. The other kinds work directly on icon helpers, dialog fragments,
 * player activities and settings. Dialog branches differ in whether the listener is notified
 * before or after dismiss, and two activity branches hand back a result before finishing.
 */
package app.ui.handlers;

import static app.ui.handlers.ClickListener.call;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.q0_2;

import com.google.android.exoplayer2.ui.StyledPlayerControlView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.nornefen.player.parent.parentmodel.LanguageModel;
import com.nornefen.player.xc.activities.XCCatchUpActivity;
import com.nornefen.player.xc.activities.XCSearchActivity;
import com.nornefen.player.xc.activities.XCSeriesPlayActivity;
import com.nornefen.player.xc.activities.mobile.XCMobileSeriesPlayer;
import com.nornefen.player.xc.mobile.activities.MobileEpisodePlayerActivity;

import app.callbacks.LanguageListener;

import app.dialogs.ExitFragment;
import app.dialogs.LanguageFragment;
import app.dialogs.LockFragment;
import app.dialogs.NoConnectionFragment;
import app.dialogs.ParentControlDialog;
import app.dialogs.SearchFragment;

import app.dispatch.LiveSortFragment;

import fieldicons.PasswordIconHelper;
import fieldicons.ToggleIconHelper;

import app.listeners2.LiveEpgListener;

import app.selection.CategoryFilterFragment;
import app.selection.CategoryFilterRunnable;
import app.selection.LiveChildFragment;
import app.selection.LiveEpgFragment;

import app.playlist.ui.ParentControlListener;
import app.playlist.ui.SettingsFragment;

import app.prefs.WordModelsProvider;

import java.util.List;
import java.util.Objects;

public final class ClickListener2 implements View.OnClickListener {
    public final int kind;
    public final Object target;


    public ClickListener2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                // Same reflective call as ClickListener kind 0.
                call((StyledPlayerControlView) target, "onFullScreenButtonClicked", view);
                break;
            case 1:
                ConfirmDialogFragment.handleClick((ConfirmDialogFragment) target, view);
                break;
            case 3:
                ToggleIconHelper holder = (ToggleIconHelper) target;
                holder.toggle();
                break;
            case 4:
                PasswordIconHelper recentHolder = (PasswordIconHelper) target;
                // Skipped when editText is null. A PasswordTransformationMethod on the field means
                // the text is hidden, so it is removed to show the text; otherwise the shared
                // instance is set to hide it.
                TextView textView = recentHolder.editText;
                if (textView != null) {
                    // The selection end is saved before the transformation changes and set back
                    // afterwards, so the cursor stays in place. A negative value, meaning no
                    // selection, is not restored.
                    int editTextSelectionIndex = textView.getSelectionEnd();
                    boolean isPassword = recentHolder.editText != null && recentHolder.editText.getTransformationMethod()
                            instanceof PasswordTransformationMethod;
                    recentHolder.editText.setTransformationMethod(
                            isPassword ? null : PasswordTransformationMethod.getInstance());

                    if (editTextSelectionIndex >= 0) {
                        recentHolder.editText.setSelection(editTextSelectionIndex);
                    }

                    // refreshState runs after the mode has switched, so it sees the new
                    // transformation.
                    recentHolder.refreshState();
                }
                break;
            case 5:
                LiveSortFragment sortFragment = (LiveSortFragment) target;
                // The listener gets the chosen index before the dialog is dismissed.
                sortFragment.sortListener.onSortSelected(sortFragment.selectedIndex);
                sortFragment.dismiss();
                break;
            case 6:
                LanguageFragment langFragment = (LanguageFragment) target;
                int languageCount = LanguageFragment.instanceCount;
                langFragment.dismiss();
                break;
            case 7:
                LockFragment lockFragment = (LockFragment) target;
                int lockCount = LockFragment.instanceCount;
                lockFragment.dismiss();
                // The password field is cleared after dismiss, so a reused fragment opens empty.
                lockFragment.passwordField.setText("");
                break;
            case 8:
                NoConnectionFragment noConnection = (NoConnectionFragment) target;
                int noConnectionCount = NoConnectionFragment.instanceCount;
                noConnection.dismiss();
                // onRetry runs after the dialog has been dismissed.
                noConnection.listener.onRetry();
                break;
            case 9:
                ParentControlDialog parentDialog = (ParentControlDialog) target;
                // Only a cancel in verify mode notifies the listener. In change mode the dialog is
                // just dismissed.
                if (parentDialog.verifyMode) {
                    parentDialog.listener.onCancelled();
                }
                parentDialog.dismiss();
                break;
            case 10:
                ExitFragment exitFragment = (ExitFragment) target;
                // Only onOk is reported; this branch does not dismiss the fragment.
                exitFragment.listener.onOk();
                break;
            case 11:
                SearchFragment searchFragment = (SearchFragment) target;
                int searchCount = SearchFragment.instanceCount;
                searchFragment.dismiss();
                break;
            case 12:
                Activity activity = (XCCatchUpActivity) target;
                int catchUpCount = XCCatchUpActivity.instanceCount;
                Objects.requireNonNull(activity);
                // Result code -1 is Activity.RESULT_OK. The intent with an is_changed extra is set
                // as the result before finish closes the activity, and kind 13 does the same for
                // the search activity.
                Intent intent = new Intent();
                intent.putExtra("is_changed", "");
                activity.setResult(-1, intent);
                activity.finish();
                break;
            case 13:
                Activity searchActivity = (XCSearchActivity) target;
                int searchActivityCount = XCSearchActivity.instanceCount;
                Objects.requireNonNull(searchActivity);
                Intent searchIntent = new Intent();
                searchIntent.putExtra("is_changed", "");
                searchActivity.setResult(-1, searchIntent);
                searchActivity.finish();
                break;
            case 14:
                XCSeriesPlayActivity seriesPlay = (XCSeriesPlayActivity) target;
                int seriesCount = XCSeriesPlayActivity.instanceCount;
                Objects.requireNonNull(seriesPlay);
                // Does nothing on TV devices. Elsewhere it toggles the controls: showing them
                // removes the pending primaryPlayer callback before scheduleHideControls runs,
                // while hiding them leaves the handler's queue untouched.
                if (!WordModelsProvider.isTvDevice(seriesPlay)) {
                    if (seriesPlay.controlsLayout.getVisibility() == View.GONE) {
                        seriesPlay.controlsLayout.setVisibility(View.VISIBLE);
                        seriesPlay.handler.removeCallbacks(seriesPlay.primaryPlayer);
                        seriesPlay.scheduleHideControls();
                    } else {
                        seriesPlay.controlsLayout.setVisibility(View.GONE);
                    }
                }
                break;
            case 15:
                XCMobileSeriesPlayer mblSeriesPlayer = (XCMobileSeriesPlayer) target;
                if (mblSeriesPlayer.controlsLayout.getVisibility() == View.GONE) {
                    mblSeriesPlayer.controlsLayout.setVisibility(View.VISIBLE);
                    // releasePlayer runs right after the hidden controls are shown; when they are
                    // already visible, the click does nothing.
                    mblSeriesPlayer.releasePlayer();
                }
                break;
            case 16:
                MobileEpisodePlayerActivity ePlayer = (MobileEpisodePlayerActivity) target;
                if (ePlayer.controls.getVisibility() == View.VISIBLE) {
                    // Hides the controls only while they are visible, after removing the pending
                    // backCallback from the handler.
                    ePlayer.handler.removeCallbacks(ePlayer.backCallback);
                    ePlayer.controls.setVisibility(View.GONE);
                }
                break;
            case 17:
                CategoryFilterFragment categoryFilter = (CategoryFilterFragment) target;
                int categoryCount = CategoryFilterFragment.instanceCount;
                categoryFilter.animateGuidelines(false);
                // After the guidelines animate out, a CategoryFilterRunnable of kind 1 is posted
                // on the calling thread's Looper for 500 ms later.
                new Handler().postDelayed(new CategoryFilterRunnable(categoryFilter, 1), 500);
                break;
            case 18:
                app.selection.LanguageFragment settingLang = (app.selection.LanguageFragment) target;
                // Mirrors ClickListener kind 7 for SettingsFragment: selectedIndex picks from the
                // callback's languages list, the code is stored before the words are reloaded and
                // applied, and the dialog closes last.
                int position = settingLang.selectedIndex;
                LanguageListener callback = (LanguageListener) settingLang.listener;
                SettingsFragment s = (SettingsFragment) callback.host;
                List list = (List) callback.languages;
                s.settingsStore.setLanguageCode(((LanguageModel) list.get(position)).getCode());
                s.words = WordModelsProvider.getWords(s.m());
                s.applyWords(s.words);
                settingLang.dismiss();
                break;
            case 19:
                LiveEpgFragment liveEpg = (LiveEpgFragment) target;
                int epgCount = LiveEpgFragment.instanceCount;
                liveEpg.dismissAndRestoreUi();
                break;

            case 20:
                LiveChildFragment liveChild = (LiveChildFragment) target;
                LiveEpgListener childPresenter = (LiveEpgListener) liveChild.presenter;
                // The presenter must be a LiveEpgListener. Its activity's channel dialog is
                // dismissed and restored before section 4 is opened.
                childPresenter.activity.channelDialog.dismissAndRestoreUi();
                childPresenter.activity.openSection(4);
                break;

            default:
                SettingsFragment settingsFragment = (SettingsFragment) target;
                int settingsCount = SettingsFragment.instanceCount;
                Objects.requireNonNull(settingsFragment);
                // CompoundButton flips its checked state before the click listener runs, so
                // isChecked is the new state. Switching off asks for the password in a verify-mode
                // ParentControlDialog, while switching on turns parent control on at once.
                if (!((SwitchMaterial) view).isChecked()) { // open dialog
                    androidx.fragment.app.FragmentManager fragmentManager = settingsFragment.k();
                    androidx.fragment.app.FragmentTransaction fragTransaction = fragmentManager.beginTransaction();

                    // When a fragment tagged fragment_lock already exists, no second dialog is
                    // created; instead it goes with the new transaction to q0_2.l.
                    androidx.fragment.app.Fragment prev = fragmentManager.findFragmentByTag("fragment_lock");
                    if (prev != null) {
                        q0_2.l(fragTransaction, prev);
                    } else {
                        ParentControlDialog dialog = new ParentControlDialog();
                        dialog.verifyMode = true;
                        dialog.listener = new ParentControlListener(settingsFragment);
                        dialog.show(fragmentManager, "fragment_lock");
                    }
                } else {
                    settingsFragment.settingsStore.setParentControl(true);
                    settingsFragment.lockLabel.setText(settingsFragment.words.getParent_control_off());
                }
                break;
        }
    }
}
