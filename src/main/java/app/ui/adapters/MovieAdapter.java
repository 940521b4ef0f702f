/*
 * Binds movie rows from the Realm results held by the base adapter, showing name, rating, poster,
 * a favorite marker and a watch-progress bar. Each bind attaches a click listener, an
 * ItemFocusListener of kind 1 and an ItemLongClickListener of kind 2. Focus styling, favorite
 * toggling and row selection therefore all run through this adapter's context and
 * selectionListener. The row at selectedPosition is drawn as focused and also writes its position
 * into the activity's selectedMovie, so selectionListener must be a MovieCallback before that row
 * binds. gridMode picks the grid or list row layout when holders are created.
 */
package app.ui.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.q0_2;
import androidx.recyclerview.widget.RecyclerView;

import app.dispatch.BaseMediaAdapter;
import app.home.ui.ContentClickListener;
import imaging.ImageLoader;
import views.ViewInflater;

import com.makeramen.roundedimageview.RoundedImageView;
import com.nornefen.player.xc.activities.XCMovieActivity.MovieCallback;
import com.nornefen.player.xc.model.MovieModel;
import com.nornefen.skyvip.R;

import io.realm.RealmResults;

public final class MovieAdapter extends BaseMediaAdapter {
    /**
     * Not set by the constructor. It is cast to MovieCallback by ItemFocusListener, by
     * ItemLongClickListener and by the selected-row bind.
     */
    public MovieSelectionListener selectionListener;

    /**
     * -1 matches no position, so no row is drawn selected until a caller sets it.
     */
    public int selectedPosition = -1;
    public Context context;
    public boolean gridMode;

    public MovieAdapter(Context context, RealmResults items) {
        super(items);
        this.context = context;
        this.gridMode = false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MovieViewHolder viewHolder = (MovieViewHolder) holder;
        // The item comes from the base adapter's results and is cast to MovieModel, so those
        // results must hold movies.
        MovieModel model = (MovieModel) this.getItem(position);
        viewHolder.nameText.setText(model.getName());
        viewHolder.ratingText.setText(model.getRating());

        if (model.isIs_favorite()) {
            viewHolder.favImage.setVisibility(View.VISIBLE);
        } else {
            viewHolder.favImage.setVisibility(View.GONE);
        }

        // A progress of 0 hides the bar; any other value shows it. For example, 40 sets the bar to
        // 40 against the bar's maximum.
        if (model.getPro() == 0)
            viewHolder.progressBar.setVisibility(View.GONE);
        else {
            viewHolder.progressBar.setProgress(model.getPro());
            viewHolder.progressBar.setVisibility(View.VISIBLE);
        }

        ImageLoader.load(this.context, viewHolder.posterImage, model.getStream_icon(), viewHolder.logoImage);
        // New listeners on each bind keep a recycled holder from acting on the movie it showed
        // before.
        viewHolder.itemView.setOnClickListener(new ContentClickListener(this, position, model, 5));

        viewHolder.itemView.setOnFocusChangeListener(new ItemFocusListener(this, viewHolder, position, 1));
        // Kind 2 falls to the movie branch, which removes a favorite, or adds one when the current
        // category is not pending.
        viewHolder.itemView.setOnLongClickListener(new ItemLongClickListener(this, model, position, 2));

        // Mirrors ItemFocusListener's focused look, so the selected row looks the same as a
        // focused one.
        if (this.selectedPosition == position) {
            viewHolder.itemView.setBackgroundResource(R.drawable.item_vod_selected_bg);

            TextView nameText = viewHolder.nameText;
            q0_2.k(this.context, R.color.yellow, nameText);

            viewHolder.nameText.setSelected(true);
            viewHolder.itemView.setScaleX(1f);
            viewHolder.itemView.setScaleY(1f);

            ((MovieCallback) this.selectionListener).activity.selectedMovie = position;
        } else {
            // As in the series adapter, this branch clears nameText's selected state; otherwise
            // a recycled holder may keep it.
            viewHolder.itemView.setBackgroundResource(R.drawable.item_vod_bg);
            viewHolder.nameText.setSelected(false);

            TextView nameText = viewHolder.nameText;
            q0_2.k(this.context, R.color.white, nameText);

            // 0.95 matches what ItemFocusListener sets when focus is lost.
            viewHolder.itemView.setScaleX(.95f);
            viewHolder.itemView.setScaleY(.95f);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only holders created after gridMode changes get the other layout.
        return gridMode ? new MovieViewHolder(ViewInflater.inflate(parent, R.layout.item_vod_grid, parent, false)) : new MovieViewHolder(ViewInflater.inflate(parent, R.layout.item_vod, parent, false));
    }

    /**
     * Has no methods; the adapter and the listeners reach the activity by casting an instance to
     * MovieCallback.
     */
    public interface MovieSelectionListener {
    }

    public final class MovieViewHolder extends RecyclerView.ViewHolder {
        public ImageView favImage;

        public RoundedImageView logoImage;
        public RoundedImageView posterImage;
        public TextView nameText;
        public TextView ratingText;
        public ProgressBar progressBar;

        public MovieViewHolder(View view) {
            super(view);
            this.posterImage = view.findViewById(R.id.image_vod);
            this.logoImage = (RoundedImageView) view.findViewById(R.id.image_logo);
            this.nameText = (TextView) view.findViewById(R.id.txt_name);
            this.ratingText = (TextView) view.findViewById(R.id.txt_rating);
            this.favImage = (ImageView) view.findViewById(R.id.image_fav);
            // The progress bar is found under the seekBar id.
            this.progressBar = (ProgressBar) view.findViewById(R.id.seekBar);
        }
    }
}
