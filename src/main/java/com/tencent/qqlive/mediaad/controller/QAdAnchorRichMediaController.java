/*
 * Drives one rich-media anchor ad shown during video playback, from parsing the anchor's template
 * data to closing the ad and reporting on it. loadAd decodes the first template into an
 * AdInsideAnchorRichMediaItem and builds a QAdAnchorRichMediaView from it. If the anchor listener
 * is present, it reports receipt and attaches the view on the handler, then starts a timeout.
 * Callbacks from the view arrive through mRichMediaListener and are routed by click type in
 * onRichMediaViewClick to exposure, jump, click-report or completion handling. Every close path
 * goes through notifyCloseAd, which tells the anchor listener and, when an order item exists,
 * broadcasts event 10002.
 */
package com.tencent.qqlive.mediaad.controller;

import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.qqlive.adinfo.QAdRequestInfo;
import com.tencent.qqlive.mediaad.data.QAdAnchorAdInfo;
import com.tencent.qqlive.mediaad.view.anchor.data.QAdAnchorRichMediaInfo;
import com.tencent.qqlive.mediaad.view.anchor.richmedia.QAdAnchorRichMediaView;
import com.tencent.qqlive.ona.protocol.jce.AdAnchorItem;
import com.tencent.qqlive.ona.protocol.jce.AdInSideExtraReportItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideAnchorRichMediaItem;
import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;
import com.tencent.qqlive.ona.protocol.jce.AdTempletItem;
import com.tencent.qqlive.qadcommon.encryption.QADAdxEncryDataUtils;
import com.tencent.qqlive.qadcore.event.IEventHandler;
import com.tencent.qqlive.qadcore.event.IQAdEventObject;
import com.tencent.qqlive.qadcore.plugin.AdCoreBaseMraidAdView;
import com.tencent.qqlive.qadcore.view.QAdLandPageInfoPublisher;
import com.tencent.qqlive.qadreport.adaction.baseaction.QADCoreActionInfo;
import com.tencent.qqlive.qadreport.adaction.baseaction.QAdActionHandler;
import com.tencent.qqlive.qadreport.adaction.baseaction.QAdActionHandlerFactory;
import com.tencent.qqlive.qadreport.adexposure.QAdStandardExposureReportInfo;
import com.tencent.qqlive.qadreport.core.QAdReportBaseInfo;
import com.tencent.qqlive.qadreport.core.QAdReporter;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.Utils;
import com.tencent.qqlive.report.anchorad.QAdAnchorReportDataWrapper;
import com.tencent.qqlive.util.QAdAnchorDataHelper;
import com.tencent.qqlive.util.QAdAnchorUtils;
import com.tencent.qqlive.util.QAdRichMediaConfigHelper;
import com.tencent.qqlive.utils.HandlerUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 视频中锚点富媒体广告的控制类。
 */
public class QAdAnchorRichMediaController extends QAdAnchorBaseController {

    private static final String TAG = "QAdAnchorRichMediaController";

    /**
     * Anchor item passed to the latest loadAd; it supplies the anchor time for getAnchorInfoJson
     * and is handed to the dp3 report wrapper.
     */
    private AdAnchorItem mAdAnchorItem;
    private QAdAnchorRichMediaView mAnchorRichMediaView;
    /**
     * Decoded template payload, or null when the first template is missing, has another viewType
     * or fails to decode; most reporting and event methods check it for null first.
     */
    private AdInsideAnchorRichMediaItem mAdAnchorRichMediaItem;
    /**
     * Created in loadAdSucceed and used by the fetch, start and complete dp3 reports; it stays
     * null when the load fails.
     */
    private QAdAnchorReportDataWrapper mDp3ReportWrapper;
    /**
     * Set true only when the view reports click type 6. The timeout runnable reads it to decide
     * whether the ad ever showed.
     */
    private boolean isRichMediaPinged;

    /**
     * Posted by checkRichMediaTimeout; if no type-6 callback has arrived by the time it runs, the
     * ad is closed. closeAd removes it, so it cannot fire after a normal close.
     */
    private Runnable delayCheckRunnable = new Runnable() {
        @Override
        public void run() {
            if (!isRichMediaPinged) {
                QAdLog.w(TAG, "rich media timeout, remove rich view");
                notifyCloseAd();
            }
        }
    };

