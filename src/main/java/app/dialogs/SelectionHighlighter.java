package app.dialogs;

import android.view.View;

import androidx.leanback.widget.q_2;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Keeps exactly one child in the selected state by clearing the previous view before marking the
 * new one.
 */
public final class SelectionHighlighter extends q_2 {
    // Block: Instance variables
    public final View[] selectedView;

    // Block: Constructor
    public SelectionHighlighter(View[] view) {
        this.selectedView = view;
    }

    // Block: Move the selected state to the newly selected child
    @Override
    public final void a(RecyclerView recyclerView, RecyclerView.a0_2 viewHolder, int position) {
        View[] viewArr = this.selectedView;
        // Empty on the first selection, so there is nothing to clear.
        if (viewArr[0] != null) {
            viewArr[0].setSelected(false);
        }
        // A null holder clears the old highlight and keeps the stale reference, which is cleared
        // again on the next call.
        if (viewHolder != null) {
            this.selectedView[0] = viewHolder.a;
            this.selectedView[0].setSelected(true);
        }
    }
}
