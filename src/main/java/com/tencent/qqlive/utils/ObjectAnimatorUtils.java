package com.tencent.qqlive.utils;

import android.animation.Animator;
import android.animation.ObjectAnimator;

/**
 * Creates and starts property animators for the UI code.
 */
public class ObjectAnimatorUtils {

    public static ObjectAnimator ofFloat(Object target, String propertyName, float... values) {
        return ObjectAnimator.ofFloat(target, propertyName, values);
    }

    /**
     * A null animator is ignored.
     */
    public static void start(Animator animator) {
        if (animator != null) {
            animator.start();
        }
    }
}
