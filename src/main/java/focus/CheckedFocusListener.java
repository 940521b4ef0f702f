package focus;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.dispatch.HideCategoryAdapter;

import com.nornefen.skyvip.R;

/**
 * Swaps a category row's background on focus; {@code kind} selects the adapter, and every kind
 * expects a HideCategoryViewHolder.
 */
public final class CheckedFocusListener implements View.OnFocusChangeListener {
	public final int kind;
	public final RecyclerView.ViewHolder holder;

	/**
	 * One listener per bound row; it keeps the holder, not the view it is set on.
	 */
	public CheckedFocusListener(RecyclerView.ViewHolder holder, int kind) {
		this.kind = kind;
		this.holder = holder;
	}

	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		// The same cast is made for every kind. A holder of any other type throws
		// ClassCastException on the first focus change.
		HideCategoryAdapter.HideCategoryViewHolder categoryViewHolder = (HideCategoryAdapter.HideCategoryViewHolder) holder;
		// Focus changes only the background; the checked state is left to the click listener.
		if (hasFocus) categoryViewHolder.itemView.setBackgroundResource(R.drawable.live_teim_focus_bg);
		else
			categoryViewHolder.itemView.setBackgroundResource(R.color.item_channel_bg);
	}
}
