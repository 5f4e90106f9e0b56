/*
 * Persists download records as a single TaskStore object saved under the key-value entry
 * "download_db". Each change reads the whole store, edits its list and writes the store back.
 * Records are found by a linear scan that compares the given key with
 * DownloadV2Module.getTaskManager().getKey applied to each record's downloadParams, so the task
 * manager must be set before any lookup. createRecord and markRecord only build records and leave
 * storage untouched.
 */
package com.tencent.videolite.android.downloadimpl.v2;

import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.videolite.android.basicapi.helper.StringUtils;
import com.tencent.videolite.android.download.v2.DownloadV2Module;
import com.tencent.submarine.basic.download.v2.dl.meta.DownloadErrorCode;
import com.tencent.videolite.android.download.v2.dl.meta.DownloadParams;
import com.tencent.videolite.android.download.v2.dl.meta.DownloadStateV2;

import com.tencent.videolite.android.download.v2.task.info.DownloadRecord;
import com.tencent.videolite.android.kv.typed.KvObjectValue;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TaskRepository implements com.tencent.videolite.android.download.v2.task.TaskStore<DownloadParams, DownloadRecord> {

    private KvObjectValue<TaskStore> dbCache;

    TaskRepository() {
        // The TaskStore passed in is the entry's default; the null check also writes an empty
        // store, so later reads start from a list.
        dbCache = new KvObjectValue<>("download_db", new TaskStore());
        if (dbCache.get() == null) {
            dbCache.setValue(new TaskStore());
        }
    }

    @Override
    public boolean addRecord(DownloadRecord r) {
        TaskStore taskStore = dbCache.get();
        // Appends without checking for an existing key, so the same key can be stored twice; the
        // lookups below act only on the earliest match.
        taskStore.getTasks().add(r);
        dbCache.setValue(taskStore);
        return true;
    }

    @Override
    public DownloadRecord removeRecord(String key) {
        TaskStore taskStore = dbCache.get();
        if (taskStore == null) {
            return null;
        }

        DownloadRecord ret = null;
        Iterator<DownloadRecord> it = taskStore.getTasks().iterator();
        while (it.hasNext()) {
            DownloadRecord record = it.next();
            // Only the first matching record is removed; when none matches, null is returned and
            // the unchanged store is still written back.
            if (StringUtils.isEqual(key, DownloadV2Module.getTaskManager().getKey(record.downloadParams))) {
                it.remove();
                ret = record;
                break;
            }
        }
        //因为是拿出来自己处理的，所以不需要回调，只需要将数据返回去
        dbCache.setValueSafely(taskStore);
        return ret;
    }

    @Override
    public boolean updateRecord(DownloadRecord r) {
        // The incoming record's own params decide which stored entry it replaces.
        String key = DownloadV2Module.getTaskManager().getKey(r.downloadParams);
        TaskStore taskStore = dbCache.get();
        if (taskStore == null) {
            return false;
        }

        boolean isUpdate = false;
        List<DownloadRecord> tasks = taskStore.getTasks();
        int foundIndex = -1;
        for (int i = 0; i < AndroidUtils.size(tasks); i++) {
            DownloadRecord record = tasks.get(i);
            if (StringUtils.isEqual(key, DownloadV2Module.getTaskManager().getKey(record.downloadParams))) {
                foundIndex = i;
                break;
            }
        }

        if (foundIndex != -1) {
            // Replaces the whole record in place and keeps the list order; with no match nothing
            // is added and false is returned.
            tasks.set(foundIndex, r);
            isUpdate = true;
        }
        dbCache.setValueSafely(taskStore);
        return isUpdate;
    }

    @Override
    public DownloadRecord getRecord(String key) {
        TaskStore taskStore = dbCache.get();
        if (taskStore == null) {
            return null;
        }

        DownloadRecord ret = null;
        List<DownloadRecord> tasks = taskStore.getTasks();
        for (int i = 0; i < AndroidUtils.size(tasks); i++) {
            DownloadRecord record = tasks.get(i);
            if (StringUtils.isEqual(key, DownloadV2Module.getTaskManager().getKey(record.downloadParams))) {
                ret = record;
                break;
            }
        }
        return ret;
    }

    @Override
    public List<DownloadRecord> getAllRecords() {
        TaskStore taskStore = dbCache.get();
        if (taskStore == null) {
            return new ArrayList<>();
        }
        // Returns the list held by the loaded TaskStore, not a copy made here.
        return taskStore.getTasks();
    }

    @Override
    public DownloadRecord createRecord(DownloadParams r,
                                       DownloadStateV2 state, DownloadErrorCode errorCode) {
        // Builds a record stamped with the current time but does not save it; storing it takes a
        // separate addRecord or updateRecord call.
        DownloadRecord dbTask = new DownloadRecord();
        dbTask.key = DownloadV2Module.getTaskManager().getKey(r);  //收到的回调一般是原始的Params封装对象，需要内部自己映射处key
        dbTask.downloadParams = r;  //塞入原始的Params封装对象
        dbTask.downloadState = state;
        dbTask.errorCode = errorCode;
        dbTask.createTime = System.currentTimeMillis();
        return dbTask;
    }

    @Override
    public DownloadRecord markRecord(String key, DownloadStateV2 state, DownloadErrorCode errorCode) {
        // Carries only the key, state, error code and time; downloadParams stays unset and nothing
        // is saved.
        DownloadRecord dbTask = new DownloadRecord();
        dbTask.key = key;
        dbTask.downloadState = state;
        dbTask.errorCode = errorCode;
        dbTask.createTime = System.currentTimeMillis();
        return dbTask;
    }
}
