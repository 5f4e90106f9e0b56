/*
 * Reports coverage events (Config, Download, Load) for a task version to an ATTA reporter, and
 * keeps a persisted TaskCoveredRecord so each event is sent once per version. onConfigCovered
 * switches the record to a new version and saves it. onDownloadCovered and onLoadCovered then
 * report only for that recorded version and set their flags. All three are synchronized on the
 * shared instance.
 */
package com.tencent.rfix.lib.covered;

import android.annotation.SuppressLint;
import android.content.Context;

import com.tencent.rfix.lib.RFix;
import com.tencent.rfix.lib.atta.RFixATTAReporter;
import com.tencent.rfix.loader.debug.RFixDebug;
import com.tencent.rfix.loader.log.RFixLog;
import com.tencent.rfix.loader.utils.ProcessUtils;

import java.util.HashMap;
import java.util.Map;

public class TaskCoveredReporter {

    private static final String TAG = "RFix.TaskCoveredReporter";

    public static final String EVENT_CONFIG = "Config";
    public static final String EVENT_DOWNLOAD = "Download";
    public static final String EVENT_LOAD = "Load";

    private static final String KEY_EVENT_NAME = "event_name";
    private static final String KEY_OLD_VERSION_ID = "old_version_id";
    private static final String KEY_NEW_VERSION_ID = "new_version_id";
    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_DEVICE_ID = "device_id";
    private static final String KEY_APP_ID = "app_id";

    private static final String COVERAGE_TEST_ATTA_ID = "YOUR_TEST_ATTA_ID";
    private static final String COVERAGE_TEST_ATTA_TOKEN = "YOUR_TEST_ATTA_TOKEN";

    private static final String COVERED_ATTA_ID = "YOUR_ATTA_ID";
    private static final String COVERED_ATTA_TOKEN = "YOUR_ATTA_TOKEN";

    @SuppressLint("StaticFieldLeak")
    private static volatile TaskCoveredReporter sInstance;

    private Context context;
    private TaskCoveredRecord record;

    public TaskCoveredReporter(Context context, TaskCoveredRecord record) {
        this.context = context;
        this.record = record;
    }

    /**
     * Double-checked locking on a volatile field. The record is loaded from storage only once, and
     * later calls ignore their context argument.
     */
    public static TaskCoveredReporter getInstance(Context context) {
        if (sInstance == null) {
            synchronized (TaskCoveredReporter.class) {
                if (sInstance == null) {
                    TaskCoveredRecord record = TaskCoveredRecord.loadCoveredRecord(context);
                    sInstance = new TaskCoveredReporter(context, record);
                }
            }
        }
        return sInstance;
    }

    /**
     * The test or live id and token are chosen on every report from the debug switch
     * key_config_test_env, so toggling it affects later reports.
     */
    private String getCoveredAttaId() {
        return RFixDebug.isChecked("key_config_test_env")
                ? COVERAGE_TEST_ATTA_ID
                : COVERED_ATTA_ID;
    }

    private String getCoveredAttaToken() {
        return RFixDebug.isChecked("key_config_test_env")
                ? COVERAGE_TEST_ATTA_TOKEN
                : COVERED_ATTA_TOKEN;
    }

    public synchronized void onConfigCovered(int versionId) {
        // 同一版本已上报过，不重复上报
        if (record.versionId == versionId) {
            RFixLog.d(TAG, "onConfigCovered has reported! versionId=" + versionId);
            return;
        }

        // 上报旧任务的置空事件
        if (record.versionId != 0) {
            int oldVersionId = record.versionId;
            // Example: the record holds version 5 with both flags true, and config 7 arrives.
            // Download and Load are sent as 5→0, then Config as 5→7, and the record becomes
            // version 7 with both flags false.
            if (record.downloadCoveredReported) {
                reportEvent(EVENT_DOWNLOAD, oldVersionId, 0, record.userId, record.deviceId, record.appId);
                record.downloadCoveredReported = false;
            }
            if (record.loadCoveredReported) {
                reportEvent(EVENT_LOAD, oldVersionId, 0, record.userId, record.deviceId, record.appId);
                record.loadCoveredReported = false;
            }
        }

        // 上报新任务Config事件
        int oldVersionId = record.versionId;
        // The new ids come from the current RFix params, while the old-version events above used
        // the ids stored with that version.
        String userId = RFix.getInstance().getParams().userId;
        String deviceId = RFix.getInstance().getParams().deviceId;
        String appId = RFix.getInstance().getParams().appId;
        reportEvent(EVENT_CONFIG, oldVersionId, versionId, userId, deviceId, appId);

        // 上报完成保存记录
        record.reset();
        if (versionId != 0) {
            record.versionId = versionId;
            record.userId = userId;
            record.deviceId = deviceId;
            record.appId = appId;
        }
        TaskCoveredRecord.saveCoveredRecord(context, record);
    }

    public synchronized void onDownloadCovered(int versionId) {
        // Ignores any version other than the one stored by the last onConfigCovered, so
        // onConfigCovered must run first for that version.
        if (record.versionId != versionId) {
            RFixLog.e(TAG, "onDownloadCovered version id not match! versionId=" + versionId);
            return;
        }
        if (record.downloadCoveredReported) {
            RFixLog.d(TAG, "onDownloadCovered has reported! versionId=" + versionId);
            return;
        }
        reportEvent(EVENT_DOWNLOAD, 0, versionId, record.userId, record.deviceId, record.appId);
        record.downloadCoveredReported = true;
        TaskCoveredRecord.saveCoveredRecord(context, record);
    }

    public synchronized void onLoadCovered(int versionId) {
        // Load events are sent only from the main process.
        if (!ProcessUtils.isInMainProcess(context)) {
            return;
        }
        if (record.versionId != versionId) {
            RFixLog.e(TAG, "onLoadCovered version id not match! versionId=" + versionId);
            return;
        }
        if (record.loadCoveredReported) {
            RFixLog.d(TAG, "onLoadCovered has reported! versionId=" + versionId);
            return;
        }
        reportEvent(EVENT_LOAD, 0, versionId, record.userId, record.deviceId, record.appId);
        record.loadCoveredReported = true;
        TaskCoveredRecord.saveCoveredRecord(context, record);
    }

    /**
     * Builds one map with the id, token, event name, both versions as decimal strings and the
     * three ids, and returns the reporter's result. It does not read or change the record, so
     * callers handle deduplication.
     */
    public boolean reportEvent(String eventName, int oldVersionId, int newVersionId, String userId, String deviceId, String appId) {
        RFixLog.d(TAG, String.format("reportEvent eventName=%s oldVersionId=%s newVersionId=%s userId=%s deviceId=%s appId=%s",
                eventName, oldVersionId, newVersionId, userId, deviceId, appId));
        Map<String, String> attaParams = new HashMap<>();
        attaParams.put("attaid", getCoveredAttaId());
        attaParams.put("token", getCoveredAttaToken());
        attaParams.put(KEY_EVENT_NAME, eventName);
        attaParams.put(KEY_OLD_VERSION_ID, String.valueOf(oldVersionId));
        attaParams.put(KEY_NEW_VERSION_ID, String.valueOf(newVersionId));
        attaParams.put(KEY_USER_ID, userId);
        attaParams.put(KEY_DEVICE_ID, deviceId);
        attaParams.put(KEY_APP_ID, appId);
        return RFixATTAReporter.getInstance(context).reportToATTA(attaParams);
    }
}
