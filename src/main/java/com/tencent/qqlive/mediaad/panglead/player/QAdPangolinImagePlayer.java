/*
 * Plays Pangle feed ads as still images, each shown for a fixed time. initVideoInfo, run from the
 * base constructor, builds one QAdPangolinImagePlayerView per ad that has a usable first image
 * URL, and keeps those ads in mShownAds parallel to mAdViews. start(index) resets a
 * QAdImagePlayerCountDown to the per-ad duration, runs it on a background thread if none is alive,
 * and begins the image load. The countdown's callbacks then report progress, pause, resume and
 * completion to the PangleVideoListener for the ad at mCurrentIndex.
 */
package com.tencent.qqlive.mediaad.panglead.player;

import ads.pangle.PangleVideoAd2;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ads.callback.PangleVideoListener;

import com.tencent.qqlive.mediaad.panglead.QAdPangolinDataHelper;
import com.tencent.qqlive.mediaad.panglead.QAdPangolinInfo;
import com.tencent.qqlive.mediaad.player.QAdImagePlayerCountDown;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ThreadHooker;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.roc.weaver.base.annotations.Skip;

import java.util.ArrayList;
import java.util.List;

public class QAdPangolinImagePlayer extends QAdPangolinBasePlayer implements QAdImagePlayerCountDown.OnCountDownListener{
    /**
     * Created after the base constructor returns, so it is still null while initVideoInfo runs;
     * release sets it back to null.
     */
    private QAdImagePlayerCountDown mCountDown;
    /**
     * The display time of each image ad, read from the info's imageInfo; every ad uses this same
     * value.
     */
    private long mCurAdTotalDuration;
    /**
     * The thread that runs mCountDown as a Runnable; it is kept across start calls while it is
     * alive.
     */
    private Thread mCountDownThread;
    private int mCurrentIndex = 0;
    // Set in initVideoInfo, which the base constructor runs before field initializers.
    private List<PangleVideoAd2> mShownAds;


    public QAdPangolinImagePlayer(@Nullable QAdPangolinInfo adInfo, @NonNull Context context, @NonNull PangleVideoListener callback) {
        super(adInfo, context, callback);
        mCountDown = new QAdImagePlayerCountDown(this);
    }

    /**
     * Returns null when mCurrentIndex is past the shown ads, including when initVideoInfo returned
     * early and left the list empty.
     */
    @Nullable
    private PangleVideoAd2 getCurrentAd() {
        // mCurrentIndex indexes the shown ads, which line up one to one with mAdViews.
        if (mShownAds.size() <= mCurrentIndex) {
            QAdLog.w(TAG, "getCurrentAd invalid");
            return null;
        }
        return mShownAds.get(mCurrentIndex);

    }

    @Override
    public void continuePlay(){
        super.continuePlay();
        mCountDown.resume();
    }

    @Override
    public List<View> getView() {
        return mAdViews;
    }

    @Override
    public void initVideoInfo() {
        mShownAds = new ArrayList<>();
        if (mQAdPangolinAdInfo == null || AdCoreUtils.isEmpty(mQAdPangolinAdInfo.getFeedAdList())) {
            QAdLog.e(TAG, "initVideoInfo: adInfo is null=" + (mQAdPangolinAdInfo == null) + ", or getFeedAdList is empty");
            return;
        }
        if (!QAdPangolinDataHelper.isImageInfoValid(mQAdPangolinAdInfo)) {
            QAdLog.e(TAG, "initVideoInfo: image info not valid");
            return;
        }
        // Building views needs a context, so without one no ads are set up and mTotalAdNum stays
        // 0.
        if (mContext == null) {
            QAdLog.e(TAG, "initVideoInfo: mContext is null");
            return;
        }
        mCurAdTotalDuration = mQAdPangolinAdInfo.getPangolinVideoInfo().imageInfo.imageDuration;

        mAdViews.clear();
        for (final PangleVideoAd2 ad : mQAdPangolinAdInfo.getFeedAdList()) {
            // Ads with an empty image list or an empty first URL get no view and are left out of
            // mShownAds as well.
            if (ad == null || AdCoreUtils.isEmpty(ad.getImageUrls()) || TextUtils.isEmpty(ad.getImageUrls().get(0))) {
                continue;
            }
            QAdPangolinImagePlayerView playerView = new QAdPangolinImagePlayerView(
                    mContext, new QAdPangolinImagePlayerView.PlayerViewListener() {
                @Override
                public void onLoadFailed() {
                    QAdLog.i(TAG, "onLoadFail");
                    // The error is reported with codes 0, 0 whatever the cause of the fetch
                    // failure.
                    mCallback.onVideoError(0, 0);
                }

                @Override
                public void onLoadSuccess() {
                    QAdLog.i(TAG, "onLoadSuccess");
                    // The callback names the ad this view was built for, captured through the
                    // final loop variable.
                    mCallback.onVideoLoad(ad);
                }
            }, ad.getImageUrls().get(0));
            mAdViews.add(playerView);
            mShownAds.add(ad);
        }
        // The count covers only ads that got a view, so it matches mAdViews.
        mTotalAdNum = mAdViews.size();
        // Every ad shows for the same time, so the total is the duration times the count. For
        // example, 5000 per ad with 3 valid ads gives 15000.
        mTotalAdDurationMs = mCurAdTotalDuration * mTotalAdNum;
        QAdLog.i(TAG, "initVideoInfo: 广告总帖数:" + mTotalAdNum +"广告总时长:" + mTotalAdDurationMs);
    }

