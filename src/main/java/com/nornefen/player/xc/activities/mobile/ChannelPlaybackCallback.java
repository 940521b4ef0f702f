package com.nornefen.player.xc.activities.mobile;

import com.nornefen.player.parent.parentmodel.EPGChannel;

import app.dialogs.LockFragment;

/**
 * Keeps the channel and offset range from the time the dialog opens, so onOk can start that exact
 * playback later.
 */
public final class ChannelPlaybackCallback implements LockFragment.LockListener {
    public XCMobileLiveActivity activity;
    /**
     * Same meaning as the offsets given to playCatchUp.
     */
    public int startOffset;
    public int endOffset;
    public EPGChannel channel;

    /**
     * All values are stored as given, with no checks. A null channel or a reversed range is passed
     * straight on.
     */
    public ChannelPlaybackCallback(XCMobileLiveActivity activity, int startOffset, int endOffset, EPGChannel channel) {
        this.activity = activity;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        this.channel = channel;
    }

    @Override
    public final native void onOk();

    @Override
    public final native void onCancel();

    /**
     * Separate from onCancel, so dismissing the dialog without pressing a button can be handled on
     * its own.
     */
    @Override
    public final native void onDismiss();
}
