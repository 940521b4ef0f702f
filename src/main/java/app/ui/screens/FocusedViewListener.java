package app.ui.screens;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Same logic as the selection listener. It does nothing while slot 0 is null and otherwise moves
 * the selected state to the new holder's view.
 */
public final class FocusedViewListener extends androidx.leanback.widget.q_2 {
    public final View[] focusedView;
    public FocusedViewListener(View[] views){
        focusedView = views;
    }
    @Override
    public final void a(RecyclerView parent, RecyclerView.a0_2 holder, int position) {
        if (focusedView[0] != null) {
            focusedView[0].setSelected(false);
            focusedView[0] = holder.a;
            focusedView[0].setSelected(true);
        }
    }

}
