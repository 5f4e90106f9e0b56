/*
 * A top-level layer of type CARRIER. It logs each show, hide, visibility change and exit under the
 * PlayerTrace_Hierarchy_CarrierLayer tag with the current video id, then leaves the behaviour to
 * VisibilityEventLayer.
 */
package com.tencent.videolite.android.component.player.common.hierarchy.carrier;

import com.tencent.videolite.android.component.player.hierarchy.layer.VisibilityEventLayer;
import com.tencent.videolite.android.component.player.hierarchy.meta.LayerType;
import com.tencent.videolite.android.component.player.meta.PlayerContext;
import com.tencent.videolite.android.component.player.tracer.PlayerTracer;

public class CarrierLayer extends VisibilityEventLayer {

    public CarrierLayer(PlayerContext playerContext, int layerId) {
        super(playerContext, layerId);
    }


    @Override
    public void show() {
        PlayerTracer.infoWithTag("PlayerTrace_Hierarchy_CarrierLayer", playerContext.getVideoId(), "show layer");
        super.show();
    }

    @Override
    public void hide() {
        PlayerTracer.infoWithTag("PlayerTrace_Hierarchy_CarrierLayer", playerContext.getVideoId(), "hide layer");
        super.hide();

    }

    /**
     * The log calls this "set enable" because visibility here also decides whether the layer's
     * targets can be tapped.
     */
    @Override
    public void setVisible(boolean isVisible) {
        PlayerTracer.infoWithTag("PlayerTrace_Hierarchy_CarrierLayer", playerContext.getVideoId(), "set enable : " + isVisible);
        super.setVisible(isVisible);
    }

    /**
     * Exit is logged as "reset" before the base class handles it.
     */
    @Override
    public void onExit() {
        PlayerTracer.infoWithTag("PlayerTrace_Hierarchy_CarrierLayer", playerContext.getVideoId(), "reset");
        super.onExit();
    }

    @Override
    public LayerType getLayerType() {
        return LayerType.CARRIER;
    }
}
