/*
 * Keeps one VBPBReportInfo per request id in a concurrent map, so each stage of a PB request can
 * attach its own figures through the single shared instance from getInstance. addReportInfo has to
 * come first: it builds the record, fills in bucket id, pool size and policy type, and queues the
 * id as waiting. Every later setter looks the record up by id and, if none is found, stores
 * nothing (returning false, or for setLimitTime returning nothing), so writes made before
 * addReportInfo or after removeReportInfo are dropped. When average-time statistics are on, each
 * new record is given the current waiting and running id lists, and calcAverageCostTime later
 * closes that out for the request.
 */
package com.tencent.qqlive.modules.vb.pb.impl;

import com.tencent.qqlive.modules.vb.pb.export.VBPBReportInfo;
import com.tencent.qqlive.protocol.vb.pb.ServerReportInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * PB组件上报管理器
 */
public class VBPBReportManager {

    /**
     * Keyed by request id; an entry lives from addReportInfo until removeReportInfo, and calling
     * addReportInfo again for the same id replaces the earlier record with a fresh one.
     */
    private ConcurrentHashMap<Integer, VBPBReportInfo> mReportInfoMap = new ConcurrentHashMap<>();

    /**
     * Read at record creation: when true, addReportInfo passes the waiting and running id lists to
     * each new record; false until setEnableStatAverageSpendTime changes it.
     */
    private boolean mIsEnableStatAverageSpendTime = false;

    /**
     * Fallback value recorded only when VBPBConfig has no current executor; stays 0 until
     * setAllowMaxThreadCount is called.
     */
    private int mAllowMaxThreadCount = 0;

    /**
     * Copied unchanged into every record created afterwards; records made earlier keep the value
     * they were given.
     */
    private int mThreadPoolPolicyType = 0;

    //正在运行中的任务id
    private List<Integer> mRunningRequestIdList = Collections.synchronizedList(new ArrayList<Integer>());
    //等待进入线程池执行的任务id
    private List<Integer> mWaitExecuteTaskIdList = Collections.synchronizedList(new ArrayList<Integer>());

    /**
     * Affects only records created after the call, because addReportInfo reads the field at
     * creation time.
     */
    public void setAllowMaxThreadCount(int allowMaxThreadCount) {
        mAllowMaxThreadCount = allowMaxThreadCount;
    }

    public void setThreadPoolPolicyType(int threadPoolPolicyType) {
        mThreadPoolPolicyType = threadPoolPolicyType;
    }

    public void setEnableStatAverageSpendTime(boolean enableStatAverageSpendTime) {
        mIsEnableStatAverageSpendTime = enableStatAverageSpendTime;
    }

    public boolean isEnableStatAverageSpendTime() {
        return mIsEnableStatAverageSpendTime;
    }

    /**
     * Called by addReportInfo for every new record; the list is not a set, so adding the same id
     * twice leaves two entries.
     */
    public void addWaitExecuteTask(int requestId) {
        mWaitExecuteTaskIdList.add(requestId);
    }

    public void removeWaitExecuteTask(int requestId) {
        // Boxing the id makes Java pick List.remove(Object), which removes the first equal
        // element; passing a plain int would call remove(int index) and drop whatever sits at that
        // position, or throw if it is out of range.
        mWaitExecuteTaskIdList.remove(new Integer(requestId));
    }

    public void addRunningTask(int requestId) {
        mRunningRequestIdList.add(requestId);
    }

    public void removeRunningTask(int requestId) {
        // Boxed for the same reason as removeWaitExecuteTask, so the id is matched by value and
        // not used as a list index.
        mRunningRequestIdList.remove(new Integer(requestId));
    }

