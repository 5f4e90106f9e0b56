/*
 * Manages a corner ad shown over video playback, from decoding its payload to closing it.
 * handleCornerResponse decodes the template payload into the order, resource and player info. Each
 * doRepeatedWork tick then calls handlerAdPlay, which attaches the view once the position is
 * inside the player info's range. From initController until closeAd, a screen on/off receiver and
 * an app front/back listener pause and resume the same view. Clicks build an action handler whose
 * listener forwards landing-page events to the anchor ad listener and pauses the view while a
 * landing page is up. Completion, mutex ads and several player events all end in notifyCloseAd.
 */
package com.tencent.qqlive.mediaad.controller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import com.tencent.qqlive.mediaad.data.QAdAnchorAdInfo;
import com.tencent.qqlive.mediaad.view.QAdCornerView;
import com.tencent.qqlive.ona.protocol.jce.AdInsideNormalCornerItem;
import com.tencent.qqlive.ona.protocol.jce.AdTempletItem;
import com.tencent.qqlive.qadcommon.encryption.QADAdxEncryDataUtils;
import com.tencent.qqlive.qadcore.event.IEventHandler;
import com.tencent.qqlive.qadcore.event.IQAdEventObject;
import com.tencent.qqlive.qadcore.view.QAdLandPageInfoPublisher;
import com.tencent.qqlive.qadreport.adaction.baseaction.QADCoreActionInfo;
import com.tencent.qqlive.qadreport.adaction.baseaction.QAdActionHandler;
import com.tencent.qqlive.qadreport.adaction.baseaction.QAdActionHandlerFactory;
import com.tencent.qqlive.qadreport.adexposure.QAdStandardExposureReportInfo;
import com.tencent.qqlive.qadreport.core.QAdReportBaseInfo;
import com.tencent.qqlive.qadutils.QAdAppSwitchObserver;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.Utils;
import com.tencent.qqlive.report.anchorad.dp3.QAdAnchorDp3Helper;
import com.tencent.qqlive.util.QAdAnchorDataHelper;
import com.tencent.qqlive.util.QAdAnchorUtils;
import com.tencent.qqlive.utils.HandlerUtils;

public class QAdCornerController extends QAdCornerBaseController {
    private static final String TAG = "[QAd][Anchor]QAdCornerController";

    /**
     * Decoded corner payload. It stays null until handleCornerResponse succeeds, and while it is
     * null both onCornerClick and onAdExposure do nothing.
     */
    private AdInsideNormalCornerItem mNormalCornerItem;
    private BroadcastReceiver mScreenLockReceiver;

    /**
     * Set just before doReceiveAd so that handlerAdPlay attaches the view at most once. Nothing in
     * this class resets it.
     */
    private boolean isInitView;
    private QAdAppSwitchObserver.IFrontBackgroundSwitchListener mFrontBackListener;

    public QAdCornerController(Context context, IEventHandler eventHandler) {
        super(context, eventHandler);
        initController();
    }

    @Override
    public int getAdType() {
        // Same value that handleCornerResponse writes as the player info's corner ad type, and one
        // of the two types isMutexAd treats as conflicting.
        return 7;
    }

    @Override
    public void initController() {
        super.initController();

        mQAdAnchorBaseView = new QAdCornerView(mContext);
        mQAdAnchorBaseView.setEventListener(this);

        // Both registrations come right after the view is created because their callbacks pause
        // and resume mQAdAnchorBaseView. closeAd removes them through unRegisterReceiver.
        registerScreenLockReceiver();

        registerFrontBackListener();
    }

    @Override
    public void doRepeatedWork(long currentPosition) {
        super.doRepeatedWork(currentPosition);
        handlerAdPlay(currentPosition);
    }

    @Override
    public void handleCornerResponse(AdTempletItem adTempletItem) {
        try {
            // Any exception is logged and swallowed. Fields assigned before the throw keep their
            // new values and the rest keep their old ones, so the controller may hold a partly
            // updated ad.
            mNormalCornerItem = Utils.bytesToJce(adTempletItem.data, new AdInsideNormalCornerItem());
            if (mNormalCornerItem != null) {
                QAdLog.d(TAG, "[WJ] mNormalCornerItem is not null");
                mAdOrderItem = mNormalCornerItem.orderItem;
                mAdCornerResourceInfo = mNormalCornerItem.resourceInfo;
                mPlayerInfo = QAdAnchorDataHelper.createCornerPlayerInfo(mAdAnchorPointItem, mNormalCornerItem);
                // The helper's result can be null. In that case the type flags are skipped, but
                // the DP3 params below are still initialised.
                if (mPlayerInfo != null) {
                    mPlayerInfo.setCornerAdType(7);
                    mPlayerInfo.setWhole(false);
                }

                initDP3Params(mNormalCornerItem.extraReportItem, mNormalCornerItem.orderItem, mAdAnchorItem, mQAdRequestInfo);
            } else {
                QAdLog.w(TAG, "[WJ] mNormalCornerItem is null");
            }
        } catch (Exception ex) {
            QAdLog.e(TAG, ex);
        }
    }

