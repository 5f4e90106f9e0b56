/*
 * Drives a Pangle roll ad from loading through playback to closing, turning player and view
 * callbacks into status codes and calls on an IQAdMgrListener and an IVideoAdListener. Callers
 * first set the display view, context and listeners. loadAd then checks the info, builds a video
 * or image view and a QAdPangolinPlayManager on top of it, and hands off to the subclass's
 * doLoadAd; startAd starts playback. The play manager reports back through the OnAdPlayCallBack
 * methods, and the view reports show, hide, skip and click through PangolinVideoUIListener.
 * Completion always goes through notifyAdComplete, while closeAd and release tear down the player,
 * the countdown and the held references.
 */
package com.tencent.qqlive.mediaad.panglead;

import ads.pangle.PangleVideoAd2;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.tencent.qqlive.mediaad.data.QAdRollAdInfo;
import com.tencent.qqlive.mediaad.impl.QAdBaseVideoImpl;
import com.tencent.qqlive.mediaad.impl.QAdVideoHelper;
import com.tencent.qqlive.mediaad.panglead.player.QAdPangolinPlayManager;
import com.tencent.qqlive.mediaad.panglead.view.QAdPangolinBaseVideoView;
import com.tencent.qqlive.mediaad.panglead.view.QAdPangolinImageVideoView;
import com.tencent.qqlive.mediaad.panglead.view.QAdPangolinVideoView;
import com.tencent.qqlive.mediaad.panglead.view.QAdPangolinVideoViewInterface;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ThreadHooker;
import com.tencent.qqlive.playerinterface.IQAdMgrListener;
import com.tencent.qqlive.playerinterface.QAdStatus;
import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.report.videofunnel.QAdVideoFunnelUtil;
import com.tencent.qqlive.report.videofunnel.reportbean.VideoFunnelInfo;
import com.tencent.qqlive.report.videofunnel.reporter.QAdFunnelParams;
import com.tencent.qqlive.report.videofunnel.reporter.QAdFunnelReportUtils;

import java.util.List;

/**
 * Subclasses supply the ad type and what happens after the shared load steps. The volatile
 * listener fields are copied into locals before each check and call, so a concurrent release that
 * nulls them cannot null the reference between the check and the use.
 */
