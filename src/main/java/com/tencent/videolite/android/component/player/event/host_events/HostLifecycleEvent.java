/*
 * Carries a PlayerHostLifeCycleState set in the constructor; the field is package-private, so
 * same-package code can still change it.
 */
package com.tencent.videolite.android.component.player.event.host_events;

import com.tencent.videolite.android.component.player.meta.PlayerHostLifeCycleState;

public class HostLifecycleEvent {
    PlayerHostLifeCycleState mHostLifeCycleState;

    public HostLifecycleEvent(PlayerHostLifeCycleState playerHostLifeCycleState) {
        mHostLifeCycleState = playerHostLifeCycleState;
    }

    public PlayerHostLifeCycleState getHostLifeCycleState() {
        return mHostLifeCycleState;
    }
}
