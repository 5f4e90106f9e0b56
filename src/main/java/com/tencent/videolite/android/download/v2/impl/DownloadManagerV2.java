/*
 * Connects download requests, the task scheduler and the stored download records. Public mutators
 * enqueue commands that carry the TaskStore on the shared CommandQueue. Queries read the store
 * inside a Runnable posted through DownloadV2Module. The TaskListener handed to the DownloadCenter
 * turns each task event into a record change in the store, followed by action and state
 * notifications through ListenerDispatcher. The constructor builds that center, wraps it in
 * DownloadApiImpl and publishes it through DownloadApiHolder, which onStart and onStop read back.
 * onStart and onStop walk all stored records and decide, from each record's state and whether
 * downloads should pause, which tasks to rebuild or pause.
 */
package com.tencent.videolite.android.download.v2.impl;

import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.videolite.android.basicapi.utils.Debouncer;
import com.tencent.videolite.android.download.v2.DownloadCallback2;
import com.tencent.videolite.android.download.v2.DownloadV2Module;
import com.tencent.videolite.android.download.v2.command.AddCommand;
import com.tencent.videolite.android.download.v2.command.CommandQueue;
import com.tencent.videolite.android.download.v2.command.DeleteCommand;
import com.tencent.videolite.android.download.v2.command.ListCommand;
import com.tencent.videolite.android.download.v2.command.PauseCommand;
import com.tencent.videolite.android.download.v2.command.StartCommand;
import com.tencent.videolite.android.download.v2.callback.RecordCallback;
import com.tencent.videolite.android.download.v2.callback.RecordsCallback;
import com.tencent.videolite.android.download.v2.dl.DownloadApiHolder;
import com.tencent.videolite.android.download.v2.dl.DownloadApi;
import com.tencent.videolite.android.download.v2.dl.center.DownloadCenter;
import com.tencent.videolite.android.download.v2.dl.listener.DownloadListener2;
import com.tencent.videolite.android.download.v2.dl.meta.DownloadActionRequest;
import com.tencent.submarine.basic.download.v2.dl.meta.DownloadErrorCode;
import com.tencent.videolite.android.download.v2.dl.meta.DownloadParams;
import com.tencent.videolite.android.download.v2.dl.meta.DownloadStateV2;
import com.tencent.videolite.android.download.v2.dl.meta.DownloadV2Action;
import com.tencent.videolite.android.download.v2.dl.meta.DownloadV2ActionResult;
import com.tencent.videolite.android.download.v2.dl.notify.ListenerDispatcher;
import com.tencent.videolite.android.download.v2.dl.scheduler.RetryCounter;
import com.tencent.videolite.android.download.v2.dl.scheduler.DownloadTask;
import com.tencent.videolite.android.download.v2.dl.scheduler.TaskListener;
import com.tencent.videolite.android.download.v2.task.TaskStore;
import com.tencent.videolite.android.download.v2.task.info.DownloadRecord;

import java.util.List;
import java.util.concurrent.ExecutorService;

public class DownloadManagerV2 extends DownloadCallback2 {
    /**
     * Built in the constructor over the DownloadCenter; onStart uses its center to create tasks
     * for stored records.
     */
    private DownloadApi downloadApi;
    /**
     * Debouncer constructed with 100L; onProgress asks it whether its interval has elapsed before
     * writing to the store or notifying observers.
     */
    private Debouncer throttle;

