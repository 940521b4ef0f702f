/*
 * Shows series as poster rows in a RecyclerView, each with name, rating, a Glide-loaded poster and
 * a favorite mark. It uses the item_vod_stalker layout that MovieAdapter2 also uses. The row whose
 * position equals selectedPosition gets the focused background, selected state and white text, and
 * all others get the plain look. Focus and click are handed to listener objects built on each bind
 * with the adapter, series and position.
 */
package app.ui.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.home.ui.ContentClickListener;
import app.home.ui.NativeFocusListener;
import views.ViewInflater;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.nornefen.player.xc.model.SeriesModel;
import com.nornefen.skyvip.R;

import java.util.List;

public final class SeriesAdapter2 extends RecyclerView.Adapter<SeriesAdapter2.SeriesViewHolder> {

    /**
     * -1 matches no position, so no row is highlighted until this is set. A change shows only on
     * rows that are rebound afterwards.
     */
    public int selectedPosition = -1;
    public Context context;
    public List<SeriesModel> series;
    public kotlin.jvm.functions.Function3<SeriesModel, Integer, Boolean, kotlin.Unit> onItemClick;

    public SeriesAdapter2(
            Context context,
            List<SeriesModel> series,
            kotlin.jvm.functions.Function3<SeriesModel, Integer, Boolean, kotlin.Unit> onItemClick) {
        this.context = context;
        this.series = series;
        this.onItemClick = onItemClick;
    }

    @Override
    public int getItemCount() {
        return series == null ? 0 : series.size();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(SeriesViewHolder holder, int position) {
        SeriesModel seriesModel = series.get(position);
        holder.nameText.setText(seriesModel.getName());
        // String.valueOf turns the rating into the text shown; rows are recycled, so name and
        // rating are set again on every bind.
        holder.ratingText.setText(String.valueOf(seriesModel.getRating()));

        // Both branches set visibility so a recycled row never keeps another series's favorite
        // mark.
        if (seriesModel.isIs_favorite()) {
            holder.favoriteIcon.setVisibility(View.VISIBLE);
        } else {
            holder.favoriteIcon.setVisibility(View.GONE);
        }

        RequestBuilder<?> requestBuilder;
        // A null or empty icon loads the default background directly; a URL uses that drawable as
        // placeholder while loading and as the image on error.
        if (seriesModel.getStream_icon() == null || seriesModel.getStream_icon().equals("")) {
            requestBuilder = Glide.with(context).load(R.drawable.default_bg);
        } else {
            requestBuilder = (RequestBuilder<?>) ((RequestBuilder<?>) Glide.with(context)
                    .load(seriesModel.getStream_icon())
                    .placeholder(R.drawable.default_bg))
                    .error(R.drawable.default_bg);
        }
        requestBuilder.into(holder.posterImage);

        holder.itemView.setOnFocusChangeListener(
                new NativeFocusListener(this, seriesModel, position, holder, 4));
        holder.itemView.setOnClickListener(
                new ContentClickListener(this, position, seriesModel, 7));

        // Both branches set background, selected state and text color, so a recycled row loses any
        // highlight from its earlier position.
        if (selectedPosition == position) {
            holder.itemView.setBackgroundResource(R.drawable.round_home_focused_bg);
            holder.nameText.setSelected(true);
            holder.nameText.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            holder.itemView.setBackgroundResource(R.drawable.round_home_bg);
            holder.nameText.setSelected(false);
            holder.nameText.setTextColor(context.getResources().getColor(R.color.text_color));
        }
    }

    @Override
    public SeriesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ViewInflater.inflate(parent, R.layout.item_vod_stalker, parent, false);
        return new SeriesViewHolder(view);
    }

    public class SeriesViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public ImageView posterImage;
        public TextView ratingText;
        public ImageView favoriteIcon;

        public SeriesViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.txt_name);
            posterImage = itemView.findViewById(R.id.image_vod);
            ratingText = itemView.findViewById(R.id.txt_rating);
            favoriteIcon = itemView.findViewById(R.id.image_fav);
        }
    }
}
