/*
 * Shows a reward-ad unlock experience for a video anchor and reports the result back to the
 * hosting player. loadAd decodes the anchor's first template item into an
 * AdRewardSegmentUnlockItem, checks it, and on the UI thread shows either countdown tips or an
 * unlock panel; every show, hide, play and pause request reaches the host through
 * sendCustomCommand. Taps on the views come back through onEnterRewardAd, onClickCloseInPanel and
 * onLoadRewardPanel, which load, resume or cancel ads through the TencentRewardAdapter registered
 * as "reward_provider_name". The adapter answers through mRewardAdCallBack, whose download and
 * unlock callbacks update the shared download fields and unlock flags and may send an anchor
 * update request whose response resets the dynamic ad manager's timing. onEvent starts or pauses
 * the tips countdown.
 */
package com.tencent.qqlive.mediaad.controller;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.fragment.app.FragmentActivity;

import ads.callback.RewardAdCallback;

import com.qq.taf.jce.JceStruct;
import com.tencent.qqlive.adinfo.QAdRequestInfo;
import com.tencent.qqlive.mediaad.R;
import com.tencent.qqlive.mediaad.data.QAdAnchorAdInfo;
import com.tencent.qqlive.mediaad.dynamicad.QAdBasePlayTimingManager;
import com.tencent.qqlive.mediaad.dynamicad.QAdInsideDynamicAdManager;
import com.tencent.qqlive.mediaad.impl.QAdVideoHelper;
import com.tencent.qqlive.mediaad.view.widget.unlock.UnlockPanelView;
import com.tencent.qqlive.mediaad.view.widget.unlock.UnlockTipsView;
import com.tencent.qqlive.mediaad.view.widget.unlock.UnlockViewListener;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.StabilityGuardConfig;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.WindowTokenInfoHandle;
import com.tencent.qqlive.ona.protocol.jce.AdAnchorItem;
import com.tencent.qqlive.ona.protocol.jce.AdDynamicAnchorExtraInfo;
import com.tencent.qqlive.ona.protocol.jce.AdInsideAnchorUpdateRequest;
import com.tencent.qqlive.ona.protocol.jce.AdInsideAnchorUpdateResponse;
import com.tencent.qqlive.ona.protocol.jce.AdRewardSegmentUnlockItem;
import com.tencent.qqlive.ona.protocol.jce.AdSdkRequestInfo;
import com.tencent.qqlive.ona.protocol.jce.AdTempletItem;
import com.tencent.qqlive.playerinterface.QAdVideoInfo;
import com.tencent.qqlive.protocol.pb.ADVideoInfo;
import com.tencent.qqlive.protocol.pb.RewardAdSceneType;
import com.tencent.qqlive.qadconfig.adbase.IQAdProtocolListener;
import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.event.IEventHandler;
import com.tencent.qqlive.qadcore.event.IQAdEventObject;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.QAdRequestHelper;
import com.tencent.qqlive.qadutils.Utils;
import com.tencent.qqlive.qadview.dialog.QAdAutoDismissDialog;
import com.tencent.qqlive.toast.ToastUtil;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.roc.weaver.base.annotations.Skip;

import java.util.ArrayList;

import ads.model.AdLoadParams;
import ads.provider.AdProvider;
import ads.provider.AdProviderRegistry;
import ads.provider.TencentRewardAdapter;

/**
 * Drives the reward-ad unlock UI for a video anchor: a countdown tips view or an unlock panel, a
 * reward ad from the registered TencentRewardAdapter, and a download flow whose id, progress, text and
 * UI state persist across panel rebuilds.
 */
public class QAdRewardVideoUnlockController extends QAdAnchorBaseController implements UnlockViewListener {
    private static final String TAG = "[MediaAd]QAdRewardVideoUnlockController";

    /**
     * Scene values compared against the adSceneType passed in by the unlock views; DOWNLOAD_TYPE
     * also selects the download-only failure toast and an unlockState of 1 in the update request.
     */
    private static final int DOWNLOAD_TYPE = RewardAdSceneType.REWARD_AD_SCENE_TYPE_SUBMARINE_VIDEO_DOWNLOAD_SEGMENT_UNLOCK.getValue();
    private static final int WATCH_AD_TYPE = RewardAdSceneType.REWARD_AD_SCENE_TYPE_SUBMARINE_VIDEO_SEGMENT_UNLOCK.getValue();

