/*
 * Runs the pre-roll video ad for one playback. It chooses how the ad is loaded, watches the
 * request for a timeout and fills in pre-roll request fields. initLoadScene sets the offline and
 * preload flags, skipping both on the forwarded out-launch path; loadAd(AdInsideVideoRequest) and
 * initFunnelReportStatus then read those flags with the same priority to pick a controller call
 * and a funnel scene, falling back to the parent's real-time load. loadAd() starts a timeout
 * checker before the parent load, and handleOnAdReceived and release close it.
 */
package com.tencent.qqlive.mediaad.impl;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.tencent.qqlive.mediaad.cache.request.QAdRollRequestInfoStorage;
import com.tencent.qqlive.mediaad.controller.QAdBaseVideoController;
import com.tencent.qqlive.mediaad.controller.QAdNormalVideoController;
import com.tencent.qqlive.mediaad.controller.QAdPrerollController;
import com.tencent.qqlive.mediaad.controller.QAdVideoTimeOutHandler;
import com.tencent.qqlive.mediaad.data.ErrorCode;
import com.tencent.qqlive.mediaad.data.LoadAdItem;
import com.tencent.qqlive.mediaad.preload.QAdInsideAdPreloadManager;
import com.tencent.qqlive.mediaad.preload.QAdInsidePreloadDataHelper;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoRequest;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoResponse;
import com.tencent.qqlive.playerinterface.QAdUserInfo;
import com.tencent.qqlive.playerinterface.QAdVideoInfo;
import com.tencent.qqlive.qadcore.outlaunch.task.IQAdTaskManager;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.report.videofunnel.reporter.PreVideoFunnelReporter;
import com.tencent.qqlive.report.videofunnel.reporter.QAdPreTimeLossReport;
import com.tencent.qqlive.util.QADInsideDataHelper;
import com.tencent.qqlive.util.QAdInsideConfigHelper;
import com.tencent.qqlive.util.QAdStore;
import com.tencent.qqlive.util.VRFunnelSceneTypeUtils;
import com.tencent.qqlive.util.timer.QAdTimerHandler;

import java.util.ArrayList;

public class QAdPreVideoImpl extends QAdNormalVideoImpl {

    /**
     * Set by initPreloadInfo from the stored item; the preload path is taken only when this is
     * true and mLoadAdItem is non-null.
     */
    private boolean mIsPreLoadAd;
    /**
     * True only when the video duration is valid and the offline video type is 3; it outranks the
     * preload path both in loading and in funnel scene setup.
     */
    private boolean mIsPreOfflineAd;
    /**
     * Preloaded ad looked up in QAdStore by vid, cid and user info; null when nothing is stored or
     * initPreloadInfo returned early.
     */
    private LoadAdItem mLoadAdItem;

    // Pre的视频广告拉取超时策略不一样。
    private final QAdTimerHandler.ITimeOutCallback mITimeOutCallback = () -> {
        QAdLog.i(TAG, "call-ad, execute timeout runnable, begin to check is timeout or not");
        // The status is read once into a local so the check and the handler act on the same value.
        final int qAdVideoStatus = mQAdVideoStatus;
        // Only statuses up to 1 count as a request still pending; for any later status the
        // callback returns without acting.
        if (!isNeedHandleRequestTimeOut(qAdVideoStatus)) {
            return;
        }
        QAdLog.i(TAG, "call-ad, execute timeout runnable, qAdVideoStatus = " + qAdVideoStatus);
        handleAdRequestTimeout(qAdVideoStatus);
    };

    /**
     * Read into a local in closeTimeOutCheck so the null check and the close use the same
     * instance.
     */
    private volatile QAdVideoTimeOutHandler mQAdVideoTimeOutHandler;

    public QAdPreVideoImpl(Context context, ViewGroup adContainer, IQAdTaskManager iqAdTaskManager) {
        super(context, adContainer, iqAdTaskManager);
        //任务开始
        mVideoFunnelReporter = new PreVideoFunnelReporter();

        QAdPreTimeLossReport report = new QAdPreTimeLossReport();
        mVideoFunnelReporter.setTimeLossReport(report);
        // Status 1 is recorded as soon as the reporter exists, so time-loss tracking starts with
        // this object.
        mVideoFunnelReporter.recordAdTimeLossWithStatus(1);
    }

