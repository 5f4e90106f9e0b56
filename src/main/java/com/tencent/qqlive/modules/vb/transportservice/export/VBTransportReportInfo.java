/*
 * Mutable record of one network call's measurements: engine switches and their tuning values,
 * per-phase durations, timestamps, error details, the request target and two IP lists. Callers
 * fill it through setters and read it back through getters. No method derives one field from
 * another, so each value is whatever was set last. Only the two IP lists have logic: addConnIp and
 * addDnsIp append in insertion order and skip empty and repeated entries, and the getters return
 * the same list objects, not copies.
 */
package com.tencent.qqlive.modules.vb.transportservice.export;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class VBTransportReportInfo {
    /**
     * Read and written through getUseHttpEngine and setUseHttpEngine, whose names differ from this
     * field's.
     */
    private boolean mEnableHttpEngine;
    private int mErrorCode;
    /**
     * Has no initializer, so it is null until setErrorMessage is called, unlike the string fields
     * below that start as "".
     */
    private String mErrorMessage;
    private boolean mHttpEngineDomainEnableHttpDns;
    private boolean mHttpEngineDomainEnableNac;
    private boolean mHttpEngineEnableIPRace;
    private boolean mHttpEngineEnableV4V6Race;
    private int mHttpEngineHttpDnsIpNum;
    private int mHttpEngineHttpDnsMode;
    private long mHttpEngineIPRaceDelay;
    private int mHttpEngineNacIpNum;
    private long mHttpEngineV4V6RaceDelay;
    private boolean mIsHttps;
    /**
     * Null until setQUICStatInfo is called; the map is stored as given.
     */
    private Map<String, String> mQUICStatInfo;
    private long mRealReceiveStartTimeStamp;
    private long mRealReceiveTimeStamp;
    private long mRealSendTimeStamp;
    /**
     * The duration, retry and timestamp fields start at 0, so a phase that was never measured
     * reads as 0 rather than as missing.
     */
    private long mRealCallTimeSpent = 0;
    private long mQueueUpTimeSpent = 0;
    private long mDnsTimeSpent = 0;
    private long mSocketConnTimeSpent = 0;
    private long mTlsConnTimeSpent = 0;
    private long mRequestTimeSpent = 0;
    private long mResponseTimeSpent = 0;
    private long mCallTimeSpent = 0;
    private long mRetryTimes = 0;
    private boolean mUseQuicClient = false;
    private String mHttpVersion = "";
    private long mRttTimeSpent = 0;
    /**
     * Starts at -1 while the other numeric fields start at 0, so -1 is what a getter returns if no
     * level was ever set.
     */
    private long mSignalStrengthLevel = -1;
    private long mCallStartTs = 0;
    private long mCallEndTs = 0;
    private String mRequestDomain = "";
    private String mRequestIp = "";
    /**
     * Both lists are created with the object and never replaced, so their getters never return
     * null.
     */
    private List<String> mConnIpList = new ArrayList<>();
    private List<String> mDnsIpList = new ArrayList<>();

    /**
     * TextUtils.isEmpty covers both null and "", and contains scans the list linearly; calling
     * addConnIp("a"), then addConnIp("a"), addConnIp(null) and addConnIp("b") leaves the list as
     * [a, b].
     */
    public void addConnIp(String ip) {
        if (TextUtils.isEmpty(ip) || this.mConnIpList.contains(ip)) {
            return;
        }
        this.mConnIpList.add(ip);
    }

    /**
     * Follows the same filtering as addConnIp but on its own list, so one IP can appear in both
     * the connection list and the DNS list.
     */
    public void addDnsIp(String ip) {
        if (TextUtils.isEmpty(ip) || this.mDnsIpList.contains(ip)) {
            return;
        }
        this.mDnsIpList.add(ip);
    }

    public long getCallEndTs() {
        return this.mCallEndTs;
    }

    public long getCallStartTs() {
        return this.mCallStartTs;
    }

    public long getCallTimeSpent() {
        return this.mCallTimeSpent;
    }

    /**
     * Returns the backing list itself, so anything a caller adds to it bypasses the empty and
     * duplicate checks in addConnIp.
     */
    public List<String> getConnIpList() {
        return this.mConnIpList;
    }

    /**
     * Like getConnIpList, this exposes the live list rather than a copy.
     */
    public List<String> getDnsIpList() {
        return this.mDnsIpList;
    }

    public long getDnsTimeSpent() {
        return this.mDnsTimeSpent;
    }

    public int getErrorCode() {
        return this.mErrorCode;
    }

    public String getErrorMessage() {
        return this.mErrorMessage;
    }

    public boolean getHttpEngineDomainEnableHttpDns() {
        return this.mHttpEngineDomainEnableHttpDns;
    }

    public boolean getHttpEngineDomainEnableNac() {
        return this.mHttpEngineDomainEnableNac;
    }

    public boolean getHttpEngineEnableIPRace() {
        return this.mHttpEngineEnableIPRace;
    }

    public boolean getHttpEngineEnableV4V6Race() {
        return this.mHttpEngineEnableV4V6Race;
    }

    public int getHttpEngineHttpDnsIpNum() {
        return this.mHttpEngineHttpDnsIpNum;
    }

    public int getHttpEngineHttpDnsMode() {
        return this.mHttpEngineHttpDnsMode;
    }

    public long getHttpEngineIPRaceDelay() {
        return this.mHttpEngineIPRaceDelay;
    }

    public int getHttpEngineNacIpNum() {
        return this.mHttpEngineNacIpNum;
    }

    public long getHttpEngineV4V6RaceDelay() {
        return this.mHttpEngineV4V6RaceDelay;
    }

    public String getHttpVersion() {
        return this.mHttpVersion;
    }

    /**
     * Returns null if setQUICStatInfo was never called, and otherwise the same map the setter
     * received.
     */
    public Map<String, String> getQUICStatInfo() {
        return this.mQUICStatInfo;
    }

    public long getQueueUpTimeSpent() {
        return this.mQueueUpTimeSpent;
    }

    public long getRealCallTimeSpent() {
        return this.mRealCallTimeSpent;
    }

    public long getRealReceiveStartTimeStamp() {
        return this.mRealReceiveStartTimeStamp;
    }

    public long getRealReceiveTimeStamp() {
        return this.mRealReceiveTimeStamp;
    }

    public long getRealSendTimeStamp() {
        return this.mRealSendTimeStamp;
    }

    public String getRequestDomain() {
        return this.mRequestDomain;
    }

    public String getRequestIp() {
        return this.mRequestIp;
    }

    public long getRequestTimeSpent() {
        return this.mRequestTimeSpent;
    }

    public long getResponseTimeSpent() {
        return this.mResponseTimeSpent;
    }

    public long getRetryTimes() {
        return this.mRetryTimes;
    }

    public long getRttTimeSpent() {
        return this.mRttTimeSpent;
    }

    public long getSignalStrengthLevel() {
        return this.mSignalStrengthLevel;
    }

    public long getSocketConnTimeSpent() {
        return this.mSocketConnTimeSpent;
    }

    public long getTlsConnTimeSpent() {
        return this.mTlsConnTimeSpent;
    }

    /**
     * Reads mEnableHttpEngine.
     */
    public boolean getUseHttpEngine() {
        return this.mEnableHttpEngine;
    }

    public boolean getUseQuicClient() {
        return this.mUseQuicClient;
    }

    public boolean isIsHttps() {
        return this.mIsHttps;
    }

    public void setCallEndTs(long callEndTs) {
        this.mCallEndTs = callEndTs;
    }

    public void setCallStartTs(long callStartTs) {
        this.mCallStartTs = callStartTs;
    }

    /**
     * Stored as given; nothing here checks it against mCallEndTs minus mCallStartTs, so keeping
     * those values consistent is up to the caller.
     */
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

    public void setHttpEngineDomainEnableHttpDns(boolean enableHttpDns) {
        this.mHttpEngineDomainEnableHttpDns = enableHttpDns;
    }

    public void setHttpEngineDomainEnableNac(boolean enableNac) {
        this.mHttpEngineDomainEnableNac = enableNac;
    }

    public void setHttpEngineEnableIPRace(boolean enableIPRace) {
        this.mHttpEngineEnableIPRace = enableIPRace;
    }

    public void setHttpEngineEnableV4V6Race(boolean enableV4V6Race) {
        this.mHttpEngineEnableV4V6Race = enableV4V6Race;
    }

    public void setHttpEngineHttpDnsIpNum(int httpDnsIpNum) {
        this.mHttpEngineHttpDnsIpNum = httpDnsIpNum;
    }

    public void setHttpEngineHttpDnsMode(int httpDnsMode) {
        this.mHttpEngineHttpDnsMode = httpDnsMode;
    }

    public void setHttpEngineIPRaceDelay(long ipRaceDelay) {
        this.mHttpEngineIPRaceDelay = ipRaceDelay;
    }

    public void setHttpEngineNacIpNum(int nacIpNum) {
        this.mHttpEngineNacIpNum = nacIpNum;
    }

    public void setHttpEngineV4V6RaceDelay(long v4V6RaceDelay) {
        this.mHttpEngineV4V6RaceDelay = v4V6RaceDelay;
    }

    /**
     * Accepts null, which replaces the "" default, so readers cannot rely on a non-null version
     * string after this is called.
     */
    public void setHttpVersion(String httpVersion) {
        this.mHttpVersion = httpVersion;
    }

    public void setIsHttps(boolean isHttps) {
        this.mIsHttps = isHttps;
    }

    /**
     * Keeps a reference to the caller's map, so later changes to that map show through
     * getQUICStatInfo.
     */
    public void setQUICStatInfo(Map<String, String> quicStatInfo) {
        this.mQUICStatInfo = quicStatInfo;
    }

    public void setQueueUpTimeSpent(long queueUpTimeSpent) {
        this.mQueueUpTimeSpent = queueUpTimeSpent;
    }

    public void setRealCallTimeSpent(long realCallTimeSpent) {
        this.mRealCallTimeSpent = realCallTimeSpent;
    }

    public void setRealReceiveStartTimeStamp(long realReceiveStartTimeStamp) {
        this.mRealReceiveStartTimeStamp = realReceiveStartTimeStamp;
    }

    public void setRealReceiveTimeStamp(long realReceiveTimeStamp) {
        this.mRealReceiveTimeStamp = realReceiveTimeStamp;
    }

    public void setRealSendTimeStamp(long realSendTimeStamp) {
        this.mRealSendTimeStamp = realSendTimeStamp;
    }

    /**
     * Like setHttpVersion, a null argument replaces the "" default.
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

    public void setRetryTimes(long retryTimes) {
        this.mRetryTimes = retryTimes;
    }

    /**
     * The parameter has the field's name, so the this. qualifier is what makes the assignment
     * reach the field.
     */
    public void setRttTimeSpent(long mRttTimeSpent) {
        this.mRttTimeSpent = mRttTimeSpent;
    }

    /**
     * Any value passed here, including -1, overwrites the -1 default.
     */
    public void setSignalStrengthLevel(long signalStrengthLevel) {
        this.mSignalStrengthLevel = signalStrengthLevel;
    }

    public void setSocketConnTimeSpent(long socketConnTimeSpent) {
        this.mSocketConnTimeSpent = socketConnTimeSpent;
    }

    public void setTlsConnTimeSpent(long tlsConnTimeSpent) {
        this.mTlsConnTimeSpent = tlsConnTimeSpent;
    }

    /**
     * Writes mEnableHttpEngine, the field behind getUseHttpEngine.
     */
    public void setUseHttpEngine(boolean useHttpEngine) {
        this.mEnableHttpEngine = useHttpEngine;
    }

    /**
     * The parameter shadows the field, so the this. qualifier is needed for the assignment to
     * reach the field.
     */
    public void setUseQuicClient(boolean mUseQuicClient) {
        this.mUseQuicClient = mUseQuicClient;
    }
}
