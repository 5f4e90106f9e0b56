package com.tencent.qqlive.qadreport.funnelreport;

/**
 * The timing data of one ad click whose landing page is requested: the ad, its position and
 * request, the kind of landing page and web view process, and when the click started
 * ({@link android.os.SystemClock#elapsedRealtime()}). Read by {@link PageRequestListener}.
 */
public class ClickReport {
    public String adId;
    public String adPos;
    public String requestId;
    public int webviewProgressType;
    public int pageLandingType;
    public long startTime;
}
