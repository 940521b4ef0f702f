/*
 * Adapts a list of VodItem entries to RecyclerView rows inflated from item_vod_stalker. Each row's
 * holder keeps its title view. The adapter stores an ItemActionCallback that takes an item, a
 * position and a flag.
 */
package app.home.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.nornefen.skyvip.R;

import java.util.List;
import java.util.Objects;

import app.functional.ItemActionCallback;
import kotlin.Unit;
import views.ViewInflater;
import vod.VodItem;

public final class VodAdapter extends RecyclerView.Adapter {
    /**
     * May be null; getItemCount then reports zero rows.
     */
    public List<VodItem> items;
    public Context context;
    public ItemActionCallback<VodItem, Integer, Boolean, Unit> onItemAction;

    public VodAdapter(Context context,
                      List<VodItem> items,
                      ItemActionCallback<VodItem, Integer, Boolean, Unit> onItemAction) {
        this.context = context;
        this.items = items;
        this.onItemAction = onItemAction;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every viewType gets the same row layout.
        return new VodViewHolder(ViewInflater.inflate(parent, R.layout.item_vod_stalker, parent, false));
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        VodViewHolder holder = (VodViewHolder) viewHolder;
        VodItem vodItem = items.get(position);
        TextView titleView = holder.titleView;
        // A null entry at this position throws NullPointerException here, before the title view is
        // touched.
        Objects.requireNonNull(vodItem);
        titleView.setText(null);
        throw null;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no binds are requested.
        return items == null ? 0 : items.size();
    }

    /**
     * Looks up its views once when the row is inflated; only titleView is kept as a field.
     */
    public final class VodViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;

        public VodViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.txt_name);
            TextView ratingView = itemView.findViewById(R.id.txt_rating);
            RoundedImageView posterView = itemView.findViewById(R.id.image_vod);
            ImageView favoriteView = itemView.findViewById(R.id.image_fav);
            ProgressBar progressBar = itemView.findViewById(R.id.seekBar);
        }

    }
}
