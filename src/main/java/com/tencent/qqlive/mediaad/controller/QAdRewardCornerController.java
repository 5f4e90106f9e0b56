/*
 * Runs one reward corner anchor ad, from response data to close. loadAd decodes the first template
 * item into mAdRewardCornerItem. If both image URLs are present and the dynamic ad manager allows
 * it, loadAd builds and starts the view on the UI thread; otherwise it closes the ad at once. The
 * view then calls back through the listener methods: onShow reports an impression and starts a
 * timed hide, a poster click loads a reward ad, and close or hide ends the ad. mRewardCornerView
 * and mAdRewardCornerItem are set during loading and read by every later callback.
 */
package com.tencent.qqlive.mediaad.controller;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.tencent.qqlive.adinfo.QAdRequestInfo;
import com.tencent.qqlive.mediaad.data.QAdAnchorAdInfo;
import com.tencent.qqlive.mediaad.dynamicad.QAdInsideDynamicAdManager;
import com.tencent.qqlive.mediaad.view.widget.IRewardAnchorCornerListener;
import com.tencent.qqlive.mediaad.view.widget.QAdRewardCornerDownloadView;
import com.tencent.qqlive.mediaad.view.widget.QAdRewardCornerFactory;
import com.tencent.qqlive.mediaad.view.widget.QAdRewardCornerView;
import com.tencent.qqlive.ona.protocol.jce.AdAnchorItem;
import com.tencent.qqlive.ona.protocol.jce.AdRewardConerItem;
import com.tencent.qqlive.ona.protocol.jce.AdTempletItem;
import com.tencent.qqlive.ona.protocol.jce.EAdRewardCornerStyle;
import com.tencent.qqlive.protocol.pb.RewardAdInfo;
import com.tencent.qqlive.protocol.pb.RewardAdSceneType;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.data.AdLoadRewardParams;
import com.tencent.qqlive.qadcore.event.IEventHandler;
import com.tencent.qqlive.qadcore.service.IQAdRewardListener;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qadreport.advrreport.QAdVrReport;
import com.tencent.qqlive.qadreport.advrreport.QAdVrReportParams;
import com.tencent.qqlive.qadreport.util.QAdVideoReportUtils;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.Utils;
import com.tencent.qqlive.util.QAdUtils;

public class QAdRewardCornerController extends QAdAnchorBaseController implements IRewardAnchorCornerListener {
    private static final String TAG = "QAdRewardCornerController";

    private QAdRewardCornerView mRewardCornerView;
    private AdRewardConerItem mAdRewardCornerItem;
    private ViewGroup mParentView;

    /**
     * Passed to the reward ad load by createRewardParams, and it acts only while the current view
     * is the download variant. Event 2 with a RewardAdInfo first argument gives that info to the
     * view, event 8 reports the reward ad close to it, and events 0 and 3 hide the corner.
     */
    private IQAdRewardListener mIQAdRewardListener = new IQAdRewardListener() {
        @Override
        public void onEvent(int event, Object... objs) {
            if (!(mRewardCornerView instanceof QAdRewardCornerDownloadView)) {
                return;
            }
            if (event == 2) {
                if (objs != null && objs.length > 0 && objs[0] instanceof RewardAdInfo) {
                    ((QAdRewardCornerDownloadView) mRewardCornerView).setRewardAdInfo((RewardAdInfo) objs[0]);
                }
            }
            if (event == 8) {
                mRewardCornerView.onRewardAdClose();
            }
            if (event == 0 || event == 3) {
                mRewardCornerView.hideRewardCorner();
            }
        }
    };

    public QAdRewardCornerController(Context context, IEventHandler eventHandler) {
        super(context, eventHandler);
    }

    @Override
    public QAdAnchorAdInfo getAnchorAdInfo() {
        // The same type value 21 is passed to onDynamicAdClose in notifyCloseAd, and mAnchorId
        // comes from the base class.
        return new QAdAnchorAdInfo(21, "", mAnchorId);
    }

    @Override
    public void loadAd(ViewGroup parentView, AdAnchorItem adAnchorItem, QAdRequestInfo requestInfo) {
        super.loadAd(parentView, adAnchorItem, requestInfo);
        mParentView = parentView;

        mAdRewardCornerItem = getAdResponse(adAnchorItem);
        // All four checks must pass. For example, an item with an empty loopImageUrl falls through
        // to the log and close, so the anchor listener still gets onAdCompleted instead of waiting
        // for a view that never appears.
        if (mAdRewardCornerItem != null
                && !TextUtils.isEmpty(mAdRewardCornerItem.loopImageUrl)
                && !TextUtils.isEmpty(mAdRewardCornerItem.startImageUrl)
                && QAdInsideDynamicAdManager.getInstance().canShowRewardCorner()) {
            setRewardCornerView();
            return;
        }
        QAdLog.e(TAG, "reward corner info is invaild!");
        notifyCloseAd();
    }

    /**
     * Shared close path for invalid data, the close button and onHide. It cancels any pending hide
     * runnable so it cannot fire after the close, and the cleanup still runs when no listener is
     * set.
     */
    public void notifyCloseAd() {
        IAnchorAdListener listener = getIAnchorAdListener();
        if (listener != null) {
            QAdLog.d(TAG, "[CORNER] notifyCloseAd, close ad");
            listener.onAdCompleted(mAnchorId, false);
        }
        removeHideCountDown();
        QAdInsideDynamicAdManager.getInstance().onDynamicAdClose(21);
    }

    public void notifyShowAd() {
        IAnchorAdListener listener = getIAnchorAdListener();
        if (listener != null) {
            QAdLog.i(TAG, "[CORNER] notifyShowAd, show reward corner");
            listener.onReceiveAd(mAnchorId);
        }
        // mAdRewardCornerItem is read without a null check. This is reached through onShow, which
        // a view built from a valid item calls.
        startHideCountDown(mAdRewardCornerItem.displayInterval);
    }

