/*
 * Handles touches for both series and movie rows; kind decides which adapter, holder and model
 * types the stored references are cast to. For either kind it shows the holder's hover image on
 * press and hides it on cancel or release. On release it calls the adapter's listener. The casts
 * assume kind matches the objects passed in, and a mismatch throws ClassCastException on the first
 * touch.
 */
package app.ui.adapters2;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.dispatch.BaseMediaAdapter;
import com.nornefen.player.xc.model.MovieModel;
import com.nornefen.player.xc.model.SeriesModel;

import io.realm.RealmObject;

import java.util.Objects;

public final class ItemTouchListener implements View.OnTouchListener {
    public final RecyclerView.ViewHolder holder;
    /**
     * 0 marks a series row; any other value is treated as a movie row.
     */
    public final int kind;
    public final RealmObject item;
    public final int position;
    public final BaseMediaAdapter target;

    public ItemTouchListener(BaseMediaAdapter target,RecyclerView.ViewHolder holder,RealmObject item, int position, int kind){
        this.kind = kind; this.target = target;this.holder = holder;this.item = item;this.position = position;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // kind 0 is a series item, any other kind a movie item
        switch(kind){
            case 0:
            SeriesAdapter seriesAdapter = (SeriesAdapter)target;
            SeriesAdapter.SeriesViewHolder holder1 = (SeriesAdapter.SeriesViewHolder)holder;
            SeriesModel item1 = (SeriesModel)item;
            Objects.requireNonNull(seriesAdapter);
            if(motionEvent.getAction() == MotionEvent.ACTION_CANCEL){
                holder1.hoverView.setVisibility(View.GONE);
            }
            // Consuming ACTION_DOWN keeps later events of the gesture coming to this listener, so
            // ACTION_UP can reach the callback.
            if(motionEvent.getAction() == MotionEvent.ACTION_DOWN){
                holder1.hoverView.setVisibility(View.VISIBLE);
                return true;
            }else if(motionEvent.getAction() == MotionEvent.ACTION_UP){
                holder1.hoverView.setVisibility(View.GONE);
                // A release opens the series through onSeriesClicked. The adapter's listener field
                // must be assigned by then, or this throws.
                seriesAdapter.listener.onSeriesClicked(item1);
            }
            return false;

            default:
            MovieAdapter movieAdapter = (MovieAdapter)target;
            MovieAdapter.MovieViewHolder holder2 = (MovieAdapter.MovieViewHolder)holder;
            MovieModel item2 = (MovieModel)item;
            Objects.requireNonNull(movieAdapter);
            if(motionEvent.getAction() == MotionEvent.ACTION_CANCEL){
                holder2.hoverView.setVisibility(View.GONE);
            }
            if(motionEvent.getAction() == MotionEvent.ACTION_DOWN){
                holder2.hoverView.setVisibility(View.VISIBLE);
                return true;
            }else if(motionEvent.getAction() == MotionEvent.ACTION_UP){
                holder2.hoverView.setVisibility(View.GONE);
                // A release on a movie asks for playback directly through onMoviePlayRequested,
                // not through onMovieClicked.
                movieAdapter.listener.onMoviePlayRequested(item2);
            }
            return false;
        }
    }
}
