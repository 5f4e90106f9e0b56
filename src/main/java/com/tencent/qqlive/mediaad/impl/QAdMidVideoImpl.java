/*
 * Runs a mid-roll ad that can have a countdown before playback starts. loadAd checks the user,
 * video and anchor data, builds the request and passes it to a QAdMidrollController.
 * setTransparentData pushes caller data into that controller. When the player is prepared and a
 * countdown is set, the player view is hidden and a 200 ms tick posted on QAdMediaMessageThread
 * lowers the remaining time, notifies the listener and updates an optional countdown view; at zero
 * the tick calls handleAdPlayerPrepared again to play. Activity lifecycle callbacks pause the
 * ticks while the host activity is stopped and resume them when it resumes, with synchronized
 * methods and volatile flags guarding the shared countdown state.
 */
package com.tencent.qqlive.mediaad.impl;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.mediaad.controller.QAdMidrollController;
import com.tencent.qqlive.mediaad.data.AdAnchorItemWrapper;
import com.tencent.qqlive.mediaad.data.ErrorCode;
import com.tencent.qqlive.mediaad.view.BaseMidCountView;
import com.tencent.qqlive.mediaad.view.QAdSplitFollowCountView;
import com.tencent.qqlive.ona.protocol.jce.AdAnchorItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoRequest;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoResponse;
import com.tencent.qqlive.ona.protocol.jce.InsideVideoSkipAdInfo;
import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.utility.BaseActivityLifecycleCallbacks;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.report.videofunnel.reportbean.VideoFunnelInfo;
import com.tencent.qqlive.toast.ToastUtil;
import com.tencent.qqlive.util.QADInsideDataHelper;
import com.tencent.qqlive.util.QAdInsideConfigHelper;
import com.tencent.qqlive.util.QAdMediaMessageThread;
import com.tencent.qqlive.util.adloadchecker.QAdLoadCheckerFactory;

import java.lang.ref.WeakReference;
import java.util.Map;

public class QAdMidVideoImpl extends QAdBaseVideoImpl {

    /**
     * Tick length in ms; each handleCountDown run subtracts exactly this much from
     * mMidPlayCountdownTimes, so the countdown moves in 200 ms steps.
     */
    private static final int RECHECK_INTERVAL_MS = 200;

    public BaseMidCountView mAdCountdownView;
    private String mAdCompleteToast; // 广告播放完成时的toast提示
    /**
     * Starts from config and is set to 0 by setCancelPlayCountDownTime. It drops by 200 per tick
     * and can go below zero when it is not a multiple of 200, for example 500 → 300 → 100 → -100.
     */
    private long mMidPlayCountdownTimes;// 广告延缓播放时间，单位 ms
    /**
     * Set by pauseCountDown and cleared by startCountDown; a tick that runs while it is set does
     * nothing and posts no further tick.
     */
    private volatile boolean mIsPausedCountdown = false;
    /**
     * Set on the first tick that has time left and never cleared in this class, so the start
     * notification and view rebuild in startCountDownFirstTime happen once per instance.
     */
    private volatile boolean mIsCountDownFirstStart = false;
    /**
     * True while a tick is queued; it stops startCountDown from queuing a second runnable, and
     * handleCountDown clears it first.
     */
    private volatile boolean mIsCountDownPosted = false;

    /**
     * Activity taken from the constructor context and held weakly; getCurActivity uses it when
     * mContext is not itself an Activity.
     */
    private final WeakReference<Activity> mActivityRef;
    /**
     * Non-null exactly while registered with the application; register and unregister check it to
     * avoid double registration.
     */
    private Application.ActivityLifecycleCallbacks mActivityLifecycleCallback;
    private String mAnchorId;

    public QAdMidVideoImpl(Context context, ViewGroup parentContainer) {
        super(context, parentContainer, null);
        // Read here, before setTransparentData can set it to zero; a value of 0 or less means play
        // without a countdown.
        mMidPlayCountdownTimes = getMidPlayCountdownTimes();
        mQAdVideoController = new QAdMidrollController(context);
        mQAdVideoController.setAdListener(this);
        mActivityRef = new WeakReference<>(QADUtil.getActivityThoughContext(context));
    }

    @Override
    public int getAdType() {
        return 3;
    }

    @Override
    public ErrorCode checkShouldLoadAd() {
        // Uses the same ad type 3 as getAdType; a null result means loading may go ahead.
        ErrorCode errorCode = QAdLoadCheckerFactory.buildLoadCheckerWithAdType(3).check(mContext, mQAdRequestInfo);
        if (errorCode != null) {
            QAdLog.d(TAG, "[CHECK][LOADAD] 不请求广告错误码：" + errorCode.getCode()
                    + "MSG;" + errorCode.getMsg());
        }
        return errorCode;
    }

