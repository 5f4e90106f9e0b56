/*
 * Creates download tasks, their task-info views and builder records, each keyed by a task id and
 * given a DownloadDatabase.
 */
package com.tencent.tkd.downloader.core;

import android.content.Context;

import com.tencent.tkd.downloader.DownloadInfo;
import com.tencent.tkd.downloader.DownloadTaskInfo;
import com.tencent.tkd.downloader.db.DownloadDatabase;

public interface TaskFactory {
    DownloadTaskInfo createTaskInfo(DownloadTask task);

    DownloadTask createTask(Context context, DownloadDatabase database, int taskId, DownloadInfo downloadInfo);

    DownloadTask.Builder createTaskRecord(DownloadDatabase database, int taskId, String taskUrl);
}
