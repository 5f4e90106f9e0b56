/*
 * Holds the settings for one transport request: a body of generic type D, method, URL, headers,
 * protocol, four timeouts and several flags. The defaults are POST, HTTP, keep-alive on and retry
 * on. Every setter writes one field and returns this, so calls chain in any order. A second set of
 * accessors under other names reads and writes the same fields, so setAddress and setUrl overwrite
 * each other, and getConnTimeOut returns what setConnectTimeout stored. The only fields these
 * second-set accessors add are ip and asyncRequest.
 */
package com.tencent.qqlive.modules.vb.transportservice.export.request;

import com.tencent.qqlive.modules.vb.transportservice.export.VBTransportMethod;
import com.tencent.qqlive.modules.vb.transportservice.impl.VBTransportProtocolType;

import java.util.List;
import java.util.Map;

/**
 * Declares no abstract methods; subclasses such as the byte[] request fix D. All fields are public
 * and mutable, with no synchronization, so a request should not be changed while another thread
 * reads it.
 */
public abstract class VBTransportBaseRequest<D> {
    public D body;//请求体
    public VBTransportMethod method = VBTransportMethod.POST;//默认POST
    /**
     * url, tag and logTag start as empty strings rather than null, so a request that never sets
     * them still returns non-null values from their getters.
     */
    public String url = "";//请求 url
    public long requestId;//请求id
    public String tag = "";//请求标签
    public String logTag = "";//打印日志的时候，区分来源业务

    /**
     * Both header maps start as null, not empty; use hasHeaders and hasMultiHeaders before
     * iterating.
     */
    public Map<String, String> headers;//应用层自定义头
    public Map<String, List<String>> multiHeaders;//应用层自定义多值头
    public VBTransportProtocolType protocolType = VBTransportProtocolType.HTTP;

    /**
     * Defaults to false, and isReturnOriginalResponse reads this same flag.
     */
    public boolean retainResponse;//是否保留 response

    public boolean keepAlive = true;
    /**
     * All four timeouts default to 0.0 and accept any double; this class does no range check.
     */
    public double connectTimeout;
    public double readTimeout;
    public double writeTimeout;
    public double dnsTimeout;
    public boolean allowRetry = true;//是否允许重试
    public boolean useCellularNetwork = false;//默认不强行使用蜂窝网络


    public boolean isAllowRetry() {
        return allowRetry;
    }

    public boolean isUseCellularNetwork(){
        return useCellularNetwork;
    }

    /**
     * 请求id
     */
    public long getRequestId() {
        return requestId;
    }

    /**
     * 日志标签，打印日志时候用来区分来源
     */
    public String getLogTag() {
        return logTag;
    }

    /**
     * 请求标记
     */
    public String getTag() {
        return tag;
    }

    /**
     * 是否保留 response
     */
    public boolean isRetainResponse() {
        return retainResponse;
    }

    /**
     * 是否保持连接 keep-alive
     */
    public boolean isKeepAlive() {
        return keepAlive;
    }

    /**
     * 连接超时时间
     */
    public double getConnectTimeout() {
        return connectTimeout;
    }

    /**
     * 读取数据超时时间
     */
    public double getReadTimeout() {
        return readTimeout;
    }

    /**
     * 写入数据超时时间
     */
    public double getWriteTimeout() {
        return writeTimeout;
    }

    /**
     * 解析域名的超时时间
     */
    public double getDnsTimeout() {
        return dnsTimeout;
    }

    /**
     * 获取的body信息
     */
    public D getBody() {
        return body;
    }

    /**
     * 应用层自定义多值头
     */
    public Map<String, List<String>> getMultiHeaders() {
        return multiHeaders;
    }

