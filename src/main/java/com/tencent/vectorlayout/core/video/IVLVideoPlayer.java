/*
 * Contract for a media player: open a source by url and video id with a start position and
 * duration, then control playback with start, pause, seek, stop and release. It also reports
 * playback state and video size, and signals events through nested listener interfaces. Each
 * callback receives the player that raised it.
 */
package com.tencent.vectorlayout.core.video;

import android.content.Context;
import android.view.View;

public interface IVLVideoPlayer {

    void setObjectFitType(int objectFitType);

    /**
     * 打开视频
     *
     * @param videoId       视频id
     * @param startPosition 开始位置
     */
    void openMediaPlayer(Context context, String url, String videoId, long startPosition, long duration);

    void updatePlayerVideoView(View playerView);

    void setMuted(boolean muted);

    int getVideoWidth();

    int getVideoHeight();

    boolean isLoopBack();

    void setLoopback(boolean loopback);

    void start();

    void pause();

    boolean isPlaying();

    boolean isPausing();

    long getCurrentPosition();

    /**
     * The seek target is an int in milliseconds, while positions and durations elsewhere are long.
     */
    void seekTo(int seekMs);

    void stop();

    void release();

    long getDuration();

    void setUserInfo(String info);

    void setOnVideoPreparedListener(OnVideoPreparedListener preparedListener);

    void setOnSeekCompleteListener(OnSeekCompleteListener seekCompleteListener);

    void setOnCompletionListener(OnCompletionListener completionListener);

    void setOnErrorListener(OnErrorListener errorListener);

    /**
     * Despite its name, this setter registers an OnWaitingListener.
     */
    void setOnInfoListener(OnWaitingListener onWaitingListener);

    interface OnVideoPreparedListener {

        void onVideoPrepared(IVLVideoPlayer vnVideoPlayer);
    }

    interface OnSeekCompleteListener {
        void onSeekComplete(IVLVideoPlayer vnVideoPlayer);
    }

    interface OnCompletionListener {

        void onCompletion(IVLVideoPlayer vnVideoPlayer);
    }

    interface OnErrorListener {
        boolean onError(IVLVideoPlayer vnVideoPlayer, int what, int extra, int stat, String ext, Object obj);
    }

    interface OnPlayerOperatedListener {

        void onPause();

        void onStart();

        void onStop();
    }

    interface OnWaitingListener {
        boolean onWaiting(IVLVideoPlayer vnVideoPlayer);
    }

    interface OnPlayPositionChangeListener {
        void onPlayPositionChange(IVLVideoPlayer vnVideoPlayer, long newPosition);
    }

}
