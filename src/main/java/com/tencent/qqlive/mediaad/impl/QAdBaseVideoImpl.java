/*
 * Runs one roll ad from request to finish. loadAd builds the request and hands it to the
 * controller. onReceiveAd turns the returned items into player items, sums their length and opens
 * them in a QAdPlayerManager laid over the parent view. Player events and the manager's startAd
 * and pauseAd calls move mQAdVideoStatus along, and skipAd, a timeout, a failure, a completion or
 * a player error each end in notifyAdFinish. mIsFinished lets only one of these finish the ad. The
 * volatile references are copied into locals before each use, because another thread may swap or
 * clear them between the null check and the call.
 */
package com.tencent.qqlive.mediaad.impl;

import android.content.Context;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.tencent.qqlive.mediaad.controller.QAdBaseVideoController;
import com.tencent.qqlive.mediaad.data.AdAnchorItemWrapper;
import com.tencent.qqlive.mediaad.data.AdVideoItemWrapper;
import com.tencent.qqlive.mediaad.data.ErrorCode;
import com.tencent.qqlive.mediaad.dynamicad.QAdDynamicAdController;
import com.tencent.qqlive.mediaad.player.QAdPlayerManager;
import com.tencent.qqlive.mediaad.preload.QAdInsideAdPreloadManager;
import com.tencent.qqlive.mediaad.videoad.QADVideoAdListener;
import com.tencent.qqlive.ona.protocol.jce.AdAnchorItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoRequest;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoResponse;
import com.tencent.qqlive.playerinterface.IQAdMediaPlayer;
import com.tencent.qqlive.playerinterface.IQAdMgrListener;
import com.tencent.qqlive.playerinterface.IQAdPlayerLayout;
import com.tencent.qqlive.playerinterface.QAdErrorInfo;
import com.tencent.qqlive.playerinterface.QAdStatus;
import com.tencent.qqlive.playerinterface.QAdUserInfo;
import com.tencent.qqlive.playerinterface.QAdVideoInfo;
import com.tencent.qqlive.playerinterface.QAdVideoItem;
import com.tencent.qqlive.qadcore.outlaunch.task.IQAdTaskManager;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.adinfo.QAdRequestInfo;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.report.videofunnel.reportbean.VideoFunnelInfo;
import com.tencent.qqlive.report.videofunnel.reporter.BaseVideoFunnelReporter;
import com.tencent.qqlive.util.QAdInsideConfigHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * One roll ad in the player (pre, mid, post or split follow): it requests the ad through its
 * controller, plays the received items in its own player over the player's view, and tells the
 * manager's listener each step. Its status: 0 new, 1 requesting, 2 received, 3 opening the player,
 * 4 prepared, 5 playing, 6 paused, 7 finished. It finishes once, with reason 0 (no ad), 1 (played,
 * closed or failed while playing) or 2 (skipped).
 */
public abstract class QAdBaseVideoImpl implements QADVideoAdListener, IQAdMediaPlayer.IQAdMediaPlayerCallBack {

    /**
     * Told when the ad is over and when the pre-roll's response arrives.
     */
    public interface IVideoAdListener {
        void onVideoAdFinish(int adType, int completeReason);

        void onReceivedVideoAdResponse(@NonNull AdInsideVideoResponse response);
    }

    /**
     * Built from the runtime class name, so each subclass logs under its own name.
     */
    public String TAG = "[QAd]" + getClass().getSimpleName();

    public volatile Context mContext;
    public volatile ViewGroup mParentView;
    public final IQAdTaskManager mIQAdTaskManager;
    public volatile QAdBaseVideoController mQAdVideoController;
    public volatile QAdVideoInfo mQAdVideoInfo;
    public volatile QAdUserInfo mQAdUserInfo;
    public volatile String mDefinition;
    public String mRequestId;
    public volatile QAdRequestInfo mQAdRequestInfo;
    public VideoFunnelInfo mVideoFunnelInfo;
    public BaseVideoFunnelReporter mVideoFunnelReporter;
    public volatile IQAdMgrListener mIQAdMgrListener;
    public volatile IVideoAdListener mIVideoAdFinishListener;
    /**
     * startAd and pauseAd read this as their gate. onReceiveAd, openPlayer, the player events and
     * start and pause write it.
     */
    public volatile int mQAdVideoStatus = 0;
    public boolean mEnableInsideAdCgiForward;
    public Map<String, Object> mAdStrategy;
    public boolean isEnableClick = true;
    public volatile QAdPlayerManager mQAdPlayerManager;
    /**
     * The sum of the received items' lengths, with image items counted by their image duration. It
     * stays 0 until an ad arrives.
     */
    public long mAllAdDuration;