    private boolean isNeedHandleRequestTimeOut(int qAdVideoStatus) {
        return qAdVideoStatus <= 1;
    }

    private void checkTimeOut() {
        // Each call builds a new handler and replaces the field; the delay is getTimeout() in
        // milliseconds.
        mQAdVideoTimeOutHandler = new QAdVideoTimeOutHandler(getTimeout(), mITimeOutCallback);
        mQAdVideoTimeOutHandler.checkTimeout("PreVideoAdTimeoutChecker");
    }

    private void closeTimeOutCheck() {
        QAdVideoTimeOutHandler timeOutHandler = mQAdVideoTimeOutHandler;
        if (timeOutHandler != null) {
            timeOutHandler.closeHandlerThread();
        }
    }

    private int getTimeout() {
        int adTimeOutInterval;
        // The forwarded path wins over play type; otherwise play type 3 uses the offline interval.
        // Example: a configured interval of 5 gives 5 * 1000 = 5000 ms.
        adTimeOutInterval = mEnableInsideAdCgiForward ?
                QAdInsideConfigHelper.getOutLaunchDetailTimeoutInterval() :
                (mQAdVideoInfo != null && mQAdVideoInfo.getPlayType() == 3) ?
                        QAdInsideConfigHelper.getOfflineLoadAdTimeoutInterval() :
                        QAdInsideConfigHelper.getLoadAdTimeoutInterval();
        return adTimeOutInterval * 1000;
    }

    @Override
    public boolean isBlackBackGround() {
        return true;
    }

    @Override
    public int getAdType() {
        return 1;
    }

    @Override
    public AdInsideVideoRequest makeRequest() {
        // Request type 1 matches getAdType; the watched vid list may be null.
        return QAdVideoHelper.makeAdInsideVideoRequest(mContext, mQAdVideoInfo, mDefinition, mQAdUserInfo, mRequestId, 1, getWatchedVidList(mQAdVideoInfo));
    }

    @Override
    public void initFunnelReportInfo() {
        super.initFunnelReportInfo();
        initFunnelReportStatus();
    }

    @Override
    public void initLoadScene() {
        super.initLoadScene();
        // On the forwarded path the offline and preload checks are skipped, so both flags stay
        // false and loadAd uses the parent's load.
        if (mEnableInsideAdCgiForward) {
            return;
        }
        initPreOfflineInfo();
        initPreloadInfo(mQAdVideoInfo, mQAdUserInfo);
    }

    private void initFunnelReportStatus() {
        if (mVideoFunnelInfo == null) {
            return;
        }

        // Check order is forwarded, offline, preload, then real-time, the same priority
        // loadAd(AdInsideVideoRequest) uses, so the reported scene matches the load path.
        if (mEnableInsideAdCgiForward) {
            /** 透传，设置 funnel 的 scene*/
            QAdLog.i(TAG, "initFunnelReportStatus, hit outLaunch preload");
            VRFunnelSceneTypeUtils.initOutLaunchSceneType(mVideoFunnelInfo, 2);
        } else if (mIsPreOfflineAd) {
            QAdLog.i(TAG, "[PreOffline] initFunnelReportStatus, hit preOfflineAd");
            VRFunnelSceneTypeUtils.initPreOfflineSceneType(mVideoFunnelInfo, 3);
        } else if (mIsPreLoadAd && mLoadAdItem != null) {
            /** 预加载，设置 funnel 的 scene*/
            QAdLog.i(TAG, "initFunnelReportStatus, hit preLoadAd");
            VRFunnelSceneTypeUtils.initPreloadSceneType(mVideoFunnelInfo, 3);
        } else {
            VRFunnelSceneTypeUtils.initRealTimeSceneType(mVideoFunnelInfo);
        }
    }

