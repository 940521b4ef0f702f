/*
 * Refreshes the movie player's time labels and seek bar once a second by reposting itself on the
 * activity's handler, and stops once the player has been released and set to null.
 */
package com.nornefen.player.xc.mobile.activities;

import utils.DateUtils;

public final class ProgressRunnable implements Runnable {

    public MobileMoviePlayerActivity activity;

    public ProgressRunnable(MobileMoviePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (activity.player == null) {
            return;
        }
        DateUtils.showProgress(activity.player, activity.currentTimeView, activity.durationView, activity.seekBar);
        activity.handler.postDelayed(this, 1000);
    }
}