    /**
     * Bridge between the view and this controller. The view pulls anchor data and play position
     * through it and pushes clicks, custom commands and creation failures back.
     */
    private QAdAnchorRichMediaView.OnAnchorRichMediaAdEventListener mRichMediaListener = new QAdAnchorRichMediaView.OnAnchorRichMediaAdEventListener() {
        @Override
        public String getAnchorInfoJson() {
            // Returns null when no anchor or point item is loaded. If put throws, the JSON built
            // so far is still returned, which may be "{}" or carry only the time.
            if (mAdAnchorItem != null && mAdAnchorItem.pointItem != null) {
                JSONObject callback = new JSONObject();
                try {
                    callback.put("time", mAdAnchorItem.pointItem.anchorTime);
                    // 锚点index固定为0
                    callback.put("index", 0);
                } catch (JSONException e) {
                    QAdLog.e(TAG, e);
                }
                return callback.toString();
            }
            return null;
        }

        @Override
        public int getPlayedPosition() {
            IAnchorAdListener iAnchorAdListener = getIAnchorAdListener();
            if (iAnchorAdListener != null) {
                // The listener's position is narrowed to int, and 0 is returned when no listener
                // is set.
                return (int) iAnchorAdListener.getPlayedPosition(mAnchorId);
            }
            return 0;
        }

        @Override
        public void onRichMediaClick(String url, int clickType) {
            QAdAnchorRichMediaController.this.onRichMediaViewClick(url, clickType);
            QAdLog.d(TAG, "AnchorRichMediaView Click url：" + url + " ClickType：" + clickType);
        }

        @Override
        public void onCustomCommand(String name, Object value) {
            IAnchorAdListener iAnchorAdListener = getIAnchorAdListener();
            if (iAnchorAdListener != null) {
                iAnchorAdListener.onCustomCommand(mAnchorId, name, value);
            }
        }

        @Override
        public void onCreateMraidViewFailed() {
            // A failed view creation closes the ad through the same path as a timeout.
            QAdAnchorRichMediaController.this.onRichMediaViewFailed();
        }
    };

    /**
     * One-shot callback, registered in onLandingPageWillPresent. It unregisters itself on the
     * first published landing page, so each register produces at most one callback.
     */
    private QAdLandPageInfoPublisher.ILandPageInfoCallback mLandPageInfoCallback = new QAdLandPageInfoPublisher.ILandPageInfoCallback() {
        @Override
        public void onPublishLandPage(QAdLandPageInfoPublisher.LandPageInfo landPageInfo) {
            QAdLandPageInfoPublisher.unregister(mLandPageInfoCallback);
        }
    };

    public QAdAnchorRichMediaController(Context context, IEventHandler iEventHandler) {
        super(context, iEventHandler);
    }

    public int getAdType() {
        // 13 is used both as this controller's ad type in events and info objects and as the
        // adType value that skips the size check in loadAd.
        return 13;
    }

    @Override
    public void onAdHide() {
        notifyCloseAd();
    }

    @Override
    public void loadAd(ViewGroup adContainer, AdAnchorItem adAnchorItem, QAdRequestInfo adRequestInfo) {
        super.loadAd(adContainer, adAnchorItem, adRequestInfo);
        // Only anchors whose adType is not 13 are rejected when QAdAnchorUtils.isMiniscape is true
        // for the container size. The container is dereferenced here whenever adAnchorItem is
        // non-null.
        if (adAnchorItem != null && adAnchorItem.adType != 13
                && QAdAnchorUtils.isMiniscape(mContext,adContainer.getWidth(),adContainer.getHeight())){
            this.loadAdFailed();
            return;
        }
        this.mAdAnchorItem = adAnchorItem;
        // Yields null unless templetItemList[0] has viewType 7 and its bytes decode; a null result
        // closes the ad without building a view.
        mAdAnchorRichMediaItem = getAdResponse(adAnchorItem);

        if (mAdAnchorRichMediaItem == null) {
            loadAdFailed();
            return;
        }
        mAnchorRichMediaView = new QAdAnchorRichMediaView(mContext);
        QAdAnchorRichMediaInfo info = getRichMediaAnchorInfo(mAdAnchorRichMediaItem, adRequestInfo);

        mAnchorRichMediaView.setData(info);
        mAnchorRichMediaView.setOnAnchorRichMediaAdEventListener(mRichMediaListener);
        // Cleared on every load so a type-6 callback from an earlier ad cannot stop this ad's
        // timeout.
        isRichMediaPinged = false;
        // Must follow setData and listener setup, because it may attach the view right away.
        loadAdSucceed(adAnchorItem, adRequestInfo, adContainer);
    }