    /**
     * Download button label used when no download has progressed: restored by resetDownloadState,
     * and chosen by handleDownloadStop when progress is still 0.
     */
    private static final String DEFAULT_DOWNLOAD_TXT = "安装一个APP";
    /**
     * Lifetime in milliseconds (5000, so 5 seconds) of the loading dialog that onStartRequest
     * shows for each ad request.
     */
    private static final long DEFAULT_DISMISS_TIME = 5000L;

    /**
     * Decoded anchor payload, null until loadAd succeeds; most private helpers read it without a
     * null check, so they assume loadAd has set it.
     */
    private AdRewardSegmentUnlockItem mRewardUnlockItem;
    private UnlockTipsView mUnlockTipsView;
    private UnlockPanelView mUnlockPanelView;
    private QAdAutoDismissDialog mDialog;

    /**
     * Download id, progress, text and UI state outlive any single UnlockPanelView, so
     * recoverDownloadBtn can reapply them when the panel is rebuilt.
     */
    private String mDownloadId;
    private int mDownloadProgress;
    private String mDownloadText;
    private int mDownloadUIState;
    /**
     * Guards the UI state 10 branch of onDownloadStateChange so its unlock path runs at most once
     * per controller.
     */
    private boolean mHasUnlocked;

    /**
     * Number of ads already rewarded, taken from onMultiAdUnlockFail and sent as unlockedAdNum
     * with the next load.
     */
    private int mUnlockedAdNum = 0;
    /**
     * Set when handleDownloadState issues a resume from state 14 and cleared when state 14 is
     * reported again; a second tap before that report falls through to a fresh ad load.
     */
    private boolean mIsInDownloadState;
    /**
     * Feeds unlockState in the update request and, when true, stops onClickCloseInPanel from
     * sending another update request.
     */
    private boolean mIsLockSuccess;
    /**
     * Scene of the most recent load actually sent; read by the failure handling and by
     * getAdDynamicAnchorExtraInfo.
     */
    private int mLastAdSceneType;
    /**
     * Cached lazily by sendCustomCommand.
     */
    private IAnchorAdListener mAnchorAdListener;
    /**
     * Rebuilt in updateVideoInfo so exposure and click reports use the current video info.
     */
    private QAdRewardVideoUnlockVRReport mVrReport;

    public QAdRewardVideoUnlockController(Context context, IEventHandler eventHandler) {
        super(context, eventHandler);
        // Adapter calls below need an Activity; when the resolved context is not one, every load,
        // resume and cancel is only logged.
        mContext = QADUtil.getActivityThoughContext(context);
        mVrReport = new QAdRewardVideoUnlockVRReport(mQAdVideoInfo);
    }

    /**
     * Cancels a running reward-ad download; isSwitchScene is true when the user is switching to
     * the watch-ad scene from onEnterRewardAd.
     */
    private void cancelDownloadRewardAd(String downloadId, boolean isSwitchScene) {
        AdProvider provider = AdProviderRegistry.getInstance().getProvider("reward_provider_name");
        if (provider instanceof TencentRewardAdapter) {
            if (mContext instanceof Activity) {
                TencentRewardAdapter adapter = (TencentRewardAdapter) provider;
                adapter.cancelDownloadRewardAd(downloadId, isSwitchScene);
            } else {
                QAdLog.i(TAG, "onEnterRewardAd, provider = " + provider + ", mContext is not activity");
            }
        } else {
            QAdLog.i(TAG, "onEnterRewardAd, provider = " + provider + ", mContext is not activity");
        }
    }

