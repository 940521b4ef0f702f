/*
 * Dialog key listener that consumes the key-down press of the Back key: onKey returns true for an
 * ACTION_DOWN with KEYCODE_BACK, so that event does not reach the dialog's own handling. It
 * returns false for every other key or action. Two shared instances are kept, one for each mode
 * value.
 */
package app.selection;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class BackKeyListener2 implements DialogInterface.OnKeyListener {

    public static final BackKeyListener2 liveBackKeyListener = new BackKeyListener2(0);
    public static final BackKeyListener2 defaultBackKeyListener = new BackKeyListener2(1);

    public final int mode;

    public BackKeyListener2(int i) {
        this.mode = i;
    }

    @Override
    public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent event) {
        if (this.mode != 0) {
            return event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK;
        }
        return event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK;
    }
}
