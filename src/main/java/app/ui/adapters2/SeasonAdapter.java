/*
 * Lists the seasons of a series as rows labelled Season 1, Season 2 and so on by position. The row
 * at selectedIndex gets a check image and a filled background. It uses the same item_vod_group
 * layout as the category list. Taps go to ItemClickListener with this adapter, the season and its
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
import com.nornefen.player.xc.model.Season;
import com.nornefen.skyvip.R;
import kotlin.Unit;
import app.functional.ItemCallback;

import java.util.List;

public final class SeasonAdapter extends RecyclerView.Adapter {
    public List<Season> seasons;
    public int selectedIndex;
    public ItemCallback<Season, Integer, Unit> clickListener;

    public SeasonAdapter(List<Season> items, int defaultSeason, ItemCallback<Season, Integer, Unit> clickListener) {
        this.seasons = items;
        this.selectedIndex = defaultSeason;
        this.clickListener = clickListener;
    }

    @Override
    public final int getItemCount() {
        // A null list counts as empty instead of throwing.
        return seasons == null ? 0 : seasons.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") int position) {
        final SeasonViewHolder holder = (SeasonViewHolder)viewHolder;
        final Season season = seasons.get(position);
        // The label comes only from the position plus one, so position 0 reads Season 1 whatever
        // the Season object holds.
        holder.nameView.setText(ViewInflater.newBuilder("Season ").append(position + 1).toString());
        // Both branches write visibility and background so a recycled holder is fully reset; the
        // other background is transparent.
        if(selectedIndex == position){
            holder.checkView.setVisibility(View.VISIBLE);
            holder.itemView.setBackgroundColor(Color.parseColor("#33253C"));
        }else{
            holder.checkView.setVisibility(View.GONE);
            holder.itemView.setBackgroundColor(Color.parseColor("#00ffffff"));
        }
        // A new listener is made on each bind so it carries the season and position of the row now
        // shown.
        holder.itemView.setOnClickListener(new ItemClickListener(this, season, position, 6));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new SeasonViewHolder(ViewInflater.inflate(viewGroup, R.layout.item_vod_group, viewGroup, false));
    }

    public final class SeasonViewHolder extends RecyclerView.ViewHolder{
        public TextView nameView;
        public ImageView checkView;

        public SeasonViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.txt_name);
            checkView = itemView.findViewById(R.id.image_check);
        }
    }
}
