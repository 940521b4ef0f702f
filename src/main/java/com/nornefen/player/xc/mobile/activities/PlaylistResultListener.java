/*
 * Receives the result of a screen started through MobileChangePlaylistActivity's result launcher.
 * On RESULT_OK it reloads the stored playlists into the activity and its adapter.
 */
package com.nornefen.player.xc.mobile.activities;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

/**
 * The callback is raw, so the result comes in as Object and is cast to ActivityResult.
 */
public final class PlaylistResultListener implements ActivityResultCallback {
    public MobileChangePlaylistActivity activity;

    public PlaylistResultListener(MobileChangePlaylistActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object result) {
        // An edited or deleted playlist shows in the list at once.
        if (((ActivityResult) result).getResultCode() == Activity.RESULT_OK) {
            activity.appInfo = activity.dataSource.getAppInfo();
            // urls and the adapter's list get the same reloaded list, so the index that save reads
            // and the rows shown agree; any other result code leaves both unchanged.
            activity.urls = activity.adapter.playlists = activity.appInfo.getResult();
            activity.adapter.notifyDataSetChanged();
        }
    }
}
