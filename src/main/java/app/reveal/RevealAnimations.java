/*
 * The target must already hold a RevealInfo, whose radius starts the platform reveal, while the
 * given point and end radius finish both animations.
 */
package app.reveal;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewAnimationUtils;

/**
 * Builds a circular reveal that animates the target's reveal info together with the
 * platform circular reveal of the same view.
 */
public final class RevealAnimations {

  public static Animator createRevealAnimator(
          RevealTarget revealTarget, float fromX, float fromY, float endRadius) {
    // With one value, ObjectAnimator takes the property's current value as the start and this info
    // as the end.
    final ObjectAnimator revealInfoAnimator =
        ObjectAnimator.ofObject(
            revealTarget,
            RevealTarget.RevealInfoProperty.REVEAL_INFO,
            RevealTarget.RevealInfoEvaluator.REVEAL_EVALUATOR,
            new RevealTarget.RevealInfo[]{new RevealTarget.RevealInfo(fromX, fromY, endRadius)});
    RevealTarget.RevealInfo revealInfo = revealTarget.getRevealInfo();
    if (revealInfo == null) {
      throw new IllegalStateException(
          "Caller must set a non-null RevealInfo before calling this.");
    }
    final Animator circularRevealAnimator =
        ViewAnimationUtils.createCircularReveal((View) revealTarget, (int) fromX, (int) fromY, revealInfo.radius,
                endRadius);
    AnimatorSet animatorSet = new AnimatorSet();
    animatorSet.playTogether(revealInfoAnimator, circularRevealAnimator);
    return animatorSet;
  }
}
