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
 * The home screen's menu row: one icon and label per entry; focus and click both report the entry
 * to callback, with FALSE for focus and TRUE for a click.
 */
public final class HomeMenuAdapter extends RecyclerView.Adapter {
	public Context context;
	public List<HomeMenu> menus;
	public ItemActionCallback<HomeMenu, Integer, Boolean, Unit> callback;

	/**
	 * menus is a raw List. An element that is not a HomeMenu fails only at bind time with
	 * ClassCastException.
	 */
	public HomeMenuAdapter(Context context, List menus, ItemActionCallback callback) {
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
		return new HomeMenuViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_menu, parent, false));
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint({"RecyclerView"}) int position) {
		// The listeners keep this bind's position, so moved rows need a rebind.
		HomeMenuViewHolder menuViewHolder = (HomeMenuViewHolder) holder;
		HomeMenu menu = this.menus.get(position);
		menuViewHolder.nameText.setText(menu.name);
		// menu.icon must be a drawable resource id.
		menuViewHolder.iconImage.setImageResource(menu.icon);
		// Kind 1 is the menu branch of both listeners.
		menuViewHolder.itemView.setOnClickListener(new CheckableClickListener(this, position, 1));
		menuViewHolder.itemView.setOnFocusChangeListener(new ItemFocusListener(this, menuViewHolder, position, 1));
	}

	public final class HomeMenuViewHolder extends RecyclerView.ViewHolder {
		public ImageView iconImage;
		public TextView nameText;

		public HomeMenuViewHolder(View view) {
			super(view);
			this.iconImage = (ImageView) view.findViewById(R.id.image_menu);
			this.nameText = (TextView) view.findViewById(R.id.txt_name);
		}
	}
}
