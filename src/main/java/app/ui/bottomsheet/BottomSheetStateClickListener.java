/*
 * On a view click, moves the bound BottomSheetBehavior to the state fixed at construction and
 * returns true to report the click as handled.
 */
package app.ui.bottomsheet;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import command.ViewCommand;

public final class BottomSheetStateClickListener implements ViewCommand {
    public final BottomSheetBehavior behavior;
    /**
     * A BottomSheetBehavior state constant, passed to setState unchanged.
     */
    public final int state;

    public BottomSheetStateClickListener(BottomSheetBehavior bottomSheetBehavior, int state) {
        this.behavior = bottomSheetBehavior;
        this.state = state;
    }

    @Override // command.ViewCommand
    public final boolean onClick(View view) {
        this.behavior.setState(this.state);
        return true;
    }
}
