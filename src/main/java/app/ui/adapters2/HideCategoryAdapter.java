/*
 * Lists category labels as checkable rows backed by a parallel boolean array. A row touch goes
 * through AdapterTouchListener, which flips that row's entry, redraws it and reports the new value
 * through onToggle. selectAll sets every entry at once and redraws all rows.
 */
package app.ui.adapters2;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nornefen.skyvip.R;

import views.ViewInflater;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class HideCategoryAdapter extends RecyclerView.Adapter {

    public String[] labels;
    /**
     * Held by reference, not copied, so toggles write straight into the caller's array. It must be
     * at least as long as labels.
     */
    public boolean[] checked;
    public Function2<Integer, Boolean, Unit> onToggle;

    public HideCategoryAdapter(String[] labels, boolean[] checked, Function2<Integer, Boolean, Unit> onToggle) {
        this.labels = labels;
        this.checked = checked;
        this.onToggle = onToggle;
    }

    @Override
    public final int getItemCount() {
        // The row count comes from labels alone; checked is indexed by the same positions.
        return this.labels.length;
    }

    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint({"RecyclerView"}) int position) {
        HideCategoryHolder hideCategoryHolder = (HideCategoryHolder) holder;
        hideCategoryHolder.labelView.setText(labels[position]);

        hideCategoryHolder.labelView.setChecked(checked[position]);
        // Kind 1 routes the touch to the category branch of AdapterTouchListener.
        hideCategoryHolder.itemView.setOnTouchListener(new AdapterTouchListener(this, hideCategoryHolder, position, 1));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HideCategoryHolder(ViewInflater.inflate(parent, R.layout.item_hide_mobile_category, parent, false));
    }

    /**
     * Writes toggle into the first labels.length entries, e.g. false clears every row. It then
     * does one full redraw instead of one per row.
     */
    public final void selectAll(boolean toggle) {
        int i = 0;
        while (i < this.labels.length) {
            this.checked[i] = toggle;
            i++;
        }
        notifyDataSetChanged();
    }

    public final void setAllSelected(boolean toggle) {
        selectAll(toggle);
    }

    /**
     * Same as selectAll, for lists whose checked rows are the ones taken out: true checks, and so
     * takes out, every row.
     */
    public final void setAllDeselected(boolean toggle) {
        selectAll(toggle);
    }

    public final class HideCategoryHolder extends RecyclerView.ViewHolder {
        public CheckedTextView labelView;
        public View hoverView;

        public HideCategoryHolder(View view) {
            super(view);
            this.labelView = view.findViewById(R.id.txt_name);
            this.hoverView = view.findViewById(R.id.view_hover);
        }
    }


}
