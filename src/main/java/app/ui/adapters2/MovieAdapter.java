/*
 * Binds movie items from a Realm result set held by BaseMediaAdapter into poster tiles with a
 * title, a rating, a favorite button and a watch-progress bar. Row touches go through
 * ItemTouchListener with kind 1, which calls listener.onMoviePlayRequested on release. Favorite
 * taps go to ClickActionListener. The constructor does not set listener, so it must be assigned
 * before any row is released.
 */
package app.ui.adapters2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.dispatch.BaseMediaAdapter;
import views.ViewInflater;
import com.makeramen.roundedimageview.RoundedImageView;
import com.nornefen.player.xc.model.MovieModel;
import com.nornefen.skyvip.R;
import app.home.ui.ClickActionListener;

import io.realm.RealmResults;

import imaging.ImageLoader;

public final class MovieAdapter extends BaseMediaAdapter {
    public Context context;
    public MovieActionListener listener;
    /**
     * Stored from the constructor; onCreateViewHolder chooses the layout from its own viewType
     * parameter instead.
     */
    public int viewType;

    public MovieAdapter(Context context, RealmResults items, final int viewType) {
        super(items);
        this.context = context;
        this.viewType = viewType;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        final MovieViewHolder holder = (MovieViewHolder)viewHolder;
        final MovieModel model = (MovieModel)getItem(position);
        holder.titleView.setText(model.getName());
        // setSelected(true) is the state a TextView needs for marquee scrolling when its layout
        // enables it.
        holder.titleView.setSelected(true);
        holder.ratingView.setText(model.getRating());
        // Favorites get the tinted color and others white; both are set so a recycled row is
        // reset.
        holder.favButton.setColorFilter(model.isIs_favorite() ? Color.parseColor("#FFE91E63") : Color.parseColor("#ffffff"));
        // A pro value of 0 hides the bar. Any other value, for example 40, becomes the bar's
        // progress and the bar is shown.
        if(model.getPro() == 0){
            holder.progressView.setVisibility(View.GONE);
        }else{
           holder.progressView.setProgress(model.getPro());
            holder.progressView.setVisibility(View.VISIBLE);
        }

        ImageLoader.loadImage(context, holder.posterView, model.getStream_icon(), holder.logoView);
        // Kind 1 routes touches to the movie branch of ItemTouchListener; kind 0 would cast this
        // adapter to SeriesAdapter and fail.
        holder.itemView.setOnTouchListener(new ItemTouchListener(this, holder, model, position, 1));
        holder.favButton.setOnClickListener(new ClickActionListener(this, model, position, 9));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // viewType 3 inflates the search layout; any other value inflates the standard tile.
        if(viewType == 3){
            return new MovieViewHolder(ViewInflater.inflate(viewGroup, R.layout.item_vod_search, viewGroup, false));
        }
        return new MovieViewHolder(ViewInflater.inflate(viewGroup, R.layout.item_vod_mobile, viewGroup, false));
    }

    public interface MovieActionListener{
        void onMovieClicked(final MovieModel mode, int position);
        void onMoviePlayRequested(final MovieModel model);
        void onMovieFavoriteToggled(final MovieModel model, int position);
    }

    public final class MovieViewHolder extends RecyclerView.ViewHolder{
        public RoundedImageView posterView;
        public RoundedImageView logoView;
        public TextView titleView;
        public TextView ratingView;
        public ImageView hoverView;
        public ImageButton favButton;
        public ProgressBar  progressView;

        public MovieViewHolder(View itemView) {
            super(itemView);
            posterView = itemView.findViewById(R.id.image_vod);
            logoView = itemView.findViewById(R.id.image_logo);
            titleView = itemView.findViewById(R.id.txt_name);
            ratingView = itemView.findViewById(R.id.txt_rating);
            hoverView = itemView.findViewById(R.id.image_hover);
            favButton = itemView.findViewById(R.id.btn_fav);
            progressView = itemView.findViewById(R.id.seekBar);
        }
    }

}
