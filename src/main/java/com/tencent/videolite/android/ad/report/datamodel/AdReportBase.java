/*
 * Holds the shared data for one ad report (the protocol report item, ad id and position, report
 * key and params) and turns it into the key/value map that gets sent. Subclasses supply getUrl and
 * report. getBaseParams calls getUrl so the built URL goes into the map under "reportUrl", and
 * getParams adds adId and adPos on top of that. The static helpers look up an order's report_dict
 * by the numeric value of a report type, for use by subclass factory methods.
 */
package com.tencent.videolite.android.ad.report.datamodel;

import com.tencent.qqlive.protocol.pb.AdOrderItem;
import com.tencent.qqlive.protocol.pb.AdReport;
import com.tencent.qqlive.protocol.pb.AdReportList;
import com.tencent.qqlive.protocol.pb.AdReportType;
import com.tencent.videolite.android.ad.util.AdDebugHelper;
import com.tencent.videolite.android.ad.report.error.ResultListener;

import java.util.HashMap;
import java.util.Map;

public abstract class AdReportBase {

    public AdReport adReport;
    public String adId; // 可空
    public String adPos;
    public String adReportKey; // 可空
    public String adReportParams; // 可空

    /**
     * Returned by getRequestMethod; this class never writes it after the initial 1, so any other
     * value must come from a subclass.
     */
    protected int requestMethod = 1;

    // 当前广告上报失败是否需要重试
    protected boolean needRetry = true;

    /**
     * Private with no setter here, so it can only be read through getDp3Scenario.
     */
    private int dp3Scenario = 0; // dp3的场景id
    protected String body; // body体

    public boolean needAppendRetryToUrl = true; // 是否需要追加retry到url后

    public AdReportBase(AdReport adReport, String adId, String adPos, String adReportKey, String adReportParams) {
        this.adReport = adReport;
        this.adId = adId;
        this.adPos = adPos;
        this.adReportKey = adReportKey;
        this.adReportParams = adReportParams;
    }

    /**
     * 对应上报类型的获取url
     */
    public abstract String getUrl();

    /**
     * 上报
     */
    public abstract void report(ResultListener resultListener);

    /**
     * 基础参数（所有类型都需要包括的）
     */
    public HashMap<String, String> getBaseParams() {
        // Each entry is added only when its value is non-null, so a missing key means the field
        // was null. getUrl is called again on every invocation, so the URL always reflects the
        // current adReport.
        HashMap<String, String> params = new HashMap<>();
        String url = this.getUrl();
        if (url != null) {
            params.put("reportUrl", url);
        }

        if (adReportKey != null) {
            params.put("adReportKey", adReportKey);
        }

        if (adReportParams != null) {
            params.put("adReportParams", adReportParams);
        }
        return params;
    }

    /**
     * 额外的业务方的参数
     */
    public HashMap<String, String> getParams() {
        // Starts from the base map, so a subclass that overrides this and calls super still gets
        // reportUrl, adReportKey and adReportParams. The adId and adPos keys never clash with
        // those three.
        HashMap<String, String> params = getBaseParams();

        if (adId != null) {
            params.put("adId", adId);
        }
        if (adPos != null) {
            params.put("adPos", adPos);
        }
        return params;
    }

    public int getDp3Scenario() {
        return dp3Scenario;
    }

    public int getRequestMethod() {
        return requestMethod;
    }

    public String getBody() {
        return body;
    }

    /**
     * 查找对应类型的上报
     */
    protected static AdReport findReport(AdOrderItem order, AdReportType type) {
        // Only the first AdReport in the type's list is used. Returns null when the dict is empty,
        // the type is absent or its list is empty. Unlike findReporterDict, it expects order to be
        // non-null because it reads order.report_dict directly.
        AdReport adReport = null;
        if (!AdDebugHelper.isMapEmpty(order.report_dict)) {
            AdReportList reportList = order.report_dict.get(type.getValue());
            if (reportList != null) {
                if (!AdDebugHelper.isListEmpty(reportList.report_list)) {
                    adReport = reportList.report_list.get(0);
                }
            }
        }
        return adReport;
    }

    /**
     * 查找上报参数字典
     */
    protected static Map<String, String> findReporterDict(AdOrderItem order, AdReportType type) {
        // Tolerates a null order. It can still return null when the type's list exists but carries
        // no reporter_dict.
        if (order != null && !AdDebugHelper.isMapEmpty(order.report_dict)) {
            AdReportList reportList = order.report_dict.get(type.getValue());
            if (reportList != null) {
                return reportList.reporter_dict;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return "AdReportBaseInfo{" +
                "adReport=" + adReport +
                ", adId='" + adId + '\'' +
                ", adPos='" + adPos + '\'' +
                ", adReportKey='" + adReportKey + '\'' +
                ", adReportParams='" + adReportParams + '\'' +
                ", requestMethod=" + requestMethod +
                ", needRetry=" + needRetry +
                ", dp3Scenario=" + dp3Scenario +
                ", body='" + body + '\'' +
                ", needAppendRetryToUrl=" + needAppendRetryToUrl +
                '}';
    }
}
