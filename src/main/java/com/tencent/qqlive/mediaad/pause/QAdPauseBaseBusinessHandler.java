/*
 * Runs one pause ad's lifecycle on the player side. It keeps the order data and whichever views
 * are set (a plain pause view, a video view or an MVVM image cell), sends origin and valid
 * exposure reports, and forwards view events such as clicks, mute, close and screen rotation to
 * the report utilities and to the IPauseHandlerListener. Origin exposure is where a
 * package-install receiver and an APK download listener are registered and the current download
 * state is queried. Their callbacks post button-text or install-state refreshes to whichever views
 * exist. closeAd posts a runnable that undoes both registrations, closes the views and drops the
 * listener, while mDisplayPeriod and isControllerClose let close-reason reports say at which
 * stage, and from which path, the ad was closed.
 */
package com.tencent.qqlive.mediaad.pause;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.tencent.qqlive.adinfo.QAdRequestInfo;
import com.tencent.qqlive.bridge.adapter.QADDownloadServiceAdapter;
import com.tencent.qqlive.mediaad.R;
import com.tencent.qqlive.mediaad.data.pausead.QAdPauseDataHelper;
import com.tencent.qqlive.mediaad.data.pausead.QAdPauseInfoManager;
import com.tencent.qqlive.mediaad.data.pausead.QAdPauseUIInfo;
import com.tencent.qqlive.mediaad.pause.fullpause.MarginParams;
import com.tencent.qqlive.mediaad.view.pause.QAdPauseMVVMConstruct;
import com.tencent.qqlive.mediaad.view.pause.QAdPauseRetainInfo;
import com.tencent.qqlive.mediaad.view.pause.QAdPauseVIew;
import com.tencent.qqlive.mediaad.view.pause.QAdPauseVideoBaseView;
import com.tencent.qqlive.mediaad.view.pause.baseimg.QAdBasePauseImgVM;
import com.tencent.qqlive.mediaad.view.pause.baseimg.QAdBasePauseImgView;
import com.tencent.qqlive.ona.protocol.jce.AdDownloadItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideEmptyItem;
import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;
import com.tencent.qqlive.ona.protocol.jce.AdPauseOrderItem;
import com.tencent.qqlive.ona.protocol.jce.AdTempletItem;
import com.tencent.qqlive.qadcommon.encryption.QADAdxEncryDataUtils;
import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.service.IApkDownloadListener;
import com.tencent.qqlive.qadcore.service.IQueryApkDownloadInfo;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qadreport.adclick.QAdStandardClickReportInfo;
import com.tencent.qqlive.qadreport.adexposure.QAdEmptyReportInfo;
import com.tencent.qqlive.qadreport.advrreport.ActionLayerStatus;
import com.tencent.qqlive.qadreport.advrreport.QAdVrExposedClickUtils;
import com.tencent.qqlive.qadreport.advrreport.QAdVrReportParams;
import com.tencent.qqlive.qadreport.core.QAdReportBaseInfo;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.Utils;
import com.tencent.qqlive.qadutils.devreport.OVBInsideDevReport;
import com.tencent.qqlive.report.QAdReportStepInfo;
import com.tencent.qqlive.report.adxoperationreport.QAdReportCollecter;
import com.tencent.qqlive.report.pausead.QAdPauseMTAReport;
import com.tencent.qqlive.util.QADInsideDataHelper;
import com.tencent.qqlive.utils.HandlerUtils;
import com.tencent.qqlive.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Implements both IPauseBusinessHandler and QAdPauseViewEventListener, so one instance receives
 * lifecycle calls and the views' event callbacks. Many interface methods are left empty here and
 * do nothing unless overridden.
 */
public class QAdPauseBaseBusinessHandler implements IPauseBusinessHandler, QAdPauseViewEventListener {
    private static final String TAG = "[QAd]QAdPauseBaseBusinessHandler";

    /**
     * Goes up on each real receiver registration and down on each real unregistration. It is only
     * read in log lines, where it shows whether register and unregister calls stay paired.
     */
    private int mRegisterInstallReceiverTimes = 0;

    /**
     * The views and order items are not set here and stay null until assigned through the public
     * fields. init must run before any report, because doStepInfoReport relies on the collector it
     * creates.
     */
    public QAdPauseBaseBusinessHandler(Context context, String requestId, QAdRequestInfo requestInfo) {
        this.mContext = context;
        this.mRequestId = requestId;
        this.mRequestInfo = requestInfo;
        init();
    }

