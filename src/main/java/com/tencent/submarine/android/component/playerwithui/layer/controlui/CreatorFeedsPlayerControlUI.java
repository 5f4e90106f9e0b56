/*
 * Control layer for the creator works stream. It reports CREATOR_FEEDS_CONTROL_LAYER and inflates
 * the default controller layout.
 */
package com.tencent.submarine.android.component.playerwithui.layer.controlui;

import com.tencent.submarine.android.component.playerwithui.api.meta.PlayerLayerType;

/**
 * 创作者作品流的控制层。
 */
public class CreatorFeedsPlayerControlUI extends BaseActionPlayerControlUI {

    @Override
    public PlayerLayerType getPlayerLayerType() {
        return PlayerLayerType.CREATOR_FEEDS_CONTROL_LAYER;
    }

    /**
     * Overrides without calling super, so BaseActionPlayerControlUI's onLayerInit does not run for
     * this layer.
     */
    @Override
    public void onLayerInit() {
    }
}
