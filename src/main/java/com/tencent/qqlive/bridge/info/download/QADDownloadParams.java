package com.tencent.qqlive.bridge.info.download;

/**
 * What the host's download service needs to start or pause an APK download.
 */
public class QADDownloadParams {
    private String mDownloadUrl;
    private String mPackageName;

    public QADDownloadParams(String downloadUrl, String packageName) {
        mDownloadUrl = downloadUrl;
        mPackageName = packageName;
    }

    public String getDownloadUrl() {
        return mDownloadUrl;
    }

    public String getPackageName() {
        return mPackageName;
    }

    @Override
    public String toString() {
        return "QADDownloadParams{url=" + mDownloadUrl + ", packageName=" + mPackageName + "}";
    }
}
