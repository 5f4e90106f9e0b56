/*
 * Drives a live-stream corner ad from request to close. doLoad stores the request info and
 * container, then asks the model to request; the model answers through onLoadFinish with an ad
 * type. Type 15 is parsed as a corner item, its resources are fetched, and it is shown only if the
 * order's show-interval check passes. Type 26 is handed to a split-player controller, which then
 * receives every event through onEvent. Request info, player info and the click flag are shared
 * across callbacks, and each Dp3 report needs both the request info and the player info to be
 * non-null.
 */
package com.tencent.qqlive.mediaad.controller;

import android.content.Context;
import android.content.res.Configuration;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.tencent.qqlive.adinfo.QAdRequestInfo;
import com.tencent.qqlive.mediaad.model.BaseQAdLiveCornerModel;
import com.tencent.qqlive.mediaad.model.QAdLiveCornerModelFactory;
import com.tencent.qqlive.mediaad.view.anchor.data.QAdCornerPlayerInfo;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ViewHooker;
import com.tencent.qqlive.ona.protocol.jce.AdAction;
import com.tencent.qqlive.ona.protocol.jce.AdHalfPageItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideCornerItem;
import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;
import com.tencent.qqlive.ona.protocol.jce.AdSplitPlayerItem;
import com.tencent.qqlive.qadcommon.splitpage.h5.AdHalfPageHelper;
import com.tencent.qqlive.qadcore.event.IEventHandler;
import com.tencent.qqlive.qadcore.event.IQAdEventObject;
import com.tencent.qqlive.qadreport.adwisdomreport.QAdAdxWisdomReporter;
import com.tencent.qqlive.qadutils.QAdLiveSuperCornerShowCDChecker;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.report.anchorad.QAdAnchorMTAReport;
import com.tencent.qqlive.report.anchorad.QAdAnchorReportDataWrapper;
import com.tencent.qqlive.report.anchorad.dp3.QAdAnchorDp3Helper;
import com.tencent.qqlive.report.mta.QAdBaseMTAReport;
import com.tencent.qqlive.utils.AppNetworkUtils;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;

import java.util.Map;

/**
 * Acts as the model's load callback, so the model built in the constructor reports results
 * straight back to this controller.
 */
public class QAdLiveCornerController extends QAdSuperCornerController implements BaseQAdLiveCornerModel.OnModelLoadFinishCallback {
    private static final String TAG = "QAdLiveCornerController";

    /**
     * Created only when the response is type 26; while it is null, onEvent drops all events.
     */
    private QAdSplitPlayerController mSplitPlayerController;

    private BaseQAdLiveCornerModel mQAdLiveCornerModel;

    /**
     * Set by doLoad even when the load is rejected, so later reports can still see a request that
     * was never sent.
     */
    private QAdRequestInfo mQAdRequestInfo;

    /**
     * Set by a manual or automatic click so that onAdComplete auto-opens an order at most once and
     * never after the user has clicked.
     */
    private boolean hasCornerClicked;

    public QAdLiveCornerController(Context context, IEventHandler eventHandler) {
        super(context, eventHandler);
        mQAdLiveCornerModel = QAdLiveCornerModelFactory.getModel(this);
    }

    /**
     * Calls ViewHooker.onRemoveAllViews before clearing the group; onOrientationChanged uses this
     * to clear the half-page container.
     */
    @HookCaller(value = "removeAllViews")
    @HookClass(scope = Scope.ALL_SELF, value = "android.view.ViewGroup")
    public static void INVOKEVIRTUAL_com_tencent_qqlive_mediaad_controller_QAdLiveCornerController_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_ViewWeaver_removeAllViews(ViewGroup viewGroup) {
        ViewHooker.onRemoveAllViews(viewGroup);
        viewGroup.removeAllViews();
    }

    /**
     * Simulates a corner click for a red-envelope-rain order when the ad completes; it does
     * nothing while the network is inactive.
     */
    private void handlerAutoOpen() {
        if (!AppNetworkUtils.isNetworkActive()) {
            QAdLog.d(TAG, "network unable, super corner can not click ");
            return;
        }
        QAdLog.d(TAG, "[WSJ] onCornerClick");
        // doClick needs both the order and the corner item, so the click flag is set only when a
        // click was actually issued.
        if (mAdOrderItem != null && mAdInsideCornerItem != null) {
            doClick(1014, false);
            hasCornerClicked = true;
        } else {
            QAdLog.w(TAG, "[WSJ] click not work: orderitem is null ");
        }

    }

