/*
 * Lists languages by name, with a check image shown only on the row at selectedIndex. Each bound
 * row gets a new AdapterTouchListener carrying this adapter, the holder, the position and the
 * number 2. clickListener and the holder's hoverView are public fields that the binding here does
 * not touch.
 */
package app.ui.adapters2;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import views.ViewInflater;
import com.nornefen.player.parent.parentmodel.LanguageModel;
import com.nornefen.skyvip.R;
import kotlin.Unit;
import app.functional.ItemCallback;

import java.util.List;

public final class LanguageAdapter extends RecyclerView.Adapter {
    public List<LanguageModel> items;
    public int selectedIndex;
    public ItemCallback<LanguageModel, Integer, Unit> clickListener;

    public LanguageAdapter(List<LanguageModel> items, int defaultIndex, ItemCallback<LanguageModel, Integer, Unit> clickListener){
        this.items = items;
        this.selectedIndex = defaultIndex;
        this.clickListener = clickListener;
    }

    @Override
    public final int getItemCount() {
        // A null list counts as empty instead of throwing.
        return items == null ? 0 : items.size();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final LanguageViewHolder holder = (LanguageViewHolder)viewHolder;
        final LanguageModel item = items.get(position);
        holder.nameView.setText(item.getName());
        // Visibility is set in both cases, so a recycled row never keeps the previous row's check.
        holder.checkView.setVisibility(selectedIndex == position ? View.VISIBLE : View.GONE);
        // The listener is rebuilt on each bind so the position it holds matches the row now shown.
        holder.itemView.setOnTouchListener(new AdapterTouchListener(this, holder, position, 2));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new LanguageViewHolder(ViewInflater.inflate(viewGroup, R.layout.item_mobile_language, viewGroup, false));
    }

    public final class LanguageViewHolder extends RecyclerView.ViewHolder{
        public TextView nameView;
        public ImageView checkView;
        public View hoverView;
        public LanguageViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.txt_name);
            checkView = itemView.findViewById(R.id.image_check);
            hoverView = itemView.findViewById(R.id.view_hover);
        }
    }

}
