/*
 * Drives an AbsMediaPlayer view as a render element and reports playback milestones to a
 * QAdVideoElementListener. prepareVideo records a start time and life span, arms a two-second load
 * timeout on a main-thread handler, installs the element's listeners on the view, and opens the
 * video. When the player prepares, the element keeps the MediaPlayer, applies the initial volume,
 * starts listening for media-volume broadcasts and cancels the timeout. On the first prepare it
 * also notifies the listener and begins polling the play position every 600 ms.
 * releaseVideoResource undoes the receiver, player, listeners, view attachment and pending
 * messages.
 */
package com.tencent.qqlive.qadsplash.dynamic.widget;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadsplash.dynamic.reversion.BaseReversionElement;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.vigx.dynamicrender.element.Root;
import com.tencent.vigx.dynamicrender.loader.IImageLoader;
import com.tencent.vigx.dynamicrender.renderengine.ICoordinateSystem;
import com.tencent.vigx.dynamicrender.yoga.IYogaNode;

public abstract class AbsPlayerReversionElement<T extends AbsMediaPlayer> extends BaseReversionElement<T> implements Root.InvalidateListener {

    public static String TAG = "AbsPlayerReversionElement";
    ///////////////////////////////////////////////////////////////////////////
    // variable
    ///////////////////////////////////////////////////////////////////////////
    private static final String VOLUME_CHANGE_ACTION = "android.media.VOLUME_CHANGED_ACTION";
    /**
     * Polling period in milliseconds for updatePosition once the video is prepared.
     */
    private static final int UPDATE_POSITION_INTERVAL = 600;

    /**
     * Initial volume given to prepareVideo, divided by 100 when the player prepares.
     */
    private float mVolume = 0.0f;
    private long mStartVideoTime = 0; // 保存播放开始时间
    /**
     * Life span given to prepareVideo; player error reports subtract the time elapsed since
     * mStartVideoTime from it.
     */
    private long mTimeLife = 0;

    /**
     * Last positive position seen by updatePosition.
     */
    private long mPlayPosition;
    /**
     * Last media-stream volume index and its maximum; their ratio is the gain used by the receiver
     * and when unmuting.
     */
    private int mLastVolume;
    private float mMaxVolume;
    /**
     * Set only in the prepared callback, so it is null until then; the receiver and its
     * registration check it first.
     */
    private MediaPlayer mMediaPlayer;
    /**
     * Keeps onVideoPrepared from reaching the listener more than once per element; it is set only
     * when a listener was present.
     */
    private boolean mIsPreVideoPlayExecuted;

    private QAdVideoElementListener mListener;
    private QADAdVideoVolumeReceiver mVolumeReceiver;

