/*
 * Runs a video ad feed card that is drawn by a dynamic template. Each new AdFeedInfo is pushed
 * into a DKViewWrapper view and a QAdDrFeedVideoController; both are created once and then reused,
 * and the video controller handles clicks, exposure and click reports. A QAdRewardHelper tracks
 * reward progress. The wrapper calls back into this class as a RewardedAdListener for playback,
 * close dialog, click and reward events. Those callbacks become player reports through
 * QAdFeedPlayerReport and numbered events fired through the SDK provider's event service.
 * updateQADFeedInfo must run before the view or callback methods, since the wrapper and the video
 * controller are only created there.
 */
package com.tencent.qqlive.modules.qadsdk.impl.feed.dynamic;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import ads.callback.GainGoldCallback;

import com.tencent.ams.dsdk.core.DKEngine;
import com.tencent.ams.xsad.rewarded.RewardItem;
import com.tencent.ams.xsad.rewarded.RewardedAdError;
import com.tencent.ams.xsad.rewarded.RewardedAdListener;
import com.tencent.ams.xsad.rewarded.event.ModuleEvent;
import com.tencent.ams.xsad.rewarded.view.CloseTipDialog;
import com.tencent.qqlive.modules.qadsdk.export.IQADHostProvider;
import com.tencent.qqlive.modules.qadsdk.impl.QADBaseFeedCardController;
import com.tencent.qqlive.modules.qadsdk.impl.QADEventSDKService;
import com.tencent.qqlive.modules.qadsdk.impl.QAdFeedDynamicSDKProvider;
import com.tencent.qqlive.modules.qadsdk.impl.feed.dynamic.factory.QAdWormholeViewFactory;
import com.tencent.qqlive.modules.qadsdk.impl.feed.dynamic.listener.QAdDynamicExtraListener;
import com.tencent.qqlive.modules.qadsdk.impl.feed.dynamic.report.QAdFeedPlayerReport;
import com.tencent.qqlive.modules.qadsdk.impl.feed.dynamic.utils.QAdDynamicDataHelper;
import com.tencent.qqlive.modules.qadsdk.impl.feed.dynamic.wrapper.DKViewWrapper;
import com.tencent.qqlive.protocol.pb.AdFeedInfo;
import com.tencent.qqlive.protocol.pb.AdImmersivePoster;
import com.tencent.qqlive.protocol.pb.AdRewardOrderInfo;
import com.tencent.qqlive.protocol.pb.RewardAdNewUnlockInfo;
import com.tencent.qqlive.protocol.pb.RewardAdSceneType;
import com.tencent.qqlive.qadcommon.actionbutton.OnApkDownloadListenerImpl;
import com.tencent.qqlive.qadcommon.splitpage.event.AdSplitPageEvent;
import com.tencent.qqlive.qadcommon.splitpage.event.SplitPageEventObserver;
import com.tencent.qqlive.qadcore.data.AdPlayerData;
import com.tencent.qqlive.qadfeed.controller.dynamic.QAdDrFeedVideoController;
import com.tencent.qqlive.qadfeed.utils.QAdFeedDataHelper;
import com.tencent.qqlive.qadreport.adclick.QAdStandardClickReportInfo;
import com.tencent.qqlive.qadreport.advrreport.QAdVrReport;
import com.tencent.qqlive.qadreport.advrreport.QAdVrReportParams;
import com.tencent.qqlive.qadskin.IQAdSkinChangedListener;
import com.tencent.qqlive.qadskin.QAdSkinType;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.rewardad.controller.QAdRewardStatusManager;
import com.tencent.qqlive.rewardad.utils.QAdRewardHelper;
import com.tencent.qqlive.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 视频Feed卡动态样式控制类
 */
public class QADFeedVideoDynamicController extends QADBaseFeedCardController implements IQAdSkinChangedListener, RewardedAdListener, QAdDynamicExtraListener {
    private static final String TAG = "QADFeedVideoDynamicController";

