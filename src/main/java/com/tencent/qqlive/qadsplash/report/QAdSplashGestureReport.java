package com.tencent.qqlive.qadsplash.report;

import android.view.View;

import com.tencent.qqlive.qadreport.util.QAdVideoReportUtils;
import com.tencent.qqlive.qadutils.QAdLog;

import java.util.HashMap;
import java.util.Map;

/**
 * VR report of a splash gesture: sent when a drawn gesture ends, with the element parameters of
 * the gesture layer, whether the gesture was recognized and whether it counted as a click.
 */
public class QAdSplashGestureReport {
    private static final String TAG = "QAdSplashGestureReport";
    private static final String EVENT_GESTURE_RECOGNIZE = "ad_gesture_recognize";

    public static void doVrGestureRecognizeSuccessReport(View gestureView, boolean isSuccess, boolean isClick) {
        Map<String, Object> params = new HashMap<>();
        if (gestureView != null) {
            Map<String, Object> viewParams = QAdVideoReportUtils.paramsForView(gestureView);
            if (viewParams != null) {
                params.putAll(viewParams);
            }
        }
        params.put("is_success", isSuccess ? "1" : "0");
        params.put("is_click", isClick ? "1" : "0");
        QAdLog.d(TAG, "doVrGestureRecognizeSuccessReport, params=" + params);
        QAdVideoReportUtils.reportEvent(EVENT_GESTURE_RECOGNIZE, params);
    }
}
