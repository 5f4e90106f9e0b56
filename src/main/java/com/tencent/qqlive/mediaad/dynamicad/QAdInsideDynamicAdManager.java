/*
 * Singleton that schedules in-video dynamic ads off a play-time timer kept by the base timing
 * manager, and reports each step to the ad funnel. Player events adjust the timer. When it fires,
 * requestDynamicAd builds one QAdAnchorAdImpl loader, and its callbacks feed handleRequestStart
 * and handleAdResponse. The response is parsed into either a reward-corner item (type 21) or video
 * items (type 3), then goes down the AMS path or the Pangolin bidding path. One loader exists at a
 * time, because releaseImpl runs before each new load and on close. Funnel state, exposure count,
 * recent-ad cache and strategy params persist across requests.
 */
package com.tencent.qqlive.mediaad.dynamicad;

import android.content.Context;
import android.text.TextUtils;
import android.util.LruCache;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.adinfo.QAdRequestInfo;
import com.tencent.qqlive.mediaad.data.AdVideoItemWrapper;
import com.tencent.qqlive.mediaad.data.ErrorCode;
import com.tencent.qqlive.mediaad.impl.IQAdFrameAd;
import com.tencent.qqlive.mediaad.impl.QAdAnchorAdImpl;
import com.tencent.qqlive.mediaad.panglead.PangolinMidAdRequestManager;
import com.tencent.qqlive.mediaad.panglead.QAdInsideDynamicResponseInfo;
import com.tencent.qqlive.mediaad.panglead.QAdPangolinBiddingUtil;
import com.tencent.qqlive.mediaad.panglead.QAdPangolinInfo;
import com.tencent.qqlive.mediaad.preload.QAdInsidePreloadDataHelper;
import com.tencent.qqlive.mediaad.view.widget.QAdRewardCornerDownloadView;
import com.tencent.qqlive.mediaad.view.widget.QAdRewardCornerView;
import com.tencent.qqlive.ona.protocol.jce.AdAnchorItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideAnchorUpdateResponse;
import com.tencent.qqlive.ona.protocol.jce.AdRewardConerItem;
import com.tencent.qqlive.ona.protocol.jce.AdTempletItem;
import com.tencent.qqlive.ona.protocol.jce.ContentUnlockInfo;
import com.tencent.qqlive.ona.protocol.jce.DynamicAdInfo;
import com.tencent.qqlive.ona.protocol.jce.DynamicVideoInfo;
import com.tencent.qqlive.playerinterface.QAdUserInfo;
import com.tencent.qqlive.playerinterface.QAdVideoInfo;
import com.tencent.qqlive.qadconfig.adinfo.QAdInsideVideoConfig;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadreport.advrreport.common.VRParamParseUtils;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.Utils;
import com.tencent.qqlive.report.videofunnel.QAdVideoFunnelUtil;
import com.tencent.qqlive.report.videofunnel.funnelconstants.VideoFunnelConstant;
import com.tencent.qqlive.report.videofunnel.reportbean.VideoFunnelInfo;
import com.tencent.qqlive.report.videofunnel.reporter.QAdFunnelParams;
import com.tencent.qqlive.report.videofunnel.reporter.QAdFunnelReportUtils;
import com.tencent.qqlive.util.QADInsideDataHelper;
import com.tencent.qqlive.util.QAdInsideConfigHelper;
import com.tencent.qqlive.util.timer.TimingLogicHandler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 体内动态广告管理：按计时间隔请求体内广告（中插贴片、激励角标），并处理穿山甲比价及漏斗上报
 */