    /**
     * 接收广告数据
     * @param anchorItem 锚点广告
     * @return 正常广告数据
     */
    private AdRewardConerItem getAdResponse(AdAnchorItem anchorItem) {
        // Only the first template item is read. A null item, a null or empty list, or a null first
        // entry all yield null, which makes loadAd close the ad.
        if (anchorItem != null && anchorItem.templetItemList != null && !anchorItem.templetItemList.isEmpty()) {
            AdTempletItem adTempletItem = anchorItem.templetItemList.get(0);
            if (adTempletItem == null) {
                return null;
            }
            // Only viewType 17 produces an item. Case 3 runs the empty-response handler and then
            // still returns null, like any other type.
            switch (adTempletItem.viewType) {
                case 3:
                    //广告填充失败
                    handleEmptyAdResponse(adTempletItem);
                    break;
                case 17:
                    return handleRewardCornerResponse(adTempletItem);
                default:
                    break;
            }
        }
        return null;
    }


    private AdRewardConerItem handleRewardCornerResponse(AdTempletItem adTempletItem) {
        AdRewardConerItem adRewardConerItem = null;
        try {
            // A decode failure is logged and gives null, so loadAd treats it the same as missing
            // data.
            adRewardConerItem = Utils.bytesToJce(adTempletItem.data, new AdRewardConerItem());
        } catch (Exception e) {
            QAdLog.e(TAG, e);
        }
        return adRewardConerItem;
    }

    private void setRewardCornerView() {
        // Creation and start are posted to the UI thread, so mRewardCornerView stays null until
        // the runnable runs. The view is registered with the service handler before it starts
        // showing.
        QAdThreadManager.INSTANCE.execOnUiThread(new Runnable() {
            @Override
            public void run() {
                QAdLog.i(TAG, "setRewardCornerView");
                mRewardCornerView = QAdRewardCornerFactory.create(mContext, mAdRewardCornerItem, QAdRewardCornerController.this);
                QADUtilsConfig.getServiceHandler().setRewardCornerView(mRewardCornerView);
                mRewardCornerView.startShowRewardCorner();
            }
        });
    }



    @Override
    public void onShow() {
        // The impression is reported against the parent view under the poster element before the
        // listener is told and the hide countdown begins.
        QAdVrReport.reportImp(mParentView, new QAdVrReportParams(), "poster");
        notifyShowAd();
    }

    @Override
    public void onPosterClick(@NonNull View view) {
        // Tags the view as poster before the click report so the click is attributed to that
        // element.
        QAdVideoReportUtils.setElementData(view, "poster", null);
        QAdVrReport.reportClick(view);
        boolean result = QADUtilsConfig.getServiceHandler()
                .loadRewardAd(QAdUtils.getViewTopActivity(mParentView), createRewardParams());
        QAdLog.i(TAG, "loadRewardAd isSuccess" + result);
        // On success, the download style keeps the corner visible and only cancels the auto-hide,
        // so reward events can update it. Other styles hide the corner immediately. On failure
        // nothing changes and the countdown keeps running.
        if (result && (mRewardCornerView instanceof QAdRewardCornerDownloadView)) {
            removeHideCountDown();
        } else if (result && mRewardCornerView != null) {
            mRewardCornerView.hideRewardCorner();
        }
    }

    @Override
    public void onCloseClick(@NonNull View view) {
        QAdVideoReportUtils.setElementData(view, "close", null);
        QAdVrReport.reportClick(view);
        notifyCloseAd();
    }

    @Override
    public void onHide() {
        notifyCloseAd();
    }

    /**
     * A single runnable instance lets removeHideCountDown cancel exactly what startHideCountDown
     * posted.
     */
    private final Runnable mDelayHideRewardCorner = new Runnable() {
        @Override
        public void run() {
            mRewardCornerView.hideRewardCorner();
        }
    };

    @Override
    public void startHideCountDown(long duration) {
        QAdThreadManager.INSTANCE.execOnUiThreadDelay(mDelayHideRewardCorner, duration);
    }

    @Override
    public void removeHideCountDown() {
        QAdThreadManager.INSTANCE.removeCallBackOnUiThread(mDelayHideRewardCorner);
    }

    private AdLoadRewardParams createRewardParams() {
        AdLoadRewardParams params = new AdLoadRewardParams();
        params.setAdSceneType(getRewardSceneType());
        params.setAdRewardListener(mIQAdRewardListener);
        if (mAdRewardCornerItem != null) {
            params.setActionUrl(mAdRewardCornerItem.actionUrl);
        }
        return params;
    }

    /**
     * Returns null when no item was decoded. Any style other than download or look-through falls
     * back to the plain corner scene type.
     */
    public RewardAdSceneType getRewardSceneType() {
        if (mAdRewardCornerItem == null) {
            return null;
        }
        if (mAdRewardCornerItem.rewardCornerStyle == EAdRewardCornerStyle.EAdRewardCornerStyleDownload.value()) {
            return RewardAdSceneType.REWARD_AD_SCENE_TYPE_SUBMARINE_CORNER_DOWNLOAD;
        } else if (mAdRewardCornerItem.rewardCornerStyle == EAdRewardCornerStyle.EAdRewardCornerStyleLookThrough.value()) {
            return RewardAdSceneType.REWARD_AD_SCENE_TYPE_SUBMARINE_CORNER_LOOK_THROUGH;
        }
        return RewardAdSceneType.REWARD_AD_SCENE_TYPE_SUBMARINE_CONER;
    }
}
