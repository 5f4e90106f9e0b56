/*
 * Holds a task version id, the user, device and app ids, and two reported flags, and loads or
 * saves them as one set of keys in a private SharedPreferences file. A record is created only by
 * loadCoveredRecord, changed through its public fields or reset, and written back with
 * saveCoveredRecord.
 */
package com.tencent.rfix.lib.covered;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.rfix.loader.log.RFixLog;

/**
 * 新任务覆盖记录
 */
public class TaskCoveredRecord {

    private static final String TAG = "RFix.TaskCoveredRecord";

    private static final String TASK_COVERED_RECORD = "task_covered_record";
    private static final String KEY_VERSION_ID = "key_version_id";
    private static final String KEY_USER_ID = "key_user_id";
    private static final String KEY_DEVICE_ID = "key_device_id";
    private static final String KEY_APP_ID = "key_app_id";
    private static final String KEY_DOWNLOAD_COVERED_REPORTED = "key_download_covered_reported";
    private static final String KEY_LOAD_COVERED_REPORTED = "key_load_covered_reported";

    // 待覆盖任务参数
    public volatile int versionId;
    public volatile String userId;
    public volatile String deviceId;
    public volatile String appId;

    // 任务状态
    public volatile boolean downloadCoveredReported;
    /**
     * Each flag stays false until its event has been reported for the stored versionId.
     */
    public volatile boolean loadCoveredReported;

    /**
     * Private, so records come only from loadCoveredRecord.
     */
    private TaskCoveredRecord() {
    }

    /**
     * Every key is read with a default of 0, null or false, so a first run yields the same empty
     * state that reset produces.
     */
    public static TaskCoveredRecord loadCoveredRecord(Context context) {
        TaskCoveredRecord record = new TaskCoveredRecord();
        // Load and save must use the same file name and mode so that they address the same
        // preferences.
        SharedPreferences sharedPreferences = context.getSharedPreferences(TASK_COVERED_RECORD, Context.MODE_PRIVATE);
        record.versionId = sharedPreferences.getInt(KEY_VERSION_ID, 0);
        record.userId = sharedPreferences.getString(KEY_USER_ID, null);
        record.deviceId = sharedPreferences.getString(KEY_DEVICE_ID, null);
        record.appId = sharedPreferences.getString(KEY_APP_ID, null);
        record.downloadCoveredReported = sharedPreferences.getBoolean(KEY_DOWNLOAD_COVERED_REPORTED, false);
        record.loadCoveredReported = sharedPreferences.getBoolean(KEY_LOAD_COVERED_REPORTED, false);
        RFixLog.i(TAG, "loadCoveredRecord record=" + record);
        return record;
    }

    /**
     * Writes all six fields through one editor. apply updates memory at once and writes to disk
     * asynchronously, so a failed disk write is not reported back.
     */
    public static void saveCoveredRecord(Context context, TaskCoveredRecord record) {
        RFixLog.i(TAG, "saveCoveredRecord record=" + record);
        SharedPreferences sharedPreferences = context.getSharedPreferences(TASK_COVERED_RECORD, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(KEY_VERSION_ID, record.versionId);
        editor.putString(KEY_USER_ID, record.userId);
        editor.putString(KEY_DEVICE_ID, record.deviceId);
        editor.putString(KEY_APP_ID, record.appId);
        editor.putBoolean(KEY_DOWNLOAD_COVERED_REPORTED, record.downloadCoveredReported);
        editor.putBoolean(KEY_LOAD_COVERED_REPORTED, record.loadCoveredReported);
        editor.apply();
    }

    /**
     * Only changes the fields in memory; callers must call saveCoveredRecord afterwards to persist
     * the cleared state.
     */
    public void reset() {
        versionId = 0;
        userId = null;
        deviceId = null;
        appId = null;
        downloadCoveredReported = false;
        loadCoveredReported = false;
    }

    @Override
    public String toString() {
        return "TaskCoveredRecord{" +
                "versionId=" + versionId +
                ", userId='" + userId + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", appId='" + appId + '\'' +
                ", downloadCoveredReported=" + downloadCoveredReported +
                ", loadCoveredReported=" + loadCoveredReported +
                '}';
    }
}
