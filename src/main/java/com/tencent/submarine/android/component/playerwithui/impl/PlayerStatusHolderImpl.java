/*
 * Keeps the current state of one player and its UI, each value in its own MutableLiveData. The
 * player side writes through the setters, and UI code either reads a snapshot through the plain
 * getters or observes the LiveData getters. Most LiveData are created in the constructor, but the
 * lock and left-menu LiveData are supplied from outside through initIsLockLiveData and
 * initLeftMenuSate and are null until then. Duration, buffer and progress are also copied into
 * primitive fields, so their getters return a long without unboxing. Every accepted player status
 * is folded into one shared PlayStateImpl, which is republished each time.
 */
package com.tencent.submarine.android.component.playerwithui.impl;

import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.tencent.submarine.android.component.player.api.Player;
import com.tencent.submarine.android.component.player.api.PlayerErrorInfo;
import com.tencent.submarine.android.component.player.api.PlayerLogoPositionInfo;
import com.tencent.submarine.android.component.player.api.PlayerStatusHolder;
import com.tencent.submarine.android.component.player.api.PlayerUserEvent;
import com.tencent.submarine.android.component.player.api.PreviewInfo;
import com.tencent.submarine.android.component.player.api.ShareInfo;
import com.tencent.submarine.android.component.player.api.VideoInfo;
import com.tencent.submarine.android.component.player.api.meta.LeftMenuState;
import com.tencent.submarine.android.component.player.api.meta.TrueViewAdConfig;
import com.tencent.submarine.android.component.player.impl.PlayStateImpl;
import com.tencent.submarine.android.component.playerwithui.api.PlayerStatusLiveDataGetter;
import com.tencent.submarine.android.component.playerwithui.api.PlayerUiInfo;
import com.tencent.submarine.android.component.playerwithui.api.PlayerUiState;
import com.tencent.submarine.android.component.playerwithui.api.VideoDetailInfo;
import com.tencent.submarine.android.component.playerwithui.api.VideoDetailStatus;

import java.util.List;

public class PlayerStatusHolderImpl implements PlayerStatusHolder, PlayerStatusLiveDataGetter {

    /**
     * One instance lives as long as the holder: setPlayerStatus mutates it and publishes the same
     * object to livePlayState, so an observer that keeps the reference also sees later changes.
     */
    private final PlayStateImpl playState = new PlayStateImpl();

    /**
     * Each LiveData starts with no value, so a snapshot getter that calls getValue returns null
     * until its matching setter has run.
     */
    private MutableLiveData<Long> liveProgress;
    private MutableLiveData<Long> liveBuffer;
    private MutableLiveData<Long> liveDuration;
    private MutableLiveData<Player.PlayerStatus> liveStatus;
    private MutableLiveData<VideoInfo> liveVideoInfo;
    private MutableLiveData<Boolean> liveVideoInfoState;
    private MutableLiveData<Boolean> liveFirstFrameRendered;
    private MutableLiveData<Boolean> liveIsBuffering;
    private MutableLiveData<Float> liveSpeed;
    private MutableLiveData<PlayerUiState> livePlayerUiState;
    private MutableLiveData<PlayerErrorInfo> livePlayerErrorInfo;
    private MutableLiveData<PlayerLogoPositionInfo> liveLogoPositionInfo;
    private MutableLiveData<Integer> liveSeekProgress;
    private MutableLiveData<ViewStub> livePosterViewStub;
    private MutableLiveData<PlayerUiInfo> livePlayerUiInfo;
    private MutableLiveData<List<Integer>> liveMidAdPositions;
    private MutableLiveData<Boolean> liveHasNextEpisode;
    private MutableLiveData<PlayerUserEvent> liveCurrPlayerUserEvent;
    private MutableLiveData<Player.PlayState> livePlayState;

    private MutableLiveData<String> livePlayDefinition;

    private MutableLiveData<Integer> liveFavoriteUiState;
    private MutableLiveData<TrueViewAdConfig> liveTrueViewAdConfig;
    private MutableLiveData<ShareInfo> liveShareInfo;
    private MutableLiveData<VideoDetailInfo> liveVideoDetailInfo;
    private MutableLiveData<VideoDetailStatus> liveVideoDetailStatus;
    private MutableLiveData<PreviewInfo> livePreviewInfo;
    private MutableLiveData<CharSequence> showShareTipsLiveData;
    private MutableLiveData<Boolean> liveIsActive;
    private MutableLiveData<CharSequence> favoriteTipsLiveData;
    private MutableLiveData<Boolean> liveIsVertical;
    private MutableLiveData<Boolean> liveIsSplitAdPlaying;
    /*** 播放器是否已release **/
    private MutableLiveData<Boolean> liveIsPlayerRelease;

