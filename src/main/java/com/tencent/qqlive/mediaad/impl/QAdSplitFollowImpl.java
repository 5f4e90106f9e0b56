/*
 * Runs a follow-up ad that is inserted beside the main video, driven by a fixed sequence of
 * numbered messages. loadSplitAd stores the anchor, starts a load timeout and hands the host a
 * QAdSplitFollowAdMgr built on the shared event handler. The host then posts messages that
 * msgFunctionInit routes to the step handlers: register listener, load success, countdown start,
 * show, play-status change, dialog pause and close. Showing wraps the ad view in a new black
 * container, passes it to the host listener, starts playback and follows activity pause and
 * resume. Closing cancels the timeout, drops queued messages, unregisters the lifecycle callback
 * and resets the per-show flags.
 */
package com.tencent.qqlive.mediaad.impl;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Message;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.bridge.adapter.QADActivityServiceAdapter;
import com.tencent.qqlive.mediaad.controller.QAdVideoTimeOutHandler;
import com.tencent.qqlive.mediaad.controller.split.ISplitFollowAdMgr;
import com.tencent.qqlive.mediaad.controller.split.QAdSpitProxyListener;
import com.tencent.qqlive.mediaad.controller.split.QAdSplitFollowAdMgr;
import com.tencent.qqlive.mediaad.controller.split.SplitAdDefine;
import com.tencent.qqlive.mediaad.controller.split.SplitAdEventHandler;
import com.tencent.qqlive.mediaad.dynamicad.QAdInsideDynamicAdManager;
import com.tencent.qqlive.mediaad.dynamicad.schedule.QAdScheduledAdManager;
import com.tencent.qqlive.mediaad.view.BaseMidCountView;
import com.tencent.qqlive.mediaad.view.QAdSplitFollowCountView;
import com.tencent.qqlive.ona.protocol.jce.AdAnchorItem;
import com.tencent.qqlive.playerinterface.IQAdMgrListener;
import com.tencent.qqlive.playerinterface.QAdStatus;
import com.tencent.qqlive.qadconfig.adinfo.QAdInsideVideoConfig;
import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadcore.lifecycle.QAdPlayerLifecycleCallback;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.util.timer.QAdTimerHandler;
import com.tencent.qqlive.utils.ColorUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>
 * Package (包名)      com.tencent.qqlive.mediaad.impl
 * Description (描述)   插播广告
 * </p>
 **/
