/*
 * Static helpers that send funnel events for anchor-ad requests and action-button display through
 * QAdMTAReportUtils.reportUserEvent and log them with QAdLog. The two request events take their
 * common parameters from QAdVideoFunnelReport.getCommonReportParams(adRequestInfo). The two
 * action-button events take theirs from QAdMTADataHelper.getPlayCommonProperties for the request
 * and order. No state is kept, so the methods can be called in any order.
 */
package com.tencent.qqlive.report.anchorad;

import com.tencent.qqlive.adinfo.QAdRequestInfo;
import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;
import com.tencent.qqlive.qadreport.util.QAdMTAReportUtils;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.report.mta.QAdBaseMTAReport;
import com.tencent.qqlive.report.mta.QAdMTADataHelper;
import com.tencent.qqlive.report.videoad.QAdVideoFunnelReport;

import java.util.HashMap;

public class QAdAnchorFunnelMTAReport extends QAdBaseMTAReport {
    public static final String TAG = "QAdAnchorFunnelMTAReport";

    // 锚点广告请求失败上报
    public static void doLoadAnchorAdFailReport(QAdRequestInfo adRequestInfo, int retCode, int errorCode) {
        QAdLog.i(TAG, "doLoadAnchorAdFailReport type:" + errorCode + ", code:" + retCode);
        HashMap reportMap = new HashMap<>();
        // The errorType entry holds the errorCode argument and the errorCode entry holds retCode;
        // the log line above prints them in the same pairing.
        reportMap.put("errorType", String.valueOf(errorCode));
        reportMap.put("errorCode", String.valueOf(retCode));
        // putAll runs after the two error entries, so a common parameter with the key errorType or
        // errorCode would overwrite them.
        reportMap.putAll(QAdVideoFunnelReport.getCommonReportParams(adRequestInfo));
        QAdMTAReportUtils.reportUserEvent("QAdUnifyAnchorAdPullRequestFail", reportMap);
        QAdLog.i(TAG, "doLoadAnchorAdFailReport, reportKey:" + "QAdUnifyAnchorAdPullRequestFail" + " reportMap:" + reportMap);
    }

    // start pull anchor ad
    public static void doLoadAnchorAdStartReport(QAdRequestInfo adRequestInfo) {
        QAdLog.i(TAG, "doLoadAnchorAdStartReport, reportKey:" + "QAdUnifyAnchorAdPullRequestStart");
        // The start event sends the common request parameters alone, with no extra entries.
        QAdMTAReportUtils.reportUserEvent("QAdUnifyAnchorAdPullRequestStart", QAdVideoFunnelReport.getCommonReportParams(adRequestInfo));
    }

    // actionbtn开始展示
    public static void doShowActionBtnStartReport(QAdRequestInfo adRequestInfo, AdOrderItem orderItem) {
        QAdLog.i(TAG, "doShowActionBtnStartReport :");
        // The helper's map is sent as it is and then logged; success below builds its map the same
        // way and differs only in the event key.
        HashMap reportMap = QAdMTADataHelper.getPlayCommonProperties(adRequestInfo, orderItem);
        QAdMTAReportUtils.reportUserEvent("QAdActionBtnShowStart", reportMap);
        QAdLog.i(TAG, "doShowActionBtnStartReport, reportKey:" + "QAdActionBtnShowStart" + " reportMap:" + reportMap);
    }

    // actionbtn展示成功
    public static void doShowActionBtnSuccessReport(QAdRequestInfo adRequestInfo, AdOrderItem orderItem) {
        QAdLog.i(TAG, "doShowActionBtnSuccessReport :");
        HashMap reportMap = QAdMTADataHelper.getPlayCommonProperties(adRequestInfo, orderItem);
        QAdMTAReportUtils.reportUserEvent("QAdActionBtnShowSuccess", reportMap);
        QAdLog.i(TAG, "doShowActionBtnSuccessReport, reportKey:" + "QAdActionBtnShowSuccess" + " reportMap:" + reportMap);
    }

}