    /**
     * 添加上报信息
     *
     * @param requestId 请求id
     */
    public void addReportInfo(int requestId) {
        VBPBReportInfo reportInfo = new VBPBReportInfo();
        // Bucket info may be absent, in which case bucket id 0 is recorded; setBucketId can
        // overwrite it later for this request.
        VBPBBucketInfo bucketInfo = VBPBPersonalize.getBucketInfo();
        reportInfo.setBucketId(bucketInfo == null ? 0 : bucketInfo.mBucketId);
        reportInfo.setRequestId(requestId);
        // A live executor's maximum pool size wins over the configured field; for example, an
        // executor with a maximum of 8 records 8 even if mAllowMaxThreadCount holds 4.
        if (null != VBPBConfig.getCurrentThreadPoolExecutor()) {
            reportInfo.setAllowMaxThreadCount(VBPBConfig.getCurrentThreadPoolExecutor().getMaximumPoolSize());
        } else {
            reportInfo.setAllowMaxThreadCount(mAllowMaxThreadCount);
        }
        reportInfo.setThreadPoolPolicyType(mThreadPoolPolicyType);
        // Only with statistics on does the record get the waiting and running lists and run its
        // increment step on them; calcAverageCostTime later runs the matching decrement, so the
        // two steps pair up per request.
        if (mIsEnableStatAverageSpendTime) {
            reportInfo.addRunningRequestList(mRunningRequestIdList);
            reportInfo.addWaitRequestList(mWaitExecuteTaskIdList);
            reportInfo.handleIncrementReferCountForWaitAndRunningRequestList();
        }

        // The new id joins the waiting list only after the lists have been handed to its record,
        // and only then is the record put in the map. getInstance returns this same object, since
        // the private constructor allows only the holder's instance.
        VBPBReportManager.getInstance().addWaitExecuteTask(requestId);
        mReportInfoMap.put(requestId, reportInfo);
    }

    /**
     * 计算平均值
     *
     * @param requestId 请求id
     */
    public boolean calcAverageCostTime(int requestId) {
        // Returns false when no record exists for the id, for example after removeReportInfo;
        // otherwise the record computes its averages and runs its decrement step.
        VBPBReportInfo reportInfo = getReportInfo(requestId);
        if (reportInfo != null) {
            reportInfo.calcAverageCostTimeAndDecrementReferCount();
            return true;
        }
        return false;
    }

    /**
     * Null when the id was never added or has been removed; every setter below checks this null
     * before writing.
     */
    public VBPBReportInfo getReportInfo(int requestId) {
        return mReportInfoMap.get(requestId);
    }

    /**
     * 移除上报信息
     */
    public void removeReportInfo(int requestId) {
        // Only the map entry goes; the id stays in the waiting and running lists until
        // removeWaitExecuteTask or removeRunningTask is called for it.
        mReportInfoMap.remove(requestId);
    }


    /**
     * 设置Scene
     *
     * @param requestId
     * @param scene     场景
     */
    public boolean setScene(int requestId, String scene) {
        // Same shape as every setter below: look the record up, write the value if it exists, and
        // return whether it was stored.
        VBPBReportInfo reportInfo = getReportInfo(requestId);
        if (reportInfo != null) {
            reportInfo.setScene(scene);
            return true;
        }
        return false;
    }

    /**
     * 设置bucketid
     *
     * @param requestId
     * @param bucketId  桶id
     */
    public boolean setBucketId(int requestId, int bucketId) {
        // Overrides the bucket id that addReportInfo took from personalization info, or the 0 it
        // used when none was available.
        VBPBReportInfo reportInfo = getReportInfo(requestId);
        if (reportInfo != null) {
            reportInfo.setBucketId(bucketId);
            return true;
        }
        return false;
    }

    /**
     * 设置Callee
     *
     * @param requestId
     * @param callee    调用者信息
     */
    public boolean setCallee(int requestId, String callee) {
        VBPBReportInfo reportInfo = getReportInfo(requestId);
        if (reportInfo != null) {
            reportInfo.setCallee(callee);
            return true;
        }
        return false;
    }

    /**
     * 设置startRetryFlag
     *
     * @param requestId
     */
    public boolean setStartRetryFlag(int requestId) {
        VBPBReportInfo reportInfo = getReportInfo(requestId);
        if (reportInfo != null) {
            // The flag can only be set to true here; this manager offers no way to clear it.
            reportInfo.setStartRetryFlag(true);
            return true;
        }
        return false;
    }

    /**
     * 设置AutoRetryFlag
     *
     * @param requestId
     * @param autoRetryFlag 是否重试
     */
    public boolean setAutoRetryFlag(int requestId, int autoRetryFlag) {
        VBPBReportInfo reportInfo = getReportInfo(requestId);
        if (reportInfo != null) {
            // The int flag is passed to the record as given; no range check is made.
            reportInfo.setAutoRetryFlag(autoRetryFlag);
            return true;
        }
        return false;
    }

