package com.tencent.tkd.downloader.core;

import com.tencent.tkd.downloader.NotProguard;

/**
 * Interface, which wraps execution mechanism and provides ability to run download tasks
 */
@NotProguard
public interface IDownloadExecutor {
    /**
     * Executes specified task
     * Normal implementation - to schedule it on dedicated thread-pool.
     */
    void execute(Runnable runnable);
}
