/*
 * Batch pause: pauses each unfinished download that the downloader reports as neither paused nor
 * in error. Each item first gets a stored DownloadEvent carrying the pause state given to the
 * constructor, then its download is stopped, and runBatch waits for PAUSE callbacks. The caller's
 * OfflineRecord list is kept only to be returned by filterRecords, so that list has its events
 * cleared and is sent with the batch result, whichever downloads were actually stopped.
 */
package com.tencent.videolite.android.ac.batch;

import com.tencent.qqlive.modules.vb.offlinedownload.export.IVBDownloadRecord;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.apiinner.TVKFactoryManager;
import com.tencent.videolite.android.offline.OfflineDownloadListener;
import com.tencent.videolite.android.datamodel.model.OfflineConstants;
import com.tencent.videolite.android.offlinevideo.api.data.model.OfflineRecord;
import com.tencent.videolite.android.offlinevideo.api.download.DownloadEvent;
import com.tencent.videolite.android.offlinevideo.api.download.constants.OfflineDownloadAction;
import com.tencent.videolite.android.offlinevideo.api.download.constants.OfflineDownloadBatchAction;
import com.tencent.videolite.android.offlinevideo.api.download.constants.OfflineDownloadState;

import java.util.ArrayList;
import java.util.List;

public class PauseBatchAction extends BatchAction<IVBDownloadRecord> {
    /**
     * Pause state written into each item's event; BatchActions passes PAUSE_BY_USER.
     */
    private OfflineDownloadState state;
    private List<OfflineRecord> records;

    public PauseBatchAction(OfflineDownloadState state, List<OfflineRecord> records) {
        this.state = state;
        this.records = records;
    }

    /**
     * Queries the downloader afresh on each call; an empty result makes runBatch report the pause
     * no-data code.
     */
    public static List<IVBDownloadRecord> getPausableRecords() {
        List<IVBDownloadRecord> recordList = TVKFactoryManager.getDownloadManager().getUnFinishedRecords();
        List<IVBDownloadRecord> stoppableList = new ArrayList<>();
        for (IVBDownloadRecord record : recordList) {
            // 跳过已暂停(2)和出错(4)的记录
            if (record.getState() != 2
                    && record.getState() != 4) {
                stoppableList.add(record);
            }
        }
        return stoppableList;
    }

    @Override
    protected List<OfflineRecord> filterRecords(List<IVBDownloadRecord> originRecordList) {
        return records;
    }

    @Override
    protected void processItem(IVBDownloadRecord record) {
        // The event is stored under vid and format before stopDownload, so it is already in place
        // if the downloader reports the stop at once; when DownloadStateResolver gets a
        // DownloadEvent for raw state 2, it adopts that event's state.
        DownloadEvent event = new DownloadEvent(getAction(), state, true);
        OfflineDownloadListener.putEvent(record.getVid(), record.getFormat(), event);
        TVKFactoryManager.getDownloadManager().stopDownload(record.getVid(), record.getFormat());
    }

    @Override
    protected OfflineConstants.OfflineErrorCode getNoDataErrorCode() {
        return OfflineConstants.OfflineErrorCode.ERROR_CODE_BATCH_PAUSE_DATA_NON;
    }

    @Override
    protected OfflineConstants.OfflineErrorCode getTimeoutErrorCode() {
        return OfflineConstants.OfflineErrorCode.ERROR_CODE_BATCH_PAUSE_TIMEOUT_OR_FAIL;
    }

    @Override
    protected OfflineDownloadBatchAction getBatchAction() {
        return OfflineDownloadBatchAction.BATCH_PAUSE;
    }

    @Override
    protected OfflineDownloadAction getAction() {
        return OfflineDownloadAction.PAUSE;
    }
}
