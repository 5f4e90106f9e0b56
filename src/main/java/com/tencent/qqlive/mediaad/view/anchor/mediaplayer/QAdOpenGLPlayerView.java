/*
 * Plays a muted video corner ad on a non-opaque TextureView through QAdAlphaMediaPlayer. playAd
 * adds the TextureView, and once its surface is available a player is built from the cached video
 * file; startPlayAd then either seeks first or posts MSG_PLAY. Player callbacks lead to onStart
 * and onCompletion, which decide whether to repeat: whole ads with an interval replay from 0 after
 * the interval, live whole ads without one replay until their play time runs out, and all others
 * complete. setQAdCornerPlayerInfo must come before playAd, since the fields it caches drive every
 * decision; stop, errors and detaching release the player.
 */
package com.tencent.qqlive.mediaad.view.anchor.mediaplayer;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.tencent.qqlive.mediaad.player.QAdAlphaMediaPlayer;
import com.tencent.qqlive.mediaad.player.QAdSurfaceTextureInfo;
import com.tencent.qqlive.mediaad.view.anchor.data.QAdCornerPlayerInfo;
import com.tencent.qqlive.mediaad.view.anchor.mediaplayer.QAdImagePlayerView.PlayAdStatus;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.utils.HandlerUtils;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 基于 TextureView 播放视频的角标View
 *
 */

public class QAdOpenGLPlayerView extends QAdBasePlayerView {
    private static final String TAG = "QAdOpenGLPlayerView";
    private TextureView mTextureView;
    private QAdAlphaMediaPlayer mPlayer;

    /**
     * These fields are copied from the player info in setQAdCornerPlayerInfo and are not refreshed
     * afterwards.
     */
    private File mFile;
    private boolean isWhole;
    private long interval;
    private int begin;

    /**
     * True only when the corner ad type is 15.
     */
    private boolean isLiveAd = false;
    private int cornerAdType;
    /**
     * Time of the last completion; onStart resets it to 0, and resumeAd reads it to spot a pause
     * that happened between repeats.
     */
    private long finishTime;
    private long pauseTime;
    private long startTime;


