package com.tencent.qqlive.qadreport.adaction.jceconverter.converter;

import com.tencent.qqlive.protocol.pb.AdReport;

import java.util.ArrayList;

/**
 * Maps the PB report to its JCE form: the first report url, the api and sdk urls, the header and
 * the report time. A null input gives null.
 */
class AdReportConverter implements JCEConverter<AdReport, com.tencent.qqlive.ona.protocol.jce.AdReport> {

    public AdReportConverter() {}

    @Override
    public com.tencent.qqlive.ona.protocol.jce.AdReport convert(AdReport pbReport) {
        if (pbReport == null) {
            return null;
        }
        com.tencent.qqlive.ona.protocol.jce.AdReport report = new com.tencent.qqlive.ona.protocol.jce.AdReport();
        report.url = pbReport.report_urls != null && !pbReport.report_urls.isEmpty() ? pbReport.report_urls.get(0) : "";
        report.apiReportUrl = pbReport.api_urls != null ? new ArrayList<>(pbReport.api_urls) : null;
        report.sdkReportUrl = pbReport.sdk_urls != null ? new ArrayList<>(pbReport.sdk_urls) : null;
        report.headerInfo = pbReport.header_info != null ? pbReport.header_info : "";
        report.reportTime = pbReport.report_begin != null ? pbReport.report_begin : 0;
        return report;
    }
}
