/*
 * A full-screen variant of the controller layer that adds no behaviour of its own: its constructor
 * and setMainControllerEnabled only pass straight through to ControllerLayer.
 */
package com.tencent.videolite.android.component.player.fullscreen_player.hierarchy;

import com.tencent.videolite.android.component.player.common.hierarchy.controller.ControllerLayer;
import com.tencent.videolite.android.component.player.meta.PlayerContext;

/**
 * 全屏模式下的基础layer
 **/
public class FullscreenBaseLayer extends ControllerLayer {

    public FullscreenBaseLayer(PlayerContext playerContext, int rootLayer) {
        super(playerContext, rootLayer);
    }

    @Override
    public void setMainControllerEnabled(boolean enabled) {
        super.setMainControllerEnabled(enabled);
    }
}
