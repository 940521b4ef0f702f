/*
 * Listens to the PIN lock dialog for one channel and holds the list position, a second offset and
 * the channel to act on. The ok and cancel outcomes only show a localized toast; the dismiss
 * outcome makes the channel current, plays it and highlights it in the list.
 */
package com.nornefen.player.xc.activities.mobile;

import com.nornefen.player.parent.parentmodel.EPGChannel;

import android.widget.Toast;

import app.dialogs.LockFragment;

public final class ChannelPlaybackCallback implements LockFragment.LockListener {
    public XCMobileLiveActivity activity;
    public int startOffset;
    public int endOffset;
    public EPGChannel channel;

    public ChannelPlaybackCallback(XCMobileLiveActivity activity, int startOffset, int endOffset, EPGChannel channel) {
        this.activity = activity;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        this.channel = channel;
    }

    @Override
    public final void onOk() {
        Toast.makeText(activity, activity.localizedWords.getPut_pin_code(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onCancel() {
        Toast.makeText(activity, activity.localizedWords.getPin_incorrect(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onDismiss() {
        // startOffset is the list position that promptPinForChannel passed, stored as the playing
        // index so that next and previous step on from it.
        activity.savedVolume = startOffset;
        activity.setCurrentChannel(channel);
        if (activity.isCatchUpMode) {
            activity.playCatchUp(channel);
        } else {
            activity.playLiveStream(channel.getStream_id());
        }
        activity.highlightChannel(startOffset);
    }
}
