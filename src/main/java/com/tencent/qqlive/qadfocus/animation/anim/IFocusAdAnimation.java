/*
 * Contract for a focus ad animation: build its animators, report their total duration, start or
 * cancel them, and send lifecycle events to one listener.
 */
package com.tencent.qqlive.qadfocus.animation.anim;

import java.util.List;

/**
 * 焦点广告动画接口
 */
public interface IFocusAdAnimation {

    /**
     * isActive is kept and read back through isCancelAnimationActive.
     */
    void cancelAnimation(boolean isActive);

    List<AnimatorWrapper> createAnimators();

    int getDuration();

    boolean isCancelAnimationActive();

    void setFocusAdAnimationListener(AnimationListener animationListener);

    void startAnimation();

    interface AnimationListener {
        void onAnimationCancel(IFocusAdAnimation animation);

        void onAnimationEnd(IFocusAdAnimation animation);

        void onAnimationRepeat(IFocusAdAnimation animation);

        void onAnimationStart(IFocusAdAnimation animation);
    }
}
