/*
 * Holds one boolean set only through the constructor; the no-argument form leaves it false.
 */
package com.tencent.videolite.android.component.player.longvideo_player.model;

public class PlayFlag {
    private boolean enabled;

    public PlayFlag() {
    }

    public PlayFlag(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
