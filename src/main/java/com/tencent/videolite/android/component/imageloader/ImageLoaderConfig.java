/*
 * Holds thread, connection, timeout and retry settings for the image loader, with setters that
 * return this for chaining. Field initializers run before the constructor body, so a new instance
 * ends with threadPoolSize 10, timeoutSeconds 10, connectTimeout 20, readTimeout 5, retryCount 10
 * and maxConnections 0. The constructor overrides the initial values of 30 and 0.
 */
package com.tencent.videolite.android.component.imageloader;

public class ImageLoaderConfig {
    public int threadPoolSize = 10;
    public int maxConnections;
    public int connectTimeout = 30;
    public int readTimeout;
    public int timeoutSeconds = 10;
    public int retryCount = 0;

    public ImageLoaderConfig() {
        connectTimeout = 20;
        readTimeout = 5;
        retryCount = 10;
    }

    public ImageLoaderConfig setThreadPoolSize(int threadPoolSize) {
        this.threadPoolSize = threadPoolSize;
        return this;
    }

    public ImageLoaderConfig setMaxConnections(int maxConnections) {
        this.maxConnections = maxConnections;
        return this;
    }

    public ImageLoaderConfig setTimeoutSeconds(int timeoutSeconds) {
        this.timeoutSeconds = timeoutSeconds;
        return this;
    }

    public ImageLoaderConfig setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
        return this;
    }

    public ImageLoaderConfig setReadTimeout(int readTimeout) {
        this.readTimeout = readTimeout;
        return this;
    }

    public ImageLoaderConfig setRetryCount(int retryCount) {
        this.retryCount = retryCount;
        return this;
    }
}
