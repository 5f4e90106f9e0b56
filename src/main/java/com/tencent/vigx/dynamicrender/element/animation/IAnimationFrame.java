package com.tencent.vigx.dynamicrender.element.animation;

/**
 * Frame clock: registered callbacks are called once per frame until cancelled.
 */
public interface IAnimationFrame {
    void cancelAnimationFrame(AnimationCallBack cb);

    void requestAnimationFrame(AnimationCallBack cb);
}
