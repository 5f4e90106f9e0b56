/*
 * Handles the final failure of the handler ReportFactory builds for action type 8 by sending the
 * error code and the event parameters to the configured reporter as
 * ADInsideAdVideoPlaybackReportError.
 */
package com.tencent.videolite.android.ad.report.error;

import com.tencent.videolite.android.ad.AdSettings;
import com.tencent.videolite.android.ad.report.event.ReportEvent2;
import com.tencent.videolite.android.ad.util.AdDebugHelper;

import java.util.HashMap;

public class VideoPlaybackReport extends ReportHandler {
    VideoPlaybackReport(ReportEvent2 event, ResultListener listener, boolean needRetry, int type) {
        super(event, listener, needRetry, type);
    }

    @Override
    protected void handleError(int error, ReportEvent2 event) {
        if (event == null) {
            return;
        }
        HashMap<String, String> params = event.getParams();
        HashMap<String, String> reportParams = new HashMap<>();
        reportParams.put("error", String.valueOf(error));
        // Parameters are merged after the code, so a parameter named error would replace the code.
        if (!AdDebugHelper.isEmpty(params)) {
            reportParams.putAll(params);
        }
        AdSettings.getReporter().onReport("ADInsideAdVideoPlaybackReportError", reportParams);
    }
}
