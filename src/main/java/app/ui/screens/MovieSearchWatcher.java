/*
 * Runs a movie search on each text edit. It asks AppSession for movies in the selected category
 * that match the typed text, keeps the result on the activity and shows it in the results grid.
 * The other two callbacks do nothing.
 */
package app.ui.screens;

import android.text.Editable;
import android.text.TextWatcher;

import com.nornefen.player.parent.parentmodel.CategoryModel;
import com.nornefen.player.xc.activities.XCMovieActivity;

import java.util.Objects;

import app.session.AppSession;

public final class MovieSearchWatcher implements TextWatcher {
    public XCMovieActivity activity;

    public MovieSearchWatcher(XCMovieActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        XCMovieActivity activity = this.activity;
        String query = editable.toString();
        int initFlag = XCMovieActivity.initFlag;
        Objects.requireNonNull(activity);
        // The category comes from activity.categories at selectedCategory, and useCategoryName and
        // sortOrder are passed through unchanged. The result is also stored in
        // activity.searchResults, so the activity reads the same results the adapter shows.
        io.realm.RealmResults results = activity.searchResults = AppSession.getInstance().searchMovies((CategoryModel) activity.categories.get(activity.selectedCategory), query, activity.useCategoryName, activity.sortOrder);
        activity.resultsAdapter.updateData(results);
        // The grid goes back to position 0, so each new search starts at its first result.
        activity.resultsGrid.setSelectedPosition(0);
    }

    @Override
    public final void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence sequence, int start, int before, int count) {
    }
}
