/*
 * Feed controller layer that will not enable the main controller while player status flag 2 is
 * set: in that case it passes false to the parent class whatever value was requested. Otherwise
 * the request goes through unchanged.
 */
package com.tencent.videolite.android.component.player.feedplayer.overlay.widgets;

import com.tencent.videolite.android.component.player.common.hierarchy.controller.ControllerLayer;
import com.tencent.videolite.android.component.player.meta.PlayerContext;

public class FeedLockLayer extends ControllerLayer {

    public FeedLockLayer(PlayerContext playerContext, int layoutId) {
        super(playerContext, layoutId);
    }

    @Override
    public void setMainControllerEnabled(boolean mainControllerEnabled) {
        if (playerContext.getPlayerInfo().hasStatusFlag(2)) {
            super.setMainControllerEnabled(false);
        } else {
            super.setMainControllerEnabled(mainControllerEnabled);
        }
    }
}
