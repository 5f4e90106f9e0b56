package com.tencent.tkd.downloader.core;

import com.tencent.tkd.downloader.PauseReason;

/**
 * Controls task lifecycle transitions and runs posted runnables on the scheduler.
 */
interface WorkerScheduler {
    void post(Runnable runnable);

    void schedule(DownloadTask2 task);

    void pause(DownloadTask2 task, PauseReason reason);

    void cancel(DownloadTask2 task);

    void complete(DownloadTask2 task);

    void fail(DownloadTask2 task);
}
