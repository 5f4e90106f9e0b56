/*
 * Builds the episode picker overlay on request. Only OVERLAY_VIDEO_SELECTION yields a layer: a
 * VideoSelectionLayer made from its layout, with an OfflineVideoSelectionView bound into it. Both
 * use the playlist source given to the factory, and every other type gets null, which matches
 * containsLayer.
 */
package com.tencent.videolite.android.offlinevideo.player.outerlayer;

import com.tencent.videolite.android.R;
import com.tencent.videolite.android.component.player.hierarchy.meta.Layer;
import com.tencent.videolite.android.component.player.hierarchy.meta.LayerManager;
import com.tencent.videolite.android.component.player.hierarchy.meta.LayerType;
import com.tencent.videolite.android.component.player.meta.PlayerContext;
import com.tencent.videolite.android.component.player.tracer.PlayerTracer;
import com.tencent.videolite.android.offlinevideo.player.playback.OfflineVideoSource;

public class VideoSelectionLayerFactory implements LayerManager {
    private OfflineVideoSource playlistManager;

    public VideoSelectionLayerFactory(OfflineVideoSource playlistManager) {
        this.playlistManager = playlistManager;
    }

    @Override
    public Layer createLayer(LayerType layerType, PlayerContext playerContext) {
        if (layerType == LayerType.OVERLAY_VIDEO_SELECTION) {
            return createLayer(playerContext);
        }
        // Every layer type other than the picker yields null.
        return null;
    }

    private Layer createLayer(PlayerContext playerContext) {
        PlayerTracer.verbose("PlayerTrace_Hierarchy_OverlayLayer", playerContext.getVideoId(), "video selection layer init");
        Layer layer = new VideoSelectionLayer(playerContext, R.layout.ga);
        // The view gets the new layer as its parent before it is bound, and it gets the factory's
        // source, so every picker made here reads the same playlist.
        layer.bind(new OfflineVideoSelectionView(playerContext, R.id.g8, layer, playlistManager));
        PlayerTracer.warn("PlayerTrace_Hierarchy_OverlayLayer", playerContext.getVideoId(), "video selection layer init");
        return layer;
    }

    @Override
    public boolean containsLayer(LayerType layerType) {
        return layerType == LayerType.OVERLAY_VIDEO_SELECTION;
    }
}