    /**
     * 设置错误信息
     *
     * @param errorMessage 错误描述
     */
    public boolean setErrorMessage(int requestId, String errorMessage) {
        VBPBReportInfo reportInfo = getReportInfo(requestId);
        if (reportInfo != null) {
            reportInfo.setErrorMessage(errorMessage);
            return true;
        }
        return false;
    }

    /**
     * 设置底层方法名
     *
     * @param func 方法名
     */
    public boolean setFunc(int requestId, String func) {
        VBPBReportInfo reportInfo = getReportInfo(requestId);
        if (reportInfo != null) {
            reportInfo.setFunc(func);
            return true;
        }
        return false;
    }

    /**
     * 设置业务错误码
     *
     * @param busErrorCode 业务错误码
     */
    public boolean setBusinessErrCode(int requestId, int busErrorCode) {
        VBPBReportInfo reportInfo = getReportInfo(requestId);
        if (reportInfo != null) {
            reportInfo.setBusinessErrorCode(busErrorCode);
            return true;
        }
        return false;
    }

    /**
     * 设置服务器是否要求重试
     */
    public boolean setNeedRetryFlag(int requestId, boolean needRetryFlag) {
        VBPBReportInfo reportInfo = getReportInfo(requestId);
        if (reportInfo != null) {
            reportInfo.setNeedRetryFlag(needRetryFlag);
            return true;
        }
        return false;
    }

    /**
     * 设置业务错误类型
     *
     * @param errorType 错误类型
     */
    public boolean setBusinessErrType(int requestId, String errorType) {
        VBPBReportInfo reportInfo = getReportInfo(requestId);
        if (reportInfo != null) {
            reportInfo.setBusinessErrType(errorType);
            return true;
        }
        return false;
    }

    /**
     * 使用通用统一的长短连链路
     *
     * @param useUniCmdMode 使用通用统一的长短连链路
     */
    public boolean setUseUniCmdMode(int requestId, int useUniCmdMode) {
        VBPBReportInfo reportInfo = getReportInfo(requestId);
        if (reportInfo != null) {
            reportInfo.setUseUniCmdMode(useUniCmdMode);
            return true;
        }
        return false;
    }

    /**
     * 设置业务数据类型
     *
     * @param busiDataType
     */
    public boolean setBusiDataType(int requestId, int busiDataType) {
        VBPBReportInfo reportInfo = getReportInfo(requestId);
        if (reportInfo != null) {
            reportInfo.setBusiDataType(busiDataType);
            return true;
        }
        return false;
    }

    /**
     * 设置QMF协议Cmd标识
     *
     * @param cmdId
     */
    public boolean setQmfCmdId(int requestId, String cmdId) {
        VBPBReportInfo reportInfo = getReportInfo(requestId);
        if (reportInfo != null) {
            reportInfo.setQmfCmdId(cmdId);
            return true;
        }
        return false;
    }

    /**
     * 设置总耗时
     *
     * @param costTime 耗时
     */
    public boolean setTotalTimeSpent(int requestId, long costTime) {
        // Stores a time already computed by the caller; this manager measures nothing itself.
        VBPBReportInfo reportInfo = getReportInfo(requestId);
        if (reportInfo != null) {
            reportInfo.setTotalTimeSpent(costTime);
            return true;
        }
        return false;
    }

    /**
     * 设置打包总时间
     *
     * @param costTime 耗时
     */
    public boolean setPackageTimeSpent(int requestId, long costTime) {
        VBPBReportInfo reportInfo = getReportInfo(requestId);
        if (reportInfo != null) {
            reportInfo.setPackageTimeSpent(costTime);
            return true;
        }
        return false;
    }


    /**
     * 设置经度
     *
     * @param longitude 经度
     */
    public boolean setLongitude(int requestId, double longitude) {
        VBPBReportInfo reportInfo = getReportInfo(requestId);
        if (reportInfo != null) {
            reportInfo.setLongitude(longitude);
            return true;
        }
        return false;
    }

