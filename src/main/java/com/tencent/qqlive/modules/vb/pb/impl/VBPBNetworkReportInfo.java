/*
 * Carries one request's network-layer timing and state. VBPBReport.report copies the call time
 * spent into the report's network time spent. It copies the host state, the state machine state
 * and both timestamps into the matching report fields.
 */
package com.tencent.qqlive.modules.vb.pb.impl;

import androidx.annotation.NonNull;

/**
 * Numeric fields stay 0 until their setters run.
 */
public class VBPBNetworkReportInfo {

    /**
     * Ends up as the report's network time spent, which is kept separate from the transport call
     * time.
     */
    private long mCallTimeSpent;
    private int mHostState;
    /**
     * Copied, with the start timestamp, into the report's network end and start timestamps.
     */
    private long mNetworkEndTs;
    private long mNetworkStartTs;

    private String mStateMachineState;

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

    @NonNull
    public String getStateMachineState() {
        return mStateMachineState;
    }

    public void setCallTimeSpent(long callTimeSpent) {
        mCallTimeSpent = callTimeSpent;
    }

    /**
     * Stores the argument as the host state that getHostState returns.
     */
    public void setHostState(int serverState) {
        mHostState = serverState;
    }

    public void setNetworkEndTs(long networkEndTs) {
        mNetworkEndTs = networkEndTs;
    }

    public void setNetworkStartTs(long networkStartTs) {
        mNetworkStartTs = networkStartTs;
    }

    public void setStateMachineState(@NonNull String stateMachineState) {
        mStateMachineState = stateMachineState;
    }

    @NonNull
    @Override
    public String toString() {
        // Only time spent, host state and state machine state appear here. The start and end
        // timestamps are left out.
        return "VBNetworkReportInfo{" +
                "mCallTimeSpent=" + mCallTimeSpent +
                ", mHostState=" + mHostState +
                ", mStateMachineState='" + mStateMachineState + '\'' +
                '}';
    }
}
