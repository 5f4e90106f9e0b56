/*
 * Receives start, cancel and finish notifications for a feed animation, each tagged with an int
 * constant from QAdFeedAnimationType.
 */
package com.tencent.qqlive.qadfeed.animation;

public interface IQAdFeedAnimationListener {

    /**
     * 动画开始时
     */
    void onAnimationStart(@QAdFeedAnimationType int animationType);

    /**
     * 动画被取消时
     */
    void onAnimationCancel(@QAdFeedAnimationType int animationType);

    /**
     * 动画完成时
     */
    void onAnimationFinish(@QAdFeedAnimationType int animationType);

}
