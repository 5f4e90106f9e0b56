/*
 * Wraps a bare URL string as an AdReportBase so that it can be sent through
 * AdEventReporter.reportWisdomEvent, using the inherited retry flag and the caller's listener. All
 * five values passed to the base constructor are null.
 */
package com.tencent.videolite.android.ad.report.error;

import com.tencent.videolite.android.ad.report.AdEventReporter;
import com.tencent.videolite.android.ad.report.datamodel.AdReportBase;

public class StringReport extends AdReportBase {

    private String key;

    private StringReport(String url) {
        super(null, null, null, null, null);
        this.key = url;
    }

    public static StringReport of(String url) {
        return new StringReport(url);
    }

    @Override
    public String getUrl() {
        return key;
    }

    @Override
    public void report(final ResultListener listener) {
        AdEventReporter.reportWisdomEvent(this, needRetry, listener);
    }
}
