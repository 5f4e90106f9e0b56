/*
 * Pairs a LayerType with an enabled switch fixed at construction and read only through getters,
 * unlike the public fields of LayerConfig.
 */
package com.tencent.videolite.android.component.player.common.layer;

import com.tencent.videolite.android.component.player.hierarchy.meta.LayerType;

public class LayerState {
    private LayerType layerType;
    private boolean enabled;

    public LayerState(LayerType layerType, boolean enabled) {
        this.layerType = layerType;
        this.enabled = enabled;
    }

    public LayerType getLayerType() {
        return layerType;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
