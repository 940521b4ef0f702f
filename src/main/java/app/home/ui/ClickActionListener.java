/*
 * Routes a click on a list row to the adapter that bound it. Each listener stores the adapter, the
 * row's item and its position, and mode decides which adapter and item classes those are cast to.
 * Most modes pass the item and position to a callback on the adapter, adding true where the
 * callback takes a flag. Modes 0 and 3 first move the adapter's selectedPosition to the clicked
 * row and refresh the old and new rows, and mode 6 does so only under a condition. Any mode
 * outside 0 to 8 is handled as a MovieAdapter click.
 */
package app.home.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapters.CatchupEpisodeAdapter;
import app.ui.adapters.CategoryAdapter;
import app.ui.adapters.EpisodeAdapter;
import app.ui.adapters.FullEpgAdapter;
import app.ui.adapters.LiveSearchAdapter;
import app.ui.adapters2.ChannelAdapter;
import app.ui.adapters2.MovieAdapter;
import app.ui.adapters2.SeriesAdapter;

import com.nornefen.player.parent.parentmodel.CategoryModel;
import com.nornefen.player.parent.parentmodel.EPGChannel;
import com.nornefen.player.xc.model.CatchUpEpg;
import com.nornefen.player.xc.model.EpisodeModel;
import com.nornefen.player.xc.model.MovieModel;
import com.nornefen.player.xc.model.SeriesModel;

import java.util.Objects;

public final class ClickActionListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick. It must match the real classes of target and item, or the casts
     * there throw ClassCastException.
     */
    public final int mode;
    public final RecyclerView.Adapter target;
    public final Object item;
    public final int position;

    /**
     * Both constructors store the same four values. They differ only in whether position or item
     * comes second, so callers may pass either order.
     */
    public ClickActionListener(RecyclerView.Adapter obj, int position, Object obj2, int mode) {
        this.mode = mode;
        this.target = obj;
        this.position = position;
        this.item = obj2;
    }

    public ClickActionListener(RecyclerView.Adapter obj, Object obj2, int position, int mode) {
        this.mode = mode;
        this.target = obj;
        this.item = obj2;
        this.position = position;
    }


    @Override
    public final void onClick(final View view) {
        switch (mode) {
            case 0:
                HomeChannelAdapter s1 = (HomeChannelAdapter) target;
                int i1 = position;
                EPGChannel i = (EPGChannel) item;

                // The old index is saved before it is overwritten so both rows can be redrawn. For
                // example, with row 2 selected and row 5 clicked, rows 2 and 5 are both refreshed:
                // 2 loses the selected look and 5 gains it.
                int o1 = s1.selectedPosition;
                s1.selectedPosition = i1;
                s1.notifyItemChanged(o1);
                s1.notifyItemChanged(s1.selectedPosition);
                // True marks a click; the focus listeners call the same callback with false.
                s1.onChannelAction.invoke(i, i1, true);
                return;
            case 1:
                CatchupEpisodeAdapter o = (CatchupEpisodeAdapter) target;
                EpisodeModel s = (EpisodeModel) item;
                int z1 = position;
                o.onItemSelected.invoke(s, z1, true);
                return;
            case 2:
                final FullEpgAdapter s2 = (FullEpgAdapter) target;
                CatchUpEpg m2 = (CatchUpEpg) item;
                int p = position;
                s2.onItemSelected.invoke(m2, p);
                return;
            case 3:
                final CategoryAdapter s3 = (CategoryAdapter) target;
                int x12 = position;
                CategoryModel m3 = (CategoryModel) item;


                // Same selection move as mode 0: remember the old index, set the new one, then
                // refresh both rows.
                int o2 = s3.selectedPosition;
                s3.selectedPosition = x12;
                s3.notifyItemChanged(o2);
                s3.notifyItemChanged(s3.selectedPosition);
                s3.onCategoryAction.invoke(m3, x12, true);
                return;
            case 4:
                EpisodeAdapter s4 = (EpisodeAdapter) target;
                EpisodeModel m4 = (EpisodeModel) item;
                int i2 = position;
                s4.onItemClick.invoke(m4, i2, true);
                return;
            case 5:
                LiveSearchAdapter s5 = (LiveSearchAdapter) target;
                EPGChannel m5 = (EPGChannel) item;
                int j = position;
                s5.onItemClick.invoke(m5, j, true);
                return;
            case 6:
                final ChannelAdapter s6 = (ChannelAdapter) target;
                final int position2 = position;
                final EPGChannel epgChannel = (EPGChannel) item;


                // Selection moves only when the adapter has selection turned on and a row is
                // already selected. Otherwise selectedPosition stays as it is, but the listener
                // still hears about the click.
                if (s6.selectionActive) {
                    if (s6.selectedPosition != -1) {
                        int oldPosition = s6.selectedPosition;
                        s6.selectedPosition = position2;
                        s6.notifyItemChanged(oldPosition);
                        s6.notifyItemChanged(s6.selectedPosition);
                    }
                }
                s6.listener.onItemClick(epgChannel, position2);
                return;
            case 7:
                final app.ui.adapters2.CategoryAdapter s7 = (app.ui.adapters2.CategoryAdapter) target;
                final CategoryModel m6 = (CategoryModel) item;
                final int p2 = position;
                s7.onClick.invoke(m6, p2);
                return;
            case 8:
                SeriesAdapter s8 = (SeriesAdapter) target;
                SeriesModel m7 = (SeriesModel) item;
                int k = position;

                // Throws NullPointerException here if target was null, before the listener field
                // is read.
                Objects.requireNonNull(s8);
                // A series marked favorite goes to onSeriesFavoriteToggled, and any other goes to
                // onSeriesPlayRequested.
                if (m7.isIs_favorite()) {
                    s8.listener.onSeriesFavoriteToggled(m7, k);
                    return;
                }
                s8.listener.onSeriesPlayRequested(m7, k);
                return;
            default:
                MovieAdapter s9 = (MovieAdapter) target;
                MovieModel m8 = (MovieModel) item;
                int l = position;

                Objects.requireNonNull(s9);
                // Favorite movies go to onMovieClicked, and the rest go to onMovieFavoriteToggled.
                if (m8.isIs_favorite()) {
                    s9.listener.onMovieClicked(m8, l);
                    return;
                }
                s9.listener.onMovieFavoriteToggled(m8, l);
        }
    }

}
