/*
 * Carries the answer to a download query back through IQADApkDownloadInfoCallback. Url, package
 * name and task state are fixed at construction, while progress and save path can be changed later
 * through setters.
 */
package com.tencent.qqlive.bridge.info.download;

/**
 * Answer to a download query: the task's state, progress and saved file.
 */
public class QADApkDownloadInfo {
    private String mDownloadUrl;
    private String mPackageName;
    private QADApkDownloadTaskState mDownloadTaskState;
    /**
     * Stored as given; nothing here bounds its range.
     */
    private float mProgress;
    /**
     * The constructor doesn't set it, so it stays null until setSavePath is called.
     */
    private String mSavePath;

    public QADApkDownloadInfo(String downloadUrl, String packageName, QADApkDownloadTaskState downloadTaskState,
                              float progress) {
        mDownloadUrl = downloadUrl;
        mPackageName = packageName;
        mDownloadTaskState = downloadTaskState;
        mProgress = progress;
    }

    public String getDownloadUrl() {
        return mDownloadUrl;
    }

    public String getPackageName() {
        return mPackageName;
    }

    public QADApkDownloadTaskState getDownloadTaskState() {
        return mDownloadTaskState;
    }

    public float getProgress() {
        return mProgress;
    }

    public void setProgress(float progress) {
        mProgress = progress;
    }

    public String getSavePath() {
        return mSavePath;
    }

    public void setSavePath(String savePath) {
        mSavePath = savePath;
    }
}
