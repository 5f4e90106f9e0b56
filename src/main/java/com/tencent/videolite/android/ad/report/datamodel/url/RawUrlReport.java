/*
 * Sends a report to a URL and a parameter map that the caller supplies and that are used as given.
 * The report goes through ReportManager with the type code 11.
 */
package com.tencent.videolite.android.ad.report.datamodel.url;

import com.tencent.videolite.android.ad.report.ReportManager;
import com.tencent.videolite.android.ad.report.error.ResultListener;
import com.tencent.videolite.android.ad.report.datamodel.AdReportBase;

import java.util.HashMap;

/**
 * <pre>
 * 使用原始的url和参数
 * </pre>
 */

public class RawUrlReport extends AdReportBase {

    private String url;
    private HashMap<String, String> params;

    public RawUrlReport(String url, HashMap<String, String> params) {
        super(null, "", "", "", "");
        this.url = url;
        this.params = params;
        // Clears the inherited needAppendRetryToUrl flag, set after super() so that it overrides
        // whatever the base constructor chose.
        this.needAppendRetryToUrl = false;
    }

    @Override
    public String getUrl() {
        return this.url;
    }

    @Override
    public HashMap<String, String> getBaseParams() {
        // Returns the caller's own map rather than a copy, so changes the caller makes to it after
        // construction show up in the sent report.
        return this.params;
    }

    @Override
    public void report(ResultListener listener) {
        // needRetry is inherited and this class leaves it unchanged, so retry behaviour follows
        // the base class default.
        ReportManager.INSTANCE.report(this, this.needRetry, 11, listener);
    }

}
