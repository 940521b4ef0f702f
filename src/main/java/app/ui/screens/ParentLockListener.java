/*
 * Reacts to the parental control dialog opened from settings by locking or unlocking the parental
 * settings and rebuilding the menu to match.
 */
package app.ui.screens;

import com.nornefen.player.xc.activities.XCSettingActivity;

import java.util.ArrayList;

import app.dialogs.ParentControlDialog;
import app.menu.HomeMenu;

public final class ParentLockListener implements ParentControlDialog.ParentControlCallback {
        public XCSettingActivity activity;
    public ParentLockListener(XCSettingActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onCancelled() {
        activity.adapter.setParentSettingUnlocked(false);
        // The menu is rebuilt after the flag changes so the list shows the new lock state; the
        // cast needs buildMenu to return an ArrayList.
        activity.items = (ArrayList<HomeMenu>) activity.buildMenu(activity.wordModels);
        activity.settingsModel.setItems(activity.items);
    }

    @Override
    public final void onVerified() {
        activity.adapter.setParentSettingUnlocked(true);
        activity.items = (ArrayList<HomeMenu>) activity.buildMenu(activity.wordModels);
        activity.settingsModel.setItems(activity.items);
    }
}
