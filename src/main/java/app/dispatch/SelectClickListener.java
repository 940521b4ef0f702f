/*
 * Turns a row click into an action on one of three adapters, chosen by kind: 0 for
 * GroupListAdapter, 1 for MenuAdapter and any other value for ColorAdapter. The two selection
 * adapters move selectedIndex, rebind the old and new rows and then report the position with TRUE.
 * The menu adapter only forwards its menu item.
 */
package app.dispatch;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Item click handler shared by several adapters; {@code kind} selects the adapter.
 */
public final class SelectClickListener implements View.OnClickListener {
	public final int kind;
	public final RecyclerView.Adapter target;
	public final int position;

	public SelectClickListener(RecyclerView.Adapter target, int position, int kind) {
		this.kind = kind;
		this.target = target;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		switch (kind) {
			case 0: {
				GroupListAdapter adapter = (GroupListAdapter) this.target;
				int position = this.position;
				final int selectedIndex = adapter.selectedIndex;
				adapter.selectedIndex = position;
				// The new index is stored before the callback, so onSelect sees the updated
				// selection; with 0 selected, a click on 3 rebinds rows 0 and 3 and onSelect gets
				// (3, TRUE).
				adapter.notifyItemChanged(selectedIndex);
				adapter.notifyItemChanged(adapter.selectedIndex);
				adapter.onSelect.invoke(position, Boolean.TRUE);
				break;
			}
			case 1: {
				MenuAdapter menuAdapter = (MenuAdapter) this.target;
				int menuPosition = this.position;
				menuAdapter.callback.invoke(menuAdapter.menus.get(menuPosition), menuPosition, Boolean.TRUE);
				break;
			}
			default: {
				ColorAdapter colorAdapter = (ColorAdapter) this.target;
				int position = this.position;
				final int selectedIndex2 = colorAdapter.selectedIndex;
				colorAdapter.selectedIndex = position;
				colorAdapter.notifyItemChanged(selectedIndex2);
				// Same order as kind 0: store, rebind both rows, then report.
				colorAdapter.notifyItemChanged(colorAdapter.selectedIndex);
				colorAdapter.onSelect.invoke(position, Boolean.TRUE);
				break;
			}
		}
	}
}
