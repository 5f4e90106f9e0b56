/*
 * Mutable holder for a retry count, passed with a task to TaskListener.onRetry.
 */
package com.tencent.videolite.android.download.v2.dl.scheduler;

public class RetryCounter {

    public int count;

    public RetryCounter(int count) {
        this.count = count;
    }
}