    /**
     * 获取中插广告播放的倒计时时间
     */
    public long getMidPlayCountdownTimes() {
        // 从配置中读
        return QAdInsideConfigHelper.getMidrollCountDownDuration() * 1000L;
    }

    @Override
    public AdInsideVideoRequest makeRequest() {
        return QAdVideoHelper.makeAdInsideVideoRequest(mContext, mQAdVideoInfo, mDefinition, mQAdUserInfo, mRequestId, 4, null);
    }

    @Override
    public void onReceivedVideoAdResponse(@NonNull AdInsideVideoResponse response) {

    }

    @Override
    public synchronized void handleAdPlayerPrepared() {
        // With time left, playback waits: the view is hidden, ticks start and lifecycle callbacks
        // are hooked. handleCountDown calls this method again once the countdown ends, and
        // cancelled countdowns take the else branch directly; that branch plays only if the player
        // manager reports ready, and otherwise nothing happens.
        if (mMidPlayCountdownTimes > 0) {
            QAdLog.i(TAG, "handleAdPlayerPrepared, in subclass 1");
            setPlayerViewVisible(false);
            startCountDown();
            registerActivityLifecycleCallback();
        } else if (mMidPlayCountdownTimes <= 0 && mQAdPlayerManager.isReadyToPlay()) {
            QAdLog.i(TAG, "handleAdPlayerPrepared, in subclass 2");
            setPlayerViewVisible(true);
            super.handleAdPlayerPrepared();
        }
    }

    private void setPlayerViewVisible(boolean visible) {
        if (mQAdPlayerManager != null) {
            mQAdPlayerManager.setPlayerViewVisible(visible);
        }
    }

    @Override
    public void release() {
        super.release();
        // Only sets the pause flag; a tick already queued still runs once, sees the flag and stops
        // re-posting.
        pauseCountDown();
        closeCountDownView();
        unregisterActivityLifecycleCallback();
    }

    @Override
    public void handleAdPlayerComplete() {
        super.handleAdPlayerComplete();
        // A missing toast is stored as an empty string by setAdCompleteToast, so it is skipped
        // here.
        if (!TextUtils.isEmpty(mAdCompleteToast)) {
            ToastUtil.showToastShort(mAdCompleteToast);
        }
    }

    /**
     * 请求中插广告
     */
    public synchronized void loadAd(AdAnchorItem data) {
        // The begin notification goes out before validation; each call then ends in either
        // notifyAdPlayCallback or notifyAdFinish(0).
        notifyAdRequestBegin();
        // do/while(false) lets each missing input break straight out to notifyAdFinish(0).
        do {
            if (mQAdUserInfo == null) {
                QAdLog.i(TAG, "loadAd, params is null, mQAdUserInfo = " + mQAdUserInfo + ", mQAdVideoInfo = " + mQAdVideoInfo + ", mDefinition = " + mDefinition);
                break;
            }
            if (mQAdVideoInfo == null) {
                QAdLog.i(TAG, "loadAd, params is null, mQAdUserInfo = " + mQAdUserInfo + ", mQAdVideoInfo = " + mQAdVideoInfo + ", mDefinition = " + mDefinition);
                break;
            }
            if (data == null) {
                QAdLog.i(TAG, "loadAd, params is null, mQAdUserInfo = " + mQAdUserInfo + ", mQAdVideoInfo = " + mQAdVideoInfo + ", mDefinition = " + mDefinition);
                break;
            }
            // Without a pointItem, the anchor id from an earlier call is kept and later reported
            // by notifyAdPlayCallback.
            if (data.pointItem != null) {
                mAnchorId = data.pointItem.anchorId;
            }
            mQAdVideoStatus = 1;
            QAdVideoHelper.setQAdConfig(mQAdUserInfo);
            mQAdVideoController.setRequestId(mRequestId);
            AdInsideVideoRequest request = makeRequest();
            // The request info is given to the controller before checkShouldLoadAd, which reads
            // mQAdRequestInfo, so this order must be kept.
            mQAdRequestInfo = QAdVideoHelper.createRequestInfo(request, mRequestId, mQAdVideoInfo.getVideoDuration(), getAdType());
            mQAdVideoController.updateRequestInfo(mQAdRequestInfo);
            ErrorCode errorCode = checkShouldLoadAd();
            if (errorCode == null) {
                QAdLog.i(TAG, "loadAd, ready to request");
                ((QAdMidrollController) mQAdVideoController).loadAd(request, data);
            } else {
                QAdLog.i(TAG, "loadAd, not need to show ad");
                // A rejected load is reported through the controller rather than notifyAdFinish;
                // the anchor callback below still fires.
                mQAdVideoController.notifyFailed(errorCode);
            }
            notifyAdPlayCallback();
            return;
        } while (false);
        notifyAdFinish(0);
    }

