/*
 * Plays a splash video that has an alpha channel through an alpha video view, adapting that view's
 * player callbacks to the hooks of the base video manager. createVideoAdView builds the view.
 * loadVideoAdUI configures and starts it once the base class accepts the play info, and arms a
 * load timeout. The player's prepared, first-frame, completion and error callbacks are forwarded
 * to the base manager or its event listener. During playback, updatePosition signals the listener
 * once when the position passes a threshold set ahead of the broken start time.
 * releaseVideoResource detaches the listener, stops the view, and cancels the pending timeout and
 * position updates before the base class releases its own state.
 */
package com.tencent.qqlive.qadsplash.view.splashvideo;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import androidx.annotation.NonNull;

import com.tencent.ams.fusion.widget.alphaplayer.AlphaPlayer;
import com.tencent.ams.fusion.widget.alphaplayer.AlphaVideoView;
import com.tencent.ams.fusion.widget.alphaplayer.PlayInfo;
import com.tencent.ams.fusion.widget.alphaplayer.gl.FormatType;
import com.tencent.ams.fusion.widget.alphaplayer.gl.ScaleType;
import com.tencent.qqlive.qadconfig.adinfo.QAdSplashConfig;
import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qadutils.QAdLog;

import java.util.concurrent.atomic.AtomicBoolean;

public class QAdSplashAlphaVideoManager extends QAdSplashBaseVideoManager {
    private static final String TAG = "[Splash]QAdSplashAlphaVideoManager";
    private AlphaVideoView mVideoView;
    /**
     * One-shot guard for the broken-start notice. It is never reset in this class, so each manager
     * sends that notice at most once.
     */
    private final AtomicBoolean mVideoBrokenStartAtomicBoolean = new AtomicBoolean(false);

    private final AlphaPlayer.AlphaPlayerListener mAlphaPlayerListener = new AlphaPlayer.AlphaPlayerListener() {
        @Override
        public void onComplete() {
            QAdLog.i(TAG, "onComplete");
            // Completion is dropped when no event listener is set.
            if (mListener == null) {
                return;
            }
            mListener.onVideoEnd();
        }

        @Override
        public void onError(int errorCode) {
            QAdLog.i(TAG, "onError: " + errorCode);
            // Errors go to the base manager's error handling rather than straight to the listener.
            QAdSplashAlphaVideoManager.this.onError();
        }

        @Override
        public boolean onInfo(int type, int extra) {
            QAdLog.i(TAG, "videoview, mMediaPlayer onInfo, what: "+type +", extra: "+extra);
            if (type == 3) { // 此时视频首帧可以渲染
                QAdSplashAlphaVideoManager.this.onVideoRenderingStart();
            }
            // Every info event is reported as handled, whatever its type.
            return true;
        }

        @Override
        public void onPause() {
            QAdLog.i(TAG, "onPause");
        }

        @Override
        public void onPrepared(int width, int height) {
            QAdLog.i(TAG, "onPrepared");
            // 视频准备好了
            QAdSplashAlphaVideoManager.this.onPrepared(mVideoView);

        }

        @Override
        public void onSeekComplete() {
            QAdLog.i(TAG, "onSeekComplete");
        }

        @Override
        public void onStart() {
            QAdLog.i(TAG, "onStart");
        }

        @Override
        public void onStop() {
            QAdLog.i(TAG, "onStop");
        }

        @Override
        public boolean executeTask(Runnable runnable) {
            return false;
        }
    };

    public QAdSplashAlphaVideoManager(IQAdSplashVideoEventListener listener) {
        super(listener);
        // The interval is a static field of the base class, so setting it to 16 ms affects every
        // video manager, not only this one.
        QAdSplashBaseVideoManager.UPDATE_POSITION_INTERVAL = 16;
    }

    @Override
    public boolean createVideoAdView(Context context) {
        // The base class sets up first, and only the view creation is wrapped, so its result alone
        // decides the return value.
        super.createVideoAdView(context);
        return QADUtil.runByCatch(TAG + " createVideoAdView", () -> {
            // The application context is used, so the view does not hold on to the context passed
            // in.
            mVideoView = new AlphaVideoView(context.getApplicationContext(), 1);
        });
    }

    @Override
    public long getVideoPlayerPosition() {
        // Reports 0 before the view exists or after it has been released.
        return mVideoView != null ? mVideoView.getPosition() : 0;
    }

    @Override
    public View getVideoView() {
        QAdLog.i(TAG, "getVideoView");
        return mVideoView;
    }

