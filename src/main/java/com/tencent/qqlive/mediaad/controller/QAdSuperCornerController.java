/*
 * Runs a super corner ad alongside video playback. A response item is decoded and stored, and a
 * player info built from it holds the play range and whether the corner is whole or timed. Each
 * playback tick from doRepeatedWork then decides whether to show the ad or close it. Clicks go
 * through an action handler built from a core action info and a report info. The rich media
 * listener pauses, resumes or closes the corner around dialogs, landing pages and split screens.
 * Mutex checks against already played anchor ads hide or close the corner, and for download ads an
 * install receiver and APK download callbacks update the corner's detail text.
 */
package com.tencent.qqlive.mediaad.controller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.qqlive.bridge.adapter.QADDownloadServiceAdapter;
import com.tencent.qqlive.mediaad.controller.interaction.QAdAnchorLightInteractionController;
import com.tencent.qqlive.mediaad.controller.interaction.QAdInteractionEventListener;
import com.tencent.qqlive.mediaad.data.QAdAnchorAdInfo;
import com.tencent.qqlive.mediaad.view.QAdSuperCornerView;
import com.tencent.qqlive.mediaad.view.anchor.baseview.QAdAnchorBaseView;
import com.tencent.qqlive.ona.protocol.jce.AdDownloadItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideCornerItem;
import com.tencent.qqlive.ona.protocol.jce.AdTempletItem;
import com.tencent.qqlive.qadcommon.encryption.QADAdxEncryDataUtils;
import com.tencent.qqlive.qadcommon.splitpage.h5.LandPageJumpUtil;
import com.tencent.qqlive.qadcore.event.IEventHandler;
import com.tencent.qqlive.qadcore.event.IQAdEventObject;
import com.tencent.qqlive.qadcore.service.IApkDownloadListener;
import com.tencent.qqlive.qadcore.service.IQueryApkDownloadInfo;
import com.tencent.qqlive.qadcore.view.QAdLandPageInfoPublisher;
import com.tencent.qqlive.qadreport.adaction.baseaction.QADCoreActionInfo;
import com.tencent.qqlive.qadreport.adaction.baseaction.QAdActionHandler;
import com.tencent.qqlive.qadreport.adaction.baseaction.QAdActionHandlerFactory;
import com.tencent.qqlive.qadreport.adaction.baseaction.VideoReportInfo;
import com.tencent.qqlive.qadreport.adaction.webaction.QADWebActionHandler;
import com.tencent.qqlive.qadreport.adclick.QAdStandardClickReportInfo;
import com.tencent.qqlive.qadreport.adexposure.QAdStandardExposureReportInfo;
import com.tencent.qqlive.qadreport.adwisdomreport.QAdAdxWisdomReporter;
import com.tencent.qqlive.qadreport.core.QAdReportBaseInfo;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.Utils;
import com.tencent.qqlive.report.anchorad.dp3.QAdAnchorDp3Helper;
import com.tencent.qqlive.report.mta.QAdBaseMTAReport;
import com.tencent.qqlive.report.mta.QAdMTADataHelper;
import com.tencent.qqlive.report.supercorner.QAdSuperCornerVRReport;
import com.tencent.qqlive.report.videofunnel.reportbean.VideoFunnelInfo;
import com.tencent.qqlive.report.videofunnel.reporter.QAdFunnelParams;
import com.tencent.qqlive.report.videofunnel.reporter.QAdFunnelReportUtils;
import com.tencent.qqlive.util.QADInsideDataHelper;
import com.tencent.qqlive.util.QAdAnchorDataHelper;
import com.tencent.qqlive.util.QAdInteractionHelper;
import com.tencent.qqlive.utils.AppNetworkUtils;
import com.tencent.qqlive.utils.HandlerUtils;

import java.util.Date;
import java.util.List;

/**
 * 站内超级角标广告控制器
 */
public class QAdSuperCornerController extends QAdCornerBaseController implements QAdInteractionEventListener {
    private static final String TAG = "[QAd][Anchor]QAdSuperCornerController";
    /**
     * Written by handleSuperCornerResponse and read through getCurrentAdItem from the download,
     * query and install callbacks. Being volatile, each new item is visible to reads made on other
     * threads.
     */
    public volatile AdInsideCornerItem mAdInsideCornerItem;
    private QAdReportBaseInfo mQAdReportBaseInfo;
    private QADCoreActionInfo mQadCoreActionInfo;
    private QAdActionHandler actionHandler;
    /**
     * Milliseconds after rangeEnd that still count as a natural end. With rangeEnd 60000,
     * positions 60000 through 60999 qualify and 61000 does not.
     */
    private static int END_INTERVAL = 1000;
    /**
     * Set when a show is triggered inside the range and cleared when playback leaves it. Through
     * shouldPlayByStatus it keeps a show from triggering again within the same pass through the
     * range.
     */
    private boolean isInTimeSection;
    private QAdAnchorLightInteractionController interactionController;
    /**
     * Set by the mutex paths. While true it blocks onAdShow, and it stops notifyCloseAd from
     * sending its own "0" end report.
     */
    private boolean isMetuxAdShow;//是否抽帧广告展现
    /**
     * While true, notifyCloseAd only hides the view and defers the real close until
     * onDialogDisappear.
     */
    private boolean mIsDialogPresent;//是否是Dialog跳转
    private boolean mNeedCloseAdWhenDialogDisappear;//dialog跳转前角标是否被异常关闭
    /**
     * Assigned only in isMutexAd for real-time corners, and passed to the MTA reports as the ad
     * that caused the close.
     */
    public QAdAnchorAdInfo mutexAnchorAdInfo;//延时投放的广告信息，保存下来用于关闭时使用
    /**
     * Set by event 10004 and cleared by event 10005. onAdShow refuses to show while it is true.
     */
    private boolean isMidMetuxAdShow;//是否前帖，插播等其它贴片广告展现

    @Override
    public int getAdType() {
        // The same value 11 is given to the player info through setCornerAdType. The mutex checks
        // also compare other ads' adType against 11.
        return 11;
    }

    @Override
    public int getSubType() {
        // Returns 2 only for a non-whole corner and 1 otherwise, including when no player info
        // exists. The mutex checks treat another type-11 ad with subtype 2 as conflicting.
        if (mPlayerInfo != null) {
            if (mPlayerInfo.isWhole()) {
                return 1;
            }
            return 2;
        }
        return 1;
    }

