package com.tencent.qqlive.qadtab.qadimpl;

import androidx.annotation.NonNull;

import com.tencent.qqlive.qadreport.util.QAdMTAReportUtils;
import com.tencent.tab.sdk.core.export.injector.report.ITabReport;
import com.tencent.tab.sdk.core.export.injector.report.TabBeaconReportInfo;

/**
 * Hands the TAB SDK's report events to the ad modules' user-event report.
 */
public class QAdTabReportImpl implements ITabReport {

    @Override
    public boolean reportBeaconEvent(@NonNull TabBeaconReportInfo info) {
        QAdMTAReportUtils.reportUserEvent(info.getEventName(), info.getEventParams());
        return true;
    }
}
