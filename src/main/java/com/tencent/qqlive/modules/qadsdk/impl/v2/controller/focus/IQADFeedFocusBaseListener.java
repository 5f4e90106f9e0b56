package com.tencent.qqlive.modules.qadsdk.impl.v2.controller.focus;

import android.view.View;

/**
 * Focus module: 基础的View和数据交互
 */
public interface IQADFeedFocusBaseListener {

    /**
     * 显示负反馈面板
     */
    void showNegativeFeedbackDialog();

    /**
     * 更新下载按钮状态
     *
     * @param actionText 更新下载按钮状态
     */
    void updateActionButtonText(String actionText);

    /**
     * 重新请求广告
     */
    void reLoadAd();

    /**
     * 曝光校验
     * @param exposureConditionResult 曝光校验结果
     */
    void checkExposureCondition(QADFeedFocusController.ExposureConditionResult exposureConditionResult);

    /**
     * 局部播发视频
     */
    void focusPartialPlay();

    /**
     * focus展示倒计时
     */
    void startAutoScroll(boolean keepProgress);

    /**
     * focus停止自动滚动
     */
    void stopAutoScroll();

    /**
     * 显示行动联动相关控件
     */
    void showLinkageButton();

    /**
     * 关闭指定的Focus广告
     * @param focusItemView 需要关闭的focus广告view
     */
    void closeFocusAd(View focusItemView);

    /**
     * 关闭浮层
     */
    void doFloatFocusDismiss();
}
