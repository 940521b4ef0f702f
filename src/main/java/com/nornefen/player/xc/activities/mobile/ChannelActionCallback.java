/*
 * Listens to the stop-playback dialog that Back opens in full screen: confirming dismisses the
 * dialog through the activity's channelDialog field and leaves full screen, while cancelling
 * leaves the player as it is.
 */
package com.nornefen.player.xc.activities.mobile;

import app.dialogs.ExitDialogFragment;

public final class ChannelActionCallback implements ExitDialogFragment.ExitDialogListener {
    public XCMobileLiveActivity activity;

    public ChannelActionCallback(XCMobileLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm() {
        activity.channelDialog.dismiss();
        activity.setFullscreen(false);
    }

    @Override
    public final void onCancel() {
    }
}
