/*
 * Runs the shared lifecycle of a splash-ad video player, while subclasses supply the real playback
 * by overriding hooks such as getVideoView, startVideo, getVideoPlayerPosition and setVolume.
 * loadVideoAdUI records the play info and start time and reads the music-stream volume range.
 * onPrepared then stores the player, applies the default volume and registers a volume-change
 * receiver. onVideoRenderingStart notifies the listener once and starts polling the position on a
 * dedicated background thread. onError reports the remaining display time on the UI thread, and
 * releaseVideoResource unregisters the receiver and quits the background thread.
 */
package com.tencent.qqlive.qadsplash.view.splashvideo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.View;

import androidx.annotation.NonNull;

import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qadutils.QAdLog;

import java.util.concurrent.atomic.AtomicBoolean;

public class QAdSplashBaseVideoManager {
    private static final String TAG = "[Splash]IQAdSplashVideoManager";

    /**
     * Delay in ms used by the subclass before the start-timeout runnable fires after playback is
     * started.
     */
    public static final int VIDEO_LOAD_TIME_OUT = 2000;
    /**
     * Fixed value handed to onVideoError when the start timeout fires, unlike onError, which
     * passes the computed remaining time.
     */
    public static final int REMIND_IMAGE_SPLASH_TIME = 3000;

    /**
     * Matched both when registering the receiver and again inside onReceive before any intent is
     * handled.
     */
    public static final String VOLUME_CHANGE_ACTION = "android.media.VOLUME_CHANGED_ACTION";

    public final IQAdSplashVideoEventListener mListener;
    public Context mContext;
    public SplashPlayInfo mSplashPlayInfo;
    public Object mPlayer;
    // 0 形容无声
    public float mVolume = 0;

    /**
     * Set once and never reset, so onVideoPrepared and position polling start at most once per
     * manager even if rendering-start is reported again.
     */
    private final AtomicBoolean mVideoPrepared = new AtomicBoolean(false);

    /**
     * Planned play duration from SplashPlayInfo; onError subtracts elapsed time from it.
     */
    private long mTimeLife = 0;
    /**
     * Wall-clock time of the last successful loadVideoAdUI, the reference point for onError.
     */
    private long mStartVideoTime = 0;

    /**
     * Nulled by releaseVideoResource, which is what stops updatePosition from rescheduling itself.
     */
    public Handler mSubThreadHandler;

    // 音量相关
    public int mLastVolume;
    /**
     * Stays 0 when the AudioManager is unavailable or throws, which disables both receiver
     * registration and the unmute branch of setMute.
     */
    public float mMaxVolume;
    private QADAdVideoVolumeReceiver mVolumeReceiver;

    // Runnable
    public final Runnable mUpdatePositionRunnable = this::updatePosition;

    /**
     * Armed by the subclass after starting playback, and cancelled by loadVideoAdUI, onPrepared
     * and onError so the listener gets at most one error from it.
     */
    public final Runnable mStartTimeOutErrorRunnable;

    /**
     * Static and non-final, so changing it affects the polling period of every instance.
     */
    public static int UPDATE_POSITION_INTERVAL = 600; // 600ms
    /**
     * Holds the last positive position seen; a 0 report from the player leaves the previous value
     * in place.
     */
    public long mPlayPosition;
    private HandlerThread mHandlerThread;

    /**
     * Each instance starts its own HandlerThread here, so every manager must reach
     * releaseVideoResource or that thread keeps running.
     */
    public QAdSplashBaseVideoManager(@NonNull IQAdSplashVideoEventListener listener) {
        mListener = listener;
        mStartTimeOutErrorRunnable = () -> mListener.onVideoError(REMIND_IMAGE_SPLASH_TIME);
        mHandlerThread = new HandlerThread("QAdSplashBaseVideoManager");
        mHandlerThread.start();
        mSubThreadHandler = new Handler(mHandlerThread.getLooper());
    }

    /**
     * Needs mContext from createVideoAdView; runByCatch absorbs any exception, leaving both values
     * at their previous state, 0 at first.
     */
    private void initVolume() {
        QADUtil.runByCatch("[Splash]IQAdSplashVideoManager initVolume", () -> {
            AudioManager audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
            if (audioManager != null) {
                mMaxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                mLastVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            }
        });
    }

    /**
     * Only stores the context; it must run before loadVideoAdUI because initVolume and receiver
     * registration both use mContext.
     */
    public boolean createVideoAdView(Context context) {
        QAdLog.i(TAG, "createVideoAdView");
        mContext = context;
        return true;
    }

