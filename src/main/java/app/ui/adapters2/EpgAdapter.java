package app.ui.adapters2;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import support.EmptyClickListener;
import support.ViewInflater;
import com.nornefen.player.parent.apps.PurpleApp;
import com.nornefen.player.xc.model.CatchUpEpg;
import com.nornefen.skyvip.R;
import core.Unit;
import utils.DateUtils;
import callbacks.ItemCallback;

import java.util.List;

public final class EpgAdapter extends RecyclerView.e_2 {
    /**
     * Null until updateItems or the constructor supplies a list; the item count treats null as
     * empty.
     */
    public List<CatchUpEpg> items;
    public ItemCallback<CatchUpEpg, Integer, Unit> clickListener;

    public EpgAdapter(List<CatchUpEpg> items){
        this.items = items;
        // Starts with a no-op listener so callers never need a null check before a listener is
        // assigned.
        this.clickListener = EmptyClickListener.INSTANCE;
    }

    @Override
    public final int a() {
        return items == null ? 0 : items.size();
    }

    @Override
    public final void f(RecyclerView.a0_2 viewHolder, int position) {
        EpgViewHolder holder =(EpgViewHolder)viewHolder;
        final CatchUpEpg item = items.get(position);
        holder.nameView.setText(DateUtils.formatTitle(item.getTitle()));
        // The parsed start time is shifted by PurpleApp.launchTime before formatting, and the end
        // time below gets the same shift, so the shown range keeps the programme's length.
        final String formattedStartTime = DateUtils.formatDate("HH:mm", DateUtils.parseDate(item.getStart()).getTime() + PurpleApp.launchTime);
        final String formattedEndTime =  DateUtils.formatDate("HH:mm", DateUtils.parseDate(item.getEnd()).getTime() + PurpleApp.launchTime);
        holder.timeView.setText(formattedStartTime + " - " +formattedEndTime);

        int now = item.getNow_playing();
        // Only a now-playing value of exactly 1 is highlighted; any other value gets the same
        // colour with a zero alpha byte, so the row looks transparent.
        if (now == 1) {
            holder.a.setBackgroundColor(Color.parseColor("#33253C"));
        } else {
            holder.a.setBackgroundColor(Color.parseColor("#0033253C"));
        }
    }

    @Override
    public final RecyclerView.a0_2 g(ViewGroup viewGroup) {
        return new EpgViewHolder(ViewInflater.inflate(viewGroup, R.layout.item_mobile_epg, viewGroup, false));
    }

    public final class EpgViewHolder extends RecyclerView.a0_2{
        public TextView timeView;
        public TextView nameView;

        public EpgViewHolder(View itemView) {
            super(itemView);
            timeView = itemView.findViewById(R.id.txt_time);
            nameView = itemView.findViewById(R.id.txt_name);
        }
    }

    /**
     * Replaces the list reference without copying it and then calls c(); passing null shows an
     * empty list.
     */
    public final void updateItems(List<CatchUpEpg> epgs){
        this.items = epgs;
        c();
    }
}
