/*
 * Carries a delay in milliseconds in a public, mutable field.
 */
package com.tencent.videolite.android.component.player.common.data;

public class DelayHolder {
    public long delayMs;

    public DelayHolder(long delayMs) {
        this.delayMs = delayMs;
    }
}
