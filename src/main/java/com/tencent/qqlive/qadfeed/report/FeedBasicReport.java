/*
 * Abstract base for chain report info objects. Subclasses supply the report key, and this class
 * contributes the shared parameters: a fixed business value plus an optional request id and ad
 * report params. The self-typed generic lets the setters return the concrete subclass for call
 * chaining.
 */
package com.tencent.qqlive.qadfeed.report;

import androidx.annotation.NonNull;

import com.tencent.qqlive.qadsplash.report.chaininfo.IChainReportInfo;

import java.util.HashMap;
import java.util.Map;

public abstract class FeedBasicReport<T extends FeedBasicReport> implements IChainReportInfo {

    private final static String BUSINESS_VALUE = "ad";
    private String mRequestID;
    private String mAdReportParams; //业务方透传信息
    public HashMap<String, Object> reportParams = new HashMap<>();
    /**
     * Holds this object cast to the subclass type T, so the setters can return T. The cast is
     * unchecked and relies on T being the subclass itself.
     */
    public T mThis;

    public FeedBasicReport() {
        mThis = (T) this;
    }

    @NonNull
    @Override
    public Map<String, Object> getReportParams() {
        // Writes into the public reportParams map and returns that same map, so subclasses and
        // callers share it. Null values are skipped rather than removed, so a key written by an
        // earlier call stays after its field is later set back to null.
        reportParams.put("business", BUSINESS_VALUE);
        if (mRequestID != null) {
            reportParams.put("ad_request_id", mRequestID);
        }
        if (mAdReportParams != null) {
            reportParams.put("ad_report_params", mAdReportParams);
        }
        return reportParams;
    }

    @NonNull
    @Override
    public abstract String getReportKey();

    public T setAdReportParams(String adReportParams) {
        mAdReportParams = adReportParams;
        return mThis;
    }

    public T setRequestID(String requestID) {
        mRequestID = requestID;
        return mThis;
    }

    public @interface Result {
        int FAILED = 0;
        int SUCCESS = 1;
    }
}
