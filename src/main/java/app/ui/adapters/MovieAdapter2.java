/*
 * Shows movies as poster rows in a RecyclerView, each with name, rating, a Glide-loaded poster and
 * a favorite mark. One row at a time can be shown as selected through selectedPosition; that row
 * gets a focused background and white text. Every other row gets the plain background and the
 * normal text color. Focus and click are handed to listener objects built on each bind with the
 * adapter, movie and position.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.dispatch.ChannelFocusListener;
import app.dispatch.ItemClickListener;
import views.ViewInflater;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.nornefen.player.xc.model.MovieModel;
import com.nornefen.skyvip.R;

import java.util.List;

public final class MovieAdapter2 extends RecyclerView.Adapter<MovieAdapter2.MovieViewHolder> {

    /**
     * Positions start at 0, so -1 marks no row as selected. The highlight is applied only in
     * onBindViewHolder, so after this field changes the affected rows must be rebound to show it.
     */
    public int selectedPosition = -1;
    public Context context;
    public List<MovieModel> movies;
    public kotlin.jvm.functions.Function3<MovieModel, Integer, Boolean, kotlin.Unit> onItemClick;

    public MovieAdapter2(
            Context context,
            List<MovieModel> movies,
            kotlin.jvm.functions.Function3<MovieModel, Integer, Boolean, kotlin.Unit> onItemClick) {
        this.context = context;
        this.movies = movies;
        this.onItemClick = onItemClick;
    }

    @Override
    public int getItemCount() {
        return movies == null ? 0 : movies.size();
    }

    @Override
    public void onBindViewHolder(MovieViewHolder holder, int position) {
        MovieModel movie = movies.get(position);
        holder.nameText.setText(movie.getName());
        holder.ratingText.setText(movie.getRating());

        RequestBuilder<?> requestBuilder;
        // A null or empty icon loads the default background directly; otherwise that drawable is
        // the placeholder while loading and the image shown on error.
        if (movie.getStream_icon() == null || movie.getStream_icon().equals("")) {
            requestBuilder = Glide.with(context).load(R.drawable.default_bg);
        } else {
            requestBuilder = (RequestBuilder<?>) ((RequestBuilder<?>) Glide.with(context)
                    .load(movie.getStream_icon())
                    .placeholder(R.drawable.default_bg))
                    .error(R.drawable.default_bg);
        }
        requestBuilder.into(holder.posterImage);

        // Both branches set visibility because a recycled row may still carry the mark from
        // another movie.
        if (movie.isIs_favorite()) {
            holder.favoriteIcon.setVisibility(View.VISIBLE);
        } else {
            holder.favoriteIcon.setVisibility(View.GONE);
        }

        holder.itemView.setOnFocusChangeListener(
                new ChannelFocusListener(this, movie, position, holder, 4));
        holder.itemView.setOnClickListener(
                new ItemClickListener(this, position, movie, 3));

        // Both branches set background, selected state and text color, so a recycled row drops any
        // highlight from its previous position.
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
    public MovieViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Shares the item_vod_stalker layout with SeriesAdapter2, so the view ids looked up in
        // MovieViewHolder are the same ones used there.
        View view = ViewInflater.inflate(parent, R.layout.item_vod_stalker, parent, false);
        return new MovieViewHolder(view);
    }

    public class MovieViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public TextView ratingText;
        public RoundedImageView posterImage;
        public ImageView favoriteIcon;

        public MovieViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.txt_name);
            ratingText = (TextView) itemView.findViewById(R.id.txt_rating);
            posterImage = (RoundedImageView) itemView.findViewById(R.id.image_vod);
            favoriteIcon = (ImageView) itemView.findViewById(R.id.image_fav);
            ProgressBar progressBar = (ProgressBar) itemView.findViewById(R.id.seekBar);
        }
    }
}
