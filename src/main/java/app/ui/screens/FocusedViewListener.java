/*
 * Moves the selected state to each newly chosen Leanback row, tracked in a one-slot array shared
 * with the caller.
 */
package app.ui.screens;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class FocusedViewListener extends androidx.leanback.widget.OnChildViewHolderSelectedListener {
    public final View[] focusedView;
    public FocusedViewListener(View[] views){
        focusedView = views;
    }
    @Override
    public final void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder holder, int position, int subposition) {
        // Nothing is tracked until the caller puts a non-null view in the slot.
        if (focusedView[0] != null) {
            focusedView[0].setSelected(false);
            focusedView[0] = holder.itemView;
            focusedView[0].setSelected(true);
        }
    }

}
