package com.tencent.qqlive.qadreport.dataportrait;

/**
 * Told the reason code of each session change of the host's reporting.
 */
public interface IQAdSessionChangeListener {
    void onSessionChange(int reason);
}
