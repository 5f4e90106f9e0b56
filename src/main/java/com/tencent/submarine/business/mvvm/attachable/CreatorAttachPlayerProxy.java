/*
 * Creator-style feed proxy: it builds players with the creator builder and exposes the creator
 * control layer, so the inherited forwarding methods act on that layer.
 */
package com.tencent.submarine.business.mvvm.attachable;

import androidx.annotation.Nullable;

import com.tencent.submarine.android.component.player.api.Player;
import com.tencent.submarine.android.component.playerwithui.api.PlayerBuilder;
import com.tencent.submarine.android.component.playerwithui.api.PlayerLayerManager;
import com.tencent.submarine.android.component.playerwithui.api.meta.PlayerLayerType;
import com.tencent.submarine.android.component.playerwithui.impl.PlayerWithUi;
import com.tencent.submarine.android.component.playerwithui.layer.controlui.CreatorPlayerControlUI;

/**
 * getUiType is not overridden, so fetchPlayerFromPool takes players from ReusePool.
 */
public class CreatorAttachPlayerProxy extends BaseFeedsAttachPlayerProxy<CreatorPlayerControlUI> {

    @Override
    public PlayerWithUi buildPlayer(@Nullable Player playerCore) {
        PlayerWithUi playerWithUi = PlayerBuilder.creatorPlayerBuilder(getActivity())
                .setPlayer(playerCore)
                .build();
        // Recorded so getPlayerLayer can find the creator control layer.
        playerLayerManager = playerWithUi.getLayerManager();
        return playerWithUi;
    }

    @Override
    public CreatorPlayerControlUI getPlayerLayer() {
        // Null until a player is built; after that the creator control layer is returned, cast
        // without a type check.
        PlayerLayerManager layerManager = this.playerLayerManager;
        if (layerManager == null) {
            return null;
        }
        return (CreatorPlayerControlUI) layerManager.getLayer(PlayerLayerType.CREATOR_CONTROL_LAYER);
    }

}