    private void init() {
        // The period starts at loadingAd and is moved to orgExposureFinished and then
        // effectExposureFinished by the exposure callbacks. Every close-reason report sends its
        // current value.
        this.mDisplayPeriod = "loadingAd";
        this.mCollector = new QAdReportCollecter();
        this.isControllerClose = false;
    }

    /**
     * Used to register and unregister the install receiver and to build ActionLayerStatus for each
     * VR report.
     */
    public volatile Context mContext;
    public String mRequestId;
    /**
     * Passed to the exposure-info factories. Only the value 2 enables the valid exposure report
     * and the empty-order CGI report during origin exposure.
     */
    public int mPauseAdType = 0;
    public @Nullable QAdRequestInfo mRequestInfo;
    public AdInsideEmptyItem mAdEmptyItem;
    public AdPauseOrderItem mAdPauseOrderItem;
    /**
     * The order that every report and download check refers to. onAdOriginExposure and
     * receiveInstallStateChanged return early while it is null.
     */
    public AdOrderItem mAdOrderItem;
    public QAdPauseVIew mQAdPauseView;
    public QAdPauseVideoBaseView mQAdPauseVideoView;
    public QAdPauseMVVMConstruct<QAdBasePauseImgView<QAdBasePauseImgVM>, QAdBasePauseImgVM, QAdPauseUIInfo> mQAdPauseImgCell;
    public QAdPauseUIInfo mQAdPauseUIInfo;
    /**
     * Written by the exposure callbacks and read when building close-reason reports.
     */
    public volatile String mDisplayPeriod;
    /**
     * Set by onCloseClick and onScreenVertical, which send their own close reason first. While it
     * is still false at close time, doCloseReasonReportIfNeed reports mediaPlayerClose instead.
     */
    private boolean isControllerClose;
    /**
     * Computed by setIsFullPauseAd and returned by isFullPauseAdMode.
     */
    public boolean mIsFullPauseAdMode;
    public IPauseHandlerListener mPauseAdListener;

    /**
     * Wall-clock milliseconds at origin exposure. Zero means no exposure yet, and the close
     * runnable then reports a duration of 0 rather than the time since the epoch.
     */
    public long mExposureTime;
    /**
     * Set only after an origin exposure report was actually sent. Nothing in this class resets it.
     */
    public boolean mHasReportedOriginExpose;
    /**
     * Set only after a valid exposure report was sent. Nothing in this class resets it.
     */
    public boolean mHasReportedEffectExpose;

    /**
     * 暂停广告上报采集器
     */
    public QAdReportCollecter mCollector;


    /**
     * Chooses the view attached to VR reports in a fixed priority: the video view, then the image
     * cell's view, then the plain pause view. It can return null when none of them is set.
     */
    private View getReportView() {
        if (mQAdPauseVideoView != null) {
            return mQAdPauseVideoView;
        }
        if (mQAdPauseImgCell != null) {
            return mQAdPauseImgCell.getView();
        }
        return mQAdPauseView;
    }


    @Override
    public void parsePauseAdResponse(AdTempletItem adTempletItem){}

    @Override
    public void onAdOriginExposure() {
        // Without an order there is nothing to report or watch. No receiver or listener is
        // registered, and the period stays at loadingAd.
        if (mAdOrderItem == null) {
            return;
        }
        //注册广告安装监听
        registerInstallReceiver();
        //注册广告下载状态监听
        registerDownloadListener();
        // Runs after the download listener is set up. If the APK is already downloaded but not
        // installed, the query answer switches the button to the install text.
        updateApkDownloadedState();
        mDisplayPeriod = "orgExposureFinished";
        QAdPauseMTAReport.doControllerStepReport(mAdOrderItem, "orgExposure");
        // 上报原始曝光
        QAdReportBaseInfo originExposureInfo = QAdPauseInfoManager.createOriginExposureInfo(mPauseAdType, mAdOrderItem, mRequestId);
        // The factory may return null. The origin flag is set only when a report was really sent.
        if (originExposureInfo != null) {
            originExposureInfo.sendReport(null);
            QAdLog.i(TAG, "[EXPOSURE][OriginExposure]原始曝光触发");
            mHasReportedOriginExpose = true;
        }
        // Recorded even when no origin report was sent, so the close duration is still measured
        // from this point.
        mExposureTime = System.currentTimeMillis();

        //广平暂停CGI空单上报
        if (mPauseAdType == 2) {
            // For type 2 the empty-order CGI report is sent with the real order, alongside its
            // origin exposure.
            doEmptyItemCGIReport(mAdOrderItem);
        }
        //vr曝光上报
        int actionLayer = new ActionLayerStatus(mContext).getActionLayer();
        QAdVrReportParams params = new QAdVrReportParams.Builder().addAdActionLayer(actionLayer).build();
        QAdVrExposedClickUtils.doVrOriginExposureReport(mAdOrderItem, getReportView(), "whole_playbox_ad", params);
    }


