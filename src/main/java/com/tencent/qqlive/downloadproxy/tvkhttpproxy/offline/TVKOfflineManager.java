/*
 * Manages offline video downloads using two record-id queues, waiting and doing, and a background
 * loop that runs at most maxCount tasks at once. Each task starts in startTask with an asset-info
 * request; the download proxy task only begins in that request's success callback. Proxy and
 * listener callbacks update the record in the database and pass the event on to the registered
 * listener. The monitor of taskQueueWaiting guards both queues, the record-to-task map, maxCount
 * and mIsStop, and each notify on it wakes the loop early. Callers must set the proxy with
 * setTpDLProxyInstance and raise the limit with setMultCount before anything runs, because
 * maxCount starts at 0.
 */
package com.tencent.qqlive.downloadproxy.tvkhttpproxy.offline;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.qqlive.downloadproxy.tvkhttpproxy.TVKProxyConfig;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.TVKUserDataManager;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.api.TVKTencentDownloadProxy;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.middleproxy.ITVKDownloadListenerProxy;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.offlinedb.TVKDatabaseManager;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.offlinedb.TVKOfflineVideoInfo;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.offlinedb.TVKRecordInfo;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.utils.TVKDownloadFile;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.utils.TVKIOUtil;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.vinfo.TVKCGIConfig;
import com.tencent.qqlive.modules.vb.offlinedownload.export.IVBDownloadRecord;
import com.tencent.qqlive.tvkplayer.api.ITVKDownloadAssetRequester;
import com.tencent.qqlive.tvkplayer.api.TVKError;
import com.tencent.qqlive.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.tvkplayer.api.TVKSDKMgr;
import com.tencent.qqlive.tvkplayer.api.TVKUserInfo;
import com.tencent.qqlive.tvkplayer.api.asset.TVKAssetFactory;
import com.tencent.qqlive.tvkplayer.api.vinfo.TVKLogoInfo;
import com.tencent.qqlive.tvkplayer.api.vinfo.TVKVodVideoInfo;
import com.tencent.qqlive.utils.TVKThreadUtil;
import com.tencent.qqlive.utils.TVKUtils;
import com.tencent.thumbplayer.core.downloadproxy.api.ITPDownloadProxy;
import com.tencent.thumbplayer.core.downloadproxy.api.ITPOfflineDownloadListener;
import com.tencent.thumbplayer.core.downloadproxy.api.TPDownloadParam;
import com.tencent.thumbplayer.core.downloadproxy.api.TPDownloadProxyHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Random;

import org.json.JSONObject;

/**
 * A single shared instance that implements the listener-proxy interface, so it receives download
 * events and passes them on to another listener of the same type after updating its own records.
 */
public class TVKOfflineManager implements ITVKDownloadListenerProxy {
    private static final String TAG = "tpproxy_offline";
    private static final String FILE_NAME = "TVKOfflineManager";

    /**
     * Upper bound on how long the scheduling loop sleeps between passes, so queue changes made
     * without a notify are still seen within about 3 seconds.
     */
    private static final int TASK_MAX_WAIT_TIME_MS = 3000;

    /**
     * Stays null until setTpDLProxyInstance receives a non-null proxy; starting, stopping and
     * removing tasks all call through it.
     */
    private ITPDownloadProxy tpDLProxyInstance = null;

    /**
     * Optional receiver of forwarded events; when it is null, events still update the database,
     * except onDownloadStarted, which writes state 1 only when a listener is set.
     */
    private ITVKDownloadListenerProxy TVKDownloadListenerInstance = null;

    private Context vinfoRequestContext;

    /**
     * When true, the scheduling loop only waits and starts or stops nothing; set by pauseAllTask,
     * cleared by resumeAllTask, both under the taskQueueWaiting lock.
     */
    private boolean mIsStop = false;

    private static TVKOfflineManager offlineManager;

    /**
     * Record ids that are ready to run; the loop polls from the head, so ids inserted at index 0
     * start first. Its monitor also guards every other piece of scheduling state.
     */
    private LinkedList<String> taskQueueWaiting = new LinkedList<String>();

    /**
     * Record ids the loop has started; when the limit shrinks, tasks are stopped from the tail
     * first.
     */
    private LinkedList<String> taskQueueDoing = new LinkedList<String>();

    /**
     * Maximum number of concurrent tasks; it starts at 0, so the loop starts nothing until
     * setMultCount gives it a positive value.
     */
    private int maxCount;

    /**
     * Maps a record id to the proxy task id returned when the download began. An entry exists only
     * after onSuccess started the proxy task, and an existing entry stops onSuccess from starting
     * the same record twice.
     */
    private Map<String, Integer> recordId2DLTaskIdMap = new HashMap<String, Integer>();

    /**
     * Storage id to directory path, filled by setVideoStorage and read by switchVideoStorage under
     * its own monitor rather than the queue lock.
     */
    private Map<String, String> storageID2PathMap = new HashMap<String, String>();

    /**
     * Building the instance starts the scheduling loop, so the singleton has exactly one loop.
     */
    private TVKOfflineManager() {
        process();
    }

    /**
     * Lazily creates the single instance under the class lock, so concurrent first callers cannot
     * start two loops.
     */
    public synchronized static TVKOfflineManager getInstance() {
        if (offlineManager == null) {
            offlineManager = new TVKOfflineManager();
        }
        return offlineManager;
    }

