package com.nornefen.player.xc.activities.mobile;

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

    @Override
    public final native void run();

}
