/*
 * Ends the app when the exit dialog is confirmed; cancelling leaves everything as it is.
 */
package app.playlist.ui;

import app.dialogs.ExitDialogFragment;

public final class ExitListener implements ExitDialogFragment.ExitDialogListener {

    public final SettingsFragment settings;

    public ExitListener(SettingsFragment settings) {
        this.settings = settings;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onConfirm() {
        // finishAffinity closes the task's activities before System.exit stops the process.
        settings.h().finishAffinity();
        System.exit(0);
    }
}
