/*
 * Static entry points for batch start, pause and delete, each synchronized on the class so only
 * one batch runs at a time, and each blocking its caller for up to the batch wait. Start and pause
 * act on records queried from the downloader; the passed records only go out with the result.
 */
package com.tencent.videolite.android.ac.batch;

import com.tencent.qqlive.modules.vb.offlinedownload.export.IVBDownloadRecord;
import com.tencent.videolite.android.offlinevideo.api.data.model.OfflineRecord;
import com.tencent.videolite.android.offlinevideo.api.download.constants.OfflineDownloadState;

import java.util.List;

/**
 * @Description: 批量操作
 */
public class BatchActions {

    /*******************  批量操作 ************************/
    public synchronized static void startBatch(List<OfflineRecord> records){
        List<IVBDownloadRecord> startList = StartBatchAction.getStartableRecords();
        new StartBatchAction(records).runBatch(startList);
    }

    public synchronized static void pauseBatch(List<OfflineRecord> records){
        List<IVBDownloadRecord> stopList = PauseBatchAction.getPausableRecords();
        new PauseBatchAction(OfflineDownloadState.PAUSE_BY_USER, records).runBatch(stopList);
    }

    public synchronized static void deleteBatch(List<OfflineRecord> records){
        new DeleteBatchAction().runBatch(records);
    }

}
