/*
 * Report payload for the performance-script stages, adding process type, landing type and cost
 * time to the base parameters. Which extra field is sent depends on the status: 41 and 42 add
 * is_success as 1 or 0, 43 adds event_report, and other statuses add neither. Setters return this
 * so calls can chain.
 */
package com.tencent.qqlive.qadreport.funnelreport;

import androidx.annotation.NonNull;

import java.util.Map;

public class PerformanceJSReportInfo extends BaseFunnelReportInfo<PerformanceJSReportInfo> {
    private int mProcessType;
    private int mPagelandingType;
    private long mCostTime;
    private boolean mIsSuccess;
    private String mEventReport;

    private static final String KEY = "ad_conversionfunnel_scd_pglanding_performance_JS";

    @NonNull
    @Override
    public String getReportKey() {
        return KEY;
    }

    @NonNull
    @Override
    public Map<String, Object> getReportParams() {
        Map<String, Object> params = super.getReportParams();
        params.put("webview_progress_type", mProcessType);
        params.put("page_landing_type", mPagelandingType);
        params.put("time_cost", mCostTime);
        // For example, status 42 with mIsSuccess true puts is_success=1 and no event_report.
        if (mReportStatus == 41
                || mReportStatus == 42) {
            params.put("is_success", mIsSuccess ? 1 : 0);
        }
        // time_cost is sent for every status, so a 43 report carries whatever cost time the last
        // inject stage stored on the shared object.
        if (mReportStatus == 43) {
            params.put("event_report", mEventReport);
        }
        return params;
    }

    public PerformanceJSReportInfo setCostTime(long costTime) {
        mCostTime = costTime;
        return this;
    }

    public PerformanceJSReportInfo setEventReport(String eventReport) {
        mEventReport = eventReport;
        return this;
    }

    public PerformanceJSReportInfo setPageLandingType(int pageLandingType) {
        mPagelandingType = pageLandingType;
        return this;
    }

    public PerformanceJSReportInfo setProcessType(int processType) {
        mProcessType = processType;
        return this;
    }

    public PerformanceJSReportInfo setSuccess(boolean success) {
        mIsSuccess = success;
        return this;
    }
}
