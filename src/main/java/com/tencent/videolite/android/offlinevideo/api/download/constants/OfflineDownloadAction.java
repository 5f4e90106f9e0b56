package com.tencent.videolite.android.offlinevideo.api.download.constants;

/**
 * The action an offline download request carries.
 */
public enum OfflineDownloadAction {
    UNKNOWN,
    ADD,
    START,
    PAUSE,
    DELETE,
    FINISH
}
