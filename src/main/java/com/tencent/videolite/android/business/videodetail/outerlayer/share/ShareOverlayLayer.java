/*
 * Animated player overlay whose only override of its base class reports LayerType.OVERLAY_SHARE,
 * the type SharePanelLayer posts a hiding LayerState for once sharing starts.
 */
package com.tencent.videolite.android.business.videodetail.outerlayer.share;

import com.tencent.videolite.android.component.player.hierarchy.layer.AnimatedOverlayLayer;
import com.tencent.videolite.android.component.player.hierarchy.meta.LayerType;
import com.tencent.videolite.android.component.player.meta.PlayerContext;

public class ShareOverlayLayer extends AnimatedOverlayLayer {

    public ShareOverlayLayer(PlayerContext playerContext, int layerStyle) {
        super(playerContext, layerStyle);
    }

    @Override
    public LayerType getLayerType() {
        return LayerType.OVERLAY_SHARE;
    }
}
