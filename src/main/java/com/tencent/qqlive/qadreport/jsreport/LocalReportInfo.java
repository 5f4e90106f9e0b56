package com.tencent.qqlive.qadreport.jsreport;

import com.tencent.qqlive.ona.protocol.jce.AdReport;

/**
 * What a landing page's JS call needs to report the opening of another app: the ad's ids, keys
 * and effect report, the effect action and click ids, the key that identifies the page's
 * request, and whether the page is a half page.
 */
public class LocalReportInfo {
    public String adId = "";
    public AdReport adReport;
    public String adPos = "";
    public String adRpKey = "";
    public String adRpParams = "";
    public String actionId = "";
    public String clickId = "";
    public String identifyKey = "";
    public boolean isHalfPage;
}
