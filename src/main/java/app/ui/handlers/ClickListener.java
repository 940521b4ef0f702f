/*
 * Dispatches view clicks to one of sixteen actions, chosen by the kind fixed at construction, with
 * target cast to the type that action needs. Kinds 0 to 2 act on ExoPlayer's
 * StyledPlayerControlView by reflection: owner reads the enclosing control view from an inner
 * adapter, field reads a declared field anywhere up the class chain, and call invokes a method by
 * name and argument count. ClickListener2 and ItemClickListener reuse these three helpers. The
 * other kinds confirm, cancel or dismiss dialogs, check and change passwords, switch the app
 * language, show or hide player controls, and start delayed close animations.
 */
package app.ui.handlers;

import android.os.Handler;
import android.view.View;
import android.widget.PopupWindow;

import androidx.appcompat.widget.a1;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ui.StyledPlayerControlView;
import com.nornefen.player.MainActivity;
import com.nornefen.player.parent.parentmodel.LanguageModel;
import com.nornefen.player.xc.activities.XCSettingActivity;
import com.nornefen.player.xc.activities.mobile.XCMobileSeriesPlayer;
import com.nornefen.player.xc.mobile.activities.MobileLivePlayActivity;
import com.nornefen.player.xc.mobile.activities.MobileMoviePlayerActivity;
import com.nornefen.skyvip.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import app.callbacks.LanguageListener;

import app.menu.PanelConfig;

import utils.DateUtils;

import app.dialogs.DescriptionFragment;
import app.dialogs.ExitDialogFragment;
import app.dialogs.ExitFragment;
import app.dialogs.ExternalPlayerFragment;
import app.dialogs.LanguageFragment;
import app.dialogs.LockFragment;
import app.dialogs.ParentControlDialog;
import app.dialogs.TrackSelectFragment;

import app.network.RequestTask;

import app.listeners.CallbackDispatcher;
import com.google.android.exoplayer2.Player;

import app.subtitles.SubtitleUrlBuilder;

import app.selection.ResumeFilterFragment;
import app.selection.ResumeFilterRunnable;
import app.selection.SeasonFragment;

import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;

import app.prefs.WordModelsProvider;

public final class ClickListener implements View.OnClickListener {
    /**
     * Kinds 0 to 14 have their own cases, and every other value falls to the SeasonFragment
     * branch; target must be of the type that branch casts to, or a ClassCastException is thrown
     * on click.
     */
    public final int kind;
    public final Object target;


    public ClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                // Invokes the control view's private onFullScreenButtonClicked with the clicked
                // view as its one argument.
                call((StyledPlayerControlView) target, "onFullScreenButtonClicked", view);
                break;
            case 1:
                // Here target is an adapter nested in the control view, and owner reads its
                // enclosing view to get the player. Nothing happens when there is no player or
                // command 29 is unavailable.
                Player videoTrackSelector = owner(target).getPlayer();
                if (videoTrackSelector != null && videoTrackSelector.isCommandAvailable(29)) {
                    TrackSelectionParameters videoTrackParams = videoTrackSelector.getTrackSelectionParameters();

                    StyledPlayerControlView control2 = owner(target);

                    // Dropping every type 1 (audio) override and re-enabling that type leaves
                    // audio tracks to automatic selection.
                    videoTrackSelector.setTrackSelectionParameters(
                            videoTrackParams.buildUpon()
                                    .clearOverridesOfType(1)
                                    .setTrackTypeDisabled(1, false)
                                    .build()
                    );
                    // The adapter's sub-text at index 1 is set to the localized auto label so the
                    // menu entry shows the change, and the settings popup is then closed.
                    Object settingsAdapter = field(control2, "settingsAdapter");
                    String title = control2.getResources().getString(R.string.exo_track_selection_auto);
                    ((String[]) field(settingsAdapter, "subTexts"))[1] = title;

                    ((PopupWindow) field(control2, "settingsWindow")).dismiss();
                }
                break;
            case 2:
                Player audioTrackSelector = owner(target).getPlayer();
                if (audioTrackSelector != null && audioTrackSelector.isCommandAvailable(29)) {
                    TrackSelectionParameters params = audioTrackSelector.getTrackSelectionParameters();
                    // Clears type 3 (text) overrides and ignores every text selection flag except
                    // forced, so only forced text tracks can still be chosen automatically; the
                    // popup closes afterwards.
                    audioTrackSelector.setTrackSelectionParameters(
                            params.buildUpon()
                                    .clearOverridesOfType(3)
                                    .setIgnoredTextSelectionFlags(~C.SELECTION_FLAG_FORCED)
                                    .build()
                    );

                    ((PopupWindow) field(owner(target), "settingsWindow")).dismiss();
                }
                break;
            case 3:
                TrackSelectFragment trackFragment = (TrackSelectFragment) target;
                int trackCount = TrackSelectFragment.instanceCount;
                trackFragment.dismiss();
                break;
            case 4:
                DescriptionFragment descFragment = (DescriptionFragment) target;
                // The fragment's listener must be the player package's ItemClickListener. Its
                // activity's adapter is dismissed first, and the same activity is then passed to
                // MainActivity.onDescriptionClosed.
                com.nornefen.player.ItemClickListener dialogCallback = (com.nornefen.player.ItemClickListener) descFragment.listener;
                dialogCallback.activity.adapter.dismiss();
                MainActivity.onDescriptionClosed(dialogCallback.activity);
                break;
            case 5:
                ExitDialogFragment exitDialog = (ExitDialogFragment) target;
                exitDialog.listener.onConfirm();
                break;
            case 6:
                ExternalPlayerFragment extFragment = (ExternalPlayerFragment) target;
                int externalCount = ExternalPlayerFragment.instanceCount;
                extFragment.dismiss();
                break;
            case 7:
                LanguageFragment languageFragment = (LanguageFragment) target;
                LanguageFragment.LanguageListener languageListener = languageFragment.listener;
                int position = languageFragment.selectedIndex;
                // The listener must be the callbacks LanguageListener whose host is an
                // XCSettingActivity; selectedIndex indexes its languages list, so an index outside
                // that list throws.
                LanguageListener languageCallback = (LanguageListener) languageListener;
                XCSettingActivity s = (XCSettingActivity) languageCallback.host;
                List list = (List) languageCallback.languages;
                s.adapter.setLanguageCode(((LanguageModel) list.get(position)).getCode());
                // The language code is stored before the words are reloaded from the activity. The
                // items rebuilt from those words then go to the settings model, and the dialog
                // closes last.
                s.words = WordModelsProvider.getWords(s);
                s.items = (ArrayList) s.buildItems(s.words);
                s.settingsModel.update(s.items);
                languageFragment.dismiss();
                break;
            case 8:
                LockFragment lockFragment = (LockFragment) target;

