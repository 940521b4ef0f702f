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
        long position = activity.player.getCurrentPosition();
        long duration = activity.player.getDuration();
        activity.positionText.setText(DateUtils.formatDuration((int) (position / 1000)));
        if (duration > 0) {
            activity.durationText.setText(DateUtils.formatDuration((int) (duration / 1000)));
            activity.progressSeekBar.setMax((int) (duration / 1000));
        }
        activity.progressSeekBar.setProgress((int) (position / 1000));
        activity.handler.postDelayed(this, 1000);
    }

}
