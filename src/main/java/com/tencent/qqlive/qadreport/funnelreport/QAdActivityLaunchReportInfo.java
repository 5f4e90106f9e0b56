/*
 * Report payload for creating or showing the landing-page activity. It adds process type, landing
 * type and cost time to the base parameters, plus is_success only at status 37. Setters chain, and
 * two of them return the base class's mThis rather than this.
 */
package com.tencent.qqlive.qadreport.funnelreport;

import androidx.annotation.NonNull;

import java.util.Map;

/**
 * 创建或显示对应落地页Activity埋点
 */

public class QAdActivityLaunchReportInfo extends BaseFunnelReportInfo<QAdActivityLaunchReportInfo> {
    private int mProcessType;
    private int mPagelandingType;
    /**
     * Defaults to false, so a status-37 report without setSuccess sends is_success=0.
     */
    private boolean mIsSuccess = false;
    private long mCostTime;

    private static final String KEY = "ad_conversionfunnel_scd_activity_start";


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
        // Only status 37 carries a success flag; for example, status 37 with success true adds
        // is_success=1.
        if (mReportStatus == 37){
            params.put("is_success", mIsSuccess ? 1 : 0);
        }
        params.put("time_cost", mCostTime);
        return params;
    }

    public QAdActivityLaunchReportInfo setCostTime(long costTime) {
        mCostTime = costTime;
        return this;
    }

    public QAdActivityLaunchReportInfo setPageLandingType(int pageLandingType) {
        mPagelandingType = pageLandingType;
        return mThis;
    }

    public QAdActivityLaunchReportInfo setProcessType(int processType) {
        mProcessType = processType;
        return mThis;
    }

    public QAdActivityLaunchReportInfo setSuccess(boolean success) {
        mIsSuccess = success;
        return this;
    }
}
