/*
 * Requests splash ad preload data and handles the reply. sendRequest builds a request that carries
 * the indices of the response already held, records the send time and sends it with this object as
 * listener. onProtocolRequestFinish stores a good reply in a static field shared by every
 * instance, zeroes show times, saves the cookie, starts image, video, H5 and canvas downloads and
 * passes the response to updateData. save, the ModelCache hook registered in the constructor,
 * writes the response file, and loadCachedResponse refills the static field from that file while
 * it is empty. Every read and write of the field holds the class lock.
 */
package com.tencent.qqlive.qadsplash.preload;

import android.text.TextUtils;

import com.qq.taf.jce.JceStruct;
import com.tencent.qqlive.ad.request.AbstractProtocolRequest;
import com.tencent.qqlive.ad.util.AdUtil;
import com.tencent.qqlive.ad.util.ObjectFileUtils;
import com.tencent.qqlive.model.ModelCache;
import com.tencent.qqlive.ona.protocol.jce.SplashAdOrderInfo;
import com.tencent.qqlive.ona.protocol.jce.SplashAdPreloadRequest;
import com.tencent.qqlive.ona.protocol.jce.SplashAdPreloadResponse;
import com.tencent.qqlive.qadcommon.device.DeviceInfo;
import com.tencent.qqlive.qadcore.service.QADCoreCookie;
import com.tencent.qqlive.qadcore.utility.AdRequestParamUtils;
import com.tencent.qqlive.qadsplash.cache.SplashAdOrderUtils;
import com.tencent.qqlive.qadsplash.cache.canvas.CanvasCacheManager;
import com.tencent.qqlive.qadsplash.cache.h5.H5CacheManager;
import com.tencent.qqlive.qadsplash.cache.image.SplashImageManager;
import com.tencent.qqlive.qadsplash.cache.storage.SplashSpStorage;
import com.tencent.qqlive.qadsplash.cache.video.VideoCacheManager;
import com.tencent.qqlive.qadsplash.report.MonitorReport;
import com.tencent.qqlive.qadsplash.report.mta.SplashMtaReporter;
import com.tencent.qqlive.qadsplash.splash.SplashManager;
import com.tencent.qqlive.qadsplash.util.SplashUtils;
import com.tencent.qqlive.qadutils.AdRequestHelper;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 拉取开屏预下载资源的model
 */
public class SplashPreloadModel extends AbstractProtocolRequest<SplashAdPreloadResponse> implements ModelCache {

    private static final String TAG = "[Splash]SplashAdPreloadModel";

    /**
     * Used only to tag the MTA start, finish, success and failure reports.
     */
    private final String pageId;

    /**
     * 缓存预加载下来的response
     */
    private static volatile SplashAdPreloadResponse cachedResponse;

    /**
     * Set at send and at finish; their difference is the duration in both reports, e.g. sent at
     * 1000 ms and finished at 1350 ms gives 350.
     */
    private long requestTime;

    private long responseTime;

    public SplashPreloadModel(String pageId) {
        this.pageId = pageId;
        // Registers this object as the cache callback, so its save and load handle persistence.
        setCacheCallback(this);
    }

    @Override
    public Object sendRequest() {
        cancel();
        SplashAdPreloadRequest request = buildRequest();
        requestTime = System.currentTimeMillis();
        // The send time is stored before sending, so it is recorded even if the request later
        // fails.
        SplashSpStorage.putLong("splash_last_preload_time", requestTime);
        SplashMtaReporter.reportStartPreloadRequest(pageId);
        return AdRequestHelper.sendRequest(request, this);
    }

    @Override
    public void onProtocolRequestFinish(int seq, int errorCode, JceStruct request, JceStruct response) {
        QAdLog.debug(TAG,  "request finish, response=" + AdUtil.toJson(response) + ";errorCode=" + errorCode);
        SplashMtaReporter.reportFinishPreloadRequest(pageId);
        responseTime = System.currentTimeMillis();
        // Success needs both errorCode 0 and a SplashAdPreloadResponse; a null or other-typed
        // reply with code 0 goes to reportFailure with code 0.
        if (errorCode == 0 && (response instanceof SplashAdPreloadResponse)) {
            QAdLog.debug(TAG, "request ok, response=" + AdUtil.toJson(response));
            SplashAdPreloadResponse adPreloadResponse = (SplashAdPreloadResponse) response;
            // 缓存下来供开屏页使用
            synchronized (SplashPreloadModel.class) {
                // Swapped in before any download starts, so getCachedResponse and the next
                // buildRequest see the new response at once.
                cachedResponse = adPreloadResponse;
            }
            // 重置广告时间
            resetOrderShowTime(adPreloadResponse);
            // 保存cookie
            saveCookie(adPreloadResponse);
            // 处理五图、理财、uot图片
            if (!SplashUtils.isEmpty(adPreloadResponse.splashAdPreloadOrderInfo)) {
                // Skipped when SplashUtils.isEmpty reports the order list empty; updateData and
                // the success report still run.
                downloadResources(adPreloadResponse.splashAdPreloadOrderInfo);
            }
            updateData(errorCode, adPreloadResponse);
            reportSuccess();
        } else {
            reportFailure(errorCode);
        }
    }

