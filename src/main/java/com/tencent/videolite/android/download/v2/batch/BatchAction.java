/*
 * Runs one action over a list of records and reports a single batch result. Subclasses start the
 * per-record work in runSingle, and completion is observed through ListenerDispatcher, where a
 * temporary listener counts results whose action matches getAction. synBatchAction blocks the
 * calling thread until every record has reported or eight seconds pass. It then dispatches the
 * batch outcome with the records that succeeded.
 */
package com.tencent.videolite.android.download.v2.batch;

import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.videolite.android.log2.TraceLog;
import com.tencent.videolite.android.download.v2.dl.listener.DefaultListener;
import com.tencent.submarine.basic.download.v2.dl.meta.DownloadErrorCode;
import com.tencent.videolite.android.download.v2.dl.meta.DownloadV2ActionResult;
import com.tencent.videolite.android.download.v2.dl.meta.DownloadV2Action;
import com.tencent.videolite.android.download.v2.dl.meta.DownloadV2BatchAction;
import com.tencent.videolite.android.download.v2.dl.notify.ListenerDispatcher;
import com.tencent.videolite.android.download.v2.task.info.DownloadRecord;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public abstract class BatchAction {
    protected abstract void runSingle(DownloadRecord downloadRecord);

    protected abstract DownloadV2Action getAction();

    protected abstract DownloadV2BatchAction getBatchAction();

    public void synBatchAction(List<DownloadRecord> originRecordList) {
        // A null or empty list reports BATCH_NO_DATA with no records and registers no listener.
        if (AndroidUtils.isEmpty(originRecordList)) {
            TraceLog.trace("Download_Batch", "", "synBatchAction()  originRecordList == null");
            DownloadV2ActionResult downloadV2ActionResult = new DownloadV2ActionResult(false, DownloadErrorCode.BATCH_NO_DATA);
            ListenerDispatcher.getInstance().dispatchBatchAction(getBatchAction(), downloadV2ActionResult, null);
            return;
        }
        // One-element array so the listener can update the count; the count and the list are both
        // guarded by the successRecords lock.
        final int[] successCount = {0};
        final List<DownloadRecord> successRecords = new ArrayList<>();
        // One count per record; each matching result counts down, whether it succeeded or failed.
        final CountDownLatch latch = new CountDownLatch(originRecordList.size());
        final DefaultListener listener = new DefaultListener() {
            @Override
            public void onAction(DownloadV2Action action, DownloadV2ActionResult result, DownloadRecord record) {
                if (action != getAction()) {
                    return;
                }
                TraceLog.trace("Download_Batch", "", "single " + getAction() + " result = " + result.isSuccess);
                synchronized (successRecords) {
                    if (result.isSuccess) {
                        successRecords.add(record);
                        successCount[0] += 1;
                    }
                }
                latch.countDown();
            }
        };
        // Added before any runSingle call, so results dispatched during the loop are seen.
        ListenerDispatcher.getInstance().addListener(listener);
        TraceLog.trace("Download_Batch", "", "synBatchAction()  begin,  batch = " + getBatchAction());
        for (final DownloadRecord movie : originRecordList) {
            runSingle(movie);
        }
        // 最多等待8秒收集各条记录的执行结果
        try {
            // The await result is ignored: records that have not reported by the timeout count as
            // failures.
            latch.await(8, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        ListenerDispatcher.getInstance().removeListener(listener);
        final List<DownloadRecord> reportRecords;
        final int reportCount;
        // Copied under the same lock the listener uses, giving a consistent count and list.
        synchronized (successRecords) {
            reportRecords = new ArrayList<>(successRecords);
            reportCount = successCount[0];
        }
        // For example, 5 records with 4 successes in time gives false, BATCH_PART_FAILED and those
        // 4 records.
        boolean isAllSuccess = reportCount == originRecordList.size();
        DownloadErrorCode downloadErrNo = isAllSuccess ? DownloadErrorCode.SUCCESS : DownloadErrorCode.BATCH_PART_FAILED;

        TraceLog.trace("Download_Batch", "", "synBatchAction()  end, batch = " + getBatchAction() + " result = " + isAllSuccess);
        DownloadV2ActionResult downloadV2ActionResult = new DownloadV2ActionResult(isAllSuccess, downloadErrNo);
        ListenerDispatcher.getInstance().dispatchBatchAction(getBatchAction(), downloadV2ActionResult, reportRecords);
    }
}
