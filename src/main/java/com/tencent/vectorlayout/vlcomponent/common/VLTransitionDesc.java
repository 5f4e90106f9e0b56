package com.tencent.vectorlayout.vlcomponent.common;

import com.facebook.litho.Transition;
import com.facebook.litho.animation.AnimatedProperty;

/**
 * Holds one transition's settings in final fields: the animated properties, the animator and a
 * start delay.
 */
public class VLTransitionDesc {
  public final AnimatedProperty[] properties;
  public final Transition.TransitionAnimator animator;
  public final long delay;

  public VLTransitionDesc(AnimatedProperty[] properties, Transition.TransitionAnimator animator, long delay) {
    this.properties = properties;
    this.animator = animator;
    this.delay = delay;
  }
}
