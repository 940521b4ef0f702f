/*
 * Shows a list of names as checkable rows and checks only the row whose position equals
 * selectedIndex. Each bind attaches a click listener and a focus listener built for that position
 * and holder. A selectedIndex outside 0 to size minus one, such as -1, leaves every row unchecked.
 */
package app.dispatch;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.recyclerview.widget.RecyclerView;

import app.functional.ItemCallback;

import com.nornefen.skyvip.R;

import kotlin.Unit;

import java.util.List;

/**
 * Single-choice list of names; the row at selectedIndex is checked, and a click moves the check
 * and reports the position to onSelect.
 */
public final class GroupListAdapter extends RecyclerView.Adapter {
	public List<String> groups;
	/**
	 * Read only at bind time; changing it alone does not redraw any row.
	 */
	public int selectedIndex;
	public ItemCallback<Integer, Boolean, Unit> onSelect;

	public GroupListAdapter(List<String> groups, int selectedIndex, ItemCallback onSelect) {
		this.groups = groups;
		this.selectedIndex = selectedIndex;
		this.onSelect = onSelect;
	}

	@Override
	public int getItemCount() {
		// A null list shows no rows, which also keeps onBindViewHolder from reading it.
		return (this.groups == null) ? 0 : this.groups.size();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new GroupListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hide_category, parent, false));
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint({"RecyclerView"}) int position) {
		GroupListViewHolder groupListViewHolder = (GroupListViewHolder) holder;
		groupListViewHolder.checkedTextView.setText(this.groups.get(position));
		// Example: with selectedIndex 2 and five names, only the third row is checked. Because the
		// check is set only here, a rebind is needed before a changed selectedIndex shows.
		groupListViewHolder.checkedTextView.setChecked(this.selectedIndex == position);
		// Kind 0 is the GroupListAdapter branch of both listeners.
		groupListViewHolder.itemView.setOnClickListener(new SelectClickListener(this, position, 0));
		groupListViewHolder.itemView.setOnFocusChangeListener(new FocusBackgroundListener(groupListViewHolder, 0));
	}

	public final class GroupListViewHolder extends RecyclerView.ViewHolder {
		public CheckedTextView checkedTextView;

		public GroupListViewHolder(View view) {
			super(view);
			this.checkedTextView = (CheckedTextView) view.findViewById(R.id.txt_name);
		}
	}
}
