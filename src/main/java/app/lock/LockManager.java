package app.lock;

import android.content.Context;

import com.nornefen.player.parent.parentmodel.CategoryModel;

import java.util.List;
import java.util.Set;

import app.menu.AppState;
import app.menu.PanelConfig;

/**
 * The parental lock's view of the live categories: loading them records the adult ones, whose ids
 * then need the PIN.
 */
public class LockManager {

    /**
     * The same set object as AppState's, so ids added anywhere show here.
     */
    public static final Set<String> lockedIds = AppState.adultCategoryIds;

    /**
     * Besides recording adult ids, this rebuilds the live category cache.
     */
    public static void load(List<CategoryModel> categories, Context context) {
        PanelConfig.loadLiveCategories(categories, context);
    }
}
