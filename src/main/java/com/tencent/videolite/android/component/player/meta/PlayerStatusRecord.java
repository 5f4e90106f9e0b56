/*
 * Stores status bits in a single int: addFlag ORs a mask in, and removeFlag clears it with
 * AND-NOT. Masks may span several bits.
 */
package com.tencent.videolite.android.component.player.meta;

public final class PlayerStatusRecord {
    private int flags;

    public void addFlag(int flag) {
        flags = flag | flags;
    }

    public void removeFlag(int flag) {
        flags = ~flag & flags;
    }

    public boolean hasFlag(int flag) {
        // Needs every bit of the mask to be set, so a mask of 0 always returns true, as
        // lacksFlag(0) does too.
        return (flags & flag) == flag;
    }

    public boolean lacksFlag(int flag) {
        return (flag & flags) == 0;
    }

    //重置换状态
    public void reset() {
        // Clears only bits 64, 32 and 1; every other bit, such as 8 or 2, is kept.
        removeFlag(64);
        removeFlag(32);
        removeFlag(1);
    }
}
