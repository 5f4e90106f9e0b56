/*
 * Player overlay layer for the episode selection list: it keeps its parent's animated overlay
 * behaviour, reports the selection overlay layer type and declares that it needs no context.
 */
package com.tencent.videolite.android.business.videodetail.outerlayer.episode;

import com.tencent.videolite.android.component.player.hierarchy.layer.AnimatedOverlayLayer;
import com.tencent.videolite.android.component.player.hierarchy.meta.LayerType;
import com.tencent.videolite.android.component.player.meta.PlayerContext;

/**
 * 播放器展示选集列表的layer
 *
 */
public class VideoSelectionLayer extends AnimatedOverlayLayer {

    /**
     * The fade duration is handed unchanged to the parent constructor.
     */
    public VideoSelectionLayer(PlayerContext playerContext, int alphaDuration) {
        super(playerContext, alphaDuration);
    }

    @Override
    public void hide() {
        // Only delegates, so hiding behaves exactly as in the parent layer.
        super.hide();
    }

    @Override
    public LayerType getLayerType() {
        return LayerType.OVERLAY_VIDEO_SELECTION;
    }

    @Override
    public boolean needsContext() {
        return false;
    }
}
