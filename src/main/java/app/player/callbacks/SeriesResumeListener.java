/*
 * Answers the series resume prompt: confirming plays title from lastPosition, while cancelling
 * plays it from 0.
 */
package app.player.callbacks;

import android.view.View;

import com.nornefen.player.xc.activities.mobile.XCMobileSeriesPlayer;

import app.dialogs.ExitDialogFragment;

public final class SeriesResumeListener implements ExitDialogFragment.ExitDialogListener {

    public XCMobileSeriesPlayer player;
    
    public SeriesResumeListener(XCMobileSeriesPlayer player) {
        this.player = player;
    }
    
    @Override
    public void onConfirm() {
        // Only the confirm path dismisses resumeDialog.
        player.resumeDialog.dismiss();
        player.controlsLayout.setVisibility(View.VISIBLE);
        player.pauseButton.requestFocus();
        // In both paths playUrl runs first, then pending toolbarWrapper posts are removed and
        // releasePlayer is called; the paths differ only in when the pause button gets focus.
        player.playUrl(player.title, player.lastPosition);
        player.handler.removeCallbacks(player.toolbarWrapper);
        player.releasePlayer();
    }
    
    @Override
    public void onCancel() {
        player.controlsLayout.setVisibility(View.VISIBLE);
        player.playUrl(player.title, 0L);
        player.handler.removeCallbacks(player.toolbarWrapper);
        player.releasePlayer();
        player.pauseButton.requestFocus();
    }

}