    @Override
    public void onAdValidExposure() {
        // 上报有效曝光
        if (mAdOrderItem != null && mPauseAdType == 2) {
            QAdReportBaseInfo validExposureInfo = QAdPauseInfoManager.createValidExposureInfo(mPauseAdType, mAdOrderItem);
            validExposureInfo.sendReport(null);
            QAdLog.i(TAG, "[EXPOSURE][ValidExposure]有效曝光触发");
            mDisplayPeriod = "effectExposureFinished";
            QAdPauseMTAReport.doControllerStepReport(mAdOrderItem, "effectExposure");
            int actionLayer = new ActionLayerStatus(mContext).getActionLayer();
            QAdVrReportParams params = new QAdVrReportParams.Builder().addAdActionLayer(actionLayer).build();
            QAdVrExposedClickUtils.doVrEffectExposureReport(mAdOrderItem, getReportView(), "whole_playbox_ad", params);
            mHasReportedEffectExpose = true;
        }
    }


    @Override
    public void attachTo(@Nullable ViewGroup parentView) {
        // With a null parent nothing is attached and no monitor step is recorded.
        if (parentView == null) {
            return;
        }
        if (mQAdPauseView != null) {
            QAdLog.i(TAG, "[DISPLAY_SHOW_LOSS][状态] Attach暂停广告");
            //视频&图片广告插入位置监控
            OVBInsideDevReport.reportPauseAttachTo(mAdOrderItem);
            QAdPauseMTAReport.doControllerStepReport(mAdOrderItem, "attachAd");
            mQAdPauseView.attachTo(parentView);
        }
        // The plain view and the MVVM cell are not exclusive. If both are set, both are attached
        // and the attach step is reported twice.
        if (isVMValid()) {
            QAdLog.i(TAG, "[MVVM][DISPLAY_SHOW_LOSS][状态] Attach暂停广告");
            //视频&图片广告插入位置监控
            OVBInsideDevReport.reportPauseAttachTo(mAdOrderItem);
            QAdPauseMTAReport.doControllerStepReport(mAdOrderItem, "attachAd");
            mQAdPauseImgCell.getVM().attachTo(parentView);
        }
        // The show-ad monitor step is recorded for any non-null parent, even when no view was
        // attached.
        handleMonitorReportShowAd();
        QAdLog.i(TAG, "[SHOW][Attach] PauseAd Attach to MediaPLayer");
    }

    @Override
    public void closeAd() {
        // Teardown is posted rather than run inline. The runnable is a public final field, so
        // tests can run it directly.
        HandlerUtils.post(closeAdRunnable);
    }

    @VisibleForTesting
    public final Runnable closeAdRunnable = new Runnable() {
        @Override
        public void run() {
            QAdPauseMTAReport.doControllerStepReport(mAdOrderItem, "closeAd");
            // With exposure at 1000 ms and close at 6000 ms, the reported duration is 5000. Before
            // any exposure it is 0.
            QAdPauseMTAReport.doCloseTimeReport(mAdOrderItem, mExposureTime > 0 ? System.currentTimeMillis() - mExposureTime : 0);
            QAdLog.i(TAG, "[CLOSE] PauseAd Close");
            QAdLog.i(TAG, "unregisterInstallReceiver: 开始解注册，此时installReceiver==null: " + (mInstallReceiver == null));
            // Unregistering and nulling the field lets a later origin exposure register a fresh
            // receiver. If unregistering throws, the error is logged and the field keeps its
            // value.
            if (mInstallReceiver != null) {
                try {
                    QAdLog.i(TAG, "unregisterInstallReceiver: 真正解注册,当前次数为" + mRegisterInstallReceiverTimes--);
                    mContext.unregisterReceiver(mInstallReceiver);
                    mInstallReceiver = null;
                    QAdLog.i(TAG, "[CLOSE] unregister InstallReceiver");
                } catch (Throwable throwable) {
                    QAdLog.e(TAG, throwable);
                }
            }
            // Unregistered on every close, whether or not onAdOriginExposure registered it.
            QADDownloadServiceAdapter.unregisterApkDownloadListener(apkDownloadListener);
            QAdLog.i(TAG, "[CLOSE] unregister apkDownloadReceiver");
            if (mQAdPauseView != null) {
                QAdLog.i(TAG, "[CLOSE] PauseAdView Close");
                // The event listener is cleared before closing, so callbacks the view fires while
                // closing do not reach this handler.
                mQAdPauseView.setEventListener(null);
                mQAdPauseView.close();
                // Called once per closed view, so with both the view and the cell present, the
                // mediaPlayerClose reason can be sent twice.
                doCloseReasonReportIfNeed();

            }
            if (isVMValid()) {
                QAdLog.i(TAG, "[MVVM][CLOSE] PauseAdView Close");
                mQAdPauseImgCell.getVM().setEventListener(null);
                mQAdPauseImgCell.getVM().closeAd();
                doCloseReasonReportIfNeed();
            }
            if (mQAdPauseUIInfo != null) {
                mQAdPauseUIInfo.recycle();
            }
            // Dropping the listener last means later close, mute and retain-dialog calls no longer
            // reach it.
            setPauseAdListener(null);
        }
    };

