/*
 * Static snapshot of the network settings: init copies the values out of an HttpConfigBuilder, and
 * the getters read them from anywhere afterwards. Before init runs, every getter returns Java's
 * default of 0, null or false, and each later init call overwrites the whole snapshot. Changes
 * made to the builder after init are not seen until init is called again.
 */
package com.tencent.videolite.android.component.network;

import com.tencent.videolite.android.component.network.log.Logger;
import com.tencent.videolite.android.util.AppGlobals;

import java.util.concurrent.ExecutorService;

/**
 * 网络框架配置
 */
public final class NetworkConfig {

    /**
     * 请求相关默认配置
     */
    private static ExecutorService requestExecutor;
    private static int maxRetries;

    /**
     * 其它配置
     */
    private static String baseUrl;
    private static String fallbackUrl;
    private static boolean enableFallback;
    private static boolean debugMode;
    private static Logger statsReporter;

    private static int maxConnections;
    private static int connectTimeout;
    private static int threadCount;
    private static int cacheSize;


    private static int corePoolSize;
    private static int keepAliveSeconds;
    private static int backoffSeconds;
    private static int batchSize;

    private static boolean initialized;

    /**
     * A null builder is rejected before any field changes, so a failed call leaves the previous
     * snapshot intact.
     */
    public static void init(HttpConfigBuilder builder) {
        if (builder == null) {
            throw new IllegalArgumentException("builder must not be null");
        }

        // Copied field by field; of the builder's timeouts only connectTimeout is taken.
        maxRetries = builder.maxRetries;
        maxConnections = builder.maxConnections;
        connectTimeout = builder.connectTimeout;
        threadCount = builder.threadCount;
        cacheSize = builder.cacheSize;

        corePoolSize = builder.corePoolSize;
        keepAliveSeconds = builder.keepAliveSeconds;
        backoffSeconds = builder.backoffSeconds;
        batchSize = builder.batchSize;

        // May be null when the builder's executor was never set.
        requestExecutor = builder.requestExecutor;
        baseUrl = builder.baseUrl;
        fallbackUrl = builder.fallbackUrl;
        enableFallback = builder.enableFallback;
        // Debug mode does not come from the builder: it is sampled from AppGlobals.isTestMode() at
        // init time, so a later change there needs another init.
        debugMode = AppGlobals.isTestMode();
        statsReporter = builder.statsReporter;
        initialized = true;
    }

    public static ExecutorService getRequestExecutor() {
        return requestExecutor;
    }

    public static int getMaxRetries() {
        return maxRetries;
    }

    public static String getBaseUrl() {
        return baseUrl;
    }

    public static boolean isDebugMode() {
        return debugMode;
    }

    public static Logger getStatsReporter() {
        return statsReporter;
    }

    public static int getMaxConnections() {
        return maxConnections;
    }

    public static int getConnectTimeout() {
        return connectTimeout;
    }

    public static int getThreadCount() {
        return threadCount;
    }

    public static int getCacheSize() {
        return cacheSize;
    }

    public static int getCorePoolSize() {

        return corePoolSize;
    }

    public static int getKeepAliveSeconds() {
        return keepAliveSeconds;
    }

    public static int getBackoffSeconds() {
        return backoffSeconds;
    }

    public static int getBatchSize() {
        return batchSize;
    }
}
