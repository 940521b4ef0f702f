/*
 * Shows a list of catch-up guide entries, one row per entry with its title, a start to end time
 * span and a clock icon when the entry is archived. The row at selectedPosition is styled with the
 * yellow color resource and every other row with white. Each bind attaches new focus and click
 * listeners that capture that row's entry and position. The callback is kept in onEpgAction so
 * those listeners can reach it through the adapter. Setting selectedPosition alone does not redraw
 * rows, so a caller must also notify the adapter.
 */
package app.ui.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.q0_2;
import androidx.recyclerview.widget.RecyclerView;

import app.functional.ItemActionCallback;
import app.dispatch.ChannelFocusListener;
import app.dispatch.ItemClickListener;
import kotlin.Unit;
import utils.DateUtils;
import views.ViewInflater;

import com.nornefen.player.parent.apps.PurpleApp;
import com.nornefen.player.xc.model.CatchUpEpg;
import com.nornefen.skyvip.R;

import java.util.List;

public final class CatchUpAdapter extends RecyclerView.Adapter {
    public List<CatchUpEpg> epgList;
    /**
     * -1 matches no position, since positions start at 0, so no row is highlighted until a caller
     * sets it.
     */
    public int selectedPosition = -1;

    public Context context;
    public ItemActionCallback<CatchUpEpg, Integer, Boolean, Unit> onEpgAction;

    public CatchUpAdapter(Context context, List<CatchUpEpg> epgList, ItemActionCallback<CatchUpEpg, Integer, Boolean, Unit> onEpgAction) {
        this.context = context;
        this.epgList = epgList;
        this.onEpgAction = onEpgAction;
    }

    @Override
    public final int getItemCount() {
        // A null list counts as empty, so the list shows no rows instead of failing.
        return this.epgList == null ? 0 : this.epgList.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        CatchUpViewHolder viewHolder = (CatchUpViewHolder) holder;
        CatchUpEpg epg = this.epgList.get(position);
        viewHolder.titleText.setText(DateUtils.decodeText(epg.getTitle()));
        // Adds PurpleApp.launchTime to each parsed millisecond time before formatting it as HH:mm.
        // For example, a start of 20:00 and an end of 21:30 after that addition produce "20:00 ~
        // 21:30".
        viewHolder.timeText.setText(new StringBuilder().append(DateUtils.formatTime("HH:mm", DateUtils.parseDate(epg.getStart()).getTime() + PurpleApp.launchTime)).append(" ~ ").append(DateUtils.formatTime("HH:mm", DateUtils.parseDate(epg.getEnd()).getTime() + PurpleApp.launchTime)).toString());

        // Only a has_archive value of exactly 1 shows the icon; any other value hides it with
        // GONE, which also gives up its space.
        if (epg.getHas_archive() == 1) {
            viewHolder.archiveIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.archiveIcon.setVisibility(View.GONE);
        }

        // Listeners are replaced on every bind because a recycled holder would otherwise still
        // carry the entry and position of the row it showed before.
        viewHolder.itemView.setOnFocusChangeListener(new ChannelFocusListener(this, epg, position, viewHolder, 3));
        viewHolder.itemView.setOnClickListener(new ItemClickListener(this, epg, position, 2));

        // Both branches style both text views, so a recycled holder never keeps the highlight of
        // an earlier row.
        if (this.selectedPosition == position) {
            viewHolder.timeText.setTextColor(this.context.getResources().getColor(R.color.yellow));

            TextView titleText = viewHolder.titleText;
            q0_2.k(this.context, R.color.yellow, titleText);
        } else {
            viewHolder.timeText.setTextColor(this.context.getResources().getColor(R.color.white));

            TextView titleText = viewHolder.titleText;
            q0_2.k(this.context, R.color.white, titleText);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CatchUpViewHolder(ViewInflater.inflate(parent, R.layout.item_catch_detail, parent, false));
    }

    public final class CatchUpViewHolder extends RecyclerView.ViewHolder {
        public ImageView archiveIcon;
        public TextView titleText;
        public TextView timeText;

        public CatchUpViewHolder(View view) {
            super(view);
            this.titleText = view.findViewById(R.id.txt_name);
            this.timeText = view.findViewById(R.id.txt_time);
            this.archiveIcon = view.findViewById(R.id.image_clock);
        }
    }
}
