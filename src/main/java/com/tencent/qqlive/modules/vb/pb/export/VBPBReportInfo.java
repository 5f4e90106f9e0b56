/*
 * Holds the metrics of one PB request for reporting: ids and error codes, start and end stamps,
 * per-stage costs for packing, unpacking, transport and network, connection details, location,
 * retry flags and thread-pool load. Apart from the methods named below, every member is a plain
 * getter or setter that stores or returns a value as given. A record also keeps the ids of
 * requests that were waiting or running alongside it. addRunningRequestList and addWaitRequestList
 * fill that list and its counts, then handleIncrementReferCountForWaitAndRunningRequestList takes
 * a reference on each listed record held by VBPBReportManager. Later,
 * calcAverageCostTimeAndDecrementReferCount averages those records' costs, releases the references
 * and removes finished records from the manager. The reference count starts at 1 and is an
 * AtomicInteger, and the total cost is volatile, because both are read and changed from calls made
 * on other records.
 */
package com.tencent.qqlive.modules.vb.pb.export;

import android.os.SystemClock;

import com.tencent.qqlive.modules.vb.pb.impl.VBPBReportManager;
import com.tencent.qqlive.protocol.vb.pb.ServerReportInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * @brief 上报信息类
 */
public class VBPBReportInfo {
    /**
     * @brief 自动重试标志
     */
    private int mAutoRetryFlag;
    /**
     * @brief 业务错误码
     */
    private int mBusinessErrCode;
    /**
     * @brief 业务错误类型
     */
    private String mBusinessErrType;
    /**
     * @brief req协议cmd id拼接
     */
    private String mPBCmdId;
    /**
     * @brief 错误码
     */
    private int mErrorCode;
    /**
     * @brief 错误信息
     */
    private String mErrorMessage;
    /**
     * @brief 请求id
     */
    private int mRequestId;
    /**
     * @brief 场景(需要透传的业务字段)
     */
    private String mScene;
    /**
     * @brief 总耗时开始戳
     */
    private long mTotalStartTs;
    /**
     * @brief 总耗时结束戳
     */
    private long mTotalEndTs;
    /**
     * @brief 网络耗时开始戳
     */
    private long mNetworkStartTs;
    /**
     * @brief 网络耗时结束戳
     */
    private long mNetworkEndTs;
    /**
     * @brief 传输耗时开始戳
     */
    private long mTransportStartTs;

    /**
     * @brief 传输耗时结束戳
     */
    private long mTransportEndTs;

    /**
     * @brief 总共耗时时间
     */
    private volatile long mTotalTimeSpent;

    /**
     * @brief 打包总耗时时间
     */
    private long mPackageTimeSpent;

    /**
     * @brief 准备阶段的耗时
     */
    private long mPackageHeaderTimeSpent;

    /**
     * @brief qmf二次打包的耗时
     */
    private long mPackageQmfFrameTimeSpent;

    /**
     * @brief pb数据的打包耗时
     */
    private long mPackagePBFrameTimeSpent;

    /**
     * @brief 解包总耗时时间
     */
    private long mUnpackageTimeSpent;

    /**
     * @brief 解包准备阶段的耗时
     */
    private long mUnpackageHeaderTimeSpent;

    /**
     * @brief qmf数据的解包耗时
     */
    private long mUnpackageQmfFrameTimeSpent;

    /**
     * @brief pb数据的解包耗时
     */
    private long mUnpackagePBFrameTimeSpent;

    /**
     * @brief 解包开始时间戳
     */
    private long mReceiveStartTimeStamp;

    /**
     * @brief 解包结束时间戳
     */
    private long mReceiveEndTimeStamp;

    /**
     * @brief 传输耗时
     */
    private long mTranportTimeSpent;

    /**
     * @brief 网络耗时
     */
    private long mNetworkTimeSpent;

    /**
     * @brief 入队耗时，从pbRequest调用开始，到请求队列中入队结束
     */
    private long mQueueUpTimeSpent;

    /**
     * @brief 真正调用网络层耗时
     */
    private long mRealCallTimeSpent;

    /**
     * @brief 请求域名
     */
    private String mRequestDomain = "";

