/*
 * A CastAwarePanel that changes nothing but isFullscreenRequired, which returns true. The
 * constructor passes the context, layer id and layer straight to the base class.
 */
package com.tencent.videolite.android.component.player.common.hierarchy.controlpanel;

import com.tencent.videolite.android.component.player.hierarchy.meta.Layer;
import com.tencent.videolite.android.component.player.meta.PlayerContext;

public class AlwaysShowLayer extends CastAwarePanel {

    public AlwaysShowLayer(PlayerContext playerContext, int layerId, Layer layer) {
        super(playerContext, layerId, layer);
    }

    @Override
    boolean isFullscreenRequired() {
        return true;
    }

}
