/*
 * Copies a protobuf AdReport into the JCE AdReport used by the download and landing-page code,
 * returning null for null input.
 */
package com.tencent.videolite.android.ad.impl;

import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.qqlive.ona.protocol.jce.AdReport;

import java.util.ArrayList;
import java.util.List;

public class AdReportConverter {

    public static AdReport toJceAdReport(com.tencent.qqlive.protocol.pb.AdReport adReport) {
        if (adReport == null) {
            return null;
        }

        AdReport jceReport = new AdReport();
        // Only the first report URL is kept; when AndroidUtils.isEmpty reports the list empty, the
        // field becomes an empty string, not null.
        jceReport.url = firstUrl(adReport.report_urls);
        jceReport.apiReportUrl = toStringList(adReport.api_urls);
        jceReport.sdkReportUrl = toStringList(adReport.sdk_urls);
        // A null report_begin becomes 0; otherwise intValue() narrows it to an int.
        jceReport.reportTime = adReport.report_begin != null ? adReport.report_begin.intValue() : 0;

        return jceReport;
    }

    private static String firstUrl(List<String> urls) {
        return AndroidUtils.isEmpty(urls) ? "" : urls.get(0);
    }

    private static ArrayList<String> toStringList(List<String> adReportUrls) {
        // Empty lists become null, unlike firstUrl's empty string; non-empty lists are copied into
        // a new ArrayList.
        return AndroidUtils.isEmpty(adReportUrls) ? null : new ArrayList<>(adReportUrls);
    }
}
