/*
 * Filters the activity's category list each time the search text changes and gives the matching
 * categories to the category adapter.
 */
package app.player.callbacks;

import android.text.Editable;
import android.text.TextWatcher;

import com.nornefen.player.parent.parentmodel.CategoryModel;
import com.nornefen.player.xc.activities.mobile.XCMobileLiveActivity;

import java.util.ArrayList;

public final class CategoryFilterWatcher implements TextWatcher {
    public XCMobileLiveActivity activity;
    
    public CategoryFilterWatcher(XCMobileLiveActivity a) { this.activity = a; }
    
    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) { }
    
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) { }
    
    @Override
    public void afterTextChanged(Editable editable) {
        final XCMobileLiveActivity activity = this.activity;
        String searchText = editable.toString();

        ArrayList<CategoryModel> filteredCategories = new ArrayList<>();
        for (CategoryModel category : (ArrayList<CategoryModel>) activity.channelList) {
            // Both sides are lower-cased for a case-insensitive substring match; empty text is
            // contained in every name, so clearing the box shows all categories again.
            if (category.getName().toLowerCase().contains(searchText.toLowerCase())) {
                filteredCategories.add(category);
            }
        }
        // The adapter gets a new list each time, and channelList itself is never changed, so every
        // filter starts again from the full set.
        activity.categoryAdapter.setItems(filteredCategories);
    }

}
