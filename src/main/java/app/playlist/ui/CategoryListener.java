/*
 * Receives choices from the external-player list and the series-group dialog and applies them to
 * the owning fragment, either saving a preference or switching the category on screen.
 */
package app.playlist.ui;

import android.content.SharedPreferences;

import com.nornefen.player.parent.parentmodel.CategoryModel;

import app.session.AppSession;
import app.dialogs.ExternalPlayerFragment;
import app.selection.SeriesGroupDialog;

public final class CategoryListener implements ExternalPlayerFragment.ItemSelectListener, SeriesGroupDialog.SeriesGroupListener {

    public final BaseFragment owner;

    public CategoryListener(BaseFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onSortSelected(int selectedIndex) {
        // Casts the owner to SettingsFragment and stores the chosen index under "update_period";
        // apply() writes in the background without blocking the caller.
        SharedPreferences.Editor editor = ((SettingsFragment) owner).settingsStore.preferences.edit();
        editor.putInt("update_period", selectedIndex);
        editor.apply();
    }

    @Override
    public void onCategorySelected(CategoryModel category, int index) {
        VodFragment2 fragment = (VodFragment2) owner;
        // Picking the category already shown does nothing, so there is no scroll or reload.
        // Otherwise the index is saved first, then the label is updated, the list scrolls to the
        // top and the adapter is refilled with no search text and the saved VOD sort.
        if (fragment.categoryIndex != index) {
            fragment.categoryIndex = index;
            fragment.textCategory.setText(category.getName());
            fragment.recyclerVod.smoothScrollToPosition(0);
            fragment.adapter.updateData(AppSession.getInstance().getVodItems(category, "", fragment.nonXtreamMode, fragment.prefs.getVodSort()));
        }
    }
}
