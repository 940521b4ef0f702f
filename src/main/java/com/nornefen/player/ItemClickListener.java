/*
 * Holds a MainActivity and a list position as the callback handed to the description dialog.
 */
package com.nornefen.player;

import app.dialogs.DescriptionFragment;

public final class ItemClickListener implements DescriptionFragment.DescriptionCallback {

    public MainActivity activity;
    public int position;

    public ItemClickListener(MainActivity activity, int position) {

        this.activity = activity;
        this.position = position;
    }
}
