/*
 * Forwards an animator's start and end events to one RevealTarget's onRevealStart and onRevealEnd.
 */
package app.reveal;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class RevealListener extends AnimatorListenerAdapter {
  public final RevealTarget target;

  public RevealListener(RevealTarget revealTarget) {
    this.target = revealTarget;
  }

  @Override
  public void onAnimationStart(Animator animation) {
    target.onRevealStart();
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    // Android also calls onAnimationEnd after a cancel, so the end hook runs then too.
    target.onRevealEnd();
  }
}
