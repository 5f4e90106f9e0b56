package com.tencent.qqlive.modules.qadsdk.impl.v2.controller.focus;

/**
 * Focus to feed module：回调
 */
public interface IQADFocusToFeedListener {

    /**
     * 静音按钮点击
     */
    void onMuteClick();
}
