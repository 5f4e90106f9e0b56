/*
 * Adds two timing fields to the base chain report. getReportParams takes the base map, writes
 * pre_time_consuming and time_consuming, and then merges whatever getChildReportParams returns.
 * Subclasses supply only their own fields, and a null child map adds nothing.
 */
package com.tencent.qqlive.qadsplash.report.chaininfo.fstinfo;

import androidx.annotation.NonNull;

import com.tencent.qqlive.qadsplash.report.chaininfo.BaseChainReportInfo;

import java.util.Map;

/***
 * 开屏第一次智能链路基类
 * 带pre_time_consuming、time_consuming字段
 *
 */
public abstract class BaseFstChainReportInfo extends BaseChainReportInfo {


    //开屏透前置耗时字段
    private static final String PRE_TIME_CONSUMING_KEY = "pre_time_consuming";
    //开屏透耗时字段
    private static final String TIME_CONSUMING_KEY = "time_consuming";

    /**
     * Passes a null select id, so the base class fetches it from SplashChainReportHelper when the
     * parameters are built.
     */
    public BaseFstChainReportInfo(String requestId, Map<String, String> adReportParams, long preTimeConsuming, long timeConsuming) {
        this(requestId, adReportParams, preTimeConsuming, timeConsuming, null);
    }
    //开屏透前置耗时
    private long mPreTimeConsuming;
    //开屏透耗时
    private long timeConsuming;

    public BaseFstChainReportInfo(String requestId, Map<String, String> adReportParams, long preTimeConsuming, long timeConsuming, String adSelectId) {
        super(requestId, adReportParams, adSelectId);
        mPreTimeConsuming = preTimeConsuming;
        this.timeConsuming = timeConsuming;
    }


    @NonNull
    @Override
    public Map<String, Object> getReportParams() {
        Map<String, Object> params = super.getReportParams();

        // Both durations are written even when they are 0, as the constructors of several
        // subclasses pass them.
        params.put(PRE_TIME_CONSUMING_KEY, mPreTimeConsuming);
        params.put(TIME_CONSUMING_KEY, timeConsuming);
        Map<String, Object> childParams = getChildReportParams();
        // Child keys are merged last, so a child key that matches a base key or timing key
        // overwrites that value.
        if (childParams != null) {
            params.putAll(childParams);
        }
        return params;
    }

    /***
     * 提供给子类的map字段
     */
    public abstract Map<String, Object> getChildReportParams();

}
