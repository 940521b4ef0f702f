/*
 * Item callback for the home menu row. invoke casts the item to HomeMenu and unboxes the focus
 * flag, so a third argument that is not a Boolean throws.
 */
package com.nornefen.player.stalker.activities;

import app.menu.HomeMenu;

import kotlin.Unit;

import app.functional.ItemActionCallback;

public final class MenuClickListener implements ItemActionCallback<HomeMenu, Integer, Boolean, Unit> {

    @Override
    public final void invoke(Object item, Object position, Object focused) {
        HomeMenu homeMenu = (HomeMenu) item;
        ((Boolean) focused).booleanValue();
    }
}