    /**
     * Receives every task event from the DownloadCenter. Most handlers resolve the task's key
     * through the task manager, load the stored record, change its state and save it, then notify
     * observers. Add, start and stop events carry the task result's force flag; progress, retry
     * and exception events always pass false.
     */
    private TaskListener listener = new TaskListener() {
        @Override
        public void onStart(DownloadTask task) {
            String key = DownloadV2Module.getTaskManager().getKey(task.getRequest());
            DownloadRecord record = DownloadManagerV2.this.store.getRecord(key);
            // A task with no stored record gets a new QUEUE_WAITING record with SUCCESS. An
            // existing record only has its state reset to QUEUE_WAITING, so its other stored
            // fields are kept.
            if (record == null) {
                record = DownloadManagerV2.this.store.createRecord(task.getRequest(), DownloadStateV2.QUEUE_WAITING, DownloadErrorCode.SUCCESS);
                DownloadManagerV2.this.store.addRecord(record);
            } else {
                record.downloadState = DownloadStateV2.QUEUE_WAITING;
                DownloadManagerV2.this.store.updateRecord(record);
            }
            DownloadV2ActionResult result = new DownloadV2ActionResult(true, DownloadErrorCode.SUCCESS);
            // The ADD action is dispatched before the QUEUE_WAITING state change, so observers
            // receive the action result first.
            ListenerDispatcher.getInstance().dispatchAction(DownloadV2Action.ADD,
                    result, record, task.getResult().force);
            ListenerDispatcher.getInstance().dispatchStateChanged(DownloadStateV2.QUEUE_WAITING,
                    DownloadErrorCode.SUCCESS, record, task.getResult().force);
        }

        @Override
        public void onError(DownloadErrorCode code, DownloadTask task) {
            // A null task comes from DownloadApiImpl.start rejecting a "none" key with
            // KEY_INVALID, so markError records the error under "none".
            if (task == null) {
                markError(DownloadV2Action.ADD, code, "none");
                return;
            }
            // No addRecord or updateRecord is called here, unlike in onStart; the ERROR record is
            // built for the two notifications.
            DownloadRecord record = DownloadManagerV2.this.store.createRecord(task.getRequest(), DownloadStateV2.ERROR, code);
            DownloadV2ActionResult result = new DownloadV2ActionResult(false, code);
            ListenerDispatcher.getInstance().dispatchAction(DownloadV2Action.ADD, result, record, task.getResult().force);
            ListenerDispatcher.getInstance().dispatchStateChanged(DownloadStateV2.ERROR, code, record, task.getResult().force);
        }

        @Override
        public void onSuccess(DownloadTask task) {
            String key = DownloadV2Module.getTaskManager().getKey(task.getRequest());
            // When downloads should pause and this request does not ignore network state, a
            // PauseCommand with PAUSE_WAIT_FOR_WIFI goes to the front of the command queue. The
            // start is then not reported at all.
            if (DownloadV2Module.shouldPauseDownload() && task.getRequest() != null && !task.getRequest().isNeedIgnoreNetState()) {
                CommandQueue.getInstance().enqueueFirst(new PauseCommand(key, DownloadStateV2.PAUSE_WAIT_FOR_WIFI, DownloadManagerV2.this.store));
                return;
            }

            DownloadRecord record = DownloadManagerV2.this.store.getRecord(key);
            if (record == null) {
                markError(DownloadV2Action.START, DownloadErrorCode.NO_RECORD, key);
                return;
            }
            // The old flag is read before started is set to true. For example, a record with
            // started=false reports FIRST_DOWNLOADING once and saves started=true; every later
            // successful start reports DOWNLOADING.
            boolean started = record.started;
            record.downloadState = DownloadStateV2.DOWNLOADING;
            record.started = true;
            DownloadManagerV2.this.store.updateRecord(record);
            DownloadV2ActionResult result = new DownloadV2ActionResult(true, DownloadErrorCode.SUCCESS);
            ListenerDispatcher.getInstance().dispatchAction(DownloadV2Action.START, result, record, task.getResult().force);
            if (started) {
                ListenerDispatcher.getInstance().dispatchStateChanged(DownloadStateV2.DOWNLOADING, DownloadErrorCode.SUCCESS, record, task.getResult().force);
            } else {
                ListenerDispatcher.getInstance().dispatchStateChanged(DownloadStateV2.FIRST_DOWNLOADING, DownloadErrorCode.SUCCESS, record, task.getResult().force);
            }
        }

        @Override
        public void onFailure(DownloadErrorCode code, DownloadTask task) {
            if (task == null) {
                markError(DownloadV2Action.START, code, "none");
                return;
            }
            String key = DownloadV2Module.getTaskManager().getKey(task.getRequest());
            DownloadRecord record = DownloadManagerV2.this.store.getRecord(key);
            if (record == null) {
                markError(DownloadV2Action.START, DownloadErrorCode.NO_RECORD, key);
                return;
            }
            // DownloadApiImpl sends EXECUTE_TASK_EXECUTED when the matched task has already
            // executed, so the record stays DOWNLOADING instead of turning ERROR. Any other code
            // marks it ERROR.
            if (code.equals(DownloadErrorCode.EXECUTE_TASK_EXECUTED)) {
                record.downloadState = DownloadStateV2.DOWNLOADING;
            } else {
                record.downloadState = DownloadStateV2.ERROR;
            }
            DownloadManagerV2.this.store.updateRecord(record);
            DownloadV2ActionResult result = new DownloadV2ActionResult(true, code);
            ListenerDispatcher.getInstance().dispatchAction(DownloadV2Action.START, result, record, task.getResult().force);
            if (code.equals(DownloadErrorCode.EXECUTE_TASK_EXECUTED)) {
                ListenerDispatcher.getInstance().dispatchStateChanged(DownloadStateV2.DOWNLOADING, code, record, task.getResult().force);
            } else {
                ListenerDispatcher.getInstance().dispatchStateChanged(DownloadStateV2.ERROR, code, record, task.getResult().force);
            }
        }

        @Override
        public void onStop(DownloadTask task) {
            // A null task means no task matched the key to stop, so the error is recorded under
            // "none".
            if (task == null) {
                markError(DownloadV2Action.PAUSE, DownloadErrorCode.STOP_TASK_NOT_FOUND, "none");
                return;
            }
            String key = DownloadV2Module.getTaskManager().getKey(task.getRequest());
            DownloadRecord record = DownloadManagerV2.this.store.getRecord(key);
            if (record == null) {
                markError(DownloadV2Action.PAUSE, DownloadErrorCode.NO_RECORD, key);
                return;
            }
            // Both the new state and the dispatched action come from the task's result. A DELETE
            // state removes the record from the store instead of updating it, yet the same record
            // object is still passed to observers.
            record.downloadState = task.getResult().state;
            if (record.downloadState == DownloadStateV2.DELETE) {
                DownloadManagerV2.this.store.removeRecord(record.key);
            } else {
                DownloadManagerV2.this.store.updateRecord(record);
            }
            DownloadV2ActionResult result = new DownloadV2ActionResult(true, DownloadErrorCode.SUCCESS);
            ListenerDispatcher.getInstance().dispatchAction(task.getResult().action, result, record, task.getResult().force);
            ListenerDispatcher.getInstance().dispatchStateChanged(task.getResult().state, DownloadErrorCode.SUCCESS, record, task.getResult().force);
        }

        @Override
        public void onStopError(DownloadErrorCode code, DownloadTask task) {
            if (task == null) {
                markError(DownloadV2Action.PAUSE, DownloadErrorCode.STOP_TASK_NOT_FOUND, "none");
                return;
            }
            String key = DownloadV2Module.getTaskManager().getKey(task.getRequest());
            DownloadRecord record = DownloadManagerV2.this.store.getRecord(key);
            if (record == null) {
                markError(DownloadV2Action.PAUSE, DownloadErrorCode.NO_RECORD, key);
                return;
            }
            // Any stop error leaves the record in ERROR, and observers receive the specific code
            // through both the action result and the state change.
            record.downloadState = DownloadStateV2.ERROR;
            DownloadManagerV2.this.store.updateRecord(record);
            DownloadV2ActionResult result = new DownloadV2ActionResult(true, code);
            ListenerDispatcher.getInstance().dispatchAction(DownloadV2Action.PAUSE, result, record, task.getResult().force);
            ListenerDispatcher.getInstance().dispatchStateChanged(DownloadStateV2.ERROR, code, record, task.getResult().force);
        }

        @Override
        public void onProgress(long bytesRead, long contentLength, long speed, DownloadTask task) {
            String key = DownloadV2Module.getTaskManager().getKey(task.getRequest());
            DownloadRecord record = DownloadManagerV2.this.store.getRecord(key);
            // Progress for a key with no record only emits an ERROR/NO_RECORD state with force
            // false. The byte counts are dropped, and no addRecord is called for the record built
            // here.
            if (record == null) {
                record = DownloadManagerV2.this.store.createRecord(task.getRequest(), DownloadStateV2.ERROR, DownloadErrorCode.NO_RECORD);
                ListenerDispatcher.getInstance().dispatchStateChanged(DownloadStateV2.ERROR, DownloadErrorCode.NO_RECORD, record, false);
                return;
            }
            record.downloadState = DownloadStateV2.DOWNLOADING;
            // The in-memory record and its params are updated on every event, including those the
            // throttle holds back, so the next saved write carries the latest byte count.
            record.downloadedFileSize = bytesRead;
            record.downloadParams.setDownloadedFileSize(bytesRead);
            // The total is filled from contentLength only while it is still 0 and contentLength is
            // positive. For example, a total of 0 with contentLength 5000 becomes 5000, and a
            // later contentLength never overwrites that known total.
            if (record.downloadParams.totalFileSize() == 0 && contentLength > 0) {
                record.downloadParams.setTotalFileSize(contentLength);
            }
            // Persist and notify only when the throttle lets this update through
            if (DownloadManagerV2.this.throttle.isIntervalElapsed()) {
                DownloadManagerV2.this.store.updateRecord(record);
                ListenerDispatcher.getInstance().dispatchProgress(
                        key,
                        bytesRead,
                        speed,
                        record);
            }
        }

        @Override
        public void onRetry(RetryCounter counter, DownloadTask task) {
            String key = DownloadV2Module.getTaskManager().getKey(task.getRequest());
            DownloadRecord record = DownloadManagerV2.this.store.getRecord(key);
            if (record == null) {
                record = DownloadManagerV2.this.store.createRecord(task.getRequest(), DownloadStateV2.ERROR, DownloadErrorCode.NO_RECORD);
                ListenerDispatcher.getInstance().dispatchStateChanged(DownloadStateV2.ERROR, DownloadErrorCode.NO_RECORD, record, false);
                return;
            }
            record.downloadState = DownloadStateV2.FINISH;
            DownloadManagerV2.this.store.updateRecord(record);
            ListenerDispatcher.getInstance().dispatchStateChanged(DownloadStateV2.FINISH, DownloadErrorCode.SUCCESS, record, false);
        }

        @Override
        public void onException(DownloadErrorCode errCode, DownloadTask task, Throwable throwable) {
            // A missing record is handled the same way as in onProgress. Otherwise the record
            // becomes ERROR and observers get errCode; the Throwable is not passed on.
            String key = DownloadV2Module.getTaskManager().getKey(task.getRequest());
            DownloadRecord record = DownloadManagerV2.this.store.getRecord(key);
            if (record == null) {
                record = DownloadManagerV2.this.store.createRecord(task.getRequest(), DownloadStateV2.ERROR, DownloadErrorCode.NO_RECORD);
                ListenerDispatcher.getInstance().dispatchStateChanged(DownloadStateV2.ERROR, DownloadErrorCode.NO_RECORD, record, false);
                return;
            }
            record.downloadState = DownloadStateV2.ERROR;
            DownloadManagerV2.this.store.updateRecord(record);
            ListenerDispatcher.getInstance().dispatchStateChanged(DownloadStateV2.ERROR, errCode, record, false);
        }
    };

