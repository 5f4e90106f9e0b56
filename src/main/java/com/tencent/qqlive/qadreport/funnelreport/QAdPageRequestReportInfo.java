/*
 * Builds the funnel-report parameter map for the landing-page load step, and always reports it
 * under one fixed key. Chained setters fill the fields. getReportParams then starts from the
 * base-class map and adds this step's entries. The success flag is added only for one status
 * value, and the three ad fields are added only when they have been set.
 */
package com.tencent.qqlive.qadreport.funnelreport;

import androidx.annotation.NonNull;

import java.util.Map;

public class QAdPageRequestReportInfo extends BaseFunnelReportInfo<QAdPageRequestReportInfo> {

    private static final String KEY = "ad_conversionfunnel_scd_page_landing_load";
    private int mPagelandingType;
    private int mProcessType;
    // 是否成功
    private boolean mIsSuccess = false;
    // 耗时
    private long mCostTime;
    // The ad, its position and request, where the report comes from a click (PageRequestListener)
    private String mAdId;
    private String mAdPos;
    private String mRequestId;

    @NonNull
    @Override
    public Map<String, Object> getReportParams() {
        Map<String, Object> reportParams = super.getReportParams();
        reportParams.put("webview_progress_type", mProcessType);
        reportParams.put("page_landing_type", mPagelandingType);

        // is_success is sent only when the inherited status is 2; for any other status the key is
        // absent, not 0.
        if (mReportStatus == 2) {
            // The boolean goes out as a number: true becomes 1 and false becomes 0.
            reportParams.put("is_success", mIsSuccess ? 1 : 0);
        }

        reportParams.put("time_cost", mCostTime);
        // Each ad field is skipped while it is null, so an unset field leaves no entry in the map
        // rather than a null value.
        if (mAdId != null) {
            reportParams.put("ad_id", mAdId);
        }
        if (mAdPos != null) {
            reportParams.put("ad_pos", mAdPos);
        }
        if (mRequestId != null) {
            reportParams.put("ad_request_id", mRequestId);
        }
        return reportParams;
    }

    public QAdPageRequestReportInfo setCostTime(long costTime) {
        mCostTime = costTime;
        return this;
    }

    public QAdPageRequestReportInfo setPageLandingType(int pagelandingType) {
        mPagelandingType = pagelandingType;
        return this;
    }

    public QAdPageRequestReportInfo setProcessType(int processType) {
        mProcessType = processType;
        return this;
    }

    public QAdPageRequestReportInfo setAdId(String adId) {
        mAdId = adId;
        return this;
    }

    public QAdPageRequestReportInfo setAdPos(String adPos) {
        mAdPos = adPos;
        return this;
    }

    public QAdPageRequestReportInfo setRequestId(String requestId) {
        mRequestId = requestId;
        return this;
    }

    public QAdPageRequestReportInfo setSuccess(boolean success) {
        mIsSuccess = success;
        return this;
    }

    @NonNull
    @Override
    public String getReportKey() {
        return KEY;
    }
}
