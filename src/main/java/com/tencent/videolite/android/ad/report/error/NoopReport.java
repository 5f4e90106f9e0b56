/*
 * A handler whose final-failure hook does nothing, so ReportHandler still manages storage and the
 * listener, but no error event is sent.
 */
package com.tencent.videolite.android.ad.report.error;

import com.tencent.videolite.android.ad.report.event.ReportEvent2;

public class NoopReport extends ReportHandler {
    NoopReport(ReportEvent2 event, ResultListener listener, boolean needRetry, int type) {
        super(event, listener, needRetry, type);
    }

    @Override
    protected void handleError(int error, ReportEvent2 event) {

    }


}
