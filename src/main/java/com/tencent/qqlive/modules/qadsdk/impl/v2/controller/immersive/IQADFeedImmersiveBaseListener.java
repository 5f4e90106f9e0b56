package com.tencent.qqlive.modules.qadsdk.impl.v2.controller.immersive;

import com.tencent.qqlive.immersivead.QAdPraiseParams;

/**
 * Immersive module: 基础的View和数据交互
 */
public interface IQADFeedImmersiveBaseListener {

    /**
     * 控制全屏
     *
     * @param isFullScreen     是否全屏
     */
    void changeScreenMode(boolean isFullScreen);

    /**
     * 进入落地页
     */
    void onEnterLandingPage();

    /**
     * 赞赏
     * @param params 赞赏数据
     */
    void doPraise(QAdPraiseParams params);

    /**
     * 移除负反馈
     */
    void removeFeedBackItem();
}
