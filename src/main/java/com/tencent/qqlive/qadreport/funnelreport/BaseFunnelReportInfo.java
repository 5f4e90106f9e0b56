package com.tencent.qqlive.qadreport.funnelreport;

import androidx.annotation.NonNull;

import com.tencent.qqlive.qadsplash.report.chaininfo.IChainReportInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of the landing-page funnel reports sent through {@link ChainVrReporter}. Subclasses add
 * their own params to the map built here.
 */
public abstract class BaseFunnelReportInfo<T extends BaseFunnelReportInfo> implements IChainReportInfo {
    private static final String BUSINESS_KEY = "business";
    private static final String BUSINESS_VALUE = "ad";
    private static final String REPORT_STATUS_KEY = "report_status";

    protected int mReportStatus;
    protected T mThis = (T) this;

    @NonNull
    @Override
    public Map<String, Object> getReportParams() {
        Map<String, Object> params = new HashMap<>();
        params.put(BUSINESS_KEY, BUSINESS_VALUE);
        params.put(REPORT_STATUS_KEY, mReportStatus);
        return params;
    }

    public T setReportStatus(int reportStatus) {
        mReportStatus = reportStatus;
        return mThis;
    }
}
