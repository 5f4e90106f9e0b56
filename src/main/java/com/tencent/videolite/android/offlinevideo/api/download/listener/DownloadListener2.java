/*
 * Base callback for download events: subclasses override only the hooks they need, and every hook
 * defaults to a no-op. DownloadListenerDispatcher reads vid, groupId, matchAll and global to
 * decide which per-record events reach the listener.
 */
package com.tencent.videolite.android.offlinevideo.api.download.listener;

import com.tencent.videolite.android.datamodel.model.OfflineConstants;
import com.tencent.videolite.android.offlinevideo.api.data.model.OfflineRecord;
import com.tencent.videolite.android.offlinevideo.api.download.constants.OfflineActionResult;
import com.tencent.videolite.android.offlinevideo.api.download.constants.OfflineDownloadAction;
import com.tencent.videolite.android.offlinevideo.api.download.constants.OfflineDownloadBatchAction;
import com.tencent.videolite.android.offlinevideo.api.download.constants.OfflineDownloadState;

import java.util.List;

public abstract class DownloadListener2 {
    public String vid;
    public String groupId;

    // 几个构造函数，业务方按需使用
    public DownloadListener2(boolean fastCallback) {
        this("", "", fastCallback);
    }

    /**
     * fastCallback is stored as matchAll; when true, every per-record event that is not
     * refresh-flagged is delivered whatever vid and groupId hold.
     */
    public DownloadListener2(String vid, String groupId, boolean fastCallback) {
        this.vid = vid;
        this.groupId = groupId;
        this.matchAll = fastCallback;
    }

    public boolean matchAll;
    /**
     * Set by GlobalDownloadListener. When the dispatcher passes its refresh flag, only listeners
     * with this set receive the event.
     */
    boolean global;


    /**
     * 状态改变
     */
    public void onStateChanged(OfflineDownloadState state, OfflineConstants.OfflineErrorCode errorCode, OfflineRecord record) {
    }

    public void onProgress(String vid, String groupId, String definition, long downloadedSize, int speed, int percent, long totalSize, int status) {
    }

    public void onAction(OfflineDownloadAction action, OfflineActionResult result, OfflineRecord record) {
    }

    /**
     * 和单个记录无关的整个状态刷新
     */
    public void onRefresh() {
    }

    public void onBatchAction(OfflineDownloadBatchAction action, OfflineActionResult activityResult, List<OfflineRecord> records) {
    }
}