    @Override
    public void initRequestParams(AdInsideVideoRequest adInsideVideoRequest) {
        mAdInsideVideoRequest = adInsideVideoRequest;
        QAdRollRequestInfoStorage requestInfoStorage = QAdRollRequestInfoStorage.getInstance();
        // Both helpers return without change if the request or storage is null.
        initCachedVidList(mAdInsideVideoRequest, requestInfoStorage);
        initFirstOrderDay(mAdInsideVideoRequest, requestInfoStorage);
    }

    @Override
    public void loadAd() {
        // The timer starts before the parent load so it covers the whole request.
        checkTimeOut();
        super.loadAd();
    }

    private ArrayList<String> getWatchedVidList(QAdVideoInfo qAdVideoInfo) {
        // With no second-play vid the list is null. qAdVideoInfo must be non-null, since it is
        // dereferenced here.
        if (TextUtils.isEmpty(qAdVideoInfo.getSecondPlayVid())) {
            return null;
        }

        if (mIQAdTaskManager != null) {
            // The task manager picks between the new storage list and the old helper list; with no
            // task manager the result is null.
            return mIQAdTaskManager.executeAndReturn(0, this, task -> getWatchedVidListNew(), task -> getWatchedVidListOld());
        }
        return null;
    }

    private ArrayList<String> getWatchedVidListNew() {
        //新的缓存
        QAdLog.i(TAG, "[QAdTask] getWatchedVidListNew");
        return QAdRollRequestInfoStorage.getInstance().getValidWatchId("VID");
    }

    private ArrayList<String> getWatchedVidListOld() {
        QAdLog.i(TAG, "[QAdTask] getWatchedVidListOld");
        //旧的缓存
        return QADInsideDataHelper.getWatchedVids();
    }

    @Override
    public void loadAd(AdInsideVideoRequest adInsideVideoRequest) {
        // Offline path: the request is kept and a controller built, but the scene, funnel report
        // and offline load happen only if that controller is a QAdPrerollController.
        if (mIsPreOfflineAd) {
            QAdLog.i(TAG, "shouldLoadOfflineAd");
            mAdInsideVideoRequest = adInsideVideoRequest;
            initController();
            if (mQAdVideoController instanceof QAdPrerollController) {
                VRFunnelSceneTypeUtils.initPreOfflineSceneType(mVideoFunnelInfo, 3);
                onSendSSPFunnel();
                ((QAdPrerollController) mQAdVideoController).doLoadOfflineAd(adInsideVideoRequest);
            }
        } else if (mIsPreLoadAd && mLoadAdItem != null) {
            // Preload path: the stored item is loaded directly through a QAdNormalVideoController,
            // and no new request is sent.
            QAdLog.i(TAG, "start load isPreLoadAd");
            initController();
            if (mQAdVideoController instanceof QAdNormalVideoController) {
                VRFunnelSceneTypeUtils.initPreloadSceneType(mVideoFunnelInfo, 3);
                onSendSSPFunnel();
                ((QAdNormalVideoController) mQAdVideoController).loadPreloadAd(mLoadAdItem);
            }
        } else {
            // Neither flag applies, so the parent's real-time request is used.
            super.loadAd(adInsideVideoRequest);
        }
    }

    @Override
    public void loadAdInOutLaunch() {
        QAdLog.i(TAG, "[QAd]Preload loadAdWithOutLaunch");
        // The request id comes from the preload manager, and the request info is built from
        // preload data for this video and user.
        mRequestId = QAdInsideAdPreloadManager.getInstance().getRequestId();
        mQAdRequestInfo = QAdVideoHelper.createRequestInfo(
                QAdInsidePreloadDataHelper.makePreLoadRequestInfo(mQAdVideoInfo, mQAdUserInfo, mDefinition), mRequestId, mQAdVideoInfo.getVideoDuration(), getAdType());
        // A non-null error code is reported through notifyFailed and stops the load before any
        // controller is built.
        ErrorCode code = checkShouldLoadAd();
        if (code != null) {
            QAdLog.i(TAG, "[QAd]Preload checkShouldLoadAd, errorCode = " + code.getCode());
            notifyFailed(code);
            return;
        }
        initController();
        if (mQAdVideoController instanceof QAdPrerollController) {
            ((QAdPrerollController)mQAdVideoController).doAdCgiPreLoad();
        }
    }

