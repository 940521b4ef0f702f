/*
 * Shows categories as numbered rows with a live channel count, in one of three layouts picked from
 * layoutMode when rows are created. Each bind asks the shared session for the category's channels,
 * passing showAll, and prints how many there are. Taps go to a listener that carries the adapter,
 * the category and its position.
 */
package app.ui.adapters2;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nornefen.player.parent.parentmodel.CategoryModel;
import com.nornefen.skyvip.R;

import views.ViewInflater;

import app.home.ui.ClickActionListener;

import app.session.AppSession;

import kotlin.Unit;

import io.realm.RealmResults;

import java.util.List;

import kotlin.jvm.functions.Function2;

import modes.LayoutModes;

public final class CategoryAdapter extends RecyclerView.Adapter {

    public List<CategoryModel> categories;
    public Function2<CategoryModel, Integer, Unit> onClick;
    public int layoutMode;
    /**
     * Passed through unchanged to getChannels; the constructor fills it from its isAdult argument.
     */
    public boolean showAll;

    public CategoryAdapter(List list, int mode, boolean isAdult, Function2 callback) {
        this.categories = list;
        this.onClick = callback;
        this.layoutMode = mode;
        this.showAll = isAdult;
    }

    @Override
    public final int getItemCount() {
        List<CategoryModel> list = this.categories;
        // A null list shows no rows rather than failing.
        return list == null ? 0 : list.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint({"RecyclerView"}) int position) {
        CategoryHolder categoryHolder = (CategoryHolder) holder;
        CategoryModel model = this.categories.get(position);
        categoryHolder.nameView.setText(model.getName());
        // Queried on every bind with an empty second argument. The count follows whatever showAll
        // the adapter holds at that moment.
        RealmResults channels = AppSession.getInstance().getChannels(model, "", this.showAll);
        categoryHolder.channelCountView.setText(String.format("%d channels", Integer.valueOf(channels.size())));
        // Numbers are 1-based display positions, not category ids: the third row reads 3.
        categoryHolder.numberView.setText(String.valueOf(position + 1));
        categoryHolder.itemView.setOnClickListener(new ClickActionListener(this, model, position, 7));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Value 1 picks the list layout, 3 the child layout, and every other value the grid
        // layout.
        int mode = LayoutModes.ordinal(this.layoutMode);
        if (mode == 1) {
            return new CategoryHolder(ViewInflater.inflate(parent, R.layout.item_live_group_list, parent, false));
        } else if (mode != 3) {
            return new CategoryHolder(ViewInflater.inflate(parent, R.layout.item_live_group_grid, parent, false));
        } else {
            return new CategoryHolder(ViewInflater.inflate(parent, R.layout.item_live_group_child, parent, false));
        }
    }

    public final class CategoryHolder extends RecyclerView.ViewHolder {
        public TextView channelCountView;
        public TextView nameView;
        public TextView numberView;

        public CategoryHolder(View view) {
            super(view);
            this.nameView = view.findViewById(R.id.txt_name);
            this.channelCountView = view.findViewById(R.id.txt_channel_num);
            this.numberView = view.findViewById(R.id.txt_num);
        }
    }
}