    public QAdSuperCornerController(Context context, IEventHandler IEventHandler) {
        super(context, IEventHandler);
    }

    private boolean adCanPlay() {
        // Play needs player info and a finished load. When an interaction controller exists, its
        // preparation must also have succeeded; without one, that condition is skipped.
        return mPlayerInfo != null && isAdLoadFinish && (interactionController == null || interactionController.prepareLoadSuccess());
    }

    @Override
    public void attachTo(ViewGroup parentView) {
        super.attachTo(parentView);
        // Only non-whole corners send event 10001.
        if (mPlayerInfo != null && !mPlayerInfo.isWhole()) {
            sendEvent(10001);
        }
        // Both calls below read mAdInsideCornerItem (initQadCoreActionInfo dereferences it), so
        // handleSuperCornerResponse must have stored an item before attachTo.
        initDownloadListener();
        initQadCoreActionInfo();
        // Must follow initQadCoreActionInfo, because the report info is built from
        // mQadCoreActionInfo.eAdActionType.
        initQAdReportBaseInfo(1014);
        actionHandler = QAdActionHandlerFactory.buildActionHandleWithActionInfo(mQadCoreActionInfo, mContext);
        // A split-screen half page is preloaded now, so the click can show it at once.
        // clearPreloadHalfPage removes it in closeAd.
        if (actionHandler instanceof QADWebActionHandler
                && LandPageJumpUtil.isSplitScreenHalfPage(mQadCoreActionInfo)) {
            QADWebActionHandler webActionHandler =
                    (QADWebActionHandler) actionHandler;
            webActionHandler.preloadSplitHalfLandPage(mQAdReportBaseInfo);
        }
    }

    @Override
    public void closeAd() {
        // After the base close, the install receiver and the download listener are released.
        // unregisterDownloadListener also nulls the listener field, so a later
        // initDownloadListener would register null.
        super.closeAd();
        unRegisterReceiver();
        unregisterDownloadListener();
        clearPreloadHalfPage();
    }

    /**
     * 移除预加载半页落地页
     */
    private void clearPreloadHalfPage() {
        // Only a web action handler holds a preloaded half page; any other handler type, or none,
        // is ignored.
        if (actionHandler instanceof QADWebActionHandler) {
            QADWebActionHandler webActionHandler =
                    (QADWebActionHandler) actionHandler;
            webActionHandler.clearPreLoadAdHalfPageView();
        }
    }


    // 响应广告库超级角标通用广告数据
    @Override
    public void handleSuperCornerResponse(AdTempletItem adTempletItem) {
        try {
            // The template's bytes are decoded into an AdInsideCornerItem, then handled by the
            // overload. Decode errors are logged and the response is dropped.
            byte[] data = adTempletItem.data;
            AdInsideCornerItem item = Utils.bytesToJce(data, new AdInsideCornerItem());
            handleSuperCornerResponse(item);
        } catch (Exception e) {
            QAdLog.e(TAG, e);
        }
    }

    // 响应广告库超级角标广告数据
    public void handleSuperCornerResponse(AdInsideCornerItem mAdInsideCornerItem) {
        try {
            // The item is stored before its expiry is checked, so an expired item still stays in
            // mAdInsideCornerItem; only the order, resource and player info are left unset.
            this.mAdInsideCornerItem = mAdInsideCornerItem;
            AdInsideCornerItem item = getCurrentAdItem();
            if (item != null) {
                // expiredTime is in seconds. Zero or negative means it never expires.
                if (!isAdDateValid(item.expiredTime)) {
                    // 事件上报
                    QAdLog.i(TAG, "[WSJ] offline ad expiredTime is invalid");
                    QAdBaseMTAReport.doShowAdFailReport(mQAdRequestInfo, mAdOrderItem, 1);
                    return;
                }
                QAdLog.i(TAG, "mAdInsideCornerItem is not null");
                mAdOrderItem = item.orderItem;
                mAdCornerResourceInfo = item.resourceInfo;
                // The player info comes from the anchor point item plus this item. Corner type,
                // whole flag and interaction controller are set only when it is non-null. The
                // controller is attached to mQAdAnchorBaseView, which initController creates.
                mPlayerInfo = QAdAnchorDataHelper.createCornerPlayerInfo(mAdAnchorPointItem, item);
                if (mPlayerInfo != null) {
                    mPlayerInfo.setCornerAdType(11);
                    mPlayerInfo.setWhole(item.isWhole);
                    initInteractionController();
                }
                initDP3Params(item.extraReportItem, item.orderItem, mAdAnchorItem, mQAdRequestInfo);// 初始化DP3上报
            } else {
                QAdLog.i(TAG, "[WSJ]handleSuperCornerResponse fail: mAdInsideCornerItem is null");
                // A missing item is reported as exposure failure reason 4.
                onAdExposureFail(4, 0, null);
            }
        } catch (Exception e) {
            QAdLog.e(TAG, e);
        }
    }

    @Override
    public void doRepeatedWork(long moviePos) {
        super.doRepeatedWork(moviePos);
        // For real-time corners the tick position is replaced by wall-clock milliseconds, so their
        // rangeBegin and rangeEnd are compared as epoch milliseconds.
        if (mPlayerInfo != null && mPlayerInfo.isRealTime()) {
            moviePos = System.currentTimeMillis();
        }
        handlerAdPlay(moviePos);
    }

