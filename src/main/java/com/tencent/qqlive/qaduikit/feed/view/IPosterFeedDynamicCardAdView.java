package com.tencent.qqlive.qaduikit.feed.view;

/**
 * feed流动态卡片广告View
 *
 */
public interface IPosterFeedDynamicCardAdView {

    /**
     * 入场动画开始
     */
    public void onDynamicCardAdAnimationStart();

    /**
     * 入场动画结束
     */
    public void onDynamicCardAdAnimationEnd();

    /**
     * 卡片高度改变
     */
    public void onDynamicCardAdHeightChange(int height);

}
