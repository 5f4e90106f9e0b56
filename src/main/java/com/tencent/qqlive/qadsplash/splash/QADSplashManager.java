/*
 * Runs the splash-ad flow as a process-wide singleton: start warms configuration and caches and
 * schedules a delayed preload fetch, requestSplashQAd selects an order and reports the outcome to
 * a show listener, and reset returns the shared state to its starting point. Selection runs on an
 * IO thread under a static lock and stores its QADSelectResult in a volatile field, and only then
 * is the listener given a view creator through onStart or told onNonAd. A select-state number (0
 * idle, 1 selecting, 2 done, 3 reset) gates preload fetches: a fetch asked for in state 0 or 1 is
 * parked, keeping only the latest type, and is replayed when selection reaches 2. Two atomic flags
 * allow one cold-launch request and one cold-launch callback until reset clears them.
 */
package com.tencent.qqlive.qadsplash.splash;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;

import com.tencent.qqlive.bridge.adapter.QADConfigServiceAdapter;
import com.tencent.qqlive.bridge.adapter.QADExtraServiceAdapter;
import com.tencent.qqlive.ona.protocol.jce.SplashAdOrderInfo;
import com.tencent.qqlive.ovbsplash.util.OVBQQSportsUtil;
import com.tencent.qqlive.ovbsplash.util.OVBSplashDevReport;
import com.tencent.qqlive.ovbsplash.util.OVBSplashMReport;
import com.tencent.qqlive.qadcommon.gesture.QAdDrawGestureManager;
import com.tencent.qqlive.qadconfig.adinfo.QAdSplashConfig;
import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qadcore.utility.AdCheckUtils;
import com.tencent.qqlive.qadcore.utility.AdCoreSystemUtil;
import com.tencent.qqlive.qadcore.utility.AdRequestParamUtils;
import com.tencent.qqlive.qadsplash.cache.OrderUtils;
import com.tencent.qqlive.qadsplash.cache.select.QAdSplashOrderSelector;
import com.tencent.qqlive.qadsplash.config.QAdSplashConfigInstance;
import com.tencent.qqlive.qadsplash.data.QADOrder;
import com.tencent.qqlive.qadsplash.data.QADOrderHolder;
import com.tencent.qqlive.qadsplash.data.QADSelectResult;
import com.tencent.qqlive.qadsplash.data.QADSplashAdLoader;
import com.tencent.qqlive.qadsplash.dynamic.data.QAdDRSplashTemplateUpdateObservable;
import com.tencent.qqlive.qadsplash.model.SplashAdPreloadModel;
import com.tencent.qqlive.qadsplash.report.vr.SplashChainReportHelper;
import com.tencent.qqlive.qadsplash.template.QAdSplashLogoManager;
import com.tencent.qqlive.qadsplash.template.QAdSplashTemplateManager;
import com.tencent.qqlive.qadsplash.view.followu.QAdFollowUManager;
import com.tencent.qqlive.qadutils.QAdAppSwitchObserver;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.QAdTimeLogUtil;
import com.tencent.qqlive.utils.AppLaunchUtil;
import com.tencent.qqlive.utils.ThreadManager;

import java.util.HashMap;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/*
 * 开屏广告管理类
 */
public class QADSplashManager implements IQADSplashManager {

    private static final String TAG = "QADSplashManager";
    private static final String ANDROID_INTENT_ACTION_MAIN = "android.intent.action.MAIN";
    private static final String ANDROID_INTENT_CATEGORY_LAUNCHER = "android.intent.category.LAUNCHER";
    /**
     * Zero-length array used only as a monitor; because it is static, it serializes the selection
     * runs of every request, so two selections never write mQadSelectResult and fire callbacks at
     * the same time.
     */
    private static final byte[] SELECT_SPLASH_LOCK = new byte[0];
    private static final int ORDER_NULL_ERROR = 1; //orderInfo异常
    private static final int CONVERT_ORDER_ERROR = 2; //orderInfo转成order异常
    private static final int EMPTY_ORDER_ERROR = 3;//空广告


    /**
     * Private so the only instance is the one built in InnerInstance.
     */
    private QADSplashManager() {
    }

    /**
     * The JVM initializes InnerInstance on first access, so the instance is built lazily and once
     * without explicit locking.
     */
    public static QADSplashManager getInstance() {
        return InnerInstance.instance;
    }

    /**
     * Set by the first cold-launch request that passes the checks in requestSplashQAd; later cold
     * requests return early until reset sets it back to false.
     */
    private AtomicBoolean hasRequestQAdAtomic = new AtomicBoolean(false);

    /**
     * Lets checkCallbackValidate deliver only one cold-launch callback, because getAndSet returns
     * false only on the first call after reset.
     */
    private AtomicBoolean mColdCallbackAtomic = new AtomicBoolean(false);

