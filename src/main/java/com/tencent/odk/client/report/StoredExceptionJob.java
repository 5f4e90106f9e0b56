/*
 * Runnable that takes the next saved report from a ReportStore, rebuilds its query string and
 * sends it with a StoredExceptionSender. The picked report is kept in currentReport so the
 * sender's callbacks can remove it or mark it failed. When the store yields null, the job ends
 * without sending.
 */
package com.tencent.odk.client.report;

import com.tencent.odk.client.utils.Logger;

public class StoredExceptionJob implements Runnable {
  private ReportStore reportStore;
  private StoredReport currentReport;

  public StoredExceptionJob(ReportStore reportStore) {
    this.reportStore = reportStore;
  }

  /**
   * Read by StoredExceptionSender's callbacks, which look up the report that run set before
   * sending.
   */
  public static StoredReport getCurrentReport(StoredExceptionJob job) {
    return job.currentReport;
  }

  @Override
  public void run() {
    try {
      this.currentReport = reportStore.nextReport();
      if (this.currentReport == null) {
        return;
      }
      String reportStr = buildPayload(this.currentReport);
      new StoredExceptionSender(this, null).send(reportStr);
    } catch (Throwable e) {
      Logger.error("SendStoredExceptionJob", e);
    }
  }

  private String buildPayload(StoredReport storedReport) {
    // The app key, sent time and report type, followed by the stored report's own parameters.
    return ReportJob.buildReport(storedReport.getAppKey(), storedReport.getSentTime(), storedReport.getReportType())
        + "&" + storedReport.getContent();
  }
}
