/*
 * Callback contract through which dynamic ad code reports that ad playback failed.
 */
package com.tencent.qqlive.modules.qadsdk.impl.feed.dynamic.listener;

public interface QAdDynamicExtraListener {

    /**
     * 接收播放失败的通知。在广告播放不能正常进行时会调用该方法。
     */
    void onAdPlayFailed();
}
