/*
 * Outcome of one download operation: a success flag and an error code, both public and mutable.
 */
package com.tencent.submarine.basic.download.v2.dl.meta;

public class DownloadV2ActionResult {

    public boolean isSuccess;

    public DownloadErrorCode mDownloadErrorCode;

    /**
     * The flag and code are set independently; nothing here ties true to SUCCESS.
     */
    public DownloadV2ActionResult(boolean isSuccess, DownloadErrorCode downloadErrorCode) {
        this.isSuccess = isSuccess;
        this.mDownloadErrorCode = downloadErrorCode;
    }

    @Override
    public String toString() {
        return "DownloadV2ActionResult{" +
                "isSuccess=" + isSuccess +
                ", offlineErrorCode=" + mDownloadErrorCode +
                '}';
    }

}