    /**
     * False for a null map and for an empty one, so a fresh request and one given new HashMap<>()
     * both give false and callers can skip adding headers without their own null check.
     */
    public boolean hasMultiHeaders(){
        return multiHeaders!=null && multiHeaders.size() > 0;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public boolean hasHeaders(){
        return headers!=null && headers.size() > 0;
    }

    /**
     * 获取此次请求的地址
     */
    public String getUrl() {
        return url;
    }

    public VBTransportMethod getMethod() {
        return method;
    }

    public VBTransportProtocolType getProtocolType() {
        return protocolType;
    }

    /*======= build部分 =======*/

    public VBTransportBaseRequest<D> setBody(D body) {
        // Returns the base type, so after a chained call a subclass member needs a cast, for
        // example to reach isRawBytes on a bytes request.
        this.body = body;
        return this;
    }

    public VBTransportBaseRequest<D> setMultiHeaders(Map<String, List<String>> multiHeaders) {
        this.multiHeaders = multiHeaders;
        return this;
    }

    public VBTransportBaseRequest<D> setHeaders(Map<String, String> headers) {
        this.headers = headers;
        return this;
    }

    public VBTransportBaseRequest<D> setUrl(String url) {
        this.url = url;
        return this;
    }

    public VBTransportBaseRequest<D> setMethod(VBTransportMethod method) {
        this.method = method;
        return this;
    }

    public VBTransportBaseRequest<D> setProtocolType(VBTransportProtocolType type){
        protocolType = type;
        return this;
    }

    public VBTransportBaseRequest<D> setReadTimeout(double readTimeout) {
        this.readTimeout = readTimeout;
        return this;
    }

    public VBTransportBaseRequest<D> setRequestId(long requestId) {
        this.requestId = requestId;
        return this;
    }

    public VBTransportBaseRequest<D> setAllowRetry(boolean allowRetry){
        this.allowRetry = allowRetry;
        return this;
    }

    public VBTransportBaseRequest<D> setLogTag(String logTag) {
        this.logTag = logTag;
        return this;
    }

    public VBTransportBaseRequest<D> setUseCellularNetwork(boolean useCell){
        useCellularNetwork = useCell;
        return this;
    }

    public VBTransportBaseRequest<D> setWriteTimeout(double writeTimeout) {
        this.writeTimeout = writeTimeout;
        return this;
    }

    public VBTransportBaseRequest<D> setDnsTimeout(double dnsTimeout) {
        this.dnsTimeout = dnsTimeout;
        return this;
    }

    public VBTransportBaseRequest<D> setKeepAlive(boolean keepAlive) {
        this.keepAlive = keepAlive;
        return this;
    }

    public VBTransportBaseRequest<D> setConnectTimeout(double connectTimeout) {
        this.connectTimeout = connectTimeout;
        return this;
    }

    public VBTransportBaseRequest<D> setRetainResponse(boolean retainResponse) {
        this.retainResponse = retainResponse;
        return this;
    }

    public VBTransportBaseRequest<D> setTag(String tag) {
        this.tag = tag;
        return this;
    }

    /*======= names the transport and its callers use for the fields above =======*/

    public String ip;//直连 ip，空则走 dns
    public boolean asyncRequest;//true 时在线程池执行，否则在调用线程执行

    /**
     * ip and asyncRequest are written and read only through their own accessors here; no other
     * method in this class uses them.
     */
    public String getIp() {
        return ip;
    }

    public VBTransportBaseRequest<D> setIp(String ip) {
        this.ip = ip;
        return this;
    }

    public boolean isAsyncRequest() {
        return asyncRequest;
    }

    public VBTransportBaseRequest<D> setAsyncRequest(boolean asyncRequest) {
        this.asyncRequest = asyncRequest;
        return this;
    }

    /**
     * From here on each alias, apart from those for ip and asyncRequest, works on a field declared
     * above. getAddress returns url.
     */
    public String getAddress() {
        return url;
    }

    public VBTransportBaseRequest<D> setAddress(String address) {
        // Writes url, so whichever of setUrl or setAddress runs last decides the address.
        this.url = address;
        return this;
    }

    /**
     * Reads body, so it sees the value from either setBody or setData.
     */
    public D getData() {
        return body;
    }

    public VBTransportBaseRequest<D> setData(D data) {
        this.body = data;
        return this;
    }

    public Map<String, String> getHeader() {
        return headers;
    }

    public VBTransportBaseRequest<D> setHeader(Map<String, String> header) {
        this.headers = header;
        return this;
    }

    /**
     * Same null-or-empty rule as hasHeaders, because it delegates to it.
     */
    public boolean isHeaderValid() {
        return hasHeaders();
    }

    public Map<String, List<String>> getExtraHeaders() {
        return multiHeaders;
    }

    public boolean isExtraHeadersValid() {
        // Delegates to hasMultiHeaders, so a null or empty multiHeaders map gives false.
        return hasMultiHeaders();
    }

    public boolean isConnReuseEnable() {
        // Reads keepAlive, which starts as true, so reuse stays on unless setKeepAlive(false) or
        // setConnReuseEnable(false) is called.
        return keepAlive;
    }

    public boolean isRetryEnable() {
        // Reads allowRetry, which starts as true.
        return allowRetry;
    }

    public VBTransportBaseRequest<D> setConnReuseEnable(boolean connReuseEnable) {
        this.keepAlive = connReuseEnable;
        return this;
    }

    public VBTransportBaseRequest<D> setRetryEnable(boolean retryEnable) {
        this.allowRetry = retryEnable;
        return this;
    }

    public boolean isTryUseCellularNetwork() {
        // Reads the same flag as isUseCellularNetwork, which defaults to false.
        return useCellularNetwork;
    }

    public boolean isReturnOriginalResponse() {
        return retainResponse;
    }

    public double getConnTimeOut() {
        // Same field as getConnectTimeout; for example, setConnectTimeout(5.0) makes this return
        // 5.0.
        return connectTimeout;
    }

    public VBTransportBaseRequest<D> setConnTimeOut(double connTimeOut) {
        this.connectTimeout = connTimeOut;
        return this;
    }

    public double getReadTimeOut() {
        return readTimeout;
    }

    public VBTransportBaseRequest<D> setReadTimeOut(double readTimeOut) {
        this.readTimeout = readTimeOut;
        return this;
    }

    public double getWriteTimeOut() {
        return writeTimeout;
    }

    public VBTransportBaseRequest<D> setWriteTimeOut(double writeTimeOut) {
        this.writeTimeout = writeTimeOut;
        return this;
    }

    public double getDNSTimeOut() {
        // Same field as getDnsTimeout and setDnsTimeout.
        return dnsTimeout;
    }

    public VBTransportBaseRequest<D> setDNSTimeOut(double dnsTimeOut) {
        this.dnsTimeout = dnsTimeOut;
        return this;
    }
}
