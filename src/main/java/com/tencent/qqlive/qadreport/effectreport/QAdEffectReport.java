package com.tencent.qqlive.qadreport.effectreport;

import com.tencent.qqlive.ona.protocol.jce.AdReport;
import com.tencent.qqlive.qadreport.adclick.QAdStandardClickEffectReportInfo;

/**
 * Effect reports sent from a landing page, such as the launch of the ad's app from a download
 * link the page opened.
 */
public class QAdEffectReport {

    /**
     * Sends the effect report of the action under the click id; nothing without an effect report.
     */
    public static void reportDownloadEffect(String adId, String adPos, AdReport effectReport, String clickId,
                                            String actionId, String adReportKey, String adReportParams) {
        QAdStandardClickEffectReportInfo reportInfo = QAdStandardClickEffectReportInfo.createClickReportInfo(adId,
                effectReport, adPos, actionId, clickId, adReportKey, adReportParams);
        if (reportInfo != null) {
            reportInfo.sendReport(null);
        }
    }
}
