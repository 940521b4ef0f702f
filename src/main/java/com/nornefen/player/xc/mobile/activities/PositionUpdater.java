package com.nornefen.player.xc.mobile.activities;

import utils.DateUtils;

/**
 * Runnable that refreshes playback position; reposting is decided by the native run body.
 */
public final class PositionUpdater implements Runnable {
    public MobileEpisodePlayerActivity activity;

    public PositionUpdater(MobileEpisodePlayerActivity activity) {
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
        DateUtils.showProgress(activity.player, activity.currentTimeText, activity.durationText, activity.progressBar);
        activity.handler.postDelayed(this, 1000);
    }
}
