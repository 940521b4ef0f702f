/*
 * Success-dialog callback for AddXcFragment; both choices select index size - 1, the entry
 * onResponse appended, e.g. with 4 entries it selects index 3.
 */
package app.playlist.ui;

import android.content.Intent;

import com.nornefen.player.MainActivity;

import app.selection.UploadSuccessDialog;

public final class XcAddListener implements UploadSuccessDialog.DialogCallbacks {
    public final AddXcFragment owner;

    public XcAddListener(AddXcFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
        owner.apiClient.selectPlaylist(owner.urlList.size() - 1);

        final Intent intent = new Intent(owner.m(), MainActivity.class);
        owner.startActivity(intent);

        // Confirm starts MainActivity before finishing the host activity; cancel just finishes it.
        owner.h().finish();
    }

    @Override
    public void onCancel() {
        owner.apiClient.selectPlaylist(owner.urlList.size() - 1);
        owner.h().finish();
    }
}
