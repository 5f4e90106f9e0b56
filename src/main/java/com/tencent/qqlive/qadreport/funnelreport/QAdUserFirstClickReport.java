/*
 * Reports the user's first click on the landing page under a fixed key. The constructor fixes the
 * status, and getReportParams adds the progress type, page type and elapsed time to the base-class
 * map.
 */
package com.tencent.qqlive.qadreport.funnelreport;

import androidx.annotation.NonNull;

import java.util.Map;

public class QAdUserFirstClickReport extends BaseFunnelReportInfo<QAdUserFirstClickReport> {

    private static final String KEY = "ad_conversionfunnel_scd_user_first_click";
    private int mPagelandingType;
    private int mProcessType;
    // 耗时
    private long mCostTime;

    /**
     * Every instance starts with status 48, the same way the exit report starts with 47.
     */
    public QAdUserFirstClickReport() {
      mReportStatus = 48;
    }

    @NonNull
    @Override
    public Map<String, Object> getReportParams() {
        Map<String, Object> reportParams = super.getReportParams();
        // These three values are sent unconditionally, with 0 for any that was never set.
        reportParams.put("webview_progress_type", mProcessType);
        reportParams.put("page_landing_type", mPagelandingType);
        reportParams.put("time_cost", mCostTime);
        return reportParams;
    }

    public QAdUserFirstClickReport setCostTime(long costTime) {
        mCostTime = costTime;
        return this;
    }

    public QAdUserFirstClickReport setPageLandingType(int pagelandingType) {
        mPagelandingType = pagelandingType;
        return this;
    }

    public QAdUserFirstClickReport setProcessType(int processType) {
        mProcessType = processType;
        return this;
    }

    @NonNull
    @Override
    public String getReportKey() {
        return KEY;
    }

}
