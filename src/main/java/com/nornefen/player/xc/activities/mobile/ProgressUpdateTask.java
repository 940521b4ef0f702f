package com.nornefen.player.xc.activities.mobile;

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
    public final native void run();
}