public class QAdSplitFollowImpl extends QAdMidVideoImpl implements QAdPlayerLifecycleCallback.PlayerControllerCallback,
        QAdTimerHandler.ITimeOutCallback {

    public static final String TAG = "[QAd]QAdSplitFollowImpl";

    /**
     * Host video view; the countdown view is attached here, not to the ad container.
     */
    private final ViewGroup mTVKVideoPlayerView;

    public AdAnchorItem mAdAnchorItem;
    private ViewGroup mSplitAdContainer;
    private boolean mIsVideoPrepared;
    private final Activity mCurrentActivity;

    /**
     * Replaced on every loadSplitAd; the volatile lets the timeout thread and the caller see the
     * same instance.
     */
    private volatile QAdVideoTimeOutHandler mQAdVideoTimeOutHandler;

    /**
     * Starts true; updated only by status messages 1 and 2.
     */
    private boolean mIsVideoPlaying = true;

    /**
     * Set when a dialog pauses the ad, so the next "playing" status knows to restart it.
     */
    private boolean mIsPauseFromDialog;

    /**
     * Set by message 1 and cleared on close; each step checks it for null, so events arriving
     * after close do nothing.
     */
    @Nullable
    private volatile ISplitFollowAdMgr.ISplitFollowAdListener mISplitFollowAdListener;

    private QAdPlayerLifecycleCallback mQAdPlayerLifecycleCallback;

    /**
     * Built during field initialisation, after the superclass constructor returns; the map's
     * lambdas call back into this instance.
     */
    private final SplitAdEventHandler mSplitAdEventHandler = new SplitAdEventHandler(msgFunctionInit());

    public QAdSplitFollowImpl(final Context context, final ViewGroup adParent, ViewGroup tvkVideoPlayerView) {
        super(context, adParent);
        // Captured once at construction; the lifecycle callback registered later watches this
        // activity.
        mCurrentActivity = QADActivityServiceAdapter.getTopActivity();
        mTVKVideoPlayerView = tvkVideoPlayerView;
    }

    private void checkTimeOut() {
        // The config value is in seconds, so a setting of 5 gives 5000 ms.
        final int timeout =  QAdInsideVideoConfig.sSplitFollowTimeOutValue.get() * 1000;
        // 回调超时检查
        mQAdVideoTimeOutHandler = new QAdVideoTimeOutHandler(timeout, this);
        mQAdVideoTimeOutHandler.checkTimeout("SplitFollowAdTimeoutChecker");
    }

    /**
     * Safe to call before any load, because the handler is null until checkTimeOut runs.
     */
    private void closeTimeOutCheck() {
        if (mQAdVideoTimeOutHandler != null) {
            mQAdVideoTimeOutHandler.closeHandlerThread();
        }
    }

    private ISplitFollowAdMgr.ISplitFollowAdListener getISplitFollowAdListener() {
        return mISplitFollowAdListener;
    }

    /**
     * Sends the same two event codes to both the scheduled and the dynamic ad managers as the ad
     * starts; handleCountEnd sends the matching pair on close.
     */
    private void handleCountBegin() {
        QAdScheduledAdManager.getInstance().handlePlayerEvent(this.mQAdVideoInfo,
                10006, 0, 0, "", null);
        QAdScheduledAdManager.getInstance().handlePlayerEvent(this.mQAdVideoInfo,
                10017, 0, 0, "", null);
        QAdInsideDynamicAdManager.getInstance().handlePlayerEvent(this.mQAdVideoInfo,
                10006, 0, 0, "", null);
        QAdInsideDynamicAdManager.getInstance().handlePlayerEvent(this.mQAdVideoInfo,
                10017, 0, 0, "", null);
    }

    private void handleCountEnd() {
        QAdScheduledAdManager.getInstance().handlePlayerEvent(this.mQAdVideoInfo,
                10018, 0, 0, "", null);
        QAdScheduledAdManager.getInstance().handlePlayerEvent(this.mQAdVideoInfo,
                10002, 0, 0, "", null);
        QAdInsideDynamicAdManager.getInstance().handlePlayerEvent(this.mQAdVideoInfo,
                10018, 0, 0, "", null);
        QAdInsideDynamicAdManager.getInstance().handlePlayerEvent(this.mQAdVideoInfo,
                10002, 0, 0, "", null);
    }

    private void initPlayerLifecycleCallback() {
        mQAdPlayerLifecycleCallback = new QAdPlayerLifecycleCallback(mCurrentActivity, this);
        mQAdPlayerLifecycleCallback.registerActivityLifecycleCallback();
    }

    /**
     * Returns null without a parent view or context, and onShowAd then finishes the ad.
     */
    private ViewGroup initSplitAdContainer() {
        if (mParentView == null || mContext == null) {
            return null;
        }

        // The parent view is detached from any current parent first, because an Android view can
        // have only one parent.
        QADUtil.safeRemoveChildView(mParentView);
        FrameLayout container = new FrameLayout(mContext);
        container.setBackgroundColor(Color.BLACK);
        final FrameLayout.LayoutParams videoLayoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Fills the container with the ad view, inset by the SplitAdDefine margins, so the black
        // background shows around it.
        videoLayoutParams.setMargins(SplitAdDefine.SPLIT_AD_CONTAINER_MARGIN_LEFT,
                SplitAdDefine.SPLIT_AD_CONTAINER_MARGIN_TOP, SplitAdDefine.SPLIT_AD_CONTAINER_MARGIN_RIGHT,
                SplitAdDefine.SPLIT_AD_CONTAINER_MARGIN_BOTTOM);
        container.addView(mParentView, videoLayoutParams);
        return container;
    }

    /**
     * Message codes 1 to 7 each map to one step; a code not in the map has no handler here.
     */
    private Map<Integer, SplitAdEventHandler.MessageExecutor> msgFunctionInit() {
        final Map<Integer, SplitAdEventHandler.MessageExecutor> executorMap = new HashMap<>();
        executorMap.put(1, message -> onAdInit(message));
        executorMap.put(2, message -> onLoadAdSuccess());
        executorMap.put(3, message -> onStartCountDown());
        executorMap.put(4, message -> onShowAd());
        executorMap.put(5, message -> onPlayStatusChange(message));
        executorMap.put(6, message -> onShowDialog());
        executorMap.put(7, message -> onSplitAdClosed());
        return executorMap;
    }

    /**
     * Ignores messages whose payload is not the host listener, leaving any earlier listener in
     * place.
     */
    private void onAdInit(Message message) {
        // step1
        if (message != null && message.obj instanceof ISplitFollowAdMgr.ISplitFollowAdListener) {
            QAdLog.i(TAG, "step1 onAdInit");
            mISplitFollowAdListener = (ISplitFollowAdMgr.ISplitFollowAdListener) message.obj;
        }
    }

    /**
     * Only Integer payloads count: 2 records a pause, 1 records playing, and any other value is
     * logged and ignored.
     */
    private void onPlayStatusChange(Message message) {
        if (message != null && message.obj instanceof Integer) {
            QAdLog.i(TAG, "step5 onPlayStatusChange status = " + message.obj);
            if ((int) message.obj == 2) {
                // 记录视频暂停状态
                mIsVideoPlaying = false;
            }

            if ((int) message.obj == 1) {
                // 记录视频播放状态
                mIsVideoPlaying = true;
                // Playback resuming always forces the player back to mute.
                if (mQAdVideoController != null) {
                    mQAdVideoController.setPlayerMute(true);
                }

                // 广告曾因弹窗暂停，视频恢复播放时重新开始广告
                if (mIsPauseFromDialog) {
                    QAdLog.i(TAG, "pause from dialog, startAd");
                    mIsPauseFromDialog = false;
                    startAd();
                }
            }
        }
    }

    /**
     * Runs once per show: mIsVideoPrepared blocks repeats until onSplitAdClosed clears it.
     */
    private void onShowAd() {
        QAdLog.i(TAG, "step4 onShowAd");
        if (mIsVideoPrepared) {
            QAdLog.i(TAG, "onShowAd, prepared has call");
            return;
        }

        mIsVideoPrepared = true;

        // A null container ends the ad at once, before the listener or the player is touched.
        mSplitAdContainer = initSplitAdContainer();
        if (mSplitAdContainer == null) {
            QAdLog.i(TAG, "onShowAd error, container is null");
            onAdVideoFinish(4);
            return;
        }

        if (mQAdPlayerManager != null) {
            QAdLog.i(TAG, "setBackGroundColor");
            mQAdPlayerManager.setBackGroundColor(ColorUtils.parseColor("#3A3A3D"));
            // Resizing is turned off so the player keeps the layout set by the container margins.
            mQAdPlayerManager.setResizePlayerEnable(false);
        }

        // The two ad managers are told the ad is starting before the host gets the container and
        // playback begins.
        handleCountBegin();
        final ISplitFollowAdMgr.ISplitFollowAdListener splitAdListener = getISplitFollowAdListener();
        if (splitAdListener != null) {
            splitAdListener.showAd(mSplitAdContainer);
        }
        startAd();
        // Registered only after the ad starts, so activity pause and resume route to pauseAd and
        // startAd from then on.
        initPlayerLifecycleCallback();
    }

    /**
     * Marks the pause so that the next status 1 message restarts the ad.
     */
    private void onShowDialog() {
        QAdLog.i(TAG, "onShowDialog");
        mIsPauseFromDialog = true;
        pauseAd();
    }

    /**
     * Undoes what onShowAd set up, so a later loadSplitAd and show can run again.
     */
    private void onSplitAdClosed() {
        QAdLog.i(TAG, "step6 onSplitAdClosed");
        closeTimeOutCheck();
        handleCountEnd();
        if (mISplitFollowAdListener != null) {
            mISplitFollowAdListener.closeAd();
            mISplitFollowAdListener = null;
        }

        if (mSplitAdEventHandler != null) {
            // Clears messages still queued, so no step posted before the close runs on a torn-down
            // ad.
            mSplitAdEventHandler.removeCallbacksAndMessages(null);
        }

        if (mQAdPlayerLifecycleCallback != null) {
            mQAdPlayerLifecycleCallback.unregisterActivityLifecycleCallback();
        }

        // 释放资源
        QADUtil.safeRemoveChildView(mParentView);
        QADUtil.safeRemoveChildView(mSplitAdContainer);
        mSplitAdContainer = null;
        mIsVideoPrepared = false;
        mIsPauseFromDialog = false;
    }

    private void onStartCountDown() {
        QAdLog.i(TAG, "step3 onStartCountDown");
        final ISplitFollowAdMgr.ISplitFollowAdListener splitAdListener = getISplitFollowAdListener();
        if (splitAdListener != null) {
            splitAdListener.onAdCountDownStart();
        }
    }

    /**
     * The superclass closes first; the split teardown then runs later, when message 7 is handled
     * on the event handler.
     */
    @Override
    public void closeAd(int videoStatus) {
        super.closeAd(videoStatus);
        if (mSplitAdEventHandler != null) {
            mSplitAdEventHandler.sendEmptyMessage(7);
        }
    }

    @Override
    public synchronized void createAndAddCountDownView() {
        if (mContext == null) {
            return;
        }

        BaseMidCountView  countdownView = new QAdSplitFollowCountView(mContext);
        if (mTVKVideoPlayerView != null) {
            QAdLog.i(TAG, "createAndAddCountDownView");
            mAdCountdownView = countdownView;
            mAdCountdownView.attachTo(mTVKVideoPlayerView);
        }
    }

    @NonNull
    @Override
    public QAdStatus getAdStatus() {
        // A new, empty status on every call.
        return new QAdStatus();
    }

    @Override
    public int getAdType() {
        return 24;
    }

    @Override
    public long getMidPlayCountdownTimes() {
        // Seconds from config turned into milliseconds as a long, so a setting of 15 gives 15000.
        return QAdInsideVideoConfig.sSplitFollowCountDownValue.get() * 1000L;
    }

    @Override
    public ViewGroup getPlayerLayout() {
        // Null before onShowAd and again after close.
        return mSplitAdContainer;
    }

    @Override
    public boolean isVideoPlaying() {
        QAdLog.i(TAG, "isVideoPlaying = " + mIsVideoPlaying);
        return mIsVideoPlaying;
    }

    /**
     * The anchor is stored before the timeout starts, and onLoadAdSuccess later reads it; the INIT
     * command is sent only once a manager listener is set.
     */
    public synchronized void loadSplitAd(AdAnchorItem anchorItem) {

        mAdAnchorItem = anchorItem;

        checkTimeOut();

        if (mIQAdMgrListener != null) {
            mIQAdMgrListener.onCustomCommand(getAdType(), "SPLIT_FOLLOW_AD_INIT",
                    new QAdSplitFollowAdMgr(mSplitAdEventHandler));
        }
    }

    /**
     * Stops the timeout first, so a late timeout cannot close an ad that has already loaded.
     */
    public void onLoadAdSuccess() {
        // step2
        QAdLog.i(TAG, "step2 onLoadAdSuccess");
        closeTimeOutCheck();
        // A success message with no anchor, for example one that arrives after the anchor was
        // cleared, ends the ad instead of loading.
        if (mAdAnchorItem == null) {
            QAdLog.i(TAG, "mAdAnchorItem is null");
            onAdVideoFinish(4);
            return;
        }

        loadAd(mAdAnchorItem);
    }

    @Override
    public void onMuteButtonClicked(boolean openMute) {
        QAdLog.i(TAG, "onVolumeChange, user open volume, isMute = " + openMute);
        if (!openMute && mISplitFollowAdListener != null) {
            mISplitFollowAdListener.pauseVideo();
        }
    }

    @Override
    public void onPlayerPause() {
        pauseAd();
    }

    @Override
    public void onPlayerResume() {
        startAd();
    }

    @Override
    public synchronized void setQAdMgrListener(IQAdMgrListener adMgrListener) {
        // The host listener is wrapped in a proxy that also holds the event handler; loadSplitAd
        // sends its INIT command through this proxy.
        this.mIQAdMgrListener = new QAdSpitProxyListener(adMgrListener, mSplitAdEventHandler);
    }

    @Override
    public void timeOutToDo() {
        QAdLog.i(TAG, "call-ad, execute timeout runnable");
        handleAdRequestTimeout(mQAdVideoStatus);
    }
}