    /**
     * Created together with mDKViewWrapper in updateAdModule and null until then. The callbacks
     * below that use it directly rely on that having happened.
     */
    private QAdDrFeedVideoController mQAdDrFeedVideoController;
    private QAdRewardHelper mQadRewardHelper;
    /**
     * Passed to bindAdData on every update. Nothing in this class changes it from 0.
     */
    private int mUiSizeType = 0;
    private QAdFeedPlayerReport mQAdFeedPlayerReport;
    /**
     * Player state shared by the reports. It is replaced on every feed update, its current time is
     * written on each tick, and it is read by onAdClosed and convertClickInfo.
     */
    private AdPlayerData mAdPlayerData = new AdPlayerData();
    /**
     * True after a play completes, so the next start is reported as a replay. It is cleared when a
     * new feed is bound or the card becomes visible.
     */
    private boolean mReplay = false;
    /**
     * True only until the first play start after a bind, and never true for reward-style feeds.
     */
    private boolean mAutoPlay = true;
    public DKViewWrapper mDKViewWrapper;

    public QADFeedVideoDynamicController(Context context) {
        super(context);
        // mGainGoldListener is a field initializer, so it is already assigned when the constructor
        // body passes it to the helper here.
        mQadRewardHelper = new QAdRewardHelper(mContext);
        mQadRewardHelper.setMGainGoldListener(mGainGoldListener);
        this.mSDKProvider = new QAdFeedDynamicSDKProvider(this);
        this.mQAdFeedPlayerReport = new QAdFeedPlayerReport();
    }

    private void fireEvent(int eventId, Object... params){
        // The event service is cast to the concrete QADEventSDKService. The first fireEvent
        // argument is always passed as null.
        QADEventSDKService qadEventSDKService = (QADEventSDKService) this.mSDKProvider.getEventService();
        qadEventSDKService.fireEvent(null, eventId, params);
    }

    @Override
    public void setHostProvider(IQADHostProvider hostProvider) {

    }

    private int getRewardType() {
        // Returns 0 for the video search style and 1 for every other feed. getRewardAdSceneType
        // uses the same check first.
        return QAdDynamicDataHelper.useVideoSearchStyle(mAdFeedInfo)
            ? 0 :
            1;
    }

    @Override
    public void onSkinChanged(QAdSkinType skinType) {

    }

    @Override
    public void updateQADFeedInfo(AdFeedInfo adFeedInfo) {
        // The super call runs first because updateAdModule works from the mAdFeedInfo and
        // mQAdCardExtraData fields, not from the argument.
        super.updateQADFeedInfo(adFeedInfo);
        QAdLog.i(TAG, "updateQADFeedInfo");
        // A fresh AdPlayerData is made before initAdPlayerData fills it, so the vid, times and
        // flags of the previous feed do not carry over.
        mAdPlayerData = new AdPlayerData();
        updateAdModule();
        mDKViewWrapper.setData(adFeedInfo, mQAdCardExtraData);
        initAdPlayerData(adFeedInfo);
        mQAdFeedPlayerReport.bindAdData(adFeedInfo);
        mReplay = false;
        // Reward-style feeds never count their first start as auto play. Other feeds count only
        // the first start after this bind.
        mAutoPlay = !QAdDynamicDataHelper.isFeedRewardStyle(mAdFeedInfo);
        mAdPlayerData.mIsFullScreen = true;
    }

    private void initAdPlayerData(AdFeedInfo adFeedInfo) {
        AdImmersivePoster poolCanvas = QAdFeedDataHelper.createAdImmersivePoster(adFeedInfo);
        if (poolCanvas != null && poolCanvas.video_info != null) {
            // A missing play_duration becomes 0. onAdClosed then never reports an interrupt,
            // because the current time is never below 0.
            mAdPlayerData.mTotalTime = poolCanvas.video_info.play_duration == null ? 0 : poolCanvas.video_info.play_duration;
            mAdPlayerData.mAdVid = poolCanvas.video_info.vid;
        }
    }


    @Override
    public void onNotifyEvent(int event, Object... obj) {
        QAdLog.i(TAG, "onNotifyEvent, eventKey: " + event);
        // Every event is forwarded to the video controller first. Then at most one of the local
        // branches below matches, since the values are distinct.
        if(mQAdDrFeedVideoController != null) {
            mQAdDrFeedVideoController.notifyEvent(event, obj);
        }
        if(event == 15) {
            QAdLog.i(TAG, "onViewRecycled");
            mDKViewWrapper.destroy();
        }
        if (event == 33) {
            // obj[0] must be a DKEngine.BackPressHandler, and the cast is unchecked.
            mDKViewWrapper.showCloseDialog((DKEngine.BackPressHandler) obj[0]);
        }
        if (event == 16) {
            // obj[0] must be a Boolean. Visibility is handled locally, which can clear mReplay,
            // before the wrapper is told about it.
            boolean isVisible = (boolean) obj[0];
            onVisibilityChanged(isVisible);
            mDKViewWrapper.notifyVisibleChanged(isVisible);
        }
    }

