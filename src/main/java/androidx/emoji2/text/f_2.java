package androidx.emoji2.text;

import app.selection.SeriesGroupDialog;

import com.nornefen.player.parent.parentmodel.CategoryModel;

/**
 * Delayed step of the app's group dialog that the build placed in this class; kind picks the body.
 */
public final class f_2 implements Runnable {
    public final Object target;
    public final Object category;
    public final Object position;
    public final int kind;

    public f_2(Object target, Object category, Object position, int kind) {
        this.target = target;
        this.category = category;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // Hands the picked group to whichever listener the dialog's opener set, then closes the
        // dialog.
        SeriesGroupDialog dialog = (SeriesGroupDialog) this.target;
        // listener wins over groupListener. When both are null the pick is dropped, but the dialog
        // still closes.
        SeriesGroupDialog.SeriesGroupListener listener = dialog.listener != null ? dialog.listener : dialog.groupListener;
        if (listener != null) {
            // position must hold an Integer, or the cast fails.
            listener.onCategorySelected((CategoryModel) this.category, (Integer) this.position);
        }
        // The dialog is still shown while the listener runs.
        dialog.dismiss();
    }
}
