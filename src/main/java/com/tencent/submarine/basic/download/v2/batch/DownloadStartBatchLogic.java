/*
 * Batch start step: each record is resumed in DownloadV2Server with a START action and
 * QUEUE_WAITING state. The START result comes back through DownloadV2Observer for the base class
 * to count.
 */
package com.tencent.submarine.basic.download.v2.batch;

import androidx.annotation.NonNull;

import com.tencent.submarine.basic.download.v2.db.bean.DownloadV2Record;
import com.tencent.submarine.basic.download.v2.dl.DownloadV2Server;
import com.tencent.submarine.basic.download.v2.dl.meta.DownloadContext;
import com.tencent.submarine.basic.download.v2.dl.meta.DownloadStateV2;
import com.tencent.submarine.basic.download.v2.dl.meta.DownloadV2Action;
import com.tencent.submarine.basic.download.v2.dl.meta.DownloadV2BatchAction;

public class DownloadStartBatchLogic extends DownloadBatchLogic {

    @Override
    public boolean isStateMatched(DownloadStateV2 state) {
        // Both queued and already running count as started, since a resumed task may be in either
        // state when checked.
        return state == DownloadStateV2.QUEUE_WAITING || state == DownloadStateV2.DOWNLOADING;
    }

    @Override
    public DownloadV2Action getSingleAction() {
        return DownloadV2Action.START;
    }

    @Override
    public DownloadV2BatchAction getBatchAction() {
        return DownloadV2BatchAction.BATCH_START;
    }

    @Override
    public void onAction(@NonNull DownloadV2Record originRecord) {
        // No finished-state or network check is made here; every record is resumed as given.
        DownloadContext context = new DownloadContext(DownloadV2Action.START, DownloadStateV2.QUEUE_WAITING, true);
        // dl库恢复任务
        DownloadV2Server.get().resume(originRecord.key, context);
    }
}