                // Empty input only reports onOk. The comparison ignores case. A wrong entry
                // clears the field so the next attempt starts empty.
                if (lockFragment.passwordField.getText().toString().isEmpty()) {
                    lockFragment.listener.onOk();
                } else if (lockFragment.passcode.equalsIgnoreCase(lockFragment.passwordField.getText().toString())) {
                    lockFragment.dismiss();
                    lockFragment.listener.onDismiss();
                } else {
                    lockFragment.listener.onCancel();
                    lockFragment.passwordField.setText("");
                }
                break;

            case 9:
                ParentControlDialog dialog = (ParentControlDialog) target;
                if (dialog.verifyMode) { // verify the current password
                    if (dialog.passwordInput.getText().toString().isEmpty()) {
                        dialog.passwordInput.setError("Password can't be empty!");
                    } else if (dialog.currentPassword.equalsIgnoreCase(dialog.passwordInput.getText().toString())) {
                        // On a match the listener hears onVerified before the dialog is dismissed.
                        dialog.listener.onVerified();
                        dialog.dismiss();
                    } else {
                        dialog.passwordInput.setError("Password is incorrect!");
                    }
                } else { // change the password
                    // Checks run in this order and stop at the first failure, each setting an
                    // error on its own field: current empty, new empty, new not exactly 4
                    // characters, confirm empty, current wrong, confirm different. Example: a
                    // correct current password with new and confirm both "123" stops at the length
                    // check, so the mismatch checks never run.
                    if (dialog.passwordInput.getText().toString().isEmpty()) {
                        dialog.passwordInput.setError("Password can't be empty!");
                    } else if (dialog.newPasswordInput.getText().toString().isEmpty()) {
                        dialog.newPasswordInput.setError("New password can't be empty!");
                    } else if (dialog.newPasswordInput.getText().toString().length() != 4) {
                        dialog.newPasswordInput.setError("New password length need to be 4!");
                    } else if (dialog.confirmPasswordInput.getText().toString().isEmpty()) {
                        dialog.confirmPasswordInput.setError("Confirm password can't be empty!");
                    } else if (!dialog.currentPassword.equalsIgnoreCase(dialog.passwordInput.getText().toString())) {
                        dialog.passwordInput.setError("Password is incorrect!");
                    } else if (!dialog.newPasswordInput.getText().toString().equalsIgnoreCase(dialog.confirmPasswordInput.getText().toString())) {
                        dialog.confirmPasswordInput.setError("Confirm password is not matched!");
                    } else {
                        // update password
                        String request = SubtitleUrlBuilder
                                .buildPasswordRequest(DateUtils.currentDate(dialog.getContext()), dialog.profile.getKey(), dialog.newPasswordInput.getText().toString());
                        // Reached only when every check passes. The request is built from the
                        // current date, the profile key and the new password, then encoded and
                        // sent to the panel path. A CallbackDispatcher of kind 11 bound to this
                        // dialog is set as the task's callback.
                        RequestTask task = new RequestTask(dialog.getContext(), 1000);
                        task.execute(SubtitleUrlBuilder.encode(request), PanelConfig.panelPathUrl);
                        task.callback = new CallbackDispatcher(dialog, 11);
                    }
                }
                break;

