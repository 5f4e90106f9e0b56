/*
 * Carries report values for a network request: state-machine state, host state, local call time,
 * and start and end timestamps. It is a plain mutable holder with getters and setters and no
 * checks on the values.
 */
package com.tencent.qqlive.modules.vb.networkservice.export;

public class VBNetworkReportInfo {

    //当前网络状态机的状态
    private String mStateMachineState;

    //本地请求耗时
    private long mCallTimeSpent;

    //宿主状态
    private int mHostState;

    //网络开始的时间戳
    private long mNetworkStartTs;

    //网络结束的时间戳
    private long mNetworkEndTs;

    public long getCallTimeSpent() {
        return mCallTimeSpent;
    }

    public int getHostState() {
        return mHostState;
    }

    public long getNetworkEndTs() {
        return mNetworkEndTs;
    }

    public long getNetworkStartTs() {
        return mNetworkStartTs;
    }

    public String getStateMachineState() {
        return mStateMachineState;
    }

    public void setCallTimeSpent(long callTimeSpent) {
        mCallTimeSpent = callTimeSpent;
    }

    public void setHostState(int hostState) {
        mHostState = hostState;
    }

    public void setNetworkEndTs(long networkEndTs) {
        mNetworkEndTs = networkEndTs;
    }

    public void setNetworkStartTs(long networkStartTs) {
        mNetworkStartTs = networkStartTs;
    }

    public void setStateMachineState(String stateMachineState) {
        mStateMachineState = stateMachineState;
    }

    @Override
    public String toString() {
        // Prints only the call time, host state and state-machine state; the start and end
        // timestamps are not included.
        return "VBNetworkReportInfo{" +
                "mCallTimeSpent=" + mCallTimeSpent +
                ", mHostState=" + mHostState +
                ", mStateMachineState='" + mStateMachineState + '\'' +
                '}';
    }
}
