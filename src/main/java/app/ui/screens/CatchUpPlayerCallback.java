/*
 * Handles the catch-up player's exit prompt: confirming closes the player, and cancelling moves to
 * the next epgList entry.
 */
package app.ui.screens;

import app.dialogs.ExitFragment;
import com.nornefen.player.xc.activities.XCCatchUpPlayerActivity;

public final class CatchUpPlayerCallback implements ExitFragment.ExitListener {
    public XCCatchUpPlayerActivity activity;
    public CatchUpPlayerCallback(XCCatchUpPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onOk() {
        activity.finish();
    }

    @Override
    public final void onCancel() {
        // With five entries, index 3 becomes 4 and the player seeks to it; at 4, the last entry,
        // nothing changes.
        if (activity.channelIndex < activity.epgList.size() - 1) {
            activity.seekTo(++activity.channelIndex);
        }
    }
}
