package com.tencent.qqlive.qadreport.core;

import com.tencent.qqlive.ona.protocol.jce.AdReport;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of the click, exposure and other ad report infos: the report of the order, its ids and
 * keys, how it is requested (GET url or POST body) and the parameters of its user event.
 */
public abstract class QAdReportBaseInfo extends AdReportBase {
    /**
     * 1: GET, 2: POST with {@link #body}.
     */
    protected int requestMethod = 1;
    protected String body;
    /**
     * Whether a failed report is kept and sent again later.
     */
    protected boolean needRetry = true;
    /**
     * 0: none, 1: exposure, 2: empty order, 4: third party: the scenario of the DP3 error report.
     */
    protected int dp3Scenario = 0;

    public String adPos;

    protected Map<String, String> pbMTAReportMap;
    /**
     * A landing url given with the click, used instead of the report url when useDestUrl is set.
     */
    private String destUrl;
    private boolean useDestUrl;

    public QAdReportBaseInfo(AdReport adReport, String adId, String adPos, String adReportKey,
                             String adReportParams) {
        super(adReport, adId, adPos, adReportKey, adReportParams);
        this.adPos = adPos;
    }

    @Override
    public String getReportUrl2() {
        return getReportUrl();
    }

    /**
     * Sent as an {@link AdReportBase}: the callback hears the report's end as a {@link ReportListener}.
     */
    @Override
    public void sendReport(ReportCallback callback) {
        sendReport((ReportListener) callback);
    }

    /**
     * The url that is requested: the report's own url unless a subclass builds another.
     */
    public String getReportUrl() {
        return adReport == null ? null : adReport.url;
    }

    /**
     * Parameters of the user event sent with the report.
     */
    public HashMap<String, String> reportParams() {
        HashMap<String, String> params = new HashMap<>();
        if (adId != null) {
            params.put("adId", adId);
        }
        if (adPos != null) {
            params.put("adPos", adPos);
        }
        params.putAll(adReportKeyAndParams());
        return params;
    }

    public abstract void sendReport(ReportListener reportListener);

    /**
     * adReportKey and adReportParams, each only when not null.
     */
    public HashMap<String, String> adReportKeyAndParams() {
        HashMap<String, String> params = new HashMap<>();
        if (adReportKey != null) {
            params.put("adReportKey", adReportKey);
        }
        if (adReportParams != null) {
            params.put("adReportParams", adReportParams);
        }
        return params;
    }

    protected String getSafeString(String value) {
        return value == null ? "" : value;
    }

    public int getRequestMethod() {
        return requestMethod;
    }

    public String getBody() {
        return body;
    }

    public boolean isNeedRetry() {
        return needRetry;
    }

    public void setNeedRetry(boolean needRetry) {
        this.needRetry = needRetry;
    }

    public int getDp3Scenario() {
        return dp3Scenario;
    }

    public void setDp3Scenario(int dp3Scenario) {
        this.dp3Scenario = dp3Scenario;
    }

    public String getDestUrl() {
        return destUrl;
    }

    public void setDestUrl(String destUrl) {
        this.destUrl = destUrl;
    }

    public boolean isUseDestUrl() {
        return useDestUrl;
    }

    public void setUseDestUrl(boolean useDestUrl) {
        this.useDestUrl = useDestUrl;
    }

    public Map<String, String> getPbMTAReportMap() {
        return pbMTAReportMap;
    }

    public void setPbMTAReportMap(Map<String, String> pbMTAReportMap) {
        this.pbMTAReportMap = pbMTAReportMap;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{adId='" + adId + "', adPos='" + adPos
                + "', adReportKey='" + adReportKey + "', adReportParams='" + adReportParams
                + "', requestMethod=" + requestMethod + ", needRetry=" + needRetry
                + ", dp3Scenario=" + dp3Scenario + "}";
    }
}
