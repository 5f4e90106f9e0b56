/*
 * Mutable holder for the values reported about one request: the call's time spent, a host state
 * code and a state machine state string. ReportInfoManager keeps one per request id and fills it
 * through these setters, and ResponseResult has a field of this type.
 */
package com.tencent.qqlive.modules.vb.networkservice.export;

/**
 * 用于上报的数据
 */
public class NetworkReportInfo {
    /**
     * 请求耗时
     */
    private long callTimeSpent;
    /**
     * 故障节点分为状态
     */
    private int hostState;

    /**
     * 状态机状态
     */
    private String stateMachineState;

    public long getCallTimeSpent() {
        return callTimeSpent;
    }

    public void setCallTimeSpent(long callTimeSpent) {
        this.callTimeSpent = callTimeSpent;
    }

    public String getStateMachineState() {
        return stateMachineState;
    }

    public void setStateMachineState(String stateMachineState) {
        this.stateMachineState = stateMachineState;
    }

    public int getHostState() {
        return hostState;
    }

    public void setHostState(int hostState) {
        this.hostState = hostState;
    }

    @Override
    public String toString() {
        // The printed keys carry an m prefix and the label VBNetworkReportInfo, not the declared
        // field and class names.
        return "VBNetworkReportInfo{" +
                "mCallTimeSpent=" + callTimeSpent +
                ", mHostState=" + hostState +
                ", mStateMachineState='" + stateMachineState + '\'' +
                '}';
    }
}
