/*
 * Handles third-party SDK report requests that failed for good. doReport sends the
 * ADInsideThirdPartyReportError user event tagged thirdPartyType SDK, together with the error code
 * and report params. Then, for DP3 scenario 1 or 4 with a report URL, it hands that URL to an
 * ExtraDP3Reporter. It shares the event name and tag key with the API listener, so only the tag
 * value tells them apart.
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

public class ThirdPartySDKRequestListener extends BaseHttpRequestListener{

    public ThirdPartySDKRequestListener(@NonNull ReportEvent reportEvent, @Nullable ReportListener listener,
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
        // Only scenarios 1 and 4 with a non-empty URL report here, using the same fixed arguments
        // as the API listener, including "3352".
        if((reportEvent.getDp3Scenario() == 1 ||
                reportEvent.getDp3Scenario() == 4)
                && !TextUtils.isEmpty(reportEvent.getReportUrl())) {
            final String url = reportEvent.getReportUrl();
            final ExtraDP3Reporter reporter = new ExtraDP3Reporter("3352", url, "10021011");
            reporter.report();
        }
    }

    private void doMTAReport(int errorCode, ReportEvent reportEvent) {
        HashMap<String, String> params = reportEvent.getReportParams();
        HashMap<String, String> errorParams = new HashMap<>();
        errorParams.put("error", String.valueOf(errorCode));
        // The fixed keys are set before the params are copied, so params named error or
        // thirdPartyType replace them.
        errorParams.put("thirdPartyType", "SDK");
        if(!AdCoreUtils.isEmpty(params)) {
            errorParams.putAll(params);
        }
        QAdMTAReportUtils.reportUserEvent("ADInsideThirdPartyReportError", errorParams);
    }
}