    /**
     * Written by the IO selection thread and read by doCallback and getSplashSelectResult on other
     * threads, hence volatile; reset does not clear it, it only detaches its creator's listener.
     */
    private volatile QADSelectResult mQadSelectResult;

    /**
     * Receives onStart or onNonAd; requestSplashQAd only ever replaces it with a non-null value,
     * and resetShowListener is where it becomes null.
     */
    private volatile OnQADSplashAdShowListener mOnQADSplashAdShowListener;

    /**
     * Checked by the selection thread after its callback: when true, that thread calls reset
     * itself. reset sets it, and a new requestSplashQAd clears it, which drops a pending reset.
     */
    private volatile boolean mResetWhenFinish = false;

    // 0:空闲 1:选单中 2:选单结束 3:已重置
    private volatile int mSelectState = 0;

    /**
     * Preload request type parked while selection is idle or running; a newer parked type
     * overwrites an older one, and requestPreloadOrderAfterSelectOrder takes and clears it.
     */
    private volatile String mPreloadOrderRequestType;

    /**
     * Guards both the check-and-park step and the take-and-clear step, so a type parked just as
     * selection finishes is either replayed or sent directly, not lost.
     */
    private final Object mPreloadQueueLock = new Object();

    /**
     * Each start call builds a new listener, registers it and overwrites this field.
     */
    private QAdAppSwitchObserver.IFrontBackgroundSwitchListener sFrontBackListener;

    /**
     * Re-arms the one-shot cold-launch flags, moves to state 3 so later preload fetches go
     * straight out instead of parking, and detaches the listener from the manager and from any
     * existing view creator. Setting mResetWhenFinish makes a selection that is still running call
     * reset again once its callback is done.
     */
    @Override
    public void reset() {
        QAdLog.i(TAG, "reset");
        OVBSplashDevReport.reportLaunch("246");
        mResetWhenFinish = true;
        QADSplashHelper.reset();
        QAdDrawGestureManager.getInstance().release();
        this.hasRequestQAdAtomic.set(false);
        this.mColdCallbackAtomic.set(false);
        updateSelectState(3);
        resetShowListener();
        OrderUtils.clearResourceDao();
    }

    /**
     * Returns false with no side effects when config has the splash closed or context is null.
     * Otherwise it raises thread priority, initializes shared params from the context before the
     * preload steps, schedules a type "1" fetch after the configured delay, and registers the
     * front/back switch listener.
     */
    @Override
    public boolean start(Context context) {
        QAdLog.i(TAG, "QAdSplashManager --> Begin start splash ad!");

        // 最优先执行消耗极少量资源的逻辑
        if (QAdSplashConfigInstance.isSplashClosed()) {
            QAdLog.e(TAG, "QADSplash sdk start failed!");
            return false;
        }

        if (context == null) {
            QAdLog.e(TAG, "QADSplash sdk start failed! context is null!");
            return false;
        }

        // 提高线程优先级
        QADSplashHelper.makeThreadPriorityMoreFavorable();

        // 整个sdk用到的Context的入口
        QADUtil.initParams(context);
        killHuaweiAdChecker();
        // Runs partly on this thread and waits up to 500 ms in preloadCache for the resource DAO
        // refresh.
        preloadOrderSelectParams();
        // App启动时延迟预拉单
        requestPreloadOrder("1", true);
        QADSplashHelper.getSDKStartTime();
        registerFrontBackListener();
        return true;
    }

