/*
 * Callbacks that take one dialog from showing to the launch result. getResultInfo is the only
 * member that returns a value.
 */
package com.tencent.qqlive.qadcore.wechatcommon;

import com.tencent.qqlive.qadcore.productflavors.qqlive.wechat.AdMiniProgramParams;
import com.tencent.qqlive.qadreport.adaction.miniprogramaction.QADMiniProgramActionHandler;

/**
 * 拉起小程序确认弹窗的回调：展示、确认、取消、即将拉起和拉起结果；确认时请求里没有 token 则用 getResultInfo 的透传信息。
 */
public interface OpenMiniProgramDialogListener {
    void onShow();

    void onConfirm();

    void onCancel();

    void onWillLaunch(int openMiniType);

    void onOpenMiniProgramResult(AdMiniProgramParams.Resp resp);

    QADMiniProgramActionHandler.ResultInfo getResultInfo();
}