    @Override
    public void onEvent(int eventId, IQAdEventObject eventObject) {
        super.onEvent(eventId, eventObject);
        // Beyond the base handling, event 10003 (logged as a pause) ends the anchor through the
        // listener. No 10002 event is sent on this path.
        if (eventId == 10003) {
            QAdLog.i(TAG, "[RichMedia] AnchorRichMedia ad receive pause, close AnchorRichMedia ad");
            IAnchorAdListener anchorAdListener = getIAnchorAdListener();
            if (anchorAdListener != null) {
                anchorAdListener.onAdCompleted(mAnchorId, false);
            }
        }
    }

    @Override
    public void attachTo(final ViewGroup paramViewGroup) {
        if (paramViewGroup == null){
            return;
        }
        // The view work is posted, so it runs later on the handler. The dp3 fetch report fires
        // just before the view is attached.
        HandlerUtils.post(new Runnable() {
            @Override
            public void run() {
                if (mAnchorRichMediaView != null) {
                    doDpReportFetchFodder(mDp3ReportWrapper);
                    mAnchorRichMediaView.attachTo(paramViewGroup);
                    QAdLog.d(TAG, "[SHOW][Attach] AnchorRichMediaView Attach to MediaPLayer");
                }
            }
        });
        // Called right after posting, so the timeout is counted from the attach request, not from
        // when the view actually appears.
        checkRichMediaTimeout();
    }

    @Override
    public void closeAd() {
        super.closeAd();
        // Cancels a pending timeout before the view closes; without this, a late timeout could
        // call notifyCloseAd again for a closed ad.
        HandlerUtils.removeCallbacks(delayCheckRunnable);
        if (mAnchorRichMediaView != null) {
            mAnchorRichMediaView.close();
        }
    }

    @Override
    public QAdAnchorAdInfo getAnchorAdInfo() {
        return new QAdAnchorAdInfo(getAdType(), getOrderId(), mAnchorId);
    }

    @Override
    public boolean onTouchEvent(View v, MotionEvent event) {
        // With no view loaded, touches are not consumed and false is returned.
        return mAnchorRichMediaView != null && mAnchorRichMediaView.onTouchEvent(event);
    }

    //=================================================================================
    // private method
    //=================================================================================

    /**
     * 检测富媒体锚点超时时间
     */
    private void checkRichMediaTimeout() {
        // The configured interval is multiplied by 1000; for example, 5 gives a 5000 delay. A
        // result of zero or less disables the timeout.
        int richTimeoutTime = QAdRichMediaConfigHelper.getAnchorRichAdTimeOutInterval() * 1000;
        if (richTimeoutTime > 0 && mAnchorRichMediaView != null){
            HandlerUtils.postDelayed(delayCheckRunnable, richTimeoutTime);
        }
    }

    private void loadAdFailed() {
        notifyCloseAd();
    }

    private void loadAdSucceed(AdAnchorItem adAnchorItem, QAdRequestInfo adRequestInfo, ViewGroup adContainer) {
        // Reads extraReportItem and orderItem directly, so it relies on loadAd having already
        // checked that mAdAnchorRichMediaItem is non-null.
        mDp3ReportWrapper = QAdAnchorReportDataWrapper.getDp3ReportWrapper(mAdAnchorRichMediaItem.extraReportItem,
                mAdAnchorRichMediaItem.orderItem, adAnchorItem, adRequestInfo);

        IAnchorAdListener anchorAdListener = getIAnchorAdListener();
        // Without a listener the ad is neither announced nor attached, and no timeout is started.
        if (anchorAdListener != null){
            anchorAdListener.onReceiveAd(mAnchorId);
            attachTo(adContainer);
        }
    }

