/*
 * Holds a BottomSheetBehavior and a flag as a ViewHelper.Listener. It declares no methods of its
 * own, so it adds only this state.
 */
package app.ui.bottomsheet;

import helper.ViewHelper;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class BottomSheetSettleListener implements ViewHelper.Listener {
    public final BottomSheetBehavior behavior;
    public final boolean settleFlag;

    public BottomSheetSettleListener(BottomSheetBehavior bottomSheetBehavior, boolean settleFlag) {
        this.behavior = bottomSheetBehavior;
        this.settleFlag = settleFlag;
    }
}
