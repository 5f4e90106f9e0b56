/*
 * Policy that takes request times and written bytes and supplies retry permission, timeouts and
 * retry delay.
 */
package com.tencent.tkd.downloader.core;

public interface RetryPolicy {
    void addRequestTime(long requestTime);

    void addWrittenBytes(long writtenBytes);

    boolean canRetry();

    int getConnectTimeout();

    int getReadTimeout();

    int getRetryCount();

    int getRetryDelay();
}
