/*
 * Handles the category request for BrowseFragment. A failure re-requests through loadCategories up
 * to twice and then moves on. A success prepends three fixed entries, records the ids of
 * categories whose names look adult, and hands the list to the category adapter. Both paths end in
 * continueLoading unless the fragment is destroyed, and a success resets the shared retry counter.
 */
package app.menu;

import com.nornefen.player.parent.parentmodel.CategoryModel;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class CategoryCallback implements Callback<List<CategoryModel>> {
    public final BrowseFragment owner;

    public CategoryCallback(BrowseFragment browseFragment) {
        this.owner = browseFragment;
    }

    @Override 
    public void onFailure(Call<List<CategoryModel>> call, Throwable t) {
        BrowseFragment owner = this.owner;
 
        if (!owner.destroyed) {
            // On the first two failures the counter goes from 0 to 1 and then from 1 to 2,
            // re-requesting each time. The third failure finds 2 and continues without categories.
            if (owner.retryCount < 2) {
                owner.retryCount++;
                owner.loadCategories(owner);
            } else {
                owner.continueLoading();
            }
        }
    }

    @Override 
    public void onResponse(Call<List<CategoryModel>> call, Response<List<CategoryModel>> response) {
        BrowseFragment owner = this.owner;
        owner.retryCount = 0;
        List<CategoryModel> categories;
        List<CategoryModel> loadedCategories = response.body();
        // A null body becomes an empty list, so the three fixed entries below still appear.
        if (loadedCategories == null) {
            categories = new ArrayList<>();
        } else {
            categories = loadedCategories;
        }

        categories.add(0, new CategoryModel("resume_id", this.owner.wordModels.getRecently_viewed()));
        categories.add(1, new CategoryModel("all_id", this.owner.wordModels.getAll()));
        categories.add(2, new CategoryModel("fav_id", this.owner.wordModels.getFavorite()));
        // The three fixed entries are checked by name too.
        for (CategoryModel category : categories) {
            String lowered = category.getName().toLowerCase();
            // Names are lowercased first, so "Adult", "XXX" and "PORN" all match.
            if (!lowered.contains("adult") && !lowered.contains("xxx")) {
                if (lowered.contains("porn")) {
                    AppState.adultCategoryIds.add(category.getId());
                }
            } else {
                AppState.adultCategoryIds.add(category.getId());
            }
        }
        // The adapter gets the list before the destroyed check below.
        this.owner.categoryAdapter.setCategories(categories);
 
        if (!owner.destroyed) {
            owner.continueLoading();
        }
    }
}
