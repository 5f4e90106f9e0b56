/*
 * Sends one user event describing a controller step, with the order id and report key and params
 * taken from the order's action report.
 */
package com.tencent.qqlive.mediaad.view.widget;

import android.text.TextUtils;

import com.tencent.qqlive.ona.protocol.jce.AdAction;
import com.tencent.qqlive.ona.protocol.jce.AdActionReport;
import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;
import com.tencent.qqlive.qadreport.util.QAdMTAReportUtils;
import com.tencent.qqlive.qadutils.QAdLog;

public class QAdWidgetMTAReport {
    private static final String TAG = "QAdWidgetMTAReport";

    /**
     * Does nothing when displayLossStep is empty; adId, key and params are sent as null unless the
     * order, its action and its action report are all present.
     */
    public static void doControllerStepReport(AdOrderItem adOrderItem, String displayLossStep) {
        QAdLog.d(TAG, "[TYPE]doControllerStepReport");
        if (TextUtils.isEmpty(displayLossStep)) {
            return;
        }
        String adid = null;
        String adReportKey = null;
        String adReportParams = null;

        if (adOrderItem != null && adOrderItem.adAction != null &&
                adOrderItem.adAction.actionReport != null) {
            adid = adOrderItem.orderId;
            adReportKey = adOrderItem.adAction.actionReport.adReportKey;
            adReportParams = adOrderItem.adAction.actionReport.adReportParams;
        }

        // Exceptions from the reporter are caught and only their message is logged, so the caller
        // carries on.
        try {
            QAdMTAReportUtils.reportUserEvent("ADInsidePauseAdControllerStepReport",
                    "adId", adid, "displayLossStep", displayLossStep,
                    "adReportKey", adReportKey, "adReportParams", adReportParams);
        } catch (Exception e) {
            QAdLog.e(TAG, e.getMessage());
        }

    }
}
