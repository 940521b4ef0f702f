/*
 * Handles the movie player's two-choice dialog. Confirming dismisses confirmDialog and starts the
 * stored URL at lastTickTime. Cancelling starts it from position zero. Both paths then show the
 * playback controls and refresh the player UI.
 */
package app.ui.screens;

import android.view.View;

import com.nornefen.player.xc.activities.XCMoviePlayerActivity;

import app.dialogs.ExitDialogFragment;

public final class MoviePlaybackListener implements ExitDialogFragment.ExitDialogListener {

    public XCMoviePlayerActivity activity;
    public String streamUrl;

    public MoviePlaybackListener(XCMoviePlayerActivity activity, String str) {
        this.activity = activity;
        this.streamUrl = str;
    }

    @Override
    public final void onConfirm() {
        this.activity.confirmDialog.dismiss();
        XCMoviePlayerActivity playerActivity = this.activity;
        // lastTickTime is read at confirm time, so it holds whatever position the activity last
        // recorded.
        playerActivity.startPlayback(this.streamUrl, playerActivity.lastTickTime);
        this.activity.controlsLayout.setVisibility(View.VISIBLE);
        this.activity.updatePlaybackUi();
    }

    @Override
    public final void onCancel() {
        XCMoviePlayerActivity playerActivity = this.activity;
        String url = this.streamUrl;
        int flag = XCMoviePlayerActivity.initFlag;
        // A start position of 0 plays the stream from the beginning.
        playerActivity.startPlayback(url, 0L);
        this.activity.controlsLayout.setVisibility(View.VISIBLE);
        this.activity.updatePlaybackUi();
    }
}
