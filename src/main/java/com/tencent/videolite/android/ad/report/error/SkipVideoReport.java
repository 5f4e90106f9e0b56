/*
 * Handles the final failure of the handler ReportFactory builds for action type 9 by sending the
 * error code and the event parameters to the configured reporter as
 * ADInsideSkipVideoAdReportError. The constructor's last argument becomes the type handed to the
 * listener.
 */
package com.tencent.videolite.android.ad.report.error;

import com.tencent.videolite.android.ad.AdSettings;
import com.tencent.videolite.android.ad.report.event.ReportEvent2;
import com.tencent.videolite.android.ad.util.AdDebugHelper;

import java.util.HashMap;

public class SkipVideoReport extends ReportHandler {
    SkipVideoReport(ReportEvent2 event, ResultListener listener, boolean needRetry, int reportFinishType) {
        super(event, listener, needRetry, reportFinishType);
    }

    @Override
    protected void handleError(int errorCode, ReportEvent2 event) {
        if (event == null) {
            return;
        }
        HashMap<String, String> params = event.getParams();
        HashMap<String, String> reportParams = new HashMap<>();
        reportParams.put("error", String.valueOf(errorCode));
        // Parameters are merged after the code, so a parameter named error would replace it.
        if (!AdDebugHelper.isEmpty(params)) {
            reportParams.putAll(params);
        }
        AdSettings.getReporter().onReport("ADInsideSkipVideoAdReportError", reportParams);
    }
}
