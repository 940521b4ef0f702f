/*
 * Stateless dialog key listener shared through INSTANCE. It reports the back key's press
 * (ACTION_DOWN) as handled and lets every other key and action through.
 */
package app.selection;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class DialogBackKeyListener implements DialogInterface.OnKeyListener {
    public static final DialogBackKeyListener INSTANCE = new DialogBackKeyListener();

    @Override // android.content.DialogInterface.OnKeyListener
    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        return keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK;
    }
}
