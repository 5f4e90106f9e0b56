/*
 * Builds splash-ad telemetry events and sends them through QAdDevReport. Each public method fills
 * a string map with fields for its event. It then passes the map either to reportTarget, where the
 * caller picks host and sample rate, or to report, which uses fixed host and sample-rate values;
 * both add the shared keys. setTagStart sets static timing state that reportTagTime reads, so
 * setTagStart should run first in each launch. Several methods also attach the launch type it
 * stored. Three private classifiers turn a realtime poll response into the integer codes sent with
 * event 1003.
 */
package com.tencent.qqlive.ovbsplash.util;

import android.os.SystemClock;

import com.qq.taf.jce.JceStruct;
import com.tencent.qqlive.ona.protocol.jce.SplashAdOrderInfo;
import com.tencent.qqlive.ona.protocol.jce.SplashAdRealtimePollResponse;
import com.tencent.qqlive.ona.protocol.jce.SplashAdUID;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadsplash.cache.OrderUtils;
import com.tencent.qqlive.qadsplash.report.chaininfo.olsel.SplashOnlineSelNetChannelReportInfo;
import com.tencent.qqlive.qadsplash.report.vr.SplashChainReportHelper;
import com.tencent.qqlive.qadsplash.utils.SplashUtils;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.devreport.dev.QAdDevEvent;
import com.tencent.qqlive.qadutils.devreport.dev.QAdDevReport;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Arrays;
import java.util.HashMap;

public class OVBSplashMReport {
    private static final String TAG = "OVBSplashMReport";
    /**
     * Both timestamps are SystemClock.elapsedRealtime milliseconds; sLaunchType stays 1 until
     * setTagStart stores another value.
     */
    private static long sStartTime;
    private static long sLastTime;
    private static int sLaunchType = 1;

    /**
     * Written into every response-derived field of event 1003 when no SplashAdRealtimePollResponse
     * is available.
     */
    private static final String ERROR_VALUE = "error";

    public static final String EVENT_SPLASH_SELECT_1002 = "1002";
    public static final String EVENT_SPLASH_SELECT_1003 = "1003";// 实时网络请求结果
    public static final String EVENT_SPLASH_SELECT_1004 = "1004";// 实时网络请求耗时（分段耗时）
    public static final String EVENT_SPLASH_SELECT_1005 = "1005";
    public static final String EVENT_SPLASH_SELECT_1006 = "1006";
    public static final String EVENT_SPLASH_SELECT_1007 = "1007";
    public static final String EVENT_SPLASH_SELECT_1008 = "1008";
    public static final String EVENT_SPLASH_SELECT_1009 = "1009";
    public static final String EVENT_SPLASH_SELECT_1010 = "1010";
    public static final String EVENT_SPLASH_SELECT_1011 = "1011";
    public static final String EVENT_SPLASH_SELECT_1012 = "1012";
    public static final String EVENT_SPLASH_SELECT_1013 = "1013";
    public static final String EVENT_SPLASH_SELECT_1014 = "1014";// 开屏流程中打点的耗时
    public static final String EVENT_SPLASH_SELECT_1015 = "1015";
    public static final String EVENT_SPLASH_SELECT_1016 = "1016";
    public static final String EVENT_SPLASH_SELECT_1017 = "1017";// 请求开始
    public static final String EVENT_SPLASH_SELECT_1018 = "1018";// 品保下载素材信息
    public static final String EVENT_SPLASH_SELECT_1019 = "1019";
    public static final String EVENT_SPLASH_SELECT_1020 = "1020";
    public static final String EVENT_SPLASH_SELECT_1021 = "1021";
    public static final String EVENT_SPLASH_SELECT_1022 = "1022";
    public static final String EVENT_SPLASH_SELECT_1023 = "1023";// 接口请求发生crash
    public static final String EVENT_SPLASH_SELECT_1024 = "1024";
    public static final String EVENT_SPLASH_SELECT_1025 = "1025";// request请求tag
    public static final String EVENT_SPLASH_SELECT_1026 = "1026";// select选单点位