    /**
     * @brief 上报的页面参数
     */
    private Map<String, String> mPageParams;

    /**
     * @brief 请求ip
     */
    private String mRequestIp = "";

    /**
     * @brief 信号强度等级，默认-1
     */
    private long mSignalStrengthLevel = -1;

    /**
     * @brief 上报的扩展head信息
     */
    private Map<String, String> mHeadExtras;

    /**
     * @brief req协议func拼接
     */
    private String mFunc;

    /**
     * @brief qmf协议cmd
     */
    private String mQmfCmdId;

    /**
     * @brief 业务body类型
     */
    private int mBusiDataType;

    /**
     * @brief 连接host 状态
     */
    private int mHostState;

    /**
     * @brief Pb的内层错误码信息
     */
    private int mUnpackageErrorCode;

    /**
     * @brief 调用方
     */
    private String mCallee;

    /**
     * @brief 经度
     */
    private double mLongitude;

    /**
     * @brief 纬度
     */
    private double mLatitude;

    /**
     * @desc 重试次数
     */
    private long mRetryTimes;

    /**
     * @desc DNS耗时
     */
    private long mDnsTimeSpent;

    /**
     * @desc 建立socket耗时
     */
    private long mSocketConnTimeSpent;

    /**
     * @desc 发送请求的耗时
     */
    private long mRequestTimeSpent;

    /**
     * @desc 发送包大小
     */
    private long mRequestPackageLength;

    /**
     * @desc 接收包大小
     */
    private long mResponsePackageLength;

    /**
     * @desc rtt耗时
     */
    private long mRttTimeSpent;

    /**
     * @desc 响应耗时
     */
    private long mResponseTimeSpent;

    /**
     * @desc TLS 建立连接的耗时
     */
    private long mTlsConnTimeSpent;

    /**
     * 是否为https请求
     */
    private boolean mIsHttps;

    /**
     * 源域名
     */
    private String mSrcDomain;

    /**
     * @desc 是否是长链接协议
     */
    private boolean mIsLongLink;

    /**
     * @desc 建链时使用的分桶Id
     */
    private int mBucketId;

    /**
     * @desc 建连时的状态机状态
     */
    private String mStateMachineState;

    /**
     * @desc http版本号
     */
    private String mHttpVersion = "";

    /**
     * @desc QUIC统计信息
     */
    private Map<String, String> mQUICStatInfo;

    /**
     * @desc 下行耗时
     */
    private long mDownStreamTimeSpent;

    /**
     * @desc 上行耗时
     */
    private long mUpStreamTimeSpent;

    /**
     * @desc 运行中的任务数
     */
    private int mRunningTaskCount = 0;

    /**
     * @desc 允许的最大线程数
     */
    private int mAllowMaxThreadCount = 0;

    /**
     * @desc 线程池策略类型
     */
    private int mThreadPoolPolicyType = 0;

    /**
     * @desc 平均请求耗时
     */
    private long mAverageCostTime = 0;

    /**
     * @desc 等待执行的任务数
     */
    private long mWaitingExecuteTaskCount = 0;

    /**
     * @desc 引用计数，计数不大于1且请求结束时从管理器中移除
     */
    private AtomicInteger mReferCount = new AtomicInteger(1);

    /**
     * @desc 是否需要重试
     */
    private boolean mNeedRetryFlag;

    /**
     * @desc 是否开启重试
     */
    private boolean mStartRetryFlag;

    /**
     * @desc 是否使用unicmd协议
     */
    private int mUseUniCmdMode = 0;

    /**
     * @desc 后台结构体上报的信息
     */
    private ServerReportInfo mServerReportInfo;

    /**
     * @desc 在执行的和等待执行的请求队列
     */
    private List<Integer> mWaitAndRunningRequestIdList = new ArrayList<>();

    /**
     * @desc 超时时间
     */
    private long mLimitTime = -1;

    /**
     * 后台返回的处理耗时
     */
    private long serverRspCost = 0;

    /**
     * Every field starts at its declared default: numbers at 0 except signal strength level and
     * limit time at -1, the reference count at 1 and the id list empty; everything else is filled
     * in later through the setters.
     */
    public VBPBReportInfo() {

    }

