/*
 * Sends apk download effect reports built from a string map. The constructor builds one
 * AdEffectReporter from the map's order, position, action, click and report keys, and each report
 * method stamps it with an effect code before calling AdReporter.report. The code depends on the
 * stage and on the map's "from" value, so one reporter object is reused and its code is
 * overwritten on each call.
 */
package com.tencent.qqlive.qadreport.apkeffect;

import android.text.TextUtils;

import com.tencent.qqlive.ona.protocol.jce.AdReport;
import com.tencent.qqlive.qadreport.adclick.AdEffectReporter;
import com.tencent.qqlive.qadreport.core.AdReporter;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.utils.AndroidUtils;

import java.util.Map;

public class ApkDownloadEffectReporter implements ApkDownloadReporter {

    private AdEffectReporter reportInfo;

    private Map<String, String> extraParams;

    public ApkDownloadEffectReporter(Map<String, String> params) {
        reportInfo = createClickReportInfo(params);
        extraParams = params;
    }

    private AdEffectReporter createClickReportInfo(Map<String, String> extraReport) {
        // A null or empty map leaves reportInfo null, which turns all three report methods into
        // no-ops.
        if (AndroidUtils.isEmpty(extraReport)) {
            QAdLog.i("QAdApkDownloadEffectReporter", "createClickReportInfo, extraReport is null");
            return null;
        }

        AdReport adReport = new AdReport();
        // The AdReport URL is set only when effectReportUrl is non-empty; otherwise the new
        // AdReport keeps its default url.
        if (!TextUtils.isEmpty(extraReport.get("effectReportUrl"))) {
            adReport.url = extraReport.get("effectReportUrl");
        }

        return AdEffectReporter.create(
                extraReport.get("orderId"),
                adReport,
                extraReport.get("adPos"),
                extraReport.get("actionId"),
                extraReport.get("clickId"),
                extraReport.get("adReportKey"),
                extraReport.get("adReportParams")
        );
    }

    @Override
    public void reportStart() {
        if (reportInfo != null) {
            String code = getStartCode();
            reportInfo.setEffectCode(code);
            AdReporter.report(reportInfo, false, null);
        }
    }

    /**
     * When the map is non-empty it must hold "from" as an integer string, because Integer.valueOf
     * parses it without a guard. An empty map keeps from at 0, which matches no case and gives an
     * empty code.
     */
    private String getStartCode() {
        int from = 0;
        if (!AndroidUtils.isEmpty(extraParams)) {
            from = Integer.valueOf(extraParams.get("from"));
        }
        // Example: from "2" yields start code 184, and the finish and install codes for the same
        // source are 185 and 186.
        if (from == 6) {
            return "250";
        }
        if (from == 5) {
            return "254";
        }
        if (from == 1) {
            return "181";
        }
        if (from == 2) {
            return "184";
        }
        if (from == 3) {
            return "188";
        }
        if (from == 4) {
            return "192";
        }
        return "";
    }

    @Override
    public void reportFinish() {
        if (reportInfo != null) {
            String code = getFinishCode();
            reportInfo.setEffectCode(code);
            AdReporter.report(reportInfo, false, null);
        }
    }

    /**
     * Parses from the same way as getStartCode but returns finish-stage codes; an unknown source
     * gives an empty code.
     */
    private String getFinishCode() {
        int from = 0;
        if (!AndroidUtils.isEmpty(extraParams)) {
            from = Integer.valueOf(extraParams.get("from"));
        }
        if (from == 6) {
            return "251";
        }
        if (from == 5) {
            return "255";
        }
        if (from == 1) {
            return "182";
        }
        if (from == 2) {
            return "185";
        }
        if (from == 3) {
            return "189";
        }
        if (from == 4) {
            return "193";
        }
        return "";
    }

    @Override
    public void reportInstall() {
        if (reportInfo != null) {
            String code = getInstallCode();
            reportInfo.setEffectCode(code);
            AdReporter.report(reportInfo, false, null);
        }
    }

    /**
     * Install-stage codes for the same from values; for example, from 6 gives 252 and from 1 gives
     * 183.
     */
    private String getInstallCode() {
        int from = 0;
        if (!AndroidUtils.isEmpty(extraParams)) {
            from = Integer.valueOf(extraParams.get("from"));
        }
        if (from == 6) {
            return "252";
        }
        if (from == 5) {
            return "256";
        }
        if (from == 1) {
            return "183";
        }
        if (from == 2) {
            return "186";
        }
        if (from == 3) {
            return "190";
        }
        if (from == 4) {
            return "194";
        }
        return "";
    }
}
