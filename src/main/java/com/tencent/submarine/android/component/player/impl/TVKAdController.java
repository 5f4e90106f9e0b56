/*
 * Connects a TVK media player's ad callbacks to the app's player state and UI. The constructor
 * builds one AdPlayerListener, which initAdPlayerListener registers for pre-roll, click, mid-roll
 * and custom-command events. Custom commands go through handleAdCustomCommand, which dispatches by
 * type string to handlers that update the PlayerStatusHolder, drive the player, or send
 * AdEventInfo objects to the single AdEventCallback set by setAdEventCallback. A separate view
 * path inserts a translucent black cover under pause-ad views and removes it when they leave the
 * container. Most handlers defer their work through HandlerUtils.post and read the callback only
 * when the posted task runs.
 */
package com.tencent.submarine.android.component.player.impl;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.mediaad.controller.QAdMidInfoHandler;
import com.tencent.qqlive.mediaad.data.QAdMidInfo;
import com.tencent.qqlive.mediaad.data.QAdRollAdInfo;
import com.tencent.qqlive.mediaad.view.pause.QAdPauseRetainInfo;
import com.tencent.qqlive.mediaad.view.pause.QAdPauseVIew;
import com.tencent.qqlive.mediaad.view.pause.QAdPauseVideoBaseView;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ViewHooker;
import com.tencent.qqlive.playerinterface.QAdStatus;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.tvkplayer.api.ITVKMediaPlayer;
import com.tencent.qqlive.utils.HandlerUtils;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.submarine.android.component.player.api.Player;
import com.tencent.submarine.android.component.player.api.PlayerStatusHolder;
import com.tencent.submarine.android.component.player.api.meta.TrueViewAdConfig;
import com.tencent.submarine.android.component.player.listener.AdPlayerListener;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.tab.manager.TabManagerHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * @desc：负责TVK的广告交互
 */
public class TVKAdController {
    private static final String TAG = "TVKAdController";
    private static final String SUBMARINE_START_POSITION = "SUBMARINE_START_POSITION";
    private static final float PAUSE_AD_COVER_ALPHA = 0.75f;
    /**
     * Tracks mid-roll anchor info keyed by order id; its values become the status holder's mid-ad
     * positions after every change.
     */
    private QAdMidInfoHandler mQAdMidInfoHandler;
    /** 真实的播放器 */
    private ITVKMediaPlayer mMediaPlayer;
    private AdPlayerListener mAdPlayerListener;
    /**
     * Single receiver for AdEventInfo objects; while it is null, events are not delivered.
     */
    private AdEventCallback mAdEventCallback;
    private TVKPlayerAdapter mTvkPlayerAdapter;
    /**
     * Created on the first insertPauseAdCover call and reused afterwards, so it must be detached
     * before each re-add.
     */
    private View mPauseAdCover;

    /**
     * Event handed to AdEventCallback: a type, plus an optional payload whose class depends on
     * that type.
     */
    public interface AdEventInfo {
        @NonNull AdEventType getType();

        @Nullable
        Object getParam();
    }

    /**
     * Carries a type and the raw param from the ad custom command, unchanged.
     */
    public static class DefaultAdEventInfo implements AdEventInfo {
        private AdEventType eventType;
        private Object param;

        public DefaultAdEventInfo(AdEventType eventType, Object param) {
            this.eventType = eventType;
            this.param = param;
        }

        @Override
        public Object getParam() {
            return param;
        }

        @NonNull
        @Override
        public AdEventType getType() {
            return eventType;
        }
    }

    public interface AdEventCallback {
        void onAdEvent(@NonNull AdEventInfo adEventInfo);
    }

    public interface AdRetainWindowCallback {
        void stillSkip();

        void continuePlayAd();
    }

    /**
     * Always reports SHOW_RETAIN_DIALOG with a null param; the data sits in its fields instead. It
     * is built either from pause-ad retain info (rest time 0, no callback) or from a rest time and
     * a callback for the skip dialog.
     */
    public static class AdRetainWindowInfo implements AdEventInfo {
        public int adRestTime;
        public QAdPauseRetainInfo qAdPauseRetainInfo;
        public AdRetainWindowCallback callback;

        public AdRetainWindowInfo(QAdPauseRetainInfo pauseRetainInfo) {
            this.qAdPauseRetainInfo = pauseRetainInfo;
        }

        public AdRetainWindowInfo(int adRestTime, AdRetainWindowCallback callback) {
            this.adRestTime = adRestTime;
            this.callback = callback;
        }