    /**
     * Requests a reward ad for the given scene, copying vid, cover id and flow id from the request
     * info and passing how many ads are already rewarded against rewardAdNum; all results arrive
     * at mRewardAdCallBack.
     */
    private void doLoadRewardAd(final int adSceneType) {
        QAdLog.i(TAG, "doLoadRewardAd");
        AdProvider provider = AdProviderRegistry.getInstance().getProvider("reward_provider_name");
        if (provider instanceof TencentRewardAdapter && mContext instanceof Activity) {
            if (mQAdRequestInfo != null && mQAdRequestInfo.adVideoInfo != null) {
                // Recorded only when a request is really sent, so the callback's failure handling
                // and later unlockState refer to this scene.
                mLastAdSceneType = adSceneType;
                ADVideoInfo adVideoInfo = new ADVideoInfo.Builder()
                        .vid(mQAdRequestInfo.adVideoInfo.vid)
                        .cid(mQAdRequestInfo.adVideoInfo.coverId)
                        .flow_id(mQAdRequestInfo.adVideoInfo.flowId)
                        .build();
                AdLoadParams params = new AdLoadParams.Builder()
                        .activity((Activity) mContext)
                        .unlockedAdNum(mUnlockedAdNum)
                        .rewardAdNum(mRewardUnlockItem.rewardAdNum)
                        .videoInfo(adVideoInfo)
                        .requestId(mQAdRequestInfo.mRequestId)
                        .adSceneType(adSceneType)
                        .build();
                TencentRewardAdapter adapter = (TencentRewardAdapter) provider;
                adapter.loadRewardAd(params, mRewardAdCallBack);
            } else {
                QAdLog.i(TAG, "mQAdRequestInfo or adVideoInfo is null");
            }
        } else {
            QAdLog.i(TAG, "onEnterRewardAd, provider = " + provider + ", mContext is not activity");
        }
    }

    /**
     * The tips view is always created, even for panel type 2, because closing the panel and unlock
     * failures fall back to showing it; type 1 shows tips, type 2 the panel, and other types were
     * already rejected by isRewardParamsValid.
     */
    private void doLoadRewardView() {
        QAdLog.i(TAG, "doLoadRewardView , " + mRewardUnlockItem.rewardUnlockType);
        mUnlockTipsView = new UnlockTipsView(mContext, mRewardUnlockItem, this);
        if (mRewardUnlockItem.rewardUnlockType == 1) {
            loadRewardTips();
        } else if (mRewardUnlockItem.rewardUnlockType == 2) {
            loadRewardPanel();
        }
    }

    /**
     * Toast is posted to the UI thread so callback paths can call this from any thread.
     */
    private void doToast(final String msg) {
        QAdThreadManager.INSTANCE.execOnUiThread(() ->
                ToastUtil.showToastShort(msg));
    }

    /**
     * Builds extra info for the update request: unlockState is 0 until an unlock succeeds, then 1
     * if the last load used DOWNLOAD_TYPE and 2 for any other scene, e.g. a successful watch-ad
     * unlock gives 2.
     */
    private AdDynamicAnchorExtraInfo getAdDynamicAnchorExtraInfo() {
        AdDynamicAnchorExtraInfo dynamicAnchorExtraInfo = new AdDynamicAnchorExtraInfo();
        dynamicAnchorExtraInfo.onlyUpdateExtraInfo = true;
        int unlockState = 0;
        if (mIsLockSuccess) {
            unlockState = mLastAdSceneType == DOWNLOAD_TYPE ? 1 : 2;
        }
        dynamicAnchorExtraInfo.unlockState = unlockState;
        dynamicAnchorExtraInfo.dynamicAdSceneType = 2;
        dynamicAnchorExtraInfo.strategyParams = QAdInsideDynamicAdManager.getInstance().getStrategyParams();
        return dynamicAnchorExtraInfo;
    }

    /**
     * Only the first template item is examined; viewType 19 is decoded into the unlock item,
     * viewType 3 is passed to handleEmptyAdResponse, and every other case returns null so loadAd
     * closes the ad.
     */
    private AdRewardSegmentUnlockItem getAdResponse(AdAnchorItem anchorItem) {
        if (anchorItem == null || anchorItem.templetItemList == null || anchorItem.templetItemList.isEmpty()) {
            return null;
        } else {
            AdTempletItem item = anchorItem.templetItemList.get(0);
            if (item == null) {
                return null;
            }
            switch (item.viewType) {
                case 19:
                    QAdLog.i(TAG, "handleRewardUnlockResponse");
                    return handleRewardUnlockResponse(item);
                case 3:
                    QAdLog.i(TAG, "handleEmptyAdResponse");
                    handleEmptyAdResponse(item);
                    break;
                default:
                    break;
            }
            return null;
        }
    }

