/*
 * Cancel-button handler for UploadSuccessDialog. It dismisses the dialog first, then reports
 * onCancel to the callbacks that were handed to the dialog.
 */
package app.selection;

import android.view.View;

public final class NegativeClickListener implements View.OnClickListener {

    public final UploadSuccessDialog dialog;
    public final UploadSuccessDialog.DialogCallbacks listener;

    public NegativeClickListener(UploadSuccessDialog uploadSuccessDialog, UploadSuccessDialog.DialogCallbacks dialogCallbacks) {
        this.dialog = uploadSuccessDialog;
        this.listener = dialogCallbacks;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
        this.listener.onCancel();
    }
}