    private void handlerAdPlay(long moviePos) {
        // Nothing happens until adCanPlay holds, so ticks before loading or interaction
        // preparation are ignored.
        if (!adCanPlay()) {
            return;
        }
        // Only a changed position is evaluated, as decided by the base class. Inside the range the
        // ad is shown once; outside it, every changed tick closes the ad and sends an end-reason
        // report.
        if (isPositionChange(moviePos)) {
            if (isInPlayRange(moviePos)) {
                if (shouldPlayByStatus()) {
                    QAdLog.i(TAG, "[WSJ] hit range ,moviePos is " + moviePos + " rangeBegin is " + mPlayerInfo.getRangeBegin() + " rangeEnd is " + mPlayerInfo.getRangeEnd());
                    QAdLog.d(TAG, "[WSJ] handlerAdPlay, load once");
                    isInTimeSection = true;
                    handleAdShow(moviePos);
                }
            } else {
                // Zero or negative positions are skipped, so a tick at the very start never closes
                // or reports.
                if (moviePos <= 0) {
                    return;
                }
                QAdLog.d(TAG, "[WSJ] out range ,moviePos is" + moviePos);
                int adCompleteFlag = 0;
                // It counts as a completion only when the ad was shown in this pass, the position
                // is in [rangeEnd, rangeEnd + END_INTERVAL) and the play status is stopped.
                // Example: range 10000–60000, shown, tick at 60500 with a stopped status gives the
                // DP3 complete report and end reason 2. A seek back to 5000 gives reason 1.
                if (isInTimeSection && isOutPlayRange(moviePos) && isAdPlayStopped()) {
                    QAdLog.d(TAG, "[WSJ] doDp3reportCompleteAd");
                    doDp3reportCompleteAd(mDp3ReportWrapper);
                    adCompleteFlag = 1;
                }
                isInTimeSection = false;
                QAdLog.d(TAG, "[WSJ] out range ,close ad");
                notifyCloseAd();
                doAdEndDurationReport(adCompleteFlag == 1 ? 2 : 1);
            }
        }
    }

    /**
     * 处理广告展现通知
     *
     * @param moviePos ： 视频当前点播时间，单位：ms
     */
    private void handleAdShow(long moviePos) {
        // Whole corners start from the beginning and are checked for mutex right away. Scene
        // corners start at the offset of the current position within the range.
        if (mPlayerInfo.isWhole()) {//打开一次赠道直接显示
            QAdLog.d(TAG, "[WSJ] handleWholeAdPlay, load once");
            handleWholeAdPlay();
        } else {
            QAdLog.d(TAG, "[WSJ] handleScenceAdPlay, load once");
            handleSceneAdPlay(moviePos);
        }
    }

    private void handleWholeAdPlay() {
        doReceiveAd();
        hideSuperAdWhenMutexAdShow();
    }

    private void handleSceneAdPlay(long moviePos) {
        // Without player info or a view nothing can be shown, so the ad is closed instead.
        if (mPlayerInfo == null || mQAdAnchorBaseView == null) {
            notifyCloseAd();
            return;
        }
        // A real-time corner that conflicts with a played ad is never shown. It sends an
        // exposure-fail report with "1" and the stored mutex ad. Setting isMetuxAdShow first keeps
        // notifyCloseAd from also sending its "0" end report.
        if (mPlayerInfo.isRealTime() && isCurAdMutexWholeSuperCorner()) {
            QAdLog.i(TAG, "close time corner:" + (mutexAnchorAdInfo != null ? mutexAnchorAdInfo.orderId : ""));
            isMetuxAdShow = true;
            QAdBaseMTAReport.doInsideExposureFailReport(mQAdRequestInfo, mAdOrderItem, "1", mutexAnchorAdInfo);
            notifyCloseAd();
            return;
        }
        // The seek offset is moviePos minus rangeBegin. With range start 10000 and position 25000,
        // play resumes 15000 ms in. The int cast holds for offsets below 2^31 ms.
        int position = (int) (moviePos - mPlayerInfo.getRangeBegin());
        mPlayerInfo.setSeekBeginPos(position);
        doReceiveAd();
    }

    // 隐藏当前广告角标
    private void invisibleAd() {
        // Only hides the view; the ad stays open, which is what the deferred dialog close relies
        // on.
        if (mQAdAnchorBaseView != null) {
            mQAdAnchorBaseView.setVisibility(View.GONE);
        }
    }

    /**
     * 获取当前的超级角标信息
     */
    private AdInsideCornerItem getCurrentAdItem() {
        return mAdInsideCornerItem;
    }

    private boolean isAdDateValid(long expiredTime) {
        if (expiredTime <= 0) {
            return true;
        }
        Date nowDate = new Date();
        // Example: an expiry equal to the current time, or earlier, gives compareTo <= 0 and is
        // invalid. Only an expiry strictly in the future passes.
        Date expiredDate = new Date(expiredTime * 1000);
        if (expiredDate.compareTo(nowDate) <= 0) {
            return false;
        }
        return true;
    }

    /**
     * 是否处于点播范围外
     *
     * @return 处于点播范围外，返回true,否则返回false
     */
    public boolean isOutPlayRange(long movePos) {
        // Half-open window [rangeEnd, rangeEnd + END_INTERVAL). With rangeEnd 60000, 60000 and
        // 60999 pass and 61000 fails. Requires non-null mPlayerInfo.
        return movePos >= mPlayerInfo.getRangeEnd() && movePos < mPlayerInfo.getRangeEnd() + END_INTERVAL;
    }

    /**
     * 是否处于点播范围内
     *
     * @return 处于点播范围，返回true,否则返回false
     */
    public boolean isInPlayRange(long moviePos) {
        // Open interval. With range 10000–60000, 10000 and 60000 are outside and 10001 is inside.
        // So a tick exactly at rangeEnd takes the out-of-range branch and can count as a
        // completion.
        return moviePos > mPlayerInfo.getRangeBegin() && moviePos < mPlayerInfo.getRangeEnd();
    }

