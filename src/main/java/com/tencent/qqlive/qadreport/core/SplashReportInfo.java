/*
 * Builds a splash ad's report URL from the path of the ad report's url and a query string that
 * each subclass writes. getReportUrl2 joins the two with a question mark and logs the result, and
 * the base buildParams carries it as reportUrl. The title, image, click, landing and exposure
 * fields and the splash ids are only stored here, for subclasses.
 */
package com.tencent.qqlive.qadreport.core;

import com.tencent.qqlive.ona.protocol.jce.AdReport;
import com.tencent.qqlive.qadreport.util.UrlUtils;
import com.tencent.qqlive.qadutils.QAdLog;

public abstract class SplashReportInfo extends AdReportBase{

    protected String subtitle;
    protected String title;
    protected String imageUrl;
    protected String clickUrl;
    protected String landingUrl;
    protected String exposureUrl;
    protected int splashId;
    protected int splashType;


    public SplashReportInfo(AdReport adReport,
                            String adId,
                            String adSource,
                            String traceKey,
                            String traceParam,
                            int splashType,
                            int splashId,
                            String title,
                            String subtitle,
                            String imageUrl,
                            String exposureUrl,
                            String landingUrl,
                            String clickUrl) {
        super(adReport, adId, adSource, traceKey, traceParam);
        this.splashId = splashId;
        this.splashType = splashType;

        this.title = title;
        this.subtitle = subtitle;
        this.imageUrl = imageUrl;
        this.clickUrl = clickUrl;
        this.exposureUrl = exposureUrl;
        this.landingUrl = landingUrl;
    }

    /**
     * A missing report or url is passed on as null, so the result is whatever UrlUtils.getPath
     * gives for null.
     */
    private String buildBaseUrl() {
        String urlStr = null;
        if (null != adReport && null != adReport.url) {
            urlStr = adReport.url;
        }
        return UrlUtils.getPath(urlStr);
    }

    public abstract String getQueryString();

    /**
     * Never returns null: path p with query a=1 gives p?a=1, the query alone gives ?a=1, and
     * neither gives an empty string.
     */
    @Override
    public String getReportUrl2() {
        StringBuilder builder = new StringBuilder();
        String query = getQueryString();
        String baseUrl = buildBaseUrl();

        if (baseUrl != null && baseUrl.length() > 0) {
            builder.append(baseUrl);
        }

        if (query != null && query.length() > 0) {
            builder.append("?").append(query);
        }

        String finalUrl = builder.toString();
        QAdLog.debug("QAdSplashReportInfo", "QAdSplashReportInfo --> Final url = " + finalUrl);

        return finalUrl;
    }

}
