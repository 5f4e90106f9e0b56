/*
 * Sends developer-report events for an ad slot's request start, request finish and view shown.
 * Each public method first reads the QAdFeedAdConfig flag and only logs when it is off. The three
 * finish variants go through reportAdRequestFinish with a cost and a result code. report then
 * wraps the event name in a QAdDevEvent under "ad_event", merges any extra fields and passes the
 * map to QAdDevReport.report.
 */
package com.tencent.qqlive.qadreport.advrreport;

import com.tencent.qqlive.qadconfig.adinfo.QAdFeedAdConfig;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.devreport.dev.QAdDevEvent;
import com.tencent.qqlive.qadutils.devreport.dev.QAdDevReport;

import java.util.HashMap;
import java.util.Map;

public class DlnaAdSlotVrTempReport {

    private static final String TAG = "DlnaAdSlotVrTempReport";

    private static final String EVENT_AD_REQUEST_START = "dlna_ad_request_start";
    private static final String EVENT_AD_REQUEST_FINISH = "dlna_ad_request_finish";
    private static final String EVENT_AD_SHOW_VIEW = "dlna_ad_show_view";

    /**
     * Reports a failed request as a finish event with result code -1; for cost 120 the event
     * carries request_cost_time 120 and request_result -1.
     */
    public static void reportAdRequestError(long cost) {
        if (QAdFeedAdConfig.sQAdAppDLNASlotAdEnableReportVR.get()) {
            reportAdRequestFinish(cost, -1);
            QAdLog.i(TAG, "reportAdRequestError");
        } else {
            QAdLog.i(TAG, "reportAdRequestStart disabled");
        }
    }

    /**
     * Repeats the flag check its callers already make, then sends the cost and code as the two
     * extra fields placed beside ad_event.
     */
    private static void reportAdRequestFinish(long cost, int resultCode) {
        if (QAdFeedAdConfig.sQAdAppDLNASlotAdEnableReportVR.get()) {
            Map<String, Object> params = new HashMap<>();
            params.put("request_cost_time", cost);
            params.put("request_result", resultCode);
            report(EVENT_AD_REQUEST_FINISH, params);
        } else {
            QAdLog.i(TAG, "reportAdRequestFinish disabled");
        }
    }

    /**
     * Same finish event as the error case, but with result code -2 for a request that returned no
     * ad.
     */
    public static void reportAdRequestNoAd(long cost) {
        if (QAdFeedAdConfig.sQAdAppDLNASlotAdEnableReportVR.get()) {
            reportAdRequestFinish(cost, -2);
            QAdLog.i(TAG, "reportAdRequestNoAd");
        } else {
            QAdLog.i(TAG, "reportAdRequestStart disabled");
        }
    }

    public static void reportAdRequestStart() {
        if (QAdFeedAdConfig.sQAdAppDLNASlotAdEnableReportVR.get()) {
            report(EVENT_AD_REQUEST_START, null);
            QAdLog.i(TAG, "reportAdRequestStart");
        } else {
            QAdLog.i(TAG, "reportAdRequestStart disabled");
        }
    }

    /**
     * Result code 0 marks success, so the three finish outcomes differ only in request_result.
     */
    public static void reportAdRequestSuccess(long cost) {
        if (QAdFeedAdConfig.sQAdAppDLNASlotAdEnableReportVR.get()) {
            reportAdRequestFinish(cost, 0);
            QAdLog.i(TAG, "reportAdRequestSuccess");
        } else {
            QAdLog.i(TAG, "reportAdRequestStart disabled");
        }
    }

    public static void reportAdShowView() {
        if (QAdFeedAdConfig.sQAdAppDLNASlotAdEnableReportVR.get()) {
            report(EVENT_AD_SHOW_VIEW, null);
            QAdLog.i(TAG, "reportAdShowView");
        } else {
            QAdLog.i(TAG, "reportAdRequestFinish disabled");
        }
    }

    /**
     * params may be null for events with no extra fields. Because putAll runs after ad_event is
     * set, a params key named "ad_event" would replace the event object.
     */
    private static void report(String adEvent, Map<String, Object> params) {
        HashMap<String, Object> data = new HashMap<>();
        data.put("ad_event", new QAdDevEvent.Builder().adEvent(adEvent).reportHost("0").reportSample(false).build());
        if (params != null) {
            data.putAll(params);
        }
        QAdDevReport.report(data);
    }
}
