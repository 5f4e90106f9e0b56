/*
 * Overlay layer of type OVERLAY_MORE that does not let itself show while the player has no current
 * video, so nothing built on it opens without a VideoInfo.
 */
package com.tencent.videolite.android.component.player.common.hierarchy.more_layer;

import com.tencent.videolite.android.component.player.hierarchy.layer.AnimatedOverlayLayer;
import com.tencent.videolite.android.component.player.hierarchy.meta.LayerType;
import com.tencent.videolite.android.component.player.meta.PlayerContext;

public class MoreOverlayLayer extends AnimatedOverlayLayer {

    public MoreOverlayLayer(PlayerContext playerContext, int layoutId) {
        super(playerContext, layoutId);
    }

    @Override
    public boolean needsContext() {
        return false;
    }

    @Override
    public LayerType getLayerType() {
        return LayerType.OVERLAY_MORE;
    }

    @Override
    public void show() {
        // Returning early skips the animated show entirely, so the overlay stays in its current
        // state.
        if (playerContext.getCurrentVideo() == null) {
            return;
        }
        super.show();
    }
}
