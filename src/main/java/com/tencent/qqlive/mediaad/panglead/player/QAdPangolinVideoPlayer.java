/*
 * Video variant of the base player. initVideoInfo counts the feed ads and sums the durations of
 * the non-null ones into milliseconds. For each non-null ad it also registers itself as that ad's
 * listener and collects the ad's view. Every playback event from the ads is then forwarded
 * unchanged to the callback given at construction, so that callback sees all ads through one
 * listener.
 */
package com.tencent.qqlive.mediaad.panglead.player;

import ads.pangle.PangleVideoAd2;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ads.callback.PangleVideoListener;

import com.tencent.qqlive.mediaad.panglead.QAdPangolinInfo;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadutils.QAdLog;

import java.util.List;

public class QAdPangolinVideoPlayer extends QAdPangolinBasePlayer implements PangleVideoListener {
    private static final String TAG = "[Pangle]QAdPangolinVideoPlayer";

    public QAdPangolinVideoPlayer(@Nullable QAdPangolinInfo adInfo, @NonNull Context context,
                                  @NonNull PangleVideoListener callback) {
        super(adInfo, context, callback);
    }

    @Override
    public void initVideoInfo() {
        if (mQAdPangolinAdInfo == null || AdCoreUtils.isEmpty(mQAdPangolinAdInfo.getFeedAdList())) {
            QAdLog.e(TAG, "initVideoInfo: adInfo is null=" + (mQAdPangolinAdInfo == null) +
                    ", or getFeedAdList is empty");
            return;
        }
        // The count includes null entries, while durations and views are collected only for
        // non-null ads.
        mTotalAdNum = mQAdPangolinAdInfo.getFeedAdList().size();

        int totalDurationMs = 0;
        for (PangleVideoAd2 ad : mQAdPangolinAdInfo.getFeedAdList()) {
            if (ad == null) {
                continue;
            }
            // 计算广告总时长
            totalDurationMs += ad.getVideoDuration() * 1000.0;

            // With this player registered as each ad's listener, all of that ad's events pass
            // through the forwarding methods below.
            ad.setVideoAdListener(this); // 设置回调
            mAdViews.add(ad.getAdView());
        }

        mTotalAdDurationMs = totalDurationMs;
        QAdLog.i(TAG, "initVideoInfo: 广告总帖数:" + mTotalAdNum + "广告总时长:" + mTotalAdDurationMs);
    }

    @Override
    public List<View> getView() {
        // The same list that initVideoInfo filled is returned, so callers see the views in ad
        // order.
        return mAdViews;
    }

    @Override
    public void onVideoError(int i, int i1) {
        QAdLog.i(TAG, "onVideoError , errorCode = " + i + ", extraCode = " + i1);
        mCallback.onVideoError(i, i1);
    }

    @Override
    public void onVideoAdContinuePlay(PangleVideoAd2 ad) {
        mCallback.onVideoAdContinuePlay(ad);
    }

    @Override
    public void onVideoAdPaused(PangleVideoAd2 ad) {
        mCallback.onVideoAdPaused(ad);
    }

    @Override
    public void onVideoAdStartPlay(PangleVideoAd2 ad) {
        mCallback.onVideoAdStartPlay(ad);
    }

    @Override
    public void onVideoAdComplete(PangleVideoAd2 pangleVideoAd) {
        mCallback.onVideoAdComplete(pangleVideoAd);
    }

    @Override
    public void onVideoLoad(PangleVideoAd2 pangleVideoAd) {
        QAdLog.i(TAG, "onVideoLoad");
        mCallback.onVideoLoad(pangleVideoAd);
    }

    @Override
    public void onProgressUpdate(long l, long l1) {
        mCallback.onProgressUpdate(l, l1);
    }
}
