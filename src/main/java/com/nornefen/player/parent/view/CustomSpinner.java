/*
 * Spinner that calls an optional listener each time it is clicked and each time its window gains
 * focus. The listener can be set with the setter or through the public field.
 */
package com.nornefen.player.parent.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSpinner;

public class CustomSpinner extends AppCompatSpinner {
    /**
     * Null means no notification; both hooks check for null before calling.
     */
    public SpinnerEventsListener spinnerEventsListener;

    public CustomSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean performClick() {
        if (spinnerEventsListener != null) {
            spinnerEventsListener.onSpinnerEvent();
        }
        return super.performClick();
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        // Only focus gains reach the listener; a loss of focus does nothing here.
        if (hasFocus && spinnerEventsListener != null) {
            spinnerEventsListener.onSpinnerEvent();
        }
    }

    public void setSpinnerEventsListener(SpinnerEventsListener spinnerEventsListener) {
        this.spinnerEventsListener = spinnerEventsListener;
    }

    public interface SpinnerEventsListener {
        void onSpinnerEvent();
    }
}
