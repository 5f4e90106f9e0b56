/*
 * Base callback for download events, with empty default handlers. The public global, matchAll and
 * tag fields decide in ListenerDispatcher which per-task dispatches reach an instance. Batch
 * dispatches reach every registered listener regardless of these fields.
 */
package com.tencent.videolite.android.download.v2.dl.listener;

import com.tencent.submarine.basic.download.v2.dl.meta.DownloadErrorCode;
import com.tencent.videolite.android.download.v2.dl.meta.DownloadStateV2;
import com.tencent.videolite.android.download.v2.dl.meta.DownloadV2Action;
import com.tencent.videolite.android.download.v2.dl.meta.DownloadV2ActionResult;
import com.tencent.videolite.android.download.v2.dl.meta.DownloadV2BatchAction;
import com.tencent.videolite.android.download.v2.task.info.DownloadRecord;

import java.util.List;

/**
 * 描述：下载系统回调
 */
public abstract class DownloadListener2<T extends DownloadRecord> {
    /**
     * When set, the listener receives forced dispatches, and listeners without it do not; both
     * constructors leave it false.
     */
    public boolean global;
    /**
     * When set, every non-forced per-task dispatch reaches the listener, whatever its tag.
     */
    public boolean matchAll;
    /**
     * Compared with the record's key on non-forced dispatches when matchAll is false; an empty tag
     * matches nothing.
     */
    public String tag;

    /*----------------- 命令分发 -----------------*/
    public void onAction(DownloadV2Action action, DownloadV2ActionResult result, T record) {

    }

    /*----------------- 批量命令分发 -----------------*/
    public void onBatchAction(DownloadV2BatchAction action, DownloadV2ActionResult result, List<T> tasks) {

    }

    /*----------------- 下载状态分发 -----------------*/
    public void onStateChanged(DownloadStateV2 newState, DownloadErrorCode code, T taskInfo) {

    }

    /*----------------- 下载状态 -----------------*/
    public void onProgress(String tag, long accTotal, long speedPerSecond, long totalFileSize) {

    }

    public DownloadListener2(String tag, boolean matchAll) {

        this.tag = tag;
        this.matchAll = matchAll;
    }

    public DownloadListener2(boolean matchAll) {
        this("", matchAll);
    }
}
