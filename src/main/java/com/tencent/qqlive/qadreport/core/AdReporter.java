/*
 * Sends each ad report by handing it to ReportManager.INSTANCE with a numeric dispatch type for
 * its kind. Plain reports and url requests use 10, posted bodies 7, exposures 2, empty exposures
 * 4, effects 3 and float forms 3 becomes 13. Exposures also fan out to the third-party urls of the
 * JCE AdReport. Null reports and empty urls are dropped before anything is sent, and the private
 * send method logs each report before forwarding it.
 */
package com.tencent.qqlive.qadreport.core;

import android.text.TextUtils;

import com.tencent.qqlive.ona.protocol.jce.AdReport;
import com.tencent.qqlive.qadreport.report.CountlyReport;
import com.tencent.qqlive.qadreport.report.UrlReport;
import com.tencent.qqlive.qadreport.util.UserEventReporter;
import com.tencent.qqlive.qadutils.QAdLog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Entry points of the ad reports built from {@link AdReportBase}: each sends the report through
 * {@link ReportManager} with the dispatch type that handles its result, and mirrors its
 * parameters as a user event.
 */
public class AdReporter {
    private static final String TAG = "AdReporter";

    /**
     * A report whose failure is handled by the storage rules alone.
     */
    public static void report(AdReportBase report, boolean persist, ReportCallback callback) {
        send(report, persist, 10, callback);
    }

    public static void report(AdReportBase report, ReportCallback callback) {
        if (report == null) {
            return;
        }
        // Persistence follows the report's own enabled flag.
        report(report, report.enabled, callback);
    }

    public static void doReport(AdReportBase report, boolean persist, ReportCallback callback) {
        report(report, persist, callback);
    }

    /**
     * Posts the body to the url once, as a DP3 report.
     */
    public static void report(String url, String body) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Wraps the url and body in a PostReport and sends it with type 7, not persisted.
        send(new PostReport(url, body), false, 7, null);
    }

    /**
     * Requests the url once, as it is.
     */
    public static void report(String url, ReportCallback callback) {
        reportUrl(url, callback);
    }

    public static void reportUrl(String url, ReportCallback callback) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Type 10, not persisted.
        send(SimpleReportInfo.create(url), false, 10, callback);
    }

    public static void reportExposure(AdReportBase report, boolean persist, ReportCallback callback) {
        if (report == null) {
            return;
        }
        // The report goes first, then the user event built from getParams, then the third-party
        // urls, which get buildParams instead.
        send(report, persist, 2, callback);
        UserEventReporter.reportUserEvent("ADInsideExposureEventReport", report.getParams());
        reportThirdParty(report.adReport, report.buildParams(), callback);
    }

    public static void reportEmptyExposure(AdReportBase report, boolean persist, ReportCallback callback) {
        if (report == null) {
            return;
        }
        send(report, persist, 4, callback);
        UserEventReporter.reportUserEvent("ADInsideAdEmptyEventReport", report.getParams());
    }

    public static void reportEffect(AdReportBase report, boolean persist, ReportCallback callback) {
        if (report == null) {
            return;
        }
        send(report, persist, 3, callback);
        UserEventReporter.reportUserEvent("ADInsideEffectClickEventReport", report.getParams());
    }

    public static void reportFloatForm(AdReportBase report, boolean persist, ReportCallback callback) {
        // Has no null check of its own, but send drops a null report.
        send(report, persist, 13, callback);
    }

    /**
     * Requests each API url of the report as it is and each SDK url through the MMA resolver.
     */
    public static void reportThirdParty(AdReport adReport, Map<String, String> params, ReportCallback callback) {
        if (adReport == null) {
            QAdLog.i(TAG, "reportThirdParty AdReport null");
            return;
        }
        // Copied once, so later changes to the caller's map do not reach these reports, and every
        // url shares this one copy. A null map stays null.
        HashMap<String, String> baseParams = params == null ? null : new HashMap<>(params);
        List<String> apiUrls = adReport.apiReportUrl;
        if (apiUrls != null) {
            for (String url : apiUrls) {
                if (!TextUtils.isEmpty(url)) {
                    new UrlReport(url, baseParams).sendReport(callback);
                }
            }
        }
        List<String> sdkUrls = adReport.sdkReportUrl;
        if (sdkUrls != null) {
            for (String url : sdkUrls) {
                if (!TextUtils.isEmpty(url)) {
                    // SDK urls get no callback, so the caller's callback hears only of the API url
                    // requests.
                    new CountlyReport(url, baseParams).sendReport(null);
                }
            }
        }
    }

    public static void reportException(Throwable error, String position, String page) {
        QAdReporter.reportException(error, position, page);
    }

    public static void reportError(Throwable error, String position, String page) {
        // Goes to the same call as reportException.
        QAdReporter.reportException(error, position, page);
    }

    private static void send(AdReportBase report, boolean persist, int reportType, ReportCallback callback) {
        if (report == null) {
            return;
        }
        // Logs the url from getReportUrl2, which PostReport overrides to give its own url.
        QAdLog.i(TAG, "report, type = " + reportType + ", url = " + report.getReportUrl2());
        ReportManager.INSTANCE.report(report, persist, reportType, callback);
    }

    /**
     * A body posted to a url.
     */
    private static class PostReport extends AdReportBase {
        private final String url;

        PostReport(String url, String body) {
            // Gives the base null and empty strings; the url is kept in this class, and the body
            // is stored in the pageName field.
            super(null, "", "", "", "");
            this.url = url;
            this.reportType = 2;
            this.pageName = body;
        }

        @Override
        public String getReportUrl2() {
            return url;
        }

        @Override
        public void sendReport(ReportCallback callback) {
            AdReporter.report(url, pageName);
        }
    }
}