    /**
     * A null response item yields an empty info object rather than null, so setData always
     * receives an instance.
     */
    private QAdAnchorRichMediaInfo getRichMediaAnchorInfo(AdInsideAnchorRichMediaItem responseItem, QAdRequestInfo adRequestInfo) {
        QAdAnchorRichMediaInfo qAdAnchorRichMediaInfo = new QAdAnchorRichMediaInfo();
        if (responseItem != null) {
            qAdAnchorRichMediaInfo.adOrderItem = responseItem.orderItem;
            qAdAnchorRichMediaInfo.adRequestInfo = adRequestInfo;
            qAdAnchorRichMediaInfo.adRichMediaItem = responseItem.richMediaItem;
        }
        return qAdAnchorRichMediaInfo;
    }

    private AdInsideAnchorRichMediaItem handleRichMediaAdResponse(AdTempletItem adTempletItem) {
        try {
            // Any decode exception is logged and turned into null, which makes loadAd fail.
            return Utils.bytesToJce(adTempletItem.data, new AdInsideAnchorRichMediaItem());
        } catch (Exception ex) {
            QAdLog.e(TAG, ex);
        }
        return null;
    }

    private AdInsideAnchorRichMediaItem getAdResponse(AdAnchorItem adAnchorItem) {
        if (adAnchorItem != null && adAnchorItem.templetItemList != null && !adAnchorItem.templetItemList.isEmpty()
                && adAnchorItem.templetItemList.get(0) != null) {
            // Only the first template is considered. Type 3 goes to the base class's empty-ad
            // handling and still returns null, so loadAd closes the ad. Type 7 is decoded as rich
            // media, and any other type also returns null.
            switch (adAnchorItem.templetItemList.get(0).viewType) {
                // 需要返回空广告（兜底广告）
                case 3:
                    handleEmptyAdResponse(adAnchorItem.templetItemList.get(0));
                    break;
                case 7:
                    return handleRichMediaAdResponse(adAnchorItem.templetItemList.get(0));
                default:
                    break;
            }
        }
        return null;
    }

    private void notifyCloseAd() {
        IAnchorAdListener anchorAdListener = this.getIAnchorAdListener();
        if (anchorAdListener != null) {
            anchorAdListener.onAdCompleted(mAnchorId, false);
        }
        //发送锚点广告关闭的全局事件
        if (mAdAnchorRichMediaItem != null && mAdAnchorRichMediaItem.orderItem != null) {
            // The close event is sent only when an order item exists, so an ad that failed to
            // decode closes without a broadcast.
            sendEvent(10002, new QAdAnchorAdInfo(getAdType(), mAdAnchorRichMediaItem.orderItem.orderId, mAnchorId));
        }
    }

    private AdInsideAnchorRichMediaItem getCloneAdAnchorRichMediaItem(AdInsideAnchorRichMediaItem adAnchorMediaItem,
                                                                      String jumpUrl, int clickType) {
        return QAdAnchorDataHelper.getCloneAdAnchorRichMediaItem(jumpUrl, clickType, adAnchorMediaItem);
    }

    private boolean needRetryReport() {
        return mAdAnchorRichMediaItem != null && mAdAnchorRichMediaItem.extraReportItem != null && mAdAnchorRichMediaItem.extraReportItem.needRetryReport;
    }

    /**
     * 跳转
     *
     * @param url      跳转的url
     * @param clickType 点击类型
     */
    private void onJump(String url, int clickType, AdInsideAnchorRichMediaItem adInsideAnchorMediaItem) {
        QAdLog.d(TAG, "onRichMediaJump --> url = " + url);
        // An empty URL or the literal string "undefined" is treated as no destination. The
        // original item is then clicked unchanged; otherwise a clone carrying the URL and click
        // type is built.
        boolean isEmptyDest = TextUtils.isEmpty(url) || "undefined".equals(url);
        AdInsideAnchorRichMediaItem anchorMediaItem = isEmptyDest ? adInsideAnchorMediaItem
                : getCloneAdAnchorRichMediaItem(adInsideAnchorMediaItem, url, clickType);
        doClick(anchorMediaItem);
    }