    public View getVideoView() {
        return null;
    }

    public long getPosition() {
        return mPlayPosition;
    }

    /**
     * Succeeds only when the file at the path exists; otherwise no state changes and false is
     * returned. The timeout removal clears one left from an earlier load before a subclass arms a
     * new one.
     */
    public boolean loadVideoAdUI(@NonNull SplashPlayInfo playInfo) {
        QAdLog.i(TAG, "loadVideoAdUI --> " + playInfo);
        if (QADUtil.isFileExist(playInfo.getPath())) {
            mSplashPlayInfo = playInfo;
            mVolume = playInfo.getDefaultVolume();
            mTimeLife = mSplashPlayInfo.getPlayDuration();
            mStartVideoTime = System.currentTimeMillis();
            initVolume();
            QAdThreadManager.INSTANCE.removeCallBackOnUiThread(mStartTimeOutErrorRunnable);
            return true;
        }
        return false;
    }

    public boolean startVideo() {
        QAdLog.i(TAG, "startVideo");
        return true;
    }

    /**
     * The release runs on the UI thread after delay ms, not on the caller's thread.
     */
    public void releaseVideoResourceDelay(int delay) {
        QAdLog.d(TAG, "releaseVideoResourceDelay --> delay = " + delay);
        QAdThreadManager.INSTANCE.execOnUiThreadDelay(this::releaseVideoResource, delay);
    }

    /**
     * quitSafely lets messages already due run but drops delayed ones, so a pending position
     * update is discarded.
     */
    public void releaseVideoResource() {
        QAdLog.i(TAG, "releaseVideoResource");
        unRegisterVideoVolumeReceiver();
        if (mHandlerThread != null) {
            mHandlerThread.quitSafely();
            mHandlerThread = null;
        }
        if (mSubThreadHandler != null) {
            mSubThreadHandler = null;
        }
    }

    public void pauseVideo() {
        QAdLog.i(TAG, "pauseVideo");
    }

    /**
     * Example: mTimeLife 5000 and an error 1200 ms after load give remindTime 3800; an error after
     * the duration gives a negative value. The timeout is cancelled first so the listener is not
     * told twice, and the result is always true.
     */
    public boolean onError() {
        long deltaTime = System.currentTimeMillis() - mStartVideoTime;
        long remindTime = mTimeLife - deltaTime;
        QAdLog.i(TAG, "onError, mStartVideoTime: " + mStartVideoTime + " , mTimeLife: " + mTimeLife +" , delta: " + deltaTime + " , remind: " + remindTime);
        QAdThreadManager.INSTANCE.removeCallBackOnUiThread(mStartTimeOutErrorRunnable);
        QAdThreadManager.INSTANCE.execOnUiThread(() -> {
            if (mListener != null) {
                mListener.onVideoError(remindTime);
            }
        });
        return true;
    }

    /**
     * mVolume is on a 0–100 scale, so 50 becomes 0.5; registering here matters because the
     * receiver requires a non-null mPlayer.
     */
    public void onPrepared(Object object) {
        mPlayer = object;
        setVolume(mVolume / 100);
        registerVideoVolumeReceiver();
        QAdThreadManager.INSTANCE.removeCallBackOnUiThread(mStartTimeOutErrorRunnable);
    }

    /**
     * The base returns 0, which makes updatePosition keep its last stored value.
     */
    public long getVideoPlayerPosition() {
        return 0;
    }

    /**
     * Runs on the background thread and reposts itself every UPDATE_POSITION_INTERVAL ms until the
     * handler is nulled.
     */
    public void updatePosition() {
        long position = getVideoPlayerPosition();
        if (position > 0) {
            mPlayPosition = position;
        }
        QAdLog.d(TAG, "updatePosition() mPlayPosition: " + mPlayPosition);
        if (mSubThreadHandler != null) {
            mSubThreadHandler.postDelayed(mUpdatePositionRunnable, UPDATE_POSITION_INTERVAL);
        }
    }

    public void onVideoRenderingStart() {
        QAdLog.i(TAG, "onVideoPrepared");
        if (mListener == null) {
            return;
        }
        if (!mVideoPrepared.getAndSet(true)) {
            mListener.onVideoPrepared();
            if (mSubThreadHandler != null) {
                mSubThreadHandler.post(mUpdatePositionRunnable);
            }
        }
    }

