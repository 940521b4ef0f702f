/*
 * Lists catch-up days in a RecyclerView, showing each CatchupModel's day of week and name.
 * onBindViewHolder fills a row, attaches a CatchupDayFocusListener and a click listener, then
 * calls bindItemState with the row's current focus. The focus listener calls bindItemState again
 * on every focus change, and that call shades the focused row, reports it to onItemSelected and
 * colors the date of highlightedPosition.
 */
package app.ui.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.home.ui.ContentClickListener;

import views.ViewInflater;

import com.nornefen.player.xc.model.CatchupModel;
import com.nornefen.skyvip.R;

import kotlin.Unit;

import app.functional.ItemActionCallback;

import java.util.List;

public final class CatchupDayAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<CatchupModel> items;
    public ItemActionCallback<CatchupModel, Integer, Boolean, Unit> onItemSelected;
    /**
     * Both positions start at -1, which matches no row. bindItemState resets focusedPosition to -1
     * whenever a row gains focus and reads highlightedPosition to pick the date color.
     */
    public int focusedPosition = -1;
    public int highlightedPosition = -1;

    public final class CatchupDayViewHolder extends RecyclerView.ViewHolder {
        public TextView dateView;
        public TextView dayOfWeekView;

        public CatchupDayViewHolder(View view) {
            super(view);
            this.dayOfWeekView = (TextView) view.findViewById(R.id.txt_week);
            this.dateView = (TextView) view.findViewById(R.id.txt_date);
        }
    }

    public CatchupDayAdapter(Context context, List<CatchupModel> list, ItemActionCallback<CatchupModel, Integer, Boolean, Unit> itemActionCallback) {
        this.context = context;
        this.items = list;
        this.onItemSelected = itemActionCallback;
    }

    /**
     * Called both at bind time and from CatchupDayFocusListener, so shading and the callback
     * follow either path. position must be a valid index into items.
     */
    public final void bindItemState(CatchupDayViewHolder catchupDayViewHolder, int position, boolean hasFocus) {
        CatchupModel catchupModel = this.items.get(position);
        if (hasFocus) {
            this.focusedPosition = -1;
            // Each focus gain fires the callback with Boolean.FALSE as the third argument,
            // including the bind-time call when a recycled view is already focused.
            this.onItemSelected.invoke(catchupModel, Integer.valueOf(position), Boolean.FALSE);
            catchupDayViewHolder.itemView.setBackgroundColor(Color.parseColor("#667B7181"));
        } else {
            catchupDayViewHolder.itemView.setBackgroundColor(Color.parseColor("#00FFFFFF"));
        }
        // The highlight is independent of focus: only highlightedPosition gets a yellow date.
        // Every other row is reset to white so a recycled view drops an old highlight.
        if (position == this.highlightedPosition) {
            catchupDayViewHolder.dateView.setTextColor(this.context.getResources().getColor(R.color.yellow));
        } else {
            catchupDayViewHolder.dateView.setTextColor(this.context.getResources().getColor(R.color.white));
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        List<CatchupModel> list = this.items;
        // A null list counts as empty, so no rows show until a list is set.
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CatchupDayViewHolder catchupDayViewHolder = (CatchupDayViewHolder) viewHolder;
        CatchupModel catchupModel = this.items.get(position);
        catchupDayViewHolder.dayOfWeekView.setText(catchupModel.getDayofweek());
        catchupDayViewHolder.dateView.setText(catchupModel.getName());
        // Listeners are replaced on every bind so they carry the current position rather than the
        // one the view last showed.
        catchupDayViewHolder.itemView.setOnFocusChangeListener(new CatchupDayFocusListener(this, catchupDayViewHolder, position));
        catchupDayViewHolder.itemView.setOnClickListener(new ContentClickListener(this, position, catchupModel, 1));
        bindItemState(catchupDayViewHolder, position, catchupDayViewHolder.itemView.isFocused());
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new CatchupDayViewHolder(ViewInflater.inflate(viewGroup, R.layout.item_date, viewGroup, false));
    }
}
