package com.nornefen.player.xc.activities;

import app.dialogs.ExitDialogFragment;

/**
 * Handles the two outcomes of ExitDialogFragment for the series player.
 */
public final class PlayerCallback implements ExitDialogFragment.ExitDialogListener {
    public XCSeriesPlayActivity activity;

    /**
     * Holds a strong reference to the activity. Do not keep this listener alive past the
     * activity's lifetime.
     */
    public PlayerCallback(XCSeriesPlayActivity activity) {
        this.activity = activity;
    }

    /**
     * Leaving is confirmed: the player closes, keeping where the episode stopped.
     */
    @Override
    public final void onConfirm() {
        activity.playerController.dismiss();
        activity.finish();
    }

    /**
     * Staying shows the controls again.
     */
    @Override
    public final void onCancel() {
        activity.startControlsTimer();
    }
}