    /**
     * Constant group for protocol codes; in the PB variants, synchronous requests use even codes
     * and asynchronous ones odd codes.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface JceRequestType {
        /**
         * Jce协议
         */
        String OLD_JCE = "1";

        /**
         * PB异步非QUIC请求
         */
        String ASYNC_NOT_QUIC = "3";

        /**
         * PB同步非QUIC请求
         */
        String SYNC_NOT_QUIC = "2";

        /**
         * PB异步QUIC请求
         */
        String ASYNC_QUIC = "5";

        /**
         * PB同步QUIC请求
         */
        String SYNC_QUIC = "4";

    }

    /**
     * Marks the allowed dot ids "1" to "8" for reportSelectDot; SOURCE retention means nothing
     * checks the value at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SelectDot {
        String EVENT_SPLASH_SELECT_1 = "1";

        String EVENT_SPLASH_SELECT_2 = "2";

        String EVENT_SPLASH_SELECT_3 = "3";

        String EVENT_SPLASH_SELECT_4 = "4";

        String EVENT_SPLASH_SELECT_5 = "5";

        String EVENT_SPLASH_SELECT_6 = "6";

        String EVENT_SPLASH_SELECT_7 = "7";

        String EVENT_SPLASH_SELECT_8 = "8";

    }

    /**
     * 开屏埋点上报
     *
     * @param reportLevel 上报host
     * @param sampleRate 采样率
     * @param params 字典（K-V的形式）
     * @param adEvent 事件id
     */
    public static void reportTarget(String reportLevel, int sampleRate, HashMap<String, String> params, String adEvent) {
        // The copy leaves the caller's map untouched, and the shared keys put afterwards replace
        // any caller key with the same name.
        HashMap<String, Object> reportParams = new HashMap<>(params);
        reportParams.put("ad_business", "ad_splash");
        reportParams.put("os_type", "1");
        // The event id, host and sample rate travel as one QAdDevEvent object, which is why the
        // outgoing map holds Object values.
        reportParams.put("ad_event", new QAdDevEvent.Builder()
                .adEvent(adEvent).reportHost(reportLevel).reportSampleRate(sampleRate).build());
        reportParams.put("ad_select_id", SplashChainReportHelper.getSelectId());

        QAdDevReport.report(reportParams);
    }

    /**
     * 开屏埋点上报
     *
     * @param params 字典（K-V的形式）
     * @param adEvent 事件id
     */
    public static void report(HashMap<String, String> params, String adEvent) {
        // Same shared keys as reportTarget, but the host values and sample rate are fixed here and
        // not taken from the caller.
        HashMap<String, Object> reportParams = new HashMap<>(params);
        reportParams.put("ad_business", "ad_splash");
        reportParams.put("os_type", "1");
        reportParams.put("ad_event", new QAdDevEvent.Builder()
                .adEvent(adEvent).reportHost("0").reportHost("189").reportSampleRate(1).build());
        reportParams.put("ad_select_id", SplashChainReportHelper.getSelectId());

        QAdDevReport.report(reportParams);
    }

    /**
     * Both timestamps are reset to the same instant, so the first reportTagTime after this reports
     * equal step and total durations.
     */
    public static void setTagStart(int launchType) {
        sLaunchType = launchType;
        long curTime = SystemClock.elapsedRealtime();
        sStartTime = curTime;
        sLastTime = curTime;
    }


    /**
     * Reports event 1014 with the time since the previous tag and since setTagStart; e.g. start at
     * 1000, tag A at 1300, tag B at 1500 gives A pre 300/total 300 and B pre 200/total 500.
     */
    public static void reportTagTime(String tag) {
        long curTime = SystemClock.elapsedRealtime();
        HashMap<String, String> params = new HashMap<>();
        params.put("ad_launchType", String.valueOf(sLaunchType));
        params.put("tag", tag);
        params.put("pre_time_consuming", String.valueOf(curTime - sLastTime));
        params.put("time_consuming", String.valueOf(curTime - sStartTime));
        QAdLog.d(TAG, "reportTagTime" + params);
        report(params, EVENT_SPLASH_SELECT_1014);
        // Updated only after reporting, so the next tag measures its step from this tag.
        sLastTime = curTime;
    }

    // 1003
    public static void reportOnlineResult(int adLaunchType, JceStruct jceResponse, long adCostTime, int errorCode) {
        HashMap<String, String> params = new HashMap<>();
        params.put("ad_launchType", String.valueOf(adLaunchType));
        params.put("ad_cost_time", String.valueOf(adCostTime));
        params.put("errorCode", String.valueOf(errorCode));
        // instanceof is also false for null, so a missing response and one of another type both
        // get the error values.
        if (jceResponse instanceof SplashAdRealtimePollResponse) {
            SplashAdRealtimePollResponse response = (SplashAdRealtimePollResponse) jceResponse;
            params.put("responseErrorCode", String.valueOf(response.errCode));
            params.put("responseType", String.valueOf(getResponseType(response)));
            params.put("bestOrderType", String.valueOf(getBestOrderType(response)));
            params.put("secondOrderType", String.valueOf(getSecondOrderType(response)));
        } else {
            params.put("responseErrorCode", ERROR_VALUE);
            params.put("responseType", ERROR_VALUE);
            params.put("bestOrderType", ERROR_VALUE);
            params.put("secondOrderType", ERROR_VALUE);
        }
        QAdLog.d(TAG, "reportOnlineResult" + params);
        reportTarget("0",100, params, EVENT_SPLASH_SELECT_1003);
    }

    /**
     * Checks run in order, so a response with a nonzero errCode is always 1 and is never examined
     * for orders; the null case cannot arise from reportOnlineResult.
     */
    private static int getResponseType(SplashAdRealtimePollResponse response) {
        // 0 表示未知
        // 1 表示服务端报错
        // 2 表示命中保底空
        // 3 表示拿到有效数据
        if (response == null) {
            return 0;
        }
        if (response.errCode != 0) {
            return 1;
        }
        // 2 only when there is neither a best order nor any uid entry.
        if (!OrderUtils.isBestOrder(response.bestOrderInfo) && SplashUtils.isEmpty(response.uoidSet)) {
            return 2;
        }
        return 3;
    }

    private static int getBestOrderType(SplashAdRealtimePollResponse response) {
        // 0 表示未知
        // 1 表示非品保
        // 2 表示品保
        if (response == null || response.errCode != 0) {
            return 0;
        }
        if(!OrderUtils.isBestOrder(response.bestOrderInfo)) {
            return 1;
        }
        return 2;
    }

    /**
     * Walks the first uid through increasingly strict checks and returns the code of the first one
     * that fails; 7 means all passed.
     */
    private static int getSecondOrderType(SplashAdRealtimePollResponse response) {
        // 0 表示未知
        // 1 表示无坑位信息
        // 2 表示命中错误uid
        // 3 表示命中空uid
        // 4 表示命中无效缓存
        // 5 表示命中空坑位
        // 6 表示没下载
        // 7 表示有素材
        if (response == null || response.errCode != 0) {
            return 0;
        }
        if (SplashUtils.isEmpty(response.uoidSet)) {
            return 1;
        }
        // Only the first entry of uoidSet is classified; later entries do not affect the code.
        SplashAdUID curUid = response.uoidSet.get(0);
        if (!OrderUtils.isValidSplashUID(curUid)) {
            return 2;
        }
        if (OrderUtils.isEmptySplashUID(curUid)) {
            return 3;
        }

        // A null result, meaning no order was found for this uid, gives code 4.
        SplashAdOrderInfo orderInfo = OrderUtils.getOrderBySplashAdUID(curUid);
        if (orderInfo == null) {
            return 4;
        }
        if (OrderUtils.isEmptyOrder(orderInfo)) {
            return 5;
        }
        // File readiness is tested last, so 6 implies a found, non-empty order whose resources are
        // not ready on file.
        if (!OrderUtils.orderResourceReadyFromFile(orderInfo)) {
            return 6;
        }
        return 7;
    }

    public static void reportOnlineStart(int launchType) {
        HashMap<String, String> params = new HashMap<>();
        params.put("ad_launchType", String.valueOf(launchType));
        QAdLog.d(TAG, "reportOnlineStart" + params);
        reportTarget("0",100, params, EVENT_SPLASH_SELECT_1017);
    }

    public static void reportBestOrderResourceTime(String type, int method, boolean isSuccess, boolean isCache, long time, SplashAdOrderInfo mBrandOrderInfo) {
        HashMap<String, String> params = new HashMap<>();
        params.put("ad_launchType", String.valueOf(sLaunchType));
        params.put("resource_type", type);
        params.put("download_type", String.valueOf(method));
        params.put("is_success", String.valueOf(isSuccess));
        params.put("already_exist", String.valueOf(isCache));
        params.put("time_consuming", String.valueOf(time));
        // 广告id
        params.putAll(SplashChainReportHelper.getReportParams(mBrandOrderInfo));
        QAdLog.d(TAG, "reportBestOrderResourceTime" + params);
        reportTarget("0",100, params, EVENT_SPLASH_SELECT_1018);
    }

    /**
     * A null info sends nothing.
     */
    public static void reportSplashOnlineRequest(SplashOnlineSelNetChannelReportInfo info) {
        if (info == null) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("requestPackageLen", String.valueOf(info.requestPackageLen));
        params.put("responsePackageLen", String.valueOf(info.responsePackageLen));
        params.put("packageDuration", String.valueOf(info.packageDuration));
        params.put("routeDuration", String.valueOf(info.routeDuration));
        params.put("totalDuration", String.valueOf(info.totalDuration));
        params.put("dnsDuration", String.valueOf(info.dnsDuration));
        params.put("sslDuration", String.valueOf(info.sslDuration));
        params.put("connectDuration", String.valueOf(info.connectDuration));
        params.put("sendDuration", String.valueOf(info.sendDuration));
        params.put("waitDuration", String.valueOf(info.waitDuration));
        params.put("receiveDuration", String.valueOf(info.receiveDuration));
        QAdLog.d(TAG, "reportSplashOnlineRequest" + params);
        // Goes through report, so this event uses the fixed host and sample rate, not the 100 used
        // by most other events here.
        report(params, EVENT_SPLASH_SELECT_1004);
    }

    public static void reportSelectDot(@SelectDot String dotId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("ad_launchType", String.valueOf(sLaunchType));
        params.put("select_dot", dotId);
        QAdLog.d(TAG, "reportSelectDot" + params);
        reportTarget("0", 100, params, EVENT_SPLASH_SELECT_1026);
    }

    /**
     * request请求tag
     */
    public static void reportOnlineRequestTag(String requestTag) {
        // Same event with a cost time of 0.
        reportOnlineRequestTag(requestTag, 0L);
    }

    public static void reportOnlineRequestTag(String requestTag, long costTime) {
        HashMap<String, String> params = new HashMap<>();
        params.put("ad_launchType", String.valueOf(sLaunchType));
        params.put("request_tag", requestTag);
        // Asks the service handler for the request type of command 63976; without a handler an
        // empty string is sent.
        params.put("request_type", QADUtilsConfig.getServiceHandler() != null ? QADUtilsConfig.getServiceHandler().getJceRequestType(63976) : "");
        params.put("cost_time", String.valueOf(costTime));
        QAdLog.d(TAG, "reportOnlineRequestTag" + params);
        reportTarget("0", 100, params, EVENT_SPLASH_SELECT_1025);
    }

    /**
     * 接口请求发生crash
     */
    public static void reportOnlineRequestCrash(Throwable e) {
        HashMap<String, String> params = new HashMap<>();
        params.put("ad_launchType", String.valueOf(sLaunchType));
        // e must be non-null; a null message is stored as a null value, which HashMap permits.
        params.put("crash_msg", e.getMessage());
        params.put("crash_stack_trace", Arrays.toString(e.getStackTrace()));
        QAdLog.d(TAG, "reportOnlineRequestCrash" + params);
        reportTarget("0", 100, params, EVENT_SPLASH_SELECT_1023);
    }
}