    public void notifyAdPlayCallback() {
        if (mIQAdMgrListener != null) {
            mIQAdMgrListener.onCustomCommand(getAdType(), "ANCHOR_INFO_COMPLETE", mAnchorId);
        }
    }

    /**
     * 持有业务层透传数据，进行赋值
     */
    public void setTransparentData(AdAnchorItemWrapper data) {
        // data must be non-null. The cancel-countdown flag only takes effect if this runs before
        // handleAdPlayerPrepared reads mMidPlayCountdownTimes.
        setVideoFunnelInfo(data.getAnchorFunnelInfo());
        setAdCompleteToast(data.getWatchAdCompleteToast());
        setFrom(data.getFrom());
        setIsPortraitEpisode(data.isPortraitEpisode());
        setCancelPlayCountDownTime(data.needCancelMidPlayCountDown());
        setSkipAdInfo(data.getSkipAdInfo());
    }

    /**
     * 传递trueview skip info信息
     */
    private void setSkipAdInfo(InsideVideoSkipAdInfo extra) {
        mQAdVideoController.handleMultiTrueViewAdInfo(extra);
    }

    private void setFrom(int data) {
        mQAdVideoController.setFrom(data);
    }

    private void setIsPortraitEpisode(boolean data) {
        mQAdVideoController.setIsPortraitEpisode(data);
    }

    private void setAdCompleteToast(@Nullable String data) {
        if (TextUtils.isEmpty(data)) {
            mAdCompleteToast = "";
        } else {
            mAdCompleteToast = data;
        }
    }

    private void setVideoFunnelInfo(VideoFunnelInfo data) {
        mQAdVideoController.setVideoFunnelInfo(data);
    }

    @Override
    public synchronized void updatePlayerView(ViewGroup parentContainer) {
        QAdLog.i(TAG, "updatePlayerView");
        // The new parent is stored first because createAndAddCountDownView attaches to
        // mParentView; the old view is closed so only one stays attached.
        mParentView = parentContainer;
        closeCountDownView();
        createAndAddCountDownView();
        super.updatePlayerView(parentContainer);
    }

    private void setCancelPlayCountDownTime(boolean data) {
        // false leaves the current value unchanged rather than restoring the configured one.
        if (data) {
            mMidPlayCountdownTimes = 0L;
        }
    }

    /**
     * 触发实时UI策略
     */
    @Override
    public void setRealTimeStrategy(Map<String, Object> params) {
        mQAdVideoController.triggerInstantUIStrategy(params);
    }

    // Count down view related func below.

    /**
     * 创建倒计时视图并添加到父容器
     */
    public synchronized void createAndAddCountDownView() {
        // Without an own view or a parent, it returns and attaches nothing.
        BaseMidCountView ownCountView = getOwnCountView();
        if (ownCountView == null || mParentView == null) {
            return;
        }
        QAdLog.i(TAG, "createAndAddCountDownView");
        mAdCountdownView = ownCountView;
        mAdCountdownView.attachTo(mParentView);
    }

    /**
     * 仅小窗跟随样式有自己的倒计时视图
     */
    private BaseMidCountView getOwnCountView() {
        BaseMidCountView splitFollowCountView = null;
        // Only submarine-style subtypes get a QAdSplitFollowCountView; all others get null and
        // show no countdown view of their own.
        if (QADInsideDataHelper.isSubmarineStyle(mQAdVideoController.getAdSubtype()) && mContext != null) {
            splitFollowCountView = new QAdSplitFollowCountView(mContext);
        }
        return splitFollowCountView;
    }

    private synchronized void closeCountDownView() {
        if (mAdCountdownView != null) {
            QAdLog.i(TAG, "closeCountDownView");
            mAdCountdownView.close();
            mAdCountdownView = null;
        }
    }

