/*
 * Turns the download manager's callbacks into OfflineRecord updates and dispatched events. Callers
 * store a DownloadEvent per video and definition through putEvent. When an operation-finish or
 * status callback arrives, the listener looks that event up, reads the stored OfflineRecord for
 * the vid or builds a new one, and sets its state and error code. It then stores or removes the
 * record through OfflineManagerHolder where the branch calls for it, and reports to
 * DownloadListenerDispatcher. Progress callbacks become percentages and move a stored record into
 * DOWNLOADING. Readiness and load-success callbacks go to the optional callback; the static
 * resolveState backs the state query in OfflineHelper's delegate.
 */
package com.tencent.videolite.android.offline;

import com.tencent.qqlive.modules.vb.offlinedownload.export.IVBDownloadListener;
import com.tencent.qqlive.modules.vb.offlinedownload.export.IVBDownloadRecord;
import com.tencent.videolite.android.datamodel.model.OfflineConstants.OfflineErrorCode;
import com.tencent.videolite.android.ac.state.DownloadStateResolver;
import com.tencent.videolite.android.offlinevideo.api.data.OfflineManagerHolder;
import com.tencent.videolite.android.offlinevideo.api.data.model.OfflineRecord;
import com.tencent.videolite.android.offlinevideo.api.download.DownloadEvent;
import com.tencent.videolite.android.offlinevideo.api.download.listener.DownloadListenerDispatcher;
import com.tencent.videolite.android.offlinevideo.api.download.constants.OfflineActionResult;
import com.tencent.videolite.android.offlinevideo.api.download.constants.OfflineDownloadAction;
import com.tencent.videolite.android.offlinevideo.api.download.constants.OfflineDownloadState;
import com.tencent.videolite.android.log2.TraceLog;

