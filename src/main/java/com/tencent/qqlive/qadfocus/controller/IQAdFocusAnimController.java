/*
 * Contract for a focus ad animation: show it over an anchor view in an activity, cancel it, give
 * its start position, and relay events to a listener.
 */
package com.tencent.qqlive.qadfocus.controller;

import android.app.Activity;
import android.view.View;

public interface IQAdFocusAnimController {
    /**
     * 在特定的View的特定位置显示focus动画
     *
     * @param activity
     * @param anchorView
     */
    boolean showAnimation(Activity activity, View anchorView);

    /**
     * 取消动画
     */
    void cancelAnimation();

    /**
     * 获取动画开始的时间位置
     *
     * @return
     */
    int getAnimationStartPosition();

    void setQAdFocusAnimListener(QAdFocusAnimListener adFocusAnimListener);
}
