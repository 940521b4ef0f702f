package focus;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.dispatch.LanguageAdapter;

import com.nornefen.skyvip.R;

/**
 * Swaps a language row's background on focus; {@code kind} selects the adapter, and every kind
 * expects a LanguageViewHolder.
 */
public final class SelectedFocusListener implements View.OnFocusChangeListener {
	public final int kind;
	public final RecyclerView.ViewHolder holder;

	/**
	 * One listener per bound row; it keeps the holder, not the view it is set on.
	 */
	public SelectedFocusListener(RecyclerView.ViewHolder holder, int kind) {
		this.kind = kind;
		this.holder = holder;
	}

	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		// The same cast is made for every kind. A holder of any other type throws
		// ClassCastException on the first focus change.
		LanguageAdapter.LanguageViewHolder languageViewHolder = (LanguageAdapter.LanguageViewHolder) holder;
		// Focus changes only the background; the selection is left to the click listener.
		if (hasFocus) languageViewHolder.itemView.setBackgroundResource(R.drawable.live_teim_focus_bg);
		else
			languageViewHolder.itemView.setBackgroundResource(R.color.item_channel_bg);
	}
}
