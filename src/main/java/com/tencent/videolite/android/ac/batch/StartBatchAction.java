/*
 * Batch start: starts each unfinished download that the downloader reports as neither downloading
 * nor in error. For each one it builds a download parameter carrying request headers from the
 * offline module's delegate, stores a START event with queue-waiting state, and asks the
 * downloader to start; runBatch then waits for START callbacks. The caller's records are held only
 * for filterRecords, so they, not the started downloads, have their events cleared and go out with
 * the result.
 */
package com.tencent.videolite.android.ac.batch;

import com.tencent.qqlive.modules.vb.offlinedownload.export.IVBDownloadRecord;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.api.TVKDownloadParam;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.apiinner.TVKFactoryManager;
import com.tencent.videolite.android.datamodel.model.OfflineConstants;
import com.tencent.videolite.android.offline.OfflineDownloadListener;
import com.tencent.videolite.android.offlinevideo.OfflineModule;
import com.tencent.videolite.android.offlinevideo.api.data.model.OfflineRecord;
import com.tencent.videolite.android.offlinevideo.api.download.DownloadEvent;
import com.tencent.videolite.android.offlinevideo.api.download.constants.OfflineDownloadAction;
import com.tencent.videolite.android.offlinevideo.api.download.constants.OfflineDownloadBatchAction;
import com.tencent.videolite.android.offlinevideo.api.download.constants.OfflineDownloadState;

import java.util.ArrayList;
import java.util.List;

public class StartBatchAction extends BatchAction<IVBDownloadRecord> {
    /**
     * The caller's records, returned unchanged by filterRecords and not used to choose which
     * downloads start.
     */
    private List<OfflineRecord> records;

    public StartBatchAction(List<OfflineRecord> records) {
        this.records = records;
    }

    /**
     * Rebuilt from the downloader on every call; for example, records in states 0, 1, 2 and 4
     * yield only those in 0 and 2.
     */
    public static List<IVBDownloadRecord> getStartableRecords() {
        List<IVBDownloadRecord> recordList = TVKFactoryManager.getDownloadManager().getUnFinishedRecords();
        List<IVBDownloadRecord> stoppableList = new ArrayList<>();
        for (IVBDownloadRecord record : recordList) {
            // 跳过下载中(1)和出错(4)的记录
            if (record.getState() != 1
                    && record.getState() != 4) {
                stoppableList.add(record);
            }
        }
        return stoppableList;
    }

    @Override
    protected List<OfflineRecord> filterRecords(List originRecordList) {
        return records;
    }

    @Override
    protected void processItem(IVBDownloadRecord record) {
        TVKDownloadParam downloadParam = new TVKDownloadParam(record.getVid(), record.getFormat(), record.isCharge());
        // Headers are looked up by the record's format.
        downloadParam.setRequestExtParamMap(OfflineModule.getDelegate().getHeaders(record.getFormat()));
        DownloadEvent event = new DownloadEvent(OfflineDownloadAction.START, OfflineDownloadState.QUEUE_WAITING, true);
        // Stored before startDownload so the event exists whenever the downloader reports; its
        // state is QUEUE_WAITING whatever the record's current state is.
        OfflineDownloadListener.putEvent(record.getVid(), record.getFormat(), event);
        // The second argument is null, so the batch learns the outcome only through the global
        // listener registered in runBatch.
        TVKFactoryManager.getDownloadManager().startDownload(downloadParam, null);
    }


    @Override
    protected OfflineConstants.OfflineErrorCode getNoDataErrorCode() {
        return OfflineConstants.OfflineErrorCode.ERROR_CODE_BATCH_START_DATA_NON;
    }

    @Override
    protected OfflineConstants.OfflineErrorCode getTimeoutErrorCode() {
        return OfflineConstants.OfflineErrorCode.ERROR_CODE_BATCH_START_TIMEOUT_OR_FAIL;
    }

    @Override
    protected OfflineDownloadBatchAction getBatchAction() {
        return OfflineDownloadBatchAction.BATCH_START;
    }

    @Override
    protected OfflineDownloadAction getAction() {
        return OfflineDownloadAction.START;
    }
}
