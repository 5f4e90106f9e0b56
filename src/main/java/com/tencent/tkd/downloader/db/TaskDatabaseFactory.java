/*
 * Builds a new TaskDatabase from the given context, task factory and extension on every call. It
 * keeps no instance, so each call yields a separate task cache.
 */
package com.tencent.tkd.downloader.db;

import android.content.Context;

import com.tencent.tkd.downloader.core.TaskFactory;
import com.tencent.tkd.downloader.extension.DownloadTaskExtension;

/**
 * Opens the task database of the process.
 */
public final class TaskDatabaseFactory {
    private TaskDatabaseFactory() {
    }

    public static TaskDatabase create(Context context, TaskFactory taskFactory, DownloadTaskExtension extension) {
        return new TaskDatabase(context, taskFactory, extension);
    }
}
