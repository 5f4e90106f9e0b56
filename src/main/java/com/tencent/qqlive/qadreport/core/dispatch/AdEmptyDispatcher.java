/*
 * Reports an ad-empty event that has finally failed. It logs a user event that carries the error
 * code and the event's report parameters. When the event's DP3 scenario is 2, it also sends the
 * event's report URL through ErrorReporter. A null event is ignored.
 */
package com.tencent.qqlive.qadreport.core.dispatch;

import android.text.TextUtils;

import com.tencent.qqlive.ad.util.AdUtil;
import com.tencent.qqlive.qadreport.core.ReportCallback;
import com.tencent.qqlive.qadreport.core.ReportEvent;
import com.tencent.qqlive.qadreport.core.error.ErrorReporter;
import com.tencent.qqlive.qadreport.util.UserEventReporter;

import java.util.HashMap;

public class AdEmptyDispatcher extends ReportDispatcher {

    AdEmptyDispatcher(ReportEvent event, ReportCallback callback, boolean retryable, int requestCode) {
        super(event, callback, retryable, requestCode);
    }

    @Override
    protected void reportError(int code, ReportEvent event) {
        if(event == null) {
            return;
        }
        reportEmptyAd(code, event);
        reportDp3Url(event);
    }

    private void reportEmptyAd(int code, ReportEvent event) {
        HashMap<String, String> repParams = event.getReportParams();
        HashMap<String, String> map = new HashMap<>();
        map.put("error", String.valueOf(code));
        // A null or empty parameter map leaves only the error entry; otherwise parameters are
        // copied after the code, so a parameter named error replaces it.
        if (!AdUtil.isEmpty(repParams)) {
            map.putAll(repParams);
        }
        UserEventReporter.reportUserEvent("ADInsideAdEmptyEventReportError", map);
    }

    private void reportDp3Url(ReportEvent event) {
        // Only scenario 2 sends the URL here, and an empty or null URL sends nothing.
        if(event.getDp3Scenario() != 2) {
            return;
        }
        String url = event.getReportUrl();
        if (!TextUtils.isEmpty(url)) {
            new ErrorReporter("3301", url, "10021011").report();
        }
    }
}
