/*
 * Binds series items from a Realm result set held by BaseMediaAdapter into poster tiles with a
 * title, a rating and a favorite button; unlike the movie tiles, there is no progress bar. Row
 * touches go through ItemTouchListener with kind 0, which calls listener.onSeriesClicked on
 * release. Favorite taps go to ClickActionListener. listener must be assigned after construction
 * and before any row is released.
 */
package app.ui.adapters2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.dispatch.BaseMediaAdapter;
import views.ViewInflater;
import com.makeramen.roundedimageview.RoundedImageView;
import com.nornefen.player.xc.model.SeriesModel;
import com.nornefen.skyvip.R;
import app.home.ui.ClickActionListener;

import io.realm.RealmResults;

import imaging.ImageLoader;

public final class SeriesAdapter extends BaseMediaAdapter {
    public Context context;
    public SeriesActionListener listener;
    /**
     * Stored from the constructor; onCreateViewHolder chooses the layout from its own viewType
     * parameter instead.
     */
    public int viewType;

    public SeriesAdapter(Context context, RealmResults items, final int viewType) {
        super(items);
        this.context = context;
        this.viewType = viewType;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        final SeriesViewHolder holder = (SeriesViewHolder)viewHolder;
        final SeriesModel model = (SeriesModel)getItem(position);
        holder.titleView.setText(model.getName());
        holder.titleView.setSelected(true);
        // String.valueOf turns the rating into text whatever its type.
        holder.ratingView.setText(String.valueOf(model.getRating()));
        // Favorites get the tinted color and others white; both are set so a recycled row is
        // reset.
        holder.favButton.setColorFilter(Color.parseColor(model.isIs_favorite() ? "#FFE91E63" : "#ffffff"));
        ImageLoader.loadImage(context, holder.posterView, model.getStream_icon(), holder.logoView);
        // Kind 0 selects the series branch of ItemTouchListener; any other value would cast this
        // adapter to MovieAdapter and fail.
        holder.itemView.setOnTouchListener(new ItemTouchListener(this, holder, model, position, 0));
        holder.favButton.setOnClickListener(new ClickActionListener(this, model, position, 8));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // viewType 3 inflates the search layout; any other value inflates the standard tile.
        if(viewType == 3){
            return new SeriesViewHolder(ViewInflater.inflate(viewGroup, R.layout.item_vod_search, viewGroup, false));
        }
        return new SeriesViewHolder(ViewInflater.inflate(viewGroup, R.layout.item_vod_mobile, viewGroup, false));
    }

    public interface SeriesActionListener{
        void onSeriesClicked(SeriesModel item);
        void onSeriesFavoriteToggled(SeriesModel item, int position);
        void onSeriesPlayRequested(SeriesModel item, int position);
    }

    public final class SeriesViewHolder extends RecyclerView.ViewHolder{
       public RoundedImageView posterView;
        public RoundedImageView logoView;
        public TextView titleView;
        public TextView ratingView;
        public ImageView hoverView;
        public ImageButton favButton;

        public SeriesViewHolder(View itemView) {
            super(itemView);
            posterView = itemView.findViewById(R.id.image_vod);
            logoView = itemView.findViewById(R.id.image_logo);
            titleView = itemView.findViewById(R.id.txt_name);
            ratingView = itemView.findViewById(R.id.txt_rating);
            hoverView = itemView.findViewById(R.id.image_hover);
            favButton = itemView.findViewById(R.id.btn_fav);
        }
    }
}
