/*
 * Animated overlay layer of type OVERLAY_SPEED. Its show() does nothing while the player has no
 * current video, so the overlay opens only when a video is present. needsContext is overridden to
 * return false.
 */
package com.tencent.videolite.android.component.player.common.hierarchy.speed_layer;

import com.tencent.videolite.android.component.player.hierarchy.layer.AnimatedOverlayLayer;
import com.tencent.videolite.android.component.player.hierarchy.meta.LayerType;
import com.tencent.videolite.android.component.player.meta.PlayerContext;

/**
 * 倍速浮层
 */
public class SpeedLayer extends AnimatedOverlayLayer {

    public SpeedLayer(PlayerContext playerContext, int priority) {
        super(playerContext, priority);
    }

    @Override
    public LayerType getLayerType() {
        return LayerType.OVERLAY_SPEED;
    }

    @Override
    public void show() {
        if (playerContext.getCurrentVideo() == null) {
            return;
        }
        super.show();
    }

    @Override
    public boolean needsContext() {
        return false;
    }
}
