/*
 * Resumes one download on an io thread. A finished record is reported as a failed START. On a
 * carrier network, unless the record ignores network state, a PauseCommand with
 * PAUSE_WAIT_FOR_WIFI is queued instead. Otherwise the task is resumed as QUEUE_WAITING. The
 * finally block always signals CommandManager.
 */
package com.tencent.submarine.basic.download.v2.command;

import com.tencent.submarine.basic.download.v2.DownloadV2Module;
import com.tencent.submarine.basic.download.v2.db.DownloadDBApi;
import com.tencent.submarine.basic.download.v2.db.bean.DownloadV2Record;
import com.tencent.submarine.basic.download.v2.dl.DownloadV2Server;
import com.tencent.submarine.basic.download.v2.dl.meta.DownloadContext;
import com.tencent.submarine.basic.download.v2.dl.meta.DownloadErrorCode;
import com.tencent.submarine.basic.download.v2.dl.meta.DownloadStateV2;
import com.tencent.submarine.basic.download.v2.dl.meta.DownloadV2Action;
import com.tencent.submarine.basic.download.v2.dl.meta.DownloadV2ActionResult;
import com.tencent.submarine.basic.download.v2.dl.observer.DownloadV2Observer;

public class ResumeCommand extends DownloadApiCommand {

    private String mKey;

    public ResumeCommand(String key, DownloadDBApi dbApi) {
        super(dbApi);
        mKey = key;
    }

    @Override
    public void execute() {
        DownloadV2Module.threadProxy().io(() -> {
            try {
                DownloadV2Record record = mDBApi.synQuery(mKey);
                if (record != null && record.downloadState == DownloadStateV2.FINISH) {
                    DownloadV2ActionResult result = new DownloadV2ActionResult(false, DownloadErrorCode.STATE_HAS_FINISHED);
                    DownloadV2Observer.getInstance().onActionResult(DownloadV2Action.START, result, record, false);
                    DownloadV2Observer.getInstance().onUpdateState(DownloadStateV2.FINISH, DownloadErrorCode.STATE_HAS_FINISHED, record, false);
                    return;
                }
                // With no record the carrier check is skipped and the task is resumed. addToFirst
                // puts the pause ahead of all pending commands, before anything queued earlier.
                if (record != null && DownloadV2Module.needPauseByCarrier() && !record.downloadParams.isNeedIgnoreNetState()) {
                    // 需要在运营商网络下暂停且不忽略网络状态时，改为等待WiFi暂停
                    CommandManager.getInstance()
                            .addToFirst(new PauseCommand(mKey, DownloadStateV2.PAUSE_WAIT_FOR_WIFI, mDBApi));
                    // The return still passes through finally, so this command finishes and the
                    // queued pause starts next.
                    return;
                }
                // Same START action and QUEUE_WAITING state as the batch start step uses.
                DownloadContext context = new DownloadContext(DownloadV2Action.START, DownloadStateV2.QUEUE_WAITING, false);
                DownloadV2Server.get().resume(mKey, context);
            } finally {
                CommandManager.getInstance().onCommandFinished(this);
            }
        });
    }
}
