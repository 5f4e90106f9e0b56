/*
 * Builds a realtime splash order poll request from the launch type, cached order info and
 * preloaded ad properties, then sends it either through a PB delegate or as a JCE request, the
 * latter sent inline or on an IO thread. Replies come back through onProtocolRequestFinish. A
 * reply that arrives within the timeout is stored, checked, and a valid one refreshes the cookie
 * and the cache. The caller's CountDownLatch is counted down once such a reply is handled, or at
 * once when the dynamic timeout is not positive, so a blocked thread can go on. sendRequest must
 * run first: it cancels, rebuilds the request and delegate, records the start time and then
 * recomputes the timeout.
 */
package com.tencent.qqlive.qadsplash.model;

import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.qq.taf.jce.JceStruct;
import com.tencent.qqlive.ona.protocol.jce.AdSdkResponseInfo;
import com.tencent.qqlive.ona.protocol.jce.SplashAdPreloadAdProperty;
import com.tencent.qqlive.ona.protocol.jce.SplashAdRealtimePollRequest;
import com.tencent.qqlive.ona.protocol.jce.SplashAdRealtimePollResponse;
import com.tencent.qqlive.ovbsplash.convert.OVBSplashOnlineSelectOrderConvert;
import com.tencent.qqlive.ovbsplash.selectorder.OVBSplashOnlineSelectOrderDelegate;
import com.tencent.qqlive.ovbsplash.util.OVBQQSportsUtil;
import com.tencent.qqlive.ovbsplash.util.OVBSplashDevReport;
import com.tencent.qqlive.ovbsplash.util.OVBSplashMReport;
import com.tencent.qqlive.ovbsplash.util.OVBSplashOrderRequestUtil;
import com.tencent.qqlive.qadconfig.adbase.AdCommonModel;
import com.tencent.qqlive.qadconfig.adbase.QAdResponseUtil;
import com.tencent.qqlive.qadconfig.adinfo.QAdSplashConfig;
import com.tencent.qqlive.qadcore.network.QADCoreCookie;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qadsplash.cache.OrderUtils;
import com.tencent.qqlive.qadsplash.cache.storage.SplashSelectOrderLaunchTypeUtil;
import com.tencent.qqlive.qadsplash.config.QAdSplashConfigInstance;
import com.tencent.qqlive.qadsplash.report.vr.SplashChainReportFactory;
import com.tencent.qqlive.qadsplash.report.vr.SplashVrReportHandler;
import com.tencent.qqlive.qadsplash.splash.QADSplashHelper;
import com.tencent.qqlive.qadsplash.splash.QAdSplashOnlineSelectPreLoader;
import com.tencent.qqlive.qadsplash.utils.SplashUtils;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.QAdRequestHelper;
import com.tencent.qqlive.qadutils.QAdTimeLogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * 在线选单
 */

public class SplashOnlineSelectOrderModel extends AdCommonModel<SplashAdRealtimePollResponse> {
    private final static String TAG = "[Splash]SplashOnlineSelectOrderModel";

    /**
     * Rebuilt on every sendRequest by initRequest; the PB delegate wraps this same object and the
     * JCE path sends it directly.
     */
    private SplashAdRealtimePollRequest mJceRequest;
    /**
     * Only created when usePBRequest is true; sendRequestData relies on it being built under the
     * same check.
     */
    private OVBSplashOnlineSelectOrderDelegate mPbDelegateRequest;
    /**
     * Set only for a reply that arrives in time and passes OrderUtils.isResponseValid; volatile
     * because the network callback writes it while other threads read it through getResponse.
     */
    private volatile SplashAdRealtimePollResponse mResponse;
    /**
     * Stays null until a reply arrives within the timeout; it then holds the error code even when
     * the reply itself is invalid or not a poll response.
     */
    private volatile RequestResult mRequestResult = null;
    /**
     * Wall-clock milliseconds, subtracted from System.currentTimeMillis when the reply arrives.
     */
    private long mStartRequestTime;
    /**
     * May be null; every countDown call is guarded.
     */
    private final CountDownLatch mCountDownLatch;
    private final int mLaunchType;
    private final boolean mIsTodayShownFirstBrush;
    /**
     * Starts from the configured online timeout, then is replaced by the dynamic value after each
     * send.
     */
    private long mTimeOut = 0;
    private boolean mNoCache = false;
    private int mNetRequestId;

    /**
     * Measured with elapsedRealtime around the PB-to-JCE conversion and subtracted from the
     * request cost, so conversion time does not count toward the timeout.
     */
    private long mCompensationRequestTime;//PB出包业务无法感知的耗时

