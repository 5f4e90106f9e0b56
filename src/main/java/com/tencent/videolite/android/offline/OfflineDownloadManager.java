/*
 * Drives offline video downloads through the TVK download manager and keeps the app's stored
 * OfflineRecords and the listener dispatcher in step with it. The constructor registers a
 * callback, and start requests are refused until that callback reports the offline engine loaded.
 * Until then startDownload dispatches the current p2pStatus as a failed START. Most public actions
 * post their work onto OfflineModule's host, where an apply method queries the engine task,
 * updates the stored record, registers a DownloadEvent with OfflineDownloadListener, calls the
 * engine, and dispatches a failure action when the call returns false. A reset asked for before
 * the engine is ready is held in pendingTask under lock and run from onLoadOfflineSuccess.
 */
package com.tencent.videolite.android.offline;

import android.text.TextUtils;

import com.tencent.qqlive.modules.vb.offlinedownload.export.IVBDownloadRecord;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.api.TVKDownloadParam;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.apiinner.TVKFactoryManager;
import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.videolite.android.ac.batch.BatchActions;
import com.tencent.videolite.android.ac.state.DownloadStateResolver;
import com.tencent.videolite.android.basicapi.utils.FileUtil;
import com.tencent.videolite.android.basicapi.net.AppNetworkUtils;
import com.tencent.videolite.android.business.config.guid.GuidManager;
import com.tencent.videolite.android.business.config.settings.AppRuntime;
import com.tencent.videolite.android.datamodel.model.OfflineConstants.OfflineErrorCode;
import com.tencent.videolite.android.log2.TraceLog;
import com.tencent.videolite.android.offlinevideo.OfflineModule;
import com.tencent.videolite.android.offlinevideo.api.OfflineServiceLocator;
import com.tencent.videolite.android.offlinevideo.api.data.OfflineManagerHolder;
import com.tencent.videolite.android.offlinevideo.api.data.model.OfflineGroup;
import com.tencent.videolite.android.offlinevideo.api.data.model.OfflineRecord;
import com.tencent.videolite.android.offlinevideo.api.data.listener.RecordsListener;
import com.tencent.videolite.android.offlinevideo.api.download.DownloadEvent;
import com.tencent.videolite.android.offlinevideo.api.download.DownloadOptionBuilder.DownloadOption;
import com.tencent.videolite.android.offlinevideo.api.download.OfflineDownloader;
import com.tencent.videolite.android.offlinevideo.api.download.OfflineDownloaderHolder;
import com.tencent.videolite.android.offlinevideo.api.download.progress.DownloadProgress;
import com.tencent.videolite.android.offlinevideo.api.download.listener.DownloadListener2;
import com.tencent.videolite.android.offlinevideo.api.download.listener.DownloadListenerDispatcher;
import com.tencent.videolite.android.offlinevideo.api.download.constants.OfflineActionResult;
import com.tencent.videolite.android.offlinevideo.api.download.constants.OfflineDownloadAction;
import com.tencent.videolite.android.offlinevideo.api.download.constants.OfflineDownloadLevel;
import com.tencent.videolite.android.offlinevideo.api.download.constants.OfflineDownloadState;
import com.tencent.videolite.android.offlinevideo.storage.OfflineStorageUtil;

import java.io.File;
import java.util.List;

public class OfflineDownloadManager implements OfflineDownloader {

    /**
     * Becomes ERROR_CODE_SUCCESS only in onLoadOfflineSuccess. Every start and reset path checks
     * this value first.
     */
    private OfflineErrorCode p2pStatus = OfflineErrorCode.ERROR_CODE_P2P_STATUS_PREPARE;

    /**
     * Guards pendingTask so that cancelAll's store-and-run and onLoadOfflineSuccess's
     * run-and-clear cannot interleave.
     */
    private final Object lock = new Object();
    /**
     * Sent to the engine as its concurrent download count once loading succeeds; the constructor
     * always replaces the default of 1.
     */
    private int maxDownloadCount = 1;
    /**
     * Holds at most one deferred reset, and a second cancelAll before readiness replaces the
     * first. Every read and write of it shown here sits inside synchronized(lock).
     */
    private volatile Runnable pendingTask;

