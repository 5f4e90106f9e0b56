/*
 * Runs a video ad card in a feed by turning player events into UI changes and FeedAdReport events.
 * The player calls notifyEvent with an integer type, and the work is posted to a Runnable that
 * dispatches to the matching callback. Those callbacks show or hide the end mask and report start,
 * update, pause, resume, error, completion and full-screen events. handlerAdData builds
 * mAdFeedVideoPoster, which later supplies the play config, vid, exposure type, mask data and
 * replay decision. Flags shared across callbacks keep order: isLoad makes updateUI wait for a
 * start event, and mComplete, mPauseClick and mHasReportFullScreen stop repeated reports.
 */
package com.tencent.qqlive.qadfeed.controller;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.tencent.ad.feedad.R;
import com.tencent.qqlive.protocol.pb.AdAction;
import com.tencent.qqlive.protocol.pb.AdActionField;
import com.tencent.qqlive.protocol.pb.AdActionTitle;
import com.tencent.qqlive.protocol.pb.AdActionType;
import com.tencent.qqlive.protocol.pb.AdExposureType;
import com.tencent.qqlive.protocol.pb.AdFeedInfo;
import com.tencent.qqlive.protocol.pb.AdPageType;
import com.tencent.qqlive.qadcommon.actionbutton.QAdActionWrapper;
import com.tencent.qqlive.qadcore.data.AdPlayerData;
import com.tencent.qqlive.qadcore.videonative.VNPreloadManager;
import com.tencent.qqlive.qadfeed.report.FeedAdReport;
import com.tencent.qqlive.qadfeed.report.QAdFeedPlayerEventHandler;
import com.tencent.qqlive.qadfeed.report.QAdFeedUVPlayerEventHandlerCache;
import com.tencent.qqlive.qadfeed.utils.QAdFeedDataHelper;
import com.tencent.qqlive.qadreport.advrreport.QAdVrReport;
import com.tencent.qqlive.qadreport.universal.UVPlayerEventListenerMgr;
import com.tencent.qqlive.qaduikit.feed.model.QAdMaskEndItem;
import com.tencent.qqlive.qaduikit.feed.uiconfig.IFeedLayoutConfig;
import com.tencent.qqlive.qaduikit.feed.view.QAdFeedBaseView;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.QAdPBParseUtils;
import com.tencent.qqlive.qadutils.Utils;
import com.tencent.qqlive.utils.AppUtils;
import com.tencent.qqlive.utils.HandlerUtils;

import java.util.Map;

/**
 * feed视频广告控制器
 */
public class QAdFeedVideoController extends QAdChannelFeedController {
    public static final String TAG = "[QAd]QAdFeedVideoController";

    /**
     * Holds the last current time from an update event, returned by getPlayTime and reset to 0 on
     * completion.
     */
    public long mActualPlayTime = 0;

    /**
     * Set by the first pause report so later pause callbacks stay silent until a start, resume,
     * error or completion clears it.
     */
    private boolean mPauseClick = false;

    /**
     * Set once onPlayerCompletedCallback reports completion, so it is reported once until a
     * rebind, a replay or a newly selected card clears it.
     */
    public volatile boolean mComplete = false;

    /**
     * False after firstInitView and true once onPlayerStart runs; until then updateUI skips its
     * status switch.
     */
    private volatile boolean isLoad = false;
    /**
     * Stays true until initMaskEndView has pushed mask data into the view, and retsetParams sets
     * it back so each bind reloads the data.
     */
    private boolean mNeedInitEndMaskView = true;
    /**
     * Looked up from a cache per ad in handlerAdData and registered with UVPlayerEventListenerMgr
     * for that ad.
     */
    private QAdFeedPlayerEventHandler mQAdFeedPlayerEventHandler;

    /**
     * Set after a full-screen report and cleared on leaving full screen, so each entry into full
     * screen reports once.
     */
    private volatile boolean mHasReportFullScreen;

    public QAdFeedVideoController(Context context, int cellwidth) {
        super(context);
        mCellWidth = cellwidth;
    }

    @Override
    public void firstInitView() {
        super.firstInitView();
        // Clearing isLoad here means player statuses are ignored until the next start event for
        // this view.
        isLoad = false;
    }

    /**
     * Called after each bind: clears the completion flag so a new completion reports again, forces
     * mask data to reload, and hides the mask, which also shows the play icon.
     */
    private void retsetParams() {
        QAdLog.i(TAG, "retsetParams");
        mComplete = false;
        mNeedInitEndMaskView = true;
        setPlayerMaskViewVisible(false);
    }