    public DownloadManagerV2(TaskStore store) {
        super(store);
        this.throttle = new Debouncer(100L);
        // The center gets an executor from getExecutor(1), this.listener for every task event, and
        // the handler's max task count. The api built on it is then stored in DownloadApiHolder.
        DownloadCenter center = new DownloadCenter.Builder().setExecutor(
                (ExecutorService) DownloadV2Module.getInstance()
                        .getExecutor(1))
                .setListener(this.listener)
                .setMaxTasks(DownloadV2Module.getHandler().getMaxTasks())
                .build();

        this.downloadApi = new DownloadApiImpl(center);
        DownloadApiHolder.setApi(downloadApi);
    }

    @Override
    public void addTask(final DownloadParams downloadParams) {
        // Public mutators never touch tasks directly; each one enqueues a command that carries
        // this.store on the shared CommandQueue.
        CommandQueue.getInstance().enqueue(new AddCommand(downloadParams, this.store));
    }

    @Override
    public void onCancel(final String key) {
        CommandQueue.getInstance().enqueue(new PauseCommand(key,
                DownloadStateV2.PAUSE_BY_USER, this.store));
    }

    @Override
    public void onRemove(final String key) {
        CommandQueue.getInstance().enqueue(new StartCommand(key, this.store));
    }

