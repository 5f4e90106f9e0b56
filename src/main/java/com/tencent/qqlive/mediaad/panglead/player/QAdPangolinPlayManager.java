/*
 * Plays a sequence of feed ads inside a parent view and tracks timing across them. The constructor
 * picks a video or image player from the ad info. That player reports events through the listener
 * methods here, which update the position state and forward to OnAdPlayCallBack. All view work
 * (building the view list, attaching the current ad view, detaching the previous one) is posted to
 * a main-looper Handler, so the INIT message sent by the constructor is queued ahead of any SHOW
 * message from startPlayAd or skipCurrentAd. When an ad completes, or its share of the capped
 * total runs out, skipCurrentAd advances the index, and the old view is removed only after the
 * next ad starts.
 */
package com.tencent.qqlive.mediaad.panglead.player;

import ads.pangle.PangleVideoAd2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ads.callback.PangleVideoListener;

import com.tencent.qqlive.mediaad.panglead.QAdPangolinDataHelper;
import com.tencent.qqlive.mediaad.panglead.QAdPangolinInfo;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ViewHooker;
import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;

import java.util.ArrayList;
import java.util.List;

public class QAdPangolinPlayManager implements PangleVideoListener {
    private final static String TAG = "[Pangle]QAdPangolinPlayManager";

    /**
     * Message codes handled by InnerHandler; each one maps to a single view operation run on the
     * main looper.
     */
    private final static int SHOW_AD_VIEW = 1;
    private final static int REMOVE_PREVIOUS_AD_VIEW = 2;
    private final static int INIT_AD_VIEW = 3; // 在主线程初始化广告View列表

    private int mCurrentAdIndex; // 当前播放的广告index
    private long mCurrentAdPosition; // 当前播放的广告时间
    private int mTotalAdNum; // 广告总数
    /**
     * Sum of all ad durations in milliseconds, truncated to a whole-second multiple in
     * initVideoInfo.
     */
    private long mTotalAdPlayDuration = 0; // 广告期望的被播放时长
    private long mRemindIndexAdTotalDuration; // 当前播放的广告之后的广告总时长
    /**
     * Sum of the durations of ads already finished; grown by mPreviousAdDuration each time a new
     * ad starts.
     */
    private long mAdPlayedPosition; // 之前广告的累积播放点位
    /**
     * Duration of the ad being left, recorded by skipCurrentAd before the index moves and added to
     * mAdPlayedPosition in onVideoAdStartPlay.
     */
    private long mPreviousAdDuration; // 最近播放完成的广告时间

    private final ViewGroup mParentView;
    private final Context mContext;
    private final Handler mHandler;
    private final QAdPangolinInfo mQAdPangolinAdInfo; // 广告结构体
    private final OnAdPlayCallBack mOnAdPlayCallBack;
    private final List<View> mAdViewList = new ArrayList<>();

    private View mCurrentAdView;
    private View mPreviousAdView;
    private final QAdPangolinBasePlayer mPlayer;

    public QAdPangolinPlayManager(@Nullable ViewGroup parentView,
                                  @NonNull QAdPangolinInfo adInfo,
                                  @NonNull Context context,
                                  @NonNull OnAdPlayCallBack onAdPlayCallBack) {
        mParentView = parentView;
        mContext = context;
        mQAdPangolinAdInfo = adInfo;
        mOnAdPlayCallBack = onAdPlayCallBack;

        // The player owns the per-ad views and drives playback; its events come back to this
        // object as the listener.
        if (QAdPangolinDataHelper.isVideoAd(mQAdPangolinAdInfo)) {
            mPlayer = new QAdPangolinVideoPlayer(mQAdPangolinAdInfo, mContext, this);
        } else {
            mPlayer = new QAdPangolinImagePlayer(mQAdPangolinAdInfo, mContext, this);
        }

        mHandler = new InnerHandler(Looper.getMainLooper());

        initVideoInfo();
        // Posted rather than called directly so the view list is built on the main thread; the
        // queue is FIFO, so it runs before the SHOW_AD_VIEW posted by startPlayAd.
        mHandler.sendEmptyMessage(INIT_AD_VIEW);
    }

