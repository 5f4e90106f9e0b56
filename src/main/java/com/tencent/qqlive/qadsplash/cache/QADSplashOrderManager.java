/*
 * Chooses the splash ad to play at app start from the cached preload response, and sends
 * monitoring and event reports about each choice. selectOrder is the entry point: preSelectOrder
 * resets the per-selection flags and checks that playable cache exists. A hot start (startType 2)
 * then tries only the realtime CPM poll and long-term orders, while any other start walks
 * first-play, CPD, realtime CPM, local CPM and long-term selection in that order. Two rotation
 * counters in SplashSpStorage decide which slot is tried first: "splash_step_one_play_round" for
 * today's slots and "splash_step_two_play_round" for long-term orders. Flags on the single enum
 * instance keep the empty-order, 1200 and offline reports to at most one each per selection, and
 * the blocking poll wait means selection belongs on a worker thread.
 */
package com.tencent.qqlive.qadsplash.cache;

import android.os.Looper;

import com.tencent.qqlive.ad.util.AdEnvironment;
import com.tencent.qqlive.ad.util.AdUtil;
import com.tencent.qqlive.qadconfig.util.QADFileUtil;
import com.tencent.qqlive.ona.protocol.jce.SplashAdOrderInfo;
import com.tencent.qqlive.ona.protocol.jce.SplashAdPreloadAdProperty;
import com.tencent.qqlive.ona.protocol.jce.SplashAdPreloadIndex;
import com.tencent.qqlive.ona.protocol.jce.SplashAdPreloadResponse;
import com.tencent.qqlive.ona.protocol.jce.SplashAdRealtimePollResponse;
import com.tencent.qqlive.ona.protocol.jce.SplashAdUID;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qadcore.utility.AdCoreSystemUtil;
import com.tencent.qqlive.qadreport.util.UserEventReporter;
import com.tencent.qqlive.qadsplash.cache.image.RealTimeImageFetcher;
import com.tencent.qqlive.qadsplash.cache.image.SplashImageManager;
import com.tencent.qqlive.qadsplash.cache.storage.OrderSpStorage;
import com.tencent.qqlive.qadsplash.cache.storage.SplashSpStorage;
import com.tencent.qqlive.qadsplash.config.SplashConfig;
import com.tencent.qqlive.qadsplash.loader.SplashPreloadItem;
import com.tencent.qqlive.qadsplash.preload.RealtimeOrderSelector;
import com.tencent.qqlive.qadsplash.preload.SplashPreloadModel;
import com.tencent.qqlive.qadsplash.report.MonitorReport;
import com.tencent.qqlive.qadsplash.report.SplashOrderReporter;
import com.tencent.qqlive.qadsplash.report2.SplashEmptyReportInfo;
import com.tencent.qqlive.qadsplash.report.mta.SplashMtaReporter;
import com.tencent.qqlive.qadsplash.splash.SplashManager;
import com.tencent.qqlive.qadsplash.splash.linkage.QAdLinkageSplashManager;
import com.tencent.qqlive.qadsplash.util.SplashUtils;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.utils.WeakListenerList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * A single enum constant acts as a process-wide singleton, so all the selection state below lives
 * on INSTANCE and is shared by every caller.
 */
public enum QADSplashOrderManager {

    INSTANCE;


    private static String TAG = "[Splash]QADSplashOrderManager";

    /**
     * Read once when the enum class is initialised, so later changes to the poll interval are not
     * seen. It is used as milliseconds both for the latch wait and for the remaining-time budget
     * of the realtime image download.
     */
    public static final int SELECT_ONLINE_CPM_TIME_OUT = SplashConfig.getSplashPollInterval();


    /**
     * Marks that no empty-order report data has been prepared for the current selection;
     * doEmptyReport sends nothing while emptyType holds this value.
     */
    private static final int INVALID_EMPTY_TYPE = -1;

    /**
     * Compared with needUpdateReportInfo of a realtime poll response; only this value lets the
     * poll's report info overwrite the order's.
     */
    private static final int NEED_UPDATE_SPA_REPORT_INFO = 1;

    /**
     * A zero-length array used only as a monitor around mutexReported, so the check-and-set of the
     * empty-order report cannot interleave between threads.
     */
    public final  byte [] emptyReportLock = new byte[0]; //EMPTY_ADPLACEHOLDER_MUTEX
    /**
     * Source of the empty-order report: 0 from the realtime poll, 1 when a long-term order
     * replaced an intra ad, 2 when an empty order was chosen from local data, or
     * INVALID_EMPTY_TYPE when none applies.
     */
    private int emptyType;
    private String emptyServerData;
    /**
     * Set once the empty-order report is sent. Nothing in this class clears it, so once it is true
     * every later doEmptyReport call here sends nothing.
     */
    public boolean  mutexReported =false;
    /**
     * isEmptyReported through isNoNetWork are all reset by preSelectOrder. isEmptyReported lets
     * only the first of the three empty-report update methods fill emptyType and emptyServerData
     * in a selection.
     */
    private  boolean isEmptyReported = false; // dp3r
    private boolean is1200Reported= false; // dp3r

    private boolean isOfflineReported = false;
    /**
     * Set when onlineSelectCPM finds no network; local and long-term selection later use it to tag
     * their reports with trigger "2".
     */
    private boolean isNoNetWork = false; // MTA

    /**
     * checkOrder skips orders whose splashDisableIfOffline equals this during local CPM selection,
     * whatever the current network state.
     */
    private static final int OFFLINE_DISABLE = 1;

    public interface OrderSelectListener {
        void onSelectFinished();
    }

    /**
     * Listeners are told onSelectFinished right after a realtime CPM request is started, before
     * the wait for its answer, not when selection ends.
     */
    private WeakListenerList<OrderSelectListener> mListenerMgr = new WeakListenerList<>();

    public void register(OrderSelectListener listener) {
        mListenerMgr.add(listener);
    }

    public void unregister(OrderSelectListener listener) {
        mListenerMgr.remove(listener);
    }

    /**
     * 选单接口（注意：该接口只能在工作线程中调用，否则会阻塞主线程）
     * @return 可能为空
     */
    public synchronized SplashPreloadItem selectOrder(int startType) {
        // Because the method is synchronized on INSTANCE, concurrent selections run one after
        // another. The main-thread check runs only when AdEnvironment.isEnabled() is true;
        // otherwise a main-thread call proceeds.
        QAdLog.debug(TAG, "start selectOrder...");
        if(AdEnvironment.isEnabled()) {
            checkThread();
        }
        if(!preSelectOrder(startType)) {
            return null;
        }
        SplashPreloadItem playInfo;
        // A hot start does not advance the step-one rotation counter and sends no 1155 report,
        // because afterSelectOrder runs only on the other branch.
        if (startType == 2) {
            playInfo = onSelectOrderForHotStart();
        } else {
            playInfo = onSelectOrder();
            afterSelectOrder(playInfo);
        }
        return playInfo;
    }

