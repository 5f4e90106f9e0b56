/*
 * Builds an error report from an error code, a failed URL and a bid, and posts it as a JSON
 * request body. send() serializes the three fields through buildPayload with Gson and wraps the
 * string in a private AdReportBase subclass. It then hands the report to
 * AdEventReporter.reportDP3. The subclass takes its target URL from the ad loader's app key and
 * falls back to a fixed stdlog address when that key is empty.
 */
package com.tencent.videolite.android.ad.report.datamodel.error;

import android.text.TextUtils;

import com.tencent.qqlive.protocol.pb.AdReport;
import com.tencent.videolite.android.ad.AdSettings;
import com.tencent.videolite.android.ad.report.AdEventReporter;
import com.tencent.videolite.android.ad.report.error.ResultListener;
import com.tencent.videolite.android.ad.report.datamodel.AdReportBase;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ErrorReport {

    private String errorCode;
    private String failedUrl;
    private String bid;

    public ErrorReport(String errorCode, String failedUrl, String bid) {
        this.errorCode = errorCode;
        this.failedUrl = failedUrl;
        this.bid = bid;
    }

    public void send() {
        AdReportBase adReport = StdLogReport.create(buildPayload());
        adReport.report(null);
    }

    /**
     * Produces an object of the form {"bid": bid, "body": [{"errorcode": errorCode, "failedUrl":
     * failedUrl}]}, with one entry in the body list; HashMap does not fix the key order in the
     * output.
     */
    private String buildPayload() {
        List<HashMap> body = new ArrayList<HashMap>();
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("errorcode", this.errorCode);
        map.put("failedUrl", this.failedUrl);
        body.add(map);
        Map<String, Object> pMap = new HashMap<String, Object>();
        pMap.put("bid", this.bid);
        pMap.put("body", body);
        // The serialized JSON is posted as is, keeping the escapes inside errorCode or failedUrl.
        return new Gson().toJson(pMap);
    }

    /**
     * Carries the prebuilt JSON string as its body and sets requestMethod to 2 instead of using
     * the base class defaults.
     */
    private static class StdLogReport extends AdReportBase {

        StdLogReport(AdReport report, String traceId, String queryId, String checkSum, String mediaId, String payload) {
            super(report, traceId, queryId, checkSum, mediaId);
            this.requestMethod = 2;
            this.body = payload;
        }

        static AdReportBase create(String body) {
            // There is no AdReport, and the trace, query, checksum and media ids are passed as
            // empty strings, because this report is identified only by its JSON body.
            return new ErrorReport.StdLogReport(null, "", "", "", "", body);
        }

        @Override
        public String getUrl() {
            String url = AdSettings.getAdLoader().getAppKey();

            // TextUtils.isEmpty treats both null and "" as missing, so either one selects the
            // fallback address.
            if (TextUtils.isEmpty(url)) {
                url = "http://dp3.example/stdlog";
            }

            return url;
        }

        @Override
        public void report(ResultListener listener) {
            // The listener is ignored: dp3 reports always go through AdEventReporter with false and no
            // callback.
            AdEventReporter.reportDP3(this, false, null);
        }

    }

}
