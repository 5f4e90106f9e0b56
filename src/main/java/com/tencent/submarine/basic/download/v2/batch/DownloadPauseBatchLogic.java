/*
 * Batch pause step: for each record it asks DownloadV2Server to stop the task with a PAUSE action
 * and PAUSE_BY_USER state. The single PAUSE result is left to arrive through DownloadV2Observer,
 * which the base class waits for.
 */
package com.tencent.submarine.basic.download.v2.batch;

import androidx.annotation.NonNull;

import com.tencent.submarine.basic.download.v2.db.bean.DownloadV2Record;
import com.tencent.submarine.basic.download.v2.dl.DownloadV2Server;
import com.tencent.submarine.basic.download.v2.dl.meta.DownloadContext;
import com.tencent.submarine.basic.download.v2.dl.meta.DownloadStateV2;
import com.tencent.submarine.basic.download.v2.dl.meta.DownloadV2Action;
import com.tencent.submarine.basic.download.v2.dl.meta.DownloadV2BatchAction;

public class DownloadPauseBatchLogic extends DownloadBatchLogic {

    @Override
    public boolean isStateMatched(DownloadStateV2 state) {
        // Only a user pause counts as done; other pausing states such as PAUSE_WAIT_FOR_WIFI do
        // not match.
        return state == DownloadStateV2.PAUSE_BY_USER;
    }

    @Override
    public DownloadV2Action getSingleAction() {
        return DownloadV2Action.PAUSE;
    }

    @Override
    public DownloadV2BatchAction getBatchAction() {
        return DownloadV2BatchAction.BATCH_PAUSE;
    }

    @Override
    public void onAction(@NonNull DownloadV2Record originRecord) {
        // The context carries the same PAUSE action that getSingleAction returns, so the base
        // class listener can match the result.
        DownloadContext context = new DownloadContext(DownloadV2Action.PAUSE, DownloadStateV2.PAUSE_BY_USER, true);
        // dl库暂停任务
        DownloadV2Server.get().stop(originRecord.key, context);
    }
}