        public int getAdRestTime() {
            return adRestTime;
        }

        public void setAdRestTime(int adRestTime) {
            this.adRestTime = adRestTime;
        }

        public AdRetainWindowCallback getCallback() {
            return callback;
        }

        public void setCallback(AdRetainWindowCallback callback) {
            this.callback = callback;
        }

        @Nullable
        @Override
        public Object getParam() {
            return null;
        }

        @NonNull
        @Override
        public AdEventType getType() {
            return AdEventType.SHOW_RETAIN_DIALOG;
        }
    }

    public void setAdEventCallback(AdEventCallback adEventCallback) {
        mAdEventCallback = adEventCallback;
    }

    /**
     * tvkMediaPlayer and playerFlags are captured only by the listener, while later handlers use
     * the mMediaPlayer and mTvkPlayerAdapter fields.
     */
    public TVKAdController(ITVKMediaPlayer tvkMediaPlayer, PlayerFlags playerFlags, TVKPlayerAdapter tvkPlayerAdapter) {
        mMediaPlayer = tvkMediaPlayer;
        mTvkPlayerAdapter = tvkPlayerAdapter;
        mQAdMidInfoHandler = new QAdMidInfoHandler();
        mAdPlayerListener = new AdPlayerListener() {
            @Override
            public Object onAdCustomCommand(ITVKMediaPlayer player, String type, Object param) {
                // Local handling runs first; the listener then returns whatever the base class
                // returns for the command.
                handleAdCustomCommand(player, type, param);
                return super.onAdCustomCommand(player, type, param);
            }

            @Override
            public void onPreAdPrepared(ITVKMediaPlayer player, long adLoadStartPlayTime) {
                super.onPreAdPrepared(player, adLoadStartPlayTime);
                // Once the pre-roll is ready, loading is cleared and the first frame is marked
                // rendered; the player is then started only when play-when-prepared is set.
                playerFlags.setLoadingVideo(false);
                PlayerStatusHolder statusHolder = tvkPlayerAdapter.getPlayerStatusHolder();
                if (statusHolder != null) {
                    statusHolder.setFirstFrameRendered(true);
                }

                if (tvkMediaPlayer != null && playerFlags.isPlayWhenPrepared()) {
                    tvkMediaPlayer.start();
                    tvkMediaPlayer.onRealTimeInfoChange(4, true);
                }
            }

            @Override
            public void onPreAdPreparing(ITVKMediaPlayer player) {
                super.onPreAdPreparing(player);
            }

            @Override
            public void onMidAdEndCountdown(ITVKMediaPlayer player, long countDown) {
                super.onMidAdEndCountdown(player, countDown);

                tvkMediaPlayer.onRealTimeInfoChange(4, true);
                //start play video
                if (tvkMediaPlayer != null && !playerFlags.isBackground()) {
                    // After the mid-roll countdown, playback resumes unless the app is in the
                    // background.
                    tvkMediaPlayer.start();
                }

                QAdLog.i(TAG, "onMidAdEndCountdown playWhenPrepared="
                        + playerFlags.isPlayWhenPrepared() + " mOnBackground=" + playerFlags.isBackground());
            }

            @Override
            public void onMidAdFinish(ITVKMediaPlayer player) {
                super.onMidAdFinish(player);
                QAdLog.i(TAG, "onMidAdPlayCompleted: " + (tvkMediaPlayer != null ? tvkMediaPlayer.isPaused() : "null"));
                // Resumes through the adapter only when the player was left paused, so a player
                // that is already running is not started again.
                if (mMediaPlayer != null && mMediaPlayer.isPaused() && mTvkPlayerAdapter != null) {
                    mTvkPlayerAdapter.startPlay();
                }
            }

            @Override
            public void onMidAdStartCountdown(ITVKMediaPlayer player, long countDown, long adItemIndex) {
                super.onMidAdStartCountdown(player, countDown, adItemIndex);

                PlayerStatusHolder statusHolder = tvkPlayerAdapter.getPlayerStatusHolder();
                if (statusHolder != null) {
                    // Puts the holder into the ad-countdown state for its observers.
                    statusHolder.setPlayerStatus(Player.PlayerStatus.STATUS_AD_COUNTDOWN);
                }
                QAdLog.d(TAG, "onMidAdStartCountdown playWhenPrepared=" + playerFlags.isPlayWhenPrepared());
            }
        };
    }

