/*
 * Groups carrier component layers under one view layer, so the whole carrier area can be shown or
 * hidden with one call.
 */
package com.tencent.videolite.android.component.player.common.hierarchy.carrier;

import com.tencent.qqlive.utils.DensityUtils;
import com.tencent.videolite.android.component.player.hierarchy.layer.ViewLayer;
import com.tencent.videolite.android.component.player.hierarchy.layer.ComponentLayer;
import com.tencent.videolite.android.component.player.hierarchy.meta.Layer;
import com.tencent.videolite.android.component.player.meta.PlayerContext;

/**
 * In this group, show() cascades to every child and then makes the group view visible, while
 * hide() makes it invisible.
 */
public class CarrierGroupLayer extends ViewLayer {

    public CarrierGroupLayer(PlayerContext playerContext, int layerId, Layer parentLayer) {
        super(playerContext, layerId, parentLayer);
    }

    @Override
    public void show() {
        super.show();
        // children is null when none were added; the loop is then skipped, but the group view is
        // still made visible.
        if (children != null) {
            for (ComponentLayer layer : children) {
                layer.show();
            }
        }
        DensityUtils.setVisible(view, true);
    }

    @Override
    public void hide() {
        // Only show loops over the children here; hide only makes the group view invisible.
        super.hide();
        DensityUtils.setVisible(view, false);
    }

}
