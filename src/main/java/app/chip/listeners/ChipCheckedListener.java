/*
 * Relays each checked-state change of a chip to two optional listeners, the internal one first and
 * the user's second. Both fields are read on every call, so either can be set, replaced or cleared
 * after construction, and a null one is skipped.
 */
package app.chip.listeners;

import checkable.CheckedStateListener;

import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;

public final class ChipCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final Chip chip;
    // The chip's own checked-state listener and the user's listener, which the chip keeps private.
    public CheckedStateListener<Chip> checkedStateListener;
    public CompoundButton.OnCheckedChangeListener onCheckedChangeListener;

    public ChipCheckedListener(Chip chip) {
        this.chip = chip;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        CheckedStateListener<Chip> chipTouchHelper = this.checkedStateListener;
        if (chipTouchHelper != null) {
            chipTouchHelper.onCheckedStateChanged();
        }
        // Read only after the first listener has returned.
        CompoundButton.OnCheckedChangeListener listener = this.onCheckedChangeListener;
        if (listener != null) {
            listener.onCheckedChanged(buttonView, isChecked);
        }
    }
}
