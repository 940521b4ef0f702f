/*
 * Listens to the PIN dialog opened for a locked category and holds that category's position in
 * channelList. onOk and onCancel only show a short toast with the localized prompt or error text.
 * The category switch happens in onDismiss.
 */
package app.player.callbacks;

import android.widget.Toast;

import app.dialogs.LockFragment;
import app.session.AppSession;

import com.nornefen.player.parent.parentmodel.CategoryModel;
import com.nornefen.player.xc.activities.mobile.XCMobileLiveActivity;

public final class PinDialogListener implements LockFragment.LockListener {
    public XCMobileLiveActivity activity;
    
    /**
     * Position in channelList of the clicked category, set once by the constructor.
     */
    public int categoryIndex;
    
    public PinDialogListener(XCMobileLiveActivity activity, int i) {
        this.activity = activity;
        this.categoryIndex = i;
    }
    
    @Override
    public void onOk() {
        Toast.makeText(activity, activity.localizedWords.getPut_pin_code(), 0).show();
    }
    
    @Override
    public void onCancel() {
        Toast.makeText(activity, activity.localizedWords.getPin_incorrect(), 0).show();
    }
    
    @Override
    public void onDismiss() {
        int categoryIdx = categoryIndex;
        activity.currentChannelIndex = categoryIdx;
        // Switches to the stored category the same way a plain category click does: a 1-based
        // label, channels listed with an empty search, no saved position, and row 0 selected.
        activity.streamUrlBase = (activity.currentChannelIndex + 1) + " • Group : " + ((CategoryModel) activity.channelList.get(activity.currentChannelIndex)).getName();
        activity.epgChannelResults = AppSession.getInstance().getChannels((CategoryModel) activity.channelList.get(categoryIdx), "", activity.isCatchUpMode);
        
        activity.channelAdapter.updateChannels(activity.epgChannelResults, -1);
        activity.channelGrid.setSelectedPosition(0);
    }

}
