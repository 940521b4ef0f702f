/*
 * Handles the outcome of the PIN dialog for one locked movie on the movie screen. onOk and
 * onCancel only show a localized toast, one asking for the PIN and one saying it was wrong.
 * onDismiss is the only callback that marks the movie as selected and opens XCMovieInfoActivity.
 */
package app.ui.screens;

import android.content.Intent;
import android.widget.Toast;

import com.nornefen.player.parent.parentmodel.WordModels;
import com.nornefen.player.xc.activities.XCMovieActivity;
import com.nornefen.player.xc.activities.XCMovieInfoActivity;
import com.nornefen.player.xc.model.MovieModel;

import app.dialogs.LockFragment;
import app.prefs.WordModelsProvider;

/**
 * PIN listener for a locked movie: once the PIN is accepted the movie's info screen opens, with
 * the same extras as an unlocked click.
 */
public final class PinUnlockListener implements LockFragment.LockListener {
    public final XCMovieActivity activity;
    public final int position;
    public final MovieModel movie;

    public PinUnlockListener(XCMovieActivity activity, int position, MovieModel movie) {
        this.activity = activity;
        this.position = position;
        this.movie = movie;
    }

    @Override
    public final void onOk() {
        WordModels words = WordModelsProvider.getWordModels(activity);
        Toast.makeText(activity, words.getPut_pin_code(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onCancel() {
        WordModels words = WordModelsProvider.getWordModels(activity);
        Toast.makeText(activity, words.getPin_incorrect(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onDismiss() {
        // This is stored before the new screen starts, so the movie screen knows which row was
        // opened.
        activity.selectedMovie = position;
        Intent intent = new Intent(activity, XCMovieInfoActivity.class);
        intent.putExtra("name", movie.getName());
        intent.putExtra("stream_id", movie.getStream_id());
        // When the activity uses category names, the movie's own category name is passed;
        // otherwise formatTitle receives the category id.
        intent.putExtra("category_name", activity.useCategoryName ? movie.getCategory_name()
                : activity.formatTitle(movie.getCategory_id()));
        activity.startActivity(intent);
    }
}
