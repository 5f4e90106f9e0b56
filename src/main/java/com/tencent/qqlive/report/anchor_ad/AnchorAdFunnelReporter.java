/*
 * Sends the two funnel events for an anchor-ad pull request through UserEventReporter, each built
 * on the common parameters that VideoAdReporter derives from the request info. Only static methods
 * are used, and nothing is kept between calls.
 */
package com.tencent.qqlive.report.anchor_ad;

import com.tencent.qqlive.adinfo.AdExposureInfo;
import com.tencent.qqlive.qadreport.util.UserEventReporter;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.report.download.ResourceDownloadReport;
import com.tencent.qqlive.report.video_ad.VideoAdReporter;

import java.util.HashMap;
import java.util.Map;

/**
 * 锚点视频广告数据上报功能，对应 MTA 漏斗数据上报
 */

public class AnchorAdFunnelReporter extends ResourceDownloadReport {

    /**
     * Logs the start event and reports it with the common parameters only, without any extra
     * fields.
     */
    public static void reportPullRequestStart(AdExposureInfo requestInfo) {
        QAdLog.info("QAdAnchorFunnelMTAReport", "doLoadAnchorAdStartReport, reportKey:QAdUnifyAnchorAdPullRequestStart");
        UserEventReporter.reportUserEvent("QAdUnifyAnchorAdPullRequestStart", VideoAdReporter.buildCommonParams(requestInfo));
    }

    /**
     * The error fields are put first and the common parameters are merged after them, so a common
     * key named errorType or errorCode would overwrite the error value.
     */
    public static void reportPullRequestFail(AdExposureInfo requestInfo, int errorCode, int errorType) {
        QAdLog.info("QAdAnchorFunnelMTAReport", "doLoadAnchorAdFailReport type:" + errorType + ", code:" + errorCode);
        Map<String, String> reportMap = new HashMap<>();
        reportMap.put("errorType", String.valueOf(errorType));
        reportMap.put("errorCode", String.valueOf(errorCode));
        reportMap.putAll(VideoAdReporter.buildCommonParams(requestInfo));
        UserEventReporter.reportUserEvent("QAdUnifyAnchorAdPullRequestFail", reportMap);
        QAdLog.info("QAdAnchorFunnelMTAReport", "doLoadAnchorAdFailReport, reportKey:QAdUnifyAnchorAdPullRequestFail reportMap:" + reportMap);
    }
}