    /**
     * 将cache下来的response写文件保存到本地，以供开屏页使用
     */
    public void saveResponse(SplashAdPreloadResponse response) {
        // A failed write is logged and reported as error code 1052; there is no exception and no
        // retry.
        if (!ObjectFileUtils.writeObject(response, PreloadPaths.getResponseFilePath())) {
            reportWriteFailure();
        }
    }

    /**
     * 判断cache的response文件是否存在
     */
    public static boolean hasCachedResponse() {
        // Checks only that the file exists, not that loadCachedResponse can read it.
        return ObjectFileUtils.fileExists(PreloadPaths.getResponseFilePath());
    }

    @Override
    public void save(Object data) {
        // The cast is unchecked, so data must be a SplashAdPreloadResponse.
        saveResponse((SplashAdPreloadResponse) data);
    }

    public SplashAdPreloadResponse getDefaultResponse() {
        // Returns null here, so load() yields no data in this class; the stored copy comes back
        // through loadCachedResponse.
        return null;
    }

    @Override
    public Object load() {
        return getDefaultResponse();
    }

    private SplashAdPreloadRequest buildRequest() {
        SplashAdPreloadRequest request = new SplashAdPreloadRequest();
        // Defaults to 0 when nothing is stored under that key.
        request.playround = SplashSpStorage.getInt("splash_step_one_play_round", 0);
        request.screenHeight = DensityUtils.getScreenHeight();
        request.screenWidth = DensityUtils.getScreenWidth();
        request.platformInfo = AdRequestParamUtils.genAdVideoPlatformInfo(SplashManager.getRequestId());
        request.sdkRequestInfo = SplashUtils.buildRequestInfo(AdRequestParamUtils.getSplashAdCookie());
        request.adRequestInfo = AdRequestParamUtils.genAdRequestInfo();
        synchronized (SplashPreloadModel.class) {
            // 加上已经获取到的广告index
            request.loadedOrderSet = cachedResponse != null ? cachedResponse.splashAdPreloadIndices : null;
        }
        return request;
    }

    public static synchronized SplashAdPreloadResponse getCachedResponse() {
        return cachedResponse;
    }

    public static synchronized void loadCachedResponse() {
        // The file is read only while the field is empty, so calls after a successful load or a
        // network update do nothing.
        if (cachedResponse == null) {
            long start = System.currentTimeMillis();
            QAdLog.debug(TAG, "initPreloadCacheResponse --> begin preload cache response! time = " + start);
            SplashAdPreloadResponse adPreloadResponse = new SplashAdPreloadResponse();
            boolean readObject = ObjectFileUtils.readObject(adPreloadResponse, PreloadPaths.getResponseFilePath());
            // On a failed read the field stays null and the partly filled object is dropped, so a
            // later call tries the file again.
            cachedResponse = readObject ? adPreloadResponse : null;
            long end = System.currentTimeMillis();
            if (!readObject) {
                QAdLog.warn(TAG, "read cache response failed.");
            }
            QAdLog.debug(TAG, "initPreloadCacheResponse --> end preload cache response! time spend =" + (end - start));
        }
    }

