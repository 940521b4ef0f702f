/*
 * Routes key events from a dialog's window to its hosting dialog fragment; kind decides which
 * fragment type host is cast to and how the key is handled. A fragment installs it with
 * getDialog().setOnKeyListener, as SearchFragment does with kind 3. Returning true consumes the
 * key, so the dialog's default handling, such as back cancelling it, is skipped; returning false
 * lets that handling run.
 */
package app.dialogs;

import android.content.DialogInterface;
import android.view.KeyEvent;

import androidx.fragment.app.DialogFragment;

import app.dispatch.ListenerDispatcher;
import app.selection.FullscreenDialogFragment;

public final class KeyDispatchListener implements DialogInterface.OnKeyListener {
    // Block: Instance variables
    public final int kind;
    /**
     * Must be an instance of the fragment type that kind expects, or the cast in onKey throws
     * ClassCastException.
     */
    public final DialogFragment host;

    // Block: Constructor
    public KeyDispatchListener(DialogFragment fragment, int kind) {
        this.kind = kind;
        this.host = fragment;
    }

    // Block: Key event handling dispatcher
    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Stays false unless a branch acts, so key-up events and keys no branch uses fall through
        // to the dialog's normal handling.
        boolean handled = false;
        switch (kind) {
            case 0:
                ClearRecentFragment fragment = (ClearRecentFragment) host;
                // Block: Handle navigation in category list
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    // Left from the list moves focus to OK and right moves it to Cancel. Presses
                    // made while a button already has focus are left to default focus search.
                    if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                        if (fragment.recyclerView.hasFocus()) {
                            fragment.okButton.requestFocus();
                            handled = true;
                        }
                    } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                        if (fragment.recyclerView.hasFocus()) {
                            fragment.cancelButton.requestFocus();
                            handled = true;
                        }
                    }
                }
                break;
            case 1:
                NoConnectionFragment dialogFragment = (NoConnectionFragment) host;
                // Block: Handle back button in no connection dialog
                if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    dialogFragment.dismiss();
                    handled = true;
                }
                break;
            case 2:
                ColorPickerFragment colorPicker = (ColorPickerFragment) host;
                // Block: Handle back button in color picker
                if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    ((ListenerDispatcher) colorPicker.listener).applyColors();
                }
                // handled is not set in this branch, so after the colours are applied the back key
                // still goes on to the dialog's default handling.
                break;
            case 3:
                SearchFragment searchFragment = (SearchFragment) host;
                // Block: Handle navigation in search channel list
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    int keyCodeAction = event.getKeyCode();
                    if (keyCodeAction == KeyEvent.KEYCODE_DPAD_UP) {
                        // Up leaves the grid only when selectedIndex is 0; in any other case the
                        // key is not consumed and focus moves within the grid as usual.
                        if (searchFragment.channelGrid.hasFocus() && searchFragment.selectedIndex == 0) {
                            // The search box is made focusable only while focus jumps into it and
                            // unfocusable again when focus leaves. Ordinary D-pad movement inside
                            // the grid therefore cannot land on it.
                            searchFragment.searchInput.setFocusable(true);
                            searchFragment.searchInput.requestFocus();
                            handled = true;
                        }
                    } else if (keyCodeAction == KeyEvent.KEYCODE_DPAD_DOWN) {
                        if (searchFragment.searchInput.hasFocus()) {
                            searchFragment.searchInput.setFocusable(false);
                            searchFragment.channelGrid.requestFocus();
                            handled = true;
                        }
                    }
                }
                break;
            default:
                // Any kind other than 0 to 3 arrives here, so host must then be a
                // FullscreenDialogFragment.
                FullscreenDialogFragment dialogFragment2 = (FullscreenDialogFragment) host;
                // Block: Handle back button in fullscreen dialog
                if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    // Consumed so the dialog's own cancel does not also run after the fragment
                    // dismisses itself.
                    dialogFragment2.dismissAndRestoreUi();
                    handled = true;
                }
                break;
        }
        return handled;
    }
}
