/*
 * Runs a pause-screen ad that plays a video clip. It decodes the template bytes into a pause item
 * list, keeps the first item and its order, feeds that item to the view and hands the wrapped list
 * to the host listener. After onAttach it listens for connectivity changes, screen lock, activity
 * lifecycle and player events, and these pause, resume or close the ad. A background timer reads
 * the host's play position to send time-based exposure reports, update progress and detect
 * completion. Clicks are debounced and passed to an action handler. closeAd and onDetach undo the
 * registrations, and closeAd also sends any exposures not yet reached as skip reports.
 */
package com.tencent.qqlive.mediaad.pause;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.adinfo.QAdRequestInfo;
import com.tencent.qqlive.bridge.adapter.QADActivityServiceAdapter;
import com.tencent.qqlive.bridge.adapter.QADExtraServiceAdapter;
import com.tencent.qqlive.mediaad.controller.QAdBaseReportController;
import com.tencent.qqlive.mediaad.controller.QAdPausePlayReportController;
import com.tencent.qqlive.mediaad.data.AdVideoPlayData;
import com.tencent.qqlive.mediaad.data.AdVideoPlayReportData;
import com.tencent.qqlive.mediaad.data.pausead.AdPauseVideoItemWrapper;
import com.tencent.qqlive.mediaad.data.pausead.QAdPauseDataHelper;
import com.tencent.qqlive.mediaad.data.pausead.QAdPauseViewFactory;
import com.tencent.qqlive.mediaad.pause.fullpause.MarginParams;
import com.tencent.qqlive.mediaad.view.pause.QAdPauseFullVideoModeView;
import com.tencent.qqlive.ona.protocol.jce.AdAction;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoPauseItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoPauseItemList;
import com.tencent.qqlive.ona.protocol.jce.AdReport;
import com.tencent.qqlive.ona.protocol.jce.AdTempletItem;
import com.tencent.qqlive.ona.protocol.jce.AdVideoItem;
import com.tencent.qqlive.playerinterface.QAdVideoInfo;
import com.tencent.qqlive.qadcommon.encryption.QADAdxEncryDataUtils;
import com.tencent.qqlive.qadcommon.event.IQAdEventObserver;
import com.tencent.qqlive.qadcommon.util.QAdDeviceUtils;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qadcore.util.JCEUtils;
import com.tencent.qqlive.qadcore.utility.BaseActivityLifecycleCallbacks;
import com.tencent.qqlive.qadreport.adaction.baseaction.QADCoreActionInfo;
import com.tencent.qqlive.qadreport.adaction.baseaction.QAdActionHandler;
import com.tencent.qqlive.qadreport.adaction.baseaction.QAdActionHandlerFactory;
import com.tencent.qqlive.qadreport.adaction.baseaction.QAdPauseClickHandler;
import com.tencent.qqlive.qadreport.adaction.hapappaction.QAdOpenHapAppActionHandler;
import com.tencent.qqlive.qadreport.adaction.openappaction.QAdOpenAppActionHandler;
import com.tencent.qqlive.qadreport.adclick.QAdStandardClickReportInfo;
import com.tencent.qqlive.qadreport.adexposure.QAdStandardExposureReportInfo;
import com.tencent.qqlive.qadreport.advrreport.ActionLayerStatus;
import com.tencent.qqlive.qadreport.advrreport.QAdVrExposedClickUtils;
import com.tencent.qqlive.qadreport.advrreport.QAdVrReportParams;
import com.tencent.qqlive.qadreport.core.QAdReportBaseInfo;
import com.tencent.qqlive.qadutils.PauseAdUtils;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.report.exposure.QAdSkipVideoExposureReport;
import com.tencent.qqlive.report.videoad.QAdVideoFunnelReport;
import com.tencent.qqlive.report.videofunnel.QAdVideoFunnelUtil;
import com.tencent.qqlive.util.BaseTimerRunnable;
import com.tencent.qqlive.util.QADInsideDataHelper;
import com.tencent.qqlive.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Registers with the shared service handler as an event listener, so player events arrive through
 * onQAdEventListener and are routed into onEvent.
 */
