/*
 * Relays each frame of a ValueAnimator to sheetCallback.onProgress as the animator's current float
 * value. Nothing is sent while sheetCallback is null, and behavior is only held.
 */
package app.ui.bottomsheet;

import android.animation.ValueAnimator;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import progress.SheetCallback;

public final class BottomSheetAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final BottomSheetBehavior behavior;
    // The sheet's shape drawable, which the behavior keeps private.
    public SheetCallback sheetCallback;

    public BottomSheetAnimationListener(BottomSheetBehavior bottomSheetBehavior) {
        this.behavior = bottomSheetBehavior;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator animator) {
        // The animator must produce Float values; anything else fails this cast with
        // ClassCastException.
        float floatValue = (Float) animator.getAnimatedValue();
        SheetCallback bottomSheetCallback = this.sheetCallback;
        if (bottomSheetCallback != null) {
            bottomSheetCallback.onProgress(floatValue);
        }
    }
}
