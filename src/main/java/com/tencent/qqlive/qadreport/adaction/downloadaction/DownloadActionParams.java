package com.tencent.qqlive.qadreport.adaction.downloadaction;

/**
 * The APK that a download call of the ad service names: its download url, package and version.
 */
public class DownloadActionParams {
    public String url;
    public String packageName;
    public int versionCode;
}
