/*
 * Exposes the player's shared state as LiveData streams that UI layers observe. PlayerLayerManager
 * hands one instance to each layer and panel through setPlayerStatusLiveDataGetter. Nearly every
 * accessor is @NonNull and returns read-only LiveData, so layers can observe these streams but
 * cannot post to them.
 */
package com.tencent.submarine.android.component.playerwithui.api;

import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.tencent.submarine.android.component.player.api.Player;
import com.tencent.submarine.android.component.player.api.PlayerErrorInfo;
import com.tencent.submarine.android.component.player.api.PlayerLogoPositionInfo;
import com.tencent.submarine.android.component.player.api.PlayerUserEvent;
import com.tencent.submarine.android.component.player.api.PreviewInfo;
import com.tencent.submarine.android.component.player.api.ShareInfo;
import com.tencent.submarine.android.component.player.api.VideoInfo;
import com.tencent.submarine.android.component.player.api.meta.LeftMenuState;
import com.tencent.submarine.android.component.player.api.meta.TrueViewAdConfig;

import java.util.List;

/**
 * 播放器内部LiveData集合
 */
public interface PlayerStatusLiveDataGetter {
    @NonNull
    LiveData<PlayerUserEvent> getLiveCurrPlayerUserEvent();

    // 是否是激活状态
    @NonNull
    LiveData<Boolean> getLiveIsActive();

    @NonNull
    LiveData<Boolean> getLiveIsPlayerRelease();

    @Nullable
    MutableLiveData<Boolean> getLiveIsLock();

    @NonNull
    LiveData<Boolean> getLiveIsSplitAdPlaying();

    @NonNull
    LiveData<Boolean> getLiveIsVertical();

    /**
     * Unlike most streams here, this one may be null, so check before observing.
     */
    @Nullable
    LiveData<LeftMenuState> getLiveLeftMenuStatus();

    /**
     * Carries the PlayerUiState values shared by all layers, such as SHOW_PANEL or AD_PLAYING.
     */
    @NonNull
    LiveData<PlayerUiState> getLiveUiState();

    @NonNull
    LiveData<Long> getLiveProgress();

    @NonNull
    LiveData<Long> getLiveDuration();

    @NonNull
    LiveData<Long> getLiveBuffer();

    @NonNull
    LiveData<ViewStub> getLivePosterViewStub();

    @NonNull
    LiveData<Boolean> getLiveFirstFrameRendered();

    @NonNull
    LiveData<PlayerErrorInfo> getLiveErrorInfo();

    /**
     * The play state and the player status are separate streams with separate types, so observers
     * pick the one they need.
     */
    @NonNull
    LiveData<Player.PlayState> getLivePlayState();

    @NonNull
    LiveData<Player.PlayerStatus> getLivePlayerStatus();

    @NonNull
    LiveData<VideoInfo> getLiveVideoInfo();

    // 视频详情页加载状态
    @NonNull
    LiveData<VideoDetailStatus> getLiveVideoDetailStatus();

    @NonNull
    LiveData<VideoDetailInfo> getLiveVideoDetailInfo();

    @NonNull
    LiveData<ShareInfo> getLiveShareInfo();

    @NonNull
    LiveData<List<Integer>> getLiveMidAdPositions();

    @NonNull
    LiveData<PlayerUiInfo> getLivePlayerUiInfo();

    @NonNull
    LiveData<String> getLivePlayDefinition();

    // 当前分集有无下集
    @NonNull
    LiveData<Boolean> getLiveHasNextEpisode();

    @NonNull
    LiveData<PlayerLogoPositionInfo> getLiveLogoPositionInfo();

    @NonNull
    LiveData<Float> getLiveSpeed();

    @NonNull
    LiveData<Integer> getLiveFavoriteUiState();

    @NonNull
    LiveData<Boolean> getLiveIsBuffering();

    @NonNull
    LiveData<CharSequence> getFavoriteTipsLiveData();

    @NonNull
    LiveData<CharSequence> getShowShareTipsLiveData();

    /**
     * Emits Integer values, unlike the Long progress, duration and buffer streams.
     */
    @NonNull
    LiveData<Integer> getLiveSeekProgress();

    @NonNull
    LiveData<PreviewInfo> getLivePreviewInfo();

    @NonNull
    LiveData<Boolean> getLiveVideoInfoState();

    @NonNull
    LiveData<TrueViewAdConfig> getLiveTrueViewAdConfig();

}
