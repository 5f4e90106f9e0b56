/*
 * Lifecycle callbacks for DownloadTask with empty defaults, so subclasses override only what they
 * need. EMPTY is the no-op instance that DownloadCenter.Builder uses when no listener is set.
 */
package com.tencent.videolite.android.download.v2.dl.scheduler;

import com.tencent.submarine.basic.download.v2.dl.meta.DownloadErrorCode;

/**
 * 描述：生命周期监听
 */
public abstract class TaskListener {

    public static TaskListener EMPTY = new TaskListener() {
    };

    /**
     * Called from execute before the task is enqueued, so it fires even when the dispatcher drops
     * the task as a duplicate.
     */
    public void onStart(DownloadTask task) {

    }

    public void onSuccess(DownloadTask task) {

    }

    public void onError(DownloadErrorCode code, DownloadTask task) {

    }

    public void onException(DownloadErrorCode code, DownloadTask task, Throwable throwable) {

    }

    public void onProgress(long totalRead, long speed, long totalSize, DownloadTask task) {

    }

    public void onRetry(RetryCounter counter, DownloadTask task) {

    }

    public void onStop(DownloadTask task) {

    }

    public void onStopError(DownloadErrorCode code, DownloadTask task) {

    }

    public void onFailure(DownloadErrorCode code, DownloadTask task) {

    }
}
