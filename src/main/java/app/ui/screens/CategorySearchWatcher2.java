/*
 * Filters the live screen's category list as the user types into the search box. After each edit
 * it keeps the categories whose name contains the typed text and gives that list to the category
 * adapter. The before-change and on-change callbacks do nothing.
 */
package app.ui.screens;

import android.text.Editable;
import android.text.TextWatcher;

import com.nornefen.player.parent.parentmodel.CategoryModel;
import com.nornefen.player.xc.activities.XCLiveActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

public final class CategorySearchWatcher2 implements TextWatcher {

    public XCLiveActivity activity;

    public CategorySearchWatcher2(XCLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        XCLiveActivity activity = this.activity;
        String obj = editable.toString();
        int flag = XCLiveActivity.initFlag;
        Objects.requireNonNull(activity);
        ArrayList arrayList = new ArrayList();
        Iterator it = activity.categoryList.iterator();
        while (it.hasNext()) {
            CategoryModel categoryModel = (CategoryModel) it.next();
            // Both sides are lower-cased, so typing "new" keeps "News". An empty query matches
            // every name and restores the full list.
            if (categoryModel.getName().toLowerCase().contains(obj.toLowerCase())) {
                arrayList.add(categoryModel);
            }
        }
        // The adapter gets a fresh list on each edit, while activity.categoryList itself is never
        // changed.
        activity.categoryAdapter.setItems(arrayList);
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