    @Override
    public boolean loadVideoAdUI(@NonNull SplashPlayInfo splashPlayInfo) {
        
        try {
            // When the base class rejects the play info, nothing is started and false is returned.
            if (super.loadVideoAdUI(splashPlayInfo)) {
                PlayInfo playInfo = new PlayInfo();
                playInfo.setVideoPath(mSplashPlayInfo.getPath());
                playInfo.setLoopPlay(false);
                
                // Example: an alpha ratio type of 3 selects the compressed layout, and any other
                // value selects the aligned layout.
                playInfo.setFormatType(mSplashPlayInfo.getVideoAlphaRatioType() == 3
                        ? FormatType.COMPRESS : FormatType.ALIGNED);
                playInfo.setScaleType(ScaleType.CENTER_CROP);
                // When the splash is shown on a new window, the view is not placed on top in Z
                // order.
                if (QAdSplashConfig.sSplashShowOnNewWindow.get()) {
                    playInfo.setZOrderOnTop(false);
                }
                mVideoView.setPlayInfo(playInfo);
                mVideoView.setPlayerListener(mAlphaPlayerListener);
                mVideoView.start();
                // The timeout is armed only after start has been called, and releaseVideoResource
                // cancels it.
                QAdThreadManager.INSTANCE.execOnUiThreadDelay(mStartTimeOutErrorRunnable, VIDEO_LOAD_TIME_OUT);
                return true;
            }
        } catch (Exception e) {
            QAdLog.e(TAG, "loadVideoAdUI --> failed, exception = " + e.getMessage());
        }
        return false;
    }
    

    @Override
    public void pauseVideo() {
        super.pauseVideo();
        if (mVideoView == null) {
            return;
        }
        // The base pause runs even when there is no view. Only the view's own pause is skipped.
        QADUtil.runByCatch(TAG + " pauseVideo", () -> {
            QAdLog.i(TAG, "mVideoView.pause()");
            mVideoView.pause();
        });
    }

    @Override
    public void releaseVideoResource() {
        if (mVideoView != null) {
            QADUtil.runByCatch(TAG + " releaseVideoResource", () -> {
                // The listener is detached before stop, so stopping does not send callbacks into a
                // manager that is being torn down.
                mVideoView.setPlayerListener(null);
                mVideoView.stop();
                // Both references are cleared, so later calls such as getVideoPlayerPosition or
                // pauseVideo see no view.
                mVideoView = null;
                mPlayer = null;
            });
            
        }
        // A load timeout still pending would report an error for a video already released.
        QAdThreadManager.INSTANCE.removeCallBackOnUiThread(mStartTimeOutErrorRunnable);
        if (mSubThreadHandler != null) {
            // Position updates are cancelled so updatePosition stops running against released
            // state.
            mSubThreadHandler.removeCallbacks(mUpdatePositionRunnable);
        }
        // The base release runs last, after this class has cleared its own view and callbacks.
        super.releaseVideoResource();
    }

    @Override
    public void setVolume(float volume) {
        super.setVolume(volume);
        QADUtil.runByCatch(TAG + " setVolume", () -> {
            mVideoView.setVolume(volume);
        });
    }

    @Override
    public boolean startVideo() {
        // The base result is ignored. The return value comes only from starting the view.
        super.startVideo();
        if (mVideoView == null) {
            return false;
        }
        return QADUtil.runByCatch(TAG + " startVideo", () -> {
            QAdLog.i(TAG, "start");
            mVideoView.start();
            // onVideoStart is sent only when starting the view has not thrown first.
            if (mListener != null) {
                mListener.onVideoStart();
            }
        });
    }

    @Override
    public void updatePosition() {
        super.updatePosition();
        // Example: a broken start time of 5000 with an advance of 500 gives a threshold of 4500. A
        // position of 4520 then triggers the notice ahead of time.
        long brokenStartTime = mSplashPlayInfo.getBrokenStartTime();

        long brokenStartThreshold = brokenStartTime - QAdSplashConfig.sSplashVideoBrokenBeforeTime.get();
        if (mPlayPosition >= brokenStartThreshold) { // 提前发出通知
            // 只通知一次
            if (mVideoBrokenStartAtomicBoolean.getAndSet(true)) {
                return;
            }

            if (mListener != null) {
                QAdLog.i(TAG, "onVideoBrokenStart() mPlayPosition: " + mPlayPosition);
                mListener.onVideoBrokenStart();
            }
        }
    }
}
