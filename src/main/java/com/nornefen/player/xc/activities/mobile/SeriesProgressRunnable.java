package com.nornefen.player.xc.activities.mobile;

import utils.DateUtils;

/**
 * Periodic task for the series screen. It is held in the activity's progressRunnable field.
 */
public final class SeriesProgressRunnable implements Runnable {

    public XCMobileSeriesPlayer activity;

    /**
     * The activity is required, since the task acts on that activity.
     */
    public SeriesProgressRunnable(XCMobileSeriesPlayer activity) {
        this.activity = activity;
    }

    /**
     * Shows the time played, the length and the seek bar of the episode, once a second.
     */
    @Override
    public final void run() {
        if (activity.player == null) {
            return;
        }
        DateUtils.showProgress(activity.player, activity.positionText, activity.durationText, activity.progressSeekBar);
        activity.handler.postDelayed(this, 1000);
    }

}
