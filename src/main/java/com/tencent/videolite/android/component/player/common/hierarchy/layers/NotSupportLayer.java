/*
 * Layer of type NOT_SUPPORT that adds trace logging to its visibility lifecycle. show, hide,
 * setVisible and onExit each write an entry under one fixed tag with the current video id, then
 * delegate unchanged to the parent layer.
 */
package com.tencent.videolite.android.component.player.common.hierarchy.layers;

import com.tencent.videolite.android.component.player.hierarchy.layer.VisibilityEventLayer;
import com.tencent.videolite.android.component.player.hierarchy.meta.LayerType;
import com.tencent.videolite.android.component.player.meta.PlayerContext;
import com.tencent.videolite.android.component.player.tracer.PlayerTracer;

/**
 * 不支持播放时的遮挡层，记录显隐、可用状态和重置的日志
 */
public class NotSupportLayer extends VisibilityEventLayer {

    public NotSupportLayer(PlayerContext playerContext, int id) {
        super(playerContext, id);
    }

    @Override
    public LayerType getLayerType() {
        return LayerType.NOT_SUPPORT;
    }

    @Override
    public void show() {
        PlayerTracer.infoWithTag(
                "PlayerTrace_Hierarchy_NotSupportLayer",
                playerContext.getVideoId(),
                "show layer");
        super.show();
    }

    @Override
    public void hide() {
        PlayerTracer.infoWithTag(
                "PlayerTrace_Hierarchy_NotSupportLayer",
                playerContext.getVideoId(),
                "hide layer");
        super.hide();
    }

    @Override
    public void setVisible(boolean visible) {
        // The logged text carries the requested flag, so the trace shows whether the layer was
        // enabled or disabled for this video.
        PlayerTracer.infoWithTag(
                "PlayerTrace_Hierarchy_NotSupportLayer",
                playerContext.getVideoId(),
                "set enable : " + visible);
        super.setVisible(visible);
    }

    @Override
    public void onExit() {
        // Logs the exit as a reset before the parent handles it.
        PlayerTracer.infoWithTag(
                "PlayerTrace_Hierarchy_NotSupportLayer",
                playerContext.getVideoId(),
                "reset");
        super.onExit();
    }
}
