/*
 * Wraps a player view that is already built as the PLAYER layer instead of inflating a layout,
 * passing -1 as the layout id to BaseLayer and keeping the supplied view. Show, hide, visibility
 * and exit each log under one trace tag with the current video id before delegating to the base
 * class.
 */
package com.tencent.videolite.android.component.player.common.hierarchy.player_layer;

import android.view.View;

import com.tencent.videolite.android.component.player.hierarchy.layer.BaseLayer;
import com.tencent.videolite.android.component.player.hierarchy.meta.LayerType;
import com.tencent.videolite.android.component.player.meta.PlayerContext;
import com.tencent.videolite.android.component.player.tracer.PlayerTracer;

public class PlayerLayer extends BaseLayer {

    public PlayerLayer(PlayerContext playerContext, View view) {
        super(playerContext, -1);
        // The view is assigned after the base constructor has run, so the base constructor does
        // not see it; getView returns this same view.
        this.view = view;
    }

    @Override
    public void show() {
        PlayerTracer.infoWithTag("PlayerTrace_Hierarchy_PlayerLayer", playerContext.getVideoId(), "show layer");
        super.show();
    }

    @Override
    public void hide() {
        PlayerTracer.infoWithTag("PlayerTrace_Hierarchy_PlayerLayer", playerContext.getVideoId(), "hide layer");
        super.hide();
    }

    @Override
    public void setVisible(boolean enabled) {
        PlayerTracer.infoWithTag("PlayerTrace_Hierarchy_PlayerLayer", playerContext.getVideoId(), "set enable : " + enabled);
        super.setVisible(enabled);
    }

    @Override
    public void onExit() {
        PlayerTracer.infoWithTag("PlayerTrace_Hierarchy_PlayerLayer", playerContext.getVideoId(), "reset");
        super.onExit();
    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    public LayerType getLayerType() {
        return LayerType.PLAYER;
    }
}
