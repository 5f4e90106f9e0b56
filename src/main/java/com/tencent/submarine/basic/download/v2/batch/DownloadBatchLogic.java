/*
 * Runs one kind of download operation over a list of records and reports one combined result.
 * Subclasses supply four things: the single action to wait for, the batch action to report, the
 * state that counts as done, and how to start the action for one record. synBatchAction registers
 * a listener on the shared DownloadV2Observer and fires onAction for every record. It then blocks
 * until each single result arrives or a timeout passes, unregisters the listener and publishes the
 * batch result with the list of records that succeeded.
 */
package com.tencent.submarine.basic.download.v2.batch;

import androidx.annotation.NonNull;

import com.tencent.qqlive.utils.Utils;
import com.tencent.submarine.basic.download.v2.db.bean.DownloadV2Record;
import com.tencent.submarine.basic.download.v2.dl.callback.DownloadV2BatchCallback;
import com.tencent.submarine.basic.download.v2.dl.meta.DownloadErrorCode;
import com.tencent.submarine.basic.download.v2.dl.meta.DownloadStateV2;
import com.tencent.submarine.basic.download.v2.dl.meta.DownloadV2Action;
import com.tencent.submarine.basic.download.v2.dl.meta.DownloadV2ActionResult;
import com.tencent.submarine.basic.download.v2.dl.meta.DownloadV2BatchAction;
import com.tencent.submarine.basic.download.v2.dl.observer.DownloadV2Observer;
import com.tencent.submarine.basic.injector.tracer.SimpleTracer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public abstract class DownloadBatchLogic {

    /**
     * Upper bound, in seconds, that synBatchAction blocks waiting for single results; after that
     * the batch is reported with whatever has arrived.
     */
    private static final int BATCH_TIME_OUT_SECOND = 8;

    public abstract boolean isStateMatched(DownloadStateV2 state);

    public abstract DownloadV2Action getSingleAction();

    public abstract DownloadV2BatchAction getBatchAction();

    public abstract void onAction(@NonNull DownloadV2Record record);

    /**
     * Keeps the records whose current downloadState the subclass accepts, in input order; an empty
     * input gives an empty list.
     */
    public List<DownloadV2Record> getSuccessList(List<DownloadV2Record> originRecordList) {
        List<DownloadV2Record> successList = new ArrayList<>();
        for (DownloadV2Record downloadRecord : originRecordList) {
            if (isStateMatched(downloadRecord.downloadState)) {
                successList.add(downloadRecord);
            }
        }
        return successList;
    }

    /**
     * 某一个操作的批量操作
     */
    public void synBatchAction(List<DownloadV2Record> originRecordList) {
        // An empty or missing list is reported at once as a failed batch with BATCH_NO_DATA and a
        // null record list, without registering a listener.
        if (Utils.isEmpty(originRecordList)) {
            SimpleTracer.trace("Download_Batch", "", "synBatchAction()  originRecordList == null");
            DownloadV2ActionResult batchActionResult = new DownloadV2ActionResult(false, DownloadErrorCode.BATCH_NO_DATA);
            DownloadV2Observer.getInstance().onBatchActionResult(getBatchAction(), batchActionResult, null);
            return;
        }

        // One-element array so the anonymous callback can increment a counter held in an
        // effectively final local.
        final int[] successCount = {0};
        final List<DownloadV2Record> successList = new ArrayList<>();
        int totalCount = originRecordList.size();
        // One count per input record; every single result for the matching action counts down,
        // whether it succeeded or not.
        CountDownLatch countDownLatch = new CountDownLatch(totalCount);

        // 内部监听子操作结果
        DownloadV2BatchCallback internalCallback = new DownloadV2BatchCallback() {

            @Override
            public void onActionResult(DownloadV2Action action, DownloadV2ActionResult result, @NonNull DownloadV2Record newRecord) {
                // Only the action type is checked, not the record key, so results for any other
                // action on the observer are ignored.
                if (action != getSingleAction()) {
                    return;
                }
                SimpleTracer.trace("Download_Batch", "", "single " + getSingleAction() + " result = " + result.isSuccess);
                // Callbacks may arrive on other threads, so the list and the counter are updated
                // together under the list's lock.
                synchronized (successList) {
                    if (result.isSuccess) {
                        successList.add(newRecord);
                        successCount[0]++;
                    }
                }
                countDownLatch.countDown();
            }
        };
        // Registered before any onAction call so that a result delivered synchronously inside
        // onAction is still counted.
        DownloadV2Observer.getInstance().registerObserver(internalCallback);

        SimpleTracer.trace("Download_Batch", "", "synBatchAction()  begin,  batch = " + getBatchAction());
        for (DownloadV2Record originRecord : originRecordList) {
            onAction(originRecord);
        }

        try {
            // Returns early once every result has arrived; on timeout or interruption the code
            // carries on and reports a partial result.
            countDownLatch.await(BATCH_TIME_OUT_SECOND, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        DownloadV2Observer.getInstance().unregisterObserver(internalCallback);
        final List<DownloadV2Record> reportList;
        final int reportCount;
        // Snapshot taken under the same lock in case a callback already running on another thread
        // is still writing.
        synchronized (successList) {
            reportList = new ArrayList<>(successList);
            reportCount = successCount[0];
        }
        // Example: three records with two successes and one missing result give reportCount 2, so
        // the batch fails with BATCH_PART_FAILED and carries a two-record list.
        boolean isWholeSuccess = reportCount == originRecordList.size();
        DownloadErrorCode errCode = isWholeSuccess ? DownloadErrorCode.SUCCESS : DownloadErrorCode.BATCH_PART_FAILED;
        SimpleTracer.trace("Download_Batch", "", "synBatchAction()  end, batch = " + getBatchAction() + " result = " + isWholeSuccess);
        DownloadV2ActionResult batchActionResult = new DownloadV2ActionResult(isWholeSuccess, errCode);
        DownloadV2Observer.getInstance().onBatchActionResult(getBatchAction(), batchActionResult, reportList);
    }
}