public class QAdInsideDynamicAdManager extends QAdBasePlayTimingManager
        implements PangolinMidAdRequestManager.OnPangolinAdLoadListener {

    /**
     * Capacity of the recent-exposure cache; keys are exposure sequence numbers, so once the 31st
     * exposure is stored, entry 1 is evicted.
     */
    private static final int RECENT_PLAYED_AD_MAX_SIZE  = 30;

    /**
     * 重新拉取广告的固定1分钟时间间隔
     */
    private static final int TIME_ONE_MINUTE = 60 * 1000;
    /**
     * Shorter retry delay, used only when a first request finds its parameters not yet ready.
     */
    private static final int RETRY_REQUEST_AD_TIME = 5 * 1000;
    
    /**
     * Pangle error messages are cut to this length before going into the funnel report.
     */
    private static final int FUNNEL_REPORT_PANGLE_ERROR_MSG_MAX_LENGTH = 25;

    /**
     * Read once in the constructor from config. Player events, first-interval and unlock requests
     * all check it before doing anything.
     */
    private final boolean mEnableInsideDynamicAd;                   // 是否开启体内动态广告

    /**
     * Cleared only when a load is actually dispatched. Until then, timer-driven and video-change
     * requests pass true and a missing parameter retries after 5 seconds instead of one minute.
     */
    private volatile boolean mFirstRequest = true;                  // 第一次请求体内广告
    /**
     * Makes firstGetReqInterval fire at most once per manager lifetime.
     */
    private boolean mHasRequestTimeInterval;                        // 首次进入视频是否已请求间隔

    /** 是否暂停体内广告计时 */
    private boolean isPauseAdTiming;

    /**
     * Type, duration and id below are filled by initNextRequestInfo from the latest response, then
     * copied into the cache by recordExposeAd.
     */
    private int mCurrentAdType;                                     // 当前正在播放的广告类型
    /**
     * Incremented before each cache insert, so the first exposure is key 1. It is also sent with
     * every request as the running exposure count.
     */
    private int mAdExposeNum;                          // 当前正在播放的广告的广告曝光序号（一直增长）
    /**
     * For type 3 ads this holds the '#'-joined ad_group_id values; for type 21 it is reset to the
     * empty string.
     */
    private String mAdId;                                          // 当前正在播放的广告的广告id（ad_group_id拼接）
    /**
     * In milliseconds for type 3 (seconds from the helper times 1000); for type 21 it is the
     * reward item's displayInterval as given.
     */
    private long mAdPlayDuration;                                   // 当前正在播放的广告的广告时长

    /**
     * Null when the feature is disabled, because the constructor returns before creating it.
     */
    private LruCache<Integer, DynamicAdInfo> mRecentAdLruCache;     // 近期缓存已经曝光的广告信息
    /**
     * Sent with each request and replaced by the server's strategyParams after every successful
     * response with a non-zero interval.
     */
    private Map<String, String> mStrategyParams;                    // 策略参数

    /**
     * When true, updateVideoInfo runs video-change handling even if the vid is unchanged.
     */
    private boolean mIsRewardPanelCloseWhenUnlock;                  // 在激励面板解锁收费剧时，面板自动关闭
    /**
     * Held weakly, so a cleared view makes canShowRewardCorner fall back to true.
     */
    private WeakReference<QAdRewardCornerView> mRewardCornerViewReference;  // 激励角标view

    /**
     * Snapshot of the previous video taken on video change and attached to later requests.
     */
    private DynamicVideoInfo mLastDynamicVideoInfo;                 // 上一个视频相关信息，用于再次拉取体内广告时上报
    /**
     * Running total of play time at the last snapshot, used to compute how much was watched of
     * just the previous video.
     */
    private long mLastTotalPlayTime;                                // 上一个视频播放总时长
    /**
     * The single live loader; event, touch, key, definition and user updates are forwarded to it
     * when present.
     */
    private QAdAnchorAdImpl mQAdAnchorAdImpl;
    /**
     * Created on the first request start and then reused; only its request id and per-response
     * fields change afterwards.
     */
    private VideoFunnelInfo mFunnelInfo;                            // 体内广告漏斗上报构造

    /**
     * 体内广告实现的回调，关闭或出错时先处理计时，再转发给外部监听
     */
    private final IQAdFrameAd.IFrameAdListener mImplAdListener = new IQAdFrameAd.IFrameAdListener() {
        // Completion and close both release the loader and restart counting before the outer
        // listener is told.
        @Override
        public void onAdCompletion(int adType) {
            // Releases the loader and restarts the timer before the completion is forwarded
            // outward.
            onDynamicAdClose(adType);
            if (mFrameAdListener != null) {
                mFrameAdListener.onAdCompletion(adType);
            }
        }

        // Returns true when no outer listener is set.
        @Override
        public boolean onCloseFrameAd(int adType) {
            // Same release-and-restart as completion, done before the outer listener decides the
            // return value.
            onDynamicAdClose(adType);
            if (mFrameAdListener != null) {
                return mFrameAdListener.onCloseFrameAd(adType);
            }
            return true;
        }

        // Pure pass-through; null when no outer listener is set.
        @Override
        public Object onCustomCommand(int adType, String command, Object param) {
            // Command and param are handed on unchanged.
            if (mFrameAdListener != null) {
                return mFrameAdListener.onCustomCommand(adType, command, param);
            }
            return null;
        }

        // Pure pass-through to the outer listener.
        @Override
        public void onExitFullScreenClick(int adType) {
            if (mFrameAdListener != null) {
                mFrameAdListener.onExitFullScreenClick(adType);
            }
        }

        // An error for type 0 (the type this manager requests with) is swallowed and retried after
        // one minute. Other types close the ad and are forwarded.
        @Override
        public void onGetFrameAdError(int adType, int errorCode, String errorMsg) {
            // Type 0 errors go to the one-minute retry and are never forwarded outward.
            if (adType == 0) {
                requestAdAfterOneMinute();
                return;
            }
            // Releases the loader and restarts counting before the error is passed on.
            onDynamicAdClose(adType);
            if (mFrameAdListener != null) {
                mFrameAdListener.onGetFrameAdError(adType, errorCode, errorMsg);
            }
        }

        // Also used by getDynamicAdRequestInfo for the play position; it yields 0 when no outer
        // listener is set.
        @Override
        public long onGetPlayerPosition(int adType) {
            if (mFrameAdListener != null) {
                return mFrameAdListener.onGetPlayerPosition(adType);
            }
            return 0L;
        }

        // Pass-through of the interactive-ad playing state.
        @Override
        public void onInteractAdPlaying(int adType, boolean isPlaying) {
            if (mFrameAdListener != null) {
                mFrameAdListener.onInteractAdPlaying(adType, isPlaying);
            }
        }

        // Pass-through of the landing-view close.
        @Override
        public void onLandingViewClosed(int adType) {
            if (mFrameAdListener != null) {
                mFrameAdListener.onLandingViewClosed(adType);
            }
        }

        // Pass-through before the landing view appears.
        @Override
        public void onLandingViewWillPresent(int adType) {
            if (mFrameAdListener != null) {
                mFrameAdListener.onLandingViewWillPresent(adType);
            }
        }

        // Pass-through of the pause notification.
        @Override
        public void onPauseAdApplied(int adType) {
            if (mFrameAdListener != null) {
                mFrameAdListener.onPauseAdApplied(adType);
            }
        }

        // A received reward-corner ad (type 21) counts as an exposure and is cached before the
        // outer listener sees it.
        @Override
        public void onReceivedFrameAd(int adType, Object data) {
            QAdLog.i(tag, "onReceivedFrameAd ,adType : " + adType);
            // Only type 21 is recorded here; mid-ad exposures are recorded on player event 10004
            // instead.
            if (adType == 21) {
                recordExposeAd();
            }
            // Delivered outward whether or not an exposure was recorded.
            if (mFrameAdListener != null) {
                mFrameAdListener.onReceivedFrameAd(adType, data);
            }
        }

        // Pass-through of the resume notification.
        @Override
        public void onResumeAdApplied(int adType) {
            if (mFrameAdListener != null) {
                mFrameAdListener.onResumeAdApplied(adType);
            }
        }
    };

    /**
     * Matches the adType(0) used when building requests.
     */
    @Override
    public int getAdType() {
        return 0;
    }

    /**
     * Instance is created eagerly when Holder is first loaded.
     */
    public static QAdInsideDynamicAdManager getInstance() {
        return QAdInsideDynamicAdManager.Holder.INSTANCE;
    }

    /**
     * No-op; player events arrive through handlePlayerEvent instead.
     */
    @Override
    public void onEvent(int eventType, int arg1, int arg2, String msg, Object obj) {

    }

    /**
     * 初始化一些基本参数
     */
    private QAdInsideDynamicAdManager() {
        // Passes null to the base constructor; the tag is set after it.
        super(null);
        // Replaces the base tag so this manager's logs are distinguishable.
        tag = "QAdInsideDynamicAdManager";
        // If disabled, the cache is not created and the default-interval counting never starts.
        mEnableInsideDynamicAd = QAdInsideConfigHelper.enableInsideDynamicAd();
        if (!mEnableInsideDynamicAd) {
            return;
        }
        mRecentAdLruCache = new LruCache<>(RECENT_PLAYED_AD_MAX_SIZE);
        // Starts counting with the configured default interval so the first request can fire even
        // before any server interval is known.
        startDynamicAdCountIfNeed(true, QAdInsideConfigHelper.getDynamicAdDefaultReqInterval());
    }

    /**
     * 首次进入视频获取一次动态广告时间间隔
     */
    public synchronized void firstGetReqInterval() {
        // Returns if the feature is off or this already ran once.
        if (!mEnableInsideDynamicAd || mHasRequestTimeInterval) {
            return;
        }

        // With the switch-request config on, handleVideoChangeEvent issues the request instead, so
        // this interval-only request is skipped and the flag stays unset.
        if (QAdInsideConfigHelper.enableRewardUnlockSwitchRequest()) {
            return;
        }

        mHasRequestTimeInterval = true;
        QAdLog.i(tag, "firstGetReqInterval");
        // Interval-only request (no unlock info, not first) with requestType 2.
        requestDynamicAd(null, false, true, 2);
    }

    @Override
    public TimingLogicHandler getTimingLogicHandler() {
        return new TimingLogicHandler();
    }

    public boolean isPauseAdTiming() {
        return isPauseAdTiming;
    }

    /**
     * Pausing stops the counter. While paused, player events are ignored and canRequestDynamicAd
     * refuses requests; resuming starts counting again.
     */
    public void setPauseAdTiming(boolean isPauseAdTiming) {
        QAdLog.i(tag, "setPauseMidAdTiming : " + isPauseAdTiming);
        this.isPauseAdTiming = isPauseAdTiming;
        if (isPauseAdTiming) {
            handleStopCount();
        } else {
            handleStartCount();
        }
    }

    /**
     * 这里主要是做计时的功能
     */
    public synchronized void handlePlayerEvent(QAdVideoInfo qAdVideoInfo, int eventId, int arg1, int arg2, String arg3, Object obj) {
        // Events are dropped when the feature is off, timing is paused, or the event's video
        // object is not the current one.
        if (isIgnorePlayerEvent(qAdVideoInfo)) {
            return;
        }
        // The timer is updated before the event is forwarded to the loader.
        doEvent(eventId, arg1, arg2, arg3, obj);
        if (mQAdAnchorAdImpl != null) {
            mQAdAnchorAdImpl.onEvent(eventId, arg1, arg2, arg3, obj);
        }

    }

    /**
     * 处理视频播放事件
     */
    private void doEvent(int eventId, int arg1, int arg2, String arg3, Object obj) {
        // Base-class handling runs first for every event; the switch adds this manager's extra
        // rules.
        doPlayerEvent(eventId);

        switch (eventId) {
            // Marks the video as playing, then releases any current dynamic ad and restarts
            // counting through scene 3.
            case 10002:
                mIsVideoPlaying = true;
                // 关闭当前体内广告并重新计时
                onDynamicAdClose(3);
                break;
            // Another mid ad has started. Counting stops and the exposure is cached using the last
            // parsed type, id and duration.
            case 10004: {
                QAdLog.i(tag, "mid ad start");
                mIsVideoPlaying = false;    // 非体内动态广告时不计时
                handleStopCount();
                recordExposeAd();
                break;
            }
            // Mid ad ended: playback resumes and the stop result decides between a retry and a
            // restart.
            case 10005: {
                QAdLog.i(tag, "mid ad stop");
                mIsVideoPlaying = true;
                handleMidAdStop(arg1, arg2, obj);
                break;
            }
            // Only stops counting; nothing restarts it here.
            case 10006: {
                QAdLog.i(tag, "follow mid ad start");
                handleStopCount();
                break;
            }
            // Toggles the base-class flag that controls counting on video switch.
            case 10017:
                QAdLog.i(tag, "switch count disable");
                mIsSwitchCountWhenPlaying = false;
                break;
            case 10018:
                QAdLog.i(tag, "switch count enable");
                mIsSwitchCountWhenPlaying = true;
                break;
            default:
                break;
        }
    }

    /**
     * Does nothing when obj is null; otherwise arg1 alone selects the action. arg2 is only logged.
     */
    private void handleMidAdStop(int arg1, int arg2, Object obj) {
        QAdLog.i(tag, "handleMidAdStop ,errorCode : " + arg2);
        if (obj == null) {
            return;
        }
        handleMidAdError(arg1);
    }

    /**
     * arg1 0 or 1 gives a one-minute retry; 2 closes and restarts with the current timer; any
     * other value is ignored.
     */
    private void handleMidAdError(int arg1) {
        switch (arg1) {
            case 0:
            case 1:
                // 1分钟后重新拉取广告
                requestAdAfterOneMinute();
                break;
            case 2:
                onDynamicAdClose(3);
                break;
            default:
                break;
        }
    }

    /**
     * 关闭动态广告后，重新开始计时。
     */
    public void onDynamicAdClose(int errorScene) {
        // Scene 21 restarts counting only if the video is playing; every other scene, for example
        // 3, always restarts. In all cases the loader is released and the count reset first.
        QAdLog.i(tag, "onDynamicAdClose, ad type =  " + errorScene);
        releaseImpl();
        resetTimedCount();
        // 视频播放时才开始计时广告时间
        if (errorScene == 21 && !mIsVideoPlaying) {
            QAdLog.i(tag, "can not start counting, because video is not playing");
            return;
        }

        handleStartCount();
    }

    /**
     * 广告重新计时，1分钟后会重新拉取广告
     */
    public void requestAdAfterOneMinute() {
        // Frees the loader, forces the remaining time to 60000 ms and starts counting, so the next
        // timeUpToDo fires one minute later.
        QAdLog.i(tag, "Try again in a minute");
        releaseImpl();
        setLeftTime(TIME_ONE_MINUTE);
        handleStartCount();
    }

    /**
     * 计时到达后重新请求体内广告
     */
    @Override
    public void timeUpToDo() {
        // Stops and resets the counter before requesting, so a slow response cannot let the timer
        // fire a second time. mFirstRequest decides the retry delay if parameters are missing.
        QAdLog.i(tag, "it is time up to do");
        handleStopCount();
        resetTimedCount();
        requestDynamicAd(null, mFirstRequest, false, 2);
    }

    /**
     * Uses the values set by the latest initNextRequestInfo. With mAdExposeNum at 4, the entry is
     * stored under key 5.
     */
    private void recordExposeAd() {
        mAdExposeNum++;
        DynamicAdInfo info = new DynamicAdInfo();
        info.adId = mAdId;
        info.adPlayDuration = mAdPlayDuration;
        info.adType = mCurrentAdType;
        mRecentAdLruCache.put(mAdExposeNum, info);
    }

    /**
     * 体内动态广告请求回调
     */
    public interface OnDynamicAdLoadListener {
        /**
         * Called before the request goes out; a null errorCode means it was sent and feeds the
         * status-1 funnel report.
         */
        void onLoadStart(QAdRequestInfo qAdRequestInfo, ErrorCode errorCode);
        /**
         * Receives the raw error code, anchor items and server response; handleAdResponse treats
         * non-zero codes as failure.
         */
        void onLoadFinish(int errorCode, List<AdAnchorItem> anchorItemList, AdInsideAnchorUpdateResponse response);
    }



    /**
     * Stored so the next loader receives it, and pushed to the live loader.
     */
    @Override
    public synchronized void updateDefinition(String definition) {
        mDefinition = definition;
        if (mQAdAnchorAdImpl != null) {
            mQAdAnchorAdImpl.updateDefinition(definition);
        }
    }

    /**
     * No-op; loaders are freed through releaseImpl instead.
     */
    @Override
    public void release() {

    }

    public void setStrategyParams(Map<String, String> strategyParams) {
        this.mStrategyParams = strategyParams;
    }

    public Map<String, String> getStrategyParams() {
        return mStrategyParams;
    }

    /**
     * Needs the same object, not just the same vid. A new QAdVideoInfo with an identical vid is
     * not current until updateVideoInfo stores it.
     */
    private boolean isCurrentVideo(QAdVideoInfo qAdVideoInfo) {
        return qAdVideoInfo != null && mQAdVideoInfo != null &&
                mQAdVideoInfo == qAdVideoInfo && TextUtils.equals(mQAdVideoInfo.getVid(), qAdVideoInfo.getVid());
    }

    /**
     * Read on each updateVideoInfo call; it is never cleared in this code.
     */
    public void setRewardPanelCloseWhenUnlock(boolean rewardPanelCloseWhenUnlock) {
        mIsRewardPanelCloseWhenUnlock = rewardPanelCloseWhenUnlock;
    }

    public void setRewardCornerView(QAdRewardCornerView view) {
        mRewardCornerViewReference = new WeakReference<>(view);
    }

    /**
     * Returns false only when the corner view is the download variant and reports an APK download
     * action. A null or collected view gives true.
     */
    public boolean canShowRewardCorner() {
        QAdRewardCornerView view = mRewardCornerViewReference == null ? null : mRewardCornerViewReference.get();
        if (view instanceof QAdRewardCornerDownloadView) {
            return !((QAdRewardCornerDownloadView)view).isApkDownloadAction();
        }
        return true;
    }

    /**
     * 有分集内容解锁信息，优先请求
     */
    public synchronized void updateMidAdAfterContentUnlock(ContentUnlockInfo contentUnlockInfo) {
        // Needs unlock info, the feature flag and the delay config. It closes the current ad first
        // so the unlock request's loader replaces it at once.
        QAdLog.i(tag, "updateMidAdAfterContentUnlock, mEnableInsideDynamicAd = " + mEnableInsideDynamicAd);
        if (contentUnlockInfo == null || !mEnableInsideDynamicAd) {
            return;
        }

        // The unlock-driven request is skipped entirely when this config is off.
        if (!QAdInsideVideoConfig.sRewardContentUnlockMidDelayEnable.get()) {
            return;
        }

        // 立即关闭当前体内动态广告
        onDynamicAdClose(3);
        // 收费剧解锁的时候，立即请求体内广告
        requestDynamicAd(contentUnlockInfo, false, true, 2);
    }

    /**
     * Returns false when no loader is live.
     */
    @Override
    public boolean onKeyEvent(KeyEvent event) {
        if (mQAdAnchorAdImpl != null) {
            return mQAdAnchorAdImpl.onKeyEvent(event);
        }
        return false;
    }

    /**
     * Returns false when no loader is live.
     */
    @Override
    public boolean onTouchEvent(View v, MotionEvent event) {
        if (mQAdAnchorAdImpl != null) {
            return mQAdAnchorAdImpl.onTouchEvent(v, event);
        }
        return false;
    }

    /**
     * Forwarded only to a live loader.
     */
    @Override
    public synchronized void reportCloseVideoEvent(int arg1, int arg2) {
        if (mQAdAnchorAdImpl != null) {
            mQAdAnchorAdImpl.reportCloseVideoEvent(arg1, arg2);
        }
    }


    /**
     * Stored for the next loader and pushed to the live one; isAdParamsReady needs it to be
     * non-null.
     */
    @Override
    public synchronized void updateUserInfo(QAdUserInfo qAdUserInfo) {
        mQAdUserInfo = qAdUserInfo;
        if (mQAdAnchorAdImpl != null) {
            mQAdAnchorAdImpl.updateUserInfo(qAdUserInfo);
        }
    }

    /**
     * 视频切换或激励面板解锁关闭时，触发切视频处理
     */
    @Override
    public synchronized void updateVideoInfo(QAdVideoInfo qAdVideoInfo) {
        // Null input is ignored and the stored video is kept.
        if (qAdVideoInfo == null) {
            return;
        }

        // The reward-panel flag forces the change handling even when the vid is the same.
        if (isVideoChange(qAdVideoInfo) || mIsRewardPanelCloseWhenUnlock) {
            handleVideoChangeEvent(qAdVideoInfo);
        }

        // Stored again after the change handling (which already set it) so the plain no-change
        // path also updates it.
        mQAdVideoInfo = qAdVideoInfo;
        if (mQAdAnchorAdImpl != null) {
            mQAdAnchorAdImpl.updateVideoInfo(qAdVideoInfo);
        }
    }

    /**
     * True when there was no previous video, or when both exist and their vids differ by
     * TextUtils.equals.
     */
    private boolean isVideoChange(QAdVideoInfo qAdVideoInfo) {
        if (mQAdVideoInfo == null && qAdVideoInfo != null) {
            return true;
        }
        return mQAdVideoInfo != null && qAdVideoInfo != null
                && !TextUtils.equals(mQAdVideoInfo.getVid(), qAdVideoInfo.getVid());
    }

    /**
     * 切视频时触发，如果当前视频时长剩余小于1分钟，重置剩余时间为1分钟
     * 开启解锁切换请求时重新拉取体内广告
     */
    public void handleVideoChangeEvent(@NonNull QAdVideoInfo qAdVideoInfo) {
        // Step order matters here: the previous video is snapshotted before the loader is released
        // and before the left time is raised. Otherwise videoLeftInterval would record the forced
        // 60000 instead of the real remainder.
        QAdLog.i(tag, "handleVideoChangeEvent：" + qAdVideoInfo.getVid());
        // 切换视频时立即重新计时
        mIsSwitchCountWhenPlaying = true;
        // 保存上一个视频的信息，用于本次请求时上报
        initLastDynamicVideoInfo();
        // Drops the previous video's loader before any new request.
        releaseImpl();
        // For example, 20000 ms left becomes 60000 ms. At least a minute of the new video passes
        // before a timer-driven request.
        if (mQAdVideoInfo != null && getLeftTime() < TIME_ONE_MINUTE) {
            // 如果当前视频剩余1分钟不到，则将其延长到1分钟
            QAdLog.i(tag, "last time in less than a minute");
            setLeftTime(TIME_ONE_MINUTE);
        }

        // Set before requesting so the request is built for the new video.
        mQAdVideoInfo = qAdVideoInfo;

        // Only with this config does a video change request immediately, using requestType 1.
        if (QAdInsideConfigHelper.enableRewardUnlockSwitchRequest()) {
            requestDynamicAd(null, mFirstRequest, false, 1);
        } else {
            QAdLog.i(tag, "do not need requestDynamicAd,because RewardUnlockSwitchRequest close!");
        }
    }



    /**
     * All three must be non-null; the view group and context are checked separately in
     * requestDynamicAd.
     */
    private synchronized boolean isAdParamsReady() {
        return mQAdVideoInfo != null && mQAdUserInfo != null && mDefinition != null;
    }

    /**
     * Any true result makes handlePlayerEvent drop the event before timing or forwarding.
     */
    private boolean isIgnorePlayerEvent(QAdVideoInfo qAdVideoInfo) {
        if (!mEnableInsideDynamicAd) {
            // 未开启体内动态广告时忽略播放器事件
            return true;
        }

        // 暂停计时期间，不会再进行计时的操作
        if (isPauseAdTiming) {
            return true;
        }
        return !isCurrentVideo(qAdVideoInfo);
    }

    /**
     * 实现和pb交互的主要逻辑
     */
    private synchronized void loadWithoutAnchor(Context context,
                                               final ContentUnlockInfo contentUnlockInfo,
                                               boolean isFirstRequest,
                                               boolean isOnlyRequestInterval,
                                               int requestType) {
        // A fresh loader each time, configured before loading so its first callbacks already use
        // current data and this manager's listener.
        QAdAnchorAdImpl anchorAdImpl = new QAdAnchorAdImpl(context, mFrameAdViewGroup);
        anchorAdImpl.updateVideoInfo(mQAdVideoInfo);
        anchorAdImpl.updateUserInfo(mQAdUserInfo);
        anchorAdImpl.updateDefinition(mDefinition);
        anchorAdImpl.setFrameAdListener(mImplAdListener);
        // Stored before loading so forwarding methods and releaseImpl reach it while the request
        // is in flight.
        mQAdAnchorAdImpl = anchorAdImpl;

        // Load callbacks route into the funnel and response handling of this manager.
        anchorAdImpl.loadWithoutAnchor(getDynamicAdRequestInfo(contentUnlockInfo, isFirstRequest,
                isOnlyRequestInterval, requestType), new OnDynamicAdLoadListener() {
            @Override
            public void onLoadStart(QAdRequestInfo requestInfo, ErrorCode errorCode) {
                handleRequestStart(requestInfo, errorCode);
            }

            @Override
            public void onLoadFinish(int errorCode, List<AdAnchorItem> anchorItemList, AdInsideAnchorUpdateResponse response) {
                handleAdResponse(errorCode, anchorItemList, response);
            }
        });
    }

    /**
     * Bundles the request state: cumulative exposure count, the player position (via
     * mImplAdListener, 0 with no outer listener), the cached recent ads, strategy params and the
     * previous-video snapshot. Scene type is fixed at 2 and ad type at 0.
     */
    private QAdDynamicRequestInfo getDynamicAdRequestInfo(ContentUnlockInfo unlockInfo,
                                                           boolean isFirstRequest,
                                                           boolean isOnlyRequestInterval,
                                                           int requestType) {
        return new QAdDynamicRequestInfo.Builder()
                .adType(0)
                .isFirstRequest(isFirstRequest)
                .totalPlayTime(getTotalPlayTime())
                .dynamicAdSceneType(2)
                .adExposeNum(mAdExposeNum)
                .videoPlayPosition(mImplAdListener.onGetPlayerPosition(mCurrentAdType))
                .recentPlayedAdInfos(getRecentDynamicAdInfo())
                .strategyParams(mStrategyParams)
                .contentUnlockInfo(unlockInfo)
                .isOnlyRequestInterval(isOnlyRequestInterval)
                .dynamicVideoInfo(mLastDynamicVideoInfo)
                .requestType(requestType)
                .build();
    }

    /**
     * LruCache.snapshot copies the entries ordered from least to most recently accessed, so the
     * list runs oldest first. Null values are skipped.
     */
    private ArrayList<DynamicAdInfo> getRecentDynamicAdInfo() {
        Map<Integer, DynamicAdInfo> dynamicAdInfoMap = mRecentAdLruCache.snapshot();
        ArrayList<DynamicAdInfo> infoArrayList = new ArrayList<>();
        for (DynamicAdInfo info : dynamicAdInfoMap.values()) {
            if (info != null) {
                infoArrayList.add(info);
            }
        }
        return infoArrayList;
    }

    /**
     * With total play time 300000 and the last total 120000, videoWatchedTime is 180000 and the
     * stored total becomes 300000. Each snapshot therefore covers only the video being left.
     */
    private void initLastDynamicVideoInfo() {
        // No snapshot when there was no previous video; any older snapshot is kept as is.
        if (mQAdVideoInfo == null) {
            return;
        }

        mLastDynamicVideoInfo = new DynamicVideoInfo();
        mLastDynamicVideoInfo.vid = mQAdVideoInfo.getVid();
        mLastDynamicVideoInfo.cid = mQAdVideoInfo.getCid();
        mLastDynamicVideoInfo.videoLeftInterval = getLeftTime();
        mLastDynamicVideoInfo.videoWatchedTime = getTotalPlayTime() - mLastTotalPlayTime;
        mLastTotalPlayTime = getTotalPlayTime();
    }

    /**
     * 请求前依赖：广告参数、mFrameAdViewGroup、context不为null
     *
     * isFirstRequest：参数未就绪时使用默认的重试间隔（5s）
     */
    public synchronized void requestDynamicAd(ContentUnlockInfo contentUnlockInfo,
                                              boolean isFirstRequest,
                                              boolean isOnlyRequestInterval,
                                              int requestType) {
        // A paused timer rejects the request outright. Otherwise the old loader is freed and a
        // load is dispatched only when user, video, definition, view group and context are all
        // present.
        QAdLog.i(tag, "requestDynamicAd requestType : " + requestType);
        if (!canRequestDynamicAd()) {
            return;
        }

        // Freed before the readiness check, so even a failed attempt leaves no loader.
        releaseImpl();
        Context context = mContextReference == null ? null : mContextReference.get();
        boolean isAdParamsReady = isAdParamsReady();
        if (isAdParamsReady && mFrameAdViewGroup != null && context != null) {
            if (mLastDynamicVideoInfo != null) {
                QAdLog.i(tag, "requestDynamicAd  mLastDynamicVideoInfo vid = " + mLastDynamicVideoInfo.vid
                        + "， cid = " + mLastDynamicVideoInfo.cid + "， videoLeftInterval = "
                        + mLastDynamicVideoInfo.videoLeftInterval + "， videoWatchedTime = " + mLastDynamicVideoInfo.videoWatchedTime);
            }

            if (mQAdVideoInfo != null) {
                QAdLog.i(tag, "requestDynamicAd  currentVideo vid = " + mQAdVideoInfo.getVid()
                        + "， cid = " + mQAdVideoInfo.getCid());
            }
            // Cleared only on a real dispatch, so a first request whose parameters are missing
            // keeps retrying every 5 seconds.
            mFirstRequest = false;
            loadWithoutAnchor(context, contentUnlockInfo, isFirstRequest, isOnlyRequestInterval, requestType);
        } else {
            QAdLog.i(tag, "[frame] [anchor] ad process , load ad " + ", but material not ready," + "," +
                    "mFrameAdViewGroup = " + mFrameAdViewGroup + ",context = " + context + ",mQAdVideoInfo = " + mQAdVideoInfo
                    + ",mQAdUserInfo = " + mQAdUserInfo + ",mDefinition = " + mDefinition);
            // Missing parameters: a first request retries after RETRY_REQUEST_AD_TIME; any other
            // request waits one minute.
            if (isFirstRequest) {
                // 如果是首次请求缺少必要参数的情况，则5秒后重新拉取广告
                setLeftTime(RETRY_REQUEST_AD_TIME);
                handleStartCount();
            } else {
                requestAdAfterOneMinute();
            }
        }
    }

    /**
     * While paused it stops and resets the counter, so nothing fires until setPauseAdTiming(false)
     * starts it again.
     */
    private boolean canRequestDynamicAd() {
        if (isPauseAdTiming) {
            QAdLog.i(tag, "feed ad is showing , can not request dynamicAd");
            handleStopCount();
            resetTimedCount();
            return false;
        }
        return true;
    }

    /**
     * The funnel object is created once, then only its request id is updated on later requests.
     */
    private void handleRequestStart(QAdRequestInfo requestInfo, ErrorCode errorCode) {
        if (mFunnelInfo == null) {
            mFunnelInfo = QAdFunnelReportUtils.generateFunnelInfo(mFrameAdViewGroup, requestInfo.mRequestId, mQAdVideoInfo);
        }
        mFunnelInfo.setRequestId(requestInfo.mRequestId);
        onSendSSPFunnel(errorCode);
    }

    /**
     * 请求广告结束
     */
    private void handleAdResponse(int errorCode, List<AdAnchorItem> anchorItemList,
                                  AdInsideAnchorUpdateResponse response) {
        // The per-response Pangle funnel fields are reset before any funnel reporting for this
        // response.
        setPangolinInfoToFunnelReport(response);
        reportReceivedSSPFunnel(errorCode, anchorItemList, response);
        // Success needs both the transport code and the server errCode to be 0. On failure the
        // timer restarts with the interval already set.
        boolean requestIsSuccess = errorCode == 0
                && response != null && response.errCode == 0;
        if (!requestIsSuccess) {
            QAdLog.i(tag, "get dynamic response fail,errorCode = " + errorCode + "response.errorCode :"
                    + (response != null ? response.errCode : 0));
            resetTimingStatus();
            return;
        }
        // 服务侧返回计时事件为0的场景，不再进行广告事件的计时
        if (response.requestInterval == 0) {
            QAdLog.e(tag, "response.requestInterval == 0");
            resetTimingStatus();
            return;
        }

        // 需要先重置之前的时间，再设置新的时间
        resetTimedCount();
        setTimingInterval(response.requestInterval);
        // The server's strategy params replace the local ones and go out with the next request.
        mStrategyParams = response.strategyParams;
        QAdLog.i(tag, "setTimingInterval = " + response.requestInterval);
        QAdInsideDynamicResponseInfo responseInfo = new QAdInsideDynamicResponseInfo(errorCode, response);
        responseInfo.mPangolinVideoInfo = response.adPangolinVideoInfo;
        responseInfo.mFunnelInfo = mFunnelInfo;
        // Parsing fills the ad type and items on responseInfo before the source is chosen.
        parseResponse(responseInfo);
        // The Pangolin path needs both the server source type 2 and the local config; otherwise
        // the response is handled as AMS.
        if (response.adSourceType == 2 && QAdInsideConfigHelper.enableUsePangolinAd()) {
            onSendPangleFunnel(QAdVideoFunnelUtil.getPangleReportParams(null));
            requestPangolinAd(responseInfo);
        } else {
            handleAmsAdResponse(responseInfo);
        }
    }

    /**
     * 处理ams的广告
     */
    private void handleAmsAdResponse(@NonNull QAdInsideDynamicResponseInfo responseInfo) {
        // The parsed items become the data for the next request. A type 0 result also restarts the
        // timer, then still records type 0.
        List<AdVideoItemWrapper> videoItemWrappers = responseInfo.mVideoItemWrappers;
        AdRewardConerItem rewardCornerItem = responseInfo.mAdRewardConerItem;
        if (responseInfo.mAdType == 0) {
            QAdLog.i(tag, "handleAmsAdResponse: adType is unknow");
            resetTimingStatus();
        }
        initNextRequestInfo(responseInfo.mAdType, videoItemWrappers, rewardCornerItem);
        QAdLog.i(tag, "handleAdResponse, ad type = " + mCurrentAdType
                + ", requestInterval = " + responseInfo.mResponse.requestInterval
                + ", adPlayDuration = " + mAdPlayDuration
                + ", adId = " + mAdId);
    }

    /**
     * 处理ams的广告
     */
    private void handleAmsAd(@NonNull QAdInsideDynamicResponseInfo responseInfo) {
        // Used only on the Pangolin fallback paths. It additionally hands the stored server
        // response to the live loader, if any, to render the AMS ad.
        handleAmsAdResponse(responseInfo);
        if (mQAdAnchorAdImpl != null) {
            mQAdAnchorAdImpl.handleNoPointItemResponseInner(responseInfo.mResponseErrorCode,
                    responseInfo.mResponse.anchorItemList, responseInfo.mResponse);
        }
    }

    /**
     * 重置状态
     */
    private void resetTimingStatus() {
        // Frees the loader, resets the count and starts counting again with the interval currently
        // set.
        releaseImpl();
        resetTimedCount();
        handleStartCount();
    }

    /**
     * 收到SSP响应的漏斗上报
     */
    private void reportReceivedSSPFunnel(int errorCode,
                                         List<AdAnchorItem> anchorItemList,
                                         AdInsideAnchorUpdateResponse response) {
        // A non-zero error code sends no receive report at all.
        boolean handlerResult = errorCode == 0;
        if (!handlerResult) {
            QAdLog.w("QAdBaseFrameAd", "reportReceivedSSPFunnel: errorCode(" + errorCode + ") is not OK");
            return;
        }

        boolean anchorItemListIsEmpty = com.tencent.qqlive.utils.Utils.isEmpty(anchorItemList);
        QAdLog.i("QAdBaseFrameAd", "reportReceivedSSPFunnel: anchorItemListIsEmpty=" + anchorItemListIsEmpty);
        // Empty AMS result with a Pangolin position id reports status 10 without bidding or 11
        // with bidding. Anything else reports status 4 with the anchor items' params.
        if (anchorItemListIsEmpty && response.adPangolinVideoInfo != null
                && !TextUtils.isEmpty(response.adPangolinVideoInfo.posId)) {
            if (!response.adPangolinVideoInfo.enableBidding) {
                QAdLog.i("QAdBaseFrameAd", "reportReceivedSSPFunnel: AMS空单并且命中穿山甲，但是没有命中比价");
                onReceivedSSPFunnel(10, "");
            } else {
                QAdLog.i("QAdBaseFrameAd", "reportReceivedSSPFunnel: AMS空单并且命中穿山甲以及比价");
                onReceivedSSPFunnel(11, "");
            }
        } else {
            String adGroupIdParams = QAdVideoFunnelUtil.getAllAnchorReportParams(anchorItemList);
            onReceivedSSPFunnel(4, adGroupIdParams);
        }
    }

    /**
     * Always reports under the SSP-receive key, using the shared funnel object.
     */
    private void onReceivedSSPFunnel(@VideoFunnelConstant.ReportStatus int status, String reportParams) {
        QAdFunnelParams adFunnelParams = new QAdFunnelParams().newBuilder()
                                                              .addReportStatus(status)
                                                              .addReportParams(reportParams)
                                                              .build();
        QAdFunnelReportUtils.reportQAdFunnelInfo("adfunnel_playbox_terminalSDK_receiverqst_ssp_midpost",
                adFunnelParams, null, mFunnelInfo);
    }

    /**
     * 解析返回数据
     */
    private void parseResponse(@NonNull QAdInsideDynamicResponseInfo responseInfo) {
        // Only the first anchor item and its first template are examined. An empty list or empty
        // templates leave responseInfo unchanged.
        AdInsideAnchorUpdateResponse response = responseInfo.mResponse;
        if (com.tencent.qqlive.utils.Utils.isEmpty(response.anchorItemList)) {
            QAdLog.i(tag, "parseResponse: response.anchorItemList is empty");
            return;
        }
        AdAnchorItem anchorItem = response.anchorItemList.get(0);
        if (anchorItem.templetItemList == null || anchorItem.templetItemList.size() == 0) {
            QAdLog.i(tag, "parseResponse: adAnchorItem data is invalid");
            return;
        }

        int adType = anchorItem.adType;
        responseInfo.mAdType = adType;
        // Type 21 decodes a reward-corner item only for viewType 17; type 3 converts all templates
        // to video wrappers; other types keep only mAdType.
        switch (adType) {
            case 21:
                AdTempletItem adTempletItem = anchorItem.templetItemList.get(0);
                if (adTempletItem != null && adTempletItem.viewType == 17) {
                    responseInfo.mAdRewardConerItem = handleRewardCornerResponse(adTempletItem);
                }
                QAdLog.i(tag, "parseResponse: adType=" + adType + ", adTemplateItem=" + adTempletItem
                        + ", rewardConerItem=" + responseInfo.mAdRewardConerItem);
                break;
            case 3:
                responseInfo.mVideoItemWrappers = QAdInsidePreloadDataHelper.convertInsideVideoItem(anchorItem.templetItemList, "", false);
                QAdLog.i(tag, "parseResponse: adType=" + adType + ", videoItemWrappers.size=" + responseInfo.mVideoItemWrappers.size());
                break;
            default:
                QAdLog.w(tag, "parseResponse: adType(" + adType + ") is ignore");
                break;
        }
    }

    /**
     * Decodes the template bytes into a new AdRewardConerItem. Any exception is logged and null is
     * returned, so the caller stores null.
     */
    private AdRewardConerItem handleRewardCornerResponse(AdTempletItem adTempletItem) {
        try {
            return Utils.bytesToJce(adTempletItem.data, new AdRewardConerItem());
        } catch (Exception e) {
            QAdLog.e(tag, e);
        }
        return null;
    }

    /**
     * mCurrentAdType is always updated. For type 21 the duration is kept from before when the item
     * is null; for type 3 with null wrappers both duration and id keep their old values.
     */
    private void initNextRequestInfo(int adType, @Nullable List<AdVideoItemWrapper> videoItemWrappers, @Nullable AdRewardConerItem rewardConerItem) {
        mCurrentAdType = adType;
        switch (adType) {
            case 21:
                mAdId = "";
                if (rewardConerItem != null) {
                    mAdPlayDuration = rewardConerItem.displayInterval;
                }
                break;
            case 3:
                if (videoItemWrappers == null) {
                    QAdLog.w(tag, "initNextRequestInfo: videoItemWrappers is null");
                    break;
                }
                // The helper's result is multiplied by 1000, so 15 becomes 15000.
                mAdPlayDuration = QADInsideDataHelper.getPrevAdDuration(videoItemWrappers, videoItemWrappers.size(),
                        QADInsideDataHelper.isVideoTypeAd(videoItemWrappers)) * 1000L;
                mAdId = getAdId(videoItemWrappers);
                break;
        }
    }

    /**
     * Joins each ad_group_id with '#' and drops the trailing one. Two items "a" and "b" give
     * "a#b"; no usable items give "".
     */
    private String getAdId(List<AdVideoItemWrapper> videoItemWrappers) {
        StringBuilder sb = new StringBuilder();
        for (AdVideoItemWrapper wrapper : videoItemWrappers) {
            if (wrapper == null || wrapper.adItem == null) {
                continue;
            }
            Map<String, String> params = VRParamParseUtils.getCommonTypeParams(wrapper.adItem.orderItem);
            if (params != null) {
                sb.append(params.get("ad_group_id")).append("#");
            }
        }
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }

    /**
     * 通用唯一释放方法，用于切换视频、二跳等场景把原有的广告loader释放掉
     */
    private synchronized void releaseImpl() {
        // close runs before release, and the field is nulled so every forwarding method sees no
        // loader afterwards.
        if (mQAdAnchorAdImpl != null) {
            mQAdAnchorAdImpl.close();
            mQAdAnchorAdImpl.release();
            mQAdAnchorAdImpl = null;
        }
    }


    /**
     * Holding the instance in a nested class delays construction, and its config reads, until
     * getInstance first loads Holder.
     */
    public static class Holder {
        public static QAdInsideDynamicAdManager INSTANCE = new QAdInsideDynamicAdManager();

        private Holder() {
        }
    }

    /**
     * Bidding picks the winner. A loss notifies the Pangolin side, reports, and falls back to AMS;
     * a win needs an outer listener and delivers pangleInfo as a type 3 frame ad.
     */
    @Override
    public void onLoadPangolinAdSuc(@NonNull QAdPangolinInfo pangleInfo,
                                    @NonNull QAdInsideDynamicResponseInfo responseInfo) {
        reportReceivedPangleSuc(pangleInfo);
        boolean usePangle = QAdPangolinBiddingUtil.bidding(pangleInfo, responseInfo);
        if (!usePangle) {
            QAdLog.i(tag, "onLoadPangolinAdSuc: useAms");
            QAdPangolinBiddingUtil.notifyPangolinLoss(pangleInfo);
            reportBidding(pangleInfo, responseInfo, false);
            handleAmsAd(responseInfo);
            return;
        }
        // Without an outer listener, a won Pangolin ad is dropped after logging, before the win is
        // notified or reported.
        if (mFrameAdListener == null) {
            QAdLog.e(tag, "onLoadPangolinAdSuc: usePangle bug mFrameAdListener is null");
            return;
        }
        QAdLog.i(tag, "onLoadPangolinAdSuc: usePangle");
        QAdPangolinBiddingUtil.notifyPangolinWin(pangleInfo);
        reportBidding(pangleInfo, responseInfo, true);
        mFrameAdListener.onReceivedFrameAd(3, pangleInfo);
    }

    /**
     * Falls back to AMS only if bidding is on and the AMS part of the response is valid; otherwise
     * counting simply restarts.
     */
    @Override
    public void onLoadPangolinAdError(@NonNull QAdInsideDynamicResponseInfo responseInfo,
                                      int code, @Nullable String message) {
        reportReceivedPangleError(code, message);
        QAdLog.w(tag, "onLoadPangolinAdError");
        if (QAdPangolinBiddingUtil.isBiddingEnable(responseInfo)
                && QAdPangolinBiddingUtil.isAmsResponseValid(responseInfo)) {
            QAdLog.i(tag, "onLoadPangolinAdError: handleAmsAd 竞价开启并且AMS广告信息不为空");
            handleAmsAd(responseInfo);
            return;
        }
        handleStartCount();
    }

    /**
     * Status 6 with fail reason 5 for a positive code (for example 3) or 1 otherwise (for example
     * -1), plus the error code and the shortened message.
     */
    private void reportReceivedPangleError(int errorCode, String errorMsg) {
        onReportReceivedPangleFunnel(6,
                errorCode > 0 ? 5 : 1,
                QAdVideoFunnelUtil.getPangleReportParams(null), errorCode,
                AdCoreUtils.subString(errorMsg, FUNNEL_REPORT_PANGLE_ERROR_MSG_MAX_LENGTH));
    }

    /**
     * Status 4 with params built from the Pangle feed list and no error fields.
     */
    private void reportReceivedPangleSuc(@NonNull QAdPangolinInfo pangolinInfo) {
        String params = QAdVideoFunnelUtil.getPangleReportParams(pangolinInfo.getFeedAdList());
        onReportReceivedPangleFunnel(4, 0, params, 0, "");
    }

    /**
     * Skipped if no funnel exists yet. It marks is_csj_exp as "1" or "0" and adds ad_csj_id only
     * for the experiment case.
     */
    private void onSendPangleFunnel(String reportParams) {
        boolean isPangleExp = mFunnelInfo != null && mFunnelInfo.isPangleExp();
        if (mFunnelInfo == null) {
            QAdLog.w("QAdBaseFrameAd", "onSendPangleFunnel: funnel is null");
            return;
        }
        mFunnelInfo.addCommonParam("is_csj_exp", isPangleExp ? "1" : "0");
        if (isPangleExp) {
            mFunnelInfo.addCommonParam("ad_csj_id", mFunnelInfo.getPanglePosId());
        }
        QAdFunnelParams adFunnelParams = new QAdFunnelParams().newBuilder()
                                                              .addReportParams(reportParams)
                                                              .build();
        QAdFunnelReportUtils.reportQAdFunnelInfo("adfunnel_playbox_terminal_sendrqst_csj",
                adFunnelParams, null, mFunnelInfo);
    }

    /**
     * The error code is attached only for status 6, and the message only when it is non-empty.
     */
    private void onReportReceivedPangleFunnel(int receivePostError,
                                        int failReportCode,
                                        String reportParams,
                                        int errorCode,
                                        String errorMsg) {
        QAdFunnelParams adFunnelParams = new QAdFunnelParams().newBuilder()
                                                              .addReportStatus(receivePostError)
                                                              .addReportParams(reportParams)
                                                              .addFailReason(failReportCode)
                                                              .build();
        if (receivePostError == 6) {
            adFunnelParams.addErrorCode(errorCode);
        }
        if (!TextUtils.isEmpty(errorMsg)) {
            adFunnelParams.addErrorMsg(errorMsg);
        }
        QAdFunnelReportUtils.reportQAdFunnelInfo("adfunnel_playbox_terminalSDK_receiverqst_csj",
                adFunnelParams, null, mFunnelInfo);
    }

    /**
     * A null errorCode means the request went out (status 1); otherwise status 2 carries the
     * error's fail reason.
     */
    private void onSendSSPFunnel(ErrorCode errorCode) {
        QAdFunnelParams adFunnelParams;
        if (errorCode == null) {
            adFunnelParams = new QAdFunnelParams().newBuilder()
                                                  .addReportStatus(1)
                                                  .build();
        } else {
            adFunnelParams = new QAdFunnelParams().newBuilder()
                                                  .addReportStatus(2)
                                                  .addFailReason(errorCode.getFailReason())
                                                  .build();
        }
        QAdFunnelReportUtils.reportQAdFunnelInfo("adfunnel_playbox_terminal_sendrqst_ssp_midpost",
                adFunnelParams, null, mFunnelInfo);
    }

    /**
     * 请求穿山甲广告
     */
    private void requestPangolinAd(@NonNull final QAdInsideDynamicResponseInfo responseInfo) {
        // Needs a context, Pangolin info and an outer listener. If any is missing it logs and
        // returns without requesting.
        Context context = mContextReference == null ? null : mContextReference.get();
        if (context == null || responseInfo.mPangolinVideoInfo == null
                || mFrameAdListener == null) {
            QAdLog.i(tag, "can not requestPangolinAd,params is not ready");
            return;
        }
        // This manager is the load listener, so the result comes back through onLoadPangolinAdSuc
        // or onLoadPangolinAdError.
        new PangolinMidAdRequestManager(this, responseInfo, responseInfo.mPangolinVideoInfo, context).requestPangolinAd();
    }

    /**
     * Clears ECPM, source, experiment flag and position id for each response so values from the
     * previous request do not carry over. It then sets the flag for source type 2 and the position
     * id when Pangolin info is present.
     */
    private void setPangolinInfoToFunnelReport(AdInsideAnchorUpdateResponse response) {
        if (mFunnelInfo == null) {
            return;
        }
        mFunnelInfo.setAmsEcpm(0.0);
        mFunnelInfo.setPangleEcpm(0.0);
        mFunnelInfo.setIsPangleExp(false);
        mFunnelInfo.setPanglePosId("");
        mFunnelInfo.setAdSource("");
        if (response != null) {
            boolean isPangleExp = response.adSourceType == 2;
            mFunnelInfo.setIsPangleExp(isPangleExp);
            if (isPangleExp && response.adPangolinVideoInfo != null) {
                mFunnelInfo.setPanglePosId(response.adPangolinVideoInfo.posId);
            }
        } else {
            QAdLog.w("QAdBaseFrameAd", "setPangolinInfoToFunnelReport: response is null, need clear pangle funnel info");
        }
    }

    /**
     * Reports only when Pangolin info exists with bidding enabled. The winner's params and the
     * source tag "csj" or "ams" are chosen from isPangleSource.
     */
    private void reportBidding(@NonNull QAdPangolinInfo pangolinInfo,
                               @NonNull QAdInsideDynamicResponseInfo responseInfo,
                               boolean isPangleSource) {
        if (responseInfo.mPangolinVideoInfo == null || !responseInfo.mPangolinVideoInfo.enableBidding) {
            QAdLog.i(tag, "reportBidding: data is invalid");
            return;
        }
        String reportParams = isPangleSource ? QAdVideoFunnelUtil.getPangleReportParams(pangolinInfo.getFeedAdList()) :
                QAdVideoFunnelUtil.getAllAnchorReportParams(responseInfo.mResponse.anchorItemList);
        String adSource = isPangleSource ? "csj" : "ams";
        // responseInfo.mFunnelInfo was copied from mFunnelInfo, which is never replaced once
        // created, so these setters update the shared funnel object.
        if (responseInfo.mFunnelInfo != null) {
            responseInfo.mFunnelInfo.setAdSource(adSource);
            responseInfo.mFunnelInfo.setPangleEcpm(responseInfo.mPangleEcpm);
            responseInfo.mFunnelInfo.setAmsEcpm(responseInfo.mAmsEcpm);
        }
        onReportBiddingFunnel(reportParams, adSource, responseInfo.mPangleEcpm, responseInfo.mAmsEcpm);
    }

    /**
     * Adds source and both ECPM values as common funnel params, then reports status 4 under the
     * compare key.
     */
    private void onReportBiddingFunnel(String reportParams, String adSource, double csjEcpm, double amsEcpm) {
        if (mFunnelInfo == null) {
            return;
        }
        mFunnelInfo.addCommonParam("ad_source", adSource);
        mFunnelInfo.addCommonParam("ad_csj_ecpm", csjEcpm);
        mFunnelInfo.addCommonParam("ad_ams_ecpm", amsEcpm);
        QAdFunnelParams adFunnelParams = new QAdFunnelParams().newBuilder()
                                                              .addReportStatus(4)
                                                              .addReportParams(reportParams)
                                                              .build();
        QAdFunnelReportUtils.reportQAdFunnelInfo("adfunnel_playbox_terminalSDK_ssp_compare_csj",
                adFunnelParams, null, mFunnelInfo);
    }
}