    public SplashOnlineSelectOrderModel(CountDownLatch countDownLatch, int launchType, boolean todayShownFirstBrush) {
        OVBSplashDevReport.report(launchType, "40");
        mCountDownLatch = countDownLatch;
        mLaunchType = launchType;
        mIsTodayShownFirstBrush = todayShownFirstBrush;
        // Only an initial value; calculateTimeOutDynamic overwrites it after every sendRequest.
        mTimeOut = QAdSplashConfigInstance.onlineCPMTimeout(launchType);
    }

    public RequestResult getRequestResult() {
        return mRequestResult;
    }

    @Override
    public Object sendRequest() {
        OVBSplashDevReport.report(mLaunchType, "41");
        //每次发请求默认取消一次
        cancel();
        // Must come before sendRequestData, which uses mPbDelegateRequest on the PB path and
        // mJceRequest on the JCE path.
        initRequest();
        // Taken before sending so the measured cost covers the whole network round trip.
        mStartRequestTime = System.currentTimeMillis();
        QAdLog.d(TAG, "send real time request.");
        mNetRequestId = sendRequestData();
        // Runs after the send; a non-positive dynamic timeout cancels the request just sent and
        // releases the latch, but the id is still returned.
        calculateTimeOutDynamic();
        return mNetRequestId;
    }

    @Override
    public void onProtocolRequestFinish(int requestId, int errorcode, JceStruct request, JceStruct response) {
        OVBSplashDevReport.report(mLaunchType, "43");
        long currentTimeMillis = System.currentTimeMillis();
        long compenstationRequestTime = mCompensationRequestTime <= 0 ? 0 : mCompensationRequestTime;
        // Example: start 1000, finish 1500, conversion 80 gives 420 ms; against a 500 ms timeout
        // the reply is accepted. A negative compensation counts as 0.
        long timeCost = currentTimeMillis - mStartRequestTime - compenstationRequestTime;
        //mCompensationRequestTime:PB响应转换数据的耗时
        QAdLog.d(TAG, "request finish. timeCost:" + timeCost);
        // Clamped so clock adjustments between start and finish cannot yield a negative cost.
        timeCost = Math.max(timeCost, 0);
        //和startTime对应的
        OVBSplashMReport.reportOnlineRequestTag("tag_4", timeCost);
        //【线上问题】打印耗时cost
        OVBSplashDevReport.reportOnlineCostTime(mLaunchType, "121", timeCost);
        OVBSplashMReport.reportOnlineResult(mLaunchType, response, timeCost, errorcode);
        // A late reply is dropped: mRequestResult stays unset and the latch is not counted down on
        // this path.
        if (timeCost > mTimeOut) {
            QAdLog.d(TAG, "online select order time out. time spend=" + timeCost + "ms");
            OVBSplashDevReport.report(mLaunchType, "44");
            return;
        }
        OVBSplashDevReport.report(mLaunchType, "45");
        mRequestResult = new RequestResult();
        mRequestResult.errorCode = errorcode;
        // A reply of another type keeps its error code but gets a null response.
        mRequestResult.response = response instanceof SplashAdRealtimePollResponse ? (SplashAdRealtimePollResponse) response : null;
        checkReportResponseValid(mRequestResult.response);
        if (response instanceof SplashAdRealtimePollResponse) {
            SplashAdRealtimePollResponse realResponse = (SplashAdRealtimePollResponse) response;
            if (OrderUtils.isResponseValid(realResponse)) {
                OVBSplashDevReport.report(mLaunchType, "46");
                // Assigned before saveCookie, which reads the cookie from mResponse rather than
                // from the local variable.
                mResponse = realResponse;
                saveCookie();
                //服务器返回数据数据刷新缓存
                updateData(errorcode, mResponse);
                //发送IP测速
                if (mResponse.commonInfo != null) {
                    QAdResponseUtil.sendGetRequest(mResponse.commonInfo.ipServerUrl);
                }
            } else {
                OVBSplashDevReport.report(mLaunchType, "47");
            }
        } else {
            OVBSplashDevReport.report(mLaunchType, "47");
        }
        // Reached for valid and invalid replies alike, so a waiter is released whenever a reply
        // arrives in time.
        if (mCountDownLatch != null) {
            mCountDownLatch.countDown();
        }
    }

