/*
 * Plays a splash video ad in a SplashVideoView and reports its lifecycle to a VideoAdListener.
 * Callers run loadVideoAdUI to build the view and store the context, then createVideoAd to set the
 * path, read stream volumes, arm a 2000 ms load timeout on a main-thread Handler and start
 * playback. Preparation cancels the timeout, applies the default volume, registers a volume-key
 * receiver and reports the start once; where supported, it waits for the first rendered frame.
 * Playback errors become a timeout callback carrying the remaining lifetime. Volume-key changes
 * map to a 0–1 ratio applied to the player, and releaseVideoResource, called directly or by a
 * delayed message, frees the receiver, the view and the player.
 */
package com.tencent.qqlive.qadsplash.view;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.tencent.qqlive.ad.util.AdUtil;
import com.tencent.qqlive.qadsplash.util.SplashUtils;
import com.tencent.qqlive.qadutils.QAdLog;

/**
 * 开屏视频广告管理逻辑
 */
class SplashVideoAdManager {
    /**
     * logTag
     */
    private static final String logTag = "[Splash]QAdSplashVideoAdManager";

    /**
     * 视频播放开始的时间戳
     */
    private long startTime = 0;

    /**
     * MediaPlayer
     */
    private MediaPlayer mediaPlayer;
    /**
     * 视频广告view
     */
    private SplashVideoView videoView;

    /**
     * 默认音量大小
     */
    private float defaultVolume = 0;

    /**
     * 视频存活时间
     */
    private long lifeTime = 0;

    /**
     * 修改音量广播
     */
    private VolumeChangeReceiver volumeReceiver;
    /**
     * 是否已经执行过视频开始的回调
     */
    private boolean preVideoPlayed;
    /**
     * 视频监听接口
     */
    private final VideoAdListener listener;

    /**
     * 当前音量大小
     */
    private int currentVolume;

    /**
     * 最大音量大小
     */
    private float maxVolume;

    /**
     * context
     */
    private Context context;

