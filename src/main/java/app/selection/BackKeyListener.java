/*
 * Dialog key listener that reports only the back key's press (ACTION_DOWN) as handled. Every other
 * key, and the back key's release, returns false and reaches the dialog's normal handling. Both
 * modes apply the same test.
 */
package app.selection;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class BackKeyListener implements DialogInterface.OnKeyListener {
    public final int mode;
    /**
     * Shared instances, since a listener holds nothing but its mode.
     */
    public static final BackKeyListener hideFragmentBackKey=new BackKeyListener(0);
    public static final BackKeyListener otherFragmentBackKey=new BackKeyListener(1);
    public BackKeyListener(int mode) { this.mode = mode; }

    @Override // android.content.DialogInterface.OnKeyListener
    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        int i2=this.mode;
        switch (i2) {
            case 0:
                return keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK;
            default:
                return keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK;
        }
    }
}