    private void checkReportResponseValid(SplashAdRealtimePollResponse response) {
        if (!OVBQQSportsUtil.isHostAppQQSports()) {
            return;
        }
        // Reports only when the host is QQSports. The order is: missing response, then server
        // errCode, then no best order (with or without uoids), then success.
        if (response == null) {
            OVBSplashDevReport.reportOnlineCostTime(mLaunchType, "234", "");
        } else if (response.errCode != 0) {
            OVBSplashDevReport.reportOnlineCostTime(mLaunchType, "235", response.errCode);
        } else if (!OrderUtils.isBestOrder(response.bestOrderInfo)) {
            if (SplashUtils.isEmpty(response.uoidSet)) {
                OVBSplashDevReport.reportOnlineCostTime(mLaunchType, "236", "");
            } else {
                OVBSplashDevReport.reportOnlineCostTime(mLaunchType, "237", "");
            }
        } else {
            OVBSplashDevReport.reportOnlineCostTime(mLaunchType, "245", "");
        }
    }

    public void setNoCache(boolean noCache) {
        mNoCache = noCache;
    }

    private void initRequest() {
        mJceRequest = newRequest();
        if (OVBSplashOrderRequestUtil.usePBRequest()) {
            // Converts the PB reply to the JCE response and times the conversion; a null
            // conversion result skips onProtocolRequestFinish, so no result is stored and the
            // latch is not counted down.
            mPbDelegateRequest = new OVBSplashOnlineSelectOrderDelegate(mJceRequest, (errCode, jceReq, jceRsp) -> {
                long beginTime = SystemClock.elapsedRealtime();
                SplashAdRealtimePollResponse response = OVBSplashOnlineSelectOrderConvert.convertJCEResponse(jceRsp);
                mCompensationRequestTime = SystemClock.elapsedRealtime() - beginTime;
                QAdLog.i(TAG, "OVBSplashOnlineSelectOrderDelegate convert response cost: " + mCompensationRequestTime);
                if (response != null) {
                    // Passes mNetRequestId and a null request, since the delegate path has no JCE
                    // request object to report.
                    onProtocolRequestFinish(mNetRequestId, errCode, null, response);
                }
            });
        }
    }

    private SplashAdRealtimePollRequest newRequest() {
        QAdTimeLogUtil.getInstance().logSerial("newRequest start");
        long startNewRequest = SystemClock.elapsedRealtime();
        // Each phase is timed with elapsedRealtime; the times in milliseconds go into params and
        // are reported under "1007".
        SplashAdRealtimePollRequest request = new SplashAdRealtimePollRequest();
        request.playround = SplashSelectOrderLaunchTypeUtil.getPlayRound(mLaunchType);
        QAdLog.i(TAG, "newOnlineSelectOrderRequest, request.playRound = " + request.playround);
        request.dateKey = SplashUtils.getTodayDate();
        QAdSplashOrderInfoCache orderCache = SplashAdPreloadModel.getOrderInfoCache();

        // setNoCache has to be called before sendRequest for the flag to reach the request.
        if (mNoCache) {
            request.localNoCache = true;
            QAdLog.d(TAG, "selectOrder, cache ie empty, request with localNoCache = true");
        }
        QAdLog.d(TAG, "selectOrder, newRequest");
        // Without an order cache, timestamp and preRequestId keep their default values.
        if (orderCache != null) {
            request.timestamp = orderCache.getTimestamp();
            request.preRequestId = orderCache.getPreRequestId();
        }
        request.launchType = mLaunchType;
        long startGetConfig = SystemClock.elapsedRealtime();
        request.platformInfo = QAdSplashOnlineSelectPreLoader.getInstance().getAdVideoPlatformInfo();
        request.sdkRequestInfo = QAdSplashOnlineSelectPreLoader.getInstance().getAdSdkRequestInfo();
        request.adRequestInfo = QAdSplashOnlineSelectPreLoader.getInstance().getAdRequestInfo();
        request.needVid2Url = true;
        // 1 asks for H.265 video, 0 for the default encoding.
        request.videoEncodeType = QADSplashHelper.useH265Video() ? 1 : 0;
        request.isTodayShownFirstBrush = mIsTodayShownFirstBrush;

        HashMap<String, String> params = new HashMap<>();
        params.put("infoTime", String.valueOf(SystemClock.elapsedRealtime() - startGetConfig));
        long startAddOrder = SystemClock.elapsedRealtime();
        addOrderToRequest(request);
        // Reset runs only after addOrderToRequest has read today's SPA properties from the same
        // preloader, so the order of these calls matters.
        QAdSplashOnlineSelectPreLoader.getInstance().reset();
        params.put("addOrderTime", String.valueOf(SystemClock.elapsedRealtime() - startAddOrder));

        params.put("allTime", String.valueOf(SystemClock.elapsedRealtime() - startNewRequest));
        params.put("ad_launchType", String.valueOf(mLaunchType));
        QAdLog.d(TAG, "newRequestCostTimeMap" + params);
        OVBSplashMReport.report(params, "1007");
        QAdTimeLogUtil.getInstance().logSerial("newRequest end");
        return request;
    }

