package app.dispatch;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.functional.ItemCallback;

import com.nornefen.skyvip.R;

import kotlin.Unit;

/**
 * Colour swatches from "#rrggbb" or "#aarrggbb" strings; the swatch at selectedIndex shows a
 * check, and a click moves it and reports the position to onSelect.
 */
public final class ColorAdapter extends RecyclerView.Adapter {
	public String[] colors;
	/**
	 * A value matching no position, such as -1, leaves every swatch without a check.
	 */
	public int selectedIndex;
	public ItemCallback<Integer, Boolean, Unit> onSelect;

	public ColorAdapter(String[] colors, int selectedIndex, ItemCallback onSelect) {
		this.colors = colors;
		this.selectedIndex = selectedIndex;
		this.onSelect = onSelect;
	}

	@Override
	public int getItemCount() {
		// A null palette shows no swatches.
		return (this.colors == null) ? 0 : this.colors.length;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new ColorViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_color, parent, false));
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint({"RecyclerView"}) int position) {
		ColorViewHolder colorViewHolder = (ColorViewHolder) holder;
		// parseColor throws IllegalArgumentException on a string it cannot read. "#80ff0000" is
		// red at alpha 0x80, 128 of 255.
		colorViewHolder.colorView.setBackgroundColor(Color.parseColor(this.colors[position]));
		// The check follows selectedIndex only when a row is bound. Moving it needs a rebind of
		// both the old and the new row.
		colorViewHolder.checkImage.setVisibility(this.selectedIndex == position ? View.VISIBLE : View.GONE);
		// Kind 2 is the ColorAdapter branch of SelectClickListener; any kind but 0 is the
		// ColorViewHolder branch of FocusBackgroundListener.
		colorViewHolder.itemView.setOnClickListener(new SelectClickListener(this, position, 2));
		colorViewHolder.itemView.setOnFocusChangeListener(new FocusBackgroundListener(colorViewHolder, 1));
	}

	public final class ColorViewHolder extends RecyclerView.ViewHolder {
		public View colorView;
		public ImageView checkImage;

		public ColorViewHolder(View view) {
			super(view);
			this.colorView = view.findViewById(R.id.view_color);
			this.checkImage = (ImageView) view.findViewById(R.id.image_check);
		}
	}
}
