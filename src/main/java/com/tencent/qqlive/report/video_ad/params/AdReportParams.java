/*
 * Plain mutable holder for one ad report's trace id, base and extra parameter maps, error code,
 * target URL and report type. There is no validation or defaulting: the strings and maps stay null
 * until set, and code starts at 0.
 */
package com.tencent.qqlive.report.video_ad.params;

import java.util.Map;

public class AdReportParams {

    // trace_id
    private String traceId;
    // 基础参数
    private Map<String, String> baseParams;
    // 动态参数
    private Map<String, String> extraParams;
    // 错误码
    private int code;
    // 上报地址
    private String reportUrl;
    // 上报类型
    private String reportType;

    public String getTraceId() {
        return traceId;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    /**
     * Keeps the caller's map itself, so later changes to it show through getBaseParams.
     */
    public void setBaseParams(Map<String, String> baseParams) {
        this.baseParams = baseParams;
    }

    /**
     * Keeps the caller's map itself, so later changes to it show through getExtraParams.
     */
    public void setExtraParams(Map<String, String> extraParams) {
        this.extraParams = extraParams;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setReportUrl(String reportUrl) {
        this.reportUrl = reportUrl;
    }

    public void setReportType(String reportType) {
        this.reportType = reportType;
    }

    public Map<String, String> getBaseParams() {
        return baseParams;
    }

    public Map<String, String> getExtraParams() {
        return extraParams;
    }

    public int getCode() {
        return code;
    }

    public String getReportUrl() {
        return reportUrl;
    }

    public String getReportType() {
        return reportType;
    }

}
