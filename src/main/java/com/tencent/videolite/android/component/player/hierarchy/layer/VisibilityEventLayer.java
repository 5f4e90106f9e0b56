/*
 * Makes a BaseLayer that announces its state by posting an ActiveFlag on the player's event bus
 * each time it is shown or hidden, before the view's visibility changes.
 */
package com.tencent.videolite.android.component.player.hierarchy.layer;

import com.tencent.videolite.android.component.player.common.layer.ActiveFlag;
import com.tencent.videolite.android.component.player.meta.PlayerContext;

public abstract class VisibilityEventLayer extends BaseLayer {
    public VisibilityEventLayer(PlayerContext playerContext, int layoutId) {
        super(playerContext, layoutId);
    }

    @Override
    public void show() {
        playerContext.getEventBus().post(new ActiveFlag(true));
        super.show();
    }

    @Override
    public void hide() {
        playerContext.getEventBus().post(new ActiveFlag(false));
        super.hide();
    }
}
