/*
 * Shared click listeners that cancel the dialog they are attached to; the six static instances
 * differ only in kind.
 */
package app.ui.screens;

import android.content.DialogInterface;

public final class DialogCancelListener implements DialogInterface.OnClickListener {
    /**
     * Each instance holds nothing but kind, so one shared object can serve any number of dialogs.
     */
    public static final DialogCancelListener homeCancel = new DialogCancelListener(0);
    public static final DialogCancelListener movieCancel = new DialogCancelListener(1);
    public static final DialogCancelListener movieInfoCancel = new DialogCancelListener(2);
    public static final DialogCancelListener seriesInfoCancel = new DialogCancelListener(3);
    public static final DialogCancelListener mobileSeriesCancel = new DialogCancelListener(4);
    public static final DialogCancelListener mobileVodCancel = new DialogCancelListener(5);
    /**
     * Kind picks a switch branch, but every branch, default included, calls cancel, so the value
     * never changes the behaviour.
     */
    public final int kind;
    public DialogCancelListener(int kind){
        this.kind = kind;
    }
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind){
            case 0: dialog.cancel();break;
            case 1: dialog.cancel();break;
            case 2: dialog.cancel();break;
            case 3: dialog.cancel();break;
            case 4: dialog.cancel();break;
            default: dialog.cancel();
        }
    }
}
