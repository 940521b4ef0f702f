package app.dispatch;

import androidx.recyclerview.widget.RecyclerView;

import io.realm.RealmResults;

/**
 * Base of the list adapters backed by Realm query results: the rows are the results in their
 * order, and a new query result replaces them and redraws the whole list.
 */
public abstract class BaseMediaAdapter extends RecyclerView.Adapter {
    public RealmResults data;

    public BaseMediaAdapter(RealmResults data) {
        this.data = data;
    }

    @Override
    public int getItemCount() {
        // A null result shows no rows.
        return (this.data == null) ? 0 : this.data.size();
    }

    /**
     * The row's model; subclasses cast it to the type their results hold.
     */
    public Object getItem(int position) {
        // Callers must stay below getItemCount. With null data that count is 0, so no row asks.
        return this.data.get(position);
    }

    public void setItems(RealmResults data) {
        this.data = data;
        // Redraws every row, with no per-item change events.
        notifyDataSetChanged();
    }

    /**
     * updateData, updateItems and updateChannels all just call setItems.
     */
    public void updateData(RealmResults data) {
        setItems(data);
    }

    public void updateItems(RealmResults data) {
        setItems(data);
    }

    public void updateChannels(RealmResults data) {
        setItems(data);
    }
}