    @Override
    public AdExposureType getExposureType() {
        // Until handlerAdData has built the poster, the normal exposure type is returned.
        if (mAdFeedVideoPoster != null) {
            return mAdFeedVideoPoster.exposure_type;
        }
        return AdExposureType.AD_EXPOSURE_TYPE_NORMAL;
    }

    /**
     * youtube样式的视频广告：隐藏播放按钮，显示底部遮罩，遮罩显示时隐藏总时长
     *
     * @param isMaskVisible 是否是遮罩显示状态
     */
    private void checkYTBVideoPlayMask(boolean isMaskVisible){
        if(QAdFeedDataHelper.isVideoType(this.mAdFeedInfo)){
            if(QAdFeedDataHelper.isYTBFeedStyle(this.getIFeedLayoutConfig())){
                final QAdFeedBaseView baseView = this.getQAdFeedBaseView();
                baseView.setPlayIconShow(false);
                baseView.setBottomMaskShow(true);
                baseView.setTotalTimeShow(!isMaskVisible);
            }
        }
    }

    /**
     * 设置遮罩是否显示
     *
     * @param visible true显示遮罩，false消失遮罩
     */
    private void setPlayerMaskViewVisible(final boolean visible) {
        // Showing also needs mRemarktingViewShow to be false; when a remarketing view is up, a
        // request to show takes the hide branch instead.
        QAdLog.i(TAG, "setPlayerMaskViewVisible visible = " + visible);
        QAdFeedBaseView qAdFeedBaseView = getQAdFeedBaseView();
        if (qAdFeedBaseView != null) {
            if (visible && !mRemarktingViewShow) {
                // Loads the mask data before the mask becomes visible; after the first success in
                // a bind this is a no-op.
                initMaskEndView();
                qAdFeedBaseView.setMaskEndVisibility(View.VISIBLE);
                qAdFeedBaseView.setPlayIconShow(false, true);
                qAdFeedBaseView.hidePendantItems();
            } else {
                qAdFeedBaseView.setPlayIconShow(true, true);
                qAdFeedBaseView.setMaskEndVisibility(View.GONE);
            }
            checkYTBVideoPlayMask(visible);
        }

        // 同步动画控制器的终帧遮罩状态
        if (getAnimationController() != null) {
            getAnimationController().setShowEndMask(visible);
        }
    }

    /**
     * Used on start, prepared, error and player statuses 1, 2 and 7; it only hides the mask and
     * play icon and never touches the YTB elements.
     */
    private void showPlayingView() {
        QAdFeedBaseView qAdFeedBaseView = getQAdFeedBaseView();
        if (qAdFeedBaseView != null) {
            QAdLog.i(TAG, "showPlayingView");
            qAdFeedBaseView.setMaskEndVisibility(View.GONE);
            qAdFeedBaseView.setPlayIconShow(false, true);
        }
        // 同步动画控制器的终帧遮罩状态
        if (getAnimationController() != null) {
            getAnimationController().setShowEndMask(false);
        }
    }

    @Override
    public void handlerAdData(AdFeedInfo adFeedInfo, int index) {
        // The super call runs first because the handler lookup, registration and event 7 report
        // below read mAdFeedInfo rather than the parameter.
        super.handlerAdData(adFeedInfo, index);
        mQAdFeedPlayerEventHandler = QAdFeedUVPlayerEventHandlerCache.getPlayerEventHandler(mAdFeedInfo);
        UVPlayerEventListenerMgr.get().register(mAdFeedInfo, mQAdFeedPlayerEventHandler);
        FeedAdReport.onEventReport(mAdFeedInfo, 7, 0, 0, 0, mAdFeedInfo != null ? mAdFeedInfo.order_item : null);
        // The poster is built last, from the parameter, so getters that read mAdFeedVideoPoster
        // see the new ad only after this call.
        mAdFeedVideoPoster = QAdFeedDataHelper.createAdFeedVideoPoster(adFeedInfo);
    }

