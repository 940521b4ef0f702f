/*
 * Keeps one grid child marked selected as a Leanback grid's selection moves. A one-element array
 * shared with the creator holds the previously selected child between calls.
 */
package app.dialogs;

import android.view.View;

import androidx.leanback.widget.OnChildViewHolderSelectedListener;
import androidx.recyclerview.widget.RecyclerView;

public final class SelectionHighlighter extends OnChildViewHolderSelectedListener {
    // Block: Instance variables
    public final View[] selectedView;

    // Block: Constructor
    public SelectionHighlighter(View[] view) {
        this.selectedView = view;
    }

    // Block: Move the selected state to the newly selected child
    @Override
    public final void onChildViewHolderSelected(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, int position, int subposition) {
        View[] viewArr = this.selectedView;
        // The slot is null on the first selection, so nothing is cleared. A null viewHolder only
        // clears the old child, which stays in the slot.
        if (viewArr[0] != null) {
            viewArr[0].setSelected(false);
        }
        if (viewHolder != null) {
            this.selectedView[0] = viewHolder.itemView;
            this.selectedView[0].setSelected(true);
        }
    }
}
