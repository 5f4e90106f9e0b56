/*
 * Per-frame callback for IAnimationFrame; Root's instance only invalidates.
 */
package com.tencent.vigx.dynamicrender.element.animation;

public interface AnimationCallBack {
    void onAnimating();
}