    @Override
    public void handlerValidExposure() {
        QAdLog.i(TAG, "handlerValidExposure");
        // Preloading needs an order item and a poster action, and is keyed by the order id.
        if (mAdOrderItem != null && mAdActionMap != null && mAdActionMap.get(AdActionField.AD_ACTION_FIELD_POSTER) != null) {
            QAdLog.i(TAG, "start preload vn page");
            VNPreloadManager.getInstance().preload(mAdOrderItem.order_id, mAdActionMap.get(AdActionField.AD_ACTION_FIELD_POSTER));
        }
    }

    @Override
    public Bundle getPlayConfigBundle() {
        // The corner radii default to 0 and play_duration to -1 unless a layout config with poster
        // UI params exists.
        int cornerRadius = 0;
        int cornerRadiusUpperLeft = 0;
        int cornerRadiusUpperRight = 0;
        int cornerRaddiusBottomLeft = 0;
        int cornerRaddiusBottomRight = 0;
        long playDuration = -1;
        IFeedLayoutConfig config = getIFeedLayoutConfig();
        if (config != null && config.getPosterUIParams() != null) {
            cornerRadius = config.getPosterUIParams().getRoundRadius();
            cornerRadiusUpperLeft = config.getPosterUIParams().getUpperLeftRadius();
            cornerRadiusUpperRight = config.getPosterUIParams().getUpperRightRadius();
            cornerRaddiusBottomLeft = config.getPosterUIParams().getBottomLeftRadius();
            cornerRaddiusBottomRight = config.getPosterUIParams().getBottomRightRadius();
            // play_duration is only read inside the config branch, so without poster UI params it
            // stays -1 even when mVideoInfo has a duration.
            if (mVideoInfo != null && mVideoInfo.play_duration != null) {
                playDuration = mVideoInfo.play_duration;
            }
        }
        Bundle bundle = new Bundle();
        bundle.putBoolean("isShowMuteBtn", QAdFeedDataHelper.isShowMuteBtn(mAdFeedVideoPoster));
        bundle.putBoolean("auto_Player", QAdFeedDataHelper.isAutoPlay(mAdFeedVideoPoster));
        bundle.putBoolean("auto_play_whenever", QAdFeedDataHelper.isAutoPlayWhenever(mAdFeedVideoPoster));
        bundle.putInt("playDelay", QAdFeedDataHelper.getVideoPlayDelay(mAdFeedVideoPoster));
        bundle.putInt("cornerRadius", cornerRadius);
        bundle.putInt("cornerRadiusUpperLeft", cornerRadiusUpperLeft);
        bundle.putInt("cornerRadiusUpperRight", cornerRadiusUpperRight);
        bundle.putInt("cornerRadiusBottomLeft", cornerRaddiusBottomLeft);
        bundle.putInt("cornerRadiusBottomRight", cornerRaddiusBottomRight);
        bundle.putLong("play_duration", playDuration);
        bundle.putLong("DELAY_CONTINUE_PLAY", QAdFeedDataHelper.getNextPlayDelayTime(mAdFeedVideoPoster));
        // While the end mask is visible, two extra flags are added to the bundle.
        if (isPlayEnable()) {
            bundle.putBoolean("CANCEL_LOAD_VIDEO", true);
            bundle.putBoolean("LOAD_VIDEO_RETURN", true);
        }
        return bundle;
    }

    @Override
    public boolean isPlayEnable() {
        // Returns true only when the base view exists and its end mask is visible.
        QAdFeedBaseView qAdFeedBaseView = getQAdFeedBaseView();
        return qAdFeedBaseView != null && qAdFeedBaseView.isMaskEndViewVisible();
    }

    /**
     * Event 3 only switches to the playing view; error reporting happens in onPlayerErrorCallback
     * for event 7.
     */
    private void onPlayerError() {
        QAdLog.i(TAG, "onPlayerError");
        showPlayingView();
    }

    /**
     * objects[0] is cast to boolean (mute) and objects[1] to AdPlayerData, so other types throw. A
     * muted start reports event 8 and an unmuted one reports event 1, each with getVrUdfKv of the
     * same code. With only one argument the report has no udf map, and with no arguments nothing
     * is reported.
     */
    public void onPlayerStart(Object... objects) {
        QAdLog.i(TAG, "onPlayerStart");
        isLoad = true;
        mPauseClick = false;
        showPlayingView();
        // 参数0：布尔标记，参数1：播放数据
        if (objects != null && objects.length > 0) {
            boolean isMute = (boolean) objects[0];
            Map<String, Object> vrUdfMap = null;
            if (objects.length > 1) {
                AdPlayerData playerData = (AdPlayerData) objects[1];
                int mode = isMute ? 8 : 1;
                vrUdfMap = playerData.getVrUdfKv(mode);
            }
            FeedAdReport.onEventReport(mAdFeedInfo, isMute ? 8 : 1, 0, 0, 0, null, vrUdfMap);
        }
        if (mQAdFeedBaseView != null) {
            mQAdFeedBaseView.expendConversionInfo();
        }
    }

