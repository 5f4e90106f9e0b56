/*
 * Holds one process-wide concurrent map from a string key to an entry made of a request id, the
 * request and its response.
 */
package com.tencent.submarine.business.mvvm.model;

import com.tencent.qqlive.protocol.pb.PageRequest;
import com.tencent.qqlive.protocol.pb.PageResponse;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

class PageRequestCache {

    public static class CacheEntity {
        public int requestId;
        public PageRequest request;
        public PageResponse response;

        public CacheEntity(int requestId, PageRequest request, PageResponse response) {
            this.requestId = requestId;
            this.request = request;
            this.response = response;
        }
    }

    /**
     * Static and shared by all users; the concurrent map allows access from several threads, but
     * the entries' fields are public and can be changed.
     */
    public static final Map<String, CacheEntity> CACHE_PAGE_RESPONSE = new ConcurrentHashMap<>();

    public PageRequestCache() {
    }
}
