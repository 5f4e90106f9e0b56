/*
 * Plain value that carries one download action, the resulting state and whether it succeeded;
 * every field stays public and mutable after construction.
 */
package com.tencent.videolite.android.offlinevideo.api.download;

import com.tencent.videolite.android.offlinevideo.api.download.constants.OfflineDownloadAction;
import com.tencent.videolite.android.offlinevideo.api.download.constants.OfflineDownloadState;

public class DownloadEvent {
    public OfflineDownloadAction action;
    public OfflineDownloadState state;
    public boolean success;

    public DownloadEvent(OfflineDownloadAction action, OfflineDownloadState state, boolean success) {
        this.action = action;
        this.state = state;
        this.success = success;
    }
}
