/*
 * Lists EPG programs for a channel with a title, start time, catch-up icon and a live label on the
 * current program. Each bind fills the row from its CatchUpEpg and attaches NativeFocusListener
 * and ContentClickListener, both tagged 2. It then sets the background from highlightEnabled and
 * selectedPosition. currentPosition and selectedPosition start at -1, so no row is live or shaded
 * until a caller sets them.
 */
package app.ui.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.home.ui.ContentClickListener;
import app.home.ui.NativeFocusListener;

import views.ViewInflater;

import com.nornefen.player.xc.model.CatchUpEpg;
import com.nornefen.skyvip.R;

import kotlin.Unit;

import utils.DateUtils;

import app.functional.ItemActionCallback;

import java.util.List;

public final class ProgramAdapter extends RecyclerView.Adapter {
    public Context context;
    public int selectedPosition = -1;
    /**
     * While false, every row gets the transparent background and selectedPosition has no visible
     * effect.
     */
    public boolean highlightEnabled = false;
    public List<CatchUpEpg> items;
    public ItemActionCallback<CatchUpEpg, Integer, Boolean, Unit> onItemSelected;
    /**
     * Index of the program marked live. The constructor sets it to -1, which matches no row.
     */
    public int currentPosition;

    public final class ProgramViewHolder extends RecyclerView.ViewHolder {
        public ImageView catchIcon;
        public TextView descriptionView;
        public TextView liveView;
        public TextView timeView;
        public TextView titleView;

        public ProgramViewHolder(View view) {
            super(view);
            this.timeView = (TextView) view.findViewById(R.id.txt_time);
            this.liveView = (TextView) view.findViewById(R.id.txt_live);
            this.titleView = (TextView) view.findViewById(R.id.txt_program);
            this.catchIcon = (ImageView) view.findViewById(R.id.catch_image);
            this.descriptionView = (TextView) view.findViewById(R.id.txt_program_description);
        }
    }

    public ProgramAdapter(Context context, List<CatchUpEpg> list, ItemActionCallback<CatchUpEpg, Integer, Boolean, Unit> itemActionCallback) {
        this.context = context;
        this.items = list;
        this.currentPosition = -1;
        this.onItemSelected = itemActionCallback;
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
        ProgramViewHolder programViewHolder = (ProgramViewHolder) viewHolder;
        CatchUpEpg catchUpEpg = this.items.get(position);
        programViewHolder.titleView.setText(DateUtils.cleanText(catchUpEpg.getTitle()));
        // start_timestamp is in seconds and is scaled to milliseconds before formatting, so 3600
        // becomes 3,600,000.
        programViewHolder.timeView.setText(DateUtils.formatTimestamp(catchUpEpg.getStart_timestamp() * 1000L, this.context));
        // has_archive must be exactly 1 to show the icon; otherwise the icon is GONE.
        if (catchUpEpg.getHas_archive() == 1) {
            programViewHolder.catchIcon.setVisibility(0);
        } else {
            programViewHolder.catchIcon.setVisibility(8);
        }
        // Both branches set visibility so a recycled row drops a stale live label.
        if (this.currentPosition == position) {
            programViewHolder.liveView.setVisibility(0);
        } else {
            programViewHolder.liveView.setVisibility(8);
        }
        programViewHolder.itemView.setOnFocusChangeListener(new NativeFocusListener(this, catchUpEpg, position, programViewHolder, 2));
        programViewHolder.itemView.setOnClickListener(new ContentClickListener(this, catchUpEpg, position, 2));
        // While highlighting, rows other than the selected one return after clearing the
        // background, so a recycled view does not keep the earlier shade.
        if (this.highlightEnabled) {
            if (position != this.selectedPosition) {
                programViewHolder.itemView.setBackgroundColor(Color.parseColor("#00FFFFFF"));
                return;
            }
            // Only the selected row is shaded while highlighting is on.
            programViewHolder.itemView.setBackgroundColor(Color.parseColor("#2e2f2f"));
            return;
        }
        programViewHolder.itemView.setBackgroundColor(Color.parseColor("#00FFFFFF"));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ProgramViewHolder(ViewInflater.inflate(viewGroup, R.layout.item_program, viewGroup, false));
    }
}
