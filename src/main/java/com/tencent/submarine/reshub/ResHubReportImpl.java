/*
 * Forwards resource hub events to the app's quality report, using the event name and the event's
 * key and params. Both methods return false, and report sends nothing.
 */
package com.tencent.submarine.reshub;

import com.tencent.raft.standard.report.BaseEvent;
import com.tencent.raft.standard.report.IRReport;
import com.tencent.submarine.business.qualityreport.QualityReport;

public class ResHubReportImpl implements IRReport {

    // BaseEvent 上报
    @Override
    public boolean reportToBeacon(String eventName, BaseEvent baseEvent) {
        // A null event is dropped without reporting.
        if (baseEvent == null) {
            return false;
        }
        QualityReport.reportQualityEvent(eventName, baseEvent.getKey(), baseEvent.getReportParam());
        return false;
    }


    @Override
    public boolean report(BaseEvent baseEvent) {
        return false;
    }

}
