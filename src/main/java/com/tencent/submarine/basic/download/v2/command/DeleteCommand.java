/*
 * Deletes one download on an io thread. It removes the database row, tells DownloadV2Server to
 * drop the task, reports a DELETE result and state through DownloadV2Observer, and then deletes
 * the local file. The finally block always signals CommandManager, so the queue moves on even if a
 * step throws.
 */
package com.tencent.submarine.basic.download.v2.command;

import com.tencent.submarine.basic.basicapi.utils.FileUtil;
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

public class DeleteCommand extends DownloadApiCommand {

    private String mKey;
    /**
     * Set by the caller before execute. When true, mKey is passed to synDeleteByPkg and the flag
     * is copied onto the reported record.
     */
    public boolean mDeleteAfterInstalled;

    public DeleteCommand(String key, DownloadDBApi dbApi) {
        super(dbApi);
        mKey = key;
    }

    @Override
    public void execute() {
        DownloadV2Module.threadProxy().io(() -> {
            try {
                // 删除数据库记录
                DownloadV2Record record;
                if (mDeleteAfterInstalled) {
                    //安装后删除
                    record = mDBApi.synDeleteByPkg(mKey);
                } else {
                    // The record returned by the delete supplies the data reported below and the
                    // file path.
                    record = mDBApi.synDelete(mKey);
                }
                DownloadV2Action singleAction = DownloadV2Action.DELETE;
                DownloadStateV2 singleState = DownloadStateV2.DELETE;

                // 停止下载
                DownloadContext context = new DownloadContext(singleAction, singleState, false);
                // Runs whether or not a row was found.
                DownloadV2Server.get().remove(mKey, context);

                if (record != null) {
                    // 通知UI
                    record.deleteAfterInstalled = mDeleteAfterInstalled;
                    DownloadV2ActionResult result = new DownloadV2ActionResult(true, DownloadErrorCode.SUCCESS);
                    DownloadV2Observer.getInstance().onActionResult(singleAction, result, record, false);
                    DownloadV2Observer.getInstance().onUpdateState(singleState, DownloadErrorCode.SUCCESS, record, false);
                    // 删除文件
                    FileUtil.deleteFile(record.downloadParams.filePath());
                } else {
                    // No row: a placeholder record with NO_RECORD is reported, and the result is
                    // still flagged successful.
                    DownloadV2Record errRecord = mDBApi.createErrRecord(mKey, singleState, DownloadErrorCode.NO_RECORD);
                    DownloadV2ActionResult result = new DownloadV2ActionResult(true, DownloadErrorCode.NO_RECORD);
                    DownloadV2Observer.getInstance().onActionResult(singleAction, result, errRecord, false);
                    DownloadV2Observer.getInstance().onUpdateState(singleState, DownloadErrorCode.NO_RECORD, errRecord, false);
                }
            } finally {
                CommandManager.getInstance().onCommandFinished(this);
            }
        });
    }
}
