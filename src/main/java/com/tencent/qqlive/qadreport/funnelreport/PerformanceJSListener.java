/*
 * Follows one landing page's performance script through its stages and reports each stage through
 * a single shared PerformanceJSReportInfo. onJSFirstInject fills the report from the parcel,
 * injects the script and reports status 41. onJSReInject acts only after a first injection and at
 * most once: it checks the page, injects again if needed and reports 42. onJSPerformanceExit pulls
 * the page's collected data and reports 43. Because the report object is reused, fields such as
 * cost time and success from earlier stages stay set on later reports.
 */
package com.tencent.qqlive.qadreport.funnelreport;

import android.os.SystemClock;

/**
 * 监测不同时机点的脚本处理
 */

public class PerformanceJSListener {
    // 上报相关数据
    private PerformanceJSReportInfo report = new PerformanceJSReportInfo();
    /**
     * Limits onJSReInject to a single attempt per listener.
     */
    private boolean mHasRetry;
    /**
     * Set as soon as injection is requested, before the asynchronous result arrives.
     */
    private boolean mHasFirstInjected = false;
    private PageLandParcel mPageLandParcel;
    
    public PerformanceJSListener(PageLandParcel lp) {
        mPageLandParcel = lp;
    }

    //首次注入脚本，并且上报注入是否成功的结果。
    public void onJSFirstInject(PerformanceJSManager.IEvaluateJSProxy jsProxy) {
        // Without a parcel the report is never filled and mHasFirstInjected stays false, so
        // onJSReInject does nothing either.
        if (mPageLandParcel == null) {
            return;
        }
        report.setID(mPageLandParcel.pageLandId);
        report.setProcessType(mPageLandParcel.processType);
        report.setPageLandingType(mPageLandParcel.pageLandType);
        report.setClickJumpType(mPageLandParcel.clickType);
        report.setReportStatus(41);
        report.setBasicParams(mPageLandParcel.basicReportParams);
        final long injetctStartTime = SystemClock.elapsedRealtime();

        PerformanceJSManager.getInstance().injectPerformanceJS(jsProxy, new PerformanceJSManager.EvaluateJSCallback() {
            @Override
            public void onReceiveValue(Object value) {
                report.setCostTime(SystemClock.elapsedRealtime() - injetctStartTime);
                // 注入是否成功
                boolean isSuccess;
                if (value instanceof String) {
                    // Only the exact string "true" counts as success; the manager passes "" when
                    // there is no proxy or script, which is reported as a failure.
                    isSuccess = "true".equals(value);
                } else {
                    isSuccess = false;
                }
                report.setSuccess(isSuccess);
                ChainVrReporter.INSTANCE.doVRChainReport(report);
            }
        });
        mHasFirstInjected = true;
    }

    public void onJSPerformanceExit(PerformanceJSManager.IEvaluateJSProxy jsProxy) {
        // Runs whether or not a first injection happened; with no proxy or script the manager
        // passes "", which is then sent as the event data.
        PerformanceJSManager.getInstance().getPerformanceResult(jsProxy, new PerformanceJSManager.EvaluateJSCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                report.setEventReport(value);
                report.setReportStatus(43);
                ChainVrReporter.INSTANCE.doVRChainReport(report);
            }
        });
    }

    public void onJSReInject(PerformanceJSManager.IEvaluateJSProxy jsProxy) {
        if (mHasFirstInjected && !mHasRetry) {
            final long reInjetctStartTime = SystemClock.elapsedRealtime();
            PerformanceJSManager.getInstance().reInjectPerformanceJS(jsProxy, new PerformanceJSManager.IReInjectCallback() {
                @Override
                public void onReInject(boolean isReInject, boolean isSuccess) {
                    // False means the page already had the function or nothing could be evaluated;
                    // neither case produces a report.
                    if (!isReInject) {
                        return;
                    }
                    report.setCostTime(SystemClock.elapsedRealtime() - reInjetctStartTime);
                    // 注入是否成功
                    report.setSuccess(isSuccess);
                    report.setReportStatus(42);
                    ChainVrReporter.INSTANCE.doVRChainReport(report);
                }
            });
            mHasRetry = true;
        }
    }
}
