/*
 * Handles touches on a row of one of three list adapters, chosen by the kind number given at bind
 * time: 0 for playlists, 1 for hideable categories and any other value for languages. Each branch
 * shows the row's hover view on press and hides it on release or cancel. On release it also
 * reports the tap through the adapter's callback; for categories it first flips that row's checked
 * flag. The listener reads and writes the adapter's public fields directly, but uses the position
 * captured when the row was bound.
 */
package app.ui.adapters2;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

public final class AdapterTouchListener implements View.OnTouchListener {

    /**
     * Selects the branch in onTouch and so fixes which adapter and holder types the casts expect.
     * A mismatch throws ClassCastException on the first touch.
     */
    public final int kind;
    public final RecyclerView.Adapter adapter;
    public final RecyclerView.ViewHolder viewHolder;
    public final int position;

    public AdapterTouchListener(RecyclerView.Adapter adapter, RecyclerView.ViewHolder viewHolder, int position, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.viewHolder = viewHolder;
        this.position = position;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Stays true only for ACTION_DOWN, which claims the gesture so the later UP or CANCEL
        // arrive here. Every other action returns false.
        boolean result = true;
        switch (this.kind) {
            case 0:


                PlaylistAdapter adapter = (PlaylistAdapter) this.adapter;
                RecyclerView.ViewHolder viewHolder = (PlaylistAdapter.PlaylistHolder) this.viewHolder;

                Objects.requireNonNull(adapter);
                // CANCEL is checked on its own and then also falls into the else branch below, so
                // it hides the hover and returns false without reporting a tap.
                if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    ((PlaylistAdapter.PlaylistHolder) viewHolder).hoverView.setVisibility(View.GONE);
                }


                if (event.getAction() == MotionEvent.ACTION_DOWN) {

                    ((PlaylistAdapter.PlaylistHolder) viewHolder).hoverView.setVisibility(View.VISIBLE);

                } else {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        ((PlaylistAdapter.PlaylistHolder) viewHolder).hoverView.setVisibility(View.GONE);
                        // The false flag marks a plain row tap; the playlist edit button's
                        // listener passes true to the same callback.
                        adapter.onSelect.invoke(adapter.playlists.get(position), Integer.valueOf(position), Boolean.FALSE);
                        int i = adapter.selectedPosition;
                        // The selection moves only when one already exists: with selectedPosition
                        // at -1 nothing changes or redraws. Otherwise both rows redraw, e.g.
                        // moving from 2 to 5 refreshes rows 2 and 5.
                        if (i != -1) {
                            adapter.selectedPosition = position;
                            adapter.notifyItemChanged(i);
                            adapter.notifyItemChanged(adapter.selectedPosition);
                        }
                    }

                    result = false;
                }
                return result;
            case 1:


                HideCategoryAdapter adapter2 = (HideCategoryAdapter) this.adapter;
                RecyclerView.ViewHolder viewHolder2 = (HideCategoryAdapter.HideCategoryHolder) this.viewHolder;

                Objects.requireNonNull(adapter2);
                if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    ((HideCategoryAdapter.HideCategoryHolder) viewHolder2).hoverView.setVisibility(View.GONE);
                }

                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    ((HideCategoryAdapter.HideCategoryHolder) viewHolder2).hoverView.setVisibility(View.VISIBLE);

                } else {
                    if (event.getAction() == MotionEvent.ACTION_UP) {


                        ((HideCategoryAdapter.HideCategoryHolder) viewHolder2).hoverView.setVisibility(View.GONE);
                        // Flips the adapter's checked array in place and redraws the row. It then
                        // passes the new value to onToggle, so the callback sees the state after
                        // the flip.
                        boolean[] zArr = adapter2.checked;
                        zArr[position] = !zArr[position];

                        adapter2.notifyItemChanged(position);
                        adapter2.onToggle.invoke(Integer.valueOf(position), Boolean.valueOf(adapter2.checked[position]));
                    }
                    result = false;
                }
                return result;
            default:
                LanguageAdapter adapter3 = (LanguageAdapter) this.adapter;
                RecyclerView.ViewHolder viewHolder3 = (LanguageAdapter.LanguageViewHolder) this.viewHolder;

                Objects.requireNonNull(adapter3);
                if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    ((LanguageAdapter.LanguageViewHolder) viewHolder3).hoverView.setVisibility(View.GONE);
                }

                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    ((LanguageAdapter.LanguageViewHolder) viewHolder3).hoverView.setVisibility(View.VISIBLE);
                } else {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        ((LanguageAdapter.LanguageViewHolder) viewHolder3).hoverView.setVisibility(View.GONE);
                        // Same order as the playlist branch: the item and position go to
                        // clickListener first. Then selectedIndex moves and both rows redraw, but
                        // only if it was not -1.
                        adapter3.clickListener.invoke(adapter3.items.get(position), Integer.valueOf(position));
                        int i2 = adapter3.selectedIndex;
                        if (i2 != -1) {
                            adapter3.selectedIndex = position;
                            adapter3.notifyItemChanged(i2);
                            adapter3.notifyItemChanged(adapter3.selectedIndex);
                        }
                    }
                    result = false;
                }
                return result;
        }
    }
}
