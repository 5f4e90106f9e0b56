/*
 * Sends a single error record to a DP3 log endpoint. The constructor keeps an error code, a
 * failing URL and a bid, and getPostStr builds the JSON {bid, body:[{errorcode, failedUrl}]} from
 * them. report wraps that string in a DP3ReportInfo and hands it to QAdReporter.reportDP3. The
 * target URL comes from the configured DP3 server URL, or a fixed default when that setting is
 * empty.
 */
package com.tencent.qqlive.qadreport.core.listener.extra;

import android.text.TextUtils;

import com.tencent.qqlive.ona.protocol.jce.AdReport;
import com.tencent.qqlive.qadconfig.adinfo.QAdServerInfoConfig;
import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadreport.core.QAdReportBaseInfo;
import com.tencent.qqlive.qadreport.core.QAdReporter;
import com.tencent.qqlive.qadreport.core.ReportListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExtraDP3Reporter {

    private String errorCode;
    private String url;
    private String bid;

    public ExtraDP3Reporter(String errorCode, String url, String bid) {
        this.errorCode = errorCode;
        this.url = url;
        this.bid = bid;
    }

    /**
     * The body is a one-element list, so each report carries exactly one errorcode/failedUrl pair.
     */
    private String getPostStr() {
        List<Map<String, String>> jsonObjectslist = new ArrayList<>();
        Map<String, String> body = new HashMap<>();
        body.put("errorcode",errorCode);
        body.put("failedUrl",url);
        jsonObjectslist.add(body);

        Map<String, Object> json = new HashMap<>();
        json.put("bid",bid);
        json.put("body",jsonObjectslist);
        // The serialized JSON is posted as is, keeping the escapes inside errorCode or url.
        return QADUtil.toJson(json);
    }

    public void report() {
        QAdReportBaseInfo dataReportInfo = DP3ReportInfo.makeReportInfo(getPostStr());
        //不需要监听，故传递null
        dataReportInfo.sendReport(null);
    }

    public static class DP3ReportInfo extends QAdReportBaseInfo {

        public DP3ReportInfo(AdReport adReport, String vid, String cid, String s, String traceId, String body) {
            super(adReport, vid, cid, s, traceId);
            this.requestMethod = 2;
            this.body = body;
        }

        /**
         * The AdReport is null and vid, cid and the other ids are empty, so the request carries
         * only the JSON body.
         */
        public static QAdReportBaseInfo makeReportInfo(String postStr) {
            return new DP3ReportInfo(null, "", "", "", "", postStr);
        }

        @Override
        public String getReportUrl() {
            // An empty or null configured value falls through to the built-in default URL.
            if (!TextUtils.isEmpty(QAdServerInfoConfig.sDp3ServerUrl.get())) {
                return QAdServerInfoConfig.sDp3ServerUrl.get();
            } else {
                return "https://dp3.qq.com/stdlog";
            }
        }

        @Override
        public void sendReport(ReportListener reportListener) {
            // The listener argument is ignored: reportDP3 is always called with false and a null
            // callback.
            QAdReporter.reportDP3(this, false, null);
        }
    }
}
