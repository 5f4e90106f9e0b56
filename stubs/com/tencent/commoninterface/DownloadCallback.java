package com.tencent.commoninterface;

import android.os.Bundle;

/**
 * Plain stand-in for the outside live-room plug-in SDK: a download's progress and result.
 */
public interface DownloadCallback {
    void onProgress(int downloadSize, int totalSize);

    void onDownloadSuccess(Bundle extra);

    void onDownloadError(int errorCode, int httpStatus, String message);
}