    /**
     * Sends a map with CLOSE_PAUSE_AD set to true through the given adapter's player, not through
     * the mMediaPlayer field.
     */
    public void closePauseAd(TVKPlayerAdapter tvkPlayerAdapter) {
        Map<String, Object> params = new HashMap<>();
        params.put("CLOSE_PAUSE_AD", true);
        tvkPlayerAdapter.mediaPlayer.onRealTimeInfoChange(5, params);
    }

    /**
     * 监听广告插放器里的自定义命令事件
     */
    public void handleAdCustomCommand(ITVKMediaPlayer mediaPlayer, String type, Object param) {
        QAdLog.i(TAG, "onAdCustomCommand type=" + type);
        // Dispatches on the type string; an unknown type does nothing, and so does a known type
        // whose param has the wrong class in the first two branches.
        if ("MID_AD_ANCHOR_INFO".equals(type) && param instanceof ArrayList) {
            ArrayList<QAdMidInfo> midInfos = (ArrayList<QAdMidInfo>) param;
            handleReceiveMidInfo(midInfos);
        } else if ("ANCHOR_INFO_COMPLETE".equals(type) && param instanceof String) {
            String orderId = (String) param;
            handleRemoveMidAdInfo(orderId);
        } else if ("CLICK_SKIP_TIP".equals(type)) {
            // 点击了“跳过广告”，弹出保留窗
            int adRestTime = 0;
            // A missing or non-Integer param leaves the rest time at 0, which makes
            // handleClickSkipTip skip at once.
            if (param instanceof Integer) {
                adRestTime = (int) param;
            }
            handleClickSkipTip(mMediaPlayer, adRestTime);
        } else if ("ON_ROLL_AD_SHOW".equals(type)) {
            // 贴片广告展示回调
            if (param instanceof QAdRollAdInfo) {
                QAdRollAdInfo mQAdRollAdInfo = (QAdRollAdInfo) param;
                PlayerStatusHolder statusHolder = mTvkPlayerAdapter.getPlayerStatusHolder();
                // The true-view config is set now and a cleared value is posted right after, so
                // the holder exposes it only until the posted task runs.
                if (mQAdRollAdInfo.isCurAdTrueView()) {
                    // 配置了“真实可跳过”的广告
                    statusHolder.setTrueViewAdConfig(new TrueViewAdConfig(mQAdRollAdInfo.getOrderId(), (int) mQAdRollAdInfo.getAdTotalDuration(), (int) mQAdRollAdInfo.getSkipAdDuration()));
                    HandlerUtils.post(() -> statusHolder.setTrueViewAdConfig(null));
                }
            }
        } else if ("CLOSE_PAUSE_AD_DIALOG".equals(type)) {
            // 暂停广告关闭弹窗事件
            handleClosePauseAd((QAdPauseRetainInfo) param);
        } else if ("UNLOCK_TIPS_SHOW_OR_HIDE".equals(type)) {
            // 展示解锁提示
            handleUnlockTips(param);
        } else if ("UNLOCK_PANEL_SHOW_OR_HIDE".equals(type)) {
            // 展示解锁浮层
            handleUnlockPanel(param);
        } else if ("UNLOCK_VIDEO_PLAY".equals(type)) {
            // 解锁视频播放
            handleUnlockPlay(param);
        } else if ("SPLIT_FOLLOW_AD_INIT".equals(type)) {
            // 拆分初始化
            handleSplitInit(param);
        }
    }

    private void handleClosePauseAd(QAdPauseRetainInfo adPauseRetainInfo) {
        // Pause-ad retain info goes out as a SHOW_RETAIN_DIALOG event without a callback; null
        // info sends nothing.
        if (mAdEventCallback != null && adPauseRetainInfo != null) {
            mAdEventCallback.onAdEvent(new AdRetainWindowInfo(adPauseRetainInfo));
        }
    }

    private void handleReceiveMidInfo(ArrayList<QAdMidInfo> midInfos) {
        // The handler update and the status push run together in the posted task, so the positions
        // are always recomputed from the handler's full value set.
        HandlerUtils.post(() -> {
            QAdLog.i(TAG, "received mid anchor info");
            mQAdMidInfoHandler.setMidInfo(midInfos);
            mTvkPlayerAdapter.getPlayerStatusHolder().setMidAdPositions(mQAdMidInfoHandler.getValues());
        });
    }