    /**
     * For a cold launch (launchType 1) with a listener and pre-select enabled, doCallback may
     * answer at once from a result that is already stored, and then no new selection starts.
     * Otherwise only the first cold request in a lifecycle selects. Any other launch type marks
     * the follow-up as a hot start and always selects.
     */
    @Override
    public void requestSplashQAd(final SplashSelOrderRequest request, OnQADSplashAdShowListener listener) {

        QAdSplashLogoManager.get().checkPreload();

        // 预加载实验开关
        preloadExperimentSwitch();

        // 拦截无效请求, 实验开关置开时不拦截外拉区
        if (!isRequestValid(request)) {
            QAdLog.i(TAG, "requestSplashQAd, invalid");
            return;
        }

        // Only selectSource 1 records the timer start that reportCallbackTimeCost measures
        // costTime from.
        if (request.selectSource == 1) {
            QADSplashHelper.setOrderSelectTimerStartTime();
        }

        QAdLog.i(TAG, "requestSplashQAd, request:" + request);

        mResetWhenFinish = false;
        // A null listener keeps the one set earlier, so a later request without a listener still
        // reports to the earlier listener.
        if (listener != null) {
            mOnQADSplashAdShowListener = listener;
        }

        OVBSplashDevReport.report(request.launchType, "2");

        // Without consent no selection runs; only selectSource 1 callers are told onNonAd.
        if (!QADExtraServiceAdapter.isUserAgreedPrivateProtocol()) {
            QAdLog.i(TAG, "requestSplashQAd, checkUserAgreedPrivateProtocol not agree");
            finishRequestAdIfNormalSelect(request);
            return;
        }

        if (request.launchType == 1) {
            boolean isCallbackReady = false;

            //只有传入监听,且实验开关打开的情况下,才去回调
            if ((listener != null) && QAdSplashTemplateManager.getInstance().getQAdSplashTemplateInfo().isEnablePreSelectOrder()) {
                // Pre-select path: doCallback returns false while selection is not yet in state 2
                // or the single cold callback is already used, and selection then proceeds below.
                isCallbackReady = doCallback(request);
            }

            // getAndSet is evaluated first, so the flag is set even when the callback already
            // answered; either condition ends this request.
            if (hasRequestQAdAtomic.getAndSet(true) || isCallbackReady) {
                return; // 一次冷启动生命周期内只请求一次开屏广告
            }
        } else {
            QAdFollowUManager.setIsHotStart(true);
        }
        requestSplashQAd(request);
    }

    /**
     * 只在外拉启动时拦截：启动入口不是桌面图标时视为无效请求
     */
    private static boolean isRequestValid(SplashSelOrderRequest request) {
        // With this config switch on, every request passes, including launches from outside the
        // launcher.
        if (QAdSplashConfig.sEnablePreSelectOrderWhenOutStart.get()) {
            return true;
        }
        // Only selectSource 0 is checked further; any other source counts as valid.
        if (request.selectSource != 0) {
            return true;
        }
        String startComponent = QAdSplashTemplateManager.getInstance().getQAdSplashTemplateInfo().getStartComponent();
        Intent startIntent = QAdSplashTemplateManager.getInstance().getQAdSplashTemplateInfo().getStartIntent();
        // Values from the template info win; AppLaunchUtil is asked only when they are empty or
        // null.
        if (TextUtils.isEmpty(startComponent)) {
            startComponent = AppLaunchUtil.findComponentName();
        }
        if (startIntent == null) {
            startIntent = AppLaunchUtil.findStartupIntent();
        }
        // Without both a component and an intent the launch entry cannot be checked, so the
        // request is rejected.
        if (TextUtils.isEmpty(startComponent) || startIntent == null) {
            return false;
        }
        String action = startIntent.getAction();
        Set<String> categories = startIntent.getCategories();
        // Valid only for a MAIN action with the LAUNCHER category, that is a home-screen icon
        // launch; an intent with null categories fails.
        return ANDROID_INTENT_ACTION_MAIN.equals(action) && categories != null
                && categories.contains(ANDROID_INTENT_CATEGORY_LAUNCHER);
    }

    /**
     * Only selectSource 1 gets onNonAd; other sources get no callback when the request is dropped.
     */
    private void finishRequestAdIfNormalSelect(final SplashSelOrderRequest request) {
        if (request.selectSource == 1) {
            doCallbackError(request);
        }
    }

    /**
     * Checks the network on the calling thread, then runs the private overload on an IO thread
     * after sSplashPreloadDelay seconds when delay is true (a setting of 3 gives 3000 ms), or with
     * no delay otherwise; the private overload checks the network again when it runs.
     */
    @Override
    public void requestPreloadOrder(String requestType, boolean delay) {
        QAdLog.i(TAG, "requestPreloadOrder, requestType:" + requestType + ",delay:" + delay);
        if (!AdCoreSystemUtil.isNetworkAvailable()) {
            QAdLog.i(TAG, "requestPreloadOrder, network invalidate");
            return;
        }

        final String realRequestType = requestType;
        int delayMs = delay
                ? QAdSplashConfig.sSplashPreloadDelay.get() * 1000
                : 0;
        QAdThreadManager.INSTANCE.execIoDelay(new Runnable() {
            @Override
            public void run() {
                QADSplashManager.this.requestPreloadOrder(realRequestType);
            }
        }, delayMs);
    }

    /**
     * The delete runs as a background task, and a type "5" fetch is sent only when request is true
     * and the delete reports success, so the fetched data is written after the old data is gone.
     */
    @Override
    public void clearPreloadOrder(boolean request) {
        QAdLog.i(TAG, "clearPreloadOrder, request:" + request);
        ThreadManager.getInstance().execTask(new Runnable() {
            @Override
            public void run() {
                if (SplashAdPreloadModel.deleteDataFromDisk()) {
                    // 需要清除完毕后再拉取
                    if (request) {
                        requestPreloadOrder("5");
                    }
                }
            }
        });
    }

