/*
 * Per-player state store: a Player keeps its status, video info, progress, buffering, definition,
 * speed, errors, logo position, ad data and UI flags in it for other code to read. The factory
 * supplies a PlayerStatusHolderImpl by default, and Player.setPlayerStatusHolder can swap it
 * later.
 */
package com.tencent.submarine.android.component.player.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.submarine.android.component.player.api.meta.LeftMenuState;
import com.tencent.submarine.android.component.player.api.meta.TrueViewAdConfig;

import java.util.List;

public interface PlayerStatusHolder {
    @Nullable
    Player.PlayerStatus getPlayerStatus();

    void setPlayerStatus(@NonNull Player.PlayerStatus playerStatus);

    void setVideoInfo(@NonNull VideoInfo videoInfo);

    @Nullable
    VideoInfo getVideoInfo();

    /**
     * 是否设置过播放信息
     *
     * @return true表示设置过，false表示未设置
     */
    Boolean getVideoInfoState();

    void setVideoInfoState(Boolean isVideoInfoSetted);

    /**
     * Boolean, Float and Integer results are boxed, so unboxing a null into a primitive throws
     * NullPointerException.
     */
    Boolean getFirstFrameRendered();

    void setFirstFrameRendered(Boolean isRendered);

    String getDefinition();

    void setDefinition(String definition);

    // 倍速
    Float getSpeed();

    void setSpeed(Float aFloat);

    void setPlayProgress(long playTime);

    // 播放进度
    long getPlayProgress();

    // 播放时长
    long getDuration();

    void setDuration(long duration);

    Boolean getIsBuffering();

    void setIsBuffering(Boolean isBuffering);

    // 拖动的进度值
    Integer getSeekProgress();

    /**
     * 设置拖动的进度值
     */
    void setSeekProgress(Integer seekProgress);

    PlayerLogoPositionInfo getLogoPositionInfo();

    void setLogoPositionInfo(PlayerLogoPositionInfo logoPositionInfo);

    // 获取缓冲进度
    long getPlayBuffer();

    void setPlayBuffer(long playBuffer);

    Boolean getPlayerRelease();

    void setPlayerRelease(Boolean playerRelease);

    /**
     * setIsVertical, the two tips setters, setLeftMenuState and setSplitAdPlaying have no matching
     * getter here, so those values can only be read through the implementation.
     */
    void setIsVertical(boolean isVertical);

    PlayerErrorInfo getPlayerErrorInfo();

    void setPlayerErrorInfo(PlayerErrorInfo playerErrorInfo);

    void setShareInfo(ShareInfo shareInfo);

    ShareInfo getShareInfo();

    /**
     * 中插广告位置
     */
    List<Integer> getMidAdPositions();

    void setMidAdPositions(List<Integer> positions);

    void setShowFavoriteTips(CharSequence tips);

    void setShowShareTips(CharSequence tips);

    void setPreviewInfo(PreviewInfo previewInfo);

    PreviewInfo getPreviewInfo();

    Integer getFavoriteUiState();

    void setFavoriteUiState(Integer favoriteUiState);

    void setTrueViewAdConfig(TrueViewAdConfig trueViewAdConfig);

    TrueViewAdConfig getTrueViewAdConfig();

    void setLeftMenuState(LeftMenuState leftMenuState);

    void setSplitAdPlaying(boolean isSplitAdPlayed);
}