    // 带崩溃防护的removeView
    @HookCaller("removeView")
    @HookClass(scope = Scope.ALL_SELF, value = "android.view.ViewGroup")
    public static void removeViewWithHook(ViewGroup group, View view) {
        ViewHooker.onRemoveView(group, view);
        group.removeView(view);
    }

    public QAdPangolinInfo getQAdPangolinAdInfo() {
        return mQAdPangolinAdInfo;
    }

    /**
     * Caps the planned total by the configured maximum, e.g. total 30000 and max 25000 give 25000;
     * without video info the cap is 0.
     */
    public long getAdMaxDuration() {
        if (mQAdPangolinAdInfo.getPangolinVideoInfo() != null) {
            return Math.min(mTotalAdPlayDuration, mQAdPangolinAdInfo.getPangolinVideoInfo().maxVideoDuration);
        }

        return 0;
    }

    public long getAdTotalRemainDuration() {
        // Example: three 10 s ads, at index 1 with 4000 ms played, gives played 10000 + 4000 =
        // 14000 and, with a 30000 cap, 16000 remaining.
        return getAdMaxDuration() - getAdPlayedPosition();
    }

    public long getAdPlayedPosition() {
        return mCurrentAdPosition + mAdPlayedPosition;
    }

    public long getAdTotalPlayDuration() {
        return mTotalAdPlayDuration;
    }

    public long getCurrentAdRemainDuration() {
        // Continuing the example, later ads hold 10000, so the current ad has 6000 left; with a
        // 25000 cap it would be 1000, and a negative value makes onProgressUpdate skip the ad.
        return getAdTotalRemainDuration() - mRemindIndexAdTotalDuration;
    }

    public boolean isMuchAds() {
        return mTotalAdNum > 1;
    }

    public int getAdIndex() {
        return mCurrentAdIndex;
    }

    public int getSkipAdDuration(int popDurationS) {
        if (mQAdPangolinAdInfo.getFeedAdList() == null || mQAdPangolinAdInfo.getFeedAdList().get(mCurrentAdIndex) == null) {
            QAdLog.e(TAG, "getRemindIndexAdTotalDuration: getFeedAdList is null or index ad is null");
            return 0;
        }

        int result = 0;
        if (mQAdPangolinAdInfo.getPangolinVideoInfo() != null) {
            // Skip threshold minus the part of the current ad not yet reached at the pop point,
            // e.g. skip 5000, ad 15000, pop 12 s gives 5000 - 3000 = 2000 ms.
            long showDiff = QAdPangolinDataHelper.getSkipDurationMs(mQAdPangolinAdInfo) -
                    (QAdPangolinDataHelper.getAdDurationMs(mQAdPangolinAdInfo, mCurrentAdIndex) - popDurationS * 1000L);

            // Integer division turns milliseconds into whole seconds, truncating toward zero (2000
            // becomes 2).
            result = Math.round(showDiff) / 1000;
        }

        return result;
    }

    public void continuePlay() {
        QAdLog.i(TAG, "continuePlay");
        mPlayer.continuePlay();
    }

    public void release() {
        QAdLog.i(TAG, "release");
        mPlayer.release();
    }

    public void pause() {
        QAdLog.i(TAG, "pause");
        mPlayer.pause();
    }

    public void startPlayAd() {
        QAdLog.i(TAG, "startPlayAd");
        // With no ads, an error with code 0 is reported and nothing is posted to the handler.
        if (mQAdPangolinAdInfo.getFeedAdList() == null || mQAdPangolinAdInfo.getFeedAdList().size() == 0) {
            QAdLog.i(TAG, "startPlayAd failed , feedAdList is empty!");
            mOnAdPlayCallBack.onAdPlayError(0);
            return;
        }
        // Computed before the first show so the first progress update already sees the durations
        // of the later ads.
        mRemindIndexAdTotalDuration = getRemindIndexAdTotalDuration();
        mHandler.sendEmptyMessage(SHOW_AD_VIEW);
    }

    private void initVideoInfo() {
        if (mQAdPangolinAdInfo.getFeedAdList() == null) {
            QAdLog.e(TAG, "initVideoInfo: feedAdList is null!");
            return;
        }

        mTotalAdNum = mPlayer.getTotalAdNum();
        // For example, 31500 ms becomes 31000.
        mTotalAdPlayDuration = mPlayer.getTotalDurationMs() / 1000 * 1000; // 对齐到整秒
    }

