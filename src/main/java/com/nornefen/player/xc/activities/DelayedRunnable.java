package com.nornefen.player.xc.activities;

import utils.DateUtils;

/**
 * Runnable that acts on the series player activity when it is posted to a handler.
 */
public final class DelayedRunnable implements Runnable {
    public XCSeriesPlayActivity activity;

    /**
     * Keeps the activity reference, so remove this callback from its handler when the activity
     * stops.
     */
    public DelayedRunnable(XCSeriesPlayActivity activity) {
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
        DateUtils.showProgress(activity.player, activity.positionText, activity.durationText, activity.seekBar);
        activity.handler.postDelayed(this, 1000);
    }
}