    /**
     * downloadListener is already assigned when this runs, because instance field initializers run
     * before the constructor body even though the field is declared below it.
     */
    public OfflineDownloadManager(int maxDownloadCount) {
        this.maxDownloadCount = maxDownloadCount;
        TraceLog.trace("offline_download", "", "setDownloadListener before ");
        TVKFactoryManager.getDownloadManager().setDownloadListener(new OfflineDownloadListener(downloadListener));
        TraceLog.trace("offline_download", "", "setDownloadListener after ");
    }

    /**
     * Callback from the engine: a non-zero ready code blocks starts, and a load success unlocks
     * them, re-applies the download count and carrier value, and runs any deferred reset.
     */
    private OfflineDownloadListener.OfflineDownloadCallback downloadListener = new OfflineDownloadListener.OfflineDownloadCallback() {

        @Override
        public void onDownloadReady(int code) {
            // A zero code only triggers the storage setup. p2pStatus stays unready until
            // onLoadOfflineSuccess arrives.
            if (code == 0) {//准备好p2p
                applyStorageConfig();
            } else {
                // Any non-zero code keeps starts blocked, and startDownload then reports
                // NEED_RESTART as its error value.
                p2pStatus = OfflineErrorCode.ERROR_CODE_P2P_STATUS_NEED_RESTART;
            }
        }

        // The argument s is not read.
        @Override
        public void onLoadOfflineSuccess(String s) {
            p2pStatus = OfflineErrorCode.ERROR_CODE_SUCCESS;
            // Status is set before pauseAll so that its posted task, which reads p2pStatus when it
            // runs, sees success and sends the session token. In this class pauseAll only sets the
            // carrier value through setUpc and does not stop downloads.
            applyMaxDownloadCount(maxDownloadCount);
            pauseAll();
            // The reset runs under the same lock cancelAll uses, so no new task can be stored
            // between running and clearing. The reset only posts work to the host, so holding the
            // lock here is brief.
            synchronized (lock) {
                if (pendingTask != null) {
                    pendingTask.run();
                    pendingTask = null;
                    TraceLog.trace("offline_download", "", "onLoadOfflineSuccess() 执行padding任务");
                }
            }
            // Runs after any deferred reset has been posted, and asks every registered listener to
            // refresh.
            DownloadListenerDispatcher.getInstance().dispatchRefresh();
        }
    };

    private static void applyMaxDownloadCount(int maxDownloadCount) {
        TraceLog.trace("offline_download", "", "setOfflineDownloadMultiCount()   maxDownloadCount : " + maxDownloadCount);
        TVKFactoryManager.getDownloadManager().setOfflineDownloadMultCount(maxDownloadCount);
    }

    /**
     * Points the engine's video storage at the external files dir plus "videos" for the current
     * guid, then switches the engine to it. For example, a files dir of /x/files gives
     * /x/files/videos. With an empty guid the method returns without configuring anything or
     * tracing. With storage unmounted or a null dir, only the "sdcard no exist" trace is written.
     */
    private static void applyStorageConfig() {
        String guid = GuidManager.getInstance().getGuid();
        if (TextUtils.isEmpty(guid)) {
            return;
        }
        File filePath = AppRuntime.getContext().getExternalFilesDir("");
        if (FileUtil.isExternalMounted() && filePath != null) {
            String newPath = filePath.getAbsolutePath() + File.separator + "videos";
            TraceLog.trace("offline_download", "", "setVideoStorage()  videoPath = " + newPath + "  guid = " + guid);
            // The path is registered for this guid first, and the following switch names only the
            // guid.
            TVKFactoryManager.getDownloadManager().setVideoStorage(guid, newPath);
            TraceLog.trace("offline_download", "", "switchVideoStorage()  videoPath = " + newPath + "  guid = " + guid);
            TVKFactoryManager.getDownloadManager().switchVideoStorage(guid);
        } else {
            TraceLog.trace("offline_download", "", "sdcard no exist");
        }
    }

