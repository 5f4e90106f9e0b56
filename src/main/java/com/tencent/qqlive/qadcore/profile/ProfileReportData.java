/*
 * Mutable report record for one landing page visit. Public fields are filled directly, page timing
 * has plain accessors, and the hit counters are updated under the object's lock.
 */
package com.tencent.qqlive.qadcore.profile;

/**
 * 落地页预加载效果的上报数据：页面耗时、首屏、资源命中情况等。
 */
public class ProfileReportData {
    public String adType;
    public String oid;
    public String creativeId;
    public String clickId;
    public String loadCost;
    public String stayDuration;
    public int isPreload;
    public int mappingTotalCount;
    public int resTotalCount;
    public int resMd5NotMatchCount;
    public int resRequestFailCount;
    public long preloadToOpenLandingDuration;
    public String adReportKey;
    public String adReportParams;
    public int webViewCoreType;

    /**
     * These five fields sit behind accessors, and only the two hit counters use synchronized
     * access.
     */
    private long pageCost;
    private String fcp;
    private String loadEventEnd;
    private int resHitCount;
    private long resHitIoCost;

    public long getPageCost() {
        return pageCost;
    }

    public void setPageCost(long pageCost) {
        this.pageCost = pageCost;
    }

    public String getFcp() {
        return fcp;
    }

    public void setFcp(String fcp) {
        this.fcp = fcp;
    }

    public String getLoadEventEnd() {
        return loadEventEnd;
    }

    public void setLoadEventEnd(String loadEventEnd) {
        this.loadEventEnd = loadEventEnd;
    }

    /**
     * 累加一次缓存资源命中的读取耗时。
     */
    public synchronized void addResHitIoCost(long cost) {
        // Each call counts one hit. For example, three calls with 4, 6 and 5 ms give resHitCount 3
        // and resHitIoCost 15.
        resHitCount++;
        resHitIoCost += cost;
    }

    public synchronized int getResHitCount() {
        return resHitCount;
    }

    public synchronized long getResHitIoCost() {
        return resHitIoCost;
    }
}