    /**
     * Must run before any selection step, since it clears the once-per-selection flags and report
     * data left by the previous call. It returns false when nothing can be played, and selectOrder
     * then returns null without calling afterSelectOrder.
     */
    private boolean preSelectOrder(int startType) {
        isEmptyReported = false;
        is1200Reported = false;
        isOfflineReported = false;
        isNoNetWork = false;
        QAdLinkageSplashManager.INSTANCE.reset();
        emptyServerData = "";
        emptyType = INVALID_EMPTY_TYPE;
        SplashMtaReporter.reportStartSelectOrder(String.valueOf(startType));//MTA
        //跨天清除OrderSpStorage和更新时间
        if (!SplashAdOrderUtils.isUpdatedToday()) {
            OrderSpStorage.clear();
            OrderSpStorage.putLong("last_update_time", System.currentTimeMillis());
        }
        // Loads from disk only when nothing is cached in memory; the second null check below
        // treats a failed load the same as having no orders.
        if(SplashPreloadModel.getCachedResponse() == null) {
            //选单前，先加载缓存数据
            SplashPreloadModel.loadCachedResponse();
        }
        //无单
        if (SplashPreloadModel.getCachedResponse() == null) {
            QAdLog.debug(TAG, "reportNoCache");
            SplashMtaReporter.reportNoCache("1", String.valueOf(startType));//MTA
            SplashOrderReporter.reportNoOrderCache();//DP3R
            reportDP3(1101);//1101
            return false;
        }
        // Unlike the no-cache exit above, this exit and the next one send only the MTA no-cache
        // report, with codes "2" and "3", and no DP3 code.
        if (!SplashAdOrderUtils.hasOrdersToPlay()) {
            SplashMtaReporter.reportNoCache("2", String.valueOf(startType));//MTA
            return false;
        }
        // Passes when either today has a playable order or long-term orders exist, since both
        // paths can yield a result.
        if(!SplashAdOrderUtils.hasTodayPlayableOrder() && !SplashAdOrderUtils.hasLongTermOrders()) {
            SplashMtaReporter.reportNoCache("3", String.valueOf(startType));//MTA
            return false;
        }
        return true;
    }

    /**
     * Tries the realtime poll with playReason 2 first, then a long-term order with the detail
     * report enabled. Today's first-play, CPD and local CPM slots are never tried on a hot start.
     */
    private SplashPreloadItem onSelectOrderForHotStart() {
        SplashPreloadItem result = onlineSelectCPM(2);
        return result == null ? selectLongTermOrder(false, true, 2) : result;
    }

    // 可能返回空
    private SplashPreloadItem onSelectOrder() {
        // Status set by each path: 1 first play, 2 CPD, 3 realtime CPM, 4 local CPM, 0 empty slot
        // from local selection, 5 long term, 6 intra ad kept after failed replacement.
        QAdLog.debug(TAG, "start onSelectOrder...");
        // MTA
        MonitorReport.getInstance().reportErrorCode(1150);
        //选单顺序（下面依次执行）：
        //预加载包中今日首播订单
        //常规广平投放（CPD）
        //常规广平投放（CPM）实时选单
        //常规广平投放（CPM）本地选单
        //长期订单
        SplashAdPreloadIndex todayIndex = SplashAdOrderUtils.findPreloadIndexByDate(AdUtil.getTodayDate());
        // Without a preload index for today's date, only the realtime poll and long-term orders
        // can be used; doSelectWithNoIndex handles that case.
        if (todayIndex == null) {
            //预加载包数据缺失
            reportDP3(1100);
            return doSelectWithNoIndex();
        }
        //STEP ONE: check order
        QAdLog.debug(TAG, "STEP ONE: check order.");
        SplashPreloadItem playInfo = null;
        //1、预加载包中今日首播订单
        if(SplashAdOrderUtils.hasFirstPlayOrder(todayIndex)
                && !SplashAdOrderUtils.isFirstOrderShownToday()) {
            SplashOrderReporter.reportFirstOrderSelected();//DP3R
            playInfo = selectFirstOrder(todayIndex);
            // A first-play order that is due but not ready ends the whole selection with null, and
            // the CPD, CPM and long-term steps are not tried. The 1200 report uses the order
            // looked up by uid, which can be null.
            if (playInfo == null) {
                SplashOrderReporter.reportFirstOrderNoResource();//DP3R
                doDP3Splash1200(SplashAdOrderUtils.findOrderByUid(todayIndex.firstPlayOrder.splashUID));
                return null;
            }
        }
        //2、常规广告平台投放 cpd
        if (playInfo == null) {
            playInfo = selectCPD(todayIndex);
        }
        //3、常规广平投放（CPM）实时选单
        if (playInfo == null) {
            // Runs only if neither the first-play nor the CPD step produced an item, and can block
            // for up to SELECT_ONLINE_CPM_TIME_OUT milliseconds.
            playInfo = onlineSelectCPM(1);
        }
        //4、常规广平投放（CPM）本地选单
        if (playInfo == null) {
            playInfo = localSelectCPM(todayIndex, 1);
        }
        //无单模式保底物料
        updateEmptyReportInfoIfNeed(playInfo);

        //STEP TWO: check resources / empty order
        QAdLog.debug(TAG, "STEP TWO: check resources / empty order.");
        //playInfo卡单场景
        boolean isIntraAd = false;
        if (playInfo != null && SplashAdOrderUtils.isIntraAd(playInfo.orderInfo)) {
            isIntraAd = true;
        }
        QAdLog.debug(TAG, "isIntraAd = " + isIntraAd);
        if(playInfo != null) {
            // A realtime CPM result is returned even when its resources are not ready yet, with
            // only 1200 reported, since onlineSelectCPM may have started a realtime download for
            // it.
            if (playInfo.status == 3) {
                QAdLog.debug(TAG, "onSelectOrder, get orderId=" + SplashAdOrderUtils.getSafeUoid(playInfo.orderInfo));
                if (!SplashAdOrderUtils.isResourceReady(playInfo.orderInfo)) {
                    doDP3Splash1200(playInfo.orderInfo);
                }
                return playInfo;
            } else if (!isIntraAd && !SplashAdOrderUtils.isEmptyAd(playInfo.orderInfo)) {
                //非卡单，非空投
                if (SplashAdOrderUtils.isResourceReady(playInfo.orderInfo)) {
                    QAdLog.debug(TAG, "onSelectOrder, get orderId=" + SplashAdOrderUtils.getSafeUoid(playInfo.orderInfo));
                    // A ready normal order is rebuilt with createPlayInfo using the same order and
                    // status. Not-ready orders, empty orders and intra ads fall through to the
                    // long-term step.
                    return SplashAdOrderUtils.createPlayInfo(playInfo.orderInfo, playInfo.status);
                } else {
                    QAdLog.debug(TAG, "orderResourceReady false");
                }
            }
        }
        //STEP THREE: select long term order.
        QAdLog.debug(TAG, "STEP THREE: select long term order.");
        // Reached for an empty order, an intra ad, a normal order without resources, or no order
        // at all. The detail report is off here (isMta false), and the first argument picks source
        // code "3" for intra ads.
        SplashPreloadItem longTermPlayInfo = selectLongTermOrder(isIntraAd, false, 1);
        //选取本地预取的长期订单
        if (longTermPlayInfo != null) {
            if(isIntraAd) {
                reportIntraAdReplacedOrderMta(longTermPlayInfo);//MTA
                updateIntraAdReplacedEmptyReportInfo(longTermPlayInfo);
            } else {
                reportEmptyOrderReplacedMta(longTermPlayInfo);//MTA
            }
            //是CPD卡单后续订单
            if (isIntraAd && SplashAdOrderUtils.isPriceModeTwo(playInfo.orderInfo)) {
                SplashOrderReporter.reportCpdIntraAdReplaced();//DP3R
            }
            QAdLog.debug(TAG, "onSelectOrder, get long term orderId=" + SplashAdOrderUtils.getSafeUoid(longTermPlayInfo.orderInfo));
            return longTermPlayInfo;
        }
        //STEP FOUR: check intra ad.
        QAdLog.debug(TAG, "STEP FOUR: select intraAd order if resource ready.");
        // An intra ad is used only when no long-term order was found and its own resources are
        // ready; its status then becomes 6. The MTA report passes "1" when there are no long-term
        // orders at all and "2" when some exist but none was ready.
        if (isIntraAd && SplashAdOrderUtils.isResourceReady(playInfo.orderInfo)) {
            playInfo.status = 6;
            String orderId = SplashAdOrderUtils.getSafeUoid(playInfo.orderInfo);
            String adReportKey = SplashAdOrderUtils.getAdReportKey(playInfo.orderInfo);
            String adReportParams = SplashAdOrderUtils.getAdReportParams(playInfo.orderInfo);
            QAdLog.debug(TAG, "onSelectOrder, get intraAd. orderId=" + orderId);
            SplashMtaReporter.reportIntraAdOrderSelected(orderId,
                    AdUtil.isEmpty(SplashAdOrderUtils.getAllLongTermOrders()) ? "1" : "2",
                    adReportKey, adReportParams);//MTA
            return playInfo;
        }
        // Reached, for example, when nothing was selected, or when an empty order was chosen and
        // no long-term order was ready.
        QAdLog.debug(TAG, "selectOrder, get nothing.");
        return null;
    }

