/*
 * Runs one action over a list of items and reports a single combined outcome. runBatch registers a
 * global listener, calls the subclass's processItem on each item, then waits up to 8 seconds for
 * one matching per-item callback per item, counting the successes. It then unregisters the
 * listener, clears stored events for the records that filterRecords returns, and dispatches the
 * batch result with those records. Subclasses supply the per-item work, the action type to wait
 * for, and the error codes.
 */
package com.tencent.videolite.android.ac.batch;

import com.tencent.qqlive.downloadproxy.tvkhttpproxy.apiinner.TVKFactoryManager;
import com.tencent.videolite.android.offline.OfflineDownloadListener;
import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.videolite.android.datamodel.model.OfflineConstants;
import com.tencent.videolite.android.log2.TraceLog;
import com.tencent.videolite.android.offlinevideo.api.data.model.OfflineRecord;
import com.tencent.videolite.android.offlinevideo.api.download.listener.DownloadListenerDispatcher;
import com.tencent.videolite.android.offlinevideo.api.download.listener.GlobalDownloadListener;
import com.tencent.videolite.android.offlinevideo.api.download.constants.OfflineActionResult;
import com.tencent.videolite.android.offlinevideo.api.download.constants.OfflineDownloadAction;
import com.tencent.videolite.android.offlinevideo.api.download.constants.OfflineDownloadBatchAction;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * @Description: 下载批量操作
 */
public abstract class BatchAction<T> {

    public void runBatch(List<T> originRecordList) {
        // A null or empty list dispatches a failure with the subclass's no-data code and null
        // records, without registering a listener or waiting.
        if (AndroidUtils.isEmpty(originRecordList)) {
            TraceLog.trace("offline_batch", "", "synBatchAction()  originRecordList == null");
            OfflineActionResult batchResult = new OfflineActionResult(false, getNoDataErrorCode());
            DownloadListenerDispatcher.getInstance().dispatchBatchAction(getBatchAction(), batchResult, null);
            return;
        }

        // A one-element array lets the anonymous listener update the count, since it can only
        // capture effectively final locals.
        final int[] numberOfSuccess = {0};
        // One count per item, so the wait ends early once as many matching callbacks as items have
        // arrived.
        final CountDownLatch countDownLatch = new CountDownLatch(originRecordList.size());
        GlobalDownloadListener downloadListener = new GlobalDownloadListener() {
            @Override
            public void onAction(OfflineDownloadAction action, OfflineActionResult result, OfflineRecord record) {
                // Callbacks for any other action type are ignored, so they neither count as
                // successes nor release the latch.
                if (action != getAction()) {
                    return;
                }
                TraceLog.trace("offline_batch", "", "single " + getAction() + " result = " + result.isSuccess);
                if (result.isSuccess) {
                    numberOfSuccess[0]++;
                }
                // Failed items count down too, so a failure shortens the wait instead of running
                // it to the full 8 seconds.
                countDownLatch.countDown();
            }
        };
        // Registered before any item is processed so that callbacks fired during processItem are
        // not missed.
        DownloadListenerDispatcher.getInstance().addListener(downloadListener);
        TraceLog.trace("offline_batch", "", "synBatchAction()  begin,  batch = " + getBatchAction());
        for (T record : originRecordList) {
            processItem(record);
        }
        try {
            // The returned boolean is not checked, so a timeout shows up only as fewer successes
            // than items.
            countDownLatch.await(8, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            // An interrupt ends the wait early, and the batch is judged on the successes counted
            // so far.
            e.printStackTrace();
        }


        // Removed after the wait so that later callbacks no longer touch this run's counter or
        // latch.
        DownloadListenerDispatcher.getInstance().removeListener(downloadListener);


        List<OfflineRecord> result = filterRecords(originRecordList);
        if (!AndroidUtils.isEmpty(result)) {
            // 清除这些记录在下载器中保存的用户数据
            for (OfflineRecord record : result) {
                OfflineDownloadListener.removeEvent(record.vid, record.definition);
            }
        }


        boolean isBatchSuccess = false;
        // Success needs every item to report success in time. For example, 3 items with 2
        // successes, or with a third callback arriving after 8 seconds, give false and the
        // timeout-or-fail code.
        if (numberOfSuccess[0] == originRecordList.size()) {
            isBatchSuccess = true;
        }
        OfflineConstants.OfflineErrorCode errorCode = isBatchSuccess
                ? OfflineConstants.OfflineErrorCode.ERROR_CODE_SUCCESS : getTimeoutErrorCode();

        TraceLog.trace("offline_batch", "", "synBatchAction()  end, batch = " + getBatchAction() + " result = " + isBatchSuccess);

        OfflineActionResult batchResult = new OfflineActionResult(isBatchSuccess, errorCode);
        DownloadListenerDispatcher.getInstance().dispatchBatchAction(getBatchAction(), batchResult, result);
    }

    protected abstract void processItem(T t);

    protected abstract OfflineConstants.OfflineErrorCode getNoDataErrorCode();

    protected abstract OfflineConstants.OfflineErrorCode getTimeoutErrorCode();

    protected abstract OfflineDownloadBatchAction getBatchAction();

    protected abstract OfflineDownloadAction getAction();

    protected abstract List<OfflineRecord> filterRecords(List<T> originRecordList);


}