    private void onRichMediaViewFailed() {
        this.notifyCloseAd();
    }

    /**
     * 处理富媒体view的点击回调
     *
     * @param jumpUrl        跳转url
     * @param clickType       点击类型
     */
    private void onRichMediaViewClick(String jumpUrl, int clickType) {
        // Dispatches view callbacks by type. Type 6 marks the ad as shown and sends exposure,
        // event 10001 and the dp3 start report. Types 1 and 2 jump, types 4 and 5 only report a
        // click, type 7 completes and closes the ad, and other types are only logged.
        switch (clickType) {
            case 6:
                // 曝光
                isRichMediaPinged = true;
                doOriginExposureReport();
                if(mAdAnchorRichMediaItem != null && mAdAnchorRichMediaItem.orderItem != null) {
                    sendEvent(10001, new QAdAnchorAdInfo(getAdType(), mAdAnchorRichMediaItem.orderItem.orderId, mAnchorId));
                }
                doDp3reportStartAd(mDp3ReportWrapper, null);
                break;
            case 1:
            case 2:
                onJump(jumpUrl, clickType, mAdAnchorRichMediaItem);
                break;
            case 4:
                // True selects QAdReporter.reportClickEvent; type 5 below passes false, which
                // selects reportOnlyClickEvent.
                doRichMediaClickReport(mAdAnchorRichMediaItem, true);
                break;
            case 5:
                // 仅点击上报
                doRichMediaClickReport(mAdAnchorRichMediaItem, false);
                break;
            case 7:
                // 播放完成，关闭广告
                doDp3reportCompleteAd(mDp3ReportWrapper);
                notifyCloseAd();
                break;
            default:
                QAdLog.d(TAG, "onRichMediaViewClick --> wrong type！ " + clickType + " , url = " + jumpUrl);
                break;
        }
    }

    private String getOrderId() {
        if (this.mAdAnchorRichMediaItem != null && this.mAdAnchorRichMediaItem.orderItem != null) {
            return this.mAdAnchorRichMediaItem.orderItem.orderId;
        }
        return null;
    }

    private void doRichMediaClickReport(AdInsideAnchorRichMediaItem adAnchorMediaItem, boolean isNeedJump) {
        // Nothing is reported unless the order item and its adAction are present; the action type
        // is read from adAction.
        if (adAnchorMediaItem != null && adAnchorMediaItem.orderItem != null && adAnchorMediaItem.orderItem.adAction != null) {
            QAdReportBaseInfo qAdReportBaseInfo = QAdAnchorDataHelper.makeInsidePlayClickReportInfo(adAnchorMediaItem.orderItem, getRequestId(),
                    null, adAnchorMediaItem.orderItem.adAction.actionType, 1014);
            if (isNeedJump) {
                QAdReporter.reportClickEvent(qAdReportBaseInfo, needRetryReport(), null);
            } else {
                QAdReporter.reportOnlyClickEvent(qAdReportBaseInfo, needRetryReport(), null);
            }
        }
    }

    private void doOriginExposureReport() {
        if (mAdAnchorRichMediaItem != null && mAdAnchorRichMediaItem.orderItem != null) {
            // The exposure carries the order item and the request id run through
            // QADAdxEncryDataUtils. Its retry flag follows extraReportItem.needRetryReport.
            QAdStandardExposureReportInfo originExposureReportInfo = QAdStandardExposureReportInfo.createExposureInfo(
                    mAdAnchorRichMediaItem.orderItem,
                    1000,
                    QADAdxEncryDataUtils.encryDataWithRequestId(getRequestId()),
                    0L
            );
            originExposureReportInfo.setNeedRetry(needRetryReport());
            originExposureReportInfo.sendReport(null);
        }
    }

