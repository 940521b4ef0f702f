/*
 * Feeds a RecyclerView with HomeMenu entries: getItemCount sizes the list, onCreateViewHolder
 * inflates one row, and onBindViewHolder fills that row's icon and label and sets its click. items
 * is the single shared list, replaced by setItems or update, and both redraw every row.
 */
package dispatch;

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

import java.util.ArrayList;
import java.util.List;

/**
 * The settings screen's entries: one icon and label per HomeMenu, a click reports the entry to
 * callback with TRUE. The entries are replaced whenever the menu is rebuilt, after a parental
 * lock change or a language change.
 */
public final class SettingsModel extends RecyclerView.Adapter {
    public Context context;
    public List<HomeMenu> items;
    public ItemActionCallback<HomeMenu, Integer, Boolean, Unit> callback;

    public SettingsModel(Context context, List items, ItemActionCallback callback) {
        this.context = context;
        this.items = items;
        this.callback = callback;
    }

    /**
     * A new list carries no per-item change information, so notifyDataSetChanged rebinds every
     * visible row; without it the screen keeps showing the old entries.
     */
    @SuppressLint({"NotifyDataSetChanged"})
    public void setItems(List items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void update(ArrayList items) {
        setItems(items);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before the entries exist, and
        // onBindViewHolder is then never called.
        return this.items == null ? 0 : this.items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SettingsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_menu, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint({"RecyclerView"}) int position) {
        SettingsViewHolder settingsViewHolder = (SettingsViewHolder) holder;
        HomeMenu menu = this.items.get(position);
        settingsViewHolder.nameText.setText(menu.name);
        settingsViewHolder.iconImage.setImageResource(menu.icon);
        // The lambda captures the entry and the position as they were when the row was bound, and
        // passes both to callback together with TRUE.
        settingsViewHolder.itemView.setOnClickListener(v -> this.callback.invoke(menu, position, Boolean.TRUE));
    }

    public final class SettingsViewHolder extends RecyclerView.ViewHolder {
        public ImageView iconImage;
        public TextView nameText;

        /**
         * Each inflated row looks up its icon and label views once here, and every later bind
         * reuses them.
         */
        public SettingsViewHolder(View view) {
            super(view);
            this.iconImage = (ImageView) view.findViewById(R.id.image_menu);
            this.nameText = (TextView) view.findViewById(R.id.txt_name);
        }
    }
}