    /**
     * UI主线程Handler，1：视频加载超时，2：释放视频资源
     */
    @SuppressLint("HandlerLeak")
    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Message 1 fires when the video was not prepared within the 2000 ms set in
                    // createVideoAd; the listener then gets a fixed 3000 ms as the remaining time.
                    listener.onVideoTimeout(3000L);
                    break;
                case 2:
                    // Message 2 is posted by releaseVideoResourceDelay.
                    releaseVideoResource();
                    break;
                default:
                    QAdLog.error(logTag, "UIHandler --> wrong msg : " + msg.what);
                    break;
            }
        }
    };

    /**
     * 视频播完
     */
    private MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            // The listener is used here without a null check, unlike in onVideoPrepared.
            listener.onVideoFinished();
        }
    };

    /**
     * 视频播放错误
     */
    private MediaPlayer.OnErrorListener errorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            // The remaining time is lifeTime minus the time elapsed since createVideoAd. For
            // example, with lifeTime 5000 and an error 1200 ms after start, remind is 3800; it
            // goes negative if the error comes after the lifetime.
            long currentTime = System.currentTimeMillis();
            long delta = currentTime - startTime;
            long remind = lifeTime - delta;
            QAdLog.error(logTag, "play video error, delta = " + delta + " , remind = " + remind
                    + " , time life = " + lifeTime + " , start time = " + startTime);
            // Removing the pending load timeout means this failure produces a single
            // onVideoTimeout call.
            uiHandler.removeMessages(1);
            listener.onVideoTimeout(remind);
            // Returning true tells MediaPlayer the error was handled, so the completion listener
            // is not invoked for it.
            return true;
        }
    };

    /**
     * 视频资源加载完成
     */
    private MediaPlayer.OnPreparedListener preparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
            QAdLog.debug(logTag, "videoview on prepared");
            // The player is captured only here, so setVolume and the volume receiver depend on
            // preparation having happened.
            mediaPlayer = mp;
            // 设置音量
            final float volume = defaultVolume / 100;
            mp.setVolume(volume, volume);
            // Runs after mediaPlayer is set, because registerVideoVolumeReceiver returns early
            // without a player.
            registerVideoVolumeReceiver();
            uiHandler.removeMessages(1);
            // From API 17, the start is reported on the first rendered video frame instead of at
            // preparation.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                mp.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                    @Override
                    public boolean onInfo(MediaPlayer mp, int what, int extra) {
                        QAdLog.debug(logTag, "videoview, mMediaPlayer onInfo, what: " + what + ", extra: " + extra);
                        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                            onVideoPrepared();
                        }
                        return true;
                    }
                });
            } else {
                onVideoPrepared();
            }
        }
    };

    /**
     * 构造方法
     *
     * @param listener 监听广告状态的接口
     */
    SplashVideoAdManager(VideoAdListener listener) {
        this.listener = listener;
    }

    /**
     * 监听视频广告各个状态的接口
     */
    public interface VideoAdListener {
        /**
         * 视频资源加载超时
         *
         * @param remindTime 剩余时间
         */
        void onVideoTimeout(long remindTime);

        /**
         * 视频开始了
         */
        void onVideoStart();

        /**
         * 视频完成
         */
        void onVideoFinished();

        /**
         * 音量发生变化
         */
        void onVolumeChanged(float volumeRatio);

    }

    /**
     * 修改音量KEY广播监听逻辑
     */
    private class VolumeChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Guards against broadcasts with another action reaching this receiver.
            if (!AdUtil.isEqual("android.media.VOLUME_CHANGED_ACTION", intent.getAction())) {
                return;
            }
            // Ignores changes before preparation or when the maximum volume was never read.
            if (maxVolume <= 0 || mediaPlayer == null) {
                return;
            }
            // Only changes to the music stream are applied; the -1 default makes a missing extra
            // fail this check.
            int volumeType = intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", -1);
            if (volumeType == AudioManager.STREAM_MUSIC) {
                // 修改了音乐
                int volumeValue = intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_VALUE", -1);
                if (volumeValue == currentVolume) {
                    // 音量大小没有改变
                    return;
                }
                currentVolume = volumeValue;
                // For example, a max of 15 and a new value of 6 give a ratio of 0.4. A missing
                // value of -1 gives a negative ratio, which is rejected below after currentVolume
                // has already been overwritten.
                float volumeRatio = currentVolume / maxVolume;
                if (volumeRatio < 0 || volumeRatio > 1) {
                    return;
                }
                setVolume(volumeRatio);
                if (listener != null) {
                    listener.onVolumeChanged(volumeRatio);
                }
            }
        }
    }

    /** 延迟释放视频资源 */
    void releaseVideoResourceDelay(int time){
        QAdLog.debug(logTag, "releaseVideoResourceDelay --> delay = " + time);
        // Posts message 2 after time milliseconds. volumeReceiver is never nulled, so if a direct
        // release already ran, the repeat call tries to unregister again and the exception is
        // logged.
        uiHandler.sendEmptyMessageDelayed(2, time);
    }

    /** 释放视频资源 */
    void releaseVideoResource() {
        QAdLog.debug(logTag, "releaseVideoResource");
        if (volumeReceiver != null) {
            try {
                context.unregisterReceiver(volumeReceiver);
            } catch (Throwable e) {
                QAdLog.error(logTag, "UnregisterVideoVolumeReceiver Exception, ErrorMsg = " + e.getMessage());
            }
        }
        if (videoView != null) {
            try {
                videoView.stopPlayback();
            } catch (Throwable e) {
                QAdLog.error(logTag, "ReleaseMediaPlay Exception, ErrorMsg = " + e.getMessage());
            }
            AdUtil.closeQuietly(videoView);
            // Listeners are detached from the view before the reference is dropped.
            videoView.setOnCompletionListener(null);
            videoView.setOnErrorListener(null);
            videoView.setOnPreparedListener(null);
            videoView = null;
        }

        if (mediaPlayer != null) {
            try {
                // The player from onPrepared is stopped and released separately from the view; any
                // failure is logged as a warning and the field is still cleared.
                mediaPlayer.stop();
                mediaPlayer.release();
            } catch (Throwable ex) {
                QAdLog.warn(logTag, "releaseVideoResource, mediaplayer stop error.");
            }
            mediaPlayer = null;
        }
    }

    /**
     * 播放视频
     */
    boolean startVideo() {
        QAdLog.debug(logTag, "start video");
        // Returns false if loadVideoAdUI has not run or the view has been released.
        if (videoView == null) {
            return false;
        }
        try {
            videoView.start();
            return true;
        } catch (Exception e) {
            QAdLog.error(logTag, "start video failed! exception = " + e.getMessage());
            return false;
        }
    }

    /**
     * 暂停广告播放
     */
    void pauseVideo() {
        QAdLog.debug(logTag, "pause video");
        if (videoView == null) {
            return;
        }
        try {
            videoView.pause();
        } catch (Exception e) {
            QAdLog.error(logTag, "pause video failed! exception = " + e.getMessage());
        }
    }

    /**
     * 设置是否静音
     */
    void setMute(boolean mute) {
        QAdLog.debug(logTag, "setMute, mute=" + mute);
        // Unmuting restores the last known music volume as a ratio clamped to 0..1, e.g. 6 of 15
        // gives 0.4. Without a known maximum, the player stays at 0.
        if (!mute && maxVolume > 0) {
            float v = (float) currentVolume / maxVolume;
            if (v <= 0) {
                v = 0;
            } else if (v >= 1.0f) {
                v = 1.0f;
            }
            setVolume(v);
        } else {
            setVolume(0f);
        }
    }

    /**加载视频广告*/
    boolean loadVideoAdUI(Context context){
        QAdLog.debug(logTag, "loadVideoAdUI");
        try {
            this.context = context;
            // The view is built on the application context, while the passed context is kept for
            // system services and receiver registration.
            videoView = new SplashVideoView(context.getApplicationContext());
            return true;
        } catch (Exception e) {
            QAdLog.error(logTag, "createVideoAdView --> failed! exception = " + e.getMessage());
            return false;
        }
    }

    /**
     * 获取视频ad容器
     */
    SplashVideoView getVideoView() {
        QAdLog.debug(logTag, "getQadAdVideoView");
        return this.videoView;
    }

    /**
     * 显示视频广告
     *
     * @param videoPath     广告存放路径
     * @param defaultVolume 默认音量大小
     * @param lifeTime      视频存活时间
     */
    boolean createVideoAd(String videoPath, float defaultVolume, long lifeTime) {
        QAdLog.debug(logTag, "Begin create video ad --> video path = " + videoPath + " , defaultVolume = " + defaultVolume);
        try {
            // A missing file returns false before any state changes.
            if (!AdUtil.fileExists(videoPath)) {
                return false;
            }
            // The start time anchors the remaining-time calculation in errorListener.
            this.startTime = System.currentTimeMillis();
            this.defaultVolume = defaultVolume;
            this.lifeTime = lifeTime;
            videoView.setVideoPath(videoPath);
            SplashUtils.resizeVideoArea(videoView, AdUtil.screenWidth, AdUtil.screenHeight);
            // 获取音量并注册监听
            final AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            // maxVolume stays 0 without an AudioManager, which disables both the volume receiver
            // and unmuting.
            if (audioManager != null) {
                maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            }
            if (audioManager != null) {
                currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            }
            // 两秒后检测视频是否加载失败
            uiHandler.removeMessages(1);
            // Replaces any earlier pending timeout with one due 2000 ms from now; preparation or
            // an error removes it.
            uiHandler.sendEmptyMessageDelayed(1, 2000);
            // add listener
            videoView.setOnCompletionListener(completionListener);
            videoView.setOnErrorListener(errorListener);
            videoView.setOnPreparedListener(preparedListener);

            videoView.start();
            return true;
        } catch (Exception e) {
            QAdLog.error(logTag, "loadVideoAdUI --> failed, exception = " + e.getMessage());
        }
        return false;
    }

    /**
     * 获取视频资源成功回调
     */
    private void onVideoPrepared() {
        QAdLog.debug(logTag, "onVideoPrepared --> IsPreVideoPlayExecuted = " + preVideoPlayed);
        if (listener == null) {
            return;
        }
        // preVideoPlayed makes onVideoStart fire once, even if preparation or rendering-start info
        // arrives again.
        if (!preVideoPlayed) {
            listener.onVideoStart();
            preVideoPlayed = true;
        }
    }

    /**
     * 注册视频广播
     */
    private void registerVideoVolumeReceiver() {
        QAdLog.debug(logTag, "registerVideoVolumeReceiver");
        // Skipped when the maximum volume is unknown or the player is not yet captured, so no
        // receiver exists in those cases.
        if (maxVolume <= 0) {
            return;
        }
        if (mediaPlayer == null) {
            return;
        }
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.media.VOLUME_CHANGED_ACTION");
            volumeReceiver = new VolumeChangeReceiver();
            // Registers on the context stored by loadVideoAdUI.
            context.registerReceiver(volumeReceiver, filter);

        } catch (Throwable e) {
            QAdLog.error(logTag, "registerVideoVolumeReceiver --> failed, exception = " + e.getMessage());
        }
    }

    /**
     * 设置音量
     */
    private void setVolume(float volume) {
        try {
            // Before preparation mediaPlayer is null; the resulting exception is caught and
            // logged.
            mediaPlayer.setVolume(volume, volume);
        } catch (Throwable e) {
            QAdLog.error(logTag, "mMediaPlayer.setVolume --> failed, exception = " + e.getMessage());
        }
    }
}
