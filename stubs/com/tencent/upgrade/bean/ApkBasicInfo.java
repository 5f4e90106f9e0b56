// plain stand-in for the Shiply upgrade SDK: no upgrade server is here, so a check finds no new version.
package com.tencent.upgrade.bean;

public class ApkBasicInfo {
    private String packageName;
    private long apkSize;
    private int buildNo;
    private String bundleId;
    private int versionCode;
    private String downloadUrl;
    private String apkMd5;

    public String getPackageName() {
        return packageName;
    }

    public long getApkSize() {
        return apkSize;
    }

    public int getBuildNo() {
        return buildNo;
    }

    public String getBundleId() {
        return bundleId;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getApkMd5() {
        return apkMd5;
    }
}
