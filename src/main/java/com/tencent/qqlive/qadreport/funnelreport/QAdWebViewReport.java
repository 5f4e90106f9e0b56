/*
 * Reports WebView initialization under a fixed key. Chained setters fill the progress type, page
 * type, success flag and elapsed time, and getReportParams adds them to the base-class map. The
 * success flag is sent only for one status value.
 */
package com.tencent.qqlive.qadreport.funnelreport;

import androidx.annotation.NonNull;

import java.util.Map;

public class QAdWebViewReport extends BaseFunnelReportInfo<QAdWebViewReport> {

    private static final String KEY = "ad_conversionfunnel_scd_webview_initialize";
    private int mPagelandingType;
    private int mProcessType;
    // 是否成功
    private boolean mIsSuccess;
    // 耗时
    private long mCostTime;

    @NonNull
    @Override
    public Map<String, Object> getReportParams() {
        Map<String, Object> reportParams = super.getReportParams();
        reportParams.put("webview_progress_type", mProcessType);
        reportParams.put("page_landing_type", mPagelandingType);

        // is_success is included only when the inherited status is 35. Under any other status the
        // flag is left out, even if setSuccess was called.
        if (mReportStatus == 35) {
            reportParams.put("is_success", mIsSuccess ? 1 : 0);
        }

        reportParams.put("time_cost", mCostTime);
        return reportParams;
    }

    public QAdWebViewReport setCostTime(long costTime) {
        mCostTime = costTime;
        return this;
    }

    public QAdWebViewReport setPageLandingType(int pagelandingType) {
        mPagelandingType = pagelandingType;
        // These two setters return the inherited mThis, while the others return this.
        return mThis;
    }

    public QAdWebViewReport setProcessType(int processType) {
        mProcessType = processType;
        return mThis;
    }

    public QAdWebViewReport setSuccess(boolean success) {
        mIsSuccess = success;
        return this;
    }

    @NonNull
    @Override
    public String getReportKey() {
        return KEY;
    }

}