    /**
     * 开始倒计时
     */
    private synchronized void startCountDown() {
        QAdLog.i(TAG, "startCountDown");
        // Clearing the pause flag here is what resumes ticking after onActivityResumed. The early
        // return keeps two ticks from being queued at once, which would double the rate at which
        // time is subtracted.
        mIsPausedCountdown = false;
        if (mIsCountDownPosted) {
            return;
        }
        mIsCountDownPosted = true;
        QAdMediaMessageThread.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                handleCountDown();
            }
        }, RECHECK_INTERVAL_MS);
    }

    /**
     * 开始倒计时后第一次启动
     */
    private synchronized void startCountDownFirstTime(long time) {
        QAdLog.i(TAG, "startCountDownFirstTime");
        // The listener receives the first shown remaining time together with the total ad
        // duration.
        mIsCountDownFirstStart = true;
        if (mIQAdMgrListener != null) {
            mIQAdMgrListener.onMidAdCountDownStart(getAdType(), time, mAllAdDuration);
        }
        closeCountDownView();
        createAndAddCountDownView();
    }

    /**
     * 处理倒计时
     */
    private synchronized void handleCountDown() {
        // Cleared before any check, so a later startCountDown can queue a new tick even if this
        // one stops.
        mIsCountDownPosted = false;
        do {
            if (mIsPausedCountdown) {
                // 停止倒计时，什么都不做
                break;
            }
            if (mContext == null) {
                break;
            }
            // Example: a 3 s config gives 3000, which becomes 2800 on the first tick; after 15
            // ticks it reaches 0 and takes the completion branch.
            long seconds = mMidPlayCountdownTimes - RECHECK_INTERVAL_MS;
            mMidPlayCountdownTimes = seconds;
            if (seconds > 0) {
                // 展示的剩余时间不低于1000ms
                long countDown = seconds >= 1000 ? (int) seconds : 1000L;
                if (!mIsCountDownFirstStart) {
                    startCountDownFirstTime(countDown);
                }
                if (mAdCountdownView != null) {
                    mAdCountdownView.setCountDown((int) countDown);
                }
                if (mIQAdMgrListener != null) {
                    mIQAdMgrListener.onMidAdCountDown(getAdType(), countDown, mAllAdDuration);
                }
                // Re-posting from inside the tick keeps the chain going; a pause ends it by making
                // the next tick break out.
                startCountDown();
            } else {
                // 倒计时结束，真正开始播广告
                QAdLog.i(TAG, "handleCountDown, mid ad count down complete");
                // Teardown comes before handleAdPlayerPrepared. With mMidPlayCountdownTimes now at
                // or below zero, that call goes to the play branch.
                closeCountDownView();
                unregisterActivityLifecycleCallback();
                if (mIQAdMgrListener != null) {
                    mIQAdMgrListener.onMidAdCountDownCompletion(getAdType());
                }
                handleAdPlayerPrepared();
            }
            return;
        } while (false);

        QAdLog.i(TAG, "handleCountDown, pause count down");
    }

    /**
     * 暂停倒计时
     */
    private synchronized void pauseCountDown() {
        QAdLog.i(TAG, "pauseCountDown");
        mIsPausedCountdown = true;
    }

    private Activity getCurActivity() {
        // mContext is used if it is an Activity; otherwise the weakly held activity is used, which
        // may be null after collection.
        if (mContext instanceof Activity) {
            return (Activity) mContext;
        }
        if (mActivityRef == null) {
            return null;
        }
        return mActivityRef.get();
    }

    private void handleActivityBackground(Activity activity) {
        // The callbacks fire for every activity in the app; only a stop of the ad's own activity
        // pauses the countdown.
        if (activity == getCurActivity()) {
            QAdLog.i(TAG, "handleActivityBackground, ad activity background, call pauseCountDown");
            pauseCountDown();
            return;
        }
    }

    private void handleActivityForeground(Activity activity) {
        if (activity == getCurActivity()) {
            QAdLog.i(TAG, "handleActivityForeground, ad activity foreground, call startCountDown");
            // This also fires on the first onActivityResumed after registration; startCountDown
            // will not queue a duplicate tick.
            startCountDown();
            return;
        }
    }

    private synchronized void registerActivityLifecycleCallback() {
        do {
            // Without a parent view no callback is registered, so the countdown keeps ticking
            // while the activity is in the background.
            if (mParentView == null) {
                break;
            }
            // 已经注册过了，不需要再注册了
            if (mActivityLifecycleCallback != null) {
                break;
            }
            QAdLog.i(TAG, "registerActivityLifecycleCallback");
            mActivityLifecycleCallback = new BaseActivityLifecycleCallbacks() {
                @Override
                public void onActivityResumed(Activity activity) {
                    handleActivityForeground(activity);
                }

                @Override
                public void onActivityStopped(Activity activity) {
                    handleActivityBackground(activity);
                }
            };
            // Registered on the application context; it stays registered until
            // unregisterActivityLifecycleCallback runs, which happens on countdown completion and
            // in release.
            QADUtilsConfig.getAppContext().registerActivityLifecycleCallbacks(mActivityLifecycleCallback);
            return;
        } while (false);
    }

    private synchronized void unregisterActivityLifecycleCallback() {
        if (mActivityLifecycleCallback != null) {
            QAdLog.i(TAG, "unregisterActivityLifecycleCallback");
            QADUtilsConfig.getAppContext().unregisterActivityLifecycleCallbacks(mActivityLifecycleCallback);
            mActivityLifecycleCallback = null;
        }
    }
}
