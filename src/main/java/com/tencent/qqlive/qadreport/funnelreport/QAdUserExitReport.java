/*
 * Reports a user exit from the landing page under a fixed key. The constructor fixes the status,
 * and the chained setters supply page type, load status, progress type and elapsed time.
 * getReportParams adds all four to the base-class map.
 */
package com.tencent.qqlive.qadreport.funnelreport;

import androidx.annotation.NonNull;

import java.util.Map;

public class QAdUserExitReport extends BaseFunnelReportInfo<QAdUserExitReport> {

    private static final String KEY = "ad_conversionfunnel_scd_user_exit";
    private int mPagelandingType;
    // 页面加载状态
    private int mPageLandStatus;
    private int mProcessType;
    // 耗时
    private long mCostTime;

    /**
     * The status is set once here to 47, so every instance reports with that status unless
     * base-class code changes it later.
     */
    public QAdUserExitReport() {
      mReportStatus = 47;
    }

    @NonNull
    @Override
    public Map<String, Object> getReportParams() {
        Map<String, Object> reportParams = super.getReportParams();
        // All four values are always sent; any field whose setter was not called goes out as 0.
        reportParams.put("webview_progress_type", mProcessType);
        reportParams.put("page_landing_type", mPagelandingType);
        reportParams.put("page_land_status", mPageLandStatus);
        reportParams.put("time_cost", mCostTime);
        return reportParams;
    }

    public QAdUserExitReport setCostTime(long costTime) {
        mCostTime = costTime;
        return this;
    }

    public QAdUserExitReport setPageLandStatus(int pageLandStatus) {
        mPageLandStatus = pageLandStatus;
        return this;
    }

    public QAdUserExitReport setPageLandingType(int pagelandingType) {
        mPagelandingType = pagelandingType;
        return this;
    }

    public QAdUserExitReport setProcessType(int processType) {
        mProcessType = processType;
        return this;
    }

    @NonNull
    @Override
    public String getReportKey() {
        return KEY;
    }

}
