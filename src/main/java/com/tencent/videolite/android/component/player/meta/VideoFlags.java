/*
 * Keeps bit flags in one int; hasFlags is true only when every bit of the mask is set.
 */
package com.tencent.videolite.android.component.player.meta;

public final class VideoFlags
{

    private int flags;

    public void addFlags(int f) {
        flags = flags | f;
    }

    public void removeFlags(int f) {
        flags = flags & ~f;
    }

    public boolean hasFlags(int f) {
        return (flags & f) == f;
    }
}
