package com.tencent.qqlive.modules.qadsdk.impl.v2.controller.flow.usercenter;

import com.tencent.qqlive.modules.qadsdk.impl.v2.controller.flow.IQADFeedFlowBaseListener;

/**
 *
 * 个人中心的Banner接口
 */

public interface IQADFeedUserCenterBannerListener extends IQADFeedFlowBaseListener {

    /**
     * 广告隐藏
     **/
    void onAdHide();

    /**
     * 关闭广告
     */
    void onAdClose();
}
