package com.tencent.qqlive.qadreport.core;

import com.tencent.qqlive.ona.protocol.jce.AdReport;
import com.tencent.qqlive.qadutils.QAdLog;

/**
 * Report whose url is the domain of the order's report url, "?" and a body in which the
 * subclass fills the standard macros (channel, sequence, encrypted data, …).
 */
public abstract class QADStandardReportBaseInfo extends QAdReportBaseInfo {
    private static final String TAG = "QADStandardReportBaseInfo";

    public String mChannelId;
    public int mPos;
    public int mAbsPos;
    public String mEncryptData;
    public String mServerData;

    public QADStandardReportBaseInfo(AdReport adReport, String adId, String adPos, String adReportKey,
                                     String adReportParams, String encryptData, String serverData) {
        super(adReport, adId, adPos, adReportKey, adReportParams);
        this.mEncryptData = encryptData;
        this.mServerData = serverData;
    }

    /**
     * The query of the report url with its macros replaced; null when there is none.
     */
    public abstract String buildReportBody();

    /**
     * The part of the report url before "?".
     */
    public abstract String buildReportDomain();

    @Override
    public String getReportUrl() {
        StringBuilder builder = new StringBuilder();
        String urlBody = buildReportBody();
        String urlDomain = buildReportDomain();
        if (urlDomain != null && urlDomain.length() > 0) {
            builder.append(urlDomain);
        }
        if (urlBody != null && urlBody.length() > 0) {
            builder.append("?").append(urlBody);
        }
        String result = builder.toString();
        QAdLog.d(TAG, "final report url = " + result);
        return result;
    }
}
