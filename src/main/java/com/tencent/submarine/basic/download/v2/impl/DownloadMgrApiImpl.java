/*
 * Implements the download manager by turning each public call into a command posted to the shared
 * CommandManager, and by reacting to task lifecycle events through one listener. The constructor
 * builds a DownloadClient around that listener and publishes the resulting DownloadApiV2 through
 * DownloadV2Server, so later code can reach it with DownloadV2Server.get(). Results travel back
 * one way. A command drives a task, the client calls the listener, and the listener rewrites the
 * record's state in the database and then notifies DownloadV2Observer with an action result and a
 * state change. The startup and reset routines read every record on the io thread and restart,
 * pause or resume tasks depending on whether the carrier network currently requires pausing.
 */
package com.tencent.submarine.basic.download.v2.impl;

import com.tencent.qqlive.utils.Utils;
import com.tencent.submarine.basic.basicapi.utils.TimeChecker;
import com.tencent.submarine.basic.download.v2.DownloadMgrApi;
import com.tencent.submarine.basic.download.v2.DownloadV2Module;
import com.tencent.submarine.basic.download.v2.command.BatchDeleteCommand;
import com.tencent.submarine.basic.download.v2.command.BatchPauseCommand;
import com.tencent.submarine.basic.download.v2.command.BatchStartCommand;
import com.tencent.submarine.basic.download.v2.command.CommandManager;
import com.tencent.submarine.basic.download.v2.command.DeleteCommand;
import com.tencent.submarine.basic.download.v2.command.PauseCommand;
import com.tencent.submarine.basic.download.v2.command.ResumeCommand;
import com.tencent.submarine.basic.download.v2.command.StartCommand;
import com.tencent.submarine.basic.download.v2.db.DownloadDBApi;
import com.tencent.submarine.basic.download.v2.db.bean.DownloadV2Record;
import com.tencent.submarine.basic.download.v2.db.callback.DownloadDBAllCallback;
import com.tencent.submarine.basic.download.v2.db.callback.DownloadDBSingleCallback;
import com.tencent.submarine.basic.download.v2.dl.DownloadApiV2;
import com.tencent.submarine.basic.download.v2.dl.DownloadV2Server;
import com.tencent.submarine.basic.download.v2.dl.callback.DownloadV2Callback;
import com.tencent.submarine.basic.download.v2.dl.client.DownloadClient;
import com.tencent.submarine.basic.download.v2.dl.meta.DownloadContext;
import com.tencent.submarine.basic.download.v2.dl.meta.DownloadErrorCode;
import com.tencent.submarine.basic.download.v2.dl.meta.DownloadParams;
import com.tencent.submarine.basic.download.v2.dl.meta.DownloadStateV2;
import com.tencent.submarine.basic.download.v2.dl.meta.DownloadV2Action;
import com.tencent.submarine.basic.download.v2.dl.meta.DownloadV2ActionResult;
import com.tencent.submarine.basic.download.v2.dl.observer.DownloadV2Observer;
import com.tencent.submarine.basic.download.v2.dl.task.DownloadListener;
import com.tencent.submarine.basic.download.v2.dl.task.DownloadTaskResult;
import com.tencent.submarine.basic.download.v2.dl.task.DownloadTaskV2;
import com.tencent.submarine.basic.log.QQLiveLog;

import java.util.List;
import java.util.concurrent.ExecutorService;

public class DownloadMgrApiImpl extends DownloadMgrApi {

    private static final String TAG = "DownloadMgrApiImpl";

    /**
     * The interval handed to the TimeChecker that throttles how often progress is persisted and
     * pushed to the UI.
     */
    private static final int PROGRESS_INTERVAL = 100;

    /**
     * A single checker is shared by every task, so a progress event from one task can use up the
     * window and a different task's event is skipped until the next window opens.
     */
    private TimeChecker mTimeChecker = new TimeChecker(PROGRESS_INTERVAL);

