package app.listeners;

import app.listeners2.SearchMovieActions;
import app.listeners2.SearchSeriesActions;
import app.playlist.ui.VodFragment;
import app.playlist.ui.VodFragment2;
import app.util.ResultListener;

/**
 * Runs once a favourite change has been stored and redraws the row at position, so its star
 * shows the new state. kind selects the cast applied to target; any kind above 7 treats target
 * as a VodFragment2.
 */
public final class SeriesCallback implements ResultListener {
    /**
     * Any kind but 5, 6 and 7, lower values included, casts target to VodFragment2.
     */
    public final int kind;
    public final Object target;
    public final int position;

    /**
     * Arguments come as target, position, kind.
     */
    public SeriesCallback(Object target, int position, int kind) {
        this.kind = kind;
        this.target = target;
        this.position = position;
    }

    /**
     * Only one row is redrawn, so position must still index the changed item when this runs.
     */
    @Override
    public final void onComplete() {
        switch (kind) {
            case 5:
                ((SearchMovieActions) target).activity.movieAdapter.notifyItemChanged(position);
                break;
            case 6:
                ((SearchSeriesActions) target).activity.seriesAdapter.notifyItemChanged(position);
                break;
            case 7:
                ((VodFragment) target).seriesAdapter.notifyItemChanged(position);
                break;
            default:
                ((VodFragment2) target).adapter.notifyItemChanged(position);
                break;
        }
    }
}
