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

    @Override
    public final native void onConfirm();

    @Override
    public final native void onCancel();
}
