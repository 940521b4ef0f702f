/*
 * Lists HomeMenu entries as rows with an icon and a label, using the same row layout as the home
 * menu. Each row gets only a click listener, bound to its position. No focus listener is set here,
 * so this adapter never reports focus changes to callback.
 */
package app.dispatch;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.functional.ItemActionCallback;
import app.menu.HomeMenu;

import com.nornefen.skyvip.R;

import kotlin.Unit;

import java.util.List;

/**
 * A plain menu list: a click reports the entry to callback with TRUE and moves no selection.
 */
public final class MenuAdapter extends RecyclerView.Adapter {
	public Context context;
	/**
	 * The list order fixes the position each row's click listener is built with.
	 */
	public List<HomeMenu> menus;
	public ItemActionCallback<HomeMenu, Integer, Boolean, Unit> callback;

	public MenuAdapter(Context context, List menus, ItemActionCallback callback) {
		this.context = context;
		this.menus = menus;
		this.callback = callback;
	}

	@Override
	public int getItemCount() {
		// A null list shows no entries.
		return (this.menus == null) ? 0 : this.menus.size();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// attachToRoot is false because RecyclerView adds the row view itself.
		return new MenuViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_menu, parent, false));
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint({"RecyclerView"}) int position) {
		MenuViewHolder menuViewHolder = (MenuViewHolder) holder;
		// menus is non-null whenever rows exist, since a null list counts as zero rows.
		HomeMenu menu = this.menus.get(position);
		menuViewHolder.nameText.setText(menu.name);
		// icon is passed as a resource id, so it must name a drawable in the app's resources.
		menuViewHolder.iconImage.setImageResource(menu.icon);
		// Kind 1 is the MenuAdapter branch of SelectClickListener.
		menuViewHolder.itemView.setOnClickListener(new SelectClickListener(this, position, 1));
	}

	public final class MenuViewHolder extends RecyclerView.ViewHolder {
		public ImageView iconImage;
		public TextView nameText;

		public MenuViewHolder(View view) {
			super(view);
			this.iconImage = (ImageView) view.findViewById(R.id.image_menu);
			this.nameText = (TextView) view.findViewById(R.id.txt_name);
		}
	}
}