    @Override
    public void onAdShow() {
        // Visibility is changed on the handler's thread. Either mutex flag keeps the corner hidden
        // even when the base class asks to show it.
        HandlerUtils.post(new Runnable() {
            @Override
            public void run() {
                if (mQAdAnchorBaseView != null && !isMetuxAdShow && !isMidMetuxAdShow) {
                    QAdLog.d(TAG, "[WSJ] onAdShow");
                    mQAdAnchorBaseView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onAdHide() {
        // Hiding is not gated by any flag, unlike onAdShow.
        HandlerUtils.post(new Runnable() {
            @Override
            public void run() {
                if (mQAdAnchorBaseView != null) {
                    QAdLog.d(TAG, "[WSJ] onAdHide");
                    mQAdAnchorBaseView.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void notifyCloseAd() {
        // While a dialog opened from the corner is showing, the close is deferred: the view is
        // only hidden, and onDialogDisappear later repeats notifyCloseAd.
        if (mIsDialogPresent) {//跳转Dialog时延迟关闭
            mNeedCloseAdWhenDialogDisappear = true;
            invisibleAd();
            return;
        }
        super.notifyCloseAd();
        // Mutex paths send their own end or fail report with "1", so the "0" report is sent only
        // for ordinary closes.
        if (!isMetuxAdShow) {
            //MTA 事件-- 通知客户端关闭广告
            QAdBaseMTAReport.doInsideExposureEndReport(mQAdRequestInfo, mAdOrderItem, "0", null);
        }
    }

    // 广告角标被点击
    @Override
    public void onCornerClick(int clickX, int clickY) {
        // Clicks are ignored with no active network, so no action or DP3 report runs.
        if (!AppNetworkUtils.isNetworkActive()) {//有网络才处理超级角标点击
            QAdLog.d(TAG, "network unable, super corner can not click ");
            return;
        }
        QAdLog.d(TAG, "[WSJ] onCornerClick");
        // doClick dereferences mAdInsideCornerItem, so both the order item and the corner item
        // must be present. Component id 1014 is the same one used for the report info in attachTo.
        if (mAdOrderItem != null && mAdInsideCornerItem != null) {
            doClick(1014);
            // DP3上报
            reportClickDp3(clickX, clickY);
        } else {
            QAdLog.w(TAG, "[WSJ] click not work: orderitem is null ");
        }
    }

    public void reportClickDp3(int clickX, int clickY) {
        // The true flag and the shared DP3 wrapper go with the click coordinates. Interaction
        // clicks without a Point arrive here as (0, 0).
        QAdAnchorDp3Helper.reportClickDp3(mContext, clickX, clickY, true, mDp3ReportWrapper);
    }

    public void doClick(int componentId) {
        doClick(componentId, true);
    }

    /**
     * The action info and handler are built lazily if attachTo has not run. VR click info and the
     * click event listener are rebuilt on every click, so they use the current view and order
     * item. An existing standard click report only has its action type switched to componentId.
     */
    public void doClick(int componentId, boolean isReportDp3) {
        if (mQadCoreActionInfo == null) {
            initQadCoreActionInfo();
        }
        mQadCoreActionInfo.reportThirdClick = isReportDp3;
        VideoReportInfo videoReportInfo = QAdSuperCornerVRReport.getClickReportInfo(mContext, mQAdAnchorBaseView, mAdOrderItem);
        mQadCoreActionInfo.vrReportInfo = videoReportInfo;
        if (actionHandler == null) {
            // 构建点击处理器
            actionHandler = QAdActionHandlerFactory.buildActionHandleWithActionInfo(mQadCoreActionInfo, mContext);
        }
        // If no handler can be built from the action info, the click is dropped with no report.
        if (actionHandler == null) {
            return;
        }

        // Corners with an interaction controller also send a VR click report.
        if (interactionController != null) {//vr视频上报
            QAdSuperCornerVRReport.doClickVrReport(mQAdAnchorBaseView, videoReportInfo);
        }
        actionHandler.setActionHandlerEventListener(new QAdAnchorClickHandler(mRichMediaUIListener, mQAdRequestInfo, mAdOrderItem, mAdInsideCornerItem.extraReportItem));
        if (mQAdReportBaseInfo == null) {
            initQAdReportBaseInfo(componentId);
        } else {
            if (mQAdReportBaseInfo instanceof QAdStandardClickReportInfo) {
                ((QAdStandardClickReportInfo) mQAdReportBaseInfo).setActionType(componentId);
            }
        }
        if (mQAdReportBaseInfo != null) {
            mQAdReportBaseInfo.setNeedRetry(needRetryReport());
            if (mDispView != null) {
                // The handler is told whether the display view's size counts as full screen, which
                // only happens when a display view exists.
                actionHandler.setIsRealFullScreen(Utils.isFullScreen(mDispView.getWidth(), mDispView.getHeight()));
            }
            actionHandler.doClick(mQAdReportBaseInfo, null);

            QAdLog.d(TAG, "[CLICK] 执行点击事件");
        }
    }

    @Override
    public void onFetchFodderSuccess(boolean isFail) {
        super.onFetchFodderSuccess(isFail);
        // The flag is named isFail, so success reports are sent only when it is false. The MTA
        // resource report gets the resource's download URL and type, and a funnel report follows.
        if (!isFail) {//素材下载成功后上报
            QAdBaseMTAReport.doResourceDownloadSuccessReport(mQAdRequestInfo, mAdOrderItem,
                    QAdMTADataHelper.getDownloadUrl(mAdCornerResourceInfo), QAdMTADataHelper.getResourseType(mAdCornerResourceInfo));
            VideoFunnelInfo videoFunnelInfo = QAdFunnelReportUtils.generateFunnelInfo(mDispView, mRequestId, mQAdVideoInfo);
            QAdFunnelReportUtils.reportQAdFunnelInfo("adfunnel_super_corner_material_download_success", null,
                    mAdOrderItem, videoFunnelInfo);
        }
    }

    @Override
    public void onFetchFodderFail(int failReason, int errorCode) {
        super.onFetchFodderFail(failReason, errorCode);
        // Failure reason and error code are carried in the funnel params of the failure funnel
        // report.
        QAdFunnelParams funnelParams = new QAdFunnelParams().newBuilder().addFailReason(failReason).addErrorCode(errorCode).build();
        VideoFunnelInfo videoFunnelInfo = QAdFunnelReportUtils.generateFunnelInfo(mDispView, mRequestId, mQAdVideoInfo);
        QAdFunnelReportUtils.reportQAdFunnelInfo("adfunnel_super_corner_material_download_fail", funnelParams, mAdOrderItem, videoFunnelInfo);
    }

    // 广告曝光
    @Override
    public void onAdExposure() {
        // Exposure is reported only when the stored item and its order item exist.
        if (mAdInsideCornerItem == null || mAdInsideCornerItem.orderItem == null) {
            return;
        }
        QAdLog.d(TAG, "[WSJ] onAdExposure");
        // The exposure info combines the order item, 1000, the encrypted request id and 0, and
        // retries when the item's extra report item asks for it.
        QAdStandardExposureReportInfo reportInfo = QAdStandardExposureReportInfo.createExposureInfo(mAdInsideCornerItem.orderItem,
                1000,
                QADAdxEncryDataUtils.encryDataWithRequestId(getRequestId()), 0);
        reportInfo.setNeedRetry(needRetryReport());
        reportInfo.sendReport(null);
        //发送vr曝光上报
        QAdSuperCornerVRReport.doVrExposureReport(mContext, mAdOrderItem, mDispView, true);
        // Recording mAnchorTime with the listener marks this anchor as reported.
        if (getIAnchorAdListener() != null) {
            getIAnchorAdListener().recordAnchorReported(mAnchorTime);
        }
        sendVrExposure();
    }

    /**
     * 发送vr曝光上报的下一个曝光
     */
    private void sendVrExposure() {
        // Only corners with an interaction controller send this second VR exposure, with the flag
        // false where the first used true.
        if (interactionController != null) {
            QAdSuperCornerVRReport.doVrExposureReport(mContext, mAdOrderItem, mDispView, false);
        }
    }

    private boolean needRetryReport() {
        // True only when the item, its extra report item and that item's retry flag are all
        // present and set.
        return mAdInsideCornerItem != null && mAdInsideCornerItem.extraReportItem != null
                && mAdInsideCornerItem.extraReportItem.needRetryReport;
    }

    @Override
    public void onCloseClick() {
        super.onCloseClick();
        QAdBaseMTAReport.doClickMTAReport("ADInsideAdClickCloseButtonReport", mQAdRequestInfo, mAdOrderItem);
        // End reason 3 marks a user close. handlerAdPlay uses 1 for leaving the range and 2 for a
        // completed pass.
        doAdEndDurationReport(3);
    }

    private void doAdEndDurationReport(int endReason) {
        QAdSuperCornerVRReport.doImpEndReasonReport(mContext, mAdOrderItem, mDispView, endReason);
    }

    @Override
    public void onAdComplete() {
        super.onAdComplete();
    }

    @Override
    public void initController() {
        super.initController();
        // The view created here is the container that initInteractionController attaches to, and
        // it sends view events back to this controller.
        mQAdAnchorBaseView = new QAdSuperCornerView(mContext);
        mQAdAnchorBaseView.setEventListener(this);
    }

    @Override
    public void onEvent(int eventType, IQAdEventObject eventObject) {
        super.onEvent(eventType, eventObject);
        // Events go to the base class first. Event 2 closes corners with an interaction controller
        // and only pauses others. Events 4, 5 and 6 report show failure 4 and close.
        switch (eventType) {
            case 2:
                if (interactionController != null) {
                    notifyCloseAd();
                } else {
                    pauseAd();
                }
                break;
            case 1:
                startAd();
                if (actionHandler != null) {
                    // On event 1 the action handler is reset as playback starts.
                    actionHandler.reset();
                }
                break;
            case 3:
                resumeAd();
                break;
            case 7:
                seekAd();
                break;
            case 4:
            case 5:
            case 6:
                QAdBaseMTAReport.doShowAdFailReport(mQAdRequestInfo, mAdOrderItem, 4);
                notifyCloseAd();
                break;
            case 10004://中插广告来临，隐藏角标，实时显示的角标直接关闭
                // The mid-mutex flag stays set until event 10005. Real-time corners are closed
                // outright and the others are only hidden.
                isMidMetuxAdShow = true;
                if (mPlayerInfo != null && mPlayerInfo.isRealTime()) {
                    notifyCloseAd();
                } else {
                    onAdHide();
                }
                break;
            case 10005:
                isMidMetuxAdShow = false;
                // onAdShow still checks isMetuxAdShow, so a corner hidden by an anchor mutex stays
                // hidden.
                onAdShow();
                break;
            default:
                break;
        }
    }

    /**
     * 角标加载完成后恢复角标播放
     */
    private void seekAd() {
        // Seeking resumes the view only after loading has finished; earlier seeks are ignored.
        if (isAdLoadFinish) {
            QAdLog.d(TAG, "[START] cornerAd seek");
            HandlerUtils.post(new Runnable() {
                @Override
                public void run() {
                    if (mQAdAnchorBaseView != null) {
                        mQAdAnchorBaseView.resume();
                    }
                }
            });
        }
    }

    @Override
    public void handleMutexAdShow() {// 互斥广告展现
        hideSuperAdWhenMutexAdShow();
    }

    @Override
    public void handleMutexAdHide() {//互斥广告关闭
        showSuperAdWhenMutexAdHide();
    }

    private void hideSuperAdWhenMutexAdShow() {
        HandlerUtils.post(new Runnable() {
            @Override
            public void run() {
                // Runs on the handler's thread. The mutex flag is set even when there is no view,
                // so onAdShow stays blocked.
                if (isCurAdMutexWholeSuperCorner()) {
                    isMetuxAdShow = true;
                    if (mQAdAnchorBaseView == null) {
                        return;
                    }
                    //实时显示的超级角标直接关闭
                    if (mPlayerInfo != null && mPlayerInfo.isRealTime()) {
                        // A real-time corner is closed only after it has loaded. The "1" end
                        // report carries mutexAnchorAdInfo, which isMutexAd set during the check
                        // just above.
                        if (isAdLoadFinish) {
                            notifyCloseAd();
                            QAdLog.i(TAG, "doInsideExposureEndReport:" + (mutexAnchorAdInfo != null ? mutexAnchorAdInfo.orderId : ""));
                            QAdBaseMTAReport.doInsideExposureEndReport(mQAdRequestInfo, mAdOrderItem, "1", mutexAnchorAdInfo);
                        }
                    } else {
                        onAdHide();
                    }
                }
            }
        });
    }

    private boolean isCurAdMutexWholeSuperCorner() {
        // Only whole or real-time corners can be mutexed. The played-ads list comes from the
        // anchor listener, and the first entry isMutexAd accepts returns true. This call can set
        // mutexAnchorAdInfo as a side effect.
        if (mPlayerInfo != null && (mPlayerInfo.isWhole() || mPlayerInfo.isRealTime())) {
            IAnchorAdListener anchorAdListener = getIAnchorAdListener();
            List<QAdAnchorAdInfo> adInfoList = null;
            if (anchorAdListener != null) {
                adInfoList = anchorAdListener.getPlayedAdType();
            }
            if (adInfoList != null) {
                for (int i = 0; i < adInfoList.size(); i++) {
                    QAdAnchorAdInfo anchorAdInfo = adInfoList.get(i);
                    if (anchorAdInfo != null && isMutexAd(anchorAdInfo)) {
                        return true;
                    }
                }
            } else {
                QAdLog.d(TAG, "cur ad could not Mutex WholeSuperCorner");
            }
        }

        return false;
    }

    private void showSuperAdWhenMutexAdHide() {
        HandlerUtils.post(new Runnable() {
            @Override
            public void run() {
                // The corner reappears only when no played ad still conflicts. Play status 3 keeps
                // it hidden even then.
                if (!isCurAdMutexWholeSuperCorner()) {
                    isMetuxAdShow = false;
                    if (mQAdAnchorBaseView == null) {
                        return;
                    }
                    if (mPlayerInfo.getPlayStatus() != 3) {
                        onAdShow();
                    }
                }
            }
        });
    }

    /**
     * 判断已播放的广告是否与当前超级角标互斥
     */
    @Override
    public boolean isMutexAd(QAdAnchorAdInfo adInfo) {
        // Null info, adType 0, or no own order item never conflict.
        if (adInfo == null || adInfo.adType == 0 || mAdOrderItem == null) {
            return false;
        }
        // 当前正在播放的超级角标
        if (mAdOrderItem.orderId.equals(adInfo.orderId) && mAnchorId.equals(adInfo.anchorId)) {
            return false;
        }
        int adType = adInfo.adType;
        // Negative subtypes are clamped to 0 before the type checks.
        int subtype = adInfo.subType > 0 ? adInfo.subType : 0;
        // Real-time corners record the conflicting ad so later MTA reports can name it. Whole
        // corners keep no record.
        if (mPlayerInfo != null && mPlayerInfo.isRealTime()) {
            boolean shouldCloseAd = checkRealTimeSuperCornerMutex(adType, subtype, adInfo);// 实时显示超级角标互斥情况
            if (shouldCloseAd) {
                mutexAnchorAdInfo = adInfo;
            }
            return shouldCloseAd;
        } else if (mPlayerInfo != null && mPlayerInfo.isWhole()) {
            return checkWholeSuperCornerMutex(adType, subtype, adInfo);// 常驻显示的超级角标互斥情况
        }
        return false;
    }

    /**
     * 实时显示超级角标的互斥判断
     */
    private boolean checkRealTimeSuperCornerMutex(int adType, int subtype, QAdAnchorAdInfo mutexAdInfo) {
        QAdLog.d(TAG, "[WSJ] real time super corner mutex, mutex ad is " + adType + ", subtype is " + subtype
                + ", oid is " + mutexAdInfo.orderId);
        // Types 3, 13, 14, 16, 18 and 19 always close a real-time corner. A type-11 ad conflicts
        // only with subtype 2, the value getSubType gives non-whole corners.
        switch (adType) {
            case 3:
            case 13:
            case 14:
            case 16:
            case 18:
            case 19:
                return true;
            case 11:
                if (subtype == 2) {
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    /**
     * 常驻显示超级角标的互斥判断
     */
    private boolean checkWholeSuperCornerMutex(int adType, int subtype, QAdAnchorAdInfo mutexAdInfo) {
        QAdLog.d(TAG, "[WSJ] super corner mutex, mutex ad is " + adType + ", subtype is " + subtype);
        // Whole corners differ from real-time ones here. Type 13 never conflicts, and types 14 and
        // 16 conflict only when their shouldHideWholeSuperCorner flag is set. Example: adType 16
        // with the flag false leaves the whole corner shown.
        switch (adType) {
            case 3:
            case 18:
            case 19:
                return true;
            case 11:
                if (subtype == 2) {
                    return true;
                }
                return false;
            case 14:
            case 16:
                return mutexAdInfo.shouldHideWholeSuperCorner;
            default:
                return false;
        }
    }

    /**
     * dialog跳转前暂停播放，设置标记位，dialog消失时恢复播放
     */
    private final QAdAnchorClickHandler.QAdRichMediaUIListener mRichMediaUIListener = new QAdAnchorClickHandler.QAdRichMediaUIListener() {
        @Override
        public void onHalfLandingPageOpen(boolean isProductAd) {
            // Corners with an interaction controller close when a half landing page opens.
            if (interactionController != null) {
                notifyCloseAd();
            }
            // For a product ad in landscape, the host either starts split screen, when the action
            // info describes a split-screen half page, or leaves full screen.
            if (Utils.isLandscape(mContext) && isProductAd) {
                IAnchorAdListener iAnchorAdListener = getIAnchorAdListener();
                if (iAnchorAdListener == null) {
                    return;
                }
                if (LandPageJumpUtil.isSplitScreenHalfPage(mQadCoreActionInfo)) {
                    iAnchorAdListener.onStartOrExitSplitScreen("START_SPLIT_SCREEN", 0, 11);
                } else {
                    iAnchorAdListener.onExitFullScreenClick(mAnchorId);
                }
            }
        }

        @Override
        public void onSplitScreenHalfPageClose() {
            IAnchorAdListener iAnchorAdListener = getIAnchorAdListener();
            if (iAnchorAdListener != null) {
                iAnchorAdListener.onStartOrExitSplitScreen("END_SPLIT_SCREEN", 0, 11);
            }
        }

        @Override
        public void onDialogPresent() {
            // The corner's own view pauses along with the player. The flag makes notifyCloseAd
            // defer any close until the dialog goes.
            mIsDialogPresent = true;
            sendCustomCommand("PAUSE_PLAY");
            if (mQAdAnchorBaseView != null) {
                mQAdAnchorBaseView.pause();
            }
        }

        @Override
        public void onDialogDisappear() {
            mIsDialogPresent = false;
            sendCustomCommand("RESUME_PLAY");
            // A close deferred during the dialog runs now, before the view resumes.
            if (mNeedCloseAdWhenDialogDisappear) {
                mNeedCloseAdWhenDialogDisappear = false;
                notifyCloseAd();
            }
            if (mQAdAnchorBaseView != null) {
                mQAdAnchorBaseView.resume();
            }
        }

        @Override
        public void onLandingPageWillPresent() {
            IAnchorAdListener iAnchorAdListener = getIAnchorAdListener();
            if (iAnchorAdListener != null) {
                iAnchorAdListener.onLandingViewWillPresent(mAnchorId);
            }
            if (mQAdAnchorBaseView != null) {
                mQAdAnchorBaseView.pause();
            }
            // The callback registered here unregisters itself on its first publish, so each
            // landing page adds one registration for that time.
            QAdLandPageInfoPublisher.register(mLandPageInfoCallback);
        }

        @Override
        public void onJumpLandingPageSuccess() {
            IAnchorAdListener iAnchorAdListener = getIAnchorAdListener();
            if (iAnchorAdListener != null) {
                iAnchorAdListener.onLandingViewPresented(mAnchorId);
            }
            // Corners with an interaction controller close once the landing page is shown, as they
            // do when a half page opens.
            if (interactionController != null) {
                notifyCloseAd();
            }
        }

        @Override
        public void onLandingPageClose() {
            IAnchorAdListener iAnchorAdListener = getIAnchorAdListener();
            if (iAnchorAdListener != null) {
                iAnchorAdListener.onLandingViewClosed(mAnchorId);
            }
            if (mQAdAnchorBaseView != null) {
                mQAdAnchorBaseView.resume();
            }
        }

        @Override
        public void onWisdomReport(String reportInfo) {
            QAdLog.d(TAG, "[CLICK] 广平 智慧点上报, actionId = " + reportInfo);
            // A missing order item sends an empty order id.
            QAdAdxWisdomReporter.reportWisdom(reportInfo, mAdOrderItem == null ? "" : mAdOrderItem.orderId, getRequestId());
        }
    };

    /**
     * 落地页信息回调，收到后即注销
     */
    private QAdLandPageInfoPublisher.ILandPageInfoCallback mLandPageInfoCallback = new QAdLandPageInfoPublisher.ILandPageInfoCallback() {
        @Override
        public void onPublishLandPage(QAdLandPageInfoPublisher.LandPageInfo info) {
            QAdLandPageInfoPublisher.unregister(mLandPageInfoCallback);
        }
    };

    @Override
    public void onInteractionEvent(int eventType, Object data) {
        // Type 2 locks rotation, type 3 unlocks it, type 4 asks the host to leave full screen, and
        // type 1 is a click. Any other type is ignored.
        if (2 == eventType) {
            sendCustomCommand("LOCK_ROTATION");
        } else if (3 == eventType) {
            sendCustomCommand("UNLOCK_ROTATION");
        } else if (4 == eventType) {
            if (getIAnchorAdListener() != null) {
                getIAnchorAdListener().onExitFullScreenClick(mAnchorId);
            }
        } else if (1 == eventType) {
            // Click coordinates come from a Point payload. Otherwise (0, 0) goes to the DP3 click
            // report.
            if (data != null && data instanceof Point) {
                Point point = (Point) data;
                onCornerClick(point.x, point.y);
            } else {
                onCornerClick(0, 0);
            }
        }
    }

    private void sendCustomCommand(String command) {
        sendCustomCommand(command, "");
    }

    private void sendCustomCommand(String command, Object obj) {
        // Commands go to the host with this anchor's id and are dropped when no listener is set.
        // The one-argument form passes "" as the object.
        IAnchorAdListener iAnchorAdListener = getIAnchorAdListener();
        if (iAnchorAdListener != null) {
            iAnchorAdListener.onCustomCommand(mAnchorId, command, obj);
        }
    }

    public boolean shouldPlayByStatus() {
        // A play status of 0 or less allows a show, and only once per pass through the range
        // because isInTimeSection must still be false.
        return mPlayerInfo.getPlayStatus() <= 0 && !isInTimeSection;
    }

    public boolean isAdPlayStopped() {
        // Status 0 and status 3 both count as not stopped. Every other value, negatives included,
        // counts as stopped.
        return mPlayerInfo.getPlayStatus() != 0 && mPlayerInfo.getPlayStatus() != 3;
    }

    /**
     * 初始化互动控制器
     */
    private void initInteractionController() {
        if (mAdInsideCornerItem == null) {
            return;
        }
        // The controller is looked up from the item's interaction info as the light-interaction
        // type. When none comes back, the corner runs without one and adCanPlay skips the
        // preparation check.
        interactionController = QAdInteractionHelper.getInteractionController(mContext, mAdInsideCornerItem.interactionInfo, QAdAnchorLightInteractionController.class);
        if (interactionController == null) {
            return;
        }

        interactionController.init(mRequestId, mAdAnchorPointItem, mAdInsideCornerItem);
        interactionController.setQAdInteractionEventListener(this);
        // The controller is attached inside the corner view and given the display view as root.
        // Its clicks go through the same rich media listener as ordinary clicks.
        interactionController.attachToContainer(mQAdAnchorBaseView);
        interactionController.setRootView(mDispView);
        interactionController.setActionHandlerEventListener(new QAdAnchorClickHandler(mRichMediaUIListener, mQAdRequestInfo, mAdOrderItem, mAdInsideCornerItem.extraReportItem));
    }

    /**
     * Non-null means registered; registerInstallReceiver uses it to avoid registering twice.
     */
    private BroadcastReceiver mInstallReceiver;
    private IApkDownloadListener mApkDownloadListener = new IApkDownloadListener() {
        // Only state changes matter; progress updates are ignored.
        @Override
        public void onDownloadTaskProgressChanged(String downUrl, String packagename, float progress) {

        }

        @Override
        public void onDownloadTaskStateChanged(String url, String taskName, final int uiState, int downloadServiceState, String packageName, String downFilePath) {
            try {
                final AdInsideCornerItem item = getCurrentAdItem();
                // Only tasks of the current item change the text, and the view update is posted to
                // the handler.
                if (item != null && QAdAnchorDataHelper.isCurAdDownload(item, taskName)) {
                    HandlerUtils.post(new Runnable() {
                        @Override
                        public void run() {
                            QAdAnchorBaseView view = getAdAnchorView();
                            if (view == null) {
                                return;
                            }
                            // Maps download UI states to detail text codes. 13, 16 and 18 give 1,
                            // 11 and 15 give 2, 10 and 14 give 5, 12 gives 4, and any other state
                            // leaves the text unchanged.
                            switch (uiState) {
                                case 13:
                                case 16:
                                case 18:
                                    QAdLog.d(TAG, "SDK DownloadState: 正在下载");
                                    view.updateDetailText(1);
                                    break;
                                case 11:
                                case 15:
                                    QAdLog.d(TAG, "SDK DownloadState: 下载完成");
                                    view.updateDetailText(2);
                                    break;
                                case 10:
                                case 14:
                                    QAdLog.d(TAG, "SDK DownloadState: 打开应用");
                                    view.updateDetailText(5);
                                    break;
                                case 12:
                                    QAdLog.d(TAG, "SDK DownloadState: 下载应用");
                                    view.updateDetailText(4);
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
                }
            } catch (Exception e) {
                QAdLog.e(TAG, "receiveDownloadStateChanged " + e);
            }
        }
    };

    private IQueryApkDownloadInfo mIQueryApkDownloadInfo = new IQueryApkDownloadInfo() {

        @Override
        public void onGetApkDownloadInfo(String downUrl, String taskName, int uiState, float progress, String apkFileName) {
            // Only the downloaded-but-not-installed case is handled. UI state 4 for the current
            // item's task sets detail text code 2 when the app is not installed.
            final AdInsideCornerItem item = getCurrentAdItem();
            // 已下载但未安装时展示安装状态
            if (uiState == 4
                    && item != null
                    && !QADInsideDataHelper.isAppInstalled(mContext, item.orderItem)
                    && QAdAnchorDataHelper.isCurAdDownload(item, taskName)) {
                HandlerUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        QAdAnchorBaseView view = getAdAnchorView();
                        if (view != null) {
                            view.updateDetailText(2);
                        }
                    }
                });
            }
        }
    };

    private void initDownloadListener() {
        // Only download ads whose action button is shown get the receiver and listener. The stored
        // download state is queried only when the action text is also valid.
        if (QAdAnchorDataHelper.isDownloadAd(mAdInsideCornerItem) && QAdAnchorDataHelper.showCornerActionBtn(mPlayerInfo)) {
            registerInstallReceiver();
            registerDownloadListener();
            if (QAdAnchorDataHelper.showCornerActionBtn(mPlayerInfo) && QAdAnchorDataHelper.isActionTextVaild(mPlayerInfo)) {
                updateApkDownloadedState();
            }
        }
    }

    private void updateApkDownloadedState() {
        final AdInsideCornerItem item = getCurrentAdItem();
        AdDownloadItem downloadItem = QAdAnchorDataHelper.getDownloadItem(item);
        if (item != null && downloadItem != null) {
            // A download item without a URL item is queried with an empty URL. The result arrives
            // asynchronously in mIQueryApkDownloadInfo.
            String apkUrl = downloadItem.urlItem == null ? "" : downloadItem.urlItem.url;
            QADDownloadServiceAdapter.queryApkDownload(apkUrl, downloadItem.packageName, downloadItem.versionCode, mIQueryApkDownloadInfo);
        }
    }

    public class InstallReceiver extends BroadcastReceiver {
        private InstallReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            String action = intent.getAction();
            // 应用安装、更新或卸载
            if (Intent.ACTION_PACKAGE_ADDED.equals(action)
                    || Intent.ACTION_PACKAGE_REPLACED.equals(action)
                    || Intent.ACTION_PACKAGE_REMOVED.equals(action)) {
                // The package name is the scheme-specific part of the data URI; "package:a.b"
                // gives "a.b". Broadcasts for other packages, or with no data, are ignored.
                String packageName = intent.getData() == null ? null : intent.getData().getSchemeSpecificPart();
                AdDownloadItem downloadItem = QAdAnchorDataHelper.getDownloadItem(getCurrentAdItem());
                if (packageName == null || downloadItem == null || !packageName.equals(downloadItem.packageName)) {
                    return;
                }
                QAdLog.i("[CLICK] InstallReceiver", action);
                receiveInstallStateChanged();
            }
        }
    }

    private void receiveInstallStateChanged() {
        // The view update is posted to the handler, so the install check and the detail text
        // change happen there.
        HandlerUtils.post(new Runnable() {
            @Override
            public void run() {
                QAdAnchorBaseView view = getAdAnchorView();
                if (view != null) {
                    // An add, replace or remove of this ad's package first sets text code 5 if the
                    // app is installed, else 4, then re-queries so a downloaded but not installed
                    // APK can switch it to code 2.
                    AdInsideCornerItem item = getCurrentAdItem();
                    view.updateDetailText(item != null && QADInsideDataHelper.isAppInstalled(mContext, item.orderItem) ? 5 : 4);
                    updateApkDownloadedState();
                }
            }
        });
    }

    private void registerInstallReceiver() {
        if (mContext == null) {
            return;
        }
        // 注册应用事件观察者
        if (mInstallReceiver == null) {
            // Registered at most once while the field is set. A registration failure is only
            // logged.
            mInstallReceiver = new InstallReceiver();
            try {
                IntentFilter installFilter = new IntentFilter();
                installFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
                installFilter.addAction(Intent.ACTION_PACKAGE_REPLACED);
                installFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
                // Package broadcasts carry a package: data URI, so without this scheme the filter
                // would not match them.
                installFilter.addDataScheme("package");
                mContext.registerReceiver(mInstallReceiver, installFilter);
                QAdLog.d(TAG, "[CLICK] RegisterInstallReceiver");
            } catch (Throwable e) {
                QAdLog.e(TAG, "[CLICK] InstallReceiver" + " FAILED");
            }
        }
    }

    // 反注册应用事件观察者
    private void unRegisterReceiver() {
        if (mInstallReceiver != null) {
            try {
                // The field is nulled only after a successful unregister, so a failure leaves it
                // set.
                mContext.unregisterReceiver(mInstallReceiver);
                mInstallReceiver = null;
                QAdLog.v(TAG, "unregister mInstallReceiver");
            } catch (Throwable e) {
                QAdLog.e(TAG, e);
            }
        }
    }

    private void registerDownloadListener() {
        QADDownloadServiceAdapter.registerApkDownloadListener(mApkDownloadListener);
    }

    private void unregisterDownloadListener() {
        QADDownloadServiceAdapter.unregisterApkDownloadListener(mApkDownloadListener);
        // After this a second registration would pass null, since the listener object itself is
        // discarded.
        mApkDownloadListener = null;
    }

    private void initQAdReportBaseInfo(int componentId) {
        // mQadCoreActionInfo must already exist because its eAdActionType is read. componentId
        // becomes the report's action type.
        mQAdReportBaseInfo = QAdAnchorDataHelper.makeInsidePlayClickReportInfo(mAdOrderItem, mRequestId, null, mQadCoreActionInfo.eAdActionType, componentId);
    }

    private void initQadCoreActionInfo() {
        // Needs a stored mAdInsideCornerItem; its share item and extra report item go into the
        // action info along with the order item and request id.
        mQadCoreActionInfo = QAdAnchorDataHelper.makeCoreAction(mAdOrderItem, mAdInsideCornerItem.shareItem, mAdInsideCornerItem.extraReportItem, getRequestId());
    }
}
