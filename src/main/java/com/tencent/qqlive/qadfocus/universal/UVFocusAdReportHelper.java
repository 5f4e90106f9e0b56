/*
 * Builds a standard empty-ad report from an AdEmptyInfo and sends it, logging its URL.
 */
package com.tencent.qqlive.qadfocus.universal;

import com.tencent.qqlive.protocol.pb.AdEmptyInfo;
import com.tencent.qqlive.qadreport.adclick.QAdStandardEmptyReportInfo;
import com.tencent.qqlive.qadutils.QAdLog;

public class UVFocusAdReportHelper {
    private static final String TAG = "UVFocusAdReportHelper";

    public static void doEmptyReport(AdEmptyInfo adEmptyInfo) {
        QAdStandardEmptyReportInfo qAdEmptyReportInfo = QAdStandardEmptyReportInfo.createEmptyReportInfo(adEmptyInfo, 1);
        QAdLog.i(TAG, "start doEmptyReport.");
        // When creation returns null, nothing is sent and only the start is logged.
        if (qAdEmptyReportInfo != null) {
            QAdLog.i(TAG, "doEmptyReport, url=" + qAdEmptyReportInfo.getReportUrl());
            qAdEmptyReportInfo.sendReport(null);
        }
    }
}
