package com.nornefen.player.xc.mobile.activities;

import com.nornefen.player.parent.parentmodel.EPGChannel;

import app.ui.adapters2.ChannelAdapter;

/**
 * This holds a strong reference to the activity, so it must not be kept longer than that activity
 * or the activity stays in memory.
 */
public final class ChannelClickListener implements ChannelAdapter.ChannelActionListener {

    public MobileLiveActivity activity;

    public ChannelClickListener(MobileLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public final native void onItemClick(EPGChannel item, int position);

    @Override
    public final native void onItemLongClick(EPGChannel item, int position);

    @Override
    public final native void onFavoriteClick(EPGChannel item, int position);
}
