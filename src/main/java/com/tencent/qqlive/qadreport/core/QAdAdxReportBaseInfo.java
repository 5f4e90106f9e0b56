package com.tencent.qqlive.qadreport.core;

import android.text.TextUtils;

import com.tencent.qqlive.ona.protocol.jce.AdReport;
import com.tencent.qqlive.qadreport.util.QueryStringBuilder;

import java.util.Map;

/**
 * ADX report: the order's report url with the caller's extra parameters (such as the encrypted
 * request data) appended to its query.
 */
public abstract class QAdAdxReportBaseInfo extends QAdReportBaseInfo {
    protected Map<String, String> extraParams;

    public QAdAdxReportBaseInfo(AdReport adReport, String adId, String adPos, String adReportKey,
                                String adReportParams, Map<String, String> extraParams) {
        super(adReport, adId, adPos, adReportKey, adReportParams);
        this.extraParams = extraParams;
    }

    @Override
    public String getReportUrl() {
        String url = adReport == null ? null : adReport.url;
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        String query = QueryStringBuilder.build(extraParams);
        if (query.length() == 0) {
            return url;
        }
        return url + (url.contains("?") ? "&" : "?") + query;
    }
}
