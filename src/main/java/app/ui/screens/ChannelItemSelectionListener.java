/*
 * Keeps one row view marked selected in a leanback channel grid: each newly selected holder's view
 * takes over the selected state. The views array is a single shared slot that the caller also
 * holds.
 */
package app.ui.screens;

import android.view.View;

import androidx.leanback.widget.OnChildViewHolderSelectedListener;
import androidx.recyclerview.widget.RecyclerView;

public final class ChannelItemSelectionListener extends OnChildViewHolderSelectedListener {
    public final View[] views;

    public ChannelItemSelectionListener(View[] views) {
        this.views = views;
    }

    @Override
    public final void onChildViewHolderSelected(RecyclerView recyclerView, RecyclerView.ViewHolder holder, int position, int subposition) {
        View[] current = this.views;
        // Until slot 0 is given a view, the selection is not followed and no view is marked.
        if (current[0] != null) {
            current[0].setSelected(false);
            View[] updated = this.views;
            updated[0] = holder.itemView;
            updated[0].setSelected(true);
        }
    }
}
