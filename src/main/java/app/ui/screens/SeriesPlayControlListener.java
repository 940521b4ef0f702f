/*
 * Answers the resume prompt on the series player. Confirm resumes episodeName at startTime; cancel
 * plays it from 0. Both show the controls, drop any pending primaryPlayer post, run
 * startControlsTimer and move focus to the forward button.
 */
package app.ui.screens;

import com.nornefen.player.xc.activities.XCSeriesPlayActivity;

import app.dialogs.ExitDialogFragment;

public final class SeriesPlayControlListener implements ExitDialogFragment.ExitDialogListener {
    public XCSeriesPlayActivity activity;

    public SeriesPlayControlListener(XCSeriesPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm() {
        // Only confirm dismisses hostSession.
        this.activity.hostSession.dismiss();
        this.activity.controlsLayout.setVisibility(0);
        // episodeList is made unfocusable so that focus can move to forwardButton.
        this.activity.episodeList.setFocusable(false);
        this.activity.forwardButton.requestFocus();
        XCSeriesPlayActivity activity = this.activity;
        activity.startPlayback(activity.episodeName, activity.startTime);
        XCSeriesPlayActivity activityForHandler = this.activity;
        // A pending primaryPlayer post is removed before startControlsTimer runs.
        activityForHandler.handler.removeCallbacks(activityForHandler.primaryPlayer);
        this.activity.startControlsTimer();
    }

    @Override
    public final void onCancel() {
        this.activity.controlsLayout.setVisibility(0);
        XCSeriesPlayActivity activity = this.activity;
        // Start position 0 plays the episode from the beginning.
        activity.startPlayback(activity.episodeName, 0L);
        XCSeriesPlayActivity activityForHandler = this.activity;
        activityForHandler.handler.removeCallbacks(activityForHandler.primaryPlayer);
        this.activity.startControlsTimer();
        this.activity.episodeList.setFocusable(false);
        this.activity.forwardButton.requestFocus();
    }
}
