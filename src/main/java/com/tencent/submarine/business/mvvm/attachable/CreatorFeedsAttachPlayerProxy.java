/*
 * Builds the creator-feeds player with its UI and keeps that player's layer manager, so the
 * creator-feeds control layer can be fetched later. Click listeners for immersive jump and title
 * back are set on that layer. When the player for the current play key is recycled, its entry in
 * CreatorReusePool is marked unfocused and given the lowest possible priority, so the pool reuses
 * it first. buildPlayer must run before getPlayerLayer or setPlayerUIClickListeners can do
 * anything.
 */
package com.tencent.submarine.business.mvvm.attachable;

import androidx.annotation.Nullable;

import com.tencent.qqlive.modules.attachable.export.ViewPlayParams;
import com.tencent.qqlive.player.reusepool.IReuseObject;
import com.tencent.submarine.android.component.player.api.Player;
import com.tencent.submarine.android.component.playerwithui.api.PlayerBuilder;
import com.tencent.submarine.android.component.playerwithui.api.PlayerLayerManager;
import com.tencent.submarine.android.component.playerwithui.api.meta.PlayerLayerType;
import com.tencent.submarine.android.component.playerwithui.impl.PlayerWithUi;
import com.tencent.submarine.android.component.playerwithui.layer.controlui.BaseActionPlayerControlUI;
import com.tencent.submarine.android.component.playerwithui.layer.controlui.CreatorFeedsPlayerControlUI;
import com.tencent.submarine.android.component.playerwithui.layer.listener.OnAllOpsClickListener;
import com.tencent.submarine.android.component.playerwithui.layer.listener.OnBackClickListener;
import com.tencent.submarine.basic.log.QQLiveLog;

/**
 * 功能描述：创作人视频代理类
 */
public class CreatorFeedsAttachPlayerProxy extends BaseFeedsAttachPlayerProxy<CreatorFeedsPlayerControlUI> {

    private static final String TAG = "CreatorFeedsAttachPlayerProxy";

    /**
     * Set only by buildPlayer; while it is null, getPlayerLayer returns null and
     * setPlayerUIClickListeners does nothing.
     */
    private PlayerLayerManager playerLayerManager;

    @Override
    public PlayerWithUi buildPlayer(@Nullable Player reuseObject) {
        PlayerWithUi playerWithUi = PlayerBuilder
                .creatorFeedsPlayerBuilder(getActivity())
                .setPlayer(reuseObject)
                .build();
        // Kept so later layer lookups need no reference to the built player.
        playerLayerManager = playerWithUi.getLayerManager();
        return playerWithUi;
    }

    @Override
    public void recycleReusedPlayer() {
        if (params == null) {
            return;
        }

        // A plain lookup: it leaves focus and priorities alone, and finds nothing once the key is no
        // longer pooled.
        IReuseObject reuseObject = CreatorReusePool.getInstance().getExistReuseObject(params.getPlayKey());
        // The instanceof test also covers the case where the key is no longer pooled and the
        // lookup returned null.
        if (reuseObject instanceof ReusePlayer) {
            // The pool hands back its live wrapper list, so writing fields on the matched wrapper
            // changes pool state directly.
            for (CreatorReusePool.ReuseObjectWrapper reuseObjectWrapper : CreatorReusePool.getInstance().getReuseObjectWrappers()) {
                if (reuseObjectWrapper.reuseObject.equals(reuseObject)) {
                    QQLiveLog.d(TAG, "recycleReusedPlayer set priority");
                    reuseObjectWrapper.isFocus = false;
                    // The pool's priority counter starts at 0 and only grows, so Integer.MIN_VALUE
                    // is below every priority it assigns. A full pool's lowest-priority scan
                    // therefore picks this wrapper next. If several wrappers share this value, the
                    // one earliest in the list is picked.
                    reuseObjectWrapper.priority = Integer.MIN_VALUE;
                    break;
                }
            }
        }
    }

    /**
     * Does nothing if no player has been built yet or if the layer is missing.
     */
    public void setPlayerUIClickListeners(OnAllOpsClickListener onJumpClickListener, OnBackClickListener onBackClickListener) {
        BaseActionPlayerControlUI playerControlUI = getPlayerLayer();
        if (playerControlUI == null) {
            return;
        }

        playerControlUI.setImmersiveJump(onJumpClickListener);
        playerControlUI.setTitleBackClick(onBackClickListener);
    }

    @Override
    public CreatorFeedsPlayerControlUI getPlayerLayer() {
        if (playerLayerManager == null) {
            return null;
        }

        // The layer registered under the creator-feeds control type is cast to the creator control
        // UI.
        return (CreatorFeedsPlayerControlUI) playerLayerManager.getLayer(PlayerLayerType.CREATOR_FEEDS_CONTROL_LAYER);
    }

    @Override
    public Object getUiType(ViewPlayParams playParams) {
        // Returns the same value for every playParams.
        return "1";
    }
}