    /**
     * Assigned once in the constructor; initDownloadTask uses its client() to build tasks for
     * restored records.
     */
    private DownloadApiV2 mDownloadApiV2;
    /**
     * The only listener given to the client. Each callback with a usable task derives the record
     * key from task.params() with the module's key generator, so the lookup matches keys used by
     * the commands and queries.
     */
    private DownloadListener mTaskListener = new DownloadListener() {
        @Override
        public void onEnqueue(final DownloadTaskV2 task) {
            final String downloadKey = DownloadV2Module.keyGenerator().generateKeyFromParams(task.params());

            // A task without a record gets a fresh QUEUE_WAITING row. An existing row only has its
            // state changed, which keeps its stored sizes and flags.
            DownloadV2Record record = mDBApi.synQuery(downloadKey);
            if (record == null) {
                record = mDBApi.create(task.params(), DownloadStateV2.QUEUE_WAITING, DownloadErrorCode.SUCCESS);
                mDBApi.synAdd(record);
            } else {
                record.downloadState = DownloadStateV2.QUEUE_WAITING;
                mDBApi.synUpdate(record);
            }

            // 通知 ui 层，action 返回成功
            DownloadV2ActionResult actionResult = new DownloadV2ActionResult(true, DownloadErrorCode.SUCCESS);
            // The ADD action result is sent before the state change, and both carry the task
            // context's batch flag so observers can tell batch operations apart.
            DownloadV2Observer.getInstance().onActionResult(DownloadV2Action.ADD, actionResult, record, task.context().isBatch);
            DownloadV2Observer.getInstance().onUpdateState(DownloadStateV2.QUEUE_WAITING, DownloadErrorCode.SUCCESS, record, task.context().isBatch);
        }

        @Override
        public void onEnqueueErr(DownloadErrorCode errorCode, DownloadTaskV2 task) {
            // With no task there are no params to derive a key from, so the error is reported
            // under the placeholder key "none".
            if (task == null) {
                notifyErr(DownloadV2Action.ADD, errorCode, "none");
                return;
            }

            // This record is built only to carry the error to observers; nothing in this method
            // writes it to the database.
            DownloadV2Record record = mDBApi.create(task.params(), DownloadStateV2.ERROR, errorCode);
            DownloadV2ActionResult actionResult = new DownloadV2ActionResult(false, errorCode);

            DownloadV2Observer.getInstance().onActionResult(DownloadV2Action.ADD, actionResult, record, task.context().isBatch);
            DownloadV2Observer.getInstance().onUpdateState(DownloadStateV2.ERROR, errorCode, record, task.context().isBatch);
        }

        @Override
        public void onError(DownloadErrorCode errorCode, DownloadTaskV2 task, Throwable e) {
            final String downloadKey = DownloadV2Module.keyGenerator().generateKeyFromParams(task.params());
            DownloadV2Record record = mDBApi.synQuery(downloadKey);
            // The same pattern appears in onFinish and onProgress. When a record is missing, a
            // transient ERROR/NO_RECORD record is reported as non-batch and the method returns
            // without writing anything.
            if (record == null) {
                DownloadV2Record finalRecord = mDBApi.create(task.params(), DownloadStateV2.ERROR, DownloadErrorCode.NO_RECORD);
                DownloadV2Observer.getInstance().onUpdateState(DownloadStateV2.ERROR, DownloadErrorCode.NO_RECORD, finalRecord, false);
                return;
            }

            // Only the state is stored; the error code reaches observers through the notification,
            // not through the record.
            record.downloadState = DownloadStateV2.ERROR;
            mDBApi.synUpdate(record);

            DownloadV2Observer.getInstance().onUpdateState(DownloadStateV2.ERROR, errorCode, record, false);
        }

        @Override
        public void onFinish(DownloadTaskResult result, DownloadTaskV2 task) {
            final String downloadKey = DownloadV2Module.keyGenerator().generateKeyFromParams(task.params());
            DownloadV2Record record = mDBApi.synQuery(downloadKey);
            if (record == null) {
                DownloadV2Record finalRecord = mDBApi.create(task.params(), DownloadStateV2.ERROR, DownloadErrorCode.NO_RECORD);
                DownloadV2Observer.getInstance().onUpdateState(DownloadStateV2.ERROR, DownloadErrorCode.NO_RECORD, finalRecord, false);
                return;
            }

            // FINISH records are later skipped by both initDownloadTask and resetAllDownloadTask,
            // so this state ends the automatic restart cycle.
            record.downloadState = DownloadStateV2.FINISH;

            mDBApi.synUpdate(record);

            DownloadV2Observer.getInstance().onUpdateState(DownloadStateV2.FINISH, DownloadErrorCode.SUCCESS, record, false);
        }

        @Override
        public void onProgress(long downloadedFileSize, long totalFileSize, long loadedSize, DownloadTaskV2 task) {
            final String downloadKey = DownloadV2Module.keyGenerator().generateKeyFromParams(task.params());
            DownloadV2Record record = mDBApi.synQuery(downloadKey);
            if (record == null) {
                DownloadV2Record finalRecord = mDBApi.create(task.params(), DownloadStateV2.ERROR, DownloadErrorCode.NO_RECORD);
                DownloadV2Observer.getInstance().onUpdateState(DownloadStateV2.ERROR, DownloadErrorCode.NO_RECORD, finalRecord, false);
                return;
            }

            // Sizes are applied to the queried record on every call, but they reach the database
            // only when the throttle check below passes.
            record.downloadState = DownloadStateV2.DOWNLOADING;
            record.downloadedFileSize = downloadedFileSize;
            record.downloadParams.setDownloadedFileSize(downloadedFileSize);
            // The total size is filled in once. If the stored total is 0 and the event reports
            // 5000, it becomes 5000. Later events leave it alone because the stored value is no
            // longer 0.
            if (record.downloadParams.totalFileSize() == 0 && totalFileSize > 0) {
                record.downloadParams.setTotalFileSize(totalFileSize);
            }

            // Calls that fail the check write nothing and notify nothing; the next call that
            // passes persists its own, newer sizes.
            if (mTimeChecker.checkDuration()) {
                mDBApi.synUpdate(record);
                // 同步下载进度信息给ui层
                DownloadV2Observer.getInstance().onProgress(downloadKey, downloadedFileSize, loadedSize, record);
            }
        }

        @Override
        public void onStart(DownloadTaskV2 task) {
            final String downloadKey = DownloadV2Module.keyGenerator().generateKeyFromParams(task.params());

            // Before the record is touched, tasks that do not ignore network state are paused to
            // PAUSE_WAIT_FOR_WIFI while the carrier rule applies. A null params object skips this
            // branch.
            boolean needPauseByCarrier = DownloadV2Module.needPauseByCarrier();
            // 当前在运营商状态下，暂停任务，等待下次wifi时继续下载
            if (needPauseByCarrier && task.params() != null && !task.params().isNeedIgnoreNetState()) {
                // The pause goes through addToFirst rather than post. The method returns here, so
                // the record's state is then set by the pause path, not by this callback.
                CommandManager.getInstance().addToFirst(new PauseCommand(downloadKey, DownloadStateV2.PAUSE_WAIT_FOR_WIFI, mDBApi));
                return;
            }

            DownloadV2Record record = mDBApi.synQuery(downloadKey);
            if (record == null) {
                notifyErr(DownloadV2Action.START, DownloadErrorCode.NO_RECORD, downloadKey);
                return;
            }

            // The value is read before hasStartedBefore is set to true. A record that had started
            // before reports DOWNLOADING, and one starting for the first time reports
            // FIRST_DOWNLOADING.
            boolean isFirstLoad = record.hasStartedBefore;
            record.downloadState = DownloadStateV2.DOWNLOADING;
            record.hasStartedBefore = true;

            mDBApi.synUpdate(record);

            // 通知 ui 层，action 返回成功
            DownloadV2ActionResult actionResult = new DownloadV2ActionResult(true, DownloadErrorCode.SUCCESS);
            DownloadV2Observer.getInstance().onActionResult(DownloadV2Action.START, actionResult, record, task.context().isBatch);
            if (isFirstLoad) {
                DownloadV2Observer.getInstance().onUpdateState(DownloadStateV2.DOWNLOADING, DownloadErrorCode.SUCCESS, record, task.context().isBatch);
            } else {
                DownloadV2Observer.getInstance().onUpdateState(DownloadStateV2.FIRST_DOWNLOADING, DownloadErrorCode.SUCCESS, record, task.context().isBatch);
            }
        }

        @Override
        public void onStartErr(DownloadErrorCode errorCode,  DownloadTaskV2 task) {
            if (task == null) {
                notifyErr(DownloadV2Action.START, errorCode, "none");
                return;
            }

            final String downloadKey = DownloadV2Module.keyGenerator().generateKeyFromParams(task.params());
            DownloadV2Record record = mDBApi.synQuery(downloadKey);
            if (record == null) {
                notifyErr(DownloadV2Action.START, DownloadErrorCode.NO_RECORD, downloadKey);
                return;
            }

            // EXECUTE_TASK_EXECUTED is treated as the task already running, so the record stays
            // DOWNLOADING. Any other code marks it ERROR.
            if (errorCode.equals(DownloadErrorCode.EXECUTE_TASK_EXECUTED)) {
                record.downloadState = DownloadStateV2.DOWNLOADING;
            } else {
                record.downloadState = DownloadStateV2.ERROR;
            }

            mDBApi.synUpdate(record);

            // The action result is flagged true in both branches; observers must read the error
            // code to tell the cases apart.
            DownloadV2ActionResult actionResult = new DownloadV2ActionResult(true, errorCode);
            DownloadV2Observer.getInstance().onActionResult(DownloadV2Action.START, actionResult, record, task.context().isBatch);
            if (errorCode.equals(DownloadErrorCode.EXECUTE_TASK_EXECUTED)) {
                DownloadV2Observer.getInstance().onUpdateState(DownloadStateV2.DOWNLOADING, errorCode, record, task.context().isBatch);
            } else {
                DownloadV2Observer.getInstance().onUpdateState(DownloadStateV2.ERROR, errorCode, record, task.context().isBatch);
            }
        }

        @Override
        public void onStop(final DownloadTaskV2 task) {
            if (task == null) {
                notifyErr(DownloadV2Action.PAUSE, DownloadErrorCode.STOP_TASK_NOT_FOUND, "none");
                return;
            }

            final String downloadKey = DownloadV2Module.keyGenerator().generateKeyFromParams(task.params());
            DownloadV2Record record = mDBApi.synQuery(downloadKey);
            if (record == null) {
                notifyErr(DownloadV2Action.PAUSE, DownloadErrorCode.NO_RECORD, downloadKey);
                return;
            }

            // The resulting state comes from the stop context. Pause commands pass PAUSE_BY_USER
            // or PAUSE_WAIT_FOR_WIFI, and a DELETE state removes the row instead of updating it.
            record.downloadState = task.context().offlineDownloadState;
            if (record.downloadState == DownloadStateV2.DELETE) {
                mDBApi.synDelete(record.key);
            } else {
                mDBApi.synUpdate(record);
            }

            // 通知 ui 层，action 返回成功
            DownloadV2ActionResult actionResult = new DownloadV2ActionResult(true, DownloadErrorCode.SUCCESS);
            // The action also comes from the context, so this one callback reports both pauses and
            // deletes. Observers still receive the record after its row has been deleted.
            DownloadV2Observer.getInstance().onActionResult(task.context().currentAction, actionResult, record, task.context().isBatch);
            DownloadV2Observer.getInstance().onUpdateState(task.context().offlineDownloadState, DownloadErrorCode.SUCCESS, record, task.context().isBatch);
        }

        @Override
        public void onStopErr(DownloadErrorCode errorCode, final DownloadTaskV2 task) {
            if (task == null) {
                notifyErr(DownloadV2Action.PAUSE, DownloadErrorCode.STOP_TASK_NOT_FOUND, "none");
                return;
            }

            final String downloadKey = DownloadV2Module.keyGenerator().generateKeyFromParams(task.params());
            DownloadV2Record record = mDBApi.synQuery(downloadKey);
            if (record == null) {
                notifyErr(DownloadV2Action.PAUSE, DownloadErrorCode.NO_RECORD, downloadKey);
                return;
            }

            // A failed stop leaves the record in ERROR, and resetAllDownloadTask later resumes
            // such records when not on carrier.
            record.downloadState = DownloadStateV2.ERROR;
            mDBApi.synUpdate(record);

            DownloadV2ActionResult actionResult = new DownloadV2ActionResult(true, errorCode);
            // The action is always reported as PAUSE, whatever action the failed stop belonged to.
            DownloadV2Observer.getInstance().onActionResult(DownloadV2Action.PAUSE, actionResult, record, task.context().isBatch);
            DownloadV2Observer.getInstance().onUpdateState(DownloadStateV2.ERROR, errorCode, record, task.context().isBatch);
        }
    };

