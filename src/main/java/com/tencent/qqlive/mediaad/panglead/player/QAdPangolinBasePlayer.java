/*
 * Defines the shared state and lifecycle of a Pangle ad player. The constructor stores the ad
 * info, context and listener and creates an empty view list. It then calls the subclass's
 * initVideoInfo, which fills that list and sets the ad count and total duration that the getters
 * report. The playback methods do nothing by default.
 */
package com.tencent.qqlive.mediaad.panglead.player;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ads.callback.PangleVideoListener;

import com.tencent.qqlive.mediaad.panglead.QAdPangolinInfo;

import java.util.ArrayList;
import java.util.List;

public abstract class QAdPangolinBasePlayer {
    @NonNull
    public static String TAG;
    @Nullable
    public final Context mContext;
    public int mTotalAdNum = 0;
    public long mTotalAdDurationMs = 0;
    @Nullable
    public final QAdPangolinInfo mQAdPangolinAdInfo;
    @NonNull
    public final PangleVideoListener mCallback;
    @NonNull
    public final List<View> mAdViews;


    public QAdPangolinBasePlayer(@Nullable QAdPangolinInfo adInfo, @NonNull Context context, @NonNull PangleVideoListener callback){
        // TAG is static, so each new player rewrites it for every instance with its own class
        // name.
        TAG = "[Pangle]" + getClass().getSimpleName();
        mQAdPangolinAdInfo = adInfo;
        mContext = context;
        mCallback = callback;
        mAdViews = new ArrayList<>();
        // This runs before the subclass constructor body and its field initializers, so an
        // override must not rely on fields the subclass sets there.
        initVideoInfo();
    }

    public int getTotalAdNum() {
        return mTotalAdNum;
    }

    public long getTotalDurationMs() {
        return mTotalAdDurationMs;
    }

    abstract public List<View> getView();

    abstract public void initVideoInfo();

    /**
     * 开始播放指定下标的广告
     */
    public void start(int index){}

    public void continuePlay(){}

    /**
     * 暂停播放
     */
    public void pause(){}

    /**
     * 释放资源
     */
    public void release(){}
}