    // 获取剩余待播放的广告时长
    private long getRemindIndexAdTotalDuration() {
        List<PangleVideoAd2> feedAdList = mQAdPangolinAdInfo.getFeedAdList();
        if (feedAdList == null) {
            QAdLog.e(TAG, "getRemindIndexAdTotalDuration: getFeedAdList is null");
            return 0;
        }

        long remindTotalV = 0;
        // Walks backwards over the indexes strictly after the current one, e.g. 4 ads at index 1
        // sums indexes 3 and 2; null entries add nothing.
        for (int i = mQAdPangolinAdInfo.getFeedAdList().size() - 1; i > mCurrentAdIndex; i--) {
            PangleVideoAd2 adInfo = mQAdPangolinAdInfo.getFeedAdList().get(i);
            if (adInfo != null) {
                remindTotalV += QAdPangolinDataHelper.getAdDurationMs(mQAdPangolinAdInfo, i);
            }
        }

        return remindTotalV;
    }

    private void showAdView(int index) {
        if (mQAdPangolinAdInfo.getFeedAdList() == null) {
            QAdLog.e(TAG, "showAdView: feedAdList is null!");
            return;
        }
        if (mParentView == null) {
            QAdLog.e(TAG, "showAdView: mParentView is null!");
            return;
        }
        // The index must exist in both lists; out of range only logs, while a null view also
        // reports an error.
        if (mAdViewList.size() <= index || mQAdPangolinAdInfo.getFeedAdList().size() <= index) {
            QAdLog.e(TAG, "showAdView: index outOfIndex");
            return;
        }
        View adView = mAdViewList.get(index);
        if (adView == null) {
            QAdLog.e(TAG, "showAdView: adView is null");
            mOnAdPlayCallBack.onAdPlayError(0);
            return;
        }

        mCurrentAdView = adView;
        // A view that still has a parent would make addView throw, so it is detached first.
        QADUtil.safeRemoveChildView(adView); // mCurrentAdView可能还没从父view中移除
        FrameLayout.LayoutParams adLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        mParentView.addView(adView, adLayoutParams);
        // Playback starts only after the view is attached to the parent.
        mPlayer.start(index);

        mOnAdPlayCallBack.onIndexAdShow(index, mQAdPangolinAdInfo.getFeedAdList().get(index));
        QAdLog.i(TAG, "showAdView,index = " + mCurrentAdIndex + ",total ad num : " + mTotalAdNum);
    }

    private void removePreviousAdView() {
        if (mParentView == null) {
            QAdLog.e(TAG, "removePreviousAdView: mParentView is null!");
            return;
        }
        // The logged index assumes the previous view belongs to the ad just before the current
        // one.
        QAdLog.i(TAG, "removeAdView,index = " + (mCurrentAdIndex - 1) + ",total ad num : " + mTotalAdNum);
        removeViewWithHook(mParentView, mPreviousAdView);
    }

    @MainThread
    private void initAdViewList() {
        if (mQAdPangolinAdInfo.getFeedAdList() == null) {
            QAdLog.e(TAG, "initAdViewList: feedAdList is null!");
            return;
        }

        // showAdView reads this list by mCurrentAdIndex, so its order must follow the ad order
        // that the player reports.
        mAdViewList.addAll(mPlayer.getView());
    }

    /**
     * Reached from onVideoAdComplete and from onProgressUpdate when time runs out. On the last ad
     * it reports completion without advancing the index, leaving that view attached and recorded
     * as previous.
     */
    public void  skipCurrentAd() {
        QAdLog.d(TAG, "skipCurrentAd");

        // 当前广告View记为前一个广告View，待下一条广告开始播放后再移除
        mPreviousAdView = mCurrentAdView;
        if (mCurrentAdIndex + 1 >= mTotalAdNum) {
            // 所有广告播放完成
            QAdLog.i(TAG, "onVideoAdComplete");
            mOnAdPlayCallBack.onAdPlayComplete();
            return;
        }

        // The duration is read before the increment, so the next onVideoAdStartPlay adds the
        // finished ad's length to the played total.
        if (mQAdPangolinAdInfo.getFeedAdList() != null && mQAdPangolinAdInfo.getFeedAdList().size() > mCurrentAdIndex) {
            PangleVideoAd2 adInfo = mQAdPangolinAdInfo.getFeedAdList().get(mCurrentAdIndex);
            if (adInfo != null) {
                mPreviousAdDuration = QAdPangolinDataHelper.getAdDurationMs(mQAdPangolinAdInfo, mCurrentAdIndex);
            }
        }
        QAdLog.i(TAG, "mPreviousAdDuration = " + mPreviousAdDuration);
        mCurrentAdIndex++;

        // Posted because this runs from player callbacks, and the view swap must happen on the
        // main thread.
        mHandler.sendEmptyMessage(SHOW_AD_VIEW);
    }