    /**
     * The client runs tasks on the executor the thread proxy returns for argument 1, caps
     * concurrent tasks from config, and sends every lifecycle event to mTaskListener.
     */
    public DownloadMgrApiImpl(DownloadDBApi dbApi) {
        super(dbApi);

        DownloadClient client = new DownloadClient.Builder()
                .executor((ExecutorService) DownloadV2Module.threadProxy().getExecutor(1))
                .listener(mTaskListener)
                .maxTaskNum(DownloadV2Module.config().getMaxRunningTaskNum())
                .build();

        mDownloadApiV2 = new DownloadApiV2Impl(client);
        // Publishing must happen before initDownloadTask or resetAllDownloadTask runs, since both
        // call DownloadV2Server.get().
        DownloadV2Server.set(mDownloadApiV2);
    }

    @Override
    public void registerCallback(DownloadV2Callback observer) {
        DownloadV2Observer.getInstance().registerObserver(observer);
    }

    @Override
    public void unregisterCallback(DownloadV2Callback observer) {
        DownloadV2Observer.getInstance().unregisterObserver(observer);
    }

    @Override
    public void initDownloadTask() {
        // Runs on the io thread through queryAll. An empty or null record list returns before any
        // reset is done.
        queryAll((DownloadDBAllCallback<DownloadV2Record>) dbRecords -> {
            if (Utils.isEmpty(dbRecords)) {
                return;
            }

            boolean needPauseByCarrier = DownloadV2Module.needPauseByCarrier();

            for (DownloadV2Record record : dbRecords) {
                QQLiveLog.i(TAG, "initDownloadTask " + record.key + " " + record.downloadState);

                // This reset runs once for each record, including finished ones, because it comes
                // before the FINISH check.
                DownloadV2Server.get().resetAllDownload();
                // Set on the in-memory record only; this loop does not write it back.
                record.preDownload = true;

                // 已完成的任务无需恢复
                if (record.downloadState == DownloadStateV2.FINISH) {
                    continue;
                }
               
                // The carrier check comes first, so under carrier even a user-paused record is
                // stopped as PAUSE_WAIT_FOR_WIFI. Stopping or starting the supplied task then
                // reaches the listener, which updates the stored state.
                if (needPauseByCarrier && !record.downloadParams.isNeedIgnoreNetState()) { // 当前运营商状态下，需要等待在 wifi 下恢复
                    DownloadV2Module.taskSupplier().get(mDownloadApiV2.client(), record.downloadParams)
                            .stop(new DownloadContext(DownloadV2Action.PAUSE, DownloadStateV2.PAUSE_WAIT_FOR_WIFI, false));
                } else if (record.downloadState == DownloadStateV2.PAUSE_BY_USER) { // 用户主动暂停，暂停状态下启动
                    DownloadV2Module.taskSupplier().get(mDownloadApiV2.client(), record.downloadParams)
                            .stop(new DownloadContext(DownloadV2Action.PAUSE, DownloadStateV2.PAUSE_BY_USER, false));
                } else {
                    // Every remaining state, including ERROR, is restarted as a non-batch START
                    // that first waits in the queue.
                    DownloadV2Module.taskSupplier().get(mDownloadApiV2.client(), record.downloadParams)
                            .start(new DownloadContext(DownloadV2Action.START, DownloadStateV2.QUEUE_WAITING, false));
                }
            }
        });
    }

