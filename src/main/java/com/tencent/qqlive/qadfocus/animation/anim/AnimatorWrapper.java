/*
 * Pairs one animator with the pivot to set before it runs; DEFAULT_PIVOT means no explicit pivot.
 */
package com.tencent.qqlive.qadfocus.animation.anim;

import android.animation.Animator;

class AnimatorWrapper {
    public static final int DEFAULT_PIVOT = -1;
    public Animator mAnimator;
    public float mPivotX = DEFAULT_PIVOT;
    public float mPivotY = DEFAULT_PIVOT;
}