    @Override
    public void onError(final String key) {
        CommandQueue.getInstance().enqueue(new DeleteCommand(key, this.store));
    }

    @Override
    public void addTasks(List downloadParamsList) {
        // The raw list is passed unchanged to ListCommand, with no element type checked here.
        CommandQueue.getInstance().enqueue(new ListCommand(downloadParamsList, this.store));
    }

    @Override
    public void onStart() {
        // Runs once the store's records are posted back. FINISH records are skipped, and each
        // remaining record gets a new task from the module's dispatcher, all with force false. The
        // network check comes first: for example, a PAUSE_BY_USER record while downloads should
        // pause, and network state is not ignored, is paused with PAUSE_WAIT_FOR_WIFI. Other
        // PAUSE_BY_USER records keep PAUSE_BY_USER, and the rest are executed as START with
        // QUEUE_WAITING.
        queryRecords(new RecordsCallback<DownloadRecord>() {
            @Override
            public void onRecords(List<DownloadRecord> records) {
                if (AndroidUtils.isEmpty(records)) {
                    return;
                }
                // shouldPauseDownload is read once before the loop, so every record is judged
                // against the same value.
                boolean paused = DownloadV2Module.shouldPauseDownload();
                for (DownloadRecord record : records) {
                    DownloadApiHolder.getApi().release();
                    if (record.downloadState == DownloadStateV2.FINISH) {
                        continue;
                    }
                    if (paused && !record.downloadParams.isNeedIgnoreNetState()) {
                        DownloadV2Module.getDispatcher().createTask(downloadApi.getCenter(), record.downloadParams)
                                .resume(new DownloadActionRequest(DownloadV2Action.PAUSE, DownloadStateV2.PAUSE_WAIT_FOR_WIFI, false));
                    } else if (record.downloadState == DownloadStateV2.PAUSE_BY_USER) {
                        DownloadV2Module.getDispatcher().createTask(downloadApi.getCenter(), record.downloadParams)
                                .resume(new DownloadActionRequest(DownloadV2Action.PAUSE, DownloadStateV2.PAUSE_BY_USER, false));
                    } else {
                        DownloadV2Module.getDispatcher().createTask(downloadApi.getCenter(), record.downloadParams)
                                .execute(new DownloadActionRequest(DownloadV2Action.START, DownloadStateV2.QUEUE_WAITING, false));
                    }
                }
            }
        });
    }

