package com.tencent.videolite.android.component.player;

import com.tencent.videolite.android.component.player.meta.VideoInfo;
import com.tencent.videolite.android.datamodel.model.DefinitionBean;

/**
 * The playback operations that SwitchablePlayer hands to whichever player is active: the engine's
 * PlaybackController or the cast device's DlnaPlayerWrapper.
 */
public interface PlaybackApi {

    void loadVideo(VideoInfo videoInfo);

    void play();

    void prepare();

    void seekTo(int position);

    void start();

    void stop();

    void switchDefinition(DefinitionBean definition);

    long getCurrentPosition();

    int getPlayState();

    boolean isPlaying();

    boolean isPaused();

    boolean isPrepared();

    void pause();

    void resume();

    void setPlaySpeed(float speed);

    void setMute(boolean mute);

    /**
     * Reloads and plays the current video from its start.
     */
    void restartPlay();

    int getBufferPercent();

    boolean isAdPlaying();
}
