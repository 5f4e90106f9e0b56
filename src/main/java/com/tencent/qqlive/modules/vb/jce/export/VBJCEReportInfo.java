/*
 * Holds the metrics of one JCE request for reporting: error codes, packet lengths, per-stage
 * durations, start and end timestamps, connection details, location and a QUIC statistics map. It
 * is a plain mutable holder, and each value is written by its setter and read back by its getter
 * with no computation between fields. Durations and timestamps are stored independently, so no
 * duration is derived here from its start and end timestamps; callers must set both if both are
 * needed.
 */
package com.tencent.qqlive.modules.vb.jce.export;

import java.util.Map;

public class VBJCEReportInfo {

    private int mBucketId;

    /**
     * Three separate error codes: unpacking, general and business. Each stays 0 until its setter
     * is called.
     */
    private int mUnpackageErrorCode;
    private int mErrorCode;
    private int mBusinessErrCode;

    private boolean mIsHttps;
    private boolean mIsLongLink;

    private long mRequestPackageLength;
    private long mResponsePackageLength;

    /**
     * Package and unpackage each have a total plus header, JCE frame and Qmf frame parts; all are
     * stored separately, and nothing checks that the parts add up to the total.
     */
    private long mTotalTimeSpent;
    private long mRequestTimeSpent;
    private long mResponseTimeSpent;
    private long mPackageTimeSpent;
    private long mPackageHeaderTimeSpent;
    private long mPackageJCEFrameTimeSpent;
    private long mPackageQmfFrameTimeSpent;
    private long mUnpackageTimeSpent;
    private long mUnpackageHeaderTimeSpent;
    private long mUnpackageJCEFrameTimeSpent;
    private long mUnpackageQmfFrameTimeSpent;
    private long mNetworkTimeSpent;
    private long mRttTimeSpent;
    private long mQueueUpTimeSpent;
    private long mRealCallTimeSpent;
    private long mDnsTimeSpent;
    private long mSocketConnTimeSpent;
    private long mTlsConnTimeSpent;
    private long mTranportTimeSpent;
    private long mRetryTimes;
    /**
     * Starts at -1 rather than 0, so a report whose level was never set can be told apart from a
     * measured level of 0.
     */
    private long mSignalStrengthLevel = -1;

    /**
     * Start and end pairs for the whole request, the network phase and the transport phase; no
     * TimeSpent field is computed from them in this class.
     */
    private long mTotalStartTs;
    private long mNetworkStartTs;
    private long mNetworkEndTs;
    private long mTransportStartTs;
    private long mTransportEndTs;
    private long mTotalEndTs;

    /**
     * Both remain 0.0 until their setters are called.
     */
    private double mLatitude;
    private double mLongitude;

    private String mErrorMessage;
    private String mBusinessErrType;
    private String mCmdId;
    private String mQmfCmdId;
    private String mStateMachineState;
    /**
     * These three start as empty strings, so their getters return "" rather than null when unset;
     * the other String fields above start as null.
     */
    private String mRequestDomain = "";
    private String mRequestIp = "";
    private String mHttpVersion = "";

    private int mHostState;
    private int mRequestId;

    /**
     * Keeps the map reference exactly as given: setQUICStatInfo does not copy it and
     * getQUICStatInfo returns the same object, so a change made through either side is visible to
     * the other.
     */
    private Map<String, String> mQUICStatInfo;

    /**
     * Leaves int, long and double fields at zero, except mSignalStrengthLevel at -1.
     */
    public VBJCEReportInfo() {
    }

    public int getBucketId() {
        return this.mBucketId;
    }

    public String getBusinessErrType() {
        return this.mBusinessErrType;
    }

    public int getBusinessErrCode() {
        return this.mBusinessErrCode;
    }

