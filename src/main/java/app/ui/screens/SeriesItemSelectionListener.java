/*
 * Moves the selected state to the newly selected row view of a leanback series grid. It keeps that
 * view in slot 0 of the array shared with its creator.
 */
package app.ui.screens;

import android.view.View;

import androidx.leanback.widget.OnChildViewHolderSelectedListener;
import androidx.recyclerview.widget.RecyclerView;

public final class SeriesItemSelectionListener extends OnChildViewHolderSelectedListener {
    public final View[] views;

    public SeriesItemSelectionListener(View[] views) {
        this.views = views;
    }

    @Override
    public final void onChildViewHolderSelected(RecyclerView recyclerView, RecyclerView.ViewHolder holder, int position, int subposition) {
        View[] current = this.views;
        // Until slot 0 holds a view, the selection is not tracked, so it must be seeded first.
        if (current[0] != null) {
            current[0].setSelected(false);
            View[] updated = this.views;
            updated[0] = holder.itemView;
            updated[0].setSelected(true);
        }
    }
}
