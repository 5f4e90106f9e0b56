package com.tencent.qqlive.modules.qadsdk.impl.v2;

import com.tencent.qqlive.protocol.pb.AdFeedInfo;

/**
 * QADFeedController 要处理的一些视图交互监听的回调。
 *
 */
public interface IQADViewStatus {

    /**
     * 控件 attach 到 Window。
     */
    void onViewAttachedToWindow();

    /**
     * 控件从 Window 上移除。
     */
    void onViewDetachedFromWindow();

    /**
     * 控件的可见性出现变化。
     *
     * @param visible true -- 可视状态；false 不可视状态。
     */
    void onViewVisibleChanged(boolean visible);

    /**
     * 当页面尺寸变化时的回调。
     *
     * @param adFeedInfo 要改变尺寸的流量广告数据。
     * @param uiSize 广告数据对应 UI 元素的高度。
     */
    void onUISizeChanged(AdFeedInfo adFeedInfo, int uiSize);

    /**
     * 当前订阅号的显隐状态发生了变化。
     *
     * @param albumID 流量广告数据所在订阅号的 ID。
     * @param visible 订阅号的显隐状态。
     */
    void onChannelVisibleChanged(String albumID, boolean visible);

    /**
     * App 切换到前台。
     */
    void onSwitchFront();

    /**
     * App 切换到后台。
     */
    void onSwitchBackground();

    /**
     * 视图的模式发生切换时的回调。
     *
     * @param isFullScreen true-全屏；false-非全屏。
     */
    void onScreenModeChanged(boolean isFullScreen);

    /**
     * 视图对应的 RecyclerView 的滚动状态发生变更。
     *
     * @param newState RecyclerView.SCROLL_STATE_IDLE、SCROLL_STATE_DRAGGING、SCROLL_STATE_SETTLING。
     */
    void onScrollStateChanged(int newState);

    /**
     * 使用{@code obtainAdView()}返回的{@code View}到达可视区域了。
     */
    void onViewExposure();
}