    @Override
    public void updateUI(final int playerStatus) {
        // The super call always runs; only the status switch below waits on isLoad.
        super.updateUI(playerStatus);
        QAdLog.i(TAG, "updateUI, status = " + playerStatus);
        if (!isLoad) {
            // 播放尚未开始时不处理
            return;
        }
        QAdLog.i(TAG, "updateUI playerStatus = " + playerStatus);
        switch (playerStatus) {
            // Statuses 1, 2 and 7 show the playing view; 4 shows the end mask.
            case 1:
            case 2:
            case 7:
                showPlayingView();
                break;
            case 4:
                QAdLog.i(TAG, "updateUI playerStatus = COMPLETE");
                setPlayerMaskViewVisible(true);
                break;
            default:
                break;
        }
    }

    /**
     * objects[0] must be AdPlayerData; its current time is stored for getPlayTime and reported as
     * event 6.
     */
    private void onPlayerUpdate(Object... objects) {
        // value1:当前播放的时间
        QAdLog.i(TAG, "onPlayerUpdate");
        if (objects != null && objects.length > 0) {
            Object object = objects[0];
            AdPlayerData playerData = (AdPlayerData) object;
            if (playerData != null) {
                long value1 = playerData.mCurrentTime;
                mActualPlayTime = value1;
                FeedAdReport.onEventReport(mAdFeedInfo, 6, value1, 0, 0, null);
            }
        }
    }

    public void onPlayerPauseCallback(Object... objects) {
        QAdLog.i(TAG, "onPlayerPause");
        // Only the first pause after a start, resume, error or completion is reported, as event 2
        // with the current time.
        if (!mPauseClick && objects != null && objects.length > 0) {
            mPauseClick = true;
            Object object = objects[0];
            AdPlayerData playerData = (AdPlayerData) object;
            if (playerData != null) {
                FeedAdReport.onEventReport(mAdFeedInfo, 2, playerData.mCurrentTime, 0, 0, null, playerData.getVrUdfKv(2));
            }
        }
    }

    public void onPlayerResumeCallback(Object... objects) {
        QAdLog.i(TAG, "onPlayerResumeCallback");
        // The pause flag is cleared whenever arguments exist, even when the player data is null,
        // so the next pause reports again.
        if (objects != null && objects.length > 0) {
            mPauseClick = false;
            Object object = objects[0];
            AdPlayerData playerData = (AdPlayerData) object;
            if (playerData != null) {
                FeedAdReport.onEventReport(mAdFeedInfo, 3, playerData.mCurrentTime, 0, 0, null, playerData.getVrUdfKv(3));
            }
        }
    }

    /**
     * Reports event 5 with the current time and the player's error code, and clears the pause
     * flag.
     */
    private void onPlayerErrorCallback(Object[] object) {
        QAdLog.i(TAG, "onPlayerErrorCallback");
        if (object != null && object.length > 0) {
            mPauseClick = false;
            Object object1 = object[0];
            AdPlayerData playerData = (AdPlayerData) object1;
            if (playerData != null) {
                FeedAdReport.onEventReport(mAdFeedInfo, 5, playerData.mCurrentTime, playerData.mErrorCode, 0, null, playerData.getVrUdfKv(5));
            }
        }
    }

    public void onPlayerCompletedCallback(Object[] object) {
        QAdLog.i(TAG, "onPlayerCompletedCallback");
        if (object != null && object.length > 0) {
            mPauseClick = false;
            mActualPlayTime = 0;
            Object object1 = object[0];
            AdPlayerData playerData = (AdPlayerData) object1;
            if (playerData != null) {
                long displayTime = playerData.mDisplayTime;
                long totalTime = playerData.mTotalTime;
                // The reported duration is the smaller of the two times, e.g. displayTime 15000
                // and totalTime 12000 give 12000.
                long realDuration = displayTime < totalTime ? displayTime : totalTime;
                boolean videoPlayFinish = playerData.isVideoPlayFinish;

                QAdLog.i(TAG, "onPlayerCompletedCallback ,displayTime = " + displayTime + ", totalTime = " + totalTime + ", isVideoPlayFinish = " + videoPlayFinish);
                // The end mask is shown only when the player marks the video as fully played;
                // otherwise it is hidden.
                if (videoPlayFinish) {
                    setPlayerMaskViewVisible(true);
                } else {
                    setPlayerMaskViewVisible(false);
                }

                // While mComplete is true, later completions are not reported; replayVideo and
                // retsetParams clear it.
                if (!mComplete) {
                    mComplete = true;
                    FeedAdReport.onEventReport(mAdFeedInfo, 4, realDuration, 0, 0, null, playerData.getVrUdfKv(4));
                }

            }
        }
    }

