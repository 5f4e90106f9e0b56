/*
 * Shows a bitmap corner ad for timed windows, driving show, hide and stop through messages on a
 * main-looper Handler. playAd adds the image and records the start time, then MSG_PLAY makes the
 * view visible and schedules MSG_HIDE for whole ads or MSG_STOP for others after the current
 * duration. A hide either stops once the total play time is used up or schedules MSG_PLAY again
 * after the interval. Pausing cancels pending messages, and for corner type 7 records the pause
 * time so resuming plays only the remainder. Raw status values 1, 2 and 3 mark playing, paused and
 * stopped in the player info.
 */
package com.tencent.qqlive.mediaad.view.anchor.mediaplayer;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.tencent.qqlive.mediaad.view.anchor.data.QAdCornerPlayerInfo;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadutils.QAdLog;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 图片超级角标View
 *
 */

public class QAdImagePlayerView extends QAdBasePlayerView {
    private static final String TAG = "QAdImagePlayerView";
    /**
     * Used only until setQAdCornerPlayerInfo replaces duration with the info's own value.
     */
    private static final int DEFAULT_PLAY_TIME = 8 * 1000;  // 默认播放时长

    /**
     * Set once in playAd; every elapsed-time check below measures from it.
     */
    private long startTime;
    private long duration = DEFAULT_PLAY_TIME;

    private boolean isCornerPause = false;  // 是否角标暂停
    private long pauseTime; // 角标暂停时间

    public QAdImagePlayerView(Context context) {
        super(context);
    }

