package com.tencent.qqlive.modules.qadsdk.impl.v2.controller.focus;

/**
 * Focus module: 单点下载任务
 */
public interface IQADFeedFocusOneShotListener {

    /**
     * 播放广告领取动画
     */
    void showOneShotPlusAnimation();
}
