/*
 * Sends the user events of the anchor ads. Each public method starts from
 * QAdMTADataHelper.getCommonProperties (the request's funnel params plus the order's id, report
 * key, params and ad type), adds its own keys and passes the map to report under a fixed event
 * name. Click events are the exception: they take their name from the caller.
 * getResourceProperties and putMutexAd hold the keys that several events share. A null request or
 * order only leaves out common keys; the event is still sent.
 */
package com.tencent.qqlive.report.mta;

import com.tencent.qqlive.adinfo.QAdRequestInfo;
import com.tencent.qqlive.mediaad.data.QAdAnchorAdInfo;
import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;
import com.tencent.qqlive.qadreport.util.QAdMTAReportUtils;
import com.tencent.qqlive.qadutils.QAdLog;

import java.util.HashMap;

/**
 * User events of the anchor (corner) ads: resource downloads, failed shows, exposure ends and
 * clicks. Each event carries the request's and the order's common properties.
 */
public class QAdBaseMTAReport {
    private static final String TAG = "QAdBaseMTAReport";

    public static void doResourceDownloadStartReport(QAdRequestInfo requestInfo, AdOrderItem orderItem,
                                                     String url, int resourceType) {
        // The url is stored under downloadVid.
        HashMap<String, String> reportMap = getResourceProperties(requestInfo, orderItem, url, resourceType);
        report("QAdResourceDownloadStart", reportMap);
    }

    public static void doResourceDownloadFailReport(QAdRequestInfo requestInfo, AdOrderItem orderItem,
                                                    String detailInfo, int resourceType, int failReason) {
        // detailInfo fills downloadVid where start and success put the url; errorType is the raw
        // failReason as a string.
        HashMap<String, String> reportMap = getResourceProperties(requestInfo, orderItem, detailInfo, resourceType);
        reportMap.put("errorType", String.valueOf(failReason));
        report("QAdResourceDownloadFail", reportMap);
    }

    public static void doResourceDownloadSuccessReport(QAdRequestInfo requestInfo, AdOrderItem orderItem,
                                                       String url, int resourceType) {
        HashMap<String, String> reportMap = getResourceProperties(requestInfo, orderItem, url, resourceType);
        report("QAdResourceDownloadSuccess", reportMap);
    }

    public static void doShowAdFailReport(QAdRequestInfo requestInfo, AdOrderItem orderItem, int failReason) {
        HashMap<String, String> reportMap = QAdMTADataHelper.getCommonProperties(requestInfo, orderItem);
        reportMap.put("failReason", String.valueOf(failReason));
        report("QAdShowAdFail", reportMap);
    }

    /**
     * The end of an exposure that played: how it ended, how long the ad played and was shown, the
     * last position inside the anchor's range and the anchor.
     */
    public static void doInsideExposureEndReport(QAdRequestInfo requestInfo, AdOrderItem orderItem, String endType,
                                                 long playedDuration, long exposureDuration,
                                                 long lastInRangePos, String anchorId) {
        // The durations and position are written with String.valueOf, so they keep whatever unit
        // the caller measured in.
        HashMap<String, String> reportMap = QAdMTADataHelper.getCommonProperties(requestInfo, orderItem);
        reportMap.put("exposureEndType", endType);
        reportMap.put("playedDuration", String.valueOf(playedDuration));
        reportMap.put("exposureDuration", String.valueOf(exposureDuration));
        reportMap.put("lastInRangePos", String.valueOf(lastInRangePos));
        // A null anchorId becomes "", so the key is always present; endType is put as given, and a
        // HashMap accepts a null value.
        reportMap.put("anchorId", anchorId == null ? "" : anchorId);
        report("QAdInsideExposureEnd", reportMap);
    }

    /**
     * The end of an exposure, with the ad that it gave way to, if any.
     */
    public static void doInsideExposureEndReport(QAdRequestInfo requestInfo, AdOrderItem orderItem, String endType,
                                                 QAdAnchorAdInfo mutexAnchorAdInfo) {
        // Uses the same event name as the overload above, but carries the mutex ad keys instead of
        // durations and position.
        HashMap<String, String> reportMap = QAdMTADataHelper.getCommonProperties(requestInfo, orderItem);
        reportMap.put("exposureEndType", endType);
        putMutexAd(reportMap, mutexAnchorAdInfo);
        report("QAdInsideExposureEnd", reportMap);
    }

    public static void doInsideExposureFailReport(QAdRequestInfo requestInfo, AdOrderItem orderItem, String failType,
                                                  QAdAnchorAdInfo mutexAnchorAdInfo) {
        HashMap<String, String> reportMap = QAdMTADataHelper.getCommonProperties(requestInfo, orderItem);
        reportMap.put("exposureFailType", failType);
        putMutexAd(reportMap, mutexAnchorAdInfo);
        report("QAdInsideExposureFail", reportMap);
    }

    /**
     * The event name is the caller's reportKey, and the event carries only the common properties.
     */
    public static void doClickMTAReport(String reportKey, QAdRequestInfo requestInfo, AdOrderItem orderItem) {
        report(reportKey, QAdMTADataHelper.getCommonProperties(requestInfo, orderItem));
    }

    private static HashMap<String, String> getResourceProperties(QAdRequestInfo requestInfo, AdOrderItem orderItem,
                                                                 String url, int resourceType) {
        HashMap<String, String> reportMap = QAdMTADataHelper.getCommonProperties(requestInfo, orderItem);
        reportMap.put("resourceType", String.valueOf(resourceType));
        // A null url is written as "", so downloadVid is always present.
        reportMap.put("downloadVid", url == null ? "" : url);
        return reportMap;
    }

    private static void putMutexAd(HashMap<String, String> reportMap, QAdAnchorAdInfo mutexAnchorAdInfo) {
        // Without a mutex ad both keys are left out rather than written empty; with one, a null
        // orderId becomes "" and adType is always written.
        if (mutexAnchorAdInfo != null) {
            reportMap.put("mutexOrderId", mutexAnchorAdInfo.orderId == null ? "" : mutexAnchorAdInfo.orderId);
            reportMap.put("mutexAdType", String.valueOf(mutexAnchorAdInfo.adType));
        }
    }

    private static void report(String reportKey, HashMap<String, String> reportMap) {
        // The map is logged after it is handed to the sender, at info level, with every key in it.
        QAdMTAReportUtils.reportUserEvent(reportKey, reportMap);
        QAdLog.i(TAG, "reportKey:" + reportKey + " reportMap:" + reportMap);
    }
}
