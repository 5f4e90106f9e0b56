/*
 * Layer of type CONTROLLER that logs each show, hide, visibility change and exit under one trace
 * tag with the current video id before delegating to BaseLayer. It also lets callers turn gesture
 * handling of its GesturePanel component on or off.
 */
package com.tencent.videolite.android.component.player.common.hierarchy.controller;

import com.tencent.videolite.android.component.player.common.hierarchy.controlpanel.GesturePanel;
import com.tencent.videolite.android.component.player.hierarchy.layer.BaseLayer;
import com.tencent.videolite.android.component.player.hierarchy.meta.LayerType;
import com.tencent.videolite.android.component.player.meta.PlayerContext;
import com.tencent.videolite.android.component.player.tracer.PlayerTracer;

public class ControllerLayer extends BaseLayer {


    public ControllerLayer(PlayerContext playerContext, int id) {
        super(playerContext, id);
    }



    @Override
    public void show() {
        PlayerTracer.infoWithTag("PlayerTrace_Hierarchy_ControllerLayer", playerContext.getVideoId(), "show layer");
        super.show();
    }

    @Override
    public void hide() {
        PlayerTracer.infoWithTag("PlayerTrace_Hierarchy_ControllerLayer", playerContext.getVideoId(), "hide layer");
        super.hide();
    }

    @Override
    public void setVisible(boolean enabled) {
        // Visibility changes are logged with the new value before the base class applies them.
        PlayerTracer.infoWithTag("PlayerTrace_Hierarchy_ControllerLayer", playerContext.getVideoId(),
                "set enable : " + enabled);
        super.setVisible(enabled);
    }

    @Override
    public void onExit() {
        PlayerTracer.infoWithTag("PlayerTrace_Hierarchy_ControllerLayer", playerContext.getVideoId(), "reset");
        super.onExit();
    }

    /**
     * When getComponent finds no GesturePanel the call does nothing.
     */
    public void setMainControllerEnabled(boolean enabled) {
        GesturePanel controlPanel = getComponent(GesturePanel.class);
        if (controlPanel != null) {
            controlPanel.setGestureEnable(enabled);
        }
    }

    @Override
    public LayerType getLayerType() {
        return LayerType.CONTROLLER;
    }

}