    /**
     * The cell counts only when its view model exists, because every cell call in this class goes
     * through getVM.
     */
    private boolean isVMValid() {
        return mQAdPauseImgCell != null && mQAdPauseImgCell.getVM() != null;
    }

    /**
     * 如果mediaPlayer没有主动触发关闭事件，将QAdPauseView手动触发的Close事件作为mediaPlayerClose事件上报
     */
    private void doCloseReasonReportIfNeed() {
        // Close-button and rotation paths already sent their own reason and set the flag. Any
        // other close is attributed to mediaPlayerClose at the current period.
        if (!isControllerClose) {
            QAdPauseMTAReport.doCloseReasonReport(mAdOrderItem, "mediaPlayerClose", mDisplayPeriod);
            QAdLog.i(TAG, "[DISPLAY_SHOW_LOSS]关闭原因 mediaPlayerClose 阶段 " + mDisplayPeriod);
        }
    }

    @Override
    public boolean isFullPauseAdMode() {
        return mIsFullPauseAdMode;
    }

    @Override
    public AdPauseOrderItem getAdPauseOrderItem() {
        return mAdPauseOrderItem;
    }

    @Override
    public void onTitleClick(QAdStandardClickReportInfo.ClickExtraInfo extraInfo) {
        // Each click callback sends one VR click report under its own element id with a fixed
        // action type code. The extraInfo argument is not used here.
        QAdVrReportParams extraReportParams = new QAdVrReportParams.Builder().addAdActionLayer(new ActionLayerStatus(mContext).getActionLayer()).addAdActionType(1011).build();
        QAdVrExposedClickUtils.doClickVrReport(mAdOrderItem, getReportView(), "ad_title", extraReportParams);
    }

    @Override
    public void onPosterClick(QAdStandardClickReportInfo.ClickExtraInfo extraInfo) {
        QAdVrReportParams extraReportParams = new QAdVrReportParams.Builder().addAdActionLayer(new ActionLayerStatus(mContext).getActionLayer()).addAdActionType(1014).build();
        QAdVrExposedClickUtils.doClickVrReport(mAdOrderItem, getReportView(), "poster", extraReportParams);
    }

    @Override
    public void onActionButtonClick(QAdStandardClickReportInfo.ClickExtraInfo extraInfo) {
        QAdVrReportParams extraReportParams = new QAdVrReportParams.Builder().addAdActionLayer(new ActionLayerStatus(mContext).getActionLayer()).addAdActionType(1021).build();
        QAdVrExposedClickUtils.doClickVrReport(mAdOrderItem, getReportView(), "ad_action", extraReportParams);
    }

    @Override
    public void onTipsClick() {
        QAdPauseMTAReport.doTipsClickReport(mAdOrderItem);
        QAdLog.i(TAG, "[CLICK] Tips点击");
    }

    @Override
    public void onTrafficPlayClick() {

    }

    @Override
    public void onErrorRetryClick() {

    }

    @Override
    public void onCloseClick() {
        // The close button report carries only the action layer, with no action type.
        QAdVrReportParams extraReportParams = new QAdVrReportParams.Builder().addAdActionLayer(new ActionLayerStatus(mContext).getActionLayer()).build();
        QAdVrExposedClickUtils.doClickVrReport(mAdOrderItem, getReportView(), "close", extraReportParams);
        QAdPauseMTAReport.doCloseReasonReport(mAdOrderItem, "closeButtonClick", mDisplayPeriod);
        QAdLog.i(TAG, "[DISPLAY_SHOW_LOSS]关闭原因 closeButtonClick 阶段 " + mDisplayPeriod);

        // Setting the flag here makes the later close runnable skip its mediaPlayerClose reason,
        // since closeButtonClick was already reported.
        isControllerClose = true;
        if (mPauseAdListener != null) {
            mPauseAdListener.onClose();
        }
        QAdLog.i(TAG, "[CLICK] 关闭按钮点击");
    }

