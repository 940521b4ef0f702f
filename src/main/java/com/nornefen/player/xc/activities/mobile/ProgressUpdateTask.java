package com.nornefen.player.xc.activities.mobile;

import utils.DateUtils;

/**
 * Runnable that refreshes the progress display. It holds the activity, so it keeps it alive until
 * the handler drops it.
 */
public final class ProgressUpdateTask implements Runnable {
    public XCMobileLiveActivity activity;

    public ProgressUpdateTask(XCMobileLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        long position = activity.player.getCurrentPosition();
        long length = activity.player.getDuration();
        if (!activity.isSeeking) {
            activity.timeElapsedView.setText(DateUtils.formatDuration((int) (position / 1000)));
            if (length > 0) {
                activity.totalTimeView.setText(DateUtils.formatDuration((int) (length / 1000)));
                activity.progressSeekBar.setMax((int) (length / 1000));
            }
            activity.progressSeekBar.setProgress((int) (position / 1000));
        }
        activity.handler.postDelayed(this, 1000);
    }
}
