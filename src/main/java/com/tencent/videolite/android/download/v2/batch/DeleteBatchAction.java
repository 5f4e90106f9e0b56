/*
 * Batch delete: for each record it removes the downloaded file, sends a DELETE request to the
 * download API, drops the record from the task store, and dispatches the DELETE action and state
 * itself. Every record is reported as a successful action, so BatchAction counts each one as
 * succeeded.
 */
package com.tencent.videolite.android.download.v2.batch;

import com.tencent.videolite.android.basicapi.utils.FileUtil;
import com.tencent.videolite.android.download.v2.dl.DownloadApiHolder;
import com.tencent.videolite.android.download.v2.dl.meta.DownloadActionRequest;
import com.tencent.submarine.basic.download.v2.dl.meta.DownloadErrorCode;
import com.tencent.videolite.android.download.v2.dl.meta.DownloadStateV2;
import com.tencent.videolite.android.download.v2.dl.meta.DownloadV2ActionResult;
import com.tencent.videolite.android.download.v2.dl.meta.DownloadV2Action;
import com.tencent.videolite.android.download.v2.dl.meta.DownloadV2BatchAction;
import com.tencent.videolite.android.download.v2.dl.notify.ListenerDispatcher;
import com.tencent.videolite.android.download.v2.task.TaskStore;
import com.tencent.videolite.android.download.v2.task.info.DownloadRecord;

public class DeleteBatchAction extends BatchAction {
    private TaskStore taskStore;

    public DeleteBatchAction(TaskStore taskStore) {
        this.taskStore = taskStore;
    }

    @Override
    protected void runSingle(DownloadRecord movie) {
        // Pairs the DELETE action with the DELETE state for the API call.
        DownloadActionRequest req = new DownloadActionRequest(DownloadV2Action.DELETE, DownloadStateV2.DELETE, true);
        // Requires downloadParams on the passed record; its file is deleted before the API call.
        FileUtil.deleteFileIfExists(movie.downloadParams.filePath());
        String key = movie.key;
        // The delete goes through the API's resume method, carrying the DELETE request.
        DownloadApiHolder.getApi().resume(key, req);
        // Removed from the store after the delete call, so the stored record is what gets dispatched and
        // cleaned up.
        DownloadRecord realMovie = taskStore.removeRecord(key);
        if (realMovie != null) {
            DownloadV2ActionResult downloadActionResult = new DownloadV2ActionResult(true, DownloadErrorCode.SUCCESS);
            ListenerDispatcher.getInstance().dispatchAction(DownloadV2Action.DELETE, downloadActionResult, realMovie, true);
            ListenerDispatcher.getInstance().dispatchStateChanged(DownloadStateV2.DELETE, DownloadErrorCode.SUCCESS, realMovie, true);
            // Deletes again using the stored record's path, which may differ from the passed
            // record's path.
            FileUtil.deleteFileIfExists(realMovie.downloadParams.filePath());
        } else {
            // When there is no stored record, the record returned by markRecord is dispatched with
            // NO_RECORD, still as a successful action.
            realMovie = taskStore.markRecord(key, DownloadStateV2.DELETE, DownloadErrorCode.NO_RECORD);
            DownloadV2ActionResult downloadActionResult = new DownloadV2ActionResult(true, DownloadErrorCode.NO_RECORD);
            ListenerDispatcher.getInstance().dispatchAction(DownloadV2Action.DELETE, downloadActionResult, realMovie, true);
            ListenerDispatcher.getInstance().dispatchStateChanged(DownloadStateV2.DELETE, DownloadErrorCode.NO_RECORD, realMovie, true);
        }
    }

    @Override
    protected DownloadV2BatchAction getBatchAction() {
        return DownloadV2BatchAction.BATCH_DELETE;
    }

    @Override
    protected DownloadV2Action getAction() {
        return DownloadV2Action.DELETE;
    }
}
