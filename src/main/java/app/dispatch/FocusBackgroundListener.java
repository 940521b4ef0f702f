/*
 * Changes a row's background when it gains or loses focus, for two holder types picked by kind: 0
 * for GroupListAdapter rows and any other value for ColorAdapter rows. Gaining focus sets a
 * drawable, and losing it restores a plain colour.
 */
package app.dispatch;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.nornefen.skyvip.R;

/**
 * Swaps an item's background on focus; {@code kind} selects the adapter.
 */
public final class FocusBackgroundListener implements View.OnFocusChangeListener {
	public final int kind;
	public final RecyclerView.ViewHolder holder;

	public FocusBackgroundListener(RecyclerView.ViewHolder holder, int kind) {
		this.kind = kind;
		this.holder = holder;
	}

	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		switch (kind) {
			case 0: {
				GroupListAdapter.GroupListViewHolder groupListViewHolder = (GroupListAdapter.GroupListViewHolder) holder;
				if (hasFocus) groupListViewHolder.itemView.setBackgroundResource(R.drawable.live_teim_focus_bg);
				else
					groupListViewHolder.itemView.setBackgroundResource(R.color.item_channel_bg);
				break;
			}
			default: {
				ColorAdapter.ColorViewHolder colorViewHolder = (ColorAdapter.ColorViewHolder) holder;
				if (hasFocus) colorViewHolder.itemView.setBackgroundResource(R.drawable.round_yellow_border);
				else
					colorViewHolder.itemView.setBackgroundResource(R.color.trans_parent);
				break;
			}
		}
	}
}
