/*
 * Each getter returns its field as it stands, and each setter overwrites one field with its
 * argument, with no checks, copying or unit conversion. No field is derived from another: the call
 * time spent, for example, is stored as given and is not computed from the call start and end
 * timestamps. Since every setter touches only its own field, setters can be called in any order
 * and any number of times, and the last write wins.
 */
package com.tencent.qqlive.modules.vb.pb.impl;

import java.util.Map;

/**
 * Plain holder of transport-level figures for one request. It reaches VBPBReport.report() through
 * VBPBNetworkResponse. Numbers default to 0, except the signal level, which defaults to -1.
 * Domain, IP and HTTP version default to empty strings, while the error message and the QUIC map
 * default to null.
 */
public class VBPBTransportReportInfo {
    // 请求耗时
    private long mRequestTimeSpent;
    // 响应耗时
    private long mResponseTimeSpent;
    // 排队耗时
    private long mQueueUpTimeSpent;
    // 信号强度等级，默认 -1
    private long mSignalStrengthLevel = -1;
    // 调用耗时
    private long mCallTimeSpent;
    // RTT耗时
    private long mRttTimeSpent;
    // Dns 解析耗时
    private long mDnsTimeSpent;
    // 请求域名
    private String mRequestDomain = "";
    // 请求IP
    private String mRequestIp = "";
    // http 版本，如http1.1,h2,h3等
    private String mHttpVersion = "";
    // 请求是否为https
    private boolean mIsHttps;
    // 实际调用耗时
    private long mRealCallTimeSpent;
    // Socket 连接时间
    private long mSocketConnTimeSpent;
    // TLS 连接时间
    private long mTlsConnTimeSpent;
    // 真实发送时间戳
    private long mRealSendTimeStamp;
    // 真实接收开始时间戳
    private long mRealReceiveStartTimeStamp;
    // 真实接收结束时间戳
    private long mRealReceiveEndTimeStamp;
    // 重试次数
    private long mRetryTimes;
    // 调用开始时间戳
    private long mCallStartTs;
    // 调用结束时间戳
    private long mCallEndTs;
    // QUIC请求返回的统计信息
    private Map<String, String> mQUICStatInfo;
    // 网络层错误码
    private int mErrorCode;
    // 网络层错误信息
    private String mErrorMessage;

    /**
     * Holds 0 until setCallEndTs is called; nothing here compares it with getCallStartTs, so the
     * pair is only as consistent as the code that sets it.
     */
    public long getCallEndTs() {
        return mCallEndTs;
    }

    public long getCallStartTs() {
        return mCallStartTs;
    }

    public long getCallTimeSpent() {
        return mCallTimeSpent;
    }

    public long getDnsTimeSpent() {
        return mDnsTimeSpent;
    }

    /**
     * Returns 0 until setErrorCode is called, so a 0 cannot tell an unset code apart from a code
     * of 0 that was set.
     */
    public int getErrorCode() {
        return mErrorCode;
    }

    /**
     * Starts as null, unlike the domain, IP and HTTP version, so code that prints or compares it
     * has to allow null.
     */
    public String getErrorMessage() {
        return mErrorMessage;
    }

    /**
     * Starts empty but is not kept non-null: setHttpVersion stores whatever it is given, null
     * included.
     */
    public String getHttpVersion() {
        return mHttpVersion;
    }

    /**
     * Returns the stored map itself, not a copy, so edits made through it change what later
     * readers of this object see.
     */
    public Map<String, String> getQUICStatInfo() {
        return mQUICStatInfo;
    }

    public long getQueueUpTimeSpent() {
        return mQueueUpTimeSpent;
    }

    public long getRealCallTimeSpent() {
        return mRealCallTimeSpent;
    }

    public long getRealReceiveEndTimeStamp() {
        return mRealReceiveEndTimeStamp;
    }

    public long getRealReceiveStartTimeStamp() {
        return mRealReceiveStartTimeStamp;
    }

    public long getRealSendTimeStamp() {
        return mRealSendTimeStamp;
    }

    public String getRequestDomain() {
        return mRequestDomain;
    }

    public String getRequestIp() {
        return mRequestIp;
    }