    /**
     * Routes a download-scene tap by the last reported UI state: 13 cancels, 14 resumes once until
     * state 14 is reported again, 11 resumes; true means the tap is handled and no new ad is
     * loaded.
     */
    private boolean handleDownloadState() {
        if (mDownloadUIState == 13) {
            cancelDownloadRewardAd(mDownloadId, false);
            return true;
        } else if (mDownloadUIState == 14 && !mIsInDownloadState) {
            mIsInDownloadState = true;
            resumeDownloadRewardAd(mDownloadId);
            return true;
        } else if (mDownloadUIState == 11) {
            resumeDownloadRewardAd(mDownloadId);
            return true;
        }
        return false;
    }

    /**
     * Picks the stopped-download label from progress: 0 gives the default install text, anything
     * else the resume text.
     */
    private void handleDownloadStop() {
        mDownloadText = mDownloadProgress == 0 ? DEFAULT_DOWNLOAD_TXT : "继续下载";
        mUnlockPanelView.updateDownloadState(mDownloadText);
    }

    private void handlePauseCountdown() {
        QAdLog.i(TAG, "handlePauseCountdown");
        if (mUnlockTipsView == null) {
            return;
        }
        mUnlockTipsView.pauseCountdown();
    }

    /**
     * A decode failure is logged and yields null, which makes loadAd close the ad.
     */
    private AdRewardSegmentUnlockItem handleRewardUnlockResponse(AdTempletItem item) {
        AdRewardSegmentUnlockItem rewardUnlockItem = null;
        try {
            rewardUnlockItem = Utils.bytesToJce(item.data, new AdRewardSegmentUnlockItem());
        } catch (Exception e) {
            QAdLog.e(TAG, e);
        }
        return rewardUnlockItem;
    }

    private void handleStartCountdown() {
        QAdLog.i(TAG, "handleStartCountdown");
        if (mUnlockTipsView == null) {
            return;
        }
        mUnlockTipsView.startCountDown();
    }

    /**
     * Only panel style 0 swaps the panel for the tips view with its failure message; every style
     * shows the failure toast.
     */
    private void handleUnlockFail() {
        QAdLog.i(TAG, "handleUnlockFail, ssp unlockFailed");
        if (mRewardUnlockItem.segmentPanelStyle == 0) {
            notifyAddOrRemoveUnlockPanel(null);
            notifyAddOrRemoveUnlockTips(mUnlockTipsView);
            mUnlockTipsView.showEnterUnlockFailedTips();
        }
        doToast(mRewardUnlockItem.rewardUnlockFailTitle);
    }

    /**
     * Hides both views and asks the host to resume playback before showing the success toast.
     */
    private void handleUnlockSuccess() {
        QAdLog.i(TAG, "handleUnlockSuccess, unlock success");
        notifyAddOrRemoveUnlockPanel(null);
        notifyAddOrRemoveUnlockTips(null);
        notifyVideoPlay(true);
        doToast(mRewardUnlockItem.rewardUnlockSuccessTitle);
    }

    /**
     * Requires the unfinished-reward title plus type-specific fields; e.g. type 1 with
     * rewardCountDownTime 0 fails, and any type other than 1 or 2 fails.
     */
    private boolean isRewardParamsValid() {
        if (TextUtils.isEmpty(mRewardUnlockItem.unFinishRewardTipTitle)) {
            QAdLog.e(TAG, "rewardUnlockItem unFinishRewardTipTitle is null !");
            return false;
        }
        if (mRewardUnlockItem.rewardUnlockType == 2) {
            if (TextUtils.isEmpty(mRewardUnlockItem.rewardPanelTipTitle) ||
                    TextUtils.isEmpty(mRewardUnlockItem.rewardUnlockBtnTtile)) {
                return false;
            }
        } else if (mRewardUnlockItem.rewardUnlockType == 1) {
            if (TextUtils.isEmpty(mRewardUnlockItem.rewardCountDownTitle) ||
                    mRewardUnlockItem.rewardCountDownTime <= 0) {
                return false;
            }
        } else {
            return false;
        }
        return true;
    }

