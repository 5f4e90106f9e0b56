/*
 * Builds the player for an ad feed card with only the default loading and indicator layers, and
 * routes player events to the base proxy's dispatch. buildPlayer creates the player and then hands
 * it to buildPlayerInner. That method dispatches event id 6 once and then attaches observers to
 * the player's status and progress live data. From then on, each status change is dispatched as id
 * 4 with the status, and each progress value as id 5 with the value.
 */
package com.tencent.submarine.business.mvvm.ad.feed.player;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.tencent.submarine.android.component.player.api.Player;
import com.tencent.submarine.android.component.playerwithui.api.PlayerBuilder;
import com.tencent.submarine.android.component.playerwithui.api.PlayerUiLayer;
import com.tencent.submarine.android.component.playerwithui.api.meta.PlayerLayerType;
import com.tencent.submarine.android.component.playerwithui.impl.PlayerWithUi;
import com.tencent.submarine.business.mvvm.attachable.BaseFeedsAttachPlayerProxy;

/**
 * 广告Feed的player代理。
 * 只带loading和进度指示层，没有额外的UI层
 */
public class AdFeedAttachPlayerProxy extends BaseFeedsAttachPlayerProxy {

    /**
     * Kept as fields so the same observer instances are attached each time. observeForever has no
     * lifecycle owner, so they stay attached until removed explicitly.
     */
    private Observer<Player.PlayerStatus> onPlayerStatusChange = this::onPlayerStatusChange;
    private Observer<Long> onProgress = this::onPlayerProgress;

    private PlayerWithUi buildPlayerInner(PlayerWithUi playerWithUi) {
        // A null player or null live-data getter skips the creation dispatch and all observing,
        // but the player is still returned as is.
        if (playerWithUi != null && playerWithUi.getLiveDataGetter() != null) {
            onPlayerCreate();
            if (playerWithUi.getLiveDataGetter().getLivePlayerStatus() != null) {
                // Each live-data source is checked separately, so a player exposing only progress
                // still gets its progress observed.
                playerWithUi.getLiveDataGetter().getLivePlayerStatus().observeForever(onPlayerStatusChange);
            }
            if (playerWithUi.getLiveDataGetter().getLiveProgress() != null) {
                playerWithUi.getLiveDataGetter().getLiveProgress().observeForever(onProgress);
            }
        }
        return playerWithUi;
    }

    private void onPlayerCreate() {
        dispatch(6);
    }

    private void onPlayerProgress(@Nullable Long progress) {
        dispatch(5, progress);
    }

    private void onPlayerStatusChange(Player.PlayerStatus playerStatus) {
        dispatch(4, playerStatus);
    }

    @Override
    public PlayerWithUi buildPlayer(@Nullable Player player) {
        PlayerBuilder playerBuilder = new PlayerBuilder(getActivity());
        playerBuilder.withDefaultLayer(PlayerLayerType.LOADING_LAYER)
                .withDefaultLayer(PlayerLayerType.INDICATOR_LAYER)
                .setPlayer(player);
        PlayerWithUi playerWithUi = playerBuilder.build();
        playerWithUi.stopVideoDetailLogic();
        return buildPlayerInner(playerWithUi);
    }

    @Override
    public PlayerUiLayer getPlayerLayer() {
        // No extra UI layer is supplied on top of the default loading and indicator layers.
        return null;
    }
}
