/* plain stand-in for the Litho UI framework (the maker's fork), a renderer */
package com.facebook.litho;

import android.animation.TimeInterpolator;
import androidx.annotation.Nullable;
import com.facebook.litho.animation.AnimatedProperty;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Describes how the properties of keyed components animate between layouts; nothing is run. */
public abstract class Transition {

  /** Where a transition key is looked up. */
  public enum TransitionKeyType {
    GLOBAL,
    LOCAL,
  }

  /** Makes the animation of one property. */
  public interface TransitionAnimator {}

  /** Told when a transition ends. */
  public interface TransitionListener {
    void onTransitionEnd();
  }

  /** A timed animation: a duration in ms and an interpolator. */
  public static class TimingTransitionAnimator implements TransitionAnimator {
    public final int durationMs;
    @Nullable public final TimeInterpolator interpolator;

    public TimingTransitionAnimator(int durationMs) {
      this(durationMs, null);
    }

    public TimingTransitionAnimator(int durationMs, @Nullable TimeInterpolator interpolator) {
      this.durationMs = durationMs;
      this.interpolator = interpolator;
    }
  }

  /** A spring animation with a tension and friction. */
  public static class SpringTransitionAnimator implements TransitionAnimator {
    public final double tension;
    public final double friction;

    public SpringTransitionAnimator(double tension, double friction) {
      this.tension = tension;
      this.friction = friction;
    }
  }

  public static final TransitionAnimator DEFAULT_ANIMATOR = new SpringTransitionAnimator(120, 12);

  /** The transition of the components with one key (or all components). */
  public static class TransitionUnit extends Transition {
    @Nullable private final String[] mTransitionKeys;
    private final List<AnimatedProperty> mProperties = new ArrayList<>();
    private TransitionAnimator mAnimator = DEFAULT_ANIMATOR;
    @Nullable private TransitionListener mListener;

    TransitionUnit(@Nullable String[] keys) {
      mTransitionKeys = keys;
    }

    public TransitionUnit animate(AnimatedProperty... properties) {
      mProperties.addAll(Arrays.asList(properties));
      return this;
    }

    public TransitionUnit animator(TransitionAnimator animator) {
      mAnimator = animator;
      return this;
    }

    public TransitionUnit addListener(TransitionListener listener) {
      mListener = listener;
      return this;
    }

    @Nullable
    public String[] getTransitionKeys() {
      return mTransitionKeys;
    }

    public List<AnimatedProperty> getAnimatedProperties() {
      return Collections.unmodifiableList(mProperties);
    }

    public TransitionAnimator getAnimator() {
      return mAnimator;
    }

    @Nullable
    public TransitionListener getListener() {
      return mListener;
    }
  }

  /** Runs its child transition after a delay. */
  public static class DelayTransition extends Transition {
    public final int delayMs;
    public final Transition child;

    DelayTransition(int delayMs, Transition child) {
      this.delayMs = delayMs;
      this.child = child;
    }
  }

  /** Runs several transitions together. */
  public static class ParallelTransition extends Transition {
    public final List<Transition> children;

    ParallelTransition(Transition... children) {
      this.children = Arrays.asList(children);
    }
  }

  public static TransitionUnit create(String... keys) {
    return new TransitionUnit(keys);
  }

  public static TransitionUnit allLayout() {
    return new TransitionUnit(null).animate(com.facebook.litho.animation.AnimatedProperties.AUTO_LAYOUT_PROPERTIES);
  }

  public static Transition delay(int delayMs, Transition transition) {
    return new DelayTransition(delayMs, transition);
  }

  public static Transition parallel(Transition... transitions) {
    return new ParallelTransition(transitions);
  }

  public static TransitionAnimator timing(int durationMs) {
    return new TimingTransitionAnimator(durationMs);
  }

  public static TransitionAnimator timing(int durationMs, TimeInterpolator interpolator) {
    return new TimingTransitionAnimator(durationMs, interpolator);
  }
}
