/*
 * Exit-dialog listener for the movie player: confirming finishes the activity, and cancelling
 * leaves playback running.
 */
package app.ui.screens;

import com.nornefen.player.xc.activities.XCMoviePlayerActivity;

import app.dialogs.ExitFragment;

public final class PlayerExitListener implements ExitFragment.ExitListener {

    public XCMoviePlayerActivity activity;

    public PlayerExitListener(XCMoviePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onOk() {
        this.activity.finish();
    }

    @Override
    public final void onCancel() {
    }
}