    private void handleRemoveMidAdInfo(String orderId) {
        HandlerUtils.post(() -> {
            // Removing by order id and then republishing keeps the holder's positions equal to the
            // handler's remaining values.
            mQAdMidInfoHandler.removeWithKey(orderId);
            mTvkPlayerAdapter.getPlayerStatusHolder().setMidAdPositions(mQAdMidInfoHandler.getValues());
        });
    }

    private void handleClickSkipTip(final ITVKMediaPlayer mediaPlayer, final int adRestTime) {
        QQLiveLog.i(TAG, "handleClickSkipTip：" + adRestTime);
        // Skips at once when the remote switch is off or no rest time remains, for example
        // adRestTime 0; otherwise it asks the callback to show the retain dialog.
        if (!TabManagerHelper.isToggleOn("switch_ad_retain_on") || adRestTime <= 0) {
            QQLiveLog.i(TAG, "handleClickSkipTip ，remote config is turn off or restTime is 0:" + adRestTime);
            handleAdRetainWindowCallback(mediaPlayer, true);
        } else {
            HandlerUtils.post(() -> {
                AdEventCallback callback = mAdEventCallback;
                if (callback != null) {
                    callback.onAdEvent(new AdRetainWindowInfo(adRestTime, new AdRetainWindowCallback() {
                        @Override
                        public void stillSkip() {
                            QQLiveLog.i(TAG, "handleClickSkipTip stillSkip");
                            handleAdRetainWindowCallback(mediaPlayer, true);
                        }

                        @Override
                        public void continuePlayAd() {
                            QQLiveLog.i(TAG, "handleClickSkipTip continuePlayAd");
                            handleAdRetainWindowCallback(mediaPlayer, false);
                        }
                    }));
                }
            });

            // The pause runs synchronously, before the posted dialog event is delivered, so the ad
            // is already stopped while the dialog is pending.
            if (mediaPlayer != null) {
                mediaPlayer.pause();
            }
        }
    }

    /**
     * Shared by the immediate-skip path and by both dialog buttons.
     */
    public void handleAdRetainWindowCallback(final ITVKMediaPlayer mediaPlayer, final boolean isStillSkip) {
        QQLiveLog.i(TAG, "handleAdRetainWindowCallback stillSkip:" + isStillSkip);
        if (mediaPlayer == null) {
            QQLiveLog.i(TAG, "handleAdRetainWindowCallback fail , mediaPlayer is null");
            return;
        }
        // A skip also needs a registered callback, which is told SKIP_MID_AD after skipAd; in
        // every other case, including still-skip with no callback, the player is just started.
        if (isStillSkip && mAdEventCallback != null) {
            mediaPlayer.skipAd();
            mAdEventCallback.onAdEvent(new DefaultAdEventInfo(AdEventType.SKIP_MID_AD, null));
        } else {
            mediaPlayer.start();
        }
    }

    public void handleUnlockTips(Object param) {
        QAdLog.i(TAG, "handleUnlockTips param=" + param);
        // The callback is read when the posted task runs, so a callback set in between receives
        // the event; param is forwarded unchanged, as in the unlock-panel, unlock-play and
        // split-init handlers below.
        HandlerUtils.post(() -> {
            if (mAdEventCallback != null) {
                mAdEventCallback.onAdEvent(new DefaultAdEventInfo(AdEventType.UNLOCK_TIPS, param));
            }
        });
    }

    public void handleUnlockPanel(Object param) {
        QAdLog.i(TAG, "handleUnlockPanel param=" + param);
        HandlerUtils.post(() -> {
            if (mAdEventCallback != null) {
                mAdEventCallback.onAdEvent(new DefaultAdEventInfo(AdEventType.UNLOCK_PANEL, param));
            }
        });
    }

    public void handleUnlockPlay(Object param) {
        QAdLog.i(TAG, "handleUnlockPlay param=" + param);
        HandlerUtils.post(() -> {
            if (mAdEventCallback != null) {
                mAdEventCallback.onAdEvent(new DefaultAdEventInfo(AdEventType.UNLOCK_PLAY, param));
            }
        });
    }

    private void handleSplitInit(Object param) {
        QAdLog.i(TAG, "handleSplitInit param=" + param);
        HandlerUtils.post(() -> {
            if (mAdEventCallback != null) {
                mAdEventCallback.onAdEvent(new DefaultAdEventInfo(AdEventType.SPLIT_INIT, param));
            }
        });
    }

