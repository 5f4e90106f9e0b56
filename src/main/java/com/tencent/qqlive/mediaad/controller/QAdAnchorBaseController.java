/*
 * Base for anchor ad controllers, which place ads at anchor points during video playback. It
 * registers itself with an event handler at construction and unregisters in closeAd. loadAd
 * records the anchor id, anchor time, parent view and request info from the server item.
 * Subclasses supply the ad view, the show, pause and resume behaviour, and getAnchorAdInfo. Show
 * and hide events from other anchor ads drive the mutex hooks when isMutexAd accepts them. Shared
 * helpers send the exposure-failure funnel report, the empty-order report and DP3 start and
 * complete reports, taking the played position from the listener.
 */
package com.tencent.qqlive.mediaad.controller;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.qqlive.adinfo.QAdRequestInfo;
import com.tencent.qqlive.mediaad.data.ErrorCode;
import com.tencent.qqlive.mediaad.data.QAdAnchorAdInfo;
import com.tencent.qqlive.mediaad.view.anchor.baseview.QAdAnchorBaseView;
import com.tencent.qqlive.ona.protocol.jce.AdAnchorItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideEmptyItem;
import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;
import com.tencent.qqlive.ona.protocol.jce.AdTempletItem;
import com.tencent.qqlive.playerinterface.QAdVideoInfo;
import com.tencent.qqlive.qadcommon.encryption.QADAdxEncryDataUtils;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.event.IEventHandler;
import com.tencent.qqlive.qadcore.event.IQAdEvent;
import com.tencent.qqlive.qadcore.event.IQAdEventObject;
import com.tencent.qqlive.qadcore.service.QADServiceHandler;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadreport.adclick.QAdStandardEmptyReportInfo;
import com.tencent.qqlive.qadutils.PauseAdUtils;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.report.anchorad.QAdAnchorReportDataWrapper;
import com.tencent.qqlive.report.anchorad.dp3.QAdAnchorDp3Helper;
import com.tencent.qqlive.report.mta.QAdMTADataHelper;
import com.tencent.qqlive.report.videofunnel.QAdVideoFunnelUtil;
import com.tencent.qqlive.report.videofunnel.reportbean.VideoFunnelInfo;
import com.tencent.qqlive.report.videofunnel.reporter.QAdFunnelParams;
import com.tencent.qqlive.report.videofunnel.reporter.QAdFunnelReportUtils;
import com.tencent.qqlive.utils.HandlerUtils;

import java.util.List;
import java.util.Map;

