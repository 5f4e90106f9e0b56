/*
 * Wraps one PlayerState fixed at construction; getPlayerState returns that reference and no setter
 * exists to change it.
 */
package com.tencent.videolite.android.component.player.common.data;

import com.tencent.videolite.android.component.player.meta.PlayerState;

public class PlayerStateHolder {

    private PlayerState playerState;

    public PlayerStateHolder(PlayerState playerState) {
        this.playerState = playerState;
    }

    public PlayerState getPlayerState() {
        return playerState;
    }
}
