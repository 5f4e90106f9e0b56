/*
 * Callbacks for showing and hiding a focus ad's gesture hint, and for the end of its animation.
 */
package com.tencent.qqlive.modules.qadsdk.impl.v2.controller.focus;

public interface IQADFeedFocusGestureListener {

    /**
     * focus显示手势提示
     */
    void onShowGesture();

    /**
     * focus隐藏手势提示
     */
    void onHideGesture();

    /**
     * 手势动画播放结束
     */
    void onAnimationEnd();
}
