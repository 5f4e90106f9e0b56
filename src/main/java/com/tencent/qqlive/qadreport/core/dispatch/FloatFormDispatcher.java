/*
 * Logs a user event for a float form report that has finally failed, made of the error code plus
 * the event's report parameters, and skips a null event.
 */
package com.tencent.qqlive.qadreport.core.dispatch;

import com.tencent.qqlive.ad.util.AdUtil;
import com.tencent.qqlive.qadreport.core.ReportCallback;
import com.tencent.qqlive.qadreport.core.ReportEvent;
import com.tencent.qqlive.qadreport.util.UserEventReporter;

import java.util.HashMap;

public class FloatFormDispatcher extends ReportDispatcher {

    FloatFormDispatcher(ReportEvent event, ReportCallback callback, boolean retryable, int requestCode) {
        super(event, callback, retryable, requestCode);
    }

    @Override
    protected void reportError(int code, ReportEvent event) {
        if(event == null) {
            return;
        }
        HashMap<String, String> repParams = event.getReportParams();
        HashMap<String, String> map = new HashMap<>();
        map.put("error", String.valueOf(code));
        // Copying the parameters last means a parameter named error overrides the numeric code;
        // empty parameters leave the code alone.
        if (!AdUtil.isEmpty(repParams)) {
            map.putAll(repParams);
        }
        UserEventReporter.reportUserEvent("ADFloatFormReportError", map);
    }
}
