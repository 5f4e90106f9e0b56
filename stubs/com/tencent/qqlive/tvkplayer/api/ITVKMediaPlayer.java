// plain stand-in for the TVK/ThumbPlayer player SDK
package com.tencent.qqlive.tvkplayer.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.qqlive.tvkplayer.api.render.ITVKVideoViewBase;
import com.tencent.qqlive.tvkplayer.api.vinfo.TVKNetVideoInfo;

public interface ITVKMediaPlayer {
    void openMediaPlayer(Context context, TVKUserInfo userInfo, TVKPlayerVideoInfo videoInfo, String definition,
            long startPositionMs, long skipEndPositionMs);

    void start();

    void pause();

    void stop();

    void release();

    void seekTo(int positionMs);

    void seekToAccuratePos(int positionMs);

    boolean isPlaying();

    boolean isPaused();

    long getCurrentPosition();

    long getDuration();

    int getBufferPercent();

    int getDownloadSpeed(int defaultValue);

    void setLoopback(boolean loopback);

    void setPlaySpeedRatio(float ratio);

    void switchDefinition(TVKUserInfo userInfo, TVKPlayerVideoInfo videoInfo, String definition);

    void switchDefinitionWithReopen(TVKUserInfo userInfo, TVKPlayerVideoInfo videoInfo, String definition);

    ITVKVideoViewBase getVideoView();

    void updatePlayerVideoView(ITVKVideoViewBase videoView);

    int captureImageInTime(int positionMs, int type);

    void onRealTimeInfoChange(int infoKey, Object infoValue);

    boolean onTouchEvent(View view, MotionEvent event);

    void onClickPause(ViewGroup parent);

    void pauseDownload();

    void resumeDownload();

    void saveReport();

    void skipAd();

    Object getAdStatus();

    void addPlayerEventListener(ITVKPlayerEventListener listener);

    void removePlayerEventListener(ITVKPlayerEventListener listener);

    void setOnVideoPreparedListener(OnVideoPreparedListener listener);

    void setOnInfoListener(OnInfoListener listener);

    void setOnSeekCompleteListener(OnSeekCompleteListener listener);

    void setOnNetVideoInfoListener(OnNetVideoInfoListener listener);

    void setOnErrorListener(OnErrorListener listener);

    void setOnCaptureImageListener(OnCaptureImageListener listener);

    void setOnPreAdListener(OnPreAdListener listener);

    void setOnAdClickedListener(OnAdClickedListener listener);

    void setOnMidAdListener(OnMidAdListener listener);

    void setOnAdCustomCommandListener(OnAdCustomCommandListener listener);

    interface OnVideoPreparedListener {
        void onVideoPrepared(ITVKMediaPlayer player);
    }

    interface OnInfoListener {
        boolean onInfo(ITVKMediaPlayer player, int what, Object extra);
    }

    interface OnSeekCompleteListener {
        void onSeekComplete(ITVKMediaPlayer player);
    }

    interface OnNetVideoInfoListener {
        void onNetVideoInfo(ITVKMediaPlayer player, TVKNetVideoInfo netVideoInfo);
    }

    interface OnErrorListener {
        boolean onError(ITVKMediaPlayer player, TVKError error);
    }

    interface OnCaptureImageListener {
        void onCaptureImageFailed(ITVKMediaPlayer player, int id, int errCode);

        void onCaptureImageSucceed(ITVKMediaPlayer player, int id, int width, int height, Bitmap bitmap);
    }

    interface OnPreAdListener {
        void onPreAdPreparing(ITVKMediaPlayer player);

        void onPreAdPrepared(ITVKMediaPlayer player, long adDuration);

        void onPreAdFinish(ITVKMediaPlayer player);
    }

    interface OnMidAdListener {
        void onMidAdStartCountdown(ITVKMediaPlayer player, long countDownMs, long adItemIndex);

        void onMidAdCountdown(ITVKMediaPlayer player, long countDownMs);

        void onMidAdEndCountdown(ITVKMediaPlayer player, long countDownMs);

        void onMidAdFinish(ITVKMediaPlayer player);
    }

    interface OnAdClickedListener {
        void onAdSkipClick(ITVKMediaPlayer player, boolean isVip, int adType);

        void onVolumeChange(ITVKMediaPlayer player, float volume);

        void onLandingViewFail(ITVKMediaPlayer player);

        void onLandingViewWillPresent(ITVKMediaPlayer player);

        void onLandingViewClosed(ITVKMediaPlayer player);

        void onAdReturnClick(ITVKMediaPlayer player);

        void onAdFullScreenClick(ITVKMediaPlayer player);

        void onAdExitFullScreenClick(ITVKMediaPlayer player);

        void onEnterVipTipClick(ITVKMediaPlayer player);

        void onAdWarnerTipClick(ITVKMediaPlayer player);
    }

    interface OnAdCustomCommandListener {
        Object onAdCustomCommand(ITVKMediaPlayer player, String type, Object param);
    }
}
