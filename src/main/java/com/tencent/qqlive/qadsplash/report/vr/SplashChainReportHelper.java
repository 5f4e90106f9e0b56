/*
 * Builds and sends the splash ad chain reports, and keeps their shared state in volatile static
 * fields: request and select ids, timing checkpoints, the pending order-end result and the
 * parallel-exit flag. Timing works in pairs: recordCallSdkTime sets both the SDK call time and the
 * last node time. Each report method then reads the gap since the previous node and the total
 * since the SDK call on the caller's thread, and hands the building and sending to the IO thread
 * through SplashVrReportHandler. A result stored by setOrderEndResult is consumed and cleared by
 * the next reportEndInfo. scdChainReportStart must run before the exit reports so the mode and the
 * online-exit flag are fresh.
 */
package com.tencent.qqlive.qadsplash.report.vr;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.qq.taf.jce.JceStruct;
import com.tencent.qqlive.ona.protocol.jce.AdSdkRequestInfo;
import com.tencent.qqlive.ona.protocol.jce.AdVRReportItem;
import com.tencent.qqlive.ona.protocol.jce.SplashAdOrderInfo;
import com.tencent.qqlive.ona.protocol.jce.SplashAdPreloadRequest;
import com.tencent.qqlive.ona.protocol.jce.SplashAdPreloadResponse;
import com.tencent.qqlive.ona.protocol.jce.SplashAdVideoInfo;
import com.tencent.qqlive.ona.protocol.jce.SplashUIInfo;
import com.tencent.qqlive.qadconfig.adinfo.QAdAppConfig;
import com.tencent.qqlive.qadconfig.common.QAdCommonConfigManager;
import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qadcore.utility.AdCoreSystemUtil;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadreport.advrreport.common.VRParamParseUtils;
import com.tencent.qqlive.qadsplash.cache.base.QADFodderItem;
import com.tencent.qqlive.qadsplash.cache.storage.SplashStorage;
import com.tencent.qqlive.qadsplash.config.QAdSplashConfigInstance;
import com.tencent.qqlive.qadsplash.model.SplashAdPreloadModel;
import com.tencent.qqlive.qadsplash.report.chaininfo.IChainReportInfo;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SplashChainReportHelper {

    /**
     * Separator between entries inside the ad_report_params string; splitAdReportParams splits on
     * it and rejoins chunks with it.
     */
    private static final String ORDER_SPLIT_STR = "#";

    /*** 富媒体标记report ***/
    private static final String AD_REPORT_FST_KEY = "ad_reportkey_fst";
    private static final String AD_REPORT_FST_VALUE = "2";
    private static final String AD_REPORT_SCD_KEY = "ad_reportkey_scd";
    private static final String AD_REPORT_SCD_VALUE = "9";

    /*** 广告位的report ***/
    private static final String AD_REPORT_PARAMS_KEY = "ad_report_params";


    public static final String NET_CHANNEL_EXP_ID_KEY = "exp_id";
    private static final String PREF_SPLASH_CHAIN_REQUEST_ID = "pref_splash_chain_request_id";
    private static final String LAUNCH_TYPE = "launch_type";

    public static final String SELECT_ID_KEY = "ad_select_id";
    private static final String AD_FLAG_KV_KEY = "ad_flag_kv";
    private static final String ENCODE_FLAG_KEY = "encode_flag";

    /**
     * Cleared by reset; getCachedRequestId then refills it from storage or a new UUID on the next
     * read.
     */
    private static volatile String mRequestId;

    /**
     * Created lazily by getSelectId and shared by every order that putSelectId2Order touches until
     * reset clears it.
     */
    private static volatile String mSelectId;

    /**
     * 单调的请求id，无论是否有物料缓存
     */
    private static volatile String mNewRequestId;

    /**
     * Stays 0 until recordCallSdkTime runs, so a duration read before that is measured from the
     * epoch.
     */
    private static volatile long mCallSdkTime;

    private static volatile long mLastNodeTime;

    /**
     * Filled by setOrderEndResult and taken once by the public reportEndInfo, which clears it so a
     * later report does not reuse it.
     */
    private static volatile SplashChainReportFactory.OrderEndResult sOrderEndResult;

    /**
     * Starts empty so getNetChannelExpId knows it still has to load the value from app config.
     */
    private static volatile String mNetChannelExpId = "";

    public static Map<String, Map<String, String>> getAdFlagParams(SplashAdOrderInfo orderInfo) {
        int videoFormat = 0; //默认就是0
        // Only the video format of the cached record for the order's vid is used; a missing order,
        // UI info, video info or record keeps the default 0.
        QADFodderItem fodderItem = getFodderItem(orderInfo);
        if (fodderItem != null) {
            videoFormat = fodderItem.videoFormat;
        }
        return getAdFlagParams(videoFormat);
    }

    public static Map<String, Map<String, String>> getAdFlagParams(int videoFormat) {
        Map<String, Map<String, String>> outMap = new HashMap<>();
        Map<String, String> innerMap = new HashMap<>();
        // A format of -1 leaves the inner map empty, but ad_flag_kv is always present; e.g. format
        // 2 gives {ad_flag_kv={encode_flag=2}}.
        if (videoFormat != -1) {
            innerMap.put(ENCODE_FLAG_KEY, String.valueOf(videoFormat));
        }
        outMap.put(AD_FLAG_KV_KEY, innerMap);
        return outMap;
    }

    public static long getCallSplashSdkDurationUntilNow() {
        return System.currentTimeMillis() - mCallSdkTime;
    }

    public static void recordCallSdkTime() {
        mCallSdkTime = System.currentTimeMillis();
        // Moving the node mark too makes the first getAndSetNodeTime after the call measure from
        // the SDK call itself.
        mLastNodeTime = mCallSdkTime;
    }

    /**
     * 改变节点时间戳，并获取距离上一次节点的耗时，用以计算请求耗时
     */
    public static long getAndSetNodeTime() {
        long curTime = System.currentTimeMillis();
        // E.g. SDK called at 1000 and first node at 1300 returns 300 and moves the mark to 1300; a
        // node at 1450 then returns 150.
        long duration = curTime - mLastNodeTime;
        mLastNodeTime = curTime;
        return duration;
    }

    /**
     * 获取上报参数
     * @param orderInfo 下单请求的返回包
     */
    @NonNull
    public static Map<String, String> getReportParams(SplashAdOrderInfo orderInfo) {
        Map<String, String> reportParams = null;
        if (orderInfo != null) {
            reportParams = VRParamParseUtils.getSplashChainReportParams(orderInfo);
        }
        // Falls back to the fixed rich-media flag parameters when the order is null or yields
        // nothing, so the result is never null.
        if (reportParams == null || reportParams.isEmpty()) {
            reportParams = getAdReportCommonParams();
        }
        return reportParams;
    }

    public static Map<String, String> getAdReportCommonParams() {
        Map<String, String> reportFstMap = new HashMap<>();
        reportFstMap.put(AD_REPORT_FST_KEY, AD_REPORT_FST_VALUE);
        reportFstMap.put(AD_REPORT_SCD_KEY, AD_REPORT_SCD_VALUE);

        Map<String, String> result = new HashMap<>();
        // The value is built from a HashMap, so the two pairs, e.g. ad_reportkey_fst=2 and
        // ad_reportkey_scd=9, may be joined in either order.
        result.put(AD_REPORT_PARAMS_KEY, getAdReportParams(reportFstMap));
        return result;
    }

    public static Map<String, String> getAdReportParams(JceStruct requestJce) {
        // Only a preload response carries this map; any other struct, or null, gives null.
        if (!(requestJce instanceof SplashAdPreloadResponse)) {
            return null;
        }
        SplashAdPreloadResponse orderRsp = (SplashAdPreloadResponse) requestJce;
        return orderRsp.vrReportMap;
    }

    public static String getAdReportParams(Map<String, String> reportParamsMap) {
        // Null or empty input gives null; otherwise pairs are joined as key=value in the map's
        // iteration order, and a null value is appended as the text "null".
        if (reportParamsMap == null || reportParamsMap.size() == 0) {
            return null;
        }
        StringBuilder reportParams = new StringBuilder();
        String key;
        String value;
        int index = 0;
        for (String s : reportParamsMap.keySet()) {
            key = s;
            value = reportParamsMap.get(key);
            reportParams.append(key).append("=").append(value);
            // The & goes only between pairs, so the string never ends with one; e.g. two entries
            // give "a=1&b=2".
            if (index + 1 < reportParamsMap.size()) {
                reportParams.append("&");
            }
            ++index;
        }
        return reportParams.toString();
    }

    public static void reset() {
        // Only these two ids are cleared; timing, the new request id and any pending end result
        // are kept.
        mRequestId = null;
        mSelectId = null;
    }

    /**
     * 获取无缓存文件的类型：
     * 首选或备选缓存文件任意一个存在时返回3；
     * 都不存在时，老用户返回1，新用户返回2
     */
    public static int getNoCacheFileType() {
        String majorCacheFilePath = SplashAdPreloadModel.getMajorCacheFilePath();
        String backupCacheFilePath = SplashAdPreloadModel.getBackupCacheFilePath();
        /** 首选或者备选文件任意一个存在 **/
        if (QADUtil.isFileExist(majorCacheFilePath)
                || QADUtil.isFileExist(backupCacheFilePath)) {
            return 3;
        } else {
            /** 首选和备选都不存在 **/
            /** 老用户定义：客户端在之前询到过广告单 **/
            boolean hasOrdered = SplashStorage.contains("qad_old_user_flag");
            if (hasOrdered) {
                return 1;
            } else {
                return 2;
            }
        }
    }

    public static QADFodderItem getFodderItem(SplashAdOrderInfo orderInfo) {
        QADFodderItem result = null;
        // A null at any level of order, UI info or video info returns null without a record
        // lookup.
        if (orderInfo != null && orderInfo.splashUIInfo != null && orderInfo.splashUIInfo.videoInfo != null) {
            result = QADFodderItem.getRecord(orderInfo.splashUIInfo.videoInfo.vid);
        }
        return result;
    }


    public static boolean hasOrderSelectTimeOut() {
        return hasOrderSelectTimeOut;
    }

    /**
     * Written only through setOrderSelectTimeOut and read through hasOrderSelectTimeOut.
     */
    private static volatile boolean hasOrderSelectTimeOut;


    public static void saveRequestId(String newRequestId) {
        mNewRequestId = newRequestId;
        // A null id is kept in memory but not stored, so an earlier stored id stays available to
        // getCachedRequestId.
        if (mNewRequestId != null) {
            SplashStorage.putString(PREF_SPLASH_CHAIN_REQUEST_ID, mNewRequestId);
        }
    }

    public static String getNewRequestId() {
        return mNewRequestId;
    }

    public static String getCachedRequestId() {
        // Falls back in three steps: memory, then the id stored by saveRequestId, then a new UUID,
        // which is cached in memory but not stored.
        if (TextUtils.isEmpty(mRequestId)){
            mRequestId = SplashStorage.getString(PREF_SPLASH_CHAIN_REQUEST_ID, "");
        }
        if (TextUtils.isEmpty(mRequestId)){
            mRequestId = AdCoreUtils.getUUID();
        }
        return mRequestId;
    }

    public static String getRequestId(JceStruct requestJce) {
        // Reads the request id from the SDK request info of a preload request; other types, null,
        // or a missing request info give null.
        if (requestJce instanceof SplashAdPreloadRequest) {
            SplashAdPreloadRequest orderReq = (SplashAdPreloadRequest) requestJce;
            AdSdkRequestInfo requestInfo = orderReq.sdkRequestInfo;
            return requestInfo != null ? requestInfo.requestid : null;
        } else {
            return null;
        }
    }

    public static String getSelectId() {
        if (mSelectId == null) {
            mSelectId = AdCoreUtils.getUUID();
        }
        return mSelectId;
    }

    /**
     * 把select id放到每一个订单里
     * @param launchType 启动类型
     * @param orderInfo 订单
     */
    public static void putSelectId2Order(int launchType, SplashAdOrderInfo orderInfo) {
        if (orderInfo != null && orderInfo.vrReportMap != null) {
            for (AdVRReportItem item : orderInfo.vrReportMap.values()) {
                if (item == null || item.vrReportMap  == null) {
                    continue;
                }
                // Every non-null item with a non-null inner map gets the same select id and launch
                // type, replacing any values it already had for these keys.
                item.vrReportMap.put(SELECT_ID_KEY, getSelectId());
                item.vrReportMap.put(LAUNCH_TYPE, String.valueOf(launchType));
            }
        }
    }

    public static void setOrderSelectTimeOut(boolean hasOrderSelectTimeOut) {
        SplashChainReportHelper.hasOrderSelectTimeOut = hasOrderSelectTimeOut;
    }

    public static void setOrderEndResult(SplashChainReportFactory.OrderEndResult orderEndResult) {
        SplashChainReportHelper.sOrderEndResult = orderEndResult;
    }

    public static SplashChainReportFactory.OrderEndResult getOrderEndResult(boolean isCanceled, boolean isNetworkFail,
            SplashAdOrderInfo orderInfo) {
        // Cancel wins over network failure, e.g. (true, true) gives 3; 2 means network failure
        // only, and 4 means neither.
        if (isCanceled) {
            return new SplashChainReportFactory.OrderEndResult(3, orderInfo);
        } else if (isNetworkFail) {
            return new SplashChainReportFactory.OrderEndResult(2, orderInfo);
        }
        return new SplashChainReportFactory.OrderEndResult(4, orderInfo);
    }

    public static void reportEndInfo(final int launchType, final boolean convertFail,
                                      final SplashAdOrderInfo orderInfo) {
        // Both durations are taken here, before the IO task is queued, so they reflect when the
        // event happened; this call also moves the node mark.
        final long preTimeConsuming = SplashChainReportHelper.getAndSetNodeTime();
        final long timeConsuming = SplashChainReportHelper.getCallSplashSdkDurationUntilNow();
        // The pending result is taken and cleared now, so a result stored after this point belongs
        // to the next end report.
        final SplashChainReportFactory.OrderEndResult finalOrderEndResult = sOrderEndResult;
        sOrderEndResult = null;
        QAdThreadManager.INSTANCE.execIo(new Runnable() {
            @Override
            public void run() {
                reportEndInfo(launchType, convertFail, orderInfo,
                        finalOrderEndResult, preTimeConsuming, timeConsuming);
            }
        });
    }

    private static void reportEndInfo(int launchType, boolean convertFail,
            SplashAdOrderInfo orderInfo, SplashChainReportFactory.OrderEndResult orderEndReportParams,
            long preTimeConsuming, long timeConsuming) {
        if (orderEndReportParams == null) {
            // With no stored result, one is built whose network-failure status depends on
            // connectivity as checked on the IO thread.
            orderEndReportParams = SplashChainReportHelper.getOrderEndResult(false, !AdCoreSystemUtil.isNetworkAvailable(), orderInfo);
        }
        orderEndReportParams.setConvertFail(convertFail);
        // The convert flag and float status are applied to whichever result is used, stored or
        // newly built.
        orderEndReportParams.parseFloatStatus(orderInfo);

        IChainReportInfo orderEndReportInfo = SplashChainReportFactory.getOrderEndInfo(launchType,
                orderEndReportParams, preTimeConsuming, timeConsuming);
        // Sends synchronously because this already runs on the IO thread.
        SplashVrReportHandler.doVRChainReportSync(orderEndReportInfo);
    }

    public static void reportNormalInfo(final int launchType) {
        final long preTimeConsuming = SplashChainReportHelper.getAndSetNodeTime();
        final long timeConsuming = SplashChainReportHelper.getCallSplashSdkDurationUntilNow();
        QAdThreadManager.INSTANCE.execIo(new Runnable() {
            @Override
            public void run() {
                IChainReportInfo normalInfo = SplashChainReportFactory.getOrderNormalInfo(launchType,
                        preTimeConsuming, timeConsuming);
                SplashVrReportHandler.doVRChainReportSync(normalInfo);
            }
        });

    }

    public static void reportLaunchCacheInfo(final int launchType, final boolean hasCache, final int noCacheReqType) {
        final long preTimeConsuming = SplashChainReportHelper.getAndSetNodeTime();
        final long timeConsuming = SplashChainReportHelper.getCallSplashSdkDurationUntilNow();
        QAdThreadManager.INSTANCE.execIo(new Runnable() {
            @Override
            public void run() {
                IChainReportInfo cacheInfo =  SplashChainReportFactory.getLaunchCacheInfo(launchType, hasCache,
                        noCacheReqType, preTimeConsuming, timeConsuming);
                SplashVrReportHandler.doVRChainReportSync(cacheInfo);
            }
        });
    }

    public static void reportLaunchCallSdkInfo(final int launchType, final int callSplashSdkFailReason) {
        // Only fail reason 0 restarts timing; a failed call keeps the previous timestamps, but its
        // report is still sent.
        if (callSplashSdkFailReason == 0) {
            recordCallSdkTime();
        }
        QAdThreadManager.INSTANCE.execIo(new Runnable() {
            @Override
            public void run() {
                IChainReportInfo callSdkInfo = SplashChainReportFactory.getLaunchCallSdkInfo(launchType,
                        callSplashSdkFailReason);
                SplashVrReportHandler.doVRChainReportSync(callSdkInfo);
            }
        });
    }

    public static void reportFirstBrushInfo(final int launchType, final boolean hasFirstBrush) {
        // Sends without first-brush order info and with no-first-brush type 0.
        reportFirstBrushInfo(launchType, hasFirstBrush, null, 0);
    }

    public static void reportFirstBrushInfo(final int launchType, final boolean hasFirstBrush,
            final SplashAdOrderInfo firstBrushOrderInfo, final int noFirstBrushType) {
        final long preTimeConsuming = SplashChainReportHelper.getAndSetNodeTime();
        final long timeConsuming = SplashChainReportHelper.getCallSplashSdkDurationUntilNow();
        QAdThreadManager.INSTANCE.execIo(new Runnable() {
            @Override
            public void run() {
                IChainReportInfo firstBrushInfo = SplashChainReportFactory.getOrderFirstBrushInfo(launchType,
                        hasFirstBrush, firstBrushOrderInfo, noFirstBrushType, preTimeConsuming, timeConsuming);
                SplashVrReportHandler.doVRChainReportSync(firstBrushInfo);
            }
        });
    }

    public static void scdChainReportStart(boolean isParallel) {
        // Records the mode that the exit methods below check, and clears the online-exit flag so
        // each chain reports an online exit at most once from the parallel path.
        ScdRecordData.reset(isParallel ? ScdRecordType.Mode.PARALLEL : ScdRecordType.Mode.SERIAL);
        hasReportOnLineExit = false;
    }

    private static volatile boolean hasReportOnLineExit;

    public static void scdExitChainReportWhenOnLineFailIfParallel(int exitReason) {
        // Does nothing in serial mode; in parallel it sends the online exit now and records it so
        // scdExitChainReport does not send it again.
        if (ScdRecordData.getCurrentScdMode() == ScdRecordType.Mode.PARALLEL) {
            IChainReportInfo reportInfo = SplashChainReportFactory.getScdExitInfo(exitReason, true);
            SplashVrReportHandler.doVRChainReport(reportInfo);
            hasReportOnLineExit = true;
        }
    }

    public static void scdExitChainReport(int exitReason, boolean isOnLineExit) {
        // Serial mode sends one exit report with the caller's online flag; parallel mode ignores
        // that flag and ends with both an online and a non-online exit report.
        if (ScdRecordData.getCurrentScdMode() == ScdRecordType.Mode.SERIAL) {
            IChainReportInfo reportInfo = SplashChainReportFactory.getScdExitInfo(exitReason, isOnLineExit);
            SplashVrReportHandler.doVRChainReport(reportInfo);
        } else {
            if (!hasReportOnLineExit) { //并发模式，如果没有上报过线上退出，补一次，逻辑是相似的
                IChainReportInfo reportInfo = SplashChainReportFactory.getScdExitInfo(exitReason, true);
                SplashVrReportHandler.doVRChainReport(reportInfo);
            }
            IChainReportInfo reportInfo = SplashChainReportFactory.getScdExitInfo(exitReason, false);
            SplashVrReportHandler.doVRChainReport(reportInfo);
        }
    }

    /**
     * 按配置的数量拆分富媒体精简化参数
     */
    public static ArrayList<Map<String, String>> splitAdReportParams(Map<String, String> params) {
        if (Utils.isEmpty(params)) {
            return null;
        }

        String adReportParamsStr = params.get(AD_REPORT_PARAMS_KEY);
        if (Utils.isEmpty(adReportParamsStr)) {
            return null;
        }
        String[] paramArray = adReportParamsStr.split(ORDER_SPLIT_STR);
        if (Utils.isEmpty(paramArray)) {
            return null;
        }
        StringBuilder output = null;
        ArrayList<StringBuilder> resultOrder = new ArrayList<>();
        // The count must be positive, since it is used as a modulus; e.g. count 2 and "a#b#c" give
        // chunks "a#b" and "c".
        int splashPreloadReportSplitCount = QAdSplashConfigInstance.getSplashPreloadReportSplitCount();
        for (int j = 0; j < paramArray.length; j++) {
            // Indexes that are multiples of the count start a new chunk; the others join the
            // current chunk after a "#".
            if (j % splashPreloadReportSplitCount == 0) {
                output = new StringBuilder(paramArray[j]);
                resultOrder.add(output);
            } else {
                output.append(ORDER_SPLIT_STR);
                output.append(paramArray[j]);
            }
        }

        ArrayList<Map<String, String>> resultList = new ArrayList<>();
        for (StringBuilder builder : resultOrder) {
            Map<String, String> reportParams = new HashMap<>();
            // Each chunk gets its own map under ad_report_params only; other keys of the input map
            // are not carried over.
            reportParams.put(AD_REPORT_PARAMS_KEY, builder.toString());
            resultList.add(reportParams);
        }
        return resultList;
    }

    public static String getNetChannelExpId() {
        // Loads from app config only while the value is empty, so a missing config or an empty
        // expId is retried on the next call.
        if (TextUtils.isEmpty(mNetChannelExpId)) {
            QAdAppConfig appConfig = QAdCommonConfigManager.shareInstance().getAppConfig();
            if (appConfig != null) {
                mNetChannelExpId = appConfig.expId;
            }
        }
        QAdLog.d("mNetChannelExpId", "getNetChannelExpId: " + mNetChannelExpId);
        return mNetChannelExpId;
    }

}