    /**
     * Null until the first selection stores a result.
     */
    @Override
    public QADSelectResult getSplashSelectResult() {
        return mQadSelectResult;
    }

    /**
     * Every state change goes through here. Reaching 2 replays a fetch parked during states 0 or
     * 1; both the switch-off path and the IO selection path set 2.
     */
    private void updateSelectState(int selectState) {
        QAdLog.i(TAG, "updateSelectState, selectState:" + selectState);
        mSelectState = selectState;
        if (mSelectState == 2) {
            requestPreloadOrderAfterSelectOrder();
        }
    }

    /**
     * 实验开关，开则预加载，关则等到请求在加载
     */
    private void preloadExperimentSwitch() {
        // Each get() reads a switch and discards the value, so the switches are read here ahead of
        // the selection path; the elapsed time is only logged.
        long startTime = SystemClock.elapsedRealtime();
        QAdSplashConfig.sEnableSplashDeviceInfoCached.get();
        QAdSplashConfig.sQQSportEnableSplashDeviceInfoCached.get();
        QAdSplashConfig.sEnableSplashParcelCache.get();
        QAdSplashConfig.sEnableSplashOrderSplitSerialize.get();
        QAdSplashConfig.sEnableSplashOrderResourceDBCache.get();
        QAdSplashConfig.sSplashVideoP2PDownload.get();
        QAdSplashConfig.sSplashVideoLinkFocusP2PDownload.get();
        QAdSplashConfig.sSplashLocalLogicColdReserveTime.get();
        QAdSplashConfig.sSplashLocalLogicHotReserveTime.get();
        QAdSplashConfig.sSplashRealTimePullColdHoldTime.get();
        QAdSplashConfig.sSplashRealTimePullHotHoldTime.get();
        QAdSplashConfig.sSplashOrderSelectPreMore.get();
        QAdSplashConfig.sSplashOrderSelectThreadPriorityUp.get();
        QAdSplashConfig.sSplashOnlineRequestOutThreadControl.get();
        QAdSplashConfig.sSplashBestOrderVideoDownload.get();
        QADConfigServiceAdapter.getExpIdsWithToggleKey();
        long costTime = SystemClock.elapsedRealtime() - startTime;
        QAdLog.i(TAG, "preloadExperimentSwitch, costTime:" + costTime);
    }

    /**
     * Reads the switches on the calling thread, posts request-ID, public-param and encrypted-data
     * preloads to an IO thread without waiting, then loads system info, the resource cache with a
     * bounded wait, and the cached order info.
     */
    private void preloadOrderSelectParams() {
        preloadExperimentSwitch();
        QAdThreadManager.INSTANCE.execIo(new Runnable() {
            @Override
            public void run() {
                QADSplashHelper.makeThreadPriorityMoreFavorable();
                // 提前缓存链路上报的 requestId
                SplashChainReportHelper.getCachedRequestId();
                // 预加载公共参数
                AdRequestParamUtils.getVrPublicParams();
                // 预加载 splash 加密数据
                QADSplashHelper.getSplashEncryptData();
            }
        });
        // 提前获取系统信息
        QAdSplashOnlineSelectPreLoader.getInstance().preloadSysInfo();
        preloadCache();
        // 提前获取上次下发的订单缓存信息
        QAdSplashOnlineSelectPreLoader.getInstance().preloadOrderCacheInfo();
    }

    /**
     * 异步销毁华为广告检查
     */
    private static void killHuaweiAdChecker() {
        // Posted to an IO thread so start does not wait for the ad-check teardown.
        QAdThreadManager.INSTANCE.execIo(new Runnable() {
            @Override
            public void run() {
                QAdLog.i(TAG, "Strt Kill Huawei Ad Cheker!");
                AdCheckUtils.destroyHuaweiAdCheck();
            }
        });
    }

    /**
     * 开屏广告预请求
     *
     * @param requestType 拉单类型
     */
    private void requestPreloadOrder(String requestType) {
        // Check and park happen under the lock. While state is 0 or 1 the type overwrites any
        // parked one, so "1" then "2" leaves only "2" to replay. In states 2 and 3 the fetch goes
        // ahead.
        synchronized (mPreloadQueueLock) {
            boolean isPreloading = mSelectState == 0
                    || mSelectState == 1;
            if (isPreloading) {
                // 尚未选单或正在选单则排队等待
                mPreloadOrderRequestType = requestType;
                QAdLog.i(TAG, "requestPreloadOrder, requestType:" + requestType + ", stop");
                return;
            }
        }
        OVBSplashDevReport.reportPreload("130", requestType);
        QAdLog.i(TAG, "requestPreloadOrder, requestType:" + requestType);
        // Checked again here because this runs on an IO thread, possibly after a delay, not where
        // the public overload checked.
        if (!AdCoreSystemUtil.isNetworkAvailable()) {
            QAdLog.i(TAG, "requestPreloadOrder, network invalidate");
            return;
        }

        OVBSplashDevReport.reportPreload("131",
                requestType);
        // sdk 包管理的开屏广告单
        SplashAdPreloadModel preloadModel = new SplashAdPreloadModel(requestType);
        // The model is built for this request type and sends the fetch.
        preloadModel.sendRequest();
    }

