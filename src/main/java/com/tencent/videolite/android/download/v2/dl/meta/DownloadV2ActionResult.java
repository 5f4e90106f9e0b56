/*
 * Outcome of a download action: a success flag and an error code, both public and changeable after
 * construction.
 */
package com.tencent.videolite.android.download.v2.dl.meta;

import com.tencent.submarine.basic.download.v2.dl.meta.DownloadErrorCode;

public class DownloadV2ActionResult {
    public boolean isSuccess;//是否创建成功
    public DownloadErrorCode errorCode;//错误码信息

    public DownloadV2ActionResult(boolean isSuccess, DownloadErrorCode offlineErrorCode) {
        this.isSuccess = isSuccess;
        this.errorCode = offlineErrorCode;
    }

    @Override
    public String toString() {
        // The error code field is printed under the label offlineErrorCode.
        return "DownloadV2ActionResult{" +
                "isSuccess=" + isSuccess +
                ", offlineErrorCode=" + errorCode +
                '}';
    }
}
