/*
 * Lists a channel's full EPG in a RecyclerView, mixing date separator rows with program rows. Each
 * bind parses start and end strings with DateUtils, adds PurpleApp.launchTime to the parsed
 * milliseconds, and formats the result. Separators use "yyyy-MM-dd" and programs use timeFormat.
 * Every row gets an EpgItemFocusListener for focus styling and a ClickActionListener tagged 2.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.q0_2;
import androidx.recyclerview.widget.RecyclerView;

import app.home.ui.ClickActionListener;

import views.ViewInflater;

import com.nornefen.player.parent.apps.PurpleApp;
import com.nornefen.player.xc.model.CatchUpEpg;
import com.nornefen.skyvip.R;

import kotlin.Unit;

import utils.DateUtils;

import app.functional.ItemCallback;

import java.util.List;

public final class FullEpgAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<CatchUpEpg> items;
    public ItemCallback<CatchUpEpg, Integer, Unit> onItemSelected;
    /**
     * Pattern passed to DateUtils.formatTime for program start and end times; separator dates
     * ignore it.
     */
    public String timeFormat;

    public FullEpgAdapter(Context context, List<CatchUpEpg> list, String timeFormat, ItemCallback<CatchUpEpg, Integer, Unit> itemCallback) {
        this.context = context;
        this.items = list;
        this.onItemSelected = itemCallback;
        this.timeFormat = timeFormat;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        List<CatchUpEpg> list = this.items;
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        FullEpgViewHolder fullEpgViewHolder = (FullEpgViewHolder) viewHolder;
        CatchUpEpg catchUpEpg = this.items.get(position);
        // Date separator rows carry Integer.MAX_VALUE as their EPG id and only show the day
        if (catchUpEpg.getEpg_id() == 2147483647L) {
            // INVISIBLE (4) rather than GONE keeps the space of the time and icon views in the
            // layout.
            fullEpgViewHolder.timeView.setVisibility(4);
            fullEpgViewHolder.catchupIcon.setVisibility(4);
            // A separator shows only the day of its start, shifted by launchTime before
            // formatting.
            fullEpgViewHolder.titleView.setText(DateUtils.formatTime("yyyy-MM-dd", DateUtils.parseDate(catchUpEpg.getStart()).getTime() + PurpleApp.launchTime));
            q0_2.k(this.context, R.color.yellow, fullEpgViewHolder.titleView);
        } else {
            // Program rows undo what a separator bind may have left on a recycled view, making the
            // time visible again and resetting the title color.
            fullEpgViewHolder.timeView.setVisibility(0);
            fullEpgViewHolder.titleView.setTextColor(this.context.getResources().getColor(R.color.text_color));
            // Start and end are each shifted by launchTime and joined with " - ", for example
            // "20:00 - 21:30" with an "HH:mm" pattern.
            String startText = DateUtils.formatTime(this.timeFormat, DateUtils.parseDate(catchUpEpg.getStart()).getTime() + PurpleApp.launchTime);
            String timeRange = startText + " - " + DateUtils.formatTime(this.timeFormat, DateUtils.parseDate(catchUpEpg.getEnd()).getTime() + PurpleApp.launchTime);
            fullEpgViewHolder.timeView.setText(timeRange);
            fullEpgViewHolder.titleView.setText(DateUtils.cleanText(catchUpEpg.getTitle()));
            // Only has_archive equal to 1 shows the catch-up icon; any other value hides it with
            // GONE.
            if (catchUpEpg.getHas_archive() == 1) {
                fullEpgViewHolder.catchupIcon.setVisibility(0);
            } else {
                fullEpgViewHolder.catchupIcon.setVisibility(8);
            }
        }
        // Listeners are recreated on each bind so they hold the item now in the row.
        fullEpgViewHolder.itemView.setOnFocusChangeListener(new EpgItemFocusListener(this, fullEpgViewHolder, catchUpEpg));
        fullEpgViewHolder.itemView.setOnClickListener(new ClickActionListener(this, catchUpEpg, position, 2));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new FullEpgViewHolder(ViewInflater.inflate(viewGroup, R.layout.item_full_epg, viewGroup, false));
    }

    public final class FullEpgViewHolder extends RecyclerView.ViewHolder {
        public ImageView catchupIcon;
        public TextView timeView;
        public TextView titleView;

        public FullEpgViewHolder(View view) {
            super(view);
            this.timeView = (TextView) view.findViewById(R.id.txt_time);
            this.titleView = (TextView) view.findViewById(R.id.txt_program);
            this.catchupIcon = (ImageView) view.findViewById(R.id.image_catch);
        }
    }
}
