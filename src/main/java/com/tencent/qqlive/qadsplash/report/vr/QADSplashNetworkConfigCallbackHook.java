/*
 * Reports the network result of the splash realtime poll request. canHook matches either the
 * request struct type or the command number. onNetworkRequestFinish logs the route and connection
 * timings, builds a SplashOnlineSelNetChannelReportInfo from the error type, code, throwable, task
 * info and context, and passes it to OVBSplashMReport. The class holds no state of its own.
 */
package com.tencent.qqlive.qadsplash.report.vr;

import com.qq.taf.jce.JceStruct;
import com.tencent.qqlive.network.NetworkContext;
import com.tencent.qqlive.ona.protocol.jce.SplashAdRealtimePollRequest;
import com.tencent.qqlive.ovbsplash.util.OVBSplashMReport;
import com.tencent.qqlive.qadsplash.report.chaininfo.olsel.SplashOnlineSelNetChannelReportInfo;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.route.RequestTaskInfo;

/**
 * 开屏实时轮询请求的网络结果上报
 */
public class QADSplashNetworkConfigCallbackHook{

    /**
     * Command number shared by canHook(int) and isOnlineRequest, so the two methods always return
     * the same answer.
     */
    private static final int CMD_ONLINE_REQUEST = 63976;

    // JceStruct类型
    public boolean canHook(JceStruct jce) {
        return jce instanceof SplashAdRealtimePollRequest;
    }

    // 接口命令类型
    public boolean canHook(int cmd) {
        return cmd == CMD_ONLINE_REQUEST;
    }


    public boolean isOnlineRequest(int cmd) {
        return cmd == CMD_ONLINE_REQUEST;
    }

    public void onNetworkRequestFinish(int errType, int errCode, Throwable abt, RequestTaskInfo taskInfo,
                                       NetworkContext context) {
        // Without task info or context there is neither a log line nor a report.
        if (taskInfo == null || context == null) {
            return;
        }

        QAdLog.d("SplashOnlineSelNetChain", "onNetworkRequestFinish routeStartTime: " + taskInfo.routeStartTime
                + " routeEndTime: " + taskInfo.routeEndTime
                + " connStartTime: " + taskInfo.connStartTime
                + " errCode: " + errCode
                + " exception: " + abt);


        // Built for every finished request that passes the null check, and the error arguments are
        // forwarded as given.
        SplashOnlineSelNetChannelReportInfo splashOnlineSelNetChannelReportInfo = SplashOnlineSelNetChannelReportInfo.build(
                errType, taskInfo, errCode, context, abt);

        OVBSplashMReport.reportSplashOnlineRequest(splashOnlineSelNetChannelReportInfo);
    }

}
