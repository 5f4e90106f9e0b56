/*
 * Callbacks that VBLottieAnimationView forwards from its animator, each paired with the view; all
 * four do nothing by default, so subclasses override only what they need.
 */
package com.tencent.qqlive.modules.vb.lottie.adapter;

import android.animation.Animator;

public abstract class VBLottieAnimatorListener {
    /**
     * 动画开始时的回调
     */
    public void onAnimationStart(VBLottieAnimationView animationView, Animator animation){
    }
    public void onAnimationRepeat(VBLottieAnimationView animationView, Animator animation){
    }
    public void onAnimationEnd(VBLottieAnimationView animationView,Animator animation){
    }
    public void onAnimationCancel(VBLottieAnimationView animationView, Animator animation){
    }
}
