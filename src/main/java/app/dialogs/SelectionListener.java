package app.dialogs;

import android.view.View;

import androidx.leanback.widget.OnChildViewHolderSelectedListener;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the selected item's view in a one-element array shared with the caller.
 */
public final class SelectionListener extends OnChildViewHolderSelectedListener {

    public final View[] views;

    public SelectionListener(View[] views) {
        this.views = views;
    }

    // Moves the selected state to the new item, but only once the slot already holds a view.
    @Override
    public final void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder viewHolder, int position, int subposition) {
        // If the slot is still null this does nothing, so something else must put the first view
        // there.
        if (this.views[0] != null) {
            this.views[0].setSelected(false);
            this.views[0] = viewHolder.itemView;
            this.views[0].setSelected(true);
        }
    }
}
