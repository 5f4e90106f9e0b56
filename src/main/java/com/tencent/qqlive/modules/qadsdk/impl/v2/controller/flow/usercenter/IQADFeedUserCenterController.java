/*
 * Controller contract for the user center feed ad: it adds page pause and resume hooks, each meant
 * to fire once per lifecycle event, plus a callback for scroll state changes.
 */
package com.tencent.qqlive.modules.qadsdk.impl.v2.controller.flow.usercenter;

import com.tencent.qqlive.modules.qadsdk.impl.v2.controller.flow.IQADFeedFlowController;

/**
 * User Center module: IQADFeedController
 */
public interface IQADFeedUserCenterController extends IQADFeedFlowController {


    /**
     * 个人中心页面onPause的时候调用，仅在页面pause时候调用一次。
     */
    void onPageOut();

    /**
     *  个人中心页面onResume的时候调用，仅在页面resume时候调用一次
     */
    void onPageResume();

    void onAdScrollStatusChange(int state);

}