public class QAdPauseVideoBusinessHandler extends QAdPauseBaseBusinessHandler
        implements IQAdEventObserver.IQAdEventListener {
    public static final String TAG = "[QAd]QAdPauseVideoBusinessHandler";

    /**
     * Smallest gap in milliseconds between two accepted clicks in handleClick. A click 300 ms
     * after the last accepted one is dropped, and one 600 ms after it goes through.
     */
    private static final int CLICK_INTERVAL_TIME = 500;

    /*************************************/
    /****************  数据  *****************/
    /*************************************/
    private volatile boolean mIsAdVideoPlaying;
    /**
     * Null whenever the receiver is not registered. The register and unregister methods use the
     * null check as the registered flag.
     */
    private BroadcastReceiver mConnectionChangeReceiver;

    private BroadcastReceiver mScreenLockReceiver;
    /**
     * Decoded by parsePauseAdResponse. onDataReady and onErrorRetryClick wrap its whole itemList
     * for the host.
     */
    private AdInsideVideoPauseItemList mAdInsideVideoPauseItemList;
    /**
     * First entry of the decoded list. It supplies the pause order, video item, share item, extra
     * report item and play flags used across this class.
     */
    private AdInsideVideoPauseItem mAdInsideVideoPauseItem;
    /**
     * 网络类别
     */
    private int mCurrentNetworkCellType = 0;
    /**
     * 当前剩余曝光的广告曝光上报
     */
    private final ArrayList<AdReport> mCurLeftOriginExposureReports = new ArrayList<>();
    /**
     * Effect exposure reports still waiting to be sent; the origin list above works the same way.
     * doExposureReport removes each report once it is handled. Both lists are locked on the list
     * itself because the timer thread, closeAd and onRealOrderExposeFail all touch them.
     */
    private final ArrayList<AdReport> mCurLeftEffectExposureReports = new ArrayList<>();
    /**
     * Last play position in milliseconds seen by the timer. Pause, resume, close and error reports
     * use it as their offset, and the next tick compares against it to detect a position that went
     * backwards.
     */
    private volatile long mVideoTimeOffSet;
    /**
     * Non-null from the first successful startAd until closeAd. closeAd also checks it to decide
     * whether to flush exposures as skip reports.
     */
    private CountDownRunnable mCountDownRunnable;
    /**
     * Set by the click handler's dialog callbacks. While it is true, isAllowPlay refuses to start
     * playback.
     */
    private volatile boolean mIsDialogShow;
    /**
     * 是否允许广告播放
     */
    private volatile boolean enableAdPlay = true;
    /**
     * Mirrors the shake center view's visibility. While it is true, isAllowPlay refuses to start
     * playback.
     */
    private boolean mIsInteractShakeShow = false;
    /**
     * Set to true on every startAd call and cleared after the host gets
     * onFirstTimeAdVideoComplete, so that callback fires at most once per start.
     */
    private boolean mFirstTimePlay = false;

    /**
     * Wall-clock time of the last click that passed the debounce in handleClick.
     */
    private long mLastClickTime;

    /**
     * Null when not registered. registerActivityLifecycleCallback creates it at most once until
     * unregisterActivityLifecycleCallback clears it.
     */
    private Application.ActivityLifecycleCallbacks activityLifecycleCallbacks;

    /**
     * Captured once, at construction. The lifecycle callbacks act only on events for this exact
     * activity instance.
     */
    private Activity mCurrentActivity;

    /**
     * Receives the VR play reports built in vrPlayReport. attachTo also sets its scene info from
     * the view.
     */
    private QAdBaseReportController mQAdPausePlayReportController;

    /**
     * Takes the top activity at construction time, so the handler should be created while the
     * player's activity is in front.
     */
    public QAdPauseVideoBusinessHandler(Context context, String reqId, QAdRequestInfo requestInfo) {
        super(context, reqId, requestInfo);
        mCurrentActivity = QADActivityServiceAdapter.getTopActivity();
        mQAdPausePlayReportController = new QAdPausePlayReportController(context);
    }

    /**
     * Left empty on purpose. Origin exposures for this ad are sent by doExposureReport, driven by
     * the timer and by closeAd.
     */
    @Override
    public void onAdOriginExposure() {

    }

    /**
     * Polling task started by startCountDownTask. It runs on a thread from QAdThreadManager, not
     * the UI thread, which is why the shared fields and report lists are volatile or locked.
     */
    public class CountDownRunnable extends BaseTimerRunnable {

        @Override
        public void doPreparation() {

        }

        @Override
        public void doRepeatedWork() {
            if (mPauseAdListener != null) {
                long position = mPauseAdListener.getCurrentPositionMs();
                // Sends every report in both lists whose reportTime has been reached. With isSkip
                // false, reports that are still in the future are kept for a later tick.
                doExposureReport(position, false, true);
                doExposureReport(position, false, false);
                if (mQAdPauseVideoView != null) {
                    mQAdPauseVideoView.updateProgress(position);
                }
                // A position lower than the previous tick is treated as the end of the clip. For
                // example, if the last tick read 14800 and this one reads 200, the completion
                // reports are sent before the offset is overwritten.
                if (mVideoTimeOffSet > position) {
                    /* 播放完成 */
                    if (mAdOrderItem != null) {
                        if (mQAdPauseVideoView != null) {
                            // The view duration is scaled by 1000, the same scaling
                            // getAdPlayedTime applies to the item duration for report type 4.
                            QAdPauseVideoViewUtils.playReport(mAdOrderItem, 4,
                                    mQAdPauseVideoView.getDuration() * 1000, 0);
                            vrPlayReport(4, 0);
                        }
                        // The first completion after a startAd is passed to the host once. Later
                        // wrap-arounds skip it until startAd sets the flag again.
                        if (mPauseAdListener != null && mFirstTimePlay) {
                            mPauseAdListener.onFirstTimeAdVideoComplete();
                            mFirstTimePlay = false;
                        }
                        QAdPauseVideoViewUtils.playReport(mAdOrderItem, 5,
                                0, 0);
                        vrPlayReport(8, 0);
                    }
                    if (mQAdPauseVideoView != null) {
                        // Flushing at the full duration sends any remaining report whose
                        // reportTime falls within the clip, so reports near the end are not lost
                        // when the position wraps.
                        doExposureReport(mQAdPauseVideoView.getDuration() * 1000, false, true);
                        doExposureReport(mQAdPauseVideoView.getDuration() * 1000, false, false);
                    }
                }
                // Stores this tick's position for the next comparison and for later pause, close
                // and error reports.
                mVideoTimeOffSet = position;  // update time offset
            }
        }
    }

    @Override
    public void attachTo(ViewGroup pauseAdViewContainer) {
        if (pauseAdViewContainer == null) {
            return;
        }
        if (mQAdPauseVideoView != null) {
            mQAdPauseVideoView.attachTo(pauseAdViewContainer);
            mQAdPausePlayReportController.setVrPlayerSceneInfo(mQAdPauseVideoView);
        }
        registerDownloadWorkAndMinGameEvent();
    }

    /**
     * Returns null until initView has created the view.
     */
    public ViewGroup getPlayerContainer() {
        if (mQAdPauseVideoView != null) {
            return mQAdPauseVideoView.getPlayerContainer();
        }
        return null;
    }

    @Override
    public void closeAd() {
        super.closeAd();
        QAdThreadManager.INSTANCE.postOnUiThread(() -> {
            if (mQAdPauseVideoView != null) {
                try {
                    QAdLog.i(TAG, "detachView");
                    mQAdPauseVideoView.detachView();
                } catch (Throwable e) {
                    QAdLog.e(TAG, e);
                }
            }
        });
        unRegisterConnectionChangeReceiver();
        unRegisterReceiver();
        unregisterActivityLifecycleCallback();
        unRegisterQAdEventListener();
        if (mCountDownRunnable != null) {
            // With isSkip true, every report still in either list is sent: reached ones as normal
            // exposures and unreached ones as skip reports, leaving both lists empty.
            doExposureReport(mVideoTimeOffSet, true, true);
            doExposureReport(mVideoTimeOffSet, true, false);
        }
        if (mCountDownRunnable != null) {
            try {
                // The timer is stopped after the final flush so no tick can race it. The field is
                // cleared in finally even if stop throws, so a later startAd would create a new
                // timer.
                mCountDownRunnable.stop();
            } catch (Throwable e) {
                QAdLog.e(TAG, e);
            } finally {
                mCountDownRunnable = null;
            }
        }
        // The close play report uses the last polled offset. The VR close report below is sent
        // even without an order item.
        if (mAdOrderItem != null) {
            QAdPauseVideoViewUtils.playReport(mAdOrderItem, 10,
                    mVideoTimeOffSet, 0);
        }
        vrPlayReport(9, 0);
    }

    @Override
    public void handleEmptyAdResponse(@Nullable AdTempletItem adTempletItem) {
        if (adTempletItem != null && adTempletItem.viewType == 3) {
            super.handleEmptyAdResponse(adTempletItem);
        }
    }

    @Override
    public void initView() {
        mQAdPauseVideoView = QAdPauseViewFactory.createPauseVideoView(mContext,
                getPauseVideoType(), mIsFullPauseAdMode);
        mQAdPauseVideoView.setQAdPauseViewEventListener(this);
        mQAdPauseVideoView.setPauseBusinessHandler(this);
    }

    @Override
    public void onActionButtonClick(QAdStandardClickReportInfo.ClickExtraInfo extra) {
        super.onActionButtonClick(extra);
        handleClick(QAdPauseDataHelper.getVideoButtonAction(mAdInsideVideoPauseItem),
                1021, extra);
    }

    @Override
    public void onAttach() {
        super.onAttach();
        initListener();
    }

    @Override
    public void onDataReady() {
        if (mQAdPauseVideoView != null) {
            mQAdPauseVideoView.setVideoData(mAdInsideVideoPauseItem);
        }
        ArrayList<AdPauseVideoItemWrapper> wrapItem =
                QAdPauseDataHelper.convertItemWrapper(mAdInsideVideoPauseItemList.itemList, mRequestInfo);
        QAdThreadManager.INSTANCE.execOnUiThread(() -> {
            if (mPauseAdListener != null) {
                mPauseAdListener.onReceiveAd(wrapItem, true);
            }
        });
    }

    @Override
    public void onDetach() {
        super.onDetach();
        unRegisterConnectionChangeReceiver();
        unRegisterReceiver();
        unregisterActivityLifecycleCallback();
        unRegisterQAdEventListener();
    }

    @Override
    public void onErrorRetryClick() {
        super.onErrorRetryClick();
        if (mPauseAdListener != null) {
            ArrayList<AdPauseVideoItemWrapper> wrapItem =
                    QAdPauseDataHelper.convertItemWrapper(mAdInsideVideoPauseItemList.itemList, mRequestInfo);
            mPauseAdListener.reOpenAd(wrapItem);
        }
    }

    @Override
    public void onEvent(int eventType, int param) {
        switch (eventType) {
            case 0:
                handleAdPlayerComplete();
                break;
            case 1:
                handlePlayerPrepared();
                break;
            case 2:
                handleAdPlayerErrorStuck(param);
                break;
            case 3:
                handleAdPlayerErrorFail(param);
                break;
            case 10001:
                handlePlayerSlideHide(param);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPosterClick(QAdStandardClickReportInfo.ClickExtraInfo extra) {
        super.onPosterClick(extra);
        if (fetchClickableArea() != 0) {
            return;
        }
        if (mAdOrderItem != null) {
            handleClick(mAdOrderItem.adAction, 1014, extra);
        }
    }

    @Override
    public void onQAdEventListener(int eventType, int... params) {
        if (params != null && params.length > 0) {
            onEvent(eventType, params[0]);
        }
    }

    @Override
    public void onRealOrderExposeFail(int exposureStatus, int failCode) {
        if (mAdOrderItem != null) {
            synchronized (mCurLeftOriginExposureReports) {
                reportFailExposeByOrderType(exposureStatus, failCode, 1);
            }

            synchronized (mCurLeftEffectExposureReports) {
                reportFailExposeByOrderType(exposureStatus, failCode, 2);
            }
        }
    }


    @Override
    public void onScreenVertical() {
        super.onScreenVertical();
        if (mPauseAdListener != null) {
            mPauseAdListener.onClose();
        }
    }

    @Override
    public void onShakeCenterViewShow(boolean isInteractShakeShow) {
        super.onShakeCenterViewShow(isInteractShakeShow);
        QAdLog.i(TAG, "[QAd]Shake, onShakeCenterViewShow isShow =" + isInteractShakeShow);
        mIsInteractShakeShow = isInteractShakeShow;
        if (mIsInteractShakeShow) {
            pauseAd();
        } else {
            startAd(true);
        }
    }

    @Override
    public void onShakeComplete(QAdStandardClickReportInfo.ClickExtraInfo clickExtraInfo, boolean mIsInteractShakeShow) {
        super.onShakeComplete(clickExtraInfo, mIsInteractShakeShow);
        if (mAdOrderItem == null || mAdOrderItem.adAction == null) {
            return;
        }
        QAdLog.i(TAG, "[QAd]Shake video real doAction");
        int reportActionType;
        if (mIsInteractShakeShow) {
            reportActionType = 1046;
        } else {
            reportActionType = 1021;
        }
        handleClick(mAdOrderItem.adAction, reportActionType, clickExtraInfo);
    }

    @Override
    public void onTrafficPlayClick() {
        super.onTrafficPlayClick();
        startAd(false);
    }

    @Override
    public void parsePauseAdResponse(AdTempletItem adTempletItem) {
        if (adTempletItem == null || adTempletItem.data == null || adTempletItem.viewType
                != 14) {
            handleEmptyAdResponse(adTempletItem);
            return;
        }
        mAdInsideVideoPauseItemList = PauseAdUtils.<AdInsideVideoPauseItemList>bytesToJce(adTempletItem.data,
                new AdInsideVideoPauseItemList());
        if (mAdInsideVideoPauseItemList != null && mAdInsideVideoPauseItemList.itemList != null
                && mAdInsideVideoPauseItemList.itemList.size() > 0) {
            mAdInsideVideoPauseItem = mAdInsideVideoPauseItemList.itemList.get(0);
            if (mAdInsideVideoPauseItem != null && mAdInsideVideoPauseItem.pauseOrderItem != null) {
                mAdPauseOrderItem = mAdInsideVideoPauseItem.pauseOrderItem;
                // The full-pause mode flag is set from the pause order here, before initView reads
                // it to choose the view variant.
                setIsFullPauseAd(mAdPauseOrderItem);
                mAdOrderItem = mAdInsideVideoPauseItem.pauseOrderItem.orderItem;
                // Loads the exposure lists right after the order item is known, so the timer has
                // reports to send once playback starts.
                handleExposureData();
            }
        }
    }

    public void pauseAd() {
        // A no-op unless playing. If the screen turns off and then the activity pauses, only one
        // pause report is sent.
        if (!mIsAdVideoPlaying) {
            return;
        }
        mIsAdVideoPlaying = false;
        QAdLog.i(TAG, "pauseAd");
        if (mPauseAdListener != null) {
            mPauseAdListener.pauseAd();
            if (mAdOrderItem != null) {
                QAdPauseVideoViewUtils.playReport(mAdOrderItem, 2,
                        mVideoTimeOffSet, 0);
            }
            vrPlayReport(2, 0);
        }
    }

    /**
     * 注册apk下载与安装的监听
     */
    public void registerDownloadWorkAndMinGameEvent() {
        QAdLog.d(TAG, "registerDownloadWorkAndMinGameEvent");
        // Skipped until an order item exists. The install broadcast, download listener and current
        // download state are then set up in that order.
        if (mAdOrderItem == null || mContext == null) {
            return;
        }
        // 注册安装的广播
        registerInstallReceiver();
        // 注册apk下载的监听
        registerDownloadListener();
        // 更新下载状态
        updateApkDownloadedState();
    }

    @Override
    public void resetMargin(MarginParams marginParams) {
        super.resetMargin(marginParams);
        if (mQAdPauseVideoView instanceof QAdPauseFullVideoModeView) {
            ((QAdPauseFullVideoModeView) mQAdPauseVideoView).resetMargin(marginParams);
        }
    }

    /**
     * mFirstTimePlay is set before the checks, so even a refused start re-arms the
     * first-completion callback. The host can veto the start by returning false from startAd, and
     * in that case no state changes.
     */
    public void startAd(boolean isResume) {
        QAdLog.i(TAG, "startAd");
        mFirstTimePlay = true;
        if (!isAllowPlay()) {
            return;
        }
        if (mPauseAdListener != null && !mPauseAdListener.startAd()) {
            return;
        }
        mIsAdVideoPlaying = true;
        if (mQAdPauseVideoView != null) {
            mQAdPauseVideoView.startPlay();
        }
        // The timer is created only once, so resuming after a pause reuses the running timer.
        // Pausing never stops it, so it keeps polling position while paused.
        startCountDownTask();
        if (mAdOrderItem == null) {
            return;
        }
        // A fresh start reports type 1 with offset 0, and a resume reports type 3 with the last
        // polled offset. For example, resuming at 7300 ms reports type 3 with 7300.
        int type = 1;
        long timeOffset = 0L;
        if (isResume) {
            type = 3;
            timeOffset = mVideoTimeOffSet;
        }
        QAdPauseVideoViewUtils.playReport(mAdOrderItem, type, timeOffset, 0);
        // The extra autoplay report with type 7 is sent only on a fresh start of an autoplay item,
        // never on resume.
        if (QAdPauseDataHelper.isAutoPlay(mAdInsideVideoPauseItem)
                && type == 1) {
            QAdPauseVideoViewUtils.playReport(mAdOrderItem, 7,
                    timeOffset, 0);
        }
        if (isResume) {
            vrPlayReport(3, 0);
        } else {
            vrPlayReport(1, 0);
        }
    }

    /**
     * Origin reports use exposure type 1000 and effect reports use 1001. A report whose reportTime
     * has been reached is sent as a normal exposure plus a VR exposure. With isSkip, every
     * earlier-unreached report is sent as a skip report instead. Every handled report is removed,
     * so each is sent at most once. For example, with reportTimes 0, 5000 and 15000 at currentTime
     * 6000, the first two are sent and 15000 stays unless isSkip is true.
     */
    private void doExposureReport(long currentTime, boolean isSkip, boolean isOriginOrder) {
        ArrayList<AdReport> curLeftExposureReports = null;
        int exposureType;
        if (isOriginOrder) {
            curLeftExposureReports = mCurLeftOriginExposureReports;
            exposureType = 1000;
        } else {
            curLeftExposureReports = mCurLeftEffectExposureReports;
            exposureType = 1001;
        }
        // The empty check runs before locking. A list emptied by another thread in between just
        // yields an iteration with nothing to do.
        if (Utils.isEmpty(curLeftExposureReports) || mAdOrderItem == null) {
            return;
        }
        synchronized (curLeftExposureReports) {
            Iterator<AdReport> iterator = curLeftExposureReports.iterator();
            while (iterator.hasNext()) {
                AdReport report = iterator.next();
                if (currentTime >= report.reportTime) {
                    // The parameter map is built again for each report, because putAll mutates the
                    // fresh map returned by getPlayReportParams.
                    Map<String, String> reportParams = getPlayReportParams();
                    Map<String, String> commonReportParams = QAdVideoFunnelReport.getCommonReportParams(mRequestInfo);
                    reportParams.putAll(commonReportParams);
                    QAdStandardExposureReportInfo reportInfo =
                            QAdStandardExposureReportInfo.createExposureInfo(report, mAdOrderItem, exposureType,
                                    QADAdxEncryDataUtils.encryDataWithRequestId(mRequestId), currentTime, reportParams);
                    if (reportInfo != null) {
                        reportInfo.setNeedRetry(needRetryReport());
                        reportInfo.setDp3Scenario(0);
                        reportInfo.sendReport(null);
                        QAdVrReportParams reportParamsRes = new QAdVrReportParams().newBuilder()
                                .addAdActionLayer(new ActionLayerStatus(mContext).getActionLayer()).build();
                        // The VR exposure is flagged as effect when the list is the effect list,
                        // which is the inverse of isOriginOrder.
                        QAdVrExposedClickUtils.doBaseVrExposureReport(mAdOrderItem,
                                mQAdPauseVideoView, "whole_playbox_ad",
                                reportParamsRes, !isOriginOrder);
                    }
                    // The report is removed even when no report info could be built, so a report
                    // that fails to build is not retried on later ticks.
                    iterator.remove();
                } else if (isSkip) {
                    // Skip reports take an int time, so positions above Integer.MAX_VALUE are
                    // clamped to it rather than wrapping to a negative value.
                    int skipTime = currentTime > Integer.MAX_VALUE ? Integer.MAX_VALUE : (int) currentTime;
                    QAdSkipVideoExposureReport reportInfo =
                            QAdSkipVideoExposureReport.createExposureInfo(report, mAdOrderItem, exposureType,
                                    QADAdxEncryDataUtils.encryDataWithRequestId(mRequestId),
                                    skipTime);
                    if (reportInfo != null) {
                        reportInfo.setNeedRetry(needRetryReport());
                        reportInfo.setDp3Scenario(0);
                        reportInfo.sendReport(null);
                    }
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Returns 0 when no pause order exists, which makes onPosterClick treat the poster as
     * clickable.
     */
    private int fetchClickableArea() {
        if (mAdInsideVideoPauseItem != null && mAdInsideVideoPauseItem.pauseOrderItem != null) {
            return mAdInsideVideoPauseItem.pauseOrderItem.clickableArea;
        }
        return 0;
    }

    /**
     * Type 4 uses the item duration times 1000, so a 15-second item gives 15000. Type 8 uses 0.
     * Any other type, including 4 without a video item, uses the host's current position, or 0
     * without a host listener.
     */
    private long getAdPlayedTime(int reportType) {
        long adPlayedTime = 0;
        if (reportType == 4 && mAdInsideVideoPauseItem != null && mAdInsideVideoPauseItem.videoItem != null) {
            adPlayedTime = mAdInsideVideoPauseItem.videoItem.duration * 1000;
        } else if (reportType == 8) {
            adPlayedTime = 0;
        } else if (mPauseAdListener != null) {
            adPlayedTime = mPauseAdListener.getCurrentPositionMs();
        }
        return adPlayedTime;
    }

    /**
     * Returns 0 when no item has been parsed yet, and initView passes that value to the view
     * factory.
     */
    private int getPauseVideoType() {
        if (mAdInsideVideoPauseItem != null) {
            return mAdInsideVideoPauseItem.pauseVideoType;
        }
        return 0;
    }

    /**
     * Returns a new mutable map on every call so callers can merge more entries into it. Missing
     * exposure data or order id become empty strings, clipDuration is the item's unscaled
     * duration, and the map is empty without an order item.
     */
    private HashMap<String, String> getPlayReportParams() {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        if (mAdOrderItem != null) {
            String adReportParams = "";
            String adReportKey = "";
            if (mAdOrderItem.exposureItem != null) {
                adReportParams = mAdOrderItem.exposureItem.adReportParams;
                adReportKey = mAdOrderItem.exposureItem.adReportKey;
            }
            hashMap.put("adReportParams", adReportParams);
            hashMap.put("adReportKey", adReportKey);

            String orderId = "";
            if (null != mAdOrderItem.orderId) {
                orderId = mAdOrderItem.orderId;
            }
            hashMap.put("adId", orderId);
            if (mAdInsideVideoPauseItem != null) {
                if (mAdInsideVideoPauseItem.videoItem != null) {
                    hashMap.put("clipDuration",
                            String.valueOf(mAdInsideVideoPauseItem.videoItem.duration));
                }
            }
        }
        return hashMap;
    }

    /**
     * Null when no host listener is set; the VR play data is then built without video info.
     */
    private QAdVideoInfo getVideoInfo() {
        QAdVideoInfo videoInfo = null;
        if (mPauseAdListener != null) {
            videoInfo = mPauseAdListener.getQAdVideoInfo();
        }
        return videoInfo;
    }

    /**
     * Left empty; the timer's position check in CountDownRunnable produces the completion reports
     * instead.
     */
    private void handleAdPlayerComplete() {
    }

    /**
     * The error view is shown on the UI thread. Play report type 6 goes out with the last offset
     * and the error code, then VR type 5, then a funnel fail with exposure status 3 for both
     * exposure lists.
     */
    private void handleAdPlayerErrorFail(int errMsg) {
        QAdLog.i(TAG, "handleAdPlayerErrorFail --> errMsg = " + errMsg);
        QAdThreadManager.INSTANCE.execOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mQAdPauseVideoView != null) {
                    mQAdPauseVideoView.showErrorView();
                }
            }
        });
        if (mAdOrderItem != null) {
            QAdPauseVideoViewUtils.playReport(mAdOrderItem, 6,
                    mVideoTimeOffSet, errMsg);
        }
        vrPlayReport(5, errMsg);
        onRealOrderExposeFail(3, errMsg);
    }

    /**
     * A stall only swaps in the loading view and sends a funnel fail with exposure status 4. No
     * play or VR report is sent.
     */
    private void handleAdPlayerErrorStuck(int errMsg) {
        QAdLog.i(TAG, "handleAdPlayerErrorStuck --> errMsg = " + errMsg);
        QAdThreadManager.INSTANCE.execOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mQAdPauseVideoView != null) {
                    mQAdPauseVideoView.showLoadView();
                }
            }
        });
        onRealOrderExposeFail(4, errMsg);
    }

    /**
     * The debounce time is stored before the later checks. A click that then fails to build an
     * action or handler still starts a new 500 ms window.
     */
    private void handleClick(AdAction adAction, int reportActionType, QAdStandardClickReportInfo.ClickExtraInfo extra) {
        if (mContext == null) {
            return;
        }
        long currentTime = System.currentTimeMillis();
        if ((currentTime - mLastClickTime) < CLICK_INTERVAL_TIME) {
            QAdLog.d(TAG, "return due to click-wait");
            return;
        }
        mLastClickTime = currentTime;
        QADCoreActionInfo adCoreActionInfo = makeQADCoreActionInfo(adAction, reportActionType);
        if (adCoreActionInfo == null) {
            return;
        }
        // Market jumps are allowed only for report type 1021.
        adCoreActionInfo.canJumpMarket = (reportActionType == 1021);
        adCoreActionInfo.vrReportInfo = QAdVrExposedClickUtils.getDownloadVRInfo(mQAdPauseVideoView, mAdOrderItem);
        QAdActionHandler qadActionHandler =
                QAdActionHandlerFactory.buildActionHandleWithActionInfo(adCoreActionInfo, mContext);
        if (qadActionHandler == null) {
            return;
        }
        if (mQAdPauseVideoView != null) {
            // The handler gets the view's current mute state; without a view this extra is not
            // set.
            qadActionHandler.addExtraData("isVideoDefaultMute", mQAdPauseVideoView.isMute());
        }
        // Computed before the order-item check because it needs only the action info and handler.
        boolean isNeedParse = isNeedParse(adCoreActionInfo, qadActionHandler, reportActionType);
        if (mAdOrderItem == null) {
            return;
        }
        Map<String, String> reportParams = getPlayReportParams();
        Map<String, String> commonReportParams = QAdVideoFunnelReport.getCommonReportParams(mRequestInfo);
        reportParams.putAll(commonReportParams);
        AdInsideVideoItem adInsideVideoItem = new AdInsideVideoItem();
        adInsideVideoItem.orderItem = mAdOrderItem;
        // 设置操作点击事件的监听，主要处理dialog弹窗出现和消失时的回调
        qadActionHandler.setActionHandlerEventListener(new QAdPauseClickHandler(
                new QAdPauseClickHandler.QAdPauseUIListener() {
                     @Override
                     public void onDialogDisappear() {
                        QAdLog.i(TAG, "onDialogDisappear --> startAd");
                        mIsDialogShow = false;
                        startAd(true);
                     }

                     @Override
                     public void onDialogPresent() {
                         QAdLog.i(TAG, "onDialogPresent --> pauseAd");
                         mIsDialogShow = true;
                         pauseAd();
                     }
                 }, mAdOrderItem));

        // The click is carried out only when a report info can be built, so a null report info
        // means no action runs at all.
        QAdReportBaseInfo reportInfo =
                QADInsideDataHelper.makeInsidePlayClickReportInfo(adInsideVideoItem, mRequestId,
                        extra, isNeedParse, reportActionType, reportParams);
        if (reportInfo != null) {
            reportInfo.setNeedRetry(needRetryReport());
            reportInfo.setDp3Scenario(0);
            qadActionHandler.doClick(reportInfo, null);
            QAdLog.i(TAG, "[CLICK] 执行点击事件");
        }
    }

    /**
     * Replaces each exposure list with the server's list only when that list is present; a null
     * server list leaves the current contents. addAll copies the entries into this class's own
     * lists, so removing sent reports does not change the order item's lists.
     */
    private void handleExposureData() {
        if (mAdOrderItem != null) {
            if (mAdOrderItem.exposureItem == null){
                return;
            }
            if (mAdOrderItem.exposureItem.originExposureReportList != null) {
                synchronized (mCurLeftOriginExposureReports) {
                    mCurLeftOriginExposureReports.clear();
                    mCurLeftOriginExposureReports.addAll(mAdOrderItem.exposureItem.originExposureReportList);
                }
            }
            if (mAdOrderItem.exposureItem.exposureReportList != null) {
                synchronized (mCurLeftEffectExposureReports) {
                    mCurLeftEffectExposureReports.clear();
                    mCurLeftEffectExposureReports.addAll(mAdOrderItem.exposureItem.exposureReportList);
                }
            }
            // An order with an empty report is reported through doEmptyItemCGIReport right after
            // the lists are loaded.
            if (mAdOrderItem.exposureItem.emptyReport != null) {
                doEmptyItemCGIReport(mAdOrderItem);
            }
        }
    }

    /**
     * Autoplay on free network begins as a fresh play, with start report type 1.
     */
    private void handleFreeNetStatus() {
        startAd(false);
    }

    /**
     * Plays automatically only when the network is free and the item is marked autoplay. Otherwise
     * it shows the traffic notice and pauses the host, and onTrafficPlayClick starts playback if
     * the user chooses to play.
     */
    private void handleNetWorkStatus() {
        if (QADExtraServiceAdapter.isFreeNet() && QAdPauseDataHelper.isAutoPlay(mAdInsideVideoPauseItem)) {
            handleFreeNetStatus();
        } else {
            QAdThreadManager.INSTANCE.execOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mQAdPauseVideoView != null) {
                        mQAdPauseVideoView.showTrafficView();
                    }
                    // 弹提示的时候也pause
                    if (mPauseAdListener != null) {
                        mPauseAdListener.pauseAd();
                    }
                }
            });
        }
    }

    /**
     * Mute is applied before the network decision, so an autoplaying clip starts with its
     * configured mute state. Both run on the UI thread.
     */
    private void handlePlayerPrepared() {
        QAdLog.i(TAG, "handlePlayerPrepared");
        QAdThreadManager.INSTANCE.execOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mPauseAdListener != null) {
                    mPauseAdListener.setOutputMute(QAdPauseDataHelper.isMutePlay(mAdInsideVideoPauseItem));
                    handleNetWorkStatus();
                }
            }
        });
    }

    /**
     * State 0 hides and any other value shows. enableAdPlay is cleared before pausing, so activity
     * resume, dialog dismissal or shake hide cannot restart playback while the player is hidden.
     */
    private void handlePlayerSlideHide(int state) {
        if (state == 0) {
            // 隐藏
            QAdLog.i(TAG, "handlePlayerSlideHide, hide");
            enableAdPlay = false;
            pauseAd();
        } else {
            // 显示
            QAdLog.i(TAG, "handlePlayerSlideHide, show");
            enableAdPlay = true;
            startAd(true);
        }
    }

    /**
     * The network type is read before the connectivity receiver is registered, so the first
     * broadcast is compared against the type at attach time.
     */
    private void initListener() {
        updateCurrentNetStatus();
        registerConnectionChangeReceiver();
        registerScreenLockReceiver();
        registerActivityLifecycleCallback();
        registerQAdEventListener();
    }

    /**
     * Refusing while already playing stops duplicate starts from restarting the view or sending
     * extra start reports.
     */
    private boolean isAllowPlay() {
        if (mIsAdVideoPlaying || !enableAdPlay || mIsDialogShow || mIsInteractShakeShow) {
            QAdLog.i(TAG, "could not startAd, enableAdPlay = " + enableAdPlay +
                    ",isDialogShow = " + mIsDialogShow + "isInteractShakeShow," + mIsInteractShakeShow);
            return false;
        }
        return true;
    }

    /**
     * Compares by identity with the activity captured in the constructor; a null captured activity
     * matches nothing.
     */
    private boolean isCurrentActivity(Activity activity) {
        return mCurrentActivity != null && mCurrentActivity == activity;
    }

    /**
     * Parsing is kept only when the action info asks for it and either the handler is downloadable
     * with an action-button report type, or the handler opens an app or a hap app. Every other
     * case returns false.
     */
    private boolean isNeedParse(@NonNull QADCoreActionInfo actionInfo, @NonNull QAdActionHandler actionHandler,
                                int reportActionType) {
        boolean isNeedParse = actionInfo.isNeedParse;
        if (isNeedParse) {
            if (QADInsideDataHelper.isDownloadable(actionHandler)
                    && QADInsideDataHelper.isActionButton(reportActionType)) {
                return true;
            } else if (actionHandler instanceof QAdOpenAppActionHandler
                    || actionHandler instanceof QAdOpenHapAppActionHandler) {
                return true;
            }
        }
        return false;
    }

    /**
     * orderType 2 counts the effect list and any other value counts the origin list, so the report
     * states how many exposures were still unsent. Nothing is reported when the string is empty or
     * no funnel reporter is available.
     */
    private void reportFailExposeByOrderType(int exposureStatus, int failCode,
                                             @QAdVideoFunnelUtil.OrderInfoType int orderType) {
        String reportStr = QAdVideoFunnelUtil.getFailPauseExposeParams(mAdOrderItem,
                orderType == 2 ? mCurLeftEffectExposureReports.size() : mCurLeftOriginExposureReports.size(),
                orderType);
        if (!TextUtils.isEmpty(reportStr) && mPauseAdListener != null && mPauseAdListener.getFunnelReporter() != null) {
            int status = QAdVideoFunnelUtil.getRealOrderExposeReportStatus(orderType);
            mPauseAdListener.getFunnelReporter().reportRealOrderExposeFail(status, exposureStatus,
                    failCode, reportStr);
        }
    }

    /**
     * Returns null if the order item, parsed item or action is missing, and the caller then drops
     * the click.
     */
    private QADCoreActionInfo makeQADCoreActionInfo(AdAction adAction, int reportActionType) {
        if (mAdOrderItem == null || mAdInsideVideoPauseItem == null || adAction == null) {
            return null;
        }
        QADCoreActionInfo adCoreActionInfo = new QADCoreActionInfo();
        adCoreActionInfo.adActionItem = adAction.actionItem;
        adCoreActionInfo.eAdActionType = adAction.actionType;
        adCoreActionInfo.pageType = adAction.pageType;
        adCoreActionInfo.adHalfPageItem = adAction.adHalfPageItem;
        adCoreActionInfo.adShareItem = mAdInsideVideoPauseItem.shareItem;
        adCoreActionInfo.adType = mAdOrderItem.adType;
        // Order id fills both adid and oid.
        adCoreActionInfo.adid = adCoreActionInfo.oid = mAdOrderItem.orderId;
        adCoreActionInfo.requestId = mRequestId;
        // Parsing is needed only when the action item's parseType is 1.
        adCoreActionInfo.isNeedParse = adAction.actionItem != null &&
                adAction.actionItem.parseType == 1;
        adCoreActionInfo.effectReport = adAction.actionReport != null ? adAction.actionReport.effectReport : null;
        // Action types 2 and 4 give from = 3; every other type gives 1.
        adCoreActionInfo.from = (adAction.actionType != 2
                && adAction.actionType != 4) ?
                1
                : 3;
        adCoreActionInfo.useOpenFailedAction = true;
        // The parse dialog is suppressed only for a parse-needing action reported as 1021; every
        // other case shows it.
        if (adCoreActionInfo.isNeedParse && (reportActionType == 1021)) {
            adCoreActionInfo.isNeedShowDialogWhenNeedParse = false;
        } else {
            adCoreActionInfo.isNeedShowDialogWhenNeedParse = true;
        }
        adCoreActionInfo.reportActionType = reportActionType;
        if (mAdInsideVideoPauseItem.extraReportItem != null) {
            adCoreActionInfo.soid = mAdInsideVideoPauseItem.extraReportItem.soid;
        }
        if (mAdOrderItem.adExperiment != null) {
            adCoreActionInfo.adExperimentMap = mAdOrderItem.adExperiment;
        }
        if (mAdOrderItem.positionItem != null) {
            adCoreActionInfo.adPos = mAdOrderItem.positionItem.adSpace;
        }

        adCoreActionInfo.clickId = QAdPauseDataHelper.getClickId(mAdOrderItem);
        return adCoreActionInfo;
    }

    /**
     * False unless the parsed item has an extra report item whose needRetryReport is set.
     * Exposure, skip and click reports all use this value.
     */
    private boolean needRetryReport() {
        if (mAdInsideVideoPauseItem != null) {
            if (mAdInsideVideoPauseItem.extraReportItem != null && mAdInsideVideoPauseItem.extraReportItem.needRetryReport) {
                return true;
            }
        }
        return false;
    }

    /**
     * Registered on the application context, so the callbacks see every activity, and
     * isCurrentActivity filters out all but the captured one. Created once until unregistered.
     */
    private void registerActivityLifecycleCallback() {
        if (activityLifecycleCallbacks == null) {
            activityLifecycleCallbacks = new BaseActivityLifecycleCallbacks() {
                @Override
                public void onActivityPaused(Activity activity) {
                    super.onActivityPaused(activity);
                    if (isCurrentActivity(activity)) {
                        QAdLog.i(TAG, "onActivityPaused");
                        pauseAd();
                    }
                }

                @Override
                public void onActivityResumed(Activity activity) {
                    super.onActivityResumed(activity);
                    if (isCurrentActivity(activity)) {
                        QAdLog.i(TAG, "onActivityResumed");
                        startAd(true);
                    }
                }
            };
            QADUtilsConfig.getAppContext().registerActivityLifecycleCallbacks(activityLifecycleCallbacks);
        }
    }

    /**
     * The field doubles as the registered flag, so repeated onAttach calls do not register twice.
     */
    private void registerConnectionChangeReceiver() {
        if (mContext == null) {
            return;
        }
        if (mConnectionChangeReceiver == null) {
            mConnectionChangeReceiver = new QADConnectionChangeReceiver();
            // The filter action is the same one the receiver checks against
            // ConnectivityManager.CONNECTIVITY_ACTION.
            IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
            try {
                mContext.registerReceiver(mConnectionChangeReceiver, filter);
                QAdLog.d(TAG, "registerConnectionChangeReceiver");
            } catch (Throwable e) {
                QAdLog.e(TAG, e);
            }
        }
    }

    /**
     * After this, player events from the service handler arrive through onQAdEventListener.
     */
    private void registerQAdEventListener() {
        QADUtilsConfig.getServiceHandler().register(this);
    }

    /**
     * Listens for screen on, screen off and user present, but only screen off acts; see
     * ScreenLockReceiver.
     */
    private void registerScreenLockReceiver() {
        if (mScreenLockReceiver == null) {
            mScreenLockReceiver = new ScreenLockReceiver();
            try {
                IntentFilter iFilter = new IntentFilter();
                iFilter.addAction(Intent.ACTION_USER_PRESENT);
                iFilter.addAction(Intent.ACTION_SCREEN_ON);
                iFilter.addAction(Intent.ACTION_SCREEN_OFF);
                mContext.registerReceiver(mScreenLockReceiver, iFilter);
                QAdLog.d(TAG, "registerScreenLockReceiver:");
            } catch (Throwable e) {
                QAdLog.e(TAG, e);
            }
        }
    }

    /**
     * Starts at most one timer per handler until closeAd clears the field.
     */
    private void startCountDownTask() {
        if (mCountDownRunnable == null) {
            mCountDownRunnable = new CountDownRunnable();
            QAdThreadManager.INSTANCE.execTask(mCountDownRunnable);
        }
    }

    /**
     * The field is cleared only after a successful unregister, so a failed attempt can be tried
     * again.
     */
    private void unRegisterConnectionChangeReceiver() {
        if (mContext == null) {
            return;
        }
        if (mConnectionChangeReceiver != null) {
            try {
                mContext.unregisterReceiver(mConnectionChangeReceiver);
                mConnectionChangeReceiver = null;
                QAdLog.d(TAG, "unRegisterConnectionChangeReceiver");
            } catch (Throwable e) {
                QAdLog.e(TAG, e);
            }
        }
    }

    private void unRegisterQAdEventListener() {
        QADUtilsConfig.getServiceHandler().unregister(this);
    }

    /**
     * Clears the field only on success; failures are logged at debug level and swallowed.
     */
    private void unRegisterReceiver() {
        try {
            if (mScreenLockReceiver != null) {
                mContext.unregisterReceiver(mScreenLockReceiver);
                mScreenLockReceiver = null;
            }
        } catch (Throwable e) {
            QAdLog.d(TAG, "unRegisterScreenLockReceiver exception : " + e.getMessage());
        }
    }

    /**
     * Unregisters from the application context that registerActivityLifecycleCallback used.
     */
    private void unregisterActivityLifecycleCallback() {
        if (activityLifecycleCallbacks != null) {
            QADUtilsConfig.getAppContext().unregisterActivityLifecycleCallbacks(activityLifecycleCallbacks);
            activityLifecycleCallbacks = null;
        }
    }

    /**
     * Stores the baseline that QADConnectionChangeReceiver compares new network types against.
     */
    private void updateCurrentNetStatus() {
        mCurrentNetworkCellType = QAdDeviceUtils.getNetworkCellType();
    }

    /**
     * Works on a copy of the video item so its duration can be scaled to milliseconds without
     * changing the parsed item; for example, 15 becomes 15000 in the copy. The order item is
     * passed as the VR object even when it is null.
     */
    private void vrPlayReport(int reportType, int errorCode) {
        if (mQAdPausePlayReportController != null) {
            AdVideoItem adVideoItem = null;
            if (mAdInsideVideoPauseItem != null && mAdInsideVideoPauseItem.videoItem != null) {
                adVideoItem = new AdVideoItem();
                JCEUtils.copyJce(mAdInsideVideoPauseItem.videoItem, adVideoItem);
                adVideoItem.duration = adVideoItem.duration * 1000;
            }
            AdVideoPlayData adVideoPlayData =
                    new AdVideoPlayData.Builder()
                            .videoItem(adVideoItem)
                            .adPlayTime(getAdPlayedTime(reportType))
                            .isMute(mQAdPauseVideoView != null && mQAdPauseVideoView.isMute())
                            .videoInfo(getVideoInfo())
                            .build();
            AdVideoPlayReportData params = new AdVideoPlayReportData();
            params.uvEventId = reportType;
            params.vrObject = mAdOrderItem;
            params.errorCode = errorCode;
            params.isMaxViewShowing = false;
            params.from = 0;
            params.playData = adVideoPlayData;
            mQAdPausePlayReportController.vrPlayReport(params);
        }
    }

    /**
     * Only screen off pauses the ad. Screen on and user present are just logged, so resuming
     * depends on other paths such as activity resume.
     */
    public class ScreenLockReceiver extends BroadcastReceiver {
        private ScreenLockReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String strAction = intent.getAction();
            QAdLog.d(TAG, "ScreenLock received:" + strAction);
            if (Intent.ACTION_SCREEN_OFF.equals(strAction)) {
                QAdLog.i(TAG, "ScreenLockReceiver off");
                pauseAd();
            }
        }

    }

    /**
     * Closes the ad when the network type changes to a value other than 0 or 1. For example, a
     * stored type of 1 followed by a new type of 3 closes the ad, while a new type of 0 or 1 is
     * ignored and the stored value is kept.
     */
    public class QADConnectionChangeReceiver extends BroadcastReceiver {
        private QADConnectionChangeReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                int cellType = QAdDeviceUtils.getNetworkCellType();
                if (cellType != mCurrentNetworkCellType && cellType != 0 && cellType != 1) {
                    // The stored type is updated before closeAd unregisters this receiver.
                    updateCurrentNetStatus();
                    closeAd();
                }
            }
        }
    }
}