    @Override
    public void onMuteClick(boolean mute) {
        // Without a listener nothing happens: mute is not applied and no report is sent.
        if (mPauseAdListener != null) {
            mPauseAdListener.setOutputMute(mute);
            QAdVrReportParams params = new QAdVrReportParams().newBuilder()
                    .addAdActionLayer(new ActionLayerStatus(mContext).getActionLayer())
                    .build();
            QAdVrExposedClickUtils.addSoundStatus(params, mute);
            // This report is tied to the video view directly rather than getReportView, so it has
            // no view when only image views exist.
            QAdVrExposedClickUtils.doClickVrReport(mAdOrderItem, mQAdPauseVideoView, "ad_sound", params);
        }
    }

    @Override
    public void onScreenVertical() {
        // Handled like a close button: the screenRotate reason is sent, the flag is set, and the
        // listener is asked to close.
        QAdPauseMTAReport.doCloseReasonReport(mAdOrderItem, "screenRotate", mDisplayPeriod);
        QAdLog.i(TAG, "[DISPLAY_SHOW_LOSS]关闭原因 screenRotate 阶段 " + mDisplayPeriod);
        isControllerClose = true;
        if (mPauseAdListener != null) {
            mPauseAdListener.onClose();
        }
        QAdLog.i(TAG, "[CLOSE] 屏幕旋转");
    }

    @Override
    public void onRichMediaClick(String url) {

    }

    @Override
    public void onPosterRLTClick(QAdStandardClickReportInfo.ClickExtraInfo extraInfo) {
        QAdVrReportParams extraReportParams = new QAdVrReportParams.Builder().addAdActionLayer(new ActionLayerStatus(mContext).getActionLayer()).addAdActionType(1024).build();
        QAdVrExposedClickUtils.doClickVrReport(mAdOrderItem, getReportView(), "poster_rlt", extraReportParams);

    }

    @Override
    public void onShakeCenterViewShow(boolean show) {

    }

    @Override
    public void onShakeComplete(QAdStandardClickReportInfo.ClickExtraInfo extraInfo, boolean noEffectOnShake) {
    }

    @Override
    public void onExtraReport(String testClick1, Map<String, Object> reportParams) {
        // Uses the fixed action layer 35 instead of reading ActionLayerStatus. The caller supplies
        // the element id, and its parameter map is merged into the report.
        QAdVrReportParams extraReportParams = new QAdVrReportParams.Builder().addAdActionLayer(35).addParams(reportParams).build();
        QAdVrExposedClickUtils.doClickVrReport(mAdOrderItem, getReportView(), testClick1, extraReportParams);
    }

    @Override
    public void onEvent(int eventId, int eventValue) {

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Never consumes touch events.
        return false;
    }

    /**
     * Records monitor step 11 as not successful.
     */
    public void handleMonitorReportClickAd() {
        //巨量监播上报
        doStepInfoReport(11, false);
    }


    public void doStepInfoReport(int step, boolean isSuccess) {
        // Wraps the step in a QAdReportStepInfo, with 2 as the first argument and the given
        // success flag, and hands it to the collector created in init.
        QAdReportStepInfo reportStepInfo = new QAdReportStepInfo(2, step, isSuccess);
        mCollector.updateReportStepInfo(reportStepInfo);
    }

    /**
     * 解析并保存广告请求回包数据
     *
     * @param body 广告请求回包中的广告数据
     */
    public void handleEmptyAdResponse(AdTempletItem body) {
        // body must be non-null, since its data is read directly. If deserialising yields null,
        // both empty-order reports are skipped.
        mAdEmptyItem = QADInsideDataHelper.bytesToJce(body.data, new AdInsideEmptyItem());
        if (mAdEmptyItem != null) {
            doEmptyItemCGIReport(mAdEmptyItem.orderItem);
            doEmptyItemVrReport(mAdEmptyItem.orderItem);
        }
        QAdLog.i(TAG, "[RESPONSE][EMPTY] ReceivePauseAd = Empty");
        QAdPauseMTAReport.doControllerStepReport(mAdOrderItem, "isEmptyOrder");
    }

