/*
 * Holds the outcome of an offline action as a success flag and an error code, and toString prints
 * both for logs.
 */
package com.tencent.videolite.android.offlinevideo.api.download.constants;

import com.tencent.videolite.android.datamodel.model.OfflineConstants;

public class OfflineActionResult {
    public boolean isSuccess;
    public OfflineConstants.OfflineErrorCode errorCode;

    public OfflineActionResult(boolean isSuccess, OfflineConstants.OfflineErrorCode errorCode) {
        this.isSuccess = isSuccess;
        this.errorCode = errorCode;
    }

    @Override
    public String toString() {
        // The printed label is offlineErrorCode, not the field name errorCode.
        return "OfflineActionResult{" +
                "isSuccess=" + isSuccess +
                ", offlineErrorCode=" + errorCode +
                '}';
    }
}