    public String getCmdId() {
        return this.mCmdId;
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

    public int getHostState() {
        return this.mHostState;
    }

    public String getHttpVersion() {
        return this.mHttpVersion;
    }

    public double getLatitude() {
        return this.mLatitude;
    }

    public double getLongitude() {
        return this.mLongitude;
    }

    public long getNetworkEndTs() {
        return this.mNetworkEndTs;
    }

    public long getNetworkStartTs() {
        return this.mNetworkStartTs;
    }

    public long getNetworkTimeSpent() {
        return this.mNetworkTimeSpent;
    }

    public long getPackageHeaderTimeSpent() {
        return this.mPackageHeaderTimeSpent;
    }

    public long getPackageJCEFrameTimeSpent() {
        return this.mPackageJCEFrameTimeSpent;
    }

    public long getPackageQmfFrameTimeSpent() {
        return this.mPackageQmfFrameTimeSpent;
    }

    public long getPackageTimeSpent() {
        return this.mPackageTimeSpent;
    }

    public Map<String, String> getQUICStatInfo() {
        return this.mQUICStatInfo;
    }

    public String getQmfCmdId() {
        return this.mQmfCmdId;
    }

    public long getQueueUpTimeSpent() {
        return this.mQueueUpTimeSpent;
    }

    public long getRealCallTimeSpent() {
        return this.mRealCallTimeSpent;
    }

    public String getRequestDomain() {
        return this.mRequestDomain;
    }

    public int getRequestId() {
        return this.mRequestId;
    }

    public String getRequestIp() {
        return this.mRequestIp;
    }

    public long getRequestPackageLength() {
        return this.mRequestPackageLength;
    }

    public long getRequestTimeSpent() {
        return this.mRequestTimeSpent;
    }

    public long getResponsePackageLength() {
        return this.mResponsePackageLength;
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

    /**
     * Returns -1 if setSignalStrengthLevel was never called.
     */
    public long getSignalStrengthLevel() {
        return this.mSignalStrengthLevel;
    }

    public long getSocketConnTimeSpent() {
        return this.mSocketConnTimeSpent;
    }

    public String getStateMachineState() {
        return this.mStateMachineState;
    }

    public long getTlsConnTimeSpent() {
        return this.mTlsConnTimeSpent;
    }

    public long getTotalEndTs() {
        return this.mTotalEndTs;
    }

    public long getTotalStartTs() {
        return this.mTotalStartTs;
    }

    public long getTotalTimeSpent() {
        return this.mTotalTimeSpent;
    }

    public long getTransportEndTs() {
        return this.mTransportEndTs;
    }

    public long getTransportStartTs() {
        return this.mTransportStartTs;
    }

    /**
     * Reads mTranportTimeSpent, the field written by setTransportTimeSpent.
     */
    public long getTransportTimeSpent() {
        return this.mTranportTimeSpent;
    }

    public int getUnpackageErrorCode() {
        return this.mUnpackageErrorCode;
    }

    public long getUnpackageHeaderTimeSpent() {
        return this.mUnpackageHeaderTimeSpent;
    }

    public long getUnpackageJCEFrameTimeSpent() {
        return this.mUnpackageJCEFrameTimeSpent;
    }

    public long getUnpackageQmfFrameTimeSpent() {
        return this.mUnpackageQmfFrameTimeSpent;
    }

    public long getUnpackageTimeSpent() {
        return this.mUnpackageTimeSpent;
    }

    public boolean isHttps() {
        return this.mIsHttps;
    }

    public boolean isLongLink() {
        return this.mIsLongLink;
    }

    public void setBucketId(int bucketId) {
        this.mBucketId = bucketId;
    }

    public void setBusinessErrType(String businessErrType) {
        this.mBusinessErrType = businessErrType;
    }

    /**
     * Writes mBusinessErrCode, the field read by getBusinessErrCode, although this setter's name
     * says ErrorCode.
     */
    public void setBusinessErrorCode(int businessErrCode) {
        this.mBusinessErrCode = businessErrCode;
    }

    public void setCmdId(String cmdId) {
        this.mCmdId = cmdId;
    }

    public void setDnsTimeSpent(long dnsTs) {
        this.mDnsTimeSpent = dnsTs;
    }

    public void setErrorCode(int errorCode) {
        this.mErrorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.mErrorMessage = errorMessage;
    }

    public void setHostState(int hostState) {
        this.mHostState = hostState;
    }

    /**
     * Passing null replaces the empty-string default, so getHttpVersion can then return null;
     * setRequestDomain and setRequestIp work the same way.
     */
    public void setHttpVersion(String httpVersion) {
        this.mHttpVersion = httpVersion;
    }

    public void setIsHttps(boolean isHttps) {
        this.mIsHttps = isHttps;
    }

    /**
     * The parameter has the same name as the field, so the this. qualifier is what makes the
     * assignment reach the field instead of the parameter.
     */
    public void setIsLongLink(boolean mIsLongLink) {
        this.mIsLongLink = mIsLongLink;
    }

    public void setLatitude(double latitude) {
        this.mLatitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.mLongitude = longitude;
    }

    public void setNetworkEndTs(long networkEndTs) {
        this.mNetworkEndTs = networkEndTs;
    }

    public void setNetworkStartTs(long networkStartTs) {
        this.mNetworkStartTs = networkStartTs;
    }

    public void setNetworkTimeSpent(long networkTimeSpent) {
        this.mNetworkTimeSpent = networkTimeSpent;
    }

    public void setPackageHeaderTimeSpent(long packageHeaderTimeSpent) {
        this.mPackageHeaderTimeSpent = packageHeaderTimeSpent;
    }

    public void setPackageJCEFrameTimeSpent(long packageJCEFrameTimeSpent) {
        this.mPackageJCEFrameTimeSpent = packageJCEFrameTimeSpent;
    }

    public void setPackageQmfFrameTimeSpent(long packageQmfFrameTimeSpent) {
        this.mPackageQmfFrameTimeSpent = packageQmfFrameTimeSpent;
    }

    /**
     * Stores only the total packing time; the header, JCE frame and Qmf frame times have their own
     * setters and are not summed into it.
     */
    public void setPackageTimeSpent(long packageTimeSpent) {
        this.mPackageTimeSpent = packageTimeSpent;
    }

    public void setQUICStatInfo(Map<String, String> quicStatInfo) {
        this.mQUICStatInfo = quicStatInfo;
    }

    public void setQmfCmdId(String qmfCmdId) {
        this.mQmfCmdId = qmfCmdId;
    }

    public void setQueueUpTimeSpent(long queueUpTimeSpent) {
        this.mQueueUpTimeSpent = queueUpTimeSpent;
    }

    /**
     * Writes mRealCallTimeSpent, which getRealCallTimeSpent reads back; the setter spells it
     * RealCal.
     */
    public void setRealCalTimeSpent(long realCalTimeSpent) {
        this.mRealCallTimeSpent = realCalTimeSpent;
    }

    public void setRequestDomain(String requestDomain) {
        this.mRequestDomain = requestDomain;
    }

    public void setRequestId(int requestId) {
        this.mRequestId = requestId;
    }

    public void setRequestIp(String requestIp) {
        this.mRequestIp = requestIp;
    }

    public void setRequestPackageLength(long packageLength) {
        this.mRequestPackageLength = packageLength;
    }

    public void setRequestTimeSpent(long requestTimeSpent) {
        this.mRequestTimeSpent = requestTimeSpent;
    }

    public void setResponsePackageLength(long packageLength) {
        this.mResponsePackageLength = packageLength;
    }

    public void setResponseTimeSpent(long responseTimeSpent) {
        this.mResponseTimeSpent = responseTimeSpent;
    }

    public void setRetryTimes(long retryTimes) {
        this.mRetryTimes = retryTimes;
    }

    public void setRttTimeSpent(long rttTimeSpent) {
        this.mRttTimeSpent = rttTimeSpent;
    }

    /**
     * Any value is stored as given, including -1, which then looks the same as never set.
     */
    public void setSignalStrengthLevel(long signalStrengthLevel) {
        this.mSignalStrengthLevel = signalStrengthLevel;
    }

    public void setSocketConnTimeSpent(long socketConnTimeSpent) {
        this.mSocketConnTimeSpent = socketConnTimeSpent;
    }

    public void setStateMachineState(String state) {
        this.mStateMachineState = state;
    }

    public void setTlsConnTimeSpent(long tlsConnTimeSpent) {
        this.mTlsConnTimeSpent = tlsConnTimeSpent;
    }

    public void setTotalEndTs(long totalEndTs) {
        this.mTotalEndTs = totalEndTs;
    }

    public void setTotalStartTs(long totalStartTs) {
        this.mTotalStartTs = totalStartTs;
    }

    public void setTotalTimeSpent(long totalTimeSpent) {
        this.mTotalTimeSpent = totalTimeSpent;
    }

    public void setTransportEndTs(long transportEndTs) {
        this.mTransportEndTs = transportEndTs;
    }

    public void setTransportStartTs(long transportStartTs) {
        this.mTransportStartTs = transportStartTs;
    }

    /**
     * Despite its parameter name, this stores a duration into mTranportTimeSpent, not the
     * transport start timestamp; setTransportStartTs writes that timestamp.
     */
    public void setTransportTimeSpent(long transportStartTs) {
        this.mTranportTimeSpent = transportStartTs;
    }

    public void setUnpackageErrorCode(int unpackageErrorCode) {
        this.mUnpackageErrorCode = unpackageErrorCode;
    }

    public void setUnpackageHeaderTimeSpent(long unpackageHeaderTimeSpent) {
        this.mUnpackageHeaderTimeSpent = unpackageHeaderTimeSpent;
    }

    public void setUnpackageJCEFrameTimeSpent(long unpackageJCEFrameTimeSpent) {
        this.mUnpackageJCEFrameTimeSpent = unpackageJCEFrameTimeSpent;
    }

    public void setUnpackageQmfFrameTimeSpent(long unpackageQmfFrameTimeSpent) {
        this.mUnpackageQmfFrameTimeSpent = unpackageQmfFrameTimeSpent;
    }

    /**
     * Stores the total unpacking time, kept alongside the separate header, JCE frame and Qmf frame
     * unpacking times with no check that they sum to it.
     */
    public void setUnpackageTimeSpent(long unpackageTimeSpent) {
        this.mUnpackageTimeSpent = unpackageTimeSpent;
    }
}