    @Override
    public void resetAllDownloadTask() {
        // Unlike initDownloadTask, this path acts through posted commands instead of driving tasks
        // directly.
        queryAll((DownloadDBAllCallback<DownloadV2Record>) dbRecords -> {
            if (Utils.isEmpty(dbRecords)) {
                return;
            }
            boolean needPauseByCarrier = DownloadV2Module.needPauseByCarrier();
            for (DownloadV2Record record : dbRecords) {
                DownloadV2Server.get().resetAllDownload();
                if (record.downloadState == DownloadStateV2.FINISH) {
                    continue;
                }
                // Waiting-for-wifi and errored records are resumed only off carrier. For example,
                // an ERROR record with the carrier rule off posts a ResumeCommand for its key.
                if (record.downloadState == DownloadStateV2.PAUSE_WAIT_FOR_WIFI || record.downloadState == DownloadStateV2.ERROR) {
                    if (needPauseByCarrier) {
                        continue;
                    }
                    resume(record.key);
                } else if ((record.downloadState == DownloadStateV2.DOWNLOADING || record.downloadState == DownloadStateV2.QUEUE_WAITING) && needPauseByCarrier) {
                    CommandManager.getInstance().post(new PauseCommand(record.key, DownloadStateV2.PAUSE_WAIT_FOR_WIFI, mDBApi));
                }
            }
        });
    }

