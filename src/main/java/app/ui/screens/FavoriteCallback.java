/*
 * Redraws one row of the list that started a favourite change, once AppSession has stored the
 * change; AppSession calls onComplete right after its transaction returns, on the same thread. The
 * owner builds the callback with its own object as target, the row's adapter position, and a kind
 * that matches that object's type. onComplete then casts target by kind and notifies the adapter
 * it reaches.
 */
package app.ui.screens;

import com.nornefen.player.xc.activities.XCMovieActivity;
import com.nornefen.player.xc.activities.XCSeriesActivity;

import app.listeners2.SearchChannelActions;
import app.listeners2.SearchMovieActions;
import app.playlist.ui.VodFragment;
import app.playlist.ui.VodFragment2;
import app.selection.LiveChannelFragment;
import app.selection.LiveChildFragment;
import app.util.ResultListener;

/**
 * Runs once a favourite change has been stored and redraws the row at position, so its star
 * shows the new state. kind selects the cast applied to target; any kind above 8 treats target
 * as a VodFragment2.
 */
public final class FavoriteCallback implements ResultListener {
    public final int kind;
    public final Object target;
    public final int position;

    public FavoriteCallback(Object target, int position, int kind) {
        this.kind = kind;
        this.target = target;
        this.position = position;
    }

    @Override
    public final void onComplete() {
        // Kinds 2 and 3 have no case, so they also fall to the default branch; a target whose type
        // differs from the cast for its kind throws ClassCastException.
        switch (kind) {
            case 0:
                ((XCMovieActivity.MovieCallback) target).activity.movieAdapter.notifyItemChanged(position);
                break;
            case 1:
                ((XCSeriesActivity.SeriesClickListener) target).activity.seriesAdapter.notifyItemChanged(position);
                break;
            case 4:
                ((SearchChannelActions) target).activity.channelAdapter.notifyItemChanged(position);
                break;
            case 5:
                ((SearchMovieActions) target).activity.movieAdapter.notifyItemChanged(position);
                break;
            case 6:
                ((LiveChannelFragment) target).channelAdapter.notifyItemChanged(position);
                break;
            case 7:
                ((LiveChildFragment) target).channelAdapter.notifyItemChanged(position);
                break;
            // Kind 8 redraws the series adapter of VodFragment, not a movie list.
            case 8:
                ((VodFragment) target).seriesAdapter.notifyItemChanged(position);
                break;
            default:
                ((VodFragment2) target).adapter.notifyItemChanged(position);
                break;
        }
    }
}
