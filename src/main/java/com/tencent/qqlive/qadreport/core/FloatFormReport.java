/*
 * Wraps a float-form report: create stores a fixed URL, an ad type and extra parameters with
 * reportType set to 2, and sendReport hands the object to AdReporter.reportFloatForm and then logs
 * the URL with the extra text.
 */
package com.tencent.qqlive.qadreport.core;

import com.tencent.qqlive.ad.util.AdUtil;
import com.tencent.qqlive.qadutils.QAdLog;

import java.util.HashMap;

public class FloatFormReport extends AdReportBase {

    private String url;
    private String adType;
    private HashMap<String, String> params;

    private FloatFormReport(String url, String extra, String adType, HashMap<String, String> params)
    {
        super(null, "", "", "", "");
        this.reportType = 2;
        this.url = url;
        this.adType = adType;
        this.params = params;
        // The extra argument is kept in pageName, which sendReport logs as the body.
        this.pageName = extra;
    }

    public static AdReportBase create(String url, String extra, String adType,
                                      HashMap<String, String> params)
    {
        return new FloatFormReport(url, extra, adType, params);
    }

    /* 上报参数：广告类型及附加参数 */
    @Override
    public HashMap<String, String> getParams() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("adType", AdUtil.nullToEmpty(adType));
        if(!AdUtil.isEmpty(this.params)){
            // Caller parameters go in after adType, so a caller key "adType" replaces the stored
            // ad type.
            params.putAll(this.params);
        }
        return params;
    }

    /* 上报地址 */
    @Override
    public String getReportUrl2() {
        return url;
    }

    @Override
    public void sendReport(ReportCallback callback) {
        AdReporter.reportFloatForm(this, this.enabled, callback);
        QAdLog.info("[FloatForm]ReportInfo", "sendReport, report url="+url + ";body="+pageName);
    }
}
