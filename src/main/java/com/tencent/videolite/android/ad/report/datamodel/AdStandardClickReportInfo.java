/*
 * Builds an ad's standard click report from an order and sends it. build takes the click-type
 * AdReport and its reporter dictionary from the order and copies the click details into fields.
 * getUrl and getParams read those fields only when they are called, so a setClickType call made
 * before sending still takes effect. getUrl fills macros in the report's first URL, getParams adds
 * click fields to the base parameters, and report passes the object itself to
 * AdEventReporter.reportClickEvent.
 */
package com.tencent.videolite.android.ad.report.datamodel;

import com.tencent.qqlive.protocol.pb.AdOrderItem;
import com.tencent.qqlive.protocol.pb.AdReport;
import com.tencent.qqlive.protocol.pb.AdReportType;
import com.tencent.videolite.android.ad.report.AdEventReporter;
import com.tencent.videolite.android.ad.report.error.ResultListener;
import com.tencent.videolite.android.ad.util.AdDebugHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * The standard click report of an ad: the order's click report URL with the click position, return
 * type, click id and touch points filled into its macros. Return type 1 asks the server to reply
 * with the click id and destination link (the click is parsed), 2 for a plain click.
 */
public class AdStandardClickReportInfo extends AdReportBase {

    /**
     * Action type: fills __ACT_TYPE__ in the URL and the actionID parameter; create passes the
     * click position here.
     */
    private int actType;
    private int returnType;
    private ClickExtraInfo clickExtraInfo;
    private String clickId;
    private String reportType;
    private String pageType;
    private String status;
    private boolean enableJumpOpt;
    private String channelId;
    /**
     * Slot positions read from the click report's dictionary; they are 0 when the dictionary lacks
     * them or holds a non-number.
     */
    private int seq;
    private int absSeq;

    private AdStandardClickReportInfo(AdReport adReport, String adId, String adReportKey, String adReportParams) {
        super(adReport, adId, null, adReportKey, adReportParams);
    }

    /**
     * Null without an order or its click report.
     */
    public static AdStandardClickReportInfo build(AdOrderItem order, int actType, int returnType,
            ClickExtraInfo clickExtraInfo, String clickId, String reportType, String pageType, String status,
            boolean enableJumpOpt) {
        if (order == null) {
            return null;
        }
        AdReport report = findReport(order, AdReportType.AD_REPORT_TYPE_CLICK);
        if (report == null) {
            return null;
        }
        AdStandardClickReportInfo info = new AdStandardClickReportInfo(report, order.order_id,
                order.ad_report_key, order.ad_report_param);
        info.actType = actType;
        info.returnType = returnType;
        info.clickExtraInfo = clickExtraInfo;
        info.clickId = clickId;
        info.reportType = reportType;
        info.pageType = pageType;
        info.status = status;
        info.enableJumpOpt = enableJumpOpt;
        // The dictionary is optional: when it is null or empty, channelId stays null (written as
        // "" in the URL) and seq and absSeq stay 0.
        Map<String, String> dict = findReporterDict(order, AdReportType.AD_REPORT_TYPE_CLICK);
        if (!AdDebugHelper.isMapEmpty(dict)) {
            info.channelId = dict.get("__CHANNEL_ID__");
            // The text is trimmed before parsing, so " 3 " gives 3, while "" or "x" gives 0.
            info.seq = AdDebugHelper.parseIntOrDefault(dict.get("__SEQ__"), 0);
            info.absSeq = AdDebugHelper.parseIntOrDefault(dict.get("__ABS_SEQ__"), 0);
        }
        return info;
    }

    /**
     * A plain click (return type 2) at clickPos, with no click id.
     */
    public static AdStandardClickReportInfo create(AdOrderItem order, int clickPos, ClickExtraInfo clickExtraInfo,
            boolean enableJumpOpt) {
        // Fixed defaults for a plain click: clickPos becomes the action type, the click id is "",
        // reportType and pageType are "1" and status is "success".
        return build(order, clickPos, 2, clickExtraInfo, "", "1", "1", "success", enableJumpOpt);
    }

    /**
     * The click's return type (1: the reply carries the click id and link; 2: plain).
     */
    public void setClickType(int returnType) {
        this.returnType = returnType;
    }

    @Override
    public String getUrl() {
        // Only the first report URL is used; a report with no URLs gives a null URL.
        String url = adReport != null && adReport.report_urls != null && !adReport.report_urls.isEmpty()
                ? adReport.report_urls.get(0) : null;
        if (url == null) {
            return null;
        }
        // Without touch data, every point and size macro becomes "0".
        ClickExtraInfo extra = clickExtraInfo == null ? new ClickExtraInfo() : clickExtraInfo;
        // Each replace swaps every occurrence of its macro and leaves a URL without that macro
        // unchanged. Values go in unencoded, and the timestamp is taken anew on each call, so two
        // calls can give different URLs.
        return url.replace("__ACT_TYPE__", String.valueOf(actType))
                .replace("__RETURN_TYPE__", String.valueOf(returnType))
                .replace("__CHANNEL_ID__", channelId == null ? "" : channelId)
                .replace("__SEQ__", String.valueOf(seq))
                .replace("__ABS_SEQ__", String.valueOf(absSeq))
                .replace("__CLICK_ID__", clickId == null ? "" : clickId)
                .replace("__WIDTH__", String.valueOf(extra.width))
                .replace("__HEIGHT__", String.valueOf(extra.height))
                .replace("__DOWN_X__", String.valueOf(extra.downX))
                .replace("__DOWN_Y__", String.valueOf(extra.downY))
                .replace("__UP_X__", String.valueOf(extra.upX))
                .replace("__UP_Y__", String.valueOf(extra.upY))
                .replace("__TIMESTAMP__", String.valueOf(System.currentTimeMillis()));
    }

    @Override
    public HashMap<String, String> getParams() {
        HashMap<String, String> params = super.getParams();
        params.put("actionID", String.valueOf(actType));
        params.put("returnType", String.valueOf(returnType));
        // Only the down point is sent, as clickX and clickY, and only when touch data was given.
        if (clickExtraInfo != null) {
            params.put("clickX", String.valueOf(clickExtraInfo.downX));
            params.put("clickY", String.valueOf(clickExtraInfo.downY));
        }
        // Null fields are left out, but an empty string is still sent.
        putIfSet(params, "reportType", reportType);
        putIfSet(params, "pageType", pageType);
        putIfSet(params, "status", status);
        params.put("jumpOpt", enableJumpOpt ? "1" : "0");
        return params;
    }

    private static void putIfSet(Map<String, String> params, String key, String value) {
        if (value != null) {
            params.put(key, value);
        }
    }

    @Override
    public void report(ResultListener resultListener) {
        AdEventReporter.reportClickEvent(this, needRetry, resultListener);
    }

    /**
     * Where the ad was touched (down and up point, in the view's size).
     */
    public static class ClickExtraInfo {
        public int downX;
        public int downY;
        public int upX;
        public int upY;
        public int width;
        public int height;
    }
}
