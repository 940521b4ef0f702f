/*
 * Handles long presses for rows of three adapters, chosen by kind: 0 for the live channel adapter,
 * 1 for the series adapter and anything else for the movie adapter. A channel long press is handed
 * to the adapter's onChannelAction. A series or movie long press toggles the item's favorite flag
 * through the AppSession singleton. That call gets a callback carrying the adapter's selection
 * listener and the position. Every branch returns true, so the press is consumed and no click
 * follows.
 */
package app.ui.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.listeners.StreamCallback;
import app.menu.PanelConfig;
import app.session.AppSession;
import app.ui.screens.FavoriteCallback;

import com.nornefen.player.parent.parentmodel.CategoryModel;
import com.nornefen.player.parent.parentmodel.EPGChannel;
import com.nornefen.player.xc.activities.XCMovieActivity.MovieCallback;
import com.nornefen.player.xc.activities.XCSeriesActivity.SeriesClickListener;
import com.nornefen.player.xc.model.MovieModel;
import com.nornefen.player.xc.model.SeriesModel;

import io.realm.RealmObject;

import java.util.Objects;

public final class ItemLongClickListener implements View.OnLongClickListener {
    // 0 = live channel adapter, 1 = series adapter, anything else = movie adapter
    public final int kind;
    public final RecyclerView.Adapter adapter;
    /**
     * Held as the Realm base type and cast in each branch, so its type must match the kind.
     */
    public final RealmObject item;
    public final int position;

    public ItemLongClickListener(RecyclerView.Adapter adapter, RealmObject item, int position, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public final boolean onLongClick(View view) {
        switch (kind) {
            case 0:
                EpgChannelAdapter adapter = (EpgChannelAdapter) this.adapter;
                EPGChannel item = (EPGChannel) this.item;
                int pos = this.position;
                // Passes false and true as the last two arguments; their meaning is set by the
                // callback.
                adapter.onChannelAction.invoke(item, pos, false, true);
                return true;
            case 1:
                SeriesAdapter adapter2 = (SeriesAdapter) this.adapter;
                SeriesModel item2 = (SeriesModel) this.item;
                int pos2 = this.position;
                Objects.requireNonNull(adapter2);
                // The favorite flag read here sets the direction of the toggle: a favorite is
                // removed, and anything else is added.
                boolean is_favorite = item2.isIs_favorite();

                SeriesClickListener listener = (SeriesClickListener) adapter2.selectionListener;
                Objects.requireNonNull(listener);

                if (is_favorite) {
                    // Removing and adding use different callback classes and kinds, so the
                    // follow-up after each differs.
                    AppSession.instance().setSeriesFavorite(item2.getName(), false, new StreamCallback(listener, pos2, 4));
                } else {
                    AppSession.instance().setSeriesFavorite(item2.getName(), true, new FavoriteCallback(listener, pos2, 1));
                }

                return true;
            default:
                MovieAdapter adapter3 = (MovieAdapter) this.adapter;
                MovieModel item3 = (MovieModel) this.item;
                int pos3 = this.position;
                Objects.requireNonNull(adapter3);
                boolean is_favorite2 = item3.isIs_favorite();
                MovieCallback listener2 = (MovieCallback) adapter3.selectionListener;
                Objects.requireNonNull(listener2);

                // A favorite movie is always removed. An add runs only when the id of the category
                // at the activity's selectedCategory is not in PanelConfig.pendingItems; otherwise
                // the long press does nothing but is still consumed.
                if (is_favorite2) {
                    AppSession.instance().setMovieFavorite(item3.getName(), false, new FavoriteCallback(listener2, pos3, 0));
                } else if (!PanelConfig.pendingItems.contains(((CategoryModel) listener2.activity.categories.get(listener2.activity.selectedCategory)).getId())) {
                    AppSession.instance().setMovieFavorite(item3.getName(), true, new StreamCallback(listener2, pos3, 3));
                }

                return true;
        }
    }
}
