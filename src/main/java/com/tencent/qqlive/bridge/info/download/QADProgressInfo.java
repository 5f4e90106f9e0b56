/*
 * Snapshot of a download task's progress, passed to
 * IQADApkDownloadListener.onDownloadTaskProgressChanged. Url, package name and progress are fixed
 * at construction; the byte counts are set afterwards.
 */
package com.tencent.qqlive.bridge.info.download;

/**
 * A download task's progress, handed from the host's download service to the ad listeners.
 */
public class QADProgressInfo {
    private String mDownloadUrl;
    private String mPackageName;
    private float mProgress;
    /**
     * Both byte counts stay 0 until their setters run, so an unset total reads the same as an
     * empty file.
     */
    private long mReceiveDataLen;
    private long mTotalDataLen;

    public QADProgressInfo(String downloadUrl, String packageName, float progress) {
        mDownloadUrl = downloadUrl;
        mPackageName = packageName;
        mProgress = progress;
    }

    public String getDownloadUrl() {
        return mDownloadUrl;
    }

    public String getPackageName() {
        return mPackageName;
    }

    public float getProgress() {
        return mProgress;
    }

    public long getReceiveDataLen() {
        return mReceiveDataLen;
    }

    public void setReceiveDataLen(long receiveDataLen) {
        mReceiveDataLen = receiveDataLen;
    }

    public long getTotalDataLen() {
        return mTotalDataLen;
    }

    public void setTotalDataLen(long totalDataLen) {
        mTotalDataLen = totalDataLen;
    }
}
