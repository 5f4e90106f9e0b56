/*
 * Carries one request's id, target IP, domain, body bytes and trace id. CachedDns.cacheHost reads
 * the IP and domain to pin that domain to the IP.
 */
package com.tencent.qqlive.modules.vb.transportservice.api;

/**
 * 网络层请求体数据
 */

public class TransportRequest {
    private int requestId;
    private String ip;
    private String domain;
    /** 二进制数组 */
    private byte[] body;
    private String traceId;

    /**
     * Leaves every field null or 0; cacheHost then stores nothing for this request.
     */
    public TransportRequest() {

    }

    public TransportRequest(int requestId, String ip, String domain, byte[] body, String traceId) {
        this.requestId = requestId;
        this.ip = ip;
        this.domain = domain;
        // The array reference is kept as given, not copied.
        this.body = body;
        this.traceId = traceId;
    }

    public byte[] getBody() {
        return body;
    }

    public int getRequestId() {
        return requestId;
    }

    public String getIp() {
        return ip;
    }

    public String getDomain() {
        return domain;
    }

    public String getTraceId() {
        return traceId;
    }
}
