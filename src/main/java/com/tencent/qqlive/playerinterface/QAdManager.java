/*
 * Routes player and app events to in-video ads and keeps the shared state those ads are built
 * from. One video ad at a time (pre-roll, mid, post-roll or split follow) lives in
 * mQAdBaseVideoImpl, and one Pangolin mid ad in mQAdPangolinVideoImpl. A frame ad manager and an
 * HLS ad handler are created at construction and live until resetParams. Event ids reaching
 * onEvent decide which ad is built; progress events also drive next-pre-roll preloading and the
 * post-roll trigger. User info, video info, definition, mute and strategy are stored here, pushed
 * to the live ad, and copied into each new ad. When an ad reports back through onVideoAdFinish it
 * is closed and released, which frees the slot for the next one.
 */
package com.tencent.qqlive.playerinterface;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.mediaad.controller.QAdUIDetectController;
import com.tencent.qqlive.mediaad.controller.split.SplitAdDefine;
import com.tencent.qqlive.mediaad.data.AdAnchorItemWrapper;
import com.tencent.qqlive.mediaad.dynamicad.QAdInsideDynamicAdManager;
import com.tencent.qqlive.mediaad.dynamicad.schedule.QAdScheduledAdManager;
import com.tencent.qqlive.mediaad.impl.QAdBaseVideoImpl;
import com.tencent.qqlive.mediaad.impl.QAdFrameAdManager;
import com.tencent.qqlive.mediaad.impl.QAdMgrListenerEventHandler;
import com.tencent.qqlive.mediaad.impl.QAdMidVideoImpl;
import com.tencent.qqlive.mediaad.impl.QAdPostVideoImpl;
import com.tencent.qqlive.mediaad.impl.QAdPreVideoDataPreloader;
import com.tencent.qqlive.mediaad.impl.QAdPreVideoImpl;
import com.tencent.qqlive.mediaad.impl.QAdSplitFollowImpl;
import com.tencent.qqlive.mediaad.impl.QAdVideoHelper;
import com.tencent.qqlive.mediaad.impl.hls.IQAdHLSAd;
import com.tencent.qqlive.mediaad.impl.hls.QAdHLSAdImpl;
import com.tencent.qqlive.mediaad.panglead.QAdBasePangolinVideoImpl;
import com.tencent.qqlive.mediaad.panglead.QAdMidPangolinVideoImpl;
import com.tencent.qqlive.mediaad.panglead.QAdPangolinInfo;
import com.tencent.qqlive.mediaad.player.QAdMediaPlayerUtils;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoResponse;
import com.tencent.qqlive.player.QAdPlayerUtils;
import com.tencent.qqlive.qadcommon.manager.QAdDeviceInfoManager;
import com.tencent.qqlive.qadconfig.adinfo.QAdInsideVideoConfig;
import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadcore.outlaunch.task.IQAdTaskManager;
import com.tencent.qqlive.qadcore.outlaunch.task.QAdTaskManager;
import com.tencent.qqlive.qadcore.outlaunch.thread.QAdThreadPriorityManager;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qadreport.dataportrait.QAdDataPortraitManager;
import com.tencent.qqlive.qaduikit.common.roundlayout.RoundFrameLayout;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.devreport.OVBInsideDevReport;
import com.tencent.qqlive.report.videofunnel.reportbean.VideoFunnelInfo;
import com.tencent.qqlive.util.QAdInsideConfigHelper;
import com.tencent.qqlive.util.QAdTraceUtils;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

/**
 * Ad manager
 */