/**
 * Des：离线管理回调，需要核实下载，下载成功等回调
 */
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class OfflineDownloadListener implements IVBDownloadListener {

    private static final String TAG = "offline_download";

    /**
     * 回调
     */
    public interface OfflineDownloadCallback {

        /**
         * Receives the result code from onDownloadReady unchanged.
         */
        public void onDownloadReady(int errCode);

        /**
         * Receives the storage id from onLoadOfflineSuccess unchanged.
         */
        public void onLoadOfflineSuccess(String storageId);
    }

    /**
     * 核实回调对象
     */
    private OfflineDownloadCallback callback;

    /**
     * The event of the last request made for a video and definition: the download manager's
     * callbacks carry no caller data, so the event sent with a request is looked up here when its
     * callbacks arrive.
     */
    private static final Map<String, DownloadEvent> events = new ConcurrentHashMap<>();

    /**
     * The key joins vid and definition with "|", so a second put for the same pair replaces the
     * first event.
     */
    public static void putEvent(String vid, String definition, DownloadEvent event) {
        events.put(vid + "|" + definition, event);
    }

    /**
     * Uses the same "vid|definition" key as putEvent; a pair that was never stored is a no-op on
     * the map.
     */
    public static void removeEvent(String vid, String definition) {
        events.remove(vid + "|" + definition);
    }

    /**
     * Returns null when no event was stored for the pair; callers then treat the switch flag as
     * false and keep the record's own pause state.
     */
    private static DownloadEvent eventOf(String vid, String definition) {
        return events.get(vid + "|" + definition);
    }

    /**
     * The callback may be null; onDownloadReady and onLoadOfflineSuccess check for that before
     * forwarding.
     */
    public OfflineDownloadListener(OfflineDownloadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onDownloadFacadeNetworkChange(int isWifiOn) {
        TraceLog.trace(TAG, "", "onDownloadFacadeNetworkChange() " + "  isWifiOn : " + isWifiOn);

    }

    @Override
    public void onDownloadOperateFinish(String vid, String definition, int operateType, int resultCode, String storageId) {
        // Held as Object and tested with instanceof below, so a missing event (null) simply fails
        // those tests.
        Object extraInfo = eventOf(vid, definition);
        TraceLog.trace(TAG, "", "onDownloadOperateFinish() " + "  vid : " + vid + " format : " + definition + " operateType : " + operateType + " errorCode : " + resultCode
                + " globalId : " + storageId);

        // Codes 1–5 map to actions; any other code gives UNKNOWN, which matches no branch below,
        // so nothing is stored or dispatched for it.
        OfflineDownloadAction action = toAction(operateType);

        // Only result code 0 counts as success; every other value selects the action-specific
        // failure code below.
        boolean actionSuccess = resultCode == 0 ? true : false;

        // 构建错误码枚举
        OfflineErrorCode errorCode;
        // 获取已经下载数据的对象
        OfflineRecord record = OfflineManagerHolder.getInstance().queryByVid(vid);
        // A stored record only gets the storage id. Otherwise a fresh record carrying just the vid
        // and storage id is used for dispatching; it is stored only when a branch below calls
        // updateRecord.
        if (record != null) {
            record.albumName = storageId;
        } else {
            TraceLog.trace(TAG, "", "onDownloadOperateFinish() " + " synQueryFromVid return null");
            record = new OfflineRecord();
            record.vid = vid;
            record.albumName = storageId;
        }

        // Taken from the event's success flag; false when no DownloadEvent was stored for this vid
        // and definition.
        boolean switchToP2P = extraInfo instanceof DownloadEvent ? ((DownloadEvent) extraInfo).success : false;

        if (action == OfflineDownloadAction.ADD) {
            // 添加动作
            errorCode = actionSuccess ? OfflineErrorCode.ERROR_CODE_SUCCESS : OfflineErrorCode.ERROR_CODE_P2P_ACTION_ADD_CALLBACK_FAIL;
            // 离线对象配置下载状态
            record.errorCode = errorCode.value;
            // The record enters QUEUE_WAITING even when the add failed, but it is written back
            // only on success; both dispatches still run, so listeners also see failures.
            record.downloadState = OfflineDownloadState.QUEUE_WAITING;

            // 成功状态
            if (actionSuccess) {
                //更新到内存缓存里面
                OfflineManagerHolder.getInstance().updateRecord(record);
            }

            // The action result pairs the success flag with the chosen error code, e.g. resultCode
            // 7 gives (false, ERROR_CODE_P2P_ACTION_ADD_CALLBACK_FAIL).
            OfflineActionResult result = new OfflineActionResult(actionSuccess, errorCode);
            // 添加分发动作
            DownloadListenerDispatcher.getInstance().dispatchAction(OfflineDownloadAction.ADD, result, record, false);
            // 添加等待下载状态
            DownloadListenerDispatcher.getInstance().dispatchStateChanged(record.downloadState, errorCode, record, switchToP2P);

        } else if (action == OfflineDownloadAction.START) {
            // 开始动作
            errorCode = actionSuccess ? OfflineErrorCode.ERROR_CODE_SUCCESS : OfflineErrorCode.ERROR_CODE_P2P_ACTION_START_CALLBACK_FAIL;
            // 更新下载状态
            record.errorCode = errorCode.value;
            // A successful start is reported as QUEUE_WAITING, not DOWNLOADING; onDownloadProgress
            // moves a stored record to DOWNLOADING when progress arrives.
            record.downloadState = OfflineDownloadState.QUEUE_WAITING;

            if (actionSuccess) {
                //更新到内存缓存里面
                OfflineManagerHolder.getInstance().updateRecord(record);
            }
            OfflineActionResult result = new OfflineActionResult(actionSuccess, errorCode);
            // start 分发动作
            DownloadListenerDispatcher.getInstance().dispatchAction(OfflineDownloadAction.START, result, record, switchToP2P);
            // 分发状态
            DownloadListenerDispatcher.getInstance().dispatchStateChanged(record.downloadState, errorCode, record, switchToP2P);
        } else if (action == OfflineDownloadAction.PAUSE) {
            // 暂停动作
            errorCode = actionSuccess ? OfflineErrorCode.ERROR_CODE_SUCCESS : OfflineErrorCode.ERROR_CODE_P2P_ACTION_PAUSE_CALLBACK_FAIL;

            // 更新下载状态
            record.errorCode = errorCode.value;

            // 使用事件中携带的暂停状态
            if (extraInfo instanceof DownloadEvent) {
                // Without a stored event the record keeps its current state: the stored one, or
                // the new record's default.
                record.downloadState = ((DownloadEvent) extraInfo).state;
            }

            if (actionSuccess) {
                //	更新下载状态
                OfflineManagerHolder.getInstance().updateRecord(record);
            }

            OfflineActionResult result = new OfflineActionResult(actionSuccess, errorCode);
            DownloadListenerDispatcher.getInstance().dispatchAction(OfflineDownloadAction.PAUSE, result, record, switchToP2P);
            DownloadListenerDispatcher.getInstance().dispatchStateChanged(record.downloadState, errorCode, record, switchToP2P);
        } else if (action == OfflineDownloadAction.DELETE) {
            // 删除动作
            errorCode = actionSuccess ? OfflineErrorCode.ERROR_CODE_SUCCESS : OfflineErrorCode.ERROR_CODE_P2P_ACTION_DELETE_CALLBACK_FAIL;
            record.errorCode = errorCode.value;
            // The state is set before removal so the dispatched record carries DELETE; on success
            // the stored record is removed by vid and groupId.
            record.downloadState = OfflineDownloadState.DELETE;
            if (actionSuccess) {
                //	删除成功
                OfflineManagerHolder.getInstance().removeRecord(record.vid, record.groupId);
            }
            OfflineActionResult result = new OfflineActionResult(actionSuccess, errorCode);
            DownloadListenerDispatcher.getInstance().dispatchAction(OfflineDownloadAction.DELETE, result, record, switchToP2P);
            //	同时派发事件
            DownloadListenerDispatcher.getInstance().dispatchStateChanged(record.downloadState, errorCode, record, switchToP2P);

        } else if (action == OfflineDownloadAction.FINISH) {
            // The finish time is stamped whatever the result code.
            errorCode = actionSuccess ? OfflineErrorCode.ERROR_CODE_SUCCESS : OfflineErrorCode.ERROR_CODE_P2P_STATUS_FINISH;
            record.lastUpdateTime = System.currentTimeMillis();

            record.errorCode = errorCode.value;
            record.downloadState = OfflineDownloadState.FINISH;

            if (actionSuccess) {
                //	下载状态更新
                OfflineManagerHolder.getInstance().updateRecord(record);
            }
            // Finish sends no action event, only a state change, and always with the switch flag
            // false.
            DownloadListenerDispatcher.getInstance().dispatchStateChanged(record.downloadState, errorCode, record, false);
        }

    }

    /**
     * 1 start, 2 pause, 3 delete, 4 finish, 5 add; every other value maps to UNKNOWN.
     */
    private OfflineDownloadAction toAction(int operateType) {
        if (operateType == 1) {
            return OfflineDownloadAction.START;
        } else if (operateType == 2) {
            return OfflineDownloadAction.PAUSE;
        } else if (operateType == 3) {
            return OfflineDownloadAction.DELETE;
        } else if (operateType == 4) {
            return OfflineDownloadAction.FINISH;
        } else if (operateType == 5) {
            return OfflineDownloadAction.ADD;
        }
        return OfflineDownloadAction.UNKNOWN;
    }

    /**
     * Logs, then forwards the code to the callback if one was given.
     */
    public void onDownloadReady(int resultCode) {
        TraceLog.trace(TAG, "", "onDownloadReady() " + "  errCode : " + resultCode);
        if (callback != null) {
            callback.onDownloadReady(resultCode);
        }
    }

    /**
     * Example: downloadedSize 250 and fileSize 1000 give 25 percent; a fileSize of 0 or less gives
     * 0 instead of dividing by zero. The speed argument to dispatchProgress is always 0.
     */
    @Override
    public void onDownloadProgress(String vid, String definition, long downloadedSize, int state, int resultCode,
            long fileSize, String filePath, long periodDownloadTime) {
        // The manager reports sizes, not a percentage or a speed.
        int downloadPercent = fileSize > 0 ? (int) (downloadedSize * 100 / fileSize) : 0;

        // Stays empty when no record is stored for the vid; progress is still dispatched in that
        // case.
        String groupId = "";
        // 查询本地记录
        OfflineRecord record = OfflineManagerHolder.getInstance().queryByVid(vid);
        // 不为空
        if (record != null) {
            groupId = record.groupId;
            // 状态不是下载中时才更新
            if (record.downloadState != OfflineDownloadState.DOWNLOADING) {
                // Only the first progress after another state writes the record and dispatches a
                // state change; later progress callbacks skip both while the state stays
                // DOWNLOADING.
                record.downloadState = OfflineDownloadState.DOWNLOADING;
                // 更新记录
                OfflineManagerHolder.getInstance().updateRecord(record);
                //	页面更新下载状态
                DownloadListenerDispatcher.getInstance().dispatchStateChanged(OfflineDownloadState.DOWNLOADING, OfflineErrorCode.ERROR_CODE_SUCCESS, record, false);
            }
        }
        //	刷新下载进度
        DownloadListenerDispatcher.getInstance().dispatchProgress(vid, groupId, definition, downloadedSize, 0, downloadPercent, fileSize, state);
    }

    @Override
    public void onDownloadStatusChange(String vid, String definition, int state, int resultCode, String storageId) {
        // Passed to the state resolver and used for the switch flag; null when no event was
        // stored.
        Object eventId = eventOf(vid, definition);
        TraceLog.trace(TAG, "", "onDownloadStatusChange() " + "  vid : " + vid + " format : " + definition + " curStatus : " + state + " errorCode : "
                + resultCode + " globalId : " + storageId);


        // P2P 是否切换成功
        boolean switchToP2P = eventId instanceof DownloadEvent ? ((DownloadEvent) eventId).success : false;

        // 从本地缓存获取当前VID的记录
        OfflineRecord record = OfflineManagerHolder.getInstance().queryByVid(vid);

        // 错误码
        boolean success = resultCode == 0;

        // The resolver gets the raw state code, the stored record (possibly null), the event and
        // the result code.
        OfflineDownloadState downloadState = DownloadStateResolver.resolveState(state, record, eventId, resultCode);
        // States not matched below keep this success code even when resultCode is non-zero.
        OfflineErrorCode errorCode = OfflineErrorCode.ERROR_CODE_SUCCESS;

        // Each matched state pairs a failure result with its own status error code, e.g.
        // DOWNLOADING with resultCode 3 gives ERROR_CODE_P2P_STATUS_DOWNLOAD.
        if (downloadState == OfflineDownloadState.P2P_QUEUE_WAITING) {
            errorCode = success ? OfflineErrorCode.ERROR_CODE_SUCCESS : OfflineErrorCode.ERROR_CODE_P2P_STATUS_QUEUE_WAITING;
        } else if (downloadState == OfflineDownloadState.DOWNLOADING) {
            errorCode = success ? OfflineErrorCode.ERROR_CODE_SUCCESS : OfflineErrorCode.ERROR_CODE_P2P_STATUS_DOWNLOAD;
        } else if (OfflineDownloadState.isPausing(downloadState)) {
            errorCode = success ? OfflineErrorCode.ERROR_CODE_SUCCESS : OfflineErrorCode.ERROR_CODE_P2P_STATUS_PAUSE;
        } else if (downloadState == OfflineDownloadState.FINISH) {
            errorCode = success ? OfflineErrorCode.ERROR_CODE_SUCCESS : OfflineErrorCode.ERROR_CODE_P2P_STATUS_FINISH;
        } else if (downloadState == OfflineDownloadState.P2P_ERROR) {
            errorCode = success ? OfflineErrorCode.ERROR_CODE_SUCCESS : OfflineErrorCode.ERROR_CODE_P2P_STATUS_ERROR;
        }

        // Only an already stored record is written back; the state, error code and storage id
        // replace the old values.
        if (record != null) {
            // 更新资源ID
            record.albumName = storageId;
            // 更新下载状态
            record.downloadState = downloadState;
            // 设置异常
            record.errorCode = errorCode.value;
            //	本地更新下载状态
            OfflineManagerHolder.getInstance().updateRecord(record);
        } else {
            // This record is built only to carry the dispatch and is not stored, so a later
            // queryByVid for this vid still finds nothing.
            record = new OfflineRecord();
            record.vid = vid;
            // 影片清晰度
            record.definition = definition;
            // 资源id
            record.albumName = storageId;
            record.downloadState = downloadState;
            record.errorCode = errorCode.value;
        }
        //	派发下载状态
        DownloadListenerDispatcher.getInstance().dispatchStateChanged(downloadState, errorCode, record, switchToP2P);
    }

    /**
     * 获取下载状态
     */
    public static OfflineDownloadState resolveState(int state, OfflineRecord oldState) {
        // Returns UNKNOWN when no record is given, and for any state code outside 0–4.
        OfflineDownloadState downloadState = OfflineDownloadState.UNKNOWN;
        if (oldState == null) {
            return downloadState;
        }
        if (state == 0) {
            //	等待下载
            downloadState = OfflineDownloadState.P2P_QUEUE_WAITING;
        } else if (state == 1) {
            //	下载
            downloadState = OfflineDownloadState.DOWNLOADING;
        } else if (state == 2) {
            //	暂停
            if (!OfflineDownloadState.isPausing(oldState.downloadState)) {
                // Pause keeps an existing pausing state, so a reason set earlier survives.
                // Example: a record in DOWNLOADING that gets code 2 becomes PAUSE_INNER_ERROR.
                downloadState = OfflineDownloadState.PAUSE_INNER_ERROR;
            } else {
                downloadState = oldState.downloadState;
            }
        } else if (state == 3) {
            //	完成
            downloadState = OfflineDownloadState.FINISH;
        } else if (state == 4) {
            downloadState = OfflineDownloadState.P2P_ERROR;
        }
        return downloadState;
    }

    /**
     * Logs only; the record and dispatcher are untouched.
     */
    @Override
    public void onSwitchVideoStorage(String storageId, int resultCode) {
        TraceLog.trace(TAG, "", "onSwitchVideoStorage() " + "  storageId : " + storageId + " errorCode : " + resultCode);
    }

    @Override
    public void onLoadOfflineSuccess(String storageId) {
        TraceLog.trace(TAG, "", "onLoadOfflineSuccess() " + "  storageId : " + storageId);
        if (callback != null) {
            callback.onLoadOfflineSuccess(storageId);
        }
    }

    /**
     * Logs only; no record is changed and nothing is dispatched.
     */
    @Override
    public void onVerifyOfflineFailed(String vid, String definition, int resultCode, long position) {
        TraceLog.trace(TAG, "", "onVerifyOfflineFailed()  " + " vid : " + vid + " format : " + definition + " state : " + resultCode + " currentSize : " + position);
    }

    /**
     * Logs only; no record is changed and nothing is dispatched.
     */
    @Override
    public void onUpdateProcessChanged(int isWifiOn, int state, int resultCode, String storageId, IVBDownloadRecord downloadRecord) {
        TraceLog.trace(TAG, "", "onUpdateProcessChanged() " + "  errCode : " + isWifiOn + " process : " + state + " total : " + resultCode + " storageID : " + storageId
                + " record : " + downloadRecord);
    }
}
