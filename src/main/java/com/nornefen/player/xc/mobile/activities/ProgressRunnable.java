package com.nornefen.player.xc.mobile.activities;

/**
 * While queued on a Handler, this keeps the movie activity reachable until it is removed.
 */
public final class ProgressRunnable implements Runnable {

    public MobileMoviePlayerActivity activity;

    public ProgressRunnable(MobileMoviePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final native void run();
}
