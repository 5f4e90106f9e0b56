/*
 * Chainable holder for the request sender, serializer, stat reporter and cache expiry that
 * AbCloudConfig.init hands to the fetcher and scheduler.
 */
package com.tencent.qqlive.abconfig;

import com.tencent.qqlive.abconfig.net.RequestSender;
import com.tencent.qqlive.abconfig.net.Serializer;
import com.tencent.qqlive.abconfig.net.StatReporter;

public class CacheConfig {

    private RequestSender requester;

    private Serializer serializer;

    private StatReporter reporter = new StatReporter();

    /**
     * 30 minutes (1800000 ms); AbCloudConfig.init passes it to the scheduler as the minimum
     * polling interval.
     */
    private long cacheExpireMs = 30 * 60 * 1000;

    public CacheConfig() {}

    public CacheConfig setRequester(RequestSender requester) {
        this.requester = requester;
        return this;
    }

    public CacheConfig setSerializer(Serializer serializer) {
        this.serializer = serializer;
        return this;
    }

    public CacheConfig setReporter(StatReporter reporter) {
        // Null is ignored, so the no-op default stays and getReporter does not return null.
        if (reporter != null) {
            this.reporter = reporter;
        }
        return this;
    }

    public RequestSender getRequester() {
        return requester;
    }

    public Serializer getSerializer() {
        return serializer;
    }

    public StatReporter getReporter() {
        return reporter;
    }

    public long getCacheExpireMs() {
        return cacheExpireMs;
    }
}
