/*
 * Batch delete: deletes each given offline record through the downloader holder and waits for
 * DELETE callbacks, reporting with the delete-specific error codes.
 */
package com.tencent.videolite.android.ac.batch;

import com.tencent.videolite.android.datamodel.model.OfflineConstants;
import com.tencent.videolite.android.offlinevideo.api.data.model.OfflineRecord;
import com.tencent.videolite.android.offlinevideo.api.download.OfflineDownloaderHolder;
import com.tencent.videolite.android.offlinevideo.api.download.constants.OfflineDownloadAction;
import com.tencent.videolite.android.offlinevideo.api.download.constants.OfflineDownloadBatchAction;

import java.util.List;

public class DeleteBatchAction extends BatchAction<OfflineRecord> {

    @Override
    protected void processItem(OfflineRecord record) {
        // The record is identified here by vid, groupId and definition, while the event cleanup in
        // runBatch uses only vid and definition.
        OfflineDownloaderHolder.getInstance().deleteDownload(record.vid, record.groupId, record.definition, true);
    }


    @Override
    protected OfflineConstants.OfflineErrorCode getNoDataErrorCode() {
        return OfflineConstants.OfflineErrorCode.ERROR_CODE_BATCH_DELETE_DATA_NON;
    }

    @Override
    protected OfflineConstants.OfflineErrorCode getTimeoutErrorCode() {
        return OfflineConstants.OfflineErrorCode.ERROR_CODE_BATCH_DELETE_TIMEOUT_OR_FAIL;
    }

    @Override
    protected OfflineDownloadBatchAction getBatchAction() {
        return OfflineDownloadBatchAction.BATCH_DELETE;
    }

    @Override
    protected OfflineDownloadAction getAction() {
        return OfflineDownloadAction.DELETE;
    }

    @Override
    protected List<OfflineRecord> filterRecords(List<OfflineRecord> originRecordList) {
        // The returned records go out with the batch result and have their stored request events
        // removed.
        return originRecordList;
    }
}