    /**
     * Kept so a player created later in openPlayer starts with the mute state set before it
     * existed.
     */
    private volatile boolean mIsOutputMute;
    /**
     * Set once under the lock in notifyAdFinish. Late responses, prepare events and skips check
     * it.
     */
    private volatile boolean mIsFinished;
    /**
     * Makes controller.onStartAd(0) run on the first start only, not on each resume after a pause.
     */
    private volatile boolean mHasStarted;
    private volatile long mVideoPlayTime;
    private volatile QAdDynamicAdController mDynamicAdController;

    public QAdBaseVideoImpl(Context context, ViewGroup parentView, IQAdTaskManager iqAdTaskManager) {
        mContext = context;
        mParentView = parentView;
        mIQAdTaskManager = iqAdTaskManager;
        mRequestId = AdCoreUtils.getUUID();
        // getAdType runs here before any subclass constructor body, so its result here can't come
        // from subclass fields.
        mVideoFunnelInfo = new VideoFunnelInfo(getAdType());
    }

    public abstract int getAdType();

    /**
     * Returns null to go on with the request; a non-null code fails the load through notifyFailed.
     */
    public abstract ErrorCode checkShouldLoadAd();

    public abstract AdInsideVideoRequest makeRequest();

    /**
     * Requests the ad: the request is built from the video, user and definition given before;
     * a request the checks refuse fails at once.
     */
    public synchronized void loadAd() {
        // Begin is reported before the parameter check, so the listener hears begin and then
        // finish even when nothing is requested.
        notifyAdRequestBegin();
        // Missing video or user info ends the ad with reason 0 and no error report.
        if (mQAdVideoInfo == null || mQAdUserInfo == null) {
            QAdLog.i(TAG, "loadAd, params is null");
            notifyAdFinish(0);
            return;
        }
        mQAdVideoStatus = 1;
        QAdVideoHelper.setQAdConfig(mQAdUserInfo);
        handleOnAdOpen();
        // Must come before the branch below, since it sets the flag that branch reads.
        initLoadScene();
        if (mEnableInsideAdCgiForward) {
            // This path skips the request info, the funnel info and checkShouldLoadAd.
            loadAdInOutLaunch();
            return;
        }
        AdInsideVideoRequest request = makeRequest();
        mQAdRequestInfo = QAdVideoHelper.createRequestInfo(request, mRequestId, mQAdVideoInfo.getVideoDuration(), getAdType());
        initFunnelReportInfo();
        ErrorCode errorCode = checkShouldLoadAd();
        if (errorCode != null) {
            QAdLog.i(TAG, "loadAd, not need to show ad, code = " + errorCode.getCode());
            notifyFailed(errorCode);
            return;
        }
        // Nothing happens without a controller, and the status stays 1 until a timeout or close.
        loadAd(request);
    }

    /** The anchor's ad; types that take anchor data override it. */
    public void loadAd(AdAnchorItem anchorItem) {
        loadAd();
    }

    public void loadAd(AdInsideVideoRequest request) {
        // Without a controller the request is dropped and nothing is reported.
        QAdBaseVideoController controller = mQAdVideoController;
        if (controller != null) {
            controller.loadAd(request);
        }
    }

    /** The pre-roll that a launch from outside already requested. */
    public void loadAdInOutLaunch() {
        loadAd(makeRequest());
    }

    /** Whether this request goes on from the one sent when the app was opened from outside. */
    public void initLoadScene() {
        // True only for type 1, with forwarding enabled in config and a preload request already
        // sent; any other type gets false whatever the config says.
        mEnableInsideAdCgiForward = getAdType() == 1 && QAdInsideConfigHelper.enableInsideAdCgiForward()
                && QAdInsideAdPreloadManager.getInstance().isPreloadRequestSend();
    }

    public void initFunnelReportInfo() {
        mVideoFunnelInfo.setQAdVideoInfo(getVideoInfo());
        mVideoFunnelInfo.setView(getParentView());
        mVideoFunnelInfo.setRequestId(mRequestId);
    }

    public void setVideoFunnelReport() {
    }

    public boolean isBlackBackGround() {
        return false;
    }

    public void handleOnAdOpen() {
    }

    /**
     * Called both on receiving items and in onFailed, so a subclass sees every response outcome.
     */
    public void handleOnAdReceived() {
    }

