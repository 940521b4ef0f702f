/*
 * Answers the exit dialog opened by VodFragment2: confirming calls finishAffinity and then ends
 * the process with System.exit(0), while cancelling does nothing.
 */
package app.playlist.ui;

import app.dialogs.ExitDialogFragment;

public final class ExitCallback implements ExitDialogFragment.ExitDialogListener {
    public final VodFragment2 fragment;

    public ExitCallback(VodFragment2 fragment) {
        this.fragment = fragment;
    }


    @Override
    public final void onConfirm() {
        fragment.h().finishAffinity();
        System.exit(0);
    }

    @Override
    public final void onCancel() {
    }
}
