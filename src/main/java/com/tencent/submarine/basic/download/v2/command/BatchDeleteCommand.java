/*
 * Queued command that runs a batch delete over the given records on an io thread, then tells
 * CommandManager it finished so the next queued command can start. synBatchAction blocks up to its
 * timeout, so later commands wait for the whole batch.
 */
package com.tencent.submarine.basic.download.v2.command;

import com.tencent.submarine.basic.download.v2.DownloadV2Module;
import com.tencent.submarine.basic.download.v2.batch.DownloadDeleteBatchLogic;
import com.tencent.submarine.basic.download.v2.db.DownloadDBApi;

import java.util.List;

public class BatchDeleteCommand extends DownloadApiCommand {

    private List mDownloadRecords;

    public BatchDeleteCommand(List downloadRecords, DownloadDBApi dbApi) {
        super(dbApi);
        mDownloadRecords = downloadRecords;
    }

    @Override
    public void execute() {
        // Handed off to the io thread so execute, called under CommandManager's lock, returns at
        // once.
        DownloadV2Module.threadProxy().io(() -> {
            new DownloadDeleteBatchLogic(mDBApi).synBatchAction(mDownloadRecords);
            CommandManager.getInstance().onCommandFinished(this);
        });
    }
}