    /**
     * 设置纬度
     *
     * @param latitude 纬度
     */
    public boolean setLatitude(int requestId, double latitude) {
        VBPBReportInfo reportInfo = getReportInfo(requestId);
        if (reportInfo != null) {
            reportInfo.setLatitude(latitude);
            return true;
        }
        return false;
    }

    /**
     * 设置解包错误码
     *
     * @param errorCode 错误码
     */
    public boolean setUnpackageErrorCode(int requestId, int errorCode) {
        VBPBReportInfo reportInfo = getReportInfo(requestId);
        if (reportInfo != null) {
            reportInfo.setUnpackageErrorCode(errorCode);
            return true;
        }
        return false;
    }

    /**
     * 设置unpack耗时
     *
     * @param costTime 耗时
     */
    public boolean setUnpackageTimeSpent(int requestId, long costTime) {
        VBPBReportInfo reportInfo = getReportInfo(requestId);
        if (reportInfo != null) {
            reportInfo.setUnpackageTimeSpent(costTime);
            return true;
        }
        return false;

    }

    /**
     * 设置packHeader耗时
     */
    public boolean setPackageHeaderTimeSpent(int requestId, long costTime) {
        VBPBReportInfo reportInfo = getReportInfo(requestId);
        if (reportInfo != null) {
            reportInfo.setPackageHeaderTimeSpent(costTime);
            return true;
        }
        return false;
    }

    /**
     * 设置unpackHeader耗时
     *
     * @param costTime 耗时
     */
    public boolean setUnpackageHeaderTimeSpent(int requestId, long costTime) {
        VBPBReportInfo reportInfo = getReportInfo(requestId);
        if (reportInfo != null) {
            reportInfo.setUnpackageHeaderTimeSpent(costTime);
            return true;
        }
        return false;
    }

    /**
     * 设置packPB耗时
     *
     * @param costTime 耗时
     */
    public boolean setPackagePBFrameTimeSpent(int requestId, long costTime) {
        VBPBReportInfo reportInfo = getReportInfo(requestId);
        if (reportInfo != null) {
            reportInfo.setPackagePBFrameTimeSpent(costTime);
            return true;
        }
        return false;
    }

    /**
     * 设置packQMF耗时
     *
     * @param costTime 耗时
     */
    public boolean setPackageQmfFrameTimeSpent(int requestId, long costTime) {
        VBPBReportInfo reportInfo = getReportInfo(requestId);
        if (reportInfo != null) {
            reportInfo.setPackageQmfFrameTimeSpent(costTime);
            return true;
        }
        return false;
    }

    /**
     * 设置unpackPB耗时
     *
     * @param costTime 耗时
     */
    public boolean setUnpackagePBFrameTimeSpent(int requestId, long costTime) {
        VBPBReportInfo reportInfo = getReportInfo(requestId);
        if (reportInfo != null) {
            reportInfo.setUnpackagePBFrameTimeSpent(costTime);
            return true;
        }
        return false;
    }

    /**
     * 设置unpackQMF耗时
     *
     * @param costTime 耗时
     */
    public boolean setUnpackageQmfFrameTimeSpent(int requestId, long costTime) {
        VBPBReportInfo reportInfo = getReportInfo(requestId);
        if (reportInfo != null) {
            reportInfo.setUnpackageQmfFrameTimeSpent(costTime);
            return true;
        }
        return false;
    }

    /**
     * 设置排队耗时
     *
     * @param costTime 耗时
     */
    public boolean setQueueUpTimeSpent(int requestId, long costTime) {
        VBPBReportInfo reportInfo = getReportInfo(requestId);
        if (reportInfo != null) {
            reportInfo.setQueueUpTimeSpent(costTime);
            return true;
        }
        return false;
    }

    /**
     * 设置服务器端耗时
     *
     * @param costTime 耗时
     */
    public boolean setServerRspCost(int requestId, long costTime) {
        VBPBReportInfo reportInfo = getReportInfo(requestId);
        if (reportInfo != null) {
            reportInfo.setServerRspCost(costTime);
            return true;
        }
        return false;
    }

    /**
     * 设置请求包内容长度大小
     *
     * @param length
     */
    public boolean setRequestPackageLength(int requestId, long length) {
        VBPBReportInfo reportInfo = getReportInfo(requestId);
        if (reportInfo != null) {
            reportInfo.setRequestPackageLength(length);
            return true;
        }
        return false;
    }

