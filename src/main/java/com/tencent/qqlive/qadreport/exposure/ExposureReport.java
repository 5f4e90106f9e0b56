/*
 * Produces original or effective exposure reports for an ad order: create picks the matching
 * AdReport from the order's exposure item, getParams adds adId, adPos and exposureType to the
 * buildParams entries, and sendReport hands the report to AdReporter.reportExposure.
 */
package com.tencent.qqlive.qadreport.exposure;

import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;
import com.tencent.qqlive.ona.protocol.jce.AdReport;
import com.tencent.qqlive.qadreport.core.AdReporter;
import com.tencent.qqlive.qadreport.core.ParamsReport;
import com.tencent.qqlive.qadreport.core.ReportCallback;

import java.util.HashMap;
import java.util.Map;

public class ExposureReport extends ParamsReport {

    /**
     * Selects the report list in create (1000 or 1001) and is sent as the exposureType parameter.
     */
    private int exposureType;

    private ExposureReport(int exposureType, AdReport adReport, String adId, String adSource,
                           String key, String params, Map<String, String> reportParams){
        super(adReport, adId, adSource, key, params, reportParams);
        this.exposureType = exposureType;
    }

    public static ExposureReport create(AdOrderItem item, int exposureType,
                                        HashMap<String, String> reportParams){
        if (item == null){
            return null;
        }

        // Stays null when the type is neither 1000 nor 1001, when exposureItem or the chosen list
        // is missing, or when the list is empty; only the first entry of a list is used.
        AdReport report = null;

        // 1000: original exposure, 1001: effective exposure
        if (exposureType == 1000){
            if (item.exposureItem != null && item.exposureItem.originExposureReportList != null
                    && item.exposureItem.originExposureReportList.size() > 0){
                report = item.exposureItem.originExposureReportList.get(0);
            }
        }else if (exposureType == 1001){
            if (item.exposureItem != null && item.exposureItem.exposureReportList != null
                    && item.exposureItem.exposureReportList.size() > 0){
                report = item.exposureItem.exposureReportList.get(0);
            }
        }

        // Unlike EmptyExposureReport, a missing exposureItem or positionItem does not abort: the
        // key, params and adSource fall back to empty strings, and adId comes from orderId.
        String adReportKey = item.exposureItem == null ? "" : item.exposureItem.adReportKey;
        String adReportParams = item.exposureItem == null ? "" : item.exposureItem.adReportParams;
        String adSource = item.positionItem == null ? "" : item.positionItem.adSpace;

        return new ExposureReport(exposureType, report, item.orderId, adSource, adReportKey, adReportParams,
                reportParams);
    }


    @Override
    public void sendReport(ReportCallback callback) {
        AdReporter.reportExposure(this, this.enabled, callback);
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
        // exposureType is always set, for example "1001", but a buildParams entry with the same
        // key would replace it.
        params.put("exposureType", String.valueOf(exposureType));
        HashMap<String, String> reportParams = buildParams();
        if (reportParams.size() > 0){
            params.putAll(reportParams);
        }
        return params;
    }


}