    /**
     * A null order sends nothing.
     */
    public void doEmptyItemCGIReport(AdOrderItem adOrderItem) {
        if (adOrderItem == null) {
            return;
        }
        HashMap<String, String> reportParams = new HashMap<>();
        // The only report parameter is the request id, encrypted by QADAdxEncryDataUtils under the
        // key data.
        reportParams.put("data", QADAdxEncryDataUtils.encryDataWithRequestId(mRequestId));
        QAdEmptyReportInfo emptyReportInfo = QAdEmptyReportInfo.createEmptyInfo(adOrderItem, reportParams);
        // The factory may return null, in which case nothing is sent.
        if (emptyReportInfo != null) {
            QAdLog.i(TAG, "广平空单上报");
            emptyReportInfo.sendReport(null);
        }
    }

    public void doEmptyItemVrReport(AdOrderItem adOrderItem) {
        if (adOrderItem == null) {
            return;
        }
        // The funnel report needs both a listener and its funnel reporter. Without either it is
        // silently skipped.
        if (mPauseAdListener != null && mPauseAdListener.getFunnelReporter() != null) {
            mPauseAdListener.getFunnelReporter().reportEmptyOrderExpose(adOrderItem);
        }
    }

    @Override
    public void onRealOrderExposeFail(int subCourseType, int errorCode) {

    }

    public void setIsFullPauseAd(@Nullable AdPauseOrderItem orderItem) {
        // A missing order or split control info leaves the previous mode unchanged. Otherwise, for
        // example, splitModeEnable true, adSplitType 1, landscape and not in picture-in-picture
        // gives true, while the same order in portrait gives false.
        if (orderItem == null || orderItem.splitControlInfo == null) {
            return;
        }
        Activity activity = QADUtil.getActivityThoughContext(mContext);
        mIsFullPauseAdMode = orderItem.splitControlInfo.splitModeEnable
                && orderItem.splitControlInfo.adSplitType != 0
                && Utils.isLandscape(activity) && !QADUtil.isInPIP(activity);
        QAdLog.i(TAG, "[QAd]Split setIsFullPauseAd = " + mIsFullPauseAdMode);
    }

    /**
     * 设置暂停广告监听器
     */
    @Override
    public void setPauseAdListener(IPauseHandlerListener listener) {
        mPauseAdListener = listener;
    }

    @Override
    public AdOrderItem getAdOrderItem() {
        return mAdOrderItem;
    }

    @Override
    public void initView() {

    }

    @Override
    public void resetMargin(MarginParams marginParams) {

    }

    @Override
    public void onAttach() {

    }

    @Override
    public void onDetach() {

    }

    @Override
    public void onDataReady() {

    }

    @Override
    public void setPlayerCapture(Bitmap bitmap) {

    }

    @Override
    public void showRetainDialog(QAdPauseRetainInfo retainInfo) {
        // The retain dialog is shown only when a listener exists, but the popup exposure is
        // reported either way. retainInfo must be non-null, and the popup status is 1 when
        // unlocked and 0 otherwise.
        if (mPauseAdListener != null) {
            mPauseAdListener.showRetainDialog(retainInfo);
        }
        QAdVrReportParams params = new QAdVrReportParams.Builder()
                .addAdActionLayer(35)
                .addParam("ad_popup_statu", retainInfo.mUnlocked ? 1 : 0).build();
        QAdVrExposedClickUtils.doVrOriginExposureReport(mAdOrderItem, getReportView(), "ad_popup", params);
    }

    @Override
    public AdInsideEmptyItem getAdEmptyItem() {
        return mAdEmptyItem;
    }

    @Override
    public @Nullable QAdPauseMVVMConstruct<QAdBasePauseImgView<QAdBasePauseImgVM>, QAdBasePauseImgVM, QAdPauseUIInfo> getCell() {
        return mQAdPauseImgCell;
    }


    /**
     * Its constructor is private, so only this class creates instances.
     */
    public class InstallReceiver extends BroadcastReceiver {