    @Override
    public void onCountDown(long remainTime, long totalTime) {
        // Forwards the countdown's remaining and total values unchanged.
        mCallback.onProgressUpdate(remainTime, totalTime);
    }

    @Override
    public void onCountDownContinue() {
        QAdLog.w(TAG, "onCountDownContinue");
        PangleVideoAd2 currentAd = getCurrentAd();
        if (currentAd == null) {
            return;
        }
        mCallback.onVideoAdContinuePlay(currentAd);
    }

    @Override
    public void onCountDownFinish() {
        QAdLog.w(TAG, "onCountDownFinish");
        PangleVideoAd2 currentAd = getCurrentAd();
        if (currentAd == null) {
            return;
        }
        // Stops the countdown before reporting completion. Nothing here advances mCurrentIndex, so
        // moving to the next ad takes another start call.
        mCountDown.stop();
        mCallback.onVideoAdComplete(currentAd);
    }

    @Override
    public void onCountDownPause() {
        QAdLog.w(TAG, "onCountDownPause");
        PangleVideoAd2 currentAd = getCurrentAd();
        if (currentAd == null) {
            return;
        }
        mCallback.onVideoAdPaused(currentAd);
    }


    @Override
    public void pause(){
        super.pause();
        mCountDown.pause();
    }

    @Override
    public void release(){
        super.release();
        if (mCountDown != null) {
            mCountDown.release();
        }
        mCountDown = null;
        mCountDownThread = null;
    }



    @Override
    public void start(int index) {
        // After release mCountDown is null, so a released player ignores start.
        if (mCountDown == null) {
            QAdLog.w(TAG, "start: count down is null");
            return;
        }
        // The index is checked against mAdViews, which is the same size as mShownAds, so
        // getCurrentAd below finds an ad.
        if (mAdViews.size() <= index){
            QAdLog.w(TAG, "start: index" + index + " out of range" + mAdViews.size());
            return;
        }
        mCurrentIndex = index;
        // Each start restarts timing for the new ad: the countdown is reset and given the per-ad
        // duration before it resumes.
        mCountDown.updateCountDown(0);
        mCountDown.updateTotalCountdown(mCurAdTotalDuration);
        mCountDown.resume();

        // A new thread is created only when none exists or the previous one has ended. A live
        // thread keeps running the same countdown, which picks up the reset values.
        if (mCountDownThread == null || !mCountDownThread.isAlive()) {
            QAdLog.i(TAG, "start: thread is null");
            mCountDownThread = null;
            mCountDownThread = new Thread(mCountDown);
            QAdPangolinImagePlayer.startThread(mCountDownThread);
        }
        // The start event is sent before the image load begins; load success or failure arrives
        // later through the view's listener.
        mCallback.onVideoAdStartPlay(getCurrentAd());
        View view = mAdViews.get(index);
        if (view instanceof QAdPangolinImagePlayerView) {
            ((QAdPangolinImagePlayerView) view).loadPic();
        }
    }

    @HookCaller(value = "start")
    @HookClass(scope = Scope.ALL_SELF, value = "java.lang.Thread")
    @Skip({"com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ThreadHooker", "com.tencent.rfix+", "com.tencent.tinker+", "com.tencent.mobileqq.qfix+", "com.tencent.mobileqq.commonutils+"})
    public static void startThread(Thread thread) {
        // ThreadHooker gets the first chance to start the thread. A false result means it did not,
        // so the thread is started directly here.
        if (!ThreadHooker.startThread(thread)) {
            thread.start();
        }
    }
}
