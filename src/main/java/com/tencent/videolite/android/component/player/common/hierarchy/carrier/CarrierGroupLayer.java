package com.tencent.videolite.android.component.player.common.hierarchy.carrier;

import com.tencent.qqlive.utils.DensityUtils;
import com.tencent.videolite.android.component.player.hierarchy.layer.ViewLayer;
import com.tencent.videolite.android.component.player.hierarchy.meta.ChildLayer;
import com.tencent.videolite.android.component.player.hierarchy.meta.Layer;
import com.tencent.videolite.android.component.player.meta.PlayerContext;

/**
 * In this group, hide() cascades to every child and then makes the group view visible, while
 * onEnter() makes it invisible.
 */
public class CarrierGroupLayer extends ViewLayer {

    public CarrierGroupLayer(PlayerContext playerContext, int layerId, Layer parentLayer) {
        super(playerContext, layerId, parentLayer);
    }

    @Override
    public void hide() {
        super.hide();
        // children may be null when no child layers were attached.
        if (children != null) {
            for (ChildLayer layer : children) {
                layer.hide();
            }
        }
        DensityUtils.setVisible(view, true);
    }

    @Override
    public void onEnter() {
        super.onEnter();
        DensityUtils.setVisible(view, false);
    }

}
