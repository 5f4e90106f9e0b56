/*
 * Package-private hooks for running posted work and moving a DownloadTask through scheduling,
 * pause, cancel, completion and failure.
 */
package com.tencent.tkd.downloader.core;

import com.tencent.tkd.downloader.PauseReason;

interface WorkerScheduler {
    void post(Runnable runnable);

    void schedule(DownloadTask task);

    void pause(DownloadTask task, PauseReason reason);

    void cancel(DownloadTask task);

    void complete(DownloadTask task);

    void fail(DownloadTask task);
}