    /**
     * Entry point: with a null container, null request info or no model, the ad is closed at once
     * and no request is made.
     */
    public void doLoad(ViewGroup viewGroup, QAdRequestInfo qAdRequestInfo) {
        mQAdRequestInfo = qAdRequestInfo;
        if (viewGroup != null && qAdRequestInfo != null && mQAdLiveCornerModel != null) {
            // The container is kept for the split-player controller that onLoadFinish may create
            // later.
            mDispView = viewGroup;
            mQAdLiveCornerModel.doRequest(qAdRequestInfo);
            QAdAnchorDp3Helper.reportDp3SdkUsed(qAdRequestInfo);
            QAdAnchorMTAReport report = new QAdAnchorMTAReport();
            report.doLiveCornerMTAReport(mAdOrderItem, "ADInsideLiveCornerAdPurePlotReceiveReport");
            QAdLog.d(TAG, "[REQUEST]Live Corner ad start request");
        } else {
            notifyCloseAd();
            QAdLog.d(TAG, "[REQUEST]Live Corner ad param is null");
        }
    }

    @Override
    public int getAdType() {
        // Must stay in step with case 15 in onLoadFinish and the corner type set in
        // handleSuperCornerResponse.
        return 15;
    }

    @Override
    public void onAdComplete() {
        super.onAdComplete();
        boolean isAutoOpen = false;
        // The auto-open runs before notifyCloseAd, and its outcome is passed to the completion
        // report as isAutoOpen.
        if (isRedEnvelopeRain() && !hasCornerClicked) {
            handlerAutoOpen();
            isAutoOpen = true;
        }
        notifyCloseAd();
        if (mQAdRequestInfo != null && mPlayerInfo != null) {
            QAdAnchorDp3Helper.reportDp3LiveAdComplete(mQAdRequestInfo, mAdOrderItem, mPlayerInfo, isAutoOpen);
        }
    }

    @Override
    public void handleSuperCornerResponse(AdInsideCornerItem adInsideCornerItem) {
        super.handleSuperCornerResponse(adInsideCornerItem);
        if (mPlayerInfo != null) {
            // Marks the player info as a type-15, whole corner ad before the later play, click and
            // close reports read it.
            mPlayerInfo.setCornerAdType(15);
            mPlayerInfo.setWhole(true);
        }
    }

    @Override
    public void onFetchFodderFail(int progress, int totalLength) {
        QAdAnchorMTAReport report = new QAdAnchorMTAReport();
        report.doLiveCornerMTAReport(mAdOrderItem, "ADInsideAdDownloadResourceFailedReport");
        // Reports a failed show for the current order; this method neither closes the ad nor
        // retries the fetch.
        QAdBaseMTAReport.doShowAdFailReport(mQAdRequestInfo, this.mAdOrderItem, 5);
    }

    @Override
    public void onFetchFodderSuccess(boolean isSplitTarget) {
        // The ad is shown only when the checker reports the order's interval as expired; a null
        // order passes a null id, and a false result closes the ad. Either way the
        // resource-finished report is sent.
        if (QAdLiveSuperCornerShowCDChecker.checkExpire(mAdOrderItem != null?mAdOrderItem.orderId:null)) {
            doReceiveAd();
        } else {
            notifyCloseAd();
        }
        QAdAnchorMTAReport report = new QAdAnchorMTAReport();
        report.doLiveCornerMTAReport(mAdOrderItem, "ADInsideAdDownloadResourceFinishedReport");
    }

    @Override
    public void onOrientationChanged(int orientation) {
        super.onOrientationChanged(orientation);
        if (mContext instanceof FragmentActivity) {
            // Only landscape on a FragmentActivity clears the half-page container; scene 1 keeps
            // its content.
            if (orientation == Configuration.ORIENTATION_LANDSCAPE){
                FragmentActivity activity = (FragmentActivity) mContext;
                ViewGroup dispView = AdHalfPageHelper.getContainerView(activity, true);
                if (AdHalfPageHelper.getScene(activity) == 1) {
                    return ;
                }
                if (dispView != null) {
                    INVOKEVIRTUAL_com_tencent_qqlive_mediaad_controller_QAdLiveCornerController_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_ViewWeaver_removeAllViews(dispView);
                }
            }

        }
    }

    @Override
    public void onEvent(int event, IQAdEventObject obj) {
        if (mSplitPlayerController != null) {
            mSplitPlayerController.onEvent(event, obj);
        }
    }

