/*
 * Moves the selected state from the previously chosen Leanback row to the new one, remembering it
 * in a shared one-element array.
 */
package app.ui.screens;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ViewSelectionListener extends androidx.leanback.widget.OnChildViewHolderSelectedListener {
    public final View[] selected;
    public ViewSelectionListener(View[] views){
        selected = views;
    }
    @Override
    public final void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder holder, int position, int subposition) {
        // While the slot is null every selection is ignored, so the caller must put a view in it
        // before use.
        if (selected[0] != null) {
                selected[0].setSelected(false);
                selected[0] = holder.itemView;
                selected[0].setSelected(true);
        }
    }
}
