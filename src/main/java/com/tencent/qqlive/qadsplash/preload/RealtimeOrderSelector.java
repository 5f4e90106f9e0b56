/*
 * Sends a realtime poll request for splash ad selection and handles its reply.
 * buildRealtimePollRequest assembles the request from the cached preload response, today's preload
 * index and the stored play round. Each order list passes through filterPreloadProperties, so
 * orders without a uoid are dropped and orders whose resources are not ready are sent as empty
 * placeholders. onProtocolRequestFinish sorts the reply into too slow, valid, or unusable. Only a
 * timely, valid reply is kept for getResponse, has its cookie saved, goes to updateData and
 * releases the latch; every outcome is reported through SplashMtaReporter, and a timeout is also
 * reported through MonitorReport.
 */
package com.tencent.qqlive.qadsplash.preload;

import android.text.TextUtils;

import com.qq.taf.jce.JceStruct;
import com.tencent.qqlive.ad.request.AbstractProtocolRequest;
import com.tencent.qqlive.ad.util.AdUtil;
import com.tencent.qqlive.ona.protocol.jce.AdSdkResponseInfo;
import com.tencent.qqlive.ona.protocol.jce.SplashAdOrderInfo;
import com.tencent.qqlive.ona.protocol.jce.SplashAdPreloadAdProperty;
import com.tencent.qqlive.ona.protocol.jce.SplashAdPreloadIndex;
import com.tencent.qqlive.ona.protocol.jce.SplashAdPreloadResponse;
import com.tencent.qqlive.ona.protocol.jce.SplashAdRealtimePollRequest;
import com.tencent.qqlive.ona.protocol.jce.SplashAdRealtimePollResponse;
import com.tencent.qqlive.ona.protocol.jce.SplashAdUID;
import com.tencent.qqlive.qadcommon.device.DeviceInfo;
import com.tencent.qqlive.qadcore.service.QADCoreCookie;
import com.tencent.qqlive.qadcore.utility.AdRequestParamUtils;
import com.tencent.qqlive.qadsplash.cache.QADSplashOrderManager;
import com.tencent.qqlive.qadsplash.cache.SplashAdOrderUtils;
import com.tencent.qqlive.qadsplash.cache.storage.SplashSpStorage;
import com.tencent.qqlive.qadsplash.report.MonitorReport;
import com.tencent.qqlive.qadsplash.report.mta.SplashMtaReporter;
import com.tencent.qqlive.qadsplash.splash.SplashManager;
import com.tencent.qqlive.qadsplash.util.SplashUtils;
import com.tencent.qqlive.qadutils.AdRequestHelper;
import com.tencent.qqlive.qadutils.QAdLog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public class RealtimeOrderSelector extends AbstractProtocolRequest<SplashAdRealtimePollResponse> {

    private static final String TAG = "[Splash]SplashOnlineSelectOrderModel";

    /**
     * Set just before the request goes out and used in the callback to measure the round trip.
     */
    private long requestStartTime;
    /**
     * Supplied by the caller and may be null; only the valid-reply branch counts it down.
     */
    private CountDownLatch latch;
    /**
     * Written only in onProtocolRequestFinish and read through getResponse; volatile so a reader
     * on another thread sees the stored reply.
     */
    private volatile SplashAdRealtimePollResponse response;
    /**
     * Copied into the request and into every success and failure report.
     */
    private int launchType;

    public RealtimeOrderSelector(CountDownLatch countDownLatch, int launchType) {
        this.latch = countDownLatch;
        this.launchType = launchType;
    }

    @Override
    protected Object sendRequest() {
       cancel();
       SplashAdRealtimePollRequest request = buildRealtimePollRequest();
        // The clock starts after the request is built, so the measured time covers only the
        // network exchange.
        requestStartTime = System.currentTimeMillis();
        QAdLog.debug(TAG, "send real time request.");
        return AdRequestHelper.sendRequest(request, this);
    }

    public SplashAdRealtimePollResponse getResponse() {
        return response;
    }

    @Override
    public void onProtocolRequestFinish(int errorType, int errorCode, JceStruct request, JceStruct response) {
        QAdLog.debug(TAG, "request finish.");
        // Clamped at zero so a clock that moved backwards cannot give a negative duration.
        // Example: started at 1000 ms and finished at 1250 ms gives 250 ms, which is then compared
        // with the timeout.
        long timeSpend = Math.max(System.currentTimeMillis() - requestStartTime, 0);
        // The timeout is checked first, so a late reply is discarded and reported as a failure
        // even if its content is valid.
        if (timeSpend > QADSplashOrderManager.SELECT_ONLINE_CPM_TIME_OUT) {
            QAdLog.debug(TAG, "online select order time out. time spend=" + timeSpend + "ms");
            // Code 1152 is queued in MonitorReport, where ReportNames maps it to the CPM request
            // failure event.
            MonitorReport.getInstance().reportNetworkError(1152, SplashManager.getRequestId(), timeSpend, AdUtil.getNetStatus());
            // Passing null is enough here: resolveResultCode checks the duration first and yields
            // "2" before it looks at the reply.
            reportProtocolResult(null, timeSpend, errorCode);
        } else if (response instanceof SplashAdRealtimePollResponse && SplashAdOrderUtils.isRealtimePollValid((SplashAdRealtimePollResponse) response)) {
            // The reply is stored before the cookie is saved, because saveResponseCookie reads it
            // back through this field.
            this.response = (SplashAdRealtimePollResponse) response;

            // 保存Cookie
            saveResponseCookie();

            updateData(errorCode ,this.response);

            // Counted down after the reply and cookie are stored and updateData has run, so a
            // thread released by the latch sees the finished state.
            if (latch != null) {
                latch.countDown();
            }

            // The report key is the realtime pull type as text, or an empty string when the reply
            // has no pull info.
            reportSelectResult(timeSpend, this.response != null && this.response.realtimePullInfo != null ?
                    String.valueOf(this.response.realtimePullInfo.realtimePullType) : "");

        } else {
            // Covers a reply of another type, a null reply, or one that fails isRealtimePollValid;
            // resolveResultCode tells these cases apart.
            reportProtocolResult(response, timeSpend, errorCode);
        }
    }

    /**
     * With no cached preload response, the order sets, timestamp and preRequestId are left unset;
     * only the play round, date key, launch type and the platform, SDK and ad request info are
     * filled.
     */
    private SplashAdRealtimePollRequest buildRealtimePollRequest() {
        SplashAdRealtimePollRequest pollReq = new SplashAdRealtimePollRequest();
        SplashAdPreloadResponse response = SplashPreloadModel.getCachedResponse();
        // The play round comes from local storage and defaults to 0 when it has never been saved.
        pollReq.playround = SplashSpStorage.getInt("splash_step_one_play_round", 0);
        final String today = AdUtil.getTodayDate();
        SplashAdPreloadIndex index = SplashAdOrderUtils.findPreloadIndexByDate(today);
        pollReq.dateKey = today;
        pollReq.launchType = launchType;
        if (response != null) {
            pollReq.longTermOrderSet = new ArrayList<SplashAdPreloadAdProperty>();
            pollReq.orderSet = new ArrayList<SplashAdPreloadAdProperty>();
            pollReq.timestamp = response.timestamp;
            pollReq.preRequestId = response.preRequestId;

            // Both filter calls are guarded by non-empty checks, so addAll never receives the null
            // that filterPreloadProperties returns for empty input.
            if (index != null && !SplashUtils.isEmpty(index.splashProperties)) {
                List<SplashAdPreloadAdProperty> filterOrderList = filterPreloadProperties(index.splashProperties);
                pollReq.orderSet.addAll(filterOrderList);
            }

            if (!SplashUtils.isEmpty(response.longTermOrders)) {
                List<SplashAdPreloadAdProperty> filterOrderList = filterPreloadProperties(response.longTermOrders);
                pollReq.longTermOrderSet.addAll(filterOrderList);
            }
        }

        pollReq.platformInfo = AdRequestParamUtils.genAdVideoPlatformInfo(SplashManager.getRequestId());
        pollReq.sdkRequestInfo = SplashUtils.buildRequestInfo(AdRequestParamUtils.getSplashAdCookie());
        pollReq.adRequestInfo = AdRequestParamUtils.genAdRequestInfo();
        return pollReq;
    }

    /**
     * 跳过无uoid的广告，并将物料未就绪的广告替换为空广告
     */
    private List<SplashAdPreloadAdProperty> filterPreloadProperties(List<SplashAdPreloadAdProperty> properties) {
        // Order is kept; null entries and entries without a uoid are skipped. Example: [A ready,
        // null, B without uoid, C not ready] becomes [A, empty copy of C]. An empty or null input
        // returns null, not an empty list.
        if (!SplashUtils.isEmpty(properties)) {
            List<SplashAdPreloadAdProperty> filterProperties = new ArrayList<SplashAdPreloadAdProperty>();
            for (SplashAdPreloadAdProperty property : properties) {
                SplashAdPreloadAdProperty filterProperty = property;
                if (property != null && SplashAdOrderUtils.hasUoid(property.splashUID)) {
                    SplashAdOrderInfo order = SplashAdOrderUtils.findOrderByUid(property.splashUID);
                    if (!SplashAdOrderUtils.checkResourceReady(order, false)) {
                        // The slot is kept but replaced, so the server still sees an entry in this
                        // position.
                        filterProperty = buildEmptyProperty(property);
                    }
                    filterProperties.add(filterProperty);
                }
            }
            return filterProperties;
        }
        return null;
    }

    /**
     * 替换一个Property 为空广告
     */
    private SplashAdPreloadAdProperty buildEmptyProperty(SplashAdPreloadAdProperty property) {
        // Only effectiveTime, serverData, isIntraAd, the order source type and the cid carry over
        // from the original; the uoid, rot and newOid are fixed placeholder values.
        SplashAdPreloadAdProperty emptyProperty = new SplashAdPreloadAdProperty();
        emptyProperty.effectiveTime = property.effectiveTime;
        emptyProperty.serverData = property.serverData;
        emptyProperty.isIntraAd = property.isIntraAd;
        emptyProperty.splashUID = new SplashAdUID();
        emptyProperty.splashUID.uoid = "NwAAAAAAAAA=";
        // A property without a UID gives a source type of 0.
        emptyProperty.splashUID.orderSourceType = property.splashUID != null ? property.splashUID.orderSourceType : 0;
        emptyProperty.rot = "55";
        emptyProperty.newOid = SplashAdOrderUtils.emptyAdOid;
        // Null and empty cids both become an empty string, so newCid is never null.
        if (TextUtils.isEmpty(property.newCid)) {
            emptyProperty.newCid = "";
        } else {
            emptyProperty.newCid = property.newCid;
        }
        QAdLog.debug(TAG, "replaceByEmptyProperty, empty info=" + AdUtil.toJson(emptyProperty));
        return emptyProperty;
    }

    private void saveResponseCookie() {
        final AdSdkResponseInfo responseInfo = getSdkResponseInfo();
        if (responseInfo != null && !TextUtils.isEmpty(responseInfo.responseCookie)) {
            QAdLog.info(TAG, "saveCookie, response cookie received.");
            QADCoreCookie.getInstance().saveCookiePersistent(responseInfo.responseCookie);
        }
    }

    private AdSdkResponseInfo getSdkResponseInfo() {
        // The volatile field is read once into a local, so the null checks and the returned value
        // refer to the same reply.
        SplashAdRealtimePollResponse response = this.response;
        return response != null && response.sdkResponseInfo != null ? response.sdkResponseInfo : null;
    }

    private void reportSelectResult(long timeConsume, String reportKey) {
        // Only the first uoid in the reply is reported; when no cached order matches it, a freshly
        // created empty order is reported in its place.
        SplashAdOrderInfo orderInfo = SplashAdOrderUtils.findOrderByUid(response.uoidSet.get(0));
        orderInfo = orderInfo == null ? SplashAdOrderUtils.createEmptyAdOrder() : orderInfo;
        reportSelectOrder(timeConsume, reportKey, orderInfo);
    }

    private void reportProtocolResult(JceStruct stRsp, long timeConsume, int retCode) {
        reportRealtimeFailure(stRsp,timeConsume, retCode);
    }


    private void reportSelectOrder(long spendTime, String reportKey, SplashAdOrderInfo orderInfo) {
        String networkType = String.valueOf(DeviceInfo.getNetworkTypeId());
        String reportOrderType = resolveOrderType(orderInfo);
        String spendTimeStr = String.valueOf(spendTime);
        SplashMtaReporter.reportOnlineSelectOrderSuccess(SplashAdOrderUtils.getSafeUoid(orderInfo), spendTimeStr,
                networkType, reportOrderType, reportKey, SplashAdOrderUtils.getAdReportKey(orderInfo), SplashAdOrderUtils.getAdReportParams(orderInfo),String.valueOf(launchType));
    }

    private void reportRealtimeFailure(JceStruct stRsp,long spendTime, int retCode) {
        String networkType = String.valueOf(DeviceInfo.getNetworkTypeId());
        String resultCode = resolveResultCode(stRsp, spendTime, retCode);
        String retCodeCode = String.valueOf(retCode);
        SplashMtaReporter.reportOnlineSelectOrderFailed(String.valueOf(spendTime), networkType, retCodeCode, resultCode,String.valueOf(launchType));
    }

    /**
     * Checks run in order and the first match wins. Example: a timely reply of the right type with
     * errCode 0 and retCode 0 that still failed isRealtimePollValid gives "5"; a nonzero errCode
     * gives "3" whatever retCode is; a null or wrong-typed reply gives "4".
     */
    private String resolveResultCode(JceStruct stRsp,long spendTime, int retCode) {
        String resultCode;
        if (spendTime > QADSplashOrderManager.SELECT_ONLINE_CPM_TIME_OUT) {
            resultCode = "2";
        } else if (!(stRsp instanceof SplashAdRealtimePollResponse)) {
            resultCode = "4";
        } else if (((SplashAdRealtimePollResponse) stRsp).errCode != 0) {
            resultCode = "3";
        } else if (retCode != 0) {
            resultCode = "1";
        } else {
            resultCode = "5";
        }
        return resultCode;
    }

    /**
     * Order matters: an order that is both empty and intra reports "3", and an intra order of
     * source type two reports "4"; anything not matched reports "1".
     */
    private String resolveOrderType(SplashAdOrderInfo orderInfo) {
        // 最终要上报的广告类型
        String reportOrderType;
        if (SplashAdOrderUtils.isEmptyAd(orderInfo)) {
            reportOrderType = "3";
        } else if (SplashAdOrderUtils.isIntraAd(orderInfo)) {
            reportOrderType = "4";
        } else if (SplashAdOrderUtils.isSourceTypeTwoOrder(orderInfo)) {
            reportOrderType = "2";
        } else {
            reportOrderType = "1";
        }
        return reportOrderType;
    }
}
