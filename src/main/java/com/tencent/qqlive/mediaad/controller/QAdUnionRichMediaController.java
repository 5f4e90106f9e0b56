package com.tencent.qqlive.mediaad.controller;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.qqlive.adinfo.QAdRequestInfo;
import com.tencent.qqlive.mediaad.data.QAdAnchorAdInfo;
import com.tencent.qqlive.mediaad.view.anchor.unionrichmedia.AdUnionRichMediaView;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ViewHooker;
import com.tencent.qqlive.ona.protocol.jce.AdAnchorItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideUnionRichMediaItem;
import com.tencent.qqlive.ona.protocol.jce.AdTempletItem;
import com.tencent.qqlive.qadcore.event.IEventHandler;
import com.tencent.qqlive.qadcore.event.IQAdEventObject;
import com.tencent.qqlive.qadcore.js.unionjsapi.QAdUnionParseUtil;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qadreport.adclick.QAdStandardClickReportInfo;
import com.tencent.qqlive.qadreport.core.QAdReporter;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.util.QAdRichMediaConfigHelper;
import com.tencent.qqlive.utils.HandlerUtils;
import com.tencent.qqlive.utils.Utils;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;

import org.json.JSONObject;

/**
 * Shows a union rich-media anchor ad. It decodes the first template item, adds
 * AdUnionRichMediaView over the player, and closes the ad when the configured timeout elapses
 * unless closeAd ran first.
 */
public class QAdUnionRichMediaController extends QAdAnchorBaseController {

    private static final String TAG = "QAdUnionRichMediaController";

    private AdUnionRichMediaView mRichMediaView;
    private AdAnchorItem mAdAnchorItem;
    private AdInsideUnionRichMediaItem mAdRichMediaItem;

    public QAdUnionRichMediaController(Context context, IEventHandler eventHandler) {
        super(context, eventHandler);
    }

    @Override
    public void loadAd(ViewGroup playerView, AdAnchorItem anchorAdItem, QAdRequestInfo requestInfo) {
        super.loadAd(playerView, anchorAdItem, requestInfo);
        QAdLog.i(TAG, "loadAd!");
        mAdAnchorItem = anchorAdItem;
        // If the item or its richMediaItem is missing, no view is created and the close path runs.
        mAdRichMediaItem = getAdResponse(anchorAdItem);
        if (mAdRichMediaItem == null || mAdRichMediaItem.richMediaItem == null) {
            QAdLog.e(TAG, "mAdRichMediaItem is null");
            loadAdFailed();
            return;
        }
        // mRichMediaCallBack is a field initializer, so it is already set when the constructor
        // body finishes.
        mRichMediaView = new AdUnionRichMediaView(mContext, mRichMediaCallBack);
        mRichMediaView.setAnchorAdListener(getIAnchorAdListener());
        attachTo(playerView);
    }

    @Override
    public QAdAnchorAdInfo getAnchorAdInfo() {
        return new QAdAnchorAdInfo(20,
                getOrderId(), mAnchorId);
    }

