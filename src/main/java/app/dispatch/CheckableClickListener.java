/*
 * Turns a row click into an action on one of three adapters, chosen by kind. Kind 0 toggles a
 * HideCategoryAdapter flag, kind 1 forwards a HomeMenuAdapter menu, and any other value selects a
 * SeasonAdapter season. The stored target must match kind, or the cast throws ClassCastException.
 */
package app.dispatch;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapters.SeasonAdapter;

/**
 * Item click handler shared by several adapters; {@code kind} selects the adapter.
 */
public final class CheckableClickListener implements View.OnClickListener {
	public final int kind;
	public final RecyclerView.Adapter target;
	public final int position;

	public CheckableClickListener(RecyclerView.Adapter target, int position, int kind) {
		this.kind = kind;
		this.target = target;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		switch (kind) {
			case 0: {
				HideCategoryAdapter adapter = (HideCategoryAdapter) this.target;
				int position = this.position;
				// The flag is flipped in the adapter's array before the rebind and the callback,
				// so both see the new state; a false at position 2 becomes true, and onToggle gets
				// (2, true).
				adapter.checked[position] = !adapter.checked[position];
				adapter.notifyItemChanged(position);
				adapter.onToggle.invoke(position, adapter.checked[position]);
				break;
			}
			case 1: {
				HomeMenuAdapter adapter1 = (HomeMenuAdapter) this.target;
				int position = this.position;
				// TRUE marks a click; ItemFocusListener kind 1 calls the same callback with FALSE
				// when the row gains focus.
				adapter1.callback.invoke(adapter1.menus.get(position), position, Boolean.TRUE);
				break;
			}
			default: {
				SeasonAdapter seasonAdapter2 = (SeasonAdapter) this.target;
				int position = this.position;
				// The selection is stored before onItemClick runs, so the callback sees the new
				// index.
				seasonAdapter2.setSelectedIndex(position);
				seasonAdapter2.onItemClick.invoke(seasonAdapter2.seasons.get(position), position, Boolean.TRUE);
				break;
			}
		}
	}
}
