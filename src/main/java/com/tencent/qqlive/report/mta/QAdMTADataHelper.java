package com.tencent.qqlive.report.mta;

import com.tencent.qqlive.adinfo.QAdRequestInfo;
import com.tencent.qqlive.ona.protocol.jce.AdCornerResourceInfo;
import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;
import com.tencent.qqlive.report.videoad.QAdVideoFunnelReport;

import java.util.HashMap;

/**
 * Builds the parameters of the in-stream ads' user events.
 */
public class QAdMTADataHelper {

    /**
     * Classifies a request outcome: a non-zero result is 3 for -822/-823 and 1 otherwise; with a
     * zero result a non-zero server reason is 2; 0 is success.
     */
    public static int getErrorType(int result, int reason) {
        if (result != 0) {
            if (result != -822 && result != -823) {
                return 1;
            }
            return 3;
        }
        if (reason != 0) {
            return 2;
        }
        return 0;
    }

    /**
     * The request's common parameters plus the order's id, report key and params and ad type.
     */
    public static HashMap<String, String> getCommonProperties(QAdRequestInfo requestInfo, AdOrderItem orderItem) {
        HashMap<String, String> reportMap = QAdVideoFunnelReport.getCommonReportParams(requestInfo);
        putOrderProperties(reportMap, orderItem);
        return reportMap;
    }

    /**
     * The parameters of the events sent while the ad plays: the common ones.
     */
    public static HashMap<String, String> getPlayCommonProperties(QAdRequestInfo requestInfo, AdOrderItem orderItem) {
        return getCommonProperties(requestInfo, orderItem);
    }

    /**
     * Only the ids that tie an event to its request, order and video.
     */
    public static HashMap<String, String> getCommonIdProperties(QAdRequestInfo requestInfo, AdOrderItem orderItem) {
        HashMap<String, String> reportMap = new HashMap<>();
        if (requestInfo != null) {
            reportMap.put("requestId", emptyIfNull(requestInfo.mRequestId));
            if (requestInfo.adVideoInfo != null) {
                reportMap.put("vid", emptyIfNull(requestInfo.adVideoInfo.vid));
            }
        }
        if (orderItem != null) {
            reportMap.put("orderId", emptyIfNull(orderItem.orderId));
            reportMap.put("adType", String.valueOf(orderItem.adType));
        }
        return reportMap;
    }

    public static String getDownloadUrl(AdCornerResourceInfo resourceInfo) {
        return resourceInfo == null ? "" : emptyIfNull(resourceInfo.url);
    }

    public static int getResourseType(AdCornerResourceInfo resourceInfo) {
        return resourceInfo == null ? 0 : resourceInfo.type;
    }

    static void putOrderProperties(HashMap<String, String> reportMap, AdOrderItem orderItem) {
        if (orderItem == null) {
            return;
        }
        reportMap.put("orderId", emptyIfNull(orderItem.orderId));
        if (orderItem.exposureItem != null) {
            reportMap.put("adReportKey", emptyIfNull(orderItem.exposureItem.adReportKey));
            reportMap.put("adReportParams", emptyIfNull(orderItem.exposureItem.adReportParams));
        }
        reportMap.put("adType", String.valueOf(orderItem.adType));
    }

    private static String emptyIfNull(String s) {
        return s == null ? "" : s;
    }
}