    /**
     * 选单请求结束后尝试拉单
     */
    private void requestPreloadOrderAfterSelectOrder() {
        String preloadRequestType;
        // Reads and clears under the lock, so each parked type is replayed once; the replay goes
        // through the public overload without delay and so runs on an IO thread.
        synchronized (mPreloadQueueLock) {
            preloadRequestType = mPreloadOrderRequestType;
            mPreloadOrderRequestType = null;
        }
        if (preloadRequestType != null) {
            QAdLog.i(TAG, "requestPreloadOrderAfterSelectOrder, requestType:" + preloadRequestType);
            // 补发选单期间排队的拉单请求
            requestPreloadOrder(preloadRequestType, false);
        }
    }

    /**
     * 预加载缓存信息
     */
    private void preloadCache() {
        // A one-count latch lets this thread wait for the DAO refresh while
        // initPreloadCacheResponse runs here in parallel.
        final CountDownLatch countDownLatch = new CountDownLatch(1);
        QAdThreadManager.INSTANCE.execIo(new Runnable() {
            @Override
            public void run() {
                QADSplashHelper.makeThreadPriorityMoreFavorable();
                OrderUtils.refreshResourceDao();
                countDownLatch.countDown();
            }
        });

        // sdk 包管理的开屏广告单
        SplashAdPreloadModel.initPreloadCacheResponse(1);

        // The wait ends after 500 ms even if the refresh is still running, and start then
        // continues; an interrupt is only logged.
        try {
            // 等待缓存获取（为了选单的时候落盘读单）
            countDownLatch.await(500L, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            QAdLog.e(TAG, e);
        }
    }

    private void registerFrontBackListener() {
        sFrontBackListener = new QAdAppSwitchObserver.IFrontBackgroundSwitchListener() {
            // Skips the first onSwitchFront after registering; later switches to front may
            // schedule a fetch.
            private boolean isFirst = true;

            @Override
            public void onSwitchFront() {
                // Returns before isFirst is cleared, so when this host-app check is true no front
                // switch ever triggers a fetch.
                if (OVBQQSportsUtil.isHostAppQQSports()) {
                    return;
                }
                if (!isFirst && QADSplashHelper.shouldPreloadRequest()) {
                    // Type "2" fetch after the configured delay, only when the helper says a
                    // preload is due.
                    requestPreloadOrder("2", true);
                }
                isFirst = false;
            }

            @Override
            public void onSwitchBackground() {
                // Going to background removes the follow-up view.
                QAdFollowUManager.removeFollowUView();
            }

            @Override
            public void onReSwitchFont() {

            }
        };
        QAdAppSwitchObserver.register(sFrontBackListener);
    }

    /**
     * 请求广告
     *
     * @param request 请求参数
     */
    private void requestSplashQAd(final SplashSelOrderRequest request) {

        // State 1 is set before any check, so preload fetches requested from now on are parked
        // until this request ends.
        updateSelectState(1);

        OVBSplashDevReport.report(request.launchType, "3");
        QADSplashHelper.setOrderSelectStartTime();

        // 检查SplashSwitch是否打开, 通知没有广告
        if (!checkSwitch(request.launchType)) {
            QAdLog.e(TAG, "rrequestSplashQAdReal() isSplashClosed! launchWay: " + request.launchType);

            // The switch-off path still moves to state 2 so a parked fetch is replayed, then
            // answers onNonAd directly and leaves mQadSelectResult unchanged.
            updateSelectState(2);

            OnQADSplashAdShowListener listener = mOnQADSplashAdShowListener;
            if (listener != null) {
                listener.onNonAd();
            }
            OVBSplashDevReport.report(request.launchType, "4");
            return;
        }

        OVBSplashDevReport.report(request.launchType, "5");

        SplashChainReportHelper.reportLaunchCallSdkInfo(request.launchType, 0);

        OVBSplashMReport.reportSelectDot("1");

        // Selection, state update and callback all run on an IO thread; the static lock makes
        // overlapping requests take turns, so each callback reads the result its own selection
        // stored.
        QAdThreadManager.INSTANCE.execIo(new Runnable() {
            @Override
            public void run() {
                OVBSplashMReport.reportSelectDot("2");
                synchronized (SELECT_SPLASH_LOCK) {
                    OVBSplashMReport.reportSelectDot("3");
                    // 提高当前线程的线程优先级
                    QADSplashHelper.makeThreadPriorityMoreFavorable();
                    OVBSplashDevReport.report(request.launchType, "6");
                    // The returned boolean is not used; doCallback reads the outcome from
                    // mQadSelectResult instead.
                    selectOrderInner(request);

                    // Set before doCallback because unEffectiveCallback rejects cold callbacks in
                    // any state other than 2.
                    updateSelectState(2);
                    OVBSplashDevReport.report(request.launchType, "96");

                    reportCallbackTimeCost(request.launchType);
                    QADSplashHelper.notifySplashOrderSelectCallback();
                    doCallback(request);
                    // A reset that arrived during selection runs here after the callback; reset
                    // sets the flag to true again, so it is cleared after the call.
                    if (mResetWhenFinish) {
                        OVBSplashDevReport.reportLaunch("246_1");
                        reset();
                        mResetWhenFinish = false;
                    }
                }
            }
        });
    }

    /**
     * 打点计算耗时
     *
     * @param launchWay 1:冷  2:温
     */
    private void reportCallbackTimeCost(long launchWay) {
        long currentTime = SystemClock.elapsedRealtime();
        long callbackCostTime = 0;
        // costTime runs from the selectSource 1 timer start and realCostTime from the select start
        // set in requestSplashQAd; starts at 1000 and 1200 with now at 1500 give costTime 500 and
        // realCostTime 300. costTime stays 0 when the timer start is not positive.
        if (QADSplashHelper.getOrderSelectTimerStartTime() > 0) {
            callbackCostTime = currentTime - QADSplashHelper.getOrderSelectTimerStartTime();
        }
        long realCostTime = currentTime - QADSplashHelper.getOrderSelectStartTime();
        HashMap<String, String> callbackCostTimeMap = new HashMap<>();
        callbackCostTimeMap.put("ad_launchType", String.valueOf(launchWay));
        callbackCostTimeMap.put("costTime", String.valueOf(callbackCostTime));
        callbackCostTimeMap.put("realCostTime", String.valueOf(realCostTime));
        QAdLog.d(TAG, "callbackCostTimeMap" + callbackCostTimeMap);
        OVBSplashMReport.report(callbackCostTimeMap, "1005");
    }

    /**
     * 回调有无广告
     */
    private boolean doCallback(SplashSelOrderRequest request) {
        // Returns true once a result or onNonAd has been handed on, and false when the checks
        // filter the call out or no listener is left; requestSplashQAd uses true to skip a new
        // selection.
        OVBSplashDevReport.report(request.launchType, request.selectSource == 1
                ? "96_1" : "2_1");

        // 按业务要求过滤无效的拉单和选单回调
        if (!checkCallbackValidate(request)) {
            return false;
        }

        QADSelectResult selectResult = mQadSelectResult;
        if (selectResult == null) {
            OVBSplashDevReport.report(request.launchType, request.selectSource == 1
                    ? "96_8" : "2_8");
            OnQADSplashAdShowListener listener = mOnQADSplashAdShowListener;
            if (listener != null) {
                // 有无广告都需要通知
                listener.onNonAd();
                OVBSplashDevReport.report(request.launchType, request.selectSource == 1
                        ? "96_9" : "2_9");
                return true;
            }
            return false;
        }

        OVBSplashDevReport.report(request.launchType, request.selectSource == 1
                ? "96_7" : "2_7");

        OVBSplashDevReport.report(request.launchType, request.selectSource == 1
                ? "96_10" : "2_10");

        QADSplashAdViewCreater qadSplashViewCreater = selectResult.getSplashViewCreater();

        // The creator may have been built with an older listener, so it is pointed at the current
        // one before onStart.
        if (qadSplashViewCreater != null) {
            qadSplashViewCreater.setOnQADSplashAdShowListener(mOnQADSplashAdShowListener);
        }

        OVBSplashDevReport.report(request.launchType, "97");

        QAdTimeLogUtil.getInstance().logSerial("doCallback end");
        // Success needs select state 1 and a creator; state 2, from a missing, invalid or empty
        // order, goes to onNonAd.
        if (selectResult.getSelectOrderState() == 1 && qadSplashViewCreater != null) {
            OVBSplashDevReport.report(request.launchType, request.selectSource == 1
                    ? "96_11" : "2_11");
            doCallbackSuccess(request, qadSplashViewCreater);
        } else {
            OVBSplashDevReport.report(request.launchType, request.selectSource == 1
                    ? "96_12" : "2_12");
            doCallbackError(request);
        }
        return true;
    }

    /**
     * 检查此次回调是否需要执行，冷启动只回调一次
     */
    private boolean checkCallbackValidate(SplashSelOrderRequest request) {
        OVBSplashDevReport.report(request.launchType, request.selectSource == 1
                ? "96_2" : "2_2");

        // Every caller passes this listener and state check first; warm launches skip the
        // once-only rule below.
        if (unEffectiveCallback(request)) {
            OVBSplashDevReport.report(request.launchType, request.selectSource == 1
                    ? "96_3" : "2_3");
            return false;
        }

        OVBSplashDevReport.report(request.launchType, request.selectSource == 1
                ? "96_4" : "2_4");

        // 温启动直接回调
        if (request.launchType == 2) {
            // launchType 2 skips the once-only rule, so every warm callback is delivered.
            return true;
        }

        OVBSplashDevReport.report(request.launchType, request.selectSource == 1
                ? "96_5" : "2_5");

        // 只回调一次
        if (mColdCallbackAtomic.getAndSet(true)) {
            // The pre-select path and the selection thread can both reach this point; whichever
            // calls getAndSet first gets the only cold callback until reset.
            return false;
        }

        OVBSplashDevReport.report(request.launchType, request.selectSource == 1
                ? "96_6" : "2_6");
        return true;
    }

    /**
     * 此次回调是否无效
     *
     * @param request 请求参数
     */
    private boolean unEffectiveCallback(SplashSelOrderRequest request) {
        // Cold callbacks need a listener and a finished selection (state 2, so state 3 after reset
        // also fails); other launch types need only a listener. The reports only record which
        // condition failed.
        if (request.launchType == 1) {
            if (mOnQADSplashAdShowListener == null) {
                OVBSplashDevReport.report(request.launchType, "96_3_1");
            }
            if (mSelectState != 2) {
                OVBSplashDevReport.report(request.launchType, "96_3_2");
                OVBSplashDevReport.report(request.launchType, "96_3_3_" + mSelectState);
            }
            return mOnQADSplashAdShowListener == null
                    || mSelectState != 2;
        }
        if (mOnQADSplashAdShowListener == null) {
            OVBSplashDevReport.report(request.launchType, "96_3_4");
        }
        return mOnQADSplashAdShowListener == null;
    }

    /**
     * 选单
     *
     * @param request 请求参数
     * @return 是否选出可展示的广告
     */
    private boolean selectOrderInner(final SplashSelOrderRequest request) {
        final int launchWay = request.launchType;
        // Every outcome replaces mQadSelectResult: no holder or no origin order gives an empty
        // result in state 2, a failed conversion or an empty order also ends in state 2, and only
        // a converted, non-empty order keeps state 1.
        QADOrderHolder orderHolder = new QAdSplashOrderSelector().selectOrder(request);

        OnQADSplashAdShowListener listener = mOnQADSplashAdShowListener;
        // Called on the listener before the new result is stored.
        if (listener != null) {
            listener.clearStartHomeTask();
        }
        OVBSplashDevReport.report(launchWay, "89");
        if (orderHolder != null && orderHolder.originOrder != null) {

            mQadSelectResult = convertSplashOrderInfoToSelectResult(launchWay, orderHolder.originOrder, orderHolder.orderType);
            QADSplashAdLoader qadSplashAdLoader = mQadSelectResult.getAdLoader();
            if (qadSplashAdLoader == null || qadSplashAdLoader.getOrder() == null) {
                mQadSelectResult.setSelectOrderState(2);
                OVBSplashDevReport.report(launchWay, "91");
                return false;
            }

            if (OrderUtils.isEmptyOrder(orderHolder.originOrder)) {
                mQadSelectResult.setSelectOrderState(2);
                OVBSplashDevReport.report(launchWay, "92");
                return false;
            }
            // Resource readiness only affects the reports; the method returns true either way.
            if (!OrderUtils.orderResourceReadyFromFile(orderHolder.originOrder)) {
                OVBSplashDevReport.report(launchWay, "93");
            }
            if (!OrderUtils.orderResourceReadyFromFile(orderHolder.originOrder)) {
                OVBSplashDevReport.report(launchWay, "94");
            }
            OVBSplashDevReport.report(launchWay, "95");
            return true;
        } else {
            mQadSelectResult = new QADSelectResult();
            mQadSelectResult.setSelectOrderState(2);
            OVBSplashDevReport.report(launchWay, "90");
            return false;
        }
    }


    /**
     * 回调无广告
     */
    private void doCallbackError(SplashSelOrderRequest request) {
        // Reached from doCallback and from requests dropped for missing consent.
        QAdLog.w(TAG, "doCallback error, QAD_CALLBACK_NOAD");
        OVBSplashDevReport.report(request.launchType, "99");
        OnQADSplashAdShowListener listener = mOnQADSplashAdShowListener;
        if (listener != null) {
            listener.onNonAd();
        }
    }

    /**
     * onStart runs first, then bitmap preloads; linkage bitmaps are preloaded only for cold
     * launches.
     */
    private void doCallbackSuccess(SplashSelOrderRequest request, QADSplashAdViewCreater creater) {
        QAdLog.i(TAG, "doCallback QAD_CALLBACK_START_RESULT");
        OVBSplashDevReport.report(request.launchType, "98");
        // 填充 view
        OnQADSplashAdShowListener listener = mOnQADSplashAdShowListener;
        if (listener != null) {
            OVBSplashDevReport.report(request.launchType, "100");
            listener.onStart(creater);
        }

        // 图片预加载
        QADSplashHelper.preloadBitmapResources();
        if (request.launchType == 1) {
            QADSplashHelper.preloadLinkageBitmapResources();
        }
    }

    /**
     * 检查开关是否关闭,  总开关 | 温启动开关
     */
    private boolean checkSwitch(int launchType) {
        // Returns false when the splash is closed, or when a non-cold launch finds hot-start
        // splash disabled; each case sends its own reason code (1 or 2) to the chain report.
        if (QAdSplashConfigInstance.isSplashClosed()) {
            SplashChainReportHelper.reportLaunchCallSdkInfo(launchType, 1);
            return false;
        }

        if (launchType != 1 && !QAdSplashConfigInstance.getEnableHotStartSplash()) {
            SplashChainReportHelper.reportLaunchCallSdkInfo(launchType, 2);
            return false;
        }
        return true;
    }

    /**
     * 重置 OnQADSplashAdShowListener
     */
    private void resetShowListener() {
        // Clearing the creator's listener as well stops an already built view from calling the old
        // listener.
        mOnQADSplashAdShowListener = null;
        if (mQadSelectResult == null) {
            return;
        }
        QADSplashAdViewCreater qadSplashViewCreater = mQadSelectResult.getSplashViewCreater();
        if (qadSplashViewCreater == null) {
            return;
        }
        qadSplashViewCreater.setOnQADSplashAdShowListener(null);
    }

    /**
     * 将选出的 SplashAdOrderInfo 转换为选单结果，并创建对应的 view 创建器
     */
    private QADSelectResult convertSplashOrderInfoToSelectResult(int launchWay, SplashAdOrderInfo orderInfo, int orderType) {
        // State is set to 1 before the order is built and dropped to 2 when it is invalid, so a
        // returned result has a loader and creator only in state 1. The creator takes the listener
        // current at this moment, and doCallback sets it again later.
        OVBSplashDevReport.report(launchWay, "89_1");
        QADSelectResult qadSelectResult = new QADSelectResult();

        if (orderInfo == null) {
            OVBSplashDevReport.report(launchWay, "89_2");
            qadSelectResult.setSelectOrderState(2);
            return qadSelectResult;
        }

        OVBSplashDevReport.report(launchWay, "89_3");
        qadSelectResult.setSelectOrderState(1);

        QADOrder order = new QADOrder(launchWay, orderInfo, orderType);
        // Selection time is wall-clock, unlike the elapsedRealtime values used for cost reports.
        order.orderSelectedTime = System.currentTimeMillis();
        if (!order.isValidOrder()) {
            OVBSplashDevReport.report(launchWay, "89_4");
            QAdLog.e(TAG, "Convert SplashAdOrderInfo failed!");
            qadSelectResult.setSelectOrderState(2);
            return qadSelectResult;
        }

        QADSplashAdLoader qadSplashAdLoader = new QADSplashAdLoader();
        qadSplashAdLoader.setOrder(order, order.uiType);
        qadSelectResult.setAdLoader(qadSplashAdLoader);

        QADSplashAdViewCreater qadSplashViewCreater = new QADSplashAdViewCreater(
                qadSelectResult.getAdLoader(), mOnQADSplashAdShowListener, QADSplashHelper.getQadSplashViewEventHandler()
                , QADSplashHelper.getQAdSplashReportHandler());

        // 通知开屏读取本地的动态模版情况完毕
        QAdDRSplashTemplateUpdateObservable.getInstance().notifyReadSplashByIdDiskFinish();

        qadSelectResult.setSplashViewCreater(qadSplashViewCreater);
        OVBSplashDevReport.report(launchWay, "89_5");
        return qadSelectResult;
    }

    /**
     * InnerInstance
     * 使用java的class加载机制实现单例
     */
    public static class InnerInstance {
        /**
         * Built when InnerInstance is initialized, which the class loader does once.
         */
        private static final QADSplashManager instance = new QADSplashManager();

        private InnerInstance() {
        }
    }
}