    @Override
    public void attachTo(ViewGroup playerView) {
        QAdLog.i(TAG, "attachToParent");
        if (playerView == null) {
            return;
        }
        // Adding the view and loading the URL are posted, but the timeout is armed immediately.
        // The timeout therefore counts from this call, not from when the page is attached.
        HandlerUtils.post(() -> {
            playerView.addView(mRichMediaView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mRichMediaView.attachWebView(mAdRichMediaItem.richMediaItem.richMediaUrl);
        });
        checkRichMediaTimeout();

    }

    @Override
    public void closeAd() {
        QAdLog.i(TAG, "closeAd");
        // The pending timeout is cancelled first so it cannot call notifyCloseAd after the ad is
        // closed.
        HandlerUtils.removeCallbacks(mDelayCheckRunnable);
        QAdThreadManager.INSTANCE.execOnUiThread(() -> {
            // The parent check makes a repeated close a no-op once the view has been removed.
            if (mRichMediaView != null && mRichMediaView.getParent() != null) {
                removeViewSafely((ViewGroup) mRichMediaView.getParent(), mRichMediaView);
            }
        });
    }

    /**
     * The hook annotations route removeView through this method. ViewHooker.onRemoveView runs
     * before the actual removal.
     */
    @HookClass(value = "android.view.ViewGroup", scope = Scope.ALL_SELF)
    @HookCaller(value = "removeView")
    public static void removeViewSafely(ViewGroup viewGroup, View child) {
        ViewHooker.onRemoveView(viewGroup, child);
        viewGroup.removeView(child);
    }

    @Override
    public boolean onTouchEvent(View view, MotionEvent ev) {
        return mRichMediaView != null && mRichMediaView.onTouchEvent(ev);
    }

    @Override
    public void onEvent(int event, IQAdEventObject object) {
        super.onEvent(event, object);
        // Event 10003 ends the ad through the listener with false. Events 2 and 3 forward pause
        // and resume to the view.
        if (event == 10003) {
            QAdLog.i(TAG, "[RichMedia] AnchorRichMedia ad receive pause, close AnchorRichMedia ad");
            QAdAnchorBaseController.IAnchorAdListener anchorAdListener = getIAnchorAdListener();
            if (anchorAdListener != null) {
                anchorAdListener.onAdCompleted(mAnchorId, false);
            }
        } else if (event == 2) {
            notifyPlayerPause();
        } else if (event == 3) {
            notifyPlayerResume();
        }
    }

    private String getOrderId() {
        if (mAdRichMediaItem != null && mAdRichMediaItem.orderItem != null) {
            return mAdRichMediaItem.orderItem.orderId;
        }
        return null;
    }

    private AdInsideUnionRichMediaItem getAdResponse(AdAnchorItem anchorAdItem) {
        if (anchorAdItem == null) {
            QAdLog.i(TAG, "anchorAdItem is null");
            return null;
        }
        if (Utils.isEmpty(anchorAdItem.templetItemList)) {
            QAdLog.i(TAG, "anchorAdItem.templetItemList is empty");
            return null;
        }
        // Only the first template item is examined.
        AdTempletItem adTemplateItem = anchorAdItem.templetItemList.get(0);
        if (adTemplateItem == null) {
            return null;
        }
        // Only viewType 15 is decoded. Type 3 is passed to handleEmptyAdResponse and still yields
        // null.
        switch (adTemplateItem.viewType) {
            case 3:
                handleEmptyAdResponse(adTemplateItem);
                break;
            case 15:
                return handleRichMediaAdResponse(adTemplateItem);
            default:
                break;
        }
        return null;
    }

    private AdInsideUnionRichMediaItem handleRichMediaAdResponse(AdTempletItem adTemplateItem) {
        try {
            // A decode failure is logged and treated the same as no ad.
            return com.tencent.qqlive.qadutils.Utils.bytesToJce(adTemplateItem.data, new AdInsideUnionRichMediaItem());
        } catch (Exception e) {
            QAdLog.e(TAG, e);
            return null;
        }
    }

    private void loadAdFailed() {
        notifyCloseAd();
    }

    private void notifyCloseAd() {
        QAdLog.i(TAG, "notifyCloseAd");
        // With a listener, closing is left to it. Without one, the view is removed directly.
        QAdAnchorBaseController.IAnchorAdListener anchorAdListener = getIAnchorAdListener();
        if (anchorAdListener != null) {
            anchorAdListener.onAdCompleted(mAnchorId, false);
        } else {
            closeAd();
        }
        // The 10002 event is sent only when an order item was decoded.
        if (mAdRichMediaItem != null && mAdRichMediaItem.orderItem != null) {
            sendEvent(10002, getAnchorAdInfo());
        }
    }

    private void notifyPlayerResume() {
        if (mRichMediaView != null) {
            mRichMediaView.notifyPlayerResume();
        }
    }

    private void notifyPlayerPause() {
        if (mRichMediaView != null) {
            mRichMediaView.notifyPlayerPause();
        }
    }

    public AdUnionRichMediaView.IRichMediaCallBack mRichMediaCallBack = new AdUnionRichMediaView.IRichMediaCallBack() {

        @Override
        public void closeAd() {
            notifyCloseAd();
        }

        @Override
        public String getAdInfo() {
            if (mAdRichMediaItem != null
                    && mAdRichMediaItem.richMediaItem != null) {
                return mAdRichMediaItem.richMediaItem.richMediaParams;
            }
            // Returns an empty string rather than null when there are no params.
            return "";
        }

        @Override
        public AdAnchorItem getAnchorItem() {
            return mAdAnchorItem;
        }

        @Override
        public int getPlayedPosition() {
            QAdAnchorBaseController.IAnchorAdListener anchorAdListener = getIAnchorAdListener();
            if (anchorAdListener != null) {
                // The long position is cast to int.
                return (int)anchorAdListener.getPlayedPosition(mAnchorId);
            } else {
                return 0;
            }
        }

        @Override
        public void reportThirdClickReport(JSONObject params) {
            QAdStandardClickReportInfo unionClickReportInfo = QAdUnionParseUtil.parseClickReportInfo(params);
            if (unionClickReportInfo != null) {
                QAdReporter.reportClickEvent(unionClickReportInfo, true, null,
                        QAdUnionParseUtil.needInnerCGIReport(params));
            }
        }
    };

    private final Runnable mDelayCheckRunnable = () -> notifyCloseAd();

    private void checkRichMediaTimeout() {
        // The config value is in seconds, e.g. 5 becomes 5000 ms. Zero or negative disables the
        // timeout, and so does a missing view.
        int timeOut = QAdRichMediaConfigHelper.getAnchorRichAdTimeOutInterval() * 1000;
        if (timeOut > 0 && mRichMediaView != null) {
            HandlerUtils.postDelayed(mDelayCheckRunnable, timeOut);
        }
    }

}
