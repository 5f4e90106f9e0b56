/*
 * Interprets an int display mode through predicates for the values 1 to 4.
 */
package com.tencent.videolite.android.component.player.common.layer;

public class DisplayModeHolder {
    private int mode;

    public DisplayModeHolder(int mode) {
        this.mode = mode;
    }

    /**
     * Mode 4 counts as compact too: mode 1 or 4 gives true, mode 2 or 3 gives false.
     */
    public boolean isCompact() {
        return mode == 1 || isImmersive();
    }

    public boolean isWide() {
        return mode == 2;
    }

    public boolean isFull() {
        return mode == 3;
    }

    public boolean isImmersive() {
        return mode == 4;
    }

    public int getMode() {
        return mode;
    }
}