    // 锁屏
    private MutableLiveData<Boolean> liveIsLock;
    /**
     * Like liveIsLock, this is not created in initLiveData; it holds the exact instance passed to
     * initLeftMenuSate, so this holder and the caller share one LiveData.
     */
    private MutableLiveData<LeftMenuState> liveLeftMenuStatus;

    /**
     * Plain copies of the last values given to setDuration, setPlayBuffer and setPlayProgress.
     * They read 0 before the first call, where the LiveData would hold null. They are stored as
     * given, with no unit conversion.
     */
    private long durationMilSec;
    private long bufferSec;
    private long progressSec;

    /**
     * All created LiveData must exist before any setter runs, because the setters dereference them
     * without null checks.
     */
    public PlayerStatusHolderImpl() {
        initLiveData();
    }

    /**
     * Leaves liveIsLock and liveLeftMenuStatus untouched; those are set by initIsLockLiveData and
     * initLeftMenuSate.
     */
    private void initLiveData() {
        liveProgress = new MutableLiveData<>();
        liveBuffer = new MutableLiveData<>();
        liveDuration = new MutableLiveData<>();
        liveStatus = new MutableLiveData<>();
        liveVideoInfo = new MutableLiveData<>();
        liveFirstFrameRendered = new MutableLiveData<>();
        liveVideoInfoState = new MutableLiveData<>();
        liveIsBuffering = new MutableLiveData<>();
        liveSpeed = new MutableLiveData<>();
        livePlayerUiState = new MutableLiveData<>();
        livePlayerErrorInfo = new MutableLiveData<>();
        liveLogoPositionInfo = new MutableLiveData<>();
        liveSeekProgress = new MutableLiveData<>();
        livePosterViewStub = new MutableLiveData<>();
        livePlayerUiInfo = new MutableLiveData<>();
        liveMidAdPositions = new MutableLiveData<>();
        liveHasNextEpisode = new MutableLiveData<>();
        liveCurrPlayerUserEvent = new MutableLiveData<>();
        livePlayState = new MutableLiveData<>();

        livePlayDefinition = new MutableLiveData<>();
        liveFavoriteUiState = new MutableLiveData<>();
        liveTrueViewAdConfig = new MutableLiveData<>();

        liveShareInfo = new MutableLiveData<>();
        liveVideoDetailInfo = new MutableLiveData<>();
        liveVideoDetailStatus = new MutableLiveData<>();
        livePreviewInfo = new MutableLiveData<>();
        showShareTipsLiveData = new MutableLiveData<>();
        liveIsActive = new MutableLiveData<>();
        favoriteTipsLiveData = new MutableLiveData<>();
        liveIsVertical = new MutableLiveData<>();
        liveIsSplitAdPlaying = new MutableLiveData<>();
        liveIsPlayerRelease = new MutableLiveData<>();
    }

    @Override
    public String getDefinition() {
        // Returns the last definition set, or null before setDefinition has been called.
        return livePlayDefinition.getValue();
    }

    @Override
    public long getDuration() {
        // Reads the primitive copy, so it returns 0 rather than null before setDuration.
        return durationMilSec;
    }

    @Override
    public Integer getFavoriteUiState() {
        return liveFavoriteUiState.getValue();
    }

    @Override
    public Boolean getFirstFrameRendered() {
        // setFirstFrameRendered uses postValue, so right after that call this can still return the
        // previous value until the main thread applies the posted one.
        return liveFirstFrameRendered.getValue();
    }

    @Override
    public Boolean getIsBuffering() {
        return liveIsBuffering.getValue();
    }

    @Override
    public LiveData<Long> getLiveBuffer() {
        return liveBuffer;
    }

    @NonNull
    @Override
    public LiveData<PlayerUserEvent> getLiveCurrPlayerUserEvent() {
        return liveCurrPlayerUserEvent;
    }

    @Override
    public LiveData<Long> getLiveDuration() {
        return liveDuration;
    }

