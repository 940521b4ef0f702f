/*
 * Answers the series player's exit dialog: confirming dismisses it, hides the controls and
 * finishes the activity.
 */
package app.player.callbacks;

import android.view.View;

import com.nornefen.player.xc.activities.mobile.XCMobileSeriesPlayer;

import app.dialogs.ExitDialogFragment;

public final class SeriesExitListener implements ExitDialogFragment.ExitDialogListener {
    public XCMobileSeriesPlayer player;
    
    public SeriesExitListener(XCMobileSeriesPlayer player) {
        this.player = player;
    }
    
    @Override
    public void onConfirm() {
        player.exitDialog.dismiss();
        player.hideControls();
        player.finish();
    }
    
    @Override
    public void onCancel() {
        // Cancelling clears pending toolbarWrapper posts, shows the controls and calls
        // releasePlayer before focusing the pause button, where the movie variant calls
        // initPlayer.
        player.handler.removeCallbacks(player.toolbarWrapper);
        player.controlsLayout.setVisibility(View.VISIBLE);
        player.releasePlayer();
        player.pauseButton.requestFocus();
    }

}
