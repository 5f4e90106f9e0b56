/*
 * Chooses which layer of the player's hierarchy is shown, based on bus events. Player-state
 * changes map to a layer type, the carrier flag picks CARRIER or CONTROLLER, overlay events show
 * or hide a layer and post a display-mode value, and layer-config events set visibility. Every
 * switch goes through switchLayer, which enables the main controller only when CONTROLLER is the
 * target. A host listener lets the back key close an active group layer.
 */
package com.tencent.videolite.android.component.player.common.event;

import com.tencent.videolite.android.component.player.common.data.FlagHolder;
import com.tencent.videolite.android.component.player.common.data.PlayerStateHolder;
import com.tencent.videolite.android.component.player.common.layer.DisplayModeHolder;
import com.tencent.videolite.android.component.player.common.layer.LayerConfig;
import com.tencent.videolite.android.component.player.common.layer.LayerState;
import com.tencent.videolite.android.component.player.common.hierarchy.controller.ControllerLayer;
import com.tencent.videolite.android.component.player.event.BaseEventMgr;
import com.tencent.videolite.android.component.player.event.HostEventListener;
import com.tencent.videolite.android.component.player.hierarchy.LayerHierarchy;
import com.tencent.videolite.android.component.player.hierarchy.meta.BaseLayer;
import com.tencent.videolite.android.component.player.hierarchy.meta.Layer;
import com.tencent.videolite.android.component.player.hierarchy.meta.LayerType;
import com.tencent.videolite.android.component.player.meta.PlayerContext;
import com.tencent.videolite.android.component.player.meta.PlayerState;

import org.greenrobot.eventbus.Subscribe;

public class LayerSwitchMgr extends BaseEventMgr {

    /**
     * Taken from the player at construction and used by every handler, so the hierarchy must exist
     * before this manager is built.
     */
    private LayerHierarchy layers;

    private HostEventListener hostListener = new HostEventListener() {
        @Override
        public boolean onHostEvent(int event) {
            switch (event) {
                // back key pressed: hide the first active group layer
                case 1:
                    // Only the first active group layer in iteration order is hidden, and
                    // returning true marks the event as handled. With none active the event falls
                    // through as unhandled.
                    for (Layer baseLayer : layers.getGroupLayers()) {
                        if (baseLayer.isActive()) {
                            layers.hideMainLayer(baseLayer.getLayerType());
                            return true;
                        }
                    }
                    break;
            }
            return false;
        }

        @Override
        public int getLevel() {
            return 2;
        }
    };

    public LayerSwitchMgr(PlayerContext player) {
        super(player);
        layers = player.getHierarchy();

        // Registration is skipped without a dispatcher; release() checks the same condition before
        // unregistering.
        if (mPlayerContext.getHostEventDispatcher() != null) {
            mPlayerContext.getHostEventDispatcher().register(hostListener);
        }
    }

    @Subscribe
    public void onShowOverlayEvent(LayerState event) {
        // Events for a layer type the hierarchy does not contain are dropped without posting a
        // display mode.
        if (layers.getLayer(event.getLayerType()) == null) {
            return;
        }
        if (event.isEnabled()) {
            mPlayerContext.getEventBus().post(new DisplayModeHolder(2));
            layers.showOverlayLayer(event.getLayerType());
        } else {
            mPlayerContext.getEventBus().post(new DisplayModeHolder(1));
            layers.hideMainLayer(event.getLayerType());
        }
    }

    @Subscribe
    public void onUpdatePlayerStateEvent(PlayerStateHolder event) {
        // Earlier branches take priority: exact matches are tested before the
        // VIDEO_PREPARING..PLAYING range, and ERROR_NOT_SUPPORT is tested before the general error
        // check, so it gets NOT_SUPPORT rather than ERROR.
        LayerType state = null;
        PlayerState playerState = event.getPlayerState();
        if (playerState == PlayerState.LOADING_VIDEO || playerState == PlayerState.IDLE_LOADING) {
            state = LayerType.CONTROLLER;
        } else if (playerState == PlayerState.PRE_AD_PREPARED) {
            state = LayerType.PLAYER;
        } else if (playerState == PlayerState.PAUSING_BY_CARRIER) {
            state = LayerType.CARRIER;
        } else if (playerState.isInRange(PlayerState.VIDEO_PREPARING, PlayerState.PLAYING)) {
            // Within the preparing-to-playing range, the PLAYER layer is shown while an ad plays,
            // and the controller otherwise.
            if (mPlayerContext.getPlayerFeatures().isAdPlaying()) {
                state = LayerType.PLAYER;
            } else {
                state = LayerType.CONTROLLER;
            }
        } else if (playerState == PlayerState.ERROR_NOT_SUPPORT) {
            state = LayerType.NOT_SUPPORT;
        } else if (PlayerState.isErrorState(playerState)) {
            state = LayerType.ERROR;
        }
        // States that match no branch leave the current layer in place.
        if (state == null) {
            return;
        }
        switchLayer(state);
    }

    @Subscribe
    public void onShowUseMobileCarrierEvent(FlagHolder event) {
        if (event.enabled) {
            switchLayer(LayerType.CARRIER);
        } else {
            switchLayer(LayerType.CONTROLLER);
        }
    }

    @Subscribe
    public void onMainLayerEnableEvent(LayerConfig layerConfig) {
        mPlayerContext.getHierarchy().setLayerVisible(layerConfig.layerType, layerConfig.enabled);
    }

    /**
     * Looks up the CONTROLLER layer on every switch. When it is a ControllerLayer, its main
     * controller is turned on only for a CONTROLLER switch, so it is off beneath any other main
     * layer.
     */
    protected void switchLayer(LayerType type) {
        ControllerLayer ct = null;
        Layer baseLayer = layers.getLayer(LayerType.CONTROLLER);
        if (baseLayer instanceof ControllerLayer) {
            ct = (ControllerLayer) baseLayer;
        }
        if (ct != null) {
            if (type == LayerType.CONTROLLER) {
                ct.setMainControllerEnabled(true);
            } else {
                ct.setMainControllerEnabled(false);
            }
        }
        layers.showMainLayer(type);
    }

    @Override
    public void release() {
        super.release();
        if (mPlayerContext.getHostEventDispatcher() != null) {
            mPlayerContext.getHostEventDispatcher().unregister(hostListener);
        }
    }
}
