package com.tencent.submarine.basic.download.v2.dl.callback;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.submarine.basic.download.v2.db.bean.DownloadV2Record;
import com.tencent.submarine.basic.download.v2.dl.meta.DownloadErrorCode;
import com.tencent.submarine.basic.download.v2.dl.meta.DownloadStateV2;
import com.tencent.submarine.basic.download.v2.dl.meta.DownloadV2Action;
import com.tencent.submarine.basic.download.v2.dl.meta.DownloadV2ActionResult;
import com.tencent.submarine.basic.download.v2.dl.meta.DownloadV2BatchAction;

import java.util.List;

/**
 * 下载的监听回调
 */
public abstract class DownloadV2Callback<T extends DownloadV2Record> {

    /**
     * 是否监听批量下载的回调
     */
    public boolean isListenBatch;

    /**
     * 所要监听的key
     */
    public String listenKey;

    /**
     * 是否监听所有的单下载回调
     */
    public boolean isListenAll;

    /**
     * An empty listenKey means no single key is watched.
     */
    public DownloadV2Callback(boolean isListenAll) {
        this("", isListenAll);
    }

    /**
     * Every hook is empty by default, so subclasses override only what they need.
     * onBatchActionResult may receive a null list.
     */
    public DownloadV2Callback(String listenKey, boolean isListenAll) {
        this.listenKey = listenKey;
        this.isListenAll = isListenAll;
    }

    /**
     * 下载的状态回调
     *
     * @param downloadState   下载状态
     * @param downloadErrCode 下载状态的错误码
     * @param downloadRecord  下载记录
     */
    public void onUpdateState(final DownloadStateV2 downloadState, final DownloadErrorCode downloadErrCode, @NonNull T downloadRecord) {

    }

    /**
     * 下载的进度回调
     *
     * @param key            key
     * @param downloadedSize 已下载的文件大小
     * @param totalSize      文件总大小
     * @param speed          下载速度
     */
    public void onProgress(String key, long downloadedSize, long totalSize, long speed) {

    }

    /**
     * 下载的操作结果回调
     *
     * @param downloadAction 下载操作的动作
     * @param result         下载动作的结果
     * @param downloadRecord 下载记录
     */
    public void onActionResult(DownloadV2Action downloadAction, DownloadV2ActionResult result, @NonNull T downloadRecord) {

    }

    /**
     * 批量下载操作结果回调
     *
     * @param downloadBatchAction 下载动作
     * @param result              下载动作的结果
     * @param downloadRecords     下载记录
     */
    public void onBatchActionResult(DownloadV2BatchAction downloadBatchAction, DownloadV2ActionResult result, @Nullable List<T> downloadRecords) {

    }

}
