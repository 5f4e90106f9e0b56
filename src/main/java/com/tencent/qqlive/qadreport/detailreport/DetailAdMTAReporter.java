package com.tencent.qqlive.qadreport.detailreport;

import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadreport.util.QAdMTAReportUtils;
import com.tencent.qqlive.qadutils.QAdLog;

import java.util.HashMap;

/**
 * @Description 详情广告MTA上报类
 */
public class DetailAdMTAReporter {
    private static final String TAG = "DetailAdMTAReporter";

    /**
     * 详情页请求成功，但是没填充广告
     * @param lid 详情页 lid
     * @param cid 详情页 cid
     * @param vid 详情页 vid
     * @param reason 未填充原因
     */
    public static void reportAdNotRefresh(String lid, String cid, String vid, String reason) {
        HashMap<String, String> params = new HashMap<>(3);
        params.put("lid", lid);
        params.put("cid", cid);
        params.put("vid", vid);
        params.put("reason", reason);
        // The event ID string goes to QAdMTAReportUtils unchanged. Renaming it changes the
        // reported event name.
        reportInternal("QAdDetailAdNoPull", params);
    }

    /**
     * 详情页请求广告失败
     * @param lid 详情页 lid
     * @param cid 详情页 cid
     * @param vid 详情页 vid
     * @param errorCode 广告请求失败错误码
     */
    public static void reportAdRequestFailed(String lid, String cid, String vid, String errorCode) {
        HashMap<String, String> params = new HashMap<>(4);
        params.put("lid", lid);
        params.put("cid", cid);
        params.put("vid", vid);
        params.put("errorCode", errorCode);
        reportInternal("QAdDetailAdPullRequestFailed", params);
    }

    /**
     * 详情页广告替换损失率上报
     * @param orderId 订单 orderId
     * @param adReportParams 广告 adReportParams
     * @param reason 替换原因
     */
    public static void reportDetailAdReplaceLossReason(String orderId, String adReportParams, String reason) {
        HashMap<String, String> params = new HashMap<>();
        params.put("adType", "109");
        params.put("orderId", orderId);
        params.put("adReportParams", adReportParams);
        // Concatenating with "" turns a null reason into the text "null" rather than a null value.
        params.put("reason", reason + "");
        reportInternal("QAdLossReport",params);
    }

    /**
     * 点播详情页请求失败
     * @param lid 详情页 lid
     * @param cid 详情页 cid
     * @param vid 详情页 vid
     * @param errorCode 失败原因，错误码
     */
    public static void reportDetailRequestFailed(String lid, String cid, String vid, String errorCode) {
        HashMap<String, String> params = new HashMap<>(4);
        params.put("lid", lid);
        params.put("cid", cid);
        params.put("vid", vid);
        params.put("errorCode", errorCode);
        reportInternal("QAdDetailRequestFail", params);
    }

    /**
     * 点播详情页 buss 层发出广告请求
     * @param lid 详情页 lid
     * @param cid 详情页 cid
     * @param vid 详情页 vid
     */
    public static void reportDetailRequestStart(String lid, String cid, String vid) {
        HashMap<String, String> params = new HashMap<>(3);
        params.put("lid", lid);
        params.put("cid", cid);
        params.put("vid", vid);
        reportInternal("QAdDetailRequestStart", params);
    }

    /**
     * 点播详情页 buss 层请求广告成功
     * @param lid 详情页 lid
     * @param cid 详情页 cid
     * @param vid 详情页 vid
     * @param adItemReportList 广告位轮播返回数据
     */
    public static void reportDetailRequestSuccess(String lid, String cid, String vid, String adItemReportList) {
        HashMap<String, String> params = new HashMap<>(4);
        params.put("lid", lid);
        params.put("cid", cid);
        params.put("vid", vid);
        params.put("adItemReportList", adItemReportList);
        reportInternal("QAdDetailRequestSuccess", params);
    }

    /**
     * Copies params into a fresh map, so the report is independent of the caller's map. When
     * AdCoreUtils.isEmpty reports params as empty, an empty map is sent. Null values such as a
     * null lid are kept as entries.
     */
    private static void reportInternal(String eventId, HashMap<String, String> params) {
        final HashMap<String, String> reportParams = new HashMap<>(0);
        if (!AdCoreUtils.isEmpty(params)) {
            reportParams.putAll(params);
        }
        // The whole parameter map is logged as JSON at info level before it is sent.
        QAdLog.i(TAG, "eventId = " + eventId + "; params=" + QADUtil.toJson(reportParams));
        QAdMTAReportUtils.reportUserEvent(eventId, reportParams);
    }
}