    public void handleError101() {
    }

    public void handleVideoComplete() {
    }

    public void notifyFailed(ErrorCode errorCode) {
        // With a controller the failure goes through it; without one, onFailed runs here directly.
        QAdBaseVideoController controller = mQAdVideoController;
        if (controller != null) {
            controller.notifyFailed(errorCode);
        } else {
            onFailed(errorCode);
        }
    }

    /** The request took too long: it is cancelled and the ad ends without showing. */
    public void handleAdRequestTimeout(int videoStatus) {
        // videoStatus is only logged. The controller cancels first, then the hook runs, then EC205
        // is reported and the ad finishes with reason 0.
        QAdLog.i(TAG, "handleAdRequestTimeout, status = " + videoStatus);
        QAdBaseVideoController controller = mQAdVideoController;
        if (controller != null) {
            controller.cancelRequestAd();
        }
        onCancelRequestAd();
        notifyAdError(new ErrorCode(ErrorCode.EC205, ErrorCode.EC205_MSG));
        notifyAdFinish(0);
    }

    public void notifyAdRequestBegin() {
        IQAdMgrListener listener = mIQAdMgrListener;
        if (listener != null) {
            listener.onAdRequestBegin(getAdType(), "", QAdVideoHelper.getCurrentTimeInfo());
        }
    }

    private void notifyAdError(ErrorCode errorCode) {
        IQAdMgrListener listener = mIQAdMgrListener;
        if (listener != null) {
            QAdErrorInfo errorInfo = new QAdErrorInfo();
            errorInfo.setErrorMsg(errorCode.getMsg());
            // Request errors pass 1 as the second argument; player errors pass 2.
            listener.onAdError(getAdType(), 1, errorCode.getCode(), errorInfo);
        }
    }

    /** Ends the ad once: the manager's listener hears the completion, then the finish listener. */
    public void notifyAdFinish(int completeReason) {
        // The check and the set share the lock, so a completion racing a skip notifies only once.
        // Later calls return without doing anything.
        synchronized (this) {
            if (mIsFinished) {
                return;
            }
            mIsFinished = true;
            // Status 7 is set on every path, including a skip in the middle of playback.
            mQAdVideoStatus = 7;
        }
        QAdLog.i(TAG, "notifyAdFinish, reason = " + completeReason);
        IQAdMgrListener listener = mIQAdMgrListener;
        if (listener != null) {
            // The position comes from the player, or 0 when no player exists.
            listener.onAdCompletion(getAdType(), getAdCurrentPosition());
        }
        IVideoAdListener finishListener = mIVideoAdFinishListener;
        if (finishListener != null) {
            finishListener.onVideoAdFinish(getAdType(), completeReason);
        }
    }

    public void onAdVideoFinish(int completeReason) {
        notifyAdFinish(completeReason);
    }

    // The controller's callbacks.

    @Override
    public QAdDynamicAdController getDynamicAdController() {
        return mDynamicAdController;
    }

    public void updateDynamicAdController(QAdDynamicAdController controller) {
        mDynamicAdController = controller;
    }

    @Override
    public ViewGroup getParentView() {
        return mParentView;
    }

    @Override
    public QAdVideoInfo getVideoInfo() {
        return mQAdVideoInfo;
    }

    @Override
    public void onAdSendCgiRequest() {
        IQAdMgrListener listener = mIQAdMgrListener;
        if (listener != null) {
            listener.onAdSendCgiRequest(getAdType(), QAdVideoHelper.getCurrentTimeInfo());
        }
    }

    @Override
    public void onAdLoadFinish() {
        IQAdMgrListener listener = mIQAdMgrListener;
        if (listener != null) {
            listener.onAdLoadFinish(getAdType(), QAdVideoHelper.getCurrentTimeInfo());
        }
    }

    @Override
    public void onCancelRequestAd() {
    }

