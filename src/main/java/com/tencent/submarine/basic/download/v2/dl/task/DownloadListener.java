package com.tencent.submarine.basic.download.v2.dl.task;

import androidx.annotation.Nullable;

import com.tencent.submarine.basic.download.v2.dl.meta.DownloadErrorCode;

/**
 * Receives task lifecycle events: enqueue, start, progress, stop and finish, plus their error
 * variants. Every method is an empty no-op, so subclasses override only the events they need.
 * Several error callbacks accept a null task.
 */
public abstract class DownloadListener {

    /**
     * Shared instance with no overrides, for callers that want no notifications.
     */
    public static DownloadListener Default = new DownloadListener() {
    };

    public void onEnqueue(DownloadTaskV2 task) {

    }

    public void onEnqueueErr(DownloadErrorCode errorCode, @Nullable DownloadTaskV2 task) {

    }

    public void onStart(DownloadTaskV2 task) {
    }

    public void onStartErr(DownloadErrorCode errorCode, @Nullable DownloadTaskV2 task) {

    }

    public void onProgress(long progress, long speed, long totalSize, DownloadTaskV2 task) {
    }

    public void onError(DownloadErrorCode errorCode, DownloadTaskV2 task, Throwable throwable) {

    }

    public void onStop(DownloadTaskV2 task) {

    }

    public void onStopErr(DownloadErrorCode errorCode, @Nullable DownloadTaskV2 task) {

    }

    public void onFinish(DownloadTaskResult downloadTaskResult, DownloadTaskV2 task) {

    }

}
