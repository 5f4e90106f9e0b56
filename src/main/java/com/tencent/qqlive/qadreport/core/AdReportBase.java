/*
 * Base for one ad report, holding the ad's identity, key and parameters plus send flags, while
 * each subclass supplies the report URL and the sending. buildParams asks the subclass for its URL
 * and merges it with the key and parameters.
 */
package com.tencent.qqlive.qadreport.core;

import com.tencent.qqlive.ona.protocol.jce.AdReport;

import java.util.HashMap;

public abstract class AdReportBase {
    protected int reportType = 1;
    protected boolean enabled = true;
    protected String pageName;
    private int retryCount = 0;
    public boolean needSend = true;

    public AdReport adReport;
    public String adId;
    public String adSource;
    public String adReportKey;
    public String adReportParams;

    public AdReportBase(AdReport adReport, String adId, String adSource, String adReportKey,
                        String adReportParams) {
        this.adReport = adReport;
        this.adId = adId;
        this.adSource = adSource;
        this.adReportKey = adReportKey;
        this.adReportParams = adReportParams;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    /**
     * Calls getReportUrl2 afresh on every call and skips any null value, so the map holds from
     * zero to three entries; with only a key set it holds just adReportKey.
     */
    public HashMap<String, String> buildParams() {
        HashMap<String, String> params = new HashMap<>();
        String reportUrl = getReportUrl2();
        if (null != reportUrl) {
            params.put("reportUrl", reportUrl);
        }
        if (null != adReportKey) {
            params.put("adReportKey", adReportKey);
        }
        if (null != adReportParams) {
            params.put("adReportParams", adReportParams);
        }
        return params;
    }

    public abstract String getReportUrl2();

    public HashMap<String, String> getParams() {
        return buildParams();
    }

    public int getRetryCount() {
        return retryCount;
    }

    public abstract void sendReport(ReportCallback callback);

    /**
     * Lets subclasses turn a null into an empty string, leaving other values unchanged.
     */
    protected String orEmpty(String raw) {
        return raw == null ? "" : raw;
    }

    public int getReportType() {
        return reportType;
    }

    public String getPageName() {
        return pageName;
    }
}
