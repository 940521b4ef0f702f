package com.nornefen.player.xc.activities;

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

    @Override
    public final native void run();
}
