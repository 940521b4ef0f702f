/*
 * Reacts to rows gaining or losing focus for three adapters, chosen by kind: 0 for CastAdapter, 1
 * for HomeMenuAdapter and any other value for SeasonAdapter. Cast and menu rows change background.
 * On gaining focus they also call the adapter callback with FALSE, which separates focus from the
 * TRUE sent on click.
 */
package app.dispatch;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapters.SeasonAdapter;

import com.nornefen.skyvip.R;

/**
 * Item focus handler shared by several adapters; {@code kind} selects the adapter.
 */
public final class ItemFocusListener implements View.OnFocusChangeListener {
	public final int kind;
	public final RecyclerView.Adapter target;
	public final RecyclerView.ViewHolder holder;
	public final int position;

	public ItemFocusListener(RecyclerView.Adapter target,
							 RecyclerView.ViewHolder holder, int position, int kind) {
		this.kind = kind;
		this.target = target;
		this.holder = holder;
		this.position = position;
	}

	/**
	 * Shortcut for CastAdapter that fixes kind at 0.
	 */
	public ItemFocusListener(CastAdapter adapter,
							 int position, CastAdapter.CastViewHolder holder) {
		this.kind = 0;
		this.target = adapter;
		this.position = position;
		this.holder = holder;
	}

	@Override
	public void onFocusChange(View view, boolean kross) {
		switch (kind) {
			case 0: {
				CastAdapter adapter = (CastAdapter) this.target;
				int pos = this.position;
				CastAdapter.CastViewHolder viewHolder = (CastAdapter.CastViewHolder) this.holder;
				if (kross) {
					// Passes null instead of the model, so a receiver must not rely on the item
					// when the flag is FALSE.
					adapter.onCastSelected.invoke(null, pos, Boolean.FALSE);
					viewHolder.imageView.setBackgroundResource(R.drawable.circle_white);
				} else {
					viewHolder.imageView.setBackgroundResource(R.color.trans_parent);
				}
				break;
			}
			case 1: {
				final HomeMenuAdapter adapter = (HomeMenuAdapter) this.target;
				final HomeMenuAdapter.HomeMenuViewHolder menuViewHolder = (HomeMenuAdapter.HomeMenuViewHolder) holder;
				if (kross) {
					menuViewHolder.itemView.setBackgroundResource(R.drawable.round_home_focused_bg);
					adapter.callback.invoke(adapter.menus.get(position),
							position, Boolean.FALSE);
				} else
					menuViewHolder.itemView.setBackgroundResource(R.drawable.round_home_bg);

				break;
			}
			// Focus styling for season rows is left to SeasonAdapter.bindItemState, which gets the
			// holder, the position and the focus flag.
			default: {
				((SeasonAdapter) this.target).bindItemState(
						(SeasonAdapter.SeasonViewHolder) this.holder, this.position, kross);
				break;
			}
		}
	}
}
