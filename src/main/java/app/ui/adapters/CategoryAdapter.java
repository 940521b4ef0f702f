/*
 * Lists channel categories, each row showing the category name and the number of channels it
 * holds. The count is worked out at bind time by querying the AppSession singleton: the
 * live-channel query runs when showLiveCount is set and the general channel query otherwise, and
 * both get showAllCount. The row at selectedPosition gets the yellow color resource and the rest
 * get white. Focus and click listeners are rebuilt on each bind with that row's category and
 * position. gridMode picks a grid row layout, but it is read only when holders are created.
 */
package app.ui.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.q0_2;
import androidx.recyclerview.widget.RecyclerView;

import app.functional.ItemActionCallback;
import app.home.ui.ClickActionListener;
import app.home.ui.FocusActionListener;
import app.session.AppSession;
import kotlin.Unit;
import views.ViewInflater;

import com.nornefen.player.parent.parentmodel.CategoryModel;
import com.nornefen.skyvip.R;

import io.realm.RealmResults;

import java.util.List;

public final class CategoryAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * Starts at the index passed to the constructor; unlike the movie, series and catch-up
     * adapters it has no -1 default.
     */
    public int selectedPosition;
    public List<CategoryModel> categories;
    public ItemActionCallback<CategoryModel, Integer, Boolean, Unit> onCategoryAction;

    /**
     * gridMode starts false in the constructor, and showLiveCount takes the constructor's showEpg
     * argument.
     */
    public boolean gridMode, showLiveCount, showAllCount;

    public CategoryAdapter(Context context, List categories, int selected, boolean showAllCount, boolean showEpg, ItemActionCallback onCategoryAction) {
        this.context = context;
        this.categories = categories;
        this.onCategoryAction = onCategoryAction;
        this.selectedPosition = selected;
        this.gridMode = false;
        this.showLiveCount = showEpg;
        this.showAllCount = showAllCount;
    }

    @Override
    public final int getItemCount() {
        // A null category list counts as zero rows.
        return this.categories == null ? 0 : this.categories.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        CategoryViewHolder viewHolder = (CategoryViewHolder) holder;
        CategoryModel category = this.categories.get(position);
        viewHolder.nameText.setText(category.getName());

        RealmResults channels;
        // A query runs on every bind, so a category is counted again each time its row is bound.
        // For example, a category with 12 matching channels shows "12".
        if (this.showLiveCount) {
            channels = AppSession.instance().queryLiveChannels(category, "", showAllCount, 0);
            // Appending the size to an empty string turns the int into its decimal text.
            viewHolder.countText.setText(new StringBuilder().append("").append(channels.size()).toString());
        } else {
            channels = AppSession.instance().queryChannels(category, "", showAllCount, 0);
            viewHolder.countText.setText(new StringBuilder().append("").append(channels.size()).toString());
        }

        // New listeners on each bind keep a recycled holder from acting on the category it showed
        // before.
        viewHolder.itemView.setOnFocusChangeListener(new FocusActionListener(this, category, position, viewHolder, 1));
        viewHolder.itemView.setOnClickListener(new ClickActionListener(this, position, category, 3));

        // Each branch styles both text views, so recycled holders drop an earlier highlight.
        if (this.selectedPosition == position) {
            viewHolder.nameText.setTextColor(this.context.getResources().getColor(R.color.yellow));

            TextView countText = viewHolder.countText;
            q0_2.k(this.context, R.color.yellow, countText);
        } else {
            viewHolder.nameText.setTextColor(this.context.getResources().getColor(R.color.white));

            TextView countText = viewHolder.countText;
            q0_2.k(this.context, R.color.white, countText);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only the flag's value at holder creation counts; holders already made keep their layout.
        return this.gridMode ? new CategoryViewHolder(ViewInflater.inflate(parent, R.layout.item_live_category_grid, parent, false)) : new CategoryViewHolder(ViewInflater.inflate(parent, R.layout.item_live_category, parent, false));
    }

    /**
     * Replaces the category list and redraws every row.
     */
    public final void setCategories(List<CategoryModel> categories) {
        this.categories = categories;
        notifyDataSetChanged();
    }

    public static final class CategoryViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public TextView countText;

        public CategoryViewHolder(View view) {
            super(view);
            this.nameText = view.findViewById(R.id.txt_name);
            this.countText = view.findViewById(R.id.txt_count);
        }
    }
}
