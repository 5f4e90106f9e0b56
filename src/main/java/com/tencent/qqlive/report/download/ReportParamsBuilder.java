/*
 * Static helpers that turn an ad order item into string fields for download reports, falling back
 * to an empty string or 0 when the item (or, for key and params, its exposure item) is null.
 * buildReportMap combines these fields with the download type and target URL and merges in the
 * common parameters built from the exposure info. classifyResult maps a result/reason pair to a
 * class number.
 */
package com.tencent.qqlive.report.download;

import com.tencent.qqlive.adinfo.AdExposureInfo;
import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;
import com.tencent.qqlive.report.video_ad.VideoAdReporter;

import java.util.HashMap;
import java.util.Map;

public class ReportParamsBuilder {

    //Download Report
    public static String getOrderId(AdOrderItem adOrderItem) {
        if (adOrderItem != null) {
            return adOrderItem.orderId;
        }
        return "";
    }

    //Download Report
    public static String getAdReportParams(AdOrderItem adOrderItem) {
        if (adOrderItem != null && adOrderItem.exposureItem != null) {
            return adOrderItem.exposureItem.adReportParams;
        }
        return "";
    }

    //Download Report
    public static String getAdReportKey(AdOrderItem adOrderItem) {
        if (adOrderItem != null && adOrderItem.exposureItem != null) {
            return adOrderItem.exposureItem.adReportKey;
        }
        return "";
    }

    //Download Report
    public static int getAdType(AdOrderItem adOrderItem) {
        if (adOrderItem != null) {
            return adOrderItem.adType;
        }
        return 0;
    }

    /**
     * 组装Report Map
     */
    public static HashMap<String, String> buildReportMap(AdExposureInfo adExposureInfo, AdOrderItem adOrderItem, String targetUrl, int downloadType){
        HashMap<String, String> reportMap = new HashMap<String, String>();
        reportMap.put("resourceType",String.valueOf(downloadType));
        reportMap.put("downloadVid", targetUrl);
        reportMap.put("orderId", getOrderId(adOrderItem));
        reportMap.put("adReportParams", getAdReportParams(adOrderItem));
        reportMap.put("adReportKey", getAdReportKey(adOrderItem));
        Map<String, String> commonParams = VideoAdReporter.buildCommonParams(adExposureInfo);
        // Common parameters are merged after the five specific keys, so a common key with the same
        // name replaces them. adType is written afterwards, so it always keeps the order item's
        // value, or "0" for a null item.
        reportMap.putAll(commonParams);
        reportMap.put("adType", String.valueOf(getAdType(adOrderItem)));
        return reportMap;
    }

    //返回分类
    public static int classifyResult(int result, int reason){
        // A non-zero result decides the class on its own and reason is ignored: (-822, 5) gives 3
        // and (-1, 0) gives 1. Only with result 0 does reason count: (0, 7) gives 2 and (0, 0)
        // gives 0.
        if (result != 0) {
            // -822 and -823 get their own class, every other non-zero result is 1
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
}
