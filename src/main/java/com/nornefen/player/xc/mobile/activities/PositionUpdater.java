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
        long position = activity.player.getCurrentPosition();
        long duration = activity.player.getDuration();
        activity.currentTimeText.setText(DateUtils.formatDuration((int) (position / 1000)));
        if (duration > 0) {
            activity.durationText.setText(DateUtils.formatDuration((int) (duration / 1000)));
            activity.progressBar.setMax((int) (duration / 1000));
        }
        activity.progressBar.setProgress((int) (position / 1000));
        activity.handler.postDelayed(this, 1000);
    }
}
