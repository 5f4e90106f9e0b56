/*
 * Mutable description of one network request. Setters return this, so calls can be chained, and
 * the object is handed to VBPBNetwork.sendRequest.
 */
package com.tencent.qqlive.modules.vb.pb.impl;

import com.tencent.qqlive.modules.vb.pb.export.VBPBProtocolType;

import java.util.Map;

public class VBPBNetworkRequest {

    /**
     * Zero when the no-argument constructor is used and no id is set.
     */
    private int mRequestId;
    /**
     * The array is stored by reference; setters and the constructor keep the caller's array, and
     * the getter returns that same array.
     */
    private byte[] mRequestBytes;
    private String mRequestMark; // 唯一标识
    /**
     * Stored by reference, so later changes the caller makes to the map are seen here.
     */
    private Map<String, String> mCustomTraceMap;
    private String mDomain;
    private String mUrl;
    private String mCmd;
    /**
     * The four timeouts default to 0.0 and are only carried here; their unit and meaning for zero
     * are left to the network implementation.
     */
    private double mDNSTimeOut;
    private double mConnTimeOut;
    private double mWriteTimeOut;
    private double mReadTimeOut;

    /**
     * Defaults: retry on, cellular off, protocol HTTP, trace report off and limiting off, unless a
     * setter changes them.
     */
    private boolean isRetryEnable = true;
    private boolean isTryUseCellularNetwork = false; // 默认不使用cellular发送
    private VBPBProtocolType mProtocolType = VBPBProtocolType.HTTP;
    private String mTag;
    private boolean mHitTraceReport = false;
    private boolean mLimitEnable = false;

    /**
     * Sets only id, bytes and tag. Every other field keeps its declared default.
     */
    public VBPBNetworkRequest(int requestId, byte[] requestBytes, String tag) {
        mRequestId = requestId;
        mRequestBytes = requestBytes;
        mTag = tag;
    }

    /**
     * Leaves the id 0 and the bytes, tag, mark, domain, url and cmd null until their setters are
     * called.
     */
    public VBPBNetworkRequest() {
    }

    public int getRequestId() {
        return mRequestId;
    }

    /**
     * Returns this, e.g. new VBPBNetworkRequest().setRequestId(1).setCmd(cmd) builds the request
     * in one expression.
     */
    public VBPBNetworkRequest setRequestId(int requestId) {
        mRequestId = requestId;
        return this;
    }

    public byte[] getRequestBytes() {
        return mRequestBytes;
    }

    public VBPBNetworkRequest setRequestBytes(byte[] requestBytes) {
        mRequestBytes = requestBytes;
        return this;
    }

    public Map<String, String> getCustomTraceMap() {
        return mCustomTraceMap;
    }

    public VBPBNetworkRequest setCustomTraceMap(Map<String, String> customTraceMap) {
        mCustomTraceMap = customTraceMap;
        return this;
    }

    public String getDomain() {
        return mDomain;
    }

    public VBPBNetworkRequest setDomain(String domain) {
        mDomain = domain;
        return this;
    }

    public String getUrl() {
        return mUrl;
    }

    public VBPBNetworkRequest setUrl(String url) {
        mUrl = url;
        return this;
    }

    public String getCmd() {
        return mCmd;
    }

    public VBPBNetworkRequest setCmd(String cmd) {
        mCmd = cmd;
        return this;
    }

    public String getRequestMark() {
        return mRequestMark;
    }

    /**
     * The mark is only stored; nothing in this class checks that it is unique.
     */
    public VBPBNetworkRequest setRequestMark(String requestMark) {
        mRequestMark = requestMark;
        return this;
    }

    public double getDNSTimeOut() {
        return mDNSTimeOut;
    }

    public VBPBNetworkRequest setDNSTimeOut(double DNSTimeOut) {
        mDNSTimeOut = DNSTimeOut;
        return this;
    }

    public double getConnTimeOut() {
        return mConnTimeOut;
    }

    public VBPBNetworkRequest setConnTimeOut(double connTimeOut) {
        mConnTimeOut = connTimeOut;
        return this;
    }

    public double getWriteTimeOut() {
        return mWriteTimeOut;
    }

    public VBPBNetworkRequest setWriteTimeOut(double writeTimeOut) {
        mWriteTimeOut = writeTimeOut;
        return this;
    }

    public double getReadTimeOut() {
        return mReadTimeOut;
    }

    public VBPBNetworkRequest setReadTimeOut(double readTimeOut) {
        mReadTimeOut = readTimeOut;
        return this;
    }

    public boolean isRetryEnable() {
        return isRetryEnable;
    }

    public VBPBNetworkRequest setRetryEnable(boolean retryEnable) {
        isRetryEnable = retryEnable;
        return this;
    }

    public boolean isTryUseCellularNetwork() {
        return isTryUseCellularNetwork;
    }

    /**
     * Only records the preference; whether cellular is actually used depends on the network
     * implementation.
     */
    public VBPBNetworkRequest setTryUseCellularNetwork(boolean tryUseCellularNetwork) {
        isTryUseCellularNetwork = tryUseCellularNetwork;
        return this;
    }

    public VBPBProtocolType getProtocolType() {
        return mProtocolType;
    }

    /**
     * A null protocol type is stored as given; there is no fallback to HTTP here.
     */
    public VBPBNetworkRequest setProtocolType(VBPBProtocolType protocolType) {
        mProtocolType = protocolType;
        return this;
    }

    public String getTag() {
        return mTag;
    }

    public VBPBNetworkRequest setTag(String tag) {
        mTag = tag;
        return this;
    }

    public boolean isHitTraceReport() {
        return mHitTraceReport;
    }

    public VBPBNetworkRequest setHitTraceReport(boolean hitTraceReport) {
        mHitTraceReport = hitTraceReport;
        return this;
    }

    public boolean isLimitEnable() {
        return mLimitEnable;
    }

    /**
     * This flag is per request, separate from the global VBPBInitTask.isNetRequestLimited switch.
     */
    public VBPBNetworkRequest setLimitEnable(boolean limitEnable) {
        mLimitEnable = limitEnable;
        return this;
    }
}
