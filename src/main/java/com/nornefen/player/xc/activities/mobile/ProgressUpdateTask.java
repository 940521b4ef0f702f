/*
 * Refreshes the playback position once a second: unless a seek bar is being dragged, it redraws
 * elapsed time, total time and the progress bar, then reposts itself on the activity's handler.
 */
package com.nornefen.player.xc.activities.mobile;

import utils.DateUtils;

public final class ProgressUpdateTask implements Runnable {
    public XCMobileLiveActivity activity;

    public ProgressUpdateTask(XCMobileLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (!activity.isSeeking) {
            DateUtils.showProgress(activity.player, activity.timeElapsedView, activity.totalTimeView, activity.progressSeekBar);
        }
        activity.handler.postDelayed(this, 1000);
    }
}