public class QAdManager extends QAdMgrListenerEventHandler implements
        IQAdManager, QAdBaseVideoImpl.IVideoAdListener {
    /**
     * Lower bound on remaining time for preloading: remaining time must be strictly above zero, so
     * nothing is preloaded once the effective end is reached or passed.
     */
    private static final long NO_NEED_PRELOAD_DATA_OF_PREVIDEO_AD = 0;
    /**
     * Static, yet each constructor overwrites it with its own hashCode suffix. The static
     * setQAdMediaPlayerCreator logs with whatever value it holds at that moment.
     */
    private static String TAG;

    /**
     * Window in milliseconds before the effective end of the video; inside it isReachPlayEnd
     * reports true. It comes from the configured seconds multiplied by 1000.
     */
    private long mGetPostRollAdTime;
    /**
     * Window in milliseconds before the effective end in which the next video's pre-roll data is
     * fetched, also converted from configured seconds.
     */
    private long mPreloadAdTimeout;

    /**
     * The single active video ad. While non-null, the pre, mid, post and split handlers will not
     * create another. Only closeCurrentAd and resetParams set it back to null.
     */
    private volatile QAdBaseVideoImpl mQAdBaseVideoImpl;

    /**
     * Weak, so the manager does not keep an Activity alive. It starts as the application context,
     * is replaced with an Activity when one is found, and release sets it to null, which makes
     * every ad handler return early.
     */
    private volatile WeakReference<Context> mContextReference;
    private volatile ViewGroup mDisplayView;

    /**
     * Independent of mQAdBaseVideoImpl, so a Pangolin mid ad and a regular video ad can exist at
     * the same time.
     */
    private volatile QAdBasePangolinVideoImpl mQAdPangolinVideoImpl;//穿山甲广告
    /**
     * Receives every event passed to onEvent before the switch runs. It also supplies the status
     * for getAdStatus and the start result for startAd when no video ad exists.
     */
    private volatile QAdFrameAdManager mQAdFrameAgManager;
    private IQAdHLSAd mHLSAdImpl;
    private IQAdTaskManager mIQAdTaskManager;

    /**
     * Together with mQAdVideoInfo, must be non-null before any ad is created (see isParamsValid).
     */
    private volatile QAdUserInfo mQAdUserInfo;
    private volatile QAdVideoInfo mQAdVideoInfo;

    /**
     * Last definition received; it is copied into every newly created ad.
     */
    private volatile String mDefinition;

    /**
     * One-shot flag: after one preload of the next video's pre-roll, no more happen for this
     * manager until resetParams clears it.
     */
    private volatile boolean mHasPreloadDataOfPreVideoAd = false;
    /**
     * Set when a post-roll is created or the video completes, so at most one post-roll is
     * attempted per video.
     */
    private volatile boolean mHasHandledPostVideoAd = false;
    /**
     * Remembered so an ad created later starts with the same mute state.
     */
    private volatile boolean mIsOutputMute = false; // 是否静音输出

    /**
     * Last strategy from setRealTimeStrategy, handed to each new ad. setRealTimeStrategySync does
     * not update it.
     */
    private Map<String, Object> mStrategy;//实时广告请求策略
    /**
     * Created lazily by getUIDetectController. It is null whenever detection is switched off in
     * config.
     */
    private volatile QAdUIDetectController mQAdUIDetectController; // 监听UI变动的类

    /**
     * Everything needed later is set up in initQAdManager. Ad objects themselves are created only
     * by events.
     */
    public QAdManager(Context context, ViewGroup viewGroup) {
        TAG = "[QAd]QAdManager" + hashCode();

        QAdLog.i(TAG, "create QAdManager");
        initQAdManager(context, viewGroup);
    }

    /**
     * 判断是否能加载接力广告：参数有效且context不为空。
     *
     * @return true或false
     */
    private synchronized boolean canLoadMidAd(@Nullable Context context) {
        // Requires both user and video info plus a live context. The caller passes the context it
        // has just refreshed.
        if (!isParamsValid() || context == null) {
            QAdLog.i(TAG, "isCanLoadMidAd, params is not valid");
            return false;
        }

        return true;
    }

    /**
     * 判断视频是否能加载后贴广告。
     *
     * @return true或false
     */
    private boolean canLoadPostVideoAd(boolean isPlayEnd) {
        // Example: play end reached, play type 2, mode not "gaotie_LAN", no active ad and no
        // post-roll handled yet gives true. Play type 1, 4 or 5 gives false. Callers must check
        // isParamsValid first, because mQAdVideoInfo is dereferenced without a null check.
        return !mHasHandledPostVideoAd && isPlayEnd && !(1 == mQAdVideoInfo.getPlayType() || 4 == mQAdVideoInfo.getPlayType() || 5 == mQAdVideoInfo.getPlayType() || "gaotie_LAN".equals(mQAdVideoInfo.getPlayMode())) && mQAdBaseVideoImpl == null;// 部分播放类型及gaotie_LAN模式不加载广告
    }

    /**
     * Inverted result: true means stop. It also rejects any payload that is not an
     * AdAnchorItemWrapper, because the mid and split handlers cast it.
     */
    private boolean checkIsParamInValid(Object params, Context context) {
        if (!canLoadMidAd(context)) {
            QAdLog.i(TAG, "handleMidVideoAd, can't load mid ad");
            return true;
        }
        if (!(params instanceof AdAnchorItemWrapper)) {
            QAdLog.i(TAG, "handleMidVideoAd, params is not AdAnchorItemWrapper");
            return true;
        }
        return false;
    }

    /**
     * Clears the stored paster flow id for the current video. It does nothing before video info is
     * set or after a reset.
     */
    private void cleanFlowId() {
        if (mQAdVideoInfo != null) {
            QAdDataPortraitManager.getInstance().clearPasterFlowId(mQAdVideoInfo.getFlowId());
        }
    }

    /**
     * For each ad type, runs close, then release, then drops the reference. Dropping it is what
     * lets the next handle* call build a new ad.
     */
    private void closeCurrentAd(int completeReason) {
        QAdLog.i(TAG, "closeCurrentAd: base=" + mQAdBaseVideoImpl + ", pangle=" + mQAdPangolinVideoImpl + ", this=" + this);
        if (mQAdBaseVideoImpl != null) {
            mQAdBaseVideoImpl.closeAd(completeReason);
            mQAdBaseVideoImpl.release();
            mQAdBaseVideoImpl = null;
        }

        if (mQAdPangolinVideoImpl != null) {
            mQAdPangolinVideoImpl.closeAd(completeReason);
            mQAdPangolinVideoImpl.release();
            mQAdPangolinVideoImpl = null;
        }
    }

    private void generateActivityContextOnUiThread(Context context, ViewGroup viewGroup) {
        // When this config flag is on, the application context from initQAdManager is kept and no
        // Activity lookup happens.
        if (QAdInsideVideoConfig.sChangeActivityToContext.get()) {
            return;
        }
        // The Activity lookup goes through the view hierarchy, so it runs on the UI thread. The
        // resulting update is then handed to a worker thread.
        QAdThreadManager.INSTANCE.execOnUiThread(() -> {
            Context activity = QAdMediaPlayerUtils.getActivityOrApplicationContext(context, viewGroup);
            updateContextInSubThread(activity);
        });
    }

    /**
     * Returns null when detection is disabled, and callers skip it in that case. Otherwise it
     * builds the controller once, registers this manager as its listener and the display view as
     * its first watched view; updateFrameAdViewGroup adds further views.
     */
    private synchronized QAdUIDetectController getUIDetectController() {
        if (!QAdInsideVideoConfig.sUIDetectEnable.get()) {
            QAdLog.i(TAG, "startDetect fail, sUIDetectEnable is off");
            return null;
        }

        if (mQAdUIDetectController != null) {
            return mQAdUIDetectController;
        }

        mQAdUIDetectController = new QAdUIDetectController();
        mQAdUIDetectController.setQAdMgrListener(this);
        mQAdUIDetectController.addDetectView(mDisplayView);
        return mQAdUIDetectController;
    }

    private synchronized void handleMidPangolinAd(Object params) {
        // Unlike handleMidVideoAd, it does not try to swap in an Activity context first. It uses
        // whatever context is stored.
        Context context = mContextReference == null ? null : mContextReference.get();
        if (!isParamsValid() || context == null) {
            QAdLog.i(TAG, "handleMidPangolinAd, params is not valid");
            return;
        }
        if (!(params instanceof QAdPangolinInfo)) {
            QAdLog.i(TAG, "handleMidPangolinAd, params is not QAdPangolinInfo");
            return;
        }
        // Only the first event creates the ad; repeated events are ignored while one exists.
        // Context, view and listeners are set before loadAd so the ad can use them when loading.
        if (mQAdPangolinVideoImpl == null) {
            mQAdPangolinVideoImpl = new QAdMidPangolinVideoImpl();
            mQAdPangolinVideoImpl.updateContext(context);
            mQAdPangolinVideoImpl.updatePlayerView(mDisplayView);
            mQAdPangolinVideoImpl.setIqAdMgrListener(this);
            mQAdPangolinVideoImpl.setVideoAdFinishListener(this);
            mQAdPangolinVideoImpl.loadAd((QAdPangolinInfo) params);
        }
    }

    /**
     * 处理接力广告
     *
     * @param params 广告数据对象 {@link AdAnchorItemWrapper}
     */
    private synchronized void handleMidVideoAd(Object params) {
        QAdLog.i(TAG, "handleMidVideoAd");
        // Swaps in an Activity context found from the display view when needed, before the
        // validity check reads it.
        mContextReference = QAdMediaPlayerUtils.getActivityContextIfNeed(mContextReference, mDisplayView);
        Context context = mContextReference == null ? null : mContextReference.get();
        if (checkIsParamInValid(params, context)) {
            return;
        }
        // Ignored while any video ad is active, pre-roll and post-roll included, so a mid ad never
        // replaces a running one.
        if (mQAdBaseVideoImpl == null) {
            OVBInsideDevReport.reportMidAdStatus("1");
            mQAdBaseVideoImpl = new QAdMidVideoImpl(context, mDisplayView);
            QAdLog.i(TAG, "handleMidVideoAd, create new mid impl");
            // All stored state is copied in before listeners are set and loadAd runs, so the ad's
            // first request uses current video, user, definition and mute values.
            mQAdBaseVideoImpl.setRealTimeStrategy(mStrategy);
            mQAdBaseVideoImpl.setTransparentData((AdAnchorItemWrapper) params);
            mQAdBaseVideoImpl.updateVideoInfo(mQAdVideoInfo);
            mQAdBaseVideoImpl.updateUserInfo(mQAdUserInfo);
            mQAdBaseVideoImpl.updateDefinition(mDefinition);
            mQAdBaseVideoImpl.setOutputMute(mIsOutputMute);
            mQAdBaseVideoImpl.setQAdMgrListener(this);
            mQAdBaseVideoImpl.setVideoAdFinishListener(this);
            // Loads from the anchor item inside the wrapper, not from the wrapper itself. The
            // wrapper was stored above as transparent data.
            mQAdBaseVideoImpl.loadAd(((AdAnchorItemWrapper) params).getAnchorItem());
        }
    }

    /**
     * 处理后贴广告
     *
     * @param isPlayEnd 是否播放到结尾
     */
    private synchronized void handlePostVideoAd(boolean isPlayEnd) {
        mContextReference = QAdMediaPlayerUtils.getActivityContextIfNeed(mContextReference, mDisplayView);
        Context context = mContextReference == null ? null : mContextReference.get();
        // Same validity rule as the other handlers. Progress events call this method on every
        // tick, so it returns quickly when info is missing.
        if (!isParamsValid() || context == null) {
            QAdLog.i(TAG, "initPostVideoImpl, params is not valid");
            return;
        }

        // Reached both from progress ticks (play end means inside the post-roll window) and from
        // completion (play end always true).
        if (canLoadPostVideoAd(isPlayEnd)) {
            QAdLog.i(TAG, "handlePostVideoAd, create new post ad");
            OVBInsideDevReport.reportPostAdStatus("1");
            // Set before the ad is built so later progress ticks cannot create a second post-roll.
            mHasHandledPostVideoAd = true;
            // The post-roll shares the task manager with the pre-roll, unlike mid and split ads.
            mQAdBaseVideoImpl = new QAdPostVideoImpl(context, mDisplayView, mIQAdTaskManager);
            mQAdBaseVideoImpl.setRealTimeStrategy(mStrategy);
            mQAdBaseVideoImpl.updateVideoInfo(mQAdVideoInfo);
            mQAdBaseVideoImpl.updateUserInfo(mQAdUserInfo);
            mQAdBaseVideoImpl.updateDefinition(mDefinition);
            mQAdBaseVideoImpl.setOutputMute(mIsOutputMute);
            mQAdBaseVideoImpl.setQAdMgrListener(this);
            mQAdBaseVideoImpl.setVideoAdFinishListener(this);
            mQAdBaseVideoImpl.loadAd();
        }
    }


    /**
     * 预加载下一条前贴广告
     *
     * @param playedTime 当前播放时间
     */
    private synchronized void handlePreLoadOfPreVideoAd(long playedTime) {
        // Uses the stored context as is, with no Activity refresh, because it only preloads data.
        Context context = mContextReference == null ? null : mContextReference.get();
        if (!isParamsValid() || context == null) {
            QAdLog.i(TAG, "handlePreLoadOfPreVideoAd, params is not valid");
            return;
        }

        // Example: duration 600000, played 590000, skipEnd 5000 gives remaining 5000. With a
        // timeout of 10000 the preload runs, provided a next vid exists and none was preloaded
        // yet.
        long remainTime = mQAdVideoInfo.getVideoDuration()
                - playedTime - mQAdVideoInfo.getSkipEndMilsec();
        if (!mHasPreloadDataOfPreVideoAd && remainTime > NO_NEED_PRELOAD_DATA_OF_PREVIDEO_AD && remainTime <= mPreloadAdTimeout && !TextUtils.isEmpty(mQAdVideoInfo.getNextVid())) {
            QAdLog.i(TAG, "handlePreLoadOfPreVideoAd, mPreloadAdTimeout = " + mPreloadAdTimeout);
            VideoFunnelInfo funnelInfo = new VideoFunnelInfo(mQAdVideoInfo, null, mDisplayView);
            QAdPreVideoDataPreloader.preLoadNextAd(mQAdVideoInfo, mDefinition, mQAdUserInfo, context, funnelInfo);
            // Set only after a preload is issued, so ticks before the window stay eligible.
            mHasPreloadDataOfPreVideoAd = true;
        }
    }

    private synchronized void handlePreVideoAd() {
        // Every exit path below must reach QAdTraceUtils.end(), including the early return, so the
        // trace sections stay balanced.
        QAdTraceUtils.begin("inside_ad_init");
        QAdLog.i(TAG, "handlePreVideoAd");
        //请求广告结果回调
        this.onAdOpen(1, QAdVideoHelper.getCurrentTimeInfo());
        // Refreshes to an Activity context first, because the pre-roll is created here and needs
        // it.
        mContextReference = QAdMediaPlayerUtils.getActivityContextIfNeed(mContextReference, mDisplayView);
        Context context = mContextReference == null ? null : mContextReference.get();

        if (!isParamsValid() || context == null) {
            OVBInsideDevReport.reportHandlePreAdParamInvalid(mQAdUserInfo != null ? mQAdUserInfo.toString() : "", mQAdVideoInfo != null ? mQAdVideoInfo.toString() : "", context);
            QAdLog.i(TAG, "handlePreVideoAd, params is not valid");
            // Reports an error to the listener so it does not wait for a pre-roll that will never
            // load. The user and video info were logged to the dev report just before.
            this.onAdError(1, 1, 103, new QAdErrorInfo());
            QAdTraceUtils.end();
            return;
        }

        // A second open event while an ad is active does nothing.
        if (mQAdBaseVideoImpl == null) {
            QAdLog.i(TAG, "handlePreVideoAd inner");
            mQAdBaseVideoImpl = new QAdPreVideoImpl(context, mDisplayView, mIQAdTaskManager);
            mQAdBaseVideoImpl.setRealTimeStrategy(mStrategy);
            mQAdBaseVideoImpl.updateVideoInfo(mQAdVideoInfo);
            mQAdBaseVideoImpl.updateUserInfo(mQAdUserInfo);
            mQAdBaseVideoImpl.updateDefinition(mDefinition);
            mQAdBaseVideoImpl.setOutputMute(mIsOutputMute);
            // Shares the frame manager's dynamic ad controller with the pre-roll, when the frame
            // manager still exists.
            if (mQAdFrameAgManager != null) {
                ((QAdPreVideoImpl) mQAdBaseVideoImpl).updateDynamicAdController(mQAdFrameAgManager.getQAdDynamicAdController());
            }
            mQAdBaseVideoImpl.setQAdMgrListener(this);
            mQAdBaseVideoImpl.setVideoAdFinishListener(this);

            mQAdBaseVideoImpl.loadAd();
        }
        // Closes the trace opened at the top on the normal path.
        QAdTraceUtils.end();
    }

    /**
     * Moves pre-roll creation off the calling thread, but keeps that thread's priority for the
     * task and resets it afterwards.
     */
    private void handlePreVideoAdAsync() {
        QAdLog.i(TAG, "handlePreVideoAdAsync");

        // Read on the calling thread because the worker thread cannot see the caller's priority
        // later.
        int currentThreadPriority = QAdThreadPriorityManager.getCurrentThreadPriority();
        QAdThreadManager.INSTANCE.execTask(() -> {
            QAdThreadPriorityManager.setCurrentThreadPriority(currentThreadPriority);
            handlePreVideoAd();
            QAdThreadPriorityManager.resetPriority();
        });
    }

    /**
     *  处理分割关注
     */
    private synchronized void handleSplitFollowAd(Object params) {
        // Refreshes to an Activity context because the split container below is a view built from
        // it.
        QAdLog.i(TAG, "handleSplitFollowAd");
        mContextReference = QAdMediaPlayerUtils.getActivityContextIfNeed(mContextReference, mDisplayView);
        Context context = mContextReference == null ? null : mContextReference.get();
        if (checkIsParamInValid(params, context)) {
            return;
        }
        // Silently skipped while another video ad is active, just as in handleMidVideoAd.
        if (mQAdBaseVideoImpl != null) {
            return;
        }

        // Builds a fresh rounded container for each split ad. It is passed to the ad together with
        // the display view.
        RoundFrameLayout roundFrameLayout = initSplitFollowAdContainer(context);

        mQAdBaseVideoImpl = new QAdSplitFollowImpl(context, roundFrameLayout, mDisplayView);
        QAdLog.i(TAG, "handleSplitFollowAd, create new split impl");
        mQAdBaseVideoImpl.setRealTimeStrategy(mStrategy);
        mQAdBaseVideoImpl.setTransparentData((AdAnchorItemWrapper) params);
        mQAdBaseVideoImpl.updateVideoInfo(mQAdVideoInfo);
        mQAdBaseVideoImpl.updateUserInfo(mQAdUserInfo);
        mQAdBaseVideoImpl.updateDefinition(mDefinition);
        mQAdBaseVideoImpl.setOutputMute(mIsOutputMute);
        mQAdBaseVideoImpl.setQAdMgrListener(this);
        mQAdBaseVideoImpl.setVideoAdFinishListener(this);
        ((QAdSplitFollowImpl)mQAdBaseVideoImpl).loadSplitAd(((AdAnchorItemWrapper) params).getAnchorItem());
    }

    /**
     * Sets the post-roll flag even when no post-roll was created, so no later progress tick can
     * start one. In onEvent, handlePostVideoAd runs before this, so completion itself can still
     * create the post-roll.
     */
    private synchronized void handleVideoComplete() {
        mHasHandledPostVideoAd = true;
        if (mQAdBaseVideoImpl != null) {
            mQAdBaseVideoImpl.handleVideoComplete();
        }
    }

    private void initDynamicAd(int adType, int completeReason) {
        QAdLog.i(TAG, "initDynamicAd, completeReason = " + completeReason);
        // Example: an ad type that needs info updates, finishing with reason 1 or 2, continues.
        // Reason 3, or another ad type, returns here.
        if (!QAdVideoHelper.isAdTypeNeedUpdateInfo(adType) || (completeReason != 2 && completeReason != 1)) {
            return; // 仅需更新信息的广告类型且completeReason为1或2时，才重新处理动态广告
        }

        if (mQAdFrameAgManager != null) {
            mQAdFrameAgManager.notifyInsideDynamicAdManagerUpdate();
        }

        int eventID = 10002;
        // The same event id and video info go to both singleton managers, with empty arguments.
        QAdInsideDynamicAdManager.getInstance().handlePlayerEvent(mQAdVideoInfo, eventID, 0, 0, "", null);
        QAdScheduledAdManager.getInstance().handlePlayerEvent(mQAdVideoInfo, eventID, 0, 0, "", null);
    }

    private void initQAdManager(Context context, ViewGroup viewGroup) {

        // Stores the application context, not the given one. A null context leaves a weak
        // reference holding null, so ad handlers return early until an Activity update arrives.
        mContextReference = new WeakReference<>(context != null ? context.getApplicationContext() : null);
        mDisplayView = viewGroup;

        // Built with the context held at this moment, which may be the application context or
        // null. updateContextInSubThread later passes it an Activity.
        mQAdFrameAgManager = new QAdFrameAdManager(mContextReference.get());

        // hls ad init
        mHLSAdImpl = new QAdHLSAdImpl();

        // Config values are in seconds; multiplying by 1000L gives milliseconds and keeps the
        // product in long arithmetic.
        mPreloadAdTimeout = QAdInsideConfigHelper.getPrerollPreloadAdInterval() * 1000L;
        mGetPostRollAdTime = QAdInsideConfigHelper.getPostrollLoadAdInterval() * 1000L;

        boolean isRequestOpt = QAdInsideConfigHelper.isInsideAdRequestOpt();
        QAdLog.i(TAG, "initAd"
                + ", mPreloadAdTimeout = " + mPreloadAdTimeout
                + ", mContext = " + QADUtil.getClassName(mContextReference.get())
                + ", mDisplayView = " + QADUtil.getClassName(mDisplayView)
                + ", isRequestOpt = " + isRequestOpt);
        mIQAdTaskManager = new QAdTaskManager(isRequestOpt);

        // Runs last so the asynchronous context update finds the frame manager already created.
        generateActivityContextOnUiThread(context, viewGroup);
    }

    /**
     * 初始化分割关注容器
     */
    @NonNull
    private RoundFrameLayout initSplitFollowAdContainer(Context context) {
        // Corners are rounded by the shared split ad radius.
        RoundFrameLayout roundFrameLayout = new RoundFrameLayout(context);
        roundFrameLayout.setRadius(SplitAdDefine.SPLIT_AD_CONTAINER_RADIUS);
        return roundFrameLayout;
    }

    /**
     * Synchronized so it sees a consistent pair while resetParams might be clearing both.
     */
    private synchronized boolean isParamsValid() {
        return mQAdUserInfo != null && mQAdVideoInfo != null;
    }

    /**
     * 判断视频是否播放完了
     *
     * @param playedTime 当前播放时间
     * @return true或false
     */
    private boolean isReachPlayEnd(long playedTime) {
        if (mQAdVideoInfo == null) {
            QAdLog.i(TAG, "isReachPlayEnd, params is not valid");
            return false;
        }
        // Same effective end as in the preload check: duration minus played time minus skipped
        // end.
        long remainTime = mQAdVideoInfo.getVideoDuration()
                - playedTime - mQAdVideoInfo.getSkipEndMilsec();
        // Example: duration 600000, played 597000, skipEnd 0 and window 5000 give 3000, so true. A
        // value of 0 or less gives false, so ticks at or past the end leave the post-roll to the
        // completion event.
        return remainTime > 0 && remainTime <= mGetPostRollAdTime;
    }

    private void onVideoFinishInner(int adType, int completeReason) {
        QAdLog.i(TAG, "onVideoAdFinish, adType = " + adType);

        // For ad type 4, listeners are detached first, so closing below cannot call back into this
        // manager.
        releaseManager(adType);

        // Both the video ad and the Pangolin ad are closed, whichever of them finished.
        closeCurrentAd(completeReason);

        showMidAdvancePanel(adType);

        initDynamicAd(adType, completeReason);
    }

    /**
     * Detaches listeners and drops the context, but keeps the ad objects. resetParams is what
     * drops them.
     */
    private synchronized void release() {
        QAdLog.i(TAG, "release");
        mContextReference = null;
        if (mQAdBaseVideoImpl != null) {
            mQAdBaseVideoImpl.setQAdMgrListener(null);
            mQAdBaseVideoImpl.setVideoAdFinishListener(null);
        }
        if (mQAdPangolinVideoImpl != null) {
            mQAdPangolinVideoImpl.setIqAdMgrListener(null);
            mQAdPangolinVideoImpl.setVideoAdFinishListener(null);
        }
        if (mQAdFrameAgManager != null) {
            mQAdFrameAgManager.setQAdMgrListener(null);
        }
        if (mQAdUIDetectController != null) {
            mQAdUIDetectController.release();
            mQAdUIDetectController.setQAdMgrListener(null);
            mQAdUIDetectController = null;
        }
    }

    private synchronized void releaseAdInner() {
        // Listeners are detached before references are cleared, so callbacks from ads that are
        // still closing do not reach this manager.
        release();
        resetParams();
    }

    private void releaseManager(int adType) {
        // Only ad type 4 triggers the full listener detachment on finish.
        if(adType == 4) {
            release();
        }
    }

    /**
     * Closes nothing itself. releaseAd finishes the active ad before calling this.
     */
    private synchronized void resetParams() {
        QAdLog.i(TAG, "resetParams");

        mDisplayView = null;
        mQAdUserInfo = null;
        mQAdVideoInfo = null;
        mQAdBaseVideoImpl = null;
        mQAdPangolinVideoImpl = null;
        mQAdFrameAgManager = null;
        mHLSAdImpl = null;

        mDefinition = null;

        mHasPreloadDataOfPreVideoAd = false;
        mHasHandledPostVideoAd = false;
        // Back to the default, so a later ad starts audible unless setOutputMute is called again.
        mIsOutputMute = false; //默认情况下播放器播放时有声音的

        mStrategy = null;
        mQAdUIDetectController = null;
        // Also clears the outer listener inherited from QAdMgrListenerEventHandler, so no callback
        // reaches the app afterwards.
        mQAdMgrListener = null;
    }

    /**
     * 设置播放器创建器
     */
    public static void setQAdMediaPlayerCreator(IQAdMediaPlayerCreator mediaPlayerCreator) {
        QAdLog.i(TAG, "setQAdMediaPlayerCreator() QAD_TVKPlayer注册成功");

        // Registration is global and shared by every instance.
        QAdPlayerUtils.setQAdMediaPlayerCreator(mediaPlayerCreator);
    }

    /**
     * 设置播放器能力创建器
     */
    public static void setQAdPlayerCapabilityCreator(@NonNull IQAdPlayerCapabilityCreator qAdPlayerCapabilityCreator) {
        QAdPlayerUtils.setQAdPlayerCapabilityCreator(qAdPlayerCapabilityCreator);
    }

    private void showMidAdvancePanel(int adType) {
        // Only ad type 1 shows the advance panel, and only while the frame manager exists.
        if (1 == adType && mQAdFrameAgManager != null) {
            mQAdFrameAgManager.showMidAdAdvancePanelUI();
        }
    }

    private void updateContextInSubThread(Context context) {
        QAdThreadManager.INSTANCE.execTask(() -> {
            // 仅在context为Activity时更新
            if (!(context instanceof Activity)) {
                return;
            }

            QAdLog.i(TAG, "generateActivityContextOnUiThread");
            // The update is done under the manager lock so it does not interleave with handlers
            // that read the context and create ads. The Pangolin ad is not updated here.
            synchronized (QAdManager.this) {
                mContextReference = new WeakReference<>(context);
                if (mQAdFrameAgManager != null) {
                    mQAdFrameAgManager.updateContext(mContextReference.get());
                }
                if (mQAdBaseVideoImpl != null) {
                    QAdLog.i(TAG, "generateActivityContextOnUiThread, " + mQAdBaseVideoImpl.getClass().getSimpleName());
                    mQAdBaseVideoImpl.updateContext(context);
                }
            }
        });
    }

    /**
     * 用户设置更新当前播放时间
     *
     * @param currPlayTime 当前播放时间
     */
    private synchronized void updatePlayedTime(long currPlayTime) {
        // The live ad and the video info are both updated, so preload and post-roll checks in the
        // same tick use the new time.
        if (mQAdBaseVideoImpl != null) {
            mQAdBaseVideoImpl.updateVideoPlayTime(currPlayTime);
        }
        if (mQAdVideoInfo != null) {
            mQAdVideoInfo.setVideoPlayedTime(currPlayTime);
        }
    }

    /**
     * 关闭广告
     */
    @Override
    public synchronized void closeAd(int completeReason) {
        QAdLog.i(TAG, "closeAd");
        // Asks each active ad to finish with the reason. The fields themselves are cleared only by
        // closeCurrentAd or resetParams.
        if (mQAdBaseVideoImpl != null) {
            mQAdBaseVideoImpl.onAdVideoFinish(completeReason);
        }
        if (mQAdPangolinVideoImpl != null) {
            mQAdPangolinVideoImpl.onAdVideoFinish(completeReason);
        }
    }

    @Override
    public void closeAllDynamicMidAd() {
        QAdLog.i(TAG, "closeAllDynamicMidAd");
        // Affects only the frame manager's dynamic controller; video ads are left alone.
        if(mQAdFrameAgManager != null) {
            mQAdFrameAgManager.releaseDynamicAdController();
        }
    }

    @Override
    public long getAdCurrentPosition() {
        // Returns -1 when no video ad is active. A Pangolin ad is not consulted.
        long position = -1;
        if (mQAdBaseVideoImpl != null) {
            position = mQAdBaseVideoImpl.getAdCurrentPosition();
        }
        return position;
    }

    @Override
    public QAdStatus getAdStatus() {
        QAdStatus adStatus;

        // Each volatile field is read once, so a concurrent close cannot null it between the check
        // and the call. Priority runs video ad, then Pangolin ad, then frame manager, then an
        // empty status.
        QAdBaseVideoImpl baseVideoImpl = mQAdBaseVideoImpl;
        QAdBasePangolinVideoImpl pangolinVideoImpl = mQAdPangolinVideoImpl;

        if (baseVideoImpl != null) {
            adStatus = baseVideoImpl.getAdStatus();
        } else if (pangolinVideoImpl != null) {
            adStatus = pangolinVideoImpl.getAdStatus();
        } else if (mQAdFrameAgManager != null) {
            adStatus = mQAdFrameAgManager.getAdStatus();
        } else {
            adStatus = new QAdStatus();
        }

        return adStatus;
    }

    @Override
    public long getRemainTime() {
        // Returns -1 when no video ad is active.
        long time = -1;
        if (mQAdBaseVideoImpl != null) {
            time = mQAdBaseVideoImpl.getRemainTime();
        }
        return time;
    }

    @Override
    public boolean isContinuePlaying() {
        // Returns false when no video ad is active.
        boolean ret = false;
        if (mQAdBaseVideoImpl != null) {
            ret = mQAdBaseVideoImpl.isContinuePlaying();
        }
        return ret;
    }

    @Override
    public void onClickSkip(int adType, long timeStamp, boolean handledByBaseManager, boolean userClick, int skipClickType) {
        // When the base manager handles the skip, the ads are finished with reason 1 before the
        // parent handler notifies listeners.
        if(handledByBaseManager) {
            closeAd(1);
        }

        super.onClickSkip(adType, timeStamp, handledByBaseManager, userClick, skipClickType);
    }

    @Override
    public void onEvent(int eventId, int arg1, int arg2, String info, Object obj) {
        // The frame manager sees every event, including ids the switch below ignores.
        if (mQAdFrameAgManager != null) { // 将事件传给前中后帧广告处理
            mQAdFrameAgManager.onEvent(eventId, arg1, arg2, info, obj);
        }

        switch (eventId) {
            case 1:
            case 2:
            case 3:
                // Creating the controller here can also start UI detection lazily. It is given the
                // current video info.
                QAdUIDetectController uiDetectController = getUIDetectController();
                if(uiDetectController != null) {
                    uiDetectController.onEvent(eventId, mQAdVideoInfo);
                }
                break;
            case 4:
            case 6:
                // 清理flowID
                cleanFlowId();
                break;
            case 5:
                // 清理flowID
                cleanFlowId();
                OVBInsideDevReport.reportMediaComplete();
                // Order matters: the post-roll check runs before handleVideoComplete sets the
                // handled flag, so completion can still create a post-roll.
                handlePostVideoAd(true);
                handleVideoComplete();
                break;
            case 12:
                // 播放进度更新
                Long currPlayTime = (Long) obj;
                updatePlayedTime(currPlayTime);
                // Each tick updates the time, then checks preload, then checks the post-roll
                // window.
                handlePreLoadOfPreVideoAd(currPlayTime);
                handlePostVideoAd(isReachPlayEnd(currPlayTime));
                break;
            case 16:
                // 前贴广告
                OVBInsideDevReport.reportCallMediaOpen();
                // Runs asynchronously, so pre-roll creation does not block the caller.
                handlePreVideoAdAsync();
                break;
            case 10008:
                // 接力广告
                handleMidVideoAd(obj);
                break;
            case 10014:
                // 穿山甲接力广告
                handleMidPangolinAd(obj);
                break;
            case 10015:
                // 分割关注广告
                handleSplitFollowAd(obj);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyEvent(KeyEvent event) {
        // The frame manager gets the key first. If it consumes the key, the short-circuit below
        // skips the video ad.
        boolean framework = (mQAdFrameAgManager != null) && mQAdFrameAgManager.onKeyEvent(event);
        return framework || ((mQAdBaseVideoImpl != null) && mQAdBaseVideoImpl.onKeyEvent(event));
    }

    @Override
    public void onPlayerEvent(int eventId, int arg1, int arg2, String info, Object obj) {
        //HLS广告 播放器事件回调
        if(mHLSAdImpl != null){
            // The HLS handler sees raw player events before the shared event routing.
            mHLSAdImpl.onPlayerEvent(eventId, obj);
        }

        // The rest of the handling is identical to onEvent.
        onEvent(eventId, arg1, arg2, info, obj);
    }

    @Override
    public void onReceivedVideoAdResponse(@NonNull AdInsideVideoResponse response) {
        QAdLog.i(TAG, "onReceivedVideoAdReponse");
        if (mQAdFrameAgManager != null) {
            // Only the frame manager consumes the response; a video ad does not.
            mQAdFrameAgManager.onReceivedVideoAdResponse(response);
        }
    }

    @Override
    public boolean onTouchEvent(View adContainer, MotionEvent event) {
        if (mQAdFrameAgManager != null) {
            // Only the frame manager handles touches. Returns false when it is absent.
            return mQAdFrameAgManager.onTouchEvent(adContainer, event);
        }
        return false;
    }

    @Override
    public synchronized void onVideoAdFinish(int adType, int completeReason) {
        QAdLog.i(TAG, "onVideoAdFinish sync");
        // Synchronized, so closing the finished ad cannot interleave with ad creation in the
        // handlers.
        onVideoFinishInner(adType, completeReason);
    }

    /**
     * 暂停广告
     *
     * @return 始终返回false
     */
    @Override
    public synchronized boolean pauseAd() {
        QAdLog.i(TAG, "pauseAd");
        if (mQAdBaseVideoImpl != null) {
            // The return value is fixed at false whatever the ad does.
            mQAdBaseVideoImpl.pauseAd();
        }
        return false;
    }

    /**
     * Release ad data
     */
    @Override
    public synchronized void releaseAd() {
        QAdLog.i(TAG, "releaseAd");
        if (mQAdBaseVideoImpl != null) {
            // Finishes the active ad with reason 1 before the listeners are detached and the
            // references dropped.
            mQAdBaseVideoImpl.onAdVideoFinish(1);
        }

        QAdLog.i(TAG, "releaseAd async");
        // Runs inline under the same lock.
        releaseAdInner();
    }

    @Override
    public void setAudioGainRatio(float linearRatio) {
        if (mQAdBaseVideoImpl != null) {
            // Applies only to the live video ad and is not remembered for later ads.
            mQAdBaseVideoImpl.setAudioGainRatio(linearRatio);
        }
    }

    @Override
    public void setConfigInfo(QAdCommonInfo info) {
        // Writes into the global device info singleton. Every instance sees the values.
        QAdDeviceInfoManager.getInstance().setMid(info.getMid());
        QAdDeviceInfoManager.getInstance().setGuid(info.getStaGuid());
    }

    @Override
    public void setEnableClick(boolean enableClick) {
        // When this config flag is on, click enabling calls are ignored entirely.
        if(QAdInsideVideoConfig.sDeleteEnableClick.get()) {
            return;
        }
        if (mQAdBaseVideoImpl != null) {
            mQAdBaseVideoImpl.setEnableClick(enableClick);
        }
    }

    /**
     * 设置广告的输出静音状态
     *
     * @param isMute true or false
     * @return 当前广告实现的设置结果，无广告时返回false
     */
    @Override
    public synchronized boolean setOutputMute(boolean isMute) {
        // Stored first so an ad created later picks it up even when none exists now.
        mIsOutputMute = isMute;
        if (mQAdBaseVideoImpl != null) {
            return mQAdBaseVideoImpl.setOutputMute(isMute);
        }
        return false;
    }

    @Override
    public synchronized void setQAdMgrListener(IQAdMgrListener iqAdMgrListener) {
        // The app listener is kept here. The frame and HLS handlers get this manager instead, so
        // their callbacks pass through it.
        mQAdMgrListener = iqAdMgrListener;
        if (mQAdFrameAgManager != null) {
            mQAdFrameAgManager.setQAdMgrListener(this);
        }
        if(mHLSAdImpl != null) {
            mHLSAdImpl.setQAdMgrListener(this);
        }
    }

    @Override
    public void setRealTimeStrategy(Map<String, Object> realTimeStrategy) {
        // Stored for future ads, applied to the live ad, and passed to the frame manager.
        mStrategy = realTimeStrategy;
        if (mQAdBaseVideoImpl != null) {
            mQAdBaseVideoImpl.setRealTimeStrategy(realTimeStrategy);
        }
        if(mQAdFrameAgManager != null) {
            mQAdFrameAgManager.handleRealTimeStrategy(realTimeStrategy);
        }
    }

    @Override
    public void setRealTimeStrategySync(Map<String, Object> realTimeStrategy) {
        // Not stored, so ads created later do not receive this strategy.
        if (mQAdBaseVideoImpl != null) {
            mQAdBaseVideoImpl.setRealTimeStrategySync(realTimeStrategy);
        }
    }

    /**
     * 跳过当前广告
     *
     * @return true或false
     */
    @Override
    public synchronized boolean skipAd(int completeReason) {
        boolean isSkipSuccess = false;
        if (mQAdBaseVideoImpl != null) {
            // The video ad has priority. The Pangolin skip takes no reason.
            isSkipSuccess = mQAdBaseVideoImpl.skipAd(completeReason);
        } else if (mQAdPangolinVideoImpl != null) {
            isSkipSuccess = mQAdPangolinVideoImpl.skipAd();//穿山甲跳过
        }
        return isSkipSuccess;
    }

    /**
     * 开始广告
     *
     * @return true或false
     */
    @Override
    public synchronized boolean startAd() {
        QAdLog.i(TAG, "startAd");
        boolean isStartSuccess = false;

        if (mQAdBaseVideoImpl != null) {
            isStartSuccess = mQAdBaseVideoImpl.startAd();
        } else if (mQAdPangolinVideoImpl != null) {//穿山甲 的广告启动
            isStartSuccess = mQAdPangolinVideoImpl.startAd();
        } else if (mQAdFrameAgManager != null) { // 帧动画广告启动
            // With neither ad present, the result is whether the frame manager can play. Nothing
            // is started here.
            isStartSuccess = mQAdFrameAgManager.canPlayAd();
        }
        return isStartSuccess;
    }

    /**
     * 更新清晰度
     */
    @Override
    public synchronized void updateDefinition(String curDefinition) {
        QAdLog.i(TAG, "updateDefinition, lastDef = " + mDefinition + ", curDef = " +
                curDefinition);
        // Stored so ads created later use it.
        mDefinition = curDefinition;

        if (mQAdFrameAgManager != null) {
            mQAdFrameAgManager.updateDefinition(curDefinition);
        }
        if (mQAdBaseVideoImpl != null) {
            mQAdBaseVideoImpl.updateDefinition(curDefinition);
        }
    }

    /**
     * 更新前中后帧广告容器
     *
     * @param viewGroup FrameLayout
     */
    @Override
    public synchronized void updateFrameAdViewGroup(ViewGroup viewGroup) {
        QAdLog.i(TAG, "updateFrameAdViewGroup, viewGroup = " + viewGroup);
        if (mQAdFrameAgManager != null) {
            // The same container is also added to UI detection when detection is enabled.
            mQAdFrameAgManager.updateFrameAdViewGroup(viewGroup);
        }
        QAdUIDetectController uiDetectController = getUIDetectController();
        if(uiDetectController != null) {
            uiDetectController.addDetectView(viewGroup);
        }
    }

    /**
     * 更新HLS广告数据列表
     *
     * @param itemList HLS广告展示项列表
     */
    @Override
    public synchronized void updateHLSAdList(List<QAdHLSItem> itemList) {
        QAdLog.i(TAG, "updateHLSAdList");
        if(mHLSAdImpl != null){
            // Ignored after resetParams has dropped the HLS handler.
            mHLSAdImpl.updateHLSAdList(itemList);
        }
    }

    /**
     * 更新播放器容器
     *
     * @param viewGroup FrameLayout
     */
    @Override
    public synchronized void updatePlayerView(ViewGroup viewGroup) {
        // The Pangolin ad and the UI detect controller keep the view they were first given.
        mDisplayView = viewGroup;
        if (mQAdBaseVideoImpl != null) {
            mQAdBaseVideoImpl.updatePlayerView(viewGroup);
        }
    }

    /**
     * 更新用户信息
     *
     * @param userInfo 用户数据对象 {@link QAdUserInfo}
     */
    @Override
    public synchronized void updateUserInfo(QAdUserInfo userInfo) {
        QAdLog.i(TAG, "updateUserInfo");
        // Setting null here makes isParamsValid fail, so no new ads are created.
        mQAdUserInfo = userInfo;

        if (mQAdFrameAgManager != null) {
            mQAdFrameAgManager.updateUserInfo(userInfo);
        }
        if (mQAdBaseVideoImpl != null) {
            mQAdBaseVideoImpl.updateUserInfo(mQAdUserInfo);
        }
    }

    /**
     * 更新视频信息
     *
     * @param videoInfo 视频数据对象 {@link QAdVideoInfo}
     */
    @Override
    public void updateVideoInfo(QAdVideoInfo videoInfo) {
        // Not synchronized, unlike updateUserInfo. The field is volatile, so readers still see the
        // new value.
        mQAdVideoInfo = videoInfo;
        QAdLog.i(TAG, "updateVideoInfo, " + (videoInfo != null ? videoInfo.toString() : ""));

        if (mQAdFrameAgManager != null) {
            mQAdFrameAgManager.updateVideoInfo(videoInfo);
        }
        if (mQAdBaseVideoImpl != null) {
            mQAdBaseVideoImpl.updateVideoInfo(videoInfo);
        }
    }
}
