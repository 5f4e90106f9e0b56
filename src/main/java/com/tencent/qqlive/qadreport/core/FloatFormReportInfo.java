/*
 * Holds a float-form report whose URL and body come from the caller, and sends it as a POST
 * through QAdReporter.reportFloatForm. Its query parameters are the caller's ad type, whose known
 * values AdType lists as "1" and "2", plus every entry of the optional mta map. The map is added
 * second, so an mta key named adType replaces the ad type.
 */
package com.tencent.qqlive.qadreport.core;

import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadutils.QAdLog;

import java.util.HashMap;

public class FloatFormReportInfo extends QAdReportBaseInfo{
    private static final String TAG = "[FloatForm]ReportInfo";
    // 浮层上报的url，由业务侧传入
    private String reportUrl;
    // 外部传入的广告类型
    private String adType;
    private HashMap<String, String> mtaMap;

    private FloatFormReportInfo(String reportUrl, String reportbody, String adType, HashMap<String, String> mtaMap) {
        // Base fields are passed blank; the URL, request method and body set below are what drive
        // the request.
        super(null, "", "", "", "");
        // 2: POST请求
        this.requestMethod = 2;
        this.reportUrl = reportUrl;
        this.adType = adType;
        this.mtaMap = mtaMap;
        this.body = reportbody;
    }

    /**
     * The only way to create an instance, since the constructor is private.
     */
    public static QAdReportBaseInfo makeReportInfo(String reportUrl, String reportbody, String adType, HashMap<String, String> mtaMap) {
        return new FloatFormReportInfo(reportUrl, reportbody, adType, mtaMap);
    }

    @Override
    public String getReportUrl() {
        return reportUrl;
    }

    @Override
    public HashMap<String, String> reportParams() {
        HashMap<String, String> params = new HashMap<>();

        params.put("adType", QADUtil.getSafeString(adType));

        if (!AdCoreUtils.isEmpty(mtaMap)) {
            params.putAll(mtaMap);
        }
        return params;
    }

    @Override
    public void sendReport(ReportListener listener) {
        QAdReporter.reportFloatForm(this, needRetry, listener);
        // Logs after handing the report off, including the full URL and body.
        QAdLog.i(TAG, "sendReport, report url=" + reportUrl + ";body=" + body);
    }

    public interface AdType {
        String INSIDE_AD = "1";
        String IMMERSIVE_AD = "2";
    }
}
