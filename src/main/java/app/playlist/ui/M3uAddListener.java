/*
 * Success-dialog callback for AddM3uFragment; both choices select index size - 1, the entry
 * onResponse just appended, e.g. with 3 entries it selects index 2.
 */
package app.playlist.ui;

import android.content.Intent;

import com.nornefen.player.MainActivity;

import app.selection.UploadSuccessDialog;

public final class M3uAddListener implements UploadSuccessDialog.DialogCallbacks {
    public final AddM3uFragment owner;

    public M3uAddListener(AddM3uFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm() {

        owner.apiClient.selectPlaylist(owner.urlList.size() - 1);

        final Intent intent = new Intent(owner.m(), MainActivity.class);
        owner.startActivity(intent);

        // Confirm opens MainActivity before finishing the host activity; cancel only finishes it.
        owner.h().finish();
    }

    @Override
    public void onCancel() {
        owner.apiClient.selectPlaylist(owner.urlList.size() - 1);
        owner.h().finish();
    }
}
