package com.tencent.qqlive.qaduikit.feed.uicomponent;

/**
 * 动态创意-互动手势显示与隐藏的回调
 */

public interface IQADFeedInteractiveListener {

    /**
     * 正在执行任务的通知回调
     */
    void onShowGesture();

    /**
     * 隐藏手势布局的回调
     */
    void onHideGesture();
}
