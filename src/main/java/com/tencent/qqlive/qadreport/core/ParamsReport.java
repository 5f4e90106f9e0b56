/*
 * Builds a report URL by appending a query string made from a parameter map to the AdReport's url;
 * the exposure reports extend it and override sendReport.
 */
package com.tencent.qqlive.qadreport.core;

import com.tencent.qqlive.ona.protocol.jce.AdReport;
import com.tencent.qqlive.qadreport.util.QueryStringBuilder;

import java.util.Map;

public class ParamsReport extends AdReportBase {

    private Map<String, String> params;

    public ParamsReport(AdReport report, String adId, String adSource, String adKey, String adReportParams,
                        Map<String, String> params){
        super(report, adId, adSource, adKey, adReportParams);
        this.params = params;
    }

    @Override
    public String getReportUrl2() {
        String reportParams =  QueryStringBuilder.build(this.params);
        StringBuilder url = new StringBuilder();
        // A null adReport or a null url leaves the builder empty.
        if (adReport != null && adReport.url != null){
            url.append(adReport.url);
        }

        // Parameters are appended after "&" when the base url already has "?", otherwise after
        // "?". Without a base url nothing is appended.
        if (reportParams.length() > 0){
            // For base "h/p?x=1" and params "a=1" the result is "h/p?x=1&a=1"; for base "h/p" it
            // is "h/p?a=1".
            if (url.toString().contains("?")){
                url.append("&");
                url.append(reportParams);
            } else if (url.length() > 0) {
                url.append("?");
                url.append(reportParams);
            }
        }
        return url.toString();
    }

    @Override
    public void sendReport(ReportCallback callback) {

    }
}
