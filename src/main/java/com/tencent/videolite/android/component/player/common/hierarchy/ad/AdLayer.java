/*
 * Fills the advertising slot in the layer hierarchy by reporting LayerType.AD. Its show and hide
 * have empty bodies and skip super, so neither this layer nor its base reacts to them.
 */
package com.tencent.videolite.android.component.player.common.hierarchy.ad;

import com.tencent.videolite.android.component.player.hierarchy.layer.BaseLayer;
import com.tencent.videolite.android.component.player.hierarchy.meta.LayerType;
import com.tencent.videolite.android.component.player.meta.PlayerContext;

public class AdLayer extends BaseLayer {

    public AdLayer(PlayerContext playerContext, int layerId) {
        super(playerContext, layerId);
    }

    @Override
    public LayerType getLayerType() {
        return LayerType.AD;
    }

    @Override
    public void hide() {

    }

    @Override
    public void show() {

    }
}
