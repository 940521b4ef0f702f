/*
 * Drives the focus look of one list row and reports focus to that row's adapter callback. The
 * adapter, model, position and holder are fixed when the row is bound, so a later rebind needs a
 * new listener. On gaining focus it first calls the adapter's callback with the item and position,
 * then sets the focused background. On losing focus it only restores the resting background. In
 * the category and EPG channel branches, the drawables also depend on whether the adapter shows a
 * grid.
 */
package app.dispatch;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapters.CatchUpAdapter;
import app.ui.adapters.EpgChannelAdapter;
import app.ui.adapters.LiveCategoryAdapter;
import app.ui.adapters.MovieAdapter2;

import com.nornefen.player.parent.parentmodel.CategoryModel;
import com.nornefen.player.parent.parentmodel.EPGChannel;
import com.nornefen.player.xc.model.CatchUpEpg;
import com.nornefen.player.xc.model.MovieModel;
import com.nornefen.skyvip.R;

/**
 * Item focus handler shared by several adapters; {@code kind} selects the adapter, and any kind
 * above 3 treats the target as a MovieAdapter2. Gaining focus reports the row's item with false,
 * so the callback can tell focus from a click, which passes true.
 */
public final class ChannelFocusListener implements View.OnFocusChangeListener {
	public final int kind;
	public final RecyclerView.Adapter target;
	public final Object item;
	public final int position;
	public final RecyclerView.ViewHolder holder;

	/**
	 * The kind passed must match the adapter and holder types, since onFocusChange casts both
	 * without checks.
	 */
	public ChannelFocusListener(RecyclerView.Adapter target, Object item, int position,
								RecyclerView.ViewHolder holder, int kind) {
		this.kind = kind;
		this.target = target;
		this.item = item;
		this.position = position;
		this.holder = holder;
	}

	/**
	 * Same fields with holder before item; it only forwards, so both argument orders build
	 * identical listeners.
	 */
	public ChannelFocusListener(RecyclerView.Adapter target, RecyclerView.ViewHolder holder,
								Object item, int position, int kind) {
		this(target, item, position, holder, kind);
	}

	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		// Only 1, 2 and 3 match by value; 0, negatives and anything above 3 all reach the
		// MovieAdapter2 branch.
		switch (kind) {
			case 1: {
				LiveCategoryAdapter adapter = (LiveCategoryAdapter) target;
				if (hasFocus) {
					adapter.onItemSelected.invoke((CategoryModel) item, position, Boolean.FALSE);
					// In grid mode, focus uses the grid selected drawable and losing focus goes
					// back to the grid drawable. In list mode, focus uses the focus drawable and
					// losing focus goes back to a plain colour.
					holder.itemView.setBackgroundResource(adapter.isGrid ? R.drawable.item_channel_grid_selected_bg : R.drawable.live_teim_focus_bg);
				} else {
					holder.itemView.setBackgroundResource(adapter.isGrid ? R.drawable.item_channel_grid_bg : R.color.item_channel_bg);
				}
				break;
			}
			case 2: {
				EpgChannelAdapter adapter = (EpgChannelAdapter) target;
				if (hasFocus) {
					// Both flags are false for focus; a click passes true first and a long click
					// true second.
					adapter.onChannelAction.invoke((EPGChannel) item, position, Boolean.FALSE, Boolean.FALSE);
					holder.itemView.setBackgroundResource(adapter.gridMode ? R.drawable.item_channel_grid_selected_bg : R.drawable.live_teim_focus_bg);
				} else {
					holder.itemView.setBackgroundResource(adapter.gridMode ? R.drawable.item_channel_grid_bg : R.color.item_channel_bg);
				}
				break;
			}
			case 3: {
				CatchUpAdapter adapter = (CatchUpAdapter) target;
				if (hasFocus) {
					// Catch-up rows have no grid variant, so only one pair of backgrounds is used.
					adapter.onEpgAction.invoke((CatchUpEpg) item, position, Boolean.FALSE);
					holder.itemView.setBackgroundResource(R.drawable.live_teim_focus_bg);
				} else {
					holder.itemView.setBackgroundResource(R.color.item_channel_bg);
				}
				break;
			}
			default: {
				MovieAdapter2 adapter = (MovieAdapter2) target;
				MovieAdapter2.MovieViewHolder movieHolder = (MovieAdapter2.MovieViewHolder) holder;
				if (hasFocus) {
					// Focus reuses onItemClick; the FALSE flag is what tells this call apart from
					// a click.
					adapter.onItemClick.invoke((MovieModel) item, position, Boolean.FALSE);
					movieHolder.itemView.setBackgroundResource(R.drawable.round_home_focused_bg);
					movieHolder.nameText.setSelected(true);
					movieHolder.nameText.setTextColor(adapter.context.getResources().getColor(R.color.white));
				} else {
					movieHolder.itemView.setBackgroundResource(R.drawable.round_home_bg);
					movieHolder.nameText.setSelected(false);
					movieHolder.nameText.setTextColor(adapter.context.getResources().getColor(R.color.text_color));
				}
				break;
			}
		}
	}
}
