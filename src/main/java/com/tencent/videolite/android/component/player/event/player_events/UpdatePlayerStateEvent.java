/*
 * Carries a PlayerState fixed at construction; with no setter, each state change needs a new
 * event.
 */
package com.tencent.videolite.android.component.player.event.player_events;

import com.tencent.videolite.android.component.player.meta.PlayerState;

/**
 * @hide 更新播放状态
 */

public class UpdatePlayerStateEvent {

    private PlayerState mPlayerState;

    public UpdatePlayerStateEvent(PlayerState playerState) {
        mPlayerState = playerState;
    }

    public PlayerState getPlayerState() {
        return mPlayerState;
    }
}
