/*
 * Layer that forwards show and hide to each child layer right after applying them to itself, so a
 * whole group appears or disappears together.
 */
package com.tencent.videolite.android.component.player.common.hierarchy.layers;

import com.tencent.videolite.android.component.player.hierarchy.layer.ViewLayer;
import com.tencent.videolite.android.component.player.hierarchy.meta.Layer;
import com.tencent.videolite.android.component.player.hierarchy.meta.LayerCallbacks;
import com.tencent.videolite.android.component.player.meta.PlayerContext;

/**
 * 将hide和onEnter同步传递给所有子Layer
 */
public class GroupLayer extends ViewLayer {

    public GroupLayer(PlayerContext context, int layerId, Layer layer) {
        super(context, layerId, layer);
    }

    @Override
    public void show() {
        // Super runs first, so the group's own view is shown before its children.
        super.show();
        // A group with no children list behaves like a plain ViewLayer.
        if (children == null) {
            return;
        }
        for (LayerCallbacks callbacks : children) {
            callbacks.show();
        }
    }

    @Override
    public void hide() {
        super.hide();
        if (children == null) {
            return;
        }
        for (LayerCallbacks callbacks : children) {
            callbacks.hide();
        }
    }


}
