/*
 * Produces the empty-exposure report for an ad order: create pulls the emptyReport, report key,
 * report params and ad space out of the order's exposure and position items, getParams builds the
 * key-value body, and sendReport passes the report to AdReporter.reportEmptyExposure.
 */
package com.tencent.qqlive.qadreport.exposure;

import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;
import com.tencent.qqlive.ona.protocol.jce.AdReport;
import com.tencent.qqlive.qadreport.core.AdReporter;
import com.tencent.qqlive.qadreport.core.ParamsReport;
import com.tencent.qqlive.qadreport.core.ReportCallback;

import java.util.HashMap;
import java.util.Map;

public class EmptyExposureReport extends ParamsReport {

    private EmptyExposureReport(AdReport adReport, String adId, String adSource, String key,
                                String params, Map<String, String> reportParams){
        super(adReport, adId, adSource, key, params, reportParams);
    }

    public static EmptyExposureReport create(AdOrderItem item, HashMap<String, String> reportParams){
        // create returns null unless item, exposureItem and positionItem are all present, so
        // callers must check the result.
        if (item == null){
            return null;
        }

        if (item.exposureItem == null){
            return null;
        }

        if (item.positionItem == null){
            return  null;
        }

        AdReport report = item.exposureItem.emptyReport;
        String adReportKey = item.exposureItem.adReportKey;
        String adReportParams = item.exposureItem.adReportParams;
        // Taken from the required positionItem and sent as adPos.
        String adSource = item.positionItem.adSpace;

        // The ad id is passed as an empty string rather than the order id.
        return new EmptyExposureReport(report, "", adSource, adReportKey, adReportParams, reportParams);
    }

    @Override
    public HashMap<String, String> getParams() {
        HashMap<String, String> params = new HashMap<String, String>();
        if (adId != null){
            params.put("adId", adId);
        }

        if (adSource != null){
            params.put("adPos", adSource);
        }
        HashMap<String, String> reportParams = buildParams();
        // Entries from buildParams are added last, so they overwrite "adId" or "adPos" if they
        // share those keys.
        if (reportParams.size() > 0){
            params.putAll(reportParams);
        }

        return params;
    }

    @Override
    public void sendReport(ReportCallback callback) {
        AdReporter.reportEmptyExposure(this, this.enabled, callback);
    }
}