    @NonNull
    @Override
    public LiveData<PlayerErrorInfo> getLiveErrorInfo() {
        return livePlayerErrorInfo;
    }

    @NonNull
    @Override
    public LiveData<Boolean> getLiveFirstFrameRendered() {
        return liveFirstFrameRendered;
    }

    @NonNull
    @Override
    public LiveData<Boolean> getLiveHasNextEpisode() {
        return liveHasNextEpisode;
    }

    @NonNull
    @Override
    public LiveData<Boolean> getLiveIsActive() {
        return liveIsActive;
    }

    @NonNull
    @Override
    public LiveData<Boolean> getLiveIsBuffering() {
        return liveIsBuffering;
    }

    @Nullable
    @Override
    public MutableLiveData<Boolean> getLiveIsLock() {
        // Hands out the injected instance as mutable, so callers can write the lock state
        // directly. It returns null until initIsLockLiveData has run.
        return liveIsLock;
    }

    @NonNull
    @Override
    public LiveData<Boolean> getLiveIsPlayerRelease() {
        return liveIsPlayerRelease;
    }

    @NonNull
    @Override
    public LiveData<Boolean> getLiveIsSplitAdPlaying() {
        return liveIsSplitAdPlaying;
    }

    @NonNull
    @Override
    public LiveData<Boolean> getLiveIsVertical() {
        return liveIsVertical;
    }

    @NonNull
    @Override
    public LiveData<LeftMenuState> getLiveLeftMenuStatus() {
        // Returns the instance passed to initLeftMenuSate, or null before that call.
        return liveLeftMenuStatus;
    }

    @NonNull
    @Override
    public LiveData<PlayerLogoPositionInfo> getLiveLogoPositionInfo() {
        return liveLogoPositionInfo;
    }

    @NonNull
    @Override
    public LiveData<List<Integer>> getLiveMidAdPositions() {
        return liveMidAdPositions;
    }

    @NonNull
    @Override
    public LiveData<String> getLivePlayDefinition() {
        return livePlayDefinition;
    }

    @NonNull
    @Override
    public LiveData<Player.PlayState> getLivePlayState() {
        return livePlayState;
    }

    @NonNull
    @Override
    public LiveData<Player.PlayerStatus> getLivePlayerStatus() {
        return liveStatus;
    }

    @NonNull
    @Override
    public LiveData<PlayerUiInfo> getLivePlayerUiInfo() {
        return livePlayerUiInfo;
    }

    @NonNull
    @Override
    public LiveData<ViewStub> getLivePosterViewStub() {
        return livePosterViewStub;
    }

    @NonNull
    @Override
    public LiveData<PreviewInfo> getLivePreviewInfo() {
        return livePreviewInfo;
    }

    @Override
    public LiveData<Long> getLiveProgress() {
        return liveProgress;
    }

    @NonNull
    @Override
    public LiveData<ShareInfo> getLiveShareInfo() {
        return liveShareInfo;
    }

    @NonNull
    @Override
    public LiveData<Float> getLiveSpeed() {
        return liveSpeed;
    }

    @NonNull
    @Override
    public LiveData<TrueViewAdConfig> getLiveTrueViewAdConfig() {
        return liveTrueViewAdConfig;
    }

    @NonNull
    @Override
    public LiveData<PlayerUiState> getLiveUiState() {
        return livePlayerUiState;
    }

    @NonNull
    @Override
    public LiveData<VideoDetailInfo> getLiveVideoDetailInfo() {
        return liveVideoDetailInfo;
    }

    @NonNull
    @Override
    public LiveData<VideoInfo> getLiveVideoInfo() {
        return liveVideoInfo;
    }

    @Override
    public PlayerLogoPositionInfo getLogoPositionInfo() {
        return liveLogoPositionInfo.getValue();
    }

    @Override
    public List<Integer> getMidAdPositions() {
        return liveMidAdPositions.getValue();
    }

    @Override
    public long getPlayBuffer() {
        // Primitive copy of the buffer value, which is 0 before setPlayBuffer.
        return bufferSec;
    }

    @Override
    public long getPlayProgress() {
        return progressSec;
    }

    @Override
    public PlayerErrorInfo getPlayerErrorInfo() {
        return livePlayerErrorInfo.getValue();
    }

