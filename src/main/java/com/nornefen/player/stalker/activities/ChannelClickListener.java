/*
 * Item callback given to the favorite channel adapter on the home screen. invoke receives the
 * item, its position and the focus flag, and casts the item to EPGChannel.
 */
package com.nornefen.player.stalker.activities;

import com.nornefen.player.parent.parentmodel.EPGChannel;

import kotlin.Unit;

import app.functional.ItemActionCallback;

public final class ChannelClickListener implements ItemActionCallback<EPGChannel, Integer, Boolean, Unit> {

    @Override
    public final void invoke(Object item, Object position, Object focused) {
        EPGChannel epgChannel = (EPGChannel) item;
    }
}
