/*
 * Keeps one grid row marked as selected; views is a one-element holder shared with the caller that
 * stores the row selected last.
 */
package app.dialogs;

import android.view.View;

import androidx.leanback.widget.OnChildViewHolderSelectedListener;
import androidx.recyclerview.widget.RecyclerView;

public final class EpgFocusListener extends OnChildViewHolderSelectedListener {
    private final View[] views;

    public EpgFocusListener(View[] views){
        this.views=views;
    }


    @Override
    public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder viewHolder, int position, int subposition) {
        if(this.views[0] != null) {
            this.views[0].setSelected(false);
        }
        // A null holder clears the old mark but leaves the old view stored.
        if (viewHolder != null) {
            this.views[0] = viewHolder.itemView;
            this.views[0].setSelected(true);
        }
    }
}