    /** The items to play: they are handed to the manager's listener and opened in the ad player. */
    @Override
    public void onReceiveAd(List<AdVideoItemWrapper> adItems) {
        // The hook runs before the finished check, so it also sees a response that arrives after a
        // timeout.
        handleOnAdReceived();
        // A response that arrives after the ad finished is dropped without opening a player.
        if (mIsFinished) {
            return;
        }
        List<QAdVideoItem> videoItems = convertVideoItems(adItems);
        // If every item lacks a video item, the result is empty and the load fails with EC101,
        // which also calls handleError101.
        if (videoItems.isEmpty()) {
            onFailed(new ErrorCode(ErrorCode.EC101, ErrorCode.EC101_MSG));
            return;
        }
        mQAdVideoStatus = 2;
        long duration = 0;
        // A 15000 ms video plus an image of 5000 ms gives mAllAdDuration 20000.
        for (QAdVideoItem item : videoItems) {
            duration += item.isImage() ? item.getImageDurationMs() : item.getDuration();
        }
        mAllAdDuration = duration;
        IQAdMgrListener listener = mIQAdMgrListener;
        if (listener != null) {
            // The listener receives the items and the total length before the player opens them.
            listener.onAdReceived(getAdType(), mAllAdDuration, videoItems, QAdVideoHelper.getCurrentTimeInfo());
        }
        openPlayer(videoItems);
    }

    private List<QAdVideoItem> convertVideoItems(List<AdVideoItemWrapper> adItems) {
        List<QAdVideoItem> videoItems = new ArrayList<>();
        if (adItems == null) {
            return videoItems;
        }
        // Every item gets the main video's cid, or "" when no video info is set.
        String cid = mQAdVideoInfo != null ? mQAdVideoInfo.getCid() : "";
        for (AdVideoItemWrapper wrapper : adItems) {
            // Entries with no video item are skipped, so the result can be shorter than the input.
            if (wrapper == null || wrapper.adItem == null || wrapper.adItem.videoItem == null) {
                continue;
            }
            QAdVideoItem item = new QAdVideoItem();
            item.setCid(cid);
            item.setVid(wrapper.adItem.videoItem.vid);
            item.setDuration(wrapper.adItem.videoItem.duration);
            item.setEncodeFormat(wrapper.adItem.videoItem.encodeFormat);
            item.setFileSize(wrapper.adItem.videoItem.fileSize);
            item.setFileMd5(wrapper.adItem.videoItem.md5);
            item.setDefinition(wrapper.definition);
            item.setCachePath(wrapper.cachePath);
            item.setCached(wrapper.isCache);
            item.setPlayUrl(wrapper.adItem.videoItem.url);
            // 0 when the order has no max-view item.
            item.setMaxViewDuration(wrapper.adItem.maxViewItem != null ? wrapper.adItem.maxViewItem.showTime : 0);
            videoItems.add(item);
        }
        return videoItems;
    }

    private synchronized void openPlayer(List<QAdVideoItem> videoItems) {
        // After release the context is null, so a late response fails with EC103 and finishes with
        // reason 0.
        if (mContext == null) {
            onFailed(new ErrorCode(ErrorCode.EC103, ErrorCode.EC103_MSG));
            return;
        }
        // One player is created lazily and reused; its callback is set only when it is created.
        if (mQAdPlayerManager == null) {
            mQAdPlayerManager = new QAdPlayerManager(mContext, mParentView, false);
            mQAdPlayerManager.setQAdMediaPlayerCallBack(this);
        }
        // Mute is applied before open, so the first frame already plays at the requested volume.
        mQAdPlayerManager.setOutputMute(mIsOutputMute);
        mQAdVideoStatus = 3;
        mQAdPlayerManager.open(videoItems);
    }

    @Override
    public void onFailed(ErrorCode errorCode) {
        handleOnAdReceived();
        QAdLog.i(TAG, "onFailed, code = " + (errorCode != null ? errorCode.getCode() : -1));
        // A null code still finishes with reason 0 but reports no error.
        if (errorCode != null && errorCode.getCode() == ErrorCode.EC101) {
            handleError101();
        }
        if (errorCode != null) {
            notifyAdError(errorCode);
        }
        notifyAdFinish(0);
    }

    @Override
    public void onCustomCommand(String command, Object data) {
        IQAdMgrListener listener = mIQAdMgrListener;
        if (listener != null) {
            listener.onCustomCommand(getAdType(), command, data);
        }
    }

    @Override
    public int reportPlayPosition() {
        return (int) getAdCurrentPosition();
    }

    @Override
    public void onForceSkipAd(boolean skipAll) {
        QAdPlayerManager playerManager = mQAdPlayerManager;
        // Skips everything with reason 2 when asked or when no player exists. Otherwise the player
        // moves to its next item, and the ad finishes only when the player later reports
        // completion.
        if (skipAll || playerManager == null) {
            skipAd(2);
        } else {
            playerManager.seekToNextVideo();
        }
    }

    // The ad player's events: 1 prepared, 10 playing, 0 all played, 3 error.

