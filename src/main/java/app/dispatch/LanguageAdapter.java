/*
 * Lists language names as checkable rows, with only the row at selectedIndex checked. Clicks go to
 * app.ui.handlers.ItemClickListener with kind 1, and focus changes go to SelectedFocusListener.
 * During binding the adapter also moves focus to the selected row, until that row has taken focus
 * once.
 */
package app.dispatch;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nornefen.player.parent.parentmodel.LanguageModel;
import com.nornefen.skyvip.R;

import kotlin.Unit;

import focus.SelectedFocusListener;

import app.functional.ItemCallback;

import app.ui.handlers.ItemClickListener;

import views.ViewInflater;

import java.util.List;

public final class LanguageAdapter extends RecyclerView.Adapter {
	public List<LanguageModel> languages;
	/**
	 * Compared with each position during binding. A value outside the list checks no row and never
	 * sets focusTaken.
	 */
	public int selectedIndex;
	public ItemCallback<Integer, Boolean, Unit> onSelect;
	/**
	 * Set once the selected row has taken focus at its first bind.
	 */
	public boolean focusTaken;

	public LanguageAdapter(List languages, int selectedIndex, ItemCallback onSelect) {
		this.languages = languages;
		this.selectedIndex = selectedIndex;
		this.onSelect = onSelect;
	}

	@Override
	public int getItemCount() {
		List<LanguageModel> languageModels = this.languages;
		// A null list gives zero rows.
		return languageModels == null ? 0 : languageModels.size();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new LanguageViewHolder(ViewInflater.inflate(parent, R.layout.item_hide_category, parent, false));
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
		LanguageViewHolder languageViewHolder = (LanguageViewHolder) holder;
		languageViewHolder.checkedTextView.setText(this.languages.get(position).getName());
		languageViewHolder.checkedTextView.setChecked(this.selectedIndex == position);
		languageViewHolder.itemView.setOnClickListener(new ItemClickListener(this, position, 1));
		languageViewHolder.itemView.setOnFocusChangeListener(new SelectedFocusListener(languageViewHolder, 1));
		// Only its first bind lets the selected row take focus; scrolling back never moves focus to it
		// again.
		if (this.focusTaken) {
			return;
		}
		if (this.selectedIndex == position)
			languageViewHolder.itemView.requestFocus();
		// Rows bound before the selected one leave this false, so the test repeats. With
		// selectedIndex 3, rows 0 to 2 pass through, row 3 requests focus and sets it true, and
		// later binds return early.
		this.focusTaken = this.selectedIndex == position;

	}

	public final class LanguageViewHolder extends RecyclerView.ViewHolder {

		public CheckedTextView checkedTextView;

		public LanguageViewHolder(View view) {
			super(view);
			this.checkedTextView = (CheckedTextView) view.findViewById(R.id.txt_name);
		}
	}
}
