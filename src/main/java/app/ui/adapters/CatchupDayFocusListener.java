/*
 * Forwards focus changes of one catch-up day row to CatchupDayAdapter.bindItemState, with the
 * holder and position fixed when the adapter bound the row.
 */
package app.ui.adapters;

import android.view.View;

public final class CatchupDayFocusListener implements View.OnFocusChangeListener {
    public final CatchupDayAdapter adapter;
    public final CatchupDayAdapter.CatchupDayViewHolder holder;
    public final int position;

    public CatchupDayFocusListener(CatchupDayAdapter catchupDayAdapter, CatchupDayAdapter.CatchupDayViewHolder catchupDayViewHolder, int position) {
        this.adapter = catchupDayAdapter;
        this.holder = catchupDayViewHolder;
        this.position = position;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        this.adapter.bindItemState(this.holder, this.position, hasFocus);
    }
}
