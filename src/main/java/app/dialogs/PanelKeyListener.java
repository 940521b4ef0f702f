/*
 * Handles key presses for two dialogs, chosen by mode. Mode 0 lets a LanguageFragment move D-pad
 * focus from its list to its buttons, and any other value closes a ParentControlDialog on Back.
 * Only key-down events are acted on; true consumes the key, and false leaves it to the dialog.
 */
package app.dialogs;

import android.content.DialogInterface;
import android.view.KeyEvent;

import androidx.fragment.app.DialogFragment;

public final class PanelKeyListener implements DialogInterface.OnKeyListener {
    private final int mode;
    private final DialogFragment fragment;

    public PanelKeyListener(DialogFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

        switch (mode) {
            case 0:
                // The fragment must be of the type its mode casts to, or the first key throws
                // ClassCastException.
                LanguageFragment languageFragment = (LanguageFragment) fragment;
                int defaultIndex = LanguageFragment.defaultIndex;
                if ((event.getAction() == KeyEvent.ACTION_DOWN)) {
                    switch (keyCode) {
                        // 21 is D-pad left and moves focus to okButton; 22 is D-pad right and
                        // moves focus to cancelButton. Both apply only while the list has focus.
                        case 21:
                            if (languageFragment.recyclerView.hasFocus()) {
                                languageFragment.okButton.requestFocus();
                                return true;
                            }
                            break;
                        case 22:
                            if (languageFragment.recyclerView.hasFocus()) {
                                languageFragment.cancelButton.requestFocus();
                                return true;
                            }
                            break;
                    }
                }
                break;

            default:

                ParentControlDialog controlDialog = (ParentControlDialog) fragment;

                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if ((event.getKeyCode()) == event.KEYCODE_BACK) {
                        controlDialog.dismiss();
                        return true;
                    }
                }
                break;

        }


        return false;
    }
}