    ///////////////////////////////////////////////////////////////////////////
    // listener
    ///////////////////////////////////////////////////////////////////////////
    private MediaPlayer.OnCompletionListener mVideoCompletionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            if (mListener != null) {
                mListener.onVideoEnd();
            }
        }
    };

    private MediaPlayer.OnInfoListener mVideoInfoListener = new MediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(MediaPlayer mp, int what, int extra) {
            // Only the first-rendered-frame event counts as the video start; other info codes
            // return false.
            if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                // 播放开始回调
                if (mListener != null) {
                    mListener.onVideoStart();
                }
                return true;
            }
            return false;
        }
    };

    private MediaPlayer.OnErrorListener mVideoPlayErrorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            // Reports the time left of the life span: a timeLife of 5000 with an error 1200 ms
            // after the start gives 3800, and the value turns negative once the span has passed.
            long delta = System.currentTimeMillis() - mStartVideoTime;
            long remindTimeInMillis = mTimeLife - delta;
            QAdLog.e(TAG, "play video error, delta = " + delta + " , remind = " + remindTimeInMillis
                    + " , time life = " + mTimeLife + " , start time = " + mStartVideoTime);

            // Cancels the load timeout so the listener does not get a second error for the same
            // load.
            mUIHandler.removeMessages(MSG_VIDEO_ERROR);
            // 播放错误回调
            if (mListener != null) {
                mListener.onVideoError(remindTimeInMillis);
            }
            return true;
        }
    };

    private static final int MSG_VIDEO_ERROR = 1;
    private static final int MSG_RELEASE_VIDEO_DELAY = 2;
    private static final int MSG_VIDEO_UPDATE_POSITION = 3;

    /**
     * If the player has not prepared within this many milliseconds, the handler reports an error
     * with REMIND_IMAGE_SPLASH_TIME as the time left.
     */
    private static final int VIDEO_LOAD_TIME_OUT = 2 * 1000;   // 加载视频的超时时间
    private static final int REMIND_IMAGE_SPLASH_TIME = 3 * 1000;
    @SuppressLint("HandlerLeak")
    private Handler mUIHandler = new InnerHandler(Looper.getMainLooper());

    ///////////////////////////////////////////////////////////////////////////
    // other functions
    ///////////////////////////////////////////////////////////////////////////


    public AbsPlayerReversionElement(IYogaNode node, ICoordinateSystem coordinateSystem, IImageLoader imageLoader,
                                     Context context) {
        super(node, coordinateSystem, imageLoader, context);
        // Makes every invalidate of the player view also invalidate this element, through
        // onInvalidate.
        getTargetView().attachInvalidate(this);

    }

    @Override
    public void onAfterLayout() {
        super.onAfterLayout();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pauses a playing view when it is detached; nothing here resumes it.
        if (getTargetView().isPlaying()) {
            getTargetView().pause();  // 当view被移出屏幕时，停止播放
        }
    }

    @Override
    public boolean onInvalidate() {

        invalidate();
        return false;
    }

    @Override
    public boolean onRequestLayout() {
        requestLayout();
        return false;
    }

    public boolean isPlaying() {
        return getTargetView().isPlaying();
    }

    public void pause() {
        getTargetView().pause();
    }

    /**
     * Same as pause, but any exception from the view is logged and swallowed.
     */
    public void pauseVideo() {
        QAdLog.d(TAG, "pause video");
        try {
            getTargetView().pause();    // 暂停播放视频
        } catch (Exception e) {
            QAdLog.e(TAG, "pause video failed! exception = " + e.getMessage());
        }
    }

    private void registerVideoVolumeReceiver() {
        QAdLog.d(TAG, "registerVideoVolumeReceiver");
        // Registers at most once, and only after a prepared player and a positive maximum volume
        // exist, since the receiver computes gains from both.
        if (mMaxVolume <= 0 || mMediaPlayer == null || mVolumeReceiver != null) {
            return;
        }

        try {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(VOLUME_CHANGE_ACTION);
            mVolumeReceiver = new QADAdVideoVolumeReceiver();
            // Registered on the application context, so releaseVideoResource must unregister it;
            // it is not tied to this element otherwise.
            QADUtilsConfig.getAppContext().registerReceiver(mVolumeReceiver, intentFilter);
        } catch (Throwable e) {
            QAdLog.e(TAG, "registerVideoVolumeReceiver --> failed, exception = " + e.getMessage());
        }
    }

    // 音量调整receiver
    public class QADAdVideoVolumeReceiver extends BroadcastReceiver {
        private QADAdVideoVolumeReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (!QADUtil.isSame(VOLUME_CHANGE_ACTION, intent.getAction())) {
                return;
            }

            if (mMaxVolume <= 0 || mMediaPlayer == null) {
                return;
            }

            // 目前只处理媒体音量
            if (intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", -1) == AudioManager.STREAM_MUSIC) {
                int currVolume = intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_VALUE", -1);
                // Repeated broadcasts with the same index are dropped; the index is saved before
                // the range check, so a missing value of -1 is stored but gives a negative ratio
                // that is not applied.
                if (currVolume == mLastVolume) {
                    return;
                }
                mLastVolume = currVolume;
                // Example: index 6 with a maximum of 15 gives 0.4, which is applied to both
                // channels and reported to the listener.
                final float percent = currVolume / mMaxVolume;
                if (percent >= 0 && percent <= 1) {
                    setVolume(percent);
                    if (mListener != null) {
                        mListener.onVolumeChanged(percent);
                    }
                }
            }
        }
    }

    private void setVolume(float volume) {
        try {
            // Any failure is caught, including mMediaPlayer still being null before preparation,
            // so volume changes never throw to callers.
            mMediaPlayer.setVolume(volume, volume);
        } catch (Throwable e) {
            QAdLog.e(TAG, "mMediaPlayer.setVolume --> failed, exception = " + e.getMessage());
        }
    }

    public boolean prepareVideo(String videoPath, float videoVolume, long timeLife) {
        QAdLog.d(TAG, "Begin create video ad --> video path = " + videoPath + " , defaultVolume = " + videoVolume);
        try {
            // Start time and life span feed the time-left value that the player error path passes
            // to onVideoError.
            mStartVideoTime = System.currentTimeMillis();
            mVolume = videoVolume;
            mTimeLife = timeLife;

            // Rearms the load timeout, replacing any pending one from an earlier call.
            mUIHandler.removeMessages(MSG_VIDEO_ERROR);
            mUIHandler.sendEmptyMessageDelayed(MSG_VIDEO_ERROR, VIDEO_LOAD_TIME_OUT);

            // 设置监听和视频源路径
            getTargetView().setOnCompletionListener(mVideoCompletionListener);
            getTargetView().setOnErrorListener(mVideoPlayErrorListener);
            getTargetView().setOnPreparedListener(mVideoPlayPreparedListener);
            getTargetView().setOnInfoListener(mVideoInfoListener);
            // Opens the video at once; the listeners were installed first because a bad source
            // reports its error from within this call.
            getTargetView().setVideoPath(videoPath);

            // Read here so the receiver and setMute can turn volume indices into gains; if
            // AudioManager is unavailable both stay 0, the receiver is never registered, and
            // setMute only mutes.
            AudioManager audioManager = (AudioManager) QADUtilsConfig.getAppContext().getSystemService(Context.AUDIO_SERVICE);
            if (audioManager != null) {
                mMaxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            }
            if (audioManager != null) {
                mLastVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            }

            return true;
        } catch (Exception e) {
            QAdLog.e(TAG, "loadVideoAdUI --> failed, exception = " + e.getMessage());
            mUIHandler.removeMessages(MSG_VIDEO_ERROR);
            return false;
        }
    }

    private MediaPlayer.OnPreparedListener mVideoPlayPreparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
            QAdLog.d(TAG, "videoview on prepared");
            // Kept for later volume changes from the receiver and setMute.
            mMediaPlayer = mp;

            // 设置音量
            float index = mVolume / 100;
            // A videoVolume of 50 becomes a gain of 0.5 on both channels.
            mp.setVolume(index, index);

            registerVideoVolumeReceiver();    // 注册音量监听
            mUIHandler.removeMessages(MSG_VIDEO_ERROR);     // 去除定时任务
            onVideoPrepared();                  // 准备完成回调
        }
    };

    public void startPreparedVideo() {
        // Resets the start time so the life span for error reports counts from the actual start of
        // playback.
        mStartVideoTime = System.currentTimeMillis();
        startVideo();
    }

    public boolean startVideo() {
        QAdLog.d(TAG, "start video");
        // If the view is still preparing, this only records the request, and playback begins on
        // prepare.
        getTargetView().start();  // 开始播放视频
        return true;
    }

    public void releaseVideoResource() {
        QAdLog.d(TAG, "releaseVideoResource");
        try {
            if (mVolumeReceiver != null) {
                QADUtilsConfig.getAppContext().unregisterReceiver(mVolumeReceiver);
                mVolumeReceiver = null;
            }

            getTargetView().stopPlayback();
        } catch (Throwable e) {
            QAdLog.e(TAG, "releaseVideoResource, ErrorMsg = " + e.getMessage());
        } finally {
            // Runs even if unregistering or stopping fails: the outer listeners are detached, the
            // view leaves its parent, and the polling and timeout messages are dropped so no
            // queued message runs after release.
            getTargetView().setOnCompletionListener(null);
            getTargetView().setOnErrorListener(null);
            getTargetView().setOnPreparedListener(null);
            QADUtil.safeRemoveChildView(getTargetView());        // 将player移出树形结构
            mUIHandler.removeMessages(MSG_VIDEO_UPDATE_POSITION);
            mUIHandler.removeMessages(MSG_VIDEO_ERROR);
        }
    }

    @Override
    public void setHidden(boolean hidden) {
        super.setHidden(hidden);
        // Keeps the real view's visibility in step with the element's hidden flag.
        getTargetView().setVisibility(hidden ? View.GONE : View.VISIBLE);
    }

    public void setListener(QAdVideoElementListener listener) {
        mListener = listener;
    }

    public void setMute(boolean isMute) {
        QAdLog.d(TAG, "setMute, mute=" + isMute);
        // Muting, or an unknown maximum, sets the gain to 0; otherwise the last index is restored
        // as a ratio clamped to 0..1, so 20 over 15 gives 1.
        if (isMute || mMaxVolume <= 0) {
            setVolume(0f);  // 静音
            return;
        }

        float percent = mLastVolume / mMaxVolume;
        if (percent <= 0) {
            percent = 0f;
        }
        if (percent >= 1) {
            percent = 1f;
        }
        setVolume(percent);
    }

    private void onVideoPrepared() {
        QAdLog.d(TAG, "onVideoPrepared --> IsPreVideoPlayExecuted = " + mIsPreVideoPlayExecuted);
        // Without a listener nothing happens and the flag stays false, so a later prepare can
        // still notify.
        if (mListener == null) {
            return;
        }

        // Only the first prepare notifies and starts position polling; later prepares, such as
        // after resume reopens the video, do neither.
        if (!mIsPreVideoPlayExecuted) {
            mListener.onVideoPrepared();
            mIsPreVideoPlayExecuted = true;

            // 准备完成时开始刷新视频进度
            mUIHandler.sendEmptyMessage(MSG_VIDEO_UPDATE_POSITION);
        }
    }

    public long getPosition() {
        // Holds the last polled positive value, so it keeps the old position after playback stops
        // and is 0 before any poll succeeds.
        return mPlayPosition;
    }

    private void updatePosition() {
        long position = getTargetView().getCurrentPosition();
        // Zero, which the view returns outside a playback state, never overwrites a known
        // position.
        if (position > 0) {
            mPlayPosition = position;
        }
        // Reposts itself, so polling continues every 600 ms until releaseVideoResource removes the
        // message.
        mUIHandler.sendEmptyMessageDelayed(MSG_VIDEO_UPDATE_POSITION, UPDATE_POSITION_INTERVAL);
    }

    public class InnerHandler extends Handler {

        public InnerHandler(Looper mainLooper) {
            super(mainLooper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_VIDEO_ERROR:         // 检查视频加载超时
                    if (mListener != null) {
                        // Reached only if prepare did not cancel the timeout; the time left is a
                        // fixed 3000 ms, unlike the player error path.
                        mListener.onVideoError(REMIND_IMAGE_SPLASH_TIME);
                    }
                    break;
                case MSG_RELEASE_VIDEO_DELAY: // 延迟释放视频资源
                    releaseVideoResource();
                    break;
                case MSG_VIDEO_UPDATE_POSITION: // 获取播放状态，更新播放进度
                    updatePosition();
                    break;
                default:
                    QAdLog.e(TAG, "UIHandler --> wrong msg : " + msg.what);
                    break;
            }
        }
    }
}
