package com.tencent.videolite.android.component.player.common.hierarchy.error;

import com.tencent.qqlive.utils.DensityUtils;
import com.tencent.videolite.android.component.player.hierarchy.layer.ViewLayer;
import com.tencent.videolite.android.component.player.hierarchy.meta.Layer;
import com.tencent.videolite.android.component.player.meta.PlayerContext;

/**
 * show() makes the group view visible after the base hide, and hide() makes it invisible after
 * the base enter.
 */
public class ErrorGroupLayer extends ViewLayer {


    public ErrorGroupLayer(PlayerContext playerContext, int layerId, Layer parentLayer) {
        super(playerContext, layerId, parentLayer);
    }

    @Override
    public void show() {
        super.show();
        DensityUtils.setVisible(view, true);
    }

    @Override
    public void hide() {
        super.hide();
        DensityUtils.setVisible(view, false);
    }
}
