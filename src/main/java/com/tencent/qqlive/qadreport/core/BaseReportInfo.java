package com.tencent.qqlive.qadreport.core;

import com.tencent.qqlive.ona.protocol.jce.AdReport;

import java.util.HashMap;

/**
 * Base of the splash report infos (click, exposure, effect, empty): the order's frequency caps,
 * position, server and encrypted data and app version, which their url macros are filled from,
 * and the parameters of their user event. {@link ReportSender} sends them.
 */
public abstract class BaseReportInfo extends QAdReportBaseInfo {
    protected int pvLimit;
    protected int pvFcs;
    protected String channelId;
    protected String seq;
    protected String absSeq;
    protected String serverData;
    protected String encryptData;
    protected String appVersion;
    protected AdReportContext reportContext;

    public BaseReportInfo(AdReport adReport, String adId, String adPos, String adReportKey, String adReportParams,
                          int pvLimit, int pvFcs, String channelId, String seq, String absSeq, String serverData,
                          String encryptData, String appVersion) {
        super(adReport, adId, adPos, adReportKey, adReportParams);
        this.pvLimit = pvLimit;
        this.pvFcs = pvFcs;
        this.channelId = channelId;
        this.seq = seq;
        this.absSeq = absSeq;
        this.serverData = serverData;
        this.encryptData = encryptData;
        this.appVersion = appVersion;
    }

    @Override
    public abstract String getReportUrl();

    /**
     * The url requested when {@link #getReportUrl()} gives none; the report url by default.
     */
    public String getPingUrl() {
        return getReportUrl();
    }

    /**
     * adReportKey and adReportParams, each only when not null.
     */
    public HashMap<String, String> getExtraParams() {
        return adReportKeyAndParams();
    }

    /**
     * adId, adPos, adReportKey and adReportParams, each only when not null.
     */
    public HashMap<String, String> getReportParams() {
        return super.reportParams();
    }

    @Override
    public HashMap<String, String> reportParams() {
        return getReportParams();
    }

    protected String safeString(String value) {
        return getSafeString(value);
    }
}