    @Override
    public boolean isMutexAd(QAdAnchorAdInfo adInfo) {
        // Without a loaded order there is nothing to conflict with, and an adType of 0 never
        // conflicts.
        if (adInfo == null || adInfo.adType == 0 || mAdOrderItem == null) {
            return false;
        }

        // The same order at the same anchor describes this ad itself, so it must not close itself.
        if (mAdOrderItem.orderId.equals(adInfo.orderId) && mAnchorId.equals(adInfo.anchorId)) {
            return false;
        }

        // Any other ad of type 13 or 7 conflicts. For example, a different order with adType 7
        // returns true, while adType 22 returns false.
        return adInfo.adType == 13
                || adInfo.adType == 7;
    }

    @Override
    public void handleMutexAdShow() {
        super.handleMutexAdShow();

        QAdLog.i(TAG, "[WJ] handleMutexAdShow, corner should close");
        notifyCloseAd();
    }

    @Override
    public void onAdHide() {
        // The visibility change runs in a posted Runnable, so it happens after this call returns
        // and the null check is made at that later time.
        HandlerUtils.post(new Runnable() {
            @Override
            public void run() {
                if (mQAdAnchorBaseView != null) {
                    QAdLog.d(TAG, "[WJ] onAdHide");
                    mQAdAnchorBaseView.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    @Override
    public void onAdShow() {
        HandlerUtils.post(new Runnable() {
            @Override
            public void run() {
                if (mQAdAnchorBaseView != null) {
                    QAdLog.d(TAG, "[WJ] onAdShow");
                    mQAdAnchorBaseView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    public class ScreenLockReceiver extends BroadcastReceiver {
        /**
         * Holds only the most recently received action. It is overwritten on every broadcast.
         */
        private String action = null;

        private ScreenLockReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            action = intent.getAction();

            QAdLog.d(TAG, "[WJ] ScreenLock received:" + action);
            // ACTION_USER_PRESENT is registered too, but it matches neither branch, so it is only
            // logged.
            if (Intent.ACTION_SCREEN_ON.equals(action)) {
                if (mQAdAnchorBaseView != null) {
                    mQAdAnchorBaseView.resume();
                }
            } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                if (mQAdAnchorBaseView != null) {
                    mQAdAnchorBaseView.pause();
                }
            }
        }
    }

    @Override
    public void onAdComplete() {
        super.onAdComplete();
        //停止播放回收视图
        notifyCloseAd();
        // The DP3 completion report is sent after the close request, using the wrapper prepared by
        // initDP3Params.
        doDp3reportCompleteAd(mDp3ReportWrapper);
    }

    @Override
    public void closeAd() {
        super.closeAd();
        // The base close runs first, then the screen receiver and front/back listener are detached
        // so no later broadcast pauses or resumes a closed view.
        unRegisterReceiver();
    }

    @Override
    public void onAdExposure() {
        if (mNormalCornerItem != null && mNormalCornerItem.orderItem != null) {
            QAdLog.d(TAG, "[WJ] onAdExposure, orderId is: "+mNormalCornerItem.orderItem.orderId);
            // The request id is encrypted before it is attached. setNeedRetry follows the
            // payload's extraReportItem flag.
            QAdStandardExposureReportInfo reportInfo = QAdStandardExposureReportInfo.createExposureInfo(
                    mNormalCornerItem.orderItem,
                    1000,
                    QADAdxEncryDataUtils.encryDataWithRequestId(getRequestId()),
                    0L);
            reportInfo.setNeedRetry(needRetryReport());
            reportInfo.sendReport(null);
        }
    }

    /**
     * 内贴类型的广告在组件初始化到播放头在区间内的时候加载和展示广告
     * @param currentPosition
     */
    private void handlerAdPlay(long currentPosition) {
        // Both range bounds are exclusive. With rangeBegin 10000 and rangeEnd 20000, a position of
        // 10000 or 20000 is ignored, while 10001 qualifies, provided loading has finished and the
        // position changed.
        if (mPlayerInfo != null && isAdLoadFinish && isPositionChange(currentPosition) && currentPosition > mPlayerInfo.getRangeBegin() && currentPosition < mPlayerInfo.getRangeEnd()) {
            // A play status above zero means playback already started, so the view is not attached
            // again.
            if (mPlayerInfo.getPlayStatus() <= 0 && !isInitView) {
                // Returning before isInitView is set means the check is repeated on later ticks.
                // The ad can still attach after the display leaves the miniscape size.
                if (mDispView != null && QAdAnchorUtils.isMiniscape(mContext, mDispView.getWidth(), mDispView.getHeight())) {
                    QAdLog.d(TAG, "[WJ] corner ad only show in Landscape");
                    return;
                }
                isInitView = true;
                QAdLog.d(TAG, "[WJ] doReceiveAd : start attach view");
                doReceiveAd();
            }
        }
    }

    @Override
    public void onEvent(int event, IQAdEventObject eventObject) {
        super.onEvent(event, eventObject);
        switch (event) {
            // Events 4, 5 and 6 share one path that closes the ad.
            case 4:
            case 5:
            case 6:
                QAdLog.i(TAG, "[WJ] media player inform ad close, close corner ad");
                notifyCloseAd();
                break;
            case 10003:
                QAdLog.i(TAG, "[WJ] corner ad receive pause, close corner ad");
                notifyCloseAd();
                break;
            case 10004:
                QAdLog.i(TAG, "[CORNER] mid ad show, hide corner ad");
                // Event 10004 only hides the view, leaving the ad open so that event 10005 can
                // show it again.
                onAdHide();
                break;
            case 10005:
                QAdLog.i(TAG, "[CORNER] mid ad show, hide corner ad");
                // Event 10005 makes the view visible again through onAdShow.
                onAdShow();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCornerClick(int touchX, int touchY) {
        QAdLog.d(TAG, "[WJ] onCornerClick");
        // Both the order and the payload are needed because doClick reads the share and
        // extraReport items from the payload.
        if (mAdOrderItem == null || mNormalCornerItem == null) {
            QAdLog.w(TAG, "[WJ] click not work: orderitem is null ");
            return;
        }
        doClick(1014);
        // 公共点击事件dp3
        QAdAnchorDp3Helper.reportClickDp3(mContext, touchX, touchY, true, mDp3ReportWrapper);
    }

    /**
     * 注册屏幕监听广播
     */
    private void registerScreenLockReceiver() {
        // The null check prevents registering twice. The field is set before the try, so if
        // registration throws, unRegisterReceiver still attempts the unregister and catches its
        // failure.
        if (mScreenLockReceiver == null) {
            mScreenLockReceiver = new ScreenLockReceiver();
            try {
                IntentFilter intentFilter = new IntentFilter();
                // ACTION_SCREEN_ON and ACTION_SCREEN_OFF drive the receiver's resume and pause.
                intentFilter.addAction(Intent.ACTION_USER_PRESENT);
                intentFilter.addAction(Intent.ACTION_SCREEN_ON);
                intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
                mContext.registerReceiver(mScreenLockReceiver, intentFilter);
                QAdLog.d(TAG, "[WJ] registerScreenLockReceiver:");
            } catch (Throwable throwable) {
                QAdLog.e(TAG, throwable);
            }
        }
    }

    private void unRegisterReceiver() {
        if (mScreenLockReceiver != null) {
            try {
                // The field is cleared only after a successful unregister. If the call throws, the
                // stale receiver stays referenced and the failure is only logged.
                mContext.unregisterReceiver(mScreenLockReceiver);
                mScreenLockReceiver = null;
            } catch (Throwable throwable) {
                QAdLog.d(TAG, "[WJ] unRegisterScreenLockReceiver exception : " + throwable.getMessage());
            }
        }

        if (mFrontBackListener != null) {
            // The listener field is not cleared, so a repeated call unregisters the same listener
            // again.
            QAdAppSwitchObserver.unregister(mFrontBackListener);
        }
    }

    /**
     * 注册app前后台切换的监听
     */
    private void registerFrontBackListener() {
        //前后台切换时暂停或恢复视图
        mFrontBackListener = new QAdAppSwitchObserver.IFrontBackgroundSwitchListener() {
            @Override
            public void onSwitchBackground() {

                // App background pauses the view, and onSwitchFront resumes it. onReSwitchFont is
                // left empty.
                if (mQAdAnchorBaseView != null) {
                    QAdLog.d(TAG, "[WJ] change to onSwitchBackground");
                    mQAdAnchorBaseView.pause();
                }
            }

            @Override
            public void onSwitchFront() {
                if (mQAdAnchorBaseView != null) {
                    QAdLog.d(TAG, "[WJ] change to onSwitchFront");
                    mQAdAnchorBaseView.resume();
                }
            }

            @Override
            public void onReSwitchFont() {
            }
        };

        QAdAppSwitchObserver.register(mFrontBackListener);
    }

    /**
     * Registered in onLandingPageWillPresent. It unregisters itself on the first published landing
     * page, so it handles one publish per registration.
     */
    private QAdLandPageInfoPublisher.ILandPageInfoCallback mLandPageInfoCallback =
            new QAdLandPageInfoPublisher.ILandPageInfoCallback() {
                @Override
                public void onPublishLandPage(QAdLandPageInfoPublisher.LandPageInfo landPageInfo) {
                    QAdLandPageInfoPublisher.unregister(mLandPageInfoCallback);
                }
            };

    private boolean needRetryReport() {
        // True only when the payload, its extraReportItem and that item's needRetryReport flag are
        // all present and set. Exposure and click reports use it for retry.
        return mNormalCornerItem != null
                && mNormalCornerItem.extraReportItem != null
                && mNormalCornerItem.extraReportItem.needRetryReport;
    }

    /**
     * 执行点击事件
     */
    private void doClick(int actionSource) {
        // The core action combines the order, the payload's share and extraReport items and the
        // current request id. The action handler factory builds on it.
        QADCoreActionInfo coreActionInfo = QAdAnchorDataHelper.makeCoreAction(mAdOrderItem,
                mNormalCornerItem.shareItem, mNormalCornerItem.extraReportItem, getRequestId());

        //创建action对象
        QAdActionHandler actionHandler = QAdActionHandlerFactory.buildActionHandleWithActionInfo(coreActionInfo, mContext);
        // Without a handler neither the listener nor the click report is set up, so the click has
        // no effect here.
        if (actionHandler == null) {
            return;
        }
        actionHandler.setActionHandlerEventListener(new QAdAnchorClickHandler(new QAdAnchorClickHandler.QAdRichMediaUIListener() {

            @Override
            public void onJumpLandingPageSuccess() {
                QAdLog.d(TAG, "[WJ] onJumpLandingPageSuccess");
                IAnchorAdListener adListener = getIAnchorAdListener();
                if (adListener != null) {
                    adListener.onLandingViewPresented(mAnchorId);
                }
            }

            @Override
            public void onWisdomReport(String reportParam) {

            }

            @Override
            public void onHalfLandingPageOpen(boolean isHalfLandpageOpen) {
                // A half landing page opened in landscape asks the host to leave full screen. A
                // portrait or closed state does nothing.
                if (Utils.isLandscape(mContext) && isHalfLandpageOpen) {
                    IAnchorAdListener adListener = getIAnchorAdListener();
                    if (adListener != null) {
                        adListener.onExitFullScreenClick(mAnchorId);
                    }
                }

            }

            @Override
            public void onDialogPresent() {

            }

            @Override
            public void onDialogDisappear() {

            }

            @Override
            public void onSplitScreenHalfPageClose() {

            }

            @Override
            public void onLandingPageWillPresent() {
                // 通知告诉上层开始执行落地页了
                QAdLog.d(TAG, "[WJ] onLandingPageWillPresent");
                IAnchorAdListener adListener = getIAnchorAdListener();
                if (adListener != null) {
                    adListener.onLandingViewWillPresent(mAnchorId);
                }

                // The view is paused while a landing page covers it. onLandingPageClose resumes
                // it.
                if (mQAdAnchorBaseView != null) {
                    mQAdAnchorBaseView.pause();
                }

                // This registration is undone by the callback itself as soon as landing page info
                // is published.
                QAdLandPageInfoPublisher.register(mLandPageInfoCallback);
            }

            @Override
            public void onLandingPageClose() {
                // 通知告诉上层落地页已关闭
                QAdLog.d(TAG, "[WJ] onLandingPageClose");
                IAnchorAdListener adListener = getIAnchorAdListener();
                if (adListener != null) {
                    adListener.onLandingViewClosed(mAnchorId);
                }

                if (mQAdAnchorBaseView != null) {
                    mQAdAnchorBaseView.resume();
                }

            }

        }, mQAdRequestInfo, mAdOrderItem, mNormalCornerItem.extraReportItem));

        // The click is executed only when a report info can be built. A null result skips
        // actionHandler.doClick entirely.
        QAdReportBaseInfo reportInfo = QAdAnchorDataHelper.makeInsidePlayClickReportInfo(mAdOrderItem, mRequestId, null, coreActionInfo.eAdActionType, actionSource);
        if (reportInfo != null) {
            reportInfo.setNeedRetry(needRetryReport());
            actionHandler.doClick(reportInfo, null);
            QAdLog.d(TAG, "[CLICK] 执行点击事件");
        }
    }
}