    private void addOrderToRequest(SplashAdRealtimePollRequest request) {
        // Launch type 1 fills orderSet and 2 fills hotLaunchOrderSet; any other value adds
        // neither, while SPA orders are added for every launch type.
        if (mLaunchType == 1) {
            addGPColdStartOrderToRequest(request, mLaunchType);
        } else if (mLaunchType == 2) {
            addGPHotStartOrderToRequest(request, mLaunchType);
        }
        addSpaOrderToRequest(request);
    }


    /**
     * 添加GP冷启动的时候依赖的订单
     *
     * @param request    联网请求
     * @param launchType 供选单用的launchType
     */
    private void addGPColdStartOrderToRequest(@NonNull SplashAdRealtimePollRequest request, int launchType) {
        List<SplashAdPreloadAdProperty> orderList = SplashSelectOrderLaunchTypeUtil.getPreloadAdPropertyList(launchType);
        // When the list is empty, orderSet is not assigned, so the request carries no cold-start
        // orders.
        if (!SplashUtils.isEmpty(orderList)) {
            request.orderSet = new ArrayList<>();
            request.orderSet.addAll(orderList);
        }
    }

    /**
     * 添加GP热启动依赖的订单
     *
     * @param request   联网请求
     * @param launchType 供选单用的launchType
     */
    private void addGPHotStartOrderToRequest(@NonNull SplashAdRealtimePollRequest request, int launchType) {
        List<SplashAdPreloadAdProperty> orderList = SplashSelectOrderLaunchTypeUtil.getPreloadAdPropertyList(launchType);
        // Same rule as the cold-start case, but the orders go into hotLaunchOrderSet.
        if (!SplashUtils.isEmpty(orderList)) {
            request.hotLaunchOrderSet = new ArrayList<>();
            request.hotLaunchOrderSet.addAll(orderList);
        }
    }

    /**
     * 添加当日SPA订单
     *
     * @param request 联网请求
     */
    private void addSpaOrderToRequest(@NonNull SplashAdRealtimePollRequest request) {
        List<SplashAdPreloadAdProperty> todayOrderList = QAdSplashOnlineSelectPreLoader
                .getInstance().getTodayProperties(QAdSplashOnlineSelectPreLoader.OrderType.SPA);
        // An empty SPA list leaves longTermOrderSet unassigned.
        if (!SplashUtils.isEmpty(todayOrderList)) {
            request.longTermOrderSet = new ArrayList<>();
            request.longTermOrderSet.addAll(todayOrderList);
        }
    }

    /**
     * 计算动态的超时时间
     */
    private void calculateTimeOutDynamic() {
        // The second argument is 0; the result replaces the configured timeout that was set in the
        // constructor.
        mTimeOut = QADSplashHelper.getDynamicTimeOut(mLaunchType, 0);
        QAdLog.i(TAG, "calculateTimeOutDynamic, mTimeOut:" + mTimeOut);
        if (mTimeOut <= 0) {//动态超时时间小于等于0，则直接取消联网请求，并回调，使等待的线程停止阻塞
            cancel();
            if (mCountDownLatch != null) {
                mCountDownLatch.countDown();
            }
        }

    }

    private int sendRequestData() {
        // Both start reports fire before the send path is chosen, so they cover the PB and JCE
        // paths alike.
        SplashVrReportHandler.doVRChainReport(SplashChainReportFactory.getOnLineRequestStartInfo(mLaunchType, mNoCache));
        OVBSplashMReport.reportOnlineStart(mLaunchType);
        if (OVBSplashOrderRequestUtil.usePBRequest()) {
            OVBSplashDevReport.report(mLaunchType, "42");
            return mPbDelegateRequest.sendRequest();
        } else {
            return sendJceRequestNoContext();
        }
    }

    public SplashAdRealtimePollResponse getResponse() {
        return mResponse;
    }

