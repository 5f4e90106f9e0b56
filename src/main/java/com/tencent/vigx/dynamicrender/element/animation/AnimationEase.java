package com.tencent.vigx.dynamicrender.element.animation;

/**
 * Easing function of an animation. The base class is linear; subclasses override {@link #ease}.
 */
public class AnimationEase {
    public float ease(float percent) {
        return percent;
    }
}