    /**
     * Starts one proxy task for a video split into clips, passing the clip count, then registers
     * each clip's parameters on the returned task id. It returns that id, and the caller treats
     * values at or below 0 as failure.
     */
    private int startClipOfflineDownload(String recordId, String itdl, String tvkGlobalId,
            ArrayList<TPDownloadParam> params) {
        int dlNumTaskId = tpDLProxyInstance.startClipOfflineDownload(itdl, params.size(),
                new ITPOfflineDownloadListener() {
                    @Override
                    public void onDownloadFinish() {
                        // Finish and error events are routed back to this manager's own handlers
                        // together with the captured record id and global id, so the queues and
                        // database stay in step.
                        TVKOfflineManager.this.onDownloadFinish(recordId, tvkGlobalId);
                    }

                    @Override
                    public void onDownloadStatusUpdate(int status) {

                    }

                    @Override
                    public void onDownloadProgressUpdate(int currentTimeMs, int currentPlayableDurationMs, long currentOffset,
                            long fileTotalSize, String extraInfo) {
                        // Feeds the playable duration into the shared speed rule, then asks it to
                        // fill a SpeedObj, whose aSpeed becomes the accelerate speed reported to
                        // the listener.
                        TVKOfflineSpeedRule.getInstance().setLastUserSpeed(currentPlayableDurationMs);
                        TVKOfflineSpeedRule.SpeedObj speedObj =
                                TVKOfflineSpeedRule.getInstance().new SpeedObj(currentPlayableDurationMs, 0);
                        TVKOfflineSpeedRule.getInstance().getDownloadSpeedAndAdditionalSpeed(speedObj);

                        // The single-quoted JSON-like text is what onDownloadProgress parses
                        // later; canPlayDuration is in whole seconds, so 125400 ms becomes 125.
                        String extInfo = String.format("{'recordCallback':{'globalId':'%s','accelerateSpeed':%d, 'canPlayDuration':%d}}",
                                tvkGlobalId, speedObj.aSpeed, currentTimeMs / 1000);
                        // Unlike the single-file path, the raw offset is passed as the progress
                        // and the playable duration as the speed argument.
                        onDownloadProgress(recordId, currentOffset, currentPlayableDurationMs, fileTotalSize, extInfo);
                    }

                    @Override
                    public void onDownloadError(int errorType, int errorCode, String extraInfo) {
                        TVKOfflineManager.this.onDownloadError(recordId, errorCode, tvkGlobalId);
                    }

                    @Override
                    public void onDownloadCdnUrlExpired(Map<String, String> params) {

                    }

                    @Override
                    public void onDownloadProtocolUpdate(String protocol, String extraInfo) {

                    }

                    @Override
                    public void onDownloadCdnUrlUpdate(String url) {

                    }

                    @Override
                    public void onDownloadCdnUrlInfoUpdate(String domain, String cdnIp, String host, String referer) {

                    }
                });

        // Clip parameters can only be attached after the task id exists, so this loop must follow
        // the start call.
        for (TPDownloadParam param : params) {
            tpDLProxyInstance.setClipInfo(dlNumTaskId, param.getClipNo(), param.getKeyid(), param);
        }
        return dlNumTaskId;
    }

    /**
     * Starts a single-file proxy task with one parameter set and returns the proxy task id, which
     * the caller checks the same way as for clip downloads.
     */
    private int startOfflineDownload(String recordId, String itdl, String tvkGlobalId, TPDownloadParam param) {
        return tpDLProxyInstance.startOfflineDownload(itdl, param, new ITPOfflineDownloadListener() {
            @Override
            public void onDownloadFinish() {
                TVKOfflineManager.this.onDownloadFinish(recordId, tvkGlobalId);
            }

            @Override
            public void onDownloadStatusUpdate(int status) {

            }

            @Override
            public void onDownloadProgressUpdate(int currentTimeMs, int currentPlayableDurationMs, long currentOffset,
                    long fileTotalSize, String extraInfo) {
                TVKOfflineSpeedRule.getInstance().setLastUserSpeed(currentPlayableDurationMs);
                TVKOfflineSpeedRule.SpeedObj speedObj =
                        TVKOfflineSpeedRule.getInstance().new SpeedObj(currentPlayableDurationMs, 0);
                TVKOfflineSpeedRule.getInstance().getDownloadSpeedAndAdditionalSpeed(speedObj);

                String extInfo = String.format("{'recordCallback':{'globalId':'%s',"
                        + "'accelerateSpeed':%d, 'canPlayDuration':%d}}",
                        tvkGlobalId, speedObj.aSpeed, currentTimeMs / 1000);

                // When the proxy reports no byte offset, the size is estimated from elapsed time.
                // For example, 30000 ms into a 120000 ms video with a total size of 400000000
                // bytes gives 100000000. The long total size makes the multiplication run in long
                // arithmetic.
                long fileSize = currentOffset;
                if (currentOffset <= 0) {
                    if (param.getTotalDurationMS() > 0) {
                        fileSize = currentTimeMs * fileTotalSize / param
                                .getTotalDurationMS();
                    } else {
                        // With no known total duration there is nothing to scale by, so the
                        // non-positive offset is reported unchanged.
                        fileSize = currentOffset;
                    }
                }
                // Here the speed rule's dSpeed is reported as the speed, along with the offset or
                // the estimate computed above.
                onDownloadProgress(recordId, fileSize, speedObj.dSpeed, fileTotalSize, extInfo);
            }

            @Override
            public void onDownloadError(int errorType, int errorCode, String extraInfo) {
                TVKOfflineManager.this.onDownloadError(recordId, errorCode, tvkGlobalId);
            }

            @Override
            public void onDownloadCdnUrlExpired(Map<String, String> params) {

            }

            @Override
            public void onDownloadProtocolUpdate(String protocol, String extraInfo) {

            }

            @Override
            public void onDownloadCdnUrlUpdate(String url) {

            }

            @Override
            public void onDownloadCdnUrlInfoUpdate(String domain, String cdnIp, String host, String referer) {

            }
        });
    }

    /**
     * Queues a record for the loop. Ids already waiting or running are ignored. Records of type 2
     * go in front of the first queued record of any other type; all others are appended. For
     * example, adding D (type 2) to [A(2), B(1), C(2)] gives [A, D, B, C]. A record missing from
     * the database counts as not type 2, both when it is added and when the queue is scanned.
     */
    public void addTask(String recordId) {
        synchronized (taskQueueWaiting) {
            if (taskQueueWaiting.contains(recordId) || taskQueueDoing.contains(recordId)) {
                return;
            }

            TVKRecordInfo record = TVKDatabaseManager.getInstace().getRecord(recordId);
            if (taskQueueWaiting.isEmpty() || record == null
                    || record.getRecordType() != 2) {
                taskQueueWaiting.add(recordId);
            } else {
                // records of type 2 are queued before the first record of another type
                int index = -1;
                for (int i = 0; i < taskQueueWaiting.size(); i++) {
                    TVKRecordInfo std = TVKDatabaseManager.getInstace().getRecord(taskQueueWaiting.get(i));
                    if (std == null || std.getRecordType() != 2) {
                        index = i;
                        break;
                    }
                }

                // Every waiting record is already type 2, so appending keeps first-in order among
                // them.
                if (index < 0) {
                    taskQueueWaiting.add(recordId);
                } else {
                    taskQueueWaiting.add(index, recordId);
                }
            }

            // Wakes the loop so it can start the new record right away instead of after the timed
            // wait.
            taskQueueWaiting.notify();
        }
    }

    /**
     * Only forwards the event; the log line is written only when a listener is set.
     */
    @Override
    public void loadOfflineSuccess(String resourceId) {
        if (TVKDownloadListenerInstance != null) {
            TVKUtils.printTag(FILE_NAME, 0, Log.INFO, TAG,
                    "load offline record success, storageId:" + resourceId);
            TVKDownloadListenerInstance.loadOfflineSuccess(resourceId);
        }
    }

