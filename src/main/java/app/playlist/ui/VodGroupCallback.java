package app.playlist.ui;

import com.nornefen.player.parent.parentmodel.CategoryModel;

import app.selection.SeriesGroupDialog;
import app.session.AppSession;

/**
 * Receives the category picked in the movie list's group dialog.
 */
public final class VodGroupCallback implements SeriesGroupDialog.SeriesGroupListener {
    public final VodFragment2 fragment;

    public VodGroupCallback(VodFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCategorySelected(CategoryModel category, int position) {
        // Picking the category already shown does nothing, which keeps the list and its scroll.
        if (fragment.categoryIndex != position) {
            // Stored first, so a repeat pick of this position is ignored from now on.
            fragment.categoryIndex = position;
            fragment.textCategory.setText(category.getName());
            // Scroll goes back to the top before the new movie list replaces the old one.
            fragment.recyclerVod.scrollToPosition(0);
            // An empty search keeps the whole category; the list follows the stored sort order and
            // the playlist's way of matching categories.
            fragment.movies = AppSession.getInstance().getMovies(category, "", fragment.nonXtreamMode, fragment.prefs.getSortIndex());
            fragment.adapter.setItems(fragment.movies);
        }
    }
}
