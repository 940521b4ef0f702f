/*
 * Moves the android selected state along a leanback list as the selection changes. The one-element
 * array is shared with the caller and always holds the item view marked last. Each callback
 * replaces that view with the new holder's view.
 */
package app.ui.screens;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class CardFocusListener extends androidx.leanback.widget.OnChildViewHolderSelectedListener {

    public final View[] selectedViews;

    public CardFocusListener(View[] viewArr) {
        this.selectedViews = viewArr;
    }

    // Moves the selected state from the previously selected view to the new one
    @Override
    public final void onChildViewHolderSelected(RecyclerView recyclerView, RecyclerView.ViewHolder holder, int position, int subposition) {
        View[] viewArr = this.selectedViews;
        // An empty slot 0 turns every callback into a no-op; the caller has to seed the first
        // view.
        if (viewArr[0] != null) {
            viewArr[0].setSelected(false);
            viewArr[0] = holder.itemView;
            viewArr[0].setSelected(true);
        }
    }
}