        private InstallReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only package added, replaced and removed actions lead to a state recheck. Other
            // intents and null are ignored.
            if (intent == null) {
                return;
            }
            String action = intent.getAction();
            if (Intent.ACTION_PACKAGE_ADDED.equals(action)
                    || Intent.ACTION_PACKAGE_REPLACED.equals(action)
                    || Intent.ACTION_PACKAGE_REMOVED.equals(action)) {
                QAdLog.i(TAG, "[CLICK] InstallReceiver" + action);
                receiveInstallStateChanged();
            }
        }
    }

    /**
     * Non-null while a receiver is held. It is cleared by the close runnable after a successful
     * unregister.
     */
    private BroadcastReceiver mInstallReceiver;

    public void registerInstallReceiver() {
        QAdLog.i(TAG, "registerInstallReceiver: 开始注册，此时installReceiver==null: " + (mInstallReceiver == null));
        // A second call while a receiver is held does nothing, so repeated origin exposures do not
        // register twice.
        if (mInstallReceiver == null) {
            mInstallReceiver = new InstallReceiver();
            try {
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
                intentFilter.addAction(Intent.ACTION_PACKAGE_REPLACED);
                intentFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
                // Package broadcasts carry package-scheme data URIs. Without this scheme the
                // filter would match none of them.
                intentFilter.addDataScheme("package");
                QAdLog.i(TAG, "registerInstallReceiver: 真正注册,当前次数为" + mRegisterInstallReceiverTimes++);
                mContext.registerReceiver(mInstallReceiver, intentFilter);
                QAdLog.i(TAG, "[CLICK] RegisterInstallReceiver");
            } catch (Throwable e) {
                QAdLog.e(TAG, "[CLICK] InstallReceiver FAILED");
            }
        }
    }

    /**
     * Forwards only the APK url and the progress or state to the handlers. The task id, recovery
     * source, error message and content type are ignored.
     */
    private final IApkDownloadListener apkDownloadListener = new IApkDownloadListener() {
        @Override
        public void onDownloadTaskProgressChanged(@Nullable String taskId, String apkUrl, float progress) {
            handleDownloadTaskProgressChanged(apkUrl, progress);
        }

        @Override
        public void onDownloadTaskStateChanged(@Nullable String taskId, String apkUrl, int state, int recoveredFrom, @Nullable String errMsg, @Nullable String contentType) {
            handleDownloadTaskStateChanged(apkUrl, state);
        }


    };

    /**
     * Ignored unless the url belongs to the current order's download.
     */
    private void handleDownloadTaskProgressChanged(String apkUrl, float progress) {
        if (!QAdPauseDataHelper.isCurrentAdDownload(mAdOrderItem, apkUrl)) {
            return;
        }
        // Only progress strictly between 0 and 100 shows the downloading text; for example 50
        // does, while 0 and 100 do not. The end state is left to the state callback.
        if (progress <= 0 || progress >= 100) {
            return;
        }
        QAdThreadManager.INSTANCE.execOnUiThread(() -> {
            final String result = StringUtils.getString(R.string.pause_ad_is_downing_text);
            if (mQAdPauseView != null) {
                mQAdPauseView.refreshActionButtonText(result);
            }
            if (isVMValid()) {
                mQAdPauseImgCell.getVM().refreshActionButtonText(result);
            }
            if (mQAdPauseVideoView != null) {
                mQAdPauseVideoView.refreshActionButtonText(result);
            }

        });
    }

    /**
     * Callbacks for other ads' downloads are ignored.
     */
    private void handleDownloadTaskStateChanged(String apkUrl, int state) {
        if (!QAdPauseDataHelper.isCurrentAdDownload(mAdOrderItem, apkUrl)) {
            return;
        }

        String result = "";
        // States 13, 16 and 18 map to the downloading text, and 11 and 15 map to the install text.
        switch (state) {
            case 13:
            case 16:
            case 18:
                QAdLog.i(TAG, "SDK DownloadState: 正在下载,显示 下载中...");
                result = StringUtils.getString(R.string.pause_ad_is_downing_text);
                break;
            case 11:
            case 15:
                QAdLog.i(TAG, "SDK DownloadState: 下载完成,显示 安装应用");
                result = StringUtils.getString(R.string.pause_ad_install_text);
                break;
            default:
                break;
        }

        // Any other state leaves the button text as it is.
        if (TextUtils.isEmpty(result)) {
            return;
        }
        updateActionButtonText(result);
    }

    /**
     * Runs on the UI thread and refreshes every view that exists at that moment, not just one.
     */
    private void updateActionButtonText(@NonNull String result) {
        QAdThreadManager.INSTANCE.execOnUiThread(() -> {
            if (mQAdPauseView != null) {
                mQAdPauseView.refreshActionButtonText(result);
                QAdLog.i(TAG, "[CLICK] 应用下载状态改变更改标题");
            }
            if (isVMValid()) {
                mQAdPauseImgCell.getVM().refreshActionButtonText(result);
                QAdLog.i(TAG, "[MVVM][CLICK] 应用下载状态改变更改标题");

            }
            if (mQAdPauseVideoView != null) {
                mQAdPauseVideoView.refreshActionButtonText(result);
            }
        });
    }

    public void registerDownloadListener() {
        QADDownloadServiceAdapter.registerApkDownloadListener(apkDownloadListener);
    }

    public void updateApkDownloadedState() {
        String packageName = null;
        int versionCode = 0;
        String url = "";
        AdDownloadItem downloadItem = null;
        // Each link in the action chain may be null. Without a download item no query is made and
        // the button keeps its text.
        if (mAdOrderItem != null && mAdOrderItem.adAction != null && mAdOrderItem.adAction.actionItem != null) {
            downloadItem = mAdOrderItem.adAction.actionItem.adDownload;
        }
        if (downloadItem == null) {
            return;
        }
        // The url falls back to an empty string when urlItem is missing, while the package name
        // and version code come straight from the item.
        if (downloadItem.urlItem != null) {
            url = downloadItem.urlItem.url;
        }
        packageName = downloadItem.packageName;
        versionCode = downloadItem.versionCode;
        QADDownloadServiceAdapter.queryApkDownload(url, packageName, versionCode, mIQueryApkDownloadInfo);
    }

    private IQueryApkDownloadInfo mIQueryApkDownloadInfo = new IQueryApkDownloadInfo() {
        @Override
        public void onGetApkDownloadInfo(String taskId, String url, int state, float progress, String packageName) {
            // Only state 4 leads to any change. Every other state is ignored.
            if (state != 4) {
                return;
            }
            // An installed app keeps its current text. Otherwise the url must still match the
            // current order before the install text is posted to all existing views.
            if (!QADInsideDataHelper.isAppInstalled(QADUtilsConfig.getAppContext(), mAdOrderItem)) {
                if (!QAdPauseDataHelper.isCurrentAdDownload(mAdOrderItem, url)) {
                    return;
                }
                HandlerUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mQAdPauseView != null) {
                            mQAdPauseView.refreshActionButtonText(StringUtils.getString(R.string.pause_ad_install_text));
                            QAdLog.i(TAG, "[CLICK] 查询应用安装状态");
                        }
                        if (isVMValid()) {
                            mQAdPauseImgCell.getVM().refreshActionButtonText(StringUtils.getString(R.string.pause_ad_install_text));
                            QAdLog.i(TAG, "[MVVM][CLICK] 查询应用安装状态");
                        }
                        if (mQAdPauseVideoView != null) {
                            mQAdPauseVideoView.refreshActionButtonText(StringUtils.getString(R.string.pause_ad_install_text));
                        }
                    }
                });

            }
        }
    };


    /**
     * The install state is recomputed on each package broadcast. Views are refreshed on the
     * handler, not on the receiver's thread.
     */
    private void receiveInstallStateChanged() {
        if (mAdOrderItem == null) {
            return;
        }

        boolean isInstalled = QAdPauseUIInfo.getIsInstallByOrderItem(mContext, mAdOrderItem);

        if (mQAdPauseUIInfo != null) {
            boolean oldIsInstall = mQAdPauseUIInfo.isInstall;
            // The cached flag is written immediately, and the plain view and cell are refreshed
            // only when the state actually changed.
            if (isInstalled != oldIsInstall) {
                mQAdPauseUIInfo.isInstall = isInstalled;
                HandlerUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mQAdPauseView != null) {
                            mQAdPauseView.refreshInstallState(isInstalled);
                            QAdLog.i(TAG, "[CLICK] 应用安装状态改变更改标题");
                        }
                        if (isVMValid()) {
                            mQAdPauseImgCell.getVM().refreshInstallState(isInstalled);
                            QAdLog.i(TAG, "[MVVM][CLICK] 应用安装状态改变更改标题");
                        }
                    }
                });
            }
        }

        // The video view is refreshed on every matching broadcast, even when nothing changed. Its
        // field is checked again inside the runnable because it may be cleared before the post
        // runs.
        if (mQAdPauseVideoView != null) {
            HandlerUtils.post(new Runnable() {
                @Override
                public void run() {
                    if (mQAdPauseVideoView != null) {
                        mQAdPauseVideoView.refreshInstallState(isInstalled);
                        QAdLog.i(TAG, "[CLICK] 视频应用安装状态改变更改标题");
                    }
                }
            });
        }
    }


    /**
     * Records monitor step 9 as not successful when the ad is attached.
     */
    private void handleMonitorReportShowAd() {
        //巨量监播上报
        doStepInfoReport(9, false);
    }
}