    @Override
    public long getPlayTime() {
        return mActualPlayTime;
    }

    /**
     * Ignores the action field and returns the poster's vid, or an empty string when no video info
     * exists.
     */
    @Override
    public String getVid(AdActionField adActionField) {
        if (mAdFeedVideoPoster != null && mAdFeedVideoPoster.video_info != null) {
            return mAdFeedVideoPoster.video_info.vid;
        }
        return "";
    }

    @Override
    public boolean isShowRemarktingAd() {
        // 非自动播放时展示重定向广告
        if(mAdFeedVideoPoster != null && mAdFeedVideoPoster.video_property != null){
            boolean isAutoPlay = QAdPBParseUtils.toBoolean(mAdFeedVideoPoster.video_property.is_auto_player);
            return !isAutoPlay;
        }
        return false;
    }

    /**
     * The flag is cleared only after data reaches an existing view, so a null item or view means
     * the next show tries again.
     */
    private void initMaskEndView() {
        if (!mNeedInitEndMaskView) {
            return;
        }
        QAdMaskEndItem qAdMaskEndItem = QAdFeedDataHelper.getQAdMaskEndItem(mAdFeedVideoPoster);
        if (qAdMaskEndItem != null) {
            QAdFeedBaseView qAdFeedBaseView = getQAdFeedBaseView();
            if (qAdFeedBaseView != null) {
                QAdLog.i(TAG, "<initMaskEndView> qAdMaskEndItem = " + qAdMaskEndItem.toString());
                qAdFeedBaseView.setMaskEndData(qAdMaskEndItem);
                mNeedInitEndMaskView = false;
            }
        }
    }

    @Override
    public void bindFeedAdData() {
        super.bindFeedAdData();
        // Resets after the super bind, so the mask and completion state start fresh for the newly
        // bound data.
        retsetParams();
    }

    @Override
    public void notifyEvent(final int type, final Object... args) {
        // The super call sees the event at once, while the handling here is deferred through
        // HandlerUtils.post; args is captured as final for the Runnable.
        super.notifyEvent(type, args);
        HandlerUtils.post(new Runnable() {
            @Override
            public void run() {
                switch (type) {
                    case 1:
                        onPlayerStart(args);
                        break;
                    case 2:
                        onVideoPrepared();
                        break;
                    case 3:
                        onPlayerError();
                        break;
                    case 4:
                        onPlayerUpdate(args);
                        break;
                    case 5:
                        onPlayerPauseCallback(args);
                        break;
                    case 6:
                        onPlayerResumeCallback(args);
                        break;
                    case 7:
                        onPlayerErrorCallback(args);
                        break;
                    case 8:
                        onPlayerCompletedCallback(args);
                        break;
                    case 9:
                        onPlayerClickCallback();
                        break;
                    case 19:
                        onPlayerFeedbackCallback(args);
                        break;
                    case 20:
                        onPlayerFullScreenCallback(args);
                        break;
                    case 22:
                        onPlayerCreatedCallback(args);
                        break;
                    default:
                        break;
                }
            }
        });

    }

    private void onPlayerClickCallback() {
        // Acts only in portrait: records a VR click on the poster image with label 1014, then runs
        // doClick with the poster field and report source 3.
        if (this.mContext != null && Utils.isPortrait(mContext)) {
            doPlayerVrClickReport(R.id.ad_img, 1014);
            doClick(1014, AdActionField.AD_ACTION_FIELD_POSTER, 3, R.id.ad_img);
        }
    }

    private void onVideoPrepared() {
        QAdLog.i(TAG, "onVideoPrepared");
        showPlayingView();
    }