    /**
     * Bound to the main looper, so play, hide and stop run on the UI thread whichever thread
     * posted the message.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            int msgWhat = msg.what;
            if (msgWhat == PlayAdStatus.MSG_PLAY) {
                play();
            } else if (msgWhat == PlayAdStatus.MSG_HIDE) {
                hide();
            } else if (msgWhat == PlayAdStatus.MSG_STOP) {
                stop();
            }
        }
    };

    @Override
    public void playAd() {
        if (mPlayerInfo == null) {
            QAdLog.d(TAG, "playInfo not set");
            return;
        }
        createAdView(mPlayerInfo);
        startTime = System.currentTimeMillis();
        // The first show goes through the handler rather than a direct play() call.
        mHandler.sendEmptyMessage(PlayAdStatus.MSG_PLAY);
    }

    @Override
    public void resumeAd() {
        // Calls play() directly, which runs the visibility check again and schedules a fresh hide
        // or stop; play reads mPlayerInfo, so the info must already be set.
        play();
    }

    @Override
    public void pauseAd() {
        // All three codes are removed so a pending hide, stop or repeat cannot fire while paused.
        mHandler.removeMessages(PlayAdStatus.MSG_PLAY);
        mHandler.removeMessages(PlayAdStatus.MSG_HIDE);
        mHandler.removeMessages(PlayAdStatus.MSG_STOP);

        setPlayStatus(2);
        // 该类型角标需要记录暂停时间，恢复时只播放剩余时长
        if (mPlayerInfo != null && mPlayerInfo.getCornerAdType() == 7) {
            isCornerPause = true;
            pauseTime = System.currentTimeMillis();
        }
    }


    @Override
    public void stopAd() {
        mHandler.removeMessages(PlayAdStatus.MSG_PLAY);
        mHandler.removeMessages(PlayAdStatus.MSG_HIDE);
        mHandler.removeMessages(PlayAdStatus.MSG_STOP);

        QAdLog.d(TAG, "stopAd");
        setPlayStatus(3);
    }

    private void createAdView(QAdCornerPlayerInfo playerInfo) {
        if (playerInfo == null) {
            QAdLog.w(TAG, "createAdView fail: QAdCornerPlayerInfo is null");
            return;
        }

        if (playerInfo.getBitmap() == null) {
            QAdLog.w(TAG, "createAdView fail: image resourse is null");
            return;
        }

        QAdLog.d(TAG, "createAdView");
        Bitmap bitmap = playerInfo.getBitmap();
        // Five density-independent pixels turned into pixels, e.g. density 3 gives 15 px of
        // padding.
        int padding = (int) (5 * AdCoreUtils.sDensity);//pix
        QAdRoundedImageView roundedImageView = new QAdRoundedImageView(getContext(), padding);
        roundedImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        roundedImageView.setImageBitmap(bitmap);
        addView(roundedImageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void play() {
        QAdLog.d(TAG, "play");
        setPlayStatus(1);
        final long currPlayTime = System.currentTimeMillis();
        final long totalPlayTime = mPlayerInfo.getPlayTime();
        final long interval = mPlayerInfo.getInterval();

        // 角标暂停后，只执行剩余的播放时间
        if (isCornerPause && pauseTime > 0 && totalPlayTime > (pauseTime - startTime)) {
            // Remaining time is total minus time shown before the pause; e.g. total 10000, start
            // 0, pause 4000 gives 6000. This path only schedules MSG_STOP and returns, without
            // touching visibility or calling onShow, and the new value stays in duration.
            duration = totalPlayTime - pauseTime + startTime;
            mHandler.sendEmptyMessageDelayed(PlayAdStatus.MSG_STOP, duration);

            isCornerPause = false;
            pauseTime = 0;
            return;
        }

        // 根据角标类型和重复间隔判断是否继续播放
        if (mPlayerInfo.getCornerAdType() == 7 ||
                (currPlayTime - startTime + interval < totalPlayTime)) {
            // Type 7 always shows; other types show only if elapsed plus interval is still below
            // the total, e.g. total 30000, elapsed 22000, interval 10000 gives 32000, so MSG_STOP
            // is sent instead.
            if (getVisibility() != VISIBLE) {
                setVisibility(VISIBLE);
            }
        } else {
            // 超过总时长，直接返回
            mHandler.sendEmptyMessage(PlayAdStatus.MSG_STOP);
            return;
        }

        QAdLog.i(TAG, "duration = " + duration);
        // Whole ads hide and may repeat after each window; other ads stop after a single window.
        if (mPlayerInfo.isWhole()) {
            mHandler.sendEmptyMessageDelayed(PlayAdStatus.MSG_HIDE, duration);
        } else {
            mHandler.sendEmptyMessageDelayed(PlayAdStatus.MSG_STOP, duration);
        }
        if (listener != null) {
            QAdLog.d(TAG, "begin show");
            listener.onShow();
        }
    }

    private void hide() {
        QAdLog.d(TAG, "pause");
        setPlayStatus(2);
        final long currPlayTime = System.currentTimeMillis();
        final long totalPlayTime = mPlayerInfo.getPlayTime();
        final long interval = mPlayerInfo.getInterval();

        // 播放总时长结束
        if (currPlayTime - startTime + interval >= totalPlayTime) {
            // Same budget test as in play, but inclusive: elapsed plus interval equal to the total
            // already stops.
            mHandler.sendEmptyMessage(PlayAdStatus.MSG_STOP);
        } else {
            // 无重复间隔，立即重新播放并返回
            if (interval == 0) {
                // With no interval the ad re-shows at once, and returning here skips onHide.
                mHandler.sendEmptyMessage(PlayAdStatus.MSG_PLAY);
                return;
            }

            QAdLog.d(TAG, "hide, interval = " + interval);
            mHandler.sendEmptyMessageDelayed(PlayAdStatus.MSG_PLAY, interval);
        }

        if (listener != null) {
            listener.onHide();
        }
    }

    private void stop() {
        QAdLog.d(TAG, "stop");
        setPlayStatus(3);
        if (listener != null) {
            // The view passes itself so the listener can tell which player finished.
            listener.onCompletion(this);
        }
    }

    // 设置角标播放状态，需要同步到Info
    public void setPlayStatus(int status) {
        // Without a player info the status is dropped, since it is kept only on the info.
        if (mPlayerInfo != null) {
            mPlayerInfo.setPlayStatus(status);
        }
    }

    @Override
    public void setQAdCornerPlayerInfo(QAdCornerPlayerInfo info) {
        super.setQAdCornerPlayerInfo(info);
        if (mPlayerInfo != null) {
            // Each show window lasts the info's duration instead of the 8-second default.
            duration = mPlayerInfo.getDuration();
        }
    }


    // -------------------内部消息类型-------------------
    @Retention(RetentionPolicy.SOURCE)
    public @interface PlayAdStatus {
        /**
         * Message codes shared with QAdOpenGLPlayerView, which imports this annotation.
         */
        int MSG_PLAY = 1;
        int MSG_HIDE = 2;
        int MSG_STOP = 3;
    }
}
