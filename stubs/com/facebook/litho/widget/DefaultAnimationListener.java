/* plain stand-in for the Litho UI framework (the maker's fork), a renderer */
package com.facebook.litho.widget;

import android.animation.Animator;

/** An {@link Animator.AnimatorListener} whose callbacks do nothing; subclasses override the ones they need. */
public abstract class DefaultAnimationListener implements Animator.AnimatorListener {
  @Override
  public void onAnimationStart(Animator animation) {}

  @Override
  public void onAnimationEnd(Animator animation) {}

  @Override
  public void onAnimationCancel(Animator animation) {}

  @Override
  public void onAnimationRepeat(Animator animation) {}
}
