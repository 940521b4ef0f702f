package app.ui.handlers;

import android.animation.ValueAnimator;

import com.google.android.exoplayer2.ui.b_2;

import fieldicons.FadeIconHelper;
import fieldicons.IconHelper;
import fieldicons.ToggleIconHelper;

import java.util.Objects;

/**
 * One listener type serves several animations; kind decides how target is cast, so target must be
 * the matching type or the cast throws ClassCastException.
 */
public final class AnimationUpdateHandler implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final Object target;


    public AnimationUpdateHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator updater) {
        // Every branch casts the animated value to Float, so the animator has to produce float
        // values.
        switch (kind) {
            case 0:
                b_2 overlay = (b_2) target;
                Objects.requireNonNull(overlay);
                overlay.P = (Float) updater.getAnimatedValue();
                overlay.invalidate(overlay.k);
                break;
            case 1:
                IconHelper recent = (FadeIconHelper) target;
                Objects.requireNonNull(recent);
                float previousAlpha = (Float) updater.getAnimatedValue();
                recent.iconView.setAlpha(previousAlpha);
                break;
            // Any kind other than 0 or 1 treats target as a ToggleIconHelper.
            default:
                IconHelper holder = (ToggleIconHelper) target;
                Objects.requireNonNull(holder);
                float alpha = (Float) updater.getAnimatedValue();
                holder.iconView.setAlpha(alpha);
                break;
        }
    }
}
