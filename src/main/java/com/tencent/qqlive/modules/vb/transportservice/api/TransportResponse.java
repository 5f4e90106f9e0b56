/*
 * Wraps a response code and raw data bytes, with optional timing metrics.
 */
package com.tencent.qqlive.modules.vb.transportservice.api;

/**
 * 网络层响应数据包装类
 */

public class TransportResponse {
    private int code;

    /** 耗时相关信息 */
    private RequestMetrics metrics;

    /** 二进制数据 */
    private byte[] data;

    /**
     * Leaves metrics null, so callers of getMetrics must handle null.
     */
    public TransportResponse(int code, byte[] data) {
        this.code = code;
        this.data = data;
    }

    public TransportResponse(int code, byte[] data, RequestMetrics requestMetrics) {
        this.code = code;
        this.data = data;
        this.metrics = requestMetrics;
    }

    public byte[] getData() {
        return data;
    }

    public RequestMetrics getMetrics() {
        return metrics;
    }
}
