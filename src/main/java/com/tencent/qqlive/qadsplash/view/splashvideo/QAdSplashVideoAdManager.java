/*
 * Plays the splash video through QADAdVideoView and the MediaPlayer it reports. loadVideoAdUI
 * sizes the view, wires the MediaPlayer callbacks, sets the path, starts playback and arms a
 * two-second timeout. The prepared callback captures the MediaPlayer and passes it to the base
 * onPrepared, which cancels the timeout. The rendering-start info event drives
 * onVideoRenderingStart, errors go to onError and completion to onVideoEnd. setVolume acts on the
 * captured player, and releaseVideoResource tears down the view, the player, polling and then the
 * base resources.
 */
package com.tencent.qqlive.qadsplash.view.splashvideo;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;

import androidx.annotation.NonNull;

import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qadsplash.utils.SplashUtils;
import com.tencent.qqlive.qadsplash.view.QADAdVideoView;
import com.tencent.qqlive.qadutils.QAdLog;

public class QAdSplashVideoAdManager extends QAdSplashBaseVideoManager {

    private static final String TAG = "[Splash]QAdSplashVideoAdManager";

    private QADAdVideoView mQadAdVideoView;
    private MediaPlayer mMediaPlayer;

    public QAdSplashVideoAdManager(IQAdSplashVideoEventListener listener) {
        super(listener);
    }

    private final MediaPlayer.OnCompletionListener mVideoCompletionListener = mp -> mListener.onVideoEnd();

    /**
     * Returns onError's result, always true, which tells MediaPlayer the error was handled.
     */
    private final MediaPlayer.OnErrorListener mVideoPlayErrorListener = (mp, what, extra) -> onError();

    /**
     * Capturing mp here is what lets setVolume and releaseVideoResource reach the player; until
     * then setVolume only logs.
     */
    private final MediaPlayer.OnPreparedListener mVideoPlayPreparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
            mMediaPlayer = mp;
            QAdSplashVideoAdManager.this.onPrepared(mp);
        }
    };

    /**
     * Consumes every info event by returning true; only rendering start is acted on.
     */
    private final MediaPlayer.OnInfoListener mVideoPlayOnInfoListener = (mp, what, extra) -> {
        QAdLog.d(TAG, "videoview, mMediaPlayer onInfo, what: " + what + ", extra: " + extra);
        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            onVideoRenderingStart();
        }
        return true;
    };

    /**
     * Returns runByCatch's result; if view creation throws, mQadAdVideoView stays null and later
     * calls bail out or fail.
     */
    @Override
    public boolean createVideoAdView(Context context) {
        super.createVideoAdView(context);
        return QADUtil.runByCatch("[Splash]QAdSplashVideoAdManager createVideoAdView", () -> {
            mQadAdVideoView = new QADAdVideoView(context.getApplicationContext());
        });
    }

    /**
     * Any Throwable yields 0, which the base treats as no new position.
     */
    @Override
    public long getVideoPlayerPosition() {
        try {
            return mQadAdVideoView != null ? mQadAdVideoView.getCurrentPosition() : 0;
        } catch (Throwable e){
            return 0;
        }
    }

    @Override
    public View getVideoView() {
        QAdLog.i(TAG, "getVideoView");
        return mQadAdVideoView;
    }

    /**
     * Listeners are attached before setVideoPath so no callback is missed; any exception, such as
     * a null view after failed creation, is logged and gives false.
     */
    @Override
    public boolean loadVideoAdUI(@NonNull SplashPlayInfo splashPlayInfo) {
        try {
            if (super.loadVideoAdUI(splashPlayInfo)) {
                SplashUtils.resizeVideoArea(mQadAdVideoView, QADUtil.sWidth, QADUtil.sHeight);
                mQadAdVideoView.setOnCompletionListener(mVideoCompletionListener);
                mQadAdVideoView.setOnErrorListener(mVideoPlayErrorListener);
                mQadAdVideoView.setOnPreparedListener(mVideoPlayPreparedListener);
                // 处理出图逻辑
                mQadAdVideoView.setOnInfoListener(mVideoPlayOnInfoListener);
                mQadAdVideoView.setVideoPath(mSplashPlayInfo.getPath());
                mQadAdVideoView.start();
                // start 之后超过2s，onPrepared还没回调，则埋超时上报
                QAdThreadManager.INSTANCE.execOnUiThreadDelay(mStartTimeOutErrorRunnable, VIDEO_LOAD_TIME_OUT);
                return true;
            }
        } catch (Exception e) {
            QAdLog.e(TAG, "loadVideoAdUI --> failed, exception = " + e.getMessage());
        }
        return false;
    }

    /**
     * False when no view exists or start throws; otherwise playback resumes and the listener hears
     * onVideoStart.
     */
    @Override
    public boolean startVideo() {
        super.startVideo();
        if (mQadAdVideoView == null) {
            return false;
        }
        return QADUtil.runByCatch("[Splash]QAdSplashVideoAdManager startVideo", () -> {
            mQadAdVideoView.start();
            if (null != mListener) {
                mListener.onVideoStart();
            }
        });
    }

    @Override
    public void pauseVideo() {
        super.pauseVideo();
        if (mQadAdVideoView == null) {
            return;
        }
        QADUtil.runByCatch("[Splash]QAdSplashVideoAdManager pauseVideo", () -> {
            mQadAdVideoView.pause();
        });
    }

    /**
     * The view is stopped and detached first, then the MediaPlayer is stopped and released.
     * Clearing mPlayer makes the volume receiver ignore later broadcasts, and polling is removed
     * before the base nulls the handler.
     */
    @Override
    public void releaseVideoResource() {
        if (mQadAdVideoView != null) {
            try {
                mQadAdVideoView.stopPlayback();
                mQadAdVideoView.setOnCompletionListener(null);
                // Swallows errors raised during teardown instead of routing them to onError.
                mQadAdVideoView.setOnErrorListener((mp, what, extra) -> true);
                mQadAdVideoView.setOnPreparedListener(null);
                mQadAdVideoView = null;
            } catch (Throwable e) {
                QAdLog.e(TAG, "ReleaseMediaPlay Exception, ErrorMsg = " + e.getMessage());
            }
        }

        if (mMediaPlayer != null) {
            try {
                mMediaPlayer.stop();
                mMediaPlayer.release();
            } catch (Throwable e) {
                QAdLog.w(TAG, e, "releaseVideoResource, mediaplayer stop error.");
            }
            mMediaPlayer = null;
            mPlayer = null;
        }

        if (mSubThreadHandler != null) {
            mSubThreadHandler.removeCallbacks(mUpdatePositionRunnable);
        }
        super.releaseVideoResource();
    }

    /**
     * Applies the same value to both channels; does nothing before the prepared callback has
     * stored the player.
     */
    @Override
    public void setVolume(float vol) {
        super.setVolume(vol);
        if (mMediaPlayer == null) {
            return;
        }
        QADUtil.runByCatch("[Splash]QAdSplashVideoAdManager setVolume", () -> {
            mMediaPlayer.setVolume(vol, vol);
        });
    }
}