    @Override
    public void onLoadFinish(int errorCode, int adType, Object obj) {
        // A zero errorCode with a null object also counts as a failure; reportDp3ErrorInfo then
        // files it as a parse failure, not a timeout.
        if (errorCode != 0 || obj == null) {
            notifyCloseAd();
            reportDp3ErrorInfo(errorCode);
            QAdAnchorMTAReport report = new QAdAnchorMTAReport();
            report.doLiveCornerMTAReport(mAdOrderItem, "ADInsideAdResponseErrorReport");
            QAdLog.e(TAG, "onLoadFinish fail, errorCode = " + errorCode);
            return;
        }
        switch (adType) {
            // Corner path: report receipt, store the item and player info, then fetch resources,
            // which ends in onFetchFodderSuccess or onFetchFodderFail.
            case 15:
                if (mQAdRequestInfo != null) {
                    QAdAnchorDp3Helper.reportDp3ReceiveAd(mQAdRequestInfo);
                }
                handleSuperCornerResponse((AdInsideCornerItem) obj);
                fetchFodder();
                break;
            case 26:
                // The split player reuses the container from doLoad, the request id and this
                // controller's anchor listener, so its completion reaches the same listener.
                mSplitPlayerController = new QAdSplitPlayerController(mContext, null, mDispView);
                mSplitPlayerController.setRequestId(mRequestId);
                mSplitPlayerController.setCornerAdListener(getIAnchorAdListener());
                mSplitPlayerController.loadAd((AdSplitPlayerItem) obj);
                break;
            // Other ad types are ignored without closing the ad.
            default:
        }
    }

    @Override
    public void doDp3reportStartAd(QAdAnchorReportDataWrapper dataWrapper, Map<String, String> convertMap) {

    }

    @Override
    public void onEmptyReport(AdOrderItem adOrderItem) {
        doEmptyItemReport(adOrderItem, null);
    }

    @Override
    public void onAdPlay() {
        if (mQAdRequestInfo != null && mPlayerInfo != null) {
            QAdAnchorDp3Helper.reportDp3LiveAdStartPlay(mQAdRequestInfo, mAdOrderItem, mPlayerInfo);
        }
    }

    @Override
    public void onCornerClick(int clickType, int canClick) {
        super.onCornerClick(clickType, canClick);
        hasCornerClicked = true;
    }

    @Override
    public void onCloseClick() {
        // The listener is told the ad completed, with true as the second argument, before any
        // close report is sent.
        IAnchorAdListener iAnchorAdListener = getIAnchorAdListener();
        if (iAnchorAdListener != null) {
            iAnchorAdListener.onAdCompleted(mAnchorId, true);
        }
        //广平关闭上报
        if (mAdOrderItem != null) {
            // The wisdom report and the close-button report are sent only when an order is held;
            // the Dp3 close report below has its own null checks.
            QAdAdxWisdomReporter.reportWisdom("1000031"
                    , mAdOrderItem.orderId, getRequestId());
            QAdLog.d(TAG, "[CLICK] 广平 智慧点上报");
            //增加关闭按钮点击埋点
            QAdAnchorMTAReport report = new QAdAnchorMTAReport();
            report.doLiveCornerMTAReport(
                    mAdOrderItem, "ADInsideAdClickCloseButtonReport");
        }
        if (mQAdRequestInfo != null && mPlayerInfo != null) {
            QAdAnchorDp3Helper.reportDp3LiveAdClose(mQAdRequestInfo, mAdOrderItem, mPlayerInfo);
        }
    }

    private boolean isRedEnvelopeRain() {
        // Any null link in the chain from order to half-page item gives false; only displayType 1
        // counts.
        return mAdOrderItem != null && mAdOrderItem.adAction != null && mAdOrderItem.adAction.adHalfPageItem != null
                && mAdOrderItem.adAction.adHalfPageItem.displayType == 1;
    }

    private void reportDp3ErrorInfo(int errorCode) {
        // Only -11013 is reported as a request timeout; every other code, including 0 from a null
        // response, is reported as an order parse failure.
        if (errorCode == -11013) {
            QAdAnchorDp3Helper.reportDp3RequestOutTime(mQAdRequestInfo);
        } else {
            QAdAnchorDp3Helper.reportDp3OrderParseFail(mQAdRequestInfo);
        }
    }

    @Override
    public void reportClickDp3(int clickType, int finalState) {
        if (mQAdRequestInfo != null && mPlayerInfo != null) {
            QAdAnchorDp3Helper.reportDp3LiveAdClick(mQAdRequestInfo, mAdOrderItem, mPlayerInfo);
        }
    }
}
