/*
 * Immutable record of the current action, the state used when notifying listeners, and whether the
 * action is part of a batch.
 */
package com.tencent.submarine.basic.download.v2.dl.meta;

/**
 * 下载的全局上下文，用于传递给目的下载原因的地方
 */
public class DownloadContext {

    /**
     * 当前的操作
     */
    public final DownloadV2Action currentAction;

    /**
     * 通知监听的时候使用了什么样子的DownloadState
     */
    public final DownloadStateV2 offlineDownloadState;

    /**
     * True when the action runs as part of a batch operation.
     */
    public final boolean isBatch;

    public DownloadContext(DownloadV2Action downloadV2Action, DownloadStateV2 downloadState, boolean isBatch) {
        this.currentAction = downloadV2Action;
        this.offlineDownloadState = downloadState;
        this.isBatch = isBatch;
    }

}
