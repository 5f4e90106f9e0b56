/*
 * Requests splash-ad preload orders from the server and keeps the result as a process-wide order
 * cache in the static sOrderCache. A request goes through OVBSplashPreloadDelegate or a Jce
 * request, depending on OVBSplashOrderRequestUtil.usePBRequest, and both paths end in
 * onProtocolRequestFinish. On success that method merges long-term orders carried over from the
 * previous cache, replaces sOrderCache, saves the cookie and reshapes OneShotPlus animation lists.
 * It then writes the response to disk and starts resource downloads. At startup,
 * initPreloadCacheResponse rebuilds sOrderCache from the split cache, then the parcel file, then
 * the Jce files. The static accessors and the cache writes share the class lock.
 */
package com.tencent.qqlive.qadsplash.model;

import android.os.Parcel;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.qq.taf.jce.JceStruct;
import com.tencent.qqlive.model.IModelCacheCallback;
import com.tencent.qqlive.ona.protocol.jce.AdAnimationInfo;
import com.tencent.qqlive.ona.protocol.jce.AdAnimationItem;
import com.tencent.qqlive.ona.protocol.jce.OneShotPlusInfo;
import com.tencent.qqlive.ona.protocol.jce.SplashAdOrderInfo;
import com.tencent.qqlive.ona.protocol.jce.SplashAdPreloadAdProperty;
import com.tencent.qqlive.ona.protocol.jce.SplashAdPreloadRequest;
import com.tencent.qqlive.ona.protocol.jce.SplashAdPreloadResponse;
import com.tencent.qqlive.ona.protocol.jce.SplashAdUID;
import com.tencent.qqlive.ovbsplash.convert.OVBSplashPreloadConvert;
import com.tencent.qqlive.ovbsplash.preload.OVBSplashPreloadDelegate;
import com.tencent.qqlive.ovbsplash.util.OVBQQSportsUtil;
import com.tencent.qqlive.ovbsplash.util.OVBSplashDevReport;
import com.tencent.qqlive.ovbsplash.util.OVBSplashMReport;
import com.tencent.qqlive.ovbsplash.util.OVBSplashOrderRequestUtil;
import com.tencent.qqlive.qadcommon.encryption.QADAdxEncryDataUtils;
import com.tencent.qqlive.qadconfig.adbase.AdCommonModel;
import com.tencent.qqlive.qadconfig.adbase.QAdResponseUtil;
import com.tencent.qqlive.qadconfig.adinfo.QAdSplashConfig;
import com.tencent.qqlive.qadconfig.util.QADSyncFileUtil;
import com.tencent.qqlive.qadconfig.util.WriteResult;
import com.tencent.qqlive.qadcore.network.QADCoreCookie;
import com.tencent.qqlive.qadcore.productflavors.qqlive.ProductFlavorHandler;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadcore.utility.AdRequestParamUtils;
import com.tencent.qqlive.qadsplash.cache.OrderUtils;
import com.tencent.qqlive.qadsplash.cache.canvas.QADCanvasManager;
import com.tencent.qqlive.qadsplash.cache.db.QAdSplashOrderResourceDao;
import com.tencent.qqlive.qadsplash.cache.h5.QADH5Manager;
import com.tencent.qqlive.qadsplash.cache.image.QADImageManager;
import com.tencent.qqlive.qadsplash.cache.minprogram.QADMiniProgramManager;
import com.tencent.qqlive.qadsplash.cache.storage.SplashSelectOrderLaunchTypeUtil;
import com.tencent.qqlive.qadsplash.cache.storage.SplashStorage;
import com.tencent.qqlive.qadsplash.cache.video.QADVideoManager;
import com.tencent.qqlive.qadsplash.config.QAdSplashConfigInstance;
import com.tencent.qqlive.qadsplash.report.vr.SplashChainReportFactory;
import com.tencent.qqlive.qadsplash.report.vr.SplashChainReportHelper;
import com.tencent.qqlive.qadsplash.report.vr.SplashVrReportHandler;
import com.tencent.qqlive.qadsplash.splash.QADSplashHelper;
import com.tencent.qqlive.qadsplash.utils.SplashUtils;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.QAdRequestHelper;
import com.tencent.qqlive.utils.AppUIUtils;
import com.tencent.qqlive.utils.ThreadManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class SplashAdPreloadModel extends AdCommonModel<SplashAdPreloadResponse>
        implements IModelCacheCallback<SplashAdPreloadResponse> {

    private static final String TAG = "[Splash]SplashAdPreloadModel";

    /**
     * Volatile so that unsynchronized reads, such as in getCacheLongTermOrders, see the latest
     * instance. It is null until a cache is loaded or parsed, and deleteDataFromDisk sets it back
     * to null.
     */
    private static volatile QAdSplashOrderCache sOrderCache = null;
    /**
     * Storage key recording whether the last backup-file write returned SUCCESS. It is written
     * only when backupUseSDCache is on, and hasSDCacheSuccess reads it.
     */
    private static final String SP_SD_CACHE_STATUS = "sp_sd_cache_status";
    /**
     * Upper bound for the latch wait in waitWriteDataToDisk. The wait returns after 5000 ms even
     * if some IO writes are still running.
     */
    private static final long WRITE_TIME_OUT_MS = 5000L;

    /**
     * Timing entries for one cache initialisation, keyed "splitTime", "parcelTime", "jceTime",
     * "oldTime", "allTime" and "ad_launchType". initPreloadCacheResponse clears it before each
     * load and reports it under "1006".
     */
    private static HashMap<String, String> mInitCacheCostTimeMap = new HashMap<>();

    private OVBSplashPreloadDelegate mPbDelegateRequest;
    private final String mRequestType;
    private SplashAdPreloadRequest mRequest;
    private String mRequestId;
    /**
     * Sent in the Jce request and passed to the delegate. It is 1 for request types "1" and "6"
     * and 2 for any other type, including null.
     */
    private int mLaunchType;

    /**
     * Set by getOneShotCountAndOrderIds from the orders of a successful response.
     */
    private int oneShotCount = 0; //联动广告个数
    private int totalCount = 0;   //总开屏广告个数
    private String orderIds = "";  //联动广告id

    private long mStartTime;
    private long mEndTime;

    public SplashAdPreloadModel(String requestType) {
        mRequestType = requestType;
        mLaunchType = 2;
        if ("1".equals(requestType)
                || "6".equals(requestType)) {
            mLaunchType = 1;
        }
        QAdLog.i(TAG, "mRequestType:" + requestType + ", mLaunchType:" + mLaunchType);

        // Registers this instance as its own IModelCacheCallback, so the base model's cache hooks
        // call writeDataToDisk and loadDataFromDisk below.
        setCacheCallback(this);
    }

    @Override
    public Object sendRequest() {
        // 以往预拉取是否有请求，需要cancel
        cancel();
        // 初始化请求
        initRequest();
        // Start of the round trip. onProtocolRequestFinish subtracts it from mEndTime for the
        // response report.
        mStartTime = System.currentTimeMillis();
        // Persists the time of the latest preload attempt, whether or not it succeeds.
        SplashStorage.putLong("splash_last_preload_time", mStartTime);
        SplashVrReportHandler.doVRChainReport(
                SplashChainReportFactory.getPreloadRequestInfo(mRequestId));
        // initRequest must have run first, because startRequest uses the delegate or request
        // object it creates.
        return startRequest();
    }

    @Override
    public void onProtocolRequestFinish(int sequence, int errorCode, JceStruct jceStruct,
            JceStruct respJceStruct) {
        QAdLog.i(TAG, "request finish, errorCode=" + errorCode);
        mEndTime = System.currentTimeMillis();
        // vr上报
        SplashVrReportHandler.doVRChainReport(SplashChainReportFactory
                .getPreloadResponseInfo(errorCode, mRequestId, respJceStruct,
                        mEndTime - mStartTime));

        // Nothing past the VR report happens on a non-zero errorCode or on a response of another
        // type, so the previous sOrderCache stays in place.
        if (errorCode == 0 && respJceStruct instanceof SplashAdPreloadResponse) {
            OVBSplashDevReport.reportPreload("136", mRequestType);
            QAdLog.i(TAG, "request ok");
            SplashAdPreloadResponse preloadResponse = (SplashAdPreloadResponse) respJceStruct;
            // Must run before sOrderCache is replaced. The merge reads the previous cache's
            // long-term orders and appends them to this response, so the parsed cache and the disk
            // copy include them.
            mergeSplashAdResponse(preloadResponse);

            synchronized (SplashAdPreloadModel.class) {
                // Replaced under the class lock, the same lock the static getters and
                // initPreloadCacheResponse use.
                sOrderCache = QAdSplashOrderCache.parse(preloadResponse, false);
            }
            SplashChainReportHelper.saveRequestId(mRequestId);
            // 清理一下保存的showTime
            resetOrderShowTime(preloadResponse);
            // Persists the response cookie only when sdkResponseInfo carries a non-empty one.
            saveCookie(preloadResponse);
            if (!SplashUtils.isEmpty(preloadResponse.splashAdPreloadOrderInfo)) {
                // Runs before needUpdateCache writes the response, so the disk copy holds the
                // reshaped animation lists.
                changeOneShotPlusInfo(preloadResponse.splashAdPreloadOrderInfo);
                // needUpdateCache is evaluated first and may block on the disk write. The image,
                // video, H5, canvas and mini-program caches are updated only when it returns true,
                // while resource loading always starts.
                downloadResources(preloadResponse.splashAdPreloadOrderInfo, needUpdateCache(preloadResponse));
            }

            checkReportSpa(preloadResponse);

            // When neither switch is on, needUpdateCache did not write anything, so the response
            // goes through the base model's updateData instead.
            if (!(QAdSplashConfig.sEnableSplashOrderResourceDBCache.get() || QAdSplashConfig.sEnableSplashOrderSplitSerialize.get())) {
                updateData(errorCode, preloadResponse);
            }

            if (!SplashUtils.isEmpty(preloadResponse.splashAdPreloadOrderInfo)) {
                // Counts every order in the response, including long-term orders merged from the
                // previous cache.
                totalCount = preloadResponse.splashAdPreloadOrderInfo.size();
                getOneShotCountAndOrderIds(preloadResponse.splashAdPreloadOrderInfo);
            }

            // 预拉取回包要求置playRound
            if (preloadResponse.isResetPlayround) {
                QAdLog.d(TAG, "QAdBestOrderManager preloadResponse.isResetPlayround true");
                // A server flag resets the stored play round to 0.
                SplashSelectOrderLaunchTypeUtil.setSpaPlayRound(0);
            }

            // 小程序广告开出结果调用小程序SDK缓存
            QADMiniProgramManager.get().cacheMiniProgramResource(preloadResponse);
        }
    }

    /**
     * Returns true without writing when both switches are off. Otherwise it writes synchronously
     * and returns whether every awaited write reported SUCCESS.
     */
    private boolean needUpdateCache(SplashAdPreloadResponse response) {
        if (QAdSplashConfig.sEnableSplashOrderResourceDBCache.get() || QAdSplashConfig.sEnableSplashOrderSplitSerialize.get()) {
            return waitWriteDataToDisk(response, true);
        } else {
            return true;
        }
    }

    /**
     * Counts orders linked with a focus ad and records their ids. For example, with orders A, B
     * and C where A and C are linked, oneShotCount grows by 2 and orderIds becomes "[A, C]" in
     * ArrayList.toString form. If none are linked, orderIds is "".
     */
    private void getOneShotCountAndOrderIds(ArrayList<SplashAdOrderInfo> orderInfos) {
        if (orderInfos != null && orderInfos.size() != 0) {
            ArrayList<String> totalIds = new ArrayList<>();
            for (SplashAdOrderInfo orderInfo : orderInfos) {
                if (OrderUtils.isLinkageWithFocusAd(orderInfo)) {
                    totalIds.add(OrderUtils.getOrderId(orderInfo));
                    oneShotCount++;
                }
            }

            if (totalIds.size() == 0) {
                orderIds = "";
            } else {
                orderIds = totalIds.toString();
            }
        } else {
            oneShotCount = 0;
            orderIds = "";
        }
    }

    /**
     * Loads only when no cache is in memory, so repeated calls after a successful load do nothing.
     * It is synchronized on the class, so concurrent callers wait, and later callers see the
     * loaded cache and return. resetByServerTime goes to the split-cache reader and is reported as
     * ad_launchType.
     */
    public static synchronized void initPreloadCacheResponse(int resetByServerTime) {
        if (sOrderCache == null) {
            mInitCacheCostTimeMap.clear();
            final long start = SystemClock.elapsedRealtime();
            QAdLog.d(TAG, "initPreloadCacheResponse --> begin preload cache response!");
            if (QAdSplashConfig.sEnableSplashOrderSplitSerialize.get()) {
                QAdLog.i(TAG, "try response readSplashOrderCache");
                // The split cache is tried only when split serialisation is enabled. The old
                // single-file formats below are the fallback when it yields nothing.
                sOrderCache = QAdSplashOrderCache.readSplashOrderCache(resetByServerTime);
                mInitCacheCostTimeMap.put("splitTime", String.valueOf((SystemClock.elapsedRealtime() - start)));
            }

            if (sOrderCache == null) {
                long oldStart = SystemClock.elapsedRealtime();
                initPreloadCacheResponseOld();
                mInitCacheCostTimeMap.put("oldTime", String.valueOf((SystemClock.elapsedRealtime() - oldStart)));
            }
            if (sOrderCache == null) {
                QAdLog.w(TAG, "read cache response failed.");
            } else {
                // Once a cache is loaded, this sends a GET to the ipServerUrl held in the cached
                // common info.
                if (sOrderCache != null && sOrderCache.getOrderInfo() != null && sOrderCache.getOrderInfo().getCommonInfo() != null) {
                    QAdResponseUtil.sendGetRequest(sOrderCache.getOrderInfo().getCommonInfo().ipServerUrl);
                }
            }
            // The elapsed time covers both load paths, so allTime is at least splitTime plus
            // oldTime.
            final long cost = SystemClock.elapsedRealtime() - start;
            QAdLog.d(TAG, "initPreloadCacheResponse --> end preload cache response! time spend =" + cost);
            mInitCacheCostTimeMap.put("allTime", String.valueOf(cost));
            mInitCacheCostTimeMap.put("ad_launchType", String.valueOf(resetByServerTime));
            QAdLog.d(TAG, "mInitCacheCostTimeMap" + mInitCacheCostTimeMap);
            OVBSplashMReport.report(mInitCacheCostTimeMap, "1006");
        }
    }

    /**
     * Tries the parcel file first. If that gives nothing, it reads the Jce major file and then,
     * only when backupUseSDCache is on, the backup file.
     */
    private static void initPreloadCacheResponseOld() {
        OVBSplashDevReport.reportOnlineCostTime(1,"216","");
        long parcelStart = SystemClock.elapsedRealtime();
        SplashAdPreloadResponse response = initCacheFromParcel();
        mInitCacheCostTimeMap.put("parcelTime", String.valueOf((SystemClock.elapsedRealtime() - parcelStart)));
        // A null result here covers the parcel switch being off, a missing parcel file and a
        // parcel read that threw.
        if (response == null) {
            long jceStart = SystemClock.elapsedRealtime();
            QAdLog.i(TAG, "response createFromJceInputStream");
            response = new SplashAdPreloadResponse();
            boolean result = QADSyncFileUtil.readCache(response, ModelConfig.getPreloadMajorCacheFile());
            if (!result && ModelConfig.backupUseSDCache()) {
                result = QADSyncFileUtil.readCache(response, ModelConfig.getPreloadBackupCacheFile());
            }
            if (!result) {
                // A failed Jce read leaves a partly filled object, so it is discarded. Parse then
                // receives null.
                response = null;
            }
            mInitCacheCostTimeMap.put("jceTime", String.valueOf((SystemClock.elapsedRealtime() - jceStart)));
        }
        OVBSplashDevReport.reportOnlineCostTime(1,"217",response == null ? "0" : "1");
        // Parse is called even when no file could be read, so the stored value depends on what
        // parse returns for null.
        sOrderCache = QAdSplashOrderCache.parse(response, false);
    }

    /**
     * Returns null when the parcel switch is off, when readParcelableCache returns null, or when
     * reading or creating the response throws.
     */
    private static SplashAdPreloadResponse initCacheFromParcel() {
        if (!QAdSplashConfig.sEnableSplashParcelCache.get()) {
            return null;
        }
        QAdLog.i(TAG, "try response createFromParcel");
        try {
            Parcel parcel = QADSyncFileUtil.readParcelableCache(ModelConfig.getPreloadParcelCacheFile());
            if (parcel != null) {
                long start = SystemClock.elapsedRealtime();
                SplashAdPreloadResponse result = SplashAdPreloadResponse.CREATOR.createFromParcel(parcel);
                final long cost = SystemClock.elapsedRealtime() - start;
                QAdLog.i(TAG, "createFromParcel costTime:" + cost);
                return result;
            }
        } catch (Exception e) {
            QAdLog.e(TAG, e);
        }
        return null;
    }

    /**
     * Synchronized on the class, like the cache replacement in onProtocolRequestFinish. It returns
     * null when no cache is loaded.
     */
    public static synchronized QAdSplashOrderInfoCache getOrderInfoCache() {
        QAdSplashOrderInfoCache orderInfoCache = null;
        if (sOrderCache != null) {
            orderInfoCache = sOrderCache.getOrderInfo();
        }
        return orderInfoCache;
    }

    public static synchronized QAdSplashUIInfoCache getUIInfoCache() {
        QAdSplashUIInfoCache uiInfoCache = null;
        if (sOrderCache != null) {
            uiInfoCache = sOrderCache.getUiInfo();
        }
        return uiInfoCache;
    }

    /**
     * Reports only whether an in-memory cache exists, without trying to load one.
     */
    public static synchronized boolean hasOrderCache() {
        return sOrderCache != null;
    }

    /**
     * Builds the outgoing request and sets mRequestId for chain reporting. In the delegate path,
     * the callback converts the response and feeds it to onProtocolRequestFinish with sequence 0
     * and a null request. If conversion returns null, the callback goes no further than its first
     * report.
     */
    private void initRequest() {
        if (OVBSplashOrderRequestUtil.usePBRequest()) {
            mPbDelegateRequest = new OVBSplashPreloadDelegate((errorCode, request, response) -> {
                OVBSplashDevReport.reportPreload("134", mRequestType);
                SplashAdPreloadResponse preloadResponse = OVBSplashPreloadConvert.convert(response);
                if (preloadResponse != null) {
                    OVBSplashDevReport.reportPreload("135", mRequestType);
                    onProtocolRequestFinish(0, errorCode,
                            null, preloadResponse);
                }
            }, mLaunchType);
            // The delegate supplies its own request id, so the Jce request below is not built in
            // this path.
            mRequestId = mPbDelegateRequest.getRequestId();
            OVBSplashDevReport.reportPreload("133", mRequestType);
        } else {
            mRequest = newRequest();
            mRequestId = SplashChainReportHelper.getRequestId(mRequest);
        }
    }

    /**
     * Returns the value from the delegate or from sendJceRequestNoContext. This model is the Jce
     * callback, so the Jce response arrives in onProtocolRequestFinish.
     */
    private int startRequest() {
        if (OVBSplashOrderRequestUtil.usePBRequest()) {
            return mPbDelegateRequest.sendRequest();
        }
        return QAdRequestHelper.sendJceRequestNoContext(mRequest, this);
    }

    /**
     * curRid is a fresh UUID passed into the SDK request info, separate from the chain-report
     * request id that initRequest takes from this request.
     */
    private SplashAdPreloadRequest newRequest() {
        String curRid = AdCoreUtils.getUUID();
        SplashAdPreloadRequest request = new SplashAdPreloadRequest();
        request.playround = SplashSelectOrderLaunchTypeUtil.getPlayRound(1);
        request.screenHeight = AppUIUtils.getScreenHeight();
        request.screenWidth = AppUIUtils.getScreenWidth();
        request.platformInfo = AdRequestParamUtils.getAdVideoPlatformInfo();
        // Encrypted ADX data is keyed by the current select id from QADSplashHelper.
        request.platformInfo.adxEncryData = QADAdxEncryDataUtils.encryDataWithRequestId(QADSplashHelper.getSelectId());
        request.sdkRequestInfo = SplashUtils.getAdSdkRequestInfo(curRid);
        request.adRequestInfo = AdRequestParamUtils.getAdRequestInfo();
        request.adRequestInfo.wxVersionCode = ProductFlavorHandler.getWXSupportAPIVersion();
        request.adRequestInfo.wechatVersionInfo = ProductFlavorHandler.createWechatVersionInfo();

        synchronized (SplashAdPreloadModel.class) {
            // Sends the preload indices of orders already in the cache, or null when no cache or
            // order info exists. It is read under the class lock so the cache cannot be swapped
            // mid-read.
            request.loadedOrderSet = sOrderCache != null && sOrderCache.getOrderInfo() != null ? sOrderCache.getOrderInfo().getSplashAdPreloadIndices() : null;
        }

        request.vrPublicParams = AdRequestParamUtils.getVrPublicParams();
        request.launchType = mLaunchType;
        return request;
    }

    /**
     * Synchronized on this instance, so overlapping calls on one model run one after another. When
     * needUpdateData is true, the resource caches are updated and the orders batch-saved to the
     * order resource DAO before any loading starts.
     */
    private synchronized void downloadResources(final List<SplashAdOrderInfo> orderList, boolean needUpdateData) {
        QAdLog.d(TAG, "start downloadResources.");
        if (needUpdateData) {
            QADImageManager.get().updateCache();
            QADVideoManager.get().updateCache();
            QADH5Manager.get().updateCache();
            QADCanvasManager.get().updateCache();
            QADMiniProgramManager.get().updateCache();
            QAdSplashOrderResourceDao.batchSaveItems(orderList);
        }
        QADImageManager.get().loadResource(orderList);
        QADVideoManager.get().loadResource(orderList);
        QADH5Manager.get().loadResource(orderList);
        QADCanvasManager.get().loadResource(orderList);
        // The orderList.size() call requires a non-null list. The only caller passes it after a
        // non-empty check.
        QAdLog.d(TAG, "start downloadResources. orderListSize=" + orderList.size());
    }

    @Override
    public void writeDataToDisk(SplashAdPreloadResponse response) {
        waitWriteDataToDisk(response, false);
    }

    /**
     *
     * 写缓存
     * @param needLatch 是否等待缓存写成功
     */
    private boolean waitWriteDataToDisk(SplashAdPreloadResponse response, boolean needLatch) {
        long start = SystemClock.elapsedRealtime();
        final CountDownLatch mCountDownLatch;
        if (needLatch) {
            // The latch count must equal the number of write tasks scheduled below.
            // calculateLatchCount mirrors the same switches, and a mismatch would make the wait
            // run to the full timeout or end early.
            mCountDownLatch = new CountDownLatch(calculateLatchCount());
        } else {
            mCountDownLatch = null;
        }
        // Synchronized because IO-thread tasks add to it concurrently.
        final List<WriteResult> results = Collections.synchronizedList(new ArrayList<WriteResult>());
        // With split serialisation on, only the split cache is written, and the backup, major and
        // parcel files are left as they are.
        if (QAdSplashConfig.sEnableSplashOrderSplitSerialize.get()) {
            ThreadManager.getInstance().execIo(new Runnable() {
                @Override
                public void run() {
                    WriteResult result = QAdSplashOrderCache.saveSplashOrderCache(response);
                    QAdLog.i(TAG, "writeSplitCache, result:" + result);
                    addWriteResult(mCountDownLatch, results, result);
                }
            });
        } else {
            ThreadManager.getInstance().execIo(new Runnable() {
                @Override
                public void run() {
                    WriteResult result = QADSyncFileUtil.writeCache(response, ModelConfig.getPreloadBackupCacheFile());
                    QAdLog.i(TAG, "writeBackCache, result:" + result);
                    if (ModelConfig.backupUseSDCache()) {
                        // Records the backup-write outcome for hasSDCacheSuccess, but only when
                        // the backup uses SD storage.
                        SplashStorage.putBoolean(SP_SD_CACHE_STATUS, result == WriteResult.SUCCESS);
                    }
                    addWriteResult(mCountDownLatch, results, result);
                }
            });
            if (ModelConfig.backupUseSDCache()) {
                ThreadManager.getInstance().execIo(new Runnable() {
                    @Override
                    public void run() {
                        WriteResult result = QADSyncFileUtil.writeCache(response, ModelConfig.getPreloadMajorCacheFile());
                        QAdLog.i(TAG, "writeMajorCache, result:" + result);
                        addWriteResult(mCountDownLatch, results, result);
                    }
                });
            }
            if (QAdSplashConfig.sEnableSplashParcelCache.get()) {
                ThreadManager.getInstance().execIo(new Runnable() {
                    @Override
                    public void run() {
                        WriteResult result = QADSyncFileUtil.writeParcelableCache(response, ModelConfig.getPreloadParcelCacheFile());
                        QAdLog.i(TAG, "writeParcelCache, result:" + result);
                        addWriteResult(mCountDownLatch, results, result);
                    }
                });
            }
        }

        if (mCountDownLatch != null) {
            try {
                // An interrupt or timeout ends the wait early. The check below then looks only at
                // results already added.
                mCountDownLatch.await(WRITE_TIME_OUT_MS, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                QAdLog.e(TAG, e);
            }
        }
        // An empty list counts as success, which is the case whenever needLatch is false.
        boolean isWriteSuccess = isWriteSuccess(results);
        long end = SystemClock.elapsedRealtime();

        QAdLog.i(TAG, "realWriteDataToDisk, costTime:" + (end - start)
                + ", isWriteSuccess:" + isWriteSuccess);

        return isWriteSuccess;
    }

    /**
     * Results are recorded only when a latch is present. That ties result collection to the
     * blocking mode, and writeDataToDisk never collects any.
     */
    private void addWriteResult(@Nullable CountDownLatch countDownLatch, @NonNull List<WriteResult> results, WriteResult result) {
        if (countDownLatch != null) {
            results.add(result);
            countDownLatch.countDown();
        }
    }

    private boolean isWriteSuccess(@NonNull List<WriteResult> results) {
        // Iterating a Collections.synchronizedList requires holding its lock, because late IO
        // tasks may still be adding.
        synchronized (results) {
            for (WriteResult result : results) {
                if (result != WriteResult.SUCCESS) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * For example, with split off, SD backup on and the parcel cache on, the count is 1 + 1 + 1 =
     * 3. With split on it is always 1, matching the single split write.
     */
    private int calculateLatchCount() {
        //统计需要等待的写缓存次数，全部写完再发通知
        boolean enableSplit = QAdSplashConfig.sEnableSplashOrderSplitSerialize.get();
        if (enableSplit) {
            return 1;
        }
        int allCount = 1;
        if (ModelConfig.backupUseSDCache()) {
            allCount ++;
        }

        if (QAdSplashConfig.sEnableSplashParcelCache.get()) {
            allCount ++;
        }
        return allCount;
    }

    @Override
    public SplashAdPreloadResponse loadDataFromDisk() {
        return null;
    }

    /**
     * True only when the backup is on SD storage and the last recorded backup write succeeded. It
     * defaults to false.
     */
    public static boolean hasSDCacheSuccess() {
        return ModelConfig.backupUseSDCache() && SplashStorage.getBoolean(SP_SD_CACHE_STATUS, false);
    }

    private static boolean deleteBackupDataFromDisk() {
        return QADSyncFileUtil.deleteFile(ModelConfig.getPreloadBackupCacheFile());
    }

    private static boolean deleteMajorDataFromDisk() {
        // Without SD backup the major file is not written by this class, so there is nothing to
        // delete and the step reports true.
        if (ModelConfig.backupUseSDCache()) {
            return QADSyncFileUtil.deleteFile(ModelConfig.getPreloadMajorCacheFile());
        }
        return true;
    }

    public static String getMajorCacheFilePath() {
        return ModelConfig.getPreloadMajorCacheFile();
    }

    public static String getBackupCacheFilePath() {
        return ModelConfig.getPreloadBackupCacheFile();
    }

    /**
     * Clears the in-memory cache under the class lock. The results of deleting the parcel and
     * split files are not part of the return value, which reflects only the backup and major
     * deletions.
     */
    public static synchronized boolean deleteDataFromDisk() {
        sOrderCache = null;
        QADSyncFileUtil.deleteFile(ModelConfig.getPreloadParcelCacheFile());
        QADSyncFileUtil.deleteFile(ModelConfig.getPreloadSplitCacheFile());
        return deleteBackupDataFromDisk() && deleteMajorDataFromDisk();
    }

    private void saveCookie(SplashAdPreloadResponse response) {
        // A null response, missing sdkResponseInfo or empty cookie is skipped.
        if (null != response && response.sdkResponseInfo != null && !TextUtils.isEmpty(response.sdkResponseInfo.responseCookie)) {
            QAdLog.i(TAG, "saveCookie, response cookie=" + response.sdkResponseInfo.responseCookie);
            QADCoreCookie.getInstance().saveCookiePersistent(response.sdkResponseInfo.responseCookie);
        }
    }

    /**
     * Sets every order's stored show time back to zero through OrderUtils. A null or empty order
     * list does nothing.
     */
    private void resetOrderShowTime(@NonNull SplashAdPreloadResponse response) {
        ArrayList<SplashAdOrderInfo> orderInfos = response.splashAdPreloadOrderInfo;
        QAdLog.d(TAG, "resetOrderShowTime");
        if (!SplashUtils.isEmpty(orderInfos)) {
            for (SplashAdOrderInfo orderInfo : orderInfos) {
                OrderUtils.resetOrderShowTimeToZero(orderInfo);
            }
        }
    }

    /**
     * 上报当后台下发数据结构有问题时 ，后台下发没有longTermOrders，或者没有splashAdPreloadOrderInfo 告警监控
     */
    private void checkReportSpa(SplashAdPreloadResponse preloadResponse) {
        // Runs only when the host-app check passes, and returns early for a null response.
        if (!OVBQQSportsUtil.isHostAppQQSports()) {
            return;
        }
        if (preloadResponse == null) {
            return;
        }
        ArrayList<SplashAdPreloadAdProperty> longTermOrders = preloadResponse.longTermOrders;
        ArrayList<SplashAdOrderInfo> splashAdPreloadOrderInfo = preloadResponse.splashAdPreloadOrderInfo;
        QAdLog.d(TAG, "checkReportSpa() "
                + "longTermOrders.size: " + (longTermOrders == null ? "null" : longTermOrders.size())
                + ", splashAdPreloadOrderInfo.size: " + (splashAdPreloadOrderInfo == null ? "null" : splashAdPreloadOrderInfo.size()));

        /*
         * 下发的 longTermOrders 或 splashAdPreloadOrderInfo 为空
         */
        if (AdCoreUtils.isEmpty(longTermOrders)) {
            // Reports the empty longTermOrders and empty order-info cases independently, so both
            // codes can fire for one response.
            OVBSplashDevReport.reportOnlineCostTime(1, "241", "");
        }
        if (AdCoreUtils.isEmpty(splashAdPreloadOrderInfo)) {
            OVBSplashDevReport.reportOnlineCostTime(1, "242", "");
        }

        /*
         * 正常场景下发的 longTermOrders 应该会含有 splashAdPreloadOrderInfo 中的某个 splashUID
         */
        if (AdCoreUtils.isEmpty(longTermOrders) || AdCoreUtils.isEmpty(splashAdPreloadOrderInfo)) {
            // The cross-check below needs both lists to be non-empty.
            return;
        }
        // Indexes orders by non-empty uoid. Null orders and UIDs are skipped, and a duplicate uoid
        // keeps the later order.
        HashMap<String, SplashAdOrderInfo> orderUOIdMap = new HashMap<>();
        for (SplashAdOrderInfo orderInfo: splashAdPreloadOrderInfo) {
            if (orderInfo == null) {
                continue;
            }
            SplashAdUID splashAdUID = orderInfo.splashUID;
            if (splashAdUID == null || TextUtils.isEmpty(splashAdUID.uoid)) {
                continue;
            }
            orderUOIdMap.put(splashAdUID.uoid, orderInfo);
        }
        QAdLog.d(TAG, "checkReportSpa() orderUOIdMap.keySet(): " + orderUOIdMap.keySet());
        // For each long-term order, a missing UID or uoid reports one code with "null" or "uoid".
        // A uoid with a matching order reports another code, plus a further one when that order's
        // splashDisableIfOffline is 1. An unmatched uoid reports a separate code.
        for (SplashAdPreloadAdProperty preloadAdProperty: longTermOrders) {
            if (preloadAdProperty == null) {
                continue;
            }
            SplashAdUID splashAdUID = preloadAdProperty.splashUID;
            if (splashAdUID == null || TextUtils.isEmpty(splashAdUID.uoid)) {
                QAdLog.d(TAG,  "checkReportSpa() preloadAdProperty.splashUID " + splashAdUID);
                OVBSplashDevReport.reportOnlineCostTime(1, "230", splashAdUID == null ? "null" : "uoid");
                continue;
            }
            if (orderUOIdMap.containsKey(splashAdUID.uoid)) {
                QAdLog.d(TAG, "checkReportSpa() preloadAdProperty.splashUID contains " + splashAdUID.uoid);
                OVBSplashDevReport.reportOnlineCostTime(1, "231", splashAdUID.uoid);
                // The get cannot return null here, because only non-null orders were put in the
                // map.
                if (orderUOIdMap.get(splashAdUID.uoid).splashDisableIfOffline == 1) {
                    QAdLog.d(TAG, "checkReportSpa() preloadAdProperty.splashUID contains, but splashDisableIfOffline = 1 ");
                    OVBSplashDevReport.reportOnlineCostTime(1, "232", splashAdUID.uoid);
                }
            } else {
                QAdLog.d(TAG, "checkReportSpa() preloadAdProperty.splashUID no contains " + splashAdUID.uoid);
                OVBSplashDevReport.reportOnlineCostTime(1, "233", splashAdUID.uoid);
            }
        }
    }

    /**
     * Transposes the animation items so there is one new item per picture URL. For example, items
     * I0{a0,a1,a2} and I1{b0,b1} with 3 pictures become [{a0,b0},{a1,b1},{a2}]. Missing entries
     * are skipped, and orders with no info, items or pictures are left as they are.
     */
    private synchronized void changeOneShotPlusInfo(List<SplashAdOrderInfo> list) {
        for (SplashAdOrderInfo orderInfo : list) {
            OneShotPlusInfo oneShotPlusInfo = OrderUtils.getLinkAdOneShotPlusInfo(orderInfo);
            if (oneShotPlusInfo == null || SplashUtils.isEmpty(oneShotPlusInfo.animationItemList) || SplashUtils.isEmpty(oneShotPlusInfo.animationPicUrls)) {
                continue;
            }
            ArrayList<AdAnimationItem> animationItemList = oneShotPlusInfo.animationItemList;
            ArrayList<String> animationPicUrls = oneShotPlusInfo.animationPicUrls;
            int animationItemSize = SplashUtils.size(animationItemList);
            int animationPicSize = SplashUtils.size(animationPicUrls);
            ArrayList<AdAnimationItem> newAnimationItemList = new ArrayList<>();
            for (int i = 0; i < animationPicSize; i++) {
                AdAnimationItem newAnimationItem = new AdAnimationItem();
                newAnimationItem.infoList = new ArrayList<>();
                for (int j = 0; j < animationItemSize; j++) {
                    AdAnimationItem item = SplashUtils.getItemSafely(animationItemList, j);
                    if (item != null) {
                        // The outer index i selects the picture and picks the i-th info of each
                        // original item.
                        AdAnimationInfo info = SplashUtils.getItemSafely(item.infoList, i);
                        if (info != null) {
                            newAnimationItem.infoList.add(info);
                        }
                    }
                }

                newAnimationItemList.add(newAnimationItem);
            }

            // The transposed list replaces the original in place, so the same response object
            // carries it to disk and to resource loading.
            oneShotPlusInfo.animationItemList = newAnimationItemList;
        }
    }

    /**
     * 融合上次预拉取结果的常驻广告
     * @param response 本次预拉取回包
     */
    private void mergeSplashAdResponse(SplashAdPreloadResponse response) {
        // Skipped when the host-app check passes and the no-merge switch is on.
        if (OVBQQSportsUtil.isHostAppQQSports()
                && QAdSplashConfig.sSplashQQSportsPreloadOrderNotMergeBid.get()) {
            return;
        }

        int mergeLongTermMaxSize = QAdSplashConfigInstance.getMergeLongTermSplashAdMaxSize();
        ArrayList<SplashAdPreloadAdProperty> longTermOrders = response.longTermOrders;
        // When this response already fills the limit there is nothing to add. For example, with a
        // limit of 5 and 3 new long-term orders, leftSpace below is 2.
        if (longTermOrders != null && longTermOrders.size() >= mergeLongTermMaxSize) {
            return;
        }

        // This can trigger a synchronous disk load when no cache is in memory yet.
        List<SplashAdPreloadAdProperty> lastLongTermOrders = getCacheLongTermOrders();
        if (lastLongTermOrders == null) {
            return;
        }

        if (response.longTermOrders == null) {
            // Null lists are replaced with empty ones so carried-over orders can be appended.
            response.longTermOrders = new ArrayList<>();
        }
        if (response.splashAdPreloadOrderInfo == null) {
            response.splashAdPreloadOrderInfo = new ArrayList<>();
        }
        List<SplashAdPreloadAdProperty> longTermOrdersAll = response.longTermOrders;
        int leftSpace = mergeLongTermMaxSize - longTermOrdersAll.size();
        // Walks the old long-term orders in their stored order and stops when the old list is
        // exhausted or no space is left.
        for (int i = 0; i < lastLongTermOrders.size() && leftSpace > 0; i++) {
            SplashAdPreloadAdProperty preloadAdProperty = lastLongTermOrders.get(i);
            if (preloadAdProperty == null) {
                continue;
            }
            // UIDs already in the list, new or just merged, are not added twice.
            if (isContainSameAd(preloadAdProperty, longTermOrdersAll)) {
                continue;
            }
            // A property is carried over only when OrderUtils can still find its order. Its order
            // info is appended alongside, keeping both lists in step, and only then is space
            // consumed.
            SplashAdOrderInfo lastOrder = OrderUtils.getOrderBySplashAdUID(preloadAdProperty.splashUID);
            if (lastOrder != null) {
                longTermOrdersAll.add(preloadAdProperty);
                response.splashAdPreloadOrderInfo.add(lastOrder);
                leftSpace--;
            }
        }
    }

    /**
     * Loads the cache from disk with 1 when none is in memory. It returns null when nothing could
     * be loaded or the cache has no order info.
     */
    private List<SplashAdPreloadAdProperty> getCacheLongTermOrders() {
        if (sOrderCache == null) {
            initPreloadCacheResponse(1);
        }

        if (sOrderCache == null) {
            return null;
        }

        QAdSplashOrderInfoCache orderInfo = sOrderCache.getOrderInfo();
        if (orderInfo == null) {
            return null;
        }

        return orderInfo.getLongTermOrders();
    }

    /**
     * Matches by splash UID through OrderUtils.isSplashUIDEqual and skips null entries. An empty
     * list gives false.
     */
    private boolean isContainSameAd(SplashAdPreloadAdProperty preloadAdProperty,
            List<SplashAdPreloadAdProperty> longTermOrders) {
        for (int i = 0; i < longTermOrders.size(); i++) {
            SplashAdPreloadAdProperty item = longTermOrders.get(i);
            if (item != null
                    && OrderUtils.isSplashUIDEqual(preloadAdProperty.splashUID, item.splashUID)) {
                return true;
            }
        }
        return false;
    }
}