    @Override
    public void query(String downloadKey, DownloadDBSingleCallback callback) {
        // The lookup runs on the io thread and the callback is called there without a null check,
        // so callers must pass one.
        DownloadV2Module.threadProxy().io(() -> callback.onResult(mDBApi.synQuery(downloadKey)));
    }

    @Override
    public void queryAll(DownloadDBAllCallback callback) {
        // A null callback is accepted; the full query still runs and its result is dropped.
        DownloadV2Module.threadProxy().io(() -> {
            List<DownloadV2Record> dbRecords = mDBApi.synQueryAll();
            if (callback != null) {
                callback.onResult(dbRecords);
            }
        });
    }

    @Override
    public void query(DownloadStateV2 state, boolean isBatch, DownloadDBAllCallback callback) {
        DownloadV2Module.threadProxy().io(() -> {
            // The batch flag is passed straight to the state query, so filtering by batch happens
            // in the database layer.
            List<DownloadV2Record> dbRecords = mDBApi.synQueryState(state, isBatch);
            if (callback != null) {
                callback.onResult(dbRecords);
            }
        });
    }

    @Override
    public DownloadV2Record syncQuery(String downloadKey) {
        // Runs the database lookup on the calling thread.
        return mDBApi.synQuery(downloadKey);
    }

