/*
 * Deletes one download task by id inside the Runnable posted to DownloadV2Module. It removes the
 * store record, sends the download API a request with DELETE action and DELETE state, then reports
 * to listeners. With a record, listeners get SUCCESS and the downloaded file is removed from disk.
 * Without one, the store marks the id as DELETE with NO_RECORD, and listeners get that code, still
 * as a successful action. Because it runs through CommandQueue, deletes keep the order in which
 * they were enqueued.
 */
package com.tencent.videolite.android.download.v2.command;

import com.tencent.videolite.android.basicapi.utils.FileUtil;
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
 * 删除下载任务
 */
public class DeleteCommand extends Command {

    /**
     * Key used both for the store record and for the download API call.
     */
    private String taskId;

    public DeleteCommand(String taskId, TaskStore taskStore) {
        super(taskStore);
        this.taskId = taskId;
    }

    /**
     * 这个删除任务， 整个过程是需要串行的，即，批量删除与批量清除的顺序是一致的
     */
    @Override
    public void execute() {
        DownloadV2Module.getInstance().post(new Runnable() {
            @Override
            public void run() {
                try {
                    // The record is removed before the API call, and this return value decides
                    // which branch reports the result.
                    DownloadRecord record = store.removeRecord(taskId);
                    DownloadActionRequest request = new DownloadActionRequest(DownloadV2Action.DELETE, DownloadStateV2.DELETE, false);
                    DownloadApiHolder.getApi().resume(taskId, request);

                    if (record != null) {//act as delete complete
                        DownloadV2ActionResult dlResult = new DownloadV2ActionResult(true, DownloadErrorCode.SUCCESS);
                        ListenerDispatcher.getInstance().dispatchAction(DownloadV2Action.DELETE, dlResult, record, false);
                        ListenerDispatcher.getInstance().dispatchStateChanged(DownloadStateV2.DELETE, DownloadErrorCode.SUCCESS, record, false);
                        // The file path comes from the removed record's params, so the file is
                        // only deleted when a record existed, and only after listeners were told.
                        FileUtil.deleteFileIfExists(record.downloadParams.filePath());
                    } else {
                        // removeRecord gave null, so markRecord supplies the record object passed
                        // to the listeners.
                        record = store.markRecord(taskId, DownloadStateV2.DELETE, DownloadErrorCode.NO_RECORD);
                        DownloadV2ActionResult dlResult = new DownloadV2ActionResult(true, DownloadErrorCode.NO_RECORD);
                        ListenerDispatcher.getInstance().dispatchAction(DownloadV2Action.DELETE, dlResult, record, false);
                        ListenerDispatcher.getInstance().dispatchStateChanged(DownloadStateV2.DELETE, DownloadErrorCode.NO_RECORD, record, false);
                    }
                } finally {
                    // finish runs even if the API or a listener throws, so the queue still
                    // advances.
                    CommandQueue.getInstance().finish(DeleteCommand.this);
                }
            }
        });
    }
}
