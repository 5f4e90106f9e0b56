/*
 * Keeps one shared map from record id to its extra request parameters, guarded by the instance
 * lock.
 */
package com.tencent.qqlive.downloadproxy.tvkhttpproxy.vinfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Extra request parameters of each record's video-info request, by record id.
 */
public class TVKCGIConfig {
    private static final TVKCGIConfig INSTANCE = new TVKCGIConfig();
    private final Map<String, Map<String, String>> requestExtParams = new HashMap<>();

    public static TVKCGIConfig getInstance() {
        return INSTANCE;
    }

    /**
     * A later call for the same record id replaces the earlier map.
     */
    public synchronized void setRequestExtParam(String recordId, Map<String, String> params) {
        requestExtParams.put(recordId, params);
    }

    /**
     * Gives null when no parameters were set for the record id.
     */
    public synchronized Map<String, String> getRequestExtParam(String recordId) {
        return requestExtParams.get(recordId);
    }
}
