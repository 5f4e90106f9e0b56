package com.tencent.rmonitor.looper.listener;

import com.tencent.rmonitor.looper.MonitorInfo;

/**
 * Told about a lag whose stacks have been collected.
 */
public interface IMonitorCallback {

    void onAfterStack(MonitorInfo info);
}
