package com.tencent.qqlive.mediaad.impl;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.tencent.qqlive.playerinterface.QAdUserInfo;
import com.tencent.qqlive.playerinterface.QAdVideoInfo;

/**
 * An ad shown over the playing video (anchor, corner, pause, dynamic mid-roll), driven by the
 * frame ad manager and reporting back through its {@link IFrameAdListener}.
 */
public interface IQAdFrameAd {

    void setFrameAdListener(IFrameAdListener listener);

    void load();

    void close();

    void release();

    void updateDefinition(String definition);

    void updateUserInfo(QAdUserInfo userInfo);

    void updateVideoInfo(QAdVideoInfo videoInfo);

    void onEvent(int eventType, int arg1, int arg2, String msg, Object obj);

    boolean onKeyEvent(KeyEvent event);

    boolean onTouchEvent(View view, MotionEvent event);

    void reportCloseVideoEvent(int eventType, int value);

    /**
     * What a frame ad tells its manager.
     */
    interface IFrameAdListener {

        void onAdCompletion(int adType);

        boolean onCloseFrameAd(int adType);

        Object onCustomCommand(int adType, String command, Object param);

        void onExitFullScreenClick(int adType);

        void onGetFrameAdError(int adType, int errorCode, String errorMsg);

        long onGetPlayerPosition(int adType);

        void onInteractAdPlaying(int adType, boolean isPlaying);

        void onLandingViewClosed(int adType);

        void onLandingViewWillPresent(int adType);

        void onPauseAdApplied(int adType);

        void onReceivedFrameAd(int adType, Object data);

        void onResumeAdApplied(int adType);
    }
}
