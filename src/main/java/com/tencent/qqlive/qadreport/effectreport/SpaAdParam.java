package com.tencent.qqlive.qadreport.effectreport;

import com.tencent.qqlive.ona.protocol.jce.AdReport;

import java.io.Serializable;

/**
 * The effect report data that travel with an ad's app download: the order's ids and keys, its
 * effect report, the click id of the click that started it and where it came from (the "from"
 * scene that picks the effect codes).
 */
public class SpaAdParam implements Serializable {
    public String adId;
    public String adPos;
    public String adReportKey;
    public String adReportParam;
    public String clickId;
    public int from;
    public AdReport adReport;
}