    @Override
    @NonNull
    public View buildQADView() {
        // Returns the wrapper's view, so updateQADFeedInfo must already have created the wrapper.
        return mDKViewWrapper.getView();
    }

    @Override
    public void onModuleEvent(ModuleEvent event) {
        RewardedAdListener.super.onModuleEvent(event);
    }

    @Override
    public void onAdShowFailed(RewardedAdError error) {
        QAdLog.d(TAG, "onAdShowFailed rewardedAdError:" + error);
        // Only error code 205 is treated as a play failure. Any other error is only logged.
        if (error != null && error.getErrorCode() == 205) {
            onAdPlayFailed();
        }
    }

    @Override
    public void onAdShowed() {
        QAdLog.d(TAG, "onAdShowed");
        if (QAdDynamicDataHelper.isFeedRewardStyle(mAdFeedInfo)) {
            mQAdDrFeedVideoController.checkValidExposure();
        }
    }

    @Override
    public void onAdClicked(ClickInfo clickInfo) {
        if (clickInfo == null) {
            return;
        }
        QAdLog.d(TAG, "onAdClicked clickArea： " + clickInfo.clickArea);
        // The click position is set before the click is handled and reported, and both use the
        // same click area.
        mQAdDrFeedVideoController.setClickPosition(convertClickInfo(clickInfo));
        mQAdDrFeedVideoController.doClick(mDKViewWrapper.getView(), clickInfo.clickArea);
        mQAdDrFeedVideoController.doClickReport(mDKViewWrapper.getView(), clickInfo.clickArea);
    }


    @Override
    public void onAdPlayStart() {
        QAdLog.d(TAG, "onAdPlayStart replay：" + mReplay);
        if (mAdPlayerData != null && mDKViewWrapper != null) {
            // The VR view params are read from the live view at every start, not only once per
            // bind.
            mAdPlayerData.mVrScene = QAdVrReport.getViewParams(mDKViewWrapper.getView());
        }
        mQAdFeedPlayerReport.onPlayerStart(mAdPlayerData, mReplay, mAutoPlay);
        // Fires event 0 with code 8 for a replay and 3 otherwise. Example: the first start after
        // binding a normal feed reports autoPlay true and fires 3. After onAdPlayComplete sets
        // mReplay, the next start fires 8 and reports autoPlay false.
        fireEvent(0, mReplay ? 8 :
                3);
        mAutoPlay = false;
    }

    @Override
    public void onAdTick(int position) {
        QAdLog.d(TAG, "onAdTick position:" + position);
        // Every tick reaches the reward helper, including on reward-style feeds where the player
        // update report below is skipped.
        mQadRewardHelper.onAdPlayProgress(position);
        mAdPlayerData.mCurrentTime = position;
        if(!QAdDynamicDataHelper.isFeedRewardStyle(mAdFeedInfo)) {
            mQAdFeedPlayerReport.onPlayerUpdate(mAdPlayerData);
        }
    }

    @Override
    public void onAdPlayFailed() {
        mQAdFeedPlayerReport.onPlayerError(mAdPlayerData);
    }

    @Override
    public void onAdPlayComplete() {
        QAdLog.d(TAG, "onAdPlayComplete");
        mQAdFeedPlayerReport.onPlayerCompleted(mAdPlayerData);
        fireEvent(0, 4);
        // Stays true until a new bind or a visible change, so a restart after completion is
        // reported as a replay.
        mReplay = true;
    }

    @Override
    public void onAdPlayResume() {
        QAdLog.d(TAG, "onAdPlayResume");
        mQAdFeedPlayerReport.onPlayerResumeCallback(mAdPlayerData);
        fireEvent(0, 3);
    }

    @Override
    public void onAdPlayPause(){
        QAdLog.d(TAG, "onAdPlayPause");
        mQAdFeedPlayerReport.onPlayerPause(mAdPlayerData);
        fireEvent(0, 6);
    }

