/*
 * Shows each stored playlist's name in a RecyclerView row inflated from item_sort. A row's click
 * goes to an ItemClickListener that is given this adapter and the row position. listener is the
 * callback kept for that click.
 */
package dispatch;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.functional.ItemActionCallback;
import app.ui.handlers.ItemClickListener;

import com.nornefen.player.parent.parentmodel.AppInfoModel;
import com.nornefen.skyvip.R;

import kotlin.Unit;

import java.util.List;

/**
 * The TV playlist list: one name per stored playlist; a click reports the playlist to listener
 * with TRUE.
 */
public final class UrlAdapter extends RecyclerView.Adapter {
	public List<AppInfoModel.UrlModel> items;
	public ItemActionCallback<AppInfoModel.UrlModel, Integer, Boolean, Unit> listener;

	/**
	 * Keeps the list given, not a copy; no method here replaces it or signals a change.
	 */
	public UrlAdapter(List<AppInfoModel.UrlModel> items, ItemActionCallback listener) {
		this.items = items;
		this.listener = listener;
	}

	@Override
	public int getItemCount() {
		// A null list counts as empty, so no row is bound before the list exists.
		return (this.items == null) ? 0 : this.items.size();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new UrlViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sort, parent, false));
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint({"RecyclerView"}) int position) {
		UrlViewHolder urlViewHolder = (UrlViewHolder) holder;
		urlViewHolder.nameText.setText(this.items.get(position).getName());
		// Any kind above 1 is the UrlAdapter branch of ItemClickListener.
		urlViewHolder.itemView.setOnClickListener(new ItemClickListener(this, position, 2));
	}

	public final class UrlViewHolder extends RecyclerView.ViewHolder {
		public TextView nameText;

		/**
		 * The name view is looked up once per inflated row and reused on every bind.
		 */
		public UrlViewHolder(View view) {
			super(view);
			this.nameText = (TextView) view.findViewById(R.id.txt_name);
		}
	}
}
