/*
 * Exit-dialog callback for LiveGroupFragment: confirming finishes the host activity and those
 * below it with the same affinity, then ends the process with exit code 0; cancelling does
 * nothing.
 */
package app.playlist.ui;

import app.dialogs.ExitDialogFragment;

public final class ExitConfirmListener implements ExitDialogFragment.ExitDialogListener {
    public final LiveGroupFragment owner;

    public ExitConfirmListener(LiveGroupFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
        owner.h().finishAffinity();
        System.exit(0);
    }

    @Override
    public void onCancel() { }
}
