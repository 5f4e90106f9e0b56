/*
 * Sends one event from the A/B-testing SDK to the Beacon reporting service and tells the caller
 * whether the send was accepted. The static method copies the report info's app key, event name,
 * parameters and success flag into a Beacon event and submits it through the shared Beacon
 * instance.
 */
package com.tencent.submarine.business.tab.manager;

import androidx.annotation.NonNull;

import com.tencent.beacon.event.open.BeaconEvent;
import com.tencent.beacon.event.open.BeaconReport;
import com.tencent.beacon.event.open.EventResult;
import com.tencent.beacon.event.open.EventType;
import com.tencent.tab.sdk.core.export.injector.report.TabBeaconReportInfo;

class TabBeaconReportHelper {

    public static boolean reportBeaconEvent(@NonNull final TabBeaconReportInfo reportInfo) {
        // The real-time flag picks the event type; anything not marked real-time goes out as a
        // normal event.
        final EventType eventType = reportInfo.isRealTime() ? EventType.REALTIME : EventType.NORMAL;
        EventResult eventResult = BeaconReport.getInstance().report(
                BeaconEvent.builder()
                        .withAppKey(reportInfo.getAppKey())
                        .withCode(reportInfo.getEventName())
                        .withParams(reportInfo.getEventParams())
                        .withType(eventType)
                        .withIsSucceed(reportInfo.isSuccess())
                        .build()
        );
        // A missing result counts as failure, so the method returns true only when Beacon returned
        // a result that reports success.
        return null != eventResult && eventResult.isSuccess();
    }
}
