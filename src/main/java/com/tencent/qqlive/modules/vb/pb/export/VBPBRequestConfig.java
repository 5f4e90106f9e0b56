/*
 * Holds the settings for one protocol-buffer request as public fields, each readable directly or
 * through getters, with chainable setters that return the same instance. Several getter and setter
 * pairs are aliases over one field, so connectTimeout, readTimeout, writeTimeout, host, headers,
 * extraHeaders, dataType, interceptor and isRetryEnabled each have two access names. Defaults are
 * DEF data type, HTTP protocol and retry on; other fields start at null, 0.0 or false.
 */
package com.tencent.qqlive.modules.vb.pb.export;

import java.util.Map;

/**
 * 请求配置
 */
public class VBPBRequestConfig {
    /**
     * Maps here are stored and returned by reference, so a caller that changes one after handing
     * it over changes what this config reports.
     */
    public Map<String, String> cookies;
    public double retryBackoff;
    /**
     * Starts as DEF; getDataType and getPBDataType both return this field.
     */
    public VBPBDataType dataType = VBPBDataType.DEF;
    public double connectTimeout;
    public Map<String, String> headers;
    public double readTimeout;
    public String host;
    public double writeTimeout;
    public String serviceName;
    public Map<String, String> queryParams;

    /**
     * Starts true; isRetryEnabled and isRetryEnable read it, and setRetryEnabled and
     * setRetryEnable both write it.
     */
    public boolean isRetryEnabled = true;
    public VBPBProtocolType protocolType = VBPBProtocolType.HTTP;
    public boolean encrypted;
    // 是否启用缓存
    public boolean cacheEnabled;
    // 跟踪标记
    public String traceTag;
    // 额外的请求头
    public Map<String, String> extraHeaders;

    /**
     * Null unless set; getInterceptor and getRequestInterceptor return this same object, whose
     * onTrpcBuildVideoHead can supply the encoded video head for tRPC requests.
     */
    public IVBPBRequestInterceptor interceptor;

    public double getConnectTimeout() {
        return connectTimeout;
    }

    public Map<String, String> getCookies() {
        return cookies;
    }

    public double getRetryBackoff() {
        return retryBackoff;
    }

    public String getServiceName() {
        return serviceName;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public Map<String, String> getQueryParams() {
        return queryParams;
    }

    public VBPBDataType getDataType() {
        return dataType;
    }

    public Map<String, String> getExtraHeaders() {
        return extraHeaders;
    }

    public VBPBProtocolType getProtocolType() {
        return protocolType;
    }

    public double getReadTimeout() {
        return readTimeout;
    }

    public IVBPBRequestInterceptor getInterceptor() {
        return interceptor;
    }

    public String getTraceTag() {
        return traceTag;
    }

    public boolean isEncrypted() {
        return encrypted;
    }

    public String getHost() {
        return host;
    }

    public double getWriteTimeout() {
        return writeTimeout;
    }

    public boolean isRetryEnabled() {
        return this.isRetryEnabled;
    }

    /**
     * Setters return this, so new VBPBRequestConfig().setConnectTimeout(5).setRetryEnabled(false)
     * leaves connectTimeout at 5.0 and retry off on one object.
     */
    public VBPBRequestConfig setConnectTimeout(double connectTimeout) {
        this.connectTimeout = connectTimeout;
        return this;
    }

    public VBPBRequestConfig setRetryBackoff(double retryBackoff) {
        this.retryBackoff = retryBackoff;
        return this;
    }

    public VBPBRequestConfig setProtocolType(VBPBProtocolType protocolType) {
        this.protocolType = protocolType;
        return this;
    }

    public VBPBRequestConfig setCacheEnabled(boolean cacheEnabled) {
        this.cacheEnabled = cacheEnabled;
        return this;
    }

    public VBPBRequestConfig setRetryEnabled(boolean isRetryEnabled) {
        this.isRetryEnabled = isRetryEnabled;
        return this;
    }

    /**
     * None of these fields has a setter in this class, so callers assign them directly.
     */
    public String url;
    public double dnsTimeout;
    public boolean tryUseCellularNetwork;
    public String scene;
    public Map<String, String> pageParams;
    public Map<String, String> customTraceMap;
    public boolean responseEmptyAllowed;

    /**
     * Has no separate domain field and returns host.
     */
    public String getDomain() {
        return host;
    }

    public String getUrl() {
        return url;
    }

    public VBPBDataType getPBDataType() {
        return dataType;
    }

    public IVBPBRequestInterceptor getRequestInterceptor() {
        return interceptor;
    }

    /**
     * Returns the extraHeaders map, the same object getExtraHeaders returns.
     */
    public Map<String, String> getExtraDataMap() {
        return extraHeaders;
    }

    public Map<String, String> getHttpHeaderMap() {
        return headers;
    }

    /**
     * Replaces headers, so getHeaders and getHttpHeaderMap afterwards return this exact map.
     */
    public VBPBRequestConfig setHttpHeaderMap(Map<String, String> httpHeaderMap) {
        this.headers = httpHeaderMap;
        return this;
    }

    public double getConnTimeOut() {
        return connectTimeout;
    }

    /**
     * Writes connectTimeout, so between this and setConnectTimeout the later call wins;
     * setConnTimeOut(3) then setConnectTimeout(8) leaves 8.0.
     */
    public VBPBRequestConfig setConnTimeOut(double connTimeOut) {
        this.connectTimeout = connTimeOut;
        return this;
    }

    public double getReadTimeOut() {
        return readTimeout;
    }

    public VBPBRequestConfig setReadTimeOut(double readTimeOut) {
        this.readTimeout = readTimeOut;
        return this;
    }

    public double getWriteTimeOut() {
        return writeTimeout;
    }

    public VBPBRequestConfig setWriteTimeOut(double writeTimeOut) {
        this.writeTimeout = writeTimeOut;
        return this;
    }

    public double getDNSTimeOut() {
        return dnsTimeout;
    }

    /**
     * Unlike the other timeout aliases, this writes its own field, dnsTimeout, which stays 0.0
     * until set.
     */
    public VBPBRequestConfig setDNSTimeOut(double dnsTimeOut) {
        this.dnsTimeout = dnsTimeOut;
        return this;
    }

    public boolean isRetryEnable() {
        return isRetryEnabled;
    }

    public VBPBRequestConfig setRetryEnable(boolean retryEnable) {
        this.isRetryEnabled = retryEnable;
        return this;
    }

    public boolean getTryUseCellularNetwork() {
        return tryUseCellularNetwork;
    }

    public String getScene() {
        return scene;
    }

    public Map<String, String> getPageParams() {
        return pageParams;
    }

    public Map<String, String> getCustomTraceMap() {
        return customTraceMap;
    }

    /**
     * Chainable like the other setters; the flag is read back through the public field.
     */
    public VBPBRequestConfig setResponseEmptyAllowed(boolean responseEmptyAllowed) {
        this.responseEmptyAllowed = responseEmptyAllowed;
        return this;
    }
}
