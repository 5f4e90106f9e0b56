/*
 * Holds a retry counter in a public int that callers update directly.
 */
package com.tencent.videolite.android.component.player.common.data;

public class RetryCount {
    public int count;

    public RetryCount(int i) {
        count = i;
    }
}