    // 注册广播
    public void registerVideoVolumeReceiver() {
        QAdLog.d(TAG, "registerVideoVolumeReceiver");
        // The same two conditions are checked again in onReceive, since they can change after
        // registration.
        if (mMaxVolume <= 0 || mPlayer == null) {
            return;
        }
        QADUtil.runByCatch("[Splash]IQAdSplashVideoManager registerVideoVolumeReceiver", () -> {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(VOLUME_CHANGE_ACTION);
            mVolumeReceiver = new QADAdVideoVolumeReceiver();
            mContext.registerReceiver(mVolumeReceiver, intentFilter);
        });
    }

    // 取消广播
    public void unRegisterVideoVolumeReceiver() {
        if (mVolumeReceiver == null) {
            return;
        }
        QADUtil.runByCatch("[Splash]IQAdSplashVideoManager unRegisterVideoVolumeReceiver",
                () -> mContext.unregisterReceiver(mVolumeReceiver));
    }

    /**
     * Unmuting restores the system music volume as a fraction, e.g. mLastVolume 7 and mMaxVolume
     * 15 give about 0.47; a zero volume or unknown maximum falls back to 0.
     */
    public void setMute(boolean isMuted) {
        boolean isSet = false;
        QAdLog.i(TAG, "setMute, mute=" + isMuted);
        if (!isMuted && mMaxVolume > 0) {
            float progress = mLastVolume / mMaxVolume;
            if (progress > 0) {
                isSet = true;
                setVolume(Math.min(progress, 1.0f));
            }
        }
        if (!isSet) {
            setVolume(0);
        }
    }


    public void setVolume(float vol) {
        QAdLog.i(TAG, "setVolume: " + vol);
    }


    /**
     * Plain holder; brokenStartTime and videoAlphaRatioType are not read in this class, and
     * toString omits brokenStartTime.
     */
    public static class SplashPlayInfo {

        private String path;
        private int videoAlphaRatioType;
        private long playDuration = 0;
        private float defaultVolume;
        private long brokenStartTime = 0;

        public long getBrokenStartTime() {
            return brokenStartTime;
        }

        public float getDefaultVolume() {
            return defaultVolume;
        }

        public String getPath() {
            return path;
        }

        public long getPlayDuration() {
            return playDuration;
        }

        public int getVideoAlphaRatioType() {
            return videoAlphaRatioType;
        }

        public void setBrokenStartTime(long brokenStartTime) {
            this.brokenStartTime = brokenStartTime;
        }

        public void setDefaultVolume(float mDefaultVolume) {
            this.defaultVolume = mDefaultVolume;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public void setPlayDuration(long playDuration) {
            this.playDuration = playDuration;
        }

        public void setVideoAlphaRatioType(int videoAlphaRatioType) {
            this.videoAlphaRatioType = videoAlphaRatioType;
        }

        @Override
        public String toString() {
            return "SplashPlayInfo{" +
                    "path='" + path + '\'' +
                    ", videoAlphaRatioType=" + videoAlphaRatioType +
                    ", playDuration=" + playDuration +
                    ", defaultVolume=" + defaultVolume +
                    '}';
        }
    }

    /**
     * Inner class so it can read and update the manager's volume fields; the private constructor
     * limits creation to registerVideoVolumeReceiver.
     */
    public class QADAdVideoVolumeReceiver extends BroadcastReceiver {

        private QADAdVideoVolumeReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (!QADUtil.isSame(VOLUME_CHANGE_ACTION, intent.getAction())) {
                return;
            }
            if (mMaxVolume <= 0 || mPlayer == null) {
                return;
            }
            // The -1 default rejects intents that carry no stream type.
            int streamType = intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", -1);
            if (streamType != AudioManager.STREAM_MUSIC) {
                return;
            }
            int progress = intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_VALUE", -1);
            // Skips broadcasts that repeat the volume already applied.
            if (progress == mLastVolume) {
                return;
            }
            QAdLog.i(TAG, "QADAdVideoVolumeReceiver() progress: " + progress);
            // Stored before the range check, so an out-of-range value still replaces mLastVolume.
            mLastVolume = progress;

            // Example: progress 10 with mMaxVolume 15 gives about 0.67; a missing value of -1
            // gives a negative fraction and is dropped.
            float volume = progress / mMaxVolume;
            if (volume < 0 || volume > 1) {
                return;
            }
            setVolume(volume);
            if (mListener != null) {
                mListener.onVolumeChanged(volume);
            }
        }
    }
}
