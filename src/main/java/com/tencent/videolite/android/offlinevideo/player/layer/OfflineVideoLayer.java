/*
 * Gesture panel for the offline player that can find its full-screen seek panel through the parent
 * layer. After the superclass binds its views, a still-null fullscreenSeekPanel is taken from the
 * SeekLayer child of the parent's VisibilityLayer component. If that component is absent, the
 * panel stays null.
 */
package com.tencent.videolite.android.offlinevideo.player.layer;

import com.tencent.videolite.android.component.player.common.hierarchy.controlpanel.GesturePanel;
import com.tencent.videolite.android.component.player.common.hierarchy.controls.SeekLayer;
import com.tencent.videolite.android.component.player.hierarchy.meta.Layer;
import com.tencent.videolite.android.component.player.meta.PlayerContext;
import com.tencent.videolite.android.offlinevideo.player.layer.view.VisibilityLayer;

public class OfflineVideoLayer extends GesturePanel {

    /**
     * Package-private, so only code in this package can create it.
     */
    OfflineVideoLayer(
            PlayerContext playerContext, int priority,
            Layer parentLayer) {
        super(playerContext, priority, parentLayer);
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        if (fullscreenSeekPanel == null) {
            VisibilityLayer visibilityLayer = parentLayer.getComponent(VisibilityLayer.class);
            if (visibilityLayer != null) {
                fullscreenSeekPanel = visibilityLayer.getChild(SeekLayer.class);
            }
        }
    }
}
