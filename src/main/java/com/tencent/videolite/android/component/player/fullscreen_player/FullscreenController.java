/*
 * Controller for the fullscreen player that adds nothing to ReusablePlayer and only hands its
 * PlayerContext to the superclass constructor.
 */
package com.tencent.videolite.android.component.player.fullscreen_player;

import com.tencent.videolite.android.component.player.reuse.ReusablePlayer;
import com.tencent.videolite.android.component.player.meta.PlayerContext;

public class FullscreenController extends ReusablePlayer {

    public FullscreenController(PlayerContext context) {
        super(context);
    }
}
