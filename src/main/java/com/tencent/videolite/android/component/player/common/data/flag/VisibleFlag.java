/*
 * Holds a visibility boolean fixed at construction; isVisible reports it unchanged.
 */
package com.tencent.videolite.android.component.player.common.data.flag;

public class VisibleFlag {
    private boolean visible;

    public VisibleFlag(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }
}
