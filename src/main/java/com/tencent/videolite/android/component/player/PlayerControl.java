/*
 * Declares the player contract that PlayerBuilder.build returns: lifecycle calls, binding of
 * surface, view and host, and queries for prepared, playing, play state and video context.
 */
package com.tencent.videolite.android.component.player;

import com.tencent.videolite.android.component.player.meta.PlayerContext;
import com.tencent.videolite.android.component.player.meta.VideoInfo;

public interface PlayerControl {

    void prepare();

    void setVideoInfo(VideoInfo videoInfo);

    void start();
    void stop();
    void release();

    void bindSurface(Object surface);

    void bindView(Object view);

    void bindHost(Object host);

    boolean isPrepared();

    boolean isPlaying();

    int getPlayState();

    PlayerContext getVideoInfo();
}