    private void initCachedVidList(AdInsideVideoRequest requst, QAdRollRequestInfoStorage requestInfoStorage) {
        if (requst == null || requestInfoStorage == null) {
            return;
        }
        // Only offline video type 2 gets the cached video list, overwriting any vidList already in
        // the request.
        if (requst.adOfflineInfo != null && requst.adOfflineInfo.offlineVideoType == 2) {
            requst.adOfflineInfo.vidList = requestInfoStorage.getVideoCacheList();
            QAdLog.d(TAG, "[PreOffline] loadAd in wwan, vids = " + requst.adOfflineInfo.vidList);
        }
    }

    private void initFirstOrderDay(AdInsideVideoRequest requst, QAdRollRequestInfoStorage requestInfoStorage) {
        if (requst == null || requestInfoStorage == null) {
            return;
        }
        // Copies the storage's first-order-show-day flag into the request.
        requst.isFirstOrderShowDay = requestInfoStorage.isFirstOrderShowDay();
    }

    @Override
    public QAdBaseVideoController generateController() {
        return new QAdPrerollController(mContext, mIQAdTaskManager);
    }

    @Override
    public void onReceivedVideoAdResponse(@NonNull AdInsideVideoResponse videoResponse) {
        // Only passes the response on to the finish listener, if one is set.
        if (mIVideoAdFinishListener != null) {
            mIVideoAdFinishListener.onReceivedVideoAdResponse(videoResponse);
        }
    }

    @Override
    public void handleOnAdOpen() {
        if (mIQAdMgrListener != null) {
            mIQAdMgrListener.onAdCallPlayerOpen(getAdType(), QAdVideoHelper.getCurrentTimeInfo());
        }
    }

    @Override
    public void handleError101() {
        //视频广告返回自定义错误码：101，则把暂停广告修改为结束
        if (mQAdVideoController != null) {
            // For custom error 101 the controller is told the video has played, turning the pause
            // ad into an end.
            mQAdVideoController.informVideoPlayed();
        }
    }

    @Override
    public void handleOnAdReceived() {
        // Once an ad arrives the timeout checker is closed, so the request is no longer timed.
        closeTimeOutCheck();
    }

    private void initPreOfflineInfo() {
        // With an invalid duration the flag keeps its current value, false unless set earlier.
        if (!QAdVideoHelper.isVideoDurationVaild(mQAdVideoInfo.getVideoDuration())) {
            return;
        }
        // Passes null as the second argument; only result 3 marks a pre-offline ad.
        mIsPreOfflineAd = QAdVideoHelper.getOfflineVideoType(mQAdVideoInfo, null) == 3;
    }

    private void initPreloadInfo(QAdVideoInfo qAdVideoInfo, QAdUserInfo qAdUserInfo) {
        if (qAdVideoInfo == null || qAdUserInfo == null) {
            return;
        }
        // Store lookup type 1 matches this class's ad type.
        mLoadAdItem = QAdStore.getInstance().getPreLoadAd(1, qAdVideoInfo.getVid(), qAdVideoInfo.getCid(), QAdVideoHelper.setUserInfoToRequest(qAdUserInfo));
        mIsPreLoadAd = QAdVideoHelper.isPreloadAd(mLoadAdItem);
    }

    @Override
    public void release() {
        super.release();
        // Safe even if loadAd never ran, since closeTimeOutCheck skips a null handler.
        closeTimeOutCheck();
    }

    @Override
    public ErrorCode checkShouldLoadAd() {
        // Runs pre-roll specific checks on the current request info; a non-null result blocks the
        // load.
        return QAdVideoHelper.checkPreVideoShouldLoadAd(mContext, mQAdRequestInfo);
    }
}
