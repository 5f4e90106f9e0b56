/*
 * Callbacks that a feed-flow ad raises to its host: remove a feedback item, dismiss a bottom
 * overlay, report a size change, and mark the ad as not interesting.
 */
package com.tencent.qqlive.modules.qadsdk.impl.v2.controller.flow;

public interface IQADFeedFlowBaseListener {

    /**
     * 需要移除反馈点击的页面
     */
    void removeFeedBackItem();

    /**
     * 自动关闭信息流底部悬浮样式的视图
     */
    void autoDismissPlayerBottomAdView();

    /**
     * 视图尺寸发生变化
     */
    void onViewSizeChanged();

    /**
     * 不感兴趣的广告
     */
    void noInteresting();
}
