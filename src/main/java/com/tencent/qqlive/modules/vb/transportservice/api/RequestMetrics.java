/*
 * Mutable holder for one request's timing, outcome and endpoint details, filled through setters
 * and read back through getters. None of the fields is computed from another: totalDuration,
 * success and statusCode are each set on their own, and setting the start and end times does not
 * change totalDuration. Numeric fields read 0 and the flag reads false until set.
 */
package com.tencent.qqlive.modules.vb.transportservice.api;

/**
 * <p>
 * 网络层度量信息，包含启动阶段到最终响应阶段耗时统计。
 * </p>
 */

public class RequestMetrics {
    /** 请求用时信息 */
    private long startTime;
    /**
     * Each timing is only stored here; no unit is applied in this class.
     */
    private long endTime;
    private long dnsDuration;
    private long connectDuration;
    private long secureConnectDuration;
    private long requestDuration;
    private long responseDuration;
    /** 最后执行的结果时长 */
    private long totalDuration;

    /**
     * Independent of statusCode; a caller may set either one without the other.
     */
    private boolean success;
    private int statusCode;

    /** 协议信息 */
    private String protocol = "";

    /**
     * Text fields start as empty strings so the getters return "" rather than null unless a setter
     * is given null.
     */
    private String url = "";
    private String host = "";
    private String remoteIp = "";

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getDnsDuration() {
        return dnsDuration;
    }

    public void setDnsDuration(long dnsDuration) {
        this.dnsDuration = dnsDuration;
    }

    public long getConnectDuration() {
        return connectDuration;
    }

    public void setConnectDuration(long connectDuration) {
        this.connectDuration = connectDuration;
    }

    public long getSecureConnectDuration() {
        return secureConnectDuration;
    }

    public void setSecureConnectDuration(long secureConnectDuration) {
        this.secureConnectDuration = secureConnectDuration;
    }

    public long getRequestDuration() {
        return requestDuration;
    }

    public void setRequestDuration(long requestDuration) {
        this.requestDuration = requestDuration;
    }

    public long getResponseDuration() {
        return responseDuration;
    }

    public void setResponseDuration(long responseDuration) {
        this.responseDuration = responseDuration;
    }

    public int getStatusCode() {
        return statusCode;
    }

    /**
     * Only sets the stored total; it is not checked against startTime, endTime or the phase
     * durations.
     */
    public void setTotalDuration(long totalDuration) {
        this.totalDuration = totalDuration;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getProtocol() {
        return protocol;
    }

    /**
     * Accepts null, which replaces the empty-string default.
     */
    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getRemoteIp() {
        return remoteIp;
    }

    public void setRemoteIp(String remoteIp) {
        this.remoteIp = remoteIp;
    }

    public long getTotalDuration() {
        return totalDuration;
    }
}