            case 10:
                ExitFragment exitFragment = (ExitFragment) target;
                // The listener is told about the cancel before the dialog is dismissed.
                exitFragment.listener.onCancel();
                exitFragment.dismiss();
                break;
            case 11:
                XCMobileSeriesPlayer mblSeriesPlayer = (XCMobileSeriesPlayer) target;
                // Hides the controls only if they are visible, after removing any pending
                // toolbarWrapper callback from the activity's handler.
                if (mblSeriesPlayer.controlsLayout.getVisibility() == View.VISIBLE) {
                    mblSeriesPlayer.handler.removeCallbacks(mblSeriesPlayer.toolbarWrapper);
                    mblSeriesPlayer.controlsLayout.setVisibility(View.GONE);
                }
                break;
            case 12:
                MobileLivePlayActivity livePlayer = (MobileLivePlayActivity) target;
                // Runs only while the controls are hidden: shows them, sets volumeLevel to 5, then
                // stores and runs a new overlayToolbar runnable.
                if (livePlayer.controlsLayout.getVisibility() == View.GONE) {
                    livePlayer.controlsLayout.setVisibility(View.VISIBLE);
                    livePlayer.volumeLevel = 5;
                    livePlayer.overlayToolbar = new a1(livePlayer, 17);
                    livePlayer.overlayToolbar.run();
                }
                break;
            case 13:
                MobileMoviePlayerActivity moviePlayer = (MobileMoviePlayerActivity) target;
                // Runs only while the controls are hidden; toggleControls is called after the
                // layout is made visible.
                if (moviePlayer.controlsLayout.getVisibility() == View.GONE) {
                    moviePlayer.controlsLayout.setVisibility(View.VISIBLE);
                    moviePlayer.toggleControls();
                }
                break;
            case 14:
                ResumeFilterFragment resumeFilter = (ResumeFilterFragment) target;
                int resumeCount = ResumeFilterFragment.instanceCount;
                // The guidelines animate out first. Handler() binds to the calling thread's
                // Looper, which is the main thread for a click, so the ResumeFilterRunnable of
                // kind 1 runs there 500 ms later.
                resumeFilter.animateGuidelines(false);
                new Handler().postDelayed(new ResumeFilterRunnable(resumeFilter, 1), 500);
                break;
            default:
                SeasonFragment seasonFragment = (SeasonFragment) target;
                int seasonCount = SeasonFragment.instanceCount;
                // Same shape as kind 14: the constraints animate out, then a runnable built from
                // the fragment is posted for 500 ms later on the calling thread.
                seasonFragment.animateConstraints(false);
                new Handler().postDelayed(new a1(seasonFragment, 18), 500);
                break;
        }
    }

    static StyledPlayerControlView owner(Object adapter) {
        // this$0 is the field an inner adapter uses to hold its enclosing instance. A target
        // without that field fails in field, and one whose outer object is not a
        // StyledPlayerControlView fails in the cast.
        return (StyledPlayerControlView) field(adapter, "this$0");
    }

    // The control view's adapters keep their player view, popup and texts in private fields, and
    // its click handlers are private; both are reached by their names in the library (the other
    // handlers of this package use these too).
    static Object field(Object target, String name) {
        // Starts at the runtime class and walks up every superclass, so private fields declared by
        // a parent are found; the lowest class declaring the name wins.
        for (Class<?> type = target.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(target);
            } catch (NoSuchFieldException e) {
                // declared further up
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalStateException("No field " + name);
    }

    static void call(Object target, String name, Object... args) {
        for (Class<?> type = target.getClass(); type != null; type = type.getSuperclass()) {
            // Matches by name and parameter count only. Overloads with the same count are picked
            // in getDeclaredMethods order, which is not defined, and argument types are checked
            // only by invoke itself.
            for (Method method : type.getDeclaredMethods()) {
                if (method.getName().equals(name) && method.getParameterTypes().length == args.length) {
                    try {
                        method.setAccessible(true);
                        // The method's result is discarded. An exception thrown inside the method
                        // arrives as InvocationTargetException and is rethrown as
                        // IllegalStateException.
                        method.invoke(target, args);
                        return;
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
        throw new IllegalStateException("No method " + name);
    }
}
