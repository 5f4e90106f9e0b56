package com.tencent.qqlive.qadreport.adaction.downloadaction;

import com.tencent.qqlive.ona.protocol.jce.AdReport;

/**
 * An ad's APK download as the host's download service receives it: the APK's URL (adId), package
 * (appName) and version (downloadState), its shown name (pkgName) and icon (extraParams), the
 * order and channel it came from, and its report data. apkType 0 downloads through the ad
 * download manager, any other value straight through the APK manager.
 */
public class DownloadActionInfo {
    public String adId;
    public String appName;
    public String pkgName;
    public String extraParams;
    public int downloadState;
    public int apkType;
    public String extraParam;
    public String oid;
    public String channel;
    public AdReport report;
    public int clickTrackId;
    public String reportUrl;
}