    // 通知广告控制类，起始播放点
    public void informAdControllerStartPosition(long startPosition, TVKPlayerAdapter tvkPlayerAdapter) {
        // The position is sent as its decimal string under SUBMARINE_START_POSITION, so 15000
        // becomes "15000".
        HashMap<String, Object> params = new HashMap<>();
        params.put(SUBMARINE_START_POSITION, "" + startPosition);
        tvkPlayerAdapter.mediaPlayer.onRealTimeInfoChange(3, params);
    }

    /**
     * Registers the same listener for four event kinds; none of the constructor's callbacks fire
     * until this has run.
     */
    public void initAdPlayerListener(TVKPlayerAdapter tvkPlayerAdapter) {
        tvkPlayerAdapter.mediaPlayer.setOnPreAdListener(mAdPlayerListener);
        tvkPlayerAdapter.mediaPlayer.setOnAdClickedListener(mAdPlayerListener);
        tvkPlayerAdapter.mediaPlayer.setOnMidAdListener(mAdPlayerListener);
        tvkPlayerAdapter.mediaPlayer.setOnAdCustomCommandListener(mAdPlayerListener);
    }

    public void setAdClickable(TVKPlayerAdapter tvkPlayerAdapter) {
        // Acts only when the ad status is a QAdStatus whose player status is 5 or 6; any other
        // value returns without a call.
        Object object = tvkPlayerAdapter.mediaPlayer.getAdStatus();
        if (!(object instanceof QAdStatus)) {
            return;
        }
        QAdStatus adStatus = (QAdStatus) object;
        if (adStatus.getQAdPlayerStatus() == 5 || adStatus.getQAdPlayerStatus() == 6) {
            tvkPlayerAdapter.mediaPlayer.onRealTimeInfoChange(4, true);
        }
    }

    public void insertPauseAdCover(ViewGroup clockPlayer, int index) {
        if (clockPlayer == null) {
            return;
        }
        // The first call builds a full-size black view at 0.75 alpha; later calls detach the
        // existing cover first so it can be added again.
        if (mPauseAdCover == null) {
            View view = new View(clockPlayer.getContext());
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            view.setBackgroundColor(0xFF000000);
            view.setAlpha(PAUSE_AD_COVER_ALPHA);
            mPauseAdCover = view;
        } else {
            removePauseAdCover();
        }
        // Valid indexes run from 0 through childCount inclusive: with 3 children, 3 appends at the
        // end and 4 is rejected. When the index is rejected, a reused cover stays detached.
        if (clockPlayer.getChildCount() < index || index < 0) {
            return;
        }
        clockPlayer.addView(mPauseAdCover, index);
    }

    public void addHierarchyChangeListener(ViewGroup clockPlayer, ViewGroup videoView) {
        // Replaces any earlier hierarchy listener on clockPlayer, and also forwards every add and
        // remove to EventCollector.
        clockPlayer.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {

            @Override
            public void onChildViewAdded(View parent, View child) {
                EventCollector.getInstance().onChildViewAdded(parent, child);
                // When a pause-ad view arrives, the cover goes directly above videoView: with
                // children [videoView, controls, pauseAd], videoView is at 0, so the cover is
                // inserted at 1. The cover is a plain View, so its own insertion does not re-enter
                // this branch.
                if (child instanceof QAdPauseVideoBaseView || child instanceof QAdPauseVIew) {
                    int childCount = clockPlayer.getChildCount();
                    for (int i = 0; i < childCount; i++) {
                        if (clockPlayer.getChildAt(i) == videoView) {
                            insertPauseAdCover(clockPlayer, i + 1);
                        }
                    }
                }
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
                EventCollector.getInstance().onChildViewRemoved(parent, child);
                // When a pause-ad view leaves, the cover is removed with it.
                if (child instanceof QAdPauseVideoBaseView || child instanceof QAdPauseVIew) {
                    removePauseAdCover();
                }
            }
        });
    }

    private void removePauseAdCover() {
        // Only an attached cover is removed; a cover that was never created, or is already
        // detached, is left alone.
        if (mPauseAdCover != null && mPauseAdCover.getParent() != null) {
            removeViewWithHook((ViewGroup) mPauseAdCover.getParent(), mPauseAdCover);
        }
    }

    /**
     * Notifies ViewHooker before the real removeView; the annotations mark this method as the hook
     * for ViewGroup.removeView calls.
     */
    @HookCaller(value = "removeView")
    @HookClass(value = "android.view.ViewGroup", scope = Scope.ALL_SELF)
    public static void removeViewWithHook(ViewGroup viewGroup, View view) {
        ViewHooker.onRemoveView(viewGroup, view);
        viewGroup.removeView(view);
    }
}
