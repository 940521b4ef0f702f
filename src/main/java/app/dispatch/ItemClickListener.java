/*
 * Turns a row click into an action on one of eight adapters, chosen by kind and reached by casting
 * the stored target and item. Kinds 1, 2, 3, 6 and the default also move a stored selection and
 * notify the old and new rows so both rebind. The others only forward the item and position to the
 * adapter's callback. Target and item must be the types kind expects, or the cast throws.
 */
package app.dispatch;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapters.CatchUpAdapter;
import app.ui.adapters.LiveCategoryAdapter;
import app.ui.adapters.MovieAdapter2;
import app.ui.adapters2.CategoryAdapter2;
import app.ui.adapters2.ChannelAdapter;
import app.ui.adapters2.SeasonAdapter;

import com.nornefen.player.parent.parentmodel.CastModel;
import com.nornefen.player.parent.parentmodel.CategoryModel;
import com.nornefen.player.parent.parentmodel.EPGChannel;
import com.nornefen.player.xc.model.CatchUpEpg;
import com.nornefen.player.xc.model.MovieModel;
import com.nornefen.player.xc.model.Season;

/**
 * Item click handler shared by several adapters; {@code kind} selects the adapter.
 */
public final class ItemClickListener implements View.OnClickListener {
	public final int kind;
	public final RecyclerView.Adapter target;
	public final int position;
	public final Object item;

	public ItemClickListener(RecyclerView.Adapter target, int position, Object item, int kind) {
		this.kind = kind;
		this.target = target;
		this.position = position;
		this.item = item;
	}

	/**
	 * Sets the same fields as the other constructor, with position and item swapped. Because one
	 * is an int and the other an Object, argument order picks the constructor, as in CastAdapter's
	 * (this, cast, position, 0).
	 */
	public ItemClickListener(RecyclerView.Adapter target, Object item, int position, int kind) {
		this.kind = kind;
		this.target = target;
		this.item = item;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		switch (kind) {
			case 0: {
				CastAdapter adapter = (CastAdapter) this.target;
				CastModel item = (CastModel) this.item;
				int position = this.position;
				adapter.onCastSelected.invoke(item, position, Boolean.TRUE);
				break;
			}
			case 1: {
				LiveCategoryAdapter adapter2 = (LiveCategoryAdapter) this.target;
				int position = this.position;
				CategoryModel categoryModel = (CategoryModel) this.item;
				// Both rows are notified so the old one drops its highlight; with row 2 selected,
				// a click on 5 rebinds rows 2 and 5. Clicking the selected row notifies it twice.
				int previous = adapter2.selectedPosition;
				adapter2.selectedPosition = position;
				adapter2.notifyItemChanged(previous);
				adapter2.notifyItemChanged(adapter2.selectedPosition);
				adapter2.onItemSelected.invoke(categoryModel, position, Boolean.TRUE);
				break;
			}
			case 2: {
				CatchUpAdapter adapter3 = (CatchUpAdapter) this.target;
				CatchUpEpg epg = (CatchUpEpg) this.item;
				int cursor = this.position;
				// Unlike kinds 1 and 3, the callback runs before the selection moves, so it still
				// sees the previous selectedPosition.
				adapter3.onEpgAction.invoke(epg, cursor, Boolean.TRUE);
				final int selectedPosition2;
				selectedPosition2 = adapter3.selectedPosition;
				adapter3.selectedPosition = cursor;
				adapter3.notifyItemChanged(selectedPosition2);
				adapter3.notifyItemChanged(adapter3.selectedPosition);
				break;
			}
			case 3: {
				MovieAdapter2 movieAdapter2 = (MovieAdapter2) this.target;
				int position = this.position;
				MovieModel movieModel = (MovieModel) this.item;
				int previous = movieAdapter2.selectedPosition;
				movieAdapter2.selectedPosition = position;
				movieAdapter2.notifyItemChanged(previous);
				movieAdapter2.notifyItemChanged(movieAdapter2.selectedPosition);
				movieAdapter2.onItemClick.invoke(movieModel, position, Boolean.TRUE);
				break;
			}
			case 4: {
				ChannelAdapter ca = (ChannelAdapter) this.target;
				EPGChannel model = (EPGChannel) this.item;
				int position = this.position;
				boolean isFavorite = model.isIs_favorite();
				ChannelAdapter.ChannelActionListener listener = ca.listener;
				// Only the model's favourite flag decides the listener method: onFavoriteClick
				// when it is set, onItemLongClick otherwise.
				if (isFavorite) {
					listener.onFavoriteClick(model, position);
				} else {
					listener.onItemLongClick(model, position);
				}
				break;
			}
			case 5: {
				app.ui.adapters2.CastAdapter adapter = (app.ui.adapters2.CastAdapter) this.target;
				CastModel castModel = (CastModel) this.item;
				int position = this.position;
				adapter.onClick.invoke(castModel, position, Boolean.TRUE);
				break;
			}
			case 6: {
				SeasonAdapter seasonAdapter2 = (SeasonAdapter) this.target;
				Season season = (Season) this.item;
				int position = this.position;
				// This callback takes only the season and position, with no click flag, and runs
				// before the selection changes.
				seasonAdapter2.clickListener.invoke(season, position);
				final int selectedIndex = seasonAdapter2.selectedIndex;
				// the selection only moves once an item has been selected
				if (selectedIndex != -1) {
					seasonAdapter2.selectedIndex = position;
					seasonAdapter2.notifyItemChanged(selectedIndex);
					seasonAdapter2.notifyItemChanged(seasonAdapter2.selectedIndex);
				}
				break;
			}
			// Any kind outside 0 to 6 lands here.
			default: {
				CategoryAdapter2 categoryAdapter22 = (CategoryAdapter2) target;
				CategoryModel categoryModel2 = (CategoryModel) this.item;
				int position = this.position;
				categoryAdapter22.clickListener.invoke(categoryModel2, position);
				int previous = categoryAdapter22.selectedIndex;
				// As with kind 6, a selectedIndex of -1 stays -1 after any click; with 1 selected,
				// a click on 4 moves it to 4 and rebinds rows 1 and 4.
				if (previous != -1) {
					categoryAdapter22.selectedIndex = position;
					categoryAdapter22.notifyItemChanged(previous);
					categoryAdapter22.notifyItemChanged(categoryAdapter22.selectedIndex);
				}
				break;
			}
		}
	}
}
