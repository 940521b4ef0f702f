package com.nornefen.player.stalker.activities;

import functions.Unit;

import stalkermodels.VodItem;

import callbacks.ItemActionCallback;

/**
 * Movie item callback; the item is cast but no action is taken.
 */
public final class MovieClickListener implements ItemActionCallback<VodItem, Integer, Boolean, Unit> {

    @Override
    public final void invoke(Object item, Object position, Object focused) {
        VodItem vodItem = (VodItem) item;
    }
}
