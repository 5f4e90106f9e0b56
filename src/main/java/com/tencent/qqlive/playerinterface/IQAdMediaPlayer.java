/*
 * A player is opened with a list of items and a start position, then driven by start, pause, seek
 * and stop calls. It reports its events as integer codes, with two int arguments and an object, to
 * the callback set through setQAdMediaPlayerCallback.
 */
package com.tencent.qqlive.playerinterface;

import java.io.IOException;
import java.util.List;
import java.util.Map;

/**
 * The player the ads play their videos and images with; events go to the callback as integer
 * codes.
 */
public interface IQAdMediaPlayer {
    interface IQAdMediaPlayerCallBack {
        void onEvent(int event, int arg1, int arg2, Object obj);
    }

    /**
     * Takes the item list and a start position in milliseconds, and can fail with IOException.
     */
    void openPlayer(List<QAdVideoItem> itemList, long startPositionMs) throws IOException;

    void start();

    void pause();

    void stop();

    void release();

    void seekTo(long positionMs);

    void seekToAccuratePos(long positionMs);

    void seekToNextVideo();

    boolean isPlaying();

    boolean isPausing();

    boolean setLoopPlay(boolean isLoop);

    boolean setOutputMute(boolean isMute);

    long getCurrentPositionMs();

    long getPlayDuration();

    void setAudioGainRatio(float ratio);

    void setSpeedRatio(float ratio);

    void setPlayerOptionalParams(Map<Integer, Object> params);

    void setQAdMediaPlayerCallback(IQAdMediaPlayerCallBack callback);

    void updateRenderSurface(IQAdPlayerView view);

    void updateUserInfo(QAdUserInfo userInfo);
}
