/*
 * Sends effect reports for one action of one click. reportEffect builds an EffectReportInfo, which
 * puts the action and click ids into the placeholders of the report url and into the report
 * params, then sends it with QAdReporter.reportEffectEvent. reportEffectAndThirdParty sends that
 * same report first, then the order's third-party report with the same two ids as params. Both
 * methods send nothing when the AdReport is null or the action id is empty.
 */
package com.tencent.qqlive.qadcommon.splitpage.report;

import android.text.TextUtils;

import com.tencent.qqlive.ona.protocol.jce.AdReport;
import com.tencent.qqlive.qadreport.core.QAdReportBaseInfo;
import com.tencent.qqlive.qadreport.core.QAdReporter;
import com.tencent.qqlive.qadreport.core.ReportListener;
import com.tencent.qqlive.qadutils.QAdLog;

import java.util.HashMap;

/**
 * Effect reports of the split page and the landing pages: one effect point (action id) of a click
 * (click id), sent to the order's effect report url, and with the third-party urls of that report
 * when asked.
 */
public class EffectReporter {
    private static final String TAG = "EffectReporter";

    public static void reportEffect(String adId, AdReport adReport, String adPos, String actionId,
                                    String clickId, String adReportKey, String adReportParams) {
        // An empty action id would leave the effect point unnamed, so the report is dropped and
        // only logged.
        if (adReport == null || TextUtils.isEmpty(actionId)) {
            QAdLog.i(TAG, "reportEffect skipped, actionId=" + actionId);
            return;
        }
        new EffectReportInfo(adReport, adId, adPos, adReportKey, adReportParams, actionId, clickId).sendReport(null);
    }

    public static void reportEffectAndThirdParty(String adId, AdReport adReport, String adPos, String actionId,
                                                 String clickId, String adReportKey, String adReportParams) {
        reportEffect(adId, adReport, adPos, actionId, clickId, adReportKey, adReportParams);
        // reportEffect returns nothing, so the skip rule is checked again here; this keeps the
        // third-party report from going out when the effect report was skipped.
        if (adReport == null || TextUtils.isEmpty(actionId)) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("actionID", actionId);
        // A null click id is left out of the params, but an empty one is sent as is.
        if (clickId != null) {
            params.put("clickId", clickId);
        }
        QAdReporter.reportThirdParty(adReport, params, null);
    }

    private static class EffectReportInfo extends QAdReportBaseInfo {
        private final String mActionId;
        private final String mClickId;

        EffectReportInfo(AdReport adReport, String adId, String adPos, String adReportKey, String adReportParams,
                         String actionId, String clickId) {
            super(adReport, adId, adPos, adReportKey, adReportParams);
            mActionId = actionId;
            mClickId = clickId;
        }

        @Override
        public String getReportUrl() {
            // A null base url is passed on unchanged. Otherwise String.replace swaps every
            // occurrence of each placeholder, not only the first.
            String url = super.getReportUrl();
            if (url == null) {
                return null;
            }
            return url.replace("__CLICK_ID__", getSafeString(mClickId))
                    .replace("__ACTION_ID__", getSafeString(mActionId));
        }

        @Override
        public HashMap<String, String> reportParams() {
            // The map from the base info is extended in place with the two ids, using the same
            // keys as the third-party params.
            HashMap<String, String> params = super.reportParams();
            params.put("actionID", mActionId);
            if (mClickId != null) {
                params.put("clickId", mClickId);
            }
            return params;
        }

        @Override
        public void sendReport(ReportListener reportListener) {
            // needRetry is inherited from QAdReportBaseInfo, so its retry setting decides whether
            // a failed effect report is retried.
            QAdReporter.reportEffectEvent(this, needRetry, reportListener);
        }
    }
}
