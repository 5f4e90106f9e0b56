/*
 * Stores APK download records for the download module as one TaskList under a single key-value
 * entry. The TaskStore methods cast the generic records and params to their APK types and pass
 * them to the task methods. Those methods read the stored list, change it, write it back and then
 * tell ApkManager's listener. Records are matched by working out the task manager's key again from
 * each stored record's download params, not by reading its key field.
 */
package com.tencent.videolite.android.apkmanager.impl;

import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.videolite.android.apkmanager.ApkManager;
import com.tencent.videolite.android.apkmanager.api.ApkDownloadParams;
import com.tencent.videolite.android.apkmanager.api.ApkRecord;
import com.tencent.videolite.android.basicapi.helper.StringUtils;
import com.tencent.videolite.android.download.v2.DownloadV2Module;
import com.tencent.submarine.basic.download.v2.dl.meta.DownloadErrorCode;
import com.tencent.videolite.android.download.v2.dl.meta.DownloadParams;
import com.tencent.videolite.android.download.v2.dl.meta.DownloadStateV2;
import com.tencent.videolite.android.download.v2.task.TaskStore;
import com.tencent.videolite.android.download.v2.task.info.DownloadRecord;
import com.tencent.videolite.android.kv.typed.KvObjectValue;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ApkTaskStore implements TaskStore {

    private KvObjectValue<TaskList> taskDb;

    @Override
    public DownloadRecord createRecord(DownloadParams params, DownloadStateV2 downloadState, DownloadErrorCode errorCode) {
        // The cast accepts only ApkDownloadParams; any other DownloadParams type throws
        // ClassCastException.
        return createTaskFromParams((ApkDownloadParams) params, downloadState, errorCode);
    }

    @Override
    public boolean updateRecord(DownloadRecord record) {
        return updateTask((ApkRecord) record);
    }

    @Override
    public DownloadRecord markRecord(String key, DownloadStateV2 downloadState, DownloadErrorCode errorCode) {
        // The record built here holds only the key, state, error code and creation time, with no
        // download params, and it is not stored.
        return createTaskFromKey(key, downloadState, errorCode);
    }

    @Override
    public boolean addRecord(DownloadRecord record) {
        return addTask((ApkRecord) record);
    }

    @Override
    public DownloadRecord getRecord(String key) {
        return findTask(key);
    }

    @Override
    public DownloadRecord removeRecord(String key) {
        return removeTask(key);
    }

    public ApkTaskStore() {
        // The null check below writes a fresh list if none is stored, so addTask can use the list
        // it reads without testing for null.
        taskDb = new KvObjectValue<>("apk_download_db", new TaskList());
        if (taskDb.get() == null) {
            taskDb.setValue(new TaskList());
        }
    }

    public boolean addTask(ApkRecord task) {
        TaskList taskList = taskDb.get();
        // Adds to the end without checking for an existing key. A second record with the same key
        // stays after the first, and find, update and remove all act on the first match.
        taskList.getTasks().add(task);
        taskDb.setValue(taskList);
        ApkManager.getListener().onTaskCreated(task);
        return true;
    }

    public ApkRecord removeTask(String key) {
        TaskList taskList = taskDb.get();
        ApkRecord removedTask = null;
        if (taskList == null) {
            return null;
        }
        ApkRecord targetTask = null;
        // Stops at the first record whose key matches the given one. The list is written back even
        // when nothing matched, and the listener is told only on a match.
        Iterator<ApkRecord> iterator = taskList.getTasks().iterator();
        while (iterator.hasNext()) {
            targetTask = iterator.next();
            String targetKey = DownloadV2Module.getTaskManager().getKey(targetTask.downloadParams);
            if (StringUtils.isEqual(key, targetKey)) {
                iterator.remove();
                removedTask = targetTask;
                break;
            }
        }
        taskDb.setValueSafely(taskList);
        if (removedTask != null) {
            // targetTask is the removed record here, because the loop breaks right after the
            // match.
            ApkManager.getListener().onTaskRemoved(targetTask);
        }
        return removedTask;
    }

    public boolean updateTask(ApkRecord newTask) {
        String key = DownloadV2Module.getTaskManager().getKey(newTask.downloadParams);
        TaskList taskList = taskDb.get();
        if (taskList == null) {
            return false;
        }
        List<ApkRecord> oldTasks = taskList.getTasks();
        int targetIndex = -1;
        for (int index = 0; index < AndroidUtils.size(oldTasks); index++) {
            ApkRecord oldTask = oldTasks.get(index);
            String targetKey = DownloadV2Module.getTaskManager().getKey(oldTask.downloadParams);
            if (StringUtils.isEqual(key, targetKey)) {
                targetIndex = index;
                break;
            }
        }
        boolean result;
        // The matched entry is replaced in place. onTaskUpdated below fires whether or not a match
        // was found, and only the return value says which.
        if (targetIndex != -1) {
            result = true;
            oldTasks.set(targetIndex, newTask);
        } else {
            result = false;
        }
        taskDb.setValueSafely(taskList);
        ApkManager.getListener().onTaskUpdated(newTask);
        return result;
    }

    public ApkRecord findTask(String key) {
        TaskList taskList = taskDb.get();
        if (taskList == null) {
            return null;
        }
        List<ApkRecord> oldTasks = taskList.getTasks();
        for (int index = 0; index < AndroidUtils.size(oldTasks); index++) {
            ApkRecord oldTask = oldTasks.get(index);
            String targetKey = DownloadV2Module.getTaskManager().getKey(oldTask.downloadParams);
            if (StringUtils.isEqual(key, targetKey)) {
                return oldTask;
            }
        }
        return null;
    }

    @Override
    public List<ApkRecord> getAllRecords() {
        TaskList taskList = taskDb.get();
        if (taskList == null) {
            return new ArrayList<>();
        }
        return taskList.getTasks();
    }

    public ApkRecord createTaskFromParams(ApkDownloadParams params, DownloadStateV2 downloadState, DownloadErrorCode errorCode) {
        ApkRecord task = new ApkRecord();
        // The key is worked out the same way the lookups work it out, so the record can be found
        // by it later.
        task.key = DownloadV2Module.getTaskManager().getKey(params);
        task.downloadParams = params;
        task.downloadState = downloadState;
        task.errorCode = errorCode;
        task.createTime = System.currentTimeMillis();
        return task;
    }

    public ApkRecord createTaskFromKey(String key, DownloadStateV2 downloadState, DownloadErrorCode errorCode) {
        ApkRecord task = new ApkRecord();
        task.key = key;
        task.downloadState = downloadState;
        task.errorCode = errorCode;
        task.createTime = System.currentTimeMillis();
        return task;
    }

}