    @Override
    public void onAdClosed(long playedDuration) {
        QAdLog.d(TAG, "onAdClosed");
        // 如果当前时间小于总时间，则认为是中断行为
        if(mAdPlayerData.mCurrentTime < mAdPlayerData.mTotalTime) {
            mQAdFeedPlayerReport.onPlayerInterrupt(mAdPlayerData);
        }
    }

    @Override
    public void onAdCloseClicked() {
        QAdLog.d(TAG, "onAdCloseClicked");
        fireEvent(37);
    }

    @Override
    public void onAdDialogClosed() {
        fireEvent(34);
        QAdLog.d(TAG, "onAdDialogClosed");
        // Event 34 is fired first, then a click report with id 103 is sent against the card view.
        mQAdDrFeedVideoController.doClickReport(mDKViewWrapper.getView(), 103);
    }

    @Override
    public void onDialogButtonShow(CloseTipDialog closeTipDialog, JSONObject jsonObject) {
        QAdLog.d(TAG, "onDialogButtonShow");
    }

    @Override
    public void onAdCloseDialogClicked(CloseTipDialog closeTipDialog, boolean isConfirmed) {
        QAdLog.d(TAG, "onAdCloseDialogClicked");
        fireEvent(32, isConfirmed);
        // A confirmed dialog reports 101 and a dismissed one reports 102, after event 32 has
        // carried the same choice.
        int clickReportID = isConfirmed ? 101 :
                102;
        mQAdDrFeedVideoController.doClickReport(mDKViewWrapper.getView(), clickReportID);
    }

    @Override
    public void onAdCloseDialogShowed(CloseTipDialog closeTipDialog) {
        QAdLog.d(TAG, "onAdCloseDialogShowed");
        Map<String, String> params = new HashMap<>();
        params.put("eid", "ad_popup");
        // The value is "1" only when the helper's reward status equals 2, and "0" in every other
        // case.
        params.put("ad_popup_lock_time", String.valueOf(mQadRewardHelper.getMRewardAdStatus() == 2 ? 1 : 0));
        params.put("ad_layer", "19");
        mQAdDrFeedVideoController.doExposeReport(mDKViewWrapper.getView(), params);
    }

    private void onVisibilityChanged(boolean visible) {
        // Only becoming visible resets the replay flag. Hiding the card leaves it unchanged.
        if (visible) {
            mReplay = false;
        }
    }

    @Override
    public void onOriginalExposure() {
        QAdLog.d(TAG, "onOriginalExposure");
        if (QAdDynamicDataHelper.isFeedRewardStyle(mAdFeedInfo)) {
            mQAdDrFeedVideoController.checkOriginExposure(false, false);
        } else {
            // Non-reward feeds send event 18 with no arguments. It is only forwarded to the video
            // controller, since no local branch matches 18.
            onNotifyEvent(18);
        }
    }

    @Override
    public void onUserEarnedReward( RewardItem rewardItem) {
        QAdLog.d(TAG, "onUserEarnedReward");
        // The helper was given mGainGoldListener in the constructor. Nothing happens here unless
        // the helper reports reward ads as enabled.
        if (mQadRewardHelper.enableRewardAd()) {
            mQadRewardHelper.gainReward();
        }
    }

    @Override
    public void onSwitchAd(int type, SwitchAdCallback callback) {
        QAdLog.d(TAG, "onSwitchAd");
    }

    @Override
    public void onUserSetMute(boolean mute) {
        QAdLog.d(TAG, "onUserSetMute");
    }

