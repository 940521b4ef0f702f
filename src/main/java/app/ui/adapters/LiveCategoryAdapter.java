/*
 * Lists live TV categories, and each row shows the name and a channel count fetched from
 * AppSession at bind time. compactQuery chooses findChannels over queryChannels, which also takes
 * includeHidden. isGrid chooses the grid layout and a "N channels" label over a bare number. The
 * row at selectedPosition is drawn yellow and the rest white. setItems swaps the whole list, while
 * select and refreshItem rebind one row.
 */
package app.ui.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.q0_2;
import androidx.recyclerview.widget.RecyclerView;

import app.dispatch.ChannelFocusListener;
import app.dispatch.ItemClickListener;

import views.ViewInflater;

import com.nornefen.player.parent.parentmodel.CategoryModel;
import com.nornefen.skyvip.R;

import app.session.AppSession;

import kotlin.Unit;

import io.realm.RealmResults;

import app.functional.ItemActionCallback;

import java.util.List;

public final class LiveCategoryAdapter extends RecyclerView.Adapter {
    public Context context;
    public boolean enabled = true;
    public boolean isGrid;
    public List<CategoryModel> items;
    public boolean compactQuery;
    public boolean includeHidden;
    public ItemActionCallback<CategoryModel, Integer, Boolean, Unit> onItemSelected;
    /**
     * Index of the row drawn yellow. It is set only by the constructor.
     */
    public int selectedPosition;

    public final class LiveCategoryViewHolder extends RecyclerView.ViewHolder {
        public TextView countView;
        public TextView nameView;

        public LiveCategoryViewHolder(View view) {
            super(view);
            this.nameView = (TextView) view.findViewById(R.id.txt_name);
            this.countView = (TextView) view.findViewById(R.id.txt_count);
        }
    }

    public LiveCategoryAdapter(Context context, List<CategoryModel> list, boolean compactQuery, boolean includeHidden, boolean isGrid, int selectedPosition, ItemActionCallback<CategoryModel, Integer, Boolean, Unit> itemActionCallback) {
        this.context = context;
        this.items = list;
        this.onItemSelected = itemActionCallback;
        this.compactQuery = compactQuery;
        this.includeHidden = includeHidden;
        this.selectedPosition = selectedPosition;
        this.isGrid = isGrid;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        List<CategoryModel> list = this.items;
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, @SuppressLint({"RecyclerView"}) int position) {
        LiveCategoryViewHolder liveCategoryViewHolder = (LiveCategoryViewHolder) viewHolder;
        CategoryModel categoryModel = this.items.get(position);
        liveCategoryViewHolder.nameView.setText(categoryModel.getName());
        // The count query runs on every bind, so a rebind through select or refreshItem picks up a
        // changed count. Both branches pass the empty string as the second argument.
        RealmResults channels = this.compactQuery ? AppSession.getInstance().findChannels(categoryModel, "") : AppSession.getInstance().queryChannels(categoryModel, "", this.includeHidden);
        if (this.isGrid) {
            // Grid label example: 12 results show as "12 channels", while the list layout shows
            // "12".
            liveCategoryViewHolder.countView.setText(channels.size() + " channels");
        } else {
            liveCategoryViewHolder.countView.setText(String.valueOf(channels.size()));
        }
        // Both listeners get this bind's position and model, with 1 as their last argument.
        liveCategoryViewHolder.itemView.setOnFocusChangeListener(new ChannelFocusListener(this, liveCategoryViewHolder, categoryModel, position, 1));
        liveCategoryViewHolder.itemView.setOnClickListener(new ItemClickListener(this, position, categoryModel, 1));
        // Rows that are not selected are reset to white so a recycled view does not keep the
        // yellow of an earlier selected row.
        if (this.selectedPosition == position) {
            liveCategoryViewHolder.nameView.setTextColor(this.context.getResources().getColor(R.color.yellow));
            q0_2.k(this.context, R.color.yellow, liveCategoryViewHolder.countView);
            return;
        }
        liveCategoryViewHolder.nameView.setTextColor(this.context.getResources().getColor(R.color.white));
        q0_2.k(this.context, R.color.white, liveCategoryViewHolder.countView);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Only isGrid decides the layout and viewType is ignored, so every row of one adapter uses
        // the same layout.
        if (this.isGrid) {
            return new LiveCategoryViewHolder(ViewInflater.inflate(viewGroup, R.layout.item_live_category_grid, viewGroup, false));
        }
        return new LiveCategoryViewHolder(ViewInflater.inflate(viewGroup, R.layout.item_live_category, viewGroup, false));
    }

    public final void setItems(List<CategoryModel> list) {
        this.items = list;
        // Rebinds every row, since the new list may differ in size and order.
        notifyDataSetChanged();
    }

    /**
     * Redraws the row at position, whose channel count may have changed; the highlight stays where
     * it is.
     */
    public final void select(int position) {
        notifyItemChanged(position);
    }

    public final void refreshItem(int position) {
        // Same effect as select: only the row at position is rebound.
        notifyItemChanged(position);
    }
}
