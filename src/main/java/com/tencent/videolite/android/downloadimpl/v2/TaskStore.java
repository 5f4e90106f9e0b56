/*
 * Serialized container for TaskRepository: the list of download records plus the time the
 * container was first created.
 */
package com.tencent.videolite.android.downloadimpl.v2;

import com.tencent.videolite.android.download.v2.task.info.DownloadRecord;

import java.util.ArrayList;
import java.util.List;

public class TaskStore {
    private long createdAt; //持久化数据的创建时间
    private List<DownloadRecord> tasks;

    TaskStore() {
        this.createdAt = System.currentTimeMillis();
        this.tasks = new ArrayList<>();
    }

    public List<DownloadRecord> getTasks() {
        return tasks;
    }
}
