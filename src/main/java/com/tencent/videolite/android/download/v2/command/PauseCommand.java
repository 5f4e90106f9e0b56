/*
 * Pauses one task by id inside the Runnable posted to DownloadV2Module. The pause state must pass
 * DownloadStateV2.isPausing. A finished record is reported as a failed PAUSE with
 * STATE_HAS_FINISHED. Otherwise the download API gets a PAUSE request carrying that state.
 * AddCommand and StartCommand queue this command with PAUSE_WAIT_FOR_WIFI when downloads should
 * wait for wifi.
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
 * 暂停下载
 */
public class PauseCommand extends Command {

    /**
     * Target pause state; it is checked only when the command runs, not in the constructor.
     */
    private DownloadStateV2 pauseState;
    private String taskId;

    public PauseCommand(String taskId, DownloadStateV2 pauseState, TaskStore store) {
        super(store);
        this.taskId = taskId;
        this.pauseState = pauseState;
    }

    @Override
    public void execute() {
        DownloadV2Module.getInstance().post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (!DownloadStateV2.isPausing(pauseState)) {
                        // The exception leaves run, but the finally block still calls finish, so
                        // an invalid state does not block the queue.
                        throw new IllegalArgumentException("pauseState err : " + pauseState);
                    }

                    DownloadRecord record = store.getRecord(taskId);
                    // A missing record does not stop the pause; only a record already in FINISH
                    // skips the API call.
                    if (record != null && record.downloadState == DownloadStateV2.FINISH) {
                        DownloadV2ActionResult dlResult = new DownloadV2ActionResult(false, DownloadErrorCode.STATE_HAS_FINISHED);
                        ListenerDispatcher.getInstance().dispatchAction(DownloadV2Action.PAUSE, dlResult, record, false);
                        ListenerDispatcher.getInstance().dispatchStateChanged(DownloadStateV2.FINISH, DownloadErrorCode.STATE_HAS_FINISHED, record, false);
                        return;
                    }
                    DownloadActionRequest request = new DownloadActionRequest(DownloadV2Action.PAUSE, pauseState, false);
                    DownloadApiHolder.getApi().pause(taskId, request);
                } finally {
                    CommandQueue.getInstance().finish(PauseCommand.this);
                }
            }
        });
    }
}
