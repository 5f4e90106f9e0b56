/*
 * Handles a request to add a download. Inside the Runnable posted to DownloadV2Module it looks up
 * a record by the task manager's key. An existing record is either reported as finished, sent to a
 * wifi-wait pause, or restarted through StartCommand. With no record, the command checks free
 * storage and either reports failure or asks the download API to start the task. Every path ends
 * in CommandQueue.finish, so the next queued command can run.
 */
package com.tencent.videolite.android.download.v2.command;

import com.tencent.videolite.android.download.v2.DownloadV2Module;
import com.tencent.videolite.android.download.v2.dl.DownloadApiHolder;
import com.tencent.videolite.android.download.v2.dl.meta.DownloadActionRequest;
import com.tencent.submarine.basic.download.v2.dl.meta.DownloadErrorCode;
import com.tencent.videolite.android.download.v2.dl.meta.DownloadParams;
import com.tencent.videolite.android.download.v2.dl.meta.DownloadStateV2;
import com.tencent.videolite.android.download.v2.dl.meta.DownloadV2Action;
import com.tencent.videolite.android.download.v2.dl.meta.DownloadV2ActionResult;
import com.tencent.videolite.android.download.v2.dl.notify.ListenerDispatcher;
import com.tencent.videolite.android.download.v2.task.TaskStore;
import com.tencent.videolite.android.download.v2.task.info.DownloadRecord;
import com.tencent.videolite.android.storage.StorageDeviceManager;

public class AddCommand extends Command {

    /**
     * Parameters of the task being added; they give both the lookup key and the total file size
     * used by the storage check.
     */
    private DownloadParams taskInfo;

    public AddCommand(DownloadParams taskInfo, TaskStore store) {
        super(store);
        this.taskInfo = taskInfo;
    }

    @Override
    public void execute() {
        DownloadV2Module.getInstance().post(new Runnable() {
            @Override
            public void run() {
                // The try/finally makes finish run on every return and on exceptions; without it
                // this command would stay current and block the whole queue.
                try {
                    String key = DownloadV2Module.getTaskManager().getKey(taskInfo);
                    DownloadRecord record = store.getRecord(key);
                    if (record != null) {
                        // A finished task is not downloaded again: listeners get a failed ADD with
                        // STATE_HAS_FINISHED, then a FINISH state event for the same record.
                        if (record.downloadState == DownloadStateV2.FINISH) {
                            DownloadV2ActionResult result = new DownloadV2ActionResult(false, DownloadErrorCode.STATE_HAS_FINISHED);
                            ListenerDispatcher.getInstance().
                                    dispatchAction(DownloadV2Action.ADD, result, record, false);
                            ListenerDispatcher.getInstance().
                                    dispatchStateChanged(DownloadStateV2.FINISH, DownloadErrorCode.STATE_HAS_FINISHED, record, false);
                            return;
                        }

                        // When the module says downloads should pause and this task does not
                        // ignore network state, the task is paused in PAUSE_WAIT_FOR_WIFI instead
                        // of started.
                        if (DownloadV2Module.shouldPauseDownload() && !record.downloadParams.isNeedIgnoreNetState()) {
                            // enqueueFirst puts the command at the head while this AddCommand is
                            // still current, so runNext waits; once finish below removes this
                            // command, the queued one runs before any older entries.
                            CommandQueue.getInstance()
                                    .enqueueFirst(
                                            new PauseCommand(key, DownloadStateV2.PAUSE_WAIT_FOR_WIFI, store));
                            return;
                        }

                        // Other existing records go through StartCommand, which repeats the
                        // finished and network checks when it runs.
                        CommandQueue.getInstance().enqueueFirst(new StartCommand(key, store));
                        return;
                    }

                    // Only new tasks reach the space check; existing records skip it.
                    if (!StorageDeviceManager.hasEnoughSpace(taskInfo.totalFileSize())) {
                        DownloadErrorCode errorCode = DownloadErrorCode.STORAGE_SIZE_UN_ENOUGH;
                        DownloadV2ActionResult result = new DownloadV2ActionResult(false, errorCode);
                        // A record is created in UNKNOWN state with the storage error so listeners
                        // get a record object; only the ADD action is dispatched, with no
                        // state-change event.
                        DownloadRecord recoRecord = store.createRecord(taskInfo, DownloadStateV2.UNKNOWN, errorCode);
                        ListenerDispatcher.getInstance().dispatchAction(DownloadV2Action.ADD, result, recoRecord, false);
                        return;
                    }

                    //下载记录不存在，添加任务
                    DownloadActionRequest request = new DownloadActionRequest(DownloadV2Action.START, DownloadStateV2.QUEUE_WAITING, false);
                    DownloadApiHolder.getApi().start(taskInfo, request);
                } finally {
                    CommandQueue.getInstance().finish(AddCommand.this);
                }
            }
        });
    }
}
