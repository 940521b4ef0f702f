/*
 * Shows a list of categories, each labelled with its name and an item count that AppSession looks
 * up when the row is bound. The row at selectedIndex gets a check image and a filled background,
 * and every other row gets a hidden check and a fully transparent background. includeFilter and
 * countWatched are passed into the lookup, so they change the count shown but not which categories
 * appear. Taps go to ItemClickListener, which receives this adapter, the category and its
 * position.
 */
package app.ui.adapters2;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.dispatch.ItemClickListener;
import views.ViewInflater;
import com.nornefen.player.parent.parentmodel.CategoryModel;
import com.nornefen.skyvip.R;
import app.session.AppSession;
import kotlin.Unit;
import app.functional.ItemCallback;
import io.realm.RealmResults;

import java.util.List;

public final class CategoryAdapter2 extends RecyclerView.Adapter {
    public List<CategoryModel> categories;
    public boolean countWatched;
    /**
     * Position of the highlighted row; a change shows only after the affected rows are bound
     * again.
     */
    public int selectedIndex;
    public boolean includeFilter;
    public ItemCallback<CategoryModel, Integer, Unit> clickListener;

    public CategoryAdapter2(List<CategoryModel> categories, int defaultPosition, boolean includeFilter, boolean countWatched, ItemCallback<CategoryModel, Integer, Unit> clickListener){
        this.categories = categories;
        this.selectedIndex = defaultPosition;
        this.clickListener = clickListener;
        this.includeFilter = includeFilter; this.countWatched = countWatched;
    }

    @Override
    public final int getItemCount() {
        // A null list counts as empty instead of throwing.
        return categories == null ? 0 : categories.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") int position) {
        final CategoryViewHolder holder = (CategoryViewHolder)viewHolder;
        final CategoryModel model = categories.get(position);
        // Runs a query for every bound row only to get a count; countWatched chooses the series of
        // the category instead of its movies.
        final RealmResults realmResults = countWatched ?
                AppSession.getInstance().getWatchedItems(model, "", includeFilter, 0) :
                AppSession.getInstance().getCategoryItems(model, "", includeFilter, 0);
        // The label is the name followed directly by the count in parentheses, with no space; a
        // category named Drama with 12 results shows Drama(12).
        holder.nameView.setText(new StringBuilder().append(model.getName()).append("(").append(realmResults.size()).append(")").toString());

        // Both branches set visibility and background, because a recycled holder keeps whatever
        // the previous row left on it.
        if(selectedIndex == position){
            holder.checkView.setVisibility(View.VISIBLE);
            holder.itemView.setBackgroundColor(Color.parseColor("#33253C"));
        }else{
            holder.checkView.setVisibility(View.GONE);
            holder.itemView.setBackgroundColor(Color.parseColor("#00ffffff"));
        }

        // A new listener is made on each bind so it carries the model and position of the row now
        // shown.
        holder.itemView.setOnClickListener(new ItemClickListener(this, model, position, 7));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new CategoryViewHolder(ViewInflater.inflate(viewGroup, R.layout.item_vod_group, viewGroup, false));
    }

    public final class CategoryViewHolder extends RecyclerView.ViewHolder{
        public TextView nameView;
        public ImageView checkView;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.txt_name);
            checkView = itemView.findViewById(R.id.image_check);
        }
    }
}
