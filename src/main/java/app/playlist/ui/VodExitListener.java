/*
 * Ends the app when the exit dialog shown from the series screen is confirmed; cancelling does
 * nothing.
 */
package app.playlist.ui;

import app.dialogs.ExitDialogFragment;

public final class VodExitListener implements ExitDialogFragment.ExitDialogListener {

    public final VodFragment fragment;

    public VodExitListener(VodFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onConfirm() {
        // The task's activities are finished first, then System.exit stops the process.
        fragment.h().finishAffinity();
        System.exit(0);
    }
}