    public long getRequestTimeSpent() {
        return mRequestTimeSpent;
    }

    public long getResponseTimeSpent() {
        return mResponseTimeSpent;
    }

    public long getRetryTimes() {
        return mRetryTimes;
    }

    public long getRttTimeSpent() {
        return mRttTimeSpent;
    }

    /**
     * A value of -1 means no level was written; any setter call, 0 included, replaces it.
     */
    public long getSignalStrengthLevel() {
        return mSignalStrengthLevel;
    }

    public long getSocketConnTimeSpent() {
        return mSocketConnTimeSpent;
    }

    public long getTlsConnTimeSpent() {
        return mTlsConnTimeSpent;
    }

    /**
     * false unless setHttps(true) was called.
     */
    public boolean isHttps() {
        return mIsHttps;
    }

    public void setCallEndTs(long callEndTs) {
        this.mCallEndTs = callEndTs;
    }

    public void setCallStartTs(long callStartTs) {
        this.mCallStartTs = callStartTs;
    }

    public void setCallTimeSpent(long callTimeSpent) {
        this.mCallTimeSpent = callTimeSpent;
    }

    public void setDnsTimeSpent(long dnsTimeSpent) {
        this.mDnsTimeSpent = dnsTimeSpent;
    }

    public void setErrorCode(int errorCode) {
        this.mErrorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.mErrorMessage = errorMessage;
    }

    public void setHttpVersion(String httpVersion) {
        this.mHttpVersion = httpVersion;
    }

    public void setHttps(boolean isHttps) {
        this.mIsHttps = isHttps;
    }

    /**
     * Keeps the caller's map reference, so later changes the caller makes to that map show up here
     * too.
     */
    public void setQUICStatInfo(Map<String, String> statInfo) {
        this.mQUICStatInfo = statInfo;
    }

    public void setQueueUpTimeSpent(long queueUpTimeSpent) {
        this.mQueueUpTimeSpent = queueUpTimeSpent;
    }

    public void setRealCallTimeSpent(long realCallTimeSpent) {
        this.mRealCallTimeSpent = realCallTimeSpent;
    }

    public void setRealReceiveEndTimeStamp(long realReceiveEndTimeStamp) {
        this.mRealReceiveEndTimeStamp = realReceiveEndTimeStamp;
    }

    public void setRealReceiveStartTimeStamp(long realReceiveStartTimeStamp) {
        this.mRealReceiveStartTimeStamp = realReceiveStartTimeStamp;
    }

    public void setRealSendTimeStamp(long realSendTimeStamp) {
        this.mRealSendTimeStamp = realSendTimeStamp;
    }

    /**
     * Stores the argument as is; passing null replaces the empty default with null.
     */
    public void setRequestDomain(String requestDomain) {
        this.mRequestDomain = requestDomain;
    }

    public void setRequestIp(String requestIp) {
        this.mRequestIp = requestIp;
    }

    public void setRequestTimeSpent(long requestTimeSpent) {
        this.mRequestTimeSpent = requestTimeSpent;
    }

    public void setResponseTimeSpent(long responseTimeSpent) {
        this.mResponseTimeSpent = responseTimeSpent;
    }

    /**
     * A count, not a duration, though it is stored as a long like the timings.
     */
    public void setRetryTimes(long retryTimes) {
        this.mRetryTimes = retryTimes;
    }

    public void setRttTimeSpent(long rttTimeSpent) {
        this.mRttTimeSpent = rttTimeSpent;
    }

    /**
     * Passing -1 brings back the not-set value the field starts with.
     */
    public void setSignalStrengthLevel(long signalStrengthLevel) {
        this.mSignalStrengthLevel = signalStrengthLevel;
    }

    public void setSocketConnTimeSpent(long socketConnTimeSpent) {
        this.mSocketConnTimeSpent = socketConnTimeSpent;
    }

    /**
     * Like the other duration setters, it takes the value as given; no unit is fixed here, so the
     * value means whatever unit the caller used.
     */
    public void setTlsConnTimeSpent(long tlsConnTimeSpent) {
        this.mTlsConnTimeSpent = tlsConnTimeSpent;
    }
}
