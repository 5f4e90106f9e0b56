/*
 * Handles exposure report requests that failed for good. doReport first sends the
 * ADInsideExposureEventReportError user event with the error code and report params. Then, only
 * for DP3 scenario 1 with a non-empty report URL, it passes that URL to an ExtraDP3Reporter. Retry
 * and storage handling stay in BaseHttpRequestListener.
 */
package com.tencent.qqlive.qadreport.core.listener;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadreport.core.ReportEvent;
import com.tencent.qqlive.qadreport.core.ReportListener;
import com.tencent.qqlive.qadreport.core.listener.extra.ExtraDP3Reporter;
import com.tencent.qqlive.qadreport.util.QAdMTAReportUtils;

import java.util.HashMap;

public class ExposureHttpRequestListener extends BaseHttpRequestListener{

    public ExposureHttpRequestListener(@NonNull ReportEvent reportEvent, @Nullable ReportListener listener,
                                       boolean needRetry, int reporterType) {
        super(reportEvent, listener, needRetry, reporterType);
    }

    @Override
    public void doReport(int errorCode, ReportEvent reportEvent) {
        if(reportEvent == null) {
            return;
        }
        // mta 上报
        doMTAReport(errorCode, reportEvent);
        // dp3 上报
        doDP3Report(reportEvent);
    }

    private void doDP3Report(ReportEvent reportEvent) {
        // 1: 曝光场景
        if(reportEvent.getDp3Scenario() == 1 && !TextUtils.isEmpty(reportEvent.getReportUrl())) {
            final String url = reportEvent.getReportUrl();
            final ExtraDP3Reporter reporter = new ExtraDP3Reporter("3301", url, "10021011");
            reporter.report();
        }
    }

    private void doMTAReport(int errorCode, ReportEvent reportEvent) {
        HashMap<String, String> params = reportEvent.getReportParams();
        HashMap<String, String> errorParams = new HashMap<>();
        // Because the code is put first, an error key in the event's params replaces it.
        errorParams.put("error", String.valueOf(errorCode));
        if(!AdCoreUtils.isEmpty(params)) {
            errorParams.putAll(params);
        }
        QAdMTAReportUtils.reportUserEvent("ADInsideExposureEventReportError", errorParams);
    }
}
