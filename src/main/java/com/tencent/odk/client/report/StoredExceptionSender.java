/*
 * Sender for one stored report. On success it removes the job's current report through the
 * ErrorReporter and asks for the stored reports to be sent again, so sends chain one after
 * another. On failure it only marks that report failed.
 */
package com.tencent.odk.client.report;

import android.content.Context;

import com.tencent.odk.client.utils.Logger;

class StoredExceptionSender extends ReportSender {
    public final StoredExceptionJob job;

    private StoredExceptionSender(StoredExceptionJob job) {
        this.job = job;
    }

    /**
     * The marker argument is ignored; StoredExceptionJob passes null.
     */
    public StoredExceptionSender(StoredExceptionJob job, AccessMarker marker) {
        this(job);
    }

    @Override
    public void onSuccess() {
        Logger.debug("send one stored exception " + StoredExceptionJob.getCurrentReport(this.job) + " successful");
        ErrorReporter errorReporter2 = ErrorReporter.getInstance((Context) null);
        errorReporter2.removeReport(StoredExceptionJob.getCurrentReport(this.job));
        errorReporter2.sendStoredReports();
    }

    @Override
    public void onFailure() {
        Logger.debug("send one stored exception " + StoredExceptionJob.getCurrentReport(this.job) + " failed");
        ErrorReporter errorReporter2 = ErrorReporter.getInstance((Context) null);
        errorReporter2.markReportFailed(StoredExceptionJob.getCurrentReport(this.job));
    }

}
