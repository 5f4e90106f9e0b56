/*
 * Reports the top-view loading step under a fixed key, adding only the elapsed time to the
 * base-class parameter map.
 */
package com.tencent.qqlive.qadreport.funnelreport;

import androidx.annotation.NonNull;

import java.util.Map;

public class QAdSplitPageTopViewReportInfo extends BaseFunnelReportInfo<QAdSplitPageTopViewReportInfo> {

    private static final String KEY = "ad_conversionfunnel_scd_top_view_loading";
    // 耗时
    private long mCostTime;

    @NonNull
    @Override
    public Map<String, Object> getReportParams() {
        Map<String, Object> reportParams = super.getReportParams();
        // time_cost is always sent; if setCostTime was never called, it is 0.
        reportParams.put("time_cost", mCostTime);
        return reportParams;
    }

    public QAdSplitPageTopViewReportInfo setCostTime(long costTime) {
        mCostTime = costTime;
        return this;
    }

    @NonNull
    @Override
    public String getReportKey() {
        return KEY;
    }

}
