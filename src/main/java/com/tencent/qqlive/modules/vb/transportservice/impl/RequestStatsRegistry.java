/*
 * Process-wide table of RequestMetrics keyed by request id, backed by a ConcurrentHashMap so that
 * different threads can add, look up and remove entries. An entry must be created with createStats
 * before any setter takes effect. Each setter looks the entry up and, when it is absent (for
 * example after removeStats), does nothing and returns false. getStats hands out the live metrics
 * object held in the map.
 */
package com.tencent.qqlive.modules.vb.transportservice.impl;

import java.util.concurrent.ConcurrentHashMap;

import com.tencent.qqlive.modules.vb.transportservice.api.RequestMetrics;

class RequestStatsRegistry {
    /**
     * Keyed by the int request id, autoboxed to Integer. ConcurrentHashMap rejects null keys and
     * values, which autoboxing and the new RequestMetrics in createStats never produce.
     */
    private ConcurrentHashMap<Integer, RequestMetrics> statsMap;

    private RequestStatsRegistry() {
        statsMap = new ConcurrentHashMap<>();
    }

    //inner class, 单例
    private static class SingletonHolder {
        /**
         * Created when SingletonHolder is first touched, that is, on the first getInstance call;
         * class initialisation makes this lazy and thread-safe without locks.
         */
        private static RequestStatsRegistry instance = new RequestStatsRegistry();
    }

    static RequestStatsRegistry getInstance() {
        return SingletonHolder.instance;
    }


    /**
     * put replaces any existing entry, so calling this twice with the same id discards any metrics
     * already recorded for that id.
     */
    void createStats(int requestId) {
        statsMap.put(requestId, new RequestMetrics());
    }

    /**
     * After removal, every setter for this id returns false and getStats returns null until
     * createStats is called again.
     */
    void removeStats(int requestId) {
        statsMap.remove(requestId);
    }

    RequestMetrics getStats(int requestId) {
        return statsMap.get(requestId);
    }

    /**
     * Pattern shared by every setter below: a missing entry means the request was never registered
     * or was already removed, and the false return reports this.
     */
    boolean setStartTime(int requestId, long startTime) {
        RequestMetrics metrics = statsMap.get(requestId);
        if (metrics != null) {
            metrics.setStartTime(startTime);
            return true;
        }
        return false;
    }

    boolean setEndTime(int requestId, long endTime) {
        RequestMetrics metrics = statsMap.get(requestId);
        if (metrics != null) {
            metrics.setEndTime(endTime);
            return true;
        }
        return false;
    }

    boolean setDnsTime(int requestId, long dnsTime) {
        RequestMetrics metrics = statsMap.get(requestId);
        if (metrics != null) {
            metrics.setDnsDuration(dnsTime);
            return true;
        }
        return false;
    }

    boolean setConnectTime(int requestId, long connectTime) {
        RequestMetrics metrics = statsMap.get(requestId);
        if (metrics != null) {
            metrics.setConnectDuration(connectTime);
            return true;
        }
        return false;
    }

    /**
     * The value is stored as the secure-connect duration, whatever the parameter is named.
     */
    boolean setSslTime(int requestId, long requestEndTime) {
        RequestMetrics metrics = statsMap.get(requestId);
        if (metrics != null) {
            metrics.setSecureConnectDuration(requestEndTime);
            return true;
        }
        return false;
    }

    boolean setRequestSentTime(int requestId, long requestEndTime) {
        RequestMetrics metrics = statsMap.get(requestId);
        if (metrics != null) {
            metrics.setRequestDuration(requestEndTime);
            return true;
        }
        return false;
    }

    boolean setSuccess(int requestId, boolean success) {

        RequestMetrics metrics = statsMap.get(requestId);
        if (metrics != null) {
            metrics.setSuccess(success);
            return true;
        }
        return false;
    }

    boolean setStatusCode(int requestId, int status) {
        RequestMetrics metrics = statsMap.get(requestId);
        if (metrics != null) {
            metrics.setStatusCode(status);
            return true;
        }
        return false;
    }

    boolean setProtocolType(int requestId, int protocolType) {
        RequestMetrics metrics = statsMap.get(requestId);
        if (metrics != null) {
            metrics.setProtocolType(protocolType);
            return true;
        }
        return false;
    }

    /**
     * The argument is stored as the host, whatever the parameter is named.
     */
    boolean setHost(int requestId, String protocol) {
        RequestMetrics metrics = statsMap.get(requestId);
        if (metrics != null) {
            metrics.setHost(protocol);
            return true;
        }
        return false;
    }

    boolean setRemoteIp(int requestId, String remoteIp) {
        RequestMetrics metrics = statsMap.get(requestId);
        if (metrics != null) {
            metrics.setRemoteIp(remoteIp);
            return true;
        }
        return false;
    }

    boolean setUrl(int requestId, String url) {
        RequestMetrics metrics = statsMap.get(requestId);
        if (metrics != null) {
            metrics.setUrl(url);
            return true;
        }
        return false;
    }

    /**
     * The value lands in the total-duration field, separate from the start and end times set
     * above.
     */
    boolean setResponseTime(int requestId, long responseTime) {
        RequestMetrics metrics = statsMap.get(requestId);
        if (metrics != null) {
            metrics.setTotalDuration(responseTime);
            return true;
        }
        return false;
    }


}