    private void updateAdModule() {
        // With no feed, nothing is created. mDKViewWrapper therefore stays null until a non-null
        // feed is bound.
        if (mAdFeedInfo == null) {
            return;
        }
        if (mDKViewWrapper == null) {
            // The wrapper and the video controller are built once, from the first feed's dynamic
            // item. Later feeds only rebind data to them.
            mDKViewWrapper = QAdWormholeViewFactory.create(mAdFeedInfo.ad_dynamic_item, mContext);
            mDKViewWrapper.setListener(this, null);
            mQAdDrFeedVideoController = new QAdDrFeedVideoController(mContext, mDKViewWrapper.getView());
            mQAdDrFeedVideoController.registerListener(this);
        }
        Object exposureAlias = mQAdCardExtraData.getExtra("ExposureAlias", null);
        // The extras are read by fixed keys and the casts are unchecked, so a value of another
        // type fails here with a ClassCastException.
        Map<String, Object> pageParams = (Map<String, Object>) mQAdCardExtraData.getExtra("pageParams", null);
        QAdVrReportParams vrReportParams = (QAdVrReportParams) mQAdCardExtraData.getExtra("vrReportParam", null);
        if (mQAdDrFeedVideoController != null) {
            mQAdDrFeedVideoController.bindAdData(mAdFeedInfo, mUiSizeType);
            mQAdDrFeedVideoController.bindVrParams(exposureAlias, vrReportParams, pageParams, false);
            mQAdDrFeedVideoController.setOnApkDownloadListener(mApkDownloadListener);
            if (QAdDynamicDataHelper.isFeedRewardStyle(mAdFeedInfo)) {
                mQAdDrFeedVideoController.initDynamicViewClickInfo();
            }
        }
        AdRewardOrderInfo simpleRewardOrderInfo = mAdFeedInfo.ad_reward_order_info;
        if (simpleRewardOrderInfo != null) {
            // Without order info this call is skipped, so the helper is not refreshed for this
            // feed.
            mQadRewardHelper.updateRewardData(simpleRewardOrderInfo, getRewardAdSceneType(),
                    getRewardType());
        }
    }

    public RewardAdSceneType getRewardAdSceneType() {
        // Search style is checked before reward style. A feed matching both therefore gets the
        // video search scene.
        if (QAdDynamicDataHelper.useVideoSearchStyle(mAdFeedInfo)) {
            return RewardAdSceneType.REWARD_AD_SCENE_TYPE_SUBMARINE_VIDEO_SEARCH;
        } else if (QAdDynamicDataHelper.isFeedRewardStyle(mAdFeedInfo)) {
            return RewardAdSceneType.REWARD_AD_SCENE_TYPE_SUBMARINE_FEED;
        } else {
            return RewardAdSceneType.REWARD_AD_SCENE_TYPE_UNKNOWN;
        }
    }

    public QAdStandardClickReportInfo.ClickExtraInfo convertClickInfo(ClickInfo clickInfo) {
        QAdStandardClickReportInfo.ClickExtraInfo clickExtraInfo = new QAdStandardClickReportInfo.ClickExtraInfo();
        // A click is recorded as one point, with down and up equal. The int cast truncates, so a
        // clickX of 120.7 becomes 120.
        clickExtraInfo.downX = (int) clickInfo.clickX;
        clickExtraInfo.upX = (int) clickInfo.clickX;
        clickExtraInfo.downY = (int) clickInfo.clickY;
        clickExtraInfo.upY = (int) clickInfo.clickY;
        clickExtraInfo.width = (int) clickInfo.width;
        clickExtraInfo.height = (int) clickInfo.height;
        // Uses the last tick position, which is 0 if no tick has arrived since the bind.
        clickExtraInfo.playTime = mAdPlayerData.mCurrentTime;
        return clickExtraInfo;
    }

    private GainGoldCallback mGainGoldListener = new GainGoldCallback() {
        @Override
        public void onGainGoldResponse(boolean success, RewardAdNewUnlockInfo unlockInfo) {
            QAdLog.i(TAG, "onGainGoldResponse isUnlock:" + success);
            // A failed response is only logged. On success the wrapper is updated, the status text
            // is saved under the feed's penetrate info and sent to the split page, and event 35 is
            // fired.
            if (success) {
                mDKViewWrapper.onGainGold();
                QAdRewardStatusManager.saveRewardHint(QAdDynamicDataHelper.getPenetrateInfo(mAdFeedInfo),
                        mQadRewardHelper.getRewardAdStatusDes());
                SplitPageEventObserver.notifyEvent(AdSplitPageEvent.makeEvent(AdSplitPageEvent.GAIN_GOLD_EVENT,
                        mQadRewardHelper.getRewardAdStatusDes()));
                fireEvent(35);
            }
        }
    };

    private final OnApkDownloadListenerImpl mApkDownloadListener = new OnApkDownloadListenerImpl() {
        @Override
        public void updateActBtnText(String text) {
            QAdLog.d(TAG, "updateActBtnText:" + text);
            // Empty text is ignored, and so is a call that arrives before the wrapper exists.
            if (!StringUtils.isEmpty(text) && mDKViewWrapper != null) {
                mDKViewWrapper.updateActBtnText(text);
            }
        }
    };

}
