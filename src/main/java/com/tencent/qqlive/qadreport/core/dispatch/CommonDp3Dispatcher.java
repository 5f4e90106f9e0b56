/*
 * Logs a user event for a common DP3 report that has finally failed, combining the error code with
 * the event's report parameters, and ignores a null event.
 */
package com.tencent.qqlive.qadreport.core.dispatch;

import com.tencent.qqlive.ad.util.AdUtil;
import com.tencent.qqlive.qadreport.core.ReportCallback;
import com.tencent.qqlive.qadreport.core.ReportEvent;
import com.tencent.qqlive.qadreport.util.UserEventReporter;

import java.util.HashMap;

public class CommonDp3Dispatcher extends ReportDispatcher {

    CommonDp3Dispatcher(ReportEvent event, ReportCallback callback, boolean retryable, int requestCode) {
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
        // With no parameters the map holds only the error entry; a parameter named error would
        // overwrite the code.
        if (!AdUtil.isEmpty(repParams)) {
            map.putAll(repParams);
        }
        UserEventReporter.reportUserEvent("AdCommonDP3ReportError", map);
    }
}
