/*
 * Shows programme entries as rows of a formatted title and a "start ~ stop" time range. Row 0 is
 * drawn with R.color.yellow and requests focus; every other row uses R.color.white. A null list
 * gives zero rows, and setItems swaps the list and redraws every row.
 */
package app.dispatch;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.q0_2;
import androidx.recyclerview.widget.RecyclerView;

import com.nornefen.player.xc.model.CatchUpEpg;
import com.nornefen.skyvip.R;

import utils.DateUtils;

import views.ViewInflater;

import java.util.List;

public final class CatchUpAdapter extends RecyclerView.Adapter {
	public Context context;
	public List<CatchUpEpg> epgs;

	public CatchUpAdapter(Context context, List<CatchUpEpg> epgs) {
		this.context = context;
		this.epgs = epgs;
	}

	@Override
	public int getItemCount() {
		final List<CatchUpEpg> epgs = this.epgs;
		return (epgs == null) ? 0 : epgs.size();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		return new CatchUpViewHolder(ViewInflater.inflate(viewGroup, R.layout.item_epg, viewGroup, false));
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		CatchUpViewHolder catchUpViewHolder = (CatchUpViewHolder) viewHolder;
		CatchUpEpg epg = this.epgs.get(position);
		catchUpViewHolder.titleView.setText(DateUtils.formatTitle(epg.getTitle()));
		try {
			// Timestamps are multiplied by 1000, so they are read as seconds and passed on as
			// milliseconds (90 becomes 90000). Any exception while formatting is dropped, and the
			// time text keeps whatever it held before.
			catchUpViewHolder.timeView.setText(DateUtils.formatTime(epg.getStart_timestamp() * 1000L, this.context) + " ~ " + DateUtils.formatTime(epg.getStop_timestamp() * 1000L, this.context));
		} catch (Exception ex) {
		}
		// the first entry is highlighted and takes focus
		if (position == 0) {
			q0_2.k(this.context, R.color.yellow, catchUpViewHolder.titleView);
			q0_2.k(this.context, R.color.yellow, catchUpViewHolder.timeView);
			catchUpViewHolder.itemView.requestFocus();
		} else {
			// Other rows are reset because holders are recycled; a holder last bound as row 0
			// would otherwise keep its yellow colour.
			q0_2.k(this.context, R.color.white, catchUpViewHolder.titleView);
			q0_2.k(this.context, R.color.white, catchUpViewHolder.timeView);
		}
	}

	public final void setItems(List<CatchUpEpg> epgs) {
		// Keeps the given list itself, and notifyDataSetChanged rebinds every row, which also
		// reapplies the row 0 colour and focus request.
		this.epgs = epgs;
		notifyDataSetChanged();
	}

	public final class CatchUpViewHolder extends RecyclerView.ViewHolder {
		public TextView timeView;
		public TextView titleView;

		public CatchUpViewHolder(View view) {
			super(view);
			this.timeView = (TextView) view.findViewById(R.id.txt_time);
			this.titleView = (TextView) view.findViewById(R.id.txt_name);
		}
	}
}