    @Override
    public void onEvent(int event, int arg1, int arg2, Object obj) {
        switch (event) {
            case 1:
                handleAdPlayerPrepared();
                break;
            case 10:
                // Set without the lock; any event not handled here is ignored.
                mQAdVideoStatus = 5;
                break;
            case 0:
                handleAdPlayerComplete();
                break;
            case 3:
                handleAdPlayerError(arg1);
                break;
            default:
                break;
        }
    }

    /** The ad can play: it is shown and the manager's listener is asked to start it. */
    public synchronized void handleAdPlayerPrepared() {
        // A prepare that arrives after the ad finished is ignored, so the listener never hears
        // onAdPrepared.
        if (mIsFinished) {
            return;
        }
        mQAdVideoStatus = 4;
        QAdPlayerManager playerManager = mQAdPlayerManager;
        IQAdPlayerLayout layout = playerManager != null ? playerManager.getPlayerLayout() : null;
        if (layout != null) {
            // Subclasses choose whether the background is black; the color passed is always black.
            layout.readyRender(isBlackBackGround(), Color.BLACK);
        }
        IQAdMgrListener listener = mIQAdMgrListener;
        if (listener != null) {
            listener.onAdPrepared(getAdType(), mAllAdDuration, QAdVideoHelper.getCurrentTimeInfo());
        }
    }

    public void handleAdPlayerComplete() {
        QAdBaseVideoController controller = mQAdVideoController;
        if (controller != null) {
            // The controller is told before the finish, so its work on completion runs first.
            controller.informAdFinished();
        }
        notifyAdFinish(1);
    }

    private void handleAdPlayerError(int errorCode) {
        QAdBaseVideoController controller = mQAdVideoController;
        if (controller != null) {
            controller.onPlayerError(errorCode);
        }
        IQAdMgrListener listener = mIQAdMgrListener;
        if (listener != null) {
            listener.onAdPlayError(getAdType(), 2, errorCode, new QAdErrorInfo());
        }
        // A player error ends the ad with reason 1, the same as playing to the end.
        notifyAdFinish(1);
    }

    // The manager's calls.

    public synchronized boolean startAd() {
        QAdPlayerManager playerManager = mQAdPlayerManager;
        // Starts only from prepared (4) or paused (6). Calling it while playing (5) or before
        // prepare returns false and changes nothing.
        if (playerManager == null || (mQAdVideoStatus != 4 && mQAdVideoStatus != 6)) {
            return false;
        }
        playerManager.start();
        mQAdVideoStatus = 5;
        QAdBaseVideoController controller = mQAdVideoController;
        // The first start reports to the controller once; later starts only resume the player and
        // tell the listener.
        if (!mHasStarted) {
            mHasStarted = true;
            if (controller != null) {
                controller.onStartAd(0);
            }
        }
        IQAdMgrListener listener = mIQAdMgrListener;
        if (listener != null) {
            listener.onAdPlaying(getAdType(), getAdCurrentPosition());
        }
        return true;
    }

    public synchronized boolean pauseAd() {
        QAdPlayerManager playerManager = mQAdPlayerManager;
        // Pauses only from playing (5); any other status returns false.
        if (playerManager == null || mQAdVideoStatus != 5) {
            return false;
        }
        playerManager.pause();
        mQAdVideoStatus = 6;
        IQAdMgrListener listener = mIQAdMgrListener;
        if (listener != null) {
            listener.onAdPause(getAdType(), getAdCurrentPosition());
        }
        return true;
    }

    public boolean skipAd(int completeReason) {
        // Returns false once finished. Otherwise the controller reports exposure, then the ad
        // finishes with the given reason.
        if (mIsFinished) {
            return false;
        }
        QAdBaseVideoController controller = mQAdVideoController;
        if (controller != null) {
            controller.doExposureReportWhenSkip();
        }
        notifyAdFinish(completeReason);
        return true;
    }

    /** Stops the request and the player; the views stay until release. */
    public void closeAd(int completeReason) {
        // Neither calls notifyAdFinish nor changes the status; the caller decides how the ad ends.
        QAdLog.i(TAG, "closeAd, reason = " + completeReason);
        QAdBaseVideoController controller = mQAdVideoController;
        if (controller != null) {
            controller.cancelRequestAd();
            controller.onCloseAd(completeReason);
        }
        QAdPlayerManager playerManager = mQAdPlayerManager;
        if (playerManager != null) {
            playerManager.close();
        }
    }

