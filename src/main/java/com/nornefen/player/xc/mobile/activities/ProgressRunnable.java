package com.nornefen.player.xc.mobile.activities;

import utils.DateUtils;

/**
 * While queued on a Handler, this keeps the movie activity reachable until it is removed.
 */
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
        long position = activity.player.getCurrentPosition();
        long length = activity.player.getDuration();
        activity.currentTimeView.setText(DateUtils.formatDuration((int) (position / 1000)));
        if (length > 0) {
            activity.durationView.setText(DateUtils.formatDuration((int) (length / 1000)));
            activity.seekBar.setMax((int) (length / 1000));
        }
        activity.seekBar.setProgress((int) (position / 1000));
        activity.handler.postDelayed(this, 1000);
    }
}
