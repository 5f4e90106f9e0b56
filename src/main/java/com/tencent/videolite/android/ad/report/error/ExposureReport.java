/*
 * Handles the final failure of the handler ReportFactory builds for action type 2 in two steps. It
 * first logs the error code and the event parameters to the configured reporter. Then, only for
 * events of type 1 that carry a failed URL, it sends a platform ErrorReport with that URL.
 */
package com.tencent.videolite.android.ad.report.error;

import android.text.TextUtils;

import com.tencent.videolite.android.ad.AdSettings;
import com.tencent.videolite.android.ad.report.datamodel.error.ErrorReport;
import com.tencent.videolite.android.ad.report.event.ReportEvent2;
import com.tencent.videolite.android.ad.util.AdDebugHelper;

import java.util.HashMap;

public class ExposureReport extends ReportHandler {
    ExposureReport(ReportEvent2 event, ResultListener listener, boolean needRetry, int type) {
        super(event, listener, needRetry, type);
    }

    @Override
    protected void handleError(int error, ReportEvent2 event) {
        if (event == null) {
            return;
        }

        reportError(error, event);
        sendPlatformEvent(event);
    }

    private void reportError(int error, ReportEvent2 event) {
        HashMap<String, String> params = event.getParams();
        HashMap<String, String> reportParams = new HashMap<>();
        reportParams.put("error", String.valueOf(error));
        // Parameters are merged after the code, so an error key among them overrides it.
        if (!AdDebugHelper.isEmpty(params)) {
            reportParams.putAll(params);
        }
        AdSettings.getReporter().onReport("ADInsideExposureEventReportError", reportParams);
    }

    private void sendPlatformEvent(ReportEvent2 event) {
        // Events of any other type, or whose failed URL is null or empty, send nothing beyond the
        // reporter call.
        if (event.getType() == 1 && !TextUtils.isEmpty(event.getFailedUrl())) {
            String failedUrl = event.getFailedUrl();
            ErrorReport errorReport = new ErrorReport("3301", failedUrl, "10021011");
            errorReport.send();
        }
    }
}
