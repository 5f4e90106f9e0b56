/*
 * Layer of type PAY built on VisibilityEventLayer; its show and hide overrides only call the
 * superclass, so all visibility behaviour comes from VisibilityEventLayer.
 */
package com.tencent.videolite.android.component.player.common.hierarchy.pay;

import com.tencent.videolite.android.component.player.hierarchy.layer.VisibilityEventLayer;
import com.tencent.videolite.android.component.player.hierarchy.meta.LayerType;
import com.tencent.videolite.android.component.player.meta.PlayerContext;

public class PayLayer extends VisibilityEventLayer {

    public PayLayer(PlayerContext playerContext, int id) {
        super(playerContext, id);
    }

    @Override
    public LayerType getLayerType() {
        return LayerType.PAY;
    }

    @Override
    public void hide() {
        super.hide();
    }

    @Override
    public void show() {
        super.show();
    }
}
