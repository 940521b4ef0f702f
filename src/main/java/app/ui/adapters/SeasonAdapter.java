/*
 * Shows seasons as text rows in a RecyclerView, tracking one chosen season by index and marking
 * focus by background. Each bind sets the name, attaches focus and click listeners for the row,
 * then applies bindItemState with the row's current focus. A row that is focused when bound
 * reports its season to onItemClick with false, so rebinding a focused row calls the callback
 * again.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.dispatch.CheckableClickListener;
import app.dispatch.ItemFocusListener;
import views.ViewInflater;
import com.nornefen.player.xc.model.Season;
import com.nornefen.skyvip.R;

import java.util.List;

public final class SeasonAdapter extends RecyclerView.Adapter<SeasonAdapter.SeasonViewHolder> {

    /**
     * Starts at 0, so the first season is shown in yellow before any choice is made.
     */
    public int selectedIndex = 0;
    public Context context;
    public List<Season> seasons;
    public kotlin.jvm.functions.Function3<Season, Integer, Boolean, kotlin.Unit> onItemClick;

    public SeasonAdapter(
            Context context,
            List<Season> seasons,
            kotlin.jvm.functions.Function3<Season, Integer, Boolean, kotlin.Unit> onItemClick) {
        this.context = context;
        this.seasons = seasons;
        this.onItemClick = onItemClick;
    }

    @Override
    public int getItemCount() {
        return seasons == null ? 0 : seasons.size();
    }

    @Override
    public void onBindViewHolder(SeasonViewHolder holder, int position) {
        Season season = seasons.get(position);
        holder.nameText.setText(season.getName());

        holder.itemView.setOnFocusChangeListener(
                new ItemFocusListener(this, holder, position, 2));

        boolean isFocused = holder.itemView.isFocused();
        bindItemState(holder, position, isFocused);

        holder.itemView.setOnClickListener(
                new CheckableClickListener(this, position, 2));
    }

    @Override
    public SeasonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ViewInflater.inflate(parent, R.layout.item_season, parent, false);
        return new SeasonViewHolder(view);
    }

    /**
     * Focus decides the background and whether the callback runs, while selectedIndex alone
     * decides the text color. A selected row therefore stays yellow whether or not it has focus.
     */
    public void bindItemState(SeasonViewHolder holder, int position, boolean isFocused) {
        if (isFocused) {
            Season season = seasons.get(position);
            onItemClick.invoke(season, position, false);
            holder.itemView.setBackgroundResource(R.drawable.item_season_selected_bg);
        } else {
            holder.itemView.setBackgroundResource(R.drawable.item_season_bg);
        }
        if (selectedIndex == position) {
            holder.nameText.setTextColor(context.getResources().getColor(R.color.yellow));
        } else {
            holder.nameText.setTextColor(context.getResources().getColor(R.color.white));
        }
    }

    public void setSeasons(List<Season> seasons) {
        this.seasons = seasons;
        notifyDataSetChanged();
    }

    /**
     * Rebinds the old and new rows so only the new one is yellow; e.g. going from 0 to 2 notifies
     * rows 0 and 2. An old index of -1 means there is no earlier row to refresh.
     */
    public void setSelectedIndex(int selectedIndex) {
        int oldIndex = this.selectedIndex;
        this.selectedIndex = selectedIndex;
        if (oldIndex != -1) {
            notifyItemChanged(oldIndex);
        }
        notifyItemChanged(selectedIndex);
    }

    public class SeasonViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;

        public SeasonViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.txt_name);
        }
    }
}
