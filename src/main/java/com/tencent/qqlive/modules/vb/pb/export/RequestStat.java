/*
 * Mutable per-request statistics record that callers fill field by field and that a reporting
 * listener, such as the one in the stat filler, reads afterwards. Every field is private and
 * reached only through a plain getter and setter pair, with no validation, derivation or
 * synchronization. Nothing here computes a cost from the timestamps, so each value is whatever a
 * caller last stored. Writers on different threads need outside coordination, since no setter
 * locks.
 */
package com.tencent.qqlive.modules.vb.pb.export;

public class RequestStat {

    /**
     * These three strings start as empty strings rather than null, so readers can use them without
     * a null check until a setter stores null; every other String field starts as null.
     */
    private String traceId = "";
    private String clientV6Ip = "";
    private String extraInfo = "";

    /**
     * Timestamps and costs default to 0, so a 0 cannot be told apart from a value that was never
     * set; no unit is enforced by this class.
     */
    private long startTime;
    private long connectTime;
    private long sendTime;
    private long recvTime;
    private long firstByteTime;
    private long endTime;
    private long totalCost;
    private long retryTime;

    private String serverIp;
    private String clientIp;
    private String domain;

    private int httpCode;

    /**
     * Only a setter exists for retryCount, so once stored the value cannot be read back through
     * this class.
     */
    private int retryCount;

    private String networkType;

    private int errorCode;

    private long requestSize;

    private long responseSize;

    private long queueTime;

    private long dnsCost;

    private long sslCost;


    /**
     * requestId is held as a long and is set independently of the int ID under which the stat
     * manager keys this record.
     */
    private long requestId;
    private long serviceId;
    private String requestUrl;
    private int priority;

    private long connectCost;
    private long tlsCost;
    private long waitCost;
    private long readCost;
    private long cacheCost;
    private int redirectCount;
    /**
     * Defaults to false until setFromCache is called.
     */
    private boolean fromCache;
    /**
     * PbStatManager.createStat stores 0.0 for both coordinates when no location is available, so
     * (0.0, 0.0) may mean no location was known.
     */
    private double latitude;    // Get them from location module
    private double longitude;


    public long getStartTime() {
        return startTime;
    }

    /**
     * Stored as given: no ordering against connectTime, sendTime or endTime is checked, so a
     * caller can leave endTime earlier than startTime.
     */
    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getConnectTime() {
        return connectTime;
    }

    public void setConnectTime(long connectTime) {
        this.connectTime = connectTime;
    }

    public long getSendTime() {
        return sendTime;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    public long getRecvTime() {
        return recvTime;
    }

    public void setRecvTime(long recvTime) {
        this.recvTime = recvTime;
    }

    public long getFirstByteTime() {
        return firstByteTime;
    }

    public void setFirstByteTime(long firstByteTime) {
        this.firstByteTime = firstByteTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getTotalCost() {
        return totalCost;
    }

    /**
     * Not derived from startTime and endTime; with startTime 100 and endTime 250 set, totalCost
     * still reads 0 until this setter is called.
     */
    public void setTotalCost(long totalCost) {
        this.totalCost = totalCost;
    }

    public long getRetryTime() {
        return retryTime;
    }

    public void setRetryTime(long retryTime) {
        this.retryTime = retryTime;
    }

    public String getServerIp() {
        return serverIp;
    }

    public void setServerIp(String serverIp) {
        this.serverIp = serverIp;
    }

    public String getClientIp() {
        return clientIp;
    }

    public void setClientIp(String clientIp) {
        this.clientIp = clientIp;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getNetworkType() {
        return networkType;
    }

    public void setNetworkType(String networkType) {
        this.networkType = networkType;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getHttpCode() {
        return httpCode;
    }

    public void setHttpCode(int httpCode) {
        this.httpCode = httpCode;
    }

    public long getRequestSize() {
        return requestSize;
    }

    public void setRequestSize(long requestSize) {
        this.requestSize = requestSize;
    }

    public long getResponseSize() {
        return responseSize;
    }

    public void setResponseSize(long responseSize) {
        this.responseSize = responseSize;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public long getQueueTime() {
        return queueTime;
    }

    public void setQueueTime(long queueTime) {
        this.queueTime = queueTime;
    }

    public long getDnsCost() {
        return dnsCost;
    }

    public void setDnsCost(long dnsCost) {
        this.dnsCost = dnsCost;
    }

    public long getSslCost() {
        return sslCost;
    }

    public void setSslCost(long sslCost) {
        this.sslCost = sslCost;
    }

    public long getConnectCost() {
        return connectCost;
    }

    public void setConnectCost(long connectCost) {
        this.connectCost = connectCost;
    }

    public long getTlsCost() {
        return tlsCost;
    }

    public void setTlsCost(long tlsCost) {
        this.tlsCost = tlsCost;
    }

    public long getWaitCost() {
        return waitCost;
    }

    public void setWaitCost(long waitCost) {
        this.waitCost = waitCost;
    }

    public long getReadCost() {
        return readCost;
    }

    public void setReadCost(long readCost) {
        this.readCost = readCost;
    }

    public int getRedirectCount() {
        return redirectCount;
    }

    public void setRedirectCount(int redirectCount) {
        this.redirectCount = redirectCount;
    }

    public boolean isFromCache() {
        return fromCache;
    }

    public void setFromCache(boolean fromCache) {
        this.fromCache = fromCache;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    /**
     * Accepts null, which replaces the empty-string default, so getExtraInfo can return null after
     * such a call; setTraceId and setClientV6Ip behave the same way.
     */
    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public String getTraceId() {
        return traceId;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public String getClientV6Ip() {
        return clientV6Ip;
    }

    public void setClientV6Ip(String clientV6Ip) {
        this.clientV6Ip = clientV6Ip;
    }

    public long getCacheCost() {
        return cacheCost;
    }

    public void setCacheCost(long cacheCost) {
        this.cacheCost = cacheCost;
    }

    public long getServiceId() {
        return serviceId;
    }

    public void setServiceId(long serviceId) {
        this.serviceId = serviceId;
    }

    public String getRequestUrl() {
        return requestUrl;
    }

    public void setRequestUrl(String requestUrl) {
        this.requestUrl = requestUrl;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public long getRequestId() {
        return requestId;
    }

    public void setRequestId(long requestId) {
        this.requestId = requestId;
    }


}