    /**
     * The listener hears of the addition before the record is reset to state 0. The state change
     * is then reported straight to the listener rather than through this.onDownloadStateChanged,
     * which avoids a second database write.
     */
    @Override
    public void onDownloadAdded(String recordId, String resourceId) {
        if (TVKDownloadListenerInstance != null) {
            TVKDownloadListenerInstance.onDownloadAdded(recordId, resourceId);
        }

        TVKRecordInfo record = TVKDatabaseManager.getInstace().getRecord(recordId);
        if (record == null) {
            Log.e(TAG, "get record is null ");
            return;
        }
        TVKUtils.printTag(FILE_NAME, 0, Log.INFO, TAG, "recordId:" + recordId + " added!");
        record.setState(0);
        TVKDatabaseManager.getInstace().updateRecord(record);

        if (null != TVKDownloadListenerInstance) {
            TVKDownloadListenerInstance.onDownloadStateChanged(recordId, 0,
                    record.getGlobalId());
        }

    }

    /**
     * Marks the record as failed (state 4) with the error code, stops and unmaps any proxy task,
     * and removes the id from the doing queue without re-queueing it, so the freed slot goes to
     * the next waiting record. It is also reached from startTask's asset-request failure. A record
     * missing from the database returns early and leaves the queues unchanged.
     */
    @Override
    public void onDownloadError(String recordId, int returnCode, String resourceId) {
        synchronized (taskQueueWaiting) {
            TVKRecordInfo record = TVKDatabaseManager.getInstace().getRecord(recordId);
            if (record == null) {
                TVKUtils.printTag(FILE_NAME, 0, Log.ERROR, TAG,
                        "get record is null, recordId:" + recordId);
                return;
            }

            if (TVKDownloadListenerInstance != null) {
                TVKDownloadListenerInstance.onDownloadError(recordId, returnCode, resourceId);
            }
            TVKUtils.printTag(FILE_NAME, 0, Log.INFO, TAG,
                    "recordId:" + recordId + " download error, errcode:" + returnCode);
            record.setErrCode(returnCode);
            record.setState(4);
            TVKDatabaseManager.getInstace().updateRecord(record);

            // The proxy task is stopped before the mapping is dropped, because afterwards nothing
            // can find its id.
            Integer currentTaskId = recordId2DLTaskIdMap.get(recordId);
            if (currentTaskId != null) {
                tpDLProxyInstance.stopOfflineDownload(currentTaskId);
            }
            recordId2DLTaskIdMap.remove(recordId);

            taskQueueDoing.remove(recordId);
            taskQueueWaiting.notify();

        }
    }

    @Override
    public void onDownloadFacadeNetworkChange(int netType) {
        if (TVKDownloadListenerInstance != null) {
            TVKDownloadListenerInstance.onDownloadFacadeNetworkChange(netType);
        }
    }

    /**
     * Stores the error code but keeps the record's state, then forwards the event.
     */
    @Override
    public void onDownloadFailedToAdd(String recordId, int returnCode, String resourceId) {
        TVKRecordInfo record = TVKDatabaseManager.getInstace().getRecord(recordId);
        if (record == null) {
            Log.e(TAG, "get record is null ");
            return;
        }

        TVKUtils.printTag(FILE_NAME, 0, Log.INFO, TAG,
                "recordId:" + recordId + " add failed, errcode:" + returnCode);
        record.setErrCode(returnCode);
        TVKDatabaseManager.getInstace().updateRecord(record);

        if (TVKDownloadListenerInstance != null) {
            TVKDownloadListenerInstance.onDownloadFailedToAdd(recordId, returnCode, resourceId);
        }
    }

    /**
     * This and the next three handlers only forward events and write no record; each logs only
     * when a listener is set.
     */
    @Override
    public void onDownloadFailedToRemove(String recordId, int returnCode, String resourceId) {
        if (TVKDownloadListenerInstance != null) {
            TVKUtils.printTag(FILE_NAME, 0, Log.INFO, TAG,
                    "recordId:" + recordId + " remove failed, errcode:" + returnCode);
            TVKDownloadListenerInstance.onDownloadFailedToRemove(recordId, returnCode, resourceId);
        }
    }

    @Override
    public void onDownloadFailedToStart(String recordId, int returnCode, String resourceId) {
        if (TVKDownloadListenerInstance != null) {
            TVKUtils.printTag(FILE_NAME, 0, Log.INFO, TAG,
                    "recordId:" + recordId + " start failed, errcode:" + returnCode);
            TVKDownloadListenerInstance.onDownloadFailedToStart(recordId, returnCode, resourceId);
        }
    }

    @Override
    public void onDownloadFailedToStop(String recordId, int returnCode, String resourceId) {
        if (TVKDownloadListenerInstance != null) {
            TVKUtils.printTag(FILE_NAME, 0, Log.INFO, TAG,
                    "recordId:" + recordId + " stop failed, errcode:" + returnCode);
            TVKDownloadListenerInstance.onDownloadFailedToStop(recordId, returnCode, resourceId);
        }
    }

    /**
     * Marks the record finished (state 3) and sets the current size to the stored file size so
     * progress reads complete. It then stops and unmaps the proxy task, frees the slot in the
     * doing queue and wakes the loop. resumeTask later leaves state-3 records alone.
     */
    @Override
    public void onDownloadFinish(String recordId, String resourceId) {
        synchronized (taskQueueWaiting) {
            TVKRecordInfo record = TVKDatabaseManager.getInstace().getRecord(recordId);
            if (record == null) {
                Log.e(TAG, "get record is null");
                return;
            }
            TVKUtils.printTag(FILE_NAME, 0, Log.INFO, TAG,
                    "recordId:" + recordId + " download finished!");
            record.setErrCode(0);
            record.setCurrentSize(record.getFileSize());
            record.setState(3);
            TVKDatabaseManager.getInstace().updateRecord(record);

            if (TVKDownloadListenerInstance != null) {
                TVKDownloadListenerInstance.onDownloadFinish(recordId, resourceId);
            }

            Integer currentTaskId = recordId2DLTaskIdMap.get(recordId);
            if (currentTaskId != null) {
                tpDLProxyInstance.stopOfflineDownload(currentTaskId);
            }
            recordId2DLTaskIdMap.remove(recordId);

            taskQueueDoing.remove(recordId);
            taskQueueWaiting.notify();
        }
    }

