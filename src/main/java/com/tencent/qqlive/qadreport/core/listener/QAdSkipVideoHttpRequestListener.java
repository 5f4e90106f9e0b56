/*
 * Records final failures of skip-video ad reports. When BaseHttpRequestListener stops retrying, or
 * retry is off, doReport sends the ADInsideSkipVideoAdReportError user event with the error code
 * and the event's report params.
 */
package com.tencent.qqlive.qadreport.core.listener;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadreport.core.ReportEvent;
import com.tencent.qqlive.qadreport.core.ReportListener;
import com.tencent.qqlive.qadreport.util.QAdMTAReportUtils;

import java.util.HashMap;

public class QAdSkipVideoHttpRequestListener extends BaseHttpRequestListener{
    public QAdSkipVideoHttpRequestListener(@NonNull ReportEvent reportEvent, @Nullable ReportListener listener,
                                           boolean needRetry, int reporterType) {
        super(reportEvent, listener, needRetry, reporterType);
    }

    @Override
    public void doReport(int errorCode, ReportEvent reportEvent) {
        if(reportEvent == null) {
            return;
        }
        HashMap<String, String> params = reportEvent.getReportParams();
        HashMap<String, String> errorParams = new HashMap<>();
        // The code is inserted before the params are copied, so a param named error overrides it.
        errorParams.put("error", String.valueOf(errorCode));
        if(!AdCoreUtils.isEmpty(params)) {
            errorParams.putAll(params);
        }
        QAdMTAReportUtils.reportUserEvent("ADInsideSkipVideoAdReportError", errorParams);
    }
}
