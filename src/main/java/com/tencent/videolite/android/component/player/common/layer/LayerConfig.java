/*
 * Pairs a LayerType with an enabled switch, both public and changeable after construction.
 */
package com.tencent.videolite.android.component.player.common.layer;

import com.tencent.videolite.android.component.player.hierarchy.meta.LayerType;

public class LayerConfig {
    public LayerType layerType;
    public boolean enabled;

    public LayerConfig(LayerType layerType, boolean enabled) {
        this.layerType = layerType;
        this.enabled = enabled;
    }

}