    /**
     * Builds an action from the item, attaches a click handler whose UI callbacks feed the anchor
     * listener and the rich-media view, then performs the click with a click report. It does
     * nothing for a null item or when the factory returns no handler.
     */
    private void doClick(AdInsideAnchorRichMediaItem anchorMediaItem) {
        if (anchorMediaItem == null) {
            return;
        }
        // 1.构建QADCoreActionInfo
        QADCoreActionInfo actionInfo = QAdAnchorDataHelper.makeCoreAction(anchorMediaItem.orderItem, anchorMediaItem.shareItem, anchorMediaItem.extraReportItem, getRequestId());

        // 2.创建Handler，处理点击
        QAdActionHandler actionHandler = QAdActionHandlerFactory.buildActionHandleWithActionInfo(actionInfo, mContext);
        if (actionHandler == null) {
            return;
        }

        // 3.设置回调
        QAdAnchorClickHandler.QAdRichMediaUIListener richMediaUIListener = new QAdAnchorClickHandler.QAdRichMediaUIListener() {
            @Override
            public void onSplitScreenHalfPageClose() {

            }

            @Override
            public void onHalfLandingPageOpen(boolean isOpen) {
                // A half landing page opened in landscape asks the listener to leave full screen;
                // in portrait it does nothing.
                if (Utils.isLandscape(mContext) && isOpen) {
                    IAnchorAdListener adAnchorListener = getIAnchorAdListener();
                    if (adAnchorListener != null) {
                        adAnchorListener.onExitFullScreenClick(mAnchorId);
                    }
                }
            }

            @Override
            public void onJumpLandingPageSuccess() {
                IAnchorAdListener adAnchorListener = getIAnchorAdListener();
                if (adAnchorListener != null) {
                    adAnchorListener.onLandingViewPresented(mAnchorId);
                }
            }

            @Override
            public void onLandingPageClose() {
                // Both the listener notification and the view manager's landing-closed notice are
                // posted to the handler rather than run inline.
                HandlerUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        IAnchorAdListener adAnchorListener = getIAnchorAdListener();
                        if (adAnchorListener != null) {
                            adAnchorListener.onLandingViewClosed(mAnchorId);
                        }
                        if (mAnchorRichMediaView != null && mAnchorRichMediaView.getRichMediaViewManager() != null) {
                            mAnchorRichMediaView.getRichMediaViewManager().notifyLandingPageClosed();
                        }
                    }
                });
            }

            @Override
            public void onLandingPageWillPresent() {
                HandlerUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        IAnchorAdListener adAnchorListener = getIAnchorAdListener();
                        if (adAnchorListener != null) {
                            adAnchorListener.onLandingViewWillPresent(mAnchorId);
                        }

                        if (mAnchorRichMediaView != null && mAnchorRichMediaView.getRichMediaViewManager() != null) {
                            // Tells the rich-media view it is losing focus to a landing page,
                            // before the publisher callback is registered on the next step.
                            mAnchorRichMediaView.getRichMediaViewManager().onAppResignActive(AdCoreBaseMraidAdView.ActiveType.LANDING_PAGE);
                        }
                    }
                });
                QAdLandPageInfoPublisher.register(mLandPageInfoCallback);
            }

            @Override
            public void onDialogPresent() {

            }

            @Override
            public void onDialogDisappear() {

            }

            @Override
            public void onWisdomReport(String wisdom) {

            }
        };

        // The click handler gets the UI listener together with the request info, order item and
        // extra report item of the item actually clicked, which may be the clone.
        QAdAnchorClickHandler qAdAnchorClickHandler = new QAdAnchorClickHandler(richMediaUIListener, this.mQAdRequestInfo, anchorMediaItem.orderItem, anchorMediaItem.extraReportItem);
        actionHandler.setActionHandlerEventListener(qAdAnchorClickHandler);

        // 4.处理点击跳转
        QAdReportBaseInfo qAdReportBaseInfo = QAdAnchorDataHelper.makeInsidePlayClickReportInfo(anchorMediaItem.orderItem, getRequestId(),
                null, actionInfo.eAdActionType, 0);
        // The report info may be null; the click still runs, just without the retry flag being
        // set.
        if (qAdReportBaseInfo != null) {
            qAdReportBaseInfo.setNeedRetry(needRetryReport());
        }
        actionHandler.doClick(qAdReportBaseInfo, null);
        QAdLog.d(TAG, "[CLICK] 执行点击事件");
    }
}
