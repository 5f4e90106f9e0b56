/*
 * Report payload for the click CGI request: base parameters plus time_cost, and is_success as 1 or
 * 0 only when the status is 2.
 */
package com.tencent.qqlive.qadreport.funnelreport;

import androidx.annotation.NonNull;

import java.util.Map;

/**
 * 真实点击的CGI请求
 */

public class QAdCGIClickReportInfo extends BaseFunnelReportInfo<QAdCGIClickReportInfo> {
    /**
     * False by default, so a status-2 report without setSuccess sends 0.
     */
    private boolean mIsSuccess = false;
    private long mCostTime;

    private static final String KEY = "ad_conversionfunnel_scd_send_click_request";

    @NonNull
    @Override
    public String getReportKey() {
        return KEY;
    }

    @NonNull
    @Override
    public Map<String, Object> getReportParams() {
        Map<String, Object> params = super.getReportParams();
        if (mReportStatus == 2) {
            params.put("is_success", mIsSuccess ? 1 : 0);
        }
        // time_cost is always included and is 0 when setCostTime was never called.
        params.put("time_cost", mCostTime);
        return params;
    }

    public QAdCGIClickReportInfo setCostTime(long costTime) {
        mCostTime = costTime;
        return this;
    }

    public QAdCGIClickReportInfo setSuccess(boolean success) {
        mIsSuccess = success;
        return this;
    }
}