    /**
     * Compares the calling thread's Looper with the main Looper; a thread without a Looper gets
     * null and passes the check.
     */
    private void checkThread() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("Only the worker thread can call selectOrder.");
        }
    }

    /**
     * 选取今日首播订单
     * @param todayIndex 当日预加载包配置
     */
    // 可能返回空
    private SplashPreloadItem selectFirstOrder(SplashAdPreloadIndex todayIndex) {
        // Looks up today's first-play order by uid and returns it with status 1 only if its
        // resources are ready. When the uid has a uoid but no matching order exists, 1103 is
        // reported with isfirst "1". The not-ready MTA detail is sent on both failing paths.
        QAdLog.debug(TAG, "start selectFirstOrder...");
        SplashAdOrderInfo orderInfo = SplashAdOrderUtils.findOrderByUid(todayIndex.firstPlayOrder.splashUID);
        String orderId = SplashAdOrderUtils.getSafeUoid(orderInfo);
        String adReportKey = SplashAdOrderUtils.getAdReportKey(orderInfo);
        String adReportParams = SplashAdOrderUtils.getAdReportParams(orderInfo);
        SplashMtaReporter.reportFirstOrderSelected(orderId, adReportKey, adReportParams);//MTA
        if (SplashAdOrderUtils.isResourceReady(orderInfo)) {
            QAdLog.debug(TAG, "selectFirstOrder, get orderId=" + orderId);
            // Status 1 is the one value that increaseStepOnePlayRound skips, so showing the
            // first-play order does not move today's rotation.
            return SplashAdOrderUtils.createPlayInfo(orderInfo, 1);
        } else {
            if(orderInfo == null && SplashAdOrderUtils.hasUoid(todayIndex.firstPlayOrder.splashUID)) {
                //1103
                doDP3Splash1103(todayIndex.firstPlayOrder.splashUID.uoid, true);
            }
            //资源未准备好
            SplashMtaReporter.reportFirstOrderNoResourceDetail(orderId, adReportKey, adReportParams);//MTA
            QAdLog.debug(TAG, "selectFirstOrder, get nothing.");
            return null;
        }
    }


    private SplashPreloadItem selectCPD(SplashAdPreloadIndex todayIndex) {
        // Tries a single slot: position = step-one round % number of today's orders, so round 7
        // with 5 orders gives slot 2. A null slot reports 1103 for the property at that position.
        // An empty order or a CPM order (price mode 1) returns null, and the CPM steps then run
        // next.
        QAdLog.debug(TAG, "start selectCPD...");
        List<SplashAdOrderInfo> orderInfoList = SplashAdOrderUtils.getAllTodayOrders(todayIndex);
        if (!SplashUtils.isEmpty(orderInfoList)) {
            int size = orderInfoList.size();
            int playRound = SplashSpStorage.getInt("splash_step_one_play_round", 0);
            QAdLog.debug(TAG, "start selectCPD, playRound=" + playRound + ";order size=" + size);
            int currPos = playRound % size;
            SplashAdOrderInfo currOrder  = orderInfoList.get(currPos);
            QAdLog.debug(TAG, "start selectCPD, currOrder id=" + SplashAdOrderUtils.getSafeUoid(currOrder));
            if (currOrder == null) {
                //1103
                report1103IfNeed(currPos);
            } else {
                if (SplashAdOrderUtils.isEmptyAd(currOrder)) {
                    // 这个时段是空投订单，不展示广平
                    QAdLog.debug(TAG, "start selectCPD, get empty order, order id=" + SplashAdOrderUtils.getSafeUoid(currOrder));
                    return null;
                }
                // A CPD order is returned with status 2 even without ready resources. In that case
                // only 1200 is reported, and onSelectOrder later passes it on to the long-term
                // step.
                if (currOrder.splashAdPriceMode == 2) {//cpd 计费类型是2 cpm 计费类型是1
                    String orderId = SplashAdOrderUtils.getSafeUoid(currOrder);
                    QAdLog.debug(TAG, "start selectCPD, get cpd order, order id=" + orderId);
                    boolean resReady = SplashAdOrderUtils.isResourceReady(currOrder);
                    if (!resReady) {
                        //资源未准备好
                        doDP3Splash1200(currOrder);
                    }

                    // The CPD detail report is limited to ready, non-intra orders, while the DP3R
                    // CPD count below is sent for every CPD pick.
                    if (resReady && !SplashAdOrderUtils.isIntraAd(currOrder)) {
                        //上报CPD投放明细
                        SplashMtaReporter.reportCpdOrderSelectedDetail(orderId,
                                SplashAdOrderUtils.getAdReportKey(currOrder),
                                SplashAdOrderUtils.getAdReportParams(currOrder));
                    }
                    //DP3R
                    SplashOrderReporter.reportCpdOrderSelected();
                    return SplashAdOrderUtils.createPlayInfo(currOrder, 2);
                }
            }

        } else {
            QAdLog.debug(TAG, "selectCPD, order size = 0");
        }
        QAdLog.debug(TAG, "selectCPD, get nothing.");
        return null;
    }

    // 可能返回空
    private SplashPreloadItem onlineSelectCPM(int playReason) {
        // The start time feeds the elapsed time in the DP3 reports and the remaining budget for
        // the image download.
        long startTime = System.currentTimeMillis();
        /*---------------------------------------------------------------*/
        // online select
        /*---------------------------------------------------------------*/
        QAdLog.debug(TAG, "start onlineSelectCPM...");
        boolean netAvailable = AdCoreSystemUtil.isNetworkAvailable();
        RealTimeImageFetcher fetcher = null;
        // With no network the poll is skipped entirely; isNoNetWork stays true for the rest of
        // this selection and marks later offline reports.
        if (!netAvailable) {
            isNoNetWork = true;
            // 1152
            MonitorReport.getInstance().reportNetworkError(1152, SplashManager.getRequestId(), -1L, AdUtil.getNetStatus());
            return null;
        }
        SplashMtaReporter.reportStartOnlineSelectOrder(String.valueOf(playReason));
        // Only RealtimeOrderSelector holds this latch, so the wait below ends early only through
        // it; otherwise the wait lasts the full timeout.
        CountDownLatch latch = new CountDownLatch(1);
        RealtimeOrderSelector realtimeOrderSelector = new RealtimeOrderSelector(latch, playReason);
        realtimeOrderSelector.refresh();
        try {
            mListenerMgr.notifyListeners(new WeakListenerList.Notifier<OrderSelectListener>() {

                @Override
                public void onNotify(OrderSelectListener listener) {
                    if (listener != null) {
                        listener.onSelectFinished();
                    }
                }
            });
            QAdLog.debug(TAG, "start online select cpm, time out = " + SELECT_ONLINE_CPM_TIME_OUT);
            // The await result is ignored. After a timeout the code still reads whatever
            // getResponse returns, and a missing or invalid response is handled as a failed poll.
            // Any Throwable from the listeners or the wait is only printed.
            latch.await(SELECT_ONLINE_CPM_TIME_OUT, TimeUnit.MILLISECONDS);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        //----------------------------------------
        //解析结果
        //----------------------------------------
        SplashAdRealtimePollResponse response = realtimeOrderSelector.getResponse();
        SplashPreloadItem playInfo;
        if(SplashAdOrderUtils.isRealtimePollValid(response)) {
            //有效的cpm单
            SplashAdOrderInfo orderInfo = SplashAdOrderUtils.findOrderByUid(response.uoidSet.get(0));
            if (orderInfo == null) {
                QAdLog.debug(TAG, "onlineSelectCPM, server error, select invalid uoid, use empty order info.");
                orderInfo = SplashAdOrderUtils.createEmptyAdOrder();
            }
            // download images
            long usedTime = System.currentTimeMillis() - startTime;
            // Budget left for the image: a 500 ms timeout with 200 ms already spent leaves 300 ms,
            // which passes a type-2 threshold of 250 but not one of 400.
            long timeout = SELECT_ONLINE_CPM_TIME_OUT - usedTime;
            // The realtimePullInfo dereference is reached only after needRealTimeDownloadResource
            // returned true, which requires realtimePullInfo to be non-null.
            if (SplashAdOrderUtils.hasPicture(orderInfo) &&
                    needRealTimeDownloadResource(response, timeout) &&
                    response.realtimePullInfo.realtimePullTimeOut > 0) {
                fetcher = startRealTimeDownloadResource(orderInfo, response.realtimePullInfo.realtimePullTimeOut);
            }
            replaceSpaReportInfoIfNeed(orderInfo, response);
            //有效的cpm单，dp3
            doValidDp3Report(startTime, orderInfo);
            QAdLog.debug(TAG, "onlineSelectCPM succeed!");
            playInfo = SplashAdOrderUtils.createPlayInfo(orderInfo, 3);
            // The fetcher is attached to the returned item as its cacheItem; it stays null when no
            // download was started.
            playInfo.cacheItem = fetcher;
        } else {
            QAdLog.debug(TAG, "onlineSelectCPM failed!");
            //无效的cpm单，dp3
            doInvalidDp3Report(startTime, response);
            playInfo = null;
        }
        final SplashAdRealtimePollResponse finalResponse = response;
        final SplashPreloadItem finalPlayInfo = playInfo;
        // The empty-report update is posted to a worker thread and skipped for hot starts
        // (playReason 2). Because that method is synchronized on INSTANCE, it cannot run until the
        // current selectOrder call returns.
        if (playReason != 2) {
            QAdThreadManager.INSTANCE.execTask(new Runnable() {
                @Override
                public void run() {
                    updateOnlineSelectEmptyReportInfo(finalResponse, finalPlayInfo);
                }
            });
        }
        return playInfo;
    }

    // 是否需要实时下载开屏图片资源
    private boolean needRealTimeDownloadResource(SplashAdRealtimePollResponse response, long timeout)  {
        // Type 1 always downloads. Type 2 downloads only when the threshold is positive and the
        // remaining time is at least that threshold. Any other type, or missing pull info, does
        // not download.
        if(response.realtimePullInfo == null) {
            return false;
        }
        boolean ret = false;
        switch (response.realtimePullInfo.realtimePullType) {
            case 1:
                ret = true;
                break;

            case 2:
                if(response.realtimePullInfo.realtimePullThreshhold > 0) {
                    ret = timeout >= response.realtimePullInfo.realtimePullThreshhold;
                }
                break;

        default:
            break;
        }
        QAdLog.debug(TAG, "getRealTimeDownloadResourceTimeOut, type=" + response.realtimePullInfo.realtimePullType  +
                "; threshhold=" + response.realtimePullInfo.realtimePullThreshhold + "; remaining=" + timeout + "; result=" + ret);
        return ret;
    }

    @SuppressWarnings("Duplicates")
    private RealTimeImageFetcher startRealTimeDownloadResource(SplashAdOrderInfo orderInfo, int realTimeTimeout){
        String url = orderInfo.splashUIInfo.pictureInfo.picUrl;
        QAdLog.debug(TAG, "realtime download start, time out = " + realTimeTimeout + "," + url);
        // Deletes any earlier file at the final path first, so the fetcher writes a fresh copy.
        // With a retry count of zero, one failed attempt ends the download. The fetcher runs on
        // QAdThreadManager, so this method returns at once.
        QADFileUtil.deleteFile(SplashImageManager.getInstance().getRealPath(url));
        // start download
        RealTimeImageFetcher fetcher = new RealTimeImageFetcher(orderInfo, url,
                SplashImageManager.getInstance().getRealPath(url),
                SplashImageManager.getInstance().getTempPath(url), realTimeTimeout, null);
        fetcher.setRealTime(true);
        fetcher.setMaxRetryCount(0);
        QAdThreadManager.INSTANCE.execTask(fetcher);
        return fetcher;
    }


    /**
     * Uses the same step-one position as selectCPD. If that slot holds an empty order it is
     * returned at once with status 0, and a CPD order is returned with status 2. Otherwise every
     * slot is checked once from that position, wrapping around: 4 orders and round 6 check slots
     * 2, 3, 0, 1.
     */
    private SplashPreloadItem localSelectCPM(SplashAdPreloadIndex todayIndex, int playReason) {
        QAdLog.info(TAG, "start localSelectCPM...");
        List<SplashAdOrderInfo> orderInfoList = SplashAdOrderUtils.getAllTodayOrders(todayIndex);

        // Holds the first empty order met while walking from the current position, together with
        // its property. It is the fallback when no CPM slot passes checkOrder.
        SplashAdOrderInfo earliestDegrade = null; // 记录最早一刷的空单作为兜底订单
        SplashAdPreloadAdProperty earliestDegradeProperty = null;
        SplashAdPreloadAdProperty currProperty;

        ArrayList<SplashAdPreloadAdProperty> properties = todayIndex.splashProperties;

        if (!SplashUtils.isEmpty(orderInfoList)) {
            int playRound = SplashSpStorage.getInt("splash_step_one_play_round", 0);
            QAdLog.info(TAG, "start localSelectCPM, playRound=" + playRound);
            int size = orderInfoList.size();
            int currPos = playRound % size;
            // playRound % size is negative only if the stored round is negative. Such a position
            // skips the quick check, and the loop then starts at slot 0.
            if (currPos >= 0) {
                SplashAdOrderInfo currOrder  = orderInfoList.get(currPos);
                if (SplashAdOrderUtils.isEmptyAd(currOrder)) {
                    QAdLog.info(TAG, "get empty order, stop localSelectCPM, return.");
                    return SplashAdOrderUtils.createPlayInfo(currOrder, 0);
                } else if (SplashAdOrderUtils.isPriceModeTwo(currOrder)) {
                    QAdLog.info(TAG, "get CPD order, stop localSelectCPM, return.");
                    return SplashAdOrderUtils.createPlayInfo(currOrder, 2);
                }
            }
            for (int i=0;i<size;i++) {
                currPos = currPos % size;
                if (currPos < 0) {
                    currPos = 0;
                }
                currProperty = SplashAdOrderUtils.getPropertyByIndex(properties, currPos);
                SplashAdOrderInfo currOrder  = orderInfoList.get(currPos);
                currPos++;
                // checkOrder returns null for empty, CPD, offline-disabled and null orders, so the
                // loop stops only on a CPM slot. For a CPM order that is not ready or not
                // playable, checkOrder builds the item with a null order.
                SplashPreloadItem tempPlayInfo = checkOrder(todayIndex, currOrder, currProperty);
                if (earliestDegrade == null && SplashAdOrderUtils.isEmptyAd(currOrder)) {
                    earliestDegrade = currOrder;
                    earliestDegradeProperty = currProperty;
                }
                if (tempPlayInfo != null) {
                    String currUoid = SplashAdOrderUtils.getSafeUoid(tempPlayInfo.orderInfo);
                    QAdLog.info(TAG, "localSelectCPM, success, orderId=" + currUoid + ";current playRound=" + currPos);
                    // Reason 1 marks a local CPM hit for the offline DP3R report. That report is
                    // sent at most once per selection, and only when the poll found no network.
                    reportOfflineSelectOrderIfNeed(1);
                    if (!SplashAdOrderUtils.isEmptyAd(currOrder)) {
                        reportNewMTAOfflineSelectOrder(currUoid, SplashAdOrderUtils.isIntraAd(tempPlayInfo.orderInfo), playReason);
                    }
                    return tempPlayInfo;
                }
            }
        }
        // 1156
        QAdLog.info(TAG, "localSelectCPM, all guang ping order can't play.");
        // 1156 is sent whenever no CPM slot matched, including when today's order list is empty,
        // before falling back to the empty order.
        doDP3Splash1156();

        if (SplashAdOrderUtils.isEmptyAd(earliestDegrade)) {
            QAdLog.info(TAG, "localSelectCPM, get empty order.");
            String orderId = SplashAdOrderUtils.getSafeUoid(earliestDegrade);
            //MTA 选出空单的上报
            reportNewMTAOfflineSelectEmptyOrder(orderId, playReason);
            // The fallback empty order is returned with status 0 and carries the property recorded
            // when it was first met.
            return SplashAdOrderUtils.createPlayInfoWithProperty(earliestDegrade, 0, earliestDegradeProperty);
        }
        QAdLog.info(TAG, "localSelectCPM, get nothing.");
        return null;
    }

    // 可能返回空
    private SplashPreloadItem doSelectWithNoIndex() {
        // Used only when today's date has no preload index. Without long-term orders in the cached
        // response it returns null without polling.
        QAdLog.debug(TAG, "today index is null, select spa order.");
        SplashAdPreloadResponse response = SplashPreloadModel.getCachedResponse();
        if (response == null || AdUtil.isEmpty(response.longTermOrders)) {
            return null;
        }
        QAdLog.debug(TAG, "spa order size=" + response.longTermOrders.size());
        SplashPreloadItem playInfo = onlineSelectCPM(1);
        if (playInfo == null) {
            playInfo = selectLongTermOrder(false, true, 1);
        }
        //无单模式保底物料
        if (playInfo != null && SplashAdOrderUtils.isEmptyAd(playInfo.orderInfo)) {
            updatePingEmptyReportInfo(playInfo);
        }
        return playInfo;
    }

    // 可能返回空
    private SplashPreloadItem checkOrder(
            SplashAdPreloadIndex todayIndex,
            SplashAdOrderInfo orderInfo,
            SplashAdPreloadAdProperty property) {
        // Only CPM orders (price mode 1) that are neither offline-disabled nor empty produce an
        // item, with status 4 and the slot's property passed in. The server property looked up by
        // uid is used only for the playability check.
        if (orderInfo == null) {
            return null;
        }
        SplashAdPreloadAdProperty serverProperty = getAdProperty(todayIndex, orderInfo.splashUID);
        if (orderInfo.splashDisableIfOffline == OFFLINE_DISABLE) {
            QAdLog.debug(TAG, "checkOrder, offline disable.");
            return null;
        }

        if (SplashAdOrderUtils.isEmptyAd(orderInfo)) {
            QAdLog.debug(TAG, "checkOrder, empty order.");
            return null;
        }
        if (orderInfo.splashAdPriceMode == 1) {
            //资源未准备好或存量投放完了过后，不算选上
            if (!SplashAdOrderUtils.isResourceReady(orderInfo)
                    || !SplashAdOrderUtils.canOrderBePlayed(orderInfo, serverProperty)) {
                orderInfo = null;
            }
            QAdLog.debug(TAG, "checkOrder, cpm order=" + SplashAdOrderUtils.getSafeUoid(orderInfo));
            return SplashAdOrderUtils.createPlayInfoWithProperty(orderInfo, 4, property);
        }
        return null;
    }

    // 可能返回空
    private SplashAdPreloadAdProperty getAdProperty(SplashAdPreloadIndex todayIndex, SplashAdUID uid) {
        // Linear search of today's properties for the first non-null one whose uid matches; a null
        // uid or no properties gives null.
        if(uid == null || SplashUtils.isEmpty(todayIndex.splashProperties)) {
            return null;
        }
        for (SplashAdPreloadAdProperty property : todayIndex.splashProperties) {
            if(property != null && SplashAdOrderUtils.isSameUid(property.splashUID, uid)) {
                return property;
            }
        }
        return null;
    }

    // 可能返回空
    private SplashPreloadItem selectLongTermOrder(boolean isIntraAd, boolean isMta, int playReason) {
        QAdLog.info(TAG, "start selectLongTermOrder...");
        // Reason 2 marks long-term selection for the offline DP3R report, which is sent at most
        // once per selection.
        reportOfflineSelectOrderIfNeed(2);// DP3R
        //MTA offline select order source是指卡单失败后触发的长期订单，还是无网触发的，还是正常的兜底
        String offlineSource;
        // Source code "3" after an intra ad, "2" when the poll found no network, "1" otherwise;
        // the intra-ad code wins when both apply.
        offlineSource = isIntraAd ? "3"
                : (isNoNetWork ? "2" : "1");
        String todayHit = SplashAdOrderUtils.hasTodayPlayableOrder() ? "1": "2";
        List<SplashAdOrderInfo> list = SplashAdOrderUtils.getAllLongTermOrders();
        boolean hasLongterm = !SplashUtils.isEmpty(list);
        SplashAdOrderInfo playInfo;
        if (hasLongterm) {
            int playRound = SplashSpStorage.getInt("splash_step_two_play_round", 0);
            QAdLog.info(TAG, "start selectLongTermOrder, long term playRound=" + playRound);
            int size = list.size();
            int currPos;
            int i = 0;
            // Walks at most size entries from the stored position. With 3 orders and a stored
            // round of 4, it checks slot 1, then slot 2; if slot 2 is ready it stores 3, so the
            // next call starts at slot 0. Values written here lie in 1..size, and nothing is
            // stored when no order is ready.
            while (i++ < size) {
                currPos = playRound % size;
                playInfo = list.get(currPos);
                currPos++;
                playRound = currPos;
                // Only resource readiness is checked here; long-term orders get no empty-order or
                // playability check.
                if (SplashAdOrderUtils.isResourceReady(playInfo)) {
                    String currUoid = SplashAdOrderUtils.getSafeUoid(playInfo);
                    QAdLog.info(TAG, "selectLongTermOrder, success, currOrder=" + currUoid + ";current long term playRound=" + currPos);
                    SplashSpStorage.putInt("splash_step_two_play_round", currPos);
                    if (isMta) {
                        SplashMtaReporter.reportOfflineSelectOrderDetail(offlineSource, todayHit, "3", currUoid, String.valueOf(playReason));
                    }
                    return SplashAdOrderUtils.createPlayInfo(playInfo, 5);
                }
            }
        }
        // The failure report carries "1" when long-term orders exist but none is ready and "2"
        // when there are none. It is sent even when isMta is false.
        SplashMtaReporter.reportOfflineSelectOrderDetail(offlineSource, todayHit, hasLongterm ? "1": "2", "", String.valueOf(playReason));
        QAdLog.info(TAG, "selectLongTermOrder, get nothing.");
        return null;
    }

    private void increaseStepOnePlayRound(SplashPreloadItem tempPlayInfo) {
        // Advances the step-one round after every cold-start selection, null results included,
        // except when a first-play order (status 1) was chosen. The stored value is reduced mod
        // 10000 before adding one, so it stays within 1..10000: 9999 becomes 10000, and 10000
        // becomes 1.
        if(tempPlayInfo == null || tempPlayInfo.status != 1) {
            //1万次累加
            int playRound = SplashSpStorage.getInt("splash_step_one_play_round", 0);
            playRound = playRound % 10000;
            QAdLog.debug(TAG, "increaseStepOnePlayRound, current round=" + playRound);
            SplashSpStorage.putInt("splash_step_one_play_round", playRound + 1);
        }
    }

    private void replaceSpaReportInfoIfNeed(SplashAdOrderInfo orderInfo, SplashAdRealtimePollResponse response) {
        // Writes straight into the given order object. Report info is replaced only when the poll
        // asks for it, while the poll's experiment data replaces the order's whenever it is
        // present.
        if (orderInfo != null && orderInfo.adBaseInfo != null && response.needUpdateReportInfo == NEED_UPDATE_SPA_REPORT_INFO) {
            orderInfo.adBaseInfo.reportInfo = response.updateReportInfo;
        }
        //更新实时的实验参数
        if (response.adExperiment != null && orderInfo != null) {
            orderInfo.adExperiment = response.adExperiment;
        }
    }

    private void reportDP3(int reason) {
        // Attaches today's date under "channel" to the given monitor code.
        HashMap<String, Object> fields = new HashMap<>();
        String today = AdUtil.getTodayDate();
        fields.put("channel", today);
        MonitorReport.getInstance().addCommonFields(reason, fields);
    }

    /**
     * 预加载包中没有命中播放映射关系，上报1103
     */
    private void doDP3Splash1103(String uoid, boolean isFirstSelected) {
        // The isfirst field tells first-play misses ("1") apart from CPD slot misses ("0").
        String today = AdUtil.getTodayDate();
        HashMap<String, Object> data = new HashMap<>();
        data.put("uoid", uoid);
        data.put("channel", today);
        data.put("isfirst", isFirstSelected ? "1" : "0");
        QAdLog.debug(TAG, "doDP3Splash1103 dp3Item=" + AdUtil.toJson(data));
        MonitorReport.getInstance().addCommonFields(1103, data);
    }

    private void report1103IfNeed(int playRound) {
        // Receives the slot position chosen by selectCPD, not the raw round, and maps it onto
        // today's property list, whose size can differ from the order list. Nothing is reported
        // when there are no properties, the position is negative, or the property has no uoid.
        QAdLog.debug(TAG, "report1103IfNeed, play round =" + playRound);
        List<SplashAdPreloadAdProperty> properties = SplashAdOrderUtils.getAllTodayProperties();
        if(SplashUtils.isEmpty(properties)) {
            return;
        }
        int pos = playRound % properties.size();
        if (pos >= 0) {
            SplashAdPreloadAdProperty property = properties.get(pos);
            if (property != null && SplashAdOrderUtils.hasUoid(property.splashUID)) {
                doDP3Splash1103(property.splashUID.uoid, false);
            }
        }
    }

    private boolean isDp3Enable(SplashAdOrderInfo info) {
        // A missing order, base info or report info counts as enabled; otherwise only
        // dp3ReportEnable == 1 does.
        if (info == null || info.adBaseInfo == null || info.adBaseInfo.reportInfo == null) {
            return true;
        }
        return info.adBaseInfo.reportInfo.dp3ReportEnable == 1;
    }

    private void doValidDp3Report(long startTime, SplashAdOrderInfo orderInfo) {
        // Sends 1153 with oid "55" for an empty order or one with DP3 disabled. Otherwise it sends
        // 1151 with the elapsed milliseconds and the current step-one round. It sends 1154 when no
        // order is given.
        QAdLog.debug(TAG, "doValidDp3Report");
        if(orderInfo != null) {
            if(SplashAdOrderUtils.isEmptyAd(orderInfo)) {
                //orderType为空单：1153下oid+55
                MonitorReport.getInstance().reportRequestWithOid(1153, SplashManager.getRequestId(),
                        System.currentTimeMillis() - startTime, AdUtil.getNetStatus(), "55");
            } else if (!isDp3Enable(orderInfo)) {
                MonitorReport.getInstance().reportRequestWithOid(1153, SplashManager.getRequestId(),
                        System.currentTimeMillis() - startTime, AdUtil.getNetStatus(), "55");
            } else {
                MonitorReport.getInstance().reportRequestError(1151, SplashManager.getRequestId(),
                        System.currentTimeMillis() - startTime,
                        AdUtil.getNetStatus(),
                        SplashSpStorage.getInt("splash_step_one_play_round", 0));
            }
        } else {
            MonitorReport.getInstance().reportNetworkError(1154, SplashManager.getRequestId(),
                    System.currentTimeMillis() - startTime, AdUtil.getNetStatus());//1154
        }
    }

    private void doInvalidDp3Report(long startTime, SplashAdRealtimePollResponse response) {
        // errCode 0 with an empty uoid set gives 1154, and a null response or non-zero errCode
        // gives 1152. A response with errCode 0 and uoids present that isRealtimePollValid still
        // rejected sends nothing.
        if(response != null && response.errCode == 0) {
            //uoidSet为空
            if (SplashUtils.isEmpty(response.uoidSet)) {
                QAdLog.debug(TAG, "doInvalidDp3Report uoidSet is empty!");
                MonitorReport.getInstance().reportNetworkError(1154, SplashManager.getRequestId(),
                        System.currentTimeMillis() - startTime, AdUtil.getNetStatus());//1154
            }
        } else {
            QAdLog.debug(TAG, "doInvalidDp3Report EC1152");
            MonitorReport.getInstance().reportNetworkError(1152, SplashManager.getRequestId(),
                    System.currentTimeMillis() - startTime, AdUtil.getNetStatus());
        }
    }

    // emptyReport
    private synchronized void updateOnlineSelectEmptyReportInfo(SplashAdRealtimePollResponse response, SplashPreloadItem playInfo) {
        // Runs on a worker thread after the selection has returned. If the synchronous part
        // already prepared an empty report, this returns at once.
        if(isEmptyReported) {
            return;
        }
        if(response != null && response.isEmptyReport && response.errCode == 0) {

            SplashAdPreloadIndex todayIndex = SplashAdOrderUtils.findPreloadIndexByDate(AdUtil.getTodayDate());
            List<SplashAdPreloadAdProperty> properties = null;
            if (todayIndex != null) {
                properties = todayIndex.splashProperties;
            }
            if(!SplashUtils.isEmpty(properties)) {
                // selectedIndex is taken modulo today's property count, so index 7 with 5
                // properties reads property 2. Intra-ad properties supply serverDataEx instead of
                // serverData. Without today's index or properties, emptyServerData keeps the value
                // reset in preSelectOrder.
                int pos = response.selectedIndex % properties.size();
                if (pos >= 0) {
                    SplashAdPreloadAdProperty property = properties.get(pos);
                    if (property != null) {
                        emptyServerData = property.isIntraAd == 1 ? property.serverDataEx : property.serverData;
                    }
                }
            }
            emptyType = 0;
            isEmptyReported = true;
            doEmptyReport(playInfo);
        }

    }
    // emptyReport
    private synchronized void updatePingEmptyReportInfo(SplashPreloadItem info) {
        if(isEmptyReported || info == null) {
            return;
        }
        // Prefers the property carried by the item and falls back to a lookup by order; with
        // neither, the server data is an empty string.
        SplashAdPreloadAdProperty property = info.preloadProperty;
        if(property == null) {
            property = SplashAdOrderUtils.findPropertyByOrder(info.orderInfo);
        }
        emptyServerData = property != null ? property.serverData : "";
        emptyType = 2;
        isEmptyReported = true;

        doEmptyReport(info);
    }

    //emptyReport
    private synchronized void updateIntraAdReplacedEmptyReportInfo(SplashPreloadItem info) {
        if(info == null) {
            return;
        }
        if (!isEmptyReported) {
            // Uses serverDataEx of the long-term order's property with emptyType 1, because this
            // path means the long-term order displaced an intra ad.
            SplashAdPreloadAdProperty property = SplashAdOrderUtils.findPropertyByOrder(info.orderInfo);
            emptyServerData = property != null ? property.serverDataEx : "";
            emptyType = 1;
            isEmptyReported = true;

            doEmptyReport(info);
        }
    }

    private void doEmptyReport(SplashPreloadItem playInfo) {
        QAdLog.debug(TAG, "doEmptyReport emptyType = "+ emptyType);
        synchronized (emptyReportLock) {
            // Sends only after one of the update methods has set emptyType, and at most once while
            // mutexReported stays true; the check and the set both happen under emptyReportLock.
            // isSpareOrder marks orders of source type two.
            if (emptyType != INVALID_EMPTY_TYPE && !mutexReported) {
                boolean isSpareOrder = playInfo != null && SplashAdOrderUtils.isSourceTypeTwoOrder(playInfo.orderInfo);
                SplashEmptyReportInfo.create(emptyServerData,emptyType, isSpareOrder).sendReport(null);
                mutexReported = true;
            }
        }
    }
    // 1156
    private void doDP3Splash1156() {
        HashMap<String, Object> data = new HashMap<>();
        data.put("channel", AdUtil.getTodayDate());
        MonitorReport.getInstance().addCommonFields(1156, data);
    }

    // 1200
    private void doDP3Splash1200(SplashAdOrderInfo orderInfo) {
        // is1200Reported is reset in preSelectOrder, so 1200 is sent at most once per selection
        // through this method.
        if (!is1200Reported && SplashAdOrderUtils.needsDp3Report(orderInfo)) {
            SplashAdOrderUtils.reportDp3Event(1200, orderInfo);
            is1200Reported = true;
        }
    }

    private void afterSelectOrder(SplashPreloadItem playInfo) {
        // Runs only for cold starts, after onSelectOrder, whatever it returned.
        increaseStepOnePlayRound(playInfo);
        doDP3SplashOrderSelectComplete(playInfo == null ? null : playInfo.orderInfo);
    }

    private void doDP3SplashOrderSelectComplete(SplashAdOrderInfo orderInfo) {
        // 1155
        String channel = SplashAdOrderUtils.getNewCid(orderInfo);
        String oid = SplashAdOrderUtils.getSoid(orderInfo);
        String newOid = getPingOid(orderInfo);
        String uoid = SplashAdOrderUtils.getUoid(orderInfo);
        boolean isFirstPlay = SplashAdOrderUtils.isFirstPlayOrder(orderInfo);
        boolean isCpmOrder = SplashAdOrderUtils.isPriceModeOne(orderInfo);
        MonitorReport.getInstance().reportOrderErrorWithUoid(1155,
                newOid, oid, channel, uoid, isFirstPlay, isCpmOrder);
        //uoid有效，但是资源没有准备好
        if (orderInfo != null && SplashAdOrderUtils.hasUoid(orderInfo.splashUID)
                && !SplashAdOrderUtils.isEmptyAd(orderInfo) && !SplashAdOrderUtils.isResourceReady(orderInfo)) {
            String safeUoid = SplashAdOrderUtils.getSafeUoid(orderInfo);
            String timeSliceConstant = SplashAdOrderUtils.getSplashUiTypeCode(orderInfo);
            String adReportKey = SplashAdOrderUtils.getAdReportKey(orderInfo);
            String adReportParams = SplashAdOrderUtils.getAdReportParams(orderInfo);
            SplashMtaReporter.reportSelectOrderNoResources(safeUoid, timeSliceConstant, adReportKey, adReportParams);
        }
    }

    private String getPingOid(SplashAdOrderInfo orderInfo) {
        // A null order or an order of source type two reports the fixed oid "55", the same value
        // doValidDp3Report uses.
        return orderInfo != null && !SplashAdOrderUtils.isSourceTypeTwoOrder(orderInfo)
                ? SplashAdOrderUtils.getNewOid(orderInfo) : "55";
    }

    /**
     * 空单被长期订单替换的上报
     */
    private void reportEmptyOrderReplacedMta(SplashPreloadItem info) {
        // Callers pass a non-null item; an item without an order sends nothing.
        if (info.orderInfo == null) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        String adReportParams = SplashAdOrderUtils.getAdReportParams(info.orderInfo);
        String adReportKey = SplashAdOrderUtils.getAdReportKey(info.orderInfo);
        String orderId = SplashAdOrderUtils.getUoid(info.orderInfo);
        params.put("adReportParams", adReportParams);
        params.put("adReportKey", adReportKey);
        params.put("uoid", orderId);
        UserEventReporter.reportUserEvent("ADSplashOrderSelectLongtermForEmptyOrderReport", params);
    }


    private void reportOfflineSelectOrderIfNeed(int reason) {
        // Sends once per selection, and only when the poll found no network. Reason 1 comes from a
        // local CPM hit and reason 2 from long-term selection, whichever runs first.
        if(isNoNetWork && !isOfflineReported){
            SplashOrderReporter.reportOfflineSelectOrder(reason);
            isOfflineReported = true;
        }
    }

    private void reportNewMTAOfflineSelectOrder(String normalOrderId, boolean isIntraAd, int playReason) {
        // todayHit "3" marks a local CPM hit, with trigger "3" for intra ads, while "4" in the
        // next method marks the empty fallback. Long-term reports instead use "1" or "2" depending
        // on whether today has a playable order.
        String trigger = isIntraAd ? "3" : (isNoNetWork ? "2" : "1");
        String todayHit = "3";
        SplashMtaReporter.reportOfflineSelectOrderDetail(trigger, todayHit,
                "",
                normalOrderId, String.valueOf(playReason));
    }

    private void reportNewMTAOfflineSelectEmptyOrder(String emptyOrderId, int playReason) {
        String trigger = isNoNetWork ? "2" : "1";
        String todayHit = "4";
        SplashMtaReporter.reportOfflineSelectOrderDetail(trigger, todayHit,
                "",
                emptyOrderId, String.valueOf(playReason));
    }

    /**
     * 选出空单时更新空单上报信息
     */
    private void updateEmptyReportInfoIfNeed(SplashPreloadItem info) {
        // Only items holding an empty order produce the type-2 report data.
        if (info != null && SplashAdOrderUtils.isEmptyAd(info.orderInfo)) {
            updatePingEmptyReportInfo(info);
        }
    }

    private void reportIntraAdReplacedOrderMta(SplashPreloadItem info) {
        // Same fields as reportEmptyOrderReplacedMta but under the intra-ad event name; it is sent
        // when a long-term order displaces an intra ad.
        if (info.orderInfo == null) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        String adReportParams = SplashAdOrderUtils.getAdReportParams(info.orderInfo);
        String adReportKey = SplashAdOrderUtils.getAdReportKey(info.orderInfo);
        String orderId = SplashAdOrderUtils.getUoid(info.orderInfo);
        params.put("adReportParams", adReportParams);
        params.put("adReportKey", adReportKey);
        params.put("uoid", orderId);
        UserEventReporter.reportUserEvent("ADSplashOrderSelectLongtermForIntraAdReport", params);
    }
}
