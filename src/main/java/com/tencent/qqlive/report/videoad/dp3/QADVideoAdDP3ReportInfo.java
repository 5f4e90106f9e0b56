/*
 * A report info that sends one prebuilt body to the DP3 endpoint. makeReportInfo is the only way
 * to create it, and it passes a null report and empty key, params, posId and orderId, so only the
 * body carries data. The URL comes from server config when that is non-empty, and otherwise from a
 * fixed default.
 */
package com.tencent.qqlive.report.videoad.dp3;

import android.text.TextUtils;

import com.tencent.qqlive.ona.protocol.jce.AdReport;
import com.tencent.qqlive.qadconfig.adinfo.QAdServerInfoConfig;
import com.tencent.qqlive.qadreport.core.QAdReportBaseInfo;
import com.tencent.qqlive.qadreport.core.QAdReporter;
import com.tencent.qqlive.qadreport.core.ReportListener;

/**
 * DP3上报
 */
public class QADVideoAdDP3ReportInfo extends QAdReportBaseInfo {

    private static final String DP3_REPORT_URL = "https://dp3.example/stdlog";

    private QADVideoAdDP3ReportInfo(AdReport adReport, String reportKey, String reportParams, String posId, String orderId, String body) {
        super(adReport, reportKey, reportParams, posId, orderId);
        // 2 表示 POST 请求
        this.requestMethod = 2;
        this.body = body;
    }

    public static QAdReportBaseInfo makeReportInfo(String body) {
        return new QADVideoAdDP3ReportInfo(null, "", "", "", "", body);
    }

    @Override
    public String getReportUrl() {
        String url = QAdServerInfoConfig.sDp3ServerUrl.get();
        if (!TextUtils.isEmpty(url)) {
            // The config value is read a second time here rather than reusing url.
            return QAdServerInfoConfig.sDp3ServerUrl.get();
        }
        return DP3_REPORT_URL;
    }

    @Override
    public void sendReport(ReportListener reportListener) {
        // The given listener is not used; null is passed, so callers get no callback through this
        // method.
        QAdReporter.reportDP3(this, needRetry, null);
    }
}