public abstract class QAdBasePangolinVideoImpl implements QAdPangolinPlayManager.OnAdPlayCallBack,
        QAdPangolinVideoViewInterface.PangolinVideoUIListener {

    private static final String TAG = "[Pangle]QAdBasePangolinVideoImpl";

    // 播放器播放视图层
    public @Nullable
    volatile ViewGroup mDisplayView;
    // activity context
    public volatile Context mContext;
    // 广告的类型
    public int mAdType;
    /**
     * Taken from the info given to loadAd before validation, and attached to every
     * exposure-failure funnel report.
     */
    private VideoFunnelInfo mVideoFunnelInfo;

    /**
     * Null before the first loadAd and again after closeAd; the duration and position getters
     * return 0 while it is null.
     */
    private QAdPangolinPlayManager mPangolinPlayManager;
    /**
     * startCountDown only creates a new thread when this is null or the previous thread has
     * finished.
     */
    private Thread mCountDownThread;
    private QAdPangolinCountdown mPangolinCountdown;
    private QAdBaseVideoImpl.IVideoAdListener mIVideoAdListener;

    public QAdPangolinBaseVideoView mPangolinVideoView;

    public volatile IQAdMgrListener mIQAdMgrListener;
    /**
     * Status code returned by getAdStatus: 0 initially, 4 once prepared, 5 when playback starts, 7
     * on completion.
     */
    public volatile int mQAdVideoStatus = 0;
    public QAdPangolinInfo mQAdPangolinInfo;


    /**
     * Stored into mAdType by loadAd and passed as the ad type in most listener callbacks.
     */
    public abstract int getAdType();

    /**
     * Called last in loadAd, after the view and player exist, with the validated info.
     */
    public abstract void doLoadAd(QAdPangolinInfo pangolinInfo);


    public synchronized void loadAd(@Nullable QAdPangolinInfo pangolinVideoInfo) {
        QAdLog.i(TAG, "loadAd QAdPangolinAdInfo");
        if (pangolinVideoInfo != null) {
            // Saved before the validity check, so it is set even when this load is rejected below.
            mVideoFunnelInfo = pangolinVideoInfo.getVideoFunnelInfo();
        }
        if (!QAdPangolinDataHelper.isQAdPangolinInfoValid(pangolinVideoInfo) || mDisplayView == null ||
                mDisplayView.getContext() == null) {
            QAdLog.i(TAG, "load pangolinAd failed");
            // Rejected loads still complete with reason 1 through notifyAdComplete, so the finish
            // listener fires instead of waiting for an ad that never plays.
            notifyAdComplete(1);
            return;
        }
        mAdType = getAdType();

        mQAdPangolinInfo = pangolinVideoInfo;

        // The view and player are built only when no player exists. A second loadAd before closeAd
        // keeps the player that was constructed with the earlier info, even though
        // mQAdPangolinInfo is replaced above.
        if (mPangolinPlayManager == null) {
            if (QAdPangolinDataHelper.isVideoAd(mQAdPangolinInfo)) {
                // 视频广告
                mPangolinVideoView = new QAdPangolinVideoView(mDisplayView.getContext());
            } else {
                // 图片广告
                mPangolinVideoView = new QAdPangolinImageVideoView(mDisplayView.getContext());
            }
            mPangolinVideoView.setVideoUIListener(this);
            // The view is attached to the display view, and its pangolin layout is then handed to
            // the play manager together with the info and this object as callback.
            mDisplayView.addView(mPangolinVideoView);

            // 创建播放器
            mPangolinPlayManager =
                    new QAdPangolinPlayManager(mPangolinVideoView.getPangolinLayout(), mQAdPangolinInfo,
                            mDisplayView.getContext(), this);

        }
        // Permission is requested through the first feed ad only, and only when a context was
        // supplied via updateContext.
        if (mContext != null) {
            List<PangleVideoAd2> mFeedAdList = mQAdPangolinInfo.getFeedAdList();
            PangleVideoAd2 mFeedAd = mFeedAdList.get(0);
            mFeedAd.requestPermission(mContext);
        }
        doLoadAd(mQAdPangolinInfo);
    }

    /**
     * Returns 0 when no player exists; the mid-roll subclass treats a 0 maximum duration as a
     * failed load.
     */
    public long getAdMaxDuration() {
        if (mPangolinPlayManager != null) {
            return mPangolinPlayManager.getAdMaxDuration();
        }
        return 0;
    }

    public long getAdPlayedPosition() {
        if (mPangolinPlayManager != null) {
            return mPangolinPlayManager.getAdPlayedPosition();
        }
        return 0;
    }

    /**
     * 设置多广告状态回调类
     */
    public synchronized void setIqAdMgrListener(IQAdMgrListener iqAdMgrListener) {
        this.mIQAdMgrListener = iqAdMgrListener;
    }

    /**
     * 更新Context, 回调使用
     */
    public synchronized void updateContext(Context context) {
        mContext = context;
    }

    /**
     * 更新PlayerView
     */
    public synchronized void updatePlayerView(ViewGroup viewGroup) {
        mDisplayView = viewGroup;
    }

    /**
     * Builds a new snapshot on each call from the current type and status code.
     */
    public QAdStatus getAdStatus() {
        QAdStatus qAdStatus = new QAdStatus();
        qAdStatus.setAdType(mAdType);
        qAdStatus.setQAdPlayerStatus(mQAdVideoStatus);
        return qAdStatus;
    }

    /**
     * 关闭广告，释放播放器和倒计时
     */
    public synchronized void closeAd(int reasonType) {
        QAdLog.i(TAG, "closeAd, reason = " + reasonType);
        // Teardown runs in order: release the player, stop the countdown, then remove the view on
        // the UI thread. Unlike closePangolinAd, no listener is notified and the reason is only
        // logged. Nulling the fields makes a later loadAd build a fresh view and player.
        if (mPangolinPlayManager != null) {
            mPangolinPlayManager.release();
        }
        mPangolinPlayManager = null;

        if (mPangolinCountdown != null) {
            mPangolinCountdown.stop();
        }
        mPangolinCountdown = null;
        mCountDownThread = null;

        //释放视图
        removePangleVideoViewFromParent();
    }

    /**
     * 释放资源。
     */
    public synchronized void release() {
        // Only drops references. The player, countdown and view are handled by closeAd, not here.
        mCountDownThread = null;
        mIVideoAdListener = null;
        mContext = null;
        mIQAdMgrListener = null;
    }

    /**
     * Reason 2 (skip, from skipAd) first reports an exposure failure with fail reason 1 for the
     * current ad. Reason 1 (play complete or play error) goes straight to completion. In both
     * cases the view is removed after the listeners have been notified.
     */
    private void closePangolinAd(int reasonType) {
        if (reasonType == 2) {
            QAdLog.i(TAG, "closePangolinAd: skip");
            onRealOrderExposeFail(1, 0);
        }
        notifyAdComplete(reasonType);

        removePangleVideoViewFromParent();
    }

    public void handleAdPrepared() {
        QAdLog.i(TAG, "handleAdPrepared");
        mQAdVideoStatus = 4;
        IQAdMgrListener mgrListener = mIQAdMgrListener;
        if (mgrListener != null) {
            // Passes the literal 3 as the first argument, not mAdType. This reads the player
            // without a null check, so it expects a live player.
            mgrListener.onAdPrepared(3, mPangolinPlayManager.getAdTotalPlayDuration(),
                    QAdVideoHelper.getCurrentTimeInfo());
        }
    }

    private void removePangleVideoViewFromParent() {
        // Posted to the UI thread because the callers here are not limited to it; the view field
        // is read when the task runs, not when it is posted.
        QAdThreadManager.INSTANCE.execOnUiThread(() -> QADUtil.safeRemoveChildView(mPangolinVideoView));
    }

    private void pausePlayer() {
        if (mPangolinPlayManager == null) {
            QAdLog.i(TAG, "pausePlayer: playerManager is null");
            return;
        }
        mPangolinPlayManager.pause();
    }

    private void continuePlayer() {
        if (mPangolinPlayManager == null) {
            QAdLog.i(TAG, "continuePlayer: playerManager is null");
            return;
        }
        mPangolinPlayManager.continuePlay();
    }

    /**
     * Single completion path: set status 7, give the manager listener the played position (0 once
     * the player is gone), stop the countdown, then pass the reason to the finish listener.
     */
    public void notifyAdComplete(int closeReason) {
        QAdLog.i(TAG, "notifyAdComplete reason:" + closeReason);
        mQAdVideoStatus = 7;
        IQAdMgrListener mgrListener = mIQAdMgrListener;
        if (mgrListener != null) {
            mgrListener.onAdCompletion(mAdType, getAdPlayedPosition());
        }
        stopCountDown();
        QAdBaseVideoImpl.IVideoAdListener videoAdListener = mIVideoAdListener;
        if (videoAdListener != null) {
            videoAdListener.onVideoAdFinish(mAdType, closeReason);
        }
    }


    public void onAdVideoFinish(int closeReason) {
        QAdLog.i(TAG, "onAdVideoFinish: reason=" + closeReason);
        notifyAdComplete(closeReason);
    }

    /**
     * 广告物料开始播放
     */
    @Override
    public void onAdPlayStart() {
        QAdLog.i(TAG, "onAdPlayStart");
        mQAdVideoStatus = 5;
    }

    /**
     * Runs for each ad in the sequence as it is shown, and needs both the manager listener and the
     * Pangle video info. Only index 0 sends ON_ROLL_AD_SHOW (position id, total duration, skip
     * duration) and starts the countdown. Every index refreshes the view's tag, banner, skip
     * button and detail page.
     */
    @Override
    public void onIndexAdShow(int pangleIndex, PangleVideoAd2 pangleVideoAd2) {
        QAdLog.i(TAG, "onIndexAdShow: index=" + pangleIndex);
        IQAdMgrListener mgrListener = mIQAdMgrListener;
        if (mgrListener == null) {
            QAdLog.w(TAG, "onIndexAdShow error, caused by iqAdMgrListener == null");
            return;
        }
        if (mQAdPangolinInfo == null || mQAdPangolinInfo.getPangolinVideoInfo() == null) {
            QAdLog.w(TAG, "onIndexAdShow error, caused by mQAdPangolinInfo == null or pangolinVideoInfo() == null");
            return;
        }

        //首个广告的时候通知前情和开始倒计时
        if (pangleIndex == 0) {
            mgrListener.onCustomCommand(3, "ON_ROLL_AD_SHOW",
                    new QAdRollAdInfo(mQAdPangolinInfo.getPangolinVideoInfo().posId,
                            mPangolinPlayManager.getAdTotalPlayDuration(),
                            mQAdPangolinInfo.getPangolinVideoInfo().skipAdDuration, 0, true));
            // 开始倒计时
            startCountDown();
        }
        if (mPangolinVideoView != null) {
            //静音，角标，跳过按钮，adlogo，广告详情页
            mPangolinVideoView.updateAdTagImage(pangleVideoAd2);
            //专区和角标的样式更新
            mPangolinVideoView.updateBannerInfo(mQAdPangolinInfo, pangleIndex);
            //跳过按钮
            mPangolinVideoView.updateIndexAdShow(pangleIndex);
            //广告详情页
            mPangolinVideoView.updateAdDetail(pangleVideoAd2, mQAdPangolinInfo);
        }
    }

    /**
     * Reports an exposure failure with reason 3 and the player's error code, then completes with
     * reason 1, the same reason used for a normal end.
     */
    @Override
    public void onAdPlayError(int errorCode) {
        QAdLog.i(TAG, "onAdPlayError");
        onRealOrderExposeFail(3, errorCode);

        closePangolinAd(1);
    }

    /**
     * Showing and hiding resume and pause through helpers that do nothing when no player exists.
     */
    @Override
    public void onAdShow() {
        QAdLog.i(TAG, "onAdShow");
        continuePlayer();
    }

    @Override
    public void onAdPlayComplete() {
        QAdLog.i(TAG, "onAdPlayComplete");

        closePangolinAd(1);
    }

    @Override
    public void onAdHide() {
        QAdLog.i(TAG, "onAdHide");
        pausePlayer();
    }

    @Override
    public void onAdResumePlay() {
    }

    @Override
    public void onAdPlayPause() {
    }

    /**
     * With skip type 1 nothing is skipped: the manager gets CLICK_SKIP_TIP with the remaining
     * whole seconds, using integer division, so 4500 ms gives 4. Any other type reports an
     * exposure failure for the current ad and skips only that ad, not the whole sequence.
     */
    @Override
    public void onSkipClick() {
        if (mPangolinPlayManager == null) {
            QAdLog.i(TAG, "onSkipClick: playerManager is null");
            return;
        }
        IQAdMgrListener mgrListener = mIQAdMgrListener;
        int skipType = QAdPangolinDataHelper.getSkipType(mQAdPangolinInfo);
        QAdLog.i(TAG, "onSkipClick, skipType:" + skipType);

        if (skipType == 1) {
            if (mgrListener != null) {
                mgrListener.onCustomCommand(3, "CLICK_SKIP_TIP",
                        (int) (mPangolinPlayManager.getAdTotalRemainDuration() / 1000));
            }
        } else {
            onRealOrderExposeFail(1, 0);

            mPangolinPlayManager.skipCurrentAd();
        }
    }


    /**
     * A click pauses playback; playback resumes later through onAdShow.
     */
    @Override
    public void onClicked() {
        QAdLog.i(TAG, "onClicked");
        pausePlayer();
    }

    /**
     * 停止倒计时
     */
    private void stopCountDown() {
        if (mPangolinCountdown != null) {
            mPangolinCountdown.stop();
        }
    }

    /**
     * 开始定时查询广告播放状态
     */
    private void startCountDown() {
        // 启动广告播放状态定时查询
        mPangolinCountdown = new QAdPangolinCountdown(mPangolinPlayManager, mPangolinVideoView);
        // A new countdown object is created on every call. ThreadHooker.startThread is tried
        // first, and Thread.start is used only when it returns false.
        if (mCountDownThread == null || !mCountDownThread.isAlive()) {
            mCountDownThread = new Thread(mPangolinCountdown);
            try {
                if (!ThreadHooker.startThread(mCountDownThread)) {
                    mCountDownThread.start();
                }
            } catch (IllegalThreadStateException e) {
                QAdLog.w(TAG, "CountDownThread start error: " + e.getMessage());
            }
        }
    }

    /**
     * Always returns true; closing with reason 2 reports an exposure failure before completion.
     */
    public boolean skipAd() {
        closePangolinAd(2);
        return true;
    }

    /**
     * 联盟广告开始播放
     */
    public boolean startAd() {
        QAdLog.i(TAG, "startAd");
        // Starts the player if one exists, then reports state 1 to the manager. Returns true even
        // when there is no player.
        if (mPangolinPlayManager != null) {
            mPangolinPlayManager.startPlayAd();
        }
        IQAdMgrListener iqAdMgrListener = mIQAdMgrListener;
        QAdLog.i(TAG, "onAdPlayStart: iqAdMgrListener is null:" + (iqAdMgrListener == null));

        if (iqAdMgrListener != null) {
            iqAdMgrListener.onAdPlaying(mAdType, 1);
        }

        return true;
    }

    public synchronized void setVideoAdFinishListener(QAdBaseVideoImpl.IVideoAdListener listener) {
        mIVideoAdListener = listener;
    }

    public void onRealOrderExposeFail(int failReason, int errorCode) {
        QAdLog.i(TAG, "onRealOrderExposeFail: failReason=" + failReason + ", errorCode=" + errorCode);
        if (mPangolinPlayManager == null) {
            QAdLog.i(TAG, "onRealOrderExposeFail: playManager is null");
            return;
        }
        // Negative indices are clamped, so -1 becomes 0. The failure is then reported twice, once
        // for order type 1 and once for order type 2.
        int adIndex = mPangolinPlayManager.getAdIndex();
        // 索引最小为0
        adIndex = Math.max(adIndex, 0);
        reportExposeFailByOrderType(adIndex, failReason, errorCode, 1);
        reportExposeFailByOrderType(adIndex, failReason, errorCode, 2);
    }

    /**
     * 曝光失败上报
     */
    private void reportExposeFailByOrderType(int adIndex, int failReason, int errorCode,
                                             @QAdVideoFunnelUtil.OrderInfoType int orderType) {
        // Uses a one-element slice at the index; for example, index 2 gives subList(2, 3). No
        // report is sent when the resulting params are empty.
        String orderInfos = QAdVideoFunnelUtil.getPangleReportParams(
                mQAdPangolinInfo.getFeedAdList().subList(adIndex, adIndex + 1));

        if (!TextUtils.isEmpty(orderInfos)) {
            int reportStatus;
            // Order type 1 maps to report status 7; any other type maps to 8.
            if (orderType == 1) {
                reportStatus = 7;
            } else {
                reportStatus = 8;
            }
            QAdFunnelReportUtils.reportQAdFunnelInfo("adfunnel_playbox_terminal_fail_exposure_midpost",
                    new QAdFunnelParams().newBuilder()
                            .addReportStatus(reportStatus)
                            .addReportParams(orderInfos)
                            .addFailReason(failReason)
                            .addErrorCode(errorCode)
                            .build(),
                    null, mVideoFunnelInfo);
        }
    }

}
