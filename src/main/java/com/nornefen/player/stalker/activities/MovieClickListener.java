/*
 * Item callback for the recent movies row on the home screen; invoke casts the item it receives to
 * VodItem.
 */
package com.nornefen.player.stalker.activities;

import kotlin.Unit;

import vod.VodItem;

import app.functional.ItemActionCallback;

public final class MovieClickListener implements ItemActionCallback<VodItem, Integer, Boolean, Unit> {

    @Override
    public final void invoke(Object item, Object position, Object focused) {
        VodItem vodItem = (VodItem) item;
    }
}
