/*
 * Drives preroll ad loading and play, adding to the normal video controller. Ads come from one of
 * three paths: a normal request, a CGI preload served by QAdInsideAdPreloadManager, or offline
 * orders from QAdPrerollOfflineManager. doAdCgiPreLoad sets mIsCgiPreload and registers this
 * controller as a listener. onRequestFinish stores the preload wrapper, handles success or
 * failure, and unregisters. While the flag is set, the convert overrides return the wrapper's
 * ready-made lists instead of building new ones. When ads finish, it records the watched vid/pid
 * and saves request info; when they stop, it refreshes the offline ad cache.
 */
package com.tencent.qqlive.mediaad.controller;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.tencent.qqlive.mediaad.cache.preroll.PrerollStorage;
import com.tencent.qqlive.mediaad.cache.request.QAdRollRequestInfoStorage;
import com.tencent.qqlive.mediaad.data.AdInsideEmptyItemWrapper;
import com.tencent.qqlive.mediaad.data.AdVideoItemWrapper;
import com.tencent.qqlive.mediaad.data.ErrorCode;
import com.tencent.qqlive.mediaad.data.InsideAdPreLoadRespWrapper;
import com.tencent.qqlive.mediaad.data.PreLoadErrorInfo;
import com.tencent.qqlive.mediaad.impl.QAdVideoHelper;
import com.tencent.qqlive.mediaad.preload.IPreLoadRequestListener;
import com.tencent.qqlive.mediaad.preload.QAdInsideAdPreloadManager;
import com.tencent.qqlive.mediaad.videoad.QADVideoAdListener;
import com.tencent.qqlive.mediaad.view.preroll.offline.QAdPrerollOfflineManager;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoRequest;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoResponse;
import com.tencent.qqlive.ona.protocol.jce.AdTempletItem;
import com.tencent.qqlive.ona.protocol.jce.MidAdAdvanceInfo;
import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadcore.outlaunch.task.IQAdTaskManager;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.report.videofunnel.reportbean.VideoFunnelInfo;
import com.tencent.qqlive.util.QADInsideDataHelper;
import com.tencent.qqlive.util.VRFunnelSceneTypeUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class QAdPrerollController extends QAdNormalVideoController implements IPreLoadRequestListener {
    /**
     * True from doAdCgiPreLoad until a successful onRequestFinish or destroy. While it is true,
     * both convert overrides ignore their argument and read from mAdPreLoadRespWrapper.
     */
    private final AtomicBoolean mIsCgiPreload = new AtomicBoolean(false);
    /**
     * Volatile, so a wrapper written in onRequestFinish on one thread is seen by reads in the
     * convert overrides on another.
     */
    private volatile InsideAdPreLoadRespWrapper mAdPreLoadRespWrapper;

    public QAdPrerollController(Context context) {
        this(context, null);
    }

    public QAdPrerollController(Context context, IQAdTaskManager iQAdTaskManager) {
        super(context, iQAdTaskManager);
        // Replaces whatever report controller the superclass set, so preroll reporting uses
        // QAdPrerollReportController.
        this.mQAdReportController = new QAdPrerollReportController(context);
    }

    private InsideAdPreLoadRespWrapper getInsideAdPreLoadRespWrapper() {
        return this.mAdPreLoadRespWrapper;
    }

    /**
     * A null error info is only logged. A non-null info with a null error code does nothing at
     * all. Only when both are present are mErrorCode, the SSP funnel and the failure listeners
     * updated.
     */
    private void handleRequestFail(InsideAdPreLoadRespWrapper insideAdPreLoadRespWrapper) {
        ErrorCode errorCode;
        PreLoadErrorInfo preLoadErrorInfo = insideAdPreLoadRespWrapper.getPreLoadErrorInfo();
        if (preLoadErrorInfo == null) {
            QAdLog.w(TAG, "handleRequestFail fail, errorCode is null");
        } else if ((errorCode = preLoadErrorInfo.getErrorCode()) != null) {
            this.mErrorCode = errorCode;
            onFailReceivedSSPFunnel(preLoadErrorInfo.getFailReason(), errorCode.getCode());
            notifyFailed(errorCode);
        }
    }

    private void onAdLoadFinish() {
        QADVideoAdListener adListener = getAdListener();
        if (adListener != null) {
            adListener.onAdLoadFinish();
        }
    }

    /**
     * Writes today's date under "first_order_show_day" in PrerollStorage, the older store.
     * refreshFirstOrderShowDayNew writes to QAdRollRequestInfoStorage instead.
     */
    private void refreshFirstOrderShowDay() {
        String todayDate = QADUtil.getTodayDate();
        QAdLog.d(TAG, "refreshFirstOrderShowDay --> day = " + todayDate);
        PrerollStorage.putString("first_order_show_day", todayDate);
    }

    private void refreshFirstOrderShowDayNew() {
        QAdLog.d(TAG, "refreshFirstOrderShowDayNew");
        QAdRollRequestInfoStorage.getInstance().saveTodayOrderDate();
    }

    /**
     * Acts only while the last ad is current; with 3 items that means index 2. It records the
     * request's livepId only when that id is non-empty.
     */
    private void startWatchPid() {
        if (this.mInsideVideoItems != null && this.mCurrentAdItemIndex == this.mInsideVideoItems.size() - 1) {
            QAdLog.d(TAG, "[AdFinished] [pid] watched all prevideo ad.");
            if (!(this.mRequestInfo == null || this.mRequestInfo.adVideoInfo == null || TextUtils.isEmpty(this.mRequestInfo.adVideoInfo.livepId))) {
                QAdLog.d(TAG, "[AdFinished] [pid] putWatchedVid from Request pid");
                QAdVideoHelper.putWatchedPid(this.mRequestInfo.adVideoInfo.livepId);
            }
        }
    }

    /**
     * Prefers the response's videoId and falls back to the request's vid. If both are empty, or
     * the item list is null, nothing is stored.
     */
    private void storeWatchVid() {
        if (this.mInsideVideoItems != null) {
            QAdLog.d(TAG, "[AdFinished] [vid] watched all prevideo ad.");
            if (!(this.mResponse == null || this.mResponse.getVInfoItem == null || TextUtils.isEmpty(this.mResponse.getVInfoItem.videoId))) {
                QAdLog.d(TAG, "[AdFinished] [vid] putWatchedVid from Response vid");
                QAdVideoHelper.putWatchedVid(this.mResponse.getVInfoItem.videoId);
            } else if (!(this.mRequestInfo == null || this.mRequestInfo.adVideoInfo == null || TextUtils.isEmpty(this.mRequestInfo.adVideoInfo.vid))) {
                QAdLog.d(TAG, "[AdFinished] [vid] putWatchedVid from Request vid");
                QAdVideoHelper.putWatchedVid(this.mRequestInfo.adVideoInfo.vid);
            }
        }
    }

    /**
     * Copies the funnel info but passes null as its second argument, so only the video info and
     * view reach the offline manager.
     */
    private void updateOfflineAd() {
        QAdLog.d(TAG, "updateOfflineAd");
        VideoFunnelInfo videoFunnelInfo = null;
        if (this.mVideoFunnelInfo != null) {
            videoFunnelInfo = new VideoFunnelInfo(this.mVideoFunnelInfo.getQAdVideoInfo(), null, this.mVideoFunnelInfo.getView());
        }
        QAdPrerollOfflineManager.getInstance().updateOfflineAd(this.mAdRequest, videoFunnelInfo);
    }

    @Override
    public List<AdInsideEmptyItemWrapper> convertEmptyAdList(ArrayList<AdTempletItem> arrayList) {
        // With no wrapper during a preload this returns null, not an empty list, so callers must
        // handle null.
        if (this.mIsCgiPreload.get()) {
            InsideAdPreLoadRespWrapper insideAdPreLoadRespWrapper = getInsideAdPreLoadRespWrapper();
            if (insideAdPreLoadRespWrapper != null) {
                return insideAdPreLoadRespWrapper.getEmptyAdList();
            }
            QAdLog.w(TAG, "convertEmptyAdList fail, wrapper is null");
            return null;
        }
        return super.convertEmptyAdList(arrayList);
    }

    @Override
    public List<AdVideoItemWrapper> convertVideoItemWrappers(ArrayList<AdTempletItem> arrayList) {
        if (this.mIsCgiPreload.get()) {
            InsideAdPreLoadRespWrapper insideAdPreLoadRespWrapper = getInsideAdPreLoadRespWrapper();
            if (insideAdPreLoadRespWrapper != null) {
                return insideAdPreLoadRespWrapper.getInsideVideoItems();
            }
            QAdLog.w(TAG, "convertVideoItemWrappers fail, wrapper is null");
            return null;
        }
        return super.convertVideoItemWrappers(arrayList);
    }

    @Override
    public void destroy() {
        super.destroy();
        // Clears preload state so a reused controller does not serve stale wrapper lists;
        // unregistering again is harmless even if onRequestFinish already did it.
        this.mAdPreLoadRespWrapper = null;
        this.mIsCgiPreload.set(false);
        QAdInsideAdPreloadManager.getInstance().unRegisterLoadFinishListener(this);
    }

    public void doAdCgiPreLoad() {
        QAdLog.i(TAG, "[QAd]Preload doCgiPreLoad");
        // The flag is set before registering, so a finish callback that arrives at once already
        // finds the convert overrides in preload mode.
        this.mIsCgiPreload.set(true);
        onAdSendCgiRequest();
        QAdInsideAdPreloadManager.getInstance().registerLoadFinishListener(this);
    }

    @Override
    public void doExposureReportWhenSkip() {
        // Subtracts the length of the ads before the current one, giving time spent in the current
        // ad: 20 played minus 15 before it gives 5. When skipped, mSkippTime replaces this value.
        // Nothing is reported until the ad is prepared.
        int i = this.mAdPlayedDuration - QADInsideDataHelper.getPrevAdDuration(this.mInsideVideoItems, this.mCurrentAdItemIndex, this.mIsVideoAd);
        if (this.mSkipped) {
            i = this.mSkippTime;
        }
        if (this.mIsAdPrepared) {
            doExposureReport(i, true);
        }
    }

    @Override
    public void doLoadOfflineAd(AdInsideVideoRequest adInsideVideoRequest) {
        super.doLoadOfflineAd(adInsideVideoRequest);
        // A non-null response is handled the same way as a network response. A null one means no
        // cached order could be chosen, and the load fails with error 132.
        QAdPrerollOfflineManager.getInstance().selectOfflineAdOrder(new QAdPrerollOfflineManager.IAdPrerollSelectOrderCallback() {
            @Override
            public void onSelectedOrders(AdInsideVideoResponse adInsideVideoResponse) {
                QAdLog.d(QAdBaseVideoController.TAG, "[PreOffline] doLoadOfflineAd");
                if (adInsideVideoResponse != null) {
                    QAdPrerollController.this.mResponse = adInsideVideoResponse;
                    QAdPrerollController.this.mIsAdLoadingFinished = true;
                    QAdPrerollController.this.handlerAdResponse(adInsideVideoResponse);
                    return;
                }
                QAdLog.i(QAdBaseVideoController.TAG, "[PreOffline] selectOrder fail");
                QAdPrerollController.this.mErrorCode = new ErrorCode(132, "network status is unavailable, no ad due to no cache");
                QAdPrerollController.this.notifyFailed(QAdPrerollController.this.mErrorCode);
            }
        });
    }

    @Override
    public void informAdFinished() {
        // The vid and pid are recorded and request info saved before super.informAdFinished runs
        // the base finish handling.
        storeWatchVid();
        startWatchPid();
        QAdRollRequestInfoStorage.getInstance().saveRollRequestInfo();
        super.informAdFinished();
    }

    @Override
    public void informCurrentAdIndex(int i) {
        super.informCurrentAdIndex(i);
        if (this.mIQAdTaskManager != null) {
            // Both first-order-day refreshes go to the task manager under id 0. Without a task
            // manager, neither runs.
            this.mIQAdTaskManager.execute(0, this,
                    runnableInGroup -> refreshFirstOrderShowDayNew(),
                    runnableInGroup -> refreshFirstOrderShowDay());
        }
    }

    @Override
    public void notifyReceivedVideoAdResponseIfNeed(@Nullable AdInsideVideoResponse adInsideVideoResponse) {
        // Forwards the response only when midAdAdvanceInfo asks to bring the mid ad forward and a
        // listener exists. A null response is ignored silently.
        if (adInsideVideoResponse != null) {
            MidAdAdvanceInfo midAdAdvanceInfo = adInsideVideoResponse.midAdAdvanceInfo;
            if (midAdAdvanceInfo != null && midAdAdvanceInfo.isNeedToAheadMidAd) {
                if (this.mAdListener != null) {
                    this.mAdListener.onReceivedVideoAdResponse(adInsideVideoResponse);
                    return;
                }
                return;
            }
            QAdLog.i(TAG, "notifyReceivedVideoAdResponseIfNeed: midAdAdvanceInfo is null");
        }
    }

    @Override
    public void onRequestFinish(InsideAdPreLoadRespWrapper insideAdPreLoadRespWrapper) {
        QAdLog.i(TAG, "[QAd]Preload onRequestFinish");
        // The load-finish callback, scene type and SSP funnel all fire before the result is
        // checked, so they run for success and failure alike.
        onAdLoadFinish();
        VRFunnelSceneTypeUtils.initOutLaunchSceneType(this.mVideoFunnelInfo, 2);
        onSendSSPFunnel();
        // Stored before the branches below, so the convert overrides can read it while the flag is
        // still set.
        this.mAdPreLoadRespWrapper = insideAdPreLoadRespWrapper;
        if (insideAdPreLoadRespWrapper == null) {
            QAdLog.i(TAG, "onRequestFinish fail, response wrapper is null");
            // Fails with the existing mErrorCode, which may be whatever an earlier step set.
            notifyFailed(this.mErrorCode);
        } else if (!insideAdPreLoadRespWrapper.isSuccess()) {
            QAdLog.i(TAG, "[QAd]Preload handleRequestFail");
            handleRequestFail(insideAdPreLoadRespWrapper);
        } else {
            this.mResponse = insideAdPreLoadRespWrapper.getAdInsideVideoResponse();
            handlerAdResponse(this.mResponse);
            QAdLog.i(TAG, "[QAd]Preload handlerAdResponse end");
            // Only success clears the flag. A failure leaves it in place.
            this.mIsCgiPreload.set(false);
        }
        // Unregisters on every outcome, so each doAdCgiPreLoad gets at most one finish callback.
        QAdInsideAdPreloadManager.getInstance().unRegisterLoadFinishListener(this);
    }

    @Override
    public void onSwitchAd(int i) {
        super.onSwitchAd(i);
    }

    @Override
    public void setAdType() {
        this.mAdType = 1;
    }

    @Override
    public void stopAd() {
        super.stopAd();
        // Runs after the base stop, passing the current request so the offline cache can be
        // refreshed for later offline loads.
        updateOfflineAd();
    }
}
