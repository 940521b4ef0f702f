package app.ui.swipe;

import android.view.View;

import com.google.android.material.behavior.SwipeDismissBehavior;

import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityViewCommand;


import java.util.Objects;
import java.util.WeakHashMap;

/**
 * Action run when a swipe dismisses a view: it slides the view out by its own width and makes it
 * transparent.
 */
public final class SwipeDismissCommand implements AccessibilityViewCommand {
    public final SwipeDismissBehavior swipeBehavior;
    // The behavior's swipe direction, which it keeps private; any direction until set.
    public int swipeDirection = SwipeDismissBehavior.SWIPE_DIRECTION_ANY;

    public SwipeDismissCommand(SwipeDismissBehavior behavior) {
        this.swipeBehavior = behavior;
    }

    @Override
    public final boolean perform(View view, CommandArguments arguments) {
        boolean canDismiss = this.swipeBehavior.canSwipeDismissView(view);
        int falseValue = 0;
        if (canDismiss) {
            int isRtl = ViewCompat.getLayoutDirection(view) == View.LAYOUT_DIRECTION_RTL ? 1 : 0;
            // Move the view out to the left or right depending on direction and layout direction, then hide it
            int moveOut = swipeDirection == 0 && isRtl != 0 || swipeDirection == 1 && isRtl == 0 ? 1 : falseValue;
            int width = view.getWidth();
            ViewCompat.offsetLeftAndRight(view, moveOut != 0 ? -width : width);
            view.setAlpha(0.0F);
            Objects.requireNonNull(this.swipeBehavior);
            return true;
        }
        // Returns false and leaves the view untouched when the behavior reports it cannot be
        // dismissed.
        return false;
    }
}