    public QAdOpenGLPlayerView(@NonNull Context context) {
        super(context);
    }

    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg == null) {
                return;
            }

            int msgWhat = msg.what;
            if (msgWhat == PlayAdStatus.MSG_PLAY) {
                play();
            } else if (msgWhat == PlayAdStatus.MSG_HIDE) {
                pause();
            } else if (msgWhat == PlayAdStatus.MSG_STOP) {
                stop();
            }
        }
    };

    @Override
    public void playAd() {
        QAdLog.d(TAG, "playAd");
        // Start of the whole run, which isLiveWholeAdEnd compares against the info's play time.
        startTime = System.currentTimeMillis();
        initTextureView();
        if (mTextureView != null) {
            // Index 0 puts the video behind any other children of this layout.
            addView(mTextureView, 0);
        }
    }

    @Override
    public void resumeAd() {
        QAdLog.d(TAG, "resumeAd");
        // A status above PLAYING with a pause after the last completion means the ad was hidden
        // between repeats, so only the rest of the interval is waited out, e.g. interval 10000,
        // finish at 1000, pause at 4000 gives 7000. Ads that are not whole with an interval stay
        // hidden, because of the return.
        if (mPlayerInfo.getPlayStatus() > STATUS.PLAYING && finishTime > 0 && pauseTime > finishTime) {
            if (interval > 0 && isWhole) {
                long repeatDuration = interval - (pauseTime - finishTime);
                // 避免出现负数延时
                if (repeatDuration < 0) {
                    repeatDuration = 0;
                }
                removeAllMessages();
                mHandler.sendEmptyMessageDelayed(PlayAdStatus.MSG_PLAY, repeatDuration);
            }
            return;
        }

        // 其余情况直接恢复播放
        mHandler.sendEmptyMessage(PlayAdStatus.MSG_PLAY);
    }

    //  暂停播放
    @Override
    public void pauseAd() {
        // Pause and stop go through the handler, so the player is only touched on the main looper
        // thread.
        mHandler.sendEmptyMessage(PlayAdStatus.MSG_HIDE);
    }

    //  停止播放
    @Override
    public void stopAd() {
        mHandler.sendEmptyMessage(PlayAdStatus.MSG_STOP);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        QAdLog.i(TAG, "onSizeChanged w:" + w + " h:" + h);
        super.onSizeChanged(w, h, oldw, oldh);
        if (mPlayer != null) {
            // Keeps the player's drawing surface the same size as the view after layout changes.
            mPlayer.setSurfaceSize(w, h);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching cancels pending messages and releases the player, so nothing keeps playing
        // off-screen.
        release();
    }

    @Override
    public long getRemainDisplayTime() {
        if (mPlayer != null && mPlayerInfo != null) {
            // The info's duration minus the player's current position, e.g. 15000 and 4000 give
            // 11000.
            return mPlayerInfo.getDuration() - mPlayer.getPosition();
        }
        return super.getRemainDisplayTime();
    }

    private void initTextureView() {
        mTextureView = new TextureView(getContext());
        FrameLayout.LayoutParams textureLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mTextureView.setLayoutParams(textureLayoutParams);
        mTextureView.setOpaque(false);
        if (mTextureView != null) {
            mTextureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
                @Override
                public void onSurfaceTextureAvailable(SurfaceTexture surface, final int width, final int height) {
                    QAdLog.d(TAG, "onSurfaceTextureAvailable");

                    // Without a video file the listener gets onError on a posted runnable and no
                    // player is created.
                    if (mFile == null) {
                        QAdLog.w(TAG, "startPlay: material is null, call onError");
                        loadError();
                        return;
                    }

                    if (mPlayerInfo == null) {
                        return;
                    }

                    mPlayer = new QAdAlphaMediaPlayer(new QAdSurfaceTextureInfo(surface, width, height), mQAdAlphaPlayerListener);
                    mPlayer.setDataSource(mFile.getPath());
                    // The ad is always muted.
                    mPlayer.setOutputMute(true);

                    // 整体角标无重复间隔且非直播时循环播放
                    mPlayer.setLoopPlay(isWhole && interval == 0 && !isLiveAd);
                    // Looping is used only for non-live whole ads with no interval; in every other
                    // case onCompletion decides what happens next. onPrepared calls startPlayAd as
                    // well.
                    startPlayAd();
                }

                @Override
                public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                    QAdLog.d(TAG, "onSurfaceTextureDestroyed");

                    // The listener is called through a posted runnable on the main looper rather
                    // than from inside this callback.
                    final Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onSurfaceTextureDestroyed(QAdOpenGLPlayerView.this);
                            }
                        }
                    });

                    int apiBuildVersion = Build.VERSION.SDK_INT;
                    // Returning true tells TextureView it may release the SurfaceTexture itself;
                    // on API 19 and below false is returned and the texture is not released here.
                    if (apiBuildVersion > 19) {
                        return true;
                    }
                    return false;
                }

                @Override
                public void onSurfaceTextureSizeChanged(SurfaceTexture surface, final int width, final int height) {
                    QAdLog.d(TAG, "onSurfaceTextureSizeChanged width:" + width + " height:" + height);
                }

                @Override
                public void onSurfaceTextureUpdated(SurfaceTexture surface) {
                }
            });
        } else {
            QAdLog.w(TAG, "initTextureView fail: mTextureView is null");
        }
    }

    private void startPlayAd() {
        // 如果是场景角标 &&  seek位置大于0.5秒
        if (!isWhole && begin > 500 && mPlayer != null) {
            // Scene ads that start more than 500 ms in seek first; playback then starts from
            // onSeekComplete, which posts MSG_PLAY.
            QAdLog.d(TAG, "scenceCornerAdPlay, start play, seek to: " + begin);
            mPlayer.seekTo(begin);
            return;
        }
        // 开始播放
        mHandler.sendEmptyMessage(PlayAdStatus.MSG_PLAY);
    }

    private boolean isLiveWholeAdEnd() {
        // 直播的整体角标，需要判断播放时长，如果超过就直接隐藏角标并返回
        if (mPlayerInfo != null && isLiveAd && isWhole && System.currentTimeMillis() - startTime > mPlayerInfo.getPlayTime()) {
            // E.g. play time 60000 and 61000 ms since playAd: the listener gets onCompletion, the
            // status becomes STOP and play() skips startPlay, but the player is not released here.
            QAdLog.d(TAG, "repeat cancel: live super corner whole ad reach time");
            if (listener != null) {
                listener.onCompletion(this);
            }
            setPlayStatus(STATUS.STOP);
            return true;
        }

        return false;
    }

    /**
     * Reports the error through a posted runnable, then cancels messages and releases the player;
     * the result is always true.
     */
    private boolean onError() {
        loadError();
        release();
        return true;
    }

    private void onStart() {
        // Player callbacks may arrive off the UI thread, so the listener and the status are
        // updated on it.
        QAdThreadManager.INSTANCE.execOnUiThread(() -> {
            if (listener != null) {
                listener.onShow();
            }
            setPlayStatus(STATUS.PLAYING);
            // 播放成功，刷新结束标志，后续可恢复播放
            finishTime = 0;
        });
    }

    private void onCompletion() {
        QAdLog.d(TAG, "onCompletion");
        // Recorded before any branch, so resumeAd can measure how long the ad has been hidden.
        finishTime = System.currentTimeMillis();

        // 如果是设置重复间隔的整体角标
        if (interval > 0 && isWhole) {
            // 隐藏播放器，重复播放
            if (listener != null) {
                listener.onHide();
            }
            // Clearing pending messages leaves the delayed replay as the only scheduled start;
            // onSeekComplete returns early for this case, so the seek to 0 does not start playback
            // by itself.
            removeAllMessages();

            if (mPlayer != null) {
                mPlayer.seekTo(0);  // 需要重新从头开播
            }

            // 发送延时任务
            QAdLog.d(TAG, "whole corner ad play, interval > 0");
            mHandler.sendEmptyMessageDelayed(PlayAdStatus.MSG_PLAY, interval);
            return;
        }

        // 无Interval间隔的重复播放
        if (interval == 0 && isWhole && isLiveAd) {
            // 发送重复播放消息
            removeAllMessages();
            // Interval is 0 here, so the replay is posted for immediate handling, and the seek
            // then rewinds to the start.
            mHandler.sendEmptyMessageDelayed(PlayAdStatus.MSG_PLAY, interval);
            if (mPlayer != null) {
                mPlayer.seekTo(0);  // 需要重新从头开播
            }
            return;
        }

        // 整体角标且无Interval间隔不需要重复播放
        if (interval == 0 && isWhole) {
            // Completion is reported only if the ad was already stopped; otherwise nothing
            // happens.
            if (mPlayerInfo != null && mPlayerInfo.getPlayStatus() == STATUS.STOP) {
                QAdLog.d(TAG, "whole corner ad play, interval is 0");
                if (listener != null) {
                    listener.onCompletion(this);
                }
            }
            return;
        }

        QAdLog.d(TAG, "scence corner ad play");
        // 场景角标，播放完毕即可
        if (listener != null) {
            // Scene ads end after one pass.
            listener.onCompletion(this);
        }
    }

    private QAdAlphaMediaPlayer.SimpleQAdAlphaPlayerListener mQAdAlphaPlayerListener = new QAdAlphaMediaPlayer.SimpleQAdAlphaPlayerListener() {
        @Override
        public void onPrepared() {
            startPlayAd();
        }

        @Override
        public void onError() {
            QAdOpenGLPlayerView.this.onError();
        }

        @Override
        public void onStart() {
            QAdOpenGLPlayerView.this.onStart();
        }

        @Override
        public void onComplete() {
            // onCompletion posts handler messages and touches the listener, so it runs on the UI
            // thread.
            QAdThreadManager.INSTANCE.execOnUiThread(() -> {
                QAdOpenGLPlayerView.this.onCompletion();
            });
        }

        @Override
        public void onSeekComplete() {
            // 有重复间隔的整体角标由延时任务开播
            if (interval > 0 && isWhole) {
                return;
            }
            mHandler.sendEmptyMessage(PlayAdStatus.MSG_PLAY);
        }

    };


    private void loadError() {
        // The error callback is posted rather than called directly, so onError can release the
        // player before the listener runs.
        HandlerUtils.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onError(QAdOpenGLPlayerView.this);
                }
            }
        });
    }

    // -------------------播放控制逻辑--------------------

    private void play() {
        QAdLog.i(TAG, "play");
        // 设置播放状态
        try {
            // Set before the live-end check, which overwrites it with STOP when the play time has
            // run out.
            setPlayStatus(STATUS.PLAYING);

            // 直播的整体角标，需要判断播放时长，如果超过就直接隐藏角标并返回
            if (isLiveWholeAdEnd()) {
                return;
            }

            if (mPlayer != null) {
                mPlayer.startPlay();
            }
        } catch (Throwable e) {
            // Any Throwable from the player is only logged, so a failed start leaves the status at
            // PLAYING.
            QAdLog.e(TAG, "repeat failed" + e);
        }
    }

    private void pause() {
        QAdLog.d(TAG, "pause");
        setPlayStatus(STATUS.PAUSE);
        // Compared with finishTime in resumeAd to tell a pause between repeats from a pause
        // mid-play.
        pauseTime = System.currentTimeMillis();
        if (interval > 0 && isWhole) {
            // Whole ads with an interval drop their pending replay here; resumeAd schedules the
            // remaining wait again.
            removeAllMessages();
        }

        // 直接暂停播放器
        try {
            if (mPlayer != null) {
                mPlayer.pause();
            }
        } catch (Throwable e) {
            QAdLog.w(TAG, "pauseAd fail" + e);
        }
    }

    public void removeAllMessages() {
        mHandler.removeMessages(PlayAdStatus.MSG_PLAY);
        mHandler.removeMessages(PlayAdStatus.MSG_HIDE);
        mHandler.removeMessages(PlayAdStatus.MSG_STOP);
    }

    private void stop() {
        QAdLog.d(TAG, "stop");
        setPlayStatus(STATUS.STOP);
        // Stopping releases the player but sends no completion callback to the listener.
        release();
    }

    public void setPlayStatus(int status) {
        if (mPlayerInfo != null) {
            mPlayerInfo.setPlayStatus(status);
        }
    }

    private void release() {
        removeAllMessages();

        if (mPlayer != null) {
            mPlayer.release();
        }
    }

    @Override
    public void setQAdCornerPlayerInfo(QAdCornerPlayerInfo info) {
        super.setQAdCornerPlayerInfo(info);
        if (mPlayerInfo != null) {
            isWhole = mPlayerInfo.isWhole();
            cornerAdType = mPlayerInfo.getCornerAdType();
            interval = mPlayerInfo.getInterval();
            mFile = mPlayerInfo.getVideo();
            begin = mPlayerInfo.getSeekBeginPos();
            // Type 15 marks a live ad, which changes looping and the play-time cap.
            isLiveAd = cornerAdType == 15;
        }
    }

    // 播放状态
    @Retention(RetentionPolicy.SOURCE)
    public @interface STATUS {
        /**
         * The same values that QAdImagePlayerView writes as raw ints 1, 2 and 3.
         */
        int NOTPLAY = 0;    // 未开始播放
        int PLAYING = 1;    // 播放中
        int PAUSE = 2;      // 暂停
        int STOP = 3;       // 停止
    }
}