    /**
     * Appends the ids of running requests to the shared id list and sets the running count to the
     * size of this list only, so a second call adds more ids but replaces the count. The list must
     * not be null, since both addAll and size would throw.
     */
    public void addRunningRequestList(List<Integer> runningRequestList) {
        mWaitAndRunningRequestIdList.addAll(runningRequestList);
        mRunningTaskCount = runningRequestList.size();
    }

    /**
     * Works like addRunningRequestList for waiting requests: the ids go into the same list, and
     * mWaitingExecuteTaskCount becomes the size of this list alone, for example 4 after adding ids
     * 8, 9, 10 and 11. An id passed to both methods is stored twice, so it is later summed and
     * decremented twice.
     */
    public void addWaitRequestList(List<Integer> waitRequestList) {
        mWaitAndRunningRequestIdList.addAll(waitRequestList);
        mWaitingExecuteTaskCount = waitRequestList.size();
    }

    /**
     * Averages the total cost of every listed request and releases the reference that
     * handleIncrementReferCountForWaitAndRunningRequestList took on each one, so it should follow
     * that method once. Example with ids 5, 6 and 7: 5 finished with a total of 300; 6 is
     * unfinished, started at 1000 with the clock now at 1200, so it adds 200; 7 is no longer in
     * the manager and adds nothing. The sum is 500, the divisor is the full list size 3, and
     * integer division gives 166.
     */
    public void calcAverageCostTimeAndDecrementReferCount() {
        // Stays 0 if the list is empty or no listed record is found, which leaves mAverageCostTime
        // untouched below.
        long totalCostTime = 0;
        for (Integer requestId : mWaitAndRunningRequestIdList) {
            // Null ids add nothing but still count in the divisor below.
            if (requestId == null) {
                continue;
            }
            VBPBReportInfo vbpbReportInfo = VBPBReportManager.getInstance().getReportInfo(requestId);
            // A record the manager no longer holds adds no cost and takes no decrement, yet its id
            // still counts in the divisor.
            if (vbpbReportInfo == null) {
                continue;
            }
            // 未结束的请求按当前已耗时计算
            totalCostTime = totalCostTime
                    + (vbpbReportInfo.getTotalTimeSpent() == 0 && vbpbReportInfo.getTotalStartTs() != 0 ?
                       (SystemClock.elapsedRealtime() - vbpbReportInfo.getTotalStartTs()) :
                       vbpbReportInfo.getTotalTimeSpent());
            // Releases the reference taken for this id; a record that no other snapshot still
            // lists falls back to its starting value of 1.
            int referCount = vbpbReportInfo.decrementAndGetReferCount();
            // Removal needs both a finished request (non-zero total cost) and no other holder; an
            // unfinished record stays in the manager even at count 1.
            if (vbpbReportInfo.getTotalTimeSpent() != 0 && referCount <= 1) {
                VBPBReportManager.getInstance().removeReportInfo(requestId);
            }
        }
        // With a zero sum the previous average is kept, which is 0 unless setAverageCostTime was
        // called.
        if (totalCostTime > 0 && mWaitAndRunningRequestIdList.size() != 0) {
            mAverageCostTime = totalCostTime / mWaitAndRunningRequestIdList.size();
        }
    }

    /**
     * Atomic, so snapshots on different threads releasing the same record never lose a decrement;
     * the new value is returned for the check against 1 in
     * calcAverageCostTimeAndDecrementReferCount.
     */
    public int decrementAndGetReferCount() {
        return mReferCount.decrementAndGet();
    }

    public int getAllowMaxThreadCount() {
        return mAllowMaxThreadCount;
    }

    public int getAutoRetryFlag() {
        return mAutoRetryFlag;
    }

    public long getAverageCostTime() {
        return mAverageCostTime;
    }

    public int getBucketId() {
        return mBucketId;
    }

    public int getBusiDataType() {
        return mBusiDataType;
    }

    public int getBusinessErrCode() {
        return mBusinessErrCode;
    }

    public String getBusinessErrType() {
        return mBusinessErrType;
    }

    public String getCallee() {
        return mCallee;
    }

    public long getDnsTimeSpent() {
        return mDnsTimeSpent;
    }