    private void downloadResources(List<SplashAdOrderInfo> orderInfoList) {
        // Locks this instance, so two replies handled by the same model run their downloads one
        // after the other.
        synchronized (this) {
            QAdLog.debug(TAG, "start downloadResources.");
            List<SplashAdOrderInfo> richMediaList = new ArrayList<>();
            List<SplashAdOrderInfo> pictureList = new ArrayList<>();
            List<SplashAdOrderInfo> videoList = new ArrayList<>();
            // An order that carries several resource types lands in several lists; null entries
            // are skipped.
            for (SplashAdOrderInfo orderInfo : orderInfoList) {
                if (orderInfo == null) {
                    continue;
                }
                // 5图
                if ((orderInfo.splashUIInfo != null) && (orderInfo.splashUIInfo.pictureInfo != null)
                            && !TextUtils.isEmpty(orderInfo.splashUIInfo.pictureInfo.picUrl)) {
                    pictureList.add(orderInfo);
                }
                // 理财
                if ((orderInfo.splashUIInfo != null) && (orderInfo.splashUIInfo.richmediaInfo != null)
                            && !TextUtils.isEmpty(orderInfo.splashUIInfo.richmediaInfo.resUrl)) {
                    richMediaList.add(orderInfo);
                }
                // uot
                if ((orderInfo.splashUIInfo != null) && (orderInfo.splashUIInfo.videoInfo != null)
                            && !TextUtils.isEmpty(orderInfo.splashUIInfo.videoInfo.vid)
                            || !TextUtils.isEmpty(SplashAdOrderUtils.getFocusVideoVid(orderInfo))) {
                    videoList.add(orderInfo);
                }
            }
            // 开始预下载前先清理缓存
            SplashImageManager.getInstance().trimCache();
            VideoCacheManager.getInstance().trimCache();
            H5CacheManager.getInstance().trimCache();
            CanvasCacheManager.getInstance().trimCache();
            SplashImageManager.getInstance().loadResources(pictureList);
            VideoCacheManager.getInstance().loadResource(videoList, "1");
            //理财
            H5CacheManager.getInstance().loadResource(richMediaList);
            //Canvas
            CanvasCacheManager.getInstance().loadResource(orderInfoList);
            QAdLog.debug(TAG, "start downloadResources." +
                    " pictureSize=" + pictureList.size() +
                    ";richMediaSize=" + richMediaList.size() +
                    ";videoListSize=" + videoList.size() +
                    ";orderListSize=" + orderInfoList.size());
        }
    }

    /**
     * 把所有的orderInfo的showTime置为零
     */
    private void resetOrderShowTime(SplashAdPreloadResponse response) {
        ArrayList<SplashAdOrderInfo> splashAdPreloadOrderInfo = response.splashAdPreloadOrderInfo;
        QAdLog.debug(TAG, "resetOrderShowTime");
        if (!SplashUtils.isEmpty(splashAdPreloadOrderInfo)) {
            for (SplashAdOrderInfo orderInfo : splashAdPreloadOrderInfo) {
                SplashAdOrderUtils.resetShowTimeToZero(orderInfo);
            }
        }
    }

    private void saveCookie(SplashAdPreloadResponse response) {
        if (response != null && response.sdkResponseInfo != null) {
            if (!TextUtils.isEmpty(response.sdkResponseInfo.responseCookie)) {
                QAdLog.info(TAG, "saveCookie, response cookie received");
                QADCoreCookie.getInstance().saveCookiePersistent(response.sdkResponseInfo.responseCookie);
            }
        }
    }

    //**********************************************************************************************
    // report
    //**********************************************************************************************
    private void reportSuccess() {
        String traceId = SplashManager.getRequestId();
        long duration = responseTime - requestTime;
        String dataTime = String.valueOf(duration);
        String netStatus = AdUtil.getNetStatus();
        String networkType = String.valueOf(DeviceInfo.getNetworkTypeId());
        // 监控
        MonitorReport.getInstance().reportNetworkError(1050
                , traceId, duration, netStatus);
        // mta
        SplashMtaReporter.reportPreloadRequestSuccess(dataTime, pageId, networkType);
    }

    private void reportFailure(int errorCode) {
        String resultCode = String.valueOf(errorCode);
        String traceId = SplashManager.getRequestId();
        long duration = responseTime - requestTime;
        String netStatus = AdUtil.getNetStatus();
        String networkType = String.valueOf(DeviceInfo.getNetworkTypeId());
        String durationMsg = String.valueOf(duration);
        // 监控
        MonitorReport.getInstance().reportNetworkError(1051, traceId, duration, netStatus);
        // mta
        SplashMtaReporter.reportPreloadRequestFailed(durationMsg, pageId, resultCode, networkType);
    }

    private void reportWriteFailure() {
        QAdLog.warn(TAG, "write preload cache response failed.");
        MonitorReport.getInstance().reportErrorCode(1052);
    }
}
