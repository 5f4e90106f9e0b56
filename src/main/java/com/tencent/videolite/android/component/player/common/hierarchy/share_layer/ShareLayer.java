/*
 * Animated overlay layer identified as LayerType.OVERLAY_SHARE, the same type SharePanel posts in
 * a LayerState with false to close the share overlay once a share has been launched.
 */
package com.tencent.videolite.android.component.player.common.hierarchy.share_layer;

import com.tencent.videolite.android.component.player.hierarchy.layer.AnimatedOverlayLayer;
import com.tencent.videolite.android.component.player.hierarchy.meta.LayerType;
import com.tencent.videolite.android.component.player.meta.PlayerContext;

/**
 * 分享层
 */


public class ShareLayer extends AnimatedOverlayLayer {
    public ShareLayer(PlayerContext playerContext, int priority) {
        super(playerContext, priority);
    }

    @Override
    public LayerType getLayerType() {
        return LayerType.OVERLAY_SHARE;
    }
}
