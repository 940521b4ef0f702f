package app.listeners;

import com.nornefen.player.xc.activities.XCMovieActivity;
import com.nornefen.player.xc.activities.XCSeriesActivity;

import app.listeners2.SearchChannelActions;
import app.listeners2.SearchSeriesActions;
import app.selection.LiveChannelFragment;
import app.selection.LiveChildFragment;
import app.util.ResultListener;

/**
 * Runs once a favourite change has been stored and redraws the row at position, so its star
 * shows the new state. kind selects the cast applied to target; any kind above 7 treats target
 * as a LiveChildFragment.
 */
public final class StreamCallback implements ResultListener {
    /**
     * Any kind but 3 to 7, lower values included, casts target to LiveChildFragment.
     */
    public final int kind;
    public final Object target;
    public final int position;

    public StreamCallback(Object target, int position, int kind) {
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
            case 3:
                ((XCMovieActivity.MovieCallback) target).activity.movieAdapter.notifyItemChanged(position);
                break;
            case 4:
                ((XCSeriesActivity.SeriesClickListener) target).activity.seriesAdapter.notifyItemChanged(position);
                break;
            case 5:
                ((SearchChannelActions) target).activity.channelAdapter.notifyItemChanged(position);
                break;
            case 6:
                ((SearchSeriesActions) target).activity.seriesAdapter.notifyItemChanged(position);
                break;
            case 7:
                ((LiveChannelFragment) target).channelAdapter.notifyItemChanged(position);
                break;
            default:
                ((LiveChildFragment) target).channelAdapter.notifyItemChanged(position);
                break;
        }
    }
}
