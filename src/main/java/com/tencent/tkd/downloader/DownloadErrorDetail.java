package com.tencent.tkd.downloader;

/**
 * Error code and message of a failed request or task.
 */
public final class DownloadErrorDetail {
    public final int errCode;
    public final String errMsg;

    public DownloadErrorDetail(int errCode, String errMsg) {
        this.errCode = errCode;
        this.errMsg = errMsg;
    }

    @Override
    public String toString() {
        return "errCode=" + errCode + ", errMsg=" + errMsg;
    }
}
