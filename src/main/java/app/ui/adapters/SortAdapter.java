/*
 * Backs a list of sort options, one text row per string, for widgets that take a BaseAdapter; item
 * ids are simply positions.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nornefen.skyvip.R;

import java.util.List;

public final class SortAdapter extends BaseAdapter {
    public Context context;
    public List<String> items;

    public SortAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public final int getCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The position doubles as the id, so ids shift if the list changes order.
        return (long) position;
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        // A fresh row is inflated on each call and the passed view is not reused, so nothing from
        // an earlier row carries over.
        View layout = LayoutInflater.from(context).inflate(R.layout.item_sort, parent, false);
        ((TextView) layout.findViewById(R.id.txt_name)).setText(items.get(position));
        return layout;
    }
}
