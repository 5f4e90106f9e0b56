/*
 * Builds the player's two business overlay layers on request: the episode selection layer and the
 * share layer, each tied to the given PlayerContext. createLayer dispatches on the layer type.
 * Each builder creates an outer layer from a layout, binds an inner panel identified by a view id,
 * and traces before and after. The VideoDetailDataCenter given at construction goes only to the
 * episode panel. containsLayer reports exactly the two types createLayer handles.
 */
package com.tencent.videolite.android.business.videodetail.outerlayer;

import com.tencent.videolite.android.R;
import com.tencent.videolite.android.business.videodetail.data.VideoDetailDataCenter;
import com.tencent.videolite.android.business.videodetail.outerlayer.episode.FullScreenEpisodePanel;
import com.tencent.videolite.android.business.videodetail.outerlayer.episode.VideoSelectionLayer;
import com.tencent.videolite.android.business.videodetail.outerlayer.share.ShareOverlayLayer;
import com.tencent.videolite.android.business.videodetail.outerlayer.share.SharePanelLayer;
import com.tencent.videolite.android.component.player.hierarchy.meta.BaseLayer;
import com.tencent.videolite.android.component.player.hierarchy.meta.Layer;
import com.tencent.videolite.android.component.player.hierarchy.meta.LayerManager;
import com.tencent.videolite.android.component.player.hierarchy.meta.LayerType;
import com.tencent.videolite.android.component.player.meta.PlayerContext;
import com.tencent.videolite.android.component.player.tracer.PlayerTracer;

/**
 * 浮层层级构造工厂
 */
public class OverlayLayerFactory implements LayerManager {

    /**
     * Held for the lifetime of the factory and shared by every selection panel it builds.
     */
    private VideoDetailDataCenter detailData;

    public OverlayLayerFactory(VideoDetailDataCenter detailData) {
        this.detailData = detailData;
    }

    @Override
    public Layer createLayer(LayerType layerType, PlayerContext playerContext) {
        if (layerType == LayerType.OVERLAY_VIDEO_SELECTION) {
            return createSelectionLayer(playerContext);
        }else if (layerType == LayerType.OVERLAY_SHARE){
            return createShareLayer(playerContext);
        }
        // Any other type yields null. This matches containsLayer returning false for those types.
        return null;
    }

    private Layer createSelectionLayer(PlayerContext playerContext) {
        // The trace is tagged with the current video id, so each layer creation can be matched to
        // its video.
        PlayerTracer.verbose("PlayerTrace_Hierarchy_OverlayLayer", playerContext.getVideoId(), "video selection layer init");
        Layer layer = new VideoSelectionLayer(playerContext, R.layout.dn);
        // The episode panel gets the outer layer it sits in and the shared detail data. Binding
        // must follow the layer's construction, since the panel needs the layer instance.
        layer.bind(new FullScreenEpisodePanel(playerContext, R.id.g8, layer, detailData));
        // The same message is traced again at warn level once the panel is bound.
        PlayerTracer.warn("PlayerTrace_Hierarchy_OverlayLayer", playerContext.getVideoId(), "video selection layer init");
        return layer;
    }

    private Layer createShareLayer(PlayerContext playerContext) {
        PlayerTracer.verbose("PlayerTrace_Hierarchy_OverlayLayer", playerContext.getVideoId(), "share layer init");
        // The share panel is built from just the context, its view id and the outer layer. It
        // receives no detail data.
        BaseLayer layer = new ShareOverlayLayer(playerContext, R.layout.fm);
        // Binding happens before the layer is returned, so callers get a layer whose panel is
        // already attached.
        layer.bind(new SharePanelLayer(playerContext, R.id.nc, layer));
        PlayerTracer.warn("PlayerTrace_Hierarchy_OverlayLayer", playerContext.getVideoId(), "share layer init");
        return layer;
    }

    @Override
    public boolean containsLayer(LayerType layerType) {
        // Must stay in step with the branches of createLayer. Adding a type to one without the
        // other makes this check and the factory disagree.
        return layerType == LayerType.OVERLAY_VIDEO_SELECTION || layerType == LayerType.OVERLAY_SHARE;
    }
}
