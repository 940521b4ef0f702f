/*
 * Handles the confirm dialog on the live screen. Confirming closes channelDialog, clears the
 * pending-list flag, resets the player and shows the current channel's info panel outside player
 * mode. Cancelling does nothing.
 */
package app.ui.screens;

import android.view.View;

import com.nornefen.player.xc.activities.XCLiveActivity;

import app.dialogs.ExitDialogFragment;

public final class LivePlaybackListener implements ExitDialogFragment.ExitDialogListener {

    public XCLiveActivity activity;

    public LivePlaybackListener(XCLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm() {
        this.activity.channelDialog.dismiss();
        this.activity.isPendingList = false;
        XCLiveActivity liveActivity = this.activity;
        liveActivity.resetPlayer();
        // channelIndex has to point inside channelList here, because the current channel's info is
        // redrawn from that entry.
        liveActivity.showChannelInfo(liveActivity.channelList.get(liveActivity.channelIndex));
        this.activity.infoPanel.setVisibility(View.VISIBLE);
        this.activity.viewMode = 2;
        this.activity.setPlayerMode(false);
        // Removing the hide task keeps the info panel visible until updateUi runs.
        this.activity.handler.removeCallbacks(this.activity.hideRunnable);
        this.activity.updateUi();
    }

    @Override
    public final void onCancel() {
    }
}
