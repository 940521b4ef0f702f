/*
 * Answers the movie player's exit dialog: confirming dismisses it, hides the controls and finishes
 * the activity, while cancelling keeps the player open.
 */
package app.player.callbacks;

import android.view.View;

import com.nornefen.player.xc.activities.mobile.XCMobileMoviePlayer;

import app.dialogs.ExitDialogFragment;

public final class MovieExitListener implements ExitDialogFragment.ExitDialogListener {
    public XCMobileMoviePlayer player;
    
    public MovieExitListener(XCMobileMoviePlayer player) {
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
        // Cancelling removes pending toolbarWrapper posts, shows the controls, focuses the pause
        // button and then calls initPlayer.
        player.handler.removeCallbacks(player.toolbarWrapper);
        player.controlsLayout.setVisibility(View.VISIBLE);
        player.pauseButton.requestFocus();
        player.initPlayer();
    }

}
