/*
 * Starts one task by id inside the Runnable posted to DownloadV2Module. A finished record gets a
 * failed START with STATE_HAS_FINISHED. If downloads may run, or there is no record, or the task
 * ignores network state, the download API receives a START request targeting QUEUE_WAITING.
 * Otherwise a wifi-wait pause is queued at the head. finish runs last on every path.
 */
package com.tencent.videolite.android.download.v2.command;

import com.tencent.videolite.android.download.v2.DownloadV2Module;
import com.tencent.videolite.android.download.v2.dl.DownloadApiHolder;
import com.tencent.videolite.android.download.v2.dl.meta.DownloadActionRequest;
import com.tencent.submarine.basic.download.v2.dl.meta.DownloadErrorCode;
import com.tencent.videolite.android.download.v2.dl.meta.DownloadStateV2;
import com.tencent.videolite.android.download.v2.dl.meta.DownloadV2Action;
import com.tencent.videolite.android.download.v2.dl.meta.DownloadV2ActionResult;
import com.tencent.videolite.android.download.v2.dl.notify.ListenerDispatcher;
import com.tencent.videolite.android.download.v2.task.TaskStore;
import com.tencent.videolite.android.download.v2.task.info.DownloadRecord;

/**
 * 执行单个下载任务 命令
 */
public class StartCommand extends Command {

    /**
     * Key for both the store lookup and the download API call.
     */
    private String taskId;

    public StartCommand(String taskId, TaskStore store) {
        super(store);
        this.taskId = taskId;
    }

    @Override
    public void execute() {
        DownloadV2Module.getInstance().post(new Runnable() {
            @Override
            public void run() {
                try {
                    DownloadRecord record = store.getRecord(taskId);
                    if (record != null && record.downloadState == DownloadStateV2.FINISH) {
                        DownloadV2ActionResult dlResult = new DownloadV2ActionResult(false, DownloadErrorCode.STATE_HAS_FINISHED);
                        ListenerDispatcher.getInstance().dispatchAction(DownloadV2Action.START, dlResult, record, false);
                        ListenerDispatcher.getInstance().dispatchStateChanged(DownloadStateV2.FINISH, DownloadErrorCode.STATE_HAS_FINISHED, record, false);
                        return;
                    }

                    // Start when downloading is allowed, when there is no record, or when this task
                    // ignores network state. Otherwise it waits for wifi.
                    if (!DownloadV2Module.shouldPauseDownload() || record == null || record.downloadParams.isNeedIgnoreNetState()) {
                        DownloadActionRequest request = new DownloadActionRequest(DownloadV2Action.START, DownloadStateV2.QUEUE_WAITING, false);
                        DownloadApiHolder.getApi().cancel(taskId, request);
                        return;
                    }

                    // This command is still current, so the PauseCommand waits and then runs right
                    // after this finish, ahead of older queued commands.
                    CommandQueue.getInstance().enqueueFirst(new PauseCommand(taskId, DownloadStateV2.PAUSE_WAIT_FOR_WIFI, store));
                } finally {
                    CommandQueue.getInstance().finish(StartCommand.this);
                }
            }
        });
    }
}
