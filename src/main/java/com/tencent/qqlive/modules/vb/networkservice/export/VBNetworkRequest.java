/*
 * Carries everything a caller sets for one request. VBNetworkAbsTask reads it when the task is
 * built and again when filling the transport request. An empty domain becomes the configured
 * server domain, and an empty URL makes the domain the transport address. The content type chooses
 * between a bytes request and a JSON request; for JSON the bytes are parsed as a UTF-8 JSON
 * object.
 */
package com.tencent.qqlive.modules.vb.networkservice.export;

import com.tencent.qqlive.modules.vb.networkservice.impl.VBRequestBodyContentType;

import java.util.List;
import java.util.Map;

/**
 * A request to the network service. The method defaults to POST, the protocol to HTTP and the
 * body content type to binary; retry is enabled and the cellular network is not forced.
 */
public class VBNetworkRequest {
    /**
     * Keys the task in the task listener, in the report info and in transport cancel. The task
     * copies it at construction, so changing it afterward does not reach a task already made.
     */
    private int mRequestId;
    private String mUrl;
    private String mDomain;
    /**
     * Sent as is for BINARY. For JSON it must decode as UTF-8 into a JSON object, or the task
     * finishes with an error without sending. A null body sends a JSON request with no data set.
     */
    private byte[] mRequestBytes;
    private String mTag;
    private VBNetworkMethod mMethod = VBNetworkMethod.POST;
    private VBNetworkProtocolType mProtocolType = VBNetworkProtocolType.HTTP;
    private VBRequestBodyContentType mContentType = VBRequestBodyContentType.BINARY;
    /**
     * All four timeouts are handed to the transport unchanged, in whatever unit the transport
     * reads them; the default is 0.
     */
    private double mConnTimeOut;
    private double mReadTimeOut;
    private double mWriteTimeOut;
    private double mDNSTimeOut;
    private boolean mRetryEnable = true;
    /**
     * Passed to the transport request through setUseCellularNetwork.
     */
    private boolean mTryUseCellularNetwork = false;
    /**
     * Sent as multi-value headers; the task's extend params go separately through setHeaders.
     */
    private Map<String, List<String>> mMultiValueHeaders;

    public int getRequestId() {
        return mRequestId;
    }

    public void setRequestId(int requestId) {
        mRequestId = requestId;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public String getDomain() {
        return mDomain;
    }

    public void setDomain(String domain) {
        mDomain = domain;
    }

    public byte[] getRequestBytes() {
        return mRequestBytes;
    }

    public void setRequestBytes(byte[] requestBytes) {
        mRequestBytes = requestBytes;
    }

    public String getTag() {
        return mTag;
    }

    public void setTag(String tag) {
        mTag = tag;
    }

    public VBNetworkMethod getMethod() {
        return mMethod;
    }

    public void setMethod(VBNetworkMethod method) {
        mMethod = method;
    }

    public VBNetworkProtocolType getProtocolType() {
        return mProtocolType;
    }

    public void setProtocolType(VBNetworkProtocolType protocolType) {
        mProtocolType = protocolType;
    }

    public VBRequestBodyContentType getContentType() {
        return mContentType;
    }

    public void setContentType(VBRequestBodyContentType contentType) {
        mContentType = contentType;
    }

    public double getConnTimeOut() {
        return mConnTimeOut;
    }

    public void setConnTimeOut(double connTimeOut) {
        mConnTimeOut = connTimeOut;
    }

    public double getReadTimeOut() {
        return mReadTimeOut;
    }

    public void setReadTimeOut(double readTimeOut) {
        mReadTimeOut = readTimeOut;
    }

    public double getWriteTimeOut() {
        return mWriteTimeOut;
    }

    public void setWriteTimeOut(double writeTimeOut) {
        mWriteTimeOut = writeTimeOut;
    }

    public double getDNSTimeOut() {
        return mDNSTimeOut;
    }

    public void setDNSTimeOut(double dnsTimeOut) {
        mDNSTimeOut = dnsTimeOut;
    }

    public boolean isRetryEnable() {
        return mRetryEnable;
    }

    public void setRetryEnable(boolean retryEnable) {
        mRetryEnable = retryEnable;
    }

    public boolean isTryUseCellularNetwork() {
        return mTryUseCellularNetwork;
    }

    public void setTryUseCellularNetwork(boolean tryUseCellularNetwork) {
        mTryUseCellularNetwork = tryUseCellularNetwork;
    }

    public Map<String, List<String>> getMultiValueHeaders() {
        return mMultiValueHeaders;
    }

    public void setMultiValueHeaders(Map<String, List<String>> multiValueHeaders) {
        mMultiValueHeaders = multiValueHeaders;
    }
}