    /**
     * Checks and gates a start on the caller's thread, then posts the real work to the host. When
     * the engine is not ready, the request is answered at once with a failed START whose record is
     * QUEUE_WAITING and carries p2pStatus's value, and nothing is posted.
     */
    @Override
    public void startDownload(final DownloadOption builder, final boolean isAuto) {
        if (builder == null) {
            TraceLog.illegalTrace("offline_download", "", "start()   builder = null ");
            return;
        }
        // The activity reference is cleared before the option is captured by the posted task and
        // copied into records.
        builder.activity = null;
        if (p2pStatus != OfflineErrorCode.ERROR_CODE_SUCCESS) {//p2p没有准备好
            TraceLog.trace("offline_download", "", "start()   p2p ready mP2pStatus = " + p2pStatus);
            OfflineRecord record = OfflineRecord.fromDownloadOption(builder, OfflineDownloadState.QUEUE_WAITING, p2pStatus.value);
            OfflineActionResult result = new OfflineActionResult(false, p2pStatus);
            DownloadListenerDispatcher.getInstance().dispatchAction(OfflineDownloadAction.START, result, record, isAuto);
            return;
        }
        OfflineModule.getHost().post(new Runnable() {
            @Override
            public void run() {
                startDownloadTask(builder, isAuto);
            }
        });
    }

