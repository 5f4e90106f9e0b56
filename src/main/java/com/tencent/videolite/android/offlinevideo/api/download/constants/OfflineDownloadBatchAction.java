package com.tencent.videolite.android.offlinevideo.api.download.constants;

/**
 * Actions applied to several offline downloads at once.
 */
public enum OfflineDownloadBatchAction {
    BATCH_DELETE,
    BATCH_START,
    BATCH_PAUSE
}
