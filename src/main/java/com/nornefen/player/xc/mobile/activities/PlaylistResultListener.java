package com.nornefen.player.xc.mobile.activities;

import androidx.activity.result.ActivityResultCallback;

/**
 * Result callback that keeps a strong reference to its activity for as long as it is registered.
 */
public final class PlaylistResultListener implements ActivityResultCallback {
    public MobileChangePlaylistActivity activity;

    public PlaylistResultListener(MobileChangePlaylistActivity activity) {
        this.activity = activity;
    }

    /**
     * Receives the result as a plain Object, so the native body must cast it.
     */
    @Override
    public final native void onActivityResult(Object result);
}
