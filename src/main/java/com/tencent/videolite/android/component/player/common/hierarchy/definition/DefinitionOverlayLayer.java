/*
 * Overlay that hosts the definition panel. It refuses to show unless a current video exists and
 * offers a non-empty definition list, so an empty picker never appears.
 */
package com.tencent.videolite.android.component.player.common.hierarchy.definition;

import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.videolite.android.component.player.hierarchy.layer.AnimatedOverlayLayer;
import com.tencent.videolite.android.component.player.hierarchy.meta.LayerType;
import com.tencent.videolite.android.component.player.meta.PlayerContext;

public class DefinitionOverlayLayer extends AnimatedOverlayLayer {

    public DefinitionOverlayLayer(PlayerContext amigo, final int id) {
        super(amigo, id);
    }

    @Override
    public boolean needsContext() {
        return false;
    }

    @Override
    public LayerType getLayerType() {
        return LayerType.OVERLAY_DEFINITION;
    }

    @Override
    public void show() {
        // When the check fails, show() returns without calling super, so the overlay stays hidden.
        if (playerContext.getCurrentVideo() != null && !AndroidUtils.isEmpty(
                playerContext.getCurrentVideo().getDefinitionList())) {
            super.show();
        }
    }


}
