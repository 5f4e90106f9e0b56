/*
 * Fixed set of values naming an APK download to look up: url, package name and an action level,
 * all set in the constructor with no setters.
 */
package com.tencent.qqlive.bridge.info.download;

/**
 * Which APK download to look up.
 */
public class QADApkQueryParams {
    private String mDownloadUrl;
    private String mPackageName;
    private int mActionLevel;

    public QADApkQueryParams(String downloadUrl, String packageName, int actionLevel) {
        mDownloadUrl = downloadUrl;
        mPackageName = packageName;
        mActionLevel = actionLevel;
    }

    public String getDownloadUrl() {
        return mDownloadUrl;
    }

    public String getPackageName() {
        return mPackageName;
    }

    public int getActionLevel() {
        return mActionLevel;
    }
}
