/*
 * Report payload for starting the H5 load on a landing page. It adds webview_progress_type,
 * page_landing_type and time_cost to the base parameters, the same way for every status. Setters
 * return this for chaining.
 */
package com.tencent.qqlive.qadreport.funnelreport;

import androidx.annotation.NonNull;

import java.util.Map;

public class QAdPageLandReportInfo extends BaseFunnelReportInfo<QAdPageLandReportInfo> {
    private int mProcessType;
    private int mPagelandingType;
    
    private long mCostTime;

    private static final String KEY = "ad_conversionfunnel_scd_page_landing_load_H5_start";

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
        // Fields that were never set go out as 0, since primitive fields default to zero.
        params.put("time_cost", mCostTime);
        return params;
    }

    public QAdPageLandReportInfo setCostTime(long costTime) {
        mCostTime = costTime;
        return this;
    }

    public QAdPageLandReportInfo setPageLandingType(int pageLandingType) {
        mPagelandingType = pageLandingType;
        return this;
    }

    public QAdPageLandReportInfo setProcessType(int processType) {
        mProcessType = processType;
        return this;
    }
}