    /**
     * Pauses the video and builds a fresh panel on each call; exposure reports and
     * recoverDownloadBtn wait for the first global layout so they act on the panel's laid-out
     * buttons.
     */
    private void loadRewardPanel() {
        notifyVideoPlay(false);
        mUnlockPanelView = new UnlockPanelView(mContext, mRewardUnlockItem, this);
        notifyAddOrRemoveUnlockPanel(mUnlockPanelView);
        mUnlockPanelView.showUnlockPanel();
        mUnlockPanelView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Removed first so later layout passes do not repeat the exposure reports
                        // or the restore.
                        mUnlockPanelView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        mVrReport.reportDownloadOriginalExposure(mUnlockPanelView.getUnlockDownloadButton()
                                , mUnlockPanelView.getUnlockDownloadButton().getDrawText());
                        mVrReport.reportWatchOriginalExposure(mUnlockPanelView.getUnlockPanelActionButton()
                                , mRewardUnlockItem.rewardUnlockBtnTtile);
                        recoverDownloadBtn();
                    }
                });
    }

    private void loadRewardTips() {
        notifyAddOrRemoveUnlockTips(mUnlockTipsView);
        mUnlockTipsView.showEnterRewardCountdownTips();
    }

    /**
     * Passing null is how callers such as handleUnlockSuccess ask the host to take the panel away.
     */
    private void notifyAddOrRemoveUnlockPanel(View view) {
        sendCustomCommand("UNLOCK_PANEL_SHOW_OR_HIDE", view);
    }

    private void notifyAddOrRemoveUnlockTips(View view) {
        sendCustomCommand("UNLOCK_TIPS_SHOW_OR_HIDE", view);
    }

    private void notifyVideoPlay(boolean playState) {
        sendCustomCommand("UNLOCK_VIDEO_PLAY", playState);
    }

    /**
     * Empty text or zero progress leave the new panel's own defaults in place.
     */
    private void recoverDownloadBtn() {
        if (!TextUtils.isEmpty(mDownloadText)) {
            mUnlockPanelView.updateDownloadState(mDownloadText);
        }
        if (mDownloadProgress != 0) {
            mUnlockPanelView.updateProgress(mDownloadProgress);
        }
    }

    /**
     * Clicks made while switching scene are not reported; WATCH_AD_TYPE reports the action button
     * and any other scene the download button.
     */
    private void reportEnterRewardClick(int adSceneType, boolean isSwitchScene) {
        if (isSwitchScene) {
            return;
        }
        if (adSceneType == WATCH_AD_TYPE) {
            mVrReport.reportWatchClick(mUnlockPanelView.getUnlockPanelActionButton());
        } else {
            mVrReport.reportDownloadClick(mUnlockPanelView.getUnlockDownloadButton()
                    , mUnlockPanelView.getUnlockDownloadButton().getDrawText());
        }
    }

    /**
     * Clearing the id also makes the next download-scene tap skip handleDownloadState and load a
     * new ad.
     */
    private void resetDownloadState() {
        mDownloadId = "";
        mDownloadProgress = 0;
        mDownloadText = DEFAULT_DOWNLOAD_TXT;
        mUnlockPanelView.updateProgress(0);
        mUnlockPanelView.updateDownloadState(mDownloadText);
    }

    /**
     * Resume always uses the download scene type, whatever scene the caller was in.
     */
    private void resumeDownloadRewardAd(String downloadId) {
        AdProvider provider = AdProviderRegistry.getInstance().getProvider("reward_provider_name");
        if (provider instanceof TencentRewardAdapter) {
            if (mContext instanceof Activity) {
                TencentRewardAdapter adapter = (TencentRewardAdapter) provider;
                adapter.resumeDownloadRewardAd(downloadId,
                        RewardAdSceneType.REWARD_AD_SCENE_TYPE_SUBMARINE_VIDEO_DOWNLOAD_SEGMENT_UNLOCK);
            } else {
                QAdLog.i(TAG, "onEnterRewardAd, provider = " + provider + ", mContext is not activity");
            }
        } else {
            QAdLog.i(TAG, "onEnterRewardAd, provider = " + provider + ", mContext is not activity");
        }
    }

    /**
     * The listener is resolved on first use and cached; while it stays null the command is dropped
     * with an error log.
     */
    private void sendCustomCommand(String cmd, Object param) {
        if (mAnchorAdListener == null) {
            mAnchorAdListener = getIAnchorAdListener();
        }
        if (mAnchorAdListener == null) {
            QAdLog.e(TAG, "sendCustomCommand, listener is null");
            return;
        }
        QAdLog.i(TAG, "sendCustomCommand , cmd = " + cmd + " , params = " + param);
        mAnchorAdListener.onCustomCommand(mAnchorId, cmd, param);
    }

    /**
     * Only errorCode 0 with an AdInsideAnchorUpdateResponse changes the timing interval, and
     * strategy params are replaced only when the response carries them.
     */
    private void updateAdTimeGap(int errorCode, JceStruct response) {
        QAdLog.i(TAG, "updateAdTimeGap: errorCode=" + errorCode);
        if (errorCode == 0 && response instanceof AdInsideAnchorUpdateResponse) {
            QAdBasePlayTimingManager dynamicAdManager = QAdInsideDynamicAdManager.getInstance();
            AdInsideAnchorUpdateResponse rsp = (AdInsideAnchorUpdateResponse) response;
            dynamicAdManager.setTimingInterval(rsp.requestInterval);
            if (rsp.strategyParams != null) {
                QAdInsideDynamicAdManager.getInstance().setStrategyParams(rsp.strategyParams);
            }
        }
    }

    /**
     * Sends an anchor update only for segmentPanelStyle 1, with fresh UUIDs for both request ids
     * and the unlock state from getAdDynamicAnchorExtraInfo; the reply is handled asynchronously
     * by updateAdTimeGap.
     */
    private void updateUnlockType() {
        if (mRewardUnlockItem != null && mRewardUnlockItem.segmentPanelStyle == 1) {
            AdSdkRequestInfo sdkRequestInfo = new AdSdkRequestInfo();
            sdkRequestInfo.requestid = AdCoreUtils.getUUID();
            AdInsideAnchorUpdateRequest request = new AdInsideAnchorUpdateRequest();
            request.anchorRequestId = AdCoreUtils.getUUID();
            request.adVideoInfo = QAdVideoHelper.setVideoInfoToRequest(mQAdVideoInfo, "");
            request.adVideoPlatformInfo = QAdVideoHelper.setAdVideoPlatformInfoToRequest(sdkRequestInfo.requestid);
            request.adSdkRequestInfo = sdkRequestInfo;
            request.anchorRequestMode = 2;
            request.dynamicAnchorExtraInfo = getAdDynamicAnchorExtraInfo();
            QAdRequestHelper.sendJceRequest(request, new IQAdProtocolListener() {
                @Override
                public void onProtocolRequestFinish(int requestTab, int errorCode, JceStruct request, JceStruct response) {
                    updateAdTimeGap(errorCode, response);
                }
            });
        } else {
            QAdLog.i(TAG, "updateUnlockType: no need");
        }
    }


    @Override
    public void closeAd() {
        super.closeAd();
        QAdLog.i(TAG, "closeAd");
        // View removal is posted to the UI thread because closeAd may be called from another
        // thread.
        QAdThreadManager.INSTANCE.execOnUiThread(() -> {
            QADUtil.safeRemoveChildView(mUnlockTipsView);
            QADUtil.safeRemoveChildView(mUnlockPanelView);
        });
    }

    @Override
    public QAdAnchorAdInfo getAnchorAdInfo() {
        return new QAdAnchorAdInfo(23, "", mAnchorId);
    }

    /**
     * Each of the three early exits (no decodable payload, watch permission already granted,
     * invalid fields) closes the anchor through notifyCloseAd; views are built only on the UI
     * thread.
     */
    @Override
    public void loadAd(ViewGroup parentView, AdAnchorItem anchorItem, QAdRequestInfo adRequestInfo) {
        super.loadAd(parentView, anchorItem, adRequestInfo);
        QAdLog.i(TAG, "loadAd ");
        mRewardUnlockItem = getAdResponse(anchorItem);
        if (mRewardUnlockItem == null) {
            QAdLog.e(TAG, "mRewardUnlockItem is null");
            notifyCloseAd();
            return;
        }
        if (mRewardUnlockItem.hasWatchPermission) {
            QAdLog.i(TAG, "user has watch permission!");
            notifyCloseAd();
            return;
        }
        if (!isRewardParamsValid()) {
            QAdLog.e(TAG, "doLoadRewardView, params valid, abandon display");
            notifyCloseAd();
            return;
        }
        QAdThreadManager.INSTANCE.execOnUiThread(() -> doLoadRewardView());
    }

    /**
     * Reports the anchor as completed with false; nothing happens when no listener is available.
     */
    public void notifyCloseAd() {
        IAnchorAdListener listener = getIAnchorAdListener();
        if (listener != null) {
            QAdLog.d(TAG, "[CORNER] notifyCloseAd, close ad");
            listener.onAdCompleted(mAnchorId, false);
        }
    }

    /**
     * Closing the panel falls back to the tips view with its failure message and keeps the video
     * paused; an update request is sent only if no unlock succeeded and the last download state is
     * not 13.
     */
    @Override
    public void onClickCloseInPanel() {
        notifyAddOrRemoveUnlockPanel(null);
        notifyAddOrRemoveUnlockTips(mUnlockTipsView);
        mUnlockTipsView.showEnterUnlockFailedTips();
        notifyVideoPlay(false);
        if (!mIsLockSuccess && mDownloadUIState != 13) {
            updateUnlockType();
        }
        mVrReport.reportCloseClick(mUnlockPanelView);
        QAdInsideDynamicAdManager.getInstance().setRewardPanelCloseWhenUnlock(true);
    }

    /**
     * Pauses the video and reports the click before deciding how to serve the tap.
     */
    @Override
    public void onEnterRewardAd(int adSceneType, boolean isSwitchScene) {
        QAdInsideDynamicAdManager.getInstance().setRewardPanelCloseWhenUnlock(true);
        notifyVideoPlay(false);
        reportEnterRewardClick(adSceneType, isSwitchScene);
        // Switching to watch ads while a download has progress cancels it as a scene switch and
        // resets the state; e.g. progress 40 plus WATCH_AD_TYPE toasts, cancels, clears the id and
        // then loads a watch ad.
        if (mDownloadProgress != 0 && adSceneType == WATCH_AD_TYPE) {
            ToastUtil.showToastShort(R.string.qad_switch_watch_ad);
            cancelDownloadRewardAd(mDownloadId, true);
            resetDownloadState();
        }
        // A download-scene tap with a known download id is served by resume or cancel when
        // handleDownloadState accepts the current state; otherwise a new ad is loaded.
        if (!TextUtils.isEmpty(mDownloadId)
                && adSceneType == DOWNLOAD_TYPE
                && handleDownloadState()) {
            return;
        }
        doLoadRewardAd(adSceneType);
    }

    @Override
    public void onEvent(int event, IQAdEventObject eventObject) {
        // Events 1 and 3 start the countdown, 2, 4, 5 and 6 pause it, and all others are ignored.
        switch (event) {
            case 1:
            case 3:
                handleStartCountdown();
                break;
            case 6:
            case 5:
            case 4:
            case 2:
                handlePauseCountdown();
                break;
            default:
                break;
        }
    }

    /**
     * Rebuilds the panel from the tips view; saved download text and progress are restored after
     * its first layout.
     */
    @Override
    public void onLoadRewardPanel() {
        loadRewardPanel();
    }

    @Override
    public void updateVideoInfo(QAdVideoInfo adVideoInfo) {
        super.updateVideoInfo(adVideoInfo);
        mVrReport = new QAdRewardVideoUnlockVRReport(mQAdVideoInfo);
    }

    /**
     * One callback instance serves every load, so each method reads and writes the controller's
     * shared fields.
     */
    private final RewardAdCallback mRewardAdCallBack = new RewardAdCallback() {
        @Override
        public void onStartRequest() {
            // A new dialog is made per request and replaces the previous reference, so only the
            // latest one is dismissed on success or failure.
            mDialog = new QAdAutoDismissDialog(mContext, "", DEFAULT_DISMISS_TIME, true, null);
            showDialog(mDialog);
        }

        @Override
        public void onSuccess() {
            if (mDialog != null) {
                mDialog.dismiss();
            }
            QAdLog.i(TAG, "mRewardAdCallBack, ad load success");
        }

        @Override
        public void onFailed() {
            if (mDialog != null) {
                mDialog.dismiss();
            }
            QAdLog.i(TAG, "ad load failed");
            showTipsWhenFailed();
        }

        @Override
        public void onDownloadProgress(int progress, String downloadId) {
            // Progress is ignored while no panel exists; otherwise the id captured here makes
            // later download taps go through handleDownloadState.
            if (mUnlockPanelView == null) {
                return;
            }
            mDownloadId = downloadId;
            mDownloadProgress = progress;
            mUnlockPanelView.updateProgress(progress);
        }

        @Override
        public void onDownloadStateChange(int downloadUiState) {
            if (mUnlockPanelView == null) {
                return;
            }

            // Stored before branching, so states not handled below are still seen by
            // handleDownloadState and onClickCloseInPanel.
            mDownloadUIState = downloadUiState;

            // Clearing the flag lets the next download tap resume again from state 14.
            if (downloadUiState == 14) {
                handleDownloadStop();
                mIsInDownloadState = false;
            } else if (downloadUiState == 11) {
                mDownloadText = "立即安装";
                mUnlockPanelView.updateDownloadState(mDownloadText);
                // Zeroing progress means a later switch to watch ads no longer cancels the
                // download, and a rebuilt panel shows no progress.
                mDownloadProgress = 0;
            } else if (downloadUiState == 10) {
                // Runs once; the unlock success path is triggered only when this controller's
                // Activity is on top, otherwise only the label changes.
                if (mHasUnlocked) {
                    return;
                }
                mHasUnlocked = true;
                mDownloadText = "立即打开";
                mUnlockPanelView.updateDownloadState(mDownloadText);
                if (QADUtilsConfig.getServiceHandler().getTopActivity() == mContext) {
                    mRewardAdCallBack.onMultiAdUnlockSuccess();
                }
                QAdLog.i(TAG, "QADApkDownloadUiState.UI_STATE_OPEN");
            }
        }

        // Failure feedback is given only when this controller's Activity is on top: the download
        // scene gets a toast, any other scene falls back to the tips view with its failure
        // message.
        private void showTipsWhenFailed() {
            FragmentActivity activity = QADUtilsConfig.getServiceHandler().getTopActivity();
            if (activity == mContext) {
                QAdLog.i(TAG, "onAdLoadFailed, in video feed");
                if (mLastAdSceneType == DOWNLOAD_TYPE) {
                    ToastUtil.showToastShort(R.string.qad_no_download_ad);
                } else {
                    notifyAddOrRemoveUnlockPanel(null);
                    notifyAddOrRemoveUnlockTips(mUnlockTipsView);
                    mUnlockTipsView.showEnterUnlockFailedTips();
                }
            } else {
                QAdLog.e(TAG, "onAdLoadFailed, in reward ad");
            }
        }

        @HookCaller({"show"})
        @HookClass(scope = Scope.ALL_SELF, value = "android.app.Dialog")
        @Skip({"com.tencent.rfix+", "com.tencent.tinker+", "com.tencent.mobileqq.qfix+", "com.tencent.mobileqq.commonutils+"})
        public void showDialog(QAdAutoDismissDialog dialog) {
            // Any failure from show is rethrown unchanged; window-token details are collected
            // first only when StabilityGuardConfig enables it.
            try {
                dialog.show();
            } catch (Throwable th) {
                if (StabilityGuardConfig.enableWindowTokenHook()) {
                    WindowTokenInfoHandle.collectDialogExInfo("", dialog, th);
                }
                throw th;
            }
        }

        // The unlock flag is set before updateUnlockType so the update request reports unlockState
        // 1 or 2, and the anchor is closed last.
        @Override
        public void onMultiAdUnlockSuccess() {
            QAdInsideDynamicAdManager.getInstance().setRewardPanelCloseWhenUnlock(false);
            mIsLockSuccess = true;
            handleUnlockSuccess();
            updateUnlockType();
            notifyCloseAd();
            QAdLog.i(TAG, "onMultiAdUnlockSuccess!!!!");
        }

        // Stores the rewarded count for the next load; e.g. rewardedAdNum 1 makes the next
        // doLoadRewardAd send unlockedAdNum 1 against rewardAdNum.
        @Override
        public void onMultiAdUnlockFail(int rewardedAdNum) {
            mIsLockSuccess = false;
            mUnlockedAdNum = rewardedAdNum;
            handleUnlockFail();
            updateUnlockType();
            QAdLog.i(TAG, "onMultiAdUnlockFail!!!!");
        }

        @Override
        public void unlockSuccess() {

        }

        // Unlike onMultiAdUnlockFail, this keeps mUnlockedAdNum and sends no update request.
        @Override
        public void unlockFailed() {
            mIsLockSuccess = false;
            handleUnlockFail();
            QAdLog.i(TAG, "unlockFailed!!!!");
        }
    };
}
