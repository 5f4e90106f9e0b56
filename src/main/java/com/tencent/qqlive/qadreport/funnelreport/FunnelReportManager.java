package com.tencent.qqlive.qadreport.funnelreport;

import android.os.SystemClock;

/**
 * The conversion funnel of the current ad page landing: each step (landing, click request,
 * activity launch, web view, page request, performance script, top view, exit) is sent as a
 * chained report with the landing's id, types and parameters and the time the step took.
 * Statuses: 1/2 start/end of the click and page requests, 34/35 web view, 36/37 activity, 41-43
 * performance script, 47 user exit; top view 1 init start, 2 init end, 3 begin play.
 */
public class FunnelReportManager {
    private static final int STATUS_START = 1;
    private static final int STATUS_END = 2;
    private static final int STATUS_TOP_VIEW_PLAY = 3;
    private static final int STATUS_WEB_VIEW_BEGIN = 34;
    private static final int STATUS_WEB_VIEW_END = 35;
    private static final int STATUS_ACTIVITY_START = 36;
    private static final int STATUS_ACTIVITY_END = 37;
    /**
     * Page load state told with the exit: 0 still loading, 1 loaded, 2 failed.
     */
    private static final int PAGE_LOADING = 0;
    private static final int PAGE_LOADED = 1;
    private static final int PAGE_FAILED = 2;

    private static volatile FunnelReportManager sInstance;

    private PageLandParcel mParcel;
    private long mPageLandStartTime;
    private long mCGIStartTime;
    private long mActivityStartTime;
    private long mWebViewStartTime;
    private long mPageRequestStartTime;
    private long mTopViewStartTime;
    private int mPageLandStatus = PAGE_LOADING;
    private PerformanceJSListener mJSListener;

    public static FunnelReportManager getInstance() {
        if (sInstance == null) {
            synchronized (FunnelReportManager.class) {
                if (sInstance == null) {
                    sInstance = new FunnelReportManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Starts the funnel of a new landing; the steps that follow belong to it.
     */
    public synchronized void onPageLandStart(PageLandParcel parcel) {
        if (parcel == null) {
            return;
        }
        mParcel = parcel;
        mPageLandStartTime = now();
        mPageLandStatus = PAGE_LOADING;
        mJSListener = null;
        report(new QAdPageLandReportInfo().setPageLandingType(parcel.pageLandType)
                .setProcessType(parcel.processType).setCostTime(0), STATUS_START);
    }

    public synchronized void onCGIRequestStart() {
        mCGIStartTime = now();
        report(new QAdCGIClickReportInfo(), STATUS_START);
    }

    public synchronized void onCGIRequestEnd(boolean success) {
        report(new QAdCGIClickReportInfo().setCostTime(since(mCGIStartTime)).setSuccess(success), STATUS_END);
    }

    public synchronized void onActivityLaunchStart() {
        mActivityStartTime = now();
        if (mParcel != null) {
            report(new QAdActivityLaunchReportInfo().setPageLandingType(mParcel.pageLandType)
                    .setProcessType(mParcel.processType), STATUS_ACTIVITY_START);
        }
    }

    public synchronized void onActivityLaunchEnd(boolean success) {
        if (mParcel != null) {
            report(new QAdActivityLaunchReportInfo().setPageLandingType(mParcel.pageLandType)
                    .setProcessType(mParcel.processType).setCostTime(since(mActivityStartTime))
                    .setSuccess(success), STATUS_ACTIVITY_END);
        }
    }

    /**
     * @param processType the web view's process type, kept for the later steps of the landing
     */
    public synchronized void onWebViewInitBegin(int processType) {
        mWebViewStartTime = now();
        if (mParcel != null) {
            mParcel.processType = processType;
            report(new QAdWebViewReport().setPageLandingType(mParcel.pageLandType)
                    .setProcessType(processType), STATUS_WEB_VIEW_BEGIN);
        }
    }

    public synchronized void onWebViewInitEnd(boolean success) {
        if (mParcel != null) {
            report(new QAdWebViewReport().setPageLandingType(mParcel.pageLandType)
                    .setProcessType(mParcel.processType).setCostTime(since(mWebViewStartTime))
                    .setSuccess(success), STATUS_WEB_VIEW_END);
        }
    }

    public synchronized void onPageRequestStart() {
        mPageRequestStartTime = now();
        if (mParcel != null) {
            report(new QAdPageRequestReportInfo().setPageLandingType(mParcel.pageLandType)
                    .setProcessType(mParcel.processType), STATUS_START);
        }
    }

    public synchronized void onPageRequestEnd(boolean success) {
        mPageLandStatus = success ? PAGE_LOADED : PAGE_FAILED;
        if (mParcel != null) {
            report(new QAdPageRequestReportInfo().setPageLandingType(mParcel.pageLandType)
                    .setProcessType(mParcel.processType).setCostTime(since(mPageRequestStartTime))
                    .setSuccess(success), STATUS_END);
        }
    }

    /**
     * Injects the performance script into the landing's page and reports whether it worked.
     */
    public synchronized void onJSFirstInject(int processType, PerformanceJSManager.IEvaluateJSProxy jsProxy) {
        if (mParcel == null) {
            return;
        }
        mParcel.processType = processType;
        mJSListener = new PerformanceJSListener(mParcel);
        mJSListener.onJSFirstInject(jsProxy);
    }

    public synchronized void onJSReInject(PerformanceJSManager.IEvaluateJSProxy jsProxy) {
        if (mJSListener != null) {
            mJSListener.onJSReInject(jsProxy);
        }
    }

    /**
     * The page is left: the performance script's result is collected and reported.
     */
    public synchronized void onJSPerformanceExit(PerformanceJSManager.IEvaluateJSProxy jsProxy) {
        if (mJSListener != null) {
            mJSListener.onJSPerformanceExit(jsProxy);
        }
    }

    /**
     * The user leaves the page: the exit with the time since landing and the page's load state.
     */
    public synchronized void onUserExit() {
        if (mParcel == null) {
            return;
        }
        QAdUserExitReport exitReport = new QAdUserExitReport().setPageLandingType(mParcel.pageLandType)
                .setProcessType(mParcel.processType).setPageLandStatus(mPageLandStatus)
                .setCostTime(since(mPageLandStartTime));
        fill(exitReport);
        ChainVrReporter.INSTANCE.doVRChainReport(exitReport);
    }

    public synchronized void onTopViewInitStart() {
        mTopViewStartTime = now();
        report(new QAdSplitPageTopViewReportInfo(), STATUS_START);
    }

    public synchronized void onTopViewInitEnd() {
        report(new QAdSplitPageTopViewReportInfo().setCostTime(since(mTopViewStartTime)), STATUS_END);
    }

    public synchronized void onTopViewBeginPlay() {
        report(new QAdSplitPageTopViewReportInfo().setCostTime(since(mTopViewStartTime)), STATUS_TOP_VIEW_PLAY);
    }

    private void report(BaseFunnelReportInfo<?> info, int status) {
        info.setReportStatus(status);
        fill(info);
        ChainVrReporter.INSTANCE.doVRChainReport(info);
    }

    private void fill(BaseFunnelReportInfo<?> info) {
        if (mParcel != null) {
            info.setID(mParcel.pageLandId);
            info.setClickJumpType(mParcel.clickType);
            info.setBasicParams(mParcel.basicReportParams);
        }
    }

    private static long now() {
        return SystemClock.elapsedRealtime();
    }

    private static long since(long start) {
        return start <= 0 ? 0 : now() - start;
    }
}