    /**
     * 设置响应包内容长度大小
     *
     * @param length
     */
    public boolean setResponsePackageLength(int requestId, long length) {
        VBPBReportInfo reportInfo = getReportInfo(requestId);
        if (reportInfo != null) {
            reportInfo.setResponsePackageLength(length);
            return true;
        }
        return false;
    }

    /**
     * 设置自定义请求头
     *
     * @param headExtras
     */
    public boolean setHeadExtras(int requestId, Map<String, String> headExtras) {
        VBPBReportInfo reportInfo = getReportInfo(requestId);
        if (reportInfo != null) {
            // The map is handed to the record as given; a null map is stored like any other value.
            reportInfo.setHeadExtras(headExtras);
            return true;
        }
        return false;
    }

    /**
     * 设置PB协议Cmd标识
     *
     * @param pbCmdId
     */
    public boolean setPBCmdId(int requestId, String pbCmdId) {
        VBPBReportInfo reportInfo = getReportInfo(requestId);
        if (reportInfo != null) {
            reportInfo.setPBCmdId(pbCmdId);
            return true;
        }
        return false;
    }

    /**
     * 设置是否长连接
     *
     * @param isLongLink 是否长连接
     */
    public boolean setIsLongLink(int requestId, boolean isLongLink) {
        VBPBReportInfo reportInfo = getReportInfo(requestId);
        if (reportInfo != null) {
            reportInfo.setIsLongLink(isLongLink);
            return true;
        }
        return false;
    }

    /**
     * 设置网络请求的srcDomain
     *
     * @param srcDomain 源域名
     */
    public boolean setSrcDomain(int requestId, String srcDomain) {
        VBPBReportInfo reportInfo = getReportInfo(requestId);
        if (reportInfo != null) {
            reportInfo.setSrcDomain(srcDomain);
            return true;
        }
        return false;
    }

    /**
     * 设置网络请求的时间戳
     *
     * @param totalStartTs  开始
     * @param totalEndTs    结束
     */
    public boolean setTotalTimeStamp(int requestId, long totalStartTs, long totalEndTs) {
        // Start and end are written together into the same record, or neither is written when the
        // id is unknown.
        VBPBReportInfo reportInfo = getReportInfo(requestId);
        if (reportInfo != null) {
            reportInfo.setTotalStartTs(totalStartTs);
            reportInfo.setTotalEndTs(totalEndTs);
            return true;
        }
        return false;
    }

    /**
     * 设置网络请求的自定义页面参数
     *
     * @param pageParams 页面参数
     */
    public boolean setPageParams(int requestId, Map<String, String> pageParams) {
        VBPBReportInfo reportInfo = getReportInfo(requestId);
        if (reportInfo != null) {
            reportInfo.setPageParams(pageParams);
            return true;
        }
        return false;
    }


    /**
     * 设置平台在网关侧针对该回包所做的上报信息
     *
     * @param serverReportInfo 上报信息
     */
    public boolean setServerReportInfo(int requestId, ServerReportInfo serverReportInfo) {
        VBPBReportInfo reportInfo = getReportInfo(requestId);
        if (reportInfo != null) {
            reportInfo.setServerReportInfo(serverReportInfo);
            return true;
        }
        return false;
    }

    /**
     * 设置平台在网关侧针对该回包设置的限流时长
     *
     * @param limitTime 限流时长 单位是秒
     */
    public void setLimitTime(int requestId, long limitTime) {
        // Unlike the other setters this returns nothing, so a caller cannot tell whether the limit
        // time in seconds was stored or dropped.
        VBPBReportInfo reportInfo = getReportInfo(requestId);
        if (reportInfo != null) {
            reportInfo.setLimitTime(limitTime);
        }
    }


    /**
     * Private so that the holder's instance is the only one.
     */
    private VBPBReportManager() {
    }

    /**
     * The holder class is initialized the first time getInstance touches it, so the singleton is
     * created lazily and only once under the JVM's class-initialization rules.
     */
    public static class VBPBReportManagerHolder {
        private static VBPBReportManager sInstance = new VBPBReportManager();
    }

    public static VBPBReportManager getInstance() {
        return VBPBReportManagerHolder.sInstance;
    }
}
