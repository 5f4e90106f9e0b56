/*
 * Mutable builder of network settings whose package-private fields NetworkConfig.init copies;
 * setters chain by returning this. Effective defaults are 3 retries, 50 connections, connect
 * timeout 30, 10 threads, core pool 10, keep-alive 20, backoff 5, batch 10, fallback enabled and a
 * LogcatLogger reporter, while cacheSize, the request executor and the extra timeouts stay 0 or
 * null until set. Only setRequestExecutor and setMaxRetries check their input; every other setter
 * stores any value, zero and negative included.
 */
package com.tencent.videolite.android.component.network;

import com.tencent.videolite.android.component.network.log.LogcatLogger;
import com.tencent.videolite.android.component.network.log.Logger;

import java.util.concurrent.ExecutorService;

public final class HttpConfigBuilder {


    /**
     * Stays null unless setRequestExecutor is called, and NetworkConfig copies that null as is.
     */
    ExecutorService requestExecutor = null;

    /**
     * 最大重试次数
     * <p>
     * 默认 3次
     */
    int maxRetries = 3;

    int cacheSize;


    int corePoolSize = 10;

    int keepAliveSeconds = 30;

    /**
     * 默认 50
     */
    int maxConnections = 50;

    /**
     * 默认 30
     */
    int connectTimeout = 30;

    /**
     * 默认 10
     */
    int threadCount = 10;

    int backoffSeconds;

    int batchSize;

    Logger statsReporter;

    String baseUrl;

    String fallbackUrl;

    boolean enableFallback;

    public HttpConfigBuilder() {
        // Overrides the field initializer's 30, so a fresh builder reports 20 keep-alive seconds.
        this.keepAliveSeconds = 20;
        this.backoffSeconds = 5;
        this.batchSize = 10;
        this.baseUrl = "https://gateway.example/";
        this.fallbackUrl = "https://203.0.113.10:8080";
        this.enableFallback = true;
        // Each builder gets its own LogcatLogger, which NetworkConfig.init then exposes as the
        // stats reporter.
        this.statsReporter = new LogcatLogger();
    }

    public HttpConfigBuilder setRequestExecutor(ExecutorService requestExecutor) {
        // Null is rejected with IllegalArgumentException, so the executor can be replaced but
        // never cleared back to null.
        if (requestExecutor == null) {
            throw new IllegalArgumentException("requestExecutor must not be null");
        }
        this.requestExecutor = requestExecutor;
        return this;
    }

    /**
     * 设置最大的任务重试次数，非正数忽略
     * <p>
     * 默认 3次
     *
     * @param maxRetries 最大的任务重试次数
     */
    public HttpConfigBuilder setMaxRetries(int maxRetries) {
        // Zero or negative values are ignored: setMaxRetries(0) keeps the previous value, 3 on a
        // fresh builder.
        if (maxRetries > 0) {
            this.maxRetries = maxRetries;
        }
        return this;
    }

    /**
     * 默认 50
     *
     * @param maxConnections max connection size
     */
    public HttpConfigBuilder setMaxConnections(int maxConnections) {
        this.maxConnections = maxConnections;
        return this;
    }

    /**
     * 默认 30
     *
     * @param connectTimeout 连接超时
     */
    public HttpConfigBuilder setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
        return this;
    }

    /**
     * 默认 10
     *
     * @param threadCount 线程数
     */
    public HttpConfigBuilder setThreadCount(int threadCount) {
        this.threadCount = threadCount;
        return this;
    }

    public HttpConfigBuilder setCacheSize(int cacheSize) {
        this.cacheSize = cacheSize;
        return this;
    }


    public HttpConfigBuilder setCorePoolSize(int corePoolSize) {
        this.corePoolSize = corePoolSize;
        return this;
    }

    public HttpConfigBuilder setKeepAliveSeconds(int keepAliveSeconds) {
        this.keepAliveSeconds = keepAliveSeconds;
        return this;
    }

    public HttpConfigBuilder setBackoffSeconds(int backoffSeconds) {
        this.backoffSeconds = backoffSeconds;
        return this;
    }

    public HttpConfigBuilder setBatchSize(int batchSize) {
        this.batchSize = batchSize;
        return this;
    }

    /**
     * The timeouts (seconds) the older start's NetworkModuleInit sets, kept with the rest of the
     * configuration; the engine's client reads only connectTimeout.
     */
    int idleTimeout;
    int dnsTimeout;
    int tlsTimeout;
    int writeTimeout;
    int readTimeout;
    int apiTimeout;
    int midTimeout;
    int shortVideoTimeout;

    public HttpConfigBuilder setIdleTimeout(int idleTimeout) {
        this.idleTimeout = idleTimeout;
        return this;
    }

    public HttpConfigBuilder setDnsTimeout(int dnsTimeout) {
        this.dnsTimeout = dnsTimeout;
        return this;
    }

    public HttpConfigBuilder setTlsTimeout(int tlsTimeout) {
        this.tlsTimeout = tlsTimeout;
        return this;
    }

    public HttpConfigBuilder setWriteTimeout(int writeTimeout) {
        this.writeTimeout = writeTimeout;
        return this;
    }

    public HttpConfigBuilder setReadTimeout(int readTimeout) {
        this.readTimeout = readTimeout;
        return this;
    }

    public HttpConfigBuilder setApiTimeout(int apiTimeout) {
        this.apiTimeout = apiTimeout;
        return this;
    }

    public HttpConfigBuilder setMidTimeout(int midTimeout) {
        this.midTimeout = midTimeout;
        return this;
    }

    public HttpConfigBuilder setShortVideoTimeout(int shortVideoTimeout) {
        this.shortVideoTimeout = shortVideoTimeout;
        return this;
    }

}
