/*
 * Supplies the player's layer configuration for the episode picker: a one-entry order list holding
 * OVERLAY_VIDEO_SELECTION, and a factory built from the given playlist source. Both are created
 * once in the constructor, and each call returns those same instances.
 */
package com.tencent.videolite.android.offlinevideo.player.outerlayer;

import com.tencent.videolite.android.component.player.hierarchy.meta.LayerConfig;
import com.tencent.videolite.android.component.player.hierarchy.meta.LayerManager;
import com.tencent.videolite.android.component.player.hierarchy.meta.LayerType;
import com.tencent.videolite.android.offlinevideo.player.playback.OfflineVideoSource;

import java.util.ArrayList;
import java.util.List;

public class VideoSelectionLayerProvider implements LayerConfig {
    private List<LayerType> layerTypes;
    private VideoSelectionLayerFactory layerFactory;

    public VideoSelectionLayerProvider(OfflineVideoSource playlistManager) {
        layerTypes = new ArrayList<>(1);
        layerTypes.add(LayerType.OVERLAY_VIDEO_SELECTION);
        layerFactory = new VideoSelectionLayerFactory(playlistManager);
    }

    @Override
    public List<LayerType> getLayerOrder() {
        // Returns the stored list itself, so a caller that changes it changes this provider's
        // layer order.
        return layerTypes;
    }

    @Override
    public LayerManager getLayerProvider() {
        return layerFactory;
    }
}