    @Override
    public void onStop() {
        // Only existing records are acted on; no tasks are created. PAUSE_WAIT_FOR_WIFI and ERROR
        // records are left alone while downloads should pause, and otherwise are passed to
        // onRemove. DOWNLOADING and QUEUE_WAITING records get a PauseCommand with
        // PAUSE_WAIT_FOR_WIFI only while downloads should pause. FINISH and any other states, such
        // as PAUSE_BY_USER, are not touched.
        queryRecords(new RecordsCallback<DownloadRecord>() {
            @Override
            public void onRecords(List<DownloadRecord> records) {
                if (AndroidUtils.isEmpty(records)) {
                    return;
                }
                boolean paused = DownloadV2Module.shouldPauseDownload();
                for (DownloadRecord record : records) {
                    DownloadApiHolder.getApi().release();
                    if (record.downloadState == DownloadStateV2.FINISH) {
                        continue;
                    }
                    if (record.downloadState == DownloadStateV2.PAUSE_WAIT_FOR_WIFI || record.downloadState == DownloadStateV2.ERROR) {
                        if (paused) {
                            continue;
                        } else {
                            onRemove(record.key);
                            continue;
                        }
                    }
                    if (record.downloadState == DownloadStateV2.DOWNLOADING || record.downloadState == DownloadStateV2.QUEUE_WAITING) {
                        if (paused) {
                            CommandQueue.getInstance().enqueue(new PauseCommand(record.key, DownloadStateV2.PAUSE_WAIT_FOR_WIFI, DownloadManagerV2.this.store));
                        }
                    }
                }
            }
        });
    }

    @Override
    public void queryRecord(final String key, final RecordCallback recordCallback) {
        // The store read happens inside a Runnable posted through DownloadV2Module. The record
        // handed over may be null for an unknown key, and a null callback simply discards it.
        DownloadV2Module.getInstance().post(new Runnable() {
            @Override
            public void run() {
                DownloadRecord record = DownloadManagerV2.this.store.getRecord(key);
                if (recordCallback != null) {
                    recordCallback.onRecord(record);
                }
            }
        });
    }

    @Override
    public void queryRecords(final RecordsCallback listCallback) {
        // onStart and onStop both depend on this. Each of them checks the delivered list with
        // AndroidUtils.isEmpty before looping.
        DownloadV2Module.getInstance().post(new Runnable() {
            @Override
            public void run() {
                List<DownloadRecord> records = DownloadManagerV2.this.store.getAllRecords();
                if (listCallback != null) {
                    listCallback.onRecords(records);
                }
            }
        });
    }

    @Override
    public void addObserver(DownloadListener2 downloadListener) {
        // Observers registered here receive every action, state and progress dispatch made by the
        // listener above.
        ListenerDispatcher.getInstance().addListener(downloadListener);
    }

    /**
     * Marks the key's record ERROR through store.markRecord, then sets its key field, so failures
     * without a task still carry "none". It dispatches a failed action result and an ERROR state,
     * both with force false.
     */
    private void markError(DownloadV2Action action, DownloadErrorCode errCode, String key) {
        DownloadV2ActionResult result = new DownloadV2ActionResult(false, errCode);
        DownloadRecord record = this.store.markRecord(key, DownloadStateV2.ERROR, errCode);
        record.key = key;
        ListenerDispatcher.getInstance().dispatchAction(action, result, record, false);
        ListenerDispatcher.getInstance().dispatchStateChanged(DownloadStateV2.ERROR, errCode, record, false);
    }
}
