/*
 * Plain holder that ties a host to its player and that player's context.
 */
package com.tencent.videolite.android.component.player.host;

import com.tencent.videolite.android.component.player.PlayerControl;
import com.tencent.videolite.android.component.player.meta.PlayerContext;

public class HostBinding<HOST> {
    HOST host;
    PlayerControl player;
    PlayerContext playerContext;
}
