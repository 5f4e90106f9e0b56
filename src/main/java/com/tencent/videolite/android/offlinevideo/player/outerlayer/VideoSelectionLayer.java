/*
 * Declares the animated overlay that holds the offline episode picker: it identifies itself as
 * OVERLAY_VIDEO_SELECTION, answers false to needsContext, and its hide() only defers to the
 * parent.
 */
package com.tencent.videolite.android.offlinevideo.player.outerlayer;

import com.tencent.videolite.android.component.player.hierarchy.layer.AnimatedOverlayLayer;
import com.tencent.videolite.android.component.player.hierarchy.meta.LayerType;
import com.tencent.videolite.android.component.player.meta.PlayerContext;

public class VideoSelectionLayer extends AnimatedOverlayLayer {
    public VideoSelectionLayer(PlayerContext playerContext, int layoutId) {
        super(playerContext, layoutId);
    }

    @Override
    public void hide() {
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