    @Override
    public void start(final DownloadParams params) {
        // Mutating calls return nothing. Their outcome reaches registered DownloadV2Callback
        // observers through the listener once CommandManager runs the command.
        StartCommand startCommand = new StartCommand(params, mDBApi);
        CommandManager.getInstance().post(startCommand);
    }

    @Override
    public void batchStart(List<? extends DownloadV2Record> params) {
        BatchStartCommand batchStartCommand = new BatchStartCommand(params, mDBApi);
        CommandManager.getInstance().post(batchStartCommand);
    }

    @Override
    public void batchPause(List<? extends DownloadV2Record> list) {
        BatchPauseCommand batchPauseCommand = new BatchPauseCommand(list, mDBApi);
        CommandManager.getInstance().post(batchPauseCommand);
    }

    @Override
    public void resume(String downloadKey) {
        ResumeCommand resumeCommand = new ResumeCommand(downloadKey, mDBApi);
        CommandManager.getInstance().post(resumeCommand);
    }

    @Override
    public void pause(String downloadKey) {
        // User pauses use PAUSE_BY_USER, which resetAllDownloadTask never resumes and
        // initDownloadTask restores as a pause.
        PauseCommand pauseCommand = new PauseCommand(downloadKey, DownloadStateV2.PAUSE_BY_USER, mDBApi);
        CommandManager.getInstance().post(pauseCommand);
    }

    @Override
    public void batchDelete(List<? extends DownloadV2Record> list) {
        BatchDeleteCommand batchDeleteCommand = new BatchDeleteCommand(list, mDBApi);
        CommandManager.getInstance().post(batchDeleteCommand);
    }

    @Override
    public void delete(String downloadKey) {
        DeleteCommand deleteCommand = new DeleteCommand(downloadKey, mDBApi);
        CommandManager.getInstance().post(deleteCommand);
    }

    @Override
    public void deleteAfterInstalled(String downloadKey) {
        DeleteCommand deleteCommand = new DeleteCommand(downloadKey, mDBApi);
        // The flag must be set before posting so the command sees it when it runs.
        deleteCommand.mDeleteAfterInstalled = true;
        CommandManager.getInstance().post(deleteCommand);
    }

    /**
     * Reports a failure for a key that may have no usable record, including the placeholder
     * "none", always as a non-batch event.
     */
    private void notifyErr(DownloadV2Action action, DownloadErrorCode errorCode, String key) {
        DownloadV2ActionResult actionResult = new DownloadV2ActionResult(false, errorCode);
        DownloadV2Record record = mDBApi.createErrRecord(key, DownloadStateV2.ERROR, errorCode);
        // The key is assigned after createErrRecord so observers can match the error to the key
        // they asked about.
        record.key = key; // 补上 key
        DownloadV2Observer.getInstance().onActionResult(action, actionResult, record, false);
        DownloadV2Observer.getInstance().onUpdateState(DownloadStateV2.ERROR, errorCode, record, false);
    }

}