    public void release() {
        QAdBaseVideoController controller = mQAdVideoController;
        if (controller != null) {
            controller.destroy();
        }
        QAdPlayerManager playerManager = mQAdPlayerManager;
        // The field is cleared before the player is released, so other threads see null and skip
        // it.
        mQAdPlayerManager = null;
        if (playerManager != null) {
            playerManager.release();
        }
        // Clearing the context makes a later openPlayer fail with EC103 instead of building a new
        // player.
        mContext = null;
    }

    public QAdStatus getAdStatus() {
        QAdStatus status = new QAdStatus();
        status.setAdType(getAdType());
        status.setQAdPlayerStatus(mQAdVideoStatus);
        return status;
    }

    public long getAdCurrentPosition() {
        QAdPlayerManager playerManager = mQAdPlayerManager;
        return playerManager != null ? playerManager.getCurrentPositionMs() : 0;
    }

    /** The ad time left, -1 before the ad is received. */
    public long getRemainTime() {
        // 0 means nothing has been received yet, so -1 tells that case apart from no time left.
        if (mAllAdDuration <= 0) {
            return -1;
        }
        // Clamped at 0, so a total of 20000 with the position at 25000 gives 0, not -5000.
        return Math.max(0, mAllAdDuration - getAdCurrentPosition());
    }

    public boolean isContinuePlaying() {
        // True only in status 5; paused and prepared count as not playing.
        return mQAdVideoStatus == 5;
    }

    public boolean onKeyEvent(KeyEvent event) {
        return false;
    }

    public ViewGroup getPlayerLayout() {
        return mParentView;
    }

    /** Whether the main video plays (the split ad follows it). */
    public boolean isVideoPlaying() {
        return true;
    }

    public void onMuteButtonClicked(boolean openMute) {
        setOutputMute(openMute);
    }

    public void setAudioGainRatio(float ratio) {
        QAdPlayerManager playerManager = mQAdPlayerManager;
        if (playerManager != null) {
            playerManager.setAudioGainRatio(ratio);
        }
    }

    public void setEnableClick(boolean enableClick) {
        isEnableClick = enableClick;
        QAdBaseVideoController controller = mQAdVideoController;
        if (controller != null) {
            controller.setEnableClick(enableClick);
        }
    }

    public boolean setOutputMute(boolean isMute) {
        mIsOutputMute = isMute;
        QAdBaseVideoController controller = mQAdVideoController;
        if (controller != null) {
            controller.setPlayerMute(isMute);
        }
        QAdPlayerManager playerManager = mQAdPlayerManager;
        // The mute is stored even without a player, but the call then returns false.
        return playerManager != null && playerManager.setOutputMute(isMute);
    }

    public void setRealTimeStrategy(Map<String, Object> strategy) {
        mAdStrategy = strategy;
        QAdBaseVideoController controller = mQAdVideoController;
        if (controller != null) {
            controller.triggerInstantUIStrategy(strategy);
        }
    }

    public void setRealTimeStrategySync(Map<String, Object> strategy) {
        // Applies the strategy the same way as setRealTimeStrategy.
        setRealTimeStrategy(strategy);
    }

    /** The anchor's data for the mid-roll types; the others take none. */
    public void setTransparentData(AdAnchorItemWrapper data) {
    }

    public synchronized void setQAdMgrListener(IQAdMgrListener listener) {
        mIQAdMgrListener = listener;
    }

    public synchronized void setVideoAdFinishListener(IVideoAdListener listener) {
        mIVideoAdFinishListener = listener;
    }

    public synchronized void updateContext(Context context) {
        mContext = context;
        QAdBaseVideoController controller = mQAdVideoController;
        if (controller != null) {
            controller.updateContext(context);
        }
    }

    public synchronized void updatePlayerView(ViewGroup parentView) {
        mParentView = parentView;
        QAdPlayerManager playerManager = mQAdPlayerManager;
        if (playerManager != null) {
            // Without a player only the field changes; openPlayer builds the next player on this
            // view.
            playerManager.doUpdatePlayerView(parentView);
        }
    }

    public void updateVideoInfo(QAdVideoInfo videoInfo) {
        mQAdVideoInfo = videoInfo;
        QAdBaseVideoController controller = mQAdVideoController;
        if (controller != null) {
            // The controller is told as well, so both see the same video.
            controller.updateVideoInfo(videoInfo);
        }
    }

    public void updateUserInfo(QAdUserInfo userInfo) {
        mQAdUserInfo = userInfo;
    }

    public void updateDefinition(String definition) {
        mDefinition = definition;
    }

    public void updateVideoPlayTime(long playTime) {
        mVideoPlayTime = playTime;
    }
}
