package com.tencent.qqlive.qadreport.core;

import android.text.TextUtils;

/**
 * Sends the splash report infos through {@link QAdReporter}: the request (kept for a retry when
 * the info asks for it), its user event and, for clicks and exposures, the order's third-party
 * urls. An info without a report url is requested at its ping url.
 */
public class ReportSender {

    public static void sendClickReport(BaseReportInfo info, AdReportContext context, ReportListener listener) {
        if (info == null) {
            return;
        }
        QAdReporter.reportClickEvent(info, info.isNeedRetry(), listener);
        sendPingUrl(info, listener);
    }

    public static void sendExposureReport(BaseReportInfo info, AdReportContext context, ReportListener listener) {
        if (info == null) {
            return;
        }
        QAdReporter.reportExposure(info, info.isNeedRetry(), listener);
        sendPingUrl(info, listener);
    }

    public static void sendEffectReport(BaseReportInfo info, AdReportContext context, ReportListener listener) {
        if (info == null) {
            return;
        }
        QAdReporter.reportEffectEvent(info, info.isNeedRetry(), listener);
        sendPingUrl(info, listener);
    }

    public static void sendEmptyReport(BaseReportInfo info, AdReportContext context, ReportListener listener) {
        if (info == null) {
            return;
        }
        QAdReporter.reportEmptyAdInfo(info, info.isNeedRetry(), listener);
        sendPingUrl(info, listener);
    }

    private static void sendPingUrl(BaseReportInfo info, ReportListener listener) {
        if (TextUtils.isEmpty(info.getReportUrl())) {
            QAdReporter.reportURL(info.getPingUrl(), listener);
        }
    }
}
