/*
 * Lists names, each with a check mark, backed by a parallel boolean array. A click goes through
 * CheckableClickListener kind 0, which flips the entry, rebinds the row and reports the position
 * and new value to onToggle. setAllChecked sets every entry at once.
 */
package app.dispatch;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nornefen.skyvip.R;

import kotlin.Unit;

import focus.CheckedFocusListener;

import app.functional.ItemCallback;

import views.ViewInflater;

public final class HideCategoryAdapter extends RecyclerView.Adapter {
	public String[] names;
	/**
	 * Written in place rather than copied, so the caller's array holds the current state. It must
	 * be at least as long as names, since every index below names.length is read and written.
	 */
	public boolean[] checked;

	public ItemCallback<Integer, Boolean, Unit> onToggle;

	public HideCategoryAdapter(final String[] names, final boolean[] checked, final ItemCallback onToggle) {
		this.names = names;
		this.checked = checked;
		this.onToggle = onToggle;
	}

	public final void setAllChecked(final boolean b) {
		for (int i = 0; i < this.names.length; ++i) {
			this.checked[i] = b;
		}
		// Rebinds all rows so every check mark shows the new value.
		this.notifyDataSetChanged();
	}

	@Override
	public int getItemCount() {
		// The row count comes from names alone.
		return this.names.length;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		return new HideCategoryViewHolder(ViewInflater.inflate(viewGroup, R.layout.item_hide_category, viewGroup, false));
	}

	@SuppressLint({"ClickableViewAccessibility"})
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, @SuppressLint({"RecyclerView"}) final int n) {
		HideCategoryViewHolder catchUpViewHolder = (HideCategoryViewHolder) viewHolder;
		catchUpViewHolder.checkedTextView.setText(this.names[n]);
		catchUpViewHolder.checkedTextView.setChecked(this.checked[n]);
		catchUpViewHolder.itemView.setOnClickListener(new CheckableClickListener(this, n, 0));
		catchUpViewHolder.itemView.setOnFocusChangeListener(new CheckedFocusListener(catchUpViewHolder, 1));
	}

	public final class HideCategoryViewHolder extends RecyclerView.ViewHolder {
		public CheckedTextView checkedTextView;

		public HideCategoryViewHolder(View view) {
			super(view);
			this.checkedTextView = (CheckedTextView) view.findViewById(R.id.txt_name);
		}
	}

}