    /**
     * Runs outside the queue lock. It saves the reported sizes, plus the accelerate speed,
     * playable seconds and global id parsed from the info text, in a single database update. If
     * the text cannot be parsed or has no recordCallback object, the exception is swallowed and
     * only the sizes are saved. Missing numeric keys read as 0 through optInt.
     */
    @Override
    public void onDownloadProgress(String recordId, long progress, int speed, long fileSize, String info) {
        TVKRecordInfo record = TVKDatabaseManager.getInstace().getRecord(recordId);
        TVKUtils.printTag(FILE_NAME, 0, Log.INFO, TAG,
                "progress:" + progress + ", fileSize:" + fileSize);
        if (record == null) {
            TVKUtils.printTag(FILE_NAME, 0, Log.ERROR, TAG,
                    "get record is null, recordId:" + recordId);
            return;
        }

        if (TVKDownloadListenerInstance != null) {
            TVKDownloadListenerInstance.onDownloadProgress(recordId, progress, speed, fileSize, info);
        }

        record.setCurrentSize(progress);
        record.setFileSize(fileSize);

        try {
            JSONObject jsonObject = new JSONObject(info);
            JSONObject jsonObject2 = jsonObject.getJSONObject("recordCallback");

            int accelerateSpeed = jsonObject2.optInt("accelerateSpeed");
            String globalId = jsonObject2.optString("globalId");
            int canPlayDuration = jsonObject2.optInt("canPlayDuration");
            record.setAccelerateSpeed(accelerateSpeed);
            record.setPlayDuration(canPlayDuration);
            // The global id stored on the record is replaced by the one carried in the progress
            // text.
            record.setGlobalId(globalId);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        TVKDatabaseManager.getInstace().updateRecord(record);
    }

    /**
     * No database change happens here; the notify only makes the loop run another pass at once.
     */
    @Override
    public void onDownloadRemoved(String recordId, String resourceId) {
        if (TVKDownloadListenerInstance != null) {
            TVKDownloadListenerInstance.onDownloadRemoved(recordId, resourceId);
        }

        TVKUtils.printTag(FILE_NAME, 0, Log.INFO, TAG, "recordId:" + recordId + " removed!");
        synchronized (taskQueueWaiting) {
            taskQueueWaiting.notify();
        }

    }

    /**
     * Called by startTask after the asset request is issued. The state-1 write and the forward
     * both happen only when a listener is set.
     */
    @Override
    public void onDownloadStarted(String recordId, String resourceId) {
        if (TVKDownloadListenerInstance != null) {
            synchronized (taskQueueWaiting) {
                TVKRecordInfo record = TVKDatabaseManager.getInstace().getRecord(recordId);
                if (record != null) {
                    record.setState(1);
                    TVKDatabaseManager.getInstace().updateRecord(record);
                }
            }
            TVKUtils.printTag(FILE_NAME, 0, Log.INFO, TAG,
                    "recordId:" + recordId + " started!");
            TVKDownloadListenerInstance.onDownloadStarted(recordId, resourceId);
        }
    }

    /**
     * Used internally as well as by the proxy to report and persist a state. It reads its own copy
     * of the record, forwards the event first, and then writes the new state.
     */
    @Override
    public void onDownloadStateChanged(String recordId, int state, String resourceId) {
        TVKRecordInfo record = TVKDatabaseManager.getInstace().getRecord(recordId);
        if (record == null) {
            Log.e(TAG, "get record is null");
            return;
        }

        if (TVKDownloadListenerInstance != null) {
            TVKDownloadListenerInstance.onDownloadStateChanged(recordId, state, resourceId);
        }
        TVKUtils.printTag(FILE_NAME, 0, Log.INFO, TAG, "recordId:" + recordId
                + " state changed, state:" + state);
        record.setState(state);
        TVKDatabaseManager.getInstace().updateRecord(record);

    }

    /**
     * Marks the record stopped (state 2) and removes it from both queues, so the loop will not
     * restart it until it is queued again. stopTask reaches this only when needStopCallback is
     * true.
     */
    @Override
    public void onDownloadStoped(String recordId, String resourceId) {
        TVKRecordInfo record = TVKDatabaseManager.getInstace().getRecord(recordId);
        if (record == null) {
            Log.e(TAG, "get record is null");
            return;
        }

        TVKUtils.printTag(FILE_NAME, 0, Log.INFO, TAG, "recordId:" + recordId + " stoped!");
        synchronized (taskQueueWaiting) {
            record.setState(2);
            taskQueueDoing.remove(record.getRecordId());
            taskQueueWaiting.remove(record.getRecordId());
            taskQueueWaiting.notify();
            TVKDatabaseManager.getInstace().updateRecord(record);

            if (TVKDownloadListenerInstance != null) {
                TVKDownloadListenerInstance.onDownloadStoped(recordId, resourceId);
            }
        }
    }

    @Override
    public void onUpdateProcessChanged(int processValue, int processCode, int processType, String processInfo,
            IVBDownloadRecord record) {
        if (TVKDownloadListenerInstance != null) {
            TVKDownloadListenerInstance.onUpdateProcessChanged(processValue, processCode, processType, processInfo,
                    record);
        }
    }

    @Override
    public void onVerifyOfflineFailed(String recordId, int errorCode, long verifyType) {
        if (TVKDownloadListenerInstance != null) {
            TVKUtils.printTag(FILE_NAME, 0, Log.INFO, TAG,
                    "recordId:" + recordId + " verify failed, state:" + errorCode);
            TVKDownloadListenerInstance.onVerifyOfflineFailed(recordId, errorCode, verifyType);
        }
    }

    /**
     * Sets the stop flag so the loop idles, then drains the doing queue. Each mapped proxy task is
     * stopped and its record reset to state 0. Every drained id is pushed onto the head of the
     * waiting queue, so it runs first on resume in reverse order: doing [A, B, C] becomes waiting
     * [C, B, A, ...]. Ids whose record is missing are dropped from both queues.
     */
    public void pauseAllTask() {
        TVKUtils.printTag(FILE_NAME, 0, Log.INFO, TAG, "pause all task ");
        synchronized (taskQueueWaiting) {
            mIsStop = true;
            while (!taskQueueDoing.isEmpty()) {
                String recordId = taskQueueDoing.poll();
                TVKRecordInfo record = TVKDatabaseManager.getInstace().getRecord(recordId);
                if (record == null) {
                    continue;
                }
                Integer currentTaskId = recordId2DLTaskIdMap.get(recordId);
                // A record with no mapping is still waiting for its asset info. Its state is left
                // as it is, and its later onSuccess returns early because the id is no longer in
                // the doing queue.
                if (currentTaskId != null) {
                    tpDLProxyInstance.stopOfflineDownload(currentTaskId);

                    TVKUtils.printTag(FILE_NAME, 0, Log.INFO, TAG, "stop offline " + recordId);
                    record.setState(0);
                    recordId2DLTaskIdMap.remove(recordId);
                    this.onDownloadStateChanged(recordId, record.getState(), record.getGlobalId());
                }
                taskQueueWaiting.add(0, recordId);
            }
        }
    }

    /**
     * Starts the scheduling loop on the shared executor. Each pass, under the queue lock, idles
     * while paused, otherwise trims the doing queue down to maxCount from its tail and then fills
     * free slots from the waiting head, and finally waits up to 3 seconds or until notified. The
     * outer catch restarts the inner loop after any throwable, so a failing pass does not end the
     * thread.
     */
    public void process() { // 控制下载项优先级和数目
        TVKThreadUtil.getScheduledExecutorServiceInstance().execute(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    try {
                        while (true) {
                            synchronized (taskQueueWaiting) {
                                // wait releases the lock, so pause, resume and callbacks can run
                                // while the loop sleeps; continue then checks the flag again.
                                if (mIsStop) {
                                    // 下载阻塞
                                    taskQueueWaiting.wait(TASK_MAX_WAIT_TIME_MS);
                                    continue;
                                }

                                // stop some tasks
                                int currentTaskSize = taskQueueDoing.size();
                                // Stops tasks from the tail until the count fits. For example,
                                // with 5 running and a limit of 3, the entries at index 4 and then
                                // index 3 are stopped. The counter drops even when a stop fails,
                                // so the loop always ends, and a failed entry stays in the doing
                                // queue.
                                while (currentTaskSize > maxCount) {
                                    String recordId = taskQueueDoing.get(currentTaskSize - 1);
                                    TVKRecordInfo record = TVKDatabaseManager.getInstace().getRecord(recordId);

                                    int ret = 0;
                                    do {
                                        if (record == null) {
                                            TVKUtils.printTag(FILE_NAME, 0, Log.ERROR, TAG,
                                                    "get record is null, recordId:" + recordId);
                                            ret = -1;
                                            break;
                                        }
                                        // Passing false stops and unmaps the proxy task without
                                        // onDownloadStoped, which would set state 2 and remove the
                                        // id from the waiting queue, so the record can be
                                        // re-queued below.
                                        ret = stopTask(record.getVid(), record.getFormat(), false);
                                        if (ret != 0) {
                                            TVKUtils.printTag(FILE_NAME, 0, Log.ERROR, TAG,
                                                    "stop failed, recordId:" + recordId);
                                            ret = -2;
                                            break;
                                        }
                                        record.setState(0);
                                        TVKDatabaseManager.getInstace().updateRecord(record);
                                        taskQueueDoing.remove(recordId);
                                        if (!taskQueueWaiting.contains(recordId)) {
                                            // A preempted record goes to the head of the waiting
                                            // queue so it is first to restart when a slot frees.
                                            taskQueueWaiting.add(0, recordId);
                                        }
                                        onDownloadStateChanged(recordId, record.getState(), record.getGlobalId());
                                    } while (false);

                                    // When the record is missing, the failure is reported with
                                    // empty ids because there is no record to read them from.
                                    if (ret != 0) {
                                        if (record == null) {
                                            TVKOfflineManager.getInstance().onDownloadFailedToStop("", ret, "");
                                        } else {
                                            TVKOfflineManager.getInstance().onDownloadFailedToStop(record.getRecordId(), ret,
                                                    record.getGlobalId());
                                        }
                                    }
                                    currentTaskSize--;
                                }

                                currentTaskSize = taskQueueDoing.size();
                                // Starts waiting records until the limit is reached or the queue
                                // empties. startTask fails only when the record is missing; such
                                // an id has already been polled, so it is dropped, and the counter
                                // is not raised, which lets the next waiting id take the slot.
                                while (currentTaskSize < maxCount && !taskQueueWaiting.isEmpty()) {
                                    String recordId = taskQueueWaiting.poll();
                                    int ret = startTask(recordId);
                                    if (ret != 0) {
                                        TVKUtils.printTag(FILE_NAME, 0, Log.ERROR, TAG,
                                                "start failed, recordId:" + recordId);
                                        TVKRecordInfo record = TVKDatabaseManager.getInstace().getRecord(recordId);
                                        if (record != null) {
                                            TVKOfflineManager.getInstance().onDownloadFailedToStart(recordId, ret,
                                                    record.getGlobalId());
                                        } else {
                                            TVKOfflineManager.getInstance().onDownloadFailedToStart(recordId, ret, "");
                                        }
                                        continue;
                                    }
                                    // The same id is not added twice, because a record resumed
                                    // while running can come through here again.
                                    if (!taskQueueDoing.contains(recordId)) {
                                        taskQueueDoing.add(recordId);
                                    }
                                    currentTaskSize++;
                                }

                                try {

                                    // Re-entering the monitor already held is allowed; wait
                                    // releases it for up to 3 seconds. Notifies from addTask,
                                    // setMultCount, resumeTask and the finish, error, stop and
                                    // remove handlers end the wait early.
                                    synchronized (taskQueueWaiting) {
                                        taskQueueWaiting.wait(TASK_MAX_WAIT_TIME_MS);
                                    }

                                } catch (Throwable e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }
        });

    }

    /**
     * Deletes a record. A missing record is reported as removed and returns 0. If the record has
     * an actual format, which onSuccess sets, the proxy cache for its resource id is cleared
     * first, and a failure there returns -1. A failed database delete returns -2. Success also
     * deletes the stored asset info and reports the removal. The queues and the task map are not
     * touched here.
     */
    public int removeRecord(String recordId) {
        TVKRecordInfo record = TVKDatabaseManager.getInstace().getRecord(recordId);
        if (record == null) {
            onDownloadRemoved(recordId, "");
            return 0;
        }
        String resourceId = record.getResourceId();
        TVKUtils.printTag(FILE_NAME, 0, Log.INFO, TAG,
                "dltype:" + record.getDownloadType() + "recordId:" + recordId + " resourceId:" + resourceId
                        + " removed!");
        if (!TextUtils.isEmpty(record.getActualFormat())) {
            int ret = tpDLProxyInstance.removeStorageCache(resourceId);

            TVKUtils.printTag(FILE_NAME, 0, Log.INFO, TAG,
                    "1 dltype:" + record.getDownloadType() + "recordId:" + recordId + " resourceId:" + resourceId
                            + " removed!");

            if (ret != 0) {
                TVKUtils.printTag(FILE_NAME, 0, Log.INFO, TAG,
                        "recordId:" + recordId + ", remove failed! ret:" + ret);
                onDownloadFailedToRemove(recordId, -1, record.getGlobalId());
                return -1;
            }
        }
        if (TVKDatabaseManager.getInstace().deleteRecord(recordId) != 0) {
            onDownloadFailedToRemove(recordId, -1, record.getGlobalId());
            return -2;
        }
        TVKDatabaseManager.getInstace().deleteVinfo(recordId);

        onDownloadRemoved(recordId, record.getGlobalId());
        return 0;
    }

    /**
     * Only clears the flag without a notify, so a loop paused in its timed wait resumes within
     * about 3 seconds.
     */
    public void resumeAllTask() {
        synchronized (taskQueueWaiting) {
            TVKUtils.printTag(FILE_NAME, 0, Log.INFO, TAG, "resume all task ");
            mIsStop = false;
        }
    }

    /**
     * Moves a record to the head of the waiting queue. A finished record (state 3) is left alone
     * and 0 is returned. If the record is not already running and some task is, the last running
     * task is preempted even when slots are free, stopped, and placed right behind it. For
     * example, waiting [X] and doing [A, B] with resume R gives waiting [R, B, X] and doing [A].
     */
    public int resumeTask(String vid, String format) {
        String recordId = TVKUtils.makeRecordID(vid, format);
        TVKRecordInfo record = TVKDatabaseManager.getInstace().getRecord(recordId);
        if (record == null) {
            TVKUtils.printTag(FILE_NAME, 0, Log.ERROR, TAG,
                    "resume task failed, recordId:" + recordId);
            return -1;
        }
        if (record.getState() == 3) {
            return 0;
        }
        record.setState(0);
        record.setExtraInfoMap(TVKCGIConfig.getInstance().getRequestExtParam(recordId));
        onDownloadStateChanged(record.getRecordId(), record.getState(), record.getGlobalId());
        synchronized (taskQueueWaiting) {
            taskQueueWaiting.remove(recordId);
            taskQueueWaiting.add(0, recordId);
            if (!taskQueueDoing.contains(recordId) && !taskQueueDoing.isEmpty()) {
                String weakTaskRecordId = taskQueueDoing.getLast();
                TVKRecordInfo stopedRecord = TVKDatabaseManager.getInstace().getRecord(weakTaskRecordId);
                // When the preempted record is missing from the database, its proxy task is
                // stopped and it is dropped from the doing queue without being re-queued.
                if (stopedRecord == null) {
                    Integer weakTaskId = recordId2DLTaskIdMap.remove(weakTaskRecordId);
                    if (weakTaskId != null) {
                        tpDLProxyInstance.stopOfflineDownload(weakTaskId);
                    }
                    taskQueueDoing.remove(weakTaskRecordId);
                    taskQueueWaiting.notify();
                    return 0;
                }
                if (stopTask(stopedRecord.getVid(), stopedRecord.getFormat(), false) != 0) {
                    return -1;
                }
                stopedRecord.setState(0);
                TVKDatabaseManager.getInstace().updateRecord(stopedRecord);
                this.onDownloadStateChanged(stopedRecord.getRecordId(),
                        stopedRecord.getState(), stopedRecord.getGlobalId());
                taskQueueDoing.remove(weakTaskRecordId);
                if (taskQueueWaiting.contains(weakTaskRecordId)) {
                    taskQueueWaiting.remove(weakTaskRecordId);
                }
                // Index 1 is always valid here because the resumed id was just placed at index 0.
                taskQueueWaiting.add(1, weakTaskRecordId);
            }
            taskQueueWaiting.notify();
        }
        return 0;
    }

    public synchronized void setContext(Context context) {
        vinfoRequestContext = context;
    }

    /**
     * Changes the limit under the lock and wakes the loop, which then stops tail tasks or starts
     * waiting ones to match. A count of 0 or below makes the next pass stop every running task.
     */
    public void setMultCount(int count) {
        TVKUtils.printTag(FILE_NAME, 0, Log.INFO, TAG, "set MultCount:" + count);
        synchronized (taskQueueWaiting) {
            maxCount = count;
            taskQueueWaiting.notify();
        }
    }

    public synchronized void setTVKDownloadListener(ITVKDownloadListenerProxy tvkDownloadListener) {
        TVKDownloadListenerInstance = tvkDownloadListener;
    }

    /**
     * A null argument is ignored, so an already-set proxy is kept.
     */
    public synchronized void setTpDLProxyInstance(ITPDownloadProxy dlproxy) {
        if (dlproxy != null) {
            tpDLProxyInstance = dlproxy;
        }
    }

    /**
     * Empty ids or paths are ignored; a later call for the same id replaces the stored path.
     */
    public void setVideoStorage(String strgId, String path) {
        if (TextUtils.isEmpty(strgId) || TextUtils.isEmpty(path)) {
            return;
        }
        synchronized (storageID2PathMap) {
            storageID2PathMap.put(strgId, path);
        }
    }

    /**
     * Begins one task and returns 0 once the asset request is issued, or -1 if the record is
     * missing. The proxy download starts later in onSuccess. The record's download type picks the
     * request type: 1 becomes 1, 3 becomes 4, and anything else becomes 3. A download type of 2,
     * for example, gives 3, which also adds the HLS exttag built from the asset info stored
     * earlier.
     */
    public int startTask(String recordId) {
        final TVKRecordInfo recordInfo = TVKDatabaseManager.getInstace().getRecord(recordId);
        if (recordInfo == null) {
            return -1;
        }

        final String globalId = recordInfo.getGlobalId();
        recordInfo.setState(1);

        this.onDownloadStateChanged(recordInfo.getRecordId(), recordInfo.getState(), globalId);

        Map<String, String> map = recordInfo.getExtraInfoMap();
        if (map == null) {
            map = new HashMap<String, String>();
        }
        // drm is always set to 8 here, replacing any value stored in the extra info.
        map.put("drm", "8");

        // The resource id is captured before the request, so onSuccess can tell whether it changed
        // and clear the old cache.
        final String ofmt = recordInfo.getResourceId();

        // request type derived from the record's download type
        int type = 0;
        if (recordInfo.getDownloadType() == 1) {
            type = 1;
        } else if (recordInfo.getDownloadType() == 3) {
            type = 4;
        } else {
            type = 3;
        }

        if (type == 3) {
            TVKOfflineVideoInfo info = TVKDatabaseManager.getInstace().queryVinfo(recordId);
            if (info != null && !TextUtils.isEmpty(info.getVinfoXml())) {
                String vinfoXml = info.getVinfoXml();
                // 解析vinfo中的lnk字段
                String lnkFlag = "<lnk>";
                // The search for the closing tag begins at the opening tag, and both indexes must
                // be above 0. For example, "<a><lnk>abc</lnk>" has the opening tag at 3, the text
                // starting at 8 and the closing tag at 11, which yields "abc".
                int indexLnkFlag = vinfoXml.indexOf(lnkFlag);
                int indexLnkLastFlag = vinfoXml.indexOf("</lnk>", indexLnkFlag);
                if (indexLnkFlag > 0 && indexLnkLastFlag > 0) {
                    String lnk = vinfoXml.substring(indexLnkFlag + lnkFlag.length(), indexLnkLastFlag);
                    String vid = recordInfo.getVid();
                    int formatId = TVKUtils.optInt(recordInfo.getFormatId(), 10);
                    // The same random key goes into both exttag and randnum, so the two request
                    // parameters agree.
                    Random speedRandom = new Random(System.currentTimeMillis());
                    int randomKey = speedRandom.nextInt();
                    String exttag = TPDownloadProxyHelper.getHLSOfflineExttag(vid, lnk, formatId, randomKey);
                    // exttag and randnum are added only when the helper returns a non-empty tag.
                    if (!exttag.isEmpty()) {
                        map.put("exttag", exttag);
                        map.put("randnum", String.valueOf(randomKey));
                    }
                }
            }
        }

        TVKUtils.printTag(FILE_NAME, 0, Log.INFO, TAG,
                "start task, recordId:" + recordId + ", downloadType:"
                        + recordInfo.getDownloadType() + ", type:" + type);

        // The request describes the record's vid with the current login cookie, its charge flag
        // and every extra parameter gathered above.
        TVKPlayerVideoInfo info = new TVKPlayerVideoInfo(
                TVKAssetFactory.createOnlineVodVidAsset(recordInfo.getVid(), ""));
        TVKUserInfo userInfo = new TVKUserInfo();

        // set cookie
        String cookie = TVKProxyConfig.getInstance().getCookie();
        userInfo.setLoginCookie(cookie);

        info.setNeedCharge(recordInfo.isCharge());
        for (Map.Entry<String, String> entry : map.entrySet()) {
            info.addExtraRequestParamsMap(entry.getKey(), entry.getValue());
        }
        final ITVKDownloadAssetRequester newRequester = TVKSDKMgr.getProxyFactory().createDownloadAssetRequester();
        TVKSDKMgr.setUpc(TVKUserDataManager.getInstance().getUserDataUPC());
        newRequester.setDownloadAssetListener(new ITVKDownloadAssetRequester.ITVKDownloadAssetListener() {
            // An asset-request failure is handled as a download error: the record goes to state 4
            // and leaves the doing queue.
            @Override
            public void onFailure(int arg0, TVKError errorMsg) {
                onDownloadError(recordId, errorMsg.getMainErrorCode(), globalId);
                TVKUtils.printTag(FILE_NAME, 0, Log.INFO, TAG,
                        "vinfo failed, errorCodeStr:" + errorMsg
                                .getFullErrorCode() + ", error:" + errorMsg
                                .getMainErrorCode());
            }

            @Override
            public void onSuccess(int arg0, TVKVodVideoInfo vodVideoInfo) {
                // The result is dropped if the task left the doing queue while the request ran
                // (paused, preempted or stopped), if a proxy task is already mapped, or if the
                // stored state is no longer 1.
                synchronized (taskQueueWaiting) {
                    if (!taskQueueDoing.contains(recordId)) {
                        return;
                    }
                    TVKRecordInfo record = TVKDatabaseManager.getInstace().getRecord(recordId);
                    if (recordId2DLTaskIdMap.containsKey(recordId) || record == null
                            || record.getState() != 1) {
                        return;
                    }
                    TVKUtils.printTag(FILE_NAME, 0, Log.INFO, TAG,
                            "vinfo success, recordId:" + recordId);

                    // These setters change the recordInfo object read when startTask ran, not the
                    // copy just read above, and this callback calls no updateRecord on it.
                    recordInfo.setBitrate(vodVideoInfo.getBitrate());
                    recordInfo.setActualFormat(vodVideoInfo.getSelectedDefn());
                    recordInfo.setKeyId(vodVideoInfo.getKeyid());
                    recordInfo.setDuration(vodVideoInfo.getDurationSec());
                    recordInfo.setFileSize(vodVideoInfo.getFileSizeByte());
                    recordInfo.setFormatId(String.valueOf(vodVideoInfo.getSelectedDefnId()));
                    // An encrypt value of -1 means not yet known, and only then is it taken from
                    // the asset's enc flag; an enc of 1 maps to 1 and anything else to 0.
                    if (recordInfo.getEncrypt() == -1) {
                        recordInfo.setEncrypt(vodVideoInfo.getEnc() == 1 ? 1 : 0);
                    }
                    int ret = 0;
                    String itdl = TVKUtils.generateFileId(vodVideoInfo, recordInfo.getFormat());
                    TVKOfflineVideoInfo velInfo = new TVKOfflineVideoInfo(recordId, vodVideoInfo.getXml(),
                            TVKDatabaseManager.getInstace().getCurStorageId());
                    // Stores the asset XML with the current storage id; a later start with request
                    // type 3 reads the lnk field from it.
                    TVKDatabaseManager.getInstace().insertVinfo(velInfo);
                    boolean isDRM = recordInfo.getEncrypt() > 0;

                    ArrayList<TPDownloadParam> paramList = TVKUtils.buildTPDownloadParam(vodVideoInfo,
                            recordInfo.getFormat(), isDRM,
                            recordInfo);
                    // The condition reads as (type is neither 1 nor 4) or (there are no sections).
                    // Types 3 and 8 then download as a single HLS stream (record type 2), and
                    // other single files as record type 1. Type 1 or 4 with sections takes the
                    // clip path as record type 3. For example, type 4 with 5 sections takes the
                    // clip path, and type 4 with 0 sections downloads as record type 1.
                    final int downloadType = vodVideoInfo.getDownloadType();
                    if (downloadType != 1
                            && downloadType != 4 || vodVideoInfo
                            .getSectionNum() <= 0) {
                        if (downloadType == 3
                                || downloadType == 8) {
                            recordInfo.setDownloadType(2);
                            TVKUtils.printTag(FILE_NAME, 0, Log.INFO, TAG,
                                    "start hls offline, recordId:" + recordId + ", resourceId:"
                                            + recordInfo
                                            .getResourceId());
                        } else {
                            recordInfo.setDownloadType(1);
                            TVKUtils.printTag(FILE_NAME, 0, Log.INFO, TAG,
                                    "start mp4 offline, recordId:" + recordId + ", resourceId:"
                                            + recordInfo.getResourceId());
                        }
                        // Only the first parameter set is used for a single-file download.
                        ret = startOfflineDownload(recordId, itdl, globalId,
                                paramList.get(0));
                    } else {
                        recordInfo.setDownloadType(3);
                        // 记录子片信息
                        for (TVKVodVideoInfo.Section section : vodVideoInfo.getSectionList()) {
                            TVKRecordInfo.ClipInfo clipInfo = new TVKRecordInfo.ClipInfo(
                                    section.getIdx(), section.getVbkeyId(),
                                    section.getSize(), section.getCmd5());
                            recordInfo.addClipInfos(clipInfo);
                        }

                        TVKUtils.printTag(FILE_NAME, 0, Log.INFO, TAG,
                                "start clip mp4 offline, recordId:" + recordId + ", resourceId:"
                                        + recordInfo.getResourceId());
                        ret = startClipOfflineDownload(recordId, itdl, globalId,
                                paramList);
                    }
                    // Compared case-insensitively with the id captured at start, a changed
                    // resource id clears the old cache. This runs before the start result is
                    // checked, so it happens even when the start failed.
                    if (!TextUtils.isEmpty(ofmt) && !ofmt.equalsIgnoreCase(recordInfo.getResourceId())) {
                        tpDLProxyInstance.removeStorageCache(ofmt);
                        TVKUtils.printTag(FILE_NAME, 0, Log.INFO, TAG,
                                "resourceId changed, remove offline download, oldResourceId:" + ofmt + " ,newResourceId:"
                                        + recordInfo
                                        .getResourceId());
                    }
                    // Proxy task ids above 0 are valid. A failure is reported through
                    // onDownloadFailedToStart, and the id stays in the doing queue.
                    if (ret <= 0) {
                        TVKUtils.printTag(FILE_NAME, 0, Log.INFO, TAG,
                                "recordId:" + recordId + ", start offline download failed");
                        onDownloadFailedToStart(recordId, ret, recordInfo.getGlobalId());
                        return;
                    }
                    // The mapping is stored right after the proxy task starts, so finish, error,
                    // stop and pause can later find and stop it.
                    tpDLProxyInstance.startTask(ret);
                    recordId2DLTaskIdMap.put(recordId, ret);
                    // Each logo is fetched only when no file exists at the path derived from its
                    // checksum.
                    for (TVKLogoInfo logoinfo : vodVideoInfo.getLogoList()) {
                        String logoMD5 = logoinfo.getMd5();
                        if (TVKIOUtil.checkFileIsExist(TVKTencentDownloadProxy.getOfflineLogoPath(logoMD5))) {
                            TVKUtils.printTag(FILE_NAME, 0, Log.INFO, TAG,
                                    "resourceId:" + recordInfo.getResourceId() + " ,logo: " + logoMD5 + " is exist!");
                            continue;
                        } else {
                            TVKUtils.printTag(FILE_NAME, 0, Log.INFO, TAG,
                                    "resourceId:" + recordInfo.getResourceId() + " ,download logo: " + logoMD5);
                            TVKDownloadFile logoDownload = new TVKDownloadFile(logoinfo.getLogoUrl(),
                                    logoinfo.getLogoHttpsUrl(), TVKTencentDownloadProxy.getOfflineLogoPath(logoMD5));
                            logoDownload.execute();
                        }
                    }

                }
            }
        });

        // The request id is only logged; the method returns 0 whatever the request does later.
        int requestId = newRequester.requestDownloadAsset(userInfo, info, recordInfo.getFormat(), type);
        TVKUtils.printTag(FILE_NAME, 0, Log.INFO, TAG,
                "resourceId : " + recordInfo.getResourceId() + " start offline vinfo request, requetId : " + requestId);

        this.onDownloadStarted(recordId, globalId);
        return 0;

    }

    /**
     * Builds the record id from vid and format and stops and unmaps any proxy task under the queue
     * lock. With needStopCallback, the record also goes to state 2 and leaves both queues through
     * onDownloadStoped; without it, the queues are left for the caller. The shown code always
     * returns 0.
     */
    public int stopTask(String vid, String format, boolean needStopCallback) {
        String recordId = TVKUtils.makeRecordID(vid, format);

        synchronized (taskQueueWaiting) {
            Integer currentTaskId = recordId2DLTaskIdMap.get(recordId);
            if (currentTaskId != null) {
                tpDLProxyInstance.stopOfflineDownload(currentTaskId);
                recordId2DLTaskIdMap.remove(recordId);
            }
            if (needStopCallback) {
                TVKRecordInfo record = TVKDatabaseManager.getInstace().getRecord(recordId);
                if (record != null) {
                    onDownloadStoped(recordId, record.getGlobalId());
                }
            }
        }
        return 0;
    }

    /**
     * Looks up the path stored by setVideoStorage and points the proxy at it. An unknown id, an
     * empty path or an unset proxy does nothing and reports no failure.
     */
    public void switchVideoStorage(String strgId) {
        if (!TextUtils.isEmpty(strgId)) {
            String path = null;
            synchronized (storageID2PathMap) {
                path = storageID2PathMap.get(strgId);
            }
            TVKUtils.printTag(FILE_NAME, 0, Log.INFO, TAG,
                    "switchVideoStorage, storageId:" + strgId + ",path:" + path);
            if (!TextUtils.isEmpty(path) && tpDLProxyInstance != null) {
                tpDLProxyInstance.updateStoragePath(path);
            }
        }
    }

    /**
     * Only forwards the failure event, logging it when a listener is set.
     */
    @Override
    public void switchVideoStorageFailded(String strgId, int errorCode) {
        if (TVKDownloadListenerInstance != null) {
            TVKUtils.printTag(FILE_NAME, 0, Log.INFO, TAG,
                    "switchVideoStorage, storageId:" + strgId + " failed, errorcode:" + errorCode);
            TVKDownloadListenerInstance.switchVideoStorageFailded(strgId, errorCode);
        }
    }

    /**
     * Only forwards the success event, logging it when a listener is set.
     */
    @Override
    public void switchvideoStorageSuccess(String strgId) {
        if (TVKDownloadListenerInstance != null) {
            TVKUtils.printTag(FILE_NAME, 0, Log.INFO, TAG,
                    "switchVideoStorage, storageId:" + strgId + " success!");
            TVKDownloadListenerInstance.switchvideoStorageSuccess(strgId);
        }
    }
}
