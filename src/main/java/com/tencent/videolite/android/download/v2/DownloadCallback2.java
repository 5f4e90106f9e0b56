/*
 * Abstract per-type download handler bound to one TaskStore; DownloadV2Module.register builds a
 * DownloadManagerV2 over the store and calls onStart, and setWifiOnly calls onStop on every
 * registered handler. Each implementation must also supply the query, add, cancel, remove, error
 * and observer operations.
 */
package com.tencent.videolite.android.download.v2;

import com.tencent.videolite.android.download.v2.dl.listener.DownloadListener2;
import com.tencent.videolite.android.download.v2.dl.meta.DownloadParams;
import com.tencent.videolite.android.download.v2.task.TaskStore;
import com.tencent.videolite.android.download.v2.callback.RecordCallback;
import com.tencent.videolite.android.download.v2.callback.RecordsCallback;
import com.tencent.videolite.android.download.v2.task.info.DownloadRecord;

import java.util.List;

public abstract class DownloadCallback2 {
    /**
     * Store passed at construction; register gives this same instance to StoreRegistry.
     */
    protected TaskStore store;
    public DownloadCallback2(TaskStore task) {
        this.store = task;
    }

    public abstract void onStart();

    public abstract void queryRecords(RecordsCallback callback);

    public abstract void queryRecord(String downloadKey, RecordCallback callback);

    public abstract void addTask(DownloadParams downloadParams);

    public abstract void addTasks(List<? extends DownloadRecord> records);

    public abstract void onCancel(String key);

    public abstract void onRemove(String key);

    public abstract void onStop();

    public abstract void onError(String key);
    public abstract void addObserver(DownloadListener2 downloadListener) ;
}
