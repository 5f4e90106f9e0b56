package com.tencent.submarine.android.component.player.impl;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.submarine.android.component.player.api.Player;
import com.tencent.submarine.android.component.player.api.PlayerErrorInfo;
import com.tencent.submarine.android.component.player.api.PlayerLogoPositionInfo;
import com.tencent.submarine.android.component.player.api.PlayerStatusHolder;
import com.tencent.submarine.android.component.player.api.PreviewInfo;
import com.tencent.submarine.android.component.player.api.ShareInfo;
import com.tencent.submarine.android.component.player.api.VideoInfo;
import com.tencent.submarine.android.component.player.api.meta.LeftMenuState;
import com.tencent.submarine.android.component.player.api.meta.TrueViewAdConfig;

import java.util.List;

/**
 * Holds the last values reported by the player, with no locking. Boxed fields stay null until
 * first set, and null is different from false or 0. Unboxing a getter result before that throws
 * NullPointerException.
 */
public class PlayerStatusHolderImpl implements PlayerStatusHolder {

    private Player.PlayerStatus status;
    //视频播放的进度
    private long progress = 0;
    //总时长
    private long duration;
    private long buffer;
    //拖动的进度
    private Integer seekProgress;

    private String definition;

    private Boolean isBuffering;

    //视频信息
    private VideoInfo videoInfo;

    private Boolean isFirstFrameRendered;

    private Boolean playerRelease;

    private PlayerErrorInfo playerErrorInfo;

    private PlayerLogoPositionInfo logoPositionInfo;

    private ShareInfo shareInfo;

    private Integer favoriteUiState;

    private PreviewInfo previewInfo;

    private LeftMenuState homeMenuState;

    private List<Integer> midAdPositions;

    private TrueViewAdConfig trueViewAdConfig;

    private Boolean isVideoInfoSuccess;

    private boolean isVertical;

    private CharSequence showFavoriteTips;

    private CharSequence showShareTips;

    private boolean isSplitAdPlaying;

    /**
     * 获取播放器状态
     */
    @Override
    public Player.PlayerStatus getPlayerStatus() {
        return status;
    }

    /**
     * 获取视频总时长
     *
     * @return 视频总时长
     */
    @Override
    public long getDuration() {
        return duration;
    }

    /**
     * 获取播放进度
     *
     * @return 播放进度
     */
    @Override
    public long getPlayProgress() {
        return this.progress;
    }

    @Override
    public long getPlayBuffer() {
        return buffer;
    }

    /**
     * 获取seek的position
     *
     * @return seek的position
     */
    @Override
    public Integer getSeekProgress() {
        // Null is passed through unchanged, so callers must handle a null seek position.
        return seekProgress;
    }

    @Nullable
    @Override
    public VideoInfo getVideoInfo() {
        return videoInfo;
    }

    @Override
    public Boolean getVideoInfoState() {
        // Null means no video-info result has been recorded yet, as distinct from false.
        return isVideoInfoSuccess;
    }

    @Override
    public Boolean getFirstFrameRendered() {
        return isFirstFrameRendered;
    }

    @Override
    public Boolean getPlayerRelease() {
        return playerRelease;
    }

    @Override
    public PlayerErrorInfo getPlayerErrorInfo() {
        return playerErrorInfo;
    }

    @Override
    public PlayerLogoPositionInfo getLogoPositionInfo() {
        return logoPositionInfo;
    }

    @Override
    public ShareInfo getShareInfo() {
        return shareInfo;
    }

    @Override
    public Integer getFavoriteUiState() {
        return favoriteUiState;
    }

    @Override
    public PreviewInfo getPreviewInfo() {
        return previewInfo;
    }

    @Override
    public Boolean getIsBuffering() {
        return isBuffering;
    }

    @Override
    public String getDefinition() {
        return definition;
    }

    @Override
    public Float getSpeed() {
        return null;
    }

    @Override
    public List<Integer> getMidAdPositions() {
        return midAdPositions;
    }

    @Override
    public TrueViewAdConfig getTrueViewAdConfig() {
        return trueViewAdConfig;
    }

    @Override
    public void setPlayerStatus(@NonNull Player.PlayerStatus status) {
        // Overwrites without checking the transition, so the last caller wins.
        this.status = status;
    }

    /**
     * 设置视频总时长
     *
     * @param duration 视频总时长
     */
    @Override
    public void setDuration(long duration) {
        this.duration = duration;
    }

    /**
     * 设置播放进度
     *
     * @param progress 播放进度
     */
    @Override
    public void setPlayProgress(long progress) {
        this.progress = progress;
    }

    @Override
    public void setPlayBuffer(long buffer) {
        this.buffer = buffer;
    }

    /**
     * 设置seek的position
     *
     * @param seekProgress 拖动的进度
     */
    @Override
    public void setSeekProgress(Integer seekProgress) {
        this.seekProgress = seekProgress;
    }

    @Override
    public void setVideoInfo(@NonNull VideoInfo videoInfo) {
        // Stores the caller's instance, so later changes to it show through getVideoInfo.
        this.videoInfo = videoInfo;
    }

    @Override
    public void setVideoInfoState(Boolean isVideoInfoSuccess) {
        this.isVideoInfoSuccess = isVideoInfoSuccess;
    }

    @Override
    public void setDefinition(String definition) {
        this.definition = definition;
    }

    @Override
    public void setSpeed(Float speed) {
    }


    @Override
    public void setFirstFrameRendered(Boolean firstFrameRendered) {
        isFirstFrameRendered = firstFrameRendered;
    }

    @Override
    public void setPlayerRelease(Boolean playerRelease) {
        this.playerRelease = playerRelease;
    }

    @Override
    public void setPlayerErrorInfo(PlayerErrorInfo playerErrorInfo) {
        this.playerErrorInfo = playerErrorInfo;
    }

    @Override
    public void setLogoPositionInfo(PlayerLogoPositionInfo logoPositionInfo) {
        this.logoPositionInfo = logoPositionInfo;
    }

    @Override
    public void setShareInfo(ShareInfo shareInfo) {
        this.shareInfo = shareInfo;
    }

    @Override
    public void setFavoriteUiState(Integer favoriteUiState) {
        this.favoriteUiState = favoriteUiState;
    }

    @Override
    public void setPreviewInfo(PreviewInfo previewInfo) {
        this.previewInfo = previewInfo;
    }

    @Override
    public void setLeftMenuState(LeftMenuState homeMenuState) {
        this.homeMenuState = homeMenuState;
    }

    @Override
    public void setMidAdPositions(List<Integer> midAdPositions) {
        // The list is kept by reference, so caller edits after this call show through
        // getMidAdPositions.
        this.midAdPositions = midAdPositions;
    }

    @Override
    public void setTrueViewAdConfig(TrueViewAdConfig trueViewAdConfig) {
        this.trueViewAdConfig = trueViewAdConfig;
    }

    @Override
    public void setIsBuffering(Boolean isBuffering) {
        this.isBuffering = isBuffering;
    }

    @Override
    public void setIsVertical(boolean isVertical) {
        this.isVertical = isVertical;
    }

    @Override
    public void setShowFavoriteTips(CharSequence showFavoriteTips) {
        this.showFavoriteTips = showFavoriteTips;
    }

    @Override
    public void setShowShareTips(CharSequence showShareTips) {
        this.showShareTips = showShareTips;
    }

    @Override
    public void setSplitAdPlaying(boolean isPlaying) {
        this.isSplitAdPlaying = isPlaying;
    }
}