    private int sendJceRequestNoContext() {
        OVBSplashMReport.reportOnlineRequestTag("tag_1");
        //内部控制或外部控制
        if (!QAdSplashConfig.sSplashOnlineRequestOutThreadControl.get()) {
            QAdLog.i(TAG, "sendJceRequestNoContext inner control");
            try {
                //联网请求内部线程池控制
                OVBSplashMReport.reportOnlineRequestTag("tag_2_1");
                long startNoContext = SystemClock.elapsedRealtime();
                // This model is passed as the callback, so the reply comes back through
                // onProtocolRequestFinish; any throwable is reported and -1 is returned as the id.
                int reqId = QAdRequestHelper.sendJceRequestNoContext(mJceRequest, this, false);
                OVBSplashMReport.reportOnlineRequestTag("tag_2_2", SystemClock.elapsedRealtime() - startNoContext);
                return reqId;
            } catch (Throwable throwable) {
                OVBSplashMReport.reportOnlineRequestTag("tag_2_3");
                OVBSplashMReport.reportOnlineRequestCrash(throwable);
                QAdLog.e(TAG, throwable);
                OVBSplashMReport.reportOnlineRequestTag("tag_2_4");
                return -1;
            }
        } else {
            //联网请求外部线程池控制
            OVBSplashMReport.reportOnlineRequestTag("tag_3_1");
            long startCreateRequestId = SystemClock.elapsedRealtime();
            // The id is created up front so it can be returned at once, while the same id goes
            // into the later synchronous send and identifies its reply.
            final int requestId = QAdRequestHelper.createRequestId();
            OVBSplashMReport.reportOnlineRequestTag("tag_3_2", SystemClock.elapsedRealtime() - startCreateRequestId);
            QAdLog.i(TAG, "sendJceRequestNoContext out control, requestId:" + requestId);
            long startRun = SystemClock.elapsedRealtime();
            QAdThreadManager.INSTANCE.execIo(new Runnable() {
                @Override
                public void run() {
                    OVBSplashMReport.reportOnlineRequestTag("tag_3_3");
                    QAdLog.i(TAG, "sendJceRequestNoContext start");
                    long startRunInner = SystemClock.elapsedRealtime();
                    // Thread priority is raised before the blocking send so the request is less
                    // likely to wait behind other IO work.
                    QADSplashHelper.makeThreadPriorityMoreFavorable();
                    try {
                        OVBSplashMReport.reportOnlineRequestTag("tag_3_4");
                        long startSync = SystemClock.elapsedRealtime();
                        // Blocks this pool thread until the request finishes; the reply reaches
                        // onProtocolRequestFinish through this model.
                        QAdRequestHelper.sendJceRequestNoContextSync(requestId, mJceRequest, SplashOnlineSelectOrderModel.this, false);
                        OVBSplashMReport.reportOnlineRequestTag("tag_3_5", SystemClock.elapsedRealtime() - startSync);
                    } catch (Throwable throwable) {
                        OVBSplashMReport.reportOnlineRequestTag("tag_3_6");
                        OVBSplashMReport.reportOnlineRequestCrash(throwable);
                        QAdLog.e(TAG, throwable);
                    }
                    OVBSplashMReport.reportOnlineRequestTag("tag_3_7", SystemClock.elapsedRealtime() - startRunInner);
                    QAdLog.i(TAG, "sendJceRequestNoContext end, costTime:" + (SystemClock.elapsedRealtime() - startRunInner));
                }
            });
            // Measures only the time taken to hand off the task, not the request itself.
            OVBSplashMReport.reportOnlineRequestTag("tag_3_8", SystemClock.elapsedRealtime() - startRun);
            return requestId;
        }
    }

    /**
     * Persists the cookie only when the stored response carries a non-empty responseCookie; it
     * depends on mResponse having been set first.
     */
    private void saveCookie() {
        AdSdkResponseInfo sdkResponseInfo = getSdkResponseInfo();
        if (null != sdkResponseInfo && !TextUtils.isEmpty(sdkResponseInfo.responseCookie)) {
            QAdLog.i(TAG, "saveCookie, response cookie=" + sdkResponseInfo.responseCookie);
            QADCoreCookie.getInstance().saveCookiePersistent(sdkResponseInfo.responseCookie);
        }
    }

    private AdSdkResponseInfo getSdkResponseInfo() {
        if (null != mResponse && null != mResponse.sdkResponseInfo) {
            return mResponse.sdkResponseInfo;
        }
        return null;
    }

    /**
     * After sendRequest this returns the dynamic timeout, not the configured one.
     */
    public long getTimeOut() {
        return mTimeOut;
    }

    /**
     * Holder filled by onProtocolRequestFinish for replies that arrive in time; response is null
     * when the reply was not a poll response.
     */
    public static class RequestResult {
        public SplashAdRealtimePollResponse response;
        public int errorCode;
    }
}
