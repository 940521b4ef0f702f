/*
 * Filters the movie screen's category list as the user types. After each edit it keeps every
 * category whose name contains the typed text, ignoring case, and shows the matches in the
 * category adapter. The other two callbacks do nothing.
 */
package app.ui.screens;

import android.text.Editable;
import android.text.TextWatcher;

import com.nornefen.player.parent.parentmodel.CategoryModel;
import com.nornefen.player.xc.activities.XCMovieActivity;

import java.util.ArrayList;
import java.util.Objects;

import app.ui.adapters.CategoryAdapter;

public final class CategorySearchWatcher implements TextWatcher {
    public XCMovieActivity activity;

    public CategorySearchWatcher(XCMovieActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        XCMovieActivity activity = this.activity;
        String query = editable.toString();
        int initFlag = XCMovieActivity.initFlag;
        Objects.requireNonNull(activity);
        // A fresh list is built on each edit and activity.categories is left whole, so deleting
        // text brings back earlier matches.
        ArrayList<CategoryModel> filtered = new ArrayList<>();
        for (CategoryModel model : (ArrayList<CategoryModel>) activity.categories) {
            // An empty query matches every category, because contains("") is true. Both sides are
            // lowercased in the default locale.
            if (model.getName().toLowerCase().contains(query.toLowerCase())) {
                filtered.add(model);
            }
        }
        CategoryAdapter categoryAdapter = activity.categoryAdapter;
        // The adapter's list is swapped directly, so a full notifyDataSetChanged is needed.
        categoryAdapter.categories = filtered;
        categoryAdapter.notifyDataSetChanged();
    }

    @Override
    public final void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence sequence, int start, int before, int count) {
    }
}
