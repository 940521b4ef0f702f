/*
 * Binds series rows from the Realm results held by the base adapter, showing name, rating, poster
 * and a favorite marker. Each bind attaches a click listener, an ItemFocusListener of kind 0 and
 * an ItemLongClickListener of kind 1, all of which reach back through this adapter's context and
 * selectionListener. The row at selectedPosition is drawn as focused and writes its position into
 * the activity's selectedSeries. That needs selectionListener to be a SeriesClickListener before
 * that row binds.
 */
package app.ui.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.q0_2;
import androidx.recyclerview.widget.RecyclerView;

import app.dispatch.BaseMediaAdapter;
import app.home.ui.ContentClickListener;
import imaging.ImageLoader;
import views.ViewInflater;

import com.makeramen.roundedimageview.RoundedImageView;
import com.nornefen.player.xc.activities.XCSeriesActivity.SeriesClickListener;
import com.nornefen.player.xc.model.SeriesModel;
import com.nornefen.skyvip.R;

import io.realm.RealmResults;

public final class SeriesAdapter extends BaseMediaAdapter {
    /**
     * Not set by the constructor. It is cast to SeriesClickListener by the focus and long-click
     * listeners and by the selected-row bind.
     */
    public SeriesSelectionListener selectionListener;
    /**
     * -1 matches no row, so nothing is drawn selected at first.
     */
    public int selectedPosition = -1;
    public Context context;
    public boolean gridMode;

    public SeriesAdapter(Context context, RealmResults items) {
        super(items);
        this.context = context;
        this.gridMode = false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        SeriesViewHolder viewHolder = (SeriesViewHolder) holder;
        // Cast to SeriesModel, so the base adapter's results must hold series.
        SeriesModel model = (SeriesModel) this.getItem(position);
        viewHolder.nameText.setText(model.getName());
        // String.valueOf turns the rating into text before it is shown.
        viewHolder.ratingText.setText(String.valueOf(model.getRating()));

        // Set both ways, so a recycled holder drops the last series' marker.
        if (model.isIs_favorite()) {
            viewHolder.favImage.setVisibility(View.VISIBLE);
        } else {
            viewHolder.favImage.setVisibility(View.GONE);
        }

        ImageLoader.load(this.context, viewHolder.posterImage, model.getStream_icon(), viewHolder.logoImage);
        viewHolder.itemView.setOnClickListener(new ContentClickListener(this, position, model, 4));

        // Kind 0 selects the series branch of ItemFocusListener.
        viewHolder.itemView.setOnFocusChangeListener(new ItemFocusListener(this, viewHolder, position, 0));

        // Kind 1 selects the series branch, which removes a favorite or adds a non-favorite with
        // no pending-category check.
        viewHolder.itemView.setOnLongClickListener(new ItemLongClickListener(this, model, position, 1));

        // Same look as ItemFocusListener's focus branch, so the selected row and the focused row
        // match.
        if (this.selectedPosition == position) {
            viewHolder.itemView.setBackgroundResource(R.drawable.item_vod_selected_bg);
            viewHolder.nameText.setSelected(true);
            viewHolder.itemView.setScaleX(1f);
            viewHolder.itemView.setScaleY(1f);

            TextView nameText = viewHolder.nameText;
            q0_2.k(this.context, R.color.yellow, nameText);

            ((SeriesClickListener) this.selectionListener).activity.selectedSeries = position;
        } else {
            viewHolder.itemView.setBackgroundResource(R.drawable.item_vod_bg);
            // Same 0.95 scale that ItemFocusListener applies when focus is lost.
            viewHolder.itemView.setScaleX(.95f);
            viewHolder.itemView.setScaleY(.95f);
            viewHolder.nameText.setSelected(false);

            TextView nameText = viewHolder.nameText;
            q0_2.k(this.context, R.color.white, nameText);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the same row layouts as the movie adapter, picked once per holder.
        return gridMode ? new SeriesViewHolder(ViewInflater.inflate(parent, R.layout.item_vod_grid, parent, false)) : new SeriesViewHolder(ViewInflater.inflate(parent, R.layout.item_vod, parent, false));
    }

    /**
     * Has no methods; code reaches the activity by casting an instance to SeriesClickListener.
     */
    public interface SeriesSelectionListener {
    }

    public final class SeriesViewHolder extends RecyclerView.ViewHolder {
        public RoundedImageView logoImage;
        public RoundedImageView posterImage;
        public TextView nameText;
        public TextView ratingText;
        public ImageView favImage;

        public SeriesViewHolder(View view) {
            super(view);
            this.posterImage = view.findViewById(R.id.image_vod);
            this.logoImage = view.findViewById(R.id.image_logo);
            this.nameText = (TextView) view.findViewById(R.id.txt_name);
            this.ratingText = (TextView) view.findViewById(R.id.txt_rating);
            this.favImage = (ImageView) view.findViewById(R.id.image_fav);
        }
    }
}
