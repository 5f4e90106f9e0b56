/*
 * Control layer that only reports itself as the main-title layer type, with all behaviour
 * inherited.
 */
package com.tencent.submarine.android.component.playerwithui.layer.controlui;

import com.tencent.submarine.android.component.playerwithui.api.meta.PlayerLayerType;

public class MainTitlePlayerControlUI extends BasePlayerControlUI {

    @Override
    public PlayerLayerType getPlayerLayerType() {
        return PlayerLayerType.MAIN_TITLE_CONTROL_LAYER;
    }
}
