/*
 * Holds one connection's IP and start time, fixed at creation, plus an end time and error code set
 * later. Both of those stay 0 until they are set.
 */
package com.tencent.qqlive.route.dual;

/**
 * Timing and result of one connection of a dual-stack check.
 */
public class DualConnectInfo {
    private final String ip;
    private final long startTime;
    private long endTime;
    private int errorCode;

    public DualConnectInfo(String ip, long startTime) {
        this.ip = ip;
        this.startTime = startTime;
    }

    public String getIp() {
        return ip;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public long getCostTime() {
        // For example, start 1000 and end 1250 give 250. Before setEndTime the result is
        // -startTime, because endTime is still 0.
        return endTime - startTime;
    }

    @Override
    public String toString() {
        return "DualConnectInfo{ip=" + ip + ", errorCode=" + errorCode + ", cost=" + getCostTime() + "}";
    }
}
