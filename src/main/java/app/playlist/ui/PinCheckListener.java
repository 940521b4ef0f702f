/*
 * PIN-lock callback for LiveGroupFragment: it opens MobileLiveActivity for one category when the
 * lock reports success and shows a toast on a wrong PIN; onOk does nothing.
 */
package app.playlist.ui;

import android.content.Intent;
import android.widget.Toast;

import com.nornefen.player.xc.mobile.activities.MobileLiveActivity;

import app.dialogs.LockFragment;

public final class PinCheckListener implements LockFragment.LockListener {
    /**
     * Sent unchanged as the "category_pos" intent extra.
     */
    public final int categoryPosition;
    public final LiveGroupFragment owner;

    public PinCheckListener(LiveGroupFragment owner, int categoryPosition) {
        this.owner = owner;
        this.categoryPosition = categoryPosition;
    }

    @Override
    public void onOk() { }

    @Override
    public void onCancel() {
        // The toast text is fixed English and is not taken from the words model used elsewhere.
        Toast.makeText(owner.m(), "Pin Incorrect!", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDismiss() {
        // LockFragment calls onDismiss only when the PIN matches, so only then does navigation happen.
        final Intent intent = new Intent(owner.m(), MobileLiveActivity.class);
        intent.putExtra("category_pos", categoryPosition);
        owner.startActivity(intent);
    }
}
