/*
 * Wraps a ValueAnimator whose holders animate named state properties, and copies every frame's
 * values into a MutableStateHelper. It also emulates CSS fill modes. Without forwards fill, start
 * snapshots the current values of the animated properties and the end callback restores them. With
 * backwards fill and a positive start delay, start writes the first keyframe (or the last one when
 * reversed) before the delay runs. attach must run before start, because start and the listeners
 * use the helper.
 */
package com.tencent.vectorlayout.core.anim;

import android.animation.Animator;
import android.animation.Keyframe;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.animation.Interpolator;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

class WrappedAnimator {
    private final ValueAnimator target;
    private final String name;
    private final Set<String> propNames;
    /**
     * For each name in propNames, applyFirstFrameState looks up that name's frame list here.
     */
    private final Map<String, List<Keyframe>> keyframes;

    private MutableStateHelper stateHelper;
    private Map<String, Object> startSnapshot;

    private boolean reverse = false;
    private boolean forwards = false;
    private boolean backwards = false;

    public WrappedAnimator(String name,
                           ValueAnimator target,
                           Set<String> propNames,
                           Map<String, List<Keyframe>> keyframes) {
        this.name = name;
        this.propNames = propNames;
        this.target = target;
        this.keyframes = keyframes;
    }

    /**
     * Reversed playback begins at the end, so the last frame is chosen; with 3 frames, reverse
     * picks index 2. Nothing happens when no keyframe map was given.
     */
    private void applyFirstFrameState() {
        if (this.keyframes == null) {
            return;
        }

        for (String prop : this.propNames) {
            List<Keyframe> frames = this.keyframes.get(prop);
            int index = this.reverse ? frames.size() - 1 : 0;
            Keyframe kf = frames.get(index);
            this.stateHelper.setStateValue(prop, kf.getValue());
        }
    }

    /**
     * The snapshot is cleared after it is restored, so a later end without a new start does not
     * restore stale values again.
     */
    private void applyStartSnapshot() {
        Map<String, Object> snapshot = this.startSnapshot;
        if (snapshot == null) {
            return;
        }

        Set<String> keySet = snapshot.keySet();
        for (String prop : keySet) {
            this.stateHelper.setStateValue(prop, snapshot.get(prop));
        }
        this.startSnapshot = null;
    }

    public void attach(MutableStateHelper helper, Animator.AnimatorListener listener,
                       Animator.AnimatorPauseListener pauseListener) {
        this.stateHelper = helper;
        // On every frame, each holder's animated value is written under its own property name.
        this.target.addUpdateListener(animation -> {
            PropertyValuesHolder[] holders = animation.getValues();
            for (PropertyValuesHolder holder : holders) {
                String propName = holder.getPropertyName();
                Object value = animation.getAnimatedValue(propName);
                this.stateHelper.setStateValue(propName, value);
            }
        });

        this.target.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                listener.onAnimationStart(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Without forwards fill, the properties return to the values they had before
                // start.
                if (!forwards) {
                    applyStartSnapshot();
                }
                listener.onAnimationEnd(animation);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                listener.onAnimationCancel(animation);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                listener.onAnimationRepeat(animation);
            }
        });
        this.target.addPauseListener(pauseListener);
    }

    public void cancel() {
        this.target.cancel();
    }

    public String getName() {
        return name;
    }

    public void pause() {
        this.target.pause();
    }

    /**
     * A never-started animator is started here, so a running play state on a fresh animator begins
     * playback.
     */
    public void resume() {
        if (!this.target.isStarted()) {
            start();
        } else {
            this.target.resume();
        }
    }

    /**
     * Only stores the settings and fill flags; nothing is played until start or resume is called.
     */
    public void setup(long duration,
                      long startDelay,
                      Interpolator interpolator,
                      int repeatCount,
                      int repeatMode,
                      boolean reverse,
                      boolean forwards,
                      boolean backwards) {
        ValueAnimator animator = this.target;
        animator.setDuration(duration);
        animator.setStartDelay(startDelay);
        animator.setInterpolator(interpolator);
        animator.setRepeatCount(repeatCount);
        animator.setRepeatMode(repeatMode);

        this.reverse = reverse;
        this.forwards = forwards;
        this.backwards = backwards;
    }

    /**
     * The snapshot is taken before playback, so end can restore the pre-animation values.
     */
    public void start() {
        if (!this.forwards) {
            Map<String, Object> map = new HashMap<>();
            for (String prop : this.propNames) {
                map.put(prop, stateHelper.getCurrentStateValue(prop));
            }
            this.startSnapshot = map;
        }

        if (this.backwards && this.target.getStartDelay() > 0) {
            applyFirstFrameState();
        }

        // ValueAnimator.reverse plays from the end values back to the start values.
        if (reverse) {
            this.target.reverse();
        } else {
            this.target.start();
        }
    }
}
