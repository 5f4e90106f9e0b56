/*
 * Batch delete step: for each record it deletes the local file, removes the task from
 * DownloadV2Server, deletes the database row and reports a single DELETE result and state through
 * DownloadV2Observer. The base class's listener counts that result. Every record's result is
 * flagged as success, also when no database row was found.
 */
package com.tencent.submarine.basic.download.v2.batch;

import androidx.annotation.NonNull;

import com.tencent.submarine.basic.basicapi.utils.FileUtil;
import com.tencent.submarine.basic.download.v2.db.DownloadDBApi;
import com.tencent.submarine.basic.download.v2.db.bean.DownloadV2Record;
import com.tencent.submarine.basic.download.v2.dl.DownloadV2Server;
import com.tencent.submarine.basic.download.v2.dl.meta.DownloadContext;
import com.tencent.submarine.basic.download.v2.dl.meta.DownloadErrorCode;
import com.tencent.submarine.basic.download.v2.dl.meta.DownloadStateV2;
import com.tencent.submarine.basic.download.v2.dl.meta.DownloadV2Action;
import com.tencent.submarine.basic.download.v2.dl.meta.DownloadV2ActionResult;
import com.tencent.submarine.basic.download.v2.dl.meta.DownloadV2BatchAction;
import com.tencent.submarine.basic.download.v2.dl.observer.DownloadV2Observer;

public class DownloadDeleteBatchLogic extends DownloadBatchLogic {

    /**
     * Database access used to delete the row by key and to build a placeholder record when none
     * exists.
     */
    private DownloadDBApi mDBApi;

    public DownloadDeleteBatchLogic(DownloadDBApi dbApi) {
        mDBApi = dbApi;
    }

    @Override
    public boolean isStateMatched(DownloadStateV2 state) {
        // Records already in DELETE state count as handled.
        return state == DownloadStateV2.DELETE;
    }

    @Override
    public DownloadV2Action getSingleAction() {
        return DownloadV2Action.DELETE;
    }

    @Override
    public DownloadV2BatchAction getBatchAction() {
        return DownloadV2BatchAction.BATCH_DELETE;
    }

    @Override
    public void onAction(@NonNull DownloadV2Record originRecord) {
        DownloadV2Action singleAction = DownloadV2Action.DELETE;
        DownloadStateV2 singleState = DownloadStateV2.DELETE;

        DownloadContext context = new DownloadContext(singleAction, singleState, true);
        // Path taken from the record passed in, and deleted before the row is removed.
        FileUtil.deleteFile(originRecord.downloadParams.filePath());
        String key = originRecord.key;

        // dl库移除任务
        DownloadV2Server.get().remove(key, context);

        // 删除数据库记录
        DownloadV2Record record = mDBApi.synDelete(key);
        // A null return means there was no row for the key.
        if (record != null) {
            DownloadV2ActionResult result = new DownloadV2ActionResult(true, DownloadErrorCode.SUCCESS);
            // Passes true here, as does the DownloadContext above, where DeleteCommand passes
            // false for the same calls.
            DownloadV2Observer.getInstance().onActionResult(singleAction, result, record, true);
            DownloadV2Observer.getInstance().onUpdateState(singleState, DownloadErrorCode.SUCCESS, record, true);
            // 删除文件
            FileUtil.deleteFile(record.downloadParams.filePath());
        } else {
            // No row: a placeholder record carrying NO_RECORD is reported so the listener still
            // gets one result for this key; the result is still flagged successful.
            DownloadV2Record errRecord = mDBApi.createErrRecord(key, singleState, DownloadErrorCode.NO_RECORD);
            DownloadV2ActionResult result = new DownloadV2ActionResult(true, DownloadErrorCode.NO_RECORD);
            DownloadV2Observer.getInstance().onActionResult(singleAction, result, errRecord, true);
            DownloadV2Observer.getInstance().onUpdateState(singleState, DownloadErrorCode.NO_RECORD, errRecord, true);
        }
    }
}