    public long getDownStreamTimeSpent() {
        return mDownStreamTimeSpent;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public String getErrorMessage() {
        return mErrorMessage;
    }

    public String getFunc() {
        return mFunc;
    }

    /**
     * Returns the stored map itself, so callers that change it change this report.
     */
    public Map<String, String> getHeadExtras() {
        return mHeadExtras;
    }

    public int getHostState() {
        return mHostState;
    }

    public String getHttpVersion() {
        return mHttpVersion;
    }

    public double getLatitude() {
        return mLatitude;
    }

    /**
     * Stays -1 until setLimitTime is called.
     */
    public long getLimitTime() {
        return mLimitTime;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public boolean getNeedRetryFlag() {
        return mNeedRetryFlag;
    }

    public long getNetworkEndTs() {
        return mNetworkEndTs;
    }

    public long getNetworkStartTs() {
        return mNetworkStartTs;
    }

    public long getNetworkTimeSpent() {
        return mNetworkTimeSpent;
    }

    public String getPBCmdId() {
        return mPBCmdId;
    }

    public long getPackageHeaderTimeSpent() {
        return mPackageHeaderTimeSpent;
    }

    public long getPackagePBFrameTimeSpent() {
        return mPackagePBFrameTimeSpent;
    }

    public long getPackageQmfFrameTimeSpent() {
        return mPackageQmfFrameTimeSpent;
    }

    public long getPackageTimeSpent() {
        return mPackageTimeSpent;
    }

    public Map<String, String> getPageParams() {
        return mPageParams;
    }

    public Map<String, String> getQUICStatInfo() {
        return mQUICStatInfo;
    }

    public String getQmfCmdId() {
        return mQmfCmdId;
    }

    public long getQueueUpTimeSpent() {
        return mQueueUpTimeSpent;
    }

    public long getRealCallTimeSpent() {
        return mRealCallTimeSpent;
    }

    public long getReceiveEndTimeStamp() {
        return mReceiveEndTimeStamp;
    }

    public long getReceiveStartTimeStamp() {
        return mReceiveStartTimeStamp;
    }

    /**
     * Reads the count without changing it; 1 means no snapshot still holds this record.
     */
    public int getReferCount() {
        return mReferCount.intValue();
    }

    public String getRequestDomain() {
        return mRequestDomain;
    }

    public int getRequestId() {
        return mRequestId;
    }

    public String getRequestIp() {
        return mRequestIp;
    }

    public long getRequestPackageLength() {
        return mRequestPackageLength;
    }

    public long getRequestTimeSpent() {
        return mRequestTimeSpent;
    }

    public long getResponsePackageLength() {
        return mResponsePackageLength;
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

    public int getRunningTaskCount() {
        return mRunningTaskCount;
    }

    public String getScene() {
        return mScene;
    }

    public ServerReportInfo getServerReportInfo() {
        return mServerReportInfo;
    }

    /**
     * @return 后台返回的处理耗时
     */
    public long getServerRspCost() {
        return serverRspCost;
    }

    /**
     * Stays -1 until setSignalStrengthLevel is called.
     */
    public long getSignalStrengthLevel() {
        return mSignalStrengthLevel;
    }

    public long getSocketConnTimeSpent() {
        return mSocketConnTimeSpent;
    }

    public String getSrcDomain() {
        return mSrcDomain;
    }

    public boolean getStartRetryFlag() {
        return mStartRetryFlag;
    }

    public String getStateMachineState() {
        return mStateMachineState;
    }

    public int getThreadPoolPolicyType() {
        return mThreadPoolPolicyType;
    }

    public long getTlsConnTimeSpent() {
        return mTlsConnTimeSpent;
    }

    public long getTotalEndTs() {
        return mTotalEndTs;
    }

    /**
     * Used by calcAverageCostTimeAndDecrementReferCount on other records as
     * SystemClock.elapsedRealtime() minus this stamp while the request is unfinished; a value of 0
     * makes that estimate fall back to the total cost.
     */
    public long getTotalStartTs() {
        return mTotalStartTs;
    }

    /**
     * The field is volatile, so a value written by the thread that finishes the request is visible
     * when another record's calcAverageCostTimeAndDecrementReferCount reads it; there, 0 means the
     * request has not finished.
     */
    public long getTotalTimeSpent() {
        return mTotalTimeSpent;
    }

    public long getTransportEndTs() {
        return mTransportEndTs;
    }

    public long getTransportStartTs() {
        return mTransportStartTs;
    }

    /**
     * Reads the field spelled mTranportTimeSpent, the one setTransportTimeSpent writes.
     */
    public long getTransportTimeSpent() {
        return mTranportTimeSpent;
    }

    public int getUnpackageErrorCode() {
        return mUnpackageErrorCode;
    }

    public long getUnpackageHeaderTimeSpent() {
        return mUnpackageHeaderTimeSpent;
    }

    public long getUnpackagePBFrameTimeSpent() {
        return mUnpackagePBFrameTimeSpent;
    }

    public long getUnpackageQmfFrameTimeSpent() {
        return mUnpackageQmfFrameTimeSpent;
    }

    public long getUnpackageTimeSpent() {
        return mUnpackageTimeSpent;
    }

    public long getUpStreamTimeSpent() {
        return mUpStreamTimeSpent;
    }

    public int getUseUniCmdMode() {
        return mUseUniCmdMode;
    }

    public long getWaitingExecuteTaskCount() {
        return mWaitingExecuteTaskCount;
    }

    /**
     * Takes one extra reference on every listed record the manager still holds. A record listed
     * only here goes from 1 to 2, so a decrement from another record's calc cannot bring it to 1
     * and remove it while this record still lists it. Call it after both add methods have filled
     * the list.
     */
    public void handleIncrementReferCountForWaitAndRunningRequestList() {
        for (Integer requestId : mWaitAndRunningRequestIdList) {
            // Null ids are skipped here just as in calc, which keeps increments and decrements
            // paired.
            if (requestId == null) {
                continue;
            }
            VBPBReportInfo vbpbReportInfo = VBPBReportManager.getInstance().getReportInfo(requestId);
            // Ids the manager does not know get no increment; if such a record appears before calc
            // runs, calc decrements it without a matching increment.
            if (vbpbReportInfo == null) {
                continue;
            }
            vbpbReportInfo.incrementReferCount();
        }
    }

    /**
     * Atomic counterpart of decrementAndGetReferCount; unlike that method, it does not return the
     * new value.
     */
    public void incrementReferCount() {
        mReferCount.incrementAndGet();
    }

    public boolean isIsHttps() {
        return mIsHttps;
    }

    public boolean isLongLink() {
        return mIsLongLink;
    }

    public void setAllowMaxThreadCount(int allowMaxThreadCount) {
        mAllowMaxThreadCount = allowMaxThreadCount;
    }

    public void setAutoRetryFlag(int autoRetryFlag) {
        mAutoRetryFlag = autoRetryFlag;
    }

    /**
     * Overwritten by calcAverageCostTimeAndDecrementReferCount whenever that method finds a
     * non-zero total cost.
     */
    public void setAverageCostTime(long averageCostTime) {
        mAverageCostTime = averageCostTime;
    }

    public void setBucketId(int bucketId) {
        mBucketId = bucketId;
    }

    public void setBusiDataType(int busiDataType) {
        mBusiDataType = busiDataType;
    }

    public void setBusinessErrType(String businessErrType) {
        mBusinessErrType = businessErrType;
    }

    /**
     * Despite the name, it writes mBusinessErrCode, which getBusinessErrCode returns.
     */
    public void setBusinessErrorCode(int businessErrCode) {
        mBusinessErrCode = businessErrCode;
    }

    public void setCallee(String callee) {
        mCallee = callee;
    }

    public void setDnsTimeSpent(long dnsTimeSpent) {
        mDnsTimeSpent = dnsTimeSpent;
    }

    public void setDownStreamTimeSpent(long downStreamTimeSpent) {
        mDownStreamTimeSpent = downStreamTimeSpent;
    }

    public void setErrorCode(int errorCode) {
        mErrorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        mErrorMessage = errorMessage;
    }

    public void setFunc(String func) {
        mFunc = func;
    }

    /**
     * Stores the caller's map itself, not a copy, so later changes to it show in the report.
     */
    public void setHeadExtras(Map<String, String> headExtras) {
        mHeadExtras = headExtras;
    }

    public void setHostState(int hostState) {
        mHostState = hostState;
    }

    public void setHttpVersion(String httpVersion) {
        mHttpVersion = httpVersion;
    }

    public void setIsHttps(boolean isHttps) {
        mIsHttps = isHttps;
    }

    public void setIsLongLink(boolean isLongLink) {
        mIsLongLink = isLongLink;
    }

    public void setLatitude(double latitude) {
        mLatitude = latitude;
    }

    public void setLimitTime(long limitTime) {
        mLimitTime = limitTime;
    }

    public void setLongitude(double longitude) {
        mLongitude = longitude;
    }

    public void setNeedRetryFlag(boolean needRetryFlag) {
        mNeedRetryFlag = needRetryFlag;
    }

    public void setNetworkEndTs(long networkEndTs) {
        mNetworkEndTs = networkEndTs;
    }

    public void setNetworkStartTs(long networkStartTs) {
        mNetworkStartTs = networkStartTs;
    }

    public void setNetworkTimeSpent(long networkTimeSpent) {
        mNetworkTimeSpent = networkTimeSpent;
    }

    public void setPBCmdId(String pbCmdId) {
        mPBCmdId = pbCmdId;
    }

    public void setPackageHeaderTimeSpent(long packageHeaderTimeSpent) {
        mPackageHeaderTimeSpent = packageHeaderTimeSpent;
    }

    public void setPackagePBFrameTimeSpent(long packagePBFrameTimeSpent) {
        mPackagePBFrameTimeSpent = packagePBFrameTimeSpent;
    }

    public void setPackageQmfFrameTimeSpent(long packageQmfFrameTimeSpent) {
        mPackageQmfFrameTimeSpent = packageQmfFrameTimeSpent;
    }

    public void setPackageTimeSpent(long packageTimeSpent) {
        mPackageTimeSpent = packageTimeSpent;
    }

    /**
     * Same as setHeadExtras: the map reference is kept as given.
     */
    public void setPageParams(Map<String, String> pageParams) {
        mPageParams = pageParams;
    }

    /**
     * Keeps the given map reference, like the other map setters.
     */
    public void setQUICStatInfo(Map<String, String> QUICStatInfo) {
        mQUICStatInfo = QUICStatInfo;
    }

    public void setQmfCmdId(String qmfCmdId) {
        mQmfCmdId = qmfCmdId;
    }

    public void setQueueUpTimeSpent(long queueUpTimeSpent) {
        mQueueUpTimeSpent = queueUpTimeSpent;
    }

    /**
     * Spelled setRealCalTimeSpent; it writes mRealCallTimeSpent, which getRealCallTimeSpent
     * returns.
     */
    public void setRealCalTimeSpent(long realCallTimeSpent) {
        mRealCallTimeSpent = realCallTimeSpent;
    }

    public void setReceiveEndTimeStamp(long receiveEndTimeStamp) {
        mReceiveEndTimeStamp = receiveEndTimeStamp;
    }

    public void setReceiveStartTimeStamp(long receiveStartTimeStamp) {
        mReceiveStartTimeStamp = receiveStartTimeStamp;
    }

    public void setRequestDomain(String requestDomain) {
        mRequestDomain = requestDomain;
    }

    public void setRequestId(int requestId) {
        mRequestId = requestId;
    }

    public void setRequestIp(String requestIp) {
        mRequestIp = requestIp;
    }

    public void setRequestPackageLength(long requestPackageLength) {
        mRequestPackageLength = requestPackageLength;
    }

    public void setRequestTimeSpent(long requestTimeSpent) {
        mRequestTimeSpent = requestTimeSpent;
    }

    public void setResponsePackageLength(long responsePackageLength) {
        mResponsePackageLength = responsePackageLength;
    }

    public void setResponseTimeSpent(long responseTimeSpent) {
        mResponseTimeSpent = responseTimeSpent;
    }

    public void setRetryTimes(long retryTimes) {
        mRetryTimes = retryTimes;
    }

    public void setRttTimeSpent(long rttTimeSpent) {
        mRttTimeSpent = rttTimeSpent;
    }

    /**
     * Overrides the count addRunningRequestList took from its list size, without touching the id
     * list.
     */
    public void setRunningTaskCount(int runningTaskCount) {
        mRunningTaskCount = runningTaskCount;
    }

    public void setScene(String scene) {
        mScene = scene;
    }

    public void setServerReportInfo(ServerReportInfo serverReportInfo) {
        mServerReportInfo = serverReportInfo;
    }

    public void setServerRspCost(long serverRspCost) {
        this.serverRspCost = serverRspCost;
    }

    public void setSignalStrengthLevel(long signalStrengthLevel) {
        mSignalStrengthLevel = signalStrengthLevel;
    }

    public void setSocketConnTimeSpent(long socketConnTimeSpent) {
        mSocketConnTimeSpent = socketConnTimeSpent;
    }

    public void setSrcDomain(String srcDomain) {
        mSrcDomain = srcDomain;
    }

    public void setStartRetryFlag(boolean startRetryFlag) {
        mStartRetryFlag = startRetryFlag;
    }

    public void setStateMachineState(String stateMachineState) {
        mStateMachineState = stateMachineState;
    }

    public void setThreadPoolPolicyType(int threadPoolPolicyType) {
        mThreadPoolPolicyType = threadPoolPolicyType;
    }

    public void setTlsConnTimeSpent(long tlsConnTimeSpent) {
        mTlsConnTimeSpent = tlsConnTimeSpent;
    }

    public void setTotalEndTs(long endTimestamp) {
        mTotalEndTs = endTimestamp;
    }

    /**
     * Must hold a SystemClock.elapsedRealtime() value for the running-cost estimate in
     * calcAverageCostTimeAndDecrementReferCount to be meaningful.
     */
    public void setTotalStartTs(long startTimeStamp) {
        mTotalStartTs = startTimeStamp;
    }

    /**
     * A non-zero value marks the request finished for other records' averaging and allows their
     * calc to remove this record; while it is 0, the request counts as still running.
     */
    public void setTotalTimeSpent(long totalTimeSpent) {
        mTotalTimeSpent = totalTimeSpent;
    }

    public void setTransportEndTs(long transportEndTs) {
        mTransportEndTs = transportEndTs;
    }

    public void setTransportStartTs(long transportStartTs) {
        mTransportStartTs = transportStartTs;
    }

    /**
     * Writes mTranportTimeSpent, the field getTransportTimeSpent reads.
     */
    public void setTransportTimeSpent(long transportTimeSpent) {
        mTranportTimeSpent = transportTimeSpent;
    }

    public void setUnpackageErrorCode(int unpackageErrorCode) {
        mUnpackageErrorCode = unpackageErrorCode;
    }

    public void setUnpackageHeaderTimeSpent(long unpackageHeaderTimeSpent) {
        mUnpackageHeaderTimeSpent = unpackageHeaderTimeSpent;
    }

    public void setUnpackagePBFrameTimeSpent(long unpackagePBFrameTimeSpent) {
        mUnpackagePBFrameTimeSpent = unpackagePBFrameTimeSpent;
    }

    public void setUnpackageQmfFrameTimeSpent(long unpackageQmfFrameTimeSpent) {
        mUnpackageQmfFrameTimeSpent = unpackageQmfFrameTimeSpent;
    }

    public void setUnpackageTimeSpent(long unpackageTimeSpent) {
        mUnpackageTimeSpent = unpackageTimeSpent;
    }

    public void setUpStreamTimeSpent(long upStreamTimeSpent) {
        mUpStreamTimeSpent = upStreamTimeSpent;
    }

    public void setUseUniCmdMode(int useUniCmdMode) {
        mUseUniCmdMode = useUniCmdMode;
    }

    /**
     * Writes mWaitingExecuteTaskCount, the field addWaitRequestList also sets from its list size,
     * so whichever call comes last wins; the id list stays as it is.
     */
    public void setWaitingTaskCount(long waitingExecuteTaskCount) {
        mWaitingExecuteTaskCount = waitingExecuteTaskCount;
    }
}
