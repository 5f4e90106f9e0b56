// plain stand-in for the TVK/ThumbPlayer player SDK (the older API): the player engine's interface
package com.tencent.qqlive.multimedia.tvkplayer.api;

import android.content.Context;
import android.view.ViewGroup;

public interface ITVKMediaPlayer {
    void openMediaPlayer(Context context, TVKUserInfo userInfo, TVKPlayerVideoInfo videoInfo, String definition,
            long startPositionMs, long skipEndPositionMs);

    void start();

    void pause();

    void stop();

    void release();

    void seekTo(int positionMs);

    boolean isPlaying();

    boolean isPausing();

    boolean isPlayingAD();

    boolean isADRunning();

    long getCurrentPosition();

    long getDuration();

    int getBufferPercent();

    void onClickPause(ViewGroup adContainer);

    void onRealTimeInfoChange(int infoKey, Object infoValue);

    void onSkipAdResult(boolean skip);

    void switchDefinition(TVKUserInfo userInfo, TVKPlayerVideoInfo videoInfo, String definition);

    void switchDefinitionWithReopen(TVKUserInfo userInfo, TVKPlayerVideoInfo videoInfo, String definition);

    void updateUserInfo(TVKUserInfo userInfo);

    void updatePlayerVideoView(ITVKVideoViewBase videoView);

    void setPlaySpeedRatio(float ratio);

    void setOutputMute(boolean mute);

    void setOnVideoPreparingListener(OnVideoPreparingListener listener);

    void setOnVideoPreparedListener(OnVideoPreparedListener listener);

    void setOnCompletionListener(OnCompletionListener listener);

    void setOnErrorListener(OnErrorListener listener);

    void setOnInfoListener(OnInfoListener listener);

    void setOnNetVideoInfoListener(OnNetVideoInfoListener listener);

    void setOnSeekCompleteListener(OnSeekCompleteListener listener);

    void setOnPreAdListener(OnPreAdListener listener);

    void setOnAdClickedListener(OnAdClickedListener listener);

    void setOnPermissionTimeoutListener(OnPermissionTimeoutListener listener);

    void setOnGetUserInfoListener(OnGetUserInfoListener listener);

    interface OnVideoPreparingListener {
        void onVideoPreparing(ITVKMediaPlayer player);
    }

    interface OnVideoPreparedListener {
        void onVideoPrepared(ITVKMediaPlayer player);
    }

    interface OnCompletionListener {
        void onCompletion(ITVKMediaPlayer player);
    }

    interface OnErrorListener {
        boolean onError(ITVKMediaPlayer player, int model, int what, int extra, String detailInfo, Object extraObject);
    }

    interface OnInfoListener {
        boolean onInfo(ITVKMediaPlayer player, int what, Object extra);
    }

    interface OnNetVideoInfoListener {
        void onNetVideoInfo(ITVKMediaPlayer player, TVKNetVideoInfo netVideoInfo);
    }

    interface OnSeekCompleteListener {
        void onSeekComplete(ITVKMediaPlayer player);
    }

    interface OnPreAdListener {
        void onPreAdPreparing(ITVKMediaPlayer player);

        void onPreAdPrepared(ITVKMediaPlayer player, long adDuration);
    }

    interface OnAdClickedListener {
        void onAdReturnClick(ITVKMediaPlayer player);

        void onAdSkipClick(ITVKMediaPlayer player, boolean isVip);

        void onAdFullScreenClick(ITVKMediaPlayer player);

        void onAdExitFullScreenClick(ITVKMediaPlayer player);

        void onAdWarnerTipClick(ITVKMediaPlayer player);

        void onLandingViewClosed(ITVKMediaPlayer player);
    }

    interface OnPermissionTimeoutListener {
        void onPermissionTimeout(ITVKMediaPlayer player);
    }

    interface OnGetUserInfoListener {
        TVKUserInfo onGetUserInfo(ITVKMediaPlayer player);
    }
}
