package app.chip.listeners;

import checkable.CheckedStateListener;

import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;

public final class ChipCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final Chip chip;

    public ChipCheckedListener(Chip chip) {
        this.chip = chip;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The internal checked-state listener runs before the user's listener, so any internal
        // state it updates is already current when the user's callback fires.
        CheckedStateListener<Chip> chipTouchHelper = chip.t;
        if (chipTouchHelper != null) {
            chipTouchHelper.onCheckedStateChanged();
        }
        // This is the user-set listener. Null means none was set, and the event is dropped after
        // the internal update.
        CompoundButton.OnCheckedChangeListener listener = chip.onCheckedChangeListener;
        if (listener != null) {
            listener.onCheckedChanged(buttonView, isChecked);
        }
    }
}
