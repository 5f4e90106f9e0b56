/*
 * Mutable description of one outgoing request: the packed payload with its id and tag, and
 * addressing by url, domain and cmd. It also holds per-phase timeouts, the protocol, retry and
 * cellular options, and trace settings. Each setter returns this, so a request can be filled in
 * one chained expression, and no value is validated here.
 */
package com.tencent.qqlive.modules.vb.jce.impl;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.modules.vb.jce.export.VBJCEProtocolType;

import java.util.Map;

public class VBJCENetworkRequest {


    private String mCmd;
    /**
     * Timeouts are doubles that default to 0; no unit is fixed by this class.
     */
    private double mConnTimeOut;
    private Map<String, String> mCustomTraceMap;
    private double mDNSTimeOut;
    private String mDomain;
    private double mReadTimeOut;

    /**
     * Starts null despite the NonNull getter, until setRequestMark is called.
     */
    private String mRequestMark;
    /**
     * Defaults: retry on, cellular off, trace report off, protocol HTTP.
     */
    private boolean isRetryEnable = true;
    private boolean isTryUseCellularNetwork = false;
    private VBJCEProtocolType mProtocolType = VBJCEProtocolType.HTTP;
    private boolean mHitTraceReport = false;
    private int mRequestId;
    private byte[] mRequestBytes;
    private String mTag;
    private String mUrl;
    private double mWriteTimeOut;

    public VBJCENetworkRequest() {

    }

    /**
     * Sets only id, payload and tag. The array is kept by reference, so later writes to pkgBuff
     * show through getRequestBytes.
     */
    public VBJCENetworkRequest(int reqId, byte[] pkgBuff, String tag) {
        mRequestId = reqId;
        mRequestBytes = pkgBuff;
        mTag =tag;
    }

    public String getCmd() {
        return mCmd;
    }

    public double getConnTimeOut() {
        return mConnTimeOut;
    }

    public Map<String, String> getCustomTraceMap() {
        return mCustomTraceMap;
    }

    public double getDNSTimeOut() {
        return mDNSTimeOut;
    }

    public String getDomain() {
        return mDomain;
    }

    @NonNull
    public VBJCEProtocolType getProtocolType() {
        return mProtocolType;
    }

    public double getReadTimeOut() {
        return mReadTimeOut;
    }

    public byte[] getRequestBytes() {
        return mRequestBytes;
    }

    public int getRequestId() {
        return mRequestId;
    }

    @NonNull
    public String getRequestMark() {
        return mRequestMark;
    }

    public String getTag() {
        return mTag;
    }

    public String getUrl() {
        return mUrl;
    }

    public double getWriteTimeOut() {
        return mWriteTimeOut;
    }

    public boolean isHitTraceReport() {
        return mHitTraceReport;
    }

    public boolean isRetryEnable() {
        return isRetryEnable;
    }

    public boolean isTryUseCellularNetwork() {
        return isTryUseCellularNetwork;
    }

    @NonNull
    public VBJCENetworkRequest setCmd(String cmd) {
        mCmd = cmd;
        return this;
    }

    @NonNull
    public VBJCENetworkRequest setConnTimeOut(double connTimeOut) {
        mConnTimeOut = connTimeOut;
        return this;
    }

    @NonNull
    public VBJCENetworkRequest setCustomTraceMap(@Nullable Map<String, String> customTraceMap) {
        // Passing null clears any previously set trace map.
        mCustomTraceMap = customTraceMap;
        return this;
    }

    @NonNull
    public VBJCENetworkRequest setDNSTimeOut(double dNSTimeOut) {
        mDNSTimeOut = dNSTimeOut;
        return this;
    }

    @NonNull
    public VBJCENetworkRequest setDomain(@Nullable String domain) {
        mDomain = domain;
        return this;
    }

    @NonNull
    public VBJCENetworkRequest setHitTraceReport(boolean hitTraceReport) {
        mHitTraceReport = hitTraceReport;
        return this;
    }

    @NonNull
    public VBJCENetworkRequest setProtocolType(@NonNull VBJCEProtocolType protocolType) {
        mProtocolType = protocolType;
        return this;
    }

    @NonNull
    public VBJCENetworkRequest setReadTimeOut(double readTimeOut) {
        mReadTimeOut = readTimeOut;
        return this;
    }

    @NonNull
    public VBJCENetworkRequest setRequestBytes(byte[] requestBytes) {
        // Also stores the array by reference without copying it.
        mRequestBytes = requestBytes;
        return this;
    }

    @NonNull
    public VBJCENetworkRequest setRequestId(int requestId) {
        mRequestId = requestId;
        return this;
    }

    @NonNull
    public VBJCENetworkRequest setRequestMark(@NonNull String requestMark) {
        mRequestMark = requestMark;
        return this;
    }

    @NonNull
    public VBJCENetworkRequest setRetryEnable(boolean retryEnable) {
        isRetryEnable = retryEnable;
        return this;
    }

    @NonNull
    public VBJCENetworkRequest setTag(String tag) {
        mTag = tag;
        return this;
    }

    @NonNull
    public VBJCENetworkRequest setTryUseCellularNetwork(boolean tryUseCellularNetwork) {
        isTryUseCellularNetwork = tryUseCellularNetwork;
        return this;
    }

    @NonNull
    public VBJCENetworkRequest setUrl(@Nullable String url) {
        mUrl = url;
        return this;
    }

    @NonNull
    public VBJCENetworkRequest setWriteTimeOut(double writeTimeOut) {
        mWriteTimeOut = writeTimeOut;
        return this;
    }
}
