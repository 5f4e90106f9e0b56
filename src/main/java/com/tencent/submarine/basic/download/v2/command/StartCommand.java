/*
 * Handles a start request on the IO thread. It looks up any existing record by the generated key
 * and then takes one of three paths. A finished download whose file still exists is reported to
 * observers. An error record, or a finished record whose file is gone, is deleted so it starts
 * over. Any other existing record is handed to a queued pause or resume command. A new download is
 * checked for free storage and then passed to the downloader with a START context in QUEUE_WAITING
 * state.
 */
package com.tencent.submarine.basic.download.v2.command;

import com.tencent.qqlive.utils.StringUtils;
import com.tencent.submarine.basic.download.v2.DownloadV2Module;
import com.tencent.submarine.basic.download.v2.db.DownloadDBApi;
import com.tencent.submarine.basic.download.v2.db.bean.DownloadV2Record;
import com.tencent.submarine.basic.download.v2.dl.DownloadV2Server;
import com.tencent.submarine.basic.download.v2.dl.meta.DownloadContext;
import com.tencent.submarine.basic.download.v2.dl.meta.DownloadErrorCode;
import com.tencent.submarine.basic.download.v2.dl.meta.DownloadParams;
import com.tencent.submarine.basic.download.v2.dl.meta.DownloadStateV2;
import com.tencent.submarine.basic.download.v2.dl.meta.DownloadV2Action;
import com.tencent.submarine.basic.download.v2.dl.meta.DownloadV2ActionResult;
import com.tencent.submarine.basic.download.v2.dl.observer.DownloadV2Observer;
import com.tencent.submarine.basic.storage.StorageMgr;

import java.io.File;

public class StartCommand extends DownloadApiCommand {

    /**
     * Parameters of the download to start; also the source of the record key and, through
     * checkFileExists, of the target file path.
     */
    private DownloadParams downloadParams;

    public StartCommand(DownloadParams downloadParams, DownloadDBApi dbApi) {
        super(dbApi);
        this.downloadParams = downloadParams;
    }

    /**
     * 判断下载参数对应的文件是否存在
     */
    private boolean checkFileExists() {
        // Null params or an empty path count as an absent file, so a FINISH record then takes the
        // delete-and-restart path.
        if (downloadParams != null) {
            String filePath = downloadParams.filePath();
            if (!StringUtils.isEmpty(filePath)) {
                File file = new File(filePath);
                return file.exists();
            }
        }
        return false;
    }

    @Override
    public void execute() {
        // All database, storage and downloader work below runs inside this io task.
        DownloadV2Module.threadProxy().io(() -> {
            try {
                // 查询数据库，看当前是否存在record
                String key = DownloadV2Module.keyGenerator().generateKeyFromParams(downloadParams);
                DownloadV2Record downloadRecordForUI = mDBApi.synQuery(key);
                if (downloadRecordForUI != null) {
                    // firstInstall is set to true here and cleared only on the
                    // finished-and-present path, before observers see the record.
                    downloadRecordForUI.firstInstall = true;
                    if (downloadRecordForUI.downloadState == DownloadStateV2.FINISH && checkFileExists()) {
                        downloadRecordForUI.firstInstall = false;
                        // 下载完成，且文件存在
                        DownloadErrorCode errorCode = DownloadErrorCode.STATE_HAS_FINISHED;
                        DownloadV2ActionResult downloadActionResult = new DownloadV2ActionResult(false, errorCode);
                        // The ADD action is reported as unsuccessful with STATE_HAS_FINISHED, then
                        // FINISH is repeated as a state update so listeners show the completed
                        // download.
                        DownloadV2Observer.getInstance().onActionResult(DownloadV2Action.ADD, downloadActionResult, downloadRecordForUI, false);
                        DownloadV2Observer.getInstance().onUpdateState(DownloadStateV2.FINISH, errorCode, downloadRecordForUI, false);
                        return;
                    }
                    // Reached with ERROR, or with FINISH when the file is missing; the record is
                    // deleted and control falls through to the storage check and a fresh start.
                    if (downloadRecordForUI.downloadState == DownloadStateV2.ERROR || downloadRecordForUI.downloadState == DownloadStateV2.FINISH) {
                        // 出错或已完成但文件不存在的记录，删除后重新下载
                        mDBApi.synDelete(key);
                    } else {
                        // 如果当前在继续下载的过程中，需要检查网络
                        if (DownloadV2Module.needPauseByCarrier() && !downloadRecordForUI.downloadParams.isNeedIgnoreNetState()) {
                            // 运营商网络下暂停，等待WiFi
                            CommandManager.getInstance().addToFirst(new PauseCommand(key, DownloadStateV2.PAUSE_WAIT_FOR_WIFI, mDBApi));
                        } else {
                            // Resume is chosen unless carrier-network pausing is on and the
                            // record's own params do not ignore network state; either command goes
                            // to the front of the queue.
                            CommandManager.getInstance().addToFirst(new ResumeCommand(key, mDBApi));
                        }
                        // An existing unfinished record is never restarted here; the queued pause
                        // or resume command takes over.
                        return;
                    }
                }

                // The new params' totalFileSize is checked against free storage before any
                // download begins.
                if (!StorageMgr.synIsStorageSizeEnough(downloadParams.totalFileSize())) {
                    // 存储空间不足
                    DownloadV2ActionResult downloadActionResult = new DownloadV2ActionResult(false, DownloadErrorCode.STORAGE_SIZE_UN_ENOUGH);
                    // A record in UNKNOWN state with STORAGE_SIZE_UN_ENOUGH is built so observers
                    // of the failed ADD receive a record carrying the error.
                    DownloadV2Record downloadV2Record = mDBApi.create(downloadParams, DownloadStateV2.UNKNOWN, DownloadErrorCode.STORAGE_SIZE_UN_ENOUGH);
                    DownloadV2Observer.getInstance().onActionResult(DownloadV2Action.ADD, downloadActionResult, downloadV2Record, false);
                    return;
                }

                // 交给底层下载器开始下载
                DownloadContext downloadContext = new DownloadContext(DownloadV2Action.START, DownloadStateV2.QUEUE_WAITING, false);
                // get throws IllegalStateException if no downloader was set through
                // DownloadV2Server.
                DownloadV2Server.get().start(downloadParams, downloadContext);
            } finally {
                // Runs after early returns and exceptions alike, so CommandManager always learns
                // this command is done.
                CommandManager.getInstance().onCommandFinished(this);
            }
        });
    }
}