    /**
     * Runs on the host. When both the engine and the record store already know this video, the
     * request becomes a resume. Otherwise it checks free space for totalFileSize, starts a new
     * engine task, and inserts a P2P_QUEUE_WAITING record only if the engine accepted the start.
     */
    private void startDownloadTask(DownloadOption builder, boolean isAuto) {
        IVBDownloadRecord p2pRecord = TVKFactoryManager.getDownloadManager().queryDownload(builder.vid, builder.definition);
        OfflineRecord dataRecord = OfflineManagerHolder.getInstance().queryRecord(builder.vid, builder.groupId);
        // Both lookups must succeed, the store one by groupId and the engine one by definition. An
        // engine task with no stored record, or the reverse, falls through to a fresh start.
        if (p2pRecord != null && dataRecord != null) {
            applyResume(builder.vid, builder.groupId, builder.definition, builder.isCharge, isAuto);
            return;
        }
        // A space failure is reported as ADD rather than START, with state UNKNOWN and always with
        // isAuto false, before any engine call.
        if (!OfflineStorageUtil.hasEnoughSpace(builder.totalFileSize)) {
            OfflineErrorCode errorCode = OfflineErrorCode.ERROR_CODE_STORAGE_SIZE_UN_ENOUGH;
            OfflineActionResult result = new OfflineActionResult(false, errorCode);
            OfflineRecord record = OfflineRecord.fromDownloadOption(builder, OfflineDownloadState.UNKNOWN, errorCode.value);
            DownloadListenerDispatcher.getInstance().dispatchAction(OfflineDownloadAction.ADD, result, record, false);
            return;
        }

        TVKDownloadParam param = new TVKDownloadParam(builder.vid, builder.definition, builder.isCharge);

        param.setRequestExtParamMap(OfflineModule.getDelegate().getHeaders(builder.definition));

        // The START event is stored under vid and definition before the engine call, so it is
        // already in place when the engine is invoked.
        DownloadEvent downloadEvent = new DownloadEvent(OfflineDownloadAction.START, OfflineDownloadState.QUEUE_WAITING, isAuto);
        OfflineDownloadListener.putEvent(builder.vid, builder.definition, downloadEvent);
        if (TVKFactoryManager.getDownloadManager().startDownload(param, null)) {
            OfflineRecord record = OfflineRecord.fromDownloadOption(builder, OfflineDownloadState.P2P_QUEUE_WAITING, OfflineErrorCode.ERROR_CODE_SUCCESS.value);
            OfflineManagerHolder.getInstance().insertRecord(record, builder.albumName, builder.coverUrl);
            // A manual start on a connection that isWaitingForWifi rejects is moved to
            // PAUSE_WAIT_FOR_WIFI after a 300 ms sleep. Automatic starts stay queued.
            if (isWaitingForWifi()) {
                if (!isAuto) {
                    //稍等片刻，再切换到等待WiFi状态
                    try {
                        Thread.sleep(300);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    OfflineDownloaderHolder.getInstance().updateState(record.vid, record.groupId, record.definition, OfflineDownloadState.PAUSE_WAIT_FOR_WIFI, isAuto);
                }
            }
        } else {
            OfflineErrorCode errorCode = OfflineErrorCode.ERROR_CODE_P2P_ACTION_START_FAIL;
            OfflineActionResult result = new OfflineActionResult(false, errorCode);
            OfflineRecord record = OfflineRecord.fromDownloadOption(builder, OfflineDownloadState.P2P_ERROR, errorCode.value);
            DownloadListenerDispatcher.getInstance().dispatchAction(OfflineDownloadAction.START, result, record, isAuto);
        }
    }

    /**
     * Posts applyPause. dataSourceKey serves as the definition in the engine query and stop.
     */
    @Override
    public void updateState(final String vid, final String groupId, final String dataSourceKey, final OfflineDownloadState state, final boolean isAuto) {
        OfflineModule.getHost().post(new Runnable() {
            @Override
            public void run() {
                applyPause(vid, groupId, dataSourceKey, state, isAuto);
            }
        });
    }


    /**
     * Stops an engine task and stores the target state the caller gives, such as
     * PAUSE_WAIT_FOR_WIFI. With no engine task, the stored record is removed and PAUSE fails with
     * P2P_QUERY_NON. When stopDownload returns false, the record becomes PAUSE_INNER_ERROR and
     * PAUSE fails with P2P_ACTION_PAUSE_FAIL. A successful stop dispatches nothing here.
     */
    public void applyPause(String vid, String groupId, String definition, OfflineDownloadState state, boolean isAuto) {
        IVBDownloadRecord p2pRecord = TVKFactoryManager.getDownloadManager().queryDownload(vid, definition);
        if (p2pRecord == null) {
            TraceLog.trace("offline_download", "",
                    "synOnPause()  p2p fail  vid : " + vid + " groupId : " + groupId + " definition : " + definition);
            OfflineManagerHolder.getInstance().removeRecord(vid, groupId);
            OfflineErrorCode errorCode = OfflineErrorCode.ERROR_CODE_P2P_QUERY_NON;
            OfflineActionResult result = new OfflineActionResult(false, OfflineErrorCode.ERROR_CODE_P2P_QUERY_NON);
            OfflineRecord record = new OfflineRecord(vid, groupId, errorCode.value);
            DownloadListenerDispatcher.getInstance().dispatchAction(OfflineDownloadAction.PAUSE, result, record, isAuto);
            return;
        }
        TraceLog.trace("offline_download", "", "synOnPause()   vid : " + vid + " groupId : " + groupId + " try pause");
        OfflineRecord dataRecord = OfflineManagerHolder.getInstance().queryRecord(vid, groupId);
        // The new state is written before the stop call, so a failed stop has to overwrite it
        // again below.
        if (dataRecord != null) {
            dataRecord.downloadState = state;
            boolean ret = OfflineManagerHolder.getInstance().updateRecord(dataRecord);
            TraceLog.trace("offline_download", "", "synOnPause()  update db result = " + ret);
        } else {
            TraceLog.trace("offline_download", "", "synOnPause()  query db = null");
        }
        DownloadEvent downloadEvent = new DownloadEvent(OfflineDownloadAction.PAUSE, state, isAuto);
        OfflineDownloadListener.putEvent(vid, definition, downloadEvent);
        // A missing stored record does not prevent the stop. Only the engine's return value
        // decides the failure dispatch.
        if (!TVKFactoryManager.getDownloadManager().stopDownload(vid, definition)) {
            if (dataRecord != null) {
                dataRecord.downloadState = OfflineDownloadState.PAUSE_INNER_ERROR;
                OfflineManagerHolder.getInstance().updateRecord(dataRecord);
            }
            OfflineErrorCode errorCode = OfflineErrorCode.ERROR_CODE_P2P_ACTION_PAUSE_FAIL;
            OfflineRecord record = new OfflineRecord(vid, groupId, errorCode.value);
            OfflineActionResult result = new OfflineActionResult(false, errorCode);
            DownloadListenerDispatcher.getInstance().dispatchAction(OfflineDownloadAction.PAUSE, result, record, isAuto);
            TraceLog.trace("offline_download", "", "synOnPause() offlineErrorCode = " + errorCode.msg);
        }
    }


    /**
     * Resumes an existing engine task. The stored state becomes DOWNLOADING when the engine state
     * counts as downloading, and QUEUE_WAITING otherwise. With no stored record, a QUEUE_WAITING
     * record is built only to carry the event state and dispatches, and it is never inserted.
     */
    private void applyResume(String vid, String groupId, String definition, boolean isCharge, boolean isAuto) {
        IVBDownloadRecord p2pRecord = TVKFactoryManager.getDownloadManager().queryDownload(vid, definition);
        // A missing engine task removes the stored record and fails START with P2P_QUERY_NON,
        // without calling resume.
        if (p2pRecord == null) {
            TraceLog.trace("offline_download", "", "synOnResume()  query p2p fail  vid : " + vid + " groupId : " + groupId +
                    " definition : " + definition + " isCharge : " + isCharge);
            OfflineErrorCode errorCode = OfflineErrorCode.ERROR_CODE_P2P_QUERY_NON;
            OfflineActionResult result = new OfflineActionResult(false, errorCode);
            OfflineManagerHolder.getInstance().removeRecord(vid, groupId);
            OfflineRecord record = new OfflineRecord(vid, groupId, errorCode.value);
            DownloadListenerDispatcher.getInstance().dispatchAction(OfflineDownloadAction.START, result, record, isAuto);
            return;
        }
        TraceLog.trace("offline_download", "", "synOnResume()   vid : " + vid + " groupId : " + groupId + " try resume");
        OfflineRecord dataRecord = OfflineManagerHolder.getInstance().queryRecord(vid, groupId);
        if (dataRecord != null) {
            if (DownloadStateResolver.isDownloading(p2pRecord.getState())) {
                dataRecord.downloadState = OfflineDownloadState.DOWNLOADING;
            } else {
                dataRecord.downloadState = OfflineDownloadState.QUEUE_WAITING;
            }
            boolean ret = OfflineManagerHolder.getInstance().updateRecord(dataRecord);
            TraceLog.trace("offline_download", "", "synOnResume()  update db result = " + ret);
        } else {
            TraceLog.trace("offline_download", "", "synOnResume()  query db = null");
            //数据库里没有记录，使用默认的排队状态
            dataRecord = new OfflineRecord(vid, groupId, OfflineDownloadState.QUEUE_WAITING.value);
        }

        TVKDownloadParam param = new TVKDownloadParam(vid, definition, isCharge);
        param.setRequestExtParamMap(OfflineModule.getDelegate().getHeaders(definition));

        // The event carries the state just chosen, so it matches what was written to the store.
        DownloadEvent downloadEvent = new DownloadEvent(OfflineDownloadAction.START, dataRecord.downloadState, isAuto);

        OfflineDownloadListener.putEvent(vid, definition, downloadEvent);
        if (TVKFactoryManager.getDownloadManager().resumeDownload(param)) {
            // Uses the engine state read before the resume. A queued task is dispatched as a
            // successful START with code START_IN_QUEEN, and the WiFi check is skipped for it.
            if (DownloadStateResolver.isQueued(p2pRecord.getState())) {
                OfflineErrorCode errorCode = OfflineErrorCode.ERROR_CODE_START_IN_QUEEN;
                OfflineActionResult result = new OfflineActionResult(true, errorCode);
                DownloadListenerDispatcher.getInstance().dispatchAction(OfflineDownloadAction.START, result, dataRecord, isAuto);
                TraceLog.trace("offline_download", "", "synOnResume()  errorcode = " + errorCode.msg);
                return;
            }
            // Unlike startDownloadTask, a manual resume is moved to PAUSE_WAIT_FOR_WIFI with no
            // sleep first.
            if (isWaitingForWifi()) {
                if (!isAuto) {
                    OfflineDownloaderHolder.getInstance().updateState(dataRecord.vid, dataRecord.groupId, dataRecord.definition, OfflineDownloadState.PAUSE_WAIT_FOR_WIFI, isAuto);
                }
            }
        } else {
            // Resume failure reuses dataRecord, which may be the unsaved default built above.
            OfflineErrorCode errorCode = OfflineErrorCode.ERROR_CODE_P2P_ACTION_START_FAIL;
            OfflineActionResult result = new OfflineActionResult(false, errorCode);
            DownloadListenerDispatcher.getInstance().dispatchAction(OfflineDownloadAction.START, result, dataRecord, isAuto);
        }

    }


    /**
     * Posts applyDelete to the host and returns at once.
     */
    @Override
    public void deleteDownload(final String vid, final String groupId, final String dataSourceKey, final boolean isAuto) {
        OfflineModule.getHost().post(new Runnable() {
            @Override
            public void run() {
                applyDelete(vid, groupId, dataSourceKey, isAuto);
            }
        });
    }

    /**
     * The batch start, delete and pause methods each post one BatchActions call with the whole
     * list to the host.
     */
    @Override
    public void startRecords(final List<OfflineRecord> list) {
        OfflineModule.getHost().post(new Runnable() {
            @Override
            public void run() {
                BatchActions.startBatch(list);
            }
        });
    }

    @Override
    public void removeRecords(final List<OfflineRecord> list) {
        OfflineModule.getHost().post(new Runnable() {
            @Override
            public void run() {
                BatchActions.deleteBatch(list);
            }
        });
    }

    @Override
    public void pauseRecords(final List<OfflineRecord> list) {
        OfflineModule.getHost().post(new Runnable() {
            @Override
            public void run() {
                BatchActions.pauseBatch(list);
            }
        });
    }

    /**
     * The returned task only posts resumeAllPendingTasks to the host, so running it under lock
     * does no engine work itself. The method synchronizes on this instance, not on lock.
     */
    private synchronized Runnable createResetTask() {
        return new Runnable() {
            @Override
            public void run() {
                OfflineModule.getHost().post(new Runnable() {
                    @Override
                    public void run() {
                        resumeAllPendingTasks();
                    }
                });
            }
        };
    }

    /**
     * Asks for a resume pass over all stored records, either now or once the engine reports
     * loaded.
     */
    @Override
    public void cancelAll() {
        synchronized (lock) {
            // The reset is always stored first. When p2p is not ready it stays pending until
            // onLoadOfflineSuccess runs it.
            pendingTask = createResetTask();
            // Not ready: posts a bare engine-manager lookup to the host, discards its result, and
            // returns with the task still pending.
            if (p2pStatus != OfflineErrorCode.ERROR_CODE_SUCCESS) {
                TraceLog.trace("offline_download", "", "resetAllDownload()  P2p未准备好，pending 任务");
                OfflineModule.getHost().post(new Runnable() {
                    @Override
                    public void run() {
                        TVKFactoryManager.getDownloadManager();
                    }
                });
                TraceLog.trace("offline_download", "", "尝试调用下p2p");
                return;
            }
            // pendingTask was just assigned, so this branch always runs when the engine is ready,
            // and the task is run and cleared under lock.
            if (pendingTask != null) {
                pendingTask.run();
                pendingTask = null;
            }
        }
    }

    /**
     * A network change starts the same resume pass straight away, with no readiness check and no
     * pendingTask.
     */
    @Override
    public void onNetworkChanged() {
        OfflineModule.getHost().post(new Runnable() {
            @Override
            public void run() {
                resumeAllPendingTasks();
            }
        });
    }

    /**
     * Registers a RecordsListener with the offline service. Each record that shouldResume accepts
     * is resumed with isAuto false. A null or empty group list does nothing.
     */
    private void resumeAllPendingTasks() {
        OfflineServiceLocator.getService().addObserver(new RecordsListener() {
            @Override
            public void onRecords(List<OfflineGroup> records) {
                if (AndroidUtils.isEmpty(records)) {
                    return;
                }
                for (OfflineGroup offlineGroup : records) {
                    List<OfflineRecord> offlineRecords = offlineGroup.records;
                    for (OfflineRecord record : offlineRecords) {
                        if (shouldResume(record)) {
                            applyResume(record.vid, record.groupId, record.definition, record.isCharge, false);
                        }
                    }
                }
            }
        });
    }

    /**
     * Filters the resume pass. FINISH and PAUSE_BY_USER records are left alone. When
     * isWaitingForWifi is true, any other record is moved to PAUSE_WAIT_FOR_WIFI as a side effect
     * and skipped.
     */
    private static boolean shouldResume(OfflineRecord record) {
        if (record.downloadState == OfflineDownloadState.FINISH) {//完成状态不用设置网络状态
            return false;
        }
        if (record.downloadState == OfflineDownloadState.PAUSE_BY_USER) {
            return false;
        }
        if (isWaitingForWifi()) {
            OfflineDownloaderHolder.getInstance().updateState(record.vid, record.groupId, record.definition, OfflineDownloadState.PAUSE_WAIT_FOR_WIFI, false);
            return false;
        }
        return true;
    }

    /**
     * Decides whether downloads must wait: true with no network per the cached check, false on
     * WiFi. On other networks the answer is false with a valid session, and otherwise true unless
     * the download level is ALL. Example: mobile data, no session and level ALL give false.
     */
    public static boolean isWaitingForWifi() {
        if (!AppNetworkUtils.isNetworkAvailableCached()) {//没网络
            return true;
        }

        if (AppNetworkUtils.isWifi()) {//wifi有网络
            return false;
        }
        if (OfflineModule.isSessionValid()) {
            return false;
        }
        return OfflineModule.getDownloadLevel() != OfflineDownloadLevel.ALL;
    }

    /**
     * Removes the engine task for vid and dataSourceKey and leaves the stored record untouched
     * here. Only a false return dispatches DELETE with P2P_ACTION_DELETE_FAIL. The DELETE event is
     * stored before the call.
     */
    private void applyDelete(String vid, String groupId, String dataSourceKey, boolean isAuto) {
        DownloadEvent downloadEvent = new DownloadEvent(OfflineDownloadAction.DELETE, OfflineDownloadState.DELETE, isAuto);
        OfflineDownloadListener.putEvent(vid, dataSourceKey, downloadEvent);
        if (!TVKFactoryManager.getDownloadManager().removeDownload(vid, dataSourceKey)) {
            OfflineErrorCode errorCode = OfflineErrorCode.ERROR_CODE_P2P_ACTION_DELETE_FAIL;
            OfflineActionResult result = new OfflineActionResult(false, errorCode);
            OfflineRecord record = new OfflineRecord(vid, groupId, errorCode.value);
            DownloadListenerDispatcher.getInstance().dispatchAction(OfflineDownloadAction.DELETE, result, record, isAuto);
        }
    }

    /**
     * Listener registration goes straight to the shared dispatcher singleton, with no posting.
     */
    @Override
    public void addListener(DownloadListener2 l) {
        DownloadListenerDispatcher.getInstance().addListener(l);
    }

    @Override
    public void removeListener(DownloadListener2 l) {
        DownloadListenerDispatcher.getInstance().removeListener(l);
    }

    /**
     * Returns null when the engine has no task for vid and dataSourceKey. Otherwise it returns an
     * adapter whose getters read the captured engine record on each call.
     */
    @Override
    public DownloadProgress getProgress(String vid, String dataSourceKey) {
        final IVBDownloadRecord record = TVKFactoryManager.getDownloadManager().queryDownload(vid, dataSourceKey);
        if (record != null) {
            return new DownloadProgress() {
                @Override
                public int getPercent() {
                    return record.getState();
                }

                @Override
                public long getDownloadedSize() {
                    return record.getFileSize();
                }

                @Override
                public long getTotalSize() {
                    return record.getCurrentSize();
                }

                @Override
                public long getSpeed() {
                    return record.getPlayDuration();
                }
            };
        }
        return null;
    }


    /**
     * Sets the engine's carrier value on the host. It sends the session token when the engine is
     * loaded and the session is valid, and an empty string otherwise. p2pStatus is read when the
     * posted task runs, not when pauseAll is called.
     */
    @Override
    public void pauseAll() {
        OfflineModule.getHost().post(new Runnable() {
            @Override
            public void run() {
                if (p2pStatus == OfflineErrorCode.ERROR_CODE_SUCCESS && OfflineModule.isSessionValid()) {
                    TVKFactoryManager.getDownloadManager().setUpc(OfflineModule.getSessionToken());
                    TraceLog.trace("offline_download", "", "setCarrierParams()  carrierParams = " + OfflineModule.getSessionToken());
                } else {
                    TVKFactoryManager.getDownloadManager().setUpc("");
                    TraceLog.trace("offline_download", "", "setCarrierParams()  p2p no ready or not carrier");
                }
            }
        });
    }
}
