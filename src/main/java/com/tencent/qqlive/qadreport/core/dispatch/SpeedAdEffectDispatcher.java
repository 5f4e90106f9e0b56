/*
 * Logs a user event for a speed ad effect click report that has finally failed, built from the
 * error code and the event's report parameters, and skips a null event.
 */
package com.tencent.qqlive.qadreport.core.dispatch;

import com.tencent.qqlive.ad.util.AdUtil;
import com.tencent.qqlive.qadreport.core.ReportCallback;
import com.tencent.qqlive.qadreport.core.ReportEvent;
import com.tencent.qqlive.qadreport.util.UserEventReporter;

import java.util.HashMap;

public class SpeedAdEffectDispatcher extends ReportDispatcher {

    SpeedAdEffectDispatcher(ReportEvent event, ReportCallback callback, boolean retryable, int requestCode) {
        super(event, callback, retryable, requestCode);
    }

    @Override
    protected void reportError(int code, ReportEvent event) {
        if(event == null) {
            return;
        }
        HashMap<String,String> repParams =  event.getReportParams();
        HashMap<String, String> map = new HashMap<>();
        map.put("error", String.valueOf(code));
        // Parameters are merged after the error entry, so a parameter named error replaces the
        // code; a null or empty map leaves the code alone.
        if (!AdUtil.isEmpty(repParams)) {
            map.putAll(repParams);
        }
        UserEventReporter.reportUserEvent("SpeedADInsideEffectClickEventReportError", map);
    }
}