    @Override
    public void onVideoAdStartPlay(PangleVideoAd2 ad) {
        if (ad == null) {
            QAdLog.e(TAG, "onVideoAdStartPlay: feedAdList is null!");
            return;
        }

        QAdLog.i(TAG, "onVideoAdStartPlay" + ad.hashCode());
        // The order matters: first add the finished ad's length, then recompute the later-ad total
        // for the new index, and only then reset the in-ad position.
        mAdPlayedPosition += mPreviousAdDuration;
        mRemindIndexAdTotalDuration = getRemindIndexAdTotalDuration();
        mCurrentAdPosition = 0;

        // 插播中，前一个广告不再被播放，可以被清除了
        if (mPreviousAdView != null) {
            // The old view is removed only once the next ad is playing, so the parent never goes
            // blank between ads.
            mHandler.sendEmptyMessage(REMOVE_PREVIOUS_AD_VIEW);
        }
    }

    @Override
    public void onProgressUpdate(long l, long l1) {
        QAdLog.d(TAG, "onProgressUpdate: current=" + l + ", duration=" + l1);
        // l is the position inside the current ad, in milliseconds; it feeds getAdPlayedPosition
        // and the remaining-time checks.
        mCurrentAdPosition = l;
        long remainDuration = getCurrentAdRemainDuration();
        if (remainDuration < 0) {
            QAdLog.i(TAG, "onProgressUpdate: currentAdRemainDuration(" + remainDuration + ") < 0, skip current Ad");
            skipCurrentAd();
        }
    }

    @Override
    public void onVideoAdPaused(PangleVideoAd2 ad) {
        QAdLog.i(TAG, "onVideoAdPaused");
        mOnAdPlayCallBack.onAdPlayPause();
    }

    @Override
    public void onVideoAdContinuePlay(PangleVideoAd2 ad) {
        QAdLog.i(TAG, "onVideoAdContinuePlay , ad index = " + mCurrentAdIndex + ",total ad num : " + mTotalAdNum);
        mOnAdPlayCallBack.onAdResumePlay();
    }

    @Override
    public void onVideoAdComplete(PangleVideoAd2 pangleVideoAd) {
        skipCurrentAd();
    }

    @Override
    public void onVideoError(int i, int i1) {
        QAdLog.i(TAG, "onVideoError , errorCode = " + i + ", extraCode = " + i1);
        mOnAdPlayCallBack.onAdPlayError(i);
    }

    @Override
    public void onVideoLoad(PangleVideoAd2 pangleVideoAd) {
        QAdLog.i(TAG, "onVideoLoad");
        mOnAdPlayCallBack.onAdPlayStart();
    }

    /**
     * Runs every message on the looper it was built with, the main looper here, so view changes
     * never run concurrently.
     */
    public class InnerHandler extends Handler {
        private InnerHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case SHOW_AD_VIEW:
                    showAdView(mCurrentAdIndex);
                    break;
                case REMOVE_PREVIOUS_AD_VIEW:
                    removePreviousAdView();
                    break;
                case INIT_AD_VIEW:
                    initAdViewList();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Receives the aggregated playback events for the whole ad sequence, with each ad announced
     * through onIndexAdShow as its view is shown.
     */
    public interface OnAdPlayCallBack {
        void onAdPlayStart();

        void onAdPlayPause();

        void onAdResumePlay();

        void onAdPlayComplete();

        void onAdPlayError(int errorCode);

        void onIndexAdShow(int index, PangleVideoAd2 adInfo);
    }
}
