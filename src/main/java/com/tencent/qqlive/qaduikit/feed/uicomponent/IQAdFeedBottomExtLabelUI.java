package com.tencent.qqlive.qaduikit.feed.uicomponent;

/**
 * 动态创意 - 底部扩展标签的曝光上报声明
 */
public interface IQAdFeedBottomExtLabelUI {

    /**
     * 延迟上报
     *
     * @param delayTime 延迟时长
     */
    void delayExposureAdExtLabelUI(long delayTime);

    /**
     * 取消延迟上报
     */
    void pauseDelayExposureAdExtLabelUI();

}
