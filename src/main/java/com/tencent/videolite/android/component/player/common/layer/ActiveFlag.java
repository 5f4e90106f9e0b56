/*
 * Holds an active boolean fixed at construction; isActive reports it.
 */
package com.tencent.videolite.android.component.player.common.layer;

public class ActiveFlag {
    private boolean active;

    public ActiveFlag(boolean active) {
        this.active = active;
    }

    public boolean isActive() {
        return active;
    }
}
