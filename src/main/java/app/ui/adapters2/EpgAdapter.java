/*
 * Lists programme guide entries, each with its formatted title, a start–end time range and a
 * background that marks the entry flagged as now playing. updateItems replaces the whole list and
 * rebinds every row. clickListener starts as EmptyClickListener.INSTANCE, and nothing in this
 * adapter calls it or attaches a click handler to rows.
 */
package app.ui.adapters2;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import support.EmptyClickListener;
import views.ViewInflater;
import com.nornefen.player.parent.apps.PurpleApp;
import com.nornefen.player.xc.model.CatchUpEpg;
import com.nornefen.skyvip.R;
import kotlin.Unit;
import utils.DateUtils;
import app.functional.ItemCallback;

import java.util.List;

public final class EpgAdapter extends RecyclerView.Adapter {
    public List<CatchUpEpg> items;
    public ItemCallback<CatchUpEpg, Integer, Unit> clickListener;

    public EpgAdapter(List<CatchUpEpg> items){
        this.items = items;
        this.clickListener = EmptyClickListener.INSTANCE;
    }

    @Override
    public final int getItemCount() {
        // A null list counts as empty instead of throwing.
        return items == null ? 0 : items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        EpgViewHolder holder =(EpgViewHolder)viewHolder;
        final CatchUpEpg item = items.get(position);
        holder.nameView.setText(DateUtils.formatTitle(item.getTitle()));
        // Each time is the parsed start or end value plus PurpleApp.launchTime, formatted as
        // 24-hour HH:mm; with an end ninety minutes after the start, the row reads for example
        // 20:00 - 21:30.
        final String formattedStartTime = DateUtils.formatDate("HH:mm", DateUtils.parseDate(item.getStart()).getTime() + PurpleApp.launchTime);
        final String formattedEndTime =  DateUtils.formatDate("HH:mm", DateUtils.parseDate(item.getEnd()).getTime() + PurpleApp.launchTime);
        holder.timeView.setText(formattedStartTime + " - " +formattedEndTime);

        int now = item.getNow_playing();
        // Only a now_playing value of exactly 1 highlights the row. The other branch uses the same
        // color with a zero alpha byte, so it looks unhighlighted while still resetting a recycled
        // view.
        if (now == 1) {
            holder.itemView.setBackgroundColor(Color.parseColor("#33253C"));
        } else {
            holder.itemView.setBackgroundColor(Color.parseColor("#0033253C"));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new EpgViewHolder(ViewInflater.inflate(viewGroup, R.layout.item_mobile_epg, viewGroup, false));
    }

    public final class EpgViewHolder extends RecyclerView.ViewHolder{
        public TextView timeView;
        public TextView nameView;

        public EpgViewHolder(View itemView) {
            super(itemView);
            timeView = itemView.findViewById(R.id.txt_time);
            nameView = itemView.findViewById(R.id.txt_name);
        }
    }

    public final void updateItems(List<CatchUpEpg> epgs){
        this.items = epgs;
        // notifyDataSetChanged rebinds every row, since no finer change information is worked out
        // for the new list.
        notifyDataSetChanged();
    }
}
