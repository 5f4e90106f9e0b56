/*
 * Supplies the player with its business overlay layers: an ordered list of two layer types and an
 * OverlayLayerFactory that builds them. The detail data passed in goes only to the factory.
 */
package com.tencent.videolite.android.business.videodetail.outerlayer;

import com.tencent.videolite.android.business.videodetail.data.VideoDetailDataCenter;
import com.tencent.videolite.android.component.player.hierarchy.meta.LayerConfig;
import com.tencent.videolite.android.component.player.hierarchy.meta.LayerManager;
import com.tencent.videolite.android.component.player.hierarchy.meta.LayerType;

import java.util.ArrayList;
import java.util.List;

/**
 * 业务层的浮层配置
 */
public class OverlayLayerConfig implements LayerConfig {

    private List<LayerType>  layerTypes = new ArrayList<>(1);
    private OverlayLayerFactory layerFactory;

    public OverlayLayerConfig(VideoDetailDataCenter detailData) {
        // Order matters, because getLayerOrder hands this list back as is: video selection first,
        // then share.
        layerTypes.add(LayerType.OVERLAY_VIDEO_SELECTION);
        layerTypes.add(LayerType.OVERLAY_SHARE);
        layerFactory = new OverlayLayerFactory(detailData);
    }

    @Override
    public List<LayerType> getLayerOrder() {
        // Returns the live list, not a copy, so any change a caller makes alters this config's
        // order.
        return layerTypes;
    }

    @Override
    public LayerManager getLayerProvider() {
        // Always returns the same factory built in the constructor.
        return layerFactory;
    }
}
