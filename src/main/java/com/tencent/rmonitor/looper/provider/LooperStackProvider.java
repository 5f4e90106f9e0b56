package com.tencent.rmonitor.looper.provider;

import com.tencent.rmonitor.looper.listener.IMonitorCallback;

/**
 * Collects the stacks of a thread while its looper dispatches a message.
 */
public interface LooperStackProvider {

    boolean prepare(Thread thread, LagParam lagParam, IMonitorCallback callback);

    void dispatchStart(long requestTimeStamp);

    void dispatchEnd(long requestTimeStamp, long duration);

    void stop();
}
