/*
 * Keeps one VBNetworkReportInfo per request id in a ConcurrentHashMap held by a lazily created
 * singleton. addReportInfo creates a request's record, the set methods fill it, getReportInfo
 * reads it and removeReportInfo drops it. Each setter looks up the id and returns false, storing
 * nothing, when the record was never added or was already removed. So setters only take effect
 * between addReportInfo and removeReportInfo for the same id.
 */
package com.tencent.qqlive.modules.vb.networkservice.impl;

import com.tencent.qqlive.modules.vb.networkservice.export.VBNetworkReportInfo;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 单例类, 保存VBNetworkReportInfo
 *
 */
class VBNetworkReportManager {
    //key：请求的id，value：当前id对应的VBNetworkReportInfo
    private ConcurrentHashMap<Integer, VBNetworkReportInfo> mReportInfoMap;

    public static class VBNetworkReportManagerHolder {
        /**
         * The holder class is initialized only when getInstance first touches it, and JVM class
         * initialization creates the instance once.
         */
        private static VBNetworkReportManager sInstance = new VBNetworkReportManager();

        private VBNetworkReportManagerHolder() {
        }
    }

    private VBNetworkReportManager() {
        mReportInfoMap = new ConcurrentHashMap<>();
    }

    /**
     * 获取VBNetworkReportManager单例
     *
     * @return VBNetworkReportManager
     */
    public static VBNetworkReportManager getInstance() {
        return VBNetworkReportManagerHolder.sInstance;
    }

    /**
     * 添加VBNetworkReportInfo对象到map
     *
     * @param autoIncreaseId 当前请求的id
     */
    public void addReportInfo(int autoIncreaseId) {
        VBNetworkReportInfo reportInfo = new VBNetworkReportInfo();
        // put replaces any record already stored under this id, so adding the same id again
        // discards values set earlier.
        mReportInfoMap.put(autoIncreaseId, reportInfo);
    }

    /**
     * 获取VBNetworkReportInfo对象, 由请求的id确定
     *
     * @param autoIncreaseId 当前请求的id
     * @return 已添加的VBNetworkReportInfo
     */
    public VBNetworkReportInfo getReportInfo(int autoIncreaseId) {
        // Returns null for an id that was never added or was already removed.
        return mReportInfoMap.get(autoIncreaseId);
    }

    /**
     * 从map中移除VBNetworkReportInfo
     *
     * @param autoIncreaseId 当前请求的id
     */
    public void removeReportInfo(int autoIncreaseId) {
        mReportInfoMap.remove(autoIncreaseId);
    }

    /**
     * 设置请求耗时
     *
     * @param autoIncreaseId 当前请求的id
     * @param callTimeSpent 请求耗时
     * @return 如果id存在, 返回true, 否则返回false
     */
    public boolean setCallTimeSpent(int autoIncreaseId, long callTimeSpent) {
        boolean success = false;
        // The value is written into the stored record object itself, so a caller already holding
        // it from getReportInfo sees the change.
        VBNetworkReportInfo reportInfo = mReportInfoMap.get(autoIncreaseId);
        if (reportInfo != null) {
            reportInfo.setCallTimeSpent(callTimeSpent);
            success = true;
        }
        return success;
    }

    /**
     * 设置请求的开始时间戳和结束时间戳
     *
     * @param autoIncreaseId 当前请求的id
     * @param startTs 请求开始时间戳
     * @param endTs 请求结束时间戳
     * @return 如果id存在, 返回true, 否则返回false
     */
    public boolean setCallTimeStamp(int autoIncreaseId, long startTs, long endTs) {
        boolean success = false;
        VBNetworkReportInfo reportInfo = mReportInfoMap.get(autoIncreaseId);
        if (reportInfo != null) {
            // Both timestamps are stored as given in one call; this method does not order or
            // compare them.
            reportInfo.setNetworkStartTs(startTs);
            reportInfo.setNetworkEndTs(endTs);
            success = true;
        }
        return success;
    }

    public boolean setHostState(int autoIncreaseId,int hostState){
        boolean success = false;
        VBNetworkReportInfo reportInfo = mReportInfoMap.get(autoIncreaseId);
        if (reportInfo != null) {
            // Same lookup-then-set pattern; the integer host state is stored unchanged.
            reportInfo.setHostState(hostState);
            success = true;
        }
        return success;
    }

    /**
     * 设置上报日志中的状态机，如果id存在，更新状态机
     *
     * @param autoIncreaseId 当前请求的id
     * @param stateMachineState 状态机
     * @return 如果id存在，返回true，否则返回false
     */
    public boolean setStateMachineState (int autoIncreaseId, String stateMachineState) {
        boolean success = false;
        VBNetworkReportInfo reportInfo = mReportInfoMap.get(autoIncreaseId);
        if (reportInfo != null) {
            // Same lookup-then-set pattern as the other setters; the state string is stored as
            // given.
            reportInfo.setStateMachineState(stateMachineState);
            success = true;
        }
        return success;
    }
}
