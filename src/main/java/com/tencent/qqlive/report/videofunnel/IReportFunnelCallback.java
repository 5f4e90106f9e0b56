package com.tencent.qqlive.report.videofunnel;

import com.tencent.qqlive.playerinterface.QAdVideoInfo;

/**
 * The funnel nodes an ad controller reports: sdk call, SSP send, SSP receive, real orders not
 * exposed, empty orders exposed and player status. The last three have defaults that report
 * nothing, for controllers without such orders or player.
 */
public interface IReportFunnelCallback {

    void initVideoFunnelInfo();

    void onCallSdkFunnel();

    void onSendSSPFunnel();

    void onFailSendSSPFunnel(int failReason);

    void onReceivedSSPFunnel(String reportParams);

    void onFailReceivedSSPFunnel(int failReason, int errCode);

    /** The video the funnel reports are about. */
    void updateVideoInfo(QAdVideoInfo videoInfo);

    default void onEmptyOrderExpose(Object orderItem) {
    }

    default void onRealOrderExposeFail(int failReason, int errCode) {
    }

    default void onPlayerStatusReport(int playStatus, int currPos, int totalDur) {
    }
}
