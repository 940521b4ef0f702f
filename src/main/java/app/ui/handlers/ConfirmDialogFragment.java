package app.ui.handlers;

import android.view.View;

import androidx.fragment.app.DialogFragment;

/**
 * Confirmation dialog of the TV playlist screen; its buttons report through handleClick.
 */
public class ConfirmDialogFragment extends DialogFragment {

    // Implemented in native code.
    public static native void handleClick(ConfirmDialogFragment dialog, View view);
}
