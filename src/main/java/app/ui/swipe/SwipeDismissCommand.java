package app.ui.swipe;

import android.view.View;

import com.google.android.material.behavior.SwipeDismissBehavior;

import i0.f0_2;
import i0.z_2;

import j0.j_2;

import java.util.Objects;
import java.util.WeakHashMap;

/**
 * Action run when a swipe dismisses a view: it slides the view out by its own width and makes it
 * transparent.
 */
public final class SwipeDismissCommand implements j_2 {
    public final SwipeDismissBehavior swipeBehavior;

    public SwipeDismissCommand(SwipeDismissBehavior behavior) {
        this.swipeBehavior = behavior;
    }

    @Override
    public final boolean a(View view) {
        boolean canDismiss = this.swipeBehavior.s(view);
        int falseValue = 0;
        if (canDismiss) {
            WeakHashMap<View, f0_2> viewTags = z_2.a;
            int isRtl = z_2.e_2.d(view) == 1 ? 1 : 0;
            int swipeDirection = this.swipeBehavior.d_3;
            // Move the view out to the left or right depending on direction and layout direction, then hide it
            int moveOut = swipeDirection == 0 && isRtl != 0 || swipeDirection == 1 && isRtl == 0 ? 1 : falseValue;
            int width = view.getWidth();
            z_2.n(view, moveOut != 0 ? -width : width);
            view.setAlpha(0.0F);
            Objects.requireNonNull(this.swipeBehavior);
            return true;
        }
        // Returns false and leaves the view untouched when the behavior reports it cannot be
        // dismissed.
        return false;
    }
}
