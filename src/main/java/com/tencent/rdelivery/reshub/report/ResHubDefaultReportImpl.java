package com.tencent.rdelivery.reshub.report;

import com.tencent.raft.standard.report.BaseEvent;
import com.tencent.raft.standard.report.IRReport;
import com.tencent.rdelivery.reshub.LogDebug;

/**
 * The report channel used when the app gives none: events go to the log only, and each call
 * answers false because nothing was sent.
 */
public class ResHubDefaultReportImpl implements IRReport {

    private static final String TAG = "ResHubDefaultReportImpl";

    @Override
    public boolean reportToBeacon(String eventName, BaseEvent baseEvent) {
        LogDebug.i(TAG, "event " + eventName + ": " + (baseEvent == null ? null : baseEvent.getReportParam()));
        return false;
    }

    @Override
    public boolean report(BaseEvent baseEvent) {
        LogDebug.i(TAG, "event " + (baseEvent == null ? null : baseEvent.getKey() + ": " + baseEvent.getReportParam()));
        return false;
    }
}