    /*** 播放器是否已release **/
    @Override
    public Boolean getPlayerRelease() {
        return liveIsPlayerRelease.getValue();
    }

    @Override
    public @Nullable
    Player.PlayerStatus getPlayerStatus() {
        return liveStatus.getValue();
    }

    @Override
    public PreviewInfo getPreviewInfo() {
        return livePreviewInfo.getValue();
    }

    @Override
    public Integer getSeekProgress() {
        return liveSeekProgress.getValue();
    }

    @Override
    public ShareInfo getShareInfo() {
        return liveShareInfo.getValue();
    }

    @NonNull
    @Override
    public LiveData<CharSequence> getShowShareTipsLiveData() {
        return showShareTipsLiveData;
    }

    @Override
    public Float getSpeed() {
        return liveSpeed.getValue();
    }

    @Override
    public TrueViewAdConfig getTrueViewAdConfig() {
        return liveTrueViewAdConfig.getValue();
    }

    @Override
    public @Nullable VideoInfo getVideoInfo() {
        return liveVideoInfo.getValue();
    }

    @Override
    public Boolean getVideoInfoState() {
        return liveVideoInfoState.getValue();
    }

    @Override
    @NonNull
    public LiveData<CharSequence> getFavoriteTipsLiveData() {
        return favoriteTipsLiveData;
    }

    public void initIsLockLiveData(MutableLiveData<Boolean> isLock) {
        // Adopts the caller's LiveData instead of creating one, so writes from either side reach
        // the same observers. A later call replaces the instance, and observers of the old one no
        // longer get values written through this holder.
        this.liveIsLock = isLock;
    }

    public void initLeftMenuSate(MutableLiveData<LeftMenuState> leftMenuState) {
        // Adopts the instance the same way as initIsLockLiveData. It must run before
        // setLeftMenuState, which otherwise dereferences null and throws NullPointerException.
        this.liveLeftMenuStatus = leftMenuState;
    }

    public void setCurrPlayerUserEvent(PlayerUserEvent currPlayerUserEvent) {
        // Uses setValue, so, like most setters here, it must be called on the main thread;
        // LiveData throws on any other thread.
        this.liveCurrPlayerUserEvent.setValue(currPlayerUserEvent);
    }

    @Override
    public void setDefinition(String definition) {
        this.livePlayDefinition.setValue(definition);
    }

    @Override
    public void setDuration(long duration) {
        // The primitive copy is written before the LiveData. setValue dispatches to active
        // observers synchronously, so an observer that calls getDuration during that dispatch
        // already sees the new value.
        this.durationMilSec = duration;
        this.liveDuration.setValue(duration);
    }

    @Override
    public void setFavoriteUiState(Integer state) {
        this.liveFavoriteUiState.setValue(state);
    }

    @Override
    public void setFirstFrameRendered(Boolean rendered) {
        // postValue queues the value for the main thread, so this may be called from a worker
        // thread. If several posts arrive before the main thread runs, only the last value is
        // delivered.
        this.liveFirstFrameRendered.postValue(rendered);
    }

    public void setHasNextEpisode(boolean hasNextEpisode) {
        this.liveHasNextEpisode.setValue(hasNextEpisode);
    }

    public void setIsActive(Boolean isActive) {
        this.liveIsActive.setValue(isActive);
    }

    @Override
    public void setIsBuffering(Boolean isBuffering) {
        this.liveIsBuffering.setValue(isBuffering);
    }

    @Override
    public void setIsVertical(boolean isVertical) {
        this.liveIsVertical.setValue(isVertical);
    }

    @Override
    public void setLeftMenuState(LeftMenuState leftMenuState) {
        // Throws NullPointerException if initLeftMenuSate has not supplied the LiveData yet.
        this.liveLeftMenuStatus.setValue(leftMenuState);
    }

    public void setLiveVideoDetailStatus(VideoDetailStatus videoDetailStatus) {
        this.liveVideoDetailStatus.setValue(videoDetailStatus);
    }

    @Override
    public void setLogoPositionInfo(PlayerLogoPositionInfo curLogoInfo) {
        this.liveLogoPositionInfo.setValue(curLogoInfo);
    }

    @Override
    public void setMidAdPositions(List<Integer> positions) {
        this.liveMidAdPositions.setValue(positions);
    }

