/*
 * Builds a report URL from the first entry of adReport.report_urls, passed through
 * UrlUtils.getUrlPath and followed by "?" and the subclass's query string when that is non-empty.
 * Also carries slot position fields and caller-supplied extra params for subclasses to use. The
 * constructor accepts adObject but does not store it.
 */
package com.tencent.videolite.android.ad.report.datamodel;

import android.text.TextUtils;

import com.tencent.qqlive.protocol.pb.AdReport;
import com.tencent.videolite.android.ad.util.UrlUtils;

import java.util.Map;

/**
 * 基础的广告url上报
 */
public abstract class AdUrlReport extends AdReportBase {

    protected int seq; // 当前槽位填充的广告
    protected int absSeq; // 当前广告填充的绝对广告位置（包括当前槽位前面填充的广告）
    protected String dataTag; // adObject标识
    public String channelId; // 当前广告所在频道id

    protected Map<String, String> extraParams;

    public AdUrlReport(AdReport adReport, String adId, String adPos, String adReportKey, String adReportParams, Object adObject, String dataTag) {
        super(adReport, adId, adPos, adReportKey, adReportParams);
        this.dataTag = dataTag;
    }

    @Override
    public String getUrl() {
        // For example, path "p" and query "a=1" give "p?a=1", an empty path with that query gives
        // "?a=1", and both empty give "" rather than null, so getBaseParams still puts reportUrl.
        StringBuilder builder = new StringBuilder();
        String queryString = getQueryString();
        String path = getEncodedUrl();
        if (!TextUtils.isEmpty(path)) {
            builder.append(path);
        }

        if (!TextUtils.isEmpty(queryString)) {
            builder.append("?").append(queryString);
        }
        return builder.toString();
    }

    public String getEncodedUrl() {
        return UrlUtils.getUrlPath(getRawUrl());
    }

    /**
     * Only the first URL is used, and the result is null when adReport or its list is null. When
     * the list is present, it expects at least one entry.
     */
    public String getRawUrl() {
        String url = null;
        if (adReport != null && adReport.report_urls != null) {
            url = adReport.report_urls.get(0);
        }
        return url;
    }

    public abstract String getQueryString();

    public void setExtraParams(Map<String, String> extraParams) {
        this.extraParams = extraParams;
    }
}
