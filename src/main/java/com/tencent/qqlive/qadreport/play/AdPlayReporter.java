/*
 * Holds one ad video play report. create checks the parameters, and the constructor passes the url
 * report and ids to the base while keeping the play type, position and failure reason.
 * getReportUrl2 fills the url's macros each time it is called, getParams adds the ids and play
 * values to the base parameters, and sendReport hands the reporter, with its enabled flag, to
 * ReportManager.
 */
package com.tencent.qqlive.qadreport.play;

import com.tencent.qqlive.qadcommon.splitpage.report.PlayReportParams;
import com.tencent.qqlive.qadreport.core.AdReportBase;
import com.tencent.qqlive.qadreport.core.ReportCallback;
import com.tencent.qqlive.qadreport.core.ReportManager;
import com.tencent.qqlive.qadreport.util.UrlUtils;

import java.util.HashMap;

/**
 * The play report of an ad video, of the {@link AdReportBase} kind: the play report url with the
 * play type, play position and failure reason filled into its macros, sent as a video play
 * report (type 8).
 */
public class AdPlayReporter extends AdReportBase {
    private static final int REPORT_TYPE_VIDEO_PLAY = 8;

    private final int playType;
    private final int timeOffset;
    private final int failReason;

    private AdPlayReporter(PlayReportParams params) {
        super(params.getAdPlayReport(), params.getAdId(), params.getAdPos(), params.getAdReportKey(),
                params.getAdReportParams());
        // Copied once as ints, so later changes to the parameters do not reach this reporter.
        playType = params.getPlayType();
        timeOffset = params.getTimeOffset();
        failReason = params.getFailReason();
    }

    /**
     * Null without parameters or their play report.
     */
    public static AdPlayReporter create(PlayReportParams params) {
        if (params == null || params.getAdPlayReport() == null) {
            return null;
        }
        return new AdPlayReporter(params);
    }

    @Override
    public String getReportUrl2() {
        String url = adReport == null ? null : adReport.url;
        String query = UrlUtils.getQuery(url);
        // Without a query the url goes back as it is, with its macros unfilled.
        if (query == null) {
            return url;
        }
        // Only the query is filled: "pt=__PLAY_TYPE__&t=__TIME_OFFSET__" with play type 1 and
        // offset 5000 becomes "pt=1&t=5000", and the timestamp is the time of this call in
        // milliseconds.
        query = query.replace("__PLAY_TYPE__", String.valueOf(playType))
                .replace("__TIME_OFFSET__", String.valueOf(timeOffset))
                .replace("__FAIL_REASON__", String.valueOf(failReason))
                .replace("__TIMESTAMP__", String.valueOf(System.currentTimeMillis()));
        return UrlUtils.getPath(url) + "?" + query;
    }

    @Override
    public HashMap<String, String> getParams() {
        HashMap<String, String> params = buildParams();
        if (adId != null) {
            params.put("adId", adId);
        }
        if (adSource != null) {
            params.put("adPos", adSource);
        }
        // The failure reason is not added here; it reaches the report only through its url macro.
        params.put("playType", String.valueOf(playType));
        params.put("timeOffset", String.valueOf(timeOffset));
        return params;
    }

    @Override
    public void sendReport(ReportCallback callback) {
        ReportManager.INSTANCE.report(this, enabled, REPORT_TYPE_VIDEO_PLAY, callback);
    }

    public void report(ReportCallback callback) {
        sendReport(callback);
    }
}
