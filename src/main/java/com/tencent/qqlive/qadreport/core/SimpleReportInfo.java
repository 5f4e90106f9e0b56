/*
 * Wraps a ready URL as a report: every base field is null, so buildParams yields at most
 * reportUrl, and sending hands this object and its enabled flag to AdReporter.report.
 */
package com.tencent.qqlive.qadreport.core;

public class SimpleReportInfo extends AdReportBase {

    private String reportUrl;

    private SimpleReportInfo(String reportUrl) {
        super(null, null, null, null, null);
        this.reportUrl = reportUrl;
    }

    public static SimpleReportInfo create(String reportUrl) {
        return new SimpleReportInfo(reportUrl);
    }

    @Override
    public String getReportUrl2() {
        return reportUrl;
    }

    @Override
    public void sendReport(ReportCallback callback) {
        AdReporter.report(this, enabled, callback);
    }
}
