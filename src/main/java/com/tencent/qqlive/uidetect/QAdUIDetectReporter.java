package com.tencent.qqlive.uidetect;

import android.view.View;

import com.tencent.qqlive.qadreport.util.QAdMTAReportUtils;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.uidetect.data.UIDetectResult;

/**
 * Reports a view that breaks a UI rule while an ad plays: the rule type and the class names of
 * the view and of the detected root, as one user event.
 */
public class QAdUIDetectReporter {
    private static final String TAG = "[QAdCheck]QAdUIDetectReporter";
    public static final String EVENT_UI_EXCEPTION = "qad_ui_detect_exception";

    public static void doUIExceptionReport(View rootView, UIDetectResult result) {
        if (result == null) {
            return;
        }
        View target = result.getTargetView();
        String targetName = target != null ? target.getClass().getName() : "";
        String rootName = rootView != null ? rootView.getClass().getName() : "";
        QAdLog.i(TAG, "doUIExceptionReport, type = " + result.getDetectType() + ", view = " + targetName);
        QAdMTAReportUtils.reportUserEvent(EVENT_UI_EXCEPTION,
                "detect_type", String.valueOf(result.getDetectType()),
                "target_view", targetName,
                "root_view", rootName);
    }
}
