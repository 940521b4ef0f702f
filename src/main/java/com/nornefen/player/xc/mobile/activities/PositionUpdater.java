package com.nornefen.player.xc.mobile.activities;

/**
 * Runnable that refreshes playback position; reposting is decided by the native run body.
 */
public final class PositionUpdater implements Runnable {
    public MobileEpisodePlayerActivity activity;

    public PositionUpdater(MobileEpisodePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final native void run();
}