    private void doPlayerVrClickReport(int clickViewId, int clickLabel) {
        // Does nothing when the base view is missing or has no view with the given id.
        if (this.mQAdFeedBaseView == null) {
            return;
        }
        View posterView = this.mQAdFeedBaseView.findViewById(clickViewId);
        if (posterView != null) {
            this.mVrHelper.registerClickVrReport(posterView);
            QAdVrReport.reportClick(posterView, 1, clickLabel);
        }
    }

    private void onPlayerFullScreenCallback(Object... args) {
        // args[0] must be a Boolean; other values are ignored and leave the flag unchanged.
        if(args == null || args.length <= 0){
            return;
        }
        // arg1：全屏状态
        final Object arg1 = args[0];
        if(arg1 instanceof Boolean){
            boolean isFullScreen  = (boolean)arg1;
            if(isFullScreen){
                if(!mHasReportFullScreen){
                    FeedAdReport.onEventReport(mAdFeedInfo, 15, 0, 0, 0, mAdFeedInfo.order_item);
                    mHasReportFullScreen = true;
                }
            }else{
                mHasReportFullScreen = false;
            }
        }
    }

    private void onPlayerCreatedCallback(Object...args) {
        // Sets up full-screen VR reporting only when args holds a View followed by an Integer.
        if(args != null && args.length > 1 && args[0] instanceof View && args[1] instanceof Integer){
            mVrHelper.initFullScreenVrReport((View)args[0], (Integer)args[1], mQAdFeedBaseView);
        }
    }

    private void onPlayerFeedbackCallback(Object... args) {
        // Forwards the player's more-icon view to the same path as a card more-icon click.
        if(args != null && args.length > 0 && args[0] instanceof View){
            View moreView = (View)args[0];
            onMoreIconClick(moreView);
        }
    }

    @Override
    public void onMoreIconClick(View view) {
        // Repeated calls are detected by the view's class; a null view skips the check and goes
        // straight to super.
        if(view != null){
            if (AppUtils.isDuplicateCall(view.getClass())) {
                return;
            }
        }
        super.onMoreIconClick(view);
    }

    @Override
    public void doClick(int eventType, AdActionField actionField, int reportFrom, int clickSource) {
        // Report source 10 replays instead of opening the action when needReplayVideo or the new
        // end mask allows it. For example, source 10 with a non-split page replays, and a split
        // page replays only for a mini program or mini game. Every other source goes to
        // super.doClick.
        if (needReplayVideo(actionField, reportFrom) || isClickNewEndMaskReplay(reportFrom)) {
            replayVideo();
        } else {
            super.doClick(eventType, actionField, reportFrom, clickSource);
        }
    }

    @Override
    public AdActionTitle getMaskActionTitle() {
        // Returns null when the poster, mask info or action button is missing.
        AdActionTitle actionTitle = null;
        if (mAdFeedVideoPoster != null && mAdFeedVideoPoster.mask_info != null && mAdFeedVideoPoster.mask_info.action_button != null) {
            actionTitle = mAdFeedVideoPoster.mask_info.action_button.action_title;
        }
        return actionTitle;
    }

    /**
     * Receives the report source from doClick in its eventType parameter, so only source 10 can
     * replay.
     */
    private boolean needReplayVideo(AdActionField actionField, int eventType) {
        // 只有重播按钮的情况下replay
        if (eventType != 10) {
            return false;
        }
        // Without an action for the field, there is no replay and doClick falls back to super.
        QAdActionWrapper actionWrapper = QAdFeedDataHelper.getAdActionWrapper(mAdActionMap, actionField);
        if (actionWrapper == null) {
            return false;
        }
        AdAction adAction = actionWrapper.mAdAction;
        if (adAction.page_type != AdPageType.AD_PAGE_TYPE_SPLIT) {
            return true;
        }
        // 需要打开中间页的特殊case
        return AdActionType.AD_ACTION_TYPE_OPEN_MINIPROGRAM == adAction.action_type ||
                AdActionType.AD_ACTION_TYPE_OPEN_MINI_GAME == adAction.action_type;
    }

    private boolean isClickNewEndMaskReplay(int eventType) {
        // Replays for source 10 whenever the current mask is the new end mask, whatever the action
        // is.
        return eventType == 10 && curIsNewEndMask();
    }

    private void replayVideo() {
        // Sends player event 14 and clears mComplete so the replay's completion is reported again.
        sendEvent(14);
        mComplete = false;
    }
}
