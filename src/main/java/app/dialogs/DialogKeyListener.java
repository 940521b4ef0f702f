/*
 * Handles key presses for three dialogs, choosing the behaviour by the mode given at construction.
 * Mode 0 closes an ExitDialogFragment on Back, mode 1 moves focus in HideCategoriesFragment2 from
 * its list to a button, and any other value closes an EpisodeFragment on Back. Only key-down
 * events are acted on. Returning true consumes the key, and returning false lets the dialog handle
 * it as usual.
 */
package app.dialogs;

import android.content.DialogInterface;
import android.view.KeyEvent;

import androidx.fragment.app.DialogFragment;

import app.selection.EpisodeFragment;

public final class DialogKeyListener implements DialogInterface.OnKeyListener {

    private final int mode;
    private final DialogFragment fragment;

    public DialogKeyListener(DialogFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

        // Each case casts the stored fragment to one type, so the fragment passed in must match
        // its mode or the first key throws ClassCastException.
        switch (mode) {
            case 0:
                ExitDialogFragment fragment1 = (ExitDialogFragment) fragment;
                int DEFAULT_MODE = ExitDialogFragment.DEFAULT_MODE;
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if ((event.getKeyCode()) == event.KEYCODE_BACK) {
                        fragment1.dismiss();
                        return true;
                    }
                }

                break;

            case 1:

                HideCategoriesFragment2 hideCategoriesFragment2 = (HideCategoriesFragment2) fragment;
                int DEFAULT_MODE2 = HideCategoriesFragment2.DEFAULT_MODE;
                if ((event.getAction() == KeyEvent.ACTION_DOWN)) {

                    switch (keyCode) {
                        // 21 and 22 are the Android D-pad left and right key codes. Left jumps
                        // from the list to OK and right jumps to Cancel, but only while the list
                        // holds focus.
                        case 21:
                            if (hideCategoriesFragment2.recyclerGroups.hasFocus()) {
                                hideCategoriesFragment2.btnOk.requestFocus();
                                return true;
                            }
                            break;
                        case 22:
                            if (hideCategoriesFragment2.recyclerGroups.hasFocus()) {
                                hideCategoriesFragment2.btnCancel.requestFocus();
                                return true;
                            }
                            break;

                    }
                }
                break;

            default:
                EpisodeFragment episodeFragment = (EpisodeFragment) fragment;
                int DEFAULT_MODE3 = EpisodeFragment.DEFAULT_MODE;
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if ((event.getKeyCode()) == event.KEYCODE_BACK) {
                        episodeFragment.dismiss();
                        return true;
                    }
                }
                break;

        }


        return false;
    }
}
