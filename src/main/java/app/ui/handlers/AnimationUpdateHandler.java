/*
 * Applies each value of a running ValueAnimator to one of three targets, picked by the kind given
 * at construction: the scrubber scale of an ExoPlayer DefaultTimeBar, or the alpha of the icon
 * view held by a fade or a toggle icon helper. The animator's value must be a Float in every
 * branch, or the cast throws. The time bar's scale and seek bounds are private fields, so they are
 * reached by reflection on every update.
 */
package app.ui.handlers;

import android.animation.ValueAnimator;
import android.graphics.Rect;

import com.google.android.exoplayer2.ui.DefaultTimeBar;

import fieldicons.FadeIconHelper;
import fieldicons.IconHelper;
import fieldicons.ToggleIconHelper;

import java.lang.reflect.Field;
import java.util.Objects;

public final class AnimationUpdateHandler implements ValueAnimator.AnimatorUpdateListener {
    /**
     * 0 selects the time bar branch, 1 the FadeIconHelper branch, and any other value the
     * ToggleIconHelper branch; target must match that type, or the cast fails on the first update.
     */
    public final int kind;
    public final Object target;


    public AnimationUpdateHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator updater) {
        switch (kind) {
            case 0:
                DefaultTimeBar overlay = (DefaultTimeBar) target;
                Objects.requireNonNull(overlay);
                set(overlay, "scrubberScale", (Float) updater.getAnimatedValue());
                // Invalidating the seek bounds rectangle requests a redraw of that area, so the
                // new scale is drawn.
                overlay.invalidate((Rect) get(overlay, "seekBounds"));
                break;
            case 1:
                IconHelper recent = (FadeIconHelper) target;
                Objects.requireNonNull(recent);
                float previousAlpha = (Float) updater.getAnimatedValue();
                recent.iconView.setAlpha(previousAlpha);
                break;
            default:
                IconHelper holder = (ToggleIconHelper) target;
                Objects.requireNonNull(holder);
                float alpha = (Float) updater.getAnimatedValue();
                holder.iconView.setAlpha(alpha);
                break;
        }
    }

    // DefaultTimeBar keeps its scrubber scale and seek bounds private; they are reached by their
    // names in the library.
    private static Field field(String name) {
        try {
            // Only fields declared on DefaultTimeBar itself are searched; a missing name becomes
            // an IllegalStateException.
            Field field = DefaultTimeBar.class.getDeclaredField(name);
            field.setAccessible(true);
            return field;
        } catch (NoSuchFieldException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object get(DefaultTimeBar timeBar, String name) {
        try {
            return field(name).get(timeBar);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(DefaultTimeBar timeBar, String name, float value) {
        try {
            field(name).setFloat(timeBar, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