public abstract class QAdAnchorBaseController extends QAdBaseController implements IQAdEvent,
        QAdAnchorBaseView.QAdAnchorViewEventListener {
    private static final String TAG = "[QAd][Anchor]QAdAnchorBaseController";

    public Context mContext;
    public ViewGroup mParentView;
    public IEventHandler mEventHandler;
    /**
     * Volatile because it is read again inside a Runnable posted through HandlerUtils, which may
     * run on another thread.
     */
    public volatile QAdAnchorBaseView mQAdAnchorBaseView;
    /**
     * Host callback set through setCornerAdListener. Every use checks it for null, since it may
     * never be set.
     */
    private volatile IAnchorAdListener mIAnchorAdListener;
    /**
     * Generated once per controller. It is reused by the empty-order report and funnel reports to
     * tie them to this request.
     */
    public String mRequestId;
    public QAdRequestInfo mQAdRequestInfo;
    public QAdVideoInfo mQAdVideoInfo;
    public String mAnchorId;
    /**
     * Anchor time from the loaded item, or 0 when the item or its point item is missing. It is
     * passed back through recordAnchorReported when exposure fails.
     */
    public int mAnchorTime;

    /**
     * Callbacks from the controller to the host player. The host also answers queries such as the
     * played position and the played ad types.
     */
    public static interface IAnchorAdListener {


        /**
         * 锚点广告开始请求
         * @param anchorId 锚点Id
         */
        void onReceiveAd(final String anchorId);

        /**
         * 锚点广告加载成功
         * @param anchorId 锚点Id
         * @param isCompleted 是否完成
         */
        void onAdCompleted(final String anchorId, final boolean isCompleted);

        /**
         * 锚点广告加载失败
         * @param anchorId  锚点Id
         * @param errorCode  失败错误码
         */
        void onFailed(final String anchorId, final ErrorCode errorCode);

        /**
         * 返回已经播放的广告类型
         */
        List<QAdAnchorAdInfo> getPlayedAdType();

        /**
         * 返回正片已经播放的时间,毫秒
         */
        long getPlayedPosition(final String anchorId);

        /**
         * 开始下载落地页
         * @param anchorId 锚点Id
         */
        void onLandingViewWillPresent(final String anchorId);

        /**
         * 下载落地页完成
         * @param anchorId 锚点Id
         */
        void onLandingViewPresented(final String anchorId);

        /**
         * 关闭落地页
         */
        void onLandingViewClosed(final String anchorId);

        /**
         * 进入、退出小窗横屏
         */
        void onStartOrExitSplitScreen(final String anchorId, final Object object, int eventId);

        /**
         * 退出全屏展示
         * @param anchorId 锚点Id
         */
        void onExitFullScreenClick(final String anchorId);

        /**
         * 重启暂停的广告
         */
        void onResumeAdApplied(final String anchorId);

        /**
         * 暂停可能存在的广告
         */
        void onPauseAdApplied(final String anchorId);

        /**
         * 互动广告(互动贴片/锚点位互动广告/全屏视频号/伴视频互动广告等）播放中
         * key:anchorId
         * value:true表示播放中
         * value:false表示播放结束
         */
        void onInteractAdPlaying(final String anchorId, boolean isPlaying);

        /**
         * 记录已经上报过的锚点广告
         */
        void recordAnchorReported(int anchorTime);

        /**
         * 自定义命令
         */
        Object onCustomCommand(final String anchorId, final String command, final Object object);

    }

    /**
     * 构造函数
     * @param ctx 宿主环境上下文
     */
    public QAdAnchorBaseController(final Context ctx, final IEventHandler eventHandler) {
        this.mContext = ctx;
        this.mRequestId = AdCoreUtils.getUUID();
        this.mEventHandler = eventHandler;
        // Without an event handler, the controller receives no mutex events and sendEvent does
        // nothing.
        if (mEventHandler != null) {
            mEventHandler.register(this);
        }
    }

    //external api

    /**
     * 加载锚点广告
     * @param parent 父布局
     * @param adAnchorItem 广告数据结构体
     * @param adRequestInfo 广告请求信息
     */
    public void loadAd(final ViewGroup parent, final AdAnchorItem adAnchorItem,
                       final QAdRequestInfo adRequestInfo) {
        // A missing item or point item yields an empty id, not null.
        this.mAnchorId = getAnchorId(adAnchorItem);
        this.mQAdRequestInfo = adRequestInfo;
        this.mParentView = parent;
        mAnchorTime = getAnchorTime(adAnchorItem);
    }

    /**
     * 展示锚点广告
     */
    public void startAd() {
    }

    /**
     * 触摸Surface
     */
    public boolean onTouchEvent(final View v, final MotionEvent event) {
        // Returns false while no view has been created, so the touch is not consumed.
        if (mQAdAnchorBaseView != null) {
            return mQAdAnchorBaseView.onTouchEvent(event);
        }

        return false;
    }

    /**
     * 暂停广告
     */
    public void pauseAd() {
    }

    /**
     * 重新播放广告
     */
    public void resumeAd() {
    }

    /**
     * 周期性回调
     */
    public void doRepeatedWork(final long activeTime) {
    }

    /**
     * 插入到播放器的父布局中
     */
    public void attachTo(final ViewGroup viewGroup) {
        if (viewGroup == null) {
            return;
        }

        if (mQAdAnchorBaseView != null) {
            // Attaches on the thread HandlerUtils posts to. The view is checked again inside run
            // because it may be cleared before the task runs.
            HandlerUtils.post(new Runnable() {
                @Override
                public void run() {
                    if (mQAdAnchorBaseView != null) {
                        mQAdAnchorBaseView.attachTo(viewGroup);
                    }
                }
            });
        }

        // Logged even when there is no view and nothing was posted.
        QAdLog.d(TAG, "[SHOW][Attach] anchorAd Attach to MediaPLayer");
    }

    public void closeAd() {
        if (mEventHandler != null) {
            // Unregisters so this controller receives no more events after closing. Subclasses
            // that override closeAd should keep this call.
            mEventHandler.unRegister(this);
        }
    }

    @Override
    public void onEvent(int eventID, IQAdEventObject object) {
        if (object == null) {
            QAdLog.d(TAG, "onEvent object is null");
            return;
        }

        switch (eventID) {
            case 10001: // 展示锚点广告
                // Show and hide are handled only for QAdAnchorAdInfo payloads that the subclass
                // marks as mutually exclusive. Since the base isMutexAd returns false, nothing
                // happens unless a subclass overrides it.
                if (object instanceof QAdAnchorAdInfo && isMutexAd((QAdAnchorAdInfo)object)) {
                    handleMutexAdShow();
                }
                break;
            case 10002: // 隐藏锚点广告
                if (object instanceof QAdAnchorAdInfo && isMutexAd((QAdAnchorAdInfo)object)) {
                    handleMutexAdHide();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Hook for hiding or yielding this ad while a mutually exclusive anchor ad is shown.
     */
    public void handleMutexAdShow() {

    }

    public void handleMutexAdHide() {

    }

    /**
     * Subclasses decide which other anchor ads conflict with this one.
     */
    public boolean isMutexAd(QAdAnchorAdInfo qAdAnchorAdInfo) {
        return false;
    }

    /**
     * Broadcasts through the shared handler, so other registered controllers receive the event in
     * onEvent.
     */
    public void sendEvent(int eventID, IQAdEventObject object) {
        if (mEventHandler != null) {
            mEventHandler.sendEvent(eventID, object);
        }

    }

    @Override
    public void onAdShow() {

    }

    @Override
    public void onAdExposure() {

    }

    @Override
    public void onAdExposureFail(int reason, final int extErrorCode, final AdOrderItem adOrderItem) {
        // Builds funnel context from the parent view, request id and current video info. The
        // report carries the failure reason, the extra error code and the order's funnel
        // parameters.
        VideoFunnelInfo videoFunnelInfo = QAdFunnelReportUtils.generateFunnelInfo(
                mParentView, mRequestId, mQAdVideoInfo);

        QAdFunnelReportUtils
                .reportQAdFunnelInfo("adfunnel_anchor_ad_expose_fail",
                new QAdFunnelParams().newBuilder()
                        .addFailReason(reason)
                        .addErrorCode(extErrorCode)
                        .addReportParams(QAdVideoFunnelUtil.getAdOrderFunnelVrParams(adOrderItem))
                        .build(), adOrderItem, videoFunnelInfo);
        // Lets the host record that this anchor time has already been reported.
        IAnchorAdListener iAnchorAdListener = getIAnchorAdListener();
        if (iAnchorAdListener != null) {
            iAnchorAdListener.recordAnchorReported(mAnchorTime);
        }
    }

    @Override
    public void onAdPlay() {

    }

    @Override
    public void onAdComplete() {

    }

    @Override
    public void onAdHide() {

    }

    @Override
    public void onCornerClick(int clickPos, int eventId) {

    }

    @Override
    public void onCloseClick() {

    }

    @Override
    public void onOrientationChanged(int orientation) {

    }


    /**
     * Handles a response with no ad. The template payload is decoded as an AdInsideEmptyItem and
     * its order is reported, and any decoding error is only logged.
     */
    public void handleEmptyAdResponse(final AdTempletItem adTempletItem) {
        try {
            AdInsideEmptyItem adInsideEmptyItem = PauseAdUtils.bytesToJce(adTempletItem.data,
                    new AdInsideEmptyItem());
            // Sends no report when decoding returns null, but still logs the empty response.
            if (adInsideEmptyItem != null) {
                doEmptyItemReport(adInsideEmptyItem.orderItem);
            }
            QAdLog.d(TAG, "[RESPONSE][EMPTY] ReceiveAd = Empty");
        } catch (Throwable t) {
            QAdLog.e(TAG, "[RESPONSE][EMPTY] adTempletItem byteToJCE error." + t);
        }
    }

    private void doEmptyItemReport(final AdOrderItem orderItem) {
        doEmptyItemReport(orderItem, null);
    }

    /**
     * Builds a click-style report for an empty order. It carries the request id in encrypted form
     * and common id properties, plus an optional call URL that may be null.
     */
    public void doEmptyItemReport(final AdOrderItem orderItem, String wxCallUrl) {
        //上报
        QAdStandardEmptyReportInfo clickInfo = QAdStandardEmptyReportInfo.createClickReportInfo(
                orderItem, QADAdxEncryDataUtils.encryDataWithRequestId(getRequestId()),
                QAdMTADataHelper.getCommonIdProperties(mQAdRequestInfo, orderItem), wxCallUrl);
        // A null report info means there is nothing to send.
        if (clickInfo != null) {
            clickInfo.sendReport(null);
        }
    }



    public QAdAnchorBaseView getAdAnchorView() {
        return mQAdAnchorBaseView;
    }

    public QADServiceHandler getAdServieHandler() {
        return QADUtilsConfig.getServiceHandler();
    }

    public String getRequestId() {
        return mRequestId;
    }

    /**
     * Each subclass describes its own anchor ad for mutex checks and reporting.
     */
    public abstract QAdAnchorAdInfo getAnchorAdInfo();

    /**
     * Stores the listener that getIAnchorAdListener returns for the anchor callbacks.
     */
    public void setCornerAdListener(IAnchorAdListener iAnchorAdListener) {
        this.mIAnchorAdListener = iAnchorAdListener;
    }

    public IAnchorAdListener getIAnchorAdListener() {
        return mIAnchorAdListener;
    }

    private String getAnchorId(final AdAnchorItem adOrderItem) {
        if (adOrderItem == null || adOrderItem.pointItem == null) {
            return "";
        }
        return adOrderItem.pointItem.anchorId;
    }

    /**
     * Reports use the video info stored here; before this is called it is null.
     */
    public void updateVideoInfo(final QAdVideoInfo adVideoInfo) {
        this.mQAdVideoInfo = adVideoInfo;
    }

    /**
     * Missing data yields anchor time 0.
     */
    private int getAnchorTime(final AdAnchorItem adOrderItem) {
        if (adOrderItem == null ||adOrderItem.pointItem == null) {
            return 0;
        }
        return adOrderItem.pointItem.anchorTime;
    }

    /**
     * Fills playVidTime with the host's current played position before the DP3 start report, or an
     * empty string if no listener is set. A null wrapper skips the report entirely.
     */
    public void doDp3reportStartAd(final QAdAnchorReportDataWrapper reportDataWrapper,
                                   final Map<String, String> reportUrlMap) {
        if (reportDataWrapper != null) {
            QAdLog.d(TAG, "doDp3reportStartAd");
            IAnchorAdListener iAnchorAdListener = getIAnchorAdListener();
            String currentPlayedPosTime = (iAnchorAdListener != null) ?
                    String.valueOf(iAnchorAdListener.getPlayedPosition(mAnchorId)) : "";
            reportDataWrapper.playVidTime = currentPlayedPosTime;
            QAdAnchorDp3Helper.reportDp3StartAd(reportDataWrapper, reportUrlMap);
        }
    }

    /**
     * Same as the start report: it stamps the played position, then sends the DP3 completion
     * report.
     */
    public void doDp3reportCompleteAd(final QAdAnchorReportDataWrapper reportDataWrapper) {
        if (reportDataWrapper != null) {
            QAdLog.d(TAG, "doDp3reportCompleteAd");
            IAnchorAdListener iAnchorAdListener = getIAnchorAdListener();
            String currentPlayedPosTime = (iAnchorAdListener != null) ?
                    String.valueOf(iAnchorAdListener.getPlayedPosition(mAnchorId)) : "";
            reportDataWrapper.playVidTime = currentPlayedPosTime;
            QAdAnchorDp3Helper.reportDp3AdCompleted(reportDataWrapper);
        }
    }

    /**
     * Unlike the start and complete reports, this does no null check and sets no played position;
     * the wrapper is passed straight to the DP3 helper.
     */
    public void doDpReportFetchFodder(final QAdAnchorReportDataWrapper reportDataWrapper) {
        QAdAnchorDp3Helper.reportDp3FetchFodder(reportDataWrapper);
    }
}
