/*
 * Reacts to the PIN dialog shown for a locked channel group on the live screen. OK and cancel only
 * show the translated toasts. Dismissal switches the activity to the group at groupIndex, rebuilds
 * its channel list and selects the first channel.
 */
package app.ui.screens;

import android.widget.Toast;

import com.nornefen.player.parent.parentmodel.CategoryModel;
import com.nornefen.player.xc.activities.XCLiveActivity;

import app.dialogs.LockFragment;
import app.session.AppSession;

public final class GroupPinListener implements LockFragment.LockListener {

    public XCLiveActivity activity;
    /**
     * Index into activity.categoryList, resolved by the caller before the dialog opened.
     */
    public int groupIndex;

    public GroupPinListener(XCLiveActivity activity, int groupIndex) {
        this.activity = activity;
        this.groupIndex = groupIndex;
    }

    @Override
    public final void onOk() {
        Toast.makeText(this.activity, this.activity.words.getPut_pin_code(), 0).show();
    }

    @Override
    public final void onCancel() {
        Toast.makeText(this.activity, this.activity.words.getPin_incorrect(), 0).show();
    }

    @Override
    public final void onDismiss() {
        this.activity.categoryIndex = this.groupIndex;
        // The label is one-based, so index 2 gives "3 • Group : " followed by the category name.
        this.activity.groupLabel = (this.activity.categoryIndex + 1) + " • Group : " + ((CategoryModel) this.activity.categoryList.get(this.activity.categoryIndex)).getName();
        // An empty query loads every channel of the group in the current EPG mode.
        this.activity.channelList = AppSession.instance().filterChannels((CategoryModel) this.activity.categoryList.get(this.groupIndex), "", this.activity.isEpgMode);
        this.activity.epgAdapter.setItems(this.activity.channelList, -1);
        this.activity.channelGrid.setSelectedPosition(0);
    }
}
