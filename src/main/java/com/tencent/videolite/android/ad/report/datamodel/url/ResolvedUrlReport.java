/*
 * Sends a report whose URL is first passed through the ad loader's getParam, along with a
 * caller-supplied parameter map. The report goes through ReportManager with the type code 12,
 * which separates it from the raw-URL variant.
 */
package com.tencent.videolite.android.ad.report.datamodel.url;

import com.tencent.videolite.android.ad.AdSettings;
import com.tencent.videolite.android.ad.report.ReportManager;
import com.tencent.videolite.android.ad.report.error.ResultListener;
import com.tencent.videolite.android.ad.report.datamodel.AdReportBase;

import java.util.HashMap;

/**
 * <pre>
 * 需要解析的url和参数
 * </pre>
 */

public class ResolvedUrlReport extends AdReportBase {

    private String url;
    private HashMap<String, String> params;

    public ResolvedUrlReport(String url, HashMap<String, String> params) {
        super(null, "", "", "", "");
        this.needAppendRetryToUrl = false;
        // The URL is resolved once, here at construction, so getUrl keeps returning this result
        // even if the ad loader's state changes before the report is sent.
        this.url = AdSettings.getAdLoader().getParam(url);
        this.params = params;
    }

    @Override
    public String getUrl() {
        return this.url;
    }

    @Override
    public HashMap<String, String> getBaseParams() {
        // Returns the caller's own map rather than a copy, so changes made to it after
        // construction reach the request.
        return this.params;
    }

    @Override
    public void report(ResultListener listener) {
        ReportManager.INSTANCE.report(this, this.needRetry, 12, listener);
    }

}
