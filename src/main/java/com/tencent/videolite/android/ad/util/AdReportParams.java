/*
 * Turns an ad report object into a flat query string. buildReportQuery copies the order id, report
 * params and report key from the report into a HashMap, and toQueryString joins that map as
 * key=value pairs separated by '&'. Values are written as they are, without URL encoding.
 */
package com.tencent.videolite.android.ad.util;

import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.videolite.android.ad.report.datamodel.AdReportBase;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 创建上报广告的参数列表
 */
public class AdReportParams {
    public AdReportParams() {
    }

    /**
     * A null report gives the empty string. Otherwise the map holds exactly three keys, giving for
     * example orderId=7&adReportParams=p&adReportKey=k, with the pairs in HashMap order. A null
     * field is appended as the text null.
     */
    public static String buildReportQuery(AdReportBase report) {
        if (report == null) {
            return "";
        }
        HashMap<String, String> reportParams = new HashMap<String, String>();
        reportParams.put("orderId", getOrderId(report));
        reportParams.put("adReportParams", getReportParams(report));
        reportParams.put("adReportKey", getReportKey(report));
        return AndroidUtils.isEmpty(reportParams) ? "" : toQueryString(reportParams);
    }

    private static String getOrderId(AdReportBase report) {
        if (report != null) {
            return report.adId;
        }
        return "";
    }
    private static String getReportKey(AdReportBase report) {
        if (report != null) {
            return report.adReportKey;
        }
        return "";
    }

    private static String getReportParams(AdReportBase report) {
        if (report != null) {
            return report.adReportParams;
        }
        return "";
    }

    /**
     * Checking hasNext after each pair puts '&' only between pairs, so {a=1, b=2} becomes a=1&b=2
     * with no trailing separator. An empty map gives the empty string.
     */
    public static String toQueryString(HashMap<String, String> map) {
        if (AndroidUtils.isEmpty(map)) {
            return "";
        } else {
            StringBuilder sb = new StringBuilder();
            Iterator iterator = map.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = (Map.Entry<String, String>) iterator.next();
                sb.append(entry.getKey()).append("=").append(entry.getValue());
                if (iterator.hasNext()) {
                    sb.append("&");
                }
            }
            return sb.toString();
        }
    }
}
