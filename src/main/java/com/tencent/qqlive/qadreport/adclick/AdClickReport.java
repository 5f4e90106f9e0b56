/*
 * Builds a click report for an ad order and turns it into request parameters. fromOrderItem pulls
 * the click report, report key and params, order id and ad space out of the order item, using
 * empty strings where the action report or position item is absent. getParams merges these fields
 * with whatever buildParams returns. sendReport hands the object and its enabled flag to
 * AdReporter.
 */
package com.tencent.qqlive.qadreport.adclick;

import com.tencent.qqlive.ona.protocol.jce.AdActionReport;
import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;
import com.tencent.qqlive.ona.protocol.jce.AdReport;
import com.tencent.qqlive.qadreport.core.AdReporter;
import com.tencent.qqlive.qadreport.core.ParamsReport;
import com.tencent.qqlive.qadreport.core.ReportCallback;

import java.util.HashMap;
import java.util.Map;

public class AdClickReport extends ParamsReport {
    private AdClickReport(AdReport adReport,
                          String adId,
                          String adSource,
                          String adReportKey,
                          String adReportParams,
                          Map<String, String> params) {
        super(adReport, adId, adSource, adReportKey, adReportParams, params);
        // Every instance starts with enabled false, and sendReport forwards that flag as it
        // stands.
        enabled = false;
    }

    public static AdClickReport fromOrderItem(AdOrderItem adOrderItem, HashMap<String, String> params) {
        // Returns null when there is no order or no action, so callers must check the result.
        if (adOrderItem == null || adOrderItem.adAction == null) {
            return null;
        }
        AdActionReport actionReport = null;
        AdReport adReport = null;
        if (adOrderItem.adAction.actionReport != null) {
            actionReport = adOrderItem.adAction.actionReport;
            // adReport stays null without an action report, while the key and params fall back to
            // "".
            adReport = adOrderItem.adAction.actionReport.clickReport;
        }

        String adReportKey = actionReport == null ? "" : actionReport.adReportKey;
        String adReportParams = actionReport == null ? "" : actionReport.adReportParams;
        // The ad space fills the adSource slot and is later sent under the key "adPos".
        String adPos = adOrderItem.positionItem == null ? "" : adOrderItem.positionItem.adSpace;
        return new AdClickReport(adReport, adOrderItem.orderId, adPos, adReportKey, adReportParams, params);
    }

    @Override
    public HashMap<String, String> getParams() {
        HashMap<String, String> params = new HashMap<>();
        if (adId != null) {
            params.put("adId", adId);
        }
        if (adSource != null) {
            params.put("adPos", adSource);
        }

        // Written even when null, since HashMap accepts null values.
        params.put("adReportKey", adReportKey);
        params.put("adReportParams", adReportParams);

        HashMap<String, String> mapParams = buildParams();
        // Entries from buildParams overwrite any same-named keys set above.
        if (mapParams.size() > 0) {
            params.putAll(mapParams);
        }
        return params;
    }

    @Override
    public void sendReport(ReportCallback callback) {
        AdReporter.report(this, enabled, callback);
    }
}
