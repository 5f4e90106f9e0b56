/*
 * A base listener for the downloader that reacts only to events for its own URL. It remembers the
 * last status it saw and routes each known status to an overridable handler that does nothing by
 * default.
 */
package com.tencent.submarine.basic.downloadimpl;

import androidx.annotation.NonNull;

import com.tencent.qqlive.utils.StringUtils;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.tkd.downloader.DownloadListener;
import com.tencent.tkd.downloader.DownloadStatus;
import com.tencent.tkd.downloader.DownloadTaskInfo;

public abstract class TkdDownloaderListener implements DownloadListener {

    private static final String TAG = "TkdDownloaderListener";


    private String url;
    private DownloadStatus currentDownloadStatus = DownloadStatus.NONE;

    public TkdDownloaderListener(String url) {
        this.url = url;
    }

    /**
     * An empty URL on either side, or a null task, never matches, so a listener made with an empty
     * URL receives no events.
     */
    private boolean isSelfDownloadTask(DownloadTaskInfo task) {
        return !StringUtils.isEmpty(url) &&
                task != null &&
                !StringUtils.isEmpty(task.url) &&
                url.equals(task.url);
    }

    /**
     * Compares against the last status recorded for this listener's own task, which starts as
     * NONE; events for other URLs never change it.
     */
    public boolean isDownloadStatusChanged(@NonNull DownloadStatus downloadStatus) {
        return !downloadStatus.equals(currentDownloadStatus);
    }

    @Override
    public void onDownloadStatusChanged(DownloadStatus status, DownloadTaskInfo task) {
        if (!isSelfDownloadTask(task)) {
            return;
        }

        // The status is recorded before dispatch, so a handler that calls isDownloadStatusChanged
        // with the same status gets false. Statuses other than the five below are recorded but
        // handled by nothing.
        currentDownloadStatus = status;

        if (DownloadStatus.START.equals(status)) {
            QQLiveLog.i(TAG, "onDownloadStatusChanged:start");
            handleStart(task);
        } else if (DownloadStatus.COMPLETE.equals(status)) {
            QQLiveLog.i(TAG, "onDownloadStatusChanged:complete");
            handleComplete(task);
        } else if (DownloadStatus.PROGRESS.equals(status)) {
            QQLiveLog.i(TAG, "onDownloadStatusChanged:progress");
            handleProgress(task);
        } else if (DownloadStatus.FAILED.equals(status)) {
            QQLiveLog.i(TAG, "onDownloadStatusChanged:failed:" + task.progress);
            handleFailed(task);
        } else if (DownloadStatus.PAUSE.equals(status)) {
            QQLiveLog.i(TAG, "onDownloadStatusChanged:pause");
            handlePause(task);
        }
    }

    public void handleStart(@NonNull DownloadTaskInfo task) {

    }

    public void handleProgress(@NonNull DownloadTaskInfo task) {

    }

    public void handleComplete(@NonNull DownloadTaskInfo task) {

    }

    public void handleFailed(@NonNull DownloadTaskInfo task) {

    }

    public void handlePause(@NonNull DownloadTaskInfo task) {

    }
}
