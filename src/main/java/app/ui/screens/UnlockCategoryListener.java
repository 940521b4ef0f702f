/*
 * Handles the outcome of the PIN dialog for one locked category on the movie screen. The toasts in
 * onOk and onCancel match PinUnlockListener's. onDismiss reloads the screen with that category's
 * movies.
 */
package app.ui.screens;

import android.widget.Toast;

import com.nornefen.player.parent.parentmodel.CategoryModel;
import com.nornefen.player.parent.parentmodel.WordModels;
import com.nornefen.player.xc.activities.XCMovieActivity;

import app.session.AppSession;
import app.dialogs.LockFragment;
import app.prefs.WordModelsProvider;
import app.ui.adapters.MovieAdapter;

/**
 * PIN listener for a locked movie category: once the PIN is accepted the category at
 * categoryIndex opens, the same way an unlocked category does.
 */
public final class UnlockCategoryListener implements LockFragment.LockListener {
    public final XCMovieActivity activity;
    public final int categoryIndex;

    public UnlockCategoryListener(XCMovieActivity activity, int categoryIndex) {
        this.activity = activity;
        this.categoryIndex = categoryIndex;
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
        // categoryIndex must be a valid index into activity.categories, or get throws.
        CategoryModel model = (CategoryModel) activity.categories.get(categoryIndex);
        activity.selectedCategory = activity.categoryPosition = categoryIndex;
        // With the search cleared, the query below adds no name filter, so the whole category is
        // listed.
        activity.searchInput.setText("");
        activity.movies = AppSession.getSession().queryMovies(model, "", activity.nonXtreamMode, activity.sortOrder);
        // For example, a category named Action with 12 movies shows Action(12).
        activity.categoryTitle.setText(model.getName() + "(" + activity.movies.size() + ")");
        activity.movieAdapter.setItems(activity.movies);
        MovieAdapter adapter = activity.movieAdapter;
        // The old highlight position is saved before the reset to -1, so that row is redrawn
        // without its highlight.
        int previous = adapter.selectedPosition;
        adapter.selectedPosition = -1;
        adapter.notifyItemChanged(previous);
        adapter.notifyItemChanged(adapter.selectedPosition);
        // The grid's focus returns to the first movie of the new list.
        activity.resultsGrid.setSelectedPosition(0);
    }
}