    @Override
    public void setPlayBuffer(long playBuffer) {
        // Same order as setDuration: the copy is written first, then observers are notified.
        this.bufferSec = playBuffer;
        this.liveBuffer.setValue(playBuffer);
    }

    @Override
    public void setPlayProgress(long playProgress) {
        // Same order as setDuration, so getPlayProgress is already current inside liveProgress
        // observers.
        this.progressSec = playProgress;
        this.liveProgress.setValue(playProgress);
    }

    @Override
    public void setPlayerErrorInfo(PlayerErrorInfo playerError) {
        this.livePlayerErrorInfo.setValue(playerError);
    }

    public void setPlayerPosterViewStub(ViewStub posterViewStub) {
        this.livePosterViewStub.setValue(posterViewStub);
    }

    /*** 设置播放器是否已release **/
    @Override
    public void setPlayerRelease(Boolean release) {
        this.liveIsPlayerRelease.setValue(release);
    }

    @Override
    public void setPlayerStatus(@NonNull Player.PlayerStatus status) {
        // STATUS_UNKNOWN is dropped entirely: neither liveStatus nor the PlayState changes, so
        // observers keep the last known status.
        if (status == Player.PlayerStatus.STATUS_UNKNOWN) {
            return;
        }
        liveStatus.setValue(status);
        // The PlayState must absorb the new status before it is republished, so observers of
        // livePlayState read the updated state. Publishing the same object still notifies them,
        // because LiveData does not compare values.
        playState.onPlayerStatusChanged(status);
        livePlayState.setValue(playState);
    }

    public void setPlayerUiInfo(PlayerUiInfo playerUiInfo) {
        this.livePlayerUiInfo.setValue(playerUiInfo);
    }

    public void setPlayerUiState(@NonNull PlayerUiState playerUiState) {
        // PlayerUiStateController writes through here after applying its own rules; this setter
        // checks nothing itself.
        this.livePlayerUiState.setValue(playerUiState);
    }

    @Override
    public void setPreviewInfo(PreviewInfo previewInfo) {
        this.livePreviewInfo.setValue(previewInfo);
    }

    @Override
    public void setSeekProgress(Integer progress) {
        this.liveSeekProgress.setValue(progress);
    }

    @Override
    public void setShareInfo(ShareInfo shareInfo) {
        this.liveShareInfo.setValue(shareInfo);
    }

    @Override
    public void setShowFavoriteTips(CharSequence tips) {
        this.favoriteTipsLiveData.setValue(tips);
    }

    @Override
    public void setShowShareTips(CharSequence tips) {
        this.showShareTipsLiveData.setValue(tips);
    }

    @Override
    public void setSpeed(Float speed) {
        this.liveSpeed.setValue(speed);
    }

    @Override
    public void setSplitAdPlaying(boolean isSplit) {
        this.liveIsSplitAdPlaying.setValue(isSplit);
    }

    @Override
    public void setTrueViewAdConfig(TrueViewAdConfig config) {
        this.liveTrueViewAdConfig.setValue(config);
    }

    public void setVideoDetailInfo(VideoDetailInfo videoDetailInfo) {
        this.liveVideoDetailInfo.setValue(videoDetailInfo);
    }

    @Override
    public void setVideoInfo(@NonNull VideoInfo videoInfo) {
        this.liveVideoInfo.setValue(videoInfo);
    }

    @Override
    public void setVideoInfoState(Boolean videoStateInfo) {
        // Also uses postValue, so getVideoInfoState right after this call may still return the
        // earlier value.
        this.liveVideoInfoState.postValue(videoStateInfo);
    }

    @NonNull
    @Override
    public MutableLiveData<Integer> getLiveFavoriteUiState() {
        // Returned as MutableLiveData, so callers can write the favorite state directly instead of
        // going through setFavoriteUiState.
        return liveFavoriteUiState;
    }

    @NonNull
    @Override
    public MutableLiveData<Integer> getLiveSeekProgress() {
        return liveSeekProgress;
    }

    @Override
    public MutableLiveData<VideoDetailStatus> getLiveVideoDetailStatus() {
        // Also exposed as mutable; within this class, only setLiveVideoDetailStatus writes it.
        return liveVideoDetailStatus;
    }

    @NonNull
    @Override
    public MutableLiveData<Boolean> getLiveVideoInfoState() {
        return liveVideoInfoState;
    }
}
